/*
 * Connects OrderDetailActivity to its layout. The constructor looks up each required view by id,
 * assigns it to the matching field, and gives the four clickable views a debouncing listener that
 * forwards to the activity's onClick. unbind reverses this by clearing the fields and listeners
 * and releasing the target, after which the instance cannot be unbound again.
 */
package com.next.waywishfulworker.hall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.waywishfulworker.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear its fields; null after unbind.
   */
  private OrderDetailActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners, including back,
   * tv_connect_boss and tv_getorder, which have no field on the target.
   */
  private View viewTvPhone;
  private View viewBack;
  private View viewTvConnectBoss;
  private View viewTvGetorder;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the whole window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type; the quoted text names the field in that error.
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_type_server = Utils.findRequiredViewAsType(source, R.id.tv_type_server, "field 'tv_type_server'", TextView.class);
    target.tv_type_city = Utils.findRequiredViewAsType(source, R.id.tv_type_city, "field 'tv_type_city'", TextView.class);
    target.tv_city_gps = Utils.findRequiredViewAsType(source, R.id.tv_city_gps, "field 'tv_city_gps'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_img = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tv_img'", TextView.class);
    // tv_phone is both a field and a click source, so it is looked up once, then cast and stored
    // as both.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onClick'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    viewTvPhone = view;
    // DebouncingOnClickListener ignores rapid repeated clicks before calling doClick, which passes
    // the view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_order_detail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tv_order_detail'", TextView.class);
    target.tv_detail_price = Utils.findRequiredViewAsType(source, R.id.tv_detail_price, "field 'tv_detail_price'", TextView.class);
    target.recycler_price_details = Utils.findRequiredViewAsType(source, R.id.recycler_price_details, "field 'recycler_price_details'", RecyclerView.class);
    target.tv_platfom_price = Utils.findRequiredViewAsType(source, R.id.tv_platfom_price, "field 'tv_platfom_price'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recycler_workers = Utils.findRequiredViewAsType(source, R.id.recycler_workers, "field 'recycler_workers'", RecyclerView.class);
    target.llo_bottom = Utils.findRequiredViewAsType(source, R.id.llo_bottom, "field 'llo_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect_boss, "method 'onClick'");
    viewTvConnectBoss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getorder, "method 'onClick'");
    viewTvGetorder = view;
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
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_number = null;
    target.tv_type_server = null;
    target.tv_type_city = null;
    target.tv_city_gps = null;
    target.tv_address = null;
    target.tv_time = null;
    target.tv_name = null;
    target.tv_img = null;
    target.tv_phone = null;
    target.tv_order_detail = null;
    target.tv_detail_price = null;
    target.recycler_price_details = null;
    target.tv_platfom_price = null;
    target.recyclerView = null;
    target.recycler_workers = null;
    target.llo_bottom = null;

    // Removing the listeners drops their references to the activity.
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvConnectBoss.setOnClickListener(null);
    viewTvConnectBoss = null;
    viewTvGetorder.setOnClickListener(null);
    viewTvGetorder = null;
  }
}
