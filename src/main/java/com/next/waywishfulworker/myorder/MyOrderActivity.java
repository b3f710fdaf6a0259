/*
 * Shows one worker order, chosen by the "id" int extra and "status" string extra, and lets the
 * worker act on it. initEventAndData hides buttons by status, sets up the photo grid, then
 * requestData fetches the detail, and showData fills the text views, two image grids and a list of
 * per-trade lines. showData also saves uid, phone, lat and lon, which the contact, call and map
 * clicks read later, so those actions see empty or null values until the detail has loaded. The
 * main button branches on ApplicationValues.sra. When it is "0" it calls orderStart. Otherwise the
 * photos picked through PictureSelector are compressed with Luban on an io thread and uploaded
 * with OkGo. Either path, on code 200, posts RefreshMyOrderEven and closes the screen.
 */
package com.next.waywishfulworker.myorder;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.next.waywishfulworker.MyApplication;
import com.next.waywishfulworker.R;
import com.next.waywishfulworker.bean.Bean;
import com.next.waywishfulworker.bean.ImageNameBean;
import com.next.waywishfulworker.bean.OrderDetailBean;
import com.next.waywishfulworker.evenbus.RefreshMyOrderEven;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.http.Http;
import com.next.waywishfulworker.login.LoginActvity;
import com.next.waywishfulworker.utils.BaseActivity;
import com.next.waywishfulworker.utils.Instance;
import com.next.waywishfulworker.utils.StringUtils;
import com.next.waywishfulworker.utils.UiHelp;
import com.next.waywishfulworker.utils.dialog.EasyProgressDialog;
import com.next.waywishfulworker.utils.map.LatLng;
import com.next.waywishfulworker.utils.map.MapToast;
import com.next.waywishfulworker.utils.okgo.JsonCallback;
import com.next.waywishfulworker.utils.pictureselector.FullyGridLayoutManager;
import com.next.waywishfulworker.utils.pictureselector.GridImageAdapter;
import com.next.waywishfulworker.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrderActivity extends BaseActivity {

    /**
     * Request code given to PictureSelector for both camera and gallery; onActivityResult only
     * reads results that carry this code.
     */
    private static final int RELEASE_ACTIVE = 188;

    @BindView(R.id.tv_cancle_order)
    TextView tv_cancle_order;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_type_city)
    TextView tv_type_city;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_platfom_price)
    TextView tv_platfom_price;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_order_detail)
    TextView tv_order_detail;
    @BindView(R.id.recycler_details)
    RecyclerView recycler_details;
    @BindView(R.id.recycler_details_user)
    RecyclerView recycler_details_user;
    @BindView(R.id.tv_work_done)
    TextView tv_work_done;
    @BindView(R.id.tv_waiting_workers)
    TextView tv_waiting_workers;
    @BindView(R.id.recycler_workers)
    RecyclerView recycler_workers;
    @BindView(R.id.tv_type_server)
    TextView tv_type_server;
    @BindView(R.id.tv_img)
    TextView tv_img;
    @BindView(R.id.tv_detail_price)
    TextView tv_detail_price;
    @BindView(R.id.recycler_price_details)
    RecyclerView recycler_price_details;
    @BindView(R.id.tv_city_gps)
    TextView tv_city_gps;
    @BindView(R.id.llo_upimage)
    LinearLayout llo_upimage;
    @BindView(R.id.tv_connect_boss)
    TextView tv_connect_boss;
    @BindView(R.id.tv_dingwei)
    ImageView tv_dingwei;
    private GridImageAdapter adapter;
    /**
     * Starts at 12 and is handed to the grid adapter once in initWidget; the album click later
     * reuses it for how many more photos may be picked, e.g. 5 already picked leaves 7.
     */
    private int maxSelectNum = 12;

    /**
     * Every photo picked so far, kept across several picks because onActivityResult appends to it;
     * the grid adapter is given this same list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private ArrayList<String> imglist = new ArrayList<>();
    private List<String> worklist = new ArrayList<>();
    private EasyProgressDialog easyProgressDialog;
    private PopupWindow pop, popphone;
    /**
     * Local file paths of selectList, rebuilt on each pick result; compreFile treats an empty list
     * as no photos chosen.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Compressed copies made by compreFile, read by orderDone for the upload and deleted after the
     * response.
     */
    private List<File> files;
    private CompositeDisposable compositeDisposable;
    private int id=0;
    /**
     * uid and phone come from the order detail; status holds the intent text at first and is
     * replaced in showData by the server status.
     */
    private String uid="",phone,status="0";
    private ImageNameBean imageNameBean;
    private List<String> endimgs;
    /**
     * Kept as strings from the detail and parsed to doubles only when the map chooser is opened.
     */
    private String lon,lat;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myorder;
    }

    @Override
    protected void initEventAndData() {
        // An id of 0 is used if the extra is missing, and that id is sent as is in every request.
        id = getIntent().getIntExtra("id", 0);
        status = getIntent().getStringExtra("status");

        easyProgressDialog = new EasyProgressDialog(this);

        // Status text picks which buttons show: rejected hides cancel and contact, in service
        // hides cancel but shows contact, cancelled also hides the done button and the upload
        // area; any other text keeps the layout defaults.
        if (status.equals("已拒绝")) {
            tv_cancle_order.setVisibility(View.GONE);
            tv_connect_boss.setVisibility(View.GONE);
        } else if (status.equals("服务中")) {
            tv_cancle_order.setVisibility(View.GONE);
            tv_connect_boss.setVisibility(View.VISIBLE);
        } else if (status.equals("已取消")) {
            tv_cancle_order.setVisibility(View.GONE);
            tv_work_done.setVisibility(View.GONE);
            tv_connect_boss.setVisibility(View.GONE);
            llo_upimage.setVisibility(View.GONE);
        }
        // The photo grid is built before the request so the adapter exists whatever the detail
        // returns.
        initWidget();
        requestData();


    }

    @Override
    protected void onViewCreated() {

    }

    /**
     * Marked for API N because the done branch calls compreFile, which carries the same
     * requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @OnClick({R.id.back, R.id.tv_cancle_order, R.id.tv_work_done, R.id.tv_connect_boss, R.id.tv_address, R.id.tv_phone,R.id.tv_dingwei})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_cancle_order:
                // Opens the cancel screen with this order's id and closes this one, so returning
                // does not come back here.
                startActivity(new Intent(this, CancelOrderActivity.class).putExtra("id", id));
                finish();
                break;
            // The locate icon and the address text share one action: the map chooser opens only
            // when both coordinates are present.
            case R.id.tv_dingwei:
            case R.id.tv_address :
                if(!StringUtils.isEmpty(lon)&&!StringUtils.isEmpty(lat)) {
                    MapToast.showChooseMap(this, null, new LatLng(Double.parseDouble(lon),Double.parseDouble(lat)));
                }
                break;
            case R.id.tv_work_done:
                // With sra "0" the button starts the order with no photos; with any other value it
                // needs picked photos and goes through compression first.
                if (ApplicationValues.sra.equals("0"))
                    startOrder(id,ApplicationValues.type_id);
                else
                    compreFile();
                break;
            case R.id.tv_phone:
                showPopPhone(phone);
                break;
            case R.id.tv_connect_boss:

                // Needs uid from the loaded detail; the lookup below uses it as the chat target.
                getImageName();

                break;
        }
    }

    /**
     * Fetches a display name for uid; on code 200 it opens a private RongIM conversation with uid
     * as target and that name as title; a failed call or other code does nothing visible.
     */
    private void getImageName() {
        Http.getHttpService().GetRImageName(uid).enqueue(new Callback<ImageNameBean>() {
            @Override
            public void onResponse(Call<ImageNameBean> call, Response<ImageNameBean> response) {
                if(response.body()!=null&&response.body().getCode()==200){
                    imageNameBean = response.body();
                    if (RongIM.getInstance() != null) {
                        RongIM.getInstance().startConversation(MyOrderActivity.this, Conversation.ConversationType.PRIVATE, uid, imageNameBean.getData().getName());
                    }
                }
            }

            @Override
            public void onFailure(Call<ImageNameBean> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK is handled, so a cancelled camera or gallery leaves the lists unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case RELEASE_ACTIVE:
                        // pathList is rebuilt from the whole of selectList, not just the new pick,
                        // e.g. 3 earlier photos plus 2 new give 5 paths.
                        pathList.clear();
                        // 图片选择
                        selectList.addAll(PictureSelector.obtainMultipleResult(intent));

                        for (int i = 0; i < selectList.size(); i++) {
                            String path = selectList.get(i).getPath();
                            pathList.add(path);
                        }
                        // The same list is set again and the grid redrawn so the new tiles appear.
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                        Log.e("图片", "" + selectList.size());
                        break;
                }
                break;
        }
    }

    /**
     * Called by the grid's add tile; it opens the camera/album sheet.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {//添加图片的时候
            showPop();

        }
    };

    /**
     * Sets a 3-column grid for picked photos whose tiles preview the chosen item by media type.
     */
    private void initWidget() {

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycler_details.setLayoutManager(manager);

        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recycler_details.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards the lookup so a click with no picked media does nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // The int from pictureToVideo picks the preview kind in the cases below; any
                    // other value opens nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(MyOrderActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(MyOrderActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(MyOrderActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    /**
     * Shows a bottom sheet with camera, album and cancel, dimming the window to half alpha while
     * it is open; the dismiss listener restores full alpha however the sheet closes.
     */
    private void showPop() {
        final View view = View.inflate(this, R.layout.layout_bottom_dialog, null);

        TextView btn_Photo = view.findViewById(R.id.tv_camera);
        TextView btn_Picture = view.findViewById(R.id.tv_album);
        TextView btn_cancel = view.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Transparent background with outside touch and focus set lets a tap outside or back close
        // the sheet, which runs the dismiss listener.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_camera:
                        // The camera returns one shot per call, so no count limit is passed here.
                        PictureSelector.create(MyOrderActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(RELEASE_ACTIVE);
                        break;
                    case R.id.tv_album:
                        // Remaining slots are 12 minus photos already held, e.g. 12 held gives 0,
                        // so the toast says at most 12 and the gallery is not opened.
                        maxSelectNum = 12 - selectList.size();
                        if (maxSelectNum < 1)
                            ToastUtil.show("最多可选择12张图片");
                        else
                            PictureSelector.create(MyOrderActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(maxSelectNum)
                                    .minSelectNum(1)
                                    .imageSpanCount(3)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .forResult(RELEASE_ACTIVE);
                        break;
                    default:
                        break;
                }
                // Every button, cancel included, closes the sheet after its action.
                closePopupWindow();
            }
        };

        btn_Photo.setOnClickListener(listener);
        btn_Picture.setOnClickListener(listener);
        btn_cancel.setOnClickListener(listener);
    }

    /**
     * pop is set to null after dismiss, so the next showPop builds a fresh window.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Loads the order detail by token and id, showing a progress dialog that is dismissed on every
     * outcome; a null body returns with nothing shown.
     */
    private void requestData() {
        easyProgressDialog.showProgressDlg(R.string.loading);
        Http.getHttpService().myOrderDetail(ApplicationValues.token,id+"").enqueue(new Callback<OrderDetailBean>() {
            @Override
            public void onResponse(Call<OrderDetailBean> call, Response<OrderDetailBean> response) {
                easyProgressDialog.dismissProgressDlg();
                OrderDetailBean bean=response.body();
                if(bean==null)
                    return;
                Logger.json(Instance.gson.toJson(bean));
                // Here the code is compared as the string "200"; a different code shows the server
                // message.
                if(bean.getCode().equals("200"))
                    showData(bean.getData());
                else
                    ToastUtil.show(""+bean.getMsg());
            }

            @Override
            public void onFailure(Call<OrderDetailBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }

    /**
     * Fills the screen from the detail inside runOnUiThread and stores the fields the click
     * handlers read later.
     */
    private void showData(OrderDetailBean.DataBean data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Saved for the contact, call and map actions, which run only after this point has
                // filled them.
                uid=data.getDetail().getUid();
                phone=data.getDetail().getMobile();
                endimgs=data.getDetail().getEnd_img();
                lat=data.getDetail().getLat();
                lon=data.getDetail().getLon();

                tv_order_number.setText(data.getDetail().getOrder_no());
                // A local address, when present, is shown with the demand-address label; otherwise
                // the plain address is shown with the demand-city label.
                if(!StringUtils.isEmpty(data.getDetail().getLocal_addr())){
                    tv_city_gps.setText("需求地址 :");
                    tv_type_city.setText(data.getDetail().getLocal_addr());
                }else{
                    tv_city_gps.setText("需求城市 :");
                    tv_type_city.setText(data.getDetail().getAddress());
                }
                tv_address.setText(data.getDetail().getDetail());
                // Same check as in onClick, so the locate icon shows only when the map action can
                // open.
                if(StringUtils.isEmpty(lon)||StringUtils.isEmpty(lat))
                    tv_dingwei.setVisibility(View.GONE);
                else
                    tv_dingwei.setVisibility(View.VISIBLE);

                tv_phone.setText(data.getDetail().getMobile());
                tv_name.setText(data.getDetail().getName());
                tv_time.setText(data.getDetail().getWork_time());
                tv_order_detail.setText(data.getDetail().getWork_content());
                tv_platfom_price.setText(data.getDetail().getPrice());
                // A cancelled order keeps the buttons hidden in initEventAndData; otherwise sra
                // "0" hides the upload area and labels the button start service, while any other
                // value shows it and labels it service done.
                if(!status.equals("已取消")) {
                    if (ApplicationValues.sra.equals("0")) {
                        llo_upimage.setVisibility(View.GONE);
                        tv_work_done.setText("开始服务");
                    }else{
                        llo_upimage.setVisibility(View.VISIBLE);
                        tv_work_done.setText("服务完成");
                    }
                }


                // The end images get a 3-column grid; a tap copies them into the shared
                // ApplicationValues.data list and opens ViewPagerActivity at the tapped position.
                if(data.getDetail().getEnd_img().size()>0){
                    tv_detail_price.setVisibility(View.VISIBLE);
                    recycler_price_details.setVisibility(View.VISIBLE);
                    CommonAdapter imageadapter = new CommonAdapter<String>(MyOrderActivity.this, R.layout.item_image, data.getDetail().getEnd_img()) {
                        @Override
                        protected void convert(ViewHolder holder, String url, int position) {

                            ImageView imageView=holder.itemView.findViewById(R.id.iv_img);
                            Glide.with(MyApplication.getInstance()).load(url).apply(new RequestOptions().placeholder(R.mipmap.zhanwei)).into(imageView);
                            holder.itemView.findViewById(R.id.iv_img).setOnClickListener(v -> {
                                ApplicationValues.data.clear();
                                ApplicationValues.data.addAll(data.getDetail().getEnd_img());
                                UiHelp.startActivity(ViewPagerActivity.class, position);
                            });
                        }
                    };
                    recycler_price_details.setLayoutManager(new GridLayoutManager(MyOrderActivity.this,3));
                    recycler_price_details.setAdapter(imageadapter);
                }else{
                    tv_detail_price.setVisibility(View.GONE);
                    recycler_price_details.setVisibility(View.GONE);
                }



                // Same pattern for the work images, with the layout manager set after the adapter.
                if(data.getDetail().getWork_img().size()>0) {
                    tv_img.setVisibility(View.VISIBLE);
                    recycler_details_user.setVisibility(View.VISIBLE);

                    CommonAdapter imageAdapter = new CommonAdapter<String>(MyOrderActivity.this, R.layout.item_image, data.getDetail().getWork_img()) {
                        @Override
                        protected void convert(ViewHolder holder, String url, int position) {

                            ImageView imageView = holder.getView(R.id.iv_img);
                            Glide.with(MyOrderActivity.this).load(url).into(imageView);
                            imageView.setOnClickListener(v -> {
                                // ViewPagerActivity reads the shared ApplicationValues.data list,
                                // so the work images are copied into it and position indexes there.
                                ApplicationValues.data.clear();
                                ApplicationValues.data.addAll(data.getDetail().getWork_img());
                                UiHelp.startActivity(ViewPagerActivity.class, position);
                            });

                        }
                    };
                    recycler_details_user.setAdapter(imageAdapter);
                    recycler_details_user.setLayoutManager(new GridLayoutManager(MyOrderActivity.this, 3));
                }else{
                    tv_img.setVisibility(View.GONE);
                    recycler_details_user.setVisibility(View.GONE);
                }
                // Reads parallel lists name, status, num and sum by the same index, bounded by the
                // size of name; e.g. name X, status "0", num 2, sum 3 gives "X: 等待接单 还差2人 所需要3人"
                // (waiting, 2 short, 3 needed), status "2" reads taken, "1" reads taken by you,
                // and any other status adds no line.
                for (int i = 0; i < data.getOrders().getName().size(); i++) {
                    if (data.getOrders().getStatus().get(i).equals("0"))
                        worklist.add(data.getOrders().getName().get(i) + ": 等待接单 " + "还差" + data.getOrders().getNum().get(i) + "人 所需要" + data.getOrders().getSum().get(i) + "人");
                    else if (data.getOrders().getStatus().get(i).equals("2"))
                        worklist.add(data.getOrders().getName().get(i) + ": 已接单 " + "还差" + data.getOrders().getNum().get(i) + "人 所需要" + data.getOrders().getSum().get(i) + "人");
                    else if (data.getOrders().getStatus().get(i).equals("1"))
                        worklist.add(data.getOrders().getName().get(i) + ": 您已接单 " + "还差" + data.getOrders().getNum().get(i) + "人 所需要" + data.getOrders().getSum().get(i) + "人");
                }

                // Each line from worklist fills one row's text view in a vertical list.
                CommonAdapter adapter = new CommonAdapter<String>(MyOrderActivity.this, R.layout.item_worker, worklist) {
                    @Override
                    protected void convert(ViewHolder holder, String line, int position) {

                        TextView textView = holder.getView(R.id.tv_wokers);
                        textView.setText(line);
                    }
                };
                recycler_workers.setAdapter(adapter);
                recycler_workers.setLayoutManager(new LinearLayoutManager(MyOrderActivity.this));

                // From here status is the server value as a string, no longer the intent text.
                status=data.getStatus()+"";
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void compreFile() {
        // Stops with a prompt to upload photos when none are picked, before any dialog or thread
        // work.
        if(pathList.size()==0){
            ToastUtil.show("请上传图片！");
            return;
        }
        easyProgressDialog.showProgressDlg(R.string.upload);
        // A new CompositeDisposable holds the compression stream for this call.
        compositeDisposable=new CompositeDisposable();
        // Compression runs on the io scheduler and the result is delivered on the main thread. On
        // any error the dialog is dismissed, the user is told, and the stream ends empty, so
        // orderDone is not called and nothing is uploaded.
        compositeDisposable.add(
                Flowable.just(pathList)
                        .observeOn(Schedulers.io())
                        .map(new io.reactivex.functions.Function<List<String>, List<File>>() {
                            @Override
                            public List<File> apply(@io.reactivex.annotations.NonNull List<String> strings) throws IOException {
                                // Luban writes compressed copies of each path into getPath() and
                                // returns them; get() blocks, which is why this map runs on the io
                                // scheduler.
                                return Luban.with(MyOrderActivity.this)
                                        .setTargetDir(MyOrderActivity.getPath())
                                        .load(strings)
                                        .get();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                easyProgressDialog.dismissProgressDlg();
                                ToastUtil.show("图片压缩失败");
                            }
                        })
                        .onErrorResumeNext(Flowable.<List<File>>empty())//出现异常时没有后续管道
                        .subscribe(new Consumer<List<File>>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull List<File> files) {
                                // Stored in the field because orderDone reads it for the upload
                                // and the deletes.
                                MyOrderActivity.this.files=files;
                                orderDone();
                            }
                        }));
    }

    /**
     * Builds the Luban output folder under the app cache dir; mkdirs creates any missing levels,
     * and both branches return the same path.
     */
    public static String getPath() {
        String path = MyApplication.getInstance().getCacheDir() + "/Luban/image/";
        if (new File(path).mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * Starts the order with token, id and type; code 200 posts the refresh event and closes, 99
     * opens login and closes, any other code shows the message; a null body returns once the
     * dialog is dismissed.
     */
    private void startOrder(int id,String type) {
        easyProgressDialog.showProgressDlg(R.string.loading);
        Http.getHttpService().orderStart(ApplicationValues.token,""+id,type).enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean bean=response.body();
                if(bean==null)
                    return;
                Logger.json(Instance.gson.toJson(bean));
                if(bean.code == 200) {
                    EventBus.getDefault().post(new RefreshMyOrderEven());
                    finish();
                }else if(bean.code==99){
                    startActivity(new Intent(MyOrderActivity.this,LoginActvity.class));
                    finish();
                }else
                    ToastUtil.show(""+bean.msg);
            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }

    /**
     * Posts a multipart confirm request with token, order id, type and each compressed file under
     * the key "img[]".
     */
    private void orderDone() {
        OkGo.<Bean>post(ApplicationValues.URL+"worker/Grab/confirm")
                .params("token", ApplicationValues.token)
                .params("order_id",id)
                .params("type",ApplicationValues.type_id)
                .addFileParams("img[]", files)
                .execute(new JsonCallback<Bean>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<Bean> response) {
                        for (File file : files) file.delete(); // the compressed copies are not kept
                        Bean bean=response.body();
                        // On 200 the message shows, the refresh event lets other screens reload,
                        // and this screen closes; otherwise only the message shows.
                        if(bean.code==200){
                            ToastUtil.show(""+bean.msg);
                            EventBus.getDefault().post(new RefreshMyOrderEven());
                            finish();
                        }else
                            ToastUtil.show(""+bean.msg);
                        // The upload dialog from compreFile is closed here, after the result is
                        // handled.
                        easyProgressDialog.dismissProgressDlg();
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<Bean> response) {
                        for (File file : files) file.delete(); // the compressed copies are not kept
                        easyProgressDialog.dismissProgressDlg();
                    }
                });
    }


    /**
     * Same dimmed bottom-sheet pattern as showPop, with the number in the call row; tapping it
     * dials and any button closes the sheet.
     */
    private void showPopPhone(String workerphone) {
        final View view = View.inflate(this, R.layout.layout_phone_dialog, null);

        TextView tv_phone = view.findViewById(R.id.tv_phone);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_phone.setText("  呼叫 "+workerphone);
        popphone = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popphone.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popphone.setOutsideTouchable(true);
        popphone.setFocusable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        popphone.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        popphone.setAnimationStyle(R.style.main_menu_photo_anim);
        popphone.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_phone:
                        takePhone(workerphone);
                        break;
                    default:
                        break;
                }
                closePhonePopupWindow();
            }
        };

        tv_phone.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);
    }

    /**
     * Clears popphone after dismiss, so each showPopPhone makes a new window.
     */
    public void closePhonePopupWindow() {
        if (popphone != null && popphone.isShowing()) {
            popphone.dismiss();
            popphone = null;
        }
    }

    /**
     * 拨打电话
     *
     */
    private void takePhone(String phone){

        // ACTION_CALL dials at once and needs CALL_PHONE; without that grant a toast asks the user
        // to enable it and no call starts.
        Intent intent =new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+phone));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.makeToast(MyOrderActivity.this,"请开启权限!");
            return;
        }
        startActivity(intent);

    }
}
