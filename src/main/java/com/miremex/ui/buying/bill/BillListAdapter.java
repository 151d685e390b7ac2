/*
 * Binds one BillConfirmCategory per row, rebuilding its commodity lines and coupon text on each
 * bind. Coupon taps go back to BillConfirmActivity with the row's position and category. The list
 * is kept by reference, so changes the activity makes to it appear after notifyDataSetChanged.
 */
package com.miremex.ui.buying.bill;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.bean.buying.bill_confirm_page.BillConfirmCategory;
import com.miremex.bean.buying.bill_confirm_page.BillConfirmCommodity;
import com.miremex.bean.coupon.Coupon;

import java.util.List;

/**
 * 确认订单页按代购商分组的列表：商家名、每件商品、已选优惠券和小计。点优惠券一栏去选券
 */
class BillListAdapter extends BaseAdapter {

    private BillConfirmActivity activity;
    private List<BillConfirmCategory> categoryList;

    public BillListAdapter(BillConfirmActivity activity, List<BillConfirmCategory> categoryList) {
        this.activity = activity;
        this.categoryList = categoryList;
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public BillConfirmCategory getItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and then recycled; the holder stored in the view's tag saves
        // repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_bill_list, parent, false);
            holder = new ViewHolder();
            holder.trader = (TextView) convertView.findViewById(R.id.trader_tv_bill_list);
            holder.commodities = (LinearLayout) convertView.findViewById(R.id.commodities_layout_bill_list);
            holder.coupon = (TextView) convertView.findViewById(R.id.coupon_tv_bill_list);
            holder.totalCost = (TextView) convertView.findViewById(R.id.totalcost_tv_bill_list);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BillConfirmCategory category = categoryList.get(position);
        holder.trader.setText(category.getStrTraderName());

        // 每件商品一行：标题 规格 x数量
        holder.commodities.removeAllViews();
        // The container was emptied first because a recycled row still holds the previous
        // category's lines; each commodity then adds one TextView, e.g. title Shirt, tag Red M and
        // count 2 give "Shirt Red M x2".
        for (BillConfirmCommodity commodity : category.getListOrdersCommodity()) {
            TextView tv = new TextView(activity);
            tv.setText(commodity.getStrInfoTitle() + " " + commodity.getStrCommodityTagName() + " x" + commodity.getCount());
            holder.commodities.addView(tv);
        }

        // 已选的券码用逗号隔开，没有选时提示去选
        StringBuilder couponText = new StringBuilder();
        // A null coupon list and null entries are skipped; codes A1, null, B2 give "A1,B2", and no
        // codes at all leaves the prompt text.
        if (category.getCoupon() != null) {
            for (Coupon coupon : category.getCoupon()) {
                if (coupon != null) {
                    if (couponText.length() > 0) {
                        couponText.append(",");
                    }
                    couponText.append(coupon.getStrCouponCode());
                }
            }
        }
        holder.coupon.setText(couponText.length() > 0 ? "优惠券：" + couponText : "选择优惠券");
        // Set on every bind, so a recycled row reports its current position and category.
        holder.coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onClickToChooseCoupon(position, category);
            }
        });

        // The currency string from resources, a space, then getTotalCost as returned.
        holder.totalCost.setText(activity.getString(R.string.rmb) + " " + category.getTotalCost());
        return convertView;
    }

    /**
     * Per-row view cache stored in the row's tag.
     */
    static class ViewHolder {
        TextView trader;
        LinearLayout commodities;
        TextView coupon;
        TextView totalCost;
    }
}
