/*
 * Builds a group-buy price panel the same way as the flash-sale helper: the constructor inflates
 * and binds the layout, setData shows the prices, the tag and the starting countdown, and
 * passSecond redraws from the stored countdown minus the total elapsed time. Prices arrive already
 * formatted as strings, and the day field is always shown.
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
import com.miremex.library.model.CountDownBean;

public class GroupBuyInfoHelper {
    private Activity mActivity;
    private View contentView;

    public View getContentView() {
        return contentView;
    }

    public GroupBuyInfoHelper(Activity activity){
        mActivity = activity;
        contentView = LayoutInflater.from(activity).inflate(R.layout.view_group_buy_info,null);
        ButterKnife.bind(this,contentView);
    }
    @BindView(R.id.tag_name_tv)TextView tagNameTv;
    @BindView(R.id.group_price_tv)TextView groupPriceTv;
    @BindView(R.id.single_price_tv)TextView singlePriceTv;
    @BindView(R.id.count_down_tips_tv)TextView countDownTipsTv;
    @BindView(R.id.day_tv)TextView dayTv;
    @BindView(R.id.hour_tv)TextView hourTv;
    @BindView(R.id.mins_tv)TextView minsTv;
    @BindView(R.id.sec_tv)TextView secTv;

    private int countDown;

    public void setData(String groupPrice, String singlePrice, String tagName, int countDown){
        this.countDown = countDown;
        groupPriceTv.setText(groupPrice);
        // The single price is struck through on every call and never hidden, whatever the two
        // prices are.
        singlePriceTv.getPaint().setFlags(singlePriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        singlePriceTv.setText(singlePrice);
        tagNameTv.setText(tagName);

        CountDownBean countDownBean = DateTimeUtil.parseCountDown(countDown); // 倒计时
        refreshCountDownTv(countDownBean);
    }

    public void refreshCountDownTv(CountDownBean countDownBean){
        // Days use the same formatting as the other units and stay visible at zero.
        dayTv.setText(DateTimeUtil.getFriendlyNumShow(countDownBean.getDay()));
        hourTv.setText(DateTimeUtil.getFriendlyNumShow(countDownBean.getHour()));
        minsTv.setText(DateTimeUtil.getFriendlyNumShow(countDownBean.getMin()));
        secTv.setText(DateTimeUtil.getFriendlyNumShow(countDownBean.getSec()));
    }

    public void passSecond(int passSecond){
        // As in setData, countDown is never updated here, so passSecond(30) after setData(...,
        // 600) passes 570.
        CountDownBean countDownBean = DateTimeUtil.parseCountDown(countDown - passSecond);
        refreshCountDownTv(countDownBean);
    }

}
