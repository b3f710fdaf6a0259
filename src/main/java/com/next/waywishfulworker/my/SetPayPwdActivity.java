/*
 * Sets the withdrawal password. The digits in the passwordEdt1 box are read when confirm is tapped
 * and sent with the session token, and the screen closes on success. The activity also listens for
 * deletions in that box to hide the tv_noconfrim hint.
 */
package com.next.waywishfulworker.my;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.waywishfulworker.R;
import com.next.waywishfulworker.bean.Bean;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.http.Http;
import com.next.waywishfulworker.utils.BaseActivity;
import com.next.waywishfulworker.utils.Instance;
import com.next.waywishfulworker.utils.PayPsdInputView;
import com.next.waywishfulworker.utils.dialog.EasyProgressDialog;
import com.next.waywishfulworker.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetPayPwdActivity extends BaseActivity implements PayPsdInputView.onPasswordDeleteListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.passwordEdt1)
    PayPsdInputView mPasswordEditText1;

    @BindView(R.id.tv_noconfrim)
    TextView tv_noconfrim;
    @BindView(R.id.passwordEdt)
    PayPsdInputView mPasswordEditText;
    private EasyProgressDialog easyProgressDialog;

    @Override
    protected void onViewCreated() {
        // Must exist before any confirm tap, since setmPassword shows and dismisses it.
        easyProgressDialog = new EasyProgressDialog(this);
        title.setText("设置支付密码");

        // Looks up the same view the binding already assigned, then registers the delete listener
        // before the user types.
        mPasswordEditText1 = findViewById(R.id.passwordEdt1);
        mPasswordEditText1.setMdeleteListener(this);
        // Captured before any input, so the confirm handler reads the box again instead of using
        // this value.
        pass1 = mPasswordEditText1.getPasswordString();

    }

    @Override
    protected void initEventAndData() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setpaypwd;
    }

    @OnClick({R.id.black, R.id.tv_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.black://返回
                finish();
                break;

            case R.id.tv_confirm://保存

                // Reading at tap time sends exactly the digits in the box at that moment.
                pass1 = mPasswordEditText1.getPasswordString();
                setmPassword(pass1);


                break;

        }
    }

    private String pass = "";
    private String pass1 = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDelete() {

        // Any deletion hides the hint, and nothing in this class shows it again.
        tv_noconfrim.setVisibility(View.INVISIBLE);
    }

    /**
     * Sends whatever the box holds, with no local length check. Success closes the screen, and the
     * server message is toasted in both cases; a failed request is toasted too.
     */
    private void setmPassword(String password) {
        easyProgressDialog.show();
        Http.getHttpService().setPass(ApplicationValues.token, password).enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean bean = response.body();
                // A null body means a non-2xx reply or an empty body; the screen stays open.
                if (bean == null) {
                    ToastUtil.show("请求失败");
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code == 200) {
                    finish();
                }
                ToastUtil.show(bean.msg);
            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.show("请求失败");
            }
        });
    }

}
