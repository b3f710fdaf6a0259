/*
 * Finds title and the two PayPsdInputView boxes, and routes black and tv_confirm through
 * debouncing listeners to OnClick, the capitalised method the activity declares. unbind detaches
 * both listeners, nulls all bindings and throws if run a second time.
 */
package com.next.waywishfulworker.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.waywishfulworker.R;
import com.next.waywishfulworker.utils.PayPsdInputView;

/**
 * Binds the old and new password boxes; back and save go to OnClick.
 */
public class ChangePayPwdActivity_ViewBinding implements Unbinder {
  private ChangePayPwdActivity target;

  /**
   * Holds the black view so unbind can remove its listener.
   */
  private View view2131296397;

  /**
   * Holds the tv_confirm view for the same purpose.
   */
  private View view2131297143;

  @UiThread
  public ChangePayPwdActivity_ViewBinding(ChangePayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePayPwdActivity_ViewBinding(final ChangePayPwdActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // passwordEdt1 goes to mPasswordEditText1 and passwordEdt to mPasswordEditText; the activity
    // sends the first as the old password, so swapping these ids would swap old and new.
    target.mPasswordEditText1 = Utils.findRequiredViewAsType(source, R.id.passwordEdt1, "field 'mPasswordEditText1'", PayPsdInputView.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEdt, "field 'mPasswordEditText'", PayPsdInputView.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'OnClick'");
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on unchanged, so OnClick can switch on its id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mPasswordEditText1 = null;
    target.mPasswordEditText = null;

    // Removing the listeners releases the target that each anonymous listener captured.
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
  }
}
