/*
 * Fills one order row: mall icon and name, status text, discount, quantity, total price, a pay
 * countdown, the action buttons allowed by the order status, and a nested list of the order's
 * products. setData must run before refreshLeftPayTime, because it stores the pay seconds in
 * countDown, the value every refresh counts down from. Taps on product rows are bridged to the
 * order-level onItemClickListener together with the bound order. Several views are public so
 * UserOrderListAdapter can attach its click handlers to them.
 */
package com.miremex.user.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.miremex.R;
import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.adapter.viewholder.CommonBaseViewHolder;
import com.miremex.common.bean.usercenter.order.UserOrderItemBean;
import com.miremex.common.inter.OnItemClickListener;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.library.DateTimeUtil;
import com.miremex.library.StringUtil;
import com.miremex.library.model.CountDownBean;
import com.miremex.user.adapter.UserOrderProductAdapter;
import com.miremex.widget.recyclerview.ScrollViewLinearLayoutManager;
import com.miremex.widget.recyclerview.divider.DividerItemDecoration;

public class UserOrderListViewHolder extends CommonBaseViewHolder<UserOrderItemBean> {

    /**
     * Bound fields must not be private, because UserOrderListViewHolder_ViewBinding in this
     * package assigns them directly.
     */
    @BindView(R.id.mall_icon_iv)
    public ImageView mallIconIv;
    @BindView(R.id.mall_name_tv)
    public TextView mallNameTv;
    @BindView(R.id.order_status_desc_tv)
    TextView orderStatusDescTv;
    @BindView(R.id.product_rv)
    public RecyclerView productRv;
    @BindView(R.id.discount_tips_tv)
    TextView discountTipsTv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.quantity_tv)
    TextView quantityTv;
    @BindView(R.id.pay_time_left_tv)
    TextView payTimeLeftTv;
    @BindView(R.id.cancel_bn)
    public Button cancelBn;
    @BindView(R.id.pay_btn)
    public Button payBtn;
    @BindView(R.id.order_comment_btn)
    public Button orderCommentBtn;
    @BindView(R.id.logistic_btn)
    public Button logisticBtn;
    @BindView(R.id.order_sign_btn)
    public Button orderSignBtn;
    @BindView(R.id.buy_again_btn)
    public Button buyAgainBtn;
    @BindView(R.id.button_layout)
    public RelativeLayout buttonLayout;
    @BindView(R.id.del_layout)
    public LinearLayout delLayout;

    /**
     * Set by the adapter on every bind; while it is null, product taps are ignored.
     */
    private OnItemClickListener<UserOrderItemBean> onItemClickListener;

    public UserOrderListViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.view_user_order_item);
    }

    /**
     * Left empty because the adapter wires individual views rather than the whole row.
     */
    @Override
    public void onItemClickListener(View itemView) {
    }

    /**
     * countDown is overwritten on every setData, so a recycled holder counts from its new order's
     * pay seconds.
     */
    int countDown, passSecond;
    @Override
    public void setData(final UserOrderItemBean userOrderItemBean) {
        ImageLoader.getImageLoader(mContext).loadImage(userOrderItemBean.getMallIcon(), mallIconIv);
        mallNameTv.setText(userOrderItemBean.getMallName());
        orderStatusDescTv.setText(userOrderItemBean.getOrderStatusDes());
        // Only a positive discount is shown. Otherwise the text is cleared, so a recycled row does
        // not keep the previous order's discount.
        if (userOrderItemBean.getDiscounts() > 0) {
            discountTipsTv.setText("使用优惠: -¥" + userOrderItemBean.getDiscounts());
        } else {
            discountTipsTv.setText("");
        }

        quantityTv.setText(String.format("共%s件 实付: ", userOrderItemBean.getTotalQuantity()));
        // Total price is formatted with 2 decimal places.
        totalPriceTv.setText(StringUtil.formatPrice(userOrderItemBean.getTotalPrice(), 2));
        countDown = userOrderItemBean.getPayTimeLeft();
        // Zero or negative pay time hides the countdown text.
        if (userOrderItemBean.getPayTimeLeft() > 0) {
            payTimeLeftTv.setVisibility(View.VISIBLE);
            refreshLeftPayTime(passSecond);
        } else {
            payTimeLeftTv.setVisibility(View.GONE);
        }
        initButton(userOrderItemBean.getOrderStatus(), userOrderItemBean.getIsReview());
        // A new product adapter is built on every bind and replaces the previous one on the same
        // RecyclerView.
        UserOrderProductAdapter adapter = new UserOrderProductAdapter(mContext, userOrderItemBean.getProductList());
        productRv.setLayoutManager(new ScrollViewLinearLayoutManager(mContext));
        // productRv is reused across binds, and adding a divider each time would stack them; this
        // check keeps exactly one.
        if (productRv.getItemDecorationCount() == 0) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, 1, R.drawable.divider_list);
            productRv.addItemDecoration(dividerItemDecoration);
        }
        productRv.setAdapter(adapter);

        // Converts the product adapter's plain position callback into the typed listener, passing
        // the whole order and the tapped product's index.
        adapter.setOnItemClickListener(new CommonBaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(userOrderItemBean, position);
                }
            }
        });
    }

    /**
     * First hides every button and the delete area and shows the button bar, then the switch
     * re-shows only what the status allows. Resetting first matters because a recycled holder
     * still shows the buttons of its previous order. Example: status 6 with isReview 1 shows
     * logistic, buy again, comment and delete; with isReview 0 it shows the same without comment.
     * Any status not listed hides the whole bar, as status 3 does.
     */
    private void initButton(int orderStatus, int isReview) {
        cancelBn.setVisibility(View.GONE);
        payBtn.setVisibility(View.GONE);
        orderCommentBtn.setVisibility(View.GONE);
        logisticBtn.setVisibility(View.GONE);
        orderSignBtn.setVisibility(View.GONE);
        buyAgainBtn.setVisibility(View.GONE);
        delLayout.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.VISIBLE);
        switch (orderStatus) {
            case 1://待付款
                cancelBn.setVisibility(View.VISIBLE);
                payBtn.setVisibility(View.VISIBLE);

                break;
            case 2://已下单待付款
                cancelBn.setVisibility(View.VISIBLE);
                break;
            case 3://已关闭
                buttonLayout.setVisibility(View.GONE);
                break;
            case 4://已付款待发货
                logisticBtn.setVisibility(View.VISIBLE);
                break;
            case 5://已发货
                orderSignBtn.setVisibility(View.VISIBLE);
                logisticBtn.setVisibility(View.VISIBLE);
                break;
            case 6://已签收

                logisticBtn.setVisibility(View.VISIBLE);
                buyAgainBtn.setVisibility(View.VISIBLE);
                // Only the exact value 1 shows the comment button.
                if (isReview == 1) {
                    orderCommentBtn.setVisibility(View.VISIBLE);
                }
                delLayout.setVisibility(View.VISIBLE);
                break;
            case 7://已取消
                buyAgainBtn.setVisibility(View.VISIBLE);
                delLayout.setVisibility(View.VISIBLE);
                break;
            default:
                buttonLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Hands countDown minus passSecond to DateTimeUtil.parseCountDown; for example, countDown 300
     * and passSecond 65 hand over 235. A positive hour picks the format with hours; otherwise only
     * minutes and seconds are shown.
     */
    public void refreshLeftPayTime(int passSecond) {
        CountDownBean countDownBean = DateTimeUtil.parseCountDown(countDown - passSecond);
        int hour = countDownBean.getHour();
        int min = countDownBean.getMin();
        int sec = countDownBean.getSec();
        String payTimeTips;
        if (hour > 0) {
            payTimeTips = String.format("付款时间还剩%d时%d分%d秒", hour, min, sec);

        } else {
            payTimeTips = String.format("付款时间还剩%d分%d秒", min, sec);

        }
        payTimeLeftTv.setText(payTimeTips);
    }

    public void setOnItemClickListener(OnItemClickListener<UserOrderItemBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
