/*
 * Declares a POST to a URL the caller supplies, whose body is a plain BasePostBean. It returns a
 * HotSearchBean inside BaseObjectResBean.
 */
package com.miremex.data.inter;

import com.miremex.common.bean.post.BasePostBean;
import com.miremex.library.model.BaseObjectResBean;
import com.miremex.library.model.HotSearchBean;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 首页搜索框里显示的热门搜索词
 */
public interface GetHotSearchService {
    @POST
    Observable<BaseObjectResBean<HotSearchBean>> getHotSearch(@Url String url, @Body BasePostBean postBean);
}
