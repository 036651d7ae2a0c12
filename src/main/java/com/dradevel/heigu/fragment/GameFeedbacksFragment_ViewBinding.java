/*
 * Binds the views of a GameFeedbacksFragment layout to that fragment's fields: five EditText
 * fields, a LinearLayout, an ImageView, a Button and a GridView. Clicks on the photoAddIcon image
 * and the bt_tijiao button both go to the fragment's single onViewClicked. The constructor looks
 * each view up in the given source view. unbind later nulls every field it set and detaches both
 * click listeners. It may run only once, because a second call throws.
 */
package com.dradevel.heigu.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevel.heigu.R;

public class GameFeedbacksFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks these bindings as already cleared.
   */
  private GameFeedbacksFragment target;

  /**
   * Kept here so unbind can still remove the listener after the fragment's photoAddIcon field has
   * been nulled.
   */
  private View photoAddIconClickView;

  private View btTijiaoClickView;

  /**
   * A missing id or a view of the wrong type makes the lookup throw; the quoted descriptions only
   * feed that error message.
   */
  @UiThread
  public GameFeedbacksFragment_ViewBinding(final GameFeedbacksFragment target, View source) {
    this.target = target;

    target.ed_rr = Utils.findRequiredViewAsType(source, R.id.ed_rr, "field 'ed_rr'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_qq = Utils.findRequiredViewAsType(source, R.id.ed_qq, "field 'ed_qq'", EditText.class);
    target.tv_phone_type = Utils.findRequiredViewAsType(source, R.id.tv_phone_type, "field 'tv_phone_type'", EditText.class);
    target.tv_game = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tv_game'", EditText.class);
    target.selectPicParent = Utils.findRequiredViewAsType(source, R.id.select_pic_parent, "field 'selectPicParent'", LinearLayout.class);
    View view;
    // Looked up once and then cast, because this view serves both as a field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.photo_add_icon, "field 'photoAddIcon' and method 'onViewClicked'");
    target.photoAddIcon = Utils.castView(view, R.id.photo_add_icon, "field 'photoAddIcon'", ImageView.class);
    photoAddIconClickView = view;
    // Both click views call the same onViewClicked, which must tell them apart by the id of the
    // view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_tijiao, "field 'bt_tijiao' and method 'onViewClicked'");
    target.bt_tijiao = Utils.castView(view, R.id.bt_tijiao, "field 'bt_tijiao'", Button.class);
    btTijiaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noScrollgridview = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'noScrollgridview'", GridView.class);
  }

  @Override
  public void unbind() {
    GameFeedbacksFragment target = this.target;
    // Guards against a second unbind, which would otherwise fail later on the already-nulled click
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_rr = null;
    target.ed_phone = null;
    target.ed_qq = null;
    target.tv_phone_type = null;
    target.tv_game = null;
    target.selectPicParent = null;
    target.photoAddIcon = null;
    target.bt_tijiao = null;
    target.noScrollgridview = null;

    // The listeners are removed through the references held here, since the fragment's own fields
    // were nulled above.
    photoAddIconClickView.setOnClickListener(null);
    photoAddIconClickView = null;
    btTijiaoClickView.setOnClickListener(null);
    btTijiaoClickView = null;
  }
}
