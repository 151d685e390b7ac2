/*
 * Loads the second-level categories under a parent category and turns each one into a MenuItem for
 * a menu. The request posts parentUrl. The success handler checks the body with
 * AppDataHelper.checkResultForJson, parses it with fastjson into CategoryL2 objects, and copies
 * each one's name, image, URL and parent name into a MenuItem.
 */
package com.miremex.util.net_data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.miremex.base.e_base.C;
import com.miremex.bean.MenuItem;
import com.miremex.bean.info.CategoryL2;
import com.miremex.library.DebugUtil;
import com.miremex.library.AppDataHelper;
import com.miremex.common.GlobalContext;

import java.util.ArrayList;
import java.util.List;
import com.miremex.ui.shareorder.net.MyAsyncHttpUtils;
import com.miremex.ui.shareorder.net.MyAsyncHttpUtils.MyRequestParams;

/**
 * 
 * 此类作用是:获取子分类菜单
 * 
 */
public class GetChildCatagoryListJson {
	/**
	 * Static, so every caller shares it. send replaces it with the AppDataHelper URL on each call.
	 */
	private static String sUrl = C.API.API_RELEASE + "GetChildCatagoryListJson";
	private static GetChildCatagoryListJson instance = null;
	private static Context context = GlobalContext.getInstance();

	public static GetChildCatagoryListJson getInstance(Context context) {
		if (instance == null) {
			instance = new GetChildCatagoryListJson();
		}
		return instance;
	}

	public void send(String parentUrl, final Callback callback) {
		MyAsyncHttpUtils httpUtils = MyAsyncHttpUtils.newInstance();
		MyRequestParams params = new MyRequestParams();
		params.addBodyParameter("parentUrl", parentUrl);
		sUrl = AppDataHelper.getAppDataHelper(context).getUrlWithApi("GetChildCatagoryListJson");
		DebugUtil.i("GetChildCatagoryListJson", sUrl);

		httpUtils.send(1, sUrl, params, new MyStringHttpResponseHandler() {

			@Override
			void onSuccessStr(String result) {
				super.onSuccessStr(result);
				// When this check fails the caller gets onFail, the same as on a network failure,
				// so the callback cannot tell the two cases apart.
				if (AppDataHelper.checkResultForJson(result)) {
					List<CategoryL2> categoryL2s = JSON.parseArray(result, CategoryL2.class);
					List<MenuItem> menuItems = new ArrayList<>();
					for (CategoryL2 categoryL2 : categoryL2s) {
						// The constructor takes name, image, URL and parent name in that order.
						// The menu list keeps the order of the server's array.
						MenuItem menuItem = new MenuItem(categoryL2.getCatName(), categoryL2.getCatImage(),
								categoryL2.getCatUrl(), categoryL2.getParentName());
						menuItems.add(menuItem);
					}
					if (callback != null) {
						callback.onSuccess(menuItems);
					}
				} else {
					if (callback != null) {
						callback.onFail();
					}
				}
			}

			@Override
			void onFailureStr(String msg) {
				super.onFailureStr(msg);
				if (callback != null) {
					callback.onFail();
				}
			}
		});
	}

	public interface Callback {
		void onSuccess(List<MenuItem> menuItems);

		void onFail();
	}
}
