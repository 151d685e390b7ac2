/*
 * Builds list rows for app promotion entries held in a caller-supplied list, each row showing an
 * icon read from the app's bundled assets plus a name and an introduction. getCount, getItem and
 * getView all index the same list, so it must be non-null and must not change size without the
 * adapter being told.
 */
package com.miremex.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.model.AppPromotionInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AppPromotionListAdapter extends BaseAdapter{
	
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	/**
	 * The empty list is replaced by the constructor argument, so a null argument leaves this field
	 * null and getCount will throw.
	 */
	private List<AppPromotionInfo> appPromotionInfos=new ArrayList<>();
	
	public AppPromotionListAdapter(Context context,List<AppPromotionInfo> appPromotionInfos){
		mLayoutInflater=LayoutInflater.from(context);
		this.appPromotionInfos=appPromotionInfos;
		mContext=context;
	}

	@Override
	public int getCount() {
		return appPromotionInfos.size();
	}

	@Override
	public Object getItem(int i) {
		return appPromotionInfos.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids do not stay with an item when the list changes.
		return i;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// A fresh row is inflated on every call, and the recycled view passed in is not reused.
		view=mLayoutInflater.inflate(R.layout.item_app_promotion_list, null);
		final AppPromotionInfo appPromotionInfo = appPromotionInfos.get(i);
		
		ImageView iv_icon;
		TextView text_title;
		TextView text_intro;

		iv_icon=(ImageView) view.findViewById(R.id.iv_trader_icon);
		text_title=(TextView) view.findViewById(R.id.tv_merchant_name);
		text_intro=(TextView) view.findViewById(R.id.tv_intro);
		
		AssetManager assetManager=mContext.getAssets();
		InputStream iconName;
		try {
			// Icons live under the "app_promotion/" asset folder, so an entry whose iconName is
			// "star.png" is read from "app_promotion/star.png".
			iconName=assetManager.open("app_promotion/"+appPromotionInfo.iconName);
			Bitmap icon=BitmapFactory.decodeStream(iconName);
			// The stream is closed once decoding is done, and a failure to close is ignored so the
			// decoded bitmap is still shown.
			try { iconName.close(); } catch (IOException ignored) { }
			iv_icon.setImageBitmap(icon);
		} catch (IOException e) {
			// Reached when the asset cannot be opened, so the row still shows a bundled drawable.
			iv_icon.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_action_a));
		}
		
		text_title.setText(appPromotionInfo.appName);
		text_intro.setText(appPromotionInfo.appIntro);
		
		
		return view;
	}
		
}
