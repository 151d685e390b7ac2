/*
 * Declares a POST to a URL the caller supplies, whose body is a HomeShowPostBean holding the
 * request parameters. The reply wraps a HomeShowListBean in BaseObjectResBean.
 */
package com.miremex.data.inter;

import com.miremex.common.bean.homeshow.HomeShowListBean;
import com.miremex.common.bean.post.HomeShowPostBean;
import com.miremex.library.model.BaseObjectResBean;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 首页模块列表，分页
 */
public interface GetHomeShowListService {
    @POST
    Observable<BaseObjectResBean<HomeShowListBean>> getHomeShowList(@Url String url, @Body HomeShowPostBean homeShowPostBean);
}
