/*
 * Looks up LoginActvity's phone and pswd boxes and its register, code_login and sure views in a
 * root view, failing at once if any is missing, and attaches debouncing listeners that all call
 * the same onClick. The three listener views are kept only so unbind can detach them. unbind
 * clears every reference and can succeed only once.
 */
package com.next.waywishfulworker.login;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.waywishfulworker.R;

/**
 * Binds LoginActvity's two fields and routes its three clickable views to onClick.
 */
public class LoginActvity_ViewBinding implements Unbinder {
  private LoginActvity target;

  private View viewRegister;

  private View viewCodeLogin;

  private View viewSure;

  @UiThread
  public LoginActvity_ViewBinding(LoginActvity target) {
    // With no root given, the activity's window decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActvity_ViewBinding(final LoginActvity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or holds another view type, so a layout
    // change that drops phone or pswd fails when binding, not at the first click.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.pswd = Utils.findRequiredViewAsType(source, R.id.pswd, "field 'pswd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
    viewRegister = view;
    // Debouncing drops further taps until the current click has been handled, so a fast double tap
    // on sure reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_login, "method 'onClick'");
    viewCodeLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onClick'");
    viewSure = view;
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
    LoginActvity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.pswd = null;

    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewCodeLogin.setOnClickListener(null);
    viewCodeLogin = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
