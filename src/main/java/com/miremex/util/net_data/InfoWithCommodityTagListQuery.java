/*
 * Fetches one info entry by ID together with its commodity tags, and passes the title, main image
 * URL and tag list to a GetCommodityPageCallback. org.json reads the scalar fields. The tag array
 * is written back to text and parsed into TagBean objects with fastjson. When the request fails,
 * the callback gets onFail and APIUtil.changeApi is called.
 */
package com.miremex.util.net_data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.miremex.base.e_base.C;
import com.miremex.library.DebugUtil;
import com.miremex.library.LogUtils;
import com.miremex.library.net.APIUtil;
import com.miremex.library.AppDataHelper;
import com.miremex.common.GlobalContext;
import com.miremex.view.tag.TagBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.miremex.ui.shareorder.net.MyAsyncHttpUtils;
import com.miremex.ui.shareorder.net.MyAsyncHttpUtils.MyRequestParams;

public class InfoWithCommodityTagListQuery {

    private static String url = C.API.API_RELEASE + "InfoWithCommodityTagListQuery";
    private static InfoWithCommodityTagListQuery infoWithCommodityTagListQuery = null;
    private static Context context = GlobalContext.getInstance();

    /**
     * Returns the stored object if there is one; otherwise it returns a new object without writing
     * it to the static field.
     */
    public static InfoWithCommodityTagListQuery getInstance() {
        return infoWithCommodityTagListQuery == null ? new InfoWithCommodityTagListQuery() : infoWithCommodityTagListQuery;
    }

    public void getCommodityPageInfo(String p_iInfoID, final GetCommodityPageCallback getCommodityPageCallback) {
        MyAsyncHttpUtils httpUtils = MyAsyncHttpUtils.newInstance();
        // This writes the static url, so the value is shared by every object and holds the URL of
        // the most recent call.
        url = AppDataHelper.getAppDataHelper(context).getUrlWithApi("InfoWithCommodityTagListQuery");
        DebugUtil.i("getCommodityPageInfo",url);
        MyRequestParams params = new MyRequestParams();
        params.addBodyParameter("p_iInfoID", p_iInfoID);
        httpUtils.send(1, url, params, new MyStringHttpResponseHandler() {

            @Override
            void onSuccessStr(String result) {
                super.onSuccessStr(result);

                LogUtils.d(result);
                try {
                    JSONObject jo = new JSONObject(result);
                    // Reads strInfoTitle, InfoCommodityTagList and strMainImage. If any of them is
                    // missing, or the body is not a JSON object, JSONException sends the caller to
                    // onFail.
                    String title = jo.getString("strInfoTitle");
                    JSONArray jaCommodities = jo.getJSONArray("InfoCommodityTagList");
                    // toString turns the array back into JSON text so fastjson can map each
                    // element to a TagBean.
                    List<TagBean> tagBeans = JSON.parseArray(jaCommodities.toString(),TagBean.class);
                    String urlIcon = jo.getString("strMainImage");
                    // The callback receives title, then main image URL, then the tags.
                    if (getCommodityPageCallback != null) {
                        getCommodityPageCallback.onSuccess(title, urlIcon, tagBeans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getCommodityPageCallback != null) {
                        getCommodityPageCallback.onFail();
                    }
                }
            }

            @Override
            void onFailureStr(String msg) {
                super.onFailureStr(msg);
                LogUtils.d("");
                LogUtils.d(msg);
                if (getCommodityPageCallback != null){
                    getCommodityPageCallback.onFail();
                }
                // changeApi is called only after the callback's onFail has returned.
                APIUtil.getApiUtil(context).changeApi();
            }
        });
    }
    public interface GetCommodityPageCallback{
        void onSuccess(String title , String urlIcon , List<TagBean> tagBeans);
        void onFail();
    }
}
