/*
 * Fetches a user's orders from the UserOrderList API as OrderModel items, filtered by order
 * status. Unlike the other list requests, the caller supplies page index and size on every call,
 * and the constructor sets no listeners. refresh saves the user ID, password and status so that
 * loadMore can resend them.
 */
package com.miremex.util.nfts.net;

import android.content.Context;

import com.miremex.ui.usercenter.bean.OrderModel;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.data.net.base.NftsRequestParams;

public class GetUserOrderList extends BaseListNet<OrderModel>{

	private String p_iUserID;
	private String p_strPwd;
	private int p_iOrderStatus;
	public GetUserOrderList(Context mContext) {
		super(mContext, OrderModel.class);
	}

	public void refresh(String p_iUserID, String p_strPwd,int p_iOrderStatus, int p_iPageIndex, int p_iPageSize) {
		params = new NftsRequestParams();
		this.p_iUserID = p_iUserID;
		this.p_strPwd = p_strPwd;
		this.p_iOrderStatus = p_iOrderStatus;
		params.add("p_iUserID", p_iUserID);
		params.add("p_strPwd", p_strPwd);
		params.add("p_iOrderStatus", p_iOrderStatus);
		// Page index and size go out as decimal strings, so 2 becomes "2", while the order status
		// is added as an int.
		params.add("p_iPageIndex", "" + p_iPageIndex);
		params.add("p_iPageSize", "" + p_iPageSize);
		beginRefresh();
	}

	public void loadMore(int p_iPageIndex, int p_iPageSize) {
		params = new NftsRequestParams();
		params.add("p_iUserID", p_iUserID);
		params.add("p_strPwd", p_strPwd);
		params.add("p_iOrderStatus", p_iOrderStatus);
		params.add("p_iPageIndex", "" + p_iPageIndex);
		params.add("p_iPageSize", "" + p_iPageSize);
		beginLoadMore();
	}

	@Override
	protected String getApi() {
		return "UserOrderList";
	}
}
