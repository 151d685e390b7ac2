/*
 * Settings screen built from a plain list of titles. addItem fills titles and the parallel types
 * list, and the logout row is added only when a user is logged in. A tap looks up the type at the
 * same position, then opens push settings, opens About, or clears the user data and closes the
 * screen.
 */
package com.miremex.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.miremex.R;
import com.miremex.base.common.BackBnBaseActivity;
import com.miremex.common.util.UserDataUtil;
import com.miremex.library.util.Const;
import com.miremex.ui.setting.PushTagActivity;
import com.miremex.user.AboutActivity;

import java.util.ArrayList;

/**
 * 设置：推送设置、关于，登录后还有退出登录
 */
public class SettingActivity extends BackBnBaseActivity {

    /**
     * Display text for each row, kept in the same order as types.
     */
    private ArrayList<String> titles = new ArrayList<String>();
    /**
     * 与 titles 一一对应，取值见 Const.SettingType
     */
    private ArrayList<Integer> types = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_simple_list);
        setTitle("设置");

        addItem("推送设置", Const.SettingType.AppSetting);
        addItem("关于", Const.SettingType.About);
        // Login state is read once here, so the logout row reflects the state at the moment the
        // screen was created.
        if (UserDataUtil.getInstance(this).isLogin()) {
            addItem("退出登录", Const.SettingType.Logout);
        }

        ListView listView = (ListView) findViewById(R.id.listview_simple_list);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes types because both lists were filled together by addItem. For
                // example, when logged in, position 2 is Logout.
                switch (types.get(position)) {
                    case Const.SettingType.AppSetting:
                        startActivity(new Intent(SettingActivity.this, PushTagActivity.class));
                        break;
                    case Const.SettingType.About:
                        startActivity(new Intent(SettingActivity.this, AboutActivity.class));
                        break;
                    case Const.SettingType.Logout:
                        // Clears the stored user, then finishes, so this screen and its logout row
                        // are not shown again.
                        UserDataUtil.getInstance(SettingActivity.this).clearUserdate();
                        Toast.makeText(SettingActivity.this, "已退出登录", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * The only place rows are added, which keeps titles and types the same length and aligned.
     */
    private void addItem(String title, int type) {
        titles.add(title);
        types.add(type);
    }
}
