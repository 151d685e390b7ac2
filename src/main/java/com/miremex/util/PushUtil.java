/*
 * Helpers around the JPush library. They read the push app key from manifest meta-data and the
 * version name, build the default notification style from the sound and vibration switches in
 * ConfigUtil, and register push tags. setTag is the main path: it turns the stored tag list into
 * prefixed tags with formatPushTag, collects them in an ordered set and sends them. Its callback
 * then writes the outcome back into ConfigUtil as a tag state and a retry flag.
 */
package com.miremex.util;

import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PushUtil {
	public static final String PREFS_NAME = "JPUSH_EXAMPLE";
	public static final String PREFS_DAYS = "JPUSH_EXAMPLE_DAYS";
	public static final String PREFS_START_TIME = "PREFS_START_TIME";
	public static final String PREFS_END_TIME = "PREFS_END_TIME";
	/**
	 * Manifest meta-data key that getAppKey reads the push app key from.
	 */
	public static final String KEY_APP_KEY = "JPUSH_APPKEY";

	private static final String TAG = "PushUtil";

	// 判断字符串是否为空或只含空白
	public static boolean isEmpty(String s) {
		// Gives true for null, for "" and for strings of only whitespace, since trim strips
		// leading and trailing characters up to the space; " a " gives false.
		if (null == s)
			return true;
		if (s.length() == 0)
			return true;
		if (s.trim().length() == 0)
			return true;
		return false;
	}

	// 校验Tag Alias 只能是数字、英文字母、中文、下划线和短横线
	public static boolean isValidTagAndAlias(String s) {
		// The pattern also matches the empty string because of {0,}, and it is compiled on every
		// call; s must not be null, since the matcher needs a character sequence.
		Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_-]{0,}$");
		Matcher m = p.matcher(s);
		return m.matches();
	}

	// 取得AppKey
	public static String getAppKey(Context context) {
		Bundle metaData = null;
		String appKey = null;
		try {
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (null != ai)
				metaData = ai.metaData;
			// metaData is null when the manifest declares no meta-data, and then the key stays
			// null.
			if (null != metaData) {
				appKey = metaData.getString(KEY_APP_KEY);
				// A key is kept only when it is exactly 24 characters long; a missing key, a key
				// of another length, or a package not found all give null, and the exception is
				// swallowed.
				if ((null == appKey) || appKey.length() != 24) {
					appKey = null;
				}
			}
		} catch (NameNotFoundException e) {

		}
		return appKey;
	}

	// 取得版本号
	public static String GetVersion(Context context) {
		try {
			PackageInfo manager = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			return manager.versionName;
		} catch (NameNotFoundException e) {
			// Falls back to the text Unknown when the package is not found.
			return "Unknown";
		}
	}

	// 设置声音或者震动

	public static void setStyleBasic(Context context) {
		ConfigUtil config = new ConfigUtil(context);
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(
				context);
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL; // 设置为点击后自动消失

		boolean issounds = config.getSoundsState();
		boolean isvibrate = config.getVibrationState();
		// Picks the notification defaults from the two switches: both on gives sound and
		// vibration, one on gives just that one, and both off falls back to lights only.
		if (issounds && isvibrate) {
			builder.notificationDefaults = Notification.DEFAULT_SOUND
					| Notification.DEFAULT_VIBRATE; // 设置为铃声与震动都要
		} else if (issounds) {
			builder.notificationDefaults = Notification.DEFAULT_SOUND;// 设置为铃声
		} else if (isvibrate) {
			builder.notificationDefaults = Notification.DEFAULT_VIBRATE;
		} else {
			builder.notificationDefaults = Notification.DEFAULT_LIGHTS;// 只用灯光
		}

		// Registering it as the default builder styles the pushes shown after this call, so
		// changed switches take effect only once this runs again.
		JPushInterface.setDefaultPushNotificationBuilder(builder);

	}

	/**
	 * Expands the list by the two region markers: each other tag gets one prefixed copy per marker
	 * present. Example: [国内, 海淘, A] gives [国内_A, 海淘_A, null]. With neither marker only the literal
	 * null tag is left, and a debug build adds the 测试 tag at the end. Duplicate input tags stay
	 * duplicated here.
	 */
	public static List<String> formatPushTag(List<String> list) {
		List<String> newlist = new ArrayList<String>();

		if (list.contains("国内")) {
			for (String tag : list) {
				if (!"国内".equals(tag) && !"海淘".equals(tag)) {
					newlist.add("国内_" + tag);
				}
			}
		}
		if (list.contains("海淘")) {
			for (String tag : list) {
				if (!"海淘".equals(tag) && !"国内".equals(tag)) {
					newlist.add("海淘_" + tag);
				}
			}
		}
		// The literal string null is always appended, the same tag setTag sends when no tag is
		// stored.
		newlist.add("null");
		if (DebugUtil.isDEBUG()) {
			newlist.add("测试");
		}
		return newlist;
	}

	// 设置标签
	public static void setTag(Context context) {
		final ConfigUtil config = new ConfigUtil(context);
		// LinkedHashSet drops duplicates from formatPushTag while keeping their order.
		Set<String> tagSet = new LinkedHashSet<String>();

		String tag = config.getPushTag().toString();
		if (!TextUtils.isEmpty(tag)) {
			List<String> formatlist = PushUtil.formatPushTag(config
					.getPushTagList());
			for (String sTagItme : formatlist) {
				// A tag failing the character check is only logged and is still added to the set.
				if (!isValidTagAndAlias(sTagItme)) {
					DebugUtil.i("tagerr", sTagItme);
				}
				tagSet.add(sTagItme);
			}
			JPushInterface.setAliasAndTags(context, null, tagSet,
					new TagAliasCallback() {

						@Override
						public void gotResult(int code, String alias,
								Set<String> tags) {

							// Code 0 marks the tags as set and clears the retry flag; any other
							// code only sets the retry flag and leaves the tag state as it was.
							switch (code) {
							case 0:
								String logs = "Set tag and alias success, alias = "
										+ alias + "; tags = " + tags;
								DebugUtil.i(TAG, logs);

								config.setPushTagState(true);
								config.setShouldPushTagRetry(false);
								break;

							default:
								logs = "Failed with errorCode = " + code
										+ " alias = " + alias + "; tags = "
										+ tags;
								DebugUtil.e(TAG, logs);
								config.setShouldPushTagRetry(true);
								break;
							}
						}
					});

			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			String devoceid = config.getPushTag().toString();
			String deviceid = config.getPushTag().toString();

		} else {
			// With no stored tag the set holds only the null tag, so the call still sends one tag.
			tagSet.add("null");
			JPushInterface.setAliasAndTags(context, null, tagSet,
					new callback());
		}
	}

}
