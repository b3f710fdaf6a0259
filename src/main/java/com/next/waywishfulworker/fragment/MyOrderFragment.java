/*
 * Shows the worker's orders in a pull-to-refresh list, filtered by one of three tabs, and lets the
 * worker start an order or confirm one as done. Every load goes through refreshData or
 * loadMoreData, which set curPage and state first; requestData then fetches that page with
 * Retrofit, and showDataTasks either replaces or appends the list according to state. EventBus
 * events sent from elsewhere reload the list, start an order, or open a confirmation dialog whose
 * "sure" button posts the confirmation through OkGo. A successful start or confirmation reloads
 * page 1, so the changed order shows its new status. orderInfos is kept in step with the adapter
 * because item clicks read their order id from it.
 */
package com.next.waywishfulworker.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.next.waywishfulworker.R;
import com.next.waywishfulworker.bean.Bean;
import com.next.waywishfulworker.bean.ConfirmOrderEven;
import com.next.waywishfulworker.bean.MyOrders;
import com.next.waywishfulworker.evenbus.RefreshMyOrderEven;
import com.next.waywishfulworker.evenbus.StartOrderEven;
import com.next.waywishfulworker.fragment.adapter.AllOrderStateAdapter;
import com.next.waywishfulworker.fragment.adapter.BaseAdapter;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.http.Http;
import com.next.waywishfulworker.login.LoginActvity;
import com.next.waywishfulworker.myorder.MyOrderDoneActivity;
import com.next.waywishfulworker.utils.BaseFragment;
import com.next.waywishfulworker.utils.Instance;
import com.next.waywishfulworker.utils.dialog.EasyProgressDialog;
import com.next.waywishfulworker.utils.dialog.MyDialog;
import com.next.waywishfulworker.utils.okgo.JsonCallback;
import com.next.waywishfulworker.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;

public class MyOrderFragment extends BaseFragment {


    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.refresh_layout)
    MaterialRefreshLayout refresh_layout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<String> list = new ArrayList<>();

    private AllOrderStateAdapter allOrderStateAdapter;
    /**
     * One-based page number sent to the server; loadMoreData raises it before the request and a
     * failed request lowers it again.
     */
    private int curPage = 1;
    /**
     * Item count of the last page that arrived; when it is below 5 a load-more gesture just stops
     * its spinner without a request.
     */
    private int pagesize = 0;

    private static final int STATE_NORMAL = 0;//正常状态
    private static final int STATE_REFRESH = 1;//下拉刷新
    private static final int STATE_MORE = 2;//加载更多
    /**
     * Tells showDataTasks whether a reply replaces the list or appends to it; it is set just
     * before each request goes out.
     */
    private int state = STATE_NORMAL;

    private EasyProgressDialog easyProgressDialog;

    private MyDialog builder_confirm;
    private View view_confirm;

    private MyDialog builder_cancel;
    private View view_cancel;

    //  全部 进行中 已完成
    private int order_state = 0;

    /**
     * The adapter is built over this list, and item clicks index into it, so it must hold the same
     * items in the same order as the adapter.
     */
    private List<MyOrders.DataBean> orderInfos = new ArrayList<>();
    private Gson gson = new Gson();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myorder, container, false);
        // Binding has to happen before initRefreshLayout, which uses the bound recyclerView and
        // refresh_layout.
        ButterKnife.bind(this, view);
        initRefreshLayout();
        return view;
    }

    private void initRefreshLayout() {
        // The guard keeps a second registration from failing if onCreateView runs again for the
        // same instance, since unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        easyProgressDialog = new EasyProgressDialog(getContext());

        // The confirm dialog view is inflated once here; dialog_confirm_order attaches fresh
        // button listeners each time it opens it.
        view_confirm = View.inflate(getActivity(), R.layout.dialog_confirmdone_order, null);
        builder_confirm = new MyDialog(getActivity(), 0, 0, view_confirm, R.style.DialogTheme);

        allOrderStateAdapter = new AllOrderStateAdapter(getContext(), orderInfos);
        recyclerView.setAdapter(allOrderStateAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        allOrderStateAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes orderInfos, so the order id is correct only while
                // orderInfos mirrors the adapter's rows.
                startActivity(new Intent(getActivity(), MyOrderDoneActivity.class).putExtra("id", orderInfos.get(position).getId()));
            }
        });

        refresh_layout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Example: if the last page held 3 items, the spinner just stops; with 5 or more,
                // the next page is requested.
                if (pagesize < 5) {
                    refresh_layout.finishRefreshLoadMore();
                } else {
                    loadMoreData();
                }
            }
        });

        // The first load asks for page 1 of tab 0.
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshMyOrderEven even) {
        refreshData();
        Log.i("###", "myorderfragment : RefreshMyOrderEven");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StartOrderEven even) {
        startOrder(even.getId(), even.getType_id());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConfirmOrderEven even) {
        dialog_confirm_order(getActivity(), even.getId(), even.getType_id());
    }

    /**
     * Each tab shows only its own indicator image, sets the status filter and reloads from page 1.
     */
    @OnClick({R.id.tv_allorder, R.id.tv_startorder, R.id.tv_doneorder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_allorder:
                iv_1.setVisibility(View.VISIBLE);
                iv_2.setVisibility(View.INVISIBLE);
                iv_3.setVisibility(View.INVISIBLE);
                order_state = 0;
                refreshData();
                break;
            case R.id.tv_startorder:
                iv_1.setVisibility(View.INVISIBLE);
                iv_2.setVisibility(View.VISIBLE);
                iv_3.setVisibility(View.INVISIBLE);
                order_state = 1;
                refreshData();
                break;
            case R.id.tv_doneorder:
                iv_2.setVisibility(View.INVISIBLE);
                iv_1.setVisibility(View.INVISIBLE);
                iv_3.setVisibility(View.VISIBLE);
                order_state = 3;
                refreshData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in initRefreshLayout, so events stop reaching this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void refreshData() {
        // A refresh always goes back to page 1; for example, after pages 1 to 3 were shown,
        // pulling down asks for page 1 and the reply replaces all rows.
        curPage = 1;
        state = STATE_REFRESH;
        requestData(order_state);
    }

    private void loadMoreData() {
        // The page is raised before the request, and requestData's onFailure takes it back if the
        // load fails.
        curPage += 1;
        state = STATE_MORE;
        requestData(order_state);
    }

    //确认完成
    private void orderDone(int order_id, String type) {
        // The progress dialog is closed in both onSuccess and onError.
        easyProgressDialog.showProgressDlg(R.string.upload);
        OkGo.<Bean>post(ApplicationValues.URL + "worker/Grab/confirm")
                .params("token", ApplicationValues.token)
                .params("order_id", order_id)
                .params("type", type)
                .addFileParams("img[]", null)
                .execute(new JsonCallback<Bean>() {
                    @Override
                    public void onSuccess(Response<Bean> response) {
                        Bean bean = response.body();
                        // Code 200 reloads the list so the confirmed order moves to its new state;
                        // any other code shows the server's message.
                        if (bean.code == 200) {
                            refreshData();
                        } else {
                            ToastUtil.show("" + bean.msg);
                        }
                        easyProgressDialog.dismissProgressDlg();
                    }

                    @Override
                    public void onError(Response<Bean> response) {
                        easyProgressDialog.dismissProgressDlg();
                    }
                });
    }

    private void startOrder(int id, String typeId) {
        easyProgressDialog.showProgressDlg(R.string.loading);
        // The numeric id is sent as a string.
        Http.getHttpService().orderStart(ApplicationValues.token, "" + id, typeId).enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, retrofit2.Response<Bean> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean bean = response.body();
                // With no parsed body, the progress dialog is already closed and the reply is
                // ignored without a message.
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code == 200) {
                    refreshData();
                } else if (bean.code == 99) {
                    startActivity(new Intent(getActivity(), LoginActvity.class));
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


    /**
     * Uses the curPage and state fields set by the caller, so it should be reached through
     * refreshData or loadMoreData.
     */
    public void requestData(int order_state) {
        easyProgressDialog.showProgressDlg(R.string.loading);
        Http.getHttpService().myOrder(ApplicationValues.token, curPage + "", order_state + "").enqueue(new Callback<MyOrders>() {
            @Override
            public void onResponse(Call<MyOrders> call, retrofit2.Response<MyOrders> response) {
                easyProgressDialog.dismissProgressDlg();
                MyOrders myOrders = response.body();
                Logger.json(Instance.gson.toJson(myOrders));
                // A missing body or a non-200 code goes through onFailure with a null throwable,
                // so the page rollback and spinner stop happen there too.
                if (myOrders != null && myOrders.getCode() == 200) {
                    showDataTasks(myOrders.getData());
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<MyOrders> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                // A failed request stops both spinners and takes back the page that load-more
                // raised; showDataTasks(null) returns at once, so the current list stays.
                refresh_layout.finishRefresh();
                refresh_layout.finishRefreshLoadMore();
                if (state == STATE_MORE) {
                    curPage -= 1;
                }
                showDataTasks(null);
            }
        });
    }

    private void showDataTasks(final List<MyOrders.DataBean> orderInfoBeans) {
        // On null, pagesize keeps its earlier value, so load-more decisions still use the last
        // page received. A reply that lands after the fragment left its activity is dropped.
        if (orderInfoBeans == null || getActivity() == null) return;
        pagesize = orderInfoBeans.size();
        // Load-more is switched on once a page has more than 5 items and is not switched off here.
        if (pagesize > 5) {
            refresh_layout.setLoadMore(true);
        }
        // The list and adapter changes run as a Runnable on the activity's UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recyclerView.setVisibility(View.VISIBLE);
                switch (state) {
                    case STATE_NORMAL:
                        if (allOrderStateAdapter == null) {
                            allOrderStateAdapter = new AllOrderStateAdapter(getContext(), orderInfoBeans);
                            recyclerView.setAdapter(allOrderStateAdapter);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        } else {
                            allOrderStateAdapter = (AllOrderStateAdapter) recyclerView.getAdapter();
                            allOrderStateAdapter.clear();
                            allOrderStateAdapter.addData(orderInfoBeans);
                            allOrderStateAdapter.notifyDataSetChanged();
                        }
                        orderInfos.addAll(orderInfoBeans);
                        break;
                    case STATE_REFRESH:
                        // A refresh replaces the contents of both orderInfos and the adapter,
                        // jumps back to the top and stops both spinners.
                        if (allOrderStateAdapter != null) {
                            orderInfos.clear();
                            orderInfos.addAll(orderInfoBeans);
                            allOrderStateAdapter.refreshData(orderInfoBeans);
                            allOrderStateAdapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                            refresh_layout.finishRefresh();
                            refresh_layout.finishRefreshLoadMore();
                        }
                        break;
                    case STATE_MORE:
                        if (allOrderStateAdapter != null) {
                            // Load-more appends to both lists and scrolls to the index equal to
                            // the adapter's new item count; for example, 10 rows after appending
                            // gives scrollToPosition(10).
                            orderInfos.addAll(orderInfoBeans);
                            allOrderStateAdapter.loadMoreData(orderInfoBeans);
                            recyclerView.scrollToPosition(allOrderStateAdapter.getDatas().size());
                            refresh_layout.finishRefreshLoadMore();
                        }
                        break;
                }
            }
        });
    }

    public void dialog_confirm_order(Context context, int id, String type_id) {
        // The listeners are set again on every call so that "sure" uses this call's id and
        // type_id, because the dialog view is shared.
        TextView diss = view_confirm.findViewById(R.id.diss);
        diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder_confirm.dismiss();
            }
        });
        TextView sure = view_confirm.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder_confirm.dismiss();
                // The dialog closes first, then the confirmation request is sent with the captured
                // id and type.
                orderDone(id, type_id);
            }
        });
        builder_confirm.show();
    }

}
