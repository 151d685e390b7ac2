/*
 * Fragment base that reads and sets the stored login state and opens the login screen for a
 * result, calling the onLoginSuccess hook when that screen returns RESULT_OK under request code
 * 20.
 */
package com.miremex.base.common;

import android.app.Activity;
import android.content.Intent;

import com.miremex.library.LogUtils;
import com.miremex.ui.usercenter.login.UserLoginActivity;
import com.miremex.common.util.UserDataUtil;

public class BaseAuthFragment extends BaseFragment{

	public boolean isLogin(){
		UserDataUtil util = new UserDataUtil(getActivity());
		return util.isLogin();
	}

	public void  setLogin(){
		UserDataUtil util = new UserDataUtil(getActivity());
		// Writes the state only when isLogin reports false.
		if (!isLogin()){
			util.setLoginState(true);
		}
	}

	public void openLoginDialogActivityForResult(Activity  me){
		Intent  intent = new Intent(getActivity(),UserLoginActivity.class);
		// Request code 20 must match the check in onActivityResult.
		startActivityForResult(intent, 20);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The login screen returns RESULT_OK on a login. Cancel (0) and other codes are ignored.
		if(requestCode==20&&resultCode==Activity.RESULT_OK){
			onLoginSuccess();
		}
	}

	protected void onLoginSuccess() {
		LogUtils.d("");
	}
}
