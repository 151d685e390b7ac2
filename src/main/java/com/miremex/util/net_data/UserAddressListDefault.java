/*
 * Looks up a user's default shipping address and delivers it as one UserAddressModel. getData
 * posts the user ID and password to an endpoint that AppDataHelper resolves at call time. The
 * handler drives all three Callback methods: onStart when the request begins, then onSuccess or
 * onFail.
 */
package com.miremex.util.net_data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.miremex.base.e_base.C;
import com.miremex.library.DebugUtil;
import com.miremex.ui.usercenter.bean.UserAddressModel;
import com.miremex.library.AppDataHelper;
import com.miremex.common.GlobalContext;
import com.miremex.ui.shareorder.net.MyAsyncHttpUtils;
import com.miremex.ui.shareorder.net.MyAsyncHttpUtils.MyRequestParams;

/**
 * 
 * 此类的作用是:获取默认地址
 * 
 */
public class UserAddressListDefault {
	private static UserAddressListDefault instance = null;
	private static Context context = GlobalContext.getInstance();
	/**
	 * Static, and overwritten on each getData call with the AppDataHelper URL.
	 */
	private static String url = C.API.API_RELEASE + "UserAddressListDefault";

	public static UserAddressListDefault getInstance() {
		if (instance == null) {
			instance = new UserAddressListDefault();
		}
		return instance;
	}

	public void getData(final String p_iUserID, final String p_strPwd,
			final Callback callback) {

		MyAsyncHttpUtils mHttpUtils = MyAsyncHttpUtils.newInstance();
		MyRequestParams mParams = new MyRequestParams();

		mParams.addBodyParameter("p_iUserID", p_iUserID);
		mParams.addBodyParameter("p_strPwd", p_strPwd);

		url = AppDataHelper.getAppDataHelper(context).getUrlWithApi(
				"UserAddressListDefault");

		DebugUtil.i("UserAddressListDefault", url);

		mHttpUtils.send(1, url, mParams,
				new MyStringHttpResponseHandler() {

                    @Override
					void onStartm() {
						super.onStartm();
						// The only request class in this package that forwards the start event, so
						// callers can show progress before the result arrives.
						if (callback != null) {
							callback.onStart();
						}
					}

					@Override
					void onFailureStr(String msg) {
						super.onFailureStr(msg);
						if (callback != null) {
							callback.onFail();
						}
					}

					@Override
					void onSuccessStr(String result) {
						super.onSuccessStr(result);
						// Only the exact text "[]" counts as having no address. "[ ]" or an empty
						// body goes on to parsing.
						if (result.equals("[]")) {
							if (callback != null) {
								callback.onFail();
							}
						} else {
							// When several addresses come back, only the first is used: for [A,B]
							// the caller receives A.
							UserAddressModel mUserAddressModel = JSON
									.parseArray(
											result,
											UserAddressModel.class)
									.get(0);
							if (callback != null) {
								callback.onSuccess(mUserAddressModel);
							}
						}
					}

				});

	}

	public interface Callback {
		void onSuccess(UserAddressModel mUserAddressModel);

		void onFail();

		void onStart();
	}
}
