/*
 * Requests the translated description of an item through OkHttpUtils rather than the
 * NftsHttpClient the other requests use. getTranslateResultUseOkHttp posts infoId to
 * GetTranslateResult and parses the reply as TranslateModel. It calls onSuccess only when that
 * model has a result; every other outcome calls onFailure with the same fixed message.
 */
package com.miremex.data.net.impl;

import com.alibaba.fastjson.JSON;
import com.miremex.common.GlobalContext;
import com.miremex.common.bean.infodetail.TranslateModel;
import com.miremex.library.DebugUtil;
import com.miremex.library.net.APIUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 商品详情页用到的请求
 */
public class InfoDetailPostUtil {

    private static final String TAG = "InfoDetailPostUtil";

    /**
     * 获取商品描述的中文翻译，返回 {"result":{"content":"..."}}
     */
    public static void getTranslateResultUseOkHttp(int infoId, final GetTranslateCallback callback) {
        // Uses GlobalContext because the method is static and takes no Context.
        String url = APIUtil.getApiUtil(GlobalContext.getInstance()).getUrlWithApi("GetTranslateResult");
        OkHttpUtils
                .post()
                .url(url)
                .addParams("infoId", infoId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DebugUtil.i(TAG, "onError:" + e);
                        callback.onFailure("翻译失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TranslateModel model;
                        try {
                            // Parse exceptions are logged and turned into the same failure message
                            // as a network error.
                            model = JSON.parseObject(response, TranslateModel.class);
                        } catch (Exception e) {
                            DebugUtil.i(TAG, "onResponse:" + e);
                            callback.onFailure("翻译失败");
                            return;
                        }
                        // A reply that parses but lacks result, such as {"result":null}, counts as
                        // failure, so onSuccess always receives a model with a non-null result.
                        if (model == null || model.getResult() == null) {
                            callback.onFailure("翻译失败");
                        } else {
                            callback.onSuccess(model);
                        }
                    }
                });
    }

    public interface GetTranslateCallback {

        void onSuccess(TranslateModel model);

        void onFailure(String msg);
    }
}
