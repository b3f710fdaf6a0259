// Stand-in for the Rong IM client (io.rong.imlib.RongIMClient): a local sign-in with no chat service
// behind it. connect answers at once: an empty token is refused, any other signs in as the token itself.
package io.rong.imlib;

public class RongIMClient {
    public enum ErrorCode {
        TOKEN_EMPTY
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public static void connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            callback.onError(ErrorCode.TOKEN_EMPTY);
        } else {
            callback.onSuccess(token);
        }
    }
}
