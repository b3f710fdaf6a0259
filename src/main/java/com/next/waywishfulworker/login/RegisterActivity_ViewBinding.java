/*
 * Connects RegisterActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view, stores it in the activity's fields or in its own
 * fields, and gives every clickable view a debouncing listener that calls target.onClick. unbind
 * undoes all of this once and throws if it is called a second time.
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
 * Keeps its own references to the clickable views so unbind can remove their listeners after the
 * activity's fields are cleared.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131296404;

  private View view2131296397;

  private View view2131297073;

  private View view2131297192;

  private View view2131297191;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no source view given, views are looked up from the window's decor view, so this must
    // run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.pswd = Utils.findRequiredViewAsType(source, R.id.pswd, "field 'pswd'", EditText.class);
    target.agin_pswd = Utils.findRequiredViewAsType(source, R.id.agin_pswd, "field 'agin_pswd'", EditText.class);
    // The bt_code view serves as both the getCode field and a click source, so it is fetched once
    // and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.bt_code, "field 'getCode' and method 'onClick'");
    target.getCode = Utils.castView(view, R.id.bt_code, "field 'getCode'", TextView.class);
    view2131296404 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one it has
    // handled, so a fast double tap on confirm triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onClick'");
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_str, "method 'onClick'");
    view2131297192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ste, "method 'onClick'");
    view2131297191 = view;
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
    RegisterActivity target = this.target;
    // target doubles as the bound marker: it is null after the first unbind, so a repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.code = null;
    target.pswd = null;
    target.agin_pswd = null;
    target.getCode = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the unbound activity.
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131297192.setOnClickListener(null);
    view2131297192 = null;
    view2131297191.setOnClickListener(null);
    view2131297191 = null;
  }
}
