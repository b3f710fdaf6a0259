/*
 * Connects MyFragment to its layout: the constructor looks up six required views into the
 * fragment's fields and gives six clickable views a debouncing listener that forwards to
 * MyFragment.onClick. It keeps the clickable views in its own fields so unbind can later detach
 * their listeners. unbind works once: it clears target first, then nulls the fragment's view
 * fields, then removes each listener and drops each view reference.
 */
package com.next.waywishfulworker.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.next.waywishfulworker.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null while bound; unbind uses null here to detect a repeat call.
	 */
	private MyFragment target;

	/**
	 * Clickable views kept only so unbind can remove their listeners; each is assigned in the
	 * constructor.
	 */
	private View view7f0901c2;
	private View view7f09019d;
	private View view7f09019e;
	private View view7f0900cb;
	private View view7f090333;
	private View view7f090309;

	@UiThread
	public MyFragment_ViewBinding(final MyFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType fails when the id is absent or the view has another type; the
		// quoted text names the field in that error.
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
		target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", RoundedImageView.class);
		target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
		target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
		target.tv_worker_num = Utils.findRequiredViewAsType(source, R.id.tv_worker_num, "field 'tv_worker_num'", TextView.class);
		target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
		// All six click targets forward to one handler, which switches on the clicked view's id.
		view = Utils.findRequiredView(source, R.id.personal, "method 'onClick'");
		view7f0901c2 = view;
		// DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap is
		// handled once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.my_order, "method 'onClick'");
		view7f09019d = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.my_wallet, "method 'onClick'");
		view7f09019e = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.customer_information, "method 'onClick'");
		view7f0900cb = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.system_message, "method 'onClick'");
		view7f090333 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
		view7f090309 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		MyFragment target = this.target;
		// A second unbind throws here instead of dereferencing the already cleared view fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before anything else so the check above catches any later call.
		this.target = null;

		// Releases the fragment's view references.
		target.refreshLayout = null;
		target.head_img = null;
		target.username = null;
		target.mobile = null;
		target.tv_worker_num = null;
		target.iv_msg = null;

		// Each listener is removed before its view reference is dropped, so the view no longer
		// holds a link back to the fragment.
		view7f0901c2.setOnClickListener(null);
		view7f0901c2 = null;
		view7f09019d.setOnClickListener(null);
		view7f09019d = null;
		view7f09019e.setOnClickListener(null);
		view7f09019e = null;
		view7f0900cb.setOnClickListener(null);
		view7f0900cb = null;
		view7f090333.setOnClickListener(null);
		view7f090333 = null;
		view7f090309.setOnClickListener(null);
		view7f090309 = null;
	}
}
