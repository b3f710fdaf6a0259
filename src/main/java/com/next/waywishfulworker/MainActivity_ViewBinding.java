/*
 * Looks up MainActivity's three tab views in a root view and stores them in the activity's fields.
 * It also keeps its own reference to each view, so unbind can still remove the listeners after the
 * activity fields are nulled. The one-argument constructor uses the window's decor view as the
 * root. unbind may run only once.
 */
package com.next.waywishfulworker;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MainActivity's three tab texts; each also routes its clicks to onClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewTabHall;

  private View viewTabOrder;

  private View viewTabMy;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks up views in the decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tab_hall, "field 'tab_hall' and method 'onClick'");
    target.tab_hall = Utils.castView(view, R.id.tab_hall, "field 'tab_hall'", TextView.class);
    viewTabHall = view;
    // The debouncing listener ignores clicks that arrive before its re-enable task has run on the
    // main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_order, "field 'tab_order' and method 'onClick'");
    target.tab_order = Utils.castView(view, R.id.tab_order, "field 'tab_order'", TextView.class);
    viewTabOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_my, "field 'tab_my' and method 'onClick'");
    target.tab_my = Utils.castView(view, R.id.tab_my, "field 'tab_my'", TextView.class);
    viewTabMy = view;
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
    MainActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before anything else is released.
    this.target = null;

    target.tab_hall = null;
    target.tab_order = null;
    target.tab_my = null;

    // Removing the listeners drops the anonymous classes, and with them the captured activity,
    // from the views.
    viewTabHall.setOnClickListener(null);
    viewTabHall = null;
    viewTabOrder.setOnClickListener(null);
    viewTabOrder = null;
    viewTabMy.setOnClickListener(null);
    viewTabMy = null;
  }
}
