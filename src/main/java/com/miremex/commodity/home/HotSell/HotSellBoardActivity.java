/*
 * Hosts one HotSellFragment under a titled back-button bar. The empty category URL selects the
 * all-categories list. The fragment is added only on a fresh start, so a recreated activity keeps
 * the restored fragment instead of stacking a second one.
 */
package com.miremex.commodity.home.HotSell;

import android.os.Bundle;

import com.miremex.R;
import com.miremex.common.base.common.BackBnBaseActivityV2;

/**
 * 热卖榜单页：标题栏加一个 HotSellFragment（全部分类的榜单），由首页最后一个“榜单”Tab 打开
 */
public class HotSellBoardActivity extends BackBnBaseActivityV2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_fragment_container);
        setTitle("热卖榜单");

        if (savedInstanceState == null) {
            HotSellFragment hotSellFragment = HotSellFragment.creatHotSellFragmentWithCatUrl("");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, hotSellFragment)
                    .commit();
        }
    }
}
