/*
 * Shows one order read-only while its cancellation is under review. initEventAndData takes the
 * order id from the intent and calls requestData. requestData fetches the order detail and, on
 * code "200", hands it to showData, which copies the status and detail fields into the text views.
 * The progress dialog is shown before the request and dismissed in both callbacks. The back view
 * only finishes the screen.
 */
package com.next.waywishfulworker.myorder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.waywishfulworker.R;
import com.next.waywishfulworker.bean.OrderDetailBean;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.http.Http;
import com.next.waywishfulworker.utils.BaseActivity;
import com.next.waywishfulworker.utils.Instance;
import com.next.waywishfulworker.utils.dialog.EasyProgressDialog;
import com.next.waywishfulworker.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 取消审核中: the order whose cancel the back office is reviewing, with its state.
 */
public class CancelOrderingActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_order_state)
    TextView tv_order_state;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_order_detail)
    TextView tv_order_detail;
    @BindView(R.id.tv_platfom_price)
    TextView tv_platfom_price;
    private EasyProgressDialog easyProgressDialog;
    /**
     * Stays 0 when the intent has no "id". The request is then still sent with "0".
     */
    private int id = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_ordering;
    }

    @Override
    protected void onViewCreated() {
        title.setText("取消审核");
    }

    @Override
    protected void initEventAndData() {
        id = getIntent().getIntExtra("id", 0);
        easyProgressDialog = new EasyProgressDialog(this);
        // This runs after the dialog is created, because requestData shows the dialog straight
        // away.
        requestData();
    }

    @OnClick({R.id.black})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
        }
    }

    private void requestData() {
        easyProgressDialog.showProgressDlg(R.string.loading);
        Http.getHttpService().myOrderDetail(ApplicationValues.token, id + "").enqueue(new Callback<OrderDetailBean>() {
            @Override
            public void onResponse(Call<OrderDetailBean> call, Response<OrderDetailBean> response) {
                easyProgressDialog.dismissProgressDlg();
                OrderDetailBean bean = response.body();
                Logger.json(Instance.gson.toJson(bean));
                // The code is compared as the string "200". Any other value shows the server
                // message and leaves the views as the layout defines them.
                if (bean.getCode().equals("200"))
                    showData(bean.getData());
                else
                    ToastUtil.show("" + bean.getMsg());
            }

            @Override
            public void onFailure(Call<OrderDetailBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }

    private void showData(OrderDetailBean.DataBean data) {
        // The "" prefix turns any status value into text, so status 3 shows "3".
        tv_order_state.setText("" + data.getStatus());
        tv_order_number.setText(data.getDetail().getOrder_no());
        // The address view takes the detail field of the order detail. The other views map to
        // their same-named getters.
        tv_address.setText(data.getDetail().getDetail());
        tv_time.setText(data.getDetail().getWork_time());
        tv_order_detail.setText(data.getDetail().getWork_content());
        tv_platfom_price.setText(data.getDetail().getPrice());
    }
}
