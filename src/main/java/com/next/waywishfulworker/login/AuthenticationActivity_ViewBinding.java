/*
 * Fills AuthenticationActivity's fields from a root view and gives eleven views a debounced
 * listener that calls the activity's onClick. Views that are only read, such as the title and the
 * name, ID number, phone and good-project inputs, are just found and cast. Views that are both
 * fields and clickable are found, cast and also kept in this class. black and bt_commit are only
 * clickable and have no activity field. unbind nulls all fourteen activity fields and then removes
 * all eleven listeners.
 */
package com.next.waywishfulworker.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.waywishfulworker.R;

/**
 * Binds AuthenticationActivity's fields and routes its eleven clickable views to onClick.
 */
public class AuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is how a second unbind is detected.
   */
  private AuthenticationActivity target;

  /**
   * Each view kept below exists only so unbind can remove the listener set on it; for black and
   * bt_commit these are the only references held.
   */
  private View viewBlack;

  private View viewBtCommit;

  private View viewTitle2;

  private View viewIvIdfront;

  private View viewIvIdback;

  private View viewIvPerson;

  private View viewTvInCity;

  private View viewEtWorktype;

  private View viewIvAuthen1;

  private View viewIvAuthen2;

  private View viewIvAuthen3;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Searches the decor view, so the activity's content must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; it is used for views that get no
    // listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // A clickable view is found once, and the same View is cast into the activity field, stored
    // here and given its listener.
    view = Utils.findRequiredView(source, R.id.title2, "field 'title2' and method 'onClick'");
    target.title2 = Utils.castView(view, R.id.title2, "field 'title2'", TextView.class);
    viewTitle2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A plain input with no listener, so it is stored only in the activity.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_idfront, "field 'iv_idfront' and method 'onClick'");
    target.iv_idfront = Utils.castView(view, R.id.iv_idfront, "field 'iv_idfront'", ImageView.class);
    viewIvIdfront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idback, "field 'iv_idback' and method 'onClick'");
    target.iv_idback = Utils.castView(view, R.id.iv_idback, "field 'iv_idback'", ImageView.class);
    viewIvIdback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The ID number and phone inputs are read-only bindings with no click handling.
    target.et_idnum = Utils.findRequiredViewAsType(source, R.id.et_idnum, "field 'et_idnum'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_in_city, "field 'tv_in_city' and method 'onClick'");
    target.tv_in_city = Utils.castView(view, R.id.tv_in_city, "field 'tv_in_city'", TextView.class);
    viewTvInCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cast to TextView although the inputs around it are EditText, and it gets a click listener
    // like tv_in_city.
    view = Utils.findRequiredView(source, R.id.et_worktype, "field 'et_worktype' and method 'onClick'");
    target.et_worktype = Utils.castView(view, R.id.et_worktype, "field 'et_worktype'", TextView.class);
    viewEtWorktype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_goodproject = Utils.findRequiredViewAsType(source, R.id.et_goodproject, "field 'et_goodproject'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_person, "field 'iv_person' and method 'onClick'");
    target.iv_person = Utils.castView(view, R.id.iv_person, "field 'iv_person'", ImageView.class);
    viewIvPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // All eleven listeners call the same onClick with the clicked view, so the activity has to
    // tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.iv_authen1, "field 'iv_authen1' and method 'onClick'");
    target.iv_authen1 = Utils.castView(view, R.id.iv_authen1, "field 'iv_authen1'", ImageView.class);
    viewIvAuthen1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_authen2, "field 'iv_authen2' and method 'onClick'");
    target.iv_authen2 = Utils.castView(view, R.id.iv_authen2, "field 'iv_authen2'", ImageView.class);
    viewIvAuthen2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_authen3, "field 'iv_authen3' and method 'onClick'");
    target.iv_authen3 = Utils.castView(view, R.id.iv_authen3, "field 'iv_authen3'", ImageView.class);
    viewIvAuthen3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description names only the method because black has no activity field; viewBlack is its
    // only reference.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like black, bt_commit is bound only for its click and is kept in viewBtCommit.
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    viewBtCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity fields first, so the activity stops holding the views before the
    // listeners are cleared.
    target.title = null;
    target.title2 = null;
    target.et_name = null;
    target.iv_idfront = null;
    target.iv_idback = null;
    target.et_idnum = null;
    target.et_phone = null;
    target.tv_in_city = null;
    target.et_worktype = null;
    target.et_goodproject = null;
    target.iv_person = null;
    target.iv_authen1 = null;
    target.iv_authen2 = null;
    target.iv_authen3 = null;

    // Every listener set in the constructor is removed here, so a listener added there needs a
    // matching pair of lines here.
    viewTitle2.setOnClickListener(null);
    viewTitle2 = null;
    viewIvIdfront.setOnClickListener(null);
    viewIvIdfront = null;
    viewIvIdback.setOnClickListener(null);
    viewIvIdback = null;
    viewTvInCity.setOnClickListener(null);
    viewTvInCity = null;
    viewEtWorktype.setOnClickListener(null);
    viewEtWorktype = null;
    viewIvPerson.setOnClickListener(null);
    viewIvPerson = null;
    viewIvAuthen1.setOnClickListener(null);
    viewIvAuthen1 = null;
    viewIvAuthen2.setOnClickListener(null);
    viewIvAuthen2 = null;
    viewIvAuthen3.setOnClickListener(null);
    viewIvAuthen3 = null;
    // black and bt_commit are released last, in the same order in which they were bound.
    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewBtCommit.setOnClickListener(null);
    viewBtCommit = null;
  }
}
