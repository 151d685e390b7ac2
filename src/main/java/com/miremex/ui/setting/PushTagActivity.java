/*
 * Shows the push tag list in a pinned-header list and lets the user turn tags on one at a time or
 * all at once. The list is first taken from the ACache entry "GetPushTagListQuery", or from a
 * bundled string resource if there is none. It is then replaced when AppDataHelper's query result
 * reaches the handler. Every toggle is written at once to ConfigUtil. On each onStop, a background
 * thread copies ConfigUtil's tags into PushUtil and registers that set.
 */
package com.miremex.ui.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSON;
import com.miremex.R;
import com.miremex.base.common.BackBnBaseActivity;
import com.miremex.library.ACache;
import com.miremex.library.AppManager;
import com.miremex.library.ConfigUtil;
import com.miremex.library.model.PushTagModel;
import com.miremex.library.widget.PinnedHeaderListView;
import com.miremex.library.AppDataHelper;
import com.miremex.common.util.push.PushUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class PushTagActivity extends BackBnBaseActivity {
	private static final String TAG = "PushTagActivity";
	private AppManager appmanager = AppManager.getAppManager();
	private PinnedHeaderListView taglistview;
	private ArrayList<PushTagModel> PushTagList;
	private PushTagAdapter tagadapter ;
	private CheckBox cbox;
	private AppDataHelper appDataHelper;
	private ConfigUtil config;
	private PushUtil pushUtil;
	/**
	 * Bound to the looper of the thread that builds the activity, which is the main thread, so the
	 * adapter can be swapped here directly. A 0x58 message carries the fresh list as obj; the list
	 * and adapter are both replaced, and the listeners below read the PushTagList field, so they
	 * follow the new list.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case 0x58:
				PushTagList=(ArrayList<PushTagModel>) msg.obj;
				tagadapter=new PushTagAdapter(PushTagActivity.this, PushTagList);
				taglistview.setAdapter(tagadapter);
				taglistview.setOnScrollListener(tagadapter);
				break;
			}
		}
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with addActivity in onCreate, so AppManager does not keep a finished activity.
		appmanager.finishActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pushUtil=PushUtil.getPushUtil(getApplicationContext());
		addContentLayout(R.layout.activity_pushtag);
		appmanager.addActivity(this);
		appDataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());
		config = new ConfigUtil(getApplicationContext());
		setTitle("推送内容");
		setCheckboxVisiable(true);
		// initWidget must run first, because initView and setListener use taglistview and cbox,
		// which it assigns.
		initWidget();
		initView();
		setListener();
		
	}
	private void initWidget(){
		taglistview=(PinnedHeaderListView) findViewById(R.id.pushtag_listview);
		cbox=getCheckbox();
		View HeaderView=getLayoutInflater().inflate(R.layout.item_menu_header, taglistview,false);
		taglistview.setPinnedHeader(HeaderView);
	}
	private void initView() {
		setCheckboxVisiable(true);
		String result = ACache.get(getApplicationContext()).getAsString("GetPushTagListQuery");
		// A null result means nothing is cached, so the bundled JSON gives the list a first
		// content before the network query answers.
		if(result==null){
			result = getApplicationContext().getResources().getString(R.string.pushcategory_data);
		}
		PushTagList=(ArrayList<PushTagModel>) JSON.parseArray(result, PushTagModel.class);
		tagadapter=new PushTagAdapter(this, PushTagList);
		taglistview.setAdapter(tagadapter);
		taglistview.setOnScrollListener(tagadapter);
		// Asynchronous; its result arrives later through handler as a 0x58 message.
		appDataHelper.getPushTagListQuery(handler);
	}
	private void setListener(){
		taglistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				PushTagAdapter.ViewHolder vh = (PushTagAdapter.ViewHolder) arg1.getTag();
				vh.cbox.toggle();
				// The adapter's static isSelected map is keyed by list position; updating it keeps
				// the checkbox state when rows are recycled.
				PushTagAdapter.isSelected.put(arg2, vh.cbox.isChecked());
				if(vh.cbox.isChecked()){
					config.addPushTag(PushTagList.get(arg2).getMenuUrl());
				}else{
                    config.delePushTag(PushTagList.get(arg2).getMenuUrl());
				}
			}
		});
		cbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					setCheckboxtext("全不选");
					// Clearing first means select-all leaves exactly one entry per listed tag, not
					// old entries plus new ones.
					config.clearPushTag();
					for(int i = 0 ; i < PushTagList.size() ; i++)
					{
						config.setPushTags(PushTagList.get(i).getMenuUrl());
					}
					tagadapter.init();
					tagadapter.notifyDataSetChanged();
				}else{
					setCheckboxtext("全选");
					config.clearPushTag();
					tagadapter.init();
					tagadapter.notifyDataSetChanged();
				}
			}

		});
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Runs on every onStop, so returning from this screen always pushes the current ConfigUtil
		// selection to the push service.
		new Thread(){
			public void run() {
				super.run();
				// 选中的标签(ConfigUtil)也存为PushUtil的标签，登录时initTag用的是后者
				pushUtil.applyPushTag(new LinkedHashSet<String>(config.getPushTagList()));
				pushUtil.setTag(getApplicationContext(), pushUtil.getPushTagSet());
			};
		}.start();
	}
}
