/*
 * Shows UserExChangeModel entries in item_userquanlist rows, one per entry. Row views are recycled
 * through a ViewHolder kept in the view tag. Each row shows the gift name plus two labelled dates
 * taken straight from the model.
 */
package com.miremex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.library.model.UserExChangeModel;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

public class UserQuanAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private ArrayList<UserExChangeModel> item;
	BitmapUtils bitmapUtils;

	public UserQuanAdapter(Context context,
			ArrayList<UserExChangeModel> paramitem,
			BitmapUtils paramBitmapUtils) {
		layoutInflater = LayoutInflater.from(context);
		item = paramitem;
		bitmapUtils = paramBitmapUtils;

	}

	public int getCount() {
		// A null list yields zero rows.
		return item != null ? item.size() : 0;

	}

	public Object getItem(int arg0) {
		return item.get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a freshly inflated row needs its child views looked up; recycled rows get them back
		// from the tag.
		if (null == convertView) {
			convertView = layoutInflater
					.inflate(R.layout.item_userquanlist, null);
			holder = new ViewHolder();
			holder.giftName = (TextView) convertView
					.findViewById(R.id.giftname_userquanlist);
			holder.exchangetime = (TextView) convertView
					.findViewById(R.id.exchange_userquanlist);
			holder.endtime = (TextView) convertView
					.findViewById(R.id.endtime_userquanlist);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UserExChangeModel info = item.get(position);
		holder.giftName.setText(info.getGiftName());
		// The prefixes are labels, "兑换日期：" (exchange date) and "有效日期：" (valid until). Each is
		// followed by the model's raw value, with no date formatting applied here.
		holder.exchangetime.setText("兑换日期：" + info.getExchangeTime());
		holder.endtime.setText("有效日期：" + info.getEndTime());
		return convertView;
	}

	public static class ViewHolder {
		public TextView giftName;
		public TextView exchangetime;
		public TextView endtime;
		public ImageView imageView;
		
	}
}
