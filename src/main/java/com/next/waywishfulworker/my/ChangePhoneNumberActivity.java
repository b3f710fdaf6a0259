/*
 * Sends an SMS code to a typed number, then submits the number and code with
 * ApplicationValues.token to change the account's phone. A 60-second TimerCode built on getCode is
 * started only when the send reply has code 200 and msg "成功". On a 200 reply to the change, the
 * number captured at submit time goes into ApplicationValues.phone and the account key of the
 * "login" preferences. An EvenBusFlash("") is then posted and the screen closes.
 */
package com.next.waywishfulworker.my;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.next.waywishfulworker.R;
import com.next.waywishfulworker.bean.Bean;
import com.next.waywishfulworker.evenbus.EvenBusFlash;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.http.Http;
import com.next.waywishfulworker.utils.BaseActivity;
import com.next.waywishfulworker.utils.Instance;
import com.next.waywishfulworker.utils.StringUtils;
import com.next.waywishfulworker.utils.TimerCode;
import com.next.waywishfulworker.utils.dialog.EasyProgressDialog;
import com.next.waywishfulworker.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the bound phone: the new number and its SMS code. On success the new number replaces
 * ApplicationValues.phone and the saved login account, personal info reloads and the screen closes.
 */
public class ChangePhoneNumberActivity extends BaseActivity {
    /**
     * title, phone, code and getCode are assigned by the matching view binding.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.bt_code)
    TextView getCode;

    private TimerCode timerCode;
    private EasyProgressDialog easyProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        title.setText("更换手机号");
        // The timer gets a span of 60000 ms with a 1000 ms step; it is created here, before any
        // click can call start on it.
        timerCode = new TimerCode(60 * 1000, 1000, getCode, this);
    }

    @OnClick({R.id.black, R.id.bt_code, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black://返回
                finish();
                break;
            case R.id.bt_code: //发送短信
                // Sending needs only the phone; the code box is not checked on this path.
                if (StringUtils.isEmpty(phone.getText().toString())) {
                    ToastUtil.makeToast(ChangePhoneNumberActivity.this, "请填写完手机号");
                    return;
                }
                sendCode();
                break;
            case R.id.tv_confirm://保存
                // Save checks phone, then code, and stops at the first empty one; with both empty
                // only the phone shakes.
                if (phone.getText().toString().equals("")) {
                    YoYo.with(Techniques.Shake).duration(300).playOn(phone);
                    ToastUtil.makeToast(this, "请输入手机号");
                    return;
                }
                if (code.getText().toString().equals("")) {
                    YoYo.with(Techniques.Shake).duration(300).playOn(code);
                    ToastUtil.makeToast(this, "请输入验证码");
                    return;
                }
                http();
                break;
        }
    }

    private void sendCode() {// 获取短信验证码
        // No progress dialog is shown for this request; the reply alone decides whether the
        // countdown starts.
        Http.getHttpService().sendCode(phone.getText().toString(), "2").enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                Bean bean = response.body();
                Logger.json(Instance.gson.toJson(bean));
                if (bean == null) {
                    return;
                }
                // Both conditions must hold; a 200 reply with any other msg only shows that
                // message, and the countdown does not start.
                if (bean.code == 200 && bean.msg.equals("成功")) {
                    ToastUtil.show(bean.msg + "");
                    timerCode.start();
                } else {
                    ToastUtil.show(bean.msg + "");
                }
            }

            // A failed send shows nothing and leaves the timer idle, so the user can tap again.
            @Override
            public void onFailure(Call<Bean> call, Throwable t) {

            }
        });
    }

    private void http() {
        easyProgressDialog.showProgressDlg(R.string.loading);
        // The number is captured before the request, so the value saved on success is the one that
        // was sent, even if the box is edited while waiting.
        final String mobile = phone.getText().toString();
        Http.getHttpService().changePhone(ApplicationValues.token, mobile, code.getText().toString()).enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean bean = response.body();
                Logger.json(Instance.gson.toJson(bean));
                if (bean == null) {
                    return;
                }
                ToastUtil.show(bean.msg + "");
                // Local state changes only on 200, after the toast has been raised.
                if (bean.code == 200) {
                    ApplicationValues.phone = mobile;
                    // Same file and key the logins write.
                    SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit();
                    editor.putString("account", mobile);
                    editor.commit();
                    // The event is posted before finish, so subscribers on the default bus receive
                    // it while this screen is still open.
                    EventBus.getDefault().post(new EvenBusFlash(""));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                // On failure only the dialog is hidden; ApplicationValues.phone and the saved
                // account keep the old number.
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }
}
