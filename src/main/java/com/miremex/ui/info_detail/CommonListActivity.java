/*
 * Shows a pull-to-refresh list of info items with a back-to-top button, an empty-result tip and a
 * network-error panel. onCreate binds the views, wires the listeners, then reads the intent extras
 * to pick a channel and store one request URL before calling refresh. Results arrive as Handler
 * messages: 70 replaces the whole list and builds a new adapter, 73 appends a page to it, and the
 * others report failure, an empty result or the end of data. infolist, adapter and the config
 * retry flags are shared between the listeners and the handler.
 */
package com.miremex.ui.info_detail;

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
import com.miremex.base.common.BackBnBaseActivity;
import com.miremex.library.ConfigUtil;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.library.AppDataHelper;
import com.miremex.common.util.UIHelper;

import java.util.ArrayList;

/***
 * 
 * ***本页使用布局main_haitao,特别注意listview的id为:listview_commonlist 
 * 使用说明: 
 * 1)setChanelID,例:setChanelID(0),参数从0,1,2三个数中选一个任意数,用于设置标题,请求类型等 
 * 2)setvalue()从Intent读取ChanelID以及需要请求的url及类型,分别对应:MenuType以及MenuUrl,值 
 * 3)MenuType对应:1:CatUrl,2:BrightUrl,3:MallUrl,4:infonation,5:TagUrl.
 * 
 */
public class CommonListActivity extends BackBnBaseActivity {
	private MyListView listview;
	private ImageView backtopbn;
	private MySwipeRefreshLayout swipeLayout;
	private TextView tips;
	private LinearLayout neterror;
	public ConfigUtil config;
	public AppDataHelper appDataHelper;
	private HaitaoAdapter adapter;
	public ArrayList<InfoListModel> infolist;
	public ArrayList<InfoListModel> tempinfolist;
	/**
	 * Toast text for message 75, when no more pages exist.
	 */
	private final String loadnomore = "已加载全部信息";

	/**
	 * setChanelID sets infoType and homeshow for each channel and resets istop to 1.
	 */
	public int infoType = 2, homeshow = 0, istop = 1;
	public String infonation = "0";
	public String CatUrl = "", BrightUrl = "", MallUrl = "", TagUrl = "";
	/**
	 * refresh resets index to 1; pagesize is also how many items are dropped from the front once
	 * the list passes 1000.
	 */
	public int index = 1, pagesize = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.main_haitao);
		appDataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());
		config = appDataHelper.getConfigUtil();
		// init must run before setlistener and setvalue, because both use the views it finds.
		init();
		setlistener();
		setvalue();
	}

	public void init() {
		listview = (MyListView) findViewById(R.id.listview_commonlist);
		swipeLayout = (MySwipeRefreshLayout) this
				.findViewById(R.id.swiperefreshlayout_commonlist);
		backtopbn = (ImageView) findViewById(R.id.backtop_commonlist);
		listview.setBacktopbn(backtopbn);
		tips = (TextView) findViewById(R.id.hai_tips_commonlist);
		neterror = (LinearLayout) findViewById(R.id.neterror_layout_commonlist);
	}

	public void setvalue() {
		Bundle b = this.getIntent().getExtras();
		// Both ints default to 0 when the extra is absent, so a missing MenuType leaves every URL
		// field cleared.
		int ChanelID = b.getInt("ChanelID", 0);
		int MenuType = b.getInt("MenuType", 0);// 1:CatUrl,2:BrightUrl,3:MallUrl,4:infonation,5:TagUrl
		String MenuUrl = b.getString("MenuUrl");
		setChanelID(ChanelID);
		refreshView(MenuUrl, MenuType);
	}

	/**
	 * All five fields are cleared first, so at most one of them holds the URL. For example, type 3
	 * with "x" gives MallUrl "x", the other URLs empty and infonation "0".
	 */
	public void refreshView(String url, int type) {
		CatUrl = "";
		BrightUrl = "";
		infonation = "0";
		MallUrl = "";
		TagUrl = "";
		switch (type) {
		case 1:
			CatUrl = url;
			break;
		case 2:
			BrightUrl = url;
			break;
		case 3:
			MallUrl = url;
			break;
		case 4:
			infonation = url;
			break;
		case 5:
			TagUrl = url;
			break;

		default:
			break;
		}
		refresh();
	}

	public void setlistener() {
		neterror.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				refresh();
				neterror.setVisibility(View.GONE);
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Taps on the footer row are ignored.
				if (arg1 != listview.getFootView()) {

					if (infolist != null && infolist.size() > 0) {
						// position is used directly as an index into infolist.
						String infoUrl = infolist.get(position).getInfoUrl();
						String infotitle = infolist.get(position)
								.getInfoTitle();
						UIHelper.gotoView(infoUrl, infotitle,
								CommonListActivity.this);
						config.setHaiTimeoutRetry(false);
					} else {
						UIHelper.ToastMessage(getApplicationContext(),
								"网络不给力,请刷新重试");
						config.setHaiTimeoutRetry(true);
					}
				}
			}

		});

		listview.setOnLoadingListener(new MyListView.OnLoadingListener() {

			@Override
			public void onLoading(MyListView myListViewhai) {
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
	 * An ID outside 0 to 2 only resets infonation and istop, and keeps the previous title,
	 * infoType and homeshow.
	 */
	public void setChanelID(int ID) {
		infonation = "0";
		istop = 1;
		switch (ID) {
		case 0:// 优惠
			setTitle("优惠频道");
			infoType = 0;
			homeshow = 1;
			break;
		case 1:// 海淘
			setTitle("海淘频道");
			infoType = 5;
			homeshow = 0;
			break;
		case 2:// 发现
			setTitle("发现频道");
			infoType = 2;
			homeshow = 0;
			break;
		}
	}

	/**
	 * Shows the spinner, hides the tip and resets paging to the first page and the footer's
	 * loading state.
	 */
	private void refresh() {
		swipeLayout.setRefreshing(true);
		tips.setVisibility(View.GONE);
		index = 1;
		listview.onLoadingComplete();
		config.setHaiTimeoutRetry(false);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every message first ends the footer's loading state.
			listview.onLoadingComplete();
			switch (msg.what) {
			case 70:// 下拉成功

				// A null payload only stops the spinner and leaves the current list and views as
				// they are.
				tempinfolist = (ArrayList<InfoListModel>) msg.obj;
				infolist = tempinfolist;

				if (infolist != null) {
					neterror.setVisibility(View.GONE);
					adapter = new HaitaoAdapter(getApplicationContext(),
							infolist);
					listview.setAdapter(adapter);

					listview.setVisibility(View.VISIBLE);
					config.setHaiShouldRefresh(false);
					config.setRecTimeoutRetry(false);
					listview.setVisibility(View.VISIBLE);
					tips.setVisibility(View.GONE);
				}
				swipeLayout.setRefreshing(false);
				break;
			case 71:
				UIHelper.ToastMessage(getApplicationContext(), "貌似网络不给力");
				swipeLayout.setRefreshing(false);
				// The error panel appears only when there is nothing already on screen.
				if (infolist == null || infolist.size() < 1) {
					neterror.setVisibility(View.VISIBLE);
				}
				config.setRecTimeoutRetry(true);
				break;
			case 72:
				listview.setVisibility(View.GONE);
				tips.setVisibility(View.VISIBLE);
				swipeLayout.setRefreshing(false);
				break;

			case 73:// 上拉成功
				tempinfolist = (ArrayList<InfoListModel>) msg.obj;
				// This relies on infolist and adapter having been set by an earlier message 70.
				infolist.addAll(tempinfolist);

				// Trims the oldest page. For example, 1010 items become 990 after removing 20 from
				// the front.
				if (infolist != null && infolist.size() > 1000) {
					for (int i = 0; i < pagesize; i++) {
						infolist.remove(0);
					}
				}

				adapter.notifyDataSetChanged();
				break;
			case 74:
				UIHelper.ToastMessage(getApplicationContext(), "貌似网络不给力");
				break;
			case 75:
				UIHelper.ToastMessage(getApplicationContext(), loadnomore);
				// Switches the footer to its no-more state after the toast.
				listview.onLoadingNoMore();
				break;
			}
		}
	};

}
