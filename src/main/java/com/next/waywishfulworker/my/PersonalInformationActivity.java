/*
 * Shows and edits the signed-in worker's profile. A fetch fills the avatar, name, phone, real
 * name, trade, city and the withdrawal-password label. Picking a cropped avatar uploads it at
 * once. Data comes in through http(), which runs from the refresh listener that setSmartRefresh
 * installs and triggers, from onResume, and from any EvenBusFlash event. The fetched set_pass flag
 * is kept in setpass and decides whether the payment-password row opens the set screen or the
 * change screen. An avatar pick goes from the head_img click through onActivityResult into
 * up_http(), whose success posts an EvenBusInfor that this same screen also receives.
 */
package com.next.waywishfulworker.my;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.waywishfulworker.R;
import com.next.waywishfulworker.bean.Bean;
import com.next.waywishfulworker.bean.MyInfoBean;
import com.next.waywishfulworker.evenbus.EvenBusFlash;
import com.next.waywishfulworker.evenbus.EvenBusInfor;
import com.next.waywishfulworker.hall.CityActivity;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.http.Http;
import com.next.waywishfulworker.login.LoginActvity;
import com.next.waywishfulworker.utils.BaseActivity;
import com.next.waywishfulworker.utils.ImageLoader;
import com.next.waywishfulworker.utils.Instance;
import com.next.waywishfulworker.utils.UiHelp;
import com.next.waywishfulworker.utils.dialog.EasyProgressDialog;
import com.next.waywishfulworker.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalInformationActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.head_img)
    RoundedImageView head_img;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.title2)
    TextView title2;

    @BindView(R.id.tv_work_type)
    TextView tv_work_type;
    @BindView(R.id.tv_real_name)
    TextView tv_real_name;
    @BindView(R.id.tv_in_city)
    TextView tv_in_city;
    @BindView(R.id.tv_pay_pwd)
    TextView tv_pay_pwd;
    /**
     * Holds the picker result and is replaced whole in onActivityResult. The confirm button needs
     * at least one item here, and up_http attaches an image part only when it holds exactly one.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Created in initEventAndData, so up_http can only run after that call has happened.
     */
    private EasyProgressDialog easyProgressDialog;

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {


        easyProgressDialog = new EasyProgressDialog(this);
        // The guard keeps a second call from registering twice, because EventBus throws when one
        // subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        title.setText("个人信息");
        // Installs the refresh listener and starts a refresh, which leads to the first http()
        // fetch.
        setSmartRefresh();

    }

    /**
     * Stays empty until a fetch succeeds. While empty, or for any value other than "0" or "1",
     * tapping the payment-password row does nothing.
     */
    private String setpass = "";

    @Override
    protected int getLayoutId() {
        return R.layout.personal_information;
    }

    /**
     * Any EvenBusInfor posted while registered lands here, including the one up_http posts after a
     * successful upload, which carries the name already shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EvenBusInfor infor) {
        username.setText(infor.name);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EvenBusFlash evenBusFlash) {
        // Re-installs the listener and auto-refreshes, so any posted EvenBusFlash reloads the
        // profile.
        setSmartRefresh();
    }

    @OnClick({R.id.bind_phone_number, R.id.black, R.id.username_linear, R.id.title2, R.id.change_pswd, R.id.head_img, R.id.llo_in_city, R.id.llo_worker_type, R.id.set_pay_pswd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_phone_number://更换手机号
                startActivity(new Intent(this, ChangePhoneNumberActivity.class));
                break;
            case R.id.set_pay_pswd://提现密码

                if (setpass.equals("0")) {
                    UiHelp.startActivity(SetPayPwdActivity.class);
                } else if (setpass.equals("1")) {
                    UiHelp.startActivity(ChangePayPwdActivity.class);
                }

                break;
            case R.id.change_pswd://修改密码
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.black://返回
                finish();
                break;
            case R.id.username_linear:
                startActivity(new Intent(this, UsernameActivity.class));
                break;
            case R.id.title2://确认
                // Confirm needs a picked image and non-empty name text before it uploads. Either
                // gap shows a toast and stops.
                if (selectList.size() < 1) {
                    ToastUtil.show("请上传头像");
                    return;
                }
                if (username.getText().toString().equals("")) {
                    ToastUtil.show("请输入用户名");
                    return;
                }
                up_http();
                break;
            case R.id.head_img://上传头像
                // The request code must match the case in onActivityResult. Selection is single
                // with a circular crop, so at most one item comes back.
                PictureSelector.create(PersonalInformationActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .enableCrop(true)// 是否裁剪 true or false
                        .isDragFrame(true)
                        .selectionMode(PictureConfig.SINGLE)// 单选

                        .rotateEnabled(false)
                        .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.llo_worker_type:
                startActivity(new Intent(PersonalInformationActivity.this, WorkTypeChangeActivity.class));
                break;
            case R.id.llo_in_city:
                // This class only ever sets the flag to true, just before the city screen opens.
                changecity = true;
                startActivity(new Intent(PersonalInformationActivity.this, CityActivity.class));
                break;
        }
    }

    public static boolean changecity = false;

    private void http() {
        Http.getHttpService().getMyInfo(ApplicationValues.token).enqueue(new Callback<MyInfoBean>() {
            @Override
            public void onResponse(Call<MyInfoBean> call, Response<MyInfoBean> response) {
                // Both animations are stopped before the body is checked, so the spinner ends
                // whatever the outcome.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                MyInfoBean bean = response.body();
                // Retrofit gives a null body for non-2xx responses or an empty body. The views
                // then keep their old values.
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.getCode() == 200) {
                    ImageLoader.headWith("" + bean.getData().getImg(), head_img);
                    username.setText("" + bean.getData().getName());
                    mobile.setText("" + bean.getData().getMobile());
                    tv_real_name.setText(bean.getData().getReal_name());
                    tv_work_type.setText( bean.getData().getReal_type());
                    tv_in_city.setText(bean.getData().getAddress());
                    // The raw flag is stored so the next tap on the payment-password row can pick
                    // the screen; the label below shows the same choice.
                    setpass = bean.getData().getSet_pass();
                    if (bean.getData().getSet_pass().equals("0")) {
                        tv_pay_pwd.setText("设置提现密码");
                    } else if (bean.getData().getSet_pass().equals("1")) {
                        tv_pay_pwd.setText("修改提现密码");
                    }

                } else if (bean.getCode() == 99) {//登录失效返回登录页面
                    startActivity(new Intent(PersonalInformationActivity.this, LoginActvity.class));
                }

            }

            @Override
            public void onFailure(Call<MyInfoBean> call, Throwable t) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves selectList and the shown avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The compressed copy is shown right away, before the upload finishes.
                    ImageLoader.headWith(selectList.get(0).getCompressPath(), head_img);
                    up_http();

                    break;
            }
        }
    }

    private void up_http() {
        easyProgressDialog.showProgressDlg(R.string.loading);
        // Each entry becomes one multipart part, named by its key.
        Map<String, RequestBody> map = new HashMap<>();
        if (selectList.size() == 1) {//上传头像
            File file = new File(selectList.get(0).getPath());
            // Retrofit puts the key inside the part's quoted name, so the header reads name="img";
            // filename="icon.png" and the server sees a file field.
            map.put("img\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        // The token is always sent, even when no image part was added.
        map.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
        Http.getHttpService().updateMyinfo(map).enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                // The dialog is dismissed first in both callbacks, so it never stays on screen
                // after a reply or a failure.
                easyProgressDialog.dismissProgressDlg();
                Bean bean = response.body();
                if (bean == null) {
                    ToastUtil.show("请求失败");
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                Log.e("修改信息", Instance.gson.toJson(bean));
                if (bean.code == 200) {
                    // Posts the currently shown name, which this class's own EvenBusInfor handler
                    // writes straight back to the same view.
                    EventBus.getDefault().post(new EvenBusInfor(username.getText().toString()));
                } else {
                    ToastUtil.show(bean.msg);
                }
            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.show("请求失败");
            }
        });
    }

    private void setSmartRefresh() {
        // Allows the load-more gesture even when the content is shorter than the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        // Each call replaces the previous listener. Only a pull-to-refresh fetches, because
        // onLoadMore does nothing.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                http();
            }
        });
        // Triggers onRefresh, and that calls http().
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again each time the screen comes back into view, so edits made on the child
        // screens appear here.
        http();
    }
}
