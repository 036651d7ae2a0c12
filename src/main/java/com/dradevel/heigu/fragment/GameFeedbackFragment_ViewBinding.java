/*
 * Binds views from an inflated layout into fields of a GameFeedbackFragment and sends clicks on
 * twelve of them to its onViewClicked method. The constructor does every lookup at once. It fails
 * with the library's exception if a required id is missing or has the wrong type, and it keeps
 * each clickable view in a private field. unbind reverses this: it clears every fragment field the
 * constructor set, then detaches each stored listener, and it can succeed only once per binding.
 */
package com.dradevel.heigu.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;

public class GameFeedbackFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that is how a second unbind call is detected.
   */
  private GameFeedbackFragment target;

  /**
   * Each ClickView field keeps the exact view that got a listener, so unbind can remove it after
   * the fragment's own fields are cleared; unbind dereferences all twelve without a null check, so
   * the constructor must set each one.
   */
  private View llSelgameClickView;
  private View photoAddIconClickView;
  private View btTijiaoClickView;
  private View llSqClickView;
  private View llFdClickView;
  private View llBdClickView;
  private View llBtClickView;
  private View llQtClickView;
  private View llBlClickView;
  private View llQfbqClickView;
  private View llEykfClickView;
  private View llWfazClickView;

  public GameFeedbackFragment_ViewBinding(final GameFeedbackFragment target, View source) {
    this.target = target;

    // Reused for each clickable id: the view is found once as a plain View and then cast for the
    // field, so the object stored here is the same one that gets the listener.
    View view;
    target.comment_edit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'comment_edit'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_qq = Utils.findRequiredViewAsType(source, R.id.ed_qq, "field 'ed_qq'", EditText.class);
    target.selectPicParent = Utils.findRequiredViewAsType(source, R.id.select_pic_parent, "field 'selectPicParent'", LinearLayout.class);
    // The description names both the field and the method, so an error for a missing view says
    // what the binding needed it for.
    view = Utils.findRequiredView(source, R.id.ll_selgame, "field 'll_selgame' and method 'onViewClicked'");
    target.ll_selgame = Utils.castView(view, R.id.ll_selgame, "field 'll_selgame'", LinearLayout.class);
    llSelgameClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its re-enable
    // post, so a quick double tap reaches onViewClicked once. The listener captures the
    // constructor's final target parameter, not the field, so it keeps a reference to the fragment
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_game = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tv_game'", TextView.class);
    // Bound with no type check and no listener, so any View type in the layout is accepted for
    // v_xian.
    target.v_xian = Utils.findRequiredView(source, R.id.v_xian, "field 'v_xian'");
    view = Utils.findRequiredView(source, R.id.photo_add_icon, "field 'photoAddIcon' and method 'onViewClicked'");
    target.photoAddIcon = Utils.castView(view, R.id.photo_add_icon, "field 'photoAddIcon'", ImageView.class);
    photoAddIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All twelve listeners forward to the same onViewClicked, which has to tell the views apart by
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.bt_tijiao, "field 'bt_tijiao' and method 'onViewClicked'");
    target.bt_tijiao = Utils.castView(view, R.id.bt_tijiao, "field 'bt_tijiao'", Button.class);
    btTijiaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without listeners, such as this grid and the tv labels, need only one lookup with a
    // type check.
    target.noScrollgridview = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'noScrollgridview'", GridView.class);
    target.tvSq = Utils.findRequiredViewAsType(source, R.id.tv_sq, "field 'tvSq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sq, "field 'llSq' and method 'onViewClicked'");
    target.llSq = Utils.castView(view, R.id.ll_sq, "field 'llSq'", LinearLayout.class);
    llSqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFd = Utils.findRequiredViewAsType(source, R.id.tv_fd, "field 'tvFd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fd, "field 'llFd' and method 'onViewClicked'");
    target.llFd = Utils.castView(view, R.id.ll_fd, "field 'llFd'", LinearLayout.class);
    llFdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBd = Utils.findRequiredViewAsType(source, R.id.tv_bd, "field 'tvBd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bd, "field 'llBd' and method 'onViewClicked'");
    target.llBd = Utils.castView(view, R.id.ll_bd, "field 'llBd'", LinearLayout.class);
    llBdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBt = Utils.findRequiredViewAsType(source, R.id.tv_bt, "field 'tvBt'", TextView.class);
    target.tv_phone_type = Utils.findRequiredViewAsType(source, R.id.tv_phone_type, "field 'tv_phone_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bt, "field 'llBt' and method 'onViewClicked'");
    target.llBt = Utils.castView(view, R.id.ll_bt, "field 'llBt'", LinearLayout.class);
    llBtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQt = Utils.findRequiredViewAsType(source, R.id.tv_qt, "field 'tvQt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qt, "field 'llQt' and method 'onViewClicked'");
    target.llQt = Utils.castView(view, R.id.ll_qt, "field 'llQt'", LinearLayout.class);
    llQtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBl = Utils.findRequiredViewAsType(source, R.id.tv_bl, "field 'tvBl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bl, "field 'llBl' and method 'onViewClicked'");
    target.llBl = Utils.castView(view, R.id.ll_bl, "field 'llBl'", LinearLayout.class);
    llBlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQfbq = Utils.findRequiredViewAsType(source, R.id.tv_qfbq, "field 'tvQfbq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qfbq, "field 'llQfbq' and method 'onViewClicked'");
    target.llQfbq = Utils.castView(view, R.id.ll_qfbq, "field 'llQfbq'", LinearLayout.class);
    llQfbqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEykf = Utils.findRequiredViewAsType(source, R.id.tv_eykf, "field 'tvEykf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_eykf, "field 'llEykf' and method 'onViewClicked'");
    target.llEykf = Utils.castView(view, R.id.ll_eykf, "field 'llEykf'", LinearLayout.class);
    llEykfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWfaz = Utils.findRequiredViewAsType(source, R.id.tv_wfaz, "field 'tvWfaz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wfaz, "field 'llWfaz' and method 'onViewClicked'");
    target.llWfaz = Utils.castView(view, R.id.ll_wfaz, "field 'llWfaz'", LinearLayout.class);
    llWfazClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the lines below can still reach the
    // fragment.
    GameFeedbackFragment target = this.target;
    // A second call finds the field already null and throws rather than touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the binding counts as released even if a later line
    // throws.
    this.target = null;

    // Nulling the fragment's fields lets the views be collected while the fragment lives on;
    // fragment code that reads these fields after unbind gets null.
    target.comment_edit = null;
    target.ed_phone = null;
    target.ed_qq = null;
    target.selectPicParent = null;
    target.ll_selgame = null;
    target.tv_game = null;
    target.v_xian = null;
    target.photoAddIcon = null;
    target.bt_tijiao = null;
    target.noScrollgridview = null;
    target.tvSq = null;
    target.llSq = null;
    target.tvFd = null;
    target.llFd = null;
    target.tvBd = null;
    target.llBd = null;
    target.tvBt = null;
    target.tv_phone_type = null;
    target.llBt = null;
    target.tvQt = null;
    target.llQt = null;
    target.tvBl = null;
    target.llBl = null;
    target.tvQfbq = null;
    target.llQfbq = null;
    target.tvEykf = null;
    target.llEykf = null;
    target.tvWfaz = null;
    target.llWfaz = null;

    // Each listener holds the fragment, so it is removed; nulling the field afterwards drops the
    // binding's own reference to the view.
    llSelgameClickView.setOnClickListener(null);
    llSelgameClickView = null;
    photoAddIconClickView.setOnClickListener(null);
    photoAddIconClickView = null;
    btTijiaoClickView.setOnClickListener(null);
    btTijiaoClickView = null;
    llSqClickView.setOnClickListener(null);
    llSqClickView = null;
    llFdClickView.setOnClickListener(null);
    llFdClickView = null;
    llBdClickView.setOnClickListener(null);
    llBdClickView = null;
    llBtClickView.setOnClickListener(null);
    llBtClickView = null;
    llQtClickView.setOnClickListener(null);
    llQtClickView = null;
    llBlClickView.setOnClickListener(null);
    llBlClickView = null;
    llQfbqClickView.setOnClickListener(null);
    llQfbqClickView = null;
    llEykfClickView.setOnClickListener(null);
    llEykfClickView = null;
    llWfazClickView.setOnClickListener(null);
    llWfazClickView = null;
  }
}
