package com.miremex.base.common;

//用于显示正常内容的fragment
public abstract class BaseContentFragment extends BaseFragment {


}
