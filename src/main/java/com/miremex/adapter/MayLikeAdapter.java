/*
 * Supplies rows for a list of suggested items, showing each InfoListModel's title and price as
 * HTML-rendered text and its main image through the project's ImageLoader. Inflated rows are
 * reused, with their child views cached in a ViewHolder stored as the view's tag. A null list
 * counts as empty in getCount.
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
import com.miremex.library.model.InfoListModel;
import com.miremex.common.util.nfts.ImageLoader;

import java.util.List;

public class MayLikeAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<InfoListModel> item;
	private Context mContext;
	
	public MayLikeAdapter(Context context, List<InfoListModel> items) {
		super();
		if (layoutInflater == null) {
			layoutInflater = LayoutInflater.from(context);
		}
			this.item = items;
			mContext=context;
	}

	@Override
	public int getCount() {
		return item!=null ? item.size():0;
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
		ViewHolder holder = null;

		// Only a new row is inflated and searched for its child views; a recycled row brings its
		// holder back through getTag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_maylikelist,
					null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.title_maylikelist);
			holder.price = (TextView) convertView
					.findViewById(R.id.price_maylikelist);

			holder.imageView = (ImageView) convertView
					.findViewById(R.id.img_maylikelist);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		InfoListModel info = item.get(position);

		holder.title.setText(Html.fromHtml(info.getInfoTitle()));
		holder.price.setText(Html.fromHtml(info.getCommodityPrice()));

		// Title and price are rendered from HTML, since both may carry markup.
		String imageUrl = info.getMainImage();
		// The image is requested on each bind, recycled rows included, so the image view is given
		// the current item's URL.
		ImageLoader.getImageLoader(mContext).loadImage(imageUrl, holder.imageView);
		return convertView;
	}

	/**
	 * Caches the title, price and image views of one row.
	 */
	public static class ViewHolder {
		public TextView title;
		public TextView price;
		public ImageView imageView;
	}

}
