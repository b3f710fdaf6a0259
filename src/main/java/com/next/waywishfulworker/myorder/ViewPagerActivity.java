/*
 * Full-screen image pager. initEventAndData builds a MyViewPagerAdapter over the shared
 * ApplicationValues.data list and opens it at the "position" extra. The caller must therefore fill
 * that list before starting this screen. Back finishes the screen.
 */
package com.next.waywishfulworker.myorder;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.waywishfulworker.R;
import com.next.waywishfulworker.fragment.adapter.MyViewPagerAdapter;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.utils.BaseActivity;

/**
 * 查看图片: the images of ApplicationValues.data, opened at the "position" extra.
 */
public class ViewPagerActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_viewpager;
    }

    @Override
    protected void onViewCreated() {
        title.setText("查看图片");
    }

    @Override
    protected void initEventAndData() {
        viewpager.setAdapter(new MyViewPagerAdapter(this, ApplicationValues.data));
        // A missing extra opens index 0. ViewPager clamps an index past the end to the last page.
        viewpager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @OnClick({R.id.black})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
        }
    }
}
