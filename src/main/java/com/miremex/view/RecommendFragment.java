/*
 * Shows a swipe-refreshable, paged list of info items, with an optional promotion header at the
 * top of the list. onActivityCreated inflates the layout, creates the backing list, wires the
 * views and click listener, selects channel 0 and calls Refresh. Refresh results replace the list
 * contents and rebuild the adapter, while load-more results append to the list and trim it. The
 * header is shown only when the three link fields are empty and infonation is "0". Adding or
 * removing the header also updates the ignored-view lists and starts or stops the promotion
 * helper.
 */
package com.miremex.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RelativeLayout;

import com.miremex.R;
import com.miremex.base.common.BaseInfoListViewFragment;
import com.miremex.adapter.HaitaoAdapter;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.util.PromotionViewUtil;
import com.miremex.common.util.UIHelper;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecommendFragment extends BaseInfoListViewFragment {


	 private final String TAG="RecommendFragment";
	private  PromotionViewUtil promotionVIewUtil; 
	private RelativeLayout headview;//集团促销头部
	private View contentView ;
	private  HaitaoAdapter adapter ;
	private MyListView listview;

	public  List<InfoListModel> tempinfolist;
	public List<InfoListModel> infolist;
	private boolean ishadsetadapter=false;
	private MySwipeRefreshLayout swipeLayout;// 刷新功能
	private Handler handler=new Handler();
	@Override
	public void RefreshSuccess(Object data) {
		super.RefreshSuccess(data);
		if(data!=null&&getActivity()!=null){
			// The callback data must be an ArrayList of InfoListModel, or this cast throws.
			tempinfolist=(ArrayList<InfoListModel>)data;
			infolist.clear();
			infolist.addAll(tempinfolist);
			
				adapter = new HaitaoAdapter(getActivity(), infolist);
				listview.setAdapter(adapter);
			
			// A page shorter than pagesize means the server has nothing more; e.g. with pagesize
			// 20, a refresh returning 12 items shows the no-more footer.
			if (infolist.size() < pagesize) {
				listview.onLoadingNoMore();//没有数据时
			} else {
				LoadMoreComplete();
			}
		
	     if(IsshouldShowPromotion()){//显示集团促销头部
	    	 addHeadView();
	    	
	     }else{
	    	 // ishadsetadapter is false on the first refresh, so the header is only removed on
	    	 // later refreshes.
	    	 if(ishadsetadapter)
	     removeHeadView();
	     }
	     // A header count above zero means the promotion header is attached, so its helper is
	     // started.
	     if (listview.getHeaderViewsCount() > 0
					) {
	     promotionVIewUtil.start();
		 }
				ishadsetadapter=true;
			
		}
		
		
	}

	@Override
	public void LoadMoreSuccess(Object data) {
		super.LoadMoreSuccess(data);
		//增加数据
		if(data!=null){
			tempinfolist=(ArrayList<InfoListModel>)data;
			infolist.addAll(tempinfolist);
			// Once the list grows past 1000 items, the oldest pagesize items are dropped; e.g.
			// with pagesize 20, 1010 items become 990.
			if (infolist != null && infolist.size() > 1000) {//控制总更新个数过多,自动删除前面的内容
				for (int i = 0; i < pagesize; i++) {
					infolist.remove(0);
				}
			}
			// The adapter wraps infolist itself, so a notify is enough and no new adapter is
			// needed.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void Refresh() {
		super.Refresh();
		if(IsshouldShowPromotion()){//显示集团促销头部
			// Promotion data is reloaded before the header is attached.
			promotionVIewUtil.initPromotionData();
			addHeadView();
		}else{
		removeHeadView();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Both analytics page-end calls use the same page name as the page-start calls in
		// onResume.
		TCAgent.onPageEnd(getActivity(), "RecommendFragment");
		
		MobclickAgent.onPageEnd("RecommendFragment");
		promotionVIewUtil.OnPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		TCAgent.onPageStart(getActivity(), "RecommendFragment");
		MobclickAgent.onPageStart("RecommendFragment");
		
	// The promotion helper is resumed only while its header is in the list.
	if (listview.getHeaderViewsCount() > 0
				) {
			promotionVIewUtil.OnResume();
		}
		
		if (config != null) {
            config.getHaiTimeoutRetry();
		}
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		contentView = setContentLayout(R.layout.part_haitaofragment);
	
		// Refresh and load-more callbacks and the click handler all share this synchronized list.
		infolist =  Collections.synchronizedList(new ArrayList<InfoListModel>());
		initviewid();
		setlistener();
	//设置频道类型
		setChanelID(0);
		Refresh();
		// Refresh may already have added the header; the header-count check in addHeadView keeps
		// it from being added twice.
		if(IsshouldShowPromotion())
		addHeadView();
	}

	public void initviewid() {
		promotionVIewUtil=new PromotionViewUtil(getActivity(), handler, listview);
		headview =promotionVIewUtil.getPromotionView();
		swipeLayout = (MySwipeRefreshLayout)contentView
				.findViewById(R.id.swiperefreshlayout_haitao);
		swipeLayout.setColorScheme(R.color.barcolor, R.color.yellowcolor,
				R.color.transorangecolor, R.color.orangecolor);
		
		promotionVIewUtil.setSwipeLayout(swipeLayout);
		listview = (MyListView) contentView
				.findViewById(R.id.listview_haitao);
	
		// Hands the list and swipe layout to the base class for its refresh and load-more
		// handling.
		setMylistView(listview);
		setMySwipeRefreshLayout(swipeLayout);
		
		
	}

	public void setlistener() {
		super.setListener();
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (view == listview.getFootView()) {
					return;
				} else {
				
					// When a header is present, list positions are shifted by one: position 0 is
					// the header and position 3 maps to infolist index 2.
					if (listview.getHeaderViewsCount() >= 1) {
						if (position == 0) {// 头部点击没反应
							return;
						} else {
							position = position - 1;
						}

					}
					// A position equal to the list size lies past the data and is ignored.
					if (position == infolist.size()) {
						return;
					}
					if (infolist != null && infolist.size() > 0) {
						String infoUrl = infolist.get(position).getInfoUrl();
						String infotitle = infolist.get(position).getInfoTitle();
						UIHelper.gotoView(infoUrl, infotitle,
								getActivity());
					} else {
						UIHelper.ToastMessage(getActivity(), "网络不给力,请刷新重试");

					}
				}
			}
		});
		
	}

	/**
	 * 分类、品牌、商城链接都为空且infonation为"0"时显示促销头部
	 */
	private boolean IsshouldShowPromotion() {
		// The literals are the receivers of equals, so a null field simply yields false.
		return "".equals(CatUrl)&&"".equals(BrightUrl)&&"".equals(MallUrl)&&"0".equals(infonation);
	
	}
	
	public void addHeadView() {
		if (headview == null) {
			return;
		}
		// The header is added only when none is present and the SDK version is above 10.
		if (listview.getHeaderViewsCount() < 1 && UIHelper.getAndroidSDKVersion() > 10) {
			promotionVIewUtil.start();
			
			((SlidingFragmentActivity) getActivity()).getSlidingMenu().addIgnoredView(headview);
			listview.addHeaderView(headview);
			swipeLayout.addIgnoredView(headview);
			listview.addIgnoredView(headview);

		}
	}
	

	/**
	 * 删除headview
	 */
	public void removeHeadView() {
		if (headview == null) {
			return;
		}
		if (listview.getHeaderViewsCount() >= 1) {
			// The helper is stopped before the header is detached and its ignore entries are
			// dropped.
			promotionVIewUtil.stop();
			listview.removeHeaderView(headview);
			swipeLayout.removeIgnoredView(headview);
			listview.removeIgnoredView(headview);
		}
	}
	

}
