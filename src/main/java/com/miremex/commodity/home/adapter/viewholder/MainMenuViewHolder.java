/*
 * Turns the CommonItemBean list of a FlexibleViewBean into MainMenuModel entries, shows them
 * through a new HomeMenuAdapter in the bound RecyclerView, and paints the item background. A click
 * on an adapter position is mapped back to the CommonItemBean at the same index and passed to the
 * OnFunctionItemClickListener; if none is set, the click is dropped. Each setData call builds a
 * fresh adapter and layout manager, so nothing carries over from the previous bind.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.miremex.R;
import com.miremex.commodity.home.adapter.HomeMenuAdapter;
import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.adapter.viewholder.CommonBaseViewHolder;
import com.miremex.common.bean.homeshow.CommonItemBean;
import com.miremex.common.bean.homeshow.FlexibleViewBean;
import com.miremex.common.bean.homeshow.MainMenuModel;
import com.miremex.library.StringUtil;
import com.miremex.widget.recyclerview.ScrollViewGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MainMenuViewHolder extends CommonBaseViewHolder<FlexibleViewBean> {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;

    public MainMenuViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.view_function_home_show);
    }

    /**
     * Set from outside; it is read at click time, so it can be assigned before or after setData.
     */
    private OnFunctionItemClickListener onFunctionItemClickListener;

    public void setOnFunctionItemClickListener(OnFunctionItemClickListener onFunctionItemClickListener) {
        this.onFunctionItemClickListener = onFunctionItemClickListener;
    }

    @Override
    public void onItemClickListener(View v) {

    }

    @Override
    public void setData(FlexibleViewBean flexibleViewBean) {
        flexibleViewBean.getViewRatio();
        // Unchecked cast: the real item list is assumed to hold CommonItemBean, and a different
        // element type fails with ClassCastException inside the loop below.
        final List<CommonItemBean> commonItemBeanList = (List<CommonItemBean>) flexibleViewBean.getRealItemList();
        List<MainMenuModel> mainMenuModelList = new ArrayList<>();
        // Field mapping: action goes to icoCode, imageUrl to icoImage, name to icoName and param
        // to icoUrl; list order is kept so adapter positions equal source indexes.
        for (CommonItemBean commonItemBean : commonItemBeanList) {
            MainMenuModel mainMenuModel = new MainMenuModel();
            mainMenuModel.setIcoCode(commonItemBean.getAction());
            mainMenuModel.setIcoImage(commonItemBean.getImageUrl());
            mainMenuModel.setIcoName(commonItemBean.getName());
            mainMenuModel.setIcoUrl(commonItemBean.getParam());
            mainMenuModelList.add(mainMenuModel);
        }
        HomeMenuAdapter adapter = new HomeMenuAdapter(mContext, mainMenuModelList);
        //重新适配设置他的显示个数
        recyclerview.setLayoutManager(new ScrollViewGridLayoutManager(mContext, mainMenuModelList.size()));
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new CommonBaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Works only because mainMenuModelList was built in the same order as
                // commonItemBeanList, so position 2 in the adapter is the third source bean.
                CommonItemBean commonItemBean = commonItemBeanList.get(position);
                if (onFunctionItemClickListener != null)
                    onFunctionItemClickListener.onItemClick(commonItemBean);
            }

        });

        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // an unknown string; an empty value falls back to white so a recycled view never keeps an
        // older color.
        String bgColor = flexibleViewBean.getBgColor();
        if (StringUtil.isNotEmpty(bgColor))
            itemView.setBackgroundColor(Color.parseColor(bgColor));
        else
            itemView.setBackgroundColor(Color.WHITE);
    }

    public interface OnFunctionItemClickListener {
        public void onItemClick(CommonItemBean commonItemBean);
    }

}
