/*
 * Renders the home page's flash-sale section: a title, a countdown line and a horizontal list of
 * sale goods. setData stores the sale status and total seconds, builds a fresh goods adapter and
 * draws the countdown once. A caller can then pass elapsed seconds to passSecond to redraw it.
 * Goods clicks, the adapter's load-more item and the more layout all go to the single
 * OnFlashSaleClickListener. That listener is read only at click time, so it can be set before or
 * after setData.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.miremex.R;
import com.miremex.commodity.home.adapter.FlashSaleGoodsAdapter;
import com.miremex.common.adapter.viewholder.CommonBaseViewHolder;
import com.miremex.common.bean.common.ProductInfoBean;
import com.miremex.common.bean.homeshow.FlashSaleBean;
import com.miremex.common.bean.homeshow.FlexibleViewBean;
import com.miremex.library.DateTimeUtil;
import com.miremex.library.model.CountDownBean;

public class FlashSaleViewHolder extends CommonBaseViewHolder<FlexibleViewBean> {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.more_layout)
    LinearLayout moreLayout;
    @BindView(R.id.goods_rv)
    RecyclerView goodsRv;
    @BindView(R.id.count_down_tips_tv)
    TextView countDownTipsTv;
    /**
     * setData copies these from the bean and passSecond reads them; both stay 0 until setData
     * runs.
     */
    private int status;
    private int countDown;
    private OnFlashSaleClickListener onFlashSaleClickListener;

    public void setOnFlashSaleClickListener(OnFlashSaleClickListener l) {
        onFlashSaleClickListener = l;
    }

    public FlashSaleViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.view_flash_sale_home_show);
    }

    @Override
    public void onItemClickListener(View view) {

    }

    @Override
    public void setData(FlexibleViewBean bean) {
        FlashSaleBean flashSaleBean = bean.getFlashSaleBean();

        titleTv.setText(bean.getTitle());

        status = flashSaleBean.getStatus();
        countDown = flashSaleBean.getCountDown();

        FlashSaleGoodsAdapter adapter = new FlashSaleGoodsAdapter(mContext, flashSaleBean.getGoods());
        goodsRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        goodsRv.setAdapter(adapter);

        // Draws the starting value, which is the full countDown with no seconds elapsed.
        passSecond(0);

        adapter.setOnFlashSaleGoodsClickListener(new FlashSaleGoodsAdapter.OnFlashSaleGoodsClickListener() {
            @Override
            public void onGoodsClick(ProductInfoBean commodityData) {
                if (onFlashSaleClickListener != null) {
                    onFlashSaleClickListener.onGoodsClick(commodityData);
                }
            }

            @Override
            public void onLoadMoreClick() {
                if (onFlashSaleClickListener != null) {
                    onFlashSaleClickListener.onLoadMoreClick();
                }
            }
        });

        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFlashSaleClickListener != null) {
                    onFlashSaleClickListener.onLoadMoreClick();
                }
            }
        });
    }

    public void passSecond(int surplusSecond) {
        // surplusSecond is subtracted from the stored total, so callers pass the seconds elapsed
        // since setData. For example, countDown 3700 with surplusSecond 100 parses 3600 seconds.
        CountDownBean bean = DateTimeUtil.parseCountDown(countDown - surplusSecond);

        String countDownTips = "";

        // Status 1 adds the prefix 仅剩 and status 2 adds 距开始; any other status gets no prefix, only
        // the time.
        if (status == 1) {
            countDownTips = "仅剩";
        } else if (status == 2) {
            countDownTips = "距开始";
        }

        // The day count appears only when it is above zero. It is followed by hours, minutes and
        // seconds, each passed through getFriendlyNumShow and joined by " : ".
        if (bean.getDay() > 0) {
            countDownTips += bean.getDay() + "天";
        }
        countDownTips += String.format("%s : %s : %s",
                DateTimeUtil.getFriendlyNumShow(bean.getHour()),
                DateTimeUtil.getFriendlyNumShow(bean.getMin()),
                DateTimeUtil.getFriendlyNumShow(bean.getSec()));
        countDownTipsTv.setText(countDownTips);
    }

    public interface OnFlashSaleClickListener {
        void onGoodsClick(ProductInfoBean productInfoBean);

        void onLoadMoreClick();
    }
}
