/*
 * Holds two settings actions. The sound switch starts from the in-memory flag, and on each change
 * it updates that flag and writes it to the "setting" preferences at once. Logging out erases the
 * "login" preferences, posts EventBusExit, and opens the login screen in place of this one.
 */
package com.next.waywishfulworker.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.waywishfulworker.R;
import com.next.waywishfulworker.evenbus.EventBusExit;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.login.LoginActvity;
import com.next.waywishfulworker.utils.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: the new-order sound switch (ApplicationValues.mIsChecked, kept in the "setting"
 * preferences, which MainActivity reads at start) and log out.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sound_switch)
    Switch sound_switch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onViewCreated() {
        title.setText("设置");
    }

    @Override
    protected void initEventAndData() {
        // The state is set before the listener is attached, so restoring it does not trigger a
        // write.
        sound_switch.setChecked(ApplicationValues.mIsChecked);
        sound_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The static flag is updated too, so code reading ApplicationValues sees the
                // change without re-reading the preferences.
                ApplicationValues.mIsChecked = isChecked;
                // commit writes synchronously, so the value is on disk before the callback
                // returns.
                getSharedPreferences("setting", MODE_PRIVATE).edit().putBoolean("mIsChecked", isChecked).commit();
            }
        });
    }

    @OnClick({R.id.black, R.id.logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.logout://退出登录
                // Clears what SplashActivity restores, so the next start goes to the login screen.
                SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit();
                // clear removes every key in the "login" preferences, not just one entry.
                editor.clear();
                editor.commit();
                EventBus.getDefault().post(new EventBusExit());
                startActivity(new Intent(this, LoginActvity.class));
                finish();
                break;
        }
    }
}
