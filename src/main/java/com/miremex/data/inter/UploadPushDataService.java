/*
 * Declares a form-encoded POST to a URL the caller supplies. Each entry of one String map becomes
 * a form field, and the reply is a plain BaseResponseBean.
 */
package com.miremex.data.inter;

import com.miremex.library.model.BaseResponseBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface UploadPushDataService {
    @POST
    @FormUrlEncoded
    Observable<BaseResponseBean> uploadPushData(@Url String url, @FieldMap Map<String, String> param);
}
