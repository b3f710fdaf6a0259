/*
 * Connects ChangePhoneNumberActivity's layout to its fields and its single click handler. The
 * constructor looks up the title, phone, code and code-button views and wires three views to
 * onClick, keeping each clicked view in a field. unbind reverses both steps and may run only once,
 * since a second call throws.
 */
package com.next.waywishfulworker.my;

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
 * Binds the phone, code and code button; back, code button and save go to onClick.
 */
public class ChangePhoneNumberActivity_ViewBinding implements Unbinder {
  private ChangePhoneNumberActivity target;

  /**
   * These three fields keep the clicked views (code button, back, save, in that order) so unbind
   * can detach their listeners.
   */
  private View view2131296404;

  private View view2131296397;

  private View view2131297143;

  @UiThread
  public ChangePhoneNumberActivity_ViewBinding(ChangePhoneNumberActivity target) {
    // Uses the window's decor view as the search root, so views can be found only after the
    // activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneNumberActivity_ViewBinding(final ChangePhoneNumberActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // bt_code is both a field and a click target, so it is found once and then cast. A missing id,
    // or a view that is not a TextView, throws IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.bt_code, "field 'getCode' and method 'onClick'");
    target.getCode = Utils.castView(view, R.id.bt_code, "field 'getCode'", TextView.class);
    view2131296404 = view;
    // The debouncing listener drops further clicks until the main thread runs the re-enable step
    // it posts, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneNumberActivity target = this.target;
    // Clearing target first makes a second unbind fail at the check above instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.phone = null;
    target.code = null;
    target.getCode = null;

    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
  }
}
