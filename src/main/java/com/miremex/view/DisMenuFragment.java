/*
 * Shows the discover channel's menu in a list with a pinned header and, on a row click, asks
 * MainActivity to switch its content to that menu's URL and type. The menu is first built from
 * cached JSON or, failing that, from a bundled string resource, and two seconds later a fresh
 * query is sent whose reply (code 86) replaces the adapter. onCreateView inflates the layout only
 * once and keeps it in mView, and init runs its setup only while adapter is null. Each click also
 * updates menuName and mainTitle for the host to read.
 */
package com.miremex.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

public class DisMenuFragment extends Fragment {
	
	/**
	 * Channel ID passed both to switchContent and to the menu query.
	 */
	private final int ID=2;
	private AppDataHelper appDataHelper;
	private TextView barTitle;
	private PinnedHeaderListView listview;
	private RelativeLayout search_bn;
	private MenuAdapter adapter;
	private ArrayList<MenuModel> menuList;
	private int selectposition=0;
	private View mView;
	private String menuName="最新发现";
	private String mainTitle="发现频道";
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	
	/**
	 * Does nothing when the fragment is detached or its host is not MainActivity.
	 */
	private void switchFragment(String menuUrl,int menuType){
		if (getActivity() == null) {
            return;
        }

        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.switchContent(ID,menuUrl,menuType);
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
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// selectposition is kept so onResume can scroll back near this row.
				selectposition=position;
				adapter.setSelected(position);
				adapter.notifyDataSetChanged();
				int type=menuList.get(position).getMenuType();	
				menuName=menuList.get(position).getMenuName();
				// An empty menu URL keeps the plain channel title; any other appends " · " and the
				// menu name.
				if(menuList.get(position).getMenuUrl().equals("")){
					mainTitle="发现频道";
				}else{
					mainTitle="发现频道 · "+menuName;
				}
				switchFragment(menuList.get(position).getMenuUrl(), type);
			}
		});
	}
	
	private void initData(){
		// Cached data comes first so the list appears before any network reply.
		String result=ACache.get(getActivity()).getAsString("GetMenuListQuery2");
		if(result==null){
			result=getActivity().getResources().getString(R.string.discategory_data);
		}
		DebugUtil.i("DisMenu", result);
		menuList=(ArrayList<MenuModel>)JSON.parseArray(result, MenuModel.class);
		adapter=new MenuAdapter(getActivity(), menuList);
		listview.setAdapter(adapter);
		listview.setOnScrollListener(adapter);
		View HeaderView = getActivity().getLayoutInflater().inflate(R.layout.item_menu_header, listview, false);
		listview.setPinnedHeader(HeaderView);
		appDataHelper=AppDataHelper.getAppDataHelper(getActivity());
		// initData requires the host to be MainActivity, since this cast is unconditional.
		MainActivity ra=(MainActivity) getActivity();
		ra.getVersionCode();
		// The fresh menu query is delayed by 2000 ms and runs on this fragment's handler, whose
		// reply then replaces the list.
		handler.postDelayed(new Runnable() {
            public void run() {
        		appDataHelper.getMenuListQuery(ID, handler);
            }
        }, 2000);
	}
	
	@SuppressWarnings("unchecked")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// menu list loaded
			case 86:
				// The reply may arrive after the fragment is detached. In that case it is dropped, so
				// menuList keeps matching the rows the adapter shows.
				if(getActivity()!=null){
					menuList=(ArrayList<MenuModel>) msg.obj;
					adapter=new MenuAdapter(getActivity(), menuList);
					listview.setAdapter(adapter);
					listview.setOnScrollListener(adapter);
				}
				break;
			}
		};
	};
	
	private void initViewID(){
		search_bn=(RelativeLayout) mView.findViewById(R.id.search_layout_menu);
		listview=(PinnedHeaderListView) mView.findViewById(R.id.recmenu_listview);
		barTitle=(TextView) mView.findViewById(R.id.home_left_title);
		barTitle.setText("发现精选");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		// Later calls return the same view, so the list and its adapter survive view recreation.
		if (mView == null) {
        	mView = inflater.inflate(R.layout.main_recmenu, container, false);	        
	        initViewID();
        	init();
        }
        return mView;
	}
	
	public void init(){
		// The adapter check makes setup run only once, even if init is called again.
		if(adapter==null){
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
		// Shows the row above the last clicked one first, e.g. 5 gives 4. The stored position is
		// kept, so every resume shows the same row.
		if(selectposition!=0){
			listview.setSelection(selectposition - 1);
		}else{
			listview.setSelection(0);
		}
		
	}
	
	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Both getters report the last clicked menu, or the defaults before any click.
	 */
	public String getMenuName(){
		return menuName;		
	}
	
	public String getMainTitle(){
		return mainTitle;
	}
	
}
