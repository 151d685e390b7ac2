/*
 * Binds InfoListModel items to the rows of a multi-column list, each showing an image, title,
 * mall, price, like count, comment count and formatted time. getView inflates a row once, caches
 * its child views in a ViewHolder stored as the view's tag, and on reuse only rebinds data. Title,
 * mall and price go through Html.fromHtml so markup in those strings is rendered, and the image is
 * loaded through the shared ImageLoader.
 */
package com.miremex.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.library.TimeFormatUtil;
import com.miremex.library.model.InfoListModel;

import java.util.List;

/**
 * 瀑布流（多列）信息列表，每项为 item_discover_multilistview：图片、标题、商城、价格、点赞数、评论数和时间
 */
public class MultiColumnListAdapter extends BaseAdapter {

    private Activity mActivity;
    private LayoutInflater layoutInflater;
    private List<InfoListModel> item;

    public MultiColumnListAdapter(Activity activity, List<InfoListModel> item) {
        this.mActivity = activity;
        this.layoutInflater = LayoutInflater.from(activity);
        this.item = item;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows; getItem and getView assume a non-null list.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating without a parent means the root's layout attributes are not resolved
            // against the list.
            convertView = layoutInflater.inflate(R.layout.item_discover_multilistview, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title_discoverlist);
            holder.source = (TextView) convertView.findViewById(R.id.source_discoverlist);
            holder.price = (TextView) convertView.findViewById(R.id.price_discoverlist);
            holder.commentcount = (TextView) convertView.findViewById(R.id.commentcount_discoverlist);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_discoverlist);
            holder.time = (TextView) convertView.findViewById(R.id.time_discoverlist);
            holder.pinglun_iv = (ImageView) convertView.findViewById(R.id.pinglun_iv_discover);
            holder.pinglun_tv = (TextView) convertView.findViewById(R.id.pingluncount_discoverlist);
            // The holder is stored as the tag so that a recycled convertView skips the
            // findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        InfoListModel info = item.get(position);
        ImageLoader.getImageLoader(mActivity).loadImage(info.getMainImage(), holder.imageView);
        holder.title.setText(Html.fromHtml(info.getInfoTitle()));
        holder.source.setText(Html.fromHtml(info.getMallName()));
        holder.price.setText(Html.fromHtml(info.getCommodityPrice()));
        // The view named commentcount receives getIsGood, not the review count; the review count
        // goes to pinglun_tv below.
        holder.commentcount.setText(info.getIsGood());
        holder.time.setText(TimeFormatUtil.FormatTime(info.getUpdateTime()));
        // 没有评论时隐藏评论图标并清空数字
        if (info.getInfoReview() != 0) {
            holder.pinglun_iv.setVisibility(View.VISIBLE);
            // Concatenating with an empty string turns the int count into text.
            holder.pinglun_tv.setText(info.getInfoReview() + "");
        } else {
            holder.pinglun_iv.setVisibility(View.GONE);
            holder.pinglun_tv.setText("");
        }
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView source;
        TextView price;
        TextView commentcount;
        ImageView imageView;
        TextView time;
        ImageView pinglun_iv;
        TextView pinglun_tv;
    }
}
