/*
 * Holds a user's profile and check-in data and supplies the credential string used for login.
 * getStrAPPPwd builds that credential on first use. It encrypts the password joined with
 * strDesTime, or it reads the value stored through UserDataUtil, and it clears the stored login
 * state when neither gives one. isHadCheckIn turns the numeric check-in status into a flag, a set
 * of plain-name getters return the same fields under other names, and toJsonString writes the
 * object as JSON with fastjson, leaving out the fields marked serialize = false.
 */
package com.miremex.common.bean.usercenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.miremex.common.GlobalContext;
import com.miremex.common.util.UserDataUtil;
import com.miremex.library.RSAUtil;

import java.io.Serializable;

public class UserInfoModel implements Serializable {
	@JSONField(serialize = false)
	// 不参与JSON序列化
	UserDataUtil userDataUtil = UserDataUtil.getInstance(GlobalContext.getInstance());
	private int iUserID;// 用户ID
	private String strUserName;// 用户名
	private String strNickname;// 用户昵称
	private String strPassword;// 用户密码
	private String strHeadImage;// 用户头像
	private int iUserRank;// 用户等级
	private int iUserScore;// 用户积分
	private int iUserExperience;// 用户经验值
	private int iUserGold;// 用户金币
	private String dtCheckInDate;// 签到时间
	private int iCheckInCount;// 签到次数
	private String strEmail;// 用户Email
	@JSONField(serialize = false)
	String strAPPPwd;// 用于登录的参数
	private String strDesTime;// 认证的一部分，与密码拼起来使用
	private int loginType;// 登录方式
	private int checkInStatus;//签到状态 0未签到 非0已签到
	@JSONField(serialize = false)
	boolean hadCheckIn;//是否已经签到
 
	private String strMobile;//手机号码
	
	private AppResultBean appResult;//操作信息
	
	private int UserStatus;//用户状态
	
	private String strWeixinCode;//微信帐号标识

	private String strUserDescription;// 用户简介
	
	

	public int getCheckInStatus() {
		return checkInStatus;
	}

	public void setCheckInStatus(int checkInStatus) {
		this.checkInStatus = checkInStatus;
	}

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public String getStrWeixinCode() {
		return strWeixinCode;
	}

	public void setStrWeixinCode(String strWeixinCode) {
		this.strWeixinCode = strWeixinCode;
	}

	public String getStrMobile() {
		return strMobile;
	}

	public void setStrMobile(String strMobile) {
		this.strMobile = strMobile;
	}

	public int getUserStatus() {
		return UserStatus;
	}

	public void setUserStatus(int userStatus) {
		UserStatus = userStatus;
	}

	public AppResultBean getAppResult() {
		return appResult;
	}

	public void setAppResult(AppResultBean appResult) {
		this.appResult = appResult;
	}

	/**
	 * Checks three cases in order. A non-empty cached value is returned at once. With no cache but
	 * both strDesTime and strPassword present, it encrypts their concatenation and caches the
	 * result. Otherwise it falls back to the stored value. The fallback can change the login
	 * state, so calling this getter has side effects.
	 */
	public String getStrAPPPwd() {
		// The password comes first and strDesTime second: password "abc" with strDesTime "123" is
		// encrypted as "abc123", and swapping the order changes the result.
		if (TextUtils.isEmpty(strAPPPwd) && !TextUtils.isEmpty(strDesTime) && !TextUtils.isEmpty(strPassword)) {
			strAPPPwd = RSAUtil.encryptToString(strPassword + strDesTime);
		} else if (TextUtils.isEmpty(strAPPPwd)) {
			strAPPPwd = userDataUtil.getAppPwd();
			// 本地也没有保存时，视为未登录
			if (TextUtils.isEmpty(strAPPPwd)) {
				// With no locally stored value the user is marked logged out, and the method still
				// returns that empty or null value.
				userDataUtil.setLoginState(false);
			}
		}
		return strAPPPwd;
	}

	/**
	 * Setting null or an empty string makes the next getStrAPPPwd call rebuild the value.
	 */
	public void setStrAPPPwd(String strAPPPwd) {
		this.strAPPPwd = strAPPPwd;

	}

	public String getStrDesTime() {
		return strDesTime;
	}

	public void setStrDesTime(String strDesTime) {
		this.strDesTime = strDesTime;
	}

	public int getiUserID() {
		return iUserID;
	}

	public void setiUserID(int iUserID) {
		this.iUserID = iUserID;
	}

	public String getStrUserName() {
		return strUserName;
	}

	public void setStrUserName(String strUserName) {
		this.strUserName = strUserName;
	}

	public String getStrNickname() {
		return strNickname;
	}

	public void setStrNickname(String strNickname) {
		this.strNickname = strNickname;
	}

	public String getStrPassword() {
		return strPassword;
	}

	public void setStrPassword(String strPassword) {
		this.strPassword = strPassword;
	}

	public String getStrHeadImage() {
		return strHeadImage;
	}

	public void setStrHeadImage(String strHeadImage) {
		this.strHeadImage = strHeadImage;
	}

	public int getiUserRank() {
		return iUserRank;
	}

	public void setiUserRank(int iUserRank) {
		this.iUserRank = iUserRank;
	}

	public int getiUserScore() {
		return iUserScore;
	}

	public void setiUserScore(int iUserScore) {
		this.iUserScore = iUserScore;
	}

	public int getiUserExperience() {
		return iUserExperience;
	}

	public void setiUserExperience(int iUserExperience) {
		this.iUserExperience = iUserExperience;
	}

	public int getiUserGold() {
		return iUserGold;
	}

	public void setiUserGold(int iUserGold) {
		this.iUserGold = iUserGold;
	}

	public String getDtCheckInDate() {
		return dtCheckInDate;
	}

	public void setDtCheckInDate(String dtCheckInDate) {
		this.dtCheckInDate = dtCheckInDate;
	}

	public int getiCheckInCount() {
		return iCheckInCount;
	}

	public void setiCheckInCount(int iCheckInCount) {
		this.iCheckInCount = iCheckInCount;
	}

	public String getStrEmail() {
		return strEmail;
	}

	public void setStrEmail(String strEmail) {
		this.strEmail = strEmail;
	}

	// 用户经验值
	public int getUserPrestige() {
		return getiUserExperience();
	}

	// 签到时间
	public String getCheckInDate() {
		return getDtCheckInDate();
	}

	// 签到次数
	public int getCheckInCount() {
		return getiCheckInCount();
	}

	// 邮箱
	public String getEmail() {
		return getStrEmail();
	}

	/**
	 * Returns the numeric id as text, so an unset id gives "0" and never null.
	 */
	public String getUserID() {
		return iUserID + "";
	}

	public String getUserName() {
		return getStrUserName();
	}

	public String getNickname() {
		return getStrNickname();
	}

	public String getHeadImage() {
		return getStrHeadImage();
	}

	// 用户等级
	public int getUserRank() {
		return getiUserRank();
	}

	// 用户积分
	public int getUserScore() {
		return getiUserScore();
	}

	// 用户经验值
	public int getUserExperience() {
		return getiUserExperience();
	}

	// 用户金币
	public int getUserGold() {
		return getiUserGold();
	}

	public String getStrUserDescription() {
		return strUserDescription;
	}

	public void setStrUserDescription(String strUserDescription) {
		this.strUserDescription = strUserDescription;
	}

	// 用户简介
	public String getUserDescription() {
		return getStrUserDescription();
	}

	// 以JSON字符串形式返回数据
	public String toJsonString() {
		// fastjson builds the text by reading the object's public getters, so a new public getter
		// can add a key to the output.
		String jsonstring = JSON.toJSONString(this);
		return jsonstring;
	}
	/**
	 * 是否签到了
	 */
	public boolean isHadCheckIn() {
		// Recomputed from checkInStatus on every call: 0 gives false, and any other value,
		// including a negative one, gives true. The hadCheckIn field only keeps the last answer.
		if(checkInStatus==0){
			hadCheckIn = false;//未签到
		}else{
			hadCheckIn = true;//已签到
		}
		return hadCheckIn;
	}

	@Override
	public String toString() {
		// Includes only the name, nickname, id and head image, so the password and credential
		// fields stay out of logs built from it.
		return "userName:" + strUserName + "\n" + "nickName:" + strNickname + "\n" + "userId:" + iUserID + "\n"
				+ "HeadImage" + strHeadImage;
	}
}
