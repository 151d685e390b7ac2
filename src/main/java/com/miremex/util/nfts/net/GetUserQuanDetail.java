/*
 * Requests one QuanModel from the GetGiftDetailJson API, identified by gift ID, name and type, and
 * hands the result to the listener given at construction.
 */
package com.miremex.util.nfts.net;

import android.content.Context;

import com.miremex.library.model.QuanModel;
import com.miremex.util.nfts.net.base.BaseBeanNet;
import com.miremex.data.net.base.NftsRequestParams;
import com.miremex.data.net.inter.OnBeanDataListener;

public class GetUserQuanDetail extends BaseBeanNet<QuanModel> {

	public GetUserQuanDetail(Context mContext,
			OnBeanDataListener<QuanModel> onBeanDataListener) {
		super(mContext, QuanModel.class);

		this.onBeanDataListener = onBeanDataListener;
	}

	public void getData(String giftID, String giftName, int giftType) {
		params = new NftsRequestParams();
		
		params.add("giftID", giftID);
		params.add("giftName", giftName);
		params.add("giftType", giftType);
		
		// Params are built anew before the inherited getData runs, so no values from a previous
		// lookup are kept.
		getData();
	}

	@Override
	protected String getApi() {
		return "GetGiftDetailJson";
	}

}
