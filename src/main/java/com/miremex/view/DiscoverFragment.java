/*
 * Shows the discover channel's items in a multi-column list, leaving the refresh and load-more
 * requests to BaseInfoListViewFragment and handling its RefreshSuccess and LoadMoreSuccess
 * callbacks. onActivityCreated sets the content layout, hands the list and swipe layout to the
 * base class, wires the listeners, selects channel 2 and starts the first refresh. That order is
 * needed because the base listeners and requests use the views registered in initviewid.
 */
package com.miremex.view;

import android.os.Bundle;
import android.view.View;

import com.miremex.R;
import com.miremex.base.common.BaseInfoListViewFragment;
import com.miremex.adapter.DiscoverAdapter;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.widget.MyMultiColumnListView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.library.widget.PLA_AdapterView;
import com.miremex.common.util.UIHelper;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class DiscoverFragment extends BaseInfoListViewFragment {
	
	private MyMultiColumnListView mlistview;
	private MySwipeRefreshLayout swipeLayout;
	private final String TAG="DiscoverFragment";
	private DiscoverAdapter adapter;
	private View contentView;
	
	public ArrayList<InfoListModel> infolist;
	public ArrayList<InfoListModel> tempinfolist;
	
	@Override
	public void RefreshSuccess(Object o) {
		super.RefreshSuccess(o);
		if(o!=null&&getActivity()!=null){
			tempinfolist=(ArrayList<InfoListModel>) o;
			infolist=tempinfolist;
			adapter=new DiscoverAdapter(getActivity(), infolist);
			mlistview.setAdapter(adapter);
			if(infolist.size()<pagesize){
				mlistview.onLoadingNoMore();
			}else{
				LoadMoreComplete();
			}
		}
	}
	
	@Override
	public void LoadMoreSuccess(Object o) {
		super.LoadMoreSuccess(o);
		if(o!=null){
			tempinfolist=(ArrayList<InfoListModel>) o;
			infolist.addAll(tempinfolist);
			if(infolist!=null&&infolist.size()>1000){
				// drop the oldest page to keep the list bounded
				int i=0;
				while (i<pagesize) {
					infolist.remove(0);
					i++;
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		TCAgent.onPageEnd(getActivity(), TAG);
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onResume() {
		super.onResume();
		TCAgent.onPageStart(getActivity(), TAG);
		MobclickAgent.onPageStart(TAG);
		if(config!=null){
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
		// setContentLayout returns the inflated view that initviewid searches.
		contentView=setContentLayout(R.layout.part_discoverfragment);
		initviewid();
		setlistener();
		setChanelID(2);
		Refresh();
	}
	
	public void initviewid(){
		swipeLayout=(MySwipeRefreshLayout) contentView.findViewById(R.id.swiperefreshlayout_discover);
		swipeLayout.setColorScheme(R.color.barcolor, R.color.yellowcolor, R.color.transorangecolor,
		                R.color.orangecolor);
		mlistview=(MyMultiColumnListView) contentView.findViewById(R.id.listview_discover);
		// The base class uses these views for its refresh and load-more handling.
		setMyMultiColumnlistView(mlistview);
		setMySwipeRefreshLayout(swipeLayout);
	}
	
	public void setlistener(){
		super.setListener();
		mlistview.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(PLA_AdapterView<?> parent, View view,
					int position, long id) {
				
				// A position equal to the item count is the footer slot, so it is ignored along
				// with the footer view.
				if (view != mlistview.getFootView()&&position!=infolist.size()){
					if(infolist != null && infolist.size() > 0){
						String infoUrl = infolist.get(position).getInfoUrl();
						String infotitle = infolist.get(position).getInfoTitle();
						UIHelper.gotoView(infoUrl,infotitle, getActivity());
					}else{
						UIHelper.ToastMessage(getActivity(), "网络不给力,请刷新重试");
					}
				}
			}
		});
	}
}
