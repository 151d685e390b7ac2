/*
 * Builds its view in code: a full-size container holding a HaitaoLiuchengFragmentV2 child, plus a
 * back-to-top image in the bottom-right corner. The info id and the container's view id are saved
 * with the instance state. After recreation, the child restored by the child fragment manager is
 * therefore found again in the same container, and no second child is added.
 */
package com.miremex.commodity.infodetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miremex.R;
import com.miremex.common.inter.OnBackTopBtnClickListener;
import com.miremex.library.DensityUtil;

/**
 * 商品详情上拉后的第二页：海淘流程和猜你喜欢（HaitaoLiuchengFragmentV2），
 * 右下角的返回顶部按钮回到第一页（由宿主通过 OnBackTopBtnClickListener 处理）。
 */
public class InfoDetailV4SecondPage extends Fragment {

    private String infoID;
    private HaitaoLiuchengFragmentV2 haitaoLiuchengFragment;
    private OnBackTopBtnClickListener onBackTopBtnClickListener;
    private int contentLayoutId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A value set through setInfoID before onCreate wins over the saved one.
            if (infoID == null) {
                infoID = savedInstanceState.getString("infoID");
            }
            // Reusing the saved id lets findFragmentById below locate the restored child.
            contentLayoutId = savedInstanceState.getInt("contentLayoutId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("infoID", infoID);
        outState.putInt("contentLayoutId", contentLayoutId);
    }

    public void setInfoID(String infoID) {
        this.infoID = infoID;
    }

    public void setOnBackTopBtnClickListener(OnBackTopBtnClickListener onBackTopBtnClickListener) {
        this.onBackTopBtnClickListener = onBackTopBtnClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout rootView = new FrameLayout(getActivity());

        FrameLayout contentLayout = new FrameLayout(getActivity());
        if (contentLayoutId == 0) {
            // Zero means no id has been assigned yet. generateViewId returns one that does not
            // clash with ids from resources.
            contentLayoutId = View.generateViewId();
        }
        contentLayout.setId(contentLayoutId);
        rootView.addView(contentLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView backTopIv = new ImageView(getActivity());
        backTopIv.setImageResource(R.drawable.icon_backtop);
        FrameLayout.LayoutParams backTopParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT);
        // 15 dp converted to pixels for the current screen density.
        int margin = DensityUtil.dip2px(getActivity(), 15);
        backTopParams.setMargins(margin, margin, margin, margin);
        rootView.addView(backTopIv, backTopParams);
        backTopIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackTopBtnClickListener != null) {
                    onBackTopBtnClickListener.onBackTopBtnClick();
                }
            }
        });

        // Looks for a child already added to this container, for example one restored after
        // recreation. A new child is added only when none exists.
        haitaoLiuchengFragment = (HaitaoLiuchengFragmentV2) getChildFragmentManager().findFragmentById(contentLayoutId);
        if (haitaoLiuchengFragment == null) {
            haitaoLiuchengFragment = new HaitaoLiuchengFragmentV2();
            // commitAllowingStateLoss lets the add go through even if the state has already been
            // saved.
            getChildFragmentManager().beginTransaction()
                    .add(contentLayout.getId(), haitaoLiuchengFragment)
                    .commitAllowingStateLoss();
        }
        // Passed on every view creation, to either the new or the restored child.
        haitaoLiuchengFragment.setInfoID(infoID);
        return rootView;
    }

    /**
     * 回到第一页时把第二页的列表也滚回顶部
     */
    public void scrolltoTop() {
        // Null before the first onCreateView, when there is no list yet.
        if (haitaoLiuchengFragment != null) {
            haitaoLiuchengFragment.scrollToTop();
        }
    }
}
