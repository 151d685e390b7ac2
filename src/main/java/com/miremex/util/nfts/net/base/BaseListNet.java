/*
 * Runs refresh and load-more requests for a paged list, each reporting to its own listener, and
 * keeps the page counter they share. A subclass builds params, including the current pageIndex,
 * and then calls beginRefresh or beginLoadMore; the reply is parsed with fastjson into a list. The
 * counter moves on only after a non-empty page, so a failed or empty request leaves the next
 * request on the same page.
 */
package com.miremex.util.nfts.net.base;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.miremex.data.net.base.NftsRequestParams;
import com.miremex.library.DebugUtil;
import com.miremex.library.net.APIUtil;
import com.miremex.util.nfts.net.NftsHttpClient;
import com.miremex.util.nfts.net.inter.OnLoadMoreListDataListener;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

import java.util.List;

/**
 * 分页列表请求的基类：把 params 以表单 POST 到 getApi() 对应的接口，返回的 JSON 数组解析成 List<T>。
 * 空数组表示没有（更多）数据。每次请求成功后 pageIndex 加 1，指向下一页。
 */
public abstract class BaseListNet<T> {

    private final String TAG = "BaseListNet";

    protected Context mContext;
    private Class<T> clazz;
    /**
     * Null until a subclass fills it. beginRefresh and beginLoadMore read it directly, so it must
     * be set before either one is called.
     */
    protected NftsRequestParams params;
    protected int pageIndex = 1;
    /**
     * 20 rows per page, unless a subclass changes it before building params.
     */
    protected int pageSize = 20;

    private OnRefreshListDataListener<T> onRefreshListDataListener;
    private OnLoadMoreListDataListener<T> onLoadMoreListDataListener;
    private NftsHttpClient nftsHttpClient = new NftsHttpClient();

    public BaseListNet(Context mContext, Class<T> clazz) {
        this.mContext = mContext;
        this.clazz = clazz;
    }

    /**
     * 接口名，例如 "UserOrderList"
     */
    protected abstract String getApi();

    public void setOnRefreshListDataListener(OnRefreshListDataListener<T> onRefreshListDataListener) {
        this.onRefreshListDataListener = onRefreshListDataListener;
    }

    public void setOnLoadMoreListDataListener(OnLoadMoreListDataListener<T> onLoadMoreListDataListener) {
        this.onLoadMoreListDataListener = onLoadMoreListDataListener;
    }

    /**
     * 页面销毁时调用，之后返回的结果不再回调
     */
    public void closeListener() {
        // Clearing both listeners makes replies that are still in flight return early, so no
        // callbacks reach a screen that is gone.
        onRefreshListDataListener = null;
        onLoadMoreListDataListener = null;
    }

    protected void beginRefresh() {
        String url = APIUtil.getApiUtil(mContext).getUrlWithApi(getApi());
        nftsHttpClient.post(url, new RequestParams(params.getMap()), new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (onRefreshListDataListener == null) {
                    return;
                }
                List<T> list;
                try {
                    list = JSON.parseArray(result, clazz);
                } catch (Exception e) {
                    // Parse failures are logged with the API name and passed to the listener as a
                    // timeout.
                    DebugUtil.e(TAG, getApi() + ":" + e);
                    onRefreshListDataListener.onRefreshTimeout();
                    return;
                }
                // An empty array ends the list and pageIndex stays where it is, so a later
                // load-more asks for the same page again.
                if (list == null || list.size() == 0) {
                    onRefreshListDataListener.onRefreshNoMore();
                } else {
                    // For example, a refresh sends page 1, gets 20 rows and sets pageIndex to 2.
                    // The next load-more must rebuild params so that it sends 2.
                    pageIndex++;
                    onRefreshListDataListener.onRefreshSuccess(list);
                }
            }

            @Override
            public void onFailure() {
                if (onRefreshListDataListener != null) {
                    onRefreshListDataListener.onRefreshTimeout();
                }
            }
        });
    }

    /**
     * Works like beginRefresh but reports to the load-more listener. Nothing stops the two from
     * running at once, and both move on the shared pageIndex.
     */
    protected void beginLoadMore() {
        String url = APIUtil.getApiUtil(mContext).getUrlWithApi(getApi());
        nftsHttpClient.post(url, new RequestParams(params.getMap()), new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (onLoadMoreListDataListener == null) {
                    return;
                }
                List<T> list;
                try {
                    list = JSON.parseArray(result, clazz);
                } catch (Exception e) {
                    DebugUtil.e(TAG, getApi() + ":" + e);
                    onLoadMoreListDataListener.onLoadMoreTimeout();
                    return;
                }
                if (list == null || list.size() == 0) {
                    onLoadMoreListDataListener.onLoadMoreNoMore();
                } else {
                    pageIndex++;
                    onLoadMoreListDataListener.onLoadMoreSuccess(list);
                }
            }

            @Override
            public void onFailure() {
                if (onLoadMoreListDataListener != null) {
                    onLoadMoreListDataListener.onLoadMoreTimeout();
                }
            }
        });
    }
}
