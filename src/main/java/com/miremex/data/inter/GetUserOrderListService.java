/*
 * Retrofit declaration of a POST to a URL given per call with a UserOrderPostBean body, emitting
 * the reply as BaseObjectResBean<UserOrderBean> through an Observable.
 */
package com.miremex.data.inter;

import com.miremex.common.bean.post.UserOrderPostBean;
import com.miremex.common.bean.usercenter.order.UserOrderBean;
import com.miremex.library.model.BaseObjectResBean;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface GetUserOrderListService {
    @POST
    Observable<BaseObjectResBean<UserOrderBean>> getUserOrderList(@Url String url, @Body UserOrderPostBean userOrderPostBean);
}
