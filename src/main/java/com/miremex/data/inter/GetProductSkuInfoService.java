/*
 * Retrofit declaration of a POST to a URL given per call; it takes the same GoodsDetailPostBean
 * body as the goods detail service but returns BaseObjectResBean<ProductSkuInfoBean>.
 */
package com.miremex.data.inter;

import com.miremex.common.bean.buying.commodity.ProductSkuInfoBean;
import com.miremex.common.bean.post.GoodsDetailPostBean;
import com.miremex.library.model.BaseObjectResBean;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface GetProductSkuInfoService {
    @POST
    Observable<BaseObjectResBean<ProductSkuInfoBean>> getProductSkuInfo(@Url String url, @Body GoodsDetailPostBean goodsDetailPostBean);
}
