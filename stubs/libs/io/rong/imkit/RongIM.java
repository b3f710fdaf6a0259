// Stand-in for the Rong IM kit (io.rong.imkit.RongIM): there is no chat screen; startConversation
// records the conversation asked for (readable by tests) and shows it in a toast.
package io.rong.imkit;

import android.content.Context;
import android.widget.Toast;

import io.rong.imlib.model.Conversation;

public class RongIM {
    private static final RongIM instance = new RongIM();
    public static Conversation.ConversationType lastType;
    public static String lastTargetId;
    public static String lastTitle;

    public static RongIM getInstance() {
        return instance;
    }

    /** Nothing to set up; kept so the application can call it at start. */
    public static void init(Context context) {
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        lastType = type;
        lastTargetId = targetId;
        lastTitle = title;
        Toast.makeText(context, "与 " + title + " 的会话（" + targetId + "）", Toast.LENGTH_SHORT).show();
    }
}
