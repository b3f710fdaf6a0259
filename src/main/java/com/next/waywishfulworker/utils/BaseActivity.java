package com.next.waywishfulworker.utils;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds the views with ButterKnife, then calls onViewCreated and
 * initEventAndData in that order.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        onViewCreated();
        initEventAndData();
    }

    protected abstract int getLayoutId();

    protected abstract void onViewCreated();

    protected abstract void initEventAndData();
}
