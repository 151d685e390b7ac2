/*
 * Fixes the generic count-and-list page to favourite items; each override only delegates to the
 * parent, so behaviour is unchanged and only the element type is pinned.
 */
package com.miremex.ui.usercenter.bean;

import java.util.ArrayList;

public class CollectionShareOrderListBean extends BaseShareOrderBean<CollectionShareOrderBean>{

	@Override
	public void setInfolist(ArrayList<CollectionShareOrderBean> infolist) {
		super.setInfolist(infolist);
	}

	@Override
	public ArrayList<CollectionShareOrderBean> getInfolist() {
		return super.getInfolist();
	}

	@Override
	public void setInfocount(int infocount) {
		super.setInfocount(infocount);
	}

	@Override
	public int getInfocount() {
		return super.getInfocount();
	}
	
	
}
