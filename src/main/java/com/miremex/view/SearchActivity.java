/*
 * Shows search results for the keyword stored in ApplicationUtil across three tab fragments and
 * labels each tab with a hit count. onCreate configures two image loaders, exposed through
 * getters, then runs initViewID, initData and setListenr in that order, because each step needs
 * what the one before it created. A new search from the button or the Enter key stores the keyword
 * in ApplicationUtil, requests fresh counts, refreshes only the visible fragment and prepends the
 * keyword to the "search_history" cache entry. That entry is also read and written by
 * SearchBaseActivity. Switching tabs refreshes the newly chosen fragment with the stored keyword.
 */
package com.miremex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.miremex.R;
import com.miremex.adapter.FragmentTabAdapter;
import com.miremex.library.ACache;
import com.miremex.library.AppDataHelper;
import com.miremex.library.AppManager;
import com.miremex.library.BitmapHelp;
import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;
import com.miremex.library.model.SearchCountModel;
import com.miremex.util.ApplicationUtil;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends FragmentActivity {
	private RadioButton recbn, disbn, haibn;
	private ImageView backbn, searchbn;
	private FragmentTabAdapter tabAdapter;
	/**
	 * List order is relied on: the tab listener and refreshFragment cast index 0, 1 and 2 to the
	 * recommend, haitao and discover fragments.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	private ACache cache;
	private AutoCompleteTextView keyWord;
	private ArrayList<String> historyList;
	private AppManager appmanager = AppManager.getAppManager();
	private ApplicationUtil appUtil;
	private BitmapUtils bitmapUtils;
	public DisplayImageOptions options;
	private ConfigUtil config;
	private RadioGroup rgs;
	private AppDataHelper appDataHelper;
	private boolean islowapi;
	/**
	 * Index of the selected tab, starting at 0. It is set by the tab listener and read by
	 * refreshFragment.
	 */
	private int currentIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_searchview);
		appDataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());
		// islowapi becomes true only for SDK levels below 11.
		if (appDataHelper.getAndroidSDKVersion() < 11) {
			islowapi = true;
		}
		bitmapUtils = BitmapHelp.getBitmapUtils(getApplicationContext());
		bitmapUtils.configDefaultLoadingImage(R.color.transcolor);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.scrollerviewdefaultimage);
		// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving bitmap memory
		// with no alpha.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		// White placeholders cover loading, empty URIs and failures. Images are cached in memory
		// and on disk and rotated by EXIF data. IN_SAMPLE_INT downsamples only by integer factors
		// while decoding.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.white)
				.showImageForEmptyUri(R.color.white)
				.showImageOnFail(R.color.white).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		initViewID();
		initData();
		setListenr();
		// Registering with AppManager lets the back button and the back key finish this screen
		// through it.
		appmanager.addActivity(this);
	}

	public BitmapUtils getBitmapUtils() {
		return bitmapUtils;
	}

	public void setBitmapUtils(BitmapUtils bitmapUtils) {
		this.bitmapUtils = bitmapUtils;
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		MobclickAgent.onResume(this);
		// Paired with pause() in onPause, so image loading stops while the screen is hidden.
		ImageLoader.getInstance().resume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
		TCAgent.onPause(this);
		ImageLoader.getInstance().pause();
	}

	private void initViewID() {
		rgs = (RadioGroup) findViewById(R.id.tabs_rg);
		recbn = (RadioButton) findViewById(R.id.tab_rb_a);
		disbn = (RadioButton) findViewById(R.id.tab_rb_b);
		haibn = (RadioButton) findViewById(R.id.tab_rb_c);
		backbn = (ImageView) findViewById(R.id.back_bn);
		searchbn = (ImageView) findViewById(R.id.search_bn);
		keyWord = (AutoCompleteTextView) findViewById(R.id.search_et_searchview);
		backbn.setFocusableInTouchMode(true);
	}

	private void initData() {
		appUtil = (ApplicationUtil) getApplication();
		// SearchBaseActivity stores the keyword in ApplicationUtil before launching this screen,
		// so the box starts with it.
		keyWord.setText(appUtil.getSearchKeyWord());
		fragments.add(new SearchViewRecommendFragment());
		fragments.add(new SearchViewHaiTaoFragment());
		fragments.add(new SearchViewDiscoverFragment());
		tabAdapter = new FragmentTabAdapter(this, fragments, R.id.tab_content, rgs);
		cache = ACache.get(getApplicationContext());
		// The first count request is sent here; refreshFragment repeats it for every later search.
		setSearchCount();
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.obj must be a SearchCountModel. Each count goes on a second label line, e.g. a
			// recommend count of 12 shows "( 12 )" under the tab name.
			SearchCountModel sc = (SearchCountModel) msg.obj;
			recbn.setText("优惠\n( " + sc.getRecommendCount() + " )");
			disbn.setText("发现\n( " + sc.getDiscoveryCount() + " )");
			haibn.setText("海淘\n( " + sc.getHaitaoCount() + " )");
		};
	};

	private void setSearchCount() {
		appDataHelper.getSearchCount(appUtil.getSearchKeyWord(), handler);
	}
	
	public ApplicationUtil getAppUtil() {
		return appUtil;
	}

	public void setAppUtil(ApplicationUtil appUtil) {
		this.appUtil = appUtil;
	}

	private void setListenr() {
		tabAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
			@Override
			public void OnRgsExtraCheckedChanged(RadioGroup radioGroup,	int checkedId, int index) {
				// Saving the index makes later searches refresh this tab. Tab 0 refreshes
				// unconditionally, while tabs 1 and 2 refresh only once their fragment is resumed.
				currentIndex = index;
				switch (index) {
				case 0:
					SearchViewRecommendFragment rec = (SearchViewRecommendFragment) fragments.get(0);
					rec.refreshView(appUtil.getSearchKeyWord());
					break;
				case 1:
					SearchViewHaiTaoFragment hai = (SearchViewHaiTaoFragment) fragments.get(1);
					if (hai.isResumed()) {
						hai.refreshView(appUtil.getSearchKeyWord());
					}
					break;
				case 2:
					SearchViewDiscoverFragment dis = (SearchViewDiscoverFragment) fragments.get(2);
					if (dis.isResumed()) {
						dis.refreshView(appUtil.getSearchKeyWord());
					}
					break;
				}
			}
		});

		backbn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				appmanager.finishActivity(SearchActivity.this);
			}
		});

		searchbn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DebugUtil.i("searchbn", "click");
				// Blank or whitespace-only input is ignored, but the untrimmed text is what gets
				// stored and searched.
				if (!keyWord.getText().toString().trim().equals("")) {
					appUtil.setSearchKeyWord(keyWord.getText().toString());
					refreshFragment(appUtil.getSearchKeyWord());
					addkeyWord(keyWord.getText().toString());	
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				}

			}
		});

		keyWord.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// react once per Enter press, not on both key down and key up
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
					// The keyboard is hidden on every Enter press, even when the input is blank.
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
					if (!keyWord.getText().toString().trim().equals("")) {
						appUtil.setSearchKeyWord(keyWord.getText().toString());
						refreshFragment(appUtil.getSearchKeyWord());
						addkeyWord(keyWord.getText().toString());					
					}
				}
				// Returning false lets the text box still handle the key itself.
				return false;
			}
		});
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

	/**
	 * Counts are requested again, but only the current tab's fragment reloads; the others reload
	 * when selected through the tab listener.
	 */
	private void refreshFragment(String keyword) {
		setSearchCount();
		switch (currentIndex) {
		case 0:
			SearchViewRecommendFragment rec = (SearchViewRecommendFragment) fragments.get(0);
			rec.refreshView(keyword);
			break;
		case 1:
			SearchViewHaiTaoFragment hai = (SearchViewHaiTaoFragment) fragments.get(1);
			hai.refreshView(keyword);
			break;
		case 2:
			SearchViewDiscoverFragment dis = (SearchViewDiscoverFragment) fragments.get(2);
			dis.refreshView(keyword);
			break;
		}
	}

	/**
	 * Created lazily on the first call and then reused.
	 */
	public ConfigUtil getConfigUtil() {
		if (config != null) {
			return config;
		} else {
			config = new ConfigUtil(getApplicationContext());
			return config;
		}
	}

	public DisplayImageOptions getOptions() {
		return options;
	}

	public void setOptions(DisplayImageOptions options) {
		this.options = options;
	}

	/**
	 * History is re-read from the cache on each call, so entries written by the other search
	 * screen are kept. A new keyword is inserted at the front and a duplicate is skipped: [b, a]
	 * plus "c" gives [c, b, a], while adding "b" changes nothing.
	 */
	private void addkeyWord(String keyword) {
		if (!keyword.equals("")) {
			historyList = (ArrayList<String>) cache.getAsObject("search_history");
			if (historyList != null && !historyList.contains(keyword)) {
				historyList.add(0, keyWord.getText().toString());
				cache.put("search_history", historyList);
			} else if (historyList == null) {
				historyList = new ArrayList<String>();
				historyList.add(0, keyWord.getText().toString());
				cache.put("search_history", historyList);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			appmanager.finishActivity(SearchActivity.this);
		}
		// Every key, back included, returns false, so default handling still runs after
		// finishActivity.
		return false;
	}
}
