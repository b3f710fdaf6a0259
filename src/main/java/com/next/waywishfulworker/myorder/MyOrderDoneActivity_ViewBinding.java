/*
 * Binds fourteen view fields of MyOrderDoneActivity. It routes taps on the back view to onClick
 * through a debouncing listener. unbind nulls all fourteen fields and removes that listener. A
 * second unbind throws.
 */
package com.next.waywishfulworker.myorder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.waywishfulworker.R;

public class MyOrderDoneActivity_ViewBinding implements Unbinder {
  private MyOrderDoneActivity target;

  /**
   * Back has no field in the activity, so this reference is the only way unbind can detach its
   * listener.
   */
  private View viewBlack;

  @UiThread
  public MyOrderDoneActivity_ViewBinding(MyOrderDoneActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDoneActivity_ViewBinding(final MyOrderDoneActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required. A missing id or a wrong view type throws at bind time, naming the
    // field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    // tv_city_gps is the label that showData switches between its two texts. tv_type_city holds
    // the matching value.
    target.tv_city_gps = Utils.findRequiredViewAsType(source, R.id.tv_city_gps, "field 'tv_city_gps'", TextView.class);
    target.tv_type_city = Utils.findRequiredViewAsType(source, R.id.tv_type_city, "field 'tv_type_city'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_order_detail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tv_order_detail'", TextView.class);
    target.tv_platfom_price = Utils.findRequiredViewAsType(source, R.id.tv_platfom_price, "field 'tv_platfom_price'", TextView.class);
    // tv_img and recycler_details_user form one pair that showImages hides or shows together.
    // tv_detail_price and recycler_price_details form the other pair.
    target.tv_img = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tv_img'", TextView.class);
    // Only the widget is bound here. showImages later sets its grid layout manager and adapter.
    target.recycler_details_user = Utils.findRequiredViewAsType(source, R.id.recycler_details_user, "field 'recycler_details_user'", RecyclerView.class);
    target.tv_detail_price = Utils.findRequiredViewAsType(source, R.id.tv_detail_price, "field 'tv_detail_price'", TextView.class);
    target.recycler_price_details = Utils.findRequiredViewAsType(source, R.id.recycler_price_details, "field 'recycler_price_details'", RecyclerView.class);
    // black is wired only to the method, not to a field, so it needs its own stored reference.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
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
    MyOrderDoneActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null.
    target.title = null;
    target.tv_order_number = null;
    target.tv_city_gps = null;
    target.tv_type_city = null;
    target.tv_address = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_time = null;
    target.tv_order_detail = null;
    target.tv_platfom_price = null;
    target.tv_img = null;
    target.recycler_details_user = null;
    target.tv_detail_price = null;
    target.recycler_price_details = null;

    // Removing the listener drops the anonymous class that captures the activity.
    viewBlack.setOnClickListener(null);
    viewBlack = null;
  }
}
