/*
 * Declares a POST to a URL the caller supplies, whose body is a serialized BillConfirmBean. The
 * reply wraps a BillConfirmListBean in BaseObjectResBean, and CommitOrderInfoService uses the same
 * body type.
 */
package com.miremex.data.inter;

import com.miremex.common.bean.buying.bill_confirm_page.BillConfirmListBean;
import com.miremex.common.bean.post.BillConfirmBean;
import com.miremex.library.model.BaseObjectResBean;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 账单确认：提交所选商品（及地址、优惠），返回按商家分组的账单
 */
public interface BillConfirmService {
    @POST
    Observable<BaseObjectResBean<BillConfirmListBean>> billConfirm(@Url String url, @Body BillConfirmBean billConfirmBean);
}
