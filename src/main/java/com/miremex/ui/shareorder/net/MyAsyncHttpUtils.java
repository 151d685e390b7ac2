/*
 * Wraps a loopj AsyncHttpClient to send form POST or plain GET requests and turns response bytes
 * into UTF-8 strings. Each newInstance call builds a new client with one retry and a 10-second
 * timeout and overwrites the static field. Callers fill a MyRequestParams, pass it with a handler
 * to send, and MyStringHttpResponseHandler decodes the body and forwards it to onSuccessStr or
 * onFailureStr. cancel stops requests tied to a given Context.
 */
package com.miremex.ui.shareorder.net;

import android.content.Context;
import android.os.Build;

import com.miremex.library.DebugUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class MyAsyncHttpUtils {

	private static MyAsyncHttpUtils instance = null;
	private AsyncHttpClient client = null;
	
	/**
	 * A new object and client are created on every call, so timeout changes and cancel affect only
	 * the requests made through that instance.
	 */
	public static MyAsyncHttpUtils newInstance() {
		instance = new MyAsyncHttpUtils();
		return instance;
	}
	
	private MyAsyncHttpUtils() {
		client = new AsyncHttpClient();
		// One retry and a 10000 ms timeout.
		client.setMaxRetriesAndTimeout(1, 10000);
	}
	
	/**
	 * 作用：封装AsyncHttpClient的post请求
	 */
	public void send(String url, MyRequestParams params, AsyncHttpResponseHandler asyncHttpResponseHandler) {
		// The params argument must be non-null, since getParams is called on it.
		client.post(url,params.getParams(), asyncHttpResponseHandler);
	}
	
	
	/**
	 * 作用：封装AsyncHttpClient的post/get请求
	 * 参数：httpMethod 1为post，2为get
	 */
	public void send(int httpMethod, String url, MyRequestParams params, AsyncHttpResponseHandler asyncHttpResponseHandler) {
		DebugUtil.i("MyAsyncHttpUtils", "url:"+url + "\n" + params.toString());
		// Only 1 (POST) and 2 (GET) send anything; for any other value no request is made and the
		// handler is never called.
		if(httpMethod == 1) {
			client.post(url,params.getParams(), asyncHttpResponseHandler);
		} else if(httpMethod == 2) {
			// For GET, params are only logged above and are not attached to the request.
			client.get(url, asyncHttpResponseHandler);
		}
	}
	
	public void setTimeout(int time) {
		client.setTimeout(time);
	}
	
	public void cancel(Context context) {
		client.cancelRequests(context, true);
	}
	
	/**
	 * 响应处理类，把回调转化为String
	 */
	public static abstract class MyStringHttpResponseHandler extends AsyncHttpResponseHandler {

		@Override
		public void onStart() {
			super.onStart();
			onStartm();
		}
		
		public void onStartm() {
			
		}
		
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
			// A null body is turned into an empty array, so onSuccessStr receives "" rather than
			// null.
			if (bytes == null) {
				bytes = new byte[0];
			}
			// Both branches decode as UTF-8; StandardCharsets exists only from API 19, so older
			// devices look the charset up by name.
			if (android.os.Build.VERSION.SDK_INT >= 19) {
				onSuccessStr(new String(bytes, StandardCharsets.UTF_8));
				DebugUtil.i("onSuccess", "" + new String(bytes, StandardCharsets.UTF_8));
			} else {
				onSuccessStr(new String(bytes, Charset.forName("UTF-8")));
				DebugUtil.i("onSuccess", "" + new String(bytes, Charset.forName("UTF-8")));
			}
			
		}
		
		public void onSuccessStr(String result) {
			
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
			// A null or empty error body is passed on as "" and is not logged; the status code and
			// throwable are not forwarded to onFailureStr.
			if (bytes != null && bytes.length > 0) {
				if (android.os.Build.VERSION.SDK_INT >= 19) {
					onFailureStr(new String(bytes, StandardCharsets.UTF_8));
					DebugUtil.i("onFailure", "" + new String(bytes, StandardCharsets.UTF_8));
				} else {
					onFailureStr(new String(bytes, Charset.forName("UTF-8")));
					DebugUtil.i("onFailure", "" + new String(bytes, Charset.forName("UTF-8")));
				}
				
			} else {
				onFailureStr("");
			}
		}
		
		public void onFailureStr(String str) {
			
		}
		
	}
	
	
	public static class MyRequestParams {
		
		private RequestParams params = null;
		
		public RequestParams getParams() {
			return params;
		}
		
		public MyRequestParams() {
			params = new RequestParams();
		}
		
		public void addBodyParameter(String name, String value) {
			params.put(name, value);
		}
		
		@Override
		public String toString() {
			// Prints the wrapped RequestParams.
			return params != null ? params.toString() : super.toString();
		}
		
	}
	
}
