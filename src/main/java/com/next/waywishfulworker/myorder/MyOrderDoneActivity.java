/*
 * Shows a finished order read-only. initEventAndData takes the order id from the intent and calls
 * requestData. On code "200", requestData's callback passes the detail to showData. showData fills
 * the text views, choosing between a local-address label and a city label. It then hands each of
 * the two image lists to showImages, which either hides a heading and grid or fills a three-column
 * grid. Tapping an image copies its list into the shared ApplicationValues.data and opens
 * ViewPagerActivity at the tapped position.
 */
package com.next.waywishfulworker.myorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.next.waywishfulworker.R;
import com.next.waywishfulworker.bean.OrderDetailBean;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.http.Http;
import com.next.waywishfulworker.utils.BaseActivity;
import com.next.waywishfulworker.utils.Instance;
import com.next.waywishfulworker.utils.StringUtils;
import com.next.waywishfulworker.utils.UiHelp;
import com.next.waywishfulworker.utils.dialog.EasyProgressDialog;
import com.next.waywishfulworker.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 已完成订单: shows the order with its work images and end photos; no actions.
 */
public class MyOrderDoneActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_city_gps)
    TextView tv_city_gps;
    @BindView(R.id.tv_type_city)
    TextView tv_type_city;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_order_detail)
    TextView tv_order_detail;
    @BindView(R.id.tv_platfom_price)
    TextView tv_platfom_price;
    @BindView(R.id.tv_img)
    TextView tv_img;
    @BindView(R.id.recycler_details_user)
    RecyclerView recycler_details_user;
    @BindView(R.id.tv_detail_price)
    TextView tv_detail_price;
    @BindView(R.id.recycler_price_details)
    RecyclerView recycler_price_details;
    private EasyProgressDialog easyProgressDialog;
    /**
     * Stays 0 when the intent has no "id", and the request is then sent with "0".
     */
    private int id = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myorder_done;
    }

    @Override
    protected void onViewCreated() {
        title.setText("订单详情");
    }

    @Override
    protected void initEventAndData() {
        id = getIntent().getIntExtra("id", 0);
        easyProgressDialog = new EasyProgressDialog(this);
        // This must come after the dialog is created, because requestData shows the dialog first
        // thing.
        requestData();
    }

    @OnClick({R.id.black})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
        }
    }

    private void requestData() {
        easyProgressDialog.showProgressDlg(R.string.loading);
        Http.getHttpService().myOrderDetail(ApplicationValues.token, id + "").enqueue(new Callback<OrderDetailBean>() {
            @Override
            public void onResponse(Call<OrderDetailBean> call, Response<OrderDetailBean> response) {
                easyProgressDialog.dismissProgressDlg();
                OrderDetailBean bean = response.body();
                Logger.json(Instance.gson.toJson(bean));
                // The code is compared as a string. Any other value shows the server message and
                // leaves the views unfilled.
                if (bean.getCode().equals("200"))
                    showData(bean.getData());
                else
                    ToastUtil.show("" + bean.getMsg());
            }

            @Override
            public void onFailure(Call<OrderDetailBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }

    private void showData(OrderDetailBean.DataBean data) {
        tv_order_number.setText(data.getDetail().getOrder_no());
        // A non-empty local_addr wins: the label reads "需求地址 :" with local_addr. Otherwise the
        // label reads "需求城市 :" with address.
        if (!StringUtils.isEmpty(data.getDetail().getLocal_addr())) {
            tv_city_gps.setText("需求地址 :");
            tv_type_city.setText(data.getDetail().getLocal_addr());
        } else {
            tv_city_gps.setText("需求城市 :");
            tv_type_city.setText(data.getDetail().getAddress());
        }
        tv_address.setText(data.getDetail().getDetail());
        tv_name.setText(data.getDetail().getName());
        tv_phone.setText(data.getDetail().getMobile());
        tv_time.setText(data.getDetail().getWork_time());
        tv_order_detail.setText(data.getDetail().getWork_content());
        tv_platfom_price.setText(data.getDetail().getPrice());
        // work_img fills the tv_img and recycler_details_user pair, and end_img fills the
        // tv_detail_price and recycler_price_details pair. Each pair shows or hides independently.
        showImages(tv_img, recycler_details_user, data.getDetail().getWork_img());
        showImages(tv_detail_price, recycler_price_details, data.getDetail().getEnd_img());
    }

    /**
     * An empty list hides the heading and the grid; a tap opens the viewer on that list.
     */
    private void showImages(TextView heading, RecyclerView recyclerView, List<String> imgs) {
        // The list must be non-null, since size() is called on it directly. An empty list hides
        // both the heading and the grid.
        if (imgs.size() == 0) {
            heading.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        // Both visibilities are set explicitly, so a non-empty list shows the pair whatever the
        // layout's default is.
        heading.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        // Each string in imgs becomes one item_image cell.
        CommonAdapter<String> adapter = new CommonAdapter<String>(this, R.layout.item_image, imgs) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                ImageView imageView = holder.getView(R.id.iv_img);
                // Glide.with ties the load to this activity's lifecycle, so pending loads stop
                // when the screen is destroyed.
                Glide.with(MyOrderDoneActivity.this).load(s).into(imageView);
                imageView.setOnClickListener(v -> {
                    // ApplicationValues.data is a shared static list. Clearing it and then adding
                    // imgs replaces whatever an earlier tap left there. For example, tapping the
                    // third of five end photos leaves those five in data and opens the viewer at
                    // index 2.
                    ApplicationValues.data.clear();
                    ApplicationValues.data.addAll(imgs);
                    UiHelp.startActivity(ViewPagerActivity.class, position);
                });
            }
        };
        // Three columns, so seven images fill two full rows and one image on a third row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }
}
