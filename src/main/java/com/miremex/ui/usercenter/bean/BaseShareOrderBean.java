/*
 * Generic page of results holding a count plus a list of items of type T; the fields are public,
 * so the accessors are optional.
 */
package com.miremex.ui.usercenter.bean;

import java.util.ArrayList;

public class BaseShareOrderBean<T> extends BaseBean{
	public int infocount;
	public ArrayList<T> infolist;
	public int getInfocount() {
		return infocount;
	}
	public void setInfocount(int infocount) {
		this.infocount = infocount;
	}
	public ArrayList<T> getInfolist() {
		return infolist;
	}
	public void setInfolist(ArrayList<T> infolist) {
		this.infolist = infolist;
	}
}
