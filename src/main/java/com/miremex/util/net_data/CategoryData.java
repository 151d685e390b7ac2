/*
 * Loads the search page's two menus from the server and turns each one into two lists of MenuItem.
 * Both menu APIs share one request path. It posts to the API, parses the reply twice with
 * parseMenuJson for the two list keys under one group, and then reports either both lists together
 * or a single failure. parseMenuJson is public and static, so any JSON of the same shape can be
 * parsed without a request.
 */
package com.miremex.util.net_data;

import android.content.Context;

import com.miremex.bean.MenuItem;
import com.miremex.common.GlobalContext;
import com.miremex.library.DebugUtil;
import com.miremex.library.net.APIUtil;
import com.miremex.ui.shareorder.net.MyAsyncHttpUtils;
import com.miremex.ui.shareorder.net.MyAsyncHttpUtils.MyRequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * -------------------------------------------------
 * 此类的作用是:搜索页的分类菜单和商城菜单
 * 菜单 JSON（本地 R.string.menu_at_search_page 与接口返回的格式相同）：
 * {"remenshaixuan":{"remenbiaoqian":[…],"shangpinfenlei":[…]},
 *  "shangchengshaixuan":{"guoneishangcheng":[…],"guowaishangcheng":[…]}}
 * 每一项为 {"name":..,"image":..,"url":..,"parentName":..}（image、parentName 可省略）
 * -------------------------------------------------
 */
public class CategoryData {
    private static Context context = GlobalContext.getInstance();

    /**
     * 从菜单 JSON 里取出 groupKey 下 listKey 的菜单项
     */
    public static List<MenuItem> parseMenuJson(String json, String groupKey, String listKey) throws JSONException {
        // Throws JSONException if the text is not a JSON object or the group or list key is
        // missing, and callers treat that as a failed load.
        JSONArray array = new JSONObject(json).getJSONObject(groupKey).getJSONArray(listKey);
        List<MenuItem> menuItems = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            // name and url are required, so one item missing either one fails the whole list.
            // image and parentName fall back to the empty string when absent.
            menuItems.add(new MenuItem(item.getString("name"), item.optString("image"),
                    item.getString("url"), item.optString("parentName")));
        }
        return menuItems;
    }

    /**
     * 热门筛选：回调热门标签和商品一级分类
     */
    public void getHotMenuItem(final GetMenuItemCallBack callBack) throws IOException {
        getMenuItem("GetParentCatagoryListJson", "remenshaixuan", "remenbiaoqian", "shangpinfenlei", callBack);
    }

    /**
     * 商城筛选：回调国内商城和国外商城
     */
    public void getMartMenuItem(final GetMenuItemCallBack callBack) {
        getMenuItem("GetMallCatagoryListJson", "shangchengshaixuan", "guoneishangcheng", "guowaishangcheng", callBack);
    }

    /**
     * Both lists come from one request, parsed for listKey1 and then listKey2. For example, the
     * hot menu gives the hot tags first and the product categories second.
     */
    private void getMenuItem(String api, final String groupKey, final String listKey1, final String listKey2,
                             final GetMenuItemCallBack callBack) {
        MyAsyncHttpUtils httpUtils = MyAsyncHttpUtils.newInstance();
        MyRequestParams params = new MyRequestParams();
        String url = APIUtil.getApiUtil(context).getUrlWithApi(api);
        DebugUtil.i("CategoryData", url);
        httpUtils.send(1, url, params, new MyStringHttpResponseHandler() {

            @Override
            void onSuccessStr(String result) {
                super.onSuccessStr(result);
                List<MenuItem> menuItems1;
                List<MenuItem> menuItems2;
                // Both lists must parse before anything is reported. If the second one fails, the
                // first is dropped and only onFail is called.
                try {
                    menuItems1 = parseMenuJson(result, groupKey, listKey1);
                    menuItems2 = parseMenuJson(result, groupKey, listKey2);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFail();
                    }
                    return;
                }
                if (callBack != null) {
                    callBack.onSuccess(menuItems1, menuItems2);
                }
            }

            @Override
            void onFailureStr(String msg) {
                super.onFailureStr(msg);
                // A network failure reaches the caller the same way as a parse failure, through
                // onFail with no detail.
                if (callBack != null) {
                    callBack.onFail();
                }
            }
        });
    }

    public interface GetMenuItemCallBack {
        void onSuccess(List<MenuItem> menuItems1, List<MenuItem> menuItems2);

        void onFail();
    }
}
