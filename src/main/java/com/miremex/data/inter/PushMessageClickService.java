/*
 * Retrofit declaration of a POST to a URL given per call that sends a PushMessageClickInfoPostBean
 * body and emits a BaseObjectResBean whose data is a String.
 */
package com.miremex.data.inter;

import com.miremex.common.bean.post.PushMessageClickInfoPostBean;
import com.miremex.library.model.BaseObjectResBean;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface PushMessageClickService {

    @POST
    Observable<BaseObjectResBean<String>> postPushMessageClickData(@Url String url, @Body PushMessageClickInfoPostBean pushMessageClickInfoPostBean);

}
