/*
 * Wires MyOrderFragment to its layout in ButterKnife's form. The constructor looks up five
 * required views into the fragment's fields and attaches debouncing click listeners to the three
 * tab views, each forwarding to target.onClick. unbind reverses this by nulling the fields and
 * removing the listeners, and it may run only once.
 */
package com.next.waywishfulworker.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.next.waywishfulworker.R;

public class MyOrderFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private MyOrderFragment target;

    private View viewAllorder;
    private View viewStartorder;
    private View viewDoneorder;

    @UiThread
    public MyOrderFragment_ViewBinding(final MyOrderFragment target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing from the layout or the view has another
        // type; the quoted text names the field in that error.
        target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
        target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
        target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MaterialRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        viewAllorder = Utils.findRequiredView(source, R.id.tv_allorder, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until its re-enable post has run, so a
        // quick double tap does not reload twice.
        viewAllorder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewStartorder = Utils.findRequiredView(source, R.id.tv_startorder, "method 'onClick'");
        viewStartorder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewDoneorder = Utils.findRequiredView(source, R.id.tv_doneorder, "method 'onClick'");
        viewDoneorder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderFragment target = this.target;
        // A second call to unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_1 = null;
        target.iv_2 = null;
        target.iv_3 = null;
        target.refresh_layout = null;
        target.recyclerView = null;

        // Removing the listeners drops the views' references to the fragment through the anonymous
        // listeners.
        viewAllorder.setOnClickListener(null);
        viewAllorder = null;
        viewStartorder.setOnClickListener(null);
        viewStartorder = null;
        viewDoneorder.setOnClickListener(null);
        viewDoneorder = null;
    }
}
