/*
 * Shows the goods of one order as list rows with image, title, spec name, price prefixed by a
 * currency label, and quantity. Rows are recycled through a ViewHolder kept in the view's tag, and
 * every field is rebound on each getView call. The currency label is fixed per adapter, so one
 * adapter shows a single currency.
 */
package com.miremex.ui.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.common.bean.usercenter.OrderCommodityListModel;
import com.miremex.common.util.nfts.ImageLoader;

import java.util.List;

/**
 * 订单详情里的商品列表：图片、标题、规格、单价(带币种)和数量
 */
public class OrderCommodityListAdapter extends BaseAdapter {

    private Context context;
    private List<OrderCommodityListModel> commodityList;
    /**
     * The same label is prefixed to every row's price.
     */
    private String currencyUnit;

    /**
     * @param currencyUnit 价格前显示的币种
     */
    public OrderCommodityListAdapter(Context context, List<OrderCommodityListModel> commodityList, String currencyUnit) {
        this.context = context;
        this.commodityList = commodityList;
        this.currencyUnit = currencyUnit;
    }

    @Override
    public int getCount() {
        return commodityList != null ? commodityList.size() : 0;
    }

    @Override
    public OrderCommodityListModel getItem(int position) {
        return commodityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_commodity_list, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image_iv_order_commodity);
            holder.title = (TextView) convertView.findViewById(R.id.title_tv_order_commodity);
            holder.tagName = (TextView) convertView.findViewById(R.id.tagname_tv_order_commodity);
            holder.price = (TextView) convertView.findViewById(R.id.price_tv_order_commodity);
            holder.quantity = (TextView) convertView.findViewById(R.id.quantity_tv_order_commodity);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderCommodityListModel commodity = commodityList.get(position);
        // The image is requested on every bind, so a recycled row requests the current item's
        // picture.
        ImageLoader.getImageLoader(context).loadImage(commodity.getStrMainImage(), holder.image);
        holder.title.setText(commodity.getStrInfoTitle());
        holder.tagName.setText(commodity.getStrCommodityTagName());
        // Example: currencyUnit "USD" with price 12.50 displays "USD 12.50"; the price is appended
        // in its string form.
        holder.price.setText(currencyUnit + " " + commodity.getDecCommodityPrice());
        // Example: a quantity of 3 is shown as "x3".
        holder.quantity.setText("x" + commodity.getiQuantity());
        return convertView;
    }

    /**
     * Caches the five child views, which are looked up once when the row is inflated.
     */
    static class ViewHolder {
        ImageView image;
        TextView title;
        TextView tagName;
        TextView price;
        TextView quantity;
    }
}
