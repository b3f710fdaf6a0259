package com.next.waywishfulworker.http;

import com.next.waywishfulworker.bean.FiltersBean;
import com.next.waywishfulworker.bean.SocketBean;

import java.util.ArrayList;
import java.util.List;

/**
 * socketBean holds the order-hall filters sent on the websocket; worktypeSelected the work types
 * picked in WorkTypeActivity.
 */
public class DataManger {
    public static SocketBean socketBean = new SocketBean();
    public static List<FiltersBean.DataBean> worktypeSelected = new ArrayList<>();
}
