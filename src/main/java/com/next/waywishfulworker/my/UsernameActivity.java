/*
 * Takes a new user name, rejects an empty entry with a shake and a toast, and otherwise sends it
 * with the session token. Whenever a body arrives, its message is toasted. Only code 200
 * broadcasts the name and closes the screen, so on any other code the typed text stays for another
 * try.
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
import com.next.waywishfulworker.evenbus.EvenBusInfor;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.http.Http;
import com.next.waywishfulworker.utils.BaseActivity;
import com.next.waywishfulworker.utils.Instance;
import com.next.waywishfulworker.utils.dialog.EasyProgressDialog;
import com.next.waywishfulworker.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the user name. On success it posts EvenBusInfor with the new name (personal info shows it,
 * the my tab refreshes) and closes.
 */
public class UsernameActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_name)
    EditText et_name;

    private EasyProgressDialog easyProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_username;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        title.setText("修改用户名");
    }

    @OnClick({R.id.black, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black://返回
                finish();
                break;
            case R.id.tv_confirm://保存
                // Only the exact empty string is refused; a name made of spaces passes and is sent
                // as typed.
                if (et_name.getText().toString().equals("")) {
                    // The shake lasts 300 ms and marks the field that needs input.
                    YoYo.with(Techniques.Shake).duration(300).playOn(et_name);
                    ToastUtil.makeToast(this, "请输入用户名");
                    return;
                }
                http(et_name.getText().toString());
                break;
        }
    }

    /**
     * name is final so the callback can put the same text into EvenBusInfor after the server
     * accepts it.
     */
    private void http(final String name) {
        easyProgressDialog.showProgressDlg(R.string.loading);
        Http.getHttpService().updateName(ApplicationValues.token, name).enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                // The dialog is dismissed before the null check, so a missing body does not leave
                // it showing.
                easyProgressDialog.dismissProgressDlg();
                Bean bean = response.body();
                Logger.json(Instance.gson.toJson(bean));
                // A null body, as for a non-success HTTP code, ends here with no toast.
                if (bean == null) {
                    return;
                }
                ToastUtil.show(bean.msg + "");
                if (bean.code == 200) {
                    EventBus.getDefault().post(new EvenBusInfor(name));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }
}
