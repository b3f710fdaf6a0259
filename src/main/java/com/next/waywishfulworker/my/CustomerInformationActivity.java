/*
 * Shows the customer-service phone number and offers two actions. Tapping the number starts a
 * direct call to it, and the chat entry opens a private RongIM conversation with the service
 * account. Back closes the screen.
 */
package com.next.waywishfulworker.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.waywishfulworker.R;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.utils.BaseActivity;
import com.next.waywishfulworker.utils.toast.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * Customer service: the service phone (ApplicationValues.server_phone) and a chat with the service
 * account (ApplicationValues.k_id), both set by MyFragment.
 */
public class CustomerInformationActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_information;
    }

    @Override
    protected void onViewCreated() {
        title.setText("联系客服");
    }

    @Override
    protected void initEventAndData() {
        // Reads the shared value when the data is initialised; if it is still null, the view shows
        // empty text.
        tv_phone.setText(ApplicationValues.server_phone);
    }

    @OnClick({R.id.black, R.id.tv_phone, R.id.tv_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.tv_phone:
                takePhone(ApplicationValues.server_phone);
                break;
            case R.id.tv_chat:
                // The RongIM instance is checked first; without it the tap does nothing.
                if (RongIM.getInstance() != null) {
                    // Opens a private conversation whose target id is k_id and whose shown title
                    // is the fixed text passed last.
                    RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, ApplicationValues.k_id, "客服");
                }
                break;
        }
    }

    /**
     * 拨打电话
     */
    private void takePhone(String phone) {
        // ACTION_CALL dials at once rather than opening the dialer. The number goes in as a tel:
        // URI, and a null number would be concatenated as the text "null".
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // As on the order screens: only with CALL_PHONE already granted, otherwise a toast.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.makeToast(this, "请开启权限!");
            return;
        }
        startActivity(intent);
    }
}
