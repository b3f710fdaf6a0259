/*
 * Loads the saved login values into ApplicationValues, connects the chat client, refreshes the
 * user profile and then picks the next screen. Two timers race to leave the screen: a runnable
 * posted for 2000 ms after setup, and handler messages that start only when the profile reply
 * arrives. Whichever calls finish first wins, and the other returns early on isFinishing. Routing
 * looks at ApplicationValues.token and ApplicationValues.is_real, which the profile reply may
 * overwrite before either timer fires.
 */
package com.next.waywishfulworker.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.next.waywishfulworker.MainActivity;
import com.next.waywishfulworker.R;
import com.next.waywishfulworker.bean.MyCenterBean;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.http.Http;
import com.next.waywishfulworker.utils.BaseActivity;
import com.next.waywishfulworker.utils.StringUtils;
import com.next.waywishfulworker.utils.toast.ToastUtil;

import io.rong.imlib.RongIMClient;

import retrofit2.Call;

public class SplashActivity extends BaseActivity {


    @BindView(R.id.tv_time)
    TextView tv_time;

    @Override
    protected int getLayoutId() {
        return R.layout.splash;
    }
    /**
     * time is the delay for the handler message and grows by 1000 after each message. The first
     * message, at 1000 ms, shows "2s" and re-posts; the next one navigates unless the delayed
     * runnable has already done so.
     */
    private int time = 1000;
    /**
     * Receives only what userCenter's callback posts, so no countdown text changes and no routing
     * happens from here until the profile request returns a response.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinishing()) {
                return; // the splash has already left for the next screen
            }
            // The first message finds time at 1000 and posts one more message for 1000 ms later;
            // the second finds time at 2000 and routes.
            if (time == 1000){
                tv_time.setText("2s跳过");
                handler.sendEmptyMessageDelayed(0, 1000);
            }else {
                // Clears any queued message with what 0 before routing, so no stray message runs
                // after this branch.
                handler.removeMessages(0);
                tv_time.setText("1s跳过");
                if (StringUtils.isEmpty(ApplicationValues.token)) {
                    Intent to = new Intent(SplashActivity.this, LoginActvity.class);
                    startActivity(to);
                    finish();
                } else {
                    // With a token present, is_real "1" or "3" leads to MainActivity and "2" to
                    // AuthenticationActivity; for any other value nothing starts here and the
                    // delayed runnable does the routing.
                    if (ApplicationValues.is_real.equals("3") || ApplicationValues.is_real.equals("1")) {
                        connect();
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    } else if (ApplicationValues.is_real.equals("2")) {
                        connect();
                        startActivity(new Intent(SplashActivity.this, AuthenticationActivity.class));
                        finish();
                    }
                }
            }
            // Runs after either branch, so time goes 1000 to 2000 to 3000 and only the first
            // message takes the re-post branch.
            time = time + 1000;
        }
    };
    /**
     * Applies the same token and is_real rules as the second handler message, but as a method.
     */
    private void jumpToAct(){
        if (StringUtils.isEmpty(ApplicationValues.token)) {
            startActivity(new Intent(SplashActivity.this, LoginActvity.class));
            finish();
        } else if (ApplicationValues.is_real.equals("3") || ApplicationValues.is_real.equals("1")) {
            connect();
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        } else if (ApplicationValues.is_real.equals("2")) {
            connect();
            startActivity(new Intent(SplashActivity.this, AuthenticationActivity.class));
            finish();
        }
    }
    @Override
    protected void onViewCreated() {
        // Removing the window background leaves only the layout to be drawn.
        getWindow().setBackgroundDrawable(null);
    }
    @Override
    protected void initEventAndData() {
        // Reads the "login" preferences, where VerificationCodeLoginActivity saves token and rtok;
        // a missing key gives "", which counts as logged out.
        SharedPreferences sharedPreferences=getSharedPreferences("login",MODE_PRIVATE);
        String token=sharedPreferences.getString("token","");
        String rtok=sharedPreferences.getString("rtok","");
        String is_real=sharedPreferences.getString("is_real","");
        String mytype_id=sharedPreferences.getString("mytype_id","");
        ApplicationValues.token=token;
        ApplicationValues.rtok = rtok;
        ApplicationValues.is_real = is_real;
        ApplicationValues.mytype_id = mytype_id;
        Log.i("token",token);
        tv_time.setText("3s跳过");
        // Connects with the stored rtok at once; the handler path calls connect again before it
        // opens the next screen.
        connect();
        // 获取用户详情
        userCenter();
        // 延迟加载
       new Handler().postDelayed(new Runnable() {
           @Override
           public void run() {
              if (isFinishing()) {
                  return; // the splash has already left for the next screen
              }
              // Checks is_real before the token, so a stored "0" with an empty token still opens
              // AuthenticationActivity rather than the login screen.
              if (ApplicationValues.is_real.equals("0")){
                  startActivity(new Intent(SplashActivity.this, AuthenticationActivity.class));
              }else if (ApplicationValues.is_real.equals("2")){
                  startActivity(new Intent(SplashActivity.this, AuthenticationActivity.class));
              }else if (StringUtils.isEmpty(ApplicationValues.token)){
                  startActivity(new Intent(SplashActivity.this, LoginActvity.class));
              }else {
                  startActivity(new Intent(SplashActivity.this, MainActivity.class));
              }
              // Called on every branch, so this runnable always leaves the splash once it passes
              // the isFinishing check.
              finish();
           }
       }, 2000);
    }




    private void userCenter(){
        // The token here is the one just loaded from preferences, because userCenter runs after
        // initEventAndData has set it.
        Call<MyCenterBean> call= Http.getHttpService().UserIndex(ApplicationValues.token);
        call.enqueue(new retrofit2.Callback<MyCenterBean>() {
            @Override
            public void onResponse(Call<MyCenterBean> call, retrofit2.Response<MyCenterBean> response) {
                MyCenterBean bean=response.body();
                if (bean!=null&&bean.getData()!=null){
                    // time is still 1000 at this point, so the first message comes one second
                    // after the reply; an empty body takes the same timing but keeps the stored
                    // values.
                    handler.sendEmptyMessageDelayed(0, time);
                    ApplicationValues.userinfo=bean.getData();
                    ApplicationValues.phone = bean.getData().getMobile();
                    ApplicationValues.is_real = bean.getData().getIs_real()+"";
                    // Keeps only the first entry of a comma list, so a type_id of "3,5" gives "3",
                    // and a value without a comma is kept whole.
                    ApplicationValues.mytype_id = ApplicationValues.userinfo.getType_id().split(",")[0];
                }else {
                    handler.sendEmptyMessageDelayed(0, time);
                }
            }

            @Override
            public void onFailure(Call<MyCenterBean> call, Throwable t) {
                // On failure no message is posted, so only the delayed runnable routes away from
                // the splash.
                ToastUtil.show("请求失败");
            }
        });
    }


    /**
     * 连接融云
     */

    public void connect() {
        // Uses whatever rtok ApplicationValues holds at call time; on success the returned id is
        // kept in ApplicationValues.mytargetId, and errors are only logged.
        RongIMClient.connect(ApplicationValues.rtok, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {

                Log.i("rong","onTokenIncorrect : ");
            }

            @Override
            public void onSuccess(String mytargetId) {
                ApplicationValues.mytargetId = mytargetId;
                Log.i("rong","onSuccess : "+mytargetId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

                Log.i("rong","onError : "+errorCode);
            }
        });
    }
}
