/*
 * Fetches an introduction document from a fixed path on the main domain and passes its title,
 * image URL and content to the caller's Callback. getInstance creates one shared object on first
 * use. get sends the request, and its anonymous handler parses the JSON body.
 */
package com.miremex.util.net_data;

import org.json.JSONException;
import org.json.JSONObject;
import com.miremex.library.StaticDataUtil;
import com.miremex.ui.shareorder.net.MyAsyncHttpUtils;

/**
 * 代购说明
 */
public class DaigouIntroduction {
	/**
	 * Created by the first getInstance call and returned by every later call.
	 */
	private static DaigouIntroduction mInstance = null;
	private String mUrl = "/daigoushuomingjson.txt";
	
	public static DaigouIntroduction getInstance() {
		if (mInstance == null) {
			mInstance = new DaigouIntroduction();
		}
		return mInstance;
	}

	public void get(final Callback callback) {
		MyAsyncHttpUtils mMyAsyncHttpUtils=MyAsyncHttpUtils.newInstance();
		// The URL is rebuilt on each call, so a new value from StaticDataUtil.getMainDomain
		// applies to the next request. The request carries an empty parameter set.
		mMyAsyncHttpUtils.send(2, "http://" + StaticDataUtil.getMainDomain() + mUrl, new MyAsyncHttpUtils.MyRequestParams(), new MyStringHttpResponseHandler() {

			@Override
			void onStartm() {
				super.onStartm();
			}

			@Override
			void onSuccessStr(String result) {
				super.onSuccessStr(result);
				try {
					// All three keys must be present. A missing key, or a body that is not a JSON
					// object (an empty string, for example), throws JSONException, and the caller
					// gets onFail with the literal text "JSONException" instead of the server
					// text.
					JSONObject mJSONObject = new JSONObject(result);
					String titleStr = mJSONObject.getString("title");
					String imageUrl = mJSONObject.getString("image");
					String contentStr = mJSONObject.getString("content");
					callback.onSuccess(titleStr, imageUrl, contentStr);
				} catch (JSONException e) {
					callback.onFail("JSONException");
				}
			}

			@Override
			void onFailureStr(String msg) {
				super.onFailureStr(msg);
				// The response body text is passed through as is; it is an empty string when the
				// server sent none.
				callback.onFail(msg);
			}
		});
	}

	public interface Callback {
		void onSuccess(String title, String imageUrl, String content);

		void onFail(String msg);
	}
}
