/*
 * Declares a form-encoded POST to a URL the caller supplies, with only userId and pwd fields. It
 * returns a CartCountBean inside BaseObjectResBean.
 */
package com.miremex.data.inter;

import com.miremex.common.bean.cart.CartCountBean;
import com.miremex.library.model.BaseObjectResBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface GetCartCountService {
    @POST
    @FormUrlEncoded
    Observable<BaseObjectResBean<CartCountBean>> getCartCount(@Url String url, @Field("userId") String userId, @Field("pwd") String pwd);
}
