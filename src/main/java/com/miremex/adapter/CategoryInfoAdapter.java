/*
 * Binds a list of InfoListModel items to recommendation rows, filling title, mall name, price, the
 * getIsGood value, update time, review count and a network image loaded with Picasso. Rows are
 * recycled through the ViewHolder stored as the view's tag, so every field that can vary is reset
 * on each bind, including the visibility of optional parts. A null list is reported as empty by
 * getCount, but getItem would then throw.
 */
package com.miremex.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.library.TimeFormatUtil;
import com.miremex.library.model.InfoListModel;
import com.miremex.util.BrightImgManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryInfoAdapter extends BaseAdapter {


	private LayoutInflater layoutInflater;
	private	BrightImgManager brightManager;


	private Context context;

	private List<InfoListModel> item;
	
	public CategoryInfoAdapter(Context context, List<InfoListModel> items) {
		super();
			layoutInflater = LayoutInflater.from(context);
			this.context = context;
		this.item = items;
		brightManager = BrightImgManager.getBrightImgManager(context);
	}

	public void freebitmap() {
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
		// The holder caches the child views found once per inflated row, so recycled rows skip the
		// findViewById lookups.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_recommendlist,
					null);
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
			holder.tagimageview=(ImageView)convertView.findViewById(R.id.tag_img);
			holder.reviewCount_tv=(TextView)convertView.findViewById(R.id.reviewcount_discoverlist);
			holder.reviewCount_iv=(ImageView)convertView.findViewById(R.id.reviewcount_iv_discoverlist);

			// Storing the holder as the tag is what lets the else branch recover it when the list
			// hands back a recycled row.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		InfoListModel info = item.get(position);
		int saleStatus=info.getSaleStatus();
		int isPurchasing = info.getIsPurchasing();

		String mainImage = info.getBrightUrl();
		// Titles, mall names and prices may carry HTML markup, which Html.fromHtml turns into
		// styled text.
		holder.title.setText(Html.fromHtml(info.getInfoTitle()));
		// A null or empty mall name hides the source view entirely. The VISIBLE branch must also
		// run, so that a recycled row that had hidden it shows it again.
		if(android.text.TextUtils.isEmpty(info.getMallName())){
			holder.source.setVisibility(View.GONE);
		}else{
			holder.source.setVisibility(View.VISIBLE);
			holder.source.setText(Html.fromHtml(info.getMallName()));
		}

		holder.time.setVisibility(View.VISIBLE);
		holder.time.setText(TimeFormatUtil.FormatTime(info.getUpdateTime()));
		holder.price.setText(Html.fromHtml(info.getCommodityPrice()));
		holder.commentcount.setText(info.getIsGood());
		// A zero review count hides the icon and clears the text. Both branches set the views, so
		// a recycled row never keeps another item's count. For example, 12 reviews shows the icon
		// and the text "12".
		if(info.getInfoReview()!=0){
			holder.reviewCount_iv.setVisibility(View.VISIBLE);
			holder.reviewCount_tv.setText(info.getInfoReview()+"");
		}else{
			holder.reviewCount_iv.setVisibility(View.GONE);
			holder.reviewCount_tv.setText("");
		}

		String imageUrl = info.getMainImage();

		if(imageUrl == null || "".equals(imageUrl)){
		}else {
			String imgpreview = imageUrl.substring(0, imageUrl.lastIndexOf("."))
					+ "_small" + imageUrl.substring(imageUrl.lastIndexOf("."));
		}
		// Picasso fetches the main image asynchronously into the row's image view. A new request
		// for the same view replaces the earlier one, so a recycled row ends with its current
		// item's image.
		Picasso.with(context).load(imageUrl).into(holder.imageView);
		return convertView;
	}

	/**
	 * Holds one row's child views, so getView looks them up only when a row is first inflated.
	 */
	public static class ViewHolder {
		public TextView title;
		public TextView source;//mallName
		public TextView price;
		public TextView commentcount;
		public ImageView imageView;
		public TextView time;
		public ImageView tagimageview;
		public TextView reviewCount_tv;
		public ImageView reviewCount_iv;

	}

}
