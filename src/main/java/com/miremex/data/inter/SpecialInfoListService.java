/*
 * Retrofit declaration of a form-encoded POST to a URL given per call, sending p_iSpecialID,
 * pageIndex and priceDecline and parsing the reply straight into SpecialInfo, with no
 * BaseObjectResBean wrapper.
 */
package com.miremex.data.inter;

import com.miremex.common.bean.Special.SpecialInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface SpecialInfoListService {
    @POST
    @FormUrlEncoded
    Observable<SpecialInfo> getInfoListById(@Url String url, @Field("p_iSpecialID") String specialId, @Field("pageIndex") int pageIndex, @Field("priceDecline") int priceDecline);
}
