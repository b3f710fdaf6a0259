/*
 * Wires PersonalInformationActivity's annotated fields and its onClick method to views in its
 * layout. The constructor looks up each required view by id and assigns it to the activity. For
 * nine clickable ids it installs a DebouncingOnClickListener that forwards to target.onClick, and
 * keeps each of those views in a field. unbind reverses this: it clears the activity's view
 * fields, removes every listener it set and drops its own references. It may run only once.
 */
package com.next.waywishfulworker.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.next.waywishfulworker.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here means the bindings were already
   * cleared.
   */
  private PersonalInformationActivity target;

  private View view2131296535;

  private View view2131297103;

  private View view2131296397;

  private View view2131297230;

  private View view2131296394;

  private View view2131296629;

  private View view2131296636;

  private View view2131296429;

  private View view2131297032;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field if the id is missing or the view has the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // head_img is both a field and a click target, so it is looked up once, cast for the field,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.head_img, "field 'head_img' and method 'onClick'");
    target.head_img = Utils.castView(view, R.id.head_img, "field 'head_img'", RoundedImageView.class);
    // Kept so unbind can remove this listener later.
    view2131296535 = view;
    // The debouncing wrapper drops repeated clicks that arrive in quick succession, so the handler
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    // title2 likewise is a field and also routes its clicks to onClick, where it acts as the
    // confirm button.
    view = Utils.findRequiredView(source, R.id.title2, "field 'title2' and method 'onClick'");
    target.title2 = Utils.castView(view, R.id.title2, "field 'title2'", TextView.class);
    view2131297103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_work_type = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tv_work_type'", TextView.class);
    target.tv_real_name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tv_real_name'", TextView.class);
    target.tv_in_city = Utils.findRequiredViewAsType(source, R.id.tv_in_city, "field 'tv_in_city'", TextView.class);
    target.tv_pay_pwd = Utils.findRequiredViewAsType(source, R.id.tv_pay_pwd, "field 'tv_pay_pwd'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // The back view is bound only for its click, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.username_linear, "method 'onClick'");
    view2131297230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_phone_number, "method 'onClick'");
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llo_in_city, "method 'onClick'");
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llo_worker_type, "method 'onClick'");
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pswd, "method 'onClick'");
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_pay_pswd, "method 'onClick'");
    view2131297032 = view;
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
    PersonalInformationActivity target = this.target;
    // A second unbind throws instead of failing later on null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the null check above catches any later call.
    this.target = null;

    target.title = null;
    target.head_img = null;
    target.username = null;
    target.mobile = null;
    target.title2 = null;
    target.tv_work_type = null;
    target.tv_real_name = null;
    target.tv_in_city = null;
    target.tv_pay_pwd = null;
    target.refreshLayout = null;

    // Removing each listener stops the views from holding on to the activity after unbinding.
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131297103.setOnClickListener(null);
    view2131297103 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131297230.setOnClickListener(null);
    view2131297230 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
  }
}
