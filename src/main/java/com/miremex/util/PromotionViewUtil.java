/*
 * Builds and runs a promotion banner header. The constructor inflates the layout and sizes its
 * frame. initPromotionData asks AppDataHelper for promotions, and DataHandler then fills parallel
 * title, URL and image lists, builds the dots and pager, and starts auto-paging. The pager reports
 * a near-endless page count and maps each position to a list index by modulo, so it wraps. A
 * single-thread scheduler posts to ViewPagerhandler every 15 seconds to advance the page, and
 * onPageSelected keeps currentItem, the title and the highlighted dot in step.
 */
package com.miremex.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.miremex.R;
import com.miremex.library.AppDataHelper;
import com.miremex.common.util.UIHelper;
import com.miremex.library.DensityUtil;
import com.miremex.library.model.PromotionModel;
import com.miremex.library.widget.MarqueTextView;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PromotionViewUtil {
	private LayoutInflater layoutInflater;
	/**
	 * Last selected pager position, kept so its dot can be reset when another page is selected.
	 */
	private int oldPosition = 0;
	/**
	 * Raw pager position, which grows past the list sizes; every read reduces it modulo a list
	 * size.
	 */
	private int currentItem;// 当前页面

	private ArrayList<String> titles;
	private ArrayList<String> promotionUrl;
	private AppDataHelper appDataHelper;

	private Activity context;
	private Handler handler;
	private LinearLayout point_layout;
	private ArrayList<View> dots;
	private ScheduledExecutorService scheduledExecutor;
	/**
	 * Set by OnPause and OnResume; DataHandler reads it so data arriving while paused does not
	 * start the timer.
	 */
	private boolean paused;
	/**
	 * Auto-paging interval in seconds, used as both the initial delay and the period.
	 */
	private final int VIEWPAGETIME = 15;
	private MyListView listview;
	private MarqueTextView pagertitle;
	private RelativeLayout headview;
	private FrameLayout frameLayout;
	private ViewPager viewPager;
	private MyPageAdapter adapter;
	private List<ImageView> images;
	private ArrayList<String> imageUrl;
	private DisplayImageOptions options;

	/**
	 * Optional; when set, the pager's touch listener turns off its pull-to-refresh during a swipe.
	 */
	private MySwipeRefreshLayout swipeLayout;

	/**
	 * Must run on a thread with a Looper, since both Handler fields are created with new Handler()
	 * as the object is built and bind to that thread.
	 */
	public PromotionViewUtil(Activity context, Handler handler,
			MyListView listview) {
		super();
		this.context = context;
		this.handler = handler;
		this.listview = listview;

		appDataHelper = AppDataHelper.getAppDataHelper(context);

		layoutInflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		headview = (RelativeLayout) layoutInflater.inflate(
				R.layout.newhead_image, null);

		frameLayout = (FrameLayout) headview.findViewById(R.id.frame_promotion);

		RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) frameLayout
				.getLayoutParams();
		// Banner height is half the screen width, e.g. 1080 px gives 540 px; 500 px is the
		// fallback when the width reads as zero.
		int width = context.getWindowManager().getDefaultDisplay().getWidth();
		if (width > 0) {
			int hei = width / 2;
			layoutParams.height = hei;
		} else {
			layoutParams.height = 500;
		}
		frameLayout.setLayoutParams(layoutParams);

		// Shows a placeholder while loading and white for an empty URL or a failed load; caches in
		// memory and on disk, honours EXIF orientation and downsamples by integer factors.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.detailplaceholder)
				.showImageForEmptyUri(R.color.white).showImageOnFail(R.color.white)
				.cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	}
	
	public RelativeLayout getPromotionView() {

		return headview;
	}

	public MySwipeRefreshLayout getSwipeLayout() {
		return swipeLayout;
	}

	public void setSwipeLayout(MySwipeRefreshLayout swipeLayout) {

		this.swipeLayout = swipeLayout;
	}

	/**
	 * Starts only when no timer is running and there are at least two promotions, since a single
	 * page has nothing to rotate to; the null check makes repeated calls harmless.
	 */
	public void start() {
		if (scheduledExecutor == null && promotionUrl != null
				&& promotionUrl.size() > 1) {
			scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
			scheduledExecutor.scheduleAtFixedRate(new MyPageTask(),
					VIEWPAGETIME, VIEWPAGETIME, TimeUnit.SECONDS);
		}
	}

	/**
	 * shutdown schedules no further runs, and clearing the field lets a later start create a fresh
	 * executor.
	 */
	public void stop() {
		if (scheduledExecutor != null) {
			scheduledExecutor.shutdown();
			scheduledExecutor = null;
		}
	}
	
	public void OnPause(){
		paused = true;
		stop();
	}
	
	public void OnResume(){
		paused = false;
		start();
	}

	/**
	 * MyPageTask runs on the executor thread, but views may only be changed on their own thread,
	 * so it posts here and setCurrentItem runs on the Looper thread that built this object.
	 */
	private Handler ViewPagerhandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if (viewPager != null) {
				// Only increments; onPageSelected writes the real position back, so a manual swipe
				// between ticks is respected.
				currentItem = currentItem + 1;
				viewPager.setCurrentItem(currentItem);
			}
		}

	};

	/**
	 * Requires titles, imageUrl and images to be filled by initDataWithPromotionData first.
	 */
	private void initHeadImage() {
		// The dots are rebuilt on every load. The pager and listeners are built only on the first
		// load; later loads replace the lists but keep them.
		if (point_layout == null) {
			point_layout = (LinearLayout) headview
					.findViewById(R.id.point_layout);
		}
		point_layout.removeAllViews();
		dots = new ArrayList<View>();
		for (int i = 0; i < imageUrl.size(); i++) {
			View dot = new View(context);
			dot.setBackgroundResource(R.drawable.dot_normal);
			// Each dot is a 6 dp square with 5 dp margins on both sides, converted to pixels by
			// DensityUtil.
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
					layoutParams);
			linearParams.leftMargin = DensityUtil.dip2px(context, 5);
			linearParams.rightMargin = DensityUtil.dip2px(context, 5);
			linearParams.width = DensityUtil.dip2px(context, 6);
			linearParams.height = DensityUtil.dip2px(context, 6);
			// 把点点加入到ViewGroup中
			point_layout.addView(dot, linearParams);
			dots.add(dot);
		}
		if (viewPager == null) {
			viewPager = (ViewPager) headview.findViewById(R.id.vp);

			viewPager.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// 滑动轮播图时禁用下拉刷新，抬起后恢复

					if (swipeLayout != null) {
						// Pull-to-refresh is off on every touch and comes back on ACTION_UP or ACTION_CANCEL.
						swipeLayout.setEnabled(false);
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:

							break;
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_UP:

							swipeLayout.setEnabled(true);
							break;

						default:
							break;
						}
					}
					// Returning false leaves the event unconsumed, so the ViewPager still scrolls.
					return false;
				}
			});
			pagertitle = (MarqueTextView) headview.findViewById(R.id.title);
			adapter = new MyPageAdapter();
			viewPager.setAdapter(adapter);
			viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

			viewPager.removeAllViews();
			// Positions start at 0 and grow from there, so the first promotion's title and dot are
			// shown first.
			currentItem = 0;
			oldPosition = currentItem;
		}
		// Needs at least one promotion, or the modulo throws.
		dots.get(currentItem % dots.size()).setBackgroundResource(R.drawable.dot_focused);
		pagertitle.setText(titles.get(currentItem % titles.size()));
	}

	/**
	 * Integer.MAX_VALUE pages means the pager never reaches an end; both instantiateItem and
	 * destroyItem map position to a view by modulo, e.g. with 3 images position 7 shows image 1.
	 */
	private class MyPageAdapter extends PagerAdapter {
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		public void destroyItem(ViewGroup container, final int position,
				Object object) {
			// With three or fewer views, the current page and its neighbours can share ImageView
			// objects at different positions, so removing on destroy could detach a page still on
			// screen; instantiateItem moves views instead.
			if (images.size() > 3) {
				viewPager.removeView(images.get(position % images.size()));
			}
		}

		public Object instantiateItem(ViewGroup container, final int position) {
			// A View can have only one parent, and this ImageView may still be attached from
			// another position, so it is detached first; addView would throw otherwise.
			viewPager.removeView(images.get(position % images.size()));
			viewPager.addView(images.get(position % images.size()));
			images.get(position % images.size()).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {  
							// Uses the captured position, not currentItem. With four views for two
							// promotions, position 3 opens promotion 3 % 2 = 1, matching view 3 %
							// 4 = 3, which was built from 3 % 2 = 1.
							String url = promotionUrl.get(position
									% (promotionUrl.size()));
							String title = titles.get(position
									% (titles.size()));
							UIHelper.gotoView(url, title, context);
						}
					});
			return images.get(position % images.size());
		}
	}

	/**
	 * Only sends a message, so no view is touched from the scheduler thread.
	 */
	private class MyPageTask implements Runnable {
		public void run() {
			ViewPagerhandler.sendEmptyMessage(0);
		}
	}

	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Runs for both swipes and setCurrentItem. Dot indices use titles.size(), which equals the
		 * dot count because both come from the same model list.
		 */
		public void onPageSelected(final int position) {

			currentItem = position;
			pagertitle.setText(titles.get(position % titles.size()));
			dots.get(position % titles.size()).setBackgroundResource(
					R.drawable.dot_focused);
			dots.get(oldPosition % titles.size()).setBackgroundResource(
					R.drawable.dot_normal);
			oldPosition = position;

		}
	};

	/**
	 * 初始化促销信息
	 */
	public void initPromotionData() {
		// Asynchronous; results arrive in DataHandler.
		appDataHelper.getPromotionData("0", "6", DataHandler);
	}

	/**
	 * Treats message codes 700 and 6 alike and ignores all others; updates run on the thread that
	 * built this object.
	 */
	private Handler DataHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case 700:
			case 6:
				// An empty list keeps the current banner, since the pager needs at least one page.
				if (((ArrayList<PromotionModel>) msg.obj).isEmpty()) {
					break;
				}
				// Order matters: initHeadImage reads the rebuilt lists, and start reads
				// promotionUrl to decide whether to run.
				initDataWithPromotionData((ArrayList<PromotionModel>) msg.obj);
				initHeadImage();
				if (!paused) {
					start();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Builds four lists in model order. Titles, URLs and image URLs hold one entry per model; with
	 * two models the ImageViews repeat once, so an index modulo the model count selects a match.
	 */
	private void initDataWithPromotionData(ArrayList<PromotionModel> p) {
		titles = new ArrayList<String>();
		for (PromotionModel promotionModel : p) {
			titles.add(promotionModel.getProName());
		}
		promotionUrl = new ArrayList<String>();
		for (PromotionModel promotionModel : p) {
			promotionUrl.add(promotionModel.getProWebsite());
		}
		imageUrl = new ArrayList<String>();
		for (PromotionModel promotionModel : p) {
			imageUrl.add(promotionModel.getProImage());
		}
		images = new ArrayList<ImageView>();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Two promotions get two views each, so the pages on both sides of the current one differ.
		int viewCount = imageUrl.size() == 2 ? 4 : imageUrl.size();
		for (int i = 0; i < viewCount; i++) {
			ImageView imageView = new ImageView(context);
			// An empty image URL gets the bundled default image, with no tag or layout params set.
			if (!imageUrl.get(i % imageUrl.size()).equals("")) {
				imageView.setTag(imageUrl.get(i % imageUrl.size()));
				imageView.setLayoutParams(params);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				// Loads asynchronously with the shared options; the tag holds the URL the view was
				// built for.
				ImageLoader.getInstance().displayImage(imageUrl.get(i % imageUrl.size()), imageView,options);
				
			} else {
				imageView.setImageResource(R.drawable.scrollerviewdefaultimage);
			}
			images.add(imageView);
		}
	}
}
