/*
 * Keeps a local SQLite record of which info items the user has starred, in step with a remote
 * service reached by HTTP POST through the shared MyHttpUtils instance. Setting a star posts to
 * the server and, on a reply of 1 or 0, notifies the caller's Handler and then inserts or updates
 * the matching row. Fetching the list replaces the whole table with the server's array.
 * getCollectInfoByInfoId only reads that table, so its answer reflects whichever of these writes
 * last completed.
 */
package com.miremex.util.net_data;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.bean.common.CollectInfoBean;
import com.miremex.base.e_base.C;
import com.miremex.library.AppDataHelper;
import com.miremex.library.StaticDataUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectInfo {

    /**
     * Return codes of getCollectInfoByInfoId: 1 when a row exists and is starred, 0 when it is
     * missing or unstarred, and -1 when the database query throws.
     */
    public static final int COLLECT_INFO_STARED = 1;
    public static final int COLLECT_INFO_NOT_STARED = 0;
    public static final int COLLECT_INFO_DB_EXCEPTION = -1;

    public static final String KEY_infoId = "infoID";
    public static final String KEY_userID = "userID";
    public static final String KEY_userName = "userName";

    private AppDataHelper appDataHelper;
    private static CollectInfo collectInfo = null;
    private Context context;
    private String firstUrl;

    /**
     * Lazily creates one shared instance; the Context passed on the first call is kept for all
     * later database access, and Contexts passed later are ignored.
     */
    public static CollectInfo getInstance(Context context) {

        if (collectInfo == null) {
            collectInfo = new CollectInfo(context);
        }
        return collectInfo;
    }

    private CollectInfo(Context context) {
        this.context = context;
        appDataHelper = AppDataHelper.getAppDataHelper(context);
        // Base URL as it stood at construction; getCollectInfoList stops retrying once a rebuilt
        // URL equals it.
        firstUrl = StaticDataUtil.getBASEURL() + "GetCollectInfoJson";
    }

    /**
     * Posts a star toggle for one item. The Handler, which may be null, receives what=2 when the
     * server answers 1 (starred), what=3 when it answers 0 (unstarred) and what=4 on transport
     * failure; any other reply is only logged and sends no message.
     */
    public void setCollectInfoByInfoId(final int infoID, String userID, String userName, final Handler handler) {
        String url = appDataHelper.getUrlWithApi("SetCollectInfoJson");
        MyHttpUtils httpUtils = MyHttpUtils.getInstance();
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("infoID", "" + infoID);
        rp.addBodyParameter("userID", "" + userID);
        rp.addBodyParameter("userName", userName);

        httpUtils.send(HttpRequest.HttpMethod.POST, url, rp, new RequestCallBack<String>() {
            Message message = new Message();

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                String str = responseInfo.result.trim();

                if (str.equals("1")) {
                    //收藏成功STAR_SUCCESS
                    message.what = 2;
                    LogUtils.d("COLLECTION_INFO_STAR_SUCCESS_STARED-->updateCollectInfoStatus");
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                    // Mirrors the server's new state locally so getCollectInfoByInfoId can return
                    // it without a network call.
                    updateCollectInfoStatus(true);

                } else if (str.equals("0")) {
                    //取消收藏 UNSTAR_SUCCESS

                    message.what = 3;
                    LogUtils.d("COLLECTION_INFO_STAR_SUCCESS_NOT_STARED-->updateCollectInfoStatus");
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                    updateCollectInfoStatus(false);
                } else {
                    LogUtils.d("TEST Excecption");
                }
            }

            //收藏/取消收藏更新数据库
            private void updateCollectInfoStatus(boolean isStared) {
                LogUtils.d("");
                DbUtils db = DbUtils.create(context);
                try {
                    List<CollectInfoBean> collectInfoBeanList = new ArrayList<CollectInfoBean>();
                    collectInfoBeanList = db.findAll(CollectInfoBean.class);
                    LogUtils.d(collectInfoBeanList.size() + "");
                    // Upsert keyed on _InfoId: an existing row has only its star flag changed,
                    // otherwise a new row holding just the id and flag is saved.
                    CollectInfoBean oldCBean = db.findFirst(Selector.from(CollectInfoBean.class).where("_InfoId", "=", ""
                            + infoID));
                    if (oldCBean != null) {
                        LogUtils.d("updateCollectInfoStatus:" + oldCBean.getInfoId() + "-" + isStared);
                        oldCBean.setIsStared(isStared);
                        db.update(oldCBean, WhereBuilder.b("_InfoId", "=", "" + infoID));
                    } else {
                        CollectInfoBean cibean = new CollectInfoBean();
                        cibean.setInfoId(infoID);
                        cibean.setIsStared(isStared);
                        LogUtils.d("updateCollectInfoStatus:" + cibean.getInfoId() + "-" + isStared);
                        db.save(cibean);
                    }
                    CollectInfoBean check = db.findFirst(Selector.from(CollectInfoBean.class).where("_InfoId", "=", ""
                            + infoID));
                    LogUtils.d("updateCollectInfoStatus-->check-->" + check.isStared());
                } catch (DbException e) {
                    LogUtils.d("");
                    e.printStackTrace();
                }
                // Closed outside the try so it also runs when a DbException was caught and logged.
                db.close();
            }

            @Override
            public void onFailure(HttpException e, String s) {

                //接口访问失败

                message.what = 4;

                if (handler != null) {
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Fetches the user's starred list. On success it sends what=0 with the ResponseInfo as obj,
     * then rebuilds the local table from the response body; on final failure it sends what=1 with
     * the HttpException as obj.
     */
    public void getCollectInfoList(int pageIndex, int pageSize, String userID, int infoType, final Handler handler) {
        // Held in a one-element array so the anonymous callback can reassign the URL when it
        // retries.
        final String[] url = {C.API.API_RELEASE + "GetCollectInfoJson"};
        LogUtils.d(url[0]);

        final MyHttpUtils httpUtils = MyHttpUtils.getInstance();
        final RequestParams rp = new RequestParams();
        rp.addBodyParameter("pageIndex", "1");
        rp.addBodyParameter("pageSize", "200");
        rp.addBodyParameter("userID", userID);
        rp.addBodyParameter("infoType", "0");

        httpUtils.send(HttpRequest.HttpMethod.POST, url[0], rp, new RequestCallBack<String>() {
            Message msg = new Message();

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                LogUtils.d(responseInfo.result);

                //更新数据库信息
                msg.what = 0;
                msg.obj = responseInfo;

                if (handler != null) {
                    handler.sendMessage(msg);
                }
                saveCollectInfoList(context, responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {

                LogUtils.d(s);

                //切换接口地址
                appDataHelper.changeApi();

                // After changeApi the URL is rebuilt from the current base URL. If it equals
                // firstUrl the failure is reported; otherwise the same parameters and this same
                // callback are sent again, so each further failure repeats this check.
                url[0] = StaticDataUtil.getBASEURL() + "GetCollectInfoJson";
                if (url[0].equals(firstUrl)) {
                    msg.what = 1;
                    msg.obj = e;

                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                } else {
                    httpUtils.send(HttpRequest.HttpMethod.POST, url[0], rp, this);
                }

            }
        });
    }

    /**
     * Reads only the local table, using the Context kept from construction; the database is closed
     * in finally on every path.
     */
    public int getCollectInfoByInfoId(int detailId) {
        LogUtils.d("detailId==" + detailId);
        int result = COLLECT_INFO_NOT_STARED;
        DbUtils db = DbUtils.create(context);
        Message message = new Message();
        try {
            CollectInfoBean collectBean = db.findFirst(Selector.from(CollectInfoBean.class).where("_InfoId", "="
                    , "" + detailId));
            if (collectBean != null && collectBean.isStared()) {

                LogUtils.d(collectBean.getInfoId() + ":" + collectBean.isStared() + "-->waiting-->updateCollectInfoStatus");
                result = COLLECT_INFO_STARED;

            } else {
                LogUtils.d("");
                LogUtils.d("false-->waiting-->updateCollectInfoStatus");
            }
        } catch (DbException e) {
            result = COLLECT_INFO_DB_EXCEPTION;
        } finally {
            db.close();
        }
        return result;
    }

    /**
     * Every parsed bean is marked starred, then the table is dropped and refilled, so rows absent
     * from the response are removed, including ones starred locally through
     * setCollectInfoByInfoId.
     */
    private void saveCollectInfoList(Context context, String response) {
        List<CollectInfoBean> collectInfoBeanList = JSON.parseArray(response, CollectInfoBean.class);
        for (CollectInfoBean oneBean : collectInfoBeanList) {
            oneBean.setIsStared(true);
        }
        DbUtils db = DbUtils.create(context);
        try {
            db.dropTable(CollectInfoBean.class);
            db.saveAll(collectInfoBeanList);
            List<CollectInfoBean> checkList = db.findAll(CollectInfoBean.class);
            CollectInfoBean cbean = db.findFirst(Selector.from(CollectInfoBean.class).where("_InfoId", "=", "287903"));
            if (checkList != null && !checkList.isEmpty()) {
                LogUtils.d(checkList.get(0).getInfoTitle());
            }
            LogUtils.d("");
        } catch (DbException e) {
            e.printStackTrace();
        }
        db.close();
    }

    /**
     * Deletes all rows but keeps the table, unlike saveCollectInfoList, which drops it before
     * saving; a failure is only logged.
     */
    public void clearCollectInfoList(Context context) {

        DbUtils dbUtils = DbUtils.create(context);
        try {
            dbUtils.deleteAll(CollectInfoBean.class);
        } catch (DbException e) {
            LogUtils.d("CollectInfoBean DbException");
        }
        dbUtils.close();
    }
}
