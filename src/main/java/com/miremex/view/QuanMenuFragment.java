/*
 * Lists coupon malls in a pinned-header menu and tells MainActivity which mall's list to show when
 * a row is tapped. The view is inflated once and kept in mView. On first creation the fragment
 * binds its views and fills the list from the JSON cached under "CouponMallListDataCache", if
 * present. Two seconds later it requests a fresh list through AppDataHelper, whose reply reaches
 * the handler, and the handler swaps in the new list or shows the retry button. A tap records the
 * selection, the menu name and the title, which getMenuName and getMainTitle expose, and then
 * calls switchFragment.
 */
package com.miremex.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miremex.common.MainActivity;
import com.miremex.R;
import com.miremex.adapter.MenuAdapter;
import com.miremex.library.ACache;
import com.miremex.library.AppDataHelper;
import com.miremex.library.DebugUtil;
import com.miremex.library.model.MenuModel;
import com.miremex.library.widget.PinnedHeaderListView;

import java.util.ArrayList;

public class QuanMenuFragment extends Fragment {
	private View mView;
	private PinnedHeaderListView listview;
	private ArrayList<MenuModel> menuList;
	private RelativeLayout search_bn;
	/**
	 * Content ID passed to MainActivity.switchContent for every mall selection.
	 */
	private final int ID = 3;
	private TextView barTitle;
	private MenuAdapter adapter;
	private int selectposition = 0;
	private String menuName ="所有商家";
	private String mainTitle ="优惠券频道";
	private AppDataHelper appDataHelper;
	private Button retrybn;

	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		
	}
	
	private void switchFragment(String mallid,int letter){
		// Nothing happens when the fragment is detached or hosted by an activity other than
		// MainActivity.
		if (getActivity() == null)return;
		
		if (getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).switchContent(ID,mallid,letter);
		}
		
	}
	
	
	private void setListener(){
		search_bn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), SearchBaseActivity.class));
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				selectposition = position;
				// 设置点击效果
				adapter.setSelected(position);
				adapter.notifyDataSetChanged();
				
				menuName = menuList.get(position).getMenuName();
				
				// A mall with an empty menu URL keeps the bare channel title; any other mall gets
				// its name appended after a middle dot.
				if(menuList.get(position).getMenuUrl().equals("")){
					mainTitle = "优惠券频道";
				}else{
					mainTitle = "优惠券频道 · "+menuName;
				}
				
				// 切换列表页面
				switchFragment(menuList.get(position).getMenuUrl(),menuList.get(position).getMenuType());
			}});
		
		retrybn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a network the tap does nothing and the button stays visible.
				if(AppDataHelper.isNetworkAvailable()){
					appDataHelper.getCouponMallListData(1, "", 0, handler);
				}
				
			}
		});
	}
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 48:
				DebugUtil.i("", "GETCOUPONMALLLISTSUCCESS");
				retrybn.setVisibility(View.GONE);
				// The list and adapter are replaced only while attached, because MenuAdapter needs
				// the activity as context and clicks read menuList.
				if(getActivity()!=null){
					menuList = (ArrayList<MenuModel>)msg.obj;
					adapter = new MenuAdapter(getActivity(), menuList);
					listview.setAdapter(adapter);
				}
				break;
			case 49:
				retrybn.setVisibility(View.VISIBLE);
				break;
			}
		}
	};
	
	
	private void initData(){
		String quanMenuFragmentCache = ACache.get(getActivity()).getAsString("CouponMallListDataCache");
		DebugUtil.i("quanMenu", quanMenuFragmentCache);
		appDataHelper = AppDataHelper.getAppDataHelper(getActivity());
		
		// A cached "[{}]" is treated like no cache, both when filling the list here and when
		// deciding to show the retry button offline.
		if(quanMenuFragmentCache != null && !"[{}]".equals(quanMenuFragmentCache)){
			
			menuList = (ArrayList<MenuModel>) JSON.parseArray(quanMenuFragmentCache, MenuModel.class);
			adapter = new MenuAdapter(getActivity(), menuList);
			listview.setAdapter(adapter);
			
		}
		if((AppDataHelper.isNetworkAvailable())){
			// The fetch is posted on the handler 2000 ms later, so the cached list, set
			// synchronously above, is already shown when the request starts.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					appDataHelper.getCouponMallListData(1, "", 0, handler);
				}
			},2000);
		}else{
			if(quanMenuFragmentCache == null||"[{}]".equals(quanMenuFragmentCache)){
				retrybn.setVisibility(View.VISIBLE);
			}
		}
		
	}
	
	
	
	private void initViewID(){
		search_bn = (RelativeLayout)mView.findViewById(R.id.search_layout_menu);
		listview = (PinnedHeaderListView)mView.findViewById(R.id.quanmenu_listview);
		barTitle = (TextView)mView.findViewById(R.id.home_left_title);
		barTitle.setText("优惠券商家");
		retrybn = (Button) mView.findViewById(R.id.retrybn_quan);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Reusing mView keeps the list, adapter and listeners across view recreation, so init runs
		// only when the view is first built.
		if (mView == null){
			mView = inflater.inflate(R.layout.main_quanmenu, container, false);
			initViewID();
			init();
		}
		return mView;
	}
	
	public void init(){
		// The null-adapter guard stops repeat calls from loading data and adding listeners again
		// once an adapter exists.
		if(adapter == null){
			initData();
			setListener();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Each resume selects one row above the last tapped one and keeps the stored position:
		// after tapping row 5, every resume selects 4.
		if(selectposition != 0){
			listview.setSelection(selectposition - 1);
		}else{
			listview.setSelection(0);
		}
	}
	
	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	public String getMenuName() {
		return menuName;
	}

	public String getMainTitle() {
		return mainTitle;
	}
}
