/*
 * Shows a paged list of info items for one channel and one menu filter, both read from the
 * launching intent's extras. onCreate builds the image options, then init finds the views,
 * setlistener wires pull-to-refresh, load-more, item clicks and back-to-top, and setvalue picks
 * the channel and filter and starts the first refresh. Every request goes through appDataHelper
 * with the shared handler, whose message codes 70 to 75 replace or extend infolist and drive the
 * spinner, the tips text and the network error panel. The filter fields and the page counter index
 * are shared by refresh, onLoading and the handler.
 */
package com.miremex.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.adapter.HaitaoAdapter;
import com.miremex.library.AnimateFirstDisplayListener;
import com.miremex.library.AppDataHelper;
import com.miremex.library.ConfigUtil;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.common.util.UIHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CommonListActivity extends BackBnBaseActivity implements MyListView.OnPositionChangedListener{
	public AppDataHelper appDataHelper;
	private HaitaoAdapter adapter;
	private MyListView listview;
	private MySwipeRefreshLayout swipeLayout;
	public ArrayList<InfoListModel> infolist;
	public ArrayList<InfoListModel> tempinfolist;
	public ConfigUtil config;
	private TextView tips;
	private ImageView backtopbn;
	private LinearLayout neterror;
	/**
	 * Toast text shown when code 75 reports that no further page exists.
	 */
	private final String loadnomore="已加载全部信息";

	/**
	 * infoType, homeshow and istop are set by setChanelID and sent with every refresh and
	 * load-more request; the defaults match channel 2.
	 */
	public int infoType=2;
	public String infonation="0";
	public int homeshow=0,istop=1;
	/**
	 * After refreshView at most one of these URLs, or infonation, carries the menu URL, chosen by
	 * the menu type.
	 */
	public String CatUrl="",BrightUrl="",MallUrl="",TagUrl="";
	/**
	 * index is the 1-based page number: refresh resets it to 1, onLoading pre-increments it and
	 * code 74 steps it back.
	 */
	public int index=1,pagesize=20;
	public DisplayImageOptions options;
	public AnimateFirstDisplayListener animateListener;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.main_haitao);
		appDataHelper=AppDataHelper.getAppDataHelper(getApplicationContext());
		config=appDataHelper.getConfigUtil();
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.color.white).showImageForEmptyUri(R.color.white).showImageOnFail(R.color.white).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		animateListener=new AnimateFirstDisplayListener();
		// Order matters: setlistener attaches to views found by init, and setvalue must come last
		// because it starts a refresh that uses swipeLayout and tips.
		init();
		setlistener();
		setvalue();
	}
	
	public void init(){
		listview=(MyListView) findViewById(R.id.listview_commonlist);
		swipeLayout=(MySwipeRefreshLayout) findViewById(R.id.swiperefreshlayout_commonlist);
		swipeLayout.setColorScheme(R.color.barcolor, R.color.yellowcolor, R.color.transorangecolor,
		                R.color.orangecolor);
		backtopbn=(ImageView) findViewById(R.id.backtop_commonlist);
		listview.setBacktopbn(backtopbn);
		tips=(TextView) findViewById(R.id.hai_tips_commonlist);
		neterror=(LinearLayout) findViewById(R.id.neterror_layout_commonlist);
	}
	
	public void setvalue(){
		Bundle b=getIntent().getExtras();
		// Missing extras default to 0, which selects channel 0 and a menu type that sets no
		// filter.
		int ChanelID=b.getInt("ChanelID", 0);
		int MenuType=b.getInt("MenuType", 0);
		String MenuUrl=b.getString("MenuUrl");
		setChanelID(ChanelID);
		refreshView(MenuUrl, MenuType);
	}
	
	/**
	 * Clears every filter, then stores url in the one chosen by type, e.g. type 3 with "x" leaves
	 * only MallUrl="x"; any type outside 1 to 5 refreshes with no filter and infonation "0".
	 */
	public void refreshView(String url,int type){
		CatUrl="";
		BrightUrl="";
		infonation="0";
		MallUrl="";
		TagUrl="";
		switch (type) {
			case 1:
				CatUrl=url;
				break;
			case 2:
				BrightUrl=url;
				break;
			case 3:
				MallUrl=url;
				break;
			case 4:
				infonation=url;
				break;
			case 5:
				TagUrl=url;
				break;
			default:
				break;
		}
		refresh();		
	}
	
	
	public void setlistener(){
		neterror.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the error panel retries the whole first page.
				refresh();
				neterror.setVisibility(View.GONE);
			}
		});
		
		listview.setOnPositionChangedListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The footer (loading row) is not an item and is ignored.
				if(arg1!=listview.getFootView()){
					String infoUrl;
					// With no items loaded, a tap only shows a toast and marks a timeout retry in
					// config.
					if(infolist!=null&&infolist.size()>0){
						infoUrl=infolist.get(position).getInfoUrl();
						String infotitle=infolist.get(position).getInfoTitle();
						UIHelper.gotoView(infoUrl, infotitle, CommonListActivity.this);
						config.setHaiTimeoutRetry(false);
					}else{
						UIHelper.ToastMessage(getApplicationContext(), "网络不给力,请刷新重试");
						config.setHaiTimeoutRetry(true);
					}
				}
			}
		});
		
		listview.setOnLoadingListener(new MyListView.OnLoadingListener() {
			
			@Override
			public void onLoading(MyListView myListViewhai) {
				// The page is advanced before the request, e.g. after a refresh this asks for page
				// 2; if it fails, code 74 rolls index back so the next attempt asks for page 2
				// again.
				appDataHelper.getLoadMoreInfoListData(++index, pagesize, infoType, homeshow, istop, CatUrl, BrightUrl, "", MallUrl, TagUrl, infonation, handler);		
			}
		});
		
		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
			    refresh();
			}
		});
		
		backtopbn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listview.setSelection(0);
			}
		});
	}
	/**
	 * Puts the visible item's time in the scroll bar panel, with the space turned into a newline
	 * so date and time stack; positions past the end of the list are ignored.
	 */
	@Override
	public void onPositionChanged(MyListView listView, int position, View scrollBarPanel) {
        if (position < infolist.size()) {
            ((TextView) scrollBarPanel).setText(infolist.get(position).getInfoTime().replace(" ", "\n"));
        }
    }

	/**
	 * Always resets infonation to "0" and istop to 1; IDs 0, 1 and 2 set the title, infoType and
	 * homeshow, and any other ID keeps the previous infoType and homeshow.
	 */
	public void setChanelID(int ID){
		infonation="0";
		istop=1;
		switch (ID) {
			case 0:
				setTitle("优惠频道");
				infoType=0;
				homeshow=1;
				break;
			case 1:
				setTitle("海淘频道");
				infoType=5;
				homeshow=0;
				break;
			case 2:
				setTitle("发现频道");
				infoType=2;
				homeshow=0;
				break;
			default:
				break;
		}
	}
	
	/**
	 * Receives every data reply. Each message first ends the list's loading state. Codes 70, 71
	 * and 72 also stop the refresh spinner.
	 */
	private Handler handler=new Handler(){
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			listview.onLoadingComplete();
			switch (msg.what) {
				// list refreshed
				case 70:
					// A refresh replaces the whole list and builds a new adapter instead of
					// updating the old one.
					tempinfolist=(ArrayList<InfoListModel>) msg.obj;
					infolist=tempinfolist;
					if(infolist!=null){
						neterror.setVisibility(View.GONE);
						adapter=new HaitaoAdapter(getApplicationContext(),infolist);
						listview.setAdapter(adapter);
						listview.setVisibility(View.VISIBLE);
						config.setHaiShouldRefresh(false);
						config.setRecTimeoutRetry(false);
						if(listview.getScrollBarPanel()!=null){
							((TextView)listview.getScrollBarPanel()).setText(infolist.get(0).getInfoTime().replace(" ", "\n"));
						}
					}else{
						listview.setVisibility(View.GONE);
						tips.setVisibility(View.VISIBLE);
					}
					swipeLayout.setRefreshing(false);
					break;
				// refresh failed
				case 71:
					UIHelper.ToastMessage(getApplicationContext(), "貌似网络不给力");
					swipeLayout.setRefreshing(false);
					// The error panel is shown only when nothing is loaded, so rows already on
					// screen stay visible after a failed refresh.
					if(infolist==null||infolist.size()<1)
						neterror.setVisibility(View.VISIBLE);
					config.setRecTimeoutRetry(true);
					break;
				// next page loaded
				case 73:
					tempinfolist=(ArrayList<InfoListModel>) msg.obj;
					// With pagesize 20, a list that grows to 1010 items loses its first 20 and
					// keeps 990.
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
					break;
				// loading the next page failed
				case 74:
					UIHelper.ToastMessage(getApplicationContext(), "貌似网络不给力");
					// Undoes the pre-increment in onLoading so the failed page is requested again.
					index--;
					break;
				// no more pages
				case 75:
					UIHelper.ToastMessage(getApplicationContext(), loadnomore);
					// Tells the list to stop offering further loads.
					listview.onLoadingNoMore();
					break;
				// no items at all
				case 72:
					listview.setVisibility(View.GONE);
					tips.setVisibility(View.VISIBLE);
					swipeLayout.setRefreshing(false);
					break;
				default:
					break;
			}
		};
	};

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this); 
		MobclickAgent.onResume(this);
		// Image loading is paused in onPause and resumed here, so no images load while the
		// activity is hidden.
		ImageLoader.getInstance().resume();	
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		MobclickAgent.onPause(this);
		ImageLoader.getInstance().pause();	
	}
	
	private void refresh(){
		// The spinner stays on until code 70, 71 or 72 arrives.
		swipeLayout.setRefreshing(true);
		tips.setVisibility(View.GONE);
		index=1;
		listview.onLoadingComplete();
		// The reply arrives later on handler as code 70, 71 or 72.
		appDataHelper.getRefreshInfoListData(index,pagesize,infoType,homeshow, istop, CatUrl, BrightUrl, "", MallUrl, TagUrl, infonation, handler);
		config.setHaiTimeoutRetry(false);
	}
}
