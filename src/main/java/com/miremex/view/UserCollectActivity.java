/*
 * Favourites screen that adds a UserCollectFragment to its container only on first creation.
 */
package com.miremex.view;

import android.os.Bundle;

import com.miremex.R;
import com.miremex.base.common.BackBnBaseActivity;
import com.miremex.ui.usercenter.collect.UserCollectFragment;

/**
 * 我的收藏：承载 UserCollectFragment
 */
public class UserCollectActivity extends BackBnBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_fragment_host);
        setTitle("我的收藏");
        // 重建时FragmentManager会自己恢复fragment
        if (savedInstanceState == null) {
            // Uses the support FragmentManager, so UserCollectFragment must be a support-library
            // Fragment.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_host, new UserCollectFragment())
                    .commit();
        }
    }
}
