/*
 * Registers a new account from a phone number, an SMS code and a password entered twice. Setup
 * creates the progress dialog and countdown timer and starts loading the agreement texts. The code
 * button requests an SMS code, and the timer starts only when that request succeeds. The confirm
 * button checks the fields in order and opens each agreement dialog until both static consent
 * flags are set; only then does it send the registration. A successful registration stores the
 * phone number and moves on to AuthenticationActivity.
 */
package com.next.waywishfulworker.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.next.waywishfulworker.R;
import com.next.waywishfulworker.bean.Bean;
import com.next.waywishfulworker.bean.ProtocolBean;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.http.Http;
import com.next.waywishfulworker.utils.BaseActivity;
import com.next.waywishfulworker.utils.Instance;
import com.next.waywishfulworker.utils.MD5Utils;
import com.next.waywishfulworker.utils.StringUtils;
import com.next.waywishfulworker.utils.TimerCode;
import com.next.waywishfulworker.utils.dialog.EasyProgressDialog;
import com.next.waywishfulworker.utils.dialog.MyDialog;
import com.next.waywishfulworker.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;

public class RegisterActivity extends BaseActivity {


    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.pswd)
    EditText pswd;
    @BindView(R.id.agin_pswd)
    EditText agin_pswd;
    @BindView(R.id.bt_code)
    TextView getCode;

    /**
     * Created in initEventAndData and started only from setCode, so a failed SMS request leaves
     * the code button free to be pressed again.
     */
    private TimerCode timerCode;
    private EasyProgressDialog easyProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.register;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        // 60 * 1000 ms in total with a 1000 ms step, so 60 steps, driving the getCode view;
        // onDestroy cancels it.
        timerCode = new TimerCode(60 * 1000, 1000, getCode, this);
        // Runs as soon as the screen is set up so that bean is usually filled before the user
        // opens either agreement dialog.
        getProtocol();
    }

    /**
     * One handler for five views; each case matches one of the ids listed in the annotation.
     */
    @OnClick({R.id.black, R.id.bt_code, R.id.sure,R.id.tv_str,R.id.tv_ste})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_code: //发送短信
                // StringUtils.isEmpty is used here, while the confirm branch below compares
                // against "" directly.
                if (StringUtils.isEmpty(phone.getText().toString())) {
                    ToastUtil.makeToast(RegisterActivity.this, "请填写完手机号");
                    return;
                }
                sendCode();
                break;
            case R.id.black:
                finish();
                break;
            case R.id.sure:
                // Fields are checked top to bottom and the first empty one is shaken for 300 ms
                // and reported, so only one error shows per tap; a value of spaces is not empty
                // and passes.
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
                if (pswd.getText().toString().equals("")) {
                    YoYo.with(Techniques.Shake).duration(300).playOn(pswd);
                    ToastUtil.makeToast(this, "请输入密码");
                    return;
                }
                if (agin_pswd.getText().toString().equals("")) {
                    YoYo.with(Techniques.Shake).duration(300).playOn(agin_pswd);
                    ToastUtil.makeToast(this, "请再次确认您输入的密码");
                    return;
                }
                // Compares the raw text before hashing; for example "abc" against "abd" stops here
                // and nothing is sent.
                if (!pswd.getText().toString().equals(agin_pswd.getText().toString())) {
                    ToastUtil.show("输入密码与再次输入密码不一致");
                    return;
                }
                // Each tap opens at most one dialog and returns, so the user needs up to three
                // taps to reach http(): one per dialog and one more to send.
                if (!privacy) {
                    dialogAgreementPrivacy(RegisterActivity.this);
                    return;
                }
                if (!privacy2) {
                    dialogUserPrivacy(RegisterActivity.this);
                    return;
                }

                http();
                break;
            // tv_str opens the dialog that sets privacy, and tv_ste opens the one that sets
            // privacy2.
            case R.id.tv_str:
                dialogAgreementPrivacy(RegisterActivity.this);
                break;
            case R.id.tv_ste:
                dialogUserPrivacy(RegisterActivity.this);
                break;
        }
    }

    /**
     * The second argument is "0" here, while VerificationCodeLoginActivity sends "1" to the same
     * call.
     */
    private void sendCode(){// 获取短信验证码
        Call<Bean> call= Http.getHttpService().sendCode(phone.getText().toString(),"0");
        call.enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, retrofit2.Response<Bean> response) {
                Bean bean=response.body();
                Logger.json(Instance.gson.toJson(bean));
                if (bean==null){
                    return;
                }
                // Success needs both code 200 and a message equal to the literal string; any other
                // reply only shows its message and the timer stays off.
                if (bean.code==200&&bean.msg.equals("成功")){
                    ToastUtil.show(bean.msg+"");
                    setCode();

                }else {
                    ToastUtil.show(bean.msg+"");
                }

            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {

            }
        });
    }


    /**
     * A reply with no body still sets bean to null, and both dialogs then stop with a toast until
     * a later call fills it.
     */
    private void getProtocol(){
        Call<ProtocolBean> call=Http.getHttpService().getProtocol();
        call.enqueue(new Callback<ProtocolBean>() {
            @Override
            public void onResponse(Call<ProtocolBean> call, retrofit2.Response<ProtocolBean> response) {
                bean=response.body();
            }

            @Override
            public void onFailure(Call<ProtocolBean> call, Throwable t) {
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
        // Stops the countdown so that it no longer ticks on the views of a destroyed screen.
        timerCode.cancel();
    }
    private void http(){
        easyProgressDialog.showProgressDlg(R.string.loading);
        // Both the password and its confirmation go through MD5Utils.stringToMD5 before sending,
        // so the plain text stays in the EditText only.
        Call<Bean> call= Http.getHttpService().reg(phone.getText().toString(),
                code.getText().toString(),MD5Utils.stringToMD5(pswd.getText().toString()),
                MD5Utils.stringToMD5(agin_pswd.getText().toString()));

        call.enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, retrofit2.Response<Bean> response) {
                // The progress dialog is dismissed before the null-body check, so an empty reply
                // still clears it.
                easyProgressDialog.dismissProgressDlg();
                Bean bean=response.body();
                Logger.json(Instance.gson.toJson(bean));
                if (bean==null){
                    return;
                }

                if (bean.code==200){
                    // The phone number is copied to ApplicationValues before this screen finishes,
                    // because the EditText goes away with it.
                    ApplicationValues.phone = RegisterActivity.this.phone.getText().toString();
                    startActivity(new Intent(RegisterActivity.this,AuthenticationActivity.class));
                    ToastUtil.show(bean.msg+"");
                    finish();
                }else {
                    ToastUtil.show(bean.msg+"");
                }

            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }
    /**
     * Static, so consent lasts across new instances of this screen for as long as the process
     * lives, and a user who agreed once is not asked again.
     */
    public static boolean privacy;
    public static boolean privacy2;
    /**
     * Filled by getProtocol; getStr feeds the dialog for privacy2 and getSte feeds the dialog for
     * privacy.
     */
    public ProtocolBean bean;
    /**
     * Shows the getStr HTML in a WebView; the agree button sets privacy2 to true and the other
     * button sets it to false, and either one closes the dialog.
     */
    public void dialogUserPrivacy (Context context){
        if (bean == null) { // the agreement texts have not arrived
            ToastUtil.show("请求失败");
            return;
        }
        View view = View.inflate(context, R.layout.dialog_protocols, null);
        final MyDialog builder = new MyDialog(context, 0, 0, view, R.style.DialogTheme);
        WebView wv = view.findViewById(R.id.webView);
        // A null base URL with "text/html" and "utf-8" renders the string as inline HTML.
        wv.loadDataWithBaseURL(null, bean.getData().getStr(), "text/html", "utf-8", null);
        TextView tv_notagree = view.findViewById(R.id.tv_notagree);
        TextView tv_agree = view.findViewById(R.id.tv_agree);
        tv_notagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacy2= false;
                builder.dismiss();
            }
        });

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacy2= true;
                builder.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same layout flow as dialogUserPrivacy, but with its own layout and the getSte text, and it
     * sets privacy.
     */
    public void dialogAgreementPrivacy (Context context){
        if (bean == null) { // the agreement texts have not arrived
            ToastUtil.show("请求失败");
            return;
        }

        View view = View.inflate(context, R.layout.dialog_protocols_policies, null);
        final MyDialog builder = new MyDialog(context, 0, 0, view, R.style.DialogTheme);
        WebView wv = view.findViewById(R.id.webView);
        wv.loadDataWithBaseURL(null, bean.getData().getSte(), "text/html", "utf-8", null);
        TextView tv_notagree = view.findViewById(R.id.tv_notagree);
        TextView tv_agree = view.findViewById(R.id.tv_agree);
        tv_notagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacy = false;
                builder.dismiss();
            }
        });

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacy = true;
                builder.dismiss();
            }
        });
        builder.show();
    }

}
