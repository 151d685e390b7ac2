/*
 * Shows the coupon list for one mall, identified by the "MallUrl" intent extra, with
 * pull-to-refresh and load-more paging. A header refresh calls refreshData, which asks
 * AppDataHelper for page 1, and the list's loading callback calls loadmore for the next page. Both
 * requests pass the handler, which receives the result or failure as a Message code and updates
 * infolist, the adapter, the header, and the error and tips views. pageindex is shared between the
 * requests and the handler, which rolls it back when a load-more fails. Tapping a row opens
 * QuanDetailActivity with that item's gift ID.
 */
package com.miremex.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.adapter.QuanAdapter;
import com.miremex.library.AppDataHelper;
import com.miremex.library.BitmapHelp;
import com.miremex.library.DebugUtil;
import com.miremex.library.model.QuanModel;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.PullToRefreshView;
import com.miremex.common.util.UIHelper;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class QuanListActivity extends BackBnBaseActivity{
	private final String TAG = "QuanFragment";
	private BitmapUtils bitmapUtils;
	private AppDataHelper appDataHelper;
	private PullToRefreshView pulltorefreshview;
	private MyListView listview;
	private ArrayList<QuanModel> infolist;
	private ArrayList<QuanModel> tempinfolist;
	private QuanAdapter adapter;
	private LinearLayout neterror;
	private TextView tips;
	private ImageView backtopbn;

	
	/**
	 * Holds the current page number: refreshData resets it to 1 and loadmore pre-increments it, so
	 * the first load-more after a refresh requests page 2.
	 */
	private int pageindex = 1;
	private int pagesize = 20;
	/**
	 * giftType, mallLetter and mallNation are never changed here and go unchanged into every
	 * request, with mallNation sent as its decimal string.
	 */
	private int giftType = 1;
	private String mallUrl = "";
	private String mallLetter = "";
	private int mallNation = 0;
	private final String loadnomore = "已加载全部信息";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.main_quanlist);
		setTitle("优惠券频道");
		
		appDataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());
		
		
		bitmapUtils = BitmapHelp.getBitmapUtils(getApplicationContext());
		bitmapUtils.configDefaultLoadingImage(R.color.transcolor);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.scrollerviewdefaultimage);
		// RGB_565 stores 2 bytes per pixel instead of 4, at the cost of transparency.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		
		// Listeners are registered before initData starts the header refresh that performs the
		// first load.
		initViewID();
		setListener();
		initData();
		
	}
	
	private void initViewID(){
		listview = (MyListView)findViewById(R.id.listview_quan);
		pulltorefreshview = (PullToRefreshView)findViewById(R.id.quan_pull_refresh_view);
		backtopbn = (ImageView)findViewById(R.id.backtop_quan);
		listview.setBacktopbn(backtopbn);
		
		tips = (TextView)findViewById(R.id.quan_tips_tv);
		neterror = (LinearLayout)findViewById(R.id.neterror_layout_quan);
		listview.getFootView();
	}
	
	
	private void initData(){
		mallUrl = getIntent().getExtras().getString("MallUrl");
		pulltorefreshview.headerRefreshing();
	}
	
	private void setListener(){
		backtopbn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listview.setSelection(0);
			}
		});
		
		// The error layout also acts as a retry button: tapping it restarts the header refresh and
		// hides the layout.
		neterror.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pulltorefreshview.headerRefreshing();
				neterror.setVisibility(View.GONE);
			}
		});
		
		pulltorefreshview.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				DebugUtil.i(TAG, "OnHeaderRefresh");
				refreshData();
			}
		});
		
		listview.setOnLoadingListener(new MyListView.OnLoadingListener() {
			
			@Override
			public void onLoading(MyListView myListView) {
				loadmore();
			}
		});
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Any exception here, such as a position with no matching item or a null infolist
				// before the first load, is only printed and nothing opens.
				try {
					
					Intent i = new Intent(QuanListActivity.this,QuanDetailActivity.class);
					Bundle b = new Bundle();
					b.putString("giftID", infolist.get(position).getGiftID());
					i.putExtras(b);
					startActivity(i);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
			}
		});
		
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			// 刷新成功
			case 42:
				tempinfolist = (ArrayList<QuanModel>)msg.obj;
				infolist = tempinfolist;
				if(infolist != null){
					
					neterror.setVisibility(View.GONE);
					
					// Each successful refresh builds a new adapter over the new list, which case
					// 45 later appends to and notifies.
					adapter = new QuanAdapter(getApplicationContext(), infolist, bitmapUtils);
					listview.setAdapter(adapter);

					// 设置显示列表上次刷新时间
					Date now = new Date();
					DateFormat d1 = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
					String str1 = d1.format(now);
					pulltorefreshview.onHeaderRefreshComplete("上次刷新：" + str1);
					
					tips.setVisibility(View.GONE);
					listview.setVisibility(View.VISIBLE);
					listview.onLoadingComplete();
				}
				break;
			// 刷新失败
			case 43:
				UIHelper.ToastMessage(getApplicationContext(), "貌似网络不给力");
				pulltorefreshview.onHeaderRefreshComplete();
				
				// The error layout appears only when nothing is loaded, so a failed refresh keeps
				// earlier items on screen.
				if(infolist==null||infolist.size()==0){
					neterror.setVisibility(View.VISIBLE);
				}
						
				listview.onLoadingComplete();
				break;

					
			// 加载更多成功
			case 45:
				
				tempinfolist = (ArrayList<QuanModel>)msg.obj;
				infolist.addAll(tempinfolist);
				
				// 列表过长时移除最前面一页
				if(infolist!=null&&infolist.size()>1000){
					for(int index = 0;index<pagesize;index++){
						infolist.remove(0);
					}
				}
				
				adapter.notifyDataSetChanged();
				listview.onLoadingComplete();
				break;
			case 46:
				// Undoes loadmore's increment so the next attempt asks for the same page: a failed
				// request for page 3 leaves pageindex at 2, and the retry requests page 3 again.
				pageindex--;
				UIHelper.ToastMessage(getApplicationContext(), "貌似网络不给力");
				listview.onLoadingComplete();
				break;
				
			case 47:
				UIHelper.ToastMessage(getApplicationContext(), loadnomore);
				listview.onLoadingNoMore();
				break;
				
			// Shows the tips view and stops both the header and footer loading, leaving infolist
			// unchanged.
			case 44:
				tips.setVisibility(View.VISIBLE);
				pulltorefreshview.onHeaderRefreshComplete();
				listview.onLoadingNoMore();
				break;
				
			
			}
		}
		
	};
	
	
	private void refreshData(){
		pageindex = 1;
		appDataHelper.getRefreshQuanListData(pageindex, pagesize, giftType,mallUrl,mallLetter,String.valueOf(mallNation), handler);
	}
	
	private void loadmore(){
		appDataHelper.getLoadMoreQuanListData(++pageindex, pagesize, giftType,mallUrl,mallLetter,String.valueOf(mallNation), handler);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		MobclickAgent.onResume(this);
		// Image loading pauses while the activity is in the background and resumes with it.
		ImageLoader.getInstance().resume();
	}
	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		MobclickAgent.onPause(this);
		ImageLoader.getInstance().pause();
	}
	
}
