/*
 * Shows open orders a worker can grab, filtered by region and work type and sorted by time or by
 * price. On resume it loads the user's profile over HTTP, takes the region and first work type
 * from it, writes every filter into the shared DataManger.socketBean and restarts WsManager.
 * Server pushes then arrive as SocketEvent and pass through compareData to showDataTasks, which
 * redraws the adapter on the UI thread according to state. Picker screens and list rows report
 * back through EventBus, either updating filters and calling requestData or opening a grab
 * confirmation whose Sure button calls getOrder.
 */
package com.next.waywishfulworker.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.next.waywishfulworker.R;
import com.next.waywishfulworker.bean.Bean;
import com.next.waywishfulworker.bean.DataBean;
import com.next.waywishfulworker.bean.MyCenterBean;
import com.next.waywishfulworker.bean.SocketDataBean;
import com.next.waywishfulworker.evenbus.CityEven;
import com.next.waywishfulworker.evenbus.GoOrderDetailEven;
import com.next.waywishfulworker.evenbus.HallWorkTypeEven;
import com.next.waywishfulworker.evenbus.SocketEvent;
import com.next.waywishfulworker.evenbus.StartSoundEven;
import com.next.waywishfulworker.evenbus.WorkTypeEven;
import com.next.waywishfulworker.fragment.adapter.AllHallOrderAdapter;
import com.next.waywishfulworker.fragment.adapter.BaseAdapter;
import com.next.waywishfulworker.hall.CityActivity;
import com.next.waywishfulworker.hall.OrderDetailActivity;
import com.next.waywishfulworker.hall.WorkTypeActivity;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.http.DataManger;
import com.next.waywishfulworker.http.Http;
import com.next.waywishfulworker.login.AuthenticationActivity;
import com.next.waywishfulworker.login.LoginActvity;
import com.next.waywishfulworker.service.socket.WsManager;
import com.next.waywishfulworker.utils.BaseFragment;
import com.next.waywishfulworker.utils.Instance;
import com.next.waywishfulworker.utils.dialog.EasyProgressDialog;
import com.next.waywishfulworker.utils.dialog.MyDialog;
import com.next.waywishfulworker.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderHallFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_work_type)
    TextView tv_work_type;

    @BindView(R.id.iv_time)
    ImageView iv_time;

    @BindView(R.id.iv_money)
    ImageView iv_money;

    private AllHallOrderAdapter allHallOrderAdapter;
    private MyDialog builder_confirm;
    private View view_confirm;
    private EasyProgressDialog easyProgressDialog;
    private List<String> list = new ArrayList<>();
    /**
     * Page counter: refreshData sets it to 1 and loadMoreData adds 1; requestData logs it but does
     * not put it in socketBean.
     */
    private int curPage = 1;
    private final int STATE_NORMAL = 0;                // 正常状态
    private final int STATE_REFRESH = 1;               // 下拉刷新
    private final int STATE_MORE = 2;                 // 正在加载更多
    /**
     * Chooses how showDataTasks merges a batch: NORMAL clears and refills, REFRESH passes the list
     * to the adapter's refreshData, and MORE appends and scrolls. compareData sets REFRESH before
     * showing any push.
     */
    private int state = STATE_NORMAL;
    private List<DataBean> orderDataBeans = new ArrayList<>();
    private MyDialog builder_cancel;
    private View view_cancel;
    private WebSocket ws;
    private SocketDataBean socketDataBean;
    private WsListener wsListener;
    /**
     * Largest getMax value seen from pushes, with 0 meaning no baseline yet. With 12 stored, a
     * push carrying 15 stores 15, counts as a new order and may post StartSoundEven; a second push
     * carrying 15 only redraws.
     */
    private int max = 0;
    private int firsttime = 0;
    /**
     * Static, so these filters outlive the fragment and are shared by every instance. worktime and
     * workmoney hold "0", "1" or "" for unset, and each toggle in onClick clears the other.
     */
    private static String city = "380", province = "", worktype = "", worktime = "", workmoney = "";
    private TextToSpeech textToSpeech = null;
    private List<DataBean> orderInfos = new ArrayList<>();
    /**
     * Set when the user picks a work type here, so that onResume skips the profile reload and the
     * pick is not overwritten; compareData clears it after the next push.
     */
    private boolean changetypeid = false;
    /**
     * Set by a CityEven; while it is true, onResume skips the profile reload and userCenter leaves
     * the region label alone.
     */
    private boolean changecity = false;
    public boolean first = true;
    public static int orderstatus;
    private String type_id;

    /**
     * requestData hands this list to showDataTasks right after restarting the socket, so the
     * adapter is redrawn from it before pushes arrive; this class never adds to it.
     */
    List<DataBean> orderInfoBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orderhall, container, false);
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(OrderHallFragment.this)) {
            EventBus.getDefault().register(OrderHallFragment.this);
        }
        initRefreshLayout();
        return view;
    }

    @OnClick({R.id.iv_coordinate, R.id.tv_address, R.id.iv_worktype, R.id.tv_work_type, R.id.iv_time, R.id.tv_time_type, R.id.iv_money, R.id.tv_money_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_coordinate:
            case R.id.tv_address:
                startActivity(new Intent(getActivity(), CityActivity.class));
                break;
            case R.id.iv_worktype:
            case R.id.tv_work_type:
                startActivity(new Intent(getActivity(), WorkTypeActivity.class));
                break;
            case R.id.iv_time:
            case R.id.tv_time_type:
                if (worktime.equals("0")) {
                    worktime = "1";
                } else {
                    worktime = "0";
                }
                workmoney = "";
                refreshData();
                break;

            case R.id.iv_money:
            case R.id.tv_money_type:
                if (workmoney.equals("0")) {
                    workmoney = "1";
                } else {
                    workmoney = "0";
                }
                worktime = "";
                refreshData();
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WorkTypeEven even) {
        tv_work_type.setText(DataManger.worktypeSelected.get(0).getT_name());
        ApplicationValues.mytype_id = DataManger.worktypeSelected.get(0).getId()+"";
        changetypeid = true;
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(HallWorkTypeEven even) {
        //订单大厅的type_id是从user/index 这个接口里面得来的
        Log.i("###","HallWorkTypeEven");
        userCenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CityEven even) {
        changecity = true;
        tv_address.setText(even.province_name + even.city_name);
        province = even.province_id;
        city = even.city_id;
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GoOrderDetailEven even) {
        dialog_confirm_order(getContext(), even.getId(),even.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SocketEvent event) {
        socketDataBean = event.getSocketDataBean();
        compareData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(OrderHallFragment.this);
    }

    private void initRefreshLayout() {
        // Creates the progress dialog, the single confirmation dialog that dialog_confirm_order
        // reuses, and the adapter around orderDataBeans.
        easyProgressDialog = new EasyProgressDialog(getActivity());
        view_confirm = View.inflate(getActivity(), R.layout.dialog_confirm_order, null);
        builder_confirm = new MyDialog(getActivity(), 0, 0, view_confirm, R.style.DialogTheme);
        allHallOrderAdapter = new AllHallOrderAdapter(getContext(), orderDataBeans);
        recyclerView.setAdapter(allHallOrderAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A tap reads the order id from the adapter's current data, so the id matches the row
        // shown even after the list was replaced.
        allHallOrderAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(getContext(), OrderDetailActivity.class).putExtra("id", allHallOrderAdapter.getDatas().get(position).getId()));
            }
        });
        state = STATE_NORMAL;
        curPage = 1;
        Log.i("###","hall initRefreshLayout");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (changecity)return;
        if (changetypeid)return;
        userCenter();
    }

    private void refreshData() {
        // Back to page one; the next batch replaces the list rather than being appended to it.
        curPage = 1;
        state = STATE_REFRESH;
        requestData();
    }

    private void loadMoreData() {
        // Moves to the next page; the next batch is appended under STATE_MORE.
        curPage = curPage + 1;
        state = STATE_MORE;
        requestData();
    }

    /**
     * On code 200 the profile is stored globally and its comma-separated type names and ids are
     * split. For example, type "A,B" with type_id "3,7" shows A, sets mytype_id to "3" and sets
     * mytype_ids to "3,7". The province and city ids become filters, WorkTypeChange is cleared and
     * requestData runs. Code 99 opens login, while a null body or any other code does nothing.
     */
    private void userCenter() {
        /**
         * 获取个人信息
         */
        Http.getHttpService().UserIndex(ApplicationValues.token).enqueue(new Callback<MyCenterBean>() {
            @Override
            public void onResponse(Call<MyCenterBean> call, Response<MyCenterBean> response) {
                MyCenterBean bean = response.body();
                if (bean == null) {
                    return;
                }
                if (bean.getCode() == 200) {
                    ApplicationValues.userinfo = bean.getData();
                    String[] typeNames = ApplicationValues.userinfo.getType().split(",");

                    if (!changecity) {
                        tv_address.setText(ApplicationValues.userinfo.getProvince()+ ApplicationValues.userinfo.getCity() + "");
                        changecity = false;
                    }
                    if (typeNames.length > 0)
                        tv_work_type.setText(typeNames[0]);
                        String[] typeIds = ApplicationValues.userinfo.getType_id().split(",");
                        if (typeIds.length > 0) {
                            ApplicationValues.mytype_id = typeIds[0];
                            ApplicationValues.mytype_ids = ApplicationValues.userinfo.getType_id();
                        }
                    province = ApplicationValues.userinfo.getProvince_id();
                    city = ApplicationValues.userinfo.getCity_id();
                    ApplicationValues.WorkTypeChange = false;
                    requestData();

                } else if (bean.getCode() == 99) {
                    startActivity(new Intent(getActivity(), LoginActvity.class));
                }
            }

            @Override
            public void onFailure(Call<MyCenterBean> call, Throwable t) {
                ToastUtil.show("请求失败");
            }
        });


    }

    //网络请求抢单信息列表
    public void requestData() {
        Log.i("###", "worktype: " + ApplicationValues.mytype_id);
        Log.i("###", "province: " + province);
        Log.i("###", "city: " + city);
        Log.i("###", "worktime: " + worktime);
        Log.i("###", "curPage: " + curPage);
        // Writes every filter into the shared socketBean, the same object that onConnected sends
        // as JSON; an unset sort key is sent as an empty string.
        DataManger.socketBean.setToken(ApplicationValues.token);
        DataManger.socketBean.setCity(city);
        DataManger.socketBean.setType(ApplicationValues.mytype_id);
        DataManger.socketBean.setPrice(workmoney);
        DataManger.socketBean.setProvince(province);
        DataManger.socketBean.setWork_time(worktime);
        // WsManager is disconnected and initialised again after the filters are written, so the
        // new connection starts with the updated socketBean.
        WsManager.getInstance().disconnect();
        WsManager.getInstance().init();
        showDataTasks(orderInfoBeans);

    }

    /**
     * Called from the main thread and from socket callback threads, so all adapter work is posted
     * through runOnUiThread.
     */
    private void showDataTasks(List<DataBean> orderInfoBeans) {
        // A reply that lands after the fragment left its activity is dropped.
        if (orderInfoBeans == null || getActivity() == null) return;
        if (orderInfoBeans.size() == 0) {
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recyclerView.setVisibility(View.VISIBLE);
                // NORMAL builds the adapter around the list if none exists; otherwise it fetches
                // the adapter back from recyclerView, clears it and refills it. REFRESH and MORE
                // do nothing when there is no adapter.
                switch (state) {
                    case STATE_NORMAL:
                        if (allHallOrderAdapter == null) {
                            allHallOrderAdapter = new AllHallOrderAdapter(getContext(), orderInfoBeans);
                            recyclerView.setAdapter(allHallOrderAdapter);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        } else {
                            allHallOrderAdapter = (AllHallOrderAdapter) recyclerView.getAdapter();
                            allHallOrderAdapter.clear();
                            allHallOrderAdapter.addData(orderInfoBeans);
                            allHallOrderAdapter.notifyDataSetChanged();
                        }
                        break;
                    case STATE_REFRESH:
                        if (allHallOrderAdapter != null) {
                            allHallOrderAdapter.refreshData(orderInfoBeans);
                            allHallOrderAdapter.notifyDataSetChanged();
                        }
                        break;
                    case STATE_MORE:
                        if (allHallOrderAdapter != null) {
                            allHallOrderAdapter.loadMoreData(orderInfoBeans);
                            recyclerView.scrollToPosition(allHallOrderAdapter.getDatas().size());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Every push is shown as a refresh, and is_real is copied to ApplicationValues first. Right
     * after a work-type change, the push is shown and max is reset to 0, so the following push
     * sets a new baseline instead of counting as a new order. Otherwise, a zero max takes the
     * push's max as the baseline. A larger max marks a new order and posts StartSoundEven when
     * mIsChecked is set, and an equal or smaller max only redraws.
     */
    private void compareData() {
        state = STATE_REFRESH;
        ApplicationValues.is_real = socketDataBean.getIs_real();
        if (changetypeid){
            showDataTasks(socketDataBean.getData());
            max = 0;
            changetypeid = false;
            return;
        }
        Log.i("###", "compareData");
        if (max == 0) {
            showDataTasks(socketDataBean.getData());
            max = socketDataBean.getMax();
        } else if (max < socketDataBean.getMax()) {
            Log.i("###", "new order");
            max = socketDataBean.getMax();
            showDataTasks(socketDataBean.getData());
            if (ApplicationValues.mIsChecked) {
                Log.i("###", "ApplicationValues.mIsChecked true");
                EventBus.getDefault().post(new StartSoundEven());
            } else {
                Log.i("###", "ApplicationValues.mIsChecked false");
            }

        } else {
            showDataTasks(socketDataBean.getData());
        }
    }

    /**
     * Listeners are set again on every call, replacing the earlier ones, so Sure always acts on
     * the latest id and position; every call shares the one dialog view.
     */
    public void dialog_confirm_order(Context context, final String id, final int position) {
        TextView diss = view_confirm.findViewById(R.id.diss);
        diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder_confirm.dismiss();
            }
        });
        TextView sure = view_confirm.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder_confirm.dismiss();
                getOrder(id, position);
            }
        });
        builder_confirm.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Both callbacks dismiss the progress dialog first. The grab request sends the order id
     * together with the current mytype_id.
     */
    private void getOrder(String id, final int position) {
        easyProgressDialog.showProgressDlg(R.string.loading);
        Http.getHttpService().goOrder(ApplicationValues.token, "" + id, ApplicationValues.mytype_id).enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code == 200) {
                    //根据列表中剩余的数据条数决定如何刷新
                    if (allHallOrderAdapter.getDatas().size()>1){
                        // A push may have refreshed the list already; only the grabbed order is removed.
                        if (position < allHallOrderAdapter.getDatas().size() && id.equals(allHallOrderAdapter.getDatas().get(position).getId())) {
                            // notifyItemRemoved updates only that row, and the rows below it shift
                            // up by one position.
                            allHallOrderAdapter.getDatas().remove(position);
                            allHallOrderAdapter.notifyItemRemoved(position);
                        }
                    }else if (allHallOrderAdapter.getDatas().size() == 1){
                        //只剩一条数据时，抢单后列表清空
                        allHallOrderAdapter.clear();
                    }
                    ToastUtil.show("" + bean.msg);
                } else if (bean.code == 101) {
                    // Code 101 stores "2" under is_real in the login preferences and opens
                    // AuthenticationActivity; other codes only show the server message.
                    getActivity().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("is_real", "2").apply();
                    startActivity(new Intent(getActivity(), AuthenticationActivity.class));
                } else
                    ToastUtil.show("" + bean.msg);
            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.show("请求失败");
            }
        });
    }

    /**
     * Sends a close and disconnects any earlier socket before building a new one. The new socket
     * connects asynchronously, so its results come back through WsListener rather than through
     * this method; an IOException while creating it is only printed, and ws stays null.
     */
    private void initSocket() {
        if (ws != null) {
            ws.sendClose();
            ws.disconnect();
            ws = null;
        }
        try {
            ws = new WebSocketFactory().createSocket("ws://203.0.113.10:2011", 5000)//连接超时时长（毫秒）
                    .setFrameQueueSize(5)//设置帧队列最大值为5
                    .setMissingCloseFrameAllowed(false)//设置不允许服务端关闭连接却未发送关闭帧
                    .addListener(wsListener = new WsListener())//添加回调监听
                    .connectAsynchronously();//异步连接
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Its callbacks run on the socket library's own threads, so UI changes go through
     * runOnUiThread, either directly or inside showDataTasks.
     */
    class WsListener extends WebSocketAdapter {
        @Override
        public void onTextMessage(WebSocket websocket, String text) throws Exception {
            super.onTextMessage(websocket, text);
            Log.i("socket", text);
            socketDataBean = new Gson().fromJson(text, SocketDataBean.class);
            // A push with an empty data list is ignored, leaving max and the list as they were.
            if (socketDataBean.getData().size() > 0) {
                compareData();
            }
        }

        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
            super.onConnected(websocket, headers);
            Log.i("socket", "连接成功");
            // The filters are sent as JSON as soon as the link is up, and then the list is emptied
            // on the UI thread so that only orders matching these filters appear.
            ws.sendText(Instance.gson.toJson(DataManger.socketBean));
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    allHallOrderAdapter.clear();
                }
            });
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
            super.onConnectError(websocket, exception);
            Log.i("socket", "连接错误：" + exception.getMessage());
            // A failed connect and a disconnect both call initSocket again straight away, so the
            // connection is rebuilt without waiting.
            initSocket();
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
            super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
            Log.i("socket", "断开连接");
            initSocket();
        }
    }
}
