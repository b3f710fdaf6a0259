/*
 * Fetches the user's messages once when data is initialised and shows them in a vertical list. A
 * progress dialog covers the request and is dismissed on every outcome. Only a body with code 200
 * fills the list, and other codes show the server's message as a toast. An empty body or a network
 * failure leaves the list blank with no notice.
 */
package com.next.waywishfulworker.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.waywishfulworker.R;
import com.next.waywishfulworker.bean.SystemMessageBean;
import com.next.waywishfulworker.fragment.adapter.SystemMessageAdapter;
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
 * The user's system messages; a row with a url opens MessageDetailActivity (see SystemMessageAdapter).
 */
public class SystemMessageActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private EasyProgressDialog easyProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void onViewCreated() {
        title.setText("系统消息");
    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        // The layout manager is set before any adapter, since RecyclerView needs one to lay out
        // rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageList();
    }

    @OnClick({R.id.black})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
        }
    }

    private void messageList() {
        easyProgressDialog.showProgressDlg(R.string.loading);
        // The token is read from ApplicationValues at call time. The callback runs on the main
        // thread, so it may touch views directly.
        Http.getHttpService().messageList(ApplicationValues.token).enqueue(new Callback<SystemMessageBean>() {
            @Override
            public void onResponse(Call<SystemMessageBean> call, Response<SystemMessageBean> response) {
                easyProgressDialog.dismissProgressDlg();
                SystemMessageBean bean = response.body();
                Logger.json(Instance.gson.toJson(bean));
                // Retrofit gives a null body for non-success HTTP codes, so those responses end
                // here silently.
                if (bean == null) {
                    return;
                }
                if (bean.getCode() == 200) {
                    recyclerView.setAdapter(new SystemMessageAdapter(SystemMessageActivity.this, bean.getData()));
                } else {
                    // Appending "" turns a null message into the text "null" instead of passing
                    // null to the toast.
                    ToastUtil.show(bean.getMsg() + "");
                }
            }

            @Override
            public void onFailure(Call<SystemMessageBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }
}
