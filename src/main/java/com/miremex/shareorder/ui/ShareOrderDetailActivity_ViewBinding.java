/*
 * Connects ShareOrderDetailActivity to its layout. It looks up each required view by id, assigns
 * it to an activity field and attaches click and long-click handlers that call activity methods.
 * Binding happens entirely in the constructor, and unbind reverses it by nulling every field and
 * detaching the listeners. The two views that received listeners are also kept here, so they can
 * be cleared after the activity's own fields are nulled. Binding can be undone only once, because
 * unbind nulls target and a second call throws.
 */
package com.miremex.shareorder.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miremex.R;
import com.miremex.library.widget.MyScrollGridView;
import com.miremex.library.widget.MyScrollListView;
import com.miremex.shareorder.view.FollowButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which makes this field the marker that the
   * bindings are still live.
   */
  private ShareOrderDetailActivity target;

  /**
   * Kept separately because unbind nulls target.containerCloseInput before removing this view's
   * click listener.
   */
  private View closeInputContainerView;

  /**
   * The title view has no field on the activity, so this reference is the only way unbind can
   * reach it to clear its two listeners.
   */
  private View titleView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs, or every required lookup fails.
   */
  @UiThread
  public ShareOrderDetailActivity_ViewBinding(ShareOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws if the id is absent under source, and each
   * findRequiredViewAsType call also fails if the view is not of the given class. The quoted
   * string names the field or method in that error message, and a missing view stops binding
   * partway through.
   */
  @UiThread
  public ShareOrderDetailActivity_ViewBinding(final ShareOrderDetailActivity target, View source) {
    this.target = target;

    // Reused for the views that get listeners, since each of them is both stored in a field and
    // wired to a handler.
    View view;
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    target.viewMain = Utils.findRequiredViewAsType(source, R.id.viewMain, "field 'viewMain'", LinearLayout.class);
    target.btnReturn = Utils.findRequiredViewAsType(source, R.id.btn_return, "field 'btnReturn'", ImageView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.container_content, "field 'contentLayout'", RelativeLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.containerSvLl = Utils.findRequiredViewAsType(source, R.id.container_sv_ll, "field 'containerSvLl'", LinearLayout.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUserHead'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", FollowButton.class);
    target.containerShareOrderImages = Utils.findRequiredViewAsType(source, R.id.share_order_image_container, "field 'containerShareOrderImages'", LinearLayout.class);
    target.tvShareOrderInformation = Utils.findRequiredViewAsType(source, R.id.tv_shareOrder_infomation, "field 'tvShareOrderInformation'", TextView.class);
    target.containerGoodDetail = Utils.findRequiredViewAsType(source, R.id.ll_shareOrder_goodDetail_container, "field 'containerGoodDetail'", LinearLayout.class);
    target.ivShareOrderGoodDetail = Utils.findRequiredViewAsType(source, R.id.iv_shareOrder_goodDetail, "field 'ivShareOrderGoodDetail'", ImageView.class);
    target.tvGoodDetailTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_goodDetail_title1, "field 'tvGoodDetailTitle1'", TextView.class);
    target.tvGoodDetailTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_goodDetail_title2, "field 'tvGoodDetailTitle2'", TextView.class);
    target.tvLikeTotal = Utils.findRequiredViewAsType(source, R.id.tv_like_totalCount, "field 'tvLikeTotal'", TextView.class);
    target.tvCommentTotal = Utils.findRequiredViewAsType(source, R.id.tv_comment_totalCount, "field 'tvCommentTotal'", TextView.class);
    target.gvLikeUserHeads = Utils.findRequiredViewAsType(source, R.id.gv_like_user_heads, "field 'gvLikeUserHeads'", GridView.class);
    target.containerLikeAndCommentCount = Utils.findRequiredView(source, R.id.container_like_and_comment_count, "field 'containerLikeAndCommentCount'");
    target.commentContainer = Utils.findRequiredView(source, R.id.container_comments, "field 'commentContainer'");
    target.lvComments = Utils.findRequiredViewAsType(source, R.id.lv_comment_list, "field 'lvComments'", MyScrollListView.class);
    target.btnLoadMoreComment = Utils.findRequiredViewAsType(source, R.id.btn_loadmore_comment, "field 'btnLoadMoreComment'", TextView.class);
    target.gvGuessYouLike = Utils.findRequiredViewAsType(source, R.id.gv_guess_you_like, "field 'gvGuessYouLike'", MyScrollGridView.class);
    target.containerStar = Utils.findRequiredViewAsType(source, R.id.star_container, "field 'containerStar'", RelativeLayout.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
    target.containerLike = Utils.findRequiredViewAsType(source, R.id.like_container, "field 'containerLike'", RelativeLayout.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.containerBottomInput = Utils.findRequiredViewAsType(source, R.id.ll_bottom_input_container, "field 'containerBottomInput'", LinearLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et, "field 'etComment'", EditText.class);
    target.all_comment_tv = Utils.findRequiredViewAsType(source, R.id.all_comment_share_order_detail, "field 'all_comment_tv'", TextView.class);
    target.btn_share = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btn_share'", ImageView.class);
    // This single view serves as the containerCloseInput field and as the click target for
    // closeInputContainer, as the error message says.
    view = Utils.findRequiredView(source, R.id.close_input_container, "field 'containerCloseInput' and method 'closeInputContainer'");
    target.containerCloseInput = view;
    closeInputContainerView = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier click is
    // still being handled. Rapid double taps therefore call closeInputContainer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeInputContainer();
      }
    });
    // Bound only for its handlers: a tap calls onTitleClick and a long press calls
    // onTitleLongClick.
    view = Utils.findRequiredView(source, R.id.bartitle_tv_share_order_detail, "method 'onTitleClick' and method 'onTitleLongClick'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    // The activity's return value is passed back to Android. Returning true consumes the long
    // press, so no ordinary click follows when the finger is released.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onTitleLongClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field before clearing anything makes a second
    // unbind throw instead of silently doing nothing.
    ShareOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the activity from holding references to its view hierarchy
    // after unbind.
    target.viewTop = null;
    target.viewMain = null;
    target.btnReturn = null;
    target.contentLayout = null;
    target.sv = null;
    target.containerSvLl = null;
    target.ivUserHead = null;
    target.tvUsername = null;
    target.tvTime = null;
    target.btnFollow = null;
    target.containerShareOrderImages = null;
    target.tvShareOrderInformation = null;
    target.containerGoodDetail = null;
    target.ivShareOrderGoodDetail = null;
    target.tvGoodDetailTitle1 = null;
    target.tvGoodDetailTitle2 = null;
    target.tvLikeTotal = null;
    target.tvCommentTotal = null;
    target.gvLikeUserHeads = null;
    target.containerLikeAndCommentCount = null;
    target.commentContainer = null;
    target.lvComments = null;
    target.btnLoadMoreComment = null;
    target.gvGuessYouLike = null;
    target.containerStar = null;
    target.ivStar = null;
    target.containerLike = null;
    target.tvLikeCount = null;
    target.ivLike = null;
    target.containerBottomInput = null;
    target.etComment = null;
    target.all_comment_tv = null;
    target.btn_share = null;
    target.containerCloseInput = null;

    // The anonymous listeners capture target, so removing them drops the last references these
    // views hold to the activity. Listener removal uses the saved views because
    // target.containerCloseInput was already nulled above.
    closeInputContainerView.setOnClickListener(null);
    closeInputContainerView = null;
    titleView.setOnClickListener(null);
    titleView.setOnLongClickListener(null);
    titleView = null;
  }
}
