/*
 * Binds system messages into message_item rows, showing each title and description, and opens
 * MessageDetailActivity with the message's getUrll value as the "url" extra when the row is
 * tapped. Rows whose getUrll is empty according to StringUtils.isEmpty ignore taps.
 */
package com.next.waywishfulworker.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.next.waywishfulworker.R;
import com.next.waywishfulworker.bean.SystemMessageBean;
import com.next.waywishfulworker.my.MessageDetailActivity;
import com.next.waywishfulworker.utils.StringUtils;

import java.util.List;

public class SystemMessageAdapter  extends SimpleAdapter<SystemMessageBean.DataBean>{
    public SystemMessageAdapter(Context context, List<SystemMessageBean.DataBean> datas) {
        super(context, R.layout.message_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemMessageBean.DataBean data, int position) {
         LinearLayout llo_root = (LinearLayout) holder.getView(R.id.llo_root);
         TextView content_tv = (TextView) holder.getView(R.id.content_tv);
        TextView name_tv = (TextView) holder.getView(R.id.name_tv);
        name_tv.setText(data.getTitle());
        content_tv.setText(data.getDes());
        // The lambda captures this bind's data, so a recycled row opens the message it currently
        // shows.
        llo_root.setOnClickListener(v->{
            if (!StringUtils.isEmpty(data.getUrll())){
               context.startActivity(new Intent(context,MessageDetailActivity.class)
               .putExtra("url",data.getUrll())
               );
            }
        });
    }
}
