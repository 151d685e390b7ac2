/*
 * Builds the order-confirmation list from two inputs set separately: the page bean, which holds
 * the tips and bills, and the address. Row positions are derived by arithmetic: tips first, then
 * one address row, then one row per bill, then one agreement row. getItemCount, getItemViewType
 * and onBindViewHolder must all agree on that order. Each bill row is filled by inflating goods
 * and discount children into LinearLayouts. Every click goes to the listener, which is read when
 * the row is tapped.
 */
package com.miremex.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.common.bean.buying.bill_confirm_page.BillBean;
import com.miremex.common.bean.buying.bill_confirm_page.BillConfirmListBean;
import com.miremex.common.bean.buying.bill_confirm_page.DiscountBean;
import com.miremex.common.bean.cart.GoodsBean;
import com.miremex.common.bean.cart.TipsBean;
import com.miremex.common.inter.OnBillConfirmClickListener;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.library.StringUtil;
import com.miremex.library.util.Const;
import com.miremex.ui.usercenter.bean.UserAddressModel;

import java.util.List;

/**
 * 确认订单页的列表：先是提示，然后收货地址，中间每张订单一行（商城、商品、优惠方式、转运线路、订单金额），
 * 最后一行服务条款。点击都交给 OnBillConfirmClickListener。
 */
public class BillConfirmAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Null until the page data arrives; while it is null the list has no rows at all, not even the
     * address and agreement rows.
     */
    private BillConfirmListBean billConfirmListBean;
    /**
     * May stay null; the address row then shows the add-address hint instead of the contact
     * details.
     */
    private UserAddressModel userAddressModel;
    /**
     * Optional; while it is null, taps are ignored.
     */
    private OnBillConfirmClickListener onBillConfirmClickListener;

    public BillConfirmAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the page data and rebinds every row, because the tip and bill counts shift every
     * later position.
     */
    public void setBillConfirmListBean(BillConfirmListBean billConfirmListBean) {
        this.billConfirmListBean = billConfirmListBean;
        notifyDataSetChanged();
    }

    /**
     * Refreshes the whole list, although only the address row uses this value.
     */
    public void setUserAddressModel(UserAddressModel userAddressModel) {
        this.userAddressModel = userAddressModel;
        notifyDataSetChanged();
    }

    /**
     * No refresh is needed, because the click handlers read this field when they are tapped, not
     * when they are bound.
     */
    public void setOnBillConfirmClickListener(OnBillConfirmClickListener onBillConfirmClickListener) {
        this.onBillConfirmClickListener = onBillConfirmClickListener;
    }

    /**
     * Null when either the page bean or its order list is missing.
     */
    private List<BillBean> getBillList() {
        return billConfirmListBean == null ? null : billConfirmListBean.getOrderInfoList();
    }

    /**
     * Treats a missing list as zero bills, so the row count never dereferences null.
     */
    private int getBillCount() {
        return getBillList() == null ? 0 : getBillList().size();
    }

    /**
     * Zero when there is no page bean or no tips list; this count is also the position of the
     * address row.
     */
    private int getTipsCount() {
        return billConfirmListBean == null || billConfirmListBean.getTipsList() == null ? 0 : billConfirmListBean.getTipsList().size();
    }

    @Override
    public int getItemCount() {
        // 订单数据回来之前列表为空
        if (billConfirmListBean == null) {
            return 0;
        }
        // For 2 tips and 3 bills this gives 2 + 3 + 2 = 7 rows; the + 2 are the address and
        // agreement rows, which appear even with no tips and no bills.
        return getTipsCount() + getBillCount() + 2;
    }

    /**
     * Maps a position to its row kind in list order. With 2 tips and 3 bills, positions 0-1 are
     * tips, 2 is the address, 3-5 are bills and 6 is the agreement. Anything between the address
     * row and the last row falls through to the bill kind.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < getTipsCount()) {
            return Const.BillConfirmViewType.viewType_tips;
        } else if (position == getTipsCount()) {
            return Const.BillConfirmViewType.viewType_address;
        } else if (position == getItemCount() - 1) {
            return Const.BillConfirmViewType.viewType_Agreement;
        }
        return Const.BillConfirmViewType.viewType_goods;
    }

    /**
     * Creates one holder per row kind; the tip and agreement rows keep no view fields.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case Const.BillConfirmViewType.viewType_tips:
                // Tip rows are built in code rather than inflated: a TextView with the fixed
                // padding on all sides and the price color.
                TextView tipsTv = new TextView(mContext);
                int padding = mContext.getResources().getDimensionPixelSize(R.dimen.miremex_padding_fix);
                tipsTv.setPadding(padding, padding, padding, padding);
                tipsTv.setTextColor(mContext.getResources().getColor(R.color.price_color));
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // view.
                return new RecyclerView.ViewHolder(tipsTv) {
                };
            case Const.BillConfirmViewType.viewType_address:
                // The address kind gets a real holder because bindAddress fills seven of its
                // views.
                return new AddressViewHolder(inflater.inflate(R.layout.item_bill_confirm_address, parent, false));
            case Const.BillConfirmViewType.viewType_Agreement:
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_bill_confirm_agreement, parent, false)) {
                };
            default:
                return new BillViewHolder(inflater.inflate(R.layout.item_bill_confirm_bill, parent, false));
        }
    }

    /**
     * Each bind sets a fresh click listener, which replaces the one a recycled holder kept from
     * its previous position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case Const.BillConfirmViewType.viewType_tips:
                // Tips start at position 0, so the position indexes the tips list directly; the
                // final tipsBean makes each row's tap send its own link.
                final TipsBean tipsBean = billConfirmListBean.getTipsList().get(position);
                ((TextView) holder.itemView).setText(tipsBean.getTipsText());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onBillConfirmClickListener != null) {
                            onBillConfirmClickListener.onTipsClick(tipsBean.getLinkUrl());
                        }
                    }
                });
                break;
            case Const.BillConfirmViewType.viewType_address:
                bindAddress((AddressViewHolder) holder);
                break;
            case Const.BillConfirmViewType.viewType_Agreement:
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onBillConfirmClickListener != null) {
                            onBillConfirmClickListener.onAgreementClick();
                        }
                    }
                });
                break;
            // With 2 tips, position 3 maps to bill index 3 - 2 - 1 = 0.
            default:
                // 前面是提示和地址
                bindBill((BillViewHolder) holder, getBillList().get(position - getTipsCount() - 1));
                break;
        }
    }

    /**
     * Shows either the details group or the hint group and hides the other. Both visibilities are
     * set on every bind, so the pair stays consistent whatever state the holder had before.
     */
    private void bindAddress(AddressViewHolder holder) {
        // 没有地址时显示“添加收货地址”提示
        if (userAddressModel == null) {
            holder.vg_addr_content.setVisibility(View.GONE);
            holder.vg_addr_hint.setVisibility(View.VISIBLE);
        } else {
            holder.vg_addr_content.setVisibility(View.VISIBLE);
            holder.vg_addr_hint.setVisibility(View.GONE);
            holder.tv_addr_name.setText(userAddressModel.getStrContacts());
            holder.tv_addr_phone.setText(userAddressModel.getStrMobilePhone());
            // Province, city and district are joined into one line, separated by single spaces.
            holder.tv_addr_distict.setText(userAddressModel.getStrProvinceName() + " "
                    + userAddressModel.getStrCityName() + " " + userAddressModel.getStrDistrictName());
            holder.tv_addr_detail.setText(userAddressModel.getStrAddress());
            holder.tv_id_num.setText(userAddressModel.getStrIDCardNumber());
        }
        // The whole row is tappable in both the hint state and the details state, and both states
        // send the same callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBillConfirmClickListener != null) {
                    onBillConfirmClickListener.onAddressClick();
                }
            }
        });
    }

    /**
     * Fills one bill row: mall name, goods, discount options, transfer line and amount. The goods
     * and discount children are rebuilt from scratch on every bind.
     */
    private void bindBill(BillViewHolder holder, final BillBean billBean) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        holder.mallname_tv.setText(billBean.getMallName());

        // 商品
        holder.goods_layout.removeAllViews();
        // The removeAllViews call above is needed because holders are recycled; without it, a row
        // would keep the previous bill's goods and add these after them. A null goods list leaves
        // the container empty.
        if (billBean.getProductSkuInfoList() != null) {
            for (GoodsBean goodsBean : billBean.getProductSkuInfoList()) {
                // Inflated against the container with attachToRoot false, so it takes the
                // LinearLayout's layout params and is attached only by the addView call below.
                View goodsView = inflater.inflate(R.layout.item_bill_confirm_goods, holder.goods_layout, false);
                ImageLoader.getImageLoader(mContext).loadImage(goodsBean.getMainImage(),
                        (ImageView) goodsView.findViewById(R.id.goods_iv));
                ((TextView) goodsView.findViewById(R.id.goods_title_tv)).setText(goodsBean.getInfoTitle());
                ((TextView) goodsView.findViewById(R.id.goods_sku_tv)).setText(goodsBean.getSkuName());
                ((TextView) goodsView.findViewById(R.id.goods_price_tv)).setText(StringUtil.formatPrice(goodsBean.getPrice(), 2));
                ((TextView) goodsView.findViewById(R.id.goods_quantity_tv)).setText("x" + goodsBean.getQuantity());
                holder.goods_layout.addView(goodsView);
            }
        }

        // 优惠方式：勾选框切换是否使用，点名称选择具体的活动 / 券 / 输入优惠码
        holder.discount_layout.removeAllViews();
        // Same rebuild as for the goods: the children from the previous bind were just cleared.
        if (billBean.getDiscountTypeList() != null) {
            for (final DiscountBean discountBean : billBean.getDiscountTypeList()) {
                View discountView = inflater.inflate(R.layout.item_bill_confirm_discount, holder.discount_layout, false);
                CheckBox check_cb = (CheckBox) discountView.findViewById(R.id.discount_check_cb);
                // Only selected == 1 shows as checked; any other value shows as unchecked.
                check_cb.setChecked(discountBean.getSelected() == 1);
                ((TextView) discountView.findViewById(R.id.discount_name_tv)).setText(discountBean.getDiscountName());
                ((TextView) discountView.findViewById(R.id.discount_desc_tv)).setText(discountBean.getDiscountDesc());
                // The box toggles its own state when tapped, but discountBean is not changed here.
                // The listener receives the discount and its bill, and the next bind redraws the
                // box from getSelected().
                check_cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onBillConfirmClickListener != null) {
                            onBillConfirmClickListener.onDiscountTypeChange(discountBean, billBean);
                        }
                    }
                });
                // The name area sends its own callback, separate from the checkbox's, with the
                // same discount and bill.
                discountView.findViewById(R.id.discount_name_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onBillConfirmClickListener != null) {
                            onBillConfirmClickListener.onDiscountNameClick(discountBean, billBean);
                        }
                    }
                });
                holder.discount_layout.addView(discountView);
            }
        }

        // 转运线路：没有可选线路时不显示
        if (billBean.getTransferLineList() == null || billBean.getTransferLineList().size() == 0) {
            holder.transferline_layout.setVisibility(View.GONE);
        } else {
            holder.transferline_layout.setVisibility(View.VISIBLE);
            // TextUtils.isEmpty covers both a null and an empty name, so a bill with no line
            // chosen yet shows the 请选择 prompt.
            holder.transferline_tv.setText(TextUtils.isEmpty(billBean.getTransferLineName()) ? "请选择" : billBean.getTransferLineName());
            // The bill goes to the listener as it is. TransferLinePop writes a chosen line's id
            // and name back into a BillBean, and this label shows that name after a rebind.
            holder.transferline_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBillConfirmClickListener != null) {
                        onBillConfirmClickListener.onTransferLineClick(billBean);
                    }
                }
            });
        }

        // Shown exactly as getBillAmountDesc returns it; no formatting is done here.
        holder.amount_tv.setText(billBean.getBillAmountDesc());
    }

    /**
     * Looks up the address row's views once per holder, so binding does not call findViewById each
     * time.
     */
    static class AddressViewHolder extends RecyclerView.ViewHolder {
        View vg_addr_content;
        View vg_addr_hint;
        TextView tv_addr_name;
        TextView tv_addr_phone;
        TextView tv_addr_distict;
        TextView tv_addr_detail;
        TextView tv_id_num;

        AddressViewHolder(View itemView) {
            super(itemView);
            vg_addr_content = itemView.findViewById(R.id.vg_addr_content);
            vg_addr_hint = itemView.findViewById(R.id.vg_addr_hint);
            tv_addr_name = (TextView) itemView.findViewById(R.id.tv_addr_name);
            tv_addr_phone = (TextView) itemView.findViewById(R.id.tv_addr_phone);
            tv_addr_distict = (TextView) itemView.findViewById(R.id.tv_addr_distict);
            tv_addr_detail = (TextView) itemView.findViewById(R.id.tv_addr_detail);
            tv_id_num = (TextView) itemView.findViewById(R.id.tv_id_num);
        }
    }

    /**
     * Caches the bill row's views; goods_layout and discount_layout are containers whose children
     * bindBill replaces on every bind.
     */
    static class BillViewHolder extends RecyclerView.ViewHolder {
        TextView mallname_tv;
        LinearLayout goods_layout;
        LinearLayout discount_layout;
        View transferline_layout;
        TextView transferline_tv;
        TextView amount_tv;

        BillViewHolder(View itemView) {
            super(itemView);
            mallname_tv = (TextView) itemView.findViewById(R.id.mallname_tv_bill);
            goods_layout = (LinearLayout) itemView.findViewById(R.id.goods_layout_bill);
            discount_layout = (LinearLayout) itemView.findViewById(R.id.discount_layout_bill);
            transferline_layout = itemView.findViewById(R.id.transferline_layout_bill);
            transferline_tv = (TextView) itemView.findViewById(R.id.transferline_tv_bill);
            amount_tv = (TextView) itemView.findViewById(R.id.amount_tv_bill);
        }
    }
}
