/*
 * Requests one page of info list entries filtered by category, tag, keyword, mall and nation, and
 * reports the outcome to an Android Handler as a Message. refresh turns every argument into a
 * string body parameter and hands them, with a Message taken from the caller's handler, to
 * doRefreshInfoList. That method posts to an endpoint under StaticDataUtil.getBASEURL. The success
 * path cuts the JSON array out of the body and parses it into InfoListModel objects. Each callback
 * path sets msg.what and then sends that Message once.
 */
package com.miremex.util.net_data;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.DebugUtil;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.AppDataHelper;
import com.miremex.ui.shareorder.net.MyAsyncHttpUtils;
import com.miremex.ui.shareorder.net.MyAsyncHttpUtils.MyRequestParams;

public class GetInfoListWithHomeshowAndIstop_exceptMallUrl {

	/**
	 * One MyAsyncHttpUtils per object, reused by every refresh call.
	 */
	private MyAsyncHttpUtils http;
	private AppDataHelper appDataHelper;

	public GetInfoListWithHomeshowAndIstop_exceptMallUrl(Context context) {
		appDataHelper=AppDataHelper.getAppDataHelper(context);
		http = MyAsyncHttpUtils.newInstance();
	}

	public void refresh(int pageindex, int pagesize, int infoType,
			int homeShow, int isTop, String catUrl, String brightUrl,
			String keyWord, String MallUrl, String  exceptMallUrl, String TagUrl,
                        String infoNation, Handler handler) {
		// The Message comes from the same handler it is later sent to.
		Message msg = handler.obtainMessage();
		MyRequestParams params = new MyRequestParams();
		String i_pageIndex = pageindex + "";
		String i_pageSize = pagesize + "";
		String i_infoType = infoType + "";
		String i_homeShow = homeShow + "";
		String i_isTop = isTop + "";
		String i_catUrl = catUrl;
		String i_tagUrl = TagUrl;
		String i_brightUrl = brightUrl;
		String i_keyWord = keyWord;
		String i_mallUrl = MallUrl;
		String i_exceptMallUrl = exceptMallUrl;
		// Appending "" turns a null infoNation into the text "null". The other string arguments
		// are passed on unchanged, nulls included.
		String i_infoNation = infoNation + "";
		
		params.addBodyParameter("i_pageIndex", i_pageIndex);
		params.addBodyParameter("i_pageSize", i_pageSize);
		params.addBodyParameter("i_infoType", i_infoType);
		params.addBodyParameter("i_homeShow", i_homeShow);
		params.addBodyParameter("i_isTop", i_isTop);
		params.addBodyParameter("i_catUrl", i_catUrl);
		params.addBodyParameter("i_tagUrl", i_tagUrl);
		params.addBodyParameter("i_brightUrl", i_brightUrl);
		params.addBodyParameter("i_keyWord", i_keyWord);
		params.addBodyParameter("i_mallUrl", i_mallUrl);
		params.addBodyParameter("i_exceptMallUrl", i_exceptMallUrl);
		params.addBodyParameter("i_infoNation", i_infoNation);
		
		doRefreshInfoList(params,msg,handler);
	}


	private void doRefreshInfoList(MyRequestParams params,final Message msg,final Handler handler) {
		
		// Unlike the other requests in this package, this URL comes from
		// StaticDataUtil.getBASEURL, not from AppDataHelper.getUrlWithApi.
		String url = StaticDataUtil.getBASEURL()
				+ "GetInfoListWithHomeshowAndIstop_exceptMallUrlJson";
		
		DebugUtil.i("getRefreshInfoListData", url);

		http.send(1,url, params, new MyStringHttpResponseHandler() {

			@Override
			void onSuccessStr(String res) {
				super.onSuccessStr(res);
				appDataHelper.checkApiInfo();
				DebugUtil.i("getRefreshInfoListData", res);
				String result=null;
				try {
					// Keeps the text from the first '[' through the first "}]", with the +2 taking
					// in those two characters. For {"d":[{"a":1}]} this gives [{"a":1}]. With no
					// '[' present, indexOf returns -1, substring throws, and result stays null.
					result = res.substring(res.indexOf("["),
							res.indexOf("}]") + 2);
				} catch (Exception e1) {
					msg.what = 71;//获得首页资讯列表错误
					e1.printStackTrace();
				}
				// A failed check sets what to 72, overwriting the 71 set above when the cut
				// failed.
				if (AppDataHelper.checkResult(result)) {
					try {
						msg.obj = JSON
										.parseArray(result,
												InfoListModel.class);
						msg.what = 70;//获得首页资讯列表成功
					} catch (Exception e) {
						msg.what = 71;//获得首页资讯列表错误
						e.printStackTrace();
					}
				} else {
					msg.what = 72;
				}
				handler.sendMessage(msg);

			}

			@Override
			void onFailureStr(String msg_) {
				super.onFailureStr(msg_);
				DebugUtil.e("getRefreshInfoListData", "onFailure");
				// On a network failure, changeApi is called on the shared AppDataHelper before 71
				// is reported.
				appDataHelper.changeApi();
				msg.what = 71;
				handler.sendMessage(msg);
			}

		});
	}
}
