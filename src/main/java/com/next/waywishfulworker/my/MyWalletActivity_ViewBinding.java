/*
 * Fills MyWalletActivity's title and balance fields from its layout. Back clicks are routed to
 * onClick. unbind undoes both and throws when called twice.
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
 * Binds the title and the balance; back goes to onClick.
 */
public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View viewBlack;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // The window's decor view is the lookup root, so the layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Each required lookup throws IllegalStateException with the quoted description when the id is
    // absent or the view is not a TextView.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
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
    MyWalletActivity target = this.target;
    // The null check makes unbind single-use; target is cleared before the fields, so a repeat
    // call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_money = null;

    viewBlack.setOnClickListener(null);
    viewBlack = null;
  }
}
