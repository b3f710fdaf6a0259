/*
 * Connects CancelOrderingActivity to its layout. Seven text views are looked up into the
 * activity's fields. The back view gets a debouncing listener that calls onClick. unbind nulls
 * those seven fields and removes the listener, so the activity's view fields are null from then
 * on. A second unbind throws.
 */
package com.next.waywishfulworker.myorder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.waywishfulworker.R;

public class CancelOrderingActivity_ViewBinding implements Unbinder {
  private CancelOrderingActivity target;

  private View viewBlack;

  @UiThread
  public CancelOrderingActivity_ViewBinding(CancelOrderingActivity target) {
    // Lookups search the whole decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderingActivity_ViewBinding(final CancelOrderingActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required. A missing id or a view that is not a TextView throws at bind time,
    // naming the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_order_state = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tv_order_state'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_order_detail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tv_order_detail'", TextView.class);
    // tv_platfom_price must be spelled the same way in the activity, in R.id and here. Renaming
    // only one of them breaks the build.
    target.tv_platfom_price = Utils.findRequiredViewAsType(source, R.id.tv_platfom_price, "field 'tv_platfom_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
    // Back is the only clickable view on this screen, so only one view is kept for unbind.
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
    CancelOrderingActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_order_state = null;
    target.tv_order_number = null;
    target.tv_address = null;
    target.tv_time = null;
    target.tv_order_detail = null;
    target.tv_platfom_price = null;

    // Removing the listener drops the anonymous class that captures the activity.
    viewBlack.setOnClickListener(null);
    viewBlack = null;
  }
}
