/*
 * Binds a list of InfoListModel entries to item_topic rows for a ListView-style widget, reusing
 * row views through a ViewHolder stored as the view tag. The constructor checks once whether the
 * active network is Wi-Fi and keeps that answer for the adapter's lifetime. getView combines it
 * with the ConfigUtil big-image setting to choose between the full image URL and a "_small"
 * variant, which BitmapUtils then loads asynchronously. Text fields that may carry markup are
 * rendered through Html.fromHtml.
 */
package com.miremex.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.library.ConfigUtil;
import com.miremex.library.CustomBitmapLoadCallBack;
import com.miremex.library.model.InfoListModel;
import com.miremex.util.BrightImgManager;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

public class TopicAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private ArrayList<InfoListModel> item;
	BitmapUtils bitmapUtils;
	private BrightImgManager brightManager;
	ConfigUtil config;
	NetworkInfo info;
	ConnectivityManager connectMgr;
	 // 判断是否wifi
	private boolean isWifi=false;

	public TopicAdapter(Context context, ArrayList<InfoListModel> paramitem,
			BitmapUtils paramBitmapUtils) {
		layoutInflater = LayoutInflater.from(context);
		item = paramitem;
		bitmapUtils = paramBitmapUtils;
		brightManager = new BrightImgManager(context);
		config = new ConfigUtil(context);
		connectMgr = (ConnectivityManager) (context
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		// A null result means there is no active network. That case falls into the non-Wi-Fi
		// branch, so the small-image rule applies.
		info = connectMgr.getActiveNetworkInfo();
        if (info!=null&&info.getType() == ConnectivityManager.TYPE_WIFI){
			isWifi=true;
		}
		else{
			isWifi=false;
		}

	}

	public int getCount() {
		// A null list reports zero rows, so the list asks for no rows at all.
		return item != null ? item.size() : 0;

	}

	public Object getItem(int arg0) {
		return item.get(arg0);
	}

	public long getItemId(int arg0) {
		// The row position serves as the id.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is available. One is inflated and its child
		// views are cached in a holder, so recycled rows skip the findViewById lookups.
		if (null == convertView) {
			convertView = layoutInflater
					.inflate(R.layout.item_topic, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.title_discoverlist);
			holder.source = (TextView) convertView
					.findViewById(R.id.source_discoverlist);
			holder.price = (TextView) convertView
					.findViewById(R.id.price_discoverlist);
			holder.commentcount = (TextView) convertView
					.findViewById(R.id.commentcount_discoverlist); 
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.img_discoverlist);
			holder.time = (TextView) convertView
					.findViewById(R.id.time_discoverlist); 
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		InfoListModel info = item.get(position);
		String imageUrl=info.getMainImage();
		// Both null and empty URLs take the white-placeholder branch below.
		if (imageUrl != null && !"".equals(imageUrl)) {
			String newimgurl="";
			try {
				if (!isWifi) {
					// The small variant is requested only off Wi-Fi and only when the big-image
					// setting is off. The suffix goes before the last dot, e.g. "pic/a.jpg"
					// becomes "pic/a_small.jpg".
					if (!config.getIsBigImage()) {
						newimgurl=imageUrl.substring(0, imageUrl.lastIndexOf("."))+"_small"+imageUrl.substring(imageUrl.lastIndexOf("."));
					}
					else{
						newimgurl=imageUrl;
					}
					
				}
				else {
					newimgurl=imageUrl;
				}
			} catch (NumberFormatException  e) {
				newimgurl=imageUrl;
				e.printStackTrace();
			}
			// 异步加载图片
			holder.imageView.setTag(newimgurl);
			bitmapUtils.display(
					holder.imageView,
					newimgurl,
					new CustomBitmapLoadCallBack());
		} else {
			// Without an image URL the view is set to white, clearing any picture left over from a
			// recycled row.
			holder.imageView
					.setImageResource(android.R.color.white);
		}
		holder.title.setText(Html.fromHtml(info.getInfoTitle()));
		holder.source.setText(Html.fromHtml(info.getMallName()));
		holder.price.setText(Html.fromHtml(info.getCommodityPrice()));
		// Set from getIsGood as a plain string, without the HTML parsing used for the three fields
		// above.
		holder.commentcount.setText(info.getIsGood()); 
		holder.time.setText(info.getInfoTime()); 
		return convertView;
	}

	public static class ViewHolder {
		public TextView title;
		public TextView source;
		public TextView price;
		public TextView commentcount;
		public ImageView imageView;
		public TextView time;
	}
}
