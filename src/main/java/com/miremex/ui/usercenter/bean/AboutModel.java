/*
 * Plain holder for one menu entry, with a name, a description and an integer ID, all set by the
 * constructor and changeable later through setters.
 */
package com.miremex.ui.usercenter.bean;

public class AboutModel {
	
	public AboutModel(String MenuName, String MenuDes, int MenuID){
		this.MenuName = MenuName;
		this.MenuDes = MenuDes;
		this.MenuID = MenuID;
	}
	private String MenuName;
	private String MenuDes;
	private int MenuID;
	public String getMenuName() {
		return MenuName;
	}
	public void setMenuName(String menuName) {
		MenuName = menuName;
	}
	public String getMenuDes() {
		return MenuDes;
	}
	public void setMenuDes(String menuDes) {
		MenuDes = menuDes;
	}
	public int getMenuID() {
		return MenuID;
	}
	public void setMenuID(int menuID) {
		MenuID = menuID;
	}
}
