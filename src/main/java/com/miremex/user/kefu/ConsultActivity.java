/*
 * Fetches a trader's customer-service contacts and shows them grouped into up to three rows
 * (Weixin, QQ, phone), with a header card for the goods or order being asked about. onCreate reads
 * the intent extras and then calls initData, which sends the request for mTraderID. On success the
 * contact lists and title are stored, the adapter is attached, and initInfoData builds the shared
 * mChatOrderInfoModel from whichever extra was supplied. copyInfoData reads that model to put a
 * text summary on the clipboard, both from the copy button and from the QQ action. Tapping a
 * contact calls WeixinKefu, QQKefu or PhoneKefu, depending on the row it sits in.
 */
package com.miremex.user.kefu;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miremex.R;
import com.miremex.common.adapter.KefuListAdapter;
import com.miremex.common.base.common.BackBnBaseActivityV2;
import com.miremex.common.bean.goodsdetail.GoodsInfoBean;
import com.miremex.library.model.InfoDetailModel;
import com.miremex.common.bean.kefu.ChatOrderInfoModel;
import com.miremex.common.bean.kefu.ConsultBean;
import com.miremex.common.bean.kefu.KeFuBean;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.library.AppDataHelper;
import com.miremex.common.util.UIHelper;
import com.miremex.common.util.UserDataUtil;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.data.net.impl.GetTraderKefuListNetData;
import com.miremex.data.net.inter.OnBeanDataListener;
import com.miremex.library.DebugUtil;
import com.miremex.library.StringUtil;
import com.miremex.widget.recyclerview.ScrollViewLinearLayoutManager;

import java.util.List;

//在有的商城中一个信息也会有多种客服

public class ConsultActivity extends BackBnBaseActivityV2 {

    /**
     * Extra holding a GoodsInfoBean; initInfoData uses it for the header only when no
     * InfoDetailModel extra is present.
     */
    public static final String GOODSINFODETAILMODELKEY = "goodsInfoDetailModel";

    /**
     * Extra holding an InfoDetailModel; initInfoData prefers it over the goods extra when building
     * the header.
     */
    public static final String INFODETAILMODELKEY = "infoDetailModel";

    /**
     * Extra holding a ChatOrderInfoModel; initInfoData replaces it when either detail extra is
     * present and otherwise shows it as passed.
     */
    public static final String CHATORDERINFOKEY = "chatOrderInfo";

    /**
     * Int extra sent with the contact-list request; onCreate falls back to 0 when it is absent.
     */
    public static final String TRADERIDKEY = "traderID";

    public static final String INFOIMAGEKEY = "infoImage";

    /**
     * Optional bar title; when it is empty, onSuccess uses the trader's short name from the
     * response instead.
     */
    public static final String BARTITLEKEY="barTitle";

    private String mBarTitle;

    private final String TAG = "ConsultActivity";

    private GetTraderKefuListNetData mGetTraderKefuListNetData;


    /**
     * Set in onSuccess. A null or empty list is skipped by getItemCount, so its group gets no row.
     */
    private List<KeFuBean> mWeixinkefuList;

    private List<KeFuBean> mQQkefuList;

    private List<KeFuBean> mPhonekefuList;

    private ConsultBean mConsultBean;

    private int mTraderID;

    private ChatOrderInfoModel mChatOrderInfoModel;

    private InfoDetailModel mInfoDetailModel;

    private String mInfoImage;


    private ConsultAdapter mConsultAdapter;


    /**
     * Maps each adapter position to a row type. getItemCount fills it, so positions shift when a
     * group is empty: with no QQ contacts, phone moves to position 1.
     */
    private SparseArray<Integer> viewTypeArray;

    /**
     * Row-type codes, used both as RecyclerView view types and as the type passed to
     * KefuListAdapter.
     */
    private final int ViewType_Weixin = 0;
    private final int ViewType_QQ = 1;
    private final int ViewType_Phone = 2;

    @BindView(R.id.copyinfo_bn_consult)
    Button copy_bn;

    @BindView(R.id.recyclerview_consult)
    RecyclerView main_rv;


    /**
     * 订单信息部分
     */
    @BindView(R.id.info_layout_consult)
    RelativeLayout info_layout;

    @BindView(R.id.infoimage_iv_consult)
    ImageView infoImage_iv;

    @BindView(R.id.info_tv_consult)
    TextView info_tv;


    /**
     * 临时变量
     */
    private GoodsInfoBean goodsInfoBean;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so that the annotated views can be found
        // and bound.
        setContentLayout(R.layout.activity_consult);

        ButterKnife.bind(this);
        changeBarTheme(1);
        // The title stays blank until onSuccess supplies either the extra title or the trader
        // name.
        setTitle("");

        mGetTraderKefuListNetData = new GetTraderKefuListNetData(this);

        // All extras must be read before initData: the request needs mTraderID, and onSuccess
        // reads the header extras through initInfoData.
        mTraderID = getIntent().getIntExtra(TRADERIDKEY, 0);
        mInfoDetailModel = (InfoDetailModel) getIntent().getSerializableExtra(INFODETAILMODELKEY);
        goodsInfoBean= (GoodsInfoBean) getIntent().getSerializableExtra(GOODSINFODETAILMODELKEY);
        mInfoImage = getIntent().getStringExtra(INFOIMAGEKEY);

        mBarTitle=getIntent().getStringExtra(BARTITLEKEY);

        mChatOrderInfoModel = (ChatOrderInfoModel) getIntent().getSerializableExtra(CHATORDERINFOKEY);

        initData();
        initEvent();

    }

    private void initEvent() {
        copy_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the current mChatOrderInfoModel summary; when that model is null nothing
                // is copied, but the toast still shows.
                copyInfoData();
                UIHelper.showToast(ConsultActivity.this,"商品信息复制成功");
            }
        });
    }

    /**
     * Shows the loading bar, requests the list for mTraderID and registers the result listener.
     * clickNetErrorBn calls this again to retry.
     */
    private void initData() {

        showLoadingBar();
        mGetTraderKefuListNetData.getData(mTraderID);
        mGetTraderKefuListNetData.setOnBeanDataListener(new OnBeanDataListener<ConsultBean>() {
            @Override
            public void onSuccess(ConsultBean consultBean) {
                // A fresh SparseArray per response; getItemCount fills it before positions are
                // looked up.
                viewTypeArray = new SparseArray<Integer>();
                mConsultBean = consultBean;
                mWeixinkefuList = mConsultBean.getWeiXinKefuList();
                mQQkefuList = mConsultBean.getQQKefuList();
                mPhonekefuList = mConsultBean.getPhoneKefuList();
                // An extra title passed by the caller wins; only an empty one falls back to the
                // trader's short name.
                if(TextUtils.isEmpty(mBarTitle)){
                    mBarTitle=consultBean.getModelTrader().getShortTradeName();
                }
                setTitle(mBarTitle);

                // The adapter is created only after the three lists are assigned, because
                // getItemCount reads them.
                mConsultAdapter = new ConsultAdapter();
                main_rv.setLayoutManager(new LinearLayoutManager(ConsultActivity.this));
                main_rv.setAdapter(mConsultAdapter);

                // The header is built only on a successful response, after the lists are shown.
                initInfoData();
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onTimeout() {
                // A timeout swaps in the network-error view, whose button leads to
                // clickNetErrorBn.
                showNetErrorView();
            }

            @Override
            public void onMessage(String message) {

            }

            @Override
            public void onComplete() {
                // Hides the loading bar that initData showed.
                hideLoadingBar();
            }
        });

    }

    /**
     * Builds a multi-line summary from mChatOrderInfoModel and copies it; a null model produces
     * nothing. Order ID, status, link and ID lines are added only when non-empty, and the nickname
     * only when logged in. Example: a model with info ID "123" and no order ID gives the mall,
     * commodity, ID, optional nickname and app-name lines.
     */
    private void copyInfoData() {

        UserDataUtil userDataUtil = UserDataUtil.getInstance(this);
        UserInfoModel userInfoModel = UserDataUtil.getInstance(this).getUserInfo();


        StringBuffer stringBuffer = new StringBuffer();
        if(mChatOrderInfoModel!=null){
            if(!TextUtils.isEmpty(mChatOrderInfoModel.getOrderID()))
            {
                stringBuffer.append("订单编号：" + mChatOrderInfoModel.getOrderID() + "　\n");
            }

            if(!TextUtils.isEmpty(mChatOrderInfoModel.getOrderStatus()))
            {
                stringBuffer.append("订单状态：" + mChatOrderInfoModel.getOrderStatus() + "\n");
            }

            // The mall and commodity lines are always added. A null value is concatenated as the
            // text "null", and the goods branch of initInfoData sets the mall name to an empty
            // string.
            stringBuffer.append("电商名称：" + mChatOrderInfoModel.getMallName() + "　");
            stringBuffer.append("\n商品名称：" + mChatOrderInfoModel.getCommodityDes() + "　");

            if(!TextUtils.isEmpty(mChatOrderInfoModel.getInfoUrl()))
            {
                stringBuffer.append("\n商品链接：" + mChatOrderInfoModel.getInfoUrl());
            }

            if(!TextUtils.isEmpty(mChatOrderInfoModel.getInfoID()))
            {
                stringBuffer.append("\n商品ID：" + mChatOrderInfoModel.getInfoID());
            }
            AppDataHelper appDataHelper = AppDataHelper.getAppDataHelper(this);
            String appName = appDataHelper.getAppName();
            // userInfoModel is fetched above without a check; it is only read once the user is
            // confirmed logged in.
            if (userDataUtil.isLogin()) {

                stringBuffer.append("\n比友昵称：" + userInfoModel.getNickname());

            }
            stringBuffer.append("\n应用名称：" + appName);
            UIHelper.copyString(this, stringBuffer.toString());
        }

    }

    /**
     * Picks the header source in this order: InfoDetailModel, then GoodsInfoBean, then a passed
     * ChatOrderInfoModel; with none of these the header is hidden. Either detail source is copied
     * into a new ChatOrderInfoModel, so copyInfoData and initInfoView work from one shape.
     */
    private void initInfoData() {


        if(mInfoDetailModel!=null)
        {
            ImageLoader.getImageLoader(this).loadImage(mInfoDetailModel.getMainImage(), infoImage_iv);

            mChatOrderInfoModel = new ChatOrderInfoModel();
            mChatOrderInfoModel.setCommodityDes(mInfoDetailModel.getInfoTitle());
            mChatOrderInfoModel.setCommodityImage(mInfoDetailModel.getMainImage());
            mChatOrderInfoModel.setInfoTitle(mInfoDetailModel.getInfoTitle());
            mChatOrderInfoModel.setIsPurchasing(mInfoDetailModel.getIsPurchasing());
            mChatOrderInfoModel.setMallName(mInfoDetailModel.getMallName());
            mChatOrderInfoModel.setCommodityPrice(mInfoDetailModel.getCommodityPrice());
            mChatOrderInfoModel.setInfoUrl(mInfoDetailModel.getInfoUrl());
            // Appending "" turns the numeric ID into the String that the model stores.
            mChatOrderInfoModel.setInfoID(mInfoDetailModel.getInfoID() + "");

            initInfoView();
        }else if(goodsInfoBean!=null)
        {
            ImageLoader.getImageLoader(this).loadImage(goodsInfoBean.getMainImage(), infoImage_iv);

            mChatOrderInfoModel = new ChatOrderInfoModel();
            mChatOrderInfoModel.setCommodityDes(goodsInfoBean.getInfoTitle());
            mChatOrderInfoModel.setCommodityImage(goodsInfoBean.getMainImage());
            mChatOrderInfoModel.setInfoTitle(goodsInfoBean.getInfoTitle());
            mChatOrderInfoModel.setIsPurchasing(goodsInfoBean.getIsPurchasing());
            mChatOrderInfoModel.setMallName("");
            // The minimum RMB price is formatted to 2 decimal places before it is stored as the
            // commodity price.
            mChatOrderInfoModel.setCommodityPrice(StringUtil.formatPrice(goodsInfoBean.getMinPriceRMB(), 2));
            mChatOrderInfoModel.setInfoUrl(goodsInfoBean.getInfoUrl());
            mChatOrderInfoModel.setInfoID(goodsInfoBean.getInfoId() + "");
            initInfoView();
        }else if(mChatOrderInfoModel!=null){
            initInfoView();
        }else{
            info_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the commodity image, then shows the info title, or failing that the labelled order ID.
     * If both are empty, the text view keeps its layout text.
     */
    void initInfoView(){
        ImageLoader.getImageLoader(this).loadImage(mChatOrderInfoModel.getCommodityImage(),infoImage_iv);

        String infoString=mChatOrderInfoModel.getInfoTitle();
        if(!TextUtils.isEmpty(infoString)){
            info_tv.setText(infoString);
        }else if(!TextUtils.isEmpty(mChatOrderInfoModel.getOrderID())){
            info_tv.setText("订单号："+mChatOrderInfoModel.getOrderID());
        }
    }

    @Override
    public void clickNetErrorBn() {
        super.clickNetErrorBn();
        // Runs the whole request again after a network error.
        initData();
    }

    /**
     * 打开QQ
     */
    private void QQKefu(KeFuBean keFuBean) {
        // Opens the contact's redirect URL with a view intent. A failure, such as no app able to
        // handle it, is caught and reported in a toast. The order summary is copied only after the
        // launch succeeds and only when a model exists, so the user can paste it.
        try {
            //页面打开
            String url11 = keFuBean.getStrAndroidRedirectUrl();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url11)));

            if (mChatOrderInfoModel != null) {
                copyInfoData();
                UIHelper.showToast(this, "商品信息已复制");
            }

        } catch (Exception e) {
            e.printStackTrace();
            UIHelper.showToast(this, "该功能需要安装QQ客户端");
        }
    }

    //微信客服，复制微信号到剪贴板
    private void WeixinKefu(final KeFuBean keFuBean) {
        // The contact's code is copied before the dialog appears, so it is on the clipboard even
        // if the user never taps the open button.
        UIHelper.copyString(this, keFuBean.getStrCode());
        UIHelper.showAlertDialog(this, "微信号已复制到剪切板", getString(R.string.traderweixintips), "打开", new UIHelper.OnAlertDialogClickListener() {

            @Override
            public void PositiveButtonClick() {
                try {
                    // Here the redirect URL is a comma-separated package name and class name, for
                    // example "a.b,a.b.Main" gives ComponentName("a.b", "a.b.Main"). With fewer
                    // than two parts, the index throws and the catch shows the toast.
                    String[] urlarry = keFuBean.getStrAndroidRedirectUrl().split(",");
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName(urlarry[0], urlarry[1]);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // The new-task flag starts the target app's launcher activity in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);

                } catch (Exception e) {
                    UIHelper.showToast(ConsultActivity.this, "该功能需要安装微信客户端");
                    e.printStackTrace();
                }
            }

            @Override
            public void NegativeButtonClick() {

            }

            @Override
            public void Cancel() {

            }

            @Override
            public void NeutralButtonClick() {

            }
        });

    }

    //打电话
    private void PhoneKefu(KeFuBean keFuBean) {

        // The contact's code is passed to UIHelper.tel as the phone number.
        UIHelper.tel(this, keFuBean.getStrCode());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the listener that initData registered, once the activity is destroyed.
        mGetTraderKefuListNetData.closeListener();
    }

    /**
     * One row per non-empty contact group. Each row holds a nested list built with its own
     * KefuListAdapter, and item clicks are routed by row type.
     */
    class ConsultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater mInflater = LayoutInflater.from(ConsultActivity.this);

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            DebugUtil.i(TAG, "viewType:" + viewType);
            View view = mInflater.inflate(R.layout.item_consult_group, parent, false);
            // Every type inflates the same layout; only the holder class differs, and
            // onBindViewHolder picks the content by holder class. An unknown type falls back to a
            // phone holder.
            return viewType == ViewType_Weixin ? new WeixinViewHolder(view) : viewType == ViewType_QQ
                    ? new QQViewHolder(view) : viewType == ViewType_Phone ? new PhoneViewHolder(view) : new PhoneViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof WeixinViewHolder) {
                WeixinViewHolder weixinViewHolder = (WeixinViewHolder) holder;
                if (mWeixinkefuList!=null && mWeixinkefuList.size() > 0) {
                    weixinViewHolder.groupName_tv.setText("客服微信");
                    weixinViewHolder.grouplogo_iv.setImageResource(R.drawable.icon_weixin_kefu);
                    weixinViewHolder.help_layout.setVisibility(View.VISIBLE);

                    // The help entry stays visible only when the trader's response carries help
                    // text.
                    if (TextUtils.isEmpty(mConsultBean.getModelTrader().getStrKefuHelp())) {
                        weixinViewHolder.help_layout.setVisibility(View.GONE);
                    }

                    // A new nested adapter and layout manager are made on each bind, so the row
                    // always reflects the current list.
                    KefuListAdapter kefuListAdapter = new KefuListAdapter(mWeixinkefuList, ViewType_Weixin, ConsultActivity.this);
                    weixinViewHolder.kefu_rv.setLayoutManager(new ScrollViewLinearLayoutManager(ConsultActivity.this));
                    weixinViewHolder.kefu_rv.setAdapter(kefuListAdapter);
                    kefuListAdapter.setOnKefuListItemClickListener(new KefuListAdapter.OnKefuListItemClickListener() {
                        @Override
                        public void onClick(int type, KeFuBean keFuBean) {
                            WeixinKefu(keFuBean);
                        }
                    });

                } else {
                    // If the group's list is empty at bind time, the whole row view is hidden.
                    weixinViewHolder.itemView.setVisibility(View.GONE);
                }
                // The help entry opens a single-button dialog showing the trader's help text.
                weixinViewHolder.help_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.showAlertDialogSingleBtn(ConsultActivity.this, "帮助说明", mConsultBean.getModelTrader().getStrKefuHelp(), "确定");
                    }
                });
            }

            if (holder instanceof QQViewHolder) {
                QQViewHolder qqViewHolder = (QQViewHolder) holder;
                if (mQQkefuList!=null && mQQkefuList.size() > 0) {
                    qqViewHolder.groupName_tv.setText("客服QQ");
                    qqViewHolder.grouplogo_iv.setImageResource(R.drawable.icon_qq_kefu);
                    // The QQ and phone rows always hide the help entry; only the Weixin row can
                    // show it.
                    qqViewHolder.help_layout.setVisibility(View.GONE);
                    KefuListAdapter kefuListAdapter = new KefuListAdapter(mQQkefuList, ViewType_QQ, ConsultActivity.this);
                    qqViewHolder.kefu_rv.setLayoutManager(new ScrollViewLinearLayoutManager(ConsultActivity.this));
                    qqViewHolder.kefu_rv.setAdapter(kefuListAdapter);


                    kefuListAdapter.setOnKefuListItemClickListener(new KefuListAdapter.OnKefuListItemClickListener() {
                        @Override
                        public void onClick(int type, KeFuBean keFuBean) {
                            QQKefu(keFuBean);
                        }
                    });

                } else {
                    qqViewHolder.itemView.setVisibility(View.GONE);
                }
                qqViewHolder.help_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        UIHelper.showAlertDialogSingleBtn(ConsultActivity.this, "客服QQ帮助说明", "咨询按钮->", "确定");
                    }
                });
            }

            if (holder instanceof PhoneViewHolder) {
                PhoneViewHolder phoneViewHolder = (PhoneViewHolder) holder;
                if (mPhonekefuList!=null && mPhonekefuList.size() > 0) {
                    phoneViewHolder.groupName_tv.setText("客服电话");
                    phoneViewHolder.grouplogo_iv.setImageResource(R.drawable.icon_phone_kefu);
                    phoneViewHolder.help_layout.setVisibility(View.GONE);
                    KefuListAdapter kefuListAdapter = new KefuListAdapter(mPhonekefuList, ViewType_Phone, ConsultActivity.this);
                    phoneViewHolder.kefu_rv.setLayoutManager(new ScrollViewLinearLayoutManager(ConsultActivity.this));
                    phoneViewHolder.kefu_rv.setAdapter(kefuListAdapter);
                    kefuListAdapter.setOnKefuListItemClickListener(new KefuListAdapter.OnKefuListItemClickListener() {
                        @Override
                        public void onClick(int type, KeFuBean keFuBean) {
                            PhoneKefu(keFuBean);
                        }
                    });
                } else {
                    phoneViewHolder.itemView.setVisibility(View.GONE);
                }

            }
        }

        @Override
        public int getItemCount() {
            // Counts the non-empty groups in the fixed order Weixin, QQ, phone, and records each
            // group's position in viewTypeArray for getItemViewType. Example: Weixin empty with QQ
            // and phone present gives {0: QQ, 1: Phone} and a count of 2.
            int i = 0;
            if (mWeixinkefuList!=null && mWeixinkefuList.size() > 0) {
                viewTypeArray.put(i, ViewType_Weixin);
                i++;

            }
            if (mQQkefuList!=null && mQQkefuList.size() > 0) {
                viewTypeArray.put(i, ViewType_QQ);
                i++;

            }
            if (mPhonekefuList!=null && mPhonekefuList.size() > 0) {
                viewTypeArray.put(i, ViewType_Phone);
                i++;
            }
            return i;
        }

        @Override
        public int getItemViewType(int position) {
            // Depends on getItemCount having already filled the entry for this position; the
            // RecyclerView asks for the count before it asks for view types.
            return viewTypeArray.get(position);
        }

    }


    /**
     * Finds the row views shared by all groups in item_consult_group. The subclasses add nothing;
     * they exist so that onBindViewHolder can tell the groups apart with instanceof.
     */
    class KefuViewHolder extends RecyclerView.ViewHolder {
        public ImageView grouplogo_iv;
        public TextView groupName_tv;
        public LinearLayout help_layout;
        public RecyclerView kefu_rv;

        public KefuViewHolder(View itemView) {
            super(itemView);
            grouplogo_iv = (ImageView) itemView.findViewById(R.id.grouplogo_iv_item_consult_group);
            groupName_tv = (TextView) itemView.findViewById(R.id.groupname_text_item_consult_group);
            help_layout = (LinearLayout) itemView.findViewById(R.id.help_layout_item_consult_group);
            kefu_rv = (RecyclerView) itemView.findViewById(R.id.kefu_rv_item_consult);
        }
    }

    class WeixinViewHolder extends KefuViewHolder {

        public WeixinViewHolder(View itemView) {
            super(itemView);
        }
    }

    class QQViewHolder extends KefuViewHolder {

        public QQViewHolder(View itemView) {
            super(itemView);

        }
    }

    class PhoneViewHolder extends KefuViewHolder {


        public PhoneViewHolder(View itemView) {
            super(itemView);
        }
    }


}
