/*
 * Requests one page of "may like" items for a product. It posts infoId and pageIndex as form
 * fields to the URL that APIUtil builds for API.MayLikeCatInfoListByProductId.
 */
package com.miremex.data.api;

import com.miremex.data.API;
import com.miremex.data.inter.GetMayLikeCatInfoListByProductIdService;
import com.miremex.library.net.APIUtil;
import com.miremex.library.net.Api.BaseApi;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 商品详情页的"猜你喜欢"，分页。旧接口（WebService），返回 {code, result, pageIndex, maxPage}
 */
public class GetMayLikeCatInfoListByProductIdApi extends BaseApi {

    private String infoId;
    private int pageIndex;

    public GetMayLikeCatInfoListByProductIdApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        GetMayLikeCatInfoListByProductIdService service = retrofit.create(GetMayLikeCatInfoListByProductIdService.class);
        // This URL comes from APIUtil.getUrlWithApi, the same builder BaseNet uses, not from
        // getApiUrlV2. If the setters were never called, pageIndex is 0 and infoId is null.
        return service.getMayLikeList(APIUtil.getApiUtil(getRxAppCompatActivity()).getUrlWithApi(API.MayLikeCatInfoListByProductId), infoId, pageIndex);
    }
}
