/*
 * Requests a page of the newest products, filtered by a tab and a search selection, from the
 * getNewestProductWithSearchBar endpoint. setParam fills a new request bean and must run before
 * getObservable, which sends that bean through a Retrofit service.
 */
package com.miremex.data.api;

import com.miremex.common.bean.post.GetNewestProductWithSearchBarBean;
import com.miremex.data.inter.GetNewestProductWithSearchBarService;
import com.miremex.library.net.Api.BaseApi;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class GetNewestProductWithSearchBarApi extends BaseApi {


    private GetNewestProductWithSearchBarBean postBean;

    public GetNewestProductWithSearchBarApi(HttpOnNextListener listener,
                                            RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    /**
     * Only the four arguments vary between calls. Page size is fixed at 20 and priceDecline at 1,
     * so a caller cannot change either one.
     */
    public void setParam(int pageIndex, int tabId, int searchId, String searchType) {
        postBean = new GetNewestProductWithSearchBarBean(getRxAppCompatActivity());
        postBean.setPageIndex(pageIndex);
        postBean.setPageSize(20);
        postBean.setPriceDecline(1);
        postBean.setTabId(tabId);
        postBean.setSearchId(searchId);
        postBean.setSearchType(searchType);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // A new service proxy is created each time the Observable is requested.
        GetNewestProductWithSearchBarService service = retrofit.create(GetNewestProductWithSearchBarService.class);
        String url = getApiUrlV2("getNewestProductWithSearchBar");
        return service.getInfoList(url,postBean);
    }
}
