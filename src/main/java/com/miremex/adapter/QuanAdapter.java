/*
 * Binds QuanModel coupons to list rows showing image, gift name, mall, an end-date line and a
 * remaining-count line, using a tagged ViewHolder so recycled rows only rebind. Images go through
 * the BitmapUtils passed to the three-argument constructor, or through the shared ImageLoader when
 * none was given. The status view and the remaining-count view are handed to QuanStatusUtil with
 * the gift status as the last step of each bind.
 */
package com.miremex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.miremex.R;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.library.model.QuanModel;
import com.miremex.util.QuanStatusUtil;

import java.util.ArrayList;

/**
 * 优惠券列表：图片、名称、商城、有效期、剩余张数，已领完或已过期的显示状态
 */
public class QuanAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private ArrayList<QuanModel> item;
    /**
     * 传了 BitmapUtils 时用它加载图片，否则用 ImageLoader
     */
    private BitmapUtils bitmapUtils;

    public QuanAdapter(Context context, ArrayList<QuanModel> item) {
        // Delegates with a null BitmapUtils, which selects the ImageLoader path in getView.
        this(context, item, null);
    }

    public QuanAdapter(Context context, ArrayList<QuanModel> item, BitmapUtils bitmapUtils) {
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.item = item;
        this.bitmapUtils = bitmapUtils;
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
            convertView = layoutInflater.inflate(R.layout.item_quanlist, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_quanlist);
            holder.giftName = (TextView) convertView.findViewById(R.id.giftname_quanlist);
            holder.mallName = (TextView) convertView.findViewById(R.id.mallname_quanlist);
            holder.endTime = (TextView) convertView.findViewById(R.id.endtime_quanlist);
            holder.leftCount = (TextView) convertView.findViewById(R.id.leftcount_quanlist);
            holder.status = (TextView) convertView.findViewById(R.id.status_quanlist);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        QuanModel quanModel = item.get(position);
        if (bitmapUtils != null) {
            bitmapUtils.display(holder.imageView, quanModel.getGiftImage());
        } else {
            ImageLoader.getImageLoader(mContext).loadImage(quanModel.getGiftImage(), holder.imageView);
        }
        holder.giftName.setText(quanModel.getGiftName());
        holder.mallName.setText(quanModel.getMallName());
        // The end time is appended exactly as getEndTime returns it, with no date formatting here.
        holder.endTime.setText("有效日期：" + quanModel.getEndTime());
        // For example, a gift count of 3 yields the text 剩余3张.
        holder.leftCount.setText("剩余" + quanModel.getGiftCount() + "张");
        // 可领取的不显示状态，已领完 / 已过期显示状态文字
        QuanStatusUtil.display(holder.status, holder.leftCount, quanModel.getGiftStatus());
        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
        TextView giftName;
        TextView mallName;
        TextView endTime;
        TextView leftCount;
        TextView status;
    }
}
