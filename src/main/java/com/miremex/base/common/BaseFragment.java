package com.miremex.base.common;

import android.support.v4.app.Fragment;

/**
 * base.common 下各 Fragment 的基类
 */
public class BaseFragment extends Fragment {

}
