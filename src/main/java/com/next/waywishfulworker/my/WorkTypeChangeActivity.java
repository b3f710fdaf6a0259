/*
 * Loads the worker's profile to show the current work types, then lets the worker replace them.
 * Changing goes through WorkTypeActivity: a static flag is raised before starting it, and this
 * screen listens on EventBus for the reply. The chosen types are read from the shared DataManger
 * list rather than from the event. A non-empty pick is sent to the server as comma-joined ids, and
 * on success the joined names are shown and EvenBusFlash is posted. The subscription and the flag
 * both end in onDestroy.
 */
package com.next.waywishfulworker.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.waywishfulworker.R;
import com.next.waywishfulworker.bean.Bean;
import com.next.waywishfulworker.bean.MyInfoBean;
import com.next.waywishfulworker.evenbus.ChangeWorkTypeEven;
import com.next.waywishfulworker.evenbus.EvenBusFlash;
import com.next.waywishfulworker.hall.WorkTypeActivity;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.http.DataManger;
import com.next.waywishfulworker.http.Http;
import com.next.waywishfulworker.login.LoginActvity;
import com.next.waywishfulworker.utils.BaseActivity;
import com.next.waywishfulworker.utils.Instance;
import com.next.waywishfulworker.utils.dialog.EasyProgressDialog;
import com.next.waywishfulworker.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the worker's work types and changes them. The change button sets WorkTypeChange, so
 * WorkTypeActivity answers with ChangeWorkTypeEven; the picks in DataManger.worktypeSelected are
 * then saved to the profile and personal info reloads.
 */
public class WorkTypeChangeActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_work_type)
    TextView tv_work_type;

    private EasyProgressDialog easyProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worktype_change;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        // EventBus register throws if this object is already registered, so the check keeps a
        // repeated initialisation from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        title.setText("工种");
        // No progress dialog is shown here; the label stays unchanged until the profile arrives.
        http();
    }

    @OnClick({R.id.black, R.id.tv_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black://返回
                finish();
                break;
            case R.id.tv_change://修改工种
                // The flag is raised before the start so WorkTypeActivity sees it when it opens.
                ApplicationValues.WorkTypeChange = true;
                startActivity(new Intent(this, WorkTypeActivity.class));
                break;
        }
    }

    /**
     * The picks of WorkTypeActivity, joined as "3,7" for the ids and "A,B" for the names.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ChangeWorkTypeEven even) {
        // The event itself carries nothing used here; the selection comes from
        // DataManger.worktypeSelected.
        String ids = "";
        String names = "";
        for (int i = 0; i < DataManger.worktypeSelected.size(); i++) {
            // A comma goes before every item but the first, so a single pick with id 5 gives "5"
            // with no trailing comma.
            if (i > 0) {
                ids = ids + ",";
                names = names + ",";
            }
            ids = ids + DataManger.worktypeSelected.get(i).getId();
            names = names + DataManger.worktypeSelected.get(i).getT_name();
        }
        // An empty selection leaves ids empty, so nothing is sent and a toast asks for a choice.
        if (ids.equals("")) {
            ToastUtil.show("请选择工种");
            return;
        }
        changeWorkType(ids, names);
    }

    /**
     * Loads the profile for the current work types, as personal info shows them.
     */
    private void http() {
        Http.getHttpService().getMyInfo(ApplicationValues.token).enqueue(new Callback<MyInfoBean>() {
            @Override
            public void onResponse(Call<MyInfoBean> call, Response<MyInfoBean> response) {
                MyInfoBean bean = response.body();
                Logger.json(Instance.gson.toJson(bean));
                if (bean == null) {
                    return;
                }
                if (bean.getCode() == 200) {
                    tv_work_type.setText(bean.getData().getReal_type());
                } else if (bean.getCode() == 99) {//登录失效返回登录页面
                    // Code 99 opens the login screen but leaves this one open beneath it.
                    startActivity(new Intent(WorkTypeChangeActivity.this, LoginActvity.class));
                }
            }

            // Failures are ignored, so the label keeps its previous text.
            @Override
            public void onFailure(Call<MyInfoBean> call, Throwable t) {

            }
        });
    }

    private void changeWorkType(String ids, final String names) {
        easyProgressDialog.showProgressDlg(R.string.loading);
        Http.getHttpService().changeWorkType(ApplicationValues.token, ids).enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean bean = response.body();
                Logger.json(Instance.gson.toJson(bean));
                if (bean == null) {
                    return;
                }
                ToastUtil.show(bean.msg + "");
                if (bean.code == 200) {
                    // names is the locally joined text, shown without reloading the profile, so
                    // the label matches the selection that was sent.
                    tv_work_type.setText(names);
                    // Posted so that subscribers can reload; the only payload is an empty string.
                    EventBus.getDefault().post(new EvenBusFlash(""));
                }
            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back to the hall's own picker answer (WorkTypeEven) once this screen is gone.
        ApplicationValues.WorkTypeChange = false;
        // Must pair with the register above; otherwise EventBus keeps a reference to the destroyed
        // screen and could still deliver events to it.
        EventBus.getDefault().unregister(this);
    }
}
