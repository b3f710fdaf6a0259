/*
 * Shows one order's details, loaded by the id passed in the launch intent, and lets the worker
 * call the customer, chat with them or accept the order. initEventAndData reads the id, builds the
 * progress and confirm dialogs, then calls requestData. Its response goes to showData, which fills
 * the bound views, builds two image grids and the worker list, and stores uid and phone for the
 * later click handlers. Clicks arrive through onClick: the phone row opens a bottom popup that can
 * dial, the chat button looks up the customer's name by uid, and the accept button confirms before
 * getOrder posts the acceptance and closes the screen on code 200.
 */
package com.next.waywishfulworker.hall;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.next.waywishfulworker.MyApplication;
import com.next.waywishfulworker.R;
import com.next.waywishfulworker.bean.Bean;
import com.next.waywishfulworker.bean.ImageNameBean;
import com.next.waywishfulworker.bean.OrderDetailBean;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.http.Http;
import com.next.waywishfulworker.myorder.ViewPagerActivity;
import com.next.waywishfulworker.utils.BaseActivity;
import com.next.waywishfulworker.utils.Instance;
import com.next.waywishfulworker.utils.StringUtils;
import com.next.waywishfulworker.utils.UiHelp;
import com.next.waywishfulworker.utils.dialog.EasyProgressDialog;
import com.next.waywishfulworker.utils.dialog.MyDialog;
import com.next.waywishfulworker.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 详情
 */
public class OrderDetailActivity extends BaseActivity {
    /**
     * Finished-work image URLs from the last loaded detail; set in showData.
     */
    private List<String> endimgs;
    /**
     * Text rows for the worker-slot list, one per order entry whose status is 0, 1 or 2; showData
     * appends to it and binds it to recycler_workers.
     */
    private List<String> worklist = new ArrayList<>();
    /**
     * Current phone popup; closePopupWindow dismisses it and sets it back to null.
     */
    private PopupWindow pop;
    private EasyProgressDialog easyProgressDialog;
    /**
     * Customer mobile from the loaded detail, passed to showPop when the phone row is tapped.
     */
    private String phone;
    /**
     * Order id sent to orderDetail and goOrder; replaced by the intent's "id" extra in
     * initEventAndData.
     */
    private String id = "0";
    /**
     * Customer user id used by getImageName as the chat target; stays "0" until showData sets it.
     */
    private String uid = "0";
    private String type_id = "";
    private ImageNameBean imageNameBean;
    /**
     * Both dialogs and their inflated content views are built once in initEventAndData and reused
     * on every show.
     */
    private MyDialog builder_cancel;
    private MyDialog builder_confirm;
    private View view_cancel;
    private View view_confirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initEventAndData() {
        id = getIntent().getStringExtra("id");
        easyProgressDialog = new EasyProgressDialog(this);

        // The dialog views are inflated before the dialogs because MyDialog receives them;
        // dialog_confirm_order later finds its buttons inside view_confirm.
        view_cancel = View.inflate(this, R.layout.dialog_cancel_order, null);
        view_confirm = View.inflate(this, R.layout.dialog_confirm_order, null);
        builder_cancel = new MyDialog(this, 0, 0, view_cancel, R.style.DialogTheme);
        builder_confirm = new MyDialog(this, 0, 0, view_confirm, R.style.DialogTheme);

        // Fetches the detail last, after the progress dialog that requestData shows has been
        // created.
        requestData();
    }

    @Override
    protected void onViewCreated() {
    }

    /**
     * Receives clicks from the four views wired in the binding class; each id maps to one action
     * below.
     */
    @OnClick({R.id.tv_phone, R.id.back, R.id.tv_connect_boss, R.id.tv_getorder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_phone:
                showPop(phone);
                break;
            case R.id.tv_connect_boss:
                getImageName();
                break;
            case R.id.tv_getorder:
                dialog_confirm_order(this);
                break;
        }
    }

    /**
     * 获取头像昵称
     */
    private void getImageName() {
        // Only a body with code 200 opens the chat. Other codes do nothing; a network failure
        // shows a message.
        Http.getHttpService().GetRImageName(uid).enqueue(new Callback<ImageNameBean>() {
            @Override
            public void onResponse(Call<ImageNameBean> call, Response<ImageNameBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    imageNameBean = response.body();
                    if (RongIM.getInstance() != null) {
                        // Opens a private conversation keyed by uid, titled with the returned
                        // name; if RongIM has no instance nothing happens.
                        RongIM.getInstance().startConversation(OrderDetailActivity.this, Conversation.ConversationType.PRIVATE, uid, imageNameBean.getData().getName());
                    }
                }
            }

            @Override
            public void onFailure(Call<ImageNameBean> call, Throwable t) {
                ToastUtil.show("请求失败");
            }
        });
    }

    /**
     * 接单
     */
    public void dialog_confirm_order(Context context) {
        // Listeners are set again on each call, replacing the previous ones, so repeated opens do
        // not stack handlers.
        view_confirm.findViewById(R.id.diss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder_confirm.dismiss();
            }
        });
        view_confirm.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, so it is gone when getOrder
                // shows its progress dialog.
                builder_confirm.dismiss();
                getOrder();
            }
        });
        builder_confirm.show();
    }


    /**
     * These views are assigned and later cleared by OrderDetailActivity_ViewBinding.
     */
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_type_server)
    TextView tv_type_server;
    @BindView(R.id.tv_type_city)
    TextView tv_type_city;
    @BindView(R.id.tv_city_gps)
    TextView tv_city_gps;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_img)
    TextView tv_img;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_order_detail)
    TextView tv_order_detail;
    @BindView(R.id.tv_detail_price)
    TextView tv_detail_price;
    @BindView(R.id.recycler_price_details)
    RecyclerView recycler_price_details;
    @BindView(R.id.tv_platfom_price)
    TextView tv_platfom_price;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_workers)
    RecyclerView recycler_workers;
    @BindView(R.id.llo_bottom)
    LinearLayout llo_bottom;

    private void requestData() {
        // The progress dialog is dismissed in both callbacks, so a failed call does not leave it
        // showing.
        easyProgressDialog.showProgressDlg("加载中");
        // Sends the token, the order id and the worker's current type id, each turned into text by
        // string concatenation.
        Http.getHttpService().orderDetail(ApplicationValues.token, "" + id, "" + ApplicationValues.mytype_id).enqueue(new Callback<OrderDetailBean>() {
            @Override
            public void onResponse(Call<OrderDetailBean> call, Response<OrderDetailBean> response) {
                easyProgressDialog.dismissProgressDlg();
                OrderDetailBean bean = response.body();
                // A missing body, as Retrofit gives for an HTTP error status, ends here with no
                // message.
                if (bean == null) return;
                Logger.json(Instance.gson.toJson(bean));
                // The code is compared as a string here, unlike getOrder's Bean, which holds it as
                // an int.
                if (bean.getCode().equals("200")) {
                    showData(bean.getData());
                } else {
                    ToastUtil.show("" + bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<OrderDetailBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }


    private void showData(OrderDetailBean.DataBean data) {
        // The view updates go through runOnUiThread so they run on the main thread whichever
        // thread delivered the response.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uid = data.getDetail().getUid();
                phone = data.getDetail().getMobile();
                endimgs = data.getDetail().getEnd_img();
                tv_order_number.setText(data.getDetail().getOrder_no());
                // A non-empty local_addr is shown under the 需求地址 label; otherwise address is shown
                // under 需求城市.
                if (!StringUtils.isEmpty(data.getDetail().getLocal_addr())) {
                    tv_city_gps.setText("需求地址 :");
                    tv_type_city.setText(data.getDetail().getLocal_addr());
                } else {
                    tv_city_gps.setText("需求城市 :");
                    tv_type_city.setText(data.getDetail().getAddress());
                }
                tv_address.setText(data.getDetail().getDetail());
                tv_phone.setText(StringUtils.getStarMobile(data.getDetail().getMobile()));
                tv_name.setText(data.getDetail().getName());
                tv_time.setText(data.getDetail().getWork_time());
                tv_order_detail.setText(data.getDetail().getWork_content());
                tv_platfom_price.setText(data.getDetail().getPrice());

                // The finished-image section is shown only when end_img has entries; with none,
                // its title and grid are hidden.
                if (data.getDetail().getEnd_img().size() > 0) {
                    tv_detail_price.setVisibility(View.VISIBLE);
                    recycler_price_details.setVisibility(View.VISIBLE);
                    CommonAdapter<String> adapter = new CommonAdapter<String>(OrderDetailActivity.this, R.layout.item_image, data.getDetail().getEnd_img()) {
                        @Override
                        protected void convert(ViewHolder holder, String s, final int position) {
                            // Each cell loads its URL through Glide with the zhanwei placeholder,
                            // bound to the application instance rather than this activity.
                            Glide.with(MyApplication.getInstance()).load(s).apply(new RequestOptions().placeholder(R.mipmap.zhanwei)).into((ImageView) holder.itemView.findViewById(R.id.iv_img));
                            holder.itemView.findViewById(R.id.iv_img).setOnClickListener(v -> {
                                // The shared ApplicationValues.data list is replaced by this
                                // grid's full list before ViewPagerActivity opens with the tapped
                                // position, so the viewer gets the list that was tapped; for
                                // example, position 2 refers to the third image.
                                ApplicationValues.data.clear();
                                ApplicationValues.data.addAll(data.getDetail().getEnd_img());
                                UiHelp.startActivity(ViewPagerActivity.class, position);
                            });
                        }
                    };
                    // Three columns per row.
                    recycler_price_details.setLayoutManager(new GridLayoutManager(OrderDetailActivity.this, 3));
                    recycler_price_details.setAdapter(adapter);
                } else {
                    tv_detail_price.setVisibility(View.GONE);
                    recycler_price_details.setVisibility(View.GONE);
                }


                // Work images follow the same pattern: hidden when work_img is empty, otherwise a
                // three-column grid whose taps load work_img into ApplicationValues.data, without
                // a placeholder.
                if (data.getDetail().getWork_img().size() == 0) {
                    tv_img.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    tv_img.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    CommonAdapter<String> adapter = new CommonAdapter<String>(OrderDetailActivity.this, R.layout.item_image, data.getDetail().getWork_img()) {
                        @Override
                        protected void convert(ViewHolder holder, String s, final int position) {
                            ImageView iv_img = holder.getView(R.id.iv_img);
                            Glide.with(OrderDetailActivity.this).load(s).into(iv_img);
                            holder.itemView.findViewById(R.id.iv_img).setOnClickListener(v -> {
                                ApplicationValues.data.clear();
                                ApplicationValues.data.addAll(data.getDetail().getWork_img());
                                UiHelp.startActivity(ViewPagerActivity.class, position);
                            });
                        }
                    };
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new GridLayoutManager(OrderDetailActivity.this, 3));
                }

                // name, status, num and sum are parallel lists read at the same index, and the
                // loop is bounded by name's size. Example: name "A", status "0", num "2" and sum
                // "5" give "A: 等待接单 还差2人 所需要5人". A status other than 0, 1 or 2 adds no row.
                for (int i = 0; i < data.getOrders().getName().size(); i++) {
                    if (data.getOrders().getStatus().get(i).equals("0")) {
                        worklist.add(data.getOrders().getName().get(i) + ": 等待接单 还差" + data.getOrders().getNum().get(i) + "人 所需要" + data.getOrders().getSum().get(i) + "人");
                    } else if (data.getOrders().getStatus().get(i).equals("2")) {
                        worklist.add(data.getOrders().getName().get(i) + ": 已接单 还差" + data.getOrders().getNum().get(i) + "人 所需要" + data.getOrders().getSum().get(i) + "人");
                    } else if (data.getOrders().getStatus().get(i).equals("1")) {
                        worklist.add(data.getOrders().getName().get(i) + ": 您已接单 还差" + data.getOrders().getNum().get(i) + "人 所需要" + data.getOrders().getSum().get(i) + "人");
                    }
                }

                // One text row per worklist entry, in a vertical list.
                CommonAdapter<String> adapter_worker = new CommonAdapter<String>(OrderDetailActivity.this, R.layout.item_worker, worklist) {
                    @Override
                    protected void convert(ViewHolder holder, String s, int position) {
                        TextView tv_wokers = holder.getView(R.id.tv_wokers);
                        tv_wokers.setText(s);
                    }
                };
                recycler_workers.setAdapter(adapter_worker);
                recycler_workers.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this));
                // The bottom bar is shown only when the worker's current type id is in mytype_ids
                // and is_real is not "3". For example, a matching type with is_real "3" hides it.
                if (ApplicationValues.mytype_ids.contains(ApplicationValues.mytype_id)) {
                    if (!ApplicationValues.is_real.equals("3")) {
                        llo_bottom.setVisibility(View.VISIBLE);
                    } else {
                        llo_bottom.setVisibility(View.GONE);
                    }
                } else {
                    llo_bottom.setVisibility(View.GONE);
                }

            }
        });

    }



    private void getOrder() {
        // Shows the progress dialog for the acceptance call; both callbacks dismiss it.
        easyProgressDialog.showProgressDlg(R.string.loading);
        Http.getHttpService().goOrder(ApplicationValues.token, "" + id, ApplicationValues.mytype_id).enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean bean = response.body();
                if (bean == null) return;
                Logger.json(Instance.gson.toJson(bean));
                // Code 200 shows the server message and closes this screen; any other code shows
                // the message and stays. A null body or a network failure only removes the
                // progress dialog.
                if (bean.code == 200) {
                    ToastUtil.show("" + bean.msg);
                    finish();
                } else {
                    ToastUtil.show("" + bean.msg);
                }
            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }

    private void showPop(String workerphone) {
        // A fresh popup is built on every call, and the previous pop reference is overwritten.
        View view = View.inflate(this, R.layout.layout_phone_dialog, null);
        TextView tv_phone = view.findViewById(R.id.tv_phone);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_phone.setText("  呼叫 " +workerphone);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 点击外部消失
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        // 设置可以点击
        pop.setFocusable(true);
        // Dims the activity window to half alpha while the popup is open. The dismiss listener
        // restores alpha to 1, so the dimming is undone however the popup closes: by an outside
        // touch, by back or by a button.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 设置背景颜色变暗
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        //  设置popWindow弹出窗体动画效果
        View root = getWindow().getDecorView();
        //  获取整个activity的View
        pop.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        //  设置popWindow的显示位置
        View.OnClickListener onClickListener = v -> {
            // Both buttons share one listener: only tv_phone dials, and either one then closes the
            // popup.
            switch (v.getId()) {
                case R.id.tv_phone:
                    takePhone(workerphone);
                    break;
                case R.id.tv_cancel:
                    break;
            }
            closePopupWindow();
        };
        tv_phone.setOnClickListener(onClickListener);
        tv_cancel.setOnClickListener(onClickListener);
    }

    public void closePopupWindow() {
        // The guard makes a second call, or a call after the popup has already closed, do nothing.
        // Dismissing also fires the listener that restores window alpha.
        if (null != pop && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }


    /**
     * Dials directly with ACTION_CALL when CALL_PHONE is granted; without it only a toast is
     * shown, and no permission request is made.
     */
    private void takePhone(String mobile) {
        //tel:后面是需要拨打的号码
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
        //检查是否获得了权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //没有获得拨打电话的权限
            ToastUtil.makeToast(this, "请开启权限!");
        } else {
            startActivity(intent);//调用上面这个intent实现拨号
        }
    }

}
