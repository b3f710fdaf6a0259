/*
 * Wires a WorkTypeChangeActivity to its layout. The constructor looks up two text views into the
 * activity's fields. It also attaches debouncing click listeners to the back and change views, and
 * both listeners call the activity's onClick. Those two views are kept so that unbind can detach
 * them. unbind clears target first, so it can run only once.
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
 * Binds the title and the work-type text; back and change go to onClick.
 */
public class WorkTypeChangeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the binding as already cleared.
   */
  private WorkTypeChangeActivity target;

  private View view2131296397;

  private View view2131297110;

  @UiThread
  public WorkTypeChangeActivity_ViewBinding(WorkTypeChangeActivity target) {
    // With no explicit root, lookups search the window's decor view, so the activity's content
    // view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkTypeChangeActivity_ViewBinding(final WorkTypeChangeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView. The quoted description names the
    // field in the error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_work_type = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tv_work_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view2131296397 = view;
    // A tap that arrives before the previous debounced click has been re-enabled is dropped, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onClick'");
    view2131297110 = view;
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
    WorkTypeChangeActivity target = this.target;
    // A second unbind fails fast here instead of reaching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_work_type = null;

    // The listener is removed before the reference is dropped, so the view no longer holds an
    // anonymous class that captures the activity.
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131297110.setOnClickListener(null);
    view2131297110 = null;
  }
}
