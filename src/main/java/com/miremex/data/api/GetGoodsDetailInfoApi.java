/*
 * Fetches detail data for one goods item. setParam builds a GoodsDetailPostBean from the item id
 * and promotion type, and getObservable passes it to the getGoodsDetailInfo endpoint through a
 * Retrofit-generated service. setParam must run first, because postBean is null until then.
 */
package com.miremex.data.api;

import com.miremex.common.bean.post.GoodsDetailPostBean;
import com.miremex.data.inter.GetGoodsDetailInfoService;
import com.miremex.library.net.Api.BaseApi;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class GetGoodsDetailInfoApi extends BaseApi {

    private GoodsDetailPostBean postBean;

    public GetGoodsDetailInfoApi(HttpOnNextListener listener,
                                 RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    /**
     * Each call builds a new bean rather than updating the old one.
     */
    public void setParam(String infoId, int promotionType){
        postBean = new GoodsDetailPostBean(getRxAppCompatActivity());
        postBean.setInfoId(infoId);
        postBean.setPromotionType(promotionType);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // retrofit.create builds a new service proxy on every call.
        GetGoodsDetailInfoService service = retrofit.create(GetGoodsDetailInfoService.class);
        String url = getApiUrlV2("getGoodsDetailInfo");
        return service.getGoodsDetailInfo(url,postBean);
    }
}
