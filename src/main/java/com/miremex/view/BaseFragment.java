/*
 * Base list fragment that holds the query settings and list state its subclasses share, with empty
 * refresh and load-more hooks for them to fill in. onActivityCreated links it to the host
 * activity. setChanelID resets the country and top flags and picks infoType and homeshow for a
 * channel number.
 */
package com.miremex.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.miremex.common.MainActivity;
import com.miremex.library.AppDataHelper;
import com.miremex.library.ConfigUtil;
import com.miremex.library.Interface.InfoListViewInterface;
import com.miremex.library.model.InfoListModel;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

public class BaseFragment extends Fragment implements InfoListViewInterface{
	public int infoType=2;
	public String infonation="0";//国家ID
	public int homeshow=0;//主页显示
	public int istop=1;//是否热门推荐
	public String  CatUrl="";//品类URL
	public String BrightUrl="";//品牌url
	public String MallUrl="";//商城URl
	public String TagUrl="";//标签URl 
	public AppDataHelper appDataHelper;
	public MainActivity main;
	public int index=1;
	public int pagesize=20;
	public ArrayList<InfoListModel> infolist;
	public ArrayList<InfoListModel> tempinfolist;
	public ConfigUtil config;
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Only a MainActivity host sets main and config; under another activity both stay null,
		// and getBitmapUtils then throws on main.
		if (getActivity() instanceof MainActivity) {
			main = (MainActivity) getActivity();
			config=main.getConfigUtil();
		}
		// The helper is fetched for any host activity, unlike main and config.
		appDataHelper=AppDataHelper.getAppDataHelper(getActivity());
	}

	/**
	 * 取得BitmapUtils对象
	 */
	public BitmapUtils getBitmapUtils() {
		return main.getBitmapUtils();
	}

	public void initViewID() {

	}

	public void Refresh() {

	}

	public void RefreshQuan(){

	}

	public void LoadMoreQuan(){

	}

	public void RefreshSuccess(Object object) {

	}

	public void RefreshTimeout() {

	}

	public void RefreshNoData() {

	}

	public void RefreshComplete() {

	}

	public void LoadMoreSuccess(Object object) {

	}

	public void LoadMoreTimeout() {

	}

	public void LoadMoreNoData() {

	}

	public void LoadMoreComplete() {

	}

	public void LoadMore() {

	}

	public void initData() {

	}

	public void setListener() {

	}

	/**
	 * Channel 0 gives infoType 0 with homeshow 1, channel 1 gives 5 with 0, and channel 2 gives 2
	 * with 0. Any other ID keeps the current infoType and homeshow but still resets infonation to
	 * "0" and istop to 1. The field defaults match channel 2.
	 */
	public void setChanelID(int ID){
		infonation="0";
		istop=1;
		switch (ID) {
			case 0:
				infoType=0;
				homeshow=1;
				break;
			case 1:
				infoType=5;
				homeshow=0;
				break;
			case 2:
				infoType=2;
				homeshow=0;
				break;

			default:
				break;
		}
	}


}
