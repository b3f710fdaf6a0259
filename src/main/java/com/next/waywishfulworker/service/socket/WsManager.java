/*
 * One lazily created manager keeps a reference to the latest socket. init must run before any
 * message arrives. Connecting happens in the background, and the listener below does the rest.
 * disconnect closes the socket and clears the reference, so a following init opens a new
 * connection instead of reusing a closed one.
 */
package com.next.waywishfulworker.service.socket;

import android.util.Log;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.next.waywishfulworker.bean.SocketDataBean;
import com.next.waywishfulworker.evenbus.SocketEvent;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.http.DataManger;
import com.next.waywishfulworker.utils.Instance;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The order-hall websocket. init() connects in the background to ApplicationValues.WS_URL,
 * sends DataManger.socketBean once connected and posts a SocketEvent for every message.
 */
public class WsManager {

    /**
     * Created on the first getInstance call and shared after that.
     */
    private static WsManager instance;
    private WebSocket ws;

    public static WsManager getInstance() {
        if (instance == null) {
            instance = new WsManager();
        }
        return instance;
    }

    public void init() {
        try {
            // connectAsynchronously returns at once. A failed connection is reported to the
            // listener on a background thread, not to the catch below, which only sees errors from
            // creating the socket.
            ws = new WebSocketFactory().createSocket(ApplicationValues.WS_URL, 5000)//连接超时时长（毫秒）
                    .addListener(new WsListener())
                    .connectAsynchronously();//异步连接
        } catch (IOException e) {
            Log.i("socket", "连接错误：" + e.getMessage());
        }
    }

    public void disconnect() {
        if (ws != null) {
            ws.disconnect();
            // Clearing the field makes a second disconnect do nothing.
            ws = null;
        }
    }

    class WsListener extends WebSocketAdapter {
        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) {
            Log.i("socket", "连接成功");
            // The first frame sent is the JSON of whatever DataManger.socketBean holds at the
            // moment of connecting.
            websocket.sendText(Instance.gson.toJson(DataManger.socketBean));
        }

        @Override
        public void onTextMessage(WebSocket websocket, String text) {
            Log.i("socket", text);
            // Parsing and posting run on the socket's thread, so each subscriber's own thread mode
            // decides where the SocketEvent is handled.
            EventBus.getDefault().post(new SocketEvent(Instance.gson.fromJson(text, SocketDataBean.class)));
        }
    }
}
