/*
 * Cancels an accepted order with a typed reason. initEventAndData reads the order id from the
 * intent and creates the progress dialog. A confirm tap checks the reason and calls cancelOrder,
 * which sends the token, id and reason through the HTTP service. The dialog is dismissed in both
 * callbacks. On code 200, a RefreshMyOrderEven is posted on the default EventBus and the screen
 * finishes.
 */
package com.next.waywishfulworker.myorder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.waywishfulworker.R;
import com.next.waywishfulworker.bean.Bean;
import com.next.waywishfulworker.evenbus.RefreshMyOrderEven;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.http.Http;
import com.next.waywishfulworker.utils.BaseActivity;
import com.next.waywishfulworker.utils.Instance;
import com.next.waywishfulworker.utils.StringUtils;
import com.next.waywishfulworker.utils.dialog.EasyProgressDialog;
import com.next.waywishfulworker.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 取消订单: sends the reason for cancelling the accepted order; success refreshes my orders and
 * closes this screen.
 */
public class CancelOrderActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_reason)
    EditText et_reason;
    private EasyProgressDialog easyProgressDialog;
    /**
     * Filled from the "id" extra. It stays 0 when the extra is absent, and 0 is then sent as is.
     */
    private int id = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_order;
    }

    @Override
    protected void onViewCreated() {
        title.setText("取消订单");
    }

    @Override
    protected void initEventAndData() {
        id = getIntent().getIntExtra("id", 0);
        // The dialog only exists after this runs, so cancelOrder depends on initEventAndData
        // having run first.
        easyProgressDialog = new EasyProgressDialog(this);
    }

    @OnClick({R.id.black, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.tv_confirm:
                // An empty reason shows a toast and sends nothing.
                if (StringUtils.isEmpty(et_reason.getText().toString())) {
                    ToastUtil.show("请输入取消原因");
                    return;
                }
                cancelOrder(et_reason.getText().toString());
                break;
        }
    }

    private void cancelOrder(String reason) {
        easyProgressDialog.showProgressDlg(R.string.loading);
        // The id goes as text, so 42 becomes "42". The call is asynchronous, and the callbacks run
        // later on the main thread.
        Http.getHttpService().cancelOrder(ApplicationValues.token, id + "", reason).enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean bean = response.body();
                Logger.json(Instance.gson.toJson(bean));
                // The server's msg is shown on success and on failure alike. The "" prefix turns a
                // null msg into the text "null" instead of throwing.
                ToastUtil.show("" + bean.msg);
                // Only code 200 counts as success. Any other code keeps the screen open, so the
                // reason can be edited and sent again.
                if (bean.code == 200) {
                    EventBus.getDefault().post(new RefreshMyOrderEven());
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                // A network failure only hides the dialog. No message is shown and the screen
                // stays open.
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }
}
