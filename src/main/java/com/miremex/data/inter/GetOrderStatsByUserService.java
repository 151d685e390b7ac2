/*
 * Declares a form-encoded POST to a URL the caller supplies, with userId and pwd fields. It
 * returns an OrderCountBean inside BaseObjectResBean.
 */
package com.miremex.data.inter;

import com.miremex.library.model.BaseObjectResBean;
import com.miremex.library.model.OrderCountBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface GetOrderStatsByUserService {
    @POST
    @FormUrlEncoded
    Observable<BaseObjectResBean<OrderCountBean>> getOrderStatsByUser(@Url String url, @Field("userId") String userId, @Field("pwd") String pwd);
}
