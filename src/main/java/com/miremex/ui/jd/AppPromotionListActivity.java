/*
 * Shows two lists of promoted apps and opens an app's download link when its row is tapped.
 * initData reads two JSON arrays from the app's assets and parses them into goodAppInfos and
 * hotAppInfos. initView then binds each list to its own AppPromotionListAdapter and click
 * listener. A tapped row's downUrl is checked and opened with ACTION_VIEW. The topbar's left
 * button closes the screen.
 */
package com.miremex.ui.jd;

import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.miremex.R;
import com.miremex.adapter.AppPromotionListAdapter;
import com.miremex.base.e_base.BaseActivity;
import com.miremex.develop.OutputJsonUtils;
import com.miremex.library.LogUtils;
import com.miremex.model.AppPromotionInfo;
import com.miremex.util.JavaUtils;
import com.miremex.view.NoScrollListView;
import com.miremex.view.topbar.BybTopbarCompat;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用推广
 */

public class AppPromotionListActivity extends BaseActivity
{
    private BybTopbarCompat bybTopbarCompat;

    private NoScrollListView lvGoodApp;
    private NoScrollListView lvHotApp;

    /**
     * Filled in initData; the adapters display these lists and the click handlers index into them
     * by row position, so both must be set before initView runs.
     */
    private List<AppPromotionInfo> goodAppInfos;
    private List<AppPromotionInfo> hotAppInfos;

    private AppPromotionListAdapter lvGoodAppAdapter;
    private AppPromotionListAdapter lvHotAppAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_promotion);

        initData();

        // initView must follow initData, because the adapters and listeners read goodAppInfos and
        // hotAppInfos.
        initView();
    }

    private void initData()
    {
        OutputJsonUtils.outputJsonMiremexAppPromotion();

        goodAppInfos = new ArrayList<>();
        hotAppInfos = new ArrayList<>();

        AssetManager assetManager = getAssets();

        String gooAppInfosJson = "";
        String hotAppInfosJson = "";
        try
        {
            // Each list comes from its own JSON array under assets/app_promotion; the same stream
            // variable is reused for the second file.
            InputStream inputStream = assetManager.open("app_promotion/good_app_infos.json");
            gooAppInfosJson = JavaUtils.getString(inputStream);

            inputStream = assetManager.open("app_promotion/hot_app_infos.json");
            hotAppInfosJson = JavaUtils.getString(inputStream);
        }
        catch (IOException e)
        {
            gooAppInfosJson = "";
        }

        // fastjson maps each array element onto an AppPromotionInfo, one list per file, so the two
        // sections are filled independently.
        goodAppInfos = JSON.parseArray(gooAppInfosJson, AppPromotionInfo.class);
        hotAppInfos = JSON.parseArray(hotAppInfosJson, AppPromotionInfo.class);
    }

    private void initView()
    {
        lvGoodApp = (NoScrollListView) findViewById(R.id.lv_good_app);
        lvHotApp = (NoScrollListView) findViewById(R.id.lv_hot_app);

        // Passing null removes the separator lines between rows.
        lvGoodApp.setDivider(null);
        lvHotApp.setDivider(null);

        lvGoodAppAdapter = new AppPromotionListAdapter(this, goodAppInfos);
        lvHotAppAdapter = new AppPromotionListAdapter(this, hotAppInfos);

        lvGoodApp.setAdapter(lvGoodAppAdapter);
        lvHotApp.setAdapter(lvHotAppAdapter);

        lvGoodApp.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                // The row position indexes straight into the list behind this adapter, so list
                // order is display order.
                String downUrl = goodAppInfos.get(position).downUrl;

                LogUtils.d(downUrl);

                // Any downUrl that fails the HTTP check is replaced by the fixed shop home page,
                // so a blank or malformed link still leads somewhere.
                if (!JavaUtils.validateHttpUrl(downUrl))
                {
                    downUrl = "http://www.shop.example/";
                }

                // ACTION_VIEW with an http URI hands the link to whichever app handles web links,
                // usually a browser.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downUrl));
                startActivity(intent);
            }
        });

        lvHotApp.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                // Same flow as the good-app list, reading from hotAppInfos instead.
                String downUrl = hotAppInfos.get(position).downUrl;

                LogUtils.d(downUrl);

                if (!JavaUtils.validateHttpUrl(downUrl))
                {
                    downUrl = "http://www.shop.example/";
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downUrl));
                startActivity(intent);
            }
        });

        bybTopbarCompat = (BybTopbarCompat) findViewById(R.id.miremex_topbar);
        bybTopbarCompat.setOnTopbarClickListener(new BybTopbarCompat.OnTopbarClickListener()
        {
            @Override
            public void onLeftClick()
            {
                finish();
            }

            @Override
            public void onTitleClick()
            {

            }

            @Override
            public void onTitleLongClick()
            {

            }

            @Override
            public void onRightClick()
            {

            }
        });
    }
}
