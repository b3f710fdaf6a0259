/*
 * Assigns phone, code and getCode on VerificationCodeLoginActivity and routes clicks from bt_code,
 * register, mima and sure to its single onClick through debouncing listeners. bt_code is both a
 * field and a click target, so it is found once and then cast. The four listener views are held
 * only so unbind can clear their listeners. unbind then nulls the fields and throws if the
 * bindings were already cleared.
 */
package com.next.waywishfulworker.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.waywishfulworker.R;

/**
 * Binds VerificationCodeLoginActivity's fields and routes its four clickable views to onClick.
 */
public class VerificationCodeLoginActivity_ViewBinding implements Unbinder {
  private VerificationCodeLoginActivity target;

  private View viewRegister;

  private View viewMima;

  private View viewSure;

  private View viewBtCode;

  @UiThread
  public VerificationCodeLoginActivity_ViewBinding(VerificationCodeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationCodeLoginActivity_ViewBinding(final VerificationCodeLoginActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // One lookup serves both the field and the listener; castView throws if bt_code is not a
    // TextView, so binding stops rather than leaving getCode of a wrong type.
    view = Utils.findRequiredView(source, R.id.bt_code, "field 'getCode' and method 'onClick'");
    target.getCode = Utils.castView(view, R.id.bt_code, "field 'getCode'", TextView.class);
    viewBtCode = view;
    // Every listener passes the clicked view through unchanged, so onClick gets the view that was
    // tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mima, "method 'onClick'");
    viewMima = view;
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
    VerificationCodeLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.code = null;
    target.getCode = null;

    // Each anonymous listener captures target, so listeners are removed before the references are
    // dropped; otherwise the views would still reach the activity.
    viewBtCode.setOnClickListener(null);
    viewBtCode = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewMima.setOnClickListener(null);
    viewMima = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
