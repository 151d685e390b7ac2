/*
 * Shows a topic's products in a grid. onCreate reads the topic ID and title from the intent,
 * builds a header view, then initData posts the ID to the SpecialInfoBySpecialID API. On success
 * the JSON is parsed into specialInfo, which fills the header image and text and feeds a
 * SpecialInfoListAdapter. An empty list or unparsable result shows an empty view, and a timeout
 * shows the network error view, whose button runs initData again. Sharing depends on specialInfo,
 * and finishing opens the splash screen when no MainActivity is open.
 */
package com.miremex.ui.topic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.miremex.R;
import com.miremex.adapter.SpecialInfoListAdapter;
import com.miremex.base.common.BackBnBaseActivity;
import com.miremex.common.bean.Special.SpecialInfo;
import com.miremex.common.bean.Special.ListRecommendInfo;
import com.miremex.library.AppManager;
import com.miremex.library.Interface.StringDataListener;
import com.miremex.library.widget.NftsGridView;
import com.miremex.common.MainActivity;
import com.miremex.ui.common.SharePop;
import com.miremex.library.util.EventUtil;
import com.miremex.common.util.UIHelper;
import com.miremex.common.util.nfts.ImageLoader;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.media.UMImage;

import java.util.List;

/**
 * Description:专题商品
 */
public class TopicCommodityActivity extends BackBnBaseActivity {

    /**
     * Intent extra keys that callers use to pass the topic ID and the bar title.
     */
    public static String SpecialIDKey = "SpecialID";
    public static String BarTitleKey = "BarTitle";

    @InjectView(R.id.listview_topiccommodity)
    NftsGridView listView;

    private int p_iSpecialID;
    private RelativeLayout headerLayout;
    private ImageView header_iv;
    private TextView header_tv;
    private SharePop sharePop;
    private SpecialInfo specialInfo;
    private String barTitle;

    private UMImage umImage;
    private SpecialInfoListAdapter mAdapter;
    private List<ListRecommendInfo> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_topiccommodity);
        // Injection runs after setContentLayout, because listView is looked up in that layout.
        ButterKnife.inject(this);
        changeBarTheme(1);
        setRightbnImage(R.drawable.icon_share_grey);
        // The header views must exist before initData, because its success callback writes into
        // header_tv and header_iv.
        initHeaderView();

        // A missing extra gives ID 0, which is still sent to the server.
        p_iSpecialID = getIntent().getIntExtra(SpecialIDKey, 0);
        barTitle = getIntent().getStringExtra(BarTitleKey);
        // A null or empty title falls back to "专题".
        if (TextUtils.isEmpty(barTitle)) {
            barTitle = "专题";
        }
        setTitle(barTitle);
        initData();
        setListener();
    }

    @Override
    public void clickRightbn() {
        super.clickRightbn();

        // specialInfo is set only by a successful load, so until then the share button does
        // nothing.
        if (specialInfo != null) {
            // The URL ends with the topic ID; for example, ID 12 ends it with /special/12.
            String shareUrl = "http://m.shopsite.example/special/" + specialInfo.getiSpecialID();
            sharePop = new SharePop(this, shareUrl, specialInfo.getStrSpecialContent(), "优选网专题：" + specialInfo.getStrSpecialName(), specialInfo.getStrSpecialDetailImage());
            sharePop.setCircleContent("优选网专题：" + specialInfo.getStrSpecialName());
            sharePop.showAtLocation(getRightbn_iv(), Gravity.BOTTOM, 0, 0);
        }
    }

    private void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // The item comes from the parent's adapter, not from mData. A null item skips
                // opening the detail screen, but the click event is still logged.
                ListRecommendInfo listRecommendInfo = (ListRecommendInfo) parent.getAdapter().getItem(position);
                if (listRecommendInfo != null) {
                    UIHelper.showInfoDetailBaseActivity(TopicCommodityActivity.this, listRecommendInfo.getiInfoID());
                }
                EventUtil.onEvent(TopicCommodityActivity.this, EventUtil.EventID.ListSpecialCommodityClick);
            }
        });
        listView.setOnLoadingListener(new NftsGridView.OnLoadingListener() {
            @Override
            public void onLoading(NftsGridView view) {

                // Every item arrives in the single initData request, so a load-more request at
                // once reports that there is nothing more.
                listView.onLoadingNoMore();
            }
        });
    }

    private void initData() {

        showLoadingBar();

        RequestParams params = new RequestParams();
        // The topic ID is sent as a string form field.
        params.add("p_iSpecialID", "" + p_iSpecialID);

        appDataHelper.postStringQuery(params, appDataHelper.getUrlWithApi("SpecialInfoBySpecialID"), new StringDataListener() {
            @Override
            public void onQuerySuccess(String result) {
                specialInfo = JSON.parseObject(result, SpecialInfo.class);
                if (specialInfo != null) {
                    mData = specialInfo.getListRecommendInfo();
                    // The header is filled and the adapter attached only when there is at least
                    // one item; otherwise the empty view is shown.
                    if (mData.size() > 0) {
                        mAdapter = new SpecialInfoListAdapter(TopicCommodityActivity.this, mData);
                        //刷新头部界面
                        header_tv.setText(specialInfo.getStrSpecialContent());
                        // Loads the detail image into the header without caching it.
                        ImageLoader.getImageLoader(TopicCommodityActivity.this).loadImageNoCache(specialInfo.getStrSpecialDetailImage(), header_iv);
                        listView.addHeaderView(headerLayout);
                        listView.setAdapter(mAdapter);
                    } else {
                        showEmptyView("暂无内容", "", R.drawable.icon_zhaobudaoshangpin);
                    }
                } else {
                    showEmptyView("暂无内容", "", R.drawable.icon_zhaobudaoshangpin);
                }
            }

            @Override
            public void onQueryEmpty() {
            }

            @Override
            public void onQueryTimeout() {
                showNetErrorView();
            }

            @Override
            public void onQueryComplete() {
                // Hides the loading bar that initData shows before the request.
                hideLoadingBar();
            }

        });
    }

    @Override
    public void clickNetErrorBn() {
        super.clickNetErrorBn();
        // The retry posts the same topic ID again.
        initData();
    }

    /**
     * 描述:将头部信息做成一个外部的布局
     */
    private void initHeaderView() {
        // The header image is sized to the screen width with a height of 0.6 × width; for example,
        // a width of 1080 gives 1080 × 648.
        int screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        headerLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.header_topiccommodity, null, false);
        header_iv = (ImageView) headerLayout.findViewById(R.id.header_iv_topiccommodity);
        header_iv.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, (int) (screenWidth * 0.6)));
        header_tv = (TextView) headerLayout.findViewById(R.id.header_tv_topiccommodity);
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void finish() {

        AppManager appManager = AppManager.getAppManager();
        // If AppManager has no MainActivity, the splash screen is started before this screen
        // closes, so closing it leads back into the app's start flow.
        if (!appManager.isActivityExist(MainActivity.class)) {
            UIHelper.showSplashActivity(this);
        }

        super.finish();
    }
}
