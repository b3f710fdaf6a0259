/*
 * Looks up CustomerInformationActivity's title and phone views and stores them on the activity.
 * Clicks on back, the phone text and the chat entry all go to its onClick. The three clicked views
 * are kept so unbind can clear their listeners, and unbind throws on a second call.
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

/**
 * Binds the title and the phone text; back, the phone and the chat go to onClick.
 */
public class CustomerInformationActivity_ViewBinding implements Unbinder {
  private CustomerInformationActivity target;

  private View viewBlack;

  private View viewTvPhone;

  private View viewTvChat;

  @UiThread
  public CustomerInformationActivity_ViewBinding(CustomerInformationActivity target) {
    // The decor view is the search root, so this constructor works only after the layout has been
    // set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerInformationActivity_ViewBinding(final CustomerInformationActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The phone view is both a bound field and a click target, so it is looked up once and cast to
    // TextView. A wrong type or a missing id throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onClick'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onClick'");
    viewTvChat = view;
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
    CustomerInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest makes any later unbind hit the check above.
    this.target = null;

    target.title = null;
    target.tv_phone = null;

    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewTvChat.setOnClickListener(null);
    viewTvChat = null;
  }
}
