/*
 * Fetches SKU data for one goods item from the getProductSkuInfo endpoint. It uses the same
 * GoodsDetailPostBean type as the goods detail request, filled with the item id and promotion type
 * in setParam. setParam must run before getObservable.
 */
package com.miremex.data.api;

import com.miremex.common.bean.post.GoodsDetailPostBean;
import com.miremex.data.inter.GetProductSkuInfoService;
import com.miremex.library.net.Api.BaseApi;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class GetProductSkuInfoApi extends BaseApi {

    private GoodsDetailPostBean postBean;

    public GetProductSkuInfoApi(HttpOnNextListener listener,
                                RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    /**
     * A new bean is built on each call, so earlier parameters are dropped.
     */
    public void setParam(String infoId, int promotionType) {
        postBean = new GoodsDetailPostBean(getRxAppCompatActivity());
        postBean.setInfoId(infoId);
        postBean.setPromotionType(promotionType);

    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // retrofit.create makes a new service proxy on every call.
        GetProductSkuInfoService service = retrofit.create(GetProductSkuInfoService.class);
        String url = getApiUrlV2("getProductSkuInfo");
        return service.getProductSkuInfo(url, postBean);
    }
}
