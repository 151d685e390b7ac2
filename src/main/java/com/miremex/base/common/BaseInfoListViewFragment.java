/*
 * Shows a paged list of info items, or of coupons, in a lazily loaded fragment, and switches
 * between the list, a progress view, an empty view and a network-error view. Subclasses supply the
 * list widgets and the content view through the setters and setContentLayout, then call
 * setListener. That wires pull-to-refresh, scroll-to-end loading and the retry taps to Refresh and
 * LoadMore. Both paths post through AppDataHelper.postListQuery, and each success callback
 * advances the shared page index. initViewID runs from onActivityCreated, after onCreateView,
 * because it reads getView(); setListener needs neterror from it. isShouldRefresh is set after a
 * refresh timeout and makes onResume reload.
 */
package com.miremex.base.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.base.e_base.LazyFragment;
import com.miremex.library.AnimateFirstDisplayListener;
import com.miremex.library.BitmapHelp;
import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;
import com.miremex.library.Interface.InfoListDataListener;
import com.miremex.library.Interface.InfoListViewInterface;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.model.QuanModel;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.MyMultiColumnListView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.common.MainActivity;
import com.miremex.library.AppDataHelper;
import com.miremex.util.AppInitUtil;
import com.miremex.common.util.UIHelper;
import com.lidroid.xutils.BitmapUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

public class BaseInfoListViewFragment extends LazyFragment 
										implements InfoListViewInterface {

	/**
	 * Page name sent to TalkingData and Umeng on page start and end.
	 */
	private final String TAG = "BaseInfoListViewFragment";
	private LayoutInflater inflater;
	public ConfigUtil config;
	public AppDataHelper appDataHelper;
	public MainActivity main;
	
	//图片加载配置(universal-image-loader)
	public DisplayImageOptions options;
	public AnimateFirstDisplayListener animateListener;
	
	/**
	 * True after a refresh timeout or when a caller asks for it, false after a successful refresh;
	 * onResume reloads while it is true.
	 */
	private boolean isShouldRefresh;
	
	/**
	 * infoType, homeshow and istop are sent with every info query; setChanelID sets them per
	 * channel.
	 */
	public int infoType = 0;    //信息类型
	public String infonation = "0"; //国家，0：全部
	public int homeshow = 0;
	public int istop = 1;          	  //置顶
	

	/**
	 * The five filter values below are sent with every info query; refreshView clears them and
	 * sets at most one.
	 */
	public String CatUrl = "";    //品类URL
	public String BrightUrl = ""; //闪光URL
	public String MallUrl = "";   //商城URL
	public String TagUrl = "";    //标签URL
	public String keyWord = "";   //搜索关键词
	/**
	 * Only setChanelID cases 194 and 198 assign it, and neither setChanelID nor refreshView clears
	 * it.
	 */
	public String exceptMallUrl = ""; //除开商城列表Url
	
	
	
	//控件变量
	private LinearLayout progressbar_layout; 
	private View progressbar_view;
	
	private LinearLayout neterror,content_layout;
	private View contentView;
	private ImageView backtop_iv;
	
	/**
	 * Either list may be null, so every use checks for null; subclasses set them through the
	 * setters.
	 */
	private MyListView listview;
	private MyMultiColumnListView multicolumnlistview;
	private MySwipeRefreshLayout swipeLayout;
	
	private View emptyView;
	private View netErrorTipsView;
	
	//静态分类ID变量
	public final static int RECCHANELID = 0;   //推荐
	public final static int HAICHANELID = 1;   //海淘
	public final static int DISCHANELID = 2;   //洞察
	public final static int QUANCHANELID = 3;   //劵
	public final static int DAIGOUCHANELID = 4;   //代购
	
	/**
	 * QUANCHANELID sends both refresh and load-more to the coupon API; every other value uses the
	 * info API.
	 */
	private int chanelID;
	/**
	 * giftType and mallLetter are sent only with the coupon query and are not reassigned here.
	 */
	private int giftType = 0;
	private String mallLetter = ""; //mallLetter搜索 
	
	//分页变量
	public int index = 1;       //分页Index
	public int pagesize = 20;      //每页item数
	
	//低版本系统标记
	private boolean islowSdk = false;
	
	private final String loadnomore = "已加载全部信息";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = null;
		
		
			// Inflated without a parent; its child views are looked up later in initViewID through
			// getView().
			view = inflater.inflate(R.layout.fragment_base_info_listview, null);
		
				
			
			
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// These helpers must exist before initViewID, which uses inflater.
		inflater = LayoutInflater.from(getActivity());
		config = AppInitUtil.getConfigUtil();
		appDataHelper = AppDataHelper.getAppDataHelper(getActivity());
		// main is only set when the host is MainActivity, as in view.BaseFragment.
		if (getActivity() instanceof MainActivity) {
			main = (MainActivity) getActivity();
		}
		// White placeholder while loading, for an empty URI and on failure; cached in memory and
		// on disk, with power-of-two downsampling.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.color.white).showImageForEmptyUri(R.color.white).showImageOnFail(R.color.white).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		animateListener = new AnimateFirstDisplayListener();
		
		initViewID();
	}


	/**
	 * 取得BitmapUtils对象
	 */
	public BitmapUtils getBitmapUtils() {
		// Built from the application context, so it does not hold on to the activity.
		return BitmapHelp.getBitmapUtils(getActivity().getApplicationContext());
	}

	public boolean isShouldRefresh() {
		return isShouldRefresh;
	}

	/**
	 * Showing the progress bar now covers the gap until onResume calls Refresh.
	 */
	public void setIsShouldRefresh(boolean isShouldRefresh) {
		this.isShouldRefresh = isShouldRefresh;
		if(isShouldRefresh){
			showProgressBar();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with the page start in onResume so each visible span is tracked.
		TCAgent.onPageEnd(getActivity(), TAG);
		MobclickAgent.onPageEnd(TAG);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		TCAgent.onPageStart(getActivity(), TAG);
		MobclickAgent.onPageStart(TAG);
		
		// Retries a refresh that timed out while the page was away.
		if(isShouldRefresh){
			Refresh();
		}
		
	}

	@Override
	public void initViewID() {
		content_layout = (LinearLayout)getView().findViewById(R.id.contentView_baseinfolistfragment);
		backtop_iv = (ImageView)getView().findViewById(R.id.backtop_baseinfolistfragment);		
		neterror = (LinearLayout)getView().findViewById(R.id.neterror_layout_baseinfolistfragment);
		progressbar_layout = (LinearLayout)getView().findViewById(R.id.progressbar_layout_baseinfolist);
		// The circular progress view is appended each time this runs.
		progressbar_view = inflater.inflate(R.layout.view_circularprogressbar, null);
		progressbar_layout.addView(progressbar_view);
	}


	
	
	/**
	 * 设置内容部分View
	 */
	@Override
	public View setContentLayout(int resId) {
		// Appended only if initViewID has already set content_layout. showNetErrorView and
		// hideNetErrorView use contentView without a null check, so this must have run first.
		contentView = ((LayoutInflater)getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(resId, null);
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		contentView.setLayoutParams(layoutParams);
		if(content_layout!=null){
			content_layout.addView(contentView);
		}
		
		return contentView;
	}
	
	@Override
	protected void onFirstUserVisible() {
		// 子类自己已开始刷新时不再重复加载
		if (swipeLayout == null || !swipeLayout.isRefreshing()) {
			initData();
		}
	}

	@Override
	public void initData() {
		
		// Each list that is empty triggers its own Refresh; with both lists set and both empty,
		// Refresh runs twice.
		if(listview!=null && listview.getCount()==0){
			Refresh();
		}
		
		if(multicolumnlistview!=null && multicolumnlistview.getCount()==0){
			Refresh();
		}
		
	}

	@Override
	public void setListener() {
		if(multicolumnlistview!=null){
			// Hands the back-to-top button to the list, which uses it as it scrolls.
			multicolumnlistview.setBacktopbn(backtop_iv);
			multicolumnlistview.setOnLoadingListener(new MyMultiColumnListView.OnLoadingListener() {
				
				@Override
				public void onLoading(MyMultiColumnListView mylistview) {
					LoadMore();
				}
			});
			
		}
		
		if(listview!=null){
			
			listview.setBacktopbn(backtop_iv);
			listview.setOnLoadingListener(new MyListView.OnLoadingListener() {
				
				@Override
				public void onLoading(MyListView mylistview) {
					// The plain list also shows the swipe spinner while loading more; the
					// multi-column list does not.
					if(swipeLayout!=null){
						swipeLayout.setRefreshing(true);
					}
					LoadMore();
				}
			});
		}
		
		if(swipeLayout!=null){
			// Pull-to-refresh reloads from page 1.
			swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				
				@Override
				public void onRefresh() {
					Refresh();
				}
			});
		}
		
		
		//错误文字
		neterror.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Refresh();
			}
		});
		
	}
	
	/**
	 * 瀑布流
	 * @param listview
	 */
	public void setMyMultiColumnlistView(MyMultiColumnListView listview){
		multicolumnlistview = listview;
	}
	
	/**
	 * 普通ListView
	 * @param listview
	 */
	public void setMylistView(MyListView listview){
		this.listview = listview;
	}
	
	public void setMySwipeRefreshLayout(MySwipeRefreshLayout swipeLayout){
		this.swipeLayout = swipeLayout;
		// Enabled on attach; RefreshTimeout disables it while the list is empty, and
		// RefreshComplete enables it again once a list has items.
		swipeLayout.setEnabled(true);
	}
	
	/**
	 * 设置不同栏目
	 * @param ID
	 */
	public void setChanelID(int ID){
		
		// Only these two are reset. Each case sets some fields, and the rest keep earlier values.
		// QUANCHANELID has no case; it only changes routing in LoadMore and Refresh.
		infonation = "0";
		istop = 1;
		
		chanelID = ID;
		switch (chanelID) {
		case RECCHANELID:
			
			infoType = 0;
			homeshow = 1;
			
			break;
		case DISCHANELID:
			
			infoType = 2;
			homeshow = 0;
			
			break;
		// Channel 1 and ID 196 share the same settings.
		case HAICHANELID:
		case 196:
			
			infoType = 5;
			homeshow = 0;
			
			break;
		
		case 200:
			
			infoType = 5;
			istop = 1;
			
			break;
		case 194:
			
			infoType = 5;
			exceptMallUrl = "'amazon'";
			MallUrl = "others";
			
			break;
		case 197:
			MallUrl = "jd";
			istop = 1;
			
			break;
		case 198:
			
			// Example: ID 198 sends mallUrl "others", exceptMallUrl "'jd'" and infoNation "1".
			exceptMallUrl = "'jd'";
			MallUrl = "others";
			infonation = "1";
			istop = 1;
			
			break;
		case 195:
			
			infoType = 1;
			
			break;
		case 193:
			
			MallUrl = "amazon";
			
			break;
		case DAIGOUCHANELID:
		case 199:
			
			infoType = 100;
			
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * 筛选
	 * @param url 待筛选的Url
	 * @param type 1：品类 2：闪光 3：商城 4：国家 5：标签
	 */
	public void refreshView(String url,int type){
		// Does nothing until a list is set. An unknown type leaves all five filters cleared and
		// still refreshes; keyWord and exceptMallUrl are left as they are.
		if(listview!=null || multicolumnlistview!=null){
			
			CatUrl = "";
			BrightUrl = "";
			infonation = "0";
			MallUrl = "";
			TagUrl = "";
			
			switch (type) {
			case 1: CatUrl = url; break;
			case 2: BrightUrl = url; break;
			case 3: MallUrl = url; break;
			case 4: infonation = url; break;
			case 5: TagUrl = url; break;
			}
			
			
			Refresh();
		}
		
	}

	
	@Override
	public void LoadMore() {
		
		if(chanelID==QUANCHANELID){
			LoadMoreQuan();
		}else{
			getListData(false);
		}
		
		
	}

	@Override
	public void Refresh() {
		
		// Shows the spinner and hides the error layout before the page index goes back to 1.
		refreshChangeView();
		index = 1;
		
		if(chanelID==QUANCHANELID){
			RefreshQuan();
		}else{
			getListData(true);
		}
		
	}

	private void getListData(Boolean isRefrsh) {
		// Reset here too, for callers that reach this method without going through Refresh.
		if(isRefrsh) {
			index = 1;
		}
		
		RequestParams params = new RequestParams();
		params.add("pageIndex", index + "");
		params.add("pageSize", pagesize + "");
		params.add("infoType", infoType + "");
		params.add("homeShow", homeshow + "");
		params.add("isTop", istop + "");   //置顶
		params.add("catUrl", CatUrl);
		params.add("tagUrl", TagUrl);
		params.add("brightUrl", BrightUrl);
		params.add("keyWord", keyWord);
		params.add("mallUrl", MallUrl);
		params.add("exceptMallUrl", exceptMallUrl);
		params.add("infoNation", infonation);
		

		String Url = appDataHelper
				.getUrlWithApi("GetInfoListWithHomeshowAndIstop_exceptMallUrlJson");
		// A non-empty keyword sends the same API name to the search host from getSoUrlWithApi.
		if(!TextUtils.isEmpty(keyWord)){
			Url = appDataHelper
					.getSoUrlWithApi("GetInfoListWithHomeshowAndIstop_exceptMallUrlJson");
		}
		
		appDataHelper.postListQuery(params, Url, InfoListModel.class, isRefrsh, new InfoListDataListener() {
			
			@Override
			public void onRefreshNoMore() {
				RefreshNoData();
			}
			
			@Override
			public void onRefreshSuccess(Object data) {
				// Advances only on success, so a failed or empty response asks for the same page
				// again.
				index++;
				RefreshSuccess(data);
			}
			
			@Override
			public void onRefreshTimeout() {
				RefreshTimeout();
			}
			
			@Override
			public void onLoadMoreNoMore() {
				 LoadMoreNoData();
			}
			
			@Override
			public void onLoadMoreSuccess(Object data) {
				index++;
				 LoadMoreSuccess(data);
			}
			
			@Override
			public void onLoadMoreTimeout() {
				LoadMoreTimeout();
			}

			@Override
			public void onComplete() {
				
				// Clears both refresh and load-more state whichever request ran, and hides the
				// progress view.
				RefreshComplete();
				LoadMoreComplete();
				hideProgressBar();
			}
		});
	}
	
	public void refreshChangeView() {
		if((listview!=null && listview.getCount()==0) || (multicolumnlistview!=null && multicolumnlistview.getCount()==0)){

		}
		if(swipeLayout!=null){
			swipeLayout.setRefreshing(true);
		}
		
		// The error layout stays hidden while a new request is running.
		neterror.setVisibility(View.GONE);
		
	}

	@Override
	public void LoadMoreComplete() {

		// Stops the swipe spinner that the plain list's load-more turned on.
		if(swipeLayout!=null){
			swipeLayout.setRefreshing(false);
		}
		
		if(listview!=null){
			listview.onLoadingComplete();
		}
		
		if(multicolumnlistview!=null){
			multicolumnlistview.onLoadingComplete();
		}
	}

	@Override
	public void LoadMoreSuccess(Object data) {
		
		// The data is not used here; the lists only leave their loading state.
		if(listview!=null){
			listview.onLoadingComplete();
		}
		
		if(multicolumnlistview!=null){
			
			multicolumnlistview.onLoadingComplete();
		}
	}

	
	@Override
	public void LoadMoreTimeout() {
		// Puts the lists into their failed-loading state after a toast.
		UIHelper.ToastMessage(getActivity(), "貌似网络不给力");
		if(listview!=null){
			listview.onLoadingFaild();
		}
		
		if(multicolumnlistview!=null){
			multicolumnlistview.onLoadingFaild();
		}
		
	}

	@Override
	public void LoadMoreNoData() {
		
		// Tells both lists that no further pages exist, after a toast.
		UIHelper.ToastMessage(getActivity(),"已加载全部信息");
		if(listview!=null){
			
			listview.onLoadingNoMore();
		}
		
		if(multicolumnlistview!=null){
			
			multicolumnlistview.onLoadingNoMore();
		}
		
	}

	@Override
	public void RefreshComplete() {

		// Turns swipe back on once any list has items.
		if((listview!=null && listview.getCount()!=0)
				|| (multicolumnlistview!=null && multicolumnlistview.getCount()!=0)){
			
			if(swipeLayout!=null){
				swipeLayout.setEnabled(true);
			}
			
		}
		
		if(swipeLayout!=null){
			swipeLayout.setRefreshing(false);
		}
		
		// Also hides the progress view, as onComplete does.
		hideProgressBar();
		
	}

	/**
	 * 显示等待loadingview
	 */
	public void showProgressBar(){
		
		if(progressbar_layout!=null){
			progressbar_layout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 隐藏loading
	 */
	public void hideProgressBar(){
		if(progressbar_layout!=null){
			progressbar_layout.setVisibility(View.GONE);
		}
	}

	
	@Override
	public void RefreshSuccess(Object data) {
		
		// Clears the reload flag so onResume does not fetch again.
		isShouldRefresh = false;
		
		// A null result hides the lists; otherwise they are shown.
		if(data==null){
			
			if(listview!=null ){
				listview.setVisibility(View.GONE);
			}
			if(multicolumnlistview!=null){
				multicolumnlistview.setVisibility(View.GONE);
			}
			
		}else{
			if(listview!=null ){
				listview.setVisibility(View.VISIBLE);
			}
			
			if(multicolumnlistview!=null){
				multicolumnlistview.setVisibility(View.VISIBLE);
			}
		}
	}

	
	@Override
	public void RefreshTimeout() {
		
		UIHelper.ToastMessage(getActivity(), "貌似网络不给力");
		
		// The error view appears only when a list is empty. With items already loaded, those stay
		// and only the toast shows. Swipe is disabled so the retry button is the way back.
		if((listview!=null && listview.getCount()==0)
				||(multicolumnlistview!=null && multicolumnlistview.getCount()==0)){
			
			showNetErrorView();
			hideProgressBar();
			
			if(swipeLayout!=null){
				swipeLayout.setEnabled(false);
			}
			
		}
		
		// Makes the next onResume try again.
		isShouldRefresh = true;
	}

	
	@Override
	public void RefreshNoData() {
		// Hides the lists without calling showEmptyView.
		if(listview!=null ){
			listview.setVisibility(View.GONE);
		}
		if(multicolumnlistview!=null){
			multicolumnlistview.setVisibility(View.GONE);
		}
	}
	

	/*
	 * 券列表单独处理
	 */
	@Override
	public void RefreshQuan() {
		// Coupon queries keep the same paging rules as info queries.
		index = 1;
		getQuanData(true);
	}

	@Override
	public void LoadMoreQuan() {
		
		getQuanData(false);
	}
	/**
	 * Sends MallUrl and infonation (as mallNation) with the coupon filters; there is no keyword
	 * search host on this path.
	 */
	void getQuanData(boolean isRefresh){
		
		
		if(isRefresh){
			index = 1;
		}
		
		RequestParams params = new RequestParams();
		params.add("pageIndex", index + "");
		params.add("pageSize", pagesize + "");
		params.add("giftType", giftType + "");
		params.add("mallUrl", MallUrl + "");
		params.add("mallLetter", mallLetter + "");
		params.add("mallNation", infonation);
		

		String api = "GetGiftListQueryJson";
		String url = appDataHelper.getUrlWithApi(api);
		appDataHelper.postListQuery(params, url, QuanModel.class, isRefresh, new InfoListDataListener() {
			
			@Override
			public void onRefreshNoMore() {
				RefreshNoData();
			}
			
			@Override
			public void onRefreshSuccess(Object data) {
				// Advances the page only on success, as in getListData.
				index++;
				RefreshSuccess(data);
			}
			
			@Override
			public void onRefreshTimeout() {
				RefreshTimeout();
			}
			
			@Override
			public void onLoadMoreNoMore() {
				 LoadMoreNoData();
			}
			
			@Override
			public void onLoadMoreSuccess(Object data) {
				index++;
				 LoadMoreSuccess(data);
			}
			
			@Override
			public void onLoadMoreTimeout() {
				LoadMoreTimeout();
			}

			
			@Override
			public void onComplete() {
				RefreshComplete();
				LoadMoreComplete();
				hideProgressBar();
			}

		});
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	public void showNetErrorView() {
		
		// Assumes setContentLayout has already set contentView.
		contentView.setVisibility(View.GONE);
		
		// Inflated once and cached; later calls only show it again. The retry button is wired only
		// if content_layout existed on that first call.
		if(netErrorTipsView==null){
			netErrorTipsView = inflater.inflate(R.layout.part_tipsview, null);
			WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			netErrorTipsView.setLayoutParams(layoutParams);
			
			if(content_layout!=null){
				Button retryBn = (Button) netErrorTipsView.findViewById(R.id.button_tips);
				retryBn.setVisibility(View.VISIBLE);
				retryBn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Starts the reload, then hides the tips and shows the content again.
						Refresh();
						hideNetErrorView();
					}
				});
				content_layout.addView(netErrorTipsView);
			}
		}else{
			netErrorTipsView.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public void hideNetErrorView() {
		DebugUtil.i("hideNetErrorView");
		// Safe to call before the tips view exists; it still shows contentView.
		if(netErrorTipsView!=null){
			netErrorTipsView.setVisibility(View.GONE);
		}
		contentView.setVisibility(View.VISIBLE);
	}

	@Override
	public void showEmptyView(String mainTitle,String subTitle,int resID){
		// The titles and image are set only when the view is first inflated; later calls show that
		// first view again and ignore the new arguments.
		if(contentView!=null) contentView.setVisibility(View.GONE);
		if(emptyView==null){
			// A separate instance of the same tips layout the error view uses.
			emptyView =inflater.inflate(R.layout.part_tipsview, null);
			TextView mainTitle_tv = (TextView) emptyView.findViewById(R.id.maintitle_tv_tips);
			TextView subTitle_tv = (TextView) emptyView.findViewById(R.id.subtitle_tv_tips);
			ImageView imageView = (ImageView) emptyView.findViewById(R.id.imageview_tips);
			imageView.setImageResource(resID);
			mainTitle_tv.setText(mainTitle);
			subTitle_tv.setText(subTitle);
			
			android.view.WindowManager.LayoutParams layoutParams = new android.view.WindowManager.LayoutParams(
					android.view.WindowManager.LayoutParams.MATCH_PARENT, 
					android.view.WindowManager.LayoutParams.MATCH_PARENT);
			emptyView.setLayoutParams(layoutParams);
			if(content_layout!=null){
				content_layout.addView(emptyView);
			}
		}else{
			emptyView.setVisibility(View.VISIBLE);
		}
		
	}
	
	@Override
	public void hideEmptyView() {
		
		// Also makes the outer content layout visible, not only the inner content view.
		content_layout.setVisibility(View.VISIBLE);
		if(contentView!=null) contentView.setVisibility(View.VISIBLE);
		if(emptyView!=null){
			emptyView.setVisibility(View.GONE);
		}
	}

}
