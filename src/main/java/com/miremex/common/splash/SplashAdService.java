/*
 * Runs on the IntentService worker thread, so it can make a blocking OkHttp call. It posts an
 * empty JSON object to the start-page endpoint, then either stores the data object as a JSON
 * string in ACache or removes the cached entry. Any exception, such as a network or parse failure,
 * is only logged, and one thrown before the cache call leaves the cache as it was.
 */
package com.miremex.common.splash;

import android.app.IntentService;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miremex.common.util.nfts.NftsOKhttpClient;
import com.miremex.library.ACache;
import com.miremex.library.DebugUtil;
import com.miremex.library.net.APIUtil;
import com.miremex.library.util.Const;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 获取启动页广告(getAppStartPage)并缓存，下次启动时由UIHelper.loadSplashAdActivity显示。
 * 返回的data为广告内容{imageUrl, linkUrl, title}，没有广告时清除缓存。
 */
public class SplashAdService extends IntentService {

    private static final String TAG = "SplashAdService";

    public SplashAdService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Request request = new Request.Builder()
                .url(APIUtil.getApiUtil(this).getUrlWithApiV2("getAppStartPage"))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}"))
                .build();
        try {
            Response response = NftsOKhttpClient.getOkHttpClient(false).newCall(request).execute();
            JSONObject result = JSON.parseObject(response.body().string());
            JSONObject data = result.getJSONObject("data");
            // Both a 200 code and a non-null data are needed to store; for example, code 200 with
            // data null clears the cache.
            if (result.getIntValue("code") == 200 && data != null) {
                ACache.get(this).put(Const.CacheKey.SplashAD, data.toJSONString());
            } else {
                ACache.get(this).remove(Const.CacheKey.SplashAD);
            }
        } catch (Exception e) {
            DebugUtil.e(TAG, e.toString());
        }
    }
}
