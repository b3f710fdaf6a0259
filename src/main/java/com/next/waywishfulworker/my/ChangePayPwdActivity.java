/*
 * Reads the old withdrawal password from passwordEdt1 and the new one from passwordEdt, requires
 * both to be non-empty, and sends them with ApplicationValues.token. This screen creates its
 * dialog and sets its title in onViewCreated rather than initEventAndData, and it asks for no
 * repeat of the new password. The screen closes on code 200, and the server's msg is shown in
 * either case.
 */
package com.next.waywishfulworker.my;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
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

/**
 * Changes the withdrawal password: the old one in the first boxes (passwordEdt1), the new one in
 * the second (passwordEdt). Sent as typed, as SetPayPwdActivity sends it.
 */
public class ChangePayPwdActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.passwordEdt1)
    PayPsdInputView mPasswordEditText1;
    @BindView(R.id.passwordEdt)
    PayPsdInputView mPasswordEditText;
    /**
     * Created in onViewCreated; changePass relies on that having run before any click.
     */
    private EasyProgressDialog easyProgressDialog;

    @Override
    protected void onViewCreated() {
        easyProgressDialog = new EasyProgressDialog(this);
        title.setText("修改提现密码");
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changepaypwd;
    }

    @OnClick({R.id.black, R.id.tv_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.black://返回
                finish();
                break;
            case R.id.tv_confirm://保存
                // The old box is checked before the new one, so with both empty only passwordEdt1
                // shakes and no request is sent.
                if (mPasswordEditText1.getPasswordString().equals("")) {
                    YoYo.with(Techniques.Shake).duration(300).playOn(mPasswordEditText1);
                    ToastUtil.makeToast(this, "请输入原提现密码");
                    return;
                }
                if (mPasswordEditText.getPasswordString().equals("")) {
                    YoYo.with(Techniques.Shake).duration(300).playOn(mPasswordEditText);
                    ToastUtil.makeToast(this, "请输入新提现密码");
                    return;
                }
                // Both strings are passed in as read here, so changePass sends exactly the values
                // that were just checked.
                changePass(mPasswordEditText1.getPasswordString(), mPasswordEditText.getPasswordString());
                break;
        }
    }

    private void changePass(String oldpass, String newpass) {
        easyProgressDialog.show();
        Http.getHttpService().changePayPass(ApplicationValues.token, oldpass, newpass).enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean bean = response.body();
                Logger.json(Instance.gson.toJson(bean));
                if (bean == null) {
                    return;
                }
                // finish is called before the toast, yet the message still shows as the screen
                // closes; a non-200 code leaves both boxes filled for another try.
                if (bean.code == 200) {
                    finish();
                }
                ToastUtil.show(bean.msg);
            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                // On failure the dialog is hidden and nothing else changes.
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }
}
