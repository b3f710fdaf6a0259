/*
 * Collects a worker's real-name verification (text fields, a city and work types picked on other
 * screens, and up to six photos) and uploads it as one multipart POST. The city and work-type
 * screens report back through EventBus events handled by the two Event methods. Photos come from
 * PictureSelector through onActivityResult, and the positioned field says which of the six slots a
 * result fills. Submitting runs chekeInfo to validate and gather paths, then compreFile to
 * compress them with Luban off the main thread, then commit or commit6. A reply with code 200
 * stores new tokens in ApplicationValues and the "login" preferences, connects the RongIM client
 * and shows a dialog that leads to MainActivity.
 */
package com.next.waywishfulworker.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.next.waywishfulworker.MainActivity;
import com.next.waywishfulworker.MyApplication;
import com.next.waywishfulworker.R;
import com.next.waywishfulworker.bean.MyCenterBean;
import com.next.waywishfulworker.bean.RegisterBean;
import com.next.waywishfulworker.evenbus.CityEven;
import com.next.waywishfulworker.evenbus.WorkTypeEven;
import com.next.waywishfulworker.hall.CityActivity;
import com.next.waywishfulworker.hall.WorkTypeActivity;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.http.DataManger;
import com.next.waywishfulworker.utils.BaseActivity;
import com.next.waywishfulworker.utils.StringUtils;
import com.next.waywishfulworker.utils.dialog.EasyProgressDialog;
import com.next.waywishfulworker.utils.dialog.MyDialog;
import com.next.waywishfulworker.utils.okgo.JsonCallback;
import com.next.waywishfulworker.utils.toast.ToastUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 认证
 */
public class AuthenticationActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.iv_idfront)
    ImageView iv_idfront;
    @BindView(R.id.iv_idback)
    ImageView iv_idback;
    @BindView(R.id.et_idnum)
    EditText et_idnum;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_in_city)
    TextView tv_in_city;
    @BindView(R.id.et_worktype)
    TextView et_worktype;

    @BindView(R.id.et_goodproject)
    EditText et_goodproject;

    @BindView(R.id.iv_person)
    ImageView iv_person;

    @BindView(R.id.iv_authen1)
    ImageView iv_authen1;
    @BindView(R.id.iv_authen2)
    ImageView iv_authen2;
    @BindView(R.id.iv_authen3)
    ImageView iv_authen3;

    /**
     * Recomputed before each gallery launch as 1 minus selectList.size(), so the gallery never
     * allows more than one image per pick.
     */
    private int maxSelectNum = 1;
    /**
     * Holds picker results only briefly: onActivityResult adds to it, copies the first path into a
     * slot and clears it, which keeps maxSelectNum at 1 for the next pick.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private PopupWindow pop;
    /**
     * Target slot for the next picked image, set by onClick just before showPop: 1 ID front, 2 ID
     * back, 3 personal photo, 4 to 6 the optional images shown in iv_authen1 to iv_authen3.
     */
    private int positioned = 0;
    private String mobile;
    /**
     * Paths to compress, rebuilt by chekeInfo on each submit in a fixed order: the three required
     * slots first, then whichever optional slots are filled.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Compressed output from Luban; commit and commit6 read entries 0 to 2 by index and delete
     * every file in it when the request finishes.
     */
    private List<File> files;
    /**
     * Source paths per slot, numbered like positioned; picking again for the same slot overwrites
     * the earlier path.
     */
    private String imagepath1;
    private String imagepath2;
    private String imagepath3;
    private String imagepath4;
    private String imagepath5;
    private String imagepath6;
    /**
     * Created lazily by compreFile and disposed in onDestroy, so a compression still running when
     * the screen closes does not reach its subscriber.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Reused by commit6 to hold only the optional images, that is files without its first three
     * entries.
     */
    private List<File> real_profess = new ArrayList<>();
    private EasyProgressDialog easyProgressDialog;
    /**
     * Set only by the CityEven handler and sent as real_city; province_id below is set the same
     * way and sent as real_province.
     */
    private String city_id;
    private String province_id;

    /**
     * Built by the WorkTypeEven handler from DataManger.worktypeSelected; workids is sent as
     * real_type and worknames is shown in et_worktype.
     */
    public String worknames = "";
    public String workids = "";

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        // Guarded so a repeated initEventAndData call does not register twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        title.setText("身份认证");
        title2.setText("退出登录");
        // Phone number kept in ApplicationValues.phone. It is sent as the "mobile" parameter on submit.
        mobile = ApplicationValues.phone;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    /**
     * Routes every bound view. The six image buttons set positioned and open the source sheet, the
     * city and work-type fields open selection screens, title2 returns to the login screen, and
     * bt_commit starts validation.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @OnClick({R.id.black, R.id.bt_commit, R.id.title2, R.id.iv_idfront, R.id.iv_idback, R.id.iv_person, R.id.tv_in_city, R.id.et_worktype, R.id.iv_authen1
            , R.id.iv_authen2, R.id.iv_authen3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.bt_commit:
                chekeInfo();
                break;
            case R.id.title2:
                // title2 carries the log-out label set in initEventAndData; finishing here drops
                // this form from the back stack.
                startActivity(new Intent(this, LoginActvity.class));
                finish();
                break;
            case R.id.iv_idfront:
                positioned = 1;
                showPop();
                break;
            case R.id.iv_idback:
                positioned = 2;
                showPop();
                break;
            case R.id.iv_person:
                positioned = 3;
                showPop();
                break;
            case R.id.tv_in_city:
                // Started without a result; the chosen city comes back as a CityEven, and
                // WorkTypeActivity below answers with a WorkTypeEven.
                startActivity(new Intent(this, CityActivity.class));
                break;
            case R.id.iv_authen1:
                positioned = 4;
                showPop();
                break;
            case R.id.iv_authen2:
                positioned = 5;
                showPop();
                break;
            case R.id.iv_authen3:
                positioned = 6;
                showPop();
                break;
            case R.id.et_worktype:
                startActivity(new Intent(this, WorkTypeActivity.class));
                break;
        }
    }


    /**
     * Shows province and city names joined with no separator and keeps both ids for the upload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CityEven even) {
        tv_in_city.setText(even.province_name + even.city_name);
        province_id = even.province_id;
        city_id = even.city_id;
    }

    /**
     * Rebuilds both strings from the shared DataManger selection list, not from the event. With
     * one selection the id and name are used bare; with several each is followed by a comma, so
     * ids 3 and 7 give workids "3,7," and names A and B give "A,B,". An empty list leaves both
     * empty, which blanks et_worktype and makes the work-type check in chekeInfo fail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WorkTypeEven even) {
        worknames = "";
        workids = "";
        for (int i = 0; i < DataManger.worktypeSelected.size(); i++) {
            if (DataManger.worktypeSelected.size() == 1) {
                workids = "" + DataManger.worktypeSelected.get(i).getId();
                worknames = DataManger.worktypeSelected.get(i).getT_name();
            } else {
                workids = workids + DataManger.worktypeSelected.get(i).getId() + ",";
                worknames = worknames + DataManger.worktypeSelected.get(i).getT_name() + ",";
            }

        }
        et_worktype.setText(worknames);
    }

    /**
     * Unregisters from EventBus and disposes the compression stream; the OkGo callbacks are not
     * tied to this disposable.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    //选择图片来源（相册/相机）的底部弹窗
    private void showPop() {
        // Builds a fresh bottom sheet on every call; pop is replaced, and closePopupWindow clears
        // it again.
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = bottomView.findViewById(R.id.tv_album);
        TextView mCamera = bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        // Dims the activity to half opacity while the sheet is open; the dismiss listener restores
        // full opacity whichever way the sheet closes, whether by outside touch, back, or one of
        // its buttons.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

        //设置弹窗动画
        pop.setAnimationStyle(R.style.main_menu_photo_anim);

        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Shared by all three buttons. The cancel button has no case and only reaches
        // closePopupWindow, which runs after every tap. Both the gallery and camera routes deliver
        // to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        // Because onActivityResult clears selectList after filling a slot, this is
                        // normally 1 - 0 = 1, so the gallery opens for a single image.
                        maxSelectNum = 1 - selectList.size();
                        if (maxSelectNum < 1) {
                            ToastUtil.show("最多可选择1张图片");
                        } else {
                            PictureSelector.create(AuthenticationActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                                    .minSelectNum(1)// 最小选择数量 int
                                    .imageSpanCount(3)// 每行显示个数 int
                                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

                        }
                        break;
                    case R.id.tv_camera:
                        PictureSelector.create(AuthenticationActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                }
                closePopupWindow();
            }
        };

        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    /**
     * 关闭PopupWindow
     */
    public void closePopupWindow() {
        // Setting pop to null after dismissing makes a second call do nothing.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Handles only successful PictureSelector results. The first chosen image is drawn into the
     * ImageView for the slot in positioned and its path stored in the matching imagepath field,
     * then selectList is cleared, so the log below normally prints 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    selectList.addAll(images);
                    if (positioned == 1) {
                        Glide.with(this).load(selectList.get(0).getPath()).into(iv_idfront);
                        imagepath1 = selectList.get(0).getPath();
                        selectList.clear();
                    } else if (positioned == 2) {
                        Glide.with(this).load(selectList.get(0).getPath()).into(iv_idback);
                        imagepath2 = selectList.get(0).getPath();
                        selectList.clear();
                    } else if (positioned == 3) {
                        Glide.with(this).load(selectList.get(0).getPath()).into(iv_person);
                        imagepath3 = selectList.get(0).getPath();
                        selectList.clear();
                    } else if (positioned == 4) {
                        Glide.with(this).load(selectList.get(0).getPath()).into(iv_authen1);
                        imagepath4 = selectList.get(0).getPath();
                        selectList.clear();
                    } else if (positioned == 5) {
                        Glide.with(this).load(selectList.get(0).getPath()).into(iv_authen2);
                        imagepath5 = selectList.get(0).getPath();
                        selectList.clear();
                    } else if (positioned == 6) {
                        Glide.with(this).load(selectList.get(0).getPath()).into(iv_authen3);
                        imagepath6 = selectList.get(0).getPath();
                        selectList.clear();
                    }
                    Log.e("图片", "" + selectList.size());
                    break;
            }
        }
    }


    //验证信息
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void chekeInfo() {
        // Checks run in a fixed order and stop at the first gap with a toast, so one message shows
        // per tap. All text fields, the city and work-type labels and the three required photos
        // must be non-empty; optional photos are added only if chosen, giving pathList 3 to 6
        // paths.
        if (StringUtils.isEmpty(et_name.getText().toString())) {
            ToastUtil.show("请填写姓名");
            return;
        }
        if (StringUtils.isEmpty(et_idnum.getText().toString())) {
            ToastUtil.show("请填写身份证号");
            return;
        }
        if (StringUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(tv_in_city.getText().toString())) {
            ToastUtil.show("请输选择城市");
            return;
        }
        if (StringUtils.isEmpty(et_worktype.getText().toString())) {
            ToastUtil.show("请输入工种");
            return;
        }
        if (StringUtils.isEmpty(et_goodproject.getText().toString())) {
            ToastUtil.show("请选擅长项目");
            return;
        }
        if (StringUtils.isEmpty(imagepath1)) {
            ToastUtil.show("请选择身份证正面照片");
            return;
        }
        if (StringUtils.isEmpty(imagepath2)) {
            ToastUtil.show("请选择身份证背面照片");
            return;
        }
        if (StringUtils.isEmpty(imagepath3)) {
            ToastUtil.show("请选择个人照片");
            return;
        }
        // This order fixes the indexes the upload reads: 0 ID front, 1 ID back, 2 personal photo,
        // 3 onward the optional images in slot order, so choosing only slots 4 and 6 puts them at
        // indexes 3 and 4.
        pathList.clear();
        pathList.add(imagepath1);
        pathList.add(imagepath2);
        pathList.add(imagepath3);

        if (!StringUtils.isEmpty(imagepath4)) {
            pathList.add(imagepath4);
        }
        if (!StringUtils.isEmpty(imagepath5)) {
            pathList.add(imagepath5);
        }
        if (!StringUtils.isEmpty(imagepath6)) {
            pathList.add(imagepath6);
        }
        compreFile();
    }

    /**
     * 压缩所选图片，完成后提交认证信息
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void compreFile() {
        // Lazily created here and reused across submits; each submit adds one more subscription.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        // Flowable.just emits the whole path list once. observeOn(Schedulers.io()) placed before
        // map moves Luban's blocking get() onto an io thread, and the second observeOn returns the
        // result to the main thread for the toast and the upload. On failure the toast shows and
        // onErrorResumeNext completes the stream empty, so the subscriber is not called and
        // nothing is uploaded.
        compositeDisposable.add(Flowable.just(pathList)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws IOException {
                        return Luban.with(AuthenticationActivity.this).setTargetDir(getPath()).load(list).get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.show("图片压缩失败");
                    }
                }).onErrorResumeNext(Flowable.<List<File>>empty())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> list) {
                        files = list;
                        // More than three files means at least one optional image was chosen, so
                        // commit6 adds the real_profess[] part; with exactly three, commit sends
                        // the required images only.
                        if (files.size() > 3) {
                            commit6();
                        } else {
                            commit();
                        }
                    }
                }));
    }

    /**
     * Returns the Luban output folder under the app cache dir, creating it when missing; mkdirs
     * returns false when the folder already exists, and both branches return the same path.
     */
    public static String getPath() {
        String path = MyApplication.getInstance().getCacheDir() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * Posts the text fields and the three required images as a multipart form to
     * worker/Login/real_name: files 0, 1 and 2 go out as real_user, real_country and real_person,
     * matching the order chekeInfo built pathList. The progress dialog shown here is dismissed on
     * a null body, after any parsed reply, and on error.
     */
    private void commit() {
        easyProgressDialog.showProgressDlg(getResources().getString(R.string.upload));
        OkGo.<RegisterBean>post(ApplicationValues.URL + "worker/Login/real_name")
                .params("mobile", mobile)
                .params("real_name", et_name.getText().toString())
                .params("real_num", et_idnum.getText().toString())
                .params("real_user", files.get(0))
                .params("real_country", files.get(1))
                .params("real_mobile", et_phone.getText().toString())
                .params("real_province", province_id + "")
                .params("real_city", city_id + "")
                .params("real_type", workids + "")
                .params("real_project", et_goodproject.getText().toString())
                .params("real_person", files.get(2))
                .execute(new JsonCallback<RegisterBean>() {
                    @Override
                    public void onSuccess(Response<RegisterBean> response) {
                        for (File file : files) file.delete(); // the compressed copies are not kept
                        RegisterBean bean = response.body();
                        if (bean == null) {
                            easyProgressDialog.dismissProgressDlg();
                            return;
                        }
                        // Only code 200 counts as accepted: the new token and rtok replace the
                        // in-memory ones, userinfo is created if absent and updated with location
                        // and work type, and token, rtok and is_real are saved to the "login"
                        // preferences.
                        if (bean.getCode() == 200) {
                            ApplicationValues.token = bean.getData().getToken();
                            ApplicationValues.rtok = bean.getData().getRtok();

                            if (ApplicationValues.userinfo == null) {
                                ApplicationValues.userinfo = new MyCenterBean.DataBean();
                            }
                            ApplicationValues.userinfo.setToken(bean.getData().getToken());
                            ApplicationValues.userinfo.setCity_id(bean.getData().getCity_id());
                            ApplicationValues.userinfo.setCity(bean.getData().getCity());
                            ApplicationValues.userinfo.setProvince_id(bean.getData().getProvince_id());
                            ApplicationValues.userinfo.setProvince(bean.getData().getProvince());
                            ApplicationValues.userinfo.setType_id(bean.getData().getType_id());

                            // commit writes synchronously, so the saved token is on disk before
                            // the dialog can move on to MainActivity.
                            SharedPreferences.Editor edit = getSharedPreferences("login", MODE_PRIVATE).edit();
                            edit.putString("token", bean.getData().getToken());
                            edit.putString("rtok", bean.getData().getRtok());
                            edit.putString("is_real", bean.getData().getIs_real() + "");
                            edit.commit();
                            // connect reads ApplicationValues.rtok, so it has to come after the
                            // assignment above.
                            connect();
                            dialogAuth(AuthenticationActivity.this,
                                    "您的实名认证已提交后台审核请 耐心等待");
                        } else {
                            // Any other code shows the server's message; appending "" turns a null
                            // message into the text "null" rather than passing null on.
                            ToastUtil.show(bean.getMsg() + "");
                        }
                        easyProgressDialog.dismissProgressDlg();
                    }

                    @Override
                    public void onError(Response<RegisterBean> response) {
                        for (File file : files) file.delete(); // the compressed copies are not kept
                        easyProgressDialog.dismissProgressDlg();
                    }

                });

    }

    /**
     * Same request as commit plus a real_profess[] file list. Removing index 0 three times drops
     * the ID front, ID back and personal photo, so with five compressed files real_profess keeps
     * the fourth and fifth. compreFile calls this only when files has more than three entries, so
     * one to three optional images remain.
     */
    private void commit6() {
        real_profess.clear();
        real_profess.addAll(files);
        real_profess.remove(0);
        real_profess.remove(0);
        real_profess.remove(0);
        easyProgressDialog.showProgressDlg(getResources().getString(R.string.upload));
        OkGo.<RegisterBean>post(ApplicationValues.URL + "worker/Login/real_name")
                .params("mobile", mobile)
                .params("real_name", et_name.getText().toString())
                .params("real_num", et_idnum.getText().toString())
                .params("real_user", files.get(0))
                .params("real_country", files.get(1))
                .params("real_mobile", et_phone.getText().toString())
                .params("real_province", province_id + "")
                .params("real_city", city_id + "")
                .params("real_type", workids + "")
                .params("real_project", et_goodproject.getText().toString())
                .params("real_person", files.get(2))
                .addFileParams("real_profess[]", real_profess)
                .execute(new JsonCallback<RegisterBean>() {
                    @Override
                    public void onSuccess(Response<RegisterBean> response) {
                        for (File file : files) file.delete(); // the compressed copies are not kept
                        RegisterBean bean = response.body();
                        if (bean == null) {
                            easyProgressDialog.dismissProgressDlg();
                            return;
                        }
                        // Success handling matches commit: tokens, userinfo and preferences are
                        // updated before connect reads rtok, then the confirmation dialog opens.
                        if (bean.getCode() == 200) {
                            ApplicationValues.token = bean.getData().getToken();
                            ApplicationValues.rtok = bean.getData().getRtok();
                            if (ApplicationValues.userinfo == null) {
                                ApplicationValues.userinfo = new MyCenterBean.DataBean();
                            }
                            ApplicationValues.userinfo.setToken(bean.getData().getToken());
                            ApplicationValues.userinfo.setCity_id(bean.getData().getCity_id());
                            ApplicationValues.userinfo.setCity(bean.getData().getCity());
                            ApplicationValues.userinfo.setProvince_id(bean.getData().getProvince_id());
                            ApplicationValues.userinfo.setProvince(bean.getData().getProvince());
                            ApplicationValues.userinfo.setType_id(bean.getData().getType_id());

                            SharedPreferences.Editor edit = getSharedPreferences("login", MODE_PRIVATE).edit();
                            edit.putString("token", bean.getData().getToken());
                            edit.putString("rtok", bean.getData().getRtok());
                            edit.putString("is_real", bean.getData().getIs_real() + "");
                            edit.commit();
                            connect();
                            dialogAuth(AuthenticationActivity.this,
                                    "您的实名认证已提交后台审核请 耐心等待");
                        } else {
                            ToastUtil.show(bean.getMsg() + "");
                        }
                        easyProgressDialog.dismissProgressDlg();
                    }

                    @Override
                    public void onError(Response<RegisterBean> response) {
                        for (File file : files) file.delete(); // the compressed copies are not kept
                        easyProgressDialog.dismissProgressDlg();
                    }

                });
    }

    //连接融云
    public void connect() {
        // Opens the RongIM connection with the rtok the server just issued. Outcomes are only
        // logged, except onSuccess, which stores the returned user id in
        // ApplicationValues.mytargetId. The callback does not gate the confirmation dialog, which
        // is shown right after this call returns.
        RongIMClient.connect(ApplicationValues.rtok, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.i("rong", "onTokenIncorrect : ");
            }

            @Override
            public void onSuccess(String mytargetId) {
                ApplicationValues.mytargetId = mytargetId;
                Log.i("rong", "onSuccess : " + mytargetId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.i("rong", "onError : " + errorCode);
            }
        });
    }

    //审核
    public void dialogAuth(Context mContext, String content) {
        // Builds the message dialog from R.layout.dialog1 with the given text. Its sure button is
        // the only one wired: it closes the dialog, opens MainActivity and finishes this screen,
        // so back does not return to the submitted form.
        View layout = View.inflate(mContext, R.layout.dialog1, null);
        MyDialog builder = new MyDialog(mContext, 0, 0, layout, R.style.DialogTheme);
        TextView text = layout.findViewById(R.id.text);
        text.setText(content);
        TextView sure = layout.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
                startActivity(new Intent(AuthenticationActivity.this, MainActivity.class));
                finish();
            }
        });
        builder.show();
    }
}
