/*
 * Collects a phone number and password, checks that neither box is empty, and posts them to the
 * login endpoint with the password replaced by its MD5 digest. A reply with code 200 puts token
 * and rtok into the static ApplicationValues fields and saves them with the account in the "login"
 * preferences. It then raises WorkTypeChange, posts a HallWorkTypeEven on the default EventBus and
 * starts MainActivity. The progress dialog is created in initEventAndData, shown before the
 * request and dismissed in both callbacks, so http relies on initEventAndData having run first.
 */
package com.next.waywishfulworker.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.next.waywishfulworker.MainActivity;
import com.next.waywishfulworker.R;
import com.next.waywishfulworker.bean.RegisterBean;
import com.next.waywishfulworker.evenbus.HallWorkTypeEven;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.http.Http;
import com.next.waywishfulworker.utils.BaseActivity;
import com.next.waywishfulworker.utils.Instance;
import com.next.waywishfulworker.utils.MD5Utils;
import com.next.waywishfulworker.utils.dialog.EasyProgressDialog;
import com.next.waywishfulworker.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Login by phone and password (sent as MD5, as at registration). On success it stores the tokens
 * in the "login" preferences and opens MainActivity, as the SMS code login does.
 */
public class LoginActvity extends BaseActivity {

    /**
     * phone and pswd are assigned by LoginActvity_ViewBinding and become null again after its
     * unbind.
     */
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.pswd)
    EditText pswd;

    private EasyProgressDialog easyProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
    }

    /**
     * All three bound views arrive here; register and code_login only start another screen without
     * finishing this one, so pressing back returns to this form.
     */
    @OnClick({R.id.register, R.id.code_login, R.id.sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.code_login:
                startActivity(new Intent(this, VerificationCodeLoginActivity.class));
                break;
            case R.id.sure: // 登录
                // Checks run phone first, then password, and stop at the first empty box, which
                // shakes for 300 ms; with both empty only the phone is flagged. The test is an
                // exact match with "", so a box holding only spaces passes.
                if (phone.getText().toString().equals("")) {
                    YoYo.with(Techniques.Shake).duration(300).playOn(phone);
                    ToastUtil.makeToast(this, "请输入手机号");
                    return;
                }
                if (pswd.getText().toString().equals("")) {
                    YoYo.with(Techniques.Shake).duration(300).playOn(pswd);
                    ToastUtil.makeToast(this, "请输入密码");
                    return;
                }
                http();
                break;
        }
    }

    private void http() {
        easyProgressDialog.showProgressDlg(R.string.loading);
        // Both boxes are read again at send time, and only the digest of the password is passed to
        // the service.
        Call<RegisterBean> call = Http.getHttpService().login(phone.getText().toString(), MD5Utils.stringToMD5(pswd.getText().toString()));
        call.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, retrofit2.Response<RegisterBean> response) {
                easyProgressDialog.dismissProgressDlg();
                // Retrofit leaves body null for a non-2xx status, so such a reply ends here with
                // the dialog already hidden and no message.
                RegisterBean bean = response.body();
                Logger.json(Instance.gson.toJson(bean));
                if (bean == null) {
                    return;
                }
                if (bean.getCode() == 200) {
                    // The tokens go into the static fields first, so the preferences below hold
                    // the same values that later requests, such as the password change, read from
                    // ApplicationValues.
                    ApplicationValues.token = bean.getData().getToken();
                    ApplicationValues.rtok = bean.getData().getRtok();
                    // Same file and keys as the SMS code login, read back by SplashActivity.
                    SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    // The account is read from the box when the reply arrives, not captured when
                    // the request was sent.
                    editor.putString("account", LoginActvity.this.phone.getText().toString());
                    editor.putString("token", ApplicationValues.token);
                    editor.putString("rtok", ApplicationValues.rtok);
                    // commit writes synchronously, so the saved values are on disk before
                    // MainActivity starts.
                    editor.commit();
                    // The flag and the event both go out before MainActivity is started; this
                    // activity is not finished, so it stays in the back stack.
                    ApplicationValues.WorkTypeChange = true;
                    EventBus.getDefault().post(new HallWorkTypeEven());
                    startActivity(new Intent(LoginActvity.this, MainActivity.class));
                    // The server's msg is shown on success and failure alike; appending "" turns a
                    // null msg into the text "null" instead of throwing.
                    ToastUtil.show(bean.getMsg() + "");
                } else {
                    ToastUtil.show(bean.getMsg() + "");
                }
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                // A network or parse failure only hides the dialog; no message is shown, and the
                // user can tap sure again.
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }
}
