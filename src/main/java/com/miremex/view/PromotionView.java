/*
 * Promotion carousel used as a list header that loads its own data. initPromotionData passes
 * dataHandler to AppDataHelper, and the results come back later as messages. Cached and network
 * results both go through setData and are reported as success or no data; a failure only notifies
 * the listener. isPLA is read in initViews, so setIsPLA must be called before initViews.
 */
package com.miremex.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.miremex.library.AppDataHelper;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.model.PromotionModel;
import com.miremex.library.widget.PLA_AbsListView;
import com.miremex.widget.promotionview.PromotionRecycleView;

import java.util.List;

/**
 * 列表头部的促销轮播图，自己请求促销数据（initPromotionData），结果通过 OnStatusChangeListener 通知。
 */
public class PromotionView extends PromotionRecycleView {

    /**
     * Defaults to false, which selects the standard AbsListView layout params.
     */
    private boolean isPLA;
    /**
     * Optional. Every use checks it for null, so nothing is reported while it is unset.
     */
    private OnStatusChangeListener onStatusChangeListener;

    public PromotionView(Context context) {
        super(context);
    }

    public PromotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param isPLA 是否放在瀑布流列表（MyMultiColumnListView）的头部
     */
    public void setIsPLA(boolean isPLA) {
        this.isPLA = isPLA;
    }

    @Override
    public void initViews() {
        super.initViews();
        // 作为列表头部，用对应列表的 LayoutParams
        if (isPLA) {
            // A header view's layout params must match the list class that hosts it, and the
            // waterfall list uses its own LayoutParams type.
            setLayoutParams(new PLA_AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnStatusChangeListener(OnStatusChangeListener onStatusChangeListener) {
        this.onStatusChangeListener = onStatusChangeListener;
    }

    /**
     * 请求促销数据：先显示缓存，再显示网络数据
     */
    public void initPromotionData(String infoNation, String count) {
        // Returns at once. The data arrives later as messages on dataHandler.
        AppDataHelper.getAppDataHelper(getContext()).getPromotionData(infoNation, count, dataHandler);
    }

    /**
     * The Handler is created without a Looper argument, so it is bound to the Looper of the thread
     * that constructs this view, and setData runs on that thread.
     */
    private Handler dataHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Cache and network results share this branch. When both arrive, setData and the
                // listener each run twice, first with the cached list.
                case StaticDataUtil.PROMOTIONDATAFROMCACHE:
                case StaticDataUtil.PROMOTIONDATAOK:
                    List<PromotionModel> promotionModels = (List<PromotionModel>) msg.obj;
                    // setData runs even when the list is null or empty, before the listener is
                    // told there is no data.
                    setData(promotionModels);
                    if (onStatusChangeListener != null) {
                        if (promotionModels == null || promotionModels.isEmpty()) {
                            onStatusChangeListener.onNoData();
                        } else {
                            onStatusChangeListener.onSuccess();
                        }
                    }
                    break;
                // A failure keeps whatever the carousel last showed, such as cached items, and
                // only reports onTimeOut.
                case StaticDataUtil.PROMOTIONDATAFAILED:
                    if (onStatusChangeListener != null) {
                        onStatusChangeListener.onTimeOut();
                    }
                    break;
            }
        }
    };

    /**
     * Alias of the parent's click listener type, so callers can name it through PromotionView.
     */
    public interface OnItemClickListener extends PromotionRecycleView.OnItemClickListener {
    }

    public interface OnStatusChangeListener {
        void onTimeOut();

        void onSuccess();

        void onNoData();
    }
}
