/*
 * Uploads the locally cached crash log to the InsertErrorMessage API along with the app ID and
 * name. insertData sends only when a log is cached. The listener set in the constructor clears the
 * cache only when the response's isBool is true, so a rejected or failed upload leaves the log for
 * a later call.
 */
package com.miremex.util.nfts.net;

import android.content.Context;
import android.text.TextUtils;

import com.miremex.bean.response.Response;
import com.miremex.util.cache.CrashLogCacheUtil;
import com.miremex.util.nfts.net.base.BaseBeanNet;
import com.miremex.data.net.base.NftsRequestParams;
import com.miremex.data.net.inter.OnBeanDataListener;

public class InsertErrorMessage extends BaseBeanNet<Response> {

	CrashLogCacheUtil cacheUtil = null;
	
	public InsertErrorMessage(Context mContext) {
		super(mContext, Response.class);
		
		cacheUtil = CrashLogCacheUtil.getCrashLogCacheUtil(mContext);
		
		// The empty, timeout and complete callbacks do nothing, so in those cases the log stays
		// cached.
		setOnBeanDataListener(new OnBeanDataListener<Response>() {

			@Override
			public void onSuccess(Response dataBean) {
				if(dataBean.isBool()){
					cacheUtil.clearCrashLog();
				}
			}

			@Override
			public void onEmpty() {
				
			}

			@Override
			public void onTimeout() {
				
			}

			@Override
			public void onComplete() {
				
			}
			
		});
	}

	public void insertData(){		
		String log = cacheUtil.getCrashLog();
		
		if(!TextUtils.isEmpty(log)){			
			params = new NftsRequestParams();
			
			params.add("appid", appDataHelper.getAppID());
			params.add("appname", appDataHelper.getAppName());
			params.add("methodname", "");
			params.add("syserrormessage", cacheUtil.getCrashLog());
			params.add("remarkmessage", "");
			params.add("projectname", "");
			
			getData();
		}
	}
	
	@Override
	protected String getApi() {
		return "InsertErrorMessage";
	}

}
