/*
 * Shows a paged list of info items through a HaitaoAdapter. onCreate builds the channel-0 query
 * and the loader, connects the loader's refresh and load-more callbacks to the base list, and then
 * fetches the first page. The right button opens the push-sub screen.
 */
package com.miremex.ui.usercenter;

import android.os.Bundle;

import com.miremex.adapter.HaitaoAdapter;
import com.miremex.base.usercenter.BaseListActivity;
import com.miremex.library.model.InfoListModel;
import com.miremex.ui.usercenter.bean.InfoListParams;
import com.miremex.common.util.UIHelper;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.nfts.net.GetInfoList;

public class MySubInfoActivity extends BaseListActivity<InfoListModel> {
	GetInfoList getInfoList;
	InfoListParams infoListParams;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("我的订阅");
		
		setRightbnTitleAndImage("管理", 0);
		
		// Channel 0 is RECCHANELID, so the query gets infoType 0, homeShow 1, isTop 1 and
		// isPurchasing 0.
		infoListParams = InfoListParams.creatWithChanelID(0);
		
		getInfoList = new GetInfoList(this);
		getInfoList.setOnRefreshListDataListener(getOnRefreshListDataListener());
		getInfoList.setOnLoadMoreListDataListener(getOnLoadMoreListDataListener());
		
		// This runs only after both listeners are set, so the first result already has a handler.
		onRefresh();
	}
	@Override
	public void clickRightbn() {
		super.clickRightbn();
		UIHelper.showPushSubActivity(this);
	}
	
	@Override
	protected BaseCommonAdapter<InfoListModel> getListAdapter() {
		return new HaitaoAdapter(this, listData);
	}

	@Override
	public void beginRefresh() {
		getInfoList.refresh(infoListParams);
	}

	@Override
	public void beginLoadMore() {
		// No params are passed here, unlike refresh, so paging relies on state the loader keeps
		// from the last refresh.
		getInfoList.loadMode();
	}

	@Override
	protected void onItemClick(InfoListModel infoListModel, int posotion) {
		UIHelper.showInfoDetailBaseActivity(this, "", "", infoListModel.getInfoID());
	}
}
