/*
 * Declares a form-encoded POST to a URL the caller supplies, with userId, pwd, orderIdList and
 * payType fields. The reply wraps a PayInfoBean in BaseObjectResBean, and payType is sent as an
 * integer form value.
 */
package com.miremex.data.inter;

import com.miremex.common.bean.buying.bill_confirm_page.PayInfoBean;
import com.miremex.library.model.BaseObjectResBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * orderIdList 为逗号分隔的订单号
 */
public interface GetPayInfoService {
    @POST
    @FormUrlEncoded
    Observable<BaseObjectResBean<PayInfoBean>> getPayInfo(@Url String url, @Field("userId") String userId, @Field("pwd") String pwd,
                                                          @Field("orderIdList") String orderIdList, @Field("payType") int payType);
}
