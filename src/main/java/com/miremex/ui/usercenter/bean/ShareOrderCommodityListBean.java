/*
 * Wraps a list of ShareOrderCommodityBean with a separate count; infocount is set on its own and
 * is never derived from the list's size.
 */
package com.miremex.ui.usercenter.bean;

import java.util.List;

public class ShareOrderCommodityListBean {

    private int infocount;

    /**
     * Null until setInfolist is called; the getter returns this same list reference, not a copy.
     */
    private List<ShareOrderCommodityBean> infolist;

    public int getInfocount() {
        return infocount;
    }

    public void setInfocount(int infocount) {
        this.infocount = infocount;
    }

    public List<ShareOrderCommodityBean> getInfolist() {
        return infolist;
    }

    public void setInfolist(List<ShareOrderCommodityBean> infolist) {
        this.infolist = infolist;
    }
}
