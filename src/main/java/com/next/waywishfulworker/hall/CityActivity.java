/*
 * Lets the user pick a province and a city. An auto-refresh loads the provinces into a left
 * vertical list; tapping one loads its cities into a three-column grid on the right; typing in the
 * search field replaces the grid with search hits. The current choice lives in fields that list
 * taps, network callbacks and adapter binding all write: the province and city ids and names, and
 * the highlight indexes select and select2. Save either posts a CityEven with that choice and
 * closes, or, while PersonalInformationActivity.changecity is set, first sends the choice to the
 * server through changeCity and posts only after a 200 reply.
 */
package com.next.waywishfulworker.hall;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.waywishfulworker.R;
import com.next.waywishfulworker.bean.Bean;
import com.next.waywishfulworker.bean.CityBean;
import com.next.waywishfulworker.evenbus.CityEven;
import com.next.waywishfulworker.evenbus.EvenBusFlash;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.http.Http;
import com.next.waywishfulworker.login.LoginActvity;
import com.next.waywishfulworker.my.PersonalInformationActivity;
import com.next.waywishfulworker.utils.BaseActivity;
import com.next.waywishfulworker.utils.Instance;
import com.next.waywishfulworker.utils.RecyclerItemClickListener;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CityActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.et_city)
    EditText et_city;
    @BindView(R.id.llo_nor)
    LinearLayout llo_nor;
    @BindView(R.id.leftRecyclerView)
    RecyclerView leftRecyclerView;
    @BindView(R.id.rightRecyclerView)
    RecyclerView rightRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * select is the highlighted row in the left list and select2 the highlighted cell in the grid.
     * Both are compared with the position in convert, so a change shows only after
     * notifyDataSetChanged or after the adapter is rebuilt.
     */
    private int select;
    private int select2;
    /**
     * These lists are replaced by reference with the server's lists. Each adapter holds the list
     * it was built with, so each replacement is followed by a call that builds a new adapter.
     */
    private List<CityBean.DataBean> listLeft = new ArrayList<>();
    private List<CityBean.DataBean> listRight = new ArrayList<>();
    /**
     * Holds the grid's current touch listener, so right_adapter can remove it before adding the
     * next one.
     */
    private RecyclerItemClickListener rightClick;
    /**
     * These four fields are what save posts or sends. They start with fixed defaults, and province
     * and city replies, taps and search hits overwrite them.
     */
    private String city_id = "380";    //市辖区 id
    private String city_name = "东城区";   //市辖区
    private String province_id = "1";  //省份id
    private String province_name = "北京市";  //省份名称
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.city;
    }

    @Override
    protected void initEventAndData() {
        title.setText("选择城市");
        title2.setText("保存");
        setSmartRefresh();
        Log.e("city",city_name);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                CityActivity.this.mHandler.sendEmptyMessage(0);
                if (et_city.getText().length() > 0) {
                    sreachCity_http(et_city.getText().toString());
                }
            }
        };
        et_city.addTextChangedListener(textWatcher);

    }

    @Override
    protected void onViewCreated() {

    }

    @OnClick({R.id.black, R.id.title2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.title2:
                // Set means the server must store the city before the event is posted. The flag is
                // cleared as soon as the request is queued; changeCity sets it again when an answer
                // or a failure arrives and clears it on success, so after a failed save the next
                // tap saves again.
                if (PersonalInformationActivity.changecity) {
                    changeCity();
                    PersonalInformationActivity.changecity = false;
                } else {
                    EventBus.getDefault().post(new CityEven(province_id, province_name, city_id, city_name));
                    finish();
                }
                break;
        }
    }

    /**
     * Builds a new adapter over the current listLeft. It is called after each successful province
     * load.
     */
    private void letf_adapter() {
        CommonAdapter adapter = new CommonAdapter<CityBean.DataBean>(this, R.layout.item_left, listLeft) {
            @Override
            protected void convert(ViewHolder holder, CityBean.DataBean city, int position) {
                LinearLayout linear = holder.getConvertView().findViewById(R.id.linear);
                TextView tv = holder.getConvertView().findViewById(R.id.text);
                tv.setText("" + city.name);
                ImageView img = holder.getConvertView().findViewById(R.id.img);
                // The highlighted row shows the image and a white background; every other row
                // hides the image and uses the F9F color.
                if (select == position) {
                    img.setVisibility(View.VISIBLE);
                    linear.setBackgroundResource(R.color.white);
                } else {
                    img.setVisibility(View.GONE);
                    linear.setBackgroundResource(R.color.F9F);
                }
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        leftRecyclerView.setLayoutManager(layoutManager);
        leftRecyclerView.setAdapter(adapter);
        leftRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A province tap moves the highlight and empties the grid at once by clearing
                // listRight and rebuilding it. It then resets the grid highlight to the first
                // cell, stores the province and requests its cities.
                select = position;
                adapter.notifyDataSetChanged();
                listRight.clear();
                right_adapter();
                select2 = 0;
                province_id = "" + listLeft.get(position).id;
                province_name = listLeft.get(position).name;
                city_http(province_id);

            }
        }));

    }

    /**
     * Builds a new grid adapter over the current listRight and swaps in a new tap listener. It is
     * called after every reply that fills the grid and after every grid tap.
     */
    private void right_adapter() {
        CommonAdapter adapter = new CommonAdapter<CityBean.DataBean>(this, R.layout.item_right, listRight) {
            @Override
            protected void convert(ViewHolder holder, CityBean.DataBean bean, int position) {
                Button text = holder.getConvertView().findViewById(R.id.text);
                text.setText("" + bean.name);
                if (select2 == position) {
                    text.setBackgroundResource(R.drawable.shape_yellow);
                    text.setTextColor(getResources().getColor(R.color.white));
                    // Binding the highlighted cell also writes city_name, so the name follows the
                    // item at select2 whenever the grid redraws; city_id is set only by taps and
                    // replies.
                    city_name = "" + bean.name;
                } else {
                    text.setBackgroundResource(R.drawable.shape_gray3);
                    text.setTextColor(getResources().getColor(R.color.color333));
                }
            }
        };
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rightRecyclerView.setLayoutManager(layoutManager);
        rightRecyclerView.setAdapter(adapter);
        // Replaces the listener of the previous call, so each tap is handled once, by this adapter.
        rightRecyclerView.removeOnItemTouchListener(rightClick);
        rightRecyclerView.addOnItemTouchListener(rightClick = new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap stores the index, id and name, then rebuilds the grid with a fresh adapter
                // and listener.
                select2 = position;
                adapter.notifyDataSetChanged();
                city_id = "" + listRight.get(position).id;
                city_name = "" + listRight.get(position).name;
                Log.e("city",city_name);
                right_adapter();
            }
        }));


    }

    /**
     * Requests the top-level list with type "0" and an empty parent. The refresh listener calls
     * it.
     */
    private void province_http() {
        Http.getHttpService().getCity("0", "").enqueue(new Callback<CityBean>() {
            @Override
            public void onResponse(Call<CityBean> call, Response<CityBean> response) {
                refreshLayout.finishRefresh();
                CityBean bean = response.body();
                if (bean == null) return;
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code == 200) {
                    listLeft = bean.data;
                    letf_adapter();
                    // With at least one province, the first one's cities are requested and its id
                    // is stored as the current province.
                    if (listLeft.size() > 0) {
                        city_http("" + listLeft.get(0).id);
                        city_id = "" + listLeft.get(0).id;
                        province_id = "" + listLeft.get(0).id;
                    }
                } else if (bean.code == 99) {
                    startActivity(new Intent(CityActivity.this, LoginActvity.class));
                    finish();
                }

            }

            @Override
            public void onFailure(Call<CityBean> call, Throwable t) {
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Requests the children of parent_id with type "1".
     */
    private void city_http(String parent_id) {
        Http.getHttpService().getCity("1", parent_id).enqueue(new Callback<CityBean>() {
            @Override
            public void onResponse(Call<CityBean> call, Response<CityBean> response) {
                refreshLayout.finishRefresh();
                CityBean bean = response.body();
                if (bean == null) return;
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code == 200) {
                    // On 200 the first city becomes the current id and name, and the grid is
                    // rebuilt over the new list.
                    city_name = "" + bean.data.get(0).name;
                    city_id = "" + bean.data.get(0).id;
                    listRight = bean.data;
                    right_adapter();
                }

            }

            @Override
            public void onFailure(Call<CityBean> call, Throwable t) {
                refreshLayout.finishRefresh();
            }
        });
    }

    private void sreachCity_http(String content) {
        Http.getHttpService().searchCity(content).enqueue(new Callback<CityBean>() {
            @Override
            public void onResponse(Call<CityBean> call, Response<CityBean> response) {
                CityBean bean = response.body();
                Logger.json(Instance.gson.toJson(bean));
                // An empty or null result (or no body) returns early, so the previous grid and
                // selection stay.
                if (bean == null || bean.data==null || bean.data.isEmpty()){
                    return;
                }
                if (bean.code == 200) {
                    // The province is taken from the first hit's parent fields. The left list
                    // highlight is not moved; the grid highlight moves to the first hit.
                    select2 = 0;
                    province_name=  bean.data.get(0).parent_name;
                    province_id=  bean.data.get(0).parent_id+"";
                    city_name=  "" + bean.data.get(0).name;
                    city_id = "" + bean.data.get(0).id;
                    listRight = bean.data;
                    right_adapter();
                }

            }

            @Override
            public void onFailure(Call<CityBean> call, Throwable t) {

            }
        });
    }

    /**
     * Pull-to-refresh reloads the provinces, and load-more does nothing. autoRefresh starts the
     * first load without a pull, which calls onRefresh.
     */
    private void setSmartRefresh() {
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                province_http();
            }
        });
        refreshLayout.autoRefresh();
    }

    /**
     * Sends the token with the current province and city ids. On a 200 reply it posts EvenBusFlash
     * and then CityEven and closes the screen. Otherwise the screen stays open with the flag set,
     * so the next save sends again.
     */
    private void changeCity() {
        Http.getHttpService().changeCity(ApplicationValues.token, province_id, city_id).enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The flag is set before the body is checked, so a missing body or a non-200 code
                // leaves it set.
                PersonalInformationActivity.changecity = true;
                Bean bean = response.body();
                if (bean == null) return;
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code == 200) {
                    PersonalInformationActivity.changecity = false;
                    EventBus.getDefault().post(new EvenBusFlash(""));
                    EventBus.getDefault().post(new CityEven(province_id, province_name, city_id, city_name));
                    finish();
                }

            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                PersonalInformationActivity.changecity = true;
            }
        });
    }
}
