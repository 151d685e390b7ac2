// Generated code from Butter Knife. Do not modify!
package com.miremex.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miremex.R;
import com.miremex.view.NoScrollListView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class UserCenterFragmentV34_ViewBinding implements Unbinder {
  private UserCenterFragmentV34 target;

  /**
   * Unlike the activity bindings there is no single-argument constructor, since a fragment has no
   * window. The caller passes the fragment's root view as source.
   */
  @UiThread
  public UserCenterFragmentV34_ViewBinding(UserCenterFragmentV34 target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is missing from source or the view is not of
    // the given class, with the field name in the message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    // The field and id names differ here (tvNickName is tv_username), so renaming the layout id
    // means changing this line, not the field.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvNickName'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvDengji = Utils.findRequiredViewAsType(source, R.id.tv_dengji, "field 'tvDengji'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.tvJinbi = Utils.findRequiredViewAsType(source, R.id.tv_jinbi, "field 'tvJinbi'", TextView.class);
    // Bound as a plain View with no cast, so the layout may change the widget type of this view,
    // containerCheckIn and order_manage_layout without touching this class.
    target.viewMainUserInfo = Utils.findRequiredView(source, R.id.viewMain_userinfo, "field 'viewMainUserInfo'");
    target.containerCheckIn = Utils.findRequiredView(source, R.id.container_checkIn, "field 'containerCheckIn'");
    target.ivCheckIn = Utils.findRequiredViewAsType(source, R.id.iv_checkin, "field 'ivCheckIn'", ImageView.class);
    target.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_checkin, "field 'tvCheckIn'", TextView.class);
    target.order_manage_layout = Utils.findRequiredView(source, R.id.order_manage_user_center_v34, "field 'order_manage_layout'");
    target.gvBill = Utils.findRequiredViewAsType(source, R.id.gv_bill, "field 'gvBill'", GridView.class);
    target.gvUserMenu = Utils.findRequiredViewAsType(source, R.id.gv_usermenu, "field 'gvUserMenu'", GridView.class);
    // The layout must declare this list as NoScrollListView or a subclass, or the typed lookup
    // fails.
    target.lvMenu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lvMenu'", NoScrollListView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragmentV34 target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fields are nulled so the fragment holds no views after unbinding; any later use of them
    // throws NullPointerException.
    target.ivHead = null;
    target.tvNickName = null;
    target.ivSetting = null;
    target.tvDengji = null;
    target.tvJifen = null;
    target.tvJinbi = null;
    target.viewMainUserInfo = null;
    target.containerCheckIn = null;
    target.ivCheckIn = null;
    target.tvCheckIn = null;
    target.order_manage_layout = null;
    target.gvBill = null;
    target.gvUserMenu = null;
    target.lvMenu = null;
    target.sv = null;
  }
}
