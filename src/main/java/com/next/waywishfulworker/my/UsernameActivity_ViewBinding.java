/*
 * Finds UsernameActivity's title and name field and stores them on the activity. Back and save are
 * wired to its onClick, and the two clicked views are kept for unbind. unbind clears the fields
 * and listeners, and throws on a second call.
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
 * Binds the title and the name field; back and save go to onClick.
 */
public class UsernameActivity_ViewBinding implements Unbinder {
  private UsernameActivity target;

  /**
   * This back view and the save view below are held only so unbind can remove their listeners.
   */
  private View view2131296397;

  private View view2131297143;

  @UiThread
  public UsernameActivity_ViewBinding(UsernameActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsernameActivity_ViewBinding(final UsernameActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The name field must be an EditText; a missing id or another type throws
    // IllegalStateException naming the field.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view2131297143 = view;
    // Save uses the debouncing listener too, so a double tap before the re-enable step sends one
    // update, not two.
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
    UsernameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.et_name = null;

    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
  }
}
