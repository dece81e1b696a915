/*
 * Message list answer: messages is returned as set and may be null; total is stored but has no
 * getter.
 */
package com.ixnetro.llgj.model;

import java.util.List;

public final class MessageListResult extends BaseModel {

    private int total;
    private List<MessageItem> messages;

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setMessages(List<MessageItem> messages) {
        this.messages = messages;
    }

    public final List<MessageItem> getMessages() {
        return messages;
    }
}
