/*
 * Pages through one user's collection share orders from the GetCollectInfoByUserID API, parsing
 * them as CollectionShareOrderListBean. refresh stores the user ID and info type, resets pageIndex
 * to 1 and starts a refresh. loadMore rebuilds the same four parameters from those stored fields
 * and starts a load-more. Results reach the refresh and load-more listeners passed to the
 * constructor.
 */
package com.miremex.util.nfts.net;

import android.content.Context;

import com.miremex.ui.usercenter.bean.CollectionShareOrderListBean;
import com.miremex.util.nfts.net.base.BaseShareOrderListNet;
import com.miremex.data.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.inter.OnLoadMoreListDataListener;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;

public class GetUserCollectionShareOrder extends BaseShareOrderListNet<CollectionShareOrderListBean> {

	private String UserID;
	private int InfoType;
	
	public GetUserCollectionShareOrder(Context mContext, OnRefreshListDataListener onRefreshListDataListener,
			OnLoadMoreListDataListener onLoadMoreListDataListener) {
		super(mContext, CollectionShareOrderListBean.class);
		setOnLoadMoreListDataListener(onLoadMoreListDataListener);
		setOnRefreshListDataListener(onRefreshListDataListener);		
	}		
	
	public void refresh(String UserID, int InfoType){
		this.UserID = UserID;
		this.InfoType = InfoType;
		pageIndex = 1;
		params = new NftsRequestParams();
		params.add("Page", pageIndex);
		params.add("PageSize", pageSize);
		params.add("UserID", UserID);
		params.add("InfoType", InfoType);
		beginRefresh();		
	}
	
	public void loadMore(){
		// Nothing in this class advances pageIndex, so the page sent is whatever the base class
		// holds now. Before any refresh, UserID is null and InfoType is 0.
		params = new NftsRequestParams();
		params.add("Page", pageIndex);
		params.add("PageSize", pageSize);
		params.add("UserID", UserID);
		params.add("InfoType", InfoType);
		beginLoadMore();		
	}
	
	@Override
	protected String getApi() {
		return "GetCollectInfoByUserID";
	}

}
