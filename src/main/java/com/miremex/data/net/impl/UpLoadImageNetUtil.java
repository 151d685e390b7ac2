/*
 * Uploads one image file as a multipart POST through OkHttpUtils, adding the upload type plus the
 * stored user's ID and password as form fields, and reports the result and progress to an optional
 * UpLoadCallBack. Each upload is tagged imageUpload, the same tag cancel uses to stop it; the
 * UPLOAD_TYPE constants hold the uploadType values.
 */
package com.miremex.data.net.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.common.util.UserDataUtil;

import com.miremex.data.net.inter.UpLoadCallBack;
import com.miremex.library.DebugUtil;
import com.miremex.library.StringUtil;
import com.miremex.library.model.BaseStringResBean;
import com.miremex.library.net.APIUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 上传图片工具类
 */

public class UpLoadImageNetUtil {


	private  static  final  String TAG = "UpLoadImageNetUtil";

	/**
	 * UPLOAD_TYPE_SHAREORDER:上传晒单图片
	 */
	public static final String UPLOAD_TYPE_SHAREORDER ="1";
	/**
	 * UPLOAD_TYPE_HEADIMAGE:上传头像
	 */
	public static final String UPLOAD_TYPE_HEADIMAGE = "2";
	/**
	 * UPLOAD_TYPE_IDCARD:上传身份证
	 */
	public static final String UPLOAD_TYPE_IDCARD="3";

	/**
	 * 上传图片
	 */
	public static void upLoad(Context context, String url, String uploadType, File file, final UpLoadCallBack upLoadCallBack) {
		UserInfoModel userInfoModel = UserDataUtil.getInstance(context).getUserInfo();
		// A null or empty url, including one holding only line breaks as StringUtil.isEmpty counts
		// it, falls back to the imageUpload API address.
		if (StringUtil.isEmpty(url)) {
			url = APIUtil.getApiUtil(context).getUrlWithApi("imageUpload");
		}
		// Connect, read and write timeouts are 60*1000 ms, that is 60 s; a new client is built on
		// each call and handed to OkHttpUtils.initClient.
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(60*1000, TimeUnit.MILLISECONDS)
				.readTimeout(60*1000, TimeUnit.MILLISECONDS)
				.writeTimeout(60*1000, TimeUnit.MILLISECONDS)
				.build();
		OkHttpUtils.initClient(client);
		OkHttpUtils
				.post()
				.url(url)
				.tag("imageUpload")
				.addFile("imageFile", file.getName(), file)
				.addParams("uploadType", uploadType)
				.addParams("userId", userInfoModel.getUserID())
				.addParams("pwd", userInfoModel.getStrAPPPwd())
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						//1.网络异常
						if (upLoadCallBack != null) {
							// Every transport error is reported with the same fixed timeout
							// message, whatever the exception.
							upLoadCallBack.onError("上传超时");
						}

						DebugUtil.i(TAG, "onError:" + e);
					}

					@Override
					public void onResponse(String response, int id) {
						DebugUtil.i(TAG, "onResponse:" + response);
						//后台接口返回为string的格式
						BaseStringResBean baseStringResBean = null;
						try {
							baseStringResBean = JSON.parseObject(response, BaseStringResBean.class);
						} catch (Exception e) {
							DebugUtil.i(TAG, "parse error:" + e);
						}
						if (upLoadCallBack != null) {
							// A null result, whether from the caught parse exception or a reply
							// the parser maps to null, is reported as an upload failure before
							// getCode is ever read.
							if (baseStringResBean == null) {
								upLoadCallBack.onError("上传失败");
							} else if (baseStringResBean.getCode() == 200) {
								upLoadCallBack.onSuccess(baseStringResBean.getData());

							} else {//2.返回的状态不是200的状态
								upLoadCallBack.onError(baseStringResBean.getMessage());
							}

						}
					}

					@Override
					public void inProgress(float progress, long total, int id) {
						super.inProgress(progress, total, id);
						DebugUtil.i(TAG, "inProgress:" + progress + "/" + total);
						//progress传递过来是0-1,upLoadCallBack接收到进度的范围是0-100
						if (upLoadCallBack != null) {
							// The cast truncates, so progress 0.456 becomes 45.
							upLoadCallBack.inProgress((int) (progress * 100), total);
						}
					}
				});

	}


	/**
	 * 取消上传图片
	 */
	public static void cancel() {
		// Stops requests carrying the imageUpload tag, which is the tag upLoad sets.
		OkHttpUtils.getInstance().cancelTag("imageUpload");
	}

}
