/*
 * Declares a form-encoded POST to a URL the caller supplies, with infoId and pageIndex fields.
 * Unlike the other services here, its reply type is a BaseResultListBean of MayLikeInfo.
 */
package com.miremex.data.inter;

import com.miremex.common.bean.MayLikeInfo;
import com.miremex.library.model.BaseResultListBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 返回 {code, result, pageIndex, maxPage}
 */
public interface GetMayLikeCatInfoListByProductIdService {
    @POST
    @FormUrlEncoded
    Observable<BaseResultListBean<MayLikeInfo>> getMayLikeList(@Url String url, @Field("infoId") String infoId, @Field("pageIndex") int pageIndex);
}
