/*
 * Signs in with a phone number and an SMS code, and links to registration and to the password
 * login screen. The code button requests an SMS code and starts a countdown only on success. The
 * confirm button checks both fields and then sends the login. On success it saves the token and
 * rtok both in ApplicationValues and in the "login" preferences the splash screen reads, signals a
 * work-type change and opens MainActivity.
 */
package com.next.waywishfulworker.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.next.waywishfulworker.MainActivity;
import com.next.waywishfulworker.R;
import com.next.waywishfulworker.bean.Bean;
import com.next.waywishfulworker.bean.RegisterBean;
import com.next.waywishfulworker.evenbus.HallWorkTypeEven;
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

public class VerificationCodeLoginActivity extends BaseActivity {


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
        return R.layout.vclogin;
    }

    @Override
    protected void onViewCreated() {

    }


    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        // 60 * 1000 ms with a 1000 ms step on the getCode view, started only from setCode and
        // cancelled in onDestroy.
        timerCode = new TimerCode(60 * 1000, 1000, getCode, this);
    }


    /**
     * Registration and password login are opened on top of this screen, which stays in the back
     * stack.
     */
    @OnClick({R.id.register, R.id.mima, R.id.sure,R.id.bt_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register:
                startActivity(new Intent(this,RegisterActivity.class));
                break;
            case R.id.bt_code:
                if (StringUtils.isEmpty(phone.getText().toString())) {
                    ToastUtil.makeToast(VerificationCodeLoginActivity.this, "请填写完手机号");
                    return;
                }
                sendCode();
                break;
            case R.id.mima:
                startActivity(new Intent(this, LoginActvity.class));
                break;
            case R.id.sure: // 登录
                // Phone is checked before the code; the first empty field is shaken for 300 ms and
                // stops the send, while a value of spaces passes.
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
    private void http() {
        easyProgressDialog.showProgressDlg(R.string.loading);
        // Sends the phone, the fixed value "1" and the entered code; the progress dialog stays up
        // until one of the two callbacks dismisses it.
        Call<RegisterBean> call = Http.getHttpService().codelogin(phone.getText().toString(),"1",code.getText().toString());
        call.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, retrofit2.Response<RegisterBean> response) {
                easyProgressDialog.dismissProgressDlg();
                RegisterBean bean = response.body();
                Logger.json(Instance.gson.toJson(bean));
                if (bean == null) {
                    return;
                }
                // Only a 200 code stores anything; any other reply shows its message and leaves
                // both ApplicationValues and the preferences as they were.
                if (bean.getCode() == 200) {
                    ApplicationValues.token = bean.getData().getToken();
                    ApplicationValues.rtok = bean.getData().getRtok();
                    // Writes only account, token and rtok; is_real and mytype_id, which the splash
                    // also reads, keep their old stored values, and commit writes them before the
                    // next line runs.
                    SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("account", VerificationCodeLoginActivity.this.phone.getText().toString());
                    editor.putString("token", ApplicationValues.token);
                    editor.putString("rtok", ApplicationValues.rtok);
                    editor.commit();
                    // The flag and the HallWorkTypeEven event both come before MainActivity
                    // starts, so screens listening on EventBus see the change first.
                    ApplicationValues.WorkTypeChange = true;
                    EventBus.getDefault().post(new HallWorkTypeEven());
                    // This screen is not finished, so it stays under MainActivity in the back
                    // stack.
                    startActivity(new Intent(VerificationCodeLoginActivity.this, MainActivity.class));
                    ToastUtil.show(bean.getMsg() + "");
                } else {
                    ToastUtil.show(bean.getMsg() + "");
                }
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }
    private void sendCode(){// 获取短信验证码
        // Sends "1" where RegisterActivity sends "0" for the same request.
        Call<Bean> call= Http.getHttpService().sendCode(phone.getText().toString(),"1");
        call.enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, retrofit2.Response<Bean> response) {
                Bean bean=response.body();
                Logger.json(Instance.gson.toJson(bean));
                if (bean==null){
                    return;
                }
                // The timer starts only when the code is 200 and the message equals the literal
                // text; otherwise the button stays free for another try.
                if (bean.code==200&&bean.msg.equals("成功")){
                    ToastUtil.show(bean.msg+"");
                    setCode();
                }else {
                    ToastUtil.show(bean.msg+"");
                }

            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                // Unlike RegisterActivity's sendCode, a transport failure here shows a toast.
                ToastUtil.show("请求失败");
            }
        });
    }
    public void setCode(){
        timerCode.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that it no longer updates the getCode view after the screen is
        // destroyed.
        timerCode.cancel();
    }
}
