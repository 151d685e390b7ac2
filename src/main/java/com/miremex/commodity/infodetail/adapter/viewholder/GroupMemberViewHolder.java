/*
 * Renders one open group-buy entry: an avatar, a nickname, a tip with the remaining member count
 * shown in colour, and a countdown. setData fills every view and stores the starting seconds in
 * countDown. passSecond then redraws the countdown from that stored start minus the seconds
 * passed, so callers drive it with the total elapsed time. refreshCountDown does the formatting
 * and accepts any remaining-second value directly.
 */
package com.miremex.commodity.infodetail.adapter.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.miremex.R;
import com.miremex.common.adapter.viewholder.CommonBaseViewHolder;
import com.miremex.common.bean.goodsdetail.GroupItemBean;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.library.DateTimeUtil;
import com.miremex.library.model.CountDownBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupMemberViewHolder extends CommonBaseViewHolder<GroupItemBean> {
    @BindView(R.id.headimage_iv)
    CircleImageView headimageIv;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.join_btn)
    Button joinBtn;
    @BindView(R.id.member_tips_tv)
    TextView memberTipsTv;
    @BindView(R.id.count_down_tv)
    TextView countDownTv;

    /**
     * Remaining seconds as of the last setData. passSecond subtracts from it but never writes it
     * back.
     */
    int countDown;

    public GroupMemberViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.view_group_member);
    }

    @Override
    public void setData(GroupItemBean groupItemBean) {
        // The user_head drawable is the placeholder for the avatar.
        ImageLoader.getImageLoader(mContext).loadImageWithPlaceholderImage(groupItemBean.getHeadImage(), R.drawable.user_head, headimageIv);
        nicknameTv.setText(groupItemBean.getNickName());

        String memberTips = "还有" + groupItemBean.getRemainCount() + "人拼成";
        SpannableString spanString = new SpannableString(memberTips);
        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.textcolor_e13b41));
        // The span skips the two-character prefix and covers the count plus its one-character
        // unit. For a remaining count of 3 the tip has six characters and indices 2 to 4 are
        // coloured. For 12 the range is 2 to 5.
        spanString.setSpan(span, 2, (groupItemBean.getRemainCount() + "人").length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        memberTipsTv.setText(spanString);

        // These two lines can run in either order, because refreshCountDown uses its argument and
        // not the field.
        refreshCountDown(groupItemBean.getCountDown());
        countDown = groupItemBean.getCountDown();
    }

    /**
     * passSec counts from the last setData, not from the previous call. With a start of 100,
     * passSecond(5) and then passSecond(6) show 95 and then 94.
     */
    public void passSecond(int passSec) {
        refreshCountDown(countDown - passSec);
    }

    public void refreshCountDown(int countDown) {
        CountDownBean countDownBean = DateTimeUtil.parseCountDown(countDown);
        // Hour, minute and second each pass through getFriendlyNumShow and are then joined with
        // colons after the prefix.
        String countdownShow = String.format("剩余%s:%s:%s", DateTimeUtil.getFriendlyNumShow(countDownBean.getHour()), DateTimeUtil.getFriendlyNumShow(countDownBean.getMin()), DateTimeUtil.getFriendlyNumShow(countDownBean.getSec()));
        countDownTv.setText(countdownShow);
    }

    @Override
    public void onItemClickListener(View itemView) {

    }
}
