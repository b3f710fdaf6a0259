/*
 * Binds CityActivity's views for ButterKnife. The constructor looks up each view by id under the
 * source view, stores it in the activity's fields and routes clicks on title2 and black to the
 * activity's onClick through debouncing listeners. unbind clears the fields and the click
 * listeners, and a second call throws.
 */
package com.next.waywishfulworker.hall;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.waywishfulworker.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  private View title2View;
  private View blackView;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(final CityActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // title2 is looked up once and used both as the field and for the click listener.
    // findRequiredView throws if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.title2, "field 'title2' and method 'onClick'");
    target.title2 = Utils.castView(view, R.id.title2, "field 'title2'", TextView.class);
    title2View = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap on save calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_city = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'et_city'", EditText.class);
    target.llo_nor = Utils.findRequiredViewAsType(source, R.id.llo_nor, "field 'llo_nor'", LinearLayout.class);
    target.leftRecyclerView = Utils.findRequiredViewAsType(source, R.id.leftRecyclerView, "field 'leftRecyclerView'", RecyclerView.class);
    target.rightRecyclerView = Utils.findRequiredViewAsType(source, R.id.rightRecyclerView, "field 'rightRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // black is bound only for clicks and has no field in the activity.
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
    CityActivity target = this.target;
    // target is nulled before the fields are cleared, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.title2 = null;
    target.et_city = null;
    target.llo_nor = null;
    target.leftRecyclerView = null;
    target.rightRecyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    title2View.setOnClickListener(null);
    title2View = null;
    blackView.setOnClickListener(null);
    blackView = null;
  }
}
