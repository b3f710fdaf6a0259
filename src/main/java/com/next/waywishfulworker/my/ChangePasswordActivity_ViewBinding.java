/*
 * Finds the title text and the old_pswd, pswd and agin_pswd boxes, and wires black and tv_confirm
 * through debouncing listeners to onClick. The two click views are kept in numbered fields only so
 * unbind can remove their listeners. unbind then nulls every reference, and a second unbind
 * throws.
 */
package com.next.waywishfulworker.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.waywishfulworker.R;

/**
 * Binds the three password fields; back and save go to onClick.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Holds the black view so its listener can be removed in unbind.
   */
  private View view2131296397;

  /**
   * Holds the tv_confirm view for the same removal in unbind.
   */
  private View view2131297143;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or has a different type, so a
    // renamed id fails as the screen binds.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.old_pswd = Utils.findRequiredViewAsType(source, R.id.old_pswd, "field 'old_pswd'", EditText.class);
    target.pswd = Utils.findRequiredViewAsType(source, R.id.pswd, "field 'pswd'", EditText.class);
    target.agin_pswd = Utils.findRequiredViewAsType(source, R.id.agin_pswd, "field 'agin_pswd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, and onClick switches on its id to tell back from
        // save.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view2131297143 = view;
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
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.old_pswd = null;
    target.pswd = null;
    target.agin_pswd = null;

    // Listeners are cleared first because each one captures target; dropping the fields alone
    // would leave the views holding the activity.
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
  }
}
