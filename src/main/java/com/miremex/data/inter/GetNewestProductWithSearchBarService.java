/*
 * Retrofit declaration of a POST to a URL given per call, sending a
 * GetNewestProductWithSearchBarBean as the body and emitting the parsed
 * BaseObjectResBean<NewestProductWithSearchBarBean> through an Observable.
 */
package com.miremex.data.inter;

import com.miremex.common.bean.homeshow.NewestProductWithSearchBarBean;
import com.miremex.common.bean.post.GetNewestProductWithSearchBarBean;
import com.miremex.library.model.BaseObjectResBean;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface GetNewestProductWithSearchBarService {
    @POST
    Observable<BaseObjectResBean<NewestProductWithSearchBarBean>> getInfoList(@Url String url,@Body GetNewestProductWithSearchBarBean getNewestProductWithSearchBarBean);
}
