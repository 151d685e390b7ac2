/*
 * Declares the add-to-cart call: a form-encoded POST to a URL the caller supplies, carrying
 * userId, pwd, skuId, count and price. The reply wraps an AddCartResultBean in BaseObjectResBean.
 */
package com.miremex.data.inter;

import com.miremex.common.bean.cart.AddCartResultBean;
import com.miremex.library.model.BaseObjectResBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface AddCartService {
    @POST
    @FormUrlEncoded
    Observable<BaseObjectResBean<AddCartResultBean>> addCart(@Url String url, @Field("userId") String userId, @Field("pwd") String pwd,
                                                             @Field("skuId") String skuId, @Field("count") int count, @Field("price") String price);
}
