/*
 * Checks that the old password, the new password and its repeat are filled in and that the two new
 * entries match. It then sends the MD5 digests of the old and new passwords together with
 * ApplicationValues.token. The server's msg is shown for every parsed reply, and the screen closes
 * only when code is 200. The progress dialog created in initEventAndData wraps the request and is
 * hidden in both callbacks.
 */
package com.next.waywishfulworker.my;

import android.view.View;
import android.widget.EditText;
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
import com.next.waywishfulworker.utils.MD5Utils;
import com.next.waywishfulworker.utils.dialog.EasyProgressDialog;
import com.next.waywishfulworker.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the login password: the old one and the new one twice. Both are sent as MD5 digests, as
 * at registration.
 */
public class ChangePasswordActivity extends BaseActivity {
    /**
     * title, old_pswd, pswd and agin_pswd are assigned by ChangePasswordActivity_ViewBinding.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.old_pswd)
    EditText old_pswd;
    @BindView(R.id.pswd)
    EditText pswd;
    @BindView(R.id.agin_pswd)
    EditText agin_pswd;

    private EasyProgressDialog easyProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        title.setText("修改密码");
    }

    @OnClick({R.id.black, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black://返回
                finish();
                break;
            case R.id.tv_confirm://保存
                // Empty checks go in field order and stop at the first empty box; the match test
                // runs only after all three hold text. For example, new "abc" with repeat "abd"
                // shows the mismatch toast and sends nothing.
                if (old_pswd.getText().toString().equals("")) {
                    YoYo.with(Techniques.Shake).duration(300).playOn(old_pswd);
                    ToastUtil.makeToast(this, "请输入原密码");
                    return;
                }
                if (pswd.getText().toString().equals("")) {
                    YoYo.with(Techniques.Shake).duration(300).playOn(pswd);
                    ToastUtil.makeToast(this, "请输入新密码");
                    return;
                }
                if (agin_pswd.getText().toString().equals("")) {
                    YoYo.with(Techniques.Shake).duration(300).playOn(agin_pswd);
                    ToastUtil.makeToast(this, "请再次确认您输入的密码");
                    return;
                }
                // The comparison is exact, so a trailing space in only one box counts as a
                // mismatch.
                if (!pswd.getText().toString().equals(agin_pswd.getText().toString())) {
                    ToastUtil.show("输入密码与再次输入密码不一致");
                    return;
                }
                http();
                break;
        }
    }

    private void http() {
        easyProgressDialog.showProgressDlg(R.string.loading);
        // Only the old and new digests are sent; agin_pswd serves just the local match check.
        Http.getHttpService().changePassword(ApplicationValues.token,
                MD5Utils.stringToMD5(old_pswd.getText().toString()),
                MD5Utils.stringToMD5(pswd.getText().toString())).enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean bean = response.body();
                Logger.json(Instance.gson.toJson(bean));
                if (bean == null) {
                    return;
                }
                // The toast is raised before finish, so it appears for both outcomes and stays
                // visible while the screen closes.
                ToastUtil.show(bean.msg + "");
                if (bean.code == 200) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                // On failure only the dialog is hidden; the boxes keep their text so the user can
                // try again.
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }
}
