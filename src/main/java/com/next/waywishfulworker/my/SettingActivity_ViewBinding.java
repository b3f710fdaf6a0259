/*
 * Looks up SettingActivity's title and sound switch and assigns them to its fields. Back and
 * log-out clicks go to onClick, and those two views are kept so unbind can detach them. unbind
 * nulls everything it set and throws if called again.
 */
package com.next.waywishfulworker.my;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.waywishfulworker.R;

/**
 * Binds the title and the sound switch; back and log out go to onClick.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewBlack;

  private View viewLogout;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Finds views under the window's decor view, so it needs the layout already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The switch must be a Switch; a missing id or another view type throws IllegalStateException
    // naming the field.
    target.sound_switch = Utils.findRequiredViewAsType(source, R.id.sound_switch, "field 'sound_switch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'onClick'");
    viewLogout = view;
    // Log-out also goes through the debouncing listener, so a fast double tap clears the
    // preferences and opens the login screen once.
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.sound_switch = null;

    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
