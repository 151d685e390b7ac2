/*
 * Base activity that loads a paged info list through GetInfoListWithHomeshowAndIstop_exceptMallUrl
 * and turns the handler's messages into AsyncNetCallback hook calls. Refresh sends the public
 * filter fields, page index 1 and the handler. The handler then calls a success, timeout or
 * no-data hook together with the matching complete hook. All hooks here are empty for subclasses
 * to override, and Refresh needs onCreate to have run first, since that is where apiGetInfoList is
 * built.
 */
package com.miremex.base.e_base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.miremex.library.ConfigUtil;
import com.miremex.common.MainActivity;
import com.miremex.library.AppDataHelper;
import com.miremex.util.net_data.GetInfoListWithHomeshowAndIstop_exceptMallUrl;

@SuppressLint("Registered")
public class BaseNetInfoListActivity extends BaseActivity implements AsyncNetCallback
{
	
	public int infoType = 2;
	public String infonation = "0";
	public int homeshow = 0;
	public int istop = 1;
	public String CatUrl = "";
	public String BrightUrl = "";
	public String MallUrl = "jd";
	public String TagUrl = "";
	
	public String keyWord = "";
	public String exceptMallUrl = "";
	private int giftType = 1;
	private String mallLetter = "";

	private int chanelID;
	private final int RECCHANELID = 0;
	private final int HAICHANELID = 1;
	private final int DISCHANELID = 2;
	private final int QUANCHANELID = 3;
	public AppDataHelper appDataHelper;
	public MainActivity main;
	public ConfigUtil config;
	
	/**
	 * Current page number: Refresh resets it to 1 and the load-more timeout case steps it back.
	 */
	public int index = 1;
	public int pagesize = 20;
	
	GetInfoListWithHomeshowAndIstop_exceptMallUrl apiGetInfoList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initData();
	}
	
	private void initData()
	{
		apiGetInfoList = new GetInfoListWithHomeshowAndIstop_exceptMallUrl(this);
	}
	
	@Override
	public void Refresh()
	{
		index = 1;
		
		apiGetInfoList.refresh(index, pagesize, infoType, homeshow, istop, CatUrl, BrightUrl, keyWord, MallUrl, exceptMallUrl, TagUrl, 
				infonation, handler);
	}

	@Override
	public void RefreshComplete()
	{
		
	}
	
	@Override
	public void LoadMoreComplete()
	{
	}

	// 70-72: refresh results, 73-75: load-more results
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// Success and no-data call their hook before the complete hook, while both timeout
			// cases call complete first; a subclass whose hooks depend on each other must allow
			// for this order.
			switch (msg.what)
			{
			case 70:
				onRefreshSuccess(msg.obj);
				RefreshComplete();
				break;
			case 71:
				RefreshComplete();
				RefreshTimeout();
				break;
			case 72:
				RefreshNoData();
				RefreshComplete();
				break;
			case 73:
				LoadMoreSuccess(msg.obj);
				LoadMoreComplete();
				break;
			case 74:
				// Steps the page back by one on a timeout, for example 3 becomes 2, but never
				// below 1, the page Refresh starts from.
				if(index>=2)
				{
					index--;
				}
				LoadMoreComplete();
				LoadMoreTimeout();
				break;
			case 75:
				LoadMoreComplete();
				LoadMoreNoData();
				break;
			}
		}
	};
	
	@Override
	public void LoadMore() {
	}

	@Override
	public void LoadMoreSuccess(Object content) {
	}

	@Override
	public void LoadMoreTimeout() {
		
	}

	@Override
	public void LoadMoreNoData() {
		
	}
	
	@Override
	public void onRefreshSuccess(Object content) {
	
	}

	@Override
	public void RefreshTimeout() {
	
	}

	@Override
	public void RefreshNoData() {
		
	}
}
