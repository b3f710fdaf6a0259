/*
 * Connects WorkTypeActivity's annotated fields to their views by id and routes clicks on the back
 * and confirm views to its onClick. Construction does every lookup once, and unbind() reverses it
 * by nulling the fields and detaching both listeners.
 */
package com.next.waywishfulworker.hall;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.waywishfulworker.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class WorkTypeActivity_ViewBinding implements Unbinder {
  private WorkTypeActivity target;

  private View title2View;

  private View blackView;

  @UiThread
  public WorkTypeActivity_ViewBinding(WorkTypeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkTypeActivity_ViewBinding(final WorkTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so layout
    // mismatches fail at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // title2 is both a field and a click target, so the view is also kept in title2View for
    // unbind().
    view = Utils.findRequiredView(source, R.id.title2, "field 'title2' and method 'onClick'");
    target.title2 = Utils.castView(view, R.id.title2, "field 'title2'", TextView.class);
    title2View = view;
    // DebouncingOnClickListener drops a second click that arrives before its posted re-enable has
    // run on the main thread, so a quick double tap on confirm posts one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.leftRecyclerView = Utils.findRequiredViewAsType(source, R.id.leftRecyclerView, "field 'leftRecyclerView'", RecyclerView.class);
    target.rightRecyclerView = Utils.findRequiredViewAsType(source, R.id.rightRecyclerView, "field 'rightRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // The back view has no field on the target; it is held only in blackView so that its listener
    // can be cleared.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    blackView = view;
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
    WorkTypeActivity target = this.target;
    // A second unbind() throws, because the first call nulls target before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.title2 = null;
    target.leftRecyclerView = null;
    target.rightRecyclerView = null;
    target.refreshLayout = null;

    title2View.setOnClickListener(null);
    title2View = null;
    blackView.setOnClickListener(null);
    blackView = null;
  }
}
