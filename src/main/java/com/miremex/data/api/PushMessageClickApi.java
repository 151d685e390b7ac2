/*
 * Reports clicks on push messages by posting a list of PushMessageInfo to the pushMessageClick
 * endpoint. Unlike the other request classes, it takes a plain Context, and its post bean is built
 * without one.
 */
package com.miremex.data.api;

import android.content.Context;

import com.miremex.common.bean.post.PushMessageClickInfoPostBean;
import com.miremex.common.bean.usercenter.message.PushMessageInfo;
import com.miremex.data.inter.PushMessageClickService;
import com.miremex.library.net.Api.BaseApi;
import com.miremex.library.net.listener.HttpOnNextListener;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

public class PushMessageClickApi extends BaseApi {

    private PushMessageClickInfoPostBean postBean;

    public PushMessageClickApi(HttpOnNextListener listener, Context context) {
        super(listener, context);
    }

    /**
     * Must run before getObservable, because postBean is null until then.
     */
    public void setParam(List<PushMessageInfo> list) {
        postBean = new PushMessageClickInfoPostBean();
        postBean.setPushList(list);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        PushMessageClickService service = retrofit.create(PushMessageClickService.class);

        return service.postPushMessageClickData(getApiUrlV2("pushMessageClick"), postBean);
    }

}
