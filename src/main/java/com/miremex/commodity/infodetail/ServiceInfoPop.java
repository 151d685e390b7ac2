/*
 * Shows a list of service items in a popup that slides in from the bottom and is two-thirds of the
 * screen high, with a title and a close icon. The constructor inflates the layout, binds its views
 * onto the fields and then configures the window. setData fills the list: the first call builds
 * the adapter and later calls refresh it. Showing the popup dims the host window and dismissing it
 * restores the window, so the Context passed in must be an Activity because several methods cast
 * it.
 */
package com.miremex.commodity.infodetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miremex.R;
import com.miremex.commodity.infodetail.adapter.ServiceInfoAdapter;
import com.miremex.common.GlobalContext;
import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.bean.goodsdetail.ServiceItemBean;
import com.miremex.common.util.UIHelper;
import com.miremex.library.StringUtil;
import com.miremex.widget.recyclerview.divider.DividerItemDecoration;

import java.util.List;

public class ServiceInfoPop extends PopupWindow {


    /**
     * Root of the inflated layout; it becomes the popup's content view and also carries the key
     * listener.
     */
    private View popView;

    @BindView(R.id.bar_title_tv)
    TextView barTitleTv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.service_info_rv)
    RecyclerView serviceInfoRv;


    private Context mContext;

    /**
     * Created by the first setData call and reused by every later call.
     */
    private ServiceInfoAdapter adapter;

    public ServiceInfoPop(Context mContext) {

        super(mContext);

        this.mContext = mContext;

        popView= LayoutInflater.from(mContext).inflate(R.layout.view_service_info_pop, null);

        // Binding must come before init, because init attaches a click listener to closeIv.
        ButterKnife.bind(this,popView);

        init();

    }

    private void init() {
        // Inflating with a null parent leaves popView with no layout params, so they are set here.
        popView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        this.setContentView(popView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // Integer arithmetic multiplies before it divides: a 1920-pixel screen gives 3840 / 3 =
        // 1280 pixels.
        this.setHeight(GlobalContext.getInstance().getScreenHeight()*2/3);

        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // A focusable popup receives key events, which the key listener below depends on.
        this.setFocusable(true);

        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.slide_in_out_from_bottom_animations);

        this.setSoftInputMode((WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE));

        popView.setFocusableInTouchMode(true);

        // Only the menu key, and only while the popup is showing, is consumed and dismisses the
        // popup; every other key returns false.
        popView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean consume = false;
                if(keyCode == KeyEvent.KEYCODE_MENU && ServiceInfoPop.this.isShowing()){
                    ServiceInfoPop.this.dismiss();
                    consume=true;
                }
                return consume;
            }
        });

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceInfoPop.this.dismiss();
            }
        });



    }


    public void setData(String title, final List<ServiceItemBean> serviceItemBeanList){
        barTitleTv.setText(title);
        // The first call sets up the detail-mode adapter, the layout manager and one divider.
        // Later calls only refresh the data, so dividers do not pile up.
        if(adapter==null){
            adapter = new ServiceInfoAdapter(mContext,serviceItemBeanList, ServiceInfoAdapter.viewType_Detail);
            serviceInfoRv.setLayoutManager(new LinearLayoutManager(mContext));
            serviceInfoRv.addItemDecoration(
                    new DividerItemDecoration(mContext,
                            LinearLayout.VERTICAL, R.drawable.divider_list));
            serviceInfoRv.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommonBaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    ServiceItemBean serviceItemBean = serviceItemBeanList.get(position);
                    // Items with an empty link URL do nothing on click; otherwise the cast
                    // requires mContext to be an Activity.
                    if(StringUtil.isNotEmpty(serviceItemBean.getLinkUrl())){
                        UIHelper.gotoView(serviceItemBean.getLinkUrl(),serviceItemBean.getTitle(),(Activity)mContext);
                    }
                }
            });
        }else {
            adapter.refresh(serviceItemBeanList);
        }

    }

    /**
     * The anchor view only supplies the window to attach to; the popup sits on the bottom edge
     * with no offset.
     */
    public void showAtBottom(View view){
        showAtLocation(view, Gravity.BOTTOM, 0,0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // After the popup is shown, the host window's alpha and dimAmount are set to 0.5 and
        // written back with setAttributes so the change applies.
        WindowManager.LayoutParams layoutParams = (((Activity) mContext).getWindow()).getAttributes();
        layoutParams.alpha = 0.5f;
        layoutParams.dimAmount = 0.5f;
        ((Activity) mContext).getWindow().setAttributes(layoutParams);

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Undoes showAtLocation by setting alpha and dimAmount on the host window back to 1.
        WindowManager.LayoutParams layoutParams = (((Activity) mContext).getWindow()).getAttributes();
        layoutParams.alpha = 1f;
        layoutParams.dimAmount = 1f;
        ((Activity) mContext).getWindow().setAttributes(layoutParams);
    }
}
