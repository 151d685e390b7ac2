/*
 * Validates discount codes by POSTing the caller's DiscountCodeListPostBean as the request body to
 * the versioned checkDiscountCode endpoint. No user credentials are added here.
 */
package com.miremex.data.api;

import com.miremex.common.bean.post.DiscountCodeListPostBean;
import com.miremex.data.inter.CheckDiscountCodeService;
import com.miremex.library.net.Api.BaseApi;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 校验用户输入的优惠码
 */
public class CheckDiscountCodeApi extends BaseApi {

    private DiscountCodeListPostBean postBean;

    public CheckDiscountCodeApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    /**
     * The bean is stored by reference and sent as the JSON body.
     */
    public void setParam(DiscountCodeListPostBean postBean) {
        this.postBean = postBean;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        CheckDiscountCodeService service = retrofit.create(CheckDiscountCodeService.class);
        // Edits made to the bean after setParam and before this call are included in the body. The
        // service declares its reply as a raw BaseObjectResBean with no type argument.
        return service.checkDiscountCode(getApiUrlV2("checkDiscountCode"), postBean);
    }
}
