/*
 * Declares a POST to a URL the caller supplies, whose body is the same BillConfirmBean type used
 * for bill confirmation. The reply wraps a CommitOrderResult in BaseObjectResBean.
 */
package com.miremex.data.inter;

import com.miremex.common.bean.buying.bill.CommitOrderResult;
import com.miremex.common.bean.post.BillConfirmBean;
import com.miremex.library.model.BaseObjectResBean;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 提交订单，body 与账单确认相同
 */
public interface CommitOrderInfoService {
    @POST
    Observable<BaseObjectResBean<CommitOrderResult>> commitOrderInfo(@Url String url, @Body BillConfirmBean billConfirmBean);
}
