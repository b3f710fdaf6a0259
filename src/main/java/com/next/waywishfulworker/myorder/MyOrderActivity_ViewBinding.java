/*
 * Binds MyOrderActivity's view fields and its click handling. A view that is both a field and
 * clickable is found once with findRequiredView, cast into its field with castView, and given a
 * debouncing listener that forwards to onClick. A view that is only a field uses
 * findRequiredViewAsType. Back is clickable but has no field. Each of the seven clickable views is
 * also kept here so that unbind can remove its listener. unbind then nulls every field it set and
 * refuses a second call.
 */
package com.next.waywishfulworker.myorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.waywishfulworker.R;

/**
 * Binds MyOrderActivity's fields and routes its seven clickable views to onClick.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null means the bindings are already cleared.
   */
  private MyOrderActivity target;

  /**
   * Back has no field in the activity, so this is its only reference and the only way unbind can
   * reach it.
   */
  private View viewBack;

  private View viewTvCancleOrder;

  private View viewTvWorkDone;

  private View viewTvConnectBoss;

  private View viewTvAddress;

  private View viewTvPhone;

  private View viewTvDingwei;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // The decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, so the same instance serves both the typed field and the
    // listener. The description names both uses, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_cancle_order, "field 'tv_cancle_order' and method 'onClick'");
    // castView throws if the found view is not a TextView, naming the field in the message.
    target.tv_cancle_order = Utils.castView(view, R.id.tv_cancle_order, "field 'tv_cancle_order'", TextView.class);
    viewTvCancleOrder = view;
    // Every clickable view forwards to the single onClick, which has to tell the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Field-only views combine the find and the type check in one call.
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_type_city = Utils.findRequiredViewAsType(source, R.id.tv_type_city, "field 'tv_type_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClick'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onClick'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_platfom_price = Utils.findRequiredViewAsType(source, R.id.tv_platfom_price, "field 'tv_platfom_price'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_order_detail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tv_order_detail'", TextView.class);
    // Only the RecyclerView widgets are bound here. No adapter or layout manager is set on them in
    // this class.
    target.recycler_details = Utils.findRequiredViewAsType(source, R.id.recycler_details, "field 'recycler_details'", RecyclerView.class);
    target.recycler_details_user = Utils.findRequiredViewAsType(source, R.id.recycler_details_user, "field 'recycler_details_user'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_work_done, "field 'tv_work_done' and method 'onClick'");
    target.tv_work_done = Utils.castView(view, R.id.tv_work_done, "field 'tv_work_done'", TextView.class);
    viewTvWorkDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_waiting_workers = Utils.findRequiredViewAsType(source, R.id.tv_waiting_workers, "field 'tv_waiting_workers'", TextView.class);
    target.recycler_workers = Utils.findRequiredViewAsType(source, R.id.recycler_workers, "field 'recycler_workers'", RecyclerView.class);
    target.tv_type_server = Utils.findRequiredViewAsType(source, R.id.tv_type_server, "field 'tv_type_server'", TextView.class);
    target.tv_img = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tv_img'", TextView.class);
    target.tv_detail_price = Utils.findRequiredViewAsType(source, R.id.tv_detail_price, "field 'tv_detail_price'", TextView.class);
    target.recycler_price_details = Utils.findRequiredViewAsType(source, R.id.recycler_price_details, "field 'recycler_price_details'", RecyclerView.class);
    target.tv_city_gps = Utils.findRequiredViewAsType(source, R.id.tv_city_gps, "field 'tv_city_gps'", TextView.class);
    // llo_upimage must be a LinearLayout in the layout, or binding throws.
    target.llo_upimage = Utils.findRequiredViewAsType(source, R.id.llo_upimage, "field 'llo_upimage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_connect_boss, "field 'tv_connect_boss' and method 'onClick'");
    target.tv_connect_boss = Utils.castView(view, R.id.tv_connect_boss, "field 'tv_connect_boss'", TextView.class);
    viewTvConnectBoss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_dingwei is checked as an ImageView despite its tv_ prefix. Changing its type in the
    // layout requires changing it here too.
    view = Utils.findRequiredView(source, R.id.tv_dingwei, "field 'tv_dingwei' and method 'onClick'");
    target.tv_dingwei = Utils.castView(view, R.id.tv_dingwei, "field 'tv_dingwei'", ImageView.class);
    viewTvDingwei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This screen's back view uses id back, whereas the other bindings in this package use black.
    // The layout must therefore define back.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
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
    MyOrderActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the order they were bound. Every field set by the constructor is
    // set back to null.
    target.tv_cancle_order = null;
    target.tv_order_number = null;
    target.tv_type_city = null;
    target.tv_address = null;
    target.tv_phone = null;
    target.tv_name = null;
    target.tv_platfom_price = null;
    target.tv_time = null;
    target.tv_order_detail = null;
    target.recycler_details = null;
    target.recycler_details_user = null;
    target.tv_work_done = null;
    target.tv_waiting_workers = null;
    target.recycler_workers = null;
    target.tv_type_server = null;
    target.tv_img = null;
    target.tv_detail_price = null;
    target.recycler_price_details = null;
    target.tv_city_gps = null;
    target.llo_upimage = null;
    target.tv_connect_boss = null;
    target.tv_dingwei = null;

    // All seven stored clickable views, back included, lose their listeners before their
    // references are dropped.
    viewTvCancleOrder.setOnClickListener(null);
    viewTvCancleOrder = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewTvWorkDone.setOnClickListener(null);
    viewTvWorkDone = null;
    viewTvConnectBoss.setOnClickListener(null);
    viewTvConnectBoss = null;
    viewTvDingwei.setOnClickListener(null);
    viewTvDingwei = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
