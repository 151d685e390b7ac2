/*
 * Reads its Intent extras in onCreate and sets the bar title. On a fresh start it builds either a
 * MultiColumnListFragment or an InfoListFragment, hands it the same InfoListParams and adds it to
 * the container.
 */
package com.miremex.commodity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.miremex.R;
import com.miremex.common.base.common.BackBnBaseActivityV2;
import com.miremex.ui.usercenter.bean.InfoListParams;

/**
 * 资讯（商品）列表页：标题栏加一个列表 Fragment。
 * Intent 参数：title 标题，InfoListParams 筛选条件，isMultiColumn 为 true 时两列宫格（MultiColumnListFragment），否则单列（InfoListFragment）。
 */
public class InfoListActivity extends BackBnBaseActivityV2 {

    /**
     * Callers must use these keys when building the Intent; getStringExtra returns null when the
     * title extra is absent.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_INFO_LIST_PARAMS = "InfoListParams";
    public static final String EXTRA_IS_MULTI_COLUMN = "isMultiColumn";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_fragment_container);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));

        // 系统重建页面时 Fragment 已由 FragmentManager 恢复，不再重复添加
        if (savedInstanceState == null) {
            // This is null when the extra is absent, and the null is passed to either fragment
            // unchanged.
            InfoListParams infoListParams = (InfoListParams) getIntent().getSerializableExtra(EXTRA_INFO_LIST_PARAMS);
            Fragment fragment;
            // A missing flag defaults to false, so the single-column list is used unless the
            // caller asks for two columns.
            if (getIntent().getBooleanExtra(EXTRA_IS_MULTI_COLUMN, false)) {
                MultiColumnListFragment multiColumnListFragment = new MultiColumnListFragment();
                multiColumnListFragment.setArgumensWithInfoListParams(infoListParams);
                fragment = multiColumnListFragment;
            } else {
                InfoListFragment infoListFragment = new InfoListFragment();
                infoListFragment.setArgumensWithInfoListParams(infoListParams);
                fragment = infoListFragment;
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }
}
