/*
 * Declares a POST to a URL the caller supplies, whose body is a DiscountCodeListPostBean. The
 * reply type is a raw BaseObjectResBean with no type argument.
 */
package com.miremex.data.inter;

import com.miremex.common.bean.post.DiscountCodeListPostBean;
import com.miremex.library.model.BaseObjectResBean;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface CheckDiscountCodeService {
    @POST
    Observable<BaseObjectResBean> checkDiscountCode(@Url String url, @Body DiscountCodeListPostBean discountCodeListPostBean);
}
