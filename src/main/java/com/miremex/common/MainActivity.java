/*
 * Hosts the app's three main tabs in one container. Each fragment is created on its first
 * selection and afterwards only hidden and shown, so fragments and currentIndex are the state the
 * other methods read. On create it selects the home tab and requests hot search words, which go to
 * the home fragment if it exists. Message and coupon counts come from a global bean:
 * initAsyncDatas_Count refreshes it, and showCounts passes it to the home fragment, the user
 * center fragment and the red dot. A popup ad is fetched at most once a day on a background thread
 * and shown on the UI thread.
 */
package com.miremex.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.BitmapUtils;
import com.miremex.R;
import com.miremex.commodity.home.MainPagerFragmentV3;
import com.miremex.common.bean.usercenter.message.MessageCountBean;
import com.miremex.common.util.UIHelper;
import com.miremex.common.util.UserDataUtil;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.common.util.nfts.NftsOKhttpClient;
import com.miremex.data.API;
import com.miremex.data.api.GetHotSearchApi;
import com.miremex.library.ACache;
import com.miremex.library.AppDataHelper;
import com.miremex.library.AppManager;
import com.miremex.library.ConfigUtil;
import com.miremex.library.DateTimeUtil;
import com.miremex.library.DebugUtil;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.model.BaseObjectResBean;
import com.miremex.library.model.HotSearchBean;
import com.miremex.library.model.MessageModel;
import com.miremex.library.net.APIUtil;
import com.miremex.library.net.http.HttpManager;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.miremex.library.util.Const;
import com.miremex.ui.main_ui_fragment.SearchAndCaterogyFragment;
import com.miremex.user.UserCenterFragmentV34;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 主界面：首页、分类搜索、个人中心三个标签页
 */
public class MainActivity extends RxAppCompatActivity {

    /**
     * Index 0 is home, 1 is category and search, 2 is user center; a slot stays null until that
     * tab is first shown.
     */
    private final Fragment[] fragments = new Fragment[3];
    /**
     * -1 means no tab has been shown yet, which is why showTab and getCurrentFragment check it
     * before indexing.
     */
    private int currentIndex = -1;
    private TextView userCenterReddot;
    private BitmapUtils bitmapUtils;
    private SlidingMenu slidingMenu;
    /**
     * Volatile because the fetch thread clears it while the UI thread reads it; it keeps two popup
     * fetches from running at once.
     */
    private volatile boolean popupAdLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed through the same manager in onDestroy.
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_main);
        userCenterReddot = (TextView) findViewById(R.id.reddot_usercenter_main);
        RadioGroup tabs = (RadioGroup) findViewById(R.id.tabs_main);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.tab_home_main) {
                    showTab(0);
                } else if (checkedId == R.id.tab_category_main) {
                    showTab(1);
                } else if (checkedId == R.id.tab_usercenter_main) {
                    showTab(2);
                }
            }
        });
        ((RadioButton) findViewById(R.id.tab_home_main)).setChecked(true);
        initHotSearch();
    }

    /**
     * 首页搜索框显示热门搜索词
     */
    private void initHotSearch() {
        HttpManager.getInstance(this).doHttpDeal(new GetHotSearchApi(new HttpOnNextListener<BaseObjectResBean<HotSearchBean>>() {
            @Override
            public void onNext(BaseObjectResBean<HotSearchBean> resBean) {
                // The reply is dropped unless its code is 200 and the home fragment exists;
                // nothing retries it.
                if (resBean.getCode() == 200 && fragments[0] != null) {
                    ((MainPagerFragmentV3) fragments[0]).setSearchKeyword(resBean.getData());
                }
            }
        }, this));
    }

    /**
     * Any index other than 0 or 1 yields the user center fragment.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new MainPagerFragmentV3();
            case 1:
                return new SearchAndCaterogyFragment();
            default:
                return new UserCenterFragmentV34();
        }
    }

    /**
     * Re-selecting the visible tab does nothing. Otherwise one transaction hides the current
     * fragment, then adds a new one to container_main or shows the existing one, so each tab is
     * added at most once. Example: with home shown (0), picking 2 for the first time hides
     * fragments[0], creates and adds fragments[2], sets the visible hint true for 2 and false for
     * 0, and sets currentIndex to 2.
     */
    public void showTab(int index) {
        if (index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentIndex >= 0) {
            transaction.hide(fragments[currentIndex]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.container_main, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        fragments[index].setUserVisibleHint(true);
        if (currentIndex >= 0) {
            fragments[currentIndex].setUserVisibleHint(false);
        }
        // Allowing state loss lets a tab switch commit even after the activity has saved its
        // state, at the cost that this change may not be restored.
        transaction.commitAllowingStateLoss();
        currentIndex = index;
    }

    public Fragment getCurrentFragment() {
        return currentIndex < 0 ? null : fragments[currentIndex];
    }

    /**
     * 首页数据加载完成后刷新消息数，并取弹窗广告(getAppPopupPage)，一天只弹一次
     */
    public void refreshPopuWindowAds() {
        // Counts are refreshed on every call, even when the ad step below returns early.
        initAsyncDatas_Count();
        final ACache cache = ACache.get(this);
        String shown = cache.getAsString(Const.CacheKey.PopuWindowADShowTimeStamp);
        // Skips the fetch while one is in flight or when the saved timestamp falls on the same day
        // as now; with no saved timestamp the fetch goes ahead.
        if (popupAdLoading || (shown != null && DateTimeUtil.isSameDay(Long.parseLong(shown), System.currentTimeMillis()))) {
            return;
        }
        popupAdLoading = true;
        // Posts an empty JSON object to the versioned popup ad endpoint; the request is built here
        // and only executed on the worker thread.
        final Request request = new Request.Builder()
                .url(APIUtil.getApiUtil(this).getUrlWithApiV2(API.PopuWindowAdApi))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}"))
                .build();
        new Thread() {
            @Override
            public void run() {
                try {
                    // The call blocks, so it runs on this plain thread. Any exception, such as a
                    // network error, a missing body or unparsable JSON, lands in the catch and is
                    // only logged.
                    final JSONObject ad = JSON.parseObject(NftsOKhttpClient.getOkHttpClient(false)
                            .newCall(request).execute().body().string()).getJSONObject("data");
                    // Only an ad with a non-empty imageUrl is shown.
                    if (ad != null && !TextUtils.isEmpty(ad.getString("imageUrl"))) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The timestamp is stored only when an ad is actually shown, so a
                                // failed fetch or an empty answer leaves the next call free to try
                                // again the same day.
                                cache.put(Const.CacheKey.PopuWindowADShowTimeStamp, String.valueOf(System.currentTimeMillis()));
                                showPopupAd(ad.getString("title"), ad.getString("imageUrl"), ad.getString("linkUrl"));
                            }
                        });
                    }
                } catch (Exception e) {
                    DebugUtil.e("MainActivity", e.toString());
                }
                // Reached after success or any caught exception, so a finished fetch does not
                // block later ones.
                popupAdLoading = false;
            }
        }.start();
    }

    /**
     * The image loads into the view asynchronously, so the dialog may open before the picture
     * appears. The positive button opens linkUrl through UIHelper with the ad title; the negative
     * button only dismisses.
     */
    private void showPopupAd(final String title, String imageUrl, final String linkUrl) {
        ImageView image = new ImageView(this);
        image.setAdjustViewBounds(true);
        ImageLoader.getImageLoader(this).loadImage(imageUrl, image);
        new AlertDialog.Builder(this).setTitle(title).setView(image)
                .setPositiveButton("去看看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UIHelper.gotoView(linkUrl, title, MainActivity.this);
                    }
                })
                .setNegativeButton("关闭", null)
                .show();
    }

    /**
     * 刷新消息、优惠券数量：登录时先从服务器取未读消息数
     */
    public void initAsyncDatas_Count() {
        UserDataUtil userDataUtil = UserDataUtil.getInstance(this);
        if (userDataUtil.isLogin()) {
            // For a logged-in user the server is queried; the handler adds the system and personal
            // message counts, stores the sum in the global bean and redraws. The Handler is
            // created here, so this method must be called on a thread with a Looper.
            AppDataHelper.getAppDataHelper(this).UserMessageCountQuery(userDataUtil.getUserID(), 0, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == StaticDataUtil.USERMESSAGECOUNTQUERYSUCCESS) {
                        MessageModel model = (MessageModel) msg.obj;
                        GlobalContext.getInstance().getMessageCountBean()
                                .setMessageCount(model.getSystemMessageCount() + model.getMineMessageCount());
                        showCounts();
                    }
                }
            });
        }
        // Runs at once with whatever the bean already holds, so a logged-out user still sees the
        // current numbers, and a logged-in user sees them now and again when the query returns.
        showCounts();
    }

    private void showCounts() {
        MessageCountBean countBean = GlobalContext.getInstance().getMessageCountBean();
        int messageCount = countBean.getMessageCount();
        int couponCount = countBean.getCouponCount();
        // A fragment gets the counts only if it already exists; a tab created later waits for the
        // next refresh.
        if (fragments[0] != null) {
            ((MainPagerFragmentV3) fragments[0]).setMessageCount(messageCount);
        }
        if (fragments[2] != null) {
            ((UserCenterFragmentV34) fragments[2]).setMessageCount(messageCount, couponCount);
        }
        // The red dot shows messages plus coupons: 3 messages and 2 coupons display 5, while 0 and
        // 0 hide it.
        setHintReddotUserCenterVisiable(messageCount + couponCount > 0, messageCount + couponCount);
    }

    public void setHintReddotUserCenterVisiable(boolean visiable, int count) {
        userCenterReddot.setVisibility(visiable ? View.VISIBLE : View.GONE);
        userCenterReddot.setText(String.valueOf(count));
    }

    /**
     * 登录状态改变等结果统一在这里处理
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Every created tab gets the result, including hidden ones, since any of them may have
        // started the request; counts are then refreshed in case the result changed them.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        initAsyncDatas_Count();
    }

    public ConfigUtil getConfigUtil() {
        return ConfigUtil.getInstance(this);
    }

    public BitmapUtils getBitmapUtils() {
        // Created on first use and reused afterwards.
        if (bitmapUtils == null) {
            bitmapUtils = new BitmapUtils(this);
        }
        return bitmapUtils;
    }

    /**
     * Created lazily on first use, like the bitmap helper.
     */
    public SlidingMenu getSlidingMenu() {
        if (slidingMenu == null) {
            slidingMenu = new SlidingMenu();
        }
        return slidingMenu;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that reach the activity go through the same forwarding as direct calls to
        // handleActivityResult.
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }
}
