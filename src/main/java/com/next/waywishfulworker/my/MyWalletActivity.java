/*
 * Sets a fixed title, then shows the balance string exactly as it arrives in the intent, with no
 * formatting or request of its own, and closes on back.
 */
package com.next.waywishfulworker.my;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.waywishfulworker.R;
import com.next.waywishfulworker.utils.BaseActivity;

/**
 * Shows the balance MyFragment passes as the "money" extra.
 */
public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_money)
    TextView tv_money;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mywallet;
    }

    @Override
    protected void onViewCreated() {
        title.setText("我的钱包");
    }

    @Override
    protected void initEventAndData() {
        // A missing "money" extra gives null, which TextView shows as empty text.
        tv_money.setText(getIntent().getStringExtra("money"));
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
