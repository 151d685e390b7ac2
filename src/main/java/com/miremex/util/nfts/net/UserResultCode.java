/*
 * Integer result codes for user account operations. 0 means success, and 101 to 106 cover a
 * malformed or wrong mobile number, a wrong or unsent code, a wrong password, and unknown
 * accounts. 201 to 203 mean the mobile, nickname or user already exists, and 500 is a failed
 * registration.
 */
package com.miremex.util.nfts.net;

public class UserResultCode {
	public final static int OK = 0;
	public final static int MOBILE_FORM_INCORRECT = 101;// 手机格式错误
	public final static int MOBILE_CODE_INCORRECT = 102; // 手机验证码错误
	public final static int MOBILE_SENDCODE_ERROR = 103; // 短信验证码发送错误
	public final static int PASSWORD_ERROR = 104; // 密码错误
	public final static int ACCOUNT_INEXIST = 105;// 账号不存在
	public final static int MOBILE_INEXIST_ = 106; // 手机不存在
	public final static int MOBILE_ALREADY_EXIST = 201; // 手机号码已被注册
	public final static int NICKNAME_ALREADY_EXIST = 202; // 用户昵称已存在
	public final static int USERNAME_ALREADY_EXIST = 203;// 用户已存在
	public final static int REGISTER_FAILURE = 500; // 注册失败
}
