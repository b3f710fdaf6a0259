/*
 * Connects OrderHallFragment to its inflated layout by looking up each view by id, assigning the
 * typed fields and wiring eight clickable views to forward clicks to target.onClick. Clicks go
 * through DebouncingOnClickListener, which drops repeat clicks that arrive in quick succession.
 * The view references are kept so that unbind can detach the listeners and clear the fragment's
 * fields.
 */
package com.next.waywishfulworker.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.waywishfulworker.R;

/**
 * Holds the fragment only from construction until unbind.
 */
public class OrderHallFragment_ViewBinding implements Unbinder {
    private OrderHallFragment target;

    /**
     * One field for each clickable view, kept only so that unbind can remove its listener.
     */
    private View view7f09036b;
    private View view7f0903ba;
    private View view7f090154;
    private View view7f09014a;
    private View view7f090141;
    private View view7f090157;
    private View view7f0903ac;
    private View view7f09038d;

    @UiThread
    public OrderHallFragment_ViewBinding(final OrderHallFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClick'");
        target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
        view7f09036b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_work_type, "field 'tv_work_type' and method 'onClick'");
        target.tv_work_type = Utils.castView(view, R.id.tv_work_type, "field 'tv_work_type'", TextView.class);
        view7f0903ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_time, "field 'iv_time' and method 'onClick'");
        target.iv_time = Utils.castView(view, R.id.iv_time, "field 'iv_time'", ImageView.class);
        view7f090154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_money, "field 'iv_money' and method 'onClick'");
        target.iv_money = Utils.castView(view, R.id.iv_money, "field 'iv_money'", ImageView.class);
        view7f09014a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // recyclerView is bound only as a field and gets no click listener.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The next four views only route clicks, and the fragment has no field for any of them.
        view = Utils.findRequiredView(source, R.id.iv_coordinate, "method 'onClick'");
        view7f090141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_worktype, "method 'onClick'");
        view7f090157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_type, "method 'onClick'");
        view7f0903ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_money_type, "method 'onClick'");
        view7f09038d = view;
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
        OrderHallFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_address = null;
        target.tv_work_type = null;
        target.iv_time = null;
        target.iv_money = null;
        target.recyclerView = null;

        // Each listener is removed before its view reference is dropped, because the reference is
        // needed to reach the view.
        view7f09036b.setOnClickListener(null);
        view7f09036b = null;
        view7f0903ba.setOnClickListener(null);
        view7f0903ba = null;
        view7f090154.setOnClickListener(null);
        view7f090154 = null;
        view7f09014a.setOnClickListener(null);
        view7f09014a = null;
        view7f090141.setOnClickListener(null);
        view7f090141 = null;
        view7f090157.setOnClickListener(null);
        view7f090157 = null;
        view7f0903ac.setOnClickListener(null);
        view7f0903ac = null;
        view7f09038d.setOnClickListener(null);
        view7f09038d = null;
    }
}
