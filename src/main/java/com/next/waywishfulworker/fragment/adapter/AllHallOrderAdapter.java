/*
 * Binds each hall order into an item_allorderhall row. While OrderHallFragment.orderstatus is 0,
 * it fills the order number, time, day, needed work type, price and description, and clears the
 * state label. In that case the bottom button shows only when the user is real-name verified and
 * qualified for the current type. Whatever the status, tapping that button posts a
 * GoOrderDetailEven with the item id and row position on the default EventBus, so opening the
 * detail is left to whichever subscriber handles that event.
 */
package com.next.waywishfulworker.fragment.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.next.waywishfulworker.R;
import com.next.waywishfulworker.bean.DataBean;
import com.next.waywishfulworker.evenbus.GoOrderDetailEven;
import com.next.waywishfulworker.fragment.OrderHallFragment;
import com.next.waywishfulworker.http.ApplicationValues;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllHallOrderAdapter extends SimpleAdapter<DataBean> {
    private static final int WConfirm = 0;
    private static final int WStart = 1;
    private static final int Start = 2;
    private static final int Done = 3;
    private static final int ALL = 4;

    public AllHallOrderAdapter(Context context, List<DataBean> datas) {
        super(context, R.layout.item_allorderhall, datas);
    }
    @Override
    protected void convert(BaseViewHolder holder, DataBean item, int postion) {

        // The row text is written only when the fragment's shared static orderstatus is 0; for any
        // other value this bind sets no text or visibility.
        if (OrderHallFragment.orderstatus==0){
            holder.getTextView(R.id.tv_order_num).setText("订单编号："+item.getOrder_no());
            holder.getTextView(R.id.tv_order_state).setText("");
            holder.getTextView(R.id.tv_time).setText(item.getWork_min());
            holder.getTextView(R.id.tv_day).setText(item.getWork_time());
            holder.getTextView(R.id.tv_work_types).setText(item.getNeed());
            holder.getTextView(R.id.tv_money).setText(item.getPrice());
            holder.getTextView(R.id.tv_description).setText(item.getWork_content());
            // 按钮只在 is_real 为 "1" 且用户类型包含当前类型时显示
            if (ApplicationValues.is_real.equals("1")){
                // getType_id() is checked with contains(mytype_id), so any type list that
                // includes the current type counts as a match.
                if (ApplicationValues.userinfo.getType_id().contains(ApplicationValues.mytype_id)){
                    holder.getTextView(R.id.tv_bottom_button).setVisibility(View.VISIBLE);
                }else {
                    holder.getTextView(R.id.tv_bottom_button).setVisibility(View.GONE);
                }
            }else {
                holder.getTextView(R.id.tv_bottom_button).setVisibility(View.GONE);
            }
        }


        // The listener is attached again on each bind, so it captures this bind's item and
        // position; the position is the one at bind time, not at tap time.
        holder.getButton(R.id.tv_bottom_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("###", "tv_bottom_button");
                EventBus.getDefault().post(new GoOrderDetailEven(item.getId(),postion));
            }
        });
    }


}
