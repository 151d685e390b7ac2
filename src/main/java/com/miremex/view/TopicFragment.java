/*
 * Shows a pull-to-refresh, paged list of info items that AppDataHelper fetches using this
 * fragment's filter fields (info type, top and home flags, nation, and one menu URL). Requests go
 * out with the fragment's Handler, and the message code that comes back decides how the list, the
 * tips text and the network-error panel change. onActivityCreated reads the arguments, finds the
 * views, wires the listeners and then calls setvalue, which starts the first refresh. A refresh
 * reloads page 1, and scrolling to the end appends the next page.
 */
package com.miremex.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.adapter.TopicAdapter;
import com.miremex.library.AppDataHelper;
import com.miremex.library.BitmapHelp;
import com.miremex.library.DateTimeUtil;
import com.miremex.library.DebugUtil;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.model.InfoListParamModel;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.PullToRefreshView;
import com.miremex.common.util.UIHelper;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class TopicFragment extends Fragment implements MyListView.OnPositionChangedListener{
	private final String TAG="TopicFragment";
	private MyListView listview;
	private LinearLayout neterror;
	private TextView tips;
	private ArrayList<InfoListModel> infolist;
	private ArrayList<InfoListModel> tempinfolist;
	private TopicAdapter adapter;
	private PullToRefreshView pulltorefreshview;
	private View foot_view;
	/**
	 * Set true after the first refresh that returns a list, so later refresh failures only toast
	 * and never show the network-error panel.
	 */
	private boolean isfirstloading=false;
	/**
	 * Page number sent with each request; a refresh resets it to 1 and each load-more moves it up
	 * by one before asking.
	 */
	private int index=1;
	private int pagesize=20;
	private int infoType=0;
	private int homeshow=1;
	private int istop=1;
	private String infonation="0";
	private final int STARTINIT=2;
	private ImageView backtopbn;
	private String CatUrl="";
	private BitmapUtils bitmapUtils;
	private String BrightUrl="";
	private AppDataHelper appDataHelper;
	private String MallUrl="";
	private String TagUrl="";
	private String Topic="";
	/**
	 * True until setvalue has run once, so only the first call starts a network refresh.
	 */
	private boolean isfirstIN=true;
	@SuppressLint("ValidFragment")
	
	public TopicFragment(){}
	/**
	 * Only menu types 1, 2, 3 and 5 store the menu URL (category, bright, mall, tag); any other
	 * type, or a null param, leaves every URL empty.
	 */
	public TopicFragment(InfoListParamModel param) {
		if(param!=null){
			infoType=param.getInfoType();
			istop=param.getIsTop();
			homeshow=param.getHomeShow();
			infonation=param.getInfoNation();
			String url=param.getMenuUrl();
			switch (param.getMenuType()) {
			case 1:
				CatUrl=url;
				break;
				
			case 2:
				BrightUrl=url;
				break;
			case 3:
			     MallUrl=url;
					break;	
			case 5:
			    TagUrl=url;
				break;		
			}
		}
	 
	}
	
	public TopicFragment(String mallurl) {
		this.MallUrl=mallurl;
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		DebugUtil.i(TAG, "onCreateView");
		View v=inflater.inflate(R.layout.main_haitao, null);
		return v;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		appDataHelper=AppDataHelper.getAppDataHelper(getActivity());
		bitmapUtils=BitmapHelp.getBitmapUtils(getActivity());
		bitmapUtils.configDefaultLoadingImage(R.color.transcolor);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.scrollerviewdefaultimage);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		Bundle bundle=getArguments();
		// Values from the arguments bundle replace the mall and category URLs set by a
		// constructor; a URL absent from the bundle keeps its current value.
		MallUrl=bundle!=null&&bundle.containsKey("mallurl")?bundle.getString("mallurl"):MallUrl;
		CatUrl=bundle!=null&&bundle.containsKey("caturl")?bundle.getString("caturl"):CatUrl;
		// init must run first, because setlistener and setvalue use the views it looks up.
		init();
		setlistener();
		setvalue();
	}
	
	public void init(){
		listview=(MyListView)getView().findViewById(R.id.listview_commonlist);
		backtopbn=(ImageView)getView().findViewById(R.id.backtop_commonlist);
		listview.setBacktopbn(backtopbn);
		tips=(TextView)getView().findViewById(R.id.hai_tips_commonlist);
		neterror=(LinearLayout)getView().findViewById(R.id.neterror_layout_commonlist);
		pulltorefreshview=(PullToRefreshView)getView().findViewById(R.id.swiperefreshlayout_commonlist);
	}
	
	/**
	 * Does nothing until init has found the refresh view.
	 */
	public void refresh(){
		if(pulltorefreshview!=null){
			pulltorefreshview.headerRefreshing();
		}
	}
	private String oldCatUrl="";
	/**
	 * CatUrl is replaced even when the method returns early; the refresh runs only when the URL
	 * differs from the last one refreshed, so a first call with "" does not refresh.
	 */
	public void refresh(String caturl){
		if(pulltorefreshview!=null){
			 CatUrl=caturl;
			if(oldCatUrl.equals(CatUrl)){
				return;
			}
			pulltorefreshview.headerRefreshing();
			oldCatUrl=CatUrl;
		}
	}
	public  void setvalue(){
		if(isfirstIN){//首次进入时触发刷新
			pulltorefreshview.headerRefreshing();
			isfirstIN=false;
		}else{
			// On later calls the list already loaded is shown again without a new request.
			if(infolist!=null){
				neterror.setVisibility(View.GONE);
				adapter=new TopicAdapter(getActivity(), infolist, bitmapUtils);
				listview.setAdapter(adapter);
				pulltorefreshview.onHeaderRefreshComplete("上次刷新："+DateTimeUtil.getNowDateAndTime());
				listview.setVisibility(View.VISIBLE);
			}
		}
	}
	public void setlistener(){
		neterror.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pulltorefreshview.headerRefreshing();
				neterror.setVisibility(View.GONE);
			}
		});
		listview.setOnPositionChangedListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The loading footer is not an item and opens nothing.
				if(view!=listview.getFootView()){
					 
					if(position<infolist.size()){
						if(infolist!=null && infolist.size()>0){
							int infoid=infolist.get(position).getInfoID();
							String infotitle=infolist.get(position).getInfoTitle();
							Bundle bundle=new Bundle();
							bundle.putInt("infoid", infoid);
							bundle.putString("infotitle", infotitle);
							bundle.putInt("collectcount", 1);
							infolist.get(position).getInfoType();
							String url=infolist.get(position).getInfoUrl();
						 
							// Opens the tapped item's own URL, with its title.
							UIHelper.gotoView(url,infotitle, getActivity());
						}else{
							UIHelper.ToastMessage(getActivity(), "网络不给力,请刷新重试");
						}
					}
				 
				}
			}
		});
		
		listview.setOnLoadingListener(new MyListView.OnLoadingListener() {
			@Override
			public void onLoading(MyListView myListViewhai) {
			 
				// Pre-increment asks for the next page; after a refresh the first load-more asks
				// for page 2, and a failure (code 74) moves index back.
				appDataHelper.getLoadMoreInfoListData(++index, pagesize, infoType, homeshow, istop, CatUrl, BrightUrl, "", MallUrl,TagUrl, infonation, handler);
			}
		});

		pulltorefreshview.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				tips.setVisibility(View.GONE);
				// Paging restarts at 1 and the footer's loading state is cleared before page 1 is
				// requested again.
				index=1;
				listview.setIsloading(false);
				listview.onLoadingComplete();				
				appDataHelper.getRefreshInfoListData(index, pagesize, infoType, homeshow, istop, CatUrl, BrightUrl, "", MallUrl,TagUrl, infonation, handler);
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
	 * Built with no Looper argument, so it handles messages on the thread that creates the
	 * fragment.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final  String loadnomore="已加载全部信息";
			// Runs for every code, so the footer leaves its loading state whatever the result.
			listview.onLoadingComplete();
			switch (msg.what) {
			case 2://开始刷新
				pulltorefreshview.headerRefreshing();
				 
				break;
				
			case 70://刷新成功
				// The new list replaces the old one; nothing from earlier pages is kept.
				tempinfolist=(ArrayList<InfoListModel>)msg.obj;
				infolist=tempinfolist;
				// A null list, or a fragment no longer attached, shows the tips text in place of
				// the list.
				if(infolist!=null && getActivity()!=null){
					neterror.setVisibility(View.GONE);
					adapter=new TopicAdapter(getActivity(), infolist, bitmapUtils);
					listview.setAdapter(adapter);
					pulltorefreshview.onHeaderRefreshComplete("上次刷新："+DateTimeUtil.getNowDateAndTime());
					listview.setVisibility(View.VISIBLE);
					isfirstloading=true;
					// The side panel starts with the first item's time, with its space turned into
					// a line break, as onPositionChanged does while scrolling.
					if(listview.getScrollBarPanel()!=null){
					    TextView txtscrollbar =(TextView)listview.getScrollBarPanel();
				        txtscrollbar.setText(infolist.get(0).getInfoTime().replace(" ", "\n"));
					}
				}else{
					pulltorefreshview.onHeaderRefreshComplete();
					listview.setVisibility(View.GONE);
					tips.setVisibility(View.VISIBLE);
				}
				break;
				
			case 73://加载更多成功
				tempinfolist=(ArrayList<InfoListModel>)msg.obj;
				// The page is appended to the list the adapter already holds, so
				// notifyDataSetChanged below is enough to show it.
				infolist.addAll(tempinfolist);
				// Caps memory: at 1015 items after an append, the first 20 (pagesize) are removed,
				// leaving 995; one page is dropped per append.
				if(infolist!=null && infolist.size()>1000){
					for (int i = 0; i < pagesize; i++) {
						infolist.remove(0);
					}
				}
				adapter.notifyDataSetChanged();
				break;
				
			case 74://加载更多失败
				// Puts back the page number raised in onLoading, so the next load-more asks for
				// the same page again.
				index--;
				UIHelper.ToastMessage(getActivity(), "貌似网络不给力");
				break;
				
			case 71://刷新失败
				UIHelper.ToastMessage(getActivity(), "貌似网络不给力");
				pulltorefreshview.onHeaderRefreshComplete();
				// The error panel appears only while no refresh has succeeded; otherwise the list
				// already shown stays.
				if(!isfirstloading){
					neterror.setVisibility(View.VISIBLE);
				}
				break;
			case 75://没有更多数据
 				UIHelper.ToastMessage(getActivity(), loadnomore);
				// Tells the list view that no further pages remain.
				listview.onLoadingNoMore();
				break;
				
			// Hides the list, shows the tips text and ends the refresh with a time stamp.
			case 72:
				tips.setVisibility(View.VISIBLE);
				listview.setVisibility(View.GONE);
				pulltorefreshview.onHeaderRefreshComplete("上次刷新："+DateTimeUtil.getNowDateAndTime());
				break;
			}
		}
	};
	
	
	@Override
	public void onPositionChanged(MyListView listView, int position, View scrollBarPanel) {
		 // Positions past the last item, such as the footer, leave the panel text unchanged.
		 if(position<infolist.size()){
			    TextView txtscrollbar =(TextView)scrollBarPanel;
		        txtscrollbar.setText(infolist.get(position).getInfoTime().replace(" ", "\n"));
	        }
	}	
	
	
}
