/*
 * Serializable user record that mostly stores profile fields behind getters and setters, plus
 * aliases that read the same fields under shorter names. Two getters do more than that.
 * getStrAPPPwd builds and caches an app password, either by RSA-encrypting the password joined to
 * strDesTime or by falling back to the value UserDataUtil holds. isHadCheckIn normalises and
 * parses the stored check-in date and compares it with the current day in GMT+08:00. toJsonString
 * turns the whole object into JSON through fastjson.
 */
package com.miremex.ui.usercenter.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.miremex.common.bean.usercenter.AppResultBean;
import com.miremex.library.RSAUtil;
import com.miremex.common.GlobalContext;
import com.miremex.common.util.UserDataUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 用户信息序列化类
 */
public class UserInfoModel implements Serializable {

    private int iUserID;
    private String strUserName;
    private String strNickname;
    private String strPassword;
    private String strHeadImage;
    private int iUserRank;
    private int iUserScore;
    private int iUserExperience;
    private int iUserGold;
    private String dtCheckInDate;
    private int iCheckInCount;
    private String strEmail;
    private String strHxPwd;
    private String strHxUserName;
    private int UserStatus;
    private AppResultBean appResult;
    private String strAPPPwd;
    private String strMobile;
    private String strDesTime;
    private boolean hadCheckIn;
    /**
     * Obtained from the global context each time an instance is created; getStrAPPPwd reads the
     * stored app password through it.
     */
    private UserDataUtil userDataUtil = UserDataUtil.getInstance(GlobalContext.getInstance());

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

    public String getStrHxPwd() {
        return strHxPwd;
    }

    public void setStrHxPwd(String strHxPwd) {
        this.strHxPwd = strHxPwd;
    }

    public String getStrHxUserName() {
        return strHxUserName;
    }

    public void setStrHxUserName(String strHxUserName) {
        this.strHxUserName = strHxUserName;
    }

    /**
     * The result is cached in strAPPPwd, so once it is non-empty later calls return it unchanged.
     * While it is empty and both strDesTime and strPassword are non-empty, it RSA-encrypts the two
     * joined with the password first; for example, "abc" and "123" encrypt "abc123".
     */
    public String getStrAPPPwd() {
        if (TextUtils.isEmpty(strAPPPwd) && !TextUtils.isEmpty(strDesTime) && !TextUtils.isEmpty(strPassword))
            strAPPPwd = RSAUtil.encryptToString(strPassword + strDesTime);
        else if (TextUtils.isEmpty(strAPPPwd)) {
            // Reached when strAPPPwd is empty and strDesTime or strPassword is empty; if this also
            // yields an empty value, the next call tries again.
            strAPPPwd = userDataUtil.getAppPwd();
        }
        return strAPPPwd;
    }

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

    /**
     * Same value as getUserExperience; both read iUserExperience.
     */
    public int getUserPrestige() {
        return getiUserExperience();
    }

    public String getCheckInDate() {
        return getDtCheckInDate();
    }

    public int getCheckInCount() {
        return getiCheckInCount();
    }

    public String getEmail() {
        return getStrEmail();
    }

    /**
     * Built by string concatenation, so it never returns null: an unset id gives "0".
     */
    public String getUserID() {
        return "" + getiUserID();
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

    public int getUserRank() {
        return getiUserRank();
    }

    public int getUserScore() {
        return getiUserScore();
    }

    public int getUserExperience() {
        return getiUserExperience();
    }

    public int getUserGold() {
        return getiUserGold();
    }

    /**
     * fastjson builds the JSON from getters, so the output includes the alias getters. Serialising
     * also runs getStrAPPPwd and isHadCheckIn along with their side effects on strAPPPwd and
     * dtCheckInDate.
     */
    public String toJsonString() {
        String jsonstring = JSON.toJSONString(this);
        return jsonstring;

    }

    /**
     * Returns true only when dtCheckInDate parses and falls on today's calendar day in GMT+08:00.
     * A parse failure prints the stack trace and returns false.
     */
    public boolean isHadCheckIn() {
        boolean ishadCheckin = false;

        // This rewrites the field itself, so a value like "yyyy-MM-ddTHH:mm:ss" stays
        // space-separated afterwards. A null date counts as not checked in.
        if (dtCheckInDate == null) {
            return ishadCheckin;
        }
        dtCheckInDate = dtCheckInDate.replace("T", " ");
        // The parser and both calendars below use GMT+08:00.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        try {
            // parse reads from the start of the string and may ignore trailing text; a string that
            // doesn't match the pattern goes to the catch below.
            Date checkInDate = simpleDateFormat.parse(dtCheckInDate);
            Calendar checkInCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
            checkInCalendar.setTime(checkInDate);

            // Taken at call time, so a check-in on the previous day stops counting once midnight
            // passes in GMT+08:00, whatever the device's own time zone.
            Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));

            // Both YEAR and DAY_OF_YEAR are compared.
            if (checkInCalendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && checkInCalendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {

                ishadCheckin = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ishadCheckin;

    }

    @Override
    public String toString() {
        // Covers only name, nickname, id and head image, one per line.
        return "userName:" + strUserName + "\n" +
                "nickName:" + strNickname + "\n" +
                "userId:" + iUserID + "\n" +
                "HeadImage" + strHeadImage;

    }
}
