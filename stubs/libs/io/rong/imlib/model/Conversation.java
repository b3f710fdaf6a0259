// Stand-in for the Rong IM conversation model (io.rong.imlib.model.Conversation): its types.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE
    }
}
