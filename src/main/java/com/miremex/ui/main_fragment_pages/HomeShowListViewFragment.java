/*
 * Builds a home list screen: once the activity exists it wires a GetInfoList loader's refresh and
 * load-more callbacks into the base list fragment, creates a promotion carousel, a menu view and
 * an inflated topic header, then starts the first refresh. beginRefresh and beginLoadMore only
 * delegate to that loader, and item clicks open detail screens through UIHelper. Topic data comes
 * from a query that asks for a page size of two; it is cached as JSON under "TopicData" and read
 * back from that cache when the request times out or returns nothing. setTopicData fills the
 * nested topic list and gives its container an explicit height. initViewID and initTopicViewID
 * must run before setlistener and addHeadView, because they create the views those methods use.
 */
package com.miremex.ui.main_fragment_pages;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.miremex.R;
import com.miremex.adapter.HaitaoAdapter;
import com.miremex.base.usercenter.BaseListFragment;
import com.miremex.common.bean.Special.Special;
import com.miremex.common.bean.Special.ListRecommendInfo;
import com.miremex.library.DensityUtil;
import com.miremex.library.Interface.InfoListDataListener;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.model.PromotionModel;
import com.miremex.common.MainActivity;
import com.miremex.ui.topic.TopicViewHeaderAdapter;
import com.miremex.ui.usercenter.bean.InfoListParams;
import com.miremex.library.util.EventUtil;
import com.miremex.common.util.UIHelper;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.library.util.NftsCacheUtil;
import com.miremex.util.nfts.net.GetInfoList;
import com.miremex.view.MainMenuView;
import com.miremex.view.TopicListView;
import com.miremex.widget.promotionview.PromotionRecycleView;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class HomeShowListViewFragment extends BaseListFragment<InfoListModel, MainActivity> {
	private PromotionRecycleView promotionView;
	private InfoListParams infoListParams;
	private GetInfoList getInfoList;
	private LinearLayout topicHeaderLayout;
	private MainMenuView mainMenuView;
	private LinearLayout topicHeaderContentLayout;
	private TopicListView listview_topic;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both listeners are registered before onRefresh, so even the first result reaches the
		// base fragment's callbacks.
		getInfoList = new GetInfoList(baseActivity);
		getInfoList.setOnRefreshListDataListener(getOnRefreshListDataListener());
		getInfoList.setOnLoadMoreListDataListener(getOnLoadMoreListDataListener());

		// beginRefresh passes infoListParams to the loader, so it has to be set before onRefresh
		// runs.
		infoListParams = InfoListParams.creatWithChanelID(1);

		initViewID();
		initTopicViewID();
		setlistener();

		// Runs last so that the views and the listener are ready when data arrives.
		onRefresh();
	}

	/**
	 * Needs initViewID to have run first, or promotionView is still null.
	 */
	private void setlistener() {
		promotionView.setOnItemClickListener(new PromotionRecycleView.OnItemClickListener() {

			@Override
			public void onItemClick(int position, PromotionModel promotionModel) {
				// Opens the clicked promotion's website, titled with the promotion name.
				UIHelper.gotoView(promotionModel.getProWebsite(), promotionModel.getProName(), getActivity());
			}
		});
	}

	@Override
	protected void onItemClick(InfoListModel infoListModel, int position) {
		super.onItemClick(infoListModel, position);
		UIHelper.showInfoDetailBaseActivity(baseActivity, infoListModel.getInfoID());
		EventUtil.onEvent(baseActivity, EventUtil.EventID.HaitaoCommodityClick);
	};

	private void initViewID() {
		promotionView = new PromotionRecycleView(getActivity());
		// The carousel is given the fragment's swipeRefreshLayout before initViews.
		promotionView.setSwipeLayout(swipeRefreshLayout);
		promotionView.initViews();
		mainMenuView = new MainMenuView(getActivity());
		mainMenuView.initViews();
		listView.setBacktopbn(getBackTopIv());
	}

	@Override
	protected BaseCommonAdapter<InfoListModel> getListAdapter() {
		return new HaitaoAdapter(baseActivity, listData);
	}

	@Override
	public void beginRefresh() {
		getInfoList.refresh(infoListParams);

	}

	@Override
	public void beginLoadMore() {
		getInfoList.loadMode();

	}

	public void addHeadView() {
		// A header count of zero keeps this to one pass, so repeated calls add nothing more. The
		// null check covers a call made before initViewID. The headers stack in order: carousel,
		// menu, then topics.
		if ((promotionView != null) && (listView.getHeaderViewsCount() == 0)) {
			promotionView.start();
			listView.addHeaderView(promotionView);
			listView.addHeaderView(mainMenuView);
			listView.addHeaderView(topicHeaderLayout);
		}
	}

	private void initTopicViewID() {
		// attachToRoot is false, so the list view supplies only the layout params and the header
		// is attached later by addHeadView.
		topicHeaderLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
				R.layout.view_header_topicview, listView, false);
		topicHeaderContentLayout = (LinearLayout) topicHeaderLayout.findViewById(R.id.header_topicview_layout);
		listview_topic = (TopicListView) topicHeaderLayout.findViewById(R.id.listview_topicview_header);
	}

	private void setTopicData(List<Special> mTopicData) {
		// Pixel width drives both the footer image sizes and the container height below.
		int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth(); // 屏幕宽度（像素）
		TopicViewHeaderAdapter headerAdapter = new TopicViewHeaderAdapter(mTopicData, baseActivity);
		LinearLayout headerLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
				R.layout.header_topicview_title, null);

		// The title header and footer are added only on the first call, but a new adapter replaces
		// the old one on every call.
		if (listview_topic.getHeaderViewsCount() == 0) {
			listview_topic.addHeaderView(headerLayout);

			LinearLayout footerLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
					R.layout.footer_banner_topic, null);
			listview_topic.addFooterView(footerLayout);

			// 宽为屏幕宽度，高为屏幕宽度的五分之一
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenWidth / 5);
			ImageView moreTopic_iv = (ImageView) footerLayout.findViewById(R.id.moretopic_iv);
			ImageView chengnuo_iv = (ImageView) footerLayout.findViewById(R.id.chengnuo_iv);
			moreTopic_iv.setLayoutParams(params);
			LinearLayout.LayoutParams chengnuoParams = new LinearLayout.LayoutParams(screenWidth, screenWidth / 5);
			chengnuoParams.setMargins(0, DensityUtil.dip2px(getActivity(), 10), 0, 0);
			chengnuo_iv.setLayoutParams(chengnuoParams);

			moreTopic_iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					UIHelper.showTopicActivity(getActivity(), "专题", 0);
				}
			});
		}
		listview_topic.setAdapter(headerAdapter);
		// Height is (0.6 × width + 180dp) per topic, plus two footer images of width/5 each, plus
		// 70dp. With 1080px and two topics: (648 + dp180) × 2 + 432 + dp70. The integer division
		// runs before the doubling, so 1080 / 5 × 2 = 216 × 2.
		topicHeaderContentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(((int) (screenWidth * 0.6) + DensityUtil.dip2px(getActivity(), 180)) * mTopicData.size())
						+ (screenWidth / 5 * 2) + DensityUtil.dip2px(getActivity(), 70)));

		headerAdapter.setOnItemClickListener(new TopicViewHeaderAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(Special special, ListRecommendInfo listRecommendInfo) {
				// A nonzero info ID opens that item's detail. Zero means there is no single item,
				// so the topic's commodity list opens instead.
				if (listRecommendInfo.getiInfoID() != 0) {
					UIHelper.showInfoDetailBaseActivity(getActivity(), "", "", listRecommendInfo.getiInfoID());
				} else {
					UIHelper.showTopicCommodityActivity(getActivity(), special.getStrSpecialName(), special.getiSpecialID());
				}
			}

			@Override
			public void onTopicImageClick(Special special) {
				// Level 1 topics open their commodity list directly. Every other level opens the
				// topic screen.
				if (special.getBtSpecialLevel() == 1) {
					UIHelper.showTopicCommodityActivity(getActivity(), special.getStrSpecialName(), special.getiSpecialID());
				} else {
					UIHelper.showTopicActivity(getActivity(), special.getStrSpecialName(), special.getiSpecialID());
				}

			}
		});

	}

	private void initTopicData() {
		RequestParams params = new RequestParams();
		// All values are sent as strings: parent 0, type 0, page 1, page size 2.
		params.add("p_iParentSpecialID", "0");
		params.add("p_btSpecialType", "0");
		params.add("p_iPageIndex", "1");
		params.add("p_iPageSize", "2");

		appDataHelper.postListQuery(params, appDataHelper.getUrlWithApi("SpecialListQueryWithInfo"), Special.class,
				true, new InfoListDataListener() {

					@Override
					public void onRefreshTimeout() {
						// On timeout, only a non-empty cached JSON is parsed and shown. Otherwise
						// the header is left as it is.
						String cacheJson = NftsCacheUtil.getNftsCacheUtil(getActivity()).getString("TopicData", "");
						if (!TextUtils.isEmpty(cacheJson)) {
							setTopicData(JSON.parseArray(cacheJson, Special.class));
						}
					}

					@Override
					public void onRefreshSuccess(Object object) {
						List<Special> mTopicData = (List) object;

						NftsCacheUtil cacheUtil = NftsCacheUtil.getNftsCacheUtil(getActivity());
						// A non-empty result overwrites the cache before it is rendered. A null or
						// empty result falls back to the last cached list instead of clearing it.
						if ((mTopicData != null) && mTopicData.size() > 0) {
							String json = JSON.toJSONString(mTopicData);
							cacheUtil.put("TopicData", json);
							setTopicData(mTopicData);
						} else {
							String cacheJson = cacheUtil.getString("TopicData", "");
							if (!TextUtils.isEmpty(cacheJson)) {
								setTopicData(JSON.parseArray(cacheJson, Special.class));
							}
						}

					}

					// This query uses only the refresh callbacks, so the load-more and completion
					// hooks do nothing.
					@Override
					public void onRefreshNoMore() {

					}

					@Override
					public void onLoadMoreTimeout() {

					}

					@Override
					public void onLoadMoreSuccess(Object object) {

					}

					@Override
					public void onLoadMoreNoMore() {

					}

					@Override
					public void onComplete() {

					}
				});

	}
}
