/*
 * Retrofit declaration of a form-encoded POST: the caller passes the full URL, userId and infoId
 * go as form fields, and the reply arrives as an Observable of
 * BaseObjectResBean<UserGoodsStatusBean>.
 */
package com.miremex.data.inter;

import com.miremex.common.bean.goodsdetail.UserGoodsStatusBean;
import com.miremex.library.model.BaseObjectResBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface CheckUserGoodsStatusService {
    @POST
    @FormUrlEncoded
    Observable<BaseObjectResBean<UserGoodsStatusBean>> checkUserGoodsStatus(@Url String url, @Field("userId") String userId,@Field("infoId") String infoId);
}
