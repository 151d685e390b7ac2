/*
 * Pages through a user's messages from the GetMessageListHtmlJson API as MessageModel items, using
 * the camel-case keys pageIndex, pageSize, userID and messageType. refresh saves the user ID and
 * message type and restarts at page 1. loadMore resends them with the current pageIndex, so it
 * expects refresh to have run first.
 */
package com.miremex.util.nfts.net;

import android.content.Context;

import com.miremex.library.model.MessageModel;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.data.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.inter.OnLoadMoreListDataListener;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;

public class GetUserMessageList extends BaseListNet<MessageModel> {

	String userID;
	int messageType;

	public GetUserMessageList(Context mContext,
			OnRefreshListDataListener dataRefreshListener,
			OnLoadMoreListDataListener dataLoadMoreListener) {
		super(mContext, MessageModel.class);

		setOnRefreshListDataListener(dataRefreshListener);
		setOnLoadMoreListDataListener(dataLoadMoreListener);
	}

	public void refresh(String userID, int messageType) {
		pageIndex = 1;

		params = new NftsRequestParams();

		this.userID = userID;
		this.messageType = messageType;

		params.add("pageIndex", pageIndex);
		params.add("pageSize", pageSize);
		params.add("userID", userID);
		params.add("messageType", messageType);

		beginRefresh();
	}

	public void loadMore() {
		// Params are rebuilt, so only these four keys are sent. pageIndex itself is never changed
		// in this class.
		params = new NftsRequestParams();
		params.add("pageIndex", pageIndex);
		params.add("pageSize", pageSize);
		params.add("userID", userID);
		params.add("messageType", messageType);

		beginLoadMore();
	}

	@Override
	protected String getApi() {
		return "GetMessageListHtmlJson";
	}

}
