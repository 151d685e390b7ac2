/*
 * Application subclass that sets up process-wide services when the app starts and keeps state
 * shared across screens. onCreate enables encrypted Umeng reporting and initializes TalkingData
 * with uncaught-exception reporting. It then initializes JPush and resumes or stops it according
 * to the stored push setting, and finally configures the global ImageLoader used by the adapters.
 * Plain getters and setters hold menu names, the search keyword, the current channel index, exit
 * counters and a channel-switch flag, while the user info and review draft are created lazily on
 * first access. As a SensorEventListener it shows the current API domains in a toast when the
 * device is shaken hard while in the foreground.
 */
package com.miremex.util;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;
import com.miremex.common.util.UIHelper;
import com.miremex.library.StaticDataUtil;
import com.miremex.common.util.UserDataUtil;
import com.miremex.library.model.ReviewModel;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 
 * 类名及功能描述： 设置常用的全局变量 <br>
 * 
 */
public class ApplicationUtil extends MultiDexApplication implements SensorEventListener {
	private String recmenuName;// 推荐 子帟目录名称
	private String haimenuName;// 海淘 子帟目录名称
	private String dismenuName;// 优惠 子帟目录名称
	private String searchKeyWord;// 搜索关键字
	private int CurrentIndex = 0;// 当前频道
	private int exitTime = 10;// 退出时间控制 ，第一次后点击提示前再按（确定能否退出）
	
	private int exitCount = 0;
	private ConfigUtil config;
	private UserInfoModel userinfo = null;// 用户登入信息
	private ReviewModel reviewModel = null;// 用户评论护发表话题 信息
	private boolean isShouldChangeChanel = false;//是否切换自定义频道
	private SensorManager mSensorManager;
	/**
	 * Threshold in m/s² for any single accelerometer axis. It is above gravity's roughly 9.8, so a
	 * phone lying still does not trip it.
	 */
	private final int ROCKPOWER = 15;
	@Override
	public void onCreate() {
		
		super.onCreate();

		MobclickAgent.enableEncrypt(true);
		TCAgent.LOG_ON = false;
		// 初始化TD统计
		TCAgent.init(this);
		TCAgent.setReportUncaughtExceptions(true);
		// 初始化调试或Debug信息
		DebugUtil.setDebug(false);
		// 推送设置
		config = new ConfigUtil(getApplicationContext());
		// The push preference is read from config, so config must be built first. JPush is
		// initialized before resume or stop is applied.
		boolean ispush = config.getPushState();
		JPushInterface.init(getApplicationContext()); //极光推送...
		// 通知栏只保留最新一条通知
		JPushInterface.setLatestNotificationNumber(getApplicationContext(), 1);
		// 调试模式
		JPushInterface.setDebugMode(false);
		if (ispush) {
			// 开启推送
			JPushInterface.resumePush(getApplicationContext());

		} else {
			// 停止推送
			JPushInterface.stopPush(getApplicationContext());
		}
		
		//初始化imageloader
		ApplicationUtil.initImageLoader(getApplicationContext());
	}

	public String getRecmenuName() {
		return recmenuName;
	}

	public void setRecmenuName(String recmenuName) {
		this.recmenuName = recmenuName;
	}

	public String getHaimenuName() {
		return haimenuName;
	}

	public void setHaimenuName(String haimenuName) {
		this.haimenuName = haimenuName;
	}

	public String getDismenuName() {
		return dismenuName;
	}

	public void setDismenuName(String dismenuName) {
		this.dismenuName = dismenuName;
	}

	public String getSearchKeyWord() {
		return searchKeyWord;
	}

	public void setSearchKeyWord(String searchKeyWord) {
		this.searchKeyWord = searchKeyWord;
	}

	public int getCurrentIndex() {
		return CurrentIndex;
	}

	public int getExitTime() {
		return exitTime;
	}

	public void setExitTime(int exitTime) {
		this.exitTime = exitTime;
	}

	public int getExitCount() {
		return exitCount;
	}

	public void setExitCount(int exitCount) {
		this.exitCount = exitCount;
	}

	public void setCurrentIndex(int currentIndex) {
		CurrentIndex = currentIndex;
	}

	public UserInfoModel getUserinfo() {
		// First access loads the saved login from local storage and caches it. Setting null makes
		// the next call reload from storage.
		if (userinfo == null) {
			// 从本地取出登入信息
			userinfo = new UserDataUtil(getApplicationContext()).getUserInfo();
		}
		return userinfo;
	}

	public void setUserinfo(UserInfoModel userinfo) {
		this.userinfo = userinfo;
	}

	public ConfigUtil getConfig() {
		return config;
	}

	public void setConfig(ConfigUtil config) {
		this.config = config;
	}

	public boolean isShouldChangeChanel() {
		return isShouldChangeChanel;
	}

	public void setShouldChangeChanel(boolean isShouldChangeChanel) {
		this.isShouldChangeChanel = isShouldChangeChanel;
	}

	// 初始化ImageLoader
	public static void initImageLoader(Context context) {

		// The disk cache is 50 * 1024 * 1024 = 52,428,800 bytes, with MD5-hashed file names. LIFO
		// ordering loads the most recently requested images first, such as rows just scrolled into
		// view. The weak memory cache lets the garbage collector reclaim bitmaps, and only one
		// size per image URI is kept in memory. Loader threads run at NORM_PRIORITY - 2, which is
		// 3.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024).tasksProcessingOrder(QueueProcessingType.LIFO)
				.memoryCache(new WeakMemoryCache()).build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}


	@Override
	public void onSensorChanged(SensorEvent event) {

		int sensorType =  event.sensor.getType();  
        //values[0]:X轴，values[1]：Y轴，values[2]：Z轴  
         float[] values = event.values;    
         
         if(sensorType == Sensor.TYPE_ACCELEROMETER){   
              
              
             // Any one axis over the threshold counts; e.g. readings (3, 16.2, 9) trip it on Y.
             // Every event past the threshold shows the toast again, so one shake can produce
             // several.
             if((Math.abs(values[0])>ROCKPOWER || Math.abs(values[1])>ROCKPOWER || Math.abs(values[2])>ROCKPOWER)){     
            	 if (!isBackground(getApplicationContext())) {
            		 UIHelper.showToast(getApplicationContext(), "当前APIIP是：" + StaticDataUtil.getMainDomain() + "\n" +
            				 "当前GoApiIp是：" + StaticDataUtil.getMainGoDomain());	 
				}
             } 
      } 

	}

	/**
	 * Accuracy changes are ignored; the method exists only because SensorEventListener declares
	 * it.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		if (DebugUtil.isDEBUG()) {
			mSensorManager.unregisterListener(this);
		}
	}

	/**
	 * 判断APP是否在后台
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isBackground(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Scans the running processes for the one named after this package.
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(context.getPackageName())) {
				// Only IMPORTANCE_BACKGROUND counts as background. Any other importance, or no
				// matching process, returns false.
				if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}

	public ReviewModel getReviewModel() {
		// Never returns null: a missing draft is replaced by an empty ReviewModel, so
		// setReviewModel(null) starts a fresh one on the next call.
		if (reviewModel==null) {
			reviewModel=new ReviewModel();
		}
		return reviewModel;
	}

	public void setReviewModel(ReviewModel reviewModel) {
		this.reviewModel = reviewModel;
	}
	

}
