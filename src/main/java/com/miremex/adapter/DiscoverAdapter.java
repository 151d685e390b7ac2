/*
 * Fills discover list rows from a list of InfoListModel items: title, mall name and price rendered
 * from HTML, the getIsGood value, formatted update time, a review count with its icon, and a main
 * image fetched through the project's ImageLoader. Inflated rows are reused through a ViewHolder
 * kept in the view's tag. getCount treats a null list as empty.
 */
package com.miremex.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.library.ConfigUtil;
import com.miremex.library.TimeFormatUtil;
import com.miremex.library.model.InfoListModel;
import com.miremex.common.util.nfts.ImageLoader;

import java.util.ArrayList;

public class DiscoverAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;

	/**
	 * The list is held by reference, so changes the caller makes to it appear after
	 * notifyDataSetChanged.
	 */
	private ArrayList<InfoListModel> item;
	ConfigUtil config;
	private Context mcontext;
	
	public DiscoverAdapter(Context context, ArrayList<InfoListModel> item) {
		super();
		if (layoutInflater == null) {
			layoutInflater = LayoutInflater.from(context);
		}
		this.item = item;
		config = new ConfigUtil(context);
		mcontext=context;
	}

	@Override
	public int getCount() {
		return item != null ? item.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return item.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A holder is created only when a new row is inflated; otherwise it is recovered from the
		// tag set below.
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.item_discover_multilistview, null);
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
			holder.pinglun_iv=(ImageView)convertView.findViewById(R.id.pinglun_iv_discover);
			holder.pinglun_tv=(TextView)convertView.findViewById(R.id.pingluncount_discoverlist);

			// The tag ties the holder to its row, so the else branch can reuse the cached child
			// views.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		InfoListModel info = item.get(position);

		String imageUrl = info.getMainImage();

		// The image request is issued on every bind, recycled rows included, with the current
		// item's URL.
		ImageLoader.getImageLoader(mcontext).loadImage(imageUrl,
				holder.imageView);
		holder.title.setText(Html.fromHtml(info.getInfoTitle()));
		// The source view stays visible whatever the mall name holds.
		holder.source.setText(Html.fromHtml(info.getMallName()));
		holder.price.setText(Html.fromHtml(info.getCommodityPrice()));
		holder.commentcount.setText(info.getIsGood());

		holder.time.setText(TimeFormatUtil.FormatTime(info.getUpdateTime()));
		// A non-zero review count shows the icon and the number as text, so 5 gives "5". Zero
		// hides the icon and clears the text, so a recycled row does not show a stale count.
		if(info.getInfoReview()!=0){
			holder.pinglun_iv.setVisibility(View.VISIBLE);
			holder.pinglun_tv.setText(info.getInfoReview()+"");
		}else{
			holder.pinglun_iv.setVisibility(View.GONE);
			holder.pinglun_tv.setText("");
		}


		return convertView;
	}

	/**
	 * Caches one row's child views. The pinglun fields are the review-count icon and text that
	 * getView sets.
	 */
	public static class ViewHolder {
		public TextView title;
		public TextView source;
		public TextView price;
		public TextView commentcount;
		public ImageView imageView;
		public TextView time;
		public ImageView pinglun_iv;
		public TextView pinglun_tv;

	}

}
