/*
 * Serializable value object for one delivery address, filled field by field through setters and
 * read back through getters. It has only the implicit no-argument constructor and does no
 * validation, so any field may be null or 0 until it is set. Every field is an int or a String,
 * which keeps default Java serialization working when the object is put into an Intent extra; a
 * new field of a non-serializable type would break that.
 */
package com.miremex.ui.usercenter.bean;

import java.io.Serializable;

/**
 * 收货地址。在地址列表和确认订单页之间作为 Serializable extra "UserAddressModel" 传递
 */
public class UserAddressModel implements Serializable {

    private int iAddressNumber;
    private String strContacts;
    private String strMobilePhone;
    private String strIDCardNumber;
    /**
     * The region is kept as three separate names, with strAddress holding the rest. Nothing here
     * joins them, so callers build the displayed address themselves.
     */
    private String strProvinceName;
    private String strCityName;
    private String strDistrictName;
    private String strAddress;

    public int getiAddressNumber() {
        return iAddressNumber;
    }

    public void setiAddressNumber(int iAddressNumber) {
        this.iAddressNumber = iAddressNumber;
    }

    public String getStrContacts() {
        return strContacts;
    }

    public void setStrContacts(String strContacts) {
        this.strContacts = strContacts;
    }

    public String getStrMobilePhone() {
        return strMobilePhone;
    }

    public void setStrMobilePhone(String strMobilePhone) {
        this.strMobilePhone = strMobilePhone;
    }

    public String getStrIDCardNumber() {
        return strIDCardNumber;
    }

    public void setStrIDCardNumber(String strIDCardNumber) {
        this.strIDCardNumber = strIDCardNumber;
    }

    public String getStrProvinceName() {
        return strProvinceName;
    }

    public void setStrProvinceName(String strProvinceName) {
        this.strProvinceName = strProvinceName;
    }

    public String getStrCityName() {
        return strCityName;
    }

    public void setStrCityName(String strCityName) {
        this.strCityName = strCityName;
    }

    public String getStrDistrictName() {
        return strDistrictName;
    }

    public void setStrDistrictName(String strDistrictName) {
        this.strDistrictName = strDistrictName;
    }

    public String getStrAddress() {
        return strAddress;
    }

    public void setStrAddress(String strAddress) {
        this.strAddress = strAddress;
    }
}
