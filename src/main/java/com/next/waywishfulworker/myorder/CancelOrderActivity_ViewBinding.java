/*
 * Binds CancelOrderActivity's title and reason fields. Taps on the back and confirm views go to
 * its onClick, which tells them apart by view id. Both clickable views are kept so that unbind can
 * clear their listeners. unbind works once and throws if called again.
 */
package com.next.waywishfulworker.myorder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.waywishfulworker.R;

public class CancelOrderActivity_ViewBinding implements Unbinder {
  private CancelOrderActivity target;

  private View viewBlack;
  private View viewTvConfirm;

  @UiThread
  public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderActivity_ViewBinding(final CancelOrderActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Throws if et_reason is missing or is not an EditText, and names the field in the message.
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Confirm shares the same onClick as back. Debouncing drops a second tap that lands before the
    // first one has been dispatched.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewTvConfirm = view;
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
    CancelOrderActivity target = this.target;
    // target doubles as the "still bound" flag. A null value means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.et_reason = null;

    // Listeners are cleared before the references are dropped, so the views stop pointing at the
    // activity.
    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
