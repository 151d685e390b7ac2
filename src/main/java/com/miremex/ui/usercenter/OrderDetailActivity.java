/*
 * Shows one order's details. onCreate reads the order id from the intent and binds views; onResume
 * and the network-error retry then fetch the order through appDataHelper. The result handler
 * parses the JSON into orderModel, and setValue fills the screen, picking the status text and
 * which of three menu buttons appear from the status, close type, close mark and refund fields.
 * Button actions open dialogs or screens keyed by orderID: confirm-receipt success refetches, and
 * delete success finishes. A payment reported through onActivityResult is remembered in
 * oraderHadPayID and shapes both the status text and the result returned by finish.
 */
package com.miremex.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.miremex.R;
import com.miremex.base.common.BackBnBaseActivity;
import com.miremex.library.AppManager;
import com.miremex.library.DebugUtil;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.TimeFormatUtil;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.library.widget.MyScrollListView;
import com.miremex.common.MainActivity;
import com.miremex.common.bean.usercenter.OrderCommodityListModel;
import com.miremex.ui.usercenter.bean.OrderModel;
import com.miremex.common.util.UIHelper;
import com.miremex.util.currency.CurrencyDao;
import com.miremex.util.currency.CurrencyDaoImpl;
import com.loopj.android.http.RequestParams;

public class OrderDetailActivity extends BackBnBaseActivity{

	@InjectView(R.id.scrollview_orderdetail)
	ScrollView scrollView;
	
	@InjectView(R.id.ordertime_tv_orderdetail)
	TextView ordertime_tv;
	
	@InjectView(R.id.commodity_listview_orderdetail)
	MyScrollListView listView;

	@InjectView(R.id.consult_bn_orderdetail)
	Button consult_bn;
	
	
	/**
	 * Looked up by the same id as the injected listView; the adapter goes on listView and the
	 * item-click listener on this field.
	 */
	private MyScrollListView myScrollListView ;
	private TextView orderID_tv , orderStatus_tv ;
	private TextView contact_tv , mobile_tv , idcard_tv , address_tv ;
	private TextView mallName_tv ;
	private TextView commodityPrice_tv , fremdnessFee_tv , purchasingFee_tv , tax_tv ;
	private TextView totlePrice_tv ;
	private TextView tradeName_tv ;
	

	private RelativeLayout ordermenu_layout ;
	private Button btn1 , btn2 , btn3 ;

	/**
	 * Display name of the order's currency, passed only to the commodity adapter; the cost labels
	 * in setValue use a fixed yuan sign instead.
	 */
	private String currencyUnit ; 
	private OrderCommodityListAdapter adapter;
	/**
	 * Null until the first successful fetch. The item-click listener and the action buttons read
	 * it, and the 102 branch of handler uses null to tell a failed first load from a failed
	 * refresh.
	 */
	private OrderModel orderModel ;
	private AppManager appManager;
	private UserInfoModel userInfoModel;
	/**
	 * Order id from the intent extra, 0 when absent; every request and dialog is keyed by it.
	 */
	private int orderID ;
	/**
	 * Id of an order reported paid by the pay dialog (request 24, result 100), 0 until then.
	 * setValue compares it with orderID, and finish checks it.
	 */
	private int oraderHadPayID ;
	private CurrencyDao currencyDao;

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching here rather than in onCreate also reloads the order each time this screen comes
		// back from the cancel, pay, logistics or review screens.
		getData() ;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_orderdetail);
		// setContentLayout must run before ButterKnife.inject and initViewID, since both look
		// views up in that layout. userInfoModel and orderID must be set here before onResume's
		// getData uses them.
		ButterKnife.inject(this);
		// 标题
		setTitle("订单详情");
		showLoadingBar();
		appManager = AppManager.getAppManager();
		userInfoModel = appUtil.getUserinfo();
		orderID = getIntent().getIntExtra("orderID", 0);
		currencyDao = CurrencyDaoImpl.getInstance(getApplicationContext());
		initViewID();
		setListener() ;
	}
	
	@Override
	public void clickNetErrorBn() {
		super.clickNetErrorBn();
		// Retry from the network error view repeats the same fetch.
		getData() ;
	}
	private void initViewID(){
		
		myScrollListView = (MyScrollListView) findViewById(R.id.commodity_listview_orderdetail);
		
		orderID_tv = (TextView) findViewById(R.id.orderid_tv_orderdetail);
		orderStatus_tv = (TextView) findViewById(R.id.orderstatu_tv_orderdetail);
		
		contact_tv = (TextView) findViewById(R.id.contact_tv_orderdetail);
		mobile_tv = (TextView) findViewById(R.id.mobile_tv_orderdetail);
		idcard_tv = (TextView) findViewById(R.id.idcardnum_tv_orderdetail);
		address_tv = (TextView) findViewById(R.id.address_tv_orderdetail);
		
		mallName_tv = (TextView) findViewById(R.id.mallname_orderdetail);
		
		commodityPrice_tv = (TextView) findViewById(R.id.commodityprice_tv_orderdetail);
		fremdnessFee_tv = (TextView) findViewById(R.id.fremdnessfee_tv_orderdetail);
		purchasingFee_tv = (TextView) findViewById(R.id.purchasingfee_tv_orderdetail);
		tax_tv = (TextView)findViewById(R.id.tax_price_tv_orderdetail);
		totlePrice_tv = (TextView) findViewById(R.id.total_price_tv_orderdetail);
		tradeName_tv = (TextView) findViewById(R.id.tradername_title_tv_orderdetail);
		
		ordermenu_layout = (RelativeLayout) findViewById(R.id.ordermenu_layout_orderdetail);
		btn1 = (Button) findViewById(R.id.btn1_ordermenu_orderdetail);
		btn2 = (Button) findViewById(R.id.btn2_ordermenu_orderdetail);
		btn3 = (Button) findViewById(R.id.btn3_ordermenu_orderdetail);
		// Starting button layout: btn1 and btn3 shown, btn2 hidden. setValue's status branches
		// change only some of these, so a later refresh starts from whatever the previous one
		// left.
		btn1.setVisibility(View.VISIBLE);
		btn2.setVisibility(View.GONE);
		btn3.setVisibility(View.VISIBLE);
		
	}
	
	private void setListener(){
		consult_bn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UIHelper.showChatActivity(OrderDetailActivity.this,  "miremex", "示例商城" , "http://pic.example/trader_logo/demo.jpg" );
			}
		});
		
		myScrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position indexes the same commodity list the adapter was built on, so rows and
				// models line up.
				OrderCommodityListModel orderCommodityListModel = orderModel.getListOrdersCommodity().get(position) ;
				UIHelper.showInfoDetailBaseActivity(OrderDetailActivity.this , "" , orderCommodityListModel.getStrInfoTitle() , orderCommodityListModel.getiInfoID());
			}
		});
	}
	
	private void setValue(){
		// The scroll view is revealed only once data has arrived.
		scrollView.setVisibility(View.VISIBLE);
		//货币表
		currencyUnit = currencyDao.getCurrencyName(orderModel.getModelOrderCost().getiCurrency()+"");
		
		orderID_tv.setText("订单编号："+orderModel.getiOrderID());
		contact_tv.setText(orderModel.getStrContacts());
		
		// Masks the ID number by replacing the ten characters at indices 4 to 13 with ten
		// asterisks. An 18-character number, for example, keeps its first 4 and last 4 characters.
		// The number needs at least 14 characters, and replace masks every occurrence of that
		// slice.
		idcard_tv.setText(orderModel.getStrIDCardNumber().replace(orderModel.getStrIDCardNumber().substring(4,14), "**********"));
		
		mobile_tv.setText(orderModel.getStrMobilePhone());
		address_tv.setText(orderModel.getStrProvinceName()+orderModel.getStrCityName()+orderModel.getStrDistrictName()+"\n"+orderModel.getStrAddress());
		mallName_tv.setText(orderModel.getStrMallName());
		tradeName_tv.setText(orderModel.getStrTraderName());
		
		totlePrice_tv.setText("实付："+"￥"+orderModel.getModelOrderCost().getDecTotalPrice());
		fremdnessFee_tv.setText("￥"+orderModel.getModelOrderCost().getDecFremdnessFee());
		purchasingFee_tv.setText("￥"+orderModel.getModelOrderCost().getDecPurchasingFee());
		tax_tv.setText("￥"+orderModel.getModelOrderCost().getDecTax());
		commodityPrice_tv.setText("￥"+orderModel.getModelOrderCost().getDecCommodityPrice());
		
		// Drops the fractional seconds and the T separator, so a value shaped
		// yyyy-MM-ddTHH:mm:ss.fff reaches the formatter as yyyy-MM-dd HH:mm:ss.
		String orderTime = orderModel.getDtOrderTime().split("\\.")[0].replace("T"," ");
		ordertime_tv.setText(TimeFormatUtil.FormatTimeOrder(orderTime));
		
		adapter = new OrderCommodityListAdapter(getApplicationContext(),orderModel.getListOrdersCommodity() , currencyUnit);
		listView.setAdapter(adapter);
		String orderStatusString = "";
		// Status codes per the case comments: 1 awaiting payment (cancel, pay), 2 paid (cancel
		// only), 3 accepted and 4 awaiting shipment (no menu), 5 shipped (logistics, confirm
		// receipt), 6 completed (delete, logistics, and review unless already reviewed), 7 closed
		// (delete). Other codes leave the text empty and the menu as it was.
		switch (orderModel.getiOrderStatus()) {
		case 1://待付款======================  1
			orderStatusString = "待付款";
			ordermenu_layout.setVisibility(View.VISIBLE);
			btn1.setText("取消订单");
			btn3.setText("马上付款");
			btn1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					OrderCancel();
				}
			});
			btn3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					OrderPay();
				}
			});
			break;
			
		case 2://已付款======================  2
			orderStatusString ="已付款";
			ordermenu_layout.setVisibility(View.VISIBLE);
			btn3.setVisibility(View.GONE);
			btn1.setText("取消订单");
			btn1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					OrderCancel();
				}
			});
			break;
			
		case 3://已接单======================  3
			orderStatusString ="已接单";
			ordermenu_layout.setVisibility(View.GONE);
			break;
			
		case 4://待发货======================  4
			orderStatusString = "待发货";
			ordermenu_layout.setVisibility(View.GONE);
			break;
			
		case 5://已发货======================  5
			orderStatusString = "已发货";
			ordermenu_layout.setVisibility(View.VISIBLE);
			btn1.setText("查看物流");
			btn3.setText("确认收货");
			btn1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					OrderLogistic();
				}
			});
			btn3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					OrderConfirm();
				}
			});
			break;
			
		case 6://交易成功====================6
			orderStatusString = "交易成功";
			ordermenu_layout.setVisibility(View.VISIBLE);
			btn1.setText("删除订单");
			btn2.setText("查看物流");
			btn2.setVisibility(View.VISIBLE);
			// Review state is taken from the first commodity only, so the list must be non-empty
			// here.
			if(orderModel.getListOrdersCommodity().get(0).getiIsReview()==1){
				btn3.setVisibility(View.GONE);
			}else{
				btn3.setText("评价订单");
			}
			btn1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					OrderDelete();
				}
			});
			btn3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					OrderReview();
				}
			});
			btn2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					OrderLogistic();
				}
			});
			break;
		
		case 7://交易关闭=====================7
			orderStatusString = "交易关闭";
			// Close types 2 to 4 end in a reason label, which the close mark appended after the
			// switch fills in. Type 1 and other types add no label, but they still get the mark.
			switch (orderModel.getiCloseType()) {
			case 1:
				orderStatusString = orderStatusString+"，超时未付款关闭 ";
				break;
			case 2:
				orderStatusString = orderStatusString+"，商家不接单，原因：";
				break;
			case 3:
				orderStatusString = orderStatusString+"，代购失败，原因：";
				break;
			case 4:
				orderStatusString = orderStatusString+"，用户取消订单，原因：";
				break;
			}
			ordermenu_layout.setVisibility(View.VISIBLE);
			btn1.setText("删除订单");
			btn3.setVisibility(View.GONE);
			btn1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					OrderDelete();
				}
			});
			break;
		}
		String closeMark = orderModel.getStrCloseMark(); 
		// Null or blank marks are skipped, so no stray whitespace is appended.
		if(closeMark !=null && !"".equals(closeMark.trim())){
			orderStatusString = orderStatusString+closeMark;
		}
		// Refund flag 1 means done and 2 means in progress, and the in-progress case also hides
		// the menu. Refund type 2 is worded as a tax refund, any other type as a full refund.
		if(orderModel.getiIsRefund()==1){
			if(orderModel.getiRefundType() ==2){
				orderStatusString = orderStatusString+ "，已退还税费";
			}else{
				orderStatusString = orderStatusString+ "，已退款";
			}
		}else if(orderModel.getiIsRefund()==2){
			ordermenu_layout.setVisibility(View.GONE);
			if(orderModel.getiRefundType() ==2){
				orderStatusString = orderStatusString+ "，退还税费中";
			}else{
				orderStatusString = orderStatusString+ "，退款中";
			}
		}
		
		// After a successful payment, the server may still report status 1 for the order just
		// paid. In that case the menu is hidden and the whole status text is replaced by a
		// payment-confirming message, overriding every suffix added above.
		if(orderID == oraderHadPayID){
			if(orderModel.getiOrderStatus()==1){
				ordermenu_layout.setVisibility(View.GONE);
				orderStatusString = "支付结果确认中...";
			}
		}
		orderStatus_tv.setText(orderStatusString);
	}
	
	private void OrderCancel(){
		UIHelper.showOrderCancelDialogActivity(OrderDetailActivity.this , orderID) ;
	}
	
	private void OrderPay(){
		UIHelper.showPayDialogActivity(OrderDetailActivity.this, orderID);
	}
	
	private void OrderLogistic(){
		UIHelper.showOrderLogisticListActivity(OrderDetailActivity.this, orderID);
	}
	
	private void OrderConfirm(){
		// The confirm dialog is given the user's id and password plus appDataHelper and reports
		// its outcome to orderManagerHandler.
		UIHelper.showConfirmDialog(OrderDetailActivity.this, orderID,userInfoModel.getUserID(),userInfoModel.getStrAPPPwd(),orderManagerHandler,appDataHelper);
	}
	
	private void OrderDelete(){
		// Same pattern, but results go to DeleHandler, which closes the screen on success.
		UIHelper.showDeleteDialog(OrderDetailActivity.this, orderID,userInfoModel.getUserID(),userInfoModel.getStrAPPPwd(),DeleHandler,appDataHelper);
	}
	
	private void OrderReview(){
		UIHelper.showOrderTraderReviewActivity(OrderDetailActivity.this ,orderModel) ;
	}
	
	
	private void getData(){
		RequestParams params = new RequestParams();
		params.add("p_iUserID", userInfoModel.getUserID());
		params.add("p_strPwd", userInfoModel.getStrAPPPwd());
		params.add("p_iOrderID", orderID+"");
		// Posts the user id, password and order id to the OrdersWithCommodityListByOrderID API;
		// the response is delivered to handler.
		appDataHelper.StringQuery(params, StaticDataUtil.getUrlWithApi("OrdersWithCommodityListByOrderID"), handler);
		
	}
	
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// The loading bar is hidden for every message, success or not.
			hideLoadingBar();
			switch (msg.what) {
			case 100:
				// Code 100 carries the response body as a String, which is parsed into OrderModel
				// before the screen is filled.
				orderModel = JSON.parseObject((String)msg.obj, OrderModel.class);
				setValue() ;
				break;

			case 102:
				// A failed refresh keeps showing the previously loaded order; only a failed first
				// load switches to the error view.
				if(orderModel == null){
					showNetErrorView();
				}
				
				break;
			}
		};
	};
	
	private Handler orderManagerHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 100:
				UIHelper.showToast(getApplicationContext(), "操作成功！");
				// Success reloads the order so the status and buttons reflect the confirmed
				// receipt; codes 101 and 102 both show the same network toast.
				getData() ;
				break;
			case 101:
				UIHelper.showToast(getApplicationContext(), "貌似网络不给力");
				break;
			case 102:
				UIHelper.showToast(getApplicationContext(), "貌似网络不给力");
				break;
			}
		}
		
	};
	
	public Handler DeleHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 100:
				UIHelper.showToast(getApplicationContext(), "操作成功！");
				// A deleted order is not shown again, so success closes the screen instead of
				// refetching.
				finish();
				break;
			case 101:
				UIHelper.showToast(getApplicationContext(), "貌似网络不给力");
				break;
			case 102:
				UIHelper.showToast(getApplicationContext(), "貌似网络不给力");
				break;
			}
		};
		
	};
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//requestCode标示请求的标示   resultCode表示有数据
		DebugUtil.i("OrderManagerActivity", "onActivityResult-resultCode="+resultCode);
		// Request 24 with result 100 is the pay dialog's success report, and its extras must carry
		// orderID.
		if (requestCode == 24) {
			if (resultCode == 100) {//支付成功
				oraderHadPayID = data.getExtras().getInt("orderID");
			}
		}
	}
	
	@Override
	public void finish() {
		// When AppManager has no MainActivity, the splash activity is launched and no result is
		// set.
		if(!appManager.isActivityExist(MainActivity.class)){
			
			UIHelper.showSplashActivity(OrderDetailActivity.this);
		}else{
			// Result 100 with this order's id tells the caller a payment happened; otherwise the
			// result is 1.
			if(oraderHadPayID!=0){
				Bundle b = new Bundle(); 
				b.putInt("orderID", orderID); //把值存到Bundle中
				getIntent().putExtras(b);
				
				OrderDetailActivity.this.setResult(100, getIntent());
			}else{
				OrderDetailActivity.this.setResult(1);
			}
		}
		// Runs on both paths, including after the splash launch.
		super.finish();
	}
}
