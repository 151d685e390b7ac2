/*
 * Shows one channel's coupon list by overriding the base info-list fragment's RefreshSuccess and
 * LoadMoreSuccess callbacks. onActivityCreated sets the layout, binds the views, hands them to the
 * base class, selects channel 3 and starts the first Refresh. A refresh replaces infolist and the
 * adapter, while a load-more appends to that same infolist and trims it, so a refresh must land
 * before any load-more. Tapping a row opens QuanDetailActivity with that item's gift ID.
 */
package com.miremex.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.miremex.R;
import com.miremex.base.common.BaseInfoListViewFragment;
import com.miremex.adapter.QuanAdapter;
import com.miremex.library.model.QuanModel;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.common.util.UIHelper;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class QuanFragment extends BaseInfoListViewFragment{
	private final String TAG = "QuanFragment";
	private View contentView;
	private MySwipeRefreshLayout swipeLayout;
	private MyListView listview;
	private ArrayList<QuanModel> infolist;
	private ArrayList<QuanModel> tempinfolist;
	private QuanAdapter adapter;
	
	public QuanFragment() {
	}



	@Override
	public void RefreshSuccess(Object responseobj) {
		
		super.RefreshSuccess(responseobj);
		
		// The activity check skips all work while the fragment is detached, since the adapter
		// needs the activity as its context.
		if(responseobj!=null&&getActivity()!=null){
			tempinfolist = (ArrayList<QuanModel>)responseobj;
			infolist = tempinfolist;
			adapter = new QuanAdapter(getActivity(), infolist, getBitmapUtils());
			listview.setAdapter(adapter);
			// A short first page means there are no further pages: for example, 12 items against a
			// page size of 20 shows the no-more footer instead of enabling load-more.
			if(infolist.size()<pagesize){
				listview.onLoadingNoMore();
			}else{
				LoadMoreComplete();
			}
		}
	}
	
	@Override
	public void LoadMoreSuccess(Object responseobj) {
		
		super.LoadMoreSuccess(responseobj);
		
		// Relies on infolist and adapter from an earlier RefreshSuccess: the new page is appended
		// and the existing adapter is notified rather than replaced.
		if(responseobj!=null){
			tempinfolist = (ArrayList<QuanModel>)responseobj;
			infolist.addAll(tempinfolist);
			
			// 列表过长时移除最前面一页
			if(infolist!=null&&infolist.size()>1000){
				for(int index = 0;index<pagesize;index++){
					infolist.remove(0);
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
		// Order matters here: contentView must exist before initviewid looks up views, and
		// setlistener needs listview, so both run before the first Refresh.
		contentView = setContentLayout(R.layout.part_quanfragment);
		
		
		initviewid();
		setlistener();
		
		setChanelID(3);
		
		Refresh();
		
	}

	
	public void initviewid(){
		swipeLayout = (MySwipeRefreshLayout)contentView.findViewById(R.id.swiperefreshlayout_quan);
    	swipeLayout.setColorScheme(R.color.barcolor, R.color.yellowcolor, R.color.transorangecolor, R.color.orangecolor);
    	listview = (MyListView)contentView.findViewById(R.id.listview_quan);
    	setMylistView(listview);
    	setMySwipeRefreshLayout(swipeLayout);
	}
	
	public void setlistener(){
		super.setListener();
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The footer row sits at position infolist.size(), one past the last item, so it
				// is excluded before the list is indexed.
				if(view != listview.getFootView() && position!= infolist.size()){
					if(infolist != null && infolist.size()>0){
						Intent i = new Intent(getActivity(),QuanDetailActivity.class);
						Bundle b = new Bundle();
						b.putString("giftID", infolist.get(position).getGiftID());
						i.putExtras(b);
						startActivity(i);
					}else{
						UIHelper.ToastMessage(getActivity(), "网络不给力,请刷新重试");
					}
				}
			}
		});
	}
	

}
