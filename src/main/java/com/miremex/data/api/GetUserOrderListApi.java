/*
 * Loads one page of the user's orders, filtered by order status, from getUserOrderList. setData
 * builds the request bean from a status, page index and page size, all given by the caller.
 * getObservable wraps that bean in the Retrofit call, so calling it first would pass a null body.
 */
package com.miremex.data.api;

import com.miremex.common.bean.post.UserOrderPostBean;
import com.miremex.data.inter.GetUserOrderListService;
import com.miremex.library.net.Api.BaseApi;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class GetUserOrderListApi extends BaseApi {

    private UserOrderPostBean postBean;

    public GetUserOrderListApi(HttpOnNextListener listener,
                               RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    /**
     * Replaces any earlier bean, so each query starts from fresh values.
     */
    public void setData(int orderStatus,int pageIndex,int pageSize){
        postBean = new UserOrderPostBean(getRxAppCompatActivity());
        postBean.setOrderStatus(orderStatus);
        postBean.setPageIndex(pageIndex);
        postBean.setPageSize(pageSize);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        GetUserOrderListService service = retrofit.create(GetUserOrderListService.class);
        String url = getApiUrlV2("getUserOrderList");
        return service.getUserOrderList(url,postBean);
    }
}
