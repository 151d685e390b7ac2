/*
 * Carries a list of PushMessageInfo entries as one request body; the setter keeps the list it is
 * given and nothing here checks it.
 */
package com.miremex.common.bean.post;

import com.miremex.common.bean.usercenter.message.PushMessageInfo;

import java.util.List;

public class PushMessageClickInfoPostBean {
	private List<PushMessageInfo> pushList;

	public List<PushMessageInfo> getPushList() {
		return pushList;
	}

	public void setPushList(List<PushMessageInfo> pushList) {
		this.pushList = pushList;
	}

}
