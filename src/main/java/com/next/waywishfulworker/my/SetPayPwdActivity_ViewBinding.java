/*
 * Attaches SetPayPwdActivity's four view fields and its OnClick handler to the layout. The
 * constructor finds the title, both password inputs and the hint text by id, and routes clicks on
 * the back and confirm views through debounced listeners. unbind clears those fields and
 * listeners, and throws if it is called a second time.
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
import com.next.waywishfulworker.utils.PayPsdInputView;

public class SetPayPwdActivity_ViewBinding implements Unbinder {
  private SetPayPwdActivity target;

  private View view2131296397;

  private View view2131297143;

  @UiThread
  public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target) {
    // The decor view is the root, so any id in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPwdActivity_ViewBinding(final SetPayPwdActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type.
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEdt, "field 'mPasswordEditText'", PayPsdInputView.class);
    target.mPasswordEditText1 = Utils.findRequiredViewAsType(source, R.id.passwordEdt1, "field 'mPasswordEditText1'", PayPsdInputView.class);
    target.tv_noconfrim = Utils.findRequiredViewAsType(source, R.id.tv_noconfrim, "field 'tv_noconfrim'", TextView.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'OnClick'");
    view2131296397 = view;
    // The debounced listener ignores rapid repeat taps, so one burst of taps on confirm sends the
    // password only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPwdActivity target = this.target;
    // A second call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mPasswordEditText = null;
    target.mPasswordEditText1 = null;
    target.tv_noconfrim = null;

    // Detaching listeners keeps the views from pointing back at a finished activity.
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
  }
}
