/*
 * Connects a MyFragment to the views inside a given root and later disconnects it. The constructor
 * looks up each id in source and stores the view in the matching MyFragment field after a type
 * check. For the clickable views it installs a DebouncingOnClickListener that forwards to
 * target.onViewClicked. Each clickable view is also kept in a field of its own so that unbind can
 * remove its listener. unbind nulls the fragment's view fields and listeners; it can run only
 * once, because a second call throws IllegalStateException.
 */
package com.dradevel.heigu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is the marker unbind checks to
   * detect that bindings were already cleared.
   */
  private MyFragment target;

  /**
   * The clickable views are kept here apart from the fragment's fields because unbind nulls those
   * fields first and still needs these references afterwards to detach the listeners.
   */
  private View llDlClickView;
  private View tvVipCenterClickView;
  private View myPtbParentClickView;
  private View myJbParentClickView;
  private View taskCenterParentClickView;
  private View myGameParentClickView;
  private View myFlsqParentClickView;
  private View hdmxParentClickView;
  private View cangcangCenterClickView;
  private View llDaijinClickView;
  private View llYqhyClickView;
  private View idSettingClickView;
  private View accountSafeParentClickView;
  private View llHdzxClickView;
  private View llPtjsClickView;
  private View btQiandaoClickView;
  private View tvMessageaClickView;
  private View tvMessagebClickView;

  /**
   * findRequiredView throws when an id is missing from source, and its description string names
   * the field and method so the error points at them. castView then checks that the view has the
   * declared type, so a layout mismatch fails here at bind time and not on first use.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // One view object serves as field value, stored click view and listener host, so the handler
    // receives that same view and switches on its id.
    view = Utils.findRequiredView(source, R.id.ll_dl, "field 'llDl' and method 'onViewClicked'");
    target.llDl = Utils.castView(view, R.id.ll_dl, "field 'llDl'", LinearLayout.class);
    llDlClickView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap starts one screen instead of two; doClick runs only for
    // accepted clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_center, "field 'tv_vip_center' and method 'onViewClicked'");
    target.tv_vip_center = Utils.castView(view, R.id.tv_vip_center, "field 'tv_vip_center'", LinearLayout.class);
    tvVipCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ptb_parent, "field 'my_ptb_parent' and method 'onViewClicked'");
    target.my_ptb_parent = Utils.castView(view, R.id.my_ptb_parent, "field 'my_ptb_parent'", LinearLayout.class);
    myPtbParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_jb_parent, "field 'my_jb_parent' and method 'onViewClicked'");
    target.my_jb_parent = Utils.castView(view, R.id.my_jb_parent, "field 'my_jb_parent'", LinearLayout.class);
    myJbParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_tv_phone is found and cast in one call and gets no listener, because onViewClicked does
    // not list its id; nothing is kept for unbind beyond the fragment field.
    target.ll_tv_phone = Utils.findRequiredViewAsType(source, R.id.ll_tv_phone, "field 'll_tv_phone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.task_center_parent, "field 'task_center_parent' and method 'onViewClicked'");
    target.task_center_parent = Utils.castView(view, R.id.task_center_parent, "field 'task_center_parent'", LinearLayout.class);
    taskCenterParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_game_parent, "field 'my_game_parent' and method 'onViewClicked'");
    target.my_game_parent = Utils.castView(view, R.id.my_game_parent, "field 'my_game_parent'", LinearLayout.class);
    myGameParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_flsq_parent, "field 'my_flsq_parent' and method 'onViewClicked'");
    target.my_flsq_parent = Utils.castView(view, R.id.my_flsq_parent, "field 'my_flsq_parent'", LinearLayout.class);
    myFlsqParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hdmx_parent, "field 'hdmx_parent' and method 'onViewClicked'");
    target.hdmx_parent = Utils.castView(view, R.id.hdmx_parent, "field 'hdmx_parent'", LinearLayout.class);
    hdmxParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every listener calls the same handler, so adding a clickable id means adding it both here
    // and in onViewClicked's id list and switch.
    view = Utils.findRequiredView(source, R.id.cangcang_center, "field 'cangcang_center' and method 'onViewClicked'");
    target.cangcang_center = Utils.castView(view, R.id.cangcang_center, "field 'cangcang_center'", LinearLayout.class);
    cangcangCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daijin, "field 'll_daijin' and method 'onViewClicked'");
    target.ll_daijin = Utils.castView(view, R.id.ll_daijin, "field 'll_daijin'", LinearLayout.class);
    llDaijinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yqhy, "field 'll_yqhy' and method 'onViewClicked'");
    target.ll_yqhy = Utils.castView(view, R.id.ll_yqhy, "field 'll_yqhy'", LinearLayout.class);
    llYqhyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_setting, "field 'id_setting' and method 'onViewClicked'");
    target.id_setting = Utils.castView(view, R.id.id_setting, "field 'id_setting'", LinearLayout.class);
    idSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_safe_parent, "field 'account_safe_parent' and method 'onViewClicked'");
    target.account_safe_parent = Utils.castView(view, R.id.account_safe_parent, "field 'account_safe_parent'", LinearLayout.class);
    accountSafeParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hdzx, "field 'll_hdzx' and method 'onViewClicked'");
    target.ll_hdzx = Utils.castView(view, R.id.ll_hdzx, "field 'll_hdzx'", LinearLayout.class);
    llHdzxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ptjs, "field 'll_ptjs' and method 'onViewClicked'");
    target.ll_ptjs = Utils.castView(view, R.id.ll_ptjs, "field 'll_ptjs'", LinearLayout.class);
    llPtjsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btQiandao must be a QMUIRoundButton in the layout; any other type for this id makes castView
    // throw while binding.
    view = Utils.findRequiredView(source, R.id.bt_qiandao, "field 'btQiandao' and method 'onViewClicked'");
    target.btQiandao = Utils.castView(view, R.id.bt_qiandao, "field 'btQiandao'", QMUIRoundButton.class);
    btQiandaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views only display member data: each is found and cast in one call, gets no
    // listener and needs no stored reference for unbind.
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatarImage'", ImageView.class);
    target.nickNameText = Utils.findRequiredViewAsType(source, R.id.nick_name_text, "field 'nickNameText'", TextView.class);
    target.tvPhoneText = Utils.findRequiredViewAsType(source, R.id.tv_phone_text, "field 'tvPhoneText'", TextView.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    // tvMessagea and tvMessageb are TextViews, unlike the LinearLayout rows above, but they feed
    // the same handler, which tells them apart only by id.
    view = Utils.findRequiredView(source, R.id.tvMessagea, "field 'tvMessagea' and method 'onViewClicked'");
    target.tvMessagea = Utils.castView(view, R.id.tvMessagea, "field 'tvMessagea'", TextView.class);
    tvMessageaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMessageb, "field 'tvMessageb' and method 'onViewClicked'");
    target.tvMessageb = Utils.castView(view, R.id.tvMessageb, "field 'tvMessageb'", TextView.class);
    tvMessagebClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is copied to a local before the field is cleared, so the method can still reach the
   * fragment. Clearing the field first means a second call finds null.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A repeated unbind throws here and does nothing else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every view field of the fragment is null; MyFragment code that runs
    // after this point must not read them.
    target.llDl = null;
    target.tv_vip_center = null;
    target.my_ptb_parent = null;
    target.my_jb_parent = null;
    target.ll_tv_phone = null;
    target.task_center_parent = null;
    target.my_game_parent = null;
    target.my_flsq_parent = null;
    target.hdmx_parent = null;
    target.cangcang_center = null;
    target.ll_daijin = null;
    target.ll_yqhy = null;
    target.id_setting = null;
    target.account_safe_parent = null;
    target.ll_hdzx = null;
    target.ll_ptjs = null;
    target.btQiandao = null;
    target.avatarImage = null;
    target.nickNameText = null;
    target.tvPhoneText = null;
    target.tv_jifen = null;
    target.tvMessagea = null;
    target.tvMessageb = null;

    // Removing each listener drops the anonymous class that captured target, so the views stop
    // keeping the fragment reachable; the field is then nulled so this binding lets go of the view
    // as well.
    llDlClickView.setOnClickListener(null);
    llDlClickView = null;
    tvVipCenterClickView.setOnClickListener(null);
    tvVipCenterClickView = null;
    myPtbParentClickView.setOnClickListener(null);
    myPtbParentClickView = null;
    myJbParentClickView.setOnClickListener(null);
    myJbParentClickView = null;
    taskCenterParentClickView.setOnClickListener(null);
    taskCenterParentClickView = null;
    myGameParentClickView.setOnClickListener(null);
    myGameParentClickView = null;
    myFlsqParentClickView.setOnClickListener(null);
    myFlsqParentClickView = null;
    hdmxParentClickView.setOnClickListener(null);
    hdmxParentClickView = null;
    cangcangCenterClickView.setOnClickListener(null);
    cangcangCenterClickView = null;
    llDaijinClickView.setOnClickListener(null);
    llDaijinClickView = null;
    llYqhyClickView.setOnClickListener(null);
    llYqhyClickView = null;
    idSettingClickView.setOnClickListener(null);
    idSettingClickView = null;
    accountSafeParentClickView.setOnClickListener(null);
    accountSafeParentClickView = null;
    llHdzxClickView.setOnClickListener(null);
    llHdzxClickView = null;
    llPtjsClickView.setOnClickListener(null);
    llPtjsClickView = null;
    btQiandaoClickView.setOnClickListener(null);
    btQiandaoClickView = null;
    tvMessageaClickView.setOnClickListener(null);
    tvMessageaClickView = null;
    // Last of the clickable views. Every field set in the constructor has now been cleared, and
    // the binding holds no views and no fragment.
    tvMessagebClickView.setOnClickListener(null);
    tvMessagebClickView = null;
  }
}
