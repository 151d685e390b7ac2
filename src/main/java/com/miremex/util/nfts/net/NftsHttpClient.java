/*
 * Wraps one AsyncHttpClient for the app's requests. post sends form parameters and returns the
 * body as text, and get fetches raw bytes. Each reports to an optional callback and skips it when
 * it is null. Timeouts default to 5000 ms with one retry. A failed post calls changeApi and
 * changeSoApi on the shared APIUtil before reporting the failure, and get does not.
 */
package com.miremex.util.nfts.net;

import com.miremex.library.DebugUtil;
import com.miremex.library.net.APIUtil;
import com.miremex.common.GlobalContext;
import com.miremex.util.nfts.net.inter.ByteHttpCallBack;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;
import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.DefaultedHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

public class NftsHttpClient {
	private final String TAG = "NftsHttpClient";
	
	// Each request runs in a context of its own over the client's shared one (which keeps the cookies):
	// AsyncHttpClient hands every request the shared context, and the connection one request stores
	// there is read by another running at the same time, which then fails with "Connection has been
	// shut down" once the first has released it.
	private AsyncHttpClient asyncHttpClient = new AsyncHttpClient() {
		@Override
		protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
				String contentType, ResponseHandlerInterface responseHandler, Context context) {
			// Lookups hit the new BasicHttpContext first and fall back to the shared context,
			// while attributes set during the request land only in the new one.
			return super.sendRequest(client, new DefaultedHttpContext(new BasicHttpContext(), httpContext), uriRequest,
					contentType, responseHandler, context);
		}
	};
	private int timeout = 5000;
	private APIUtil apiUtil;
	
	/**
	 * Replaces the request timeout in milliseconds. Retries are reset to one, with a 5000 ms pause
	 * between attempts, whatever timeout is given.
	 */
	public void setTimeout(int timeout){
		this.timeout = timeout;
		asyncHttpClient.setTimeout(timeout);
		asyncHttpClient.setMaxRetriesAndTimeout(1, 5000);
	}
	
	public NftsHttpClient(){
		asyncHttpClient.setTimeout(timeout);
		asyncHttpClient.setMaxRetriesAndTimeout(1, 5000);
		// The application-wide context from GlobalContext is used, so callers need not pass one.
		apiUtil = APIUtil.getApiUtil(GlobalContext.getInstance());
	}
	
	public void post(String url, RequestParams params, final TextHttpCallBack textHttpCallBack){
		// The url is logged only when params is not null, so a request without params goes out
		// unlogged.
		if(params != null){
			// request parameters may carry passwords, so only the url is logged
			DebugUtil.i(TAG, "url:" + url);
		}
		
		asyncHttpClient.post(url, params, new TextHttpResponseHandler() {

			@Override
			public void onProgress(long bytesWritten, long totalSize) {

				super.onProgress(bytesWritten, totalSize);
				// Sizes are logged in KB by dividing by 1024.0, so 3072 bytes prints 3.0KB.
				DebugUtil.i(TAG + "-totalSize", totalSize/1024.0 + "KB");
				DebugUtil.i(TAG + "-bytesWritten", bytesWritten/1024.0 + "KB");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				DebugUtil.i(TAG, "onFailure:" + responseString);

				// Both calls run on every failure, whatever the status code, before the callback
				// is told.
				apiUtil.changeApi();
				apiUtil.changeSoApi();
				if(textHttpCallBack != null){
					textHttpCallBack.onFailure();
				}			
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				DebugUtil.i(TAG, "onSuccess:" + responseString);
				if(textHttpCallBack != null){
					textHttpCallBack.onSuccess(responseString);
				}
			}

		});			
	}
	
	public void get(String url, final ByteHttpCallBack byteHttpCallBack){
		// A plain GET with no parameters. Failures go straight to the callback and leave APIUtil
		// unchanged.
		asyncHttpClient.get(url, new BinaryHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
				if(byteHttpCallBack != null){
					byteHttpCallBack.onSuccess(binaryData);
				}				
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
				if(byteHttpCallBack != null){
					byteHttpCallBack.onFailure();
				}				
			}
		});
	}

}
