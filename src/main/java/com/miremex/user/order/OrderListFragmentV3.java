/*
 * Shows one tab of the user's orders, filtered by the orderStatus argument, as a paged list with
 * pull-to-refresh and load-more. onRefresh and onLoadMore both go through getData, which sends
 * GetUserOrderListApi. Its listener stops the spinners, fills the adapter through fillData and
 * advances pageIndex, so isRefresh and pageIndex are state shared between a request and its reply.
 * Row menu callbacks from UserOrderListAdapter open other screens or start the receipt, delete and
 * buy-again flows, whose replies come back to their own listeners or to delOrderhandler; some of
 * them end in another refresh. The first time the page becomes visible it loads, and later visits
 * reload only when IsShouldRefresh is set.
 */
package com.miremex.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.miremex.R;
import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.base.common.BaseFragmentV2;
import com.miremex.common.bean.usercenter.OrderBuyAgainBean;
import com.miremex.common.bean.usercenter.ReceiptOrderBean;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.common.bean.usercenter.order.UserOrderBean;
import com.miremex.common.bean.usercenter.order.UserOrderItemBean;
import com.miremex.library.AppDataHelper;
import com.miremex.common.util.UIHelper;
import com.miremex.data.api.BuyAgainApi;
import com.miremex.data.api.GetUserOrderListApi;
import com.miremex.data.api.ReceiptOrderApi;
import com.miremex.library.DebugUtil;
import com.miremex.library.StringUtil;
import com.miremex.library.model.BaseObjectResBean;
import com.miremex.library.model.HotTagGroupBean;
import com.miremex.library.net.http.HttpManager;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.miremex.library.util.CollectionUtil;
import com.miremex.library.util.EventUtil;
import com.miremex.user.adapter.UserOrderListAdapter;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.widget.dialog.SimpleAlertDialog;
import com.miremex.widget.recyclerview.LoadMoreRecyclerViewV2;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragmentV3 extends BaseFragmentV2 implements SwipeRefreshLayout.OnRefreshListener
        , LoadMoreRecyclerViewV2.OnLoadMoreListener
        , UserOrderListAdapter.OnOrderMenuClickListener{

    /**
     * isNeedRecordPage is set to false before super.onResume runs, so the base method already sees
     * false on every resume.
     */
    @Override
    public void onResume() {
        isNeedRecordPage=false;
        super.onResume();
    }

    /**
     * Same as onResume: the flag is false before the base onPause runs.
     */
    @Override
    public void onPause() {
        isNeedRecordPage=false;
        super.onPause();
    }

    /**
     * Status filter read from the orderStatus argument (default 0) and sent with every list
     * request.
     */
    private int orderStatus;

    @BindView(R.id.order_rv)
    LoadMoreRecyclerViewV2 orderRv;
    @BindView(R.id.swiperefreshlayout)
    MySwipeRefreshLayout swiperefreshlayout;

    /**
     * Host activity, cast in initViewsAndEvents, so this fragment must live inside an
     * OrderManagerActivityV2.
     */
    private OrderManagerActivityV2 orderManagerActivity;
    /**
     * Order id of the latest buy-again request, kept so that confirming BuyAgainDialog can resend
     * for the same order.
     */
    private String currentOrderId;

    private GetUserOrderListApi getUserOrderListApi;

    private UserOrderListAdapter adapter;
    public UserOrderListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(UserOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Mode of the list request in flight: true replaces the adapter rows, false appends them.
     * getData sets it and fillData reads it when the reply arrives.
     */
    private boolean isRefresh;
    /**
     * Next page to request: reset to 1 by a refresh and incremented after each successful reply.
     */
    private int pageIndex;
    /**
     * Counter pushed to the adapter by passSecond(), reset to 0 whenever a refresh replaces the
     * rows.
     */
    private int passSecond;

    private ReceiptOrderApi receiptOrderApi;


    private UserInfoModel userInfoModel;

    private AppDataHelper appDataHelper;
    private BuyAgainApi buyAgainApi;
    /**
     * When true, every later visit to this page reloads it; only setIsShouldRefresh changes it.
     */
    private boolean IsShouldRefresh=false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_user_order_list;
    }

    /**
     * The APIs are created with their listeners here, before any request can be sent. mContext and
     * the activity are cast, so the host must be both a RxAppCompatActivity and an
     * OrderManagerActivityV2. getArguments() must be set, or reading orderStatus fails.
     */
    @Override
    protected void initViewsAndEvents() {
        showLoadingBar();
        getUserOrderListApi=new GetUserOrderListApi(userOrderListHttpOnNextListener,(RxAppCompatActivity) mContext);
        receiptOrderApi=new ReceiptOrderApi(receiptOrderHttpOnNextListener,(RxAppCompatActivity) mContext);
        appDataHelper= AppDataHelper.getAppDataHelper(getActivity());
        orderManagerActivity = (OrderManagerActivityV2) getActivity();
        buyAgainApi=new BuyAgainApi(buyAgainHttpOnNextListener, orderManagerActivity);

        userInfoModel=userDataUtil.getUserInfo();
        orderStatus  = getArguments().getInt("orderStatus", 0);
        orderRv.setCanLoadMore(true);
        setListener();
    }

    /**
     * The first visit triggers the initial load through onRefresh, which starts at page 1.
     */
    @Override
    protected void onFirstUserVisible() {
        onRefresh();
    }

    /**
     * Later visits reload only when the refresh flag was set, for example by setIsShouldRefresh.
     */
    @Override
    protected void onUserVisible() {
        if(IsShouldRefresh){
            onRefresh();
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    private void setListener() {
        swiperefreshlayout.setOnRefreshListener(this);
        orderRv.setOnLoadMoreListener(this);
    }

    @Override
    public void OrderReview(UserOrderItemBean orderModel, int positon) {
        UIHelper.showOrderTraderReviewActivityV2(getActivity(), orderModel);
    }

    /**
     * The cancel screen opens for every order, but the analytics event is sent only when the order
     * status is 1.
     */
    @Override
    public void OrderCancel(UserOrderItemBean orderModel, int positon) {
        UIHelper.showOrderCancelDialogActivity(getActivity(), orderModel.getOrderId(), orderModel.getOrderStatus());
        if (orderModel.getOrderStatus() == 1) {//待付款
            EventUtil.onEvent(mContext, EventUtil.EventID.OrderManagerUnPayCancelClick);
        }
    }

    /**
     * This sets the refresh flag on the host activity, not on this fragment. Settlement is then
     * opened with a one-element list holding this order's id as a string.
     */
    @Override
    public void OrderPay(UserOrderItemBean orderModel, int positon) {
        orderManagerActivity.setIsShouldRefresh(true);
        List<String> orderIdList = new ArrayList<>();
        orderIdList.add(orderModel.getOrderId() + "");

        UIHelper.showSettlementActivityV3(orderManagerActivity, orderIdList, false);
        if (orderModel.getOrderStatus() == 1) {//待付款
            EventUtil.onEvent(mContext, EventUtil.EventID.OrderManagerUnPayPayClick);
        }
    }

    /**
     * An order with exactly one product opens its logistic screen directly; any other product
     * count opens the order's logistic list screen.
     */
    @Override
    public void OrderLogistic(UserOrderItemBean orderModel, int positon) {

        if (orderModel.getProductList().size() == 1) {
            UIHelper.showLogisticActivity(getActivity(), orderModel.getOrderId(), null);
        } else {
            UIHelper.showOrderLogisticListActivity(getActivity(), orderModel.getOrderId());
        }
    }

    @Override
    public void OrderConfirm(UserOrderItemBean orderModel, int positon) {
        showConfirmDialog(orderModel.getOrderId());
    }

    @Override
    public void OrderDelete(UserOrderItemBean orderModel, int positon) {
        showDeleteDialog(orderModel.getOrderId());
    }

    /**
     * Buy again starts with operationType 0; the listener's code-202 path resends with
     * operationType 1 after the user confirms.
     */
    @Override
    public void OrderBuyAgain(UserOrderItemBean orderModel, int positon) {
        doBuyAgain(orderModel.getOrderId(),0);
    }

    @Override
    public void OrderDetail(UserOrderItemBean orderItemBean, int position) {
        UIHelper.showOrderDetailActivity(getActivity(),orderItemBean.getOrderId());
    }

    /**
     * Opens search results using the MallUrl tag type, built from the order's mall URL and mall
     * name.
     */
    @Override
    public void OrderMallClick(UserOrderItemBean orderItemBean, int position) {
        HotTagGroupBean hotTagGroupBean=new HotTagGroupBean(HotTagGroupBean.TagType.MallUrl.name
                (),orderItemBean.getMallUrl(),orderItemBean.getMallName());
        UIHelper.showSearchResult(mContext,hotTagGroupBean);
    }

    /**
     * The first reply builds the adapter and wires its layout manager, listeners and footer. Later
     * replies either replace the rows (refresh, which also resets passSecond to 0) or append them
     * (load-more). An empty order list shows the empty view, but the adapter is still created or
     * updated afterwards.
     */
    private void fillData(UserOrderBean data) {
        if (CollectionUtil.isEmpty(data.getOrderList())) {
            showEmptyView(emptyMainTitle,emptySubTitle,emptyIconID);
        }
        if (adapter == null) {
            adapter = new UserOrderListAdapter(mContext, data.getOrderList());
            orderRv.setLayoutManager(new LinearLayoutManager(mContext));
            orderRv.setAdapter(adapter);
            adapter.setOnOrderMenuClickListener(this);
            adapter.setIsAddFooter(true);
            adapter.setOnItemClickListener(new CommonBaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Only positions inside the data list open the detail screen; any other
                    // position is ignored.
                    if (position<adapter.getmDatas().size()){
                        UserOrderItemBean orderModel=adapter.getmDatas().get(position);
                        UIHelper.showOrderDetailActivity(getActivity(),orderModel.getOrderId());
                    }
                }
            });
        } else {
            if (isRefresh) {
                adapter.refresh(data.getOrderList());
                passSecond = 0;
            } else {
                adapter.addMore(data.getOrderList());
            }
        }
    }

    /**
     * Each call adds one and forwards the running total; for example, three calls after a refresh
     * hand 3 to the adapter. Before the adapter exists, the count still grows.
     */
    public void passSecond() {
        passSecond++;
        if (adapter != null) {
            adapter.passSecond(passSecond);
        }
    }

    /**
     * Shows a progress dialog and records the id for a possible retry, then sends the request;
     * onComplete of the listener closes the dialog.
     */
    private void doBuyAgain( String orderId, int operationType) {
        showPGDialog("");
        currentOrderId=orderId;
        buyAgainApi.setParam(orderId,operationType);
        HttpManager.getInstance(mContext).doHttpDeal(buyAgainApi);
    }

    /**
     * Codes 200 and 300 both open the shopping cart: 300 shows the server message as a long toast
     * and 200 a fixed toast. Code 202 opens BuyAgainDialog with the message and the invalid goods
     * list serialized to JSON, and its confirm resends with operationType 1. Any other code shows
     * the message in a one-button alert whose click does nothing.
     */
    HttpOnNextListener<BaseObjectResBean<OrderBuyAgainBean>> buyAgainHttpOnNextListener=new HttpOnNextListener<BaseObjectResBean<OrderBuyAgainBean>>(){
        @Override
        public void onNext(BaseObjectResBean<OrderBuyAgainBean> orderBuyAgainBeanBaseResultModelBaseObjectResBean) {
                if(orderBuyAgainBeanBaseResultModelBaseObjectResBean.getCode()==200||orderBuyAgainBeanBaseResultModelBaseObjectResBean.getCode()==300){
                    if(orderBuyAgainBeanBaseResultModelBaseObjectResBean.getCode()==300){
                        UIHelper.showToast(mContext, orderBuyAgainBeanBaseResultModelBaseObjectResBean.getMessage(), Toast.LENGTH_LONG);
                    }else{
                        UIHelper.showToast(mContext, "已加入购物车");
                    }
                    UIHelper.showShoppingCartActivity(orderManagerActivity);
                }else if(orderBuyAgainBeanBaseResultModelBaseObjectResBean.getCode()==202){
                    BuyAgainDialog buyAgainDialog=new BuyAgainDialog();
                    buyAgainDialog.setArguments(orderBuyAgainBeanBaseResultModelBaseObjectResBean.getMessage(), JSON.toJSONString(orderBuyAgainBeanBaseResultModelBaseObjectResBean.getData().getInvalidGoodsList()));
                    buyAgainDialog.show(orderManagerActivity.getSupportFragmentManager(),"BuyAgainDialog");
                    buyAgainDialog.setOnConfirmClickListener(new BuyAgainDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick() {
                            doBuyAgain(currentOrderId,1);
                        }
                    });
                }else{
                    UIHelper.showSimpleAlertDialogSingleBtn(orderManagerActivity, orderBuyAgainBeanBaseResultModelBaseObjectResBean.getMessage(), "确定",
                            new SimpleAlertDialog.OnSimpleAlertDialogClickListener() {
                                @Override
                                public void onClick(int positon, Button button) {
                                }
                            });
                }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            UIHelper.showNetErrorToast(mContext);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            dismissPGDialog();
        }
    };


    /**
     * Deletion is handed to UIHelper together with the user's id and app password; the result
     * comes back as a Message to delOrderhandler.
     */
    private void showDeleteDialog(String orderID) {
        UIHelper.showDeleteDialog(getActivity(), orderID, userInfoModel.getUserID(), userInfoModel.getStrAPPPwd(), delOrderhandler, appDataHelper);
    }

    /**
     * Only a click reported with position 1 sends the receipt request; any other position just
     * closes the dialog without a request.
     */
    private void showConfirmDialog(final String orderID) {
        UIHelper.showSimpleAlertDialog(mContext, "是否确认收货？", "取消", "确认", new SimpleAlertDialog.OnSimpleAlertDialogClickListener() {
            @Override
            public void onClick(int positon, Button button) {
                if (positon == 1) {
                    receiptOrderApi.setOrderId(orderID);
                    HttpManager.getInstance(mContext).doHttpDeal( receiptOrderApi);
                }
            }
        });
    }

    /**
     * On code 200 the list reloads only after the user clicks the tips dialog, so empty tips leave
     * the list as it was. Any other code toasts the server message.
     */
    HttpOnNextListener<BaseObjectResBean<ReceiptOrderBean>> receiptOrderHttpOnNextListener=new HttpOnNextListener<BaseObjectResBean<ReceiptOrderBean>>() {
        @Override
        public void onNext(BaseObjectResBean<ReceiptOrderBean> receiptOrderBeanBaseObjectResBean) {
            if (receiptOrderBeanBaseObjectResBean.getCode() == 200) {
                String tips = receiptOrderBeanBaseObjectResBean.getData().getTips();
                if (StringUtil.isNotEmpty(tips)) {
                    UIHelper.showSimpleAlertDialogSingleBtn(orderManagerActivity, tips, "确定", new SimpleAlertDialog.OnSimpleAlertDialogClickListener() {
                        @Override
                        public void onClick(int positon, Button button) {
                            //完成订单
                            onRefresh();
                        }
                    });
                }

            } else {
                UIHelper.showToast(mContext, receiptOrderBeanBaseObjectResBean.getMessage());
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
                UIHelper.showNetErrorToast(mContext);
        }

    };

    private HttpOnNextListener<BaseObjectResBean<UserOrderBean>> userOrderListHttpOnNextListener = new HttpOnNextListener<BaseObjectResBean<UserOrderBean>>() {
        @Override
        public void onNext(BaseObjectResBean<UserOrderBean> tBaseObjectResBean) {
            // The views are null after unbind, and a reply can arrive after onDestroyView.
            if (null == swiperefreshlayout) {
                return;
            }
            swiperefreshlayout.setRefreshing(false);
            orderRv.onLoadingComplete();
            // On success this hides the loading bar, fills the rows and advances pageIndex. Once
            // pageIndex passes maxPage, load-more is switched off. For example, a refresh sends
            // page 1 and the reply makes it 2; with maxPage 1, the list then reports no more.
            if (tBaseObjectResBean.getCode() == 200) {
                hideLoadingBar();
                fillData(tBaseObjectResBean.getData());
                // The next load-more asks for the page after this one, until the last page.
                pageIndex++;
                if (pageIndex > tBaseObjectResBean.getData().getMaxPage()) {
                    orderRv.onLoadingNoMore();
                }
            } else if (adapter == null || adapter.getDataSize() == 0) {
                showNetErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickNetErrorBn();
                    }
                });
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (null == swiperefreshlayout) {
                return;
            }
            swiperefreshlayout.setRefreshing(false);
            orderRv.onLoadingComplete();
            if (adapter == null || adapter.getDataSize() == 0) {
                showNetErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickNetErrorBn();
                    }
                });
            } else {
                UIHelper.showNetErrorToast(mContext);
                orderRv.onLoadingFaild();
            }
        }
    };

    /**
     * The Handler is bound to the Looper of the thread that creates the fragment. Each message
     * first clears every loading and empty indicator. Then 100 toasts success, flags the host
     * activity and reloads, while 101 and 102 show the same network toast.
     */
    private Handler delOrderhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (null == swiperefreshlayout) {
                return;
            }
            swiperefreshlayout.setRefreshing(false);
            orderRv.onLoadingComplete();
            hideLoadingBar();
            hideEmptyView();
            switch (msg.what) {
                case 100:
                    UIHelper.showToast(getActivity(), "操作成功！");
                    orderManagerActivity.setIsShouldRefresh(true);
                    onRefresh();
                    break;
                case 101:
                   UIHelper.showToast(getActivity(), "貌似网络不给力");
                    break;
                case 102:
                    UIHelper.showToast(getActivity(), "貌似网络不给力");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reloads the list, and shows the full-screen loading bar only when there are no rows to keep
     * on screen.
     */
    public void clickNetErrorBn() {
        onRefresh();
        if (adapter == null || adapter.getDataSize() == 0) {
            showLoadingBar();
        }
    }

    /**
     * The swipe spinner is turned on here, so refreshes started from code look the same as a pull.
     */
    @Override
    public void onRefresh() {
        swiperefreshlayout.setEnabled(true);
        swiperefreshlayout.setRefreshing(true);
        getData(true);
    }

    @Override
    public void onLoadMore() {
        getData(false);
    }

    private void getData(boolean isRefresh) {
        // Kept in a field because fillData reads it only when the reply arrives.
        this.isRefresh = isRefresh;
        if (isRefresh) {
            // Refresh always restarts at page 1. Load-more sends the page after the last one
            // loaded. Pages hold 10 orders.
            pageIndex = 1;
        }
        getUserOrderListApi.setData(orderStatus, pageIndex, 10);
        HttpManager.getInstance(mContext).doHttpDeal(getUserOrderListApi);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        DebugUtil.i("OrderListFragment", "onActivityResult-resultCode=" + resultCode);
        // Result code 1 from any child screen only flags the host activity; this fragment does not
        // reload here.
        switch (resultCode) {
            //任何订单有改变都刷新所有的订单
            case 1:
                orderManagerActivity.setIsShouldRefresh(true);
                break;
        }
    }
    public boolean isShouldRefresh() {
        return IsShouldRefresh;
    }

    public void setIsShouldRefresh(boolean isShouldRefresh) {
        IsShouldRefresh = isShouldRefresh;
    }

    @Override
    public void onDestroy() {
        // Cancels the three requests through HttpManager when the fragment is destroyed.
        super.onDestroy();
        HttpManager.getInstance(mContext).cancel(buyAgainApi);
        HttpManager.getInstance(mContext).cancel(receiptOrderApi);
        HttpManager.getInstance(mContext).cancel(getUserOrderListApi);
    }

    Unbinder unbinder;

    /**
     * Binds the ButterKnife fields on the view the base class inflated. onDestroyView releases
     * them, after which they are null and the listener guards return early.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
         unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
