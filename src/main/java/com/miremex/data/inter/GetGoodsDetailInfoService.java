/*
 * Retrofit declaration of a POST to a URL given per call, whose body is a GoodsDetailPostBean
 * serialized by the configured converter; the reply is emitted as
 * BaseObjectResBean<GoodsDetailInfoBean>.
 */
package com.miremex.data.inter;

import com.miremex.common.bean.goodsdetail.GoodsDetailInfoBean;
import com.miremex.common.bean.post.GoodsDetailPostBean;
import com.miremex.library.model.BaseObjectResBean;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface GetGoodsDetailInfoService {
    @POST
    Observable<BaseObjectResBean<GoodsDetailInfoBean>> getGoodsDetailInfo(@Url String url, @Body GoodsDetailPostBean goodsDetailPostBean);
}
