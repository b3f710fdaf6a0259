/*
 * Sets a fixed title, hands the intent's url extra to the WebView once when data is initialised,
 * and closes on back, with the page loaded only that one time.
 */
package com.next.waywishfulworker.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.waywishfulworker.R;
import com.next.waywishfulworker.utils.BaseActivity;

/**
 * A message's page: the "url" extra SystemMessageAdapter passes, in a WebView.
 */
public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void onViewCreated() {
        title.setText("消息详情");
    }

    @Override
    protected void initEventAndData() {
        // The address is passed on as given, with no check; an intent without the extra passes
        // null.
        webView.loadUrl(getIntent().getStringExtra("url"));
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
