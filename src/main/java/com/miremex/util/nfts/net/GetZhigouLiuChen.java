/*
 * Loads one ZhiGouLiuChenBean from a fixed full URL that the constructor stores in api, while
 * getApi returns null and params stays null.
 */
package com.miremex.util.nfts.net;

import android.content.Context;

import com.miremex.bean.buying.ZhiGouLiuChenBean;
import com.miremex.util.nfts.net.base.BaseBeanNet;
import com.miremex.data.net.inter.OnBeanDataListener;

public class GetZhigouLiuChen extends BaseBeanNet<ZhiGouLiuChenBean> {

	public GetZhigouLiuChen(Context mContext) {
		super(mContext, ZhiGouLiuChenBean.class);
		
		api = "http://app.shopping.example/daigoushuomingjson.txt";
		params = null;
	}
	
	@SuppressWarnings("unchecked")
	public void getData(OnBeanDataListener onBeanDataListener) {
		setOnBeanDataListener(onBeanDataListener);
		
		getData();
	}

	@Override
	protected String getApi() {
		return null;
	}
}
