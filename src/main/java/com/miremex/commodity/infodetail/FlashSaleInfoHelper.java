/*
 * Builds a flash-sale price panel: the constructor inflates the layout and binds its eight
 * TextViews, setData fills in the prices, the tag and the starting countdown, and passSecond
 * redraws the countdown afterwards. Both countdown paths go through parseCountDown and then
 * refreshCountDownTv. Only setData writes the countdown field, so setData must run before
 * passSecond, and passSecond takes the total time elapsed since that call, not a per-tick step.
 */
package com.miremex.commodity.infodetail;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miremex.R;
import com.miremex.library.DateTimeUtil;
import com.miremex.library.StringUtil;
import com.miremex.library.model.CountDownBean;

public class FlashSaleInfoHelper {
    private Activity mActivity;
    private View contentView;

    public View getContentView() {
        return contentView;
    }

    public FlashSaleInfoHelper(Activity activity){
        mActivity = activity;
        // Inflated with no parent, so the root's layout_ attributes are ignored until the caller
        // adds getContentView() to a container.
        contentView = LayoutInflater.from(activity).inflate(R.layout.view_flash_sale_info,null);
        ButterKnife.bind(this,contentView);
    }

    @BindView(R.id.flash_price_tv)TextView flashPriceTv;
    @BindView(R.id.tag_name_tv)TextView tagNameTv;
    @BindView(R.id.original_price_tv)TextView originalPriceTv;
    @BindView(R.id.count_down_tips_tv)TextView countDownTipsTv;
    @BindView(R.id.hour_tv)TextView hourTv;
    @BindView(R.id.mins_tv)TextView minsTv;
    @BindView(R.id.sec_tv)TextView secTv;
    @BindView(R.id.day_tv)TextView dayTv;

    private int countDown;

    public void setData(int status,double flashPrice, double originalPrice, String tagName, int countDown){
        //status当前促销状态(2未开始)
        this.countDown = countDown;
        // Only status 2 rewrites the tip; any other value leaves whatever text the layout or an
        // earlier call set.
        if(status == 2){
            countDownTipsTv.setText("距开始还剩");
        }
        // Strictly greater only: 99.0 over 59.0 shows the old price, while equal prices hide it.
        if(originalPrice > flashPrice){
            originalPriceTv.setVisibility(View.VISIBLE);
            originalPriceTv.setText(StringUtil.formatPrice(originalPrice,2));
        }else {
            originalPriceTv.setVisibility(View.GONE);
        }
        flashPriceTv.setText(StringUtil.formatPrice(flashPrice,2));
        // OR keeps the existing paint flags, so repeated calls leave the strike-through set; it is
        // applied even while the view is GONE.
        originalPriceTv.getPaint().setFlags(originalPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tagNameTv.setText(tagName);

        CountDownBean countDownBean = DateTimeUtil.parseCountDown(countDown); // 倒计时
        refreshCountDownTv(countDownBean);
    }

    public void refreshCountDownTv(CountDownBean countDownBean){
        // With 0 days the day label is hidden, so a countdown under a day shows only hours,
        // minutes and seconds.
        if(countDownBean.getDay() > 0){
            dayTv.setVisibility(View.VISIBLE);
            dayTv.setText(countDownBean.getDay() + "天");
        }else {
            dayTv.setVisibility(View.GONE);
        }
        hourTv.setText(DateTimeUtil.getFriendlyNumShow(countDownBean.getHour()));
        minsTv.setText(DateTimeUtil.getFriendlyNumShow(countDownBean.getMin()));
        secTv.setText(DateTimeUtil.getFriendlyNumShow(countDownBean.getSec()));
    }

    public void passSecond(int passSecond){
        // Works from the value stored by setData, not the last one shown: with countDown 3600,
        // passSecond(10) and then passSecond(20) pass 3590 and 3580.
        CountDownBean countDownBean = DateTimeUtil.parseCountDown(countDown - passSecond);
        refreshCountDownTv(countDownBean);
    }



}
