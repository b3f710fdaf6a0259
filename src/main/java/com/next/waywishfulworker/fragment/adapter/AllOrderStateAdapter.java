/*
 * Binds the worker's own orders into item_allorderstate rows and routes taps on three areas (the
 * bottom button, the cancel button and the whole row) by the order's status text and its sra flag.
 * Under status "已接单", sra "0" shows the start-service action and sra "1" shows the service-done
 * action; each other status sets its label and which buttons show. Click handlers write pid,
 * type_id and sra into ApplicationValues statics before leaving, so the next screen or event
 * subscriber can read them from there. Starting service is posted as a StartOrderEven, while
 * cancelling first asks the server through seeStart, and only a code 200 reply opens
 * CancelOrderActivity.
 */
package com.next.waywishfulworker.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.next.waywishfulworker.R;
import com.next.waywishfulworker.bean.Bean;
import com.next.waywishfulworker.bean.MyOrders;
import com.next.waywishfulworker.evenbus.StartOrderEven;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.myorder.CancelOrderActivity;
import com.next.waywishfulworker.myorder.CancelOrderingActivity;
import com.next.waywishfulworker.myorder.MyOrderActivity;
import com.next.waywishfulworker.myorder.MyOrderDoneActivity;
import com.next.waywishfulworker.utils.okgo.JsonCallback;
import com.next.waywishfulworker.utils.toast.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllOrderStateAdapter extends SimpleAdapter<MyOrders.DataBean> {
    private static final int WConfirm = 0;
    private static final int WStart = 1;
    private static final int Start = 2;
    private static final int Done = 3;
    private static final int ALL = 4;

    public AllOrderStateAdapter(Context context, List<MyOrders.DataBean> datas) {
        super(context, R.layout.item_allorderstate, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyOrders.DataBean item, int i) {


        holder.getTextView(R.id.tv_order_num).setText("订单编号："+item.getOrder_no());
        holder.getTextView(R.id.tv_time).setText(item.getWork_min());
        holder.getTextView(R.id.tv_day).setText(item.getWork_time());
        holder.getTextView(R.id.tv_address).setText(item.getAddress());
        holder.getTextView(R.id.tv_money).setText(item.getPrice());
        holder.getTextView(R.id.tv_workernames).setText("接单服务人员: " + item.getUsers());
        holder.getTextView(R.id.tv_times).setText("接单时间: "+item.getGrab_time());
        // sra goes into the shared static on every bind, so after a list renders it holds the last
        // bound row's value; the row click below sets it again for the tapped order.
        ApplicationValues.sra = item.getSra();
        if (item.getStatus().equals("已接单")){
            // Under "已接单", an sra other than "0" or "1" matches neither branch and sets no label
            // or button state.
            if (item.getSra().equals("0")) {
                holder.getTextView(R.id.tv_order_state).setText("已接单");
                holder.getTextView(R.id.tv_bottom_button).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_bottom_button).setText("开始服务");
                holder.getTextView(R.id.tv_cancle_order).setText("取消订单");
                holder.getTextView(R.id.tv_cancle_order).setVisibility(View.VISIBLE);
            } else if (item.getSra().equals("1")) {
                holder.getTextView(R.id.tv_order_state).setText("服务中");
                holder.getTextView(R.id.tv_bottom_button).setText("服务完成");
                holder.getTextView(R.id.tv_bottom_button).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_cancle_order).setVisibility(View.GONE);
                holder.getTextView(R.id.tv_cancle_order).setText("取消订单");
            }
        }
        else if (item.getStatus().equals("已完成")){
            holder.getTextView(R.id.tv_order_state).setText("已完成");
            holder.getTextView(R.id.tv_bottom_button).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_cancle_order).setVisibility(View.GONE);
        }else if (item.getStatus().equals("客户已取消")){
            holder.getTextView(R.id.tv_order_state).setText("客户已取消");
            holder.getTextView(R.id.tv_bottom_button).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_cancle_order).setVisibility(View.GONE);
        }else if (item.getStatus().equals("")){
            holder.getTextView(R.id.tv_order_state).setText("已转钱");
            holder.getTextView(R.id.tv_bottom_button).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_cancle_order).setVisibility(View.GONE);
        }else if (item.getStatus().equals("已拒绝")){
            holder.getTextView(R.id.tv_order_state).setText("已拒绝");
            holder.getTextView(R.id.tv_bottom_button).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_bottom_button).setText("开始服务");
            holder.getTextView(R.id.tv_cancle_order).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_cancle_order).setText("已拒绝");
        }else {
            holder.getTextView(R.id.tv_order_state).setText(item.getStatus());
            holder.getTextView(R.id.tv_bottom_button).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_cancle_order).setVisibility(View.GONE);
        }

        holder.getButton(R.id.tv_bottom_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationValues.type_id = item.getType();
                // Accepted and rejected orders take the same sra check: "0" posts StartOrderEven
                // with id and type, "1" only asks for photos to be uploaded, and any other value
                // opens MyOrderActivity with the raw status; other statuses only log.
                if (item.getStatus().equals("已接单")||item.getStatus().equals("已拒绝")){
                    if (item.getSra().equals("0")){
                        ApplicationValues.pid = item.getP_id();
                        ApplicationValues.type_id = item.getType();
                        EventBus.getDefault().post(new StartOrderEven(item.getId(),item.getType()));
                    }else if (item.getSra().equals("1")) {
                        ToastUtil.show("请上传图片！");
                    }else {
                        if (!item.getStatus().equals("")){
                            context.startActivity(new Intent(context, MyOrderActivity.class)
                                    .putExtra("id", item.getId())
                                    .putExtra("status", item.getStatus()));
                        }

                    }
                }

                Log.i("###", "tv_bottom_button");
            }
        });
        holder.getView(R.id.tv_cancle_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ApplicationValues.type_id = item.getType();
                // Only accepted orders go to the server check; for rejected orders this button
                // just toasts the cancel reason, and for other statuses it only logs.
                if (item.getStatus().equals("已接单")){
                    // The id is sent as text for the request parameter and parsed back to int
                    // inside seeStart for the intent extra, so it must be an integer value.
                    seeStart(item.getId()+"");
                }else if (item.getStatus().equals("已拒绝")){
                    ToastUtil.show(item.getCancel_ref());
                }
                Log.i("###", "tv_bottom_button");
            }
        });
        // Tapping the row sets pid, type_id and sra first, then picks the screen by status.
        // Accepted with sra "1" is passed on as "服务中", not the raw status. "客户已取消" only toasts,
        // and an empty status (shown as "已转钱") opens nothing.
        holder.getView(R.id.llo_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationValues.pid = item.getP_id();
                ApplicationValues.type_id = item.getType();
                ApplicationValues.sra = item.getSra();
                if (item.getStatus().equals("已接单")&&item.getSra().equals("0")){
                    context.startActivity(new Intent(context, MyOrderActivity.class)
                            .putExtra("id",item.getId())
                            .putExtra("status",item.getStatus()));
                }else  if (item.getStatus().equals("已接单")&&item.getSra().equals("1")){
                    context.startActivity(new Intent(context, MyOrderActivity.class)
                            .putExtra("id",item.getId())
                            .putExtra("status","服务中"));
                }else  if (item.getStatus().equals("已完成")){
                    context.startActivity(new Intent(context, MyOrderDoneActivity.class)
                            .putExtra("id",item.getId()));

                }else  if (item.getStatus().equals("审核中")){
                    context.startActivity(new Intent(context, CancelOrderingActivity.class)
                            .putExtra("id",item.getId()));

                }else  if (item.getStatus().equals("客户已取消")){
                    ToastUtil.show("客户已取消");
                } else {
                    if (!item.getStatus().equals("")){
                        context.startActivity(new Intent(context, MyOrderActivity.class)
                                .putExtra("id", item.getId())
                                .putExtra("status", item.getStatus()));
                    }
                }
            }
        });
    }

    /**
     * Posts the token and order id to worker/Grab/see_start to ask whether cancelling may proceed.
     * On code 200 it opens CancelOrderActivity with the id as an int. On 206 or any other code it
     * shows the server's msg.
     */
    private void seeStart(String id){
        PostRequest<Bean> request = OkGo.<Bean>post(ApplicationValues.URL + "worker/Grab/see_start")
                .params("token", ApplicationValues.token)
                .params("id", id);
        request.execute(new JsonCallback<Bean>() {
            @Override
            public void onSuccess(Response<Bean> response) {
                if (response.body().code == 200) {
                    context.startActivity(new Intent(context, CancelOrderActivity.class)
                            .putExtra("id",Integer.parseInt(id)));
                } else if (response.body().code == 206) {
                    ToastUtil.show(response.body().msg);
                }else {
                    ToastUtil.show(response.body().msg);
                }
            }

            @Override
            public void onError(Response<Bean> response) {
                // Transport failures show nothing to the user here; after the base callback runs,
                // only the HTTP code is logged.
                super.onError(response);
                Log.i("###", "error: "+response.code());
            }
        });
    }
}
