package com.miremex.data.api;

import android.content.Context;

import com.miremex.data.inter.UploadPushDataService;
import com.miremex.library.net.Api.BaseApi;
import com.miremex.library.net.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 把推送的 registrationID 和 tags 上传给服务端。
 * Built from a plain Context, like PushMessageClickApi.
 */
public class UploadPushDataApi extends BaseApi {

    private Map<String, String> param;

    public UploadPushDataApi(HttpOnNextListener listener, Context context) {
        super(listener, context);
    }

    /**
     * A new map is built on every call. Its hashCode depends only on the two values, so equal
     * values give an equal hashCode.
     */
    public void setParam(String registrationID, String tags) {
        param = new HashMap<>();
        param.put("registrationID", registrationID);
        param.put("tags", tags);
    }

    /**
     * Returns the same map that getObservable sends.
     */
    public Map<String, String> getParam() {
        return param;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        UploadPushDataService service = retrofit.create(UploadPushDataService.class);
        return service.uploadPushData(getApiUrlV2("uploadPushData"), param);
    }
}
