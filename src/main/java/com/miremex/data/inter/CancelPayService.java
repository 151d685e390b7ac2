/*
 * Declares a form-encoded POST to a URL the caller supplies, with userId, pwd, orderIdList and
 * payType fields. The reply wraps a plain String in BaseObjectResBean.
 */
package com.miremex.data.inter;

import com.miremex.library.model.BaseObjectResBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * orderIdList 为逗号分隔的订单号
 */
public interface CancelPayService {
    @POST
    @FormUrlEncoded
    Observable<BaseObjectResBean<String>> cancelPay(@Url String url, @Field("userId") String userId, @Field("pwd") String pwd,
                                                    @Field("orderIdList") String orderIdList, @Field("payType") int payType);
}
