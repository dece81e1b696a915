/*
 * One message as parsed from the list answer; each field has a plain setter and getter, and int
 * fields default to 0, so an unset source reads as a user message.
 */
package com.ixnetro.llgj.model;

/**
 * A message of the message list; source 0 is a user message, 1 a public one, status 1 read.
 */
public final class MessageItem {

    private int source;
    private String title;
    private int type;
    private int id;
    /**
     * Kept as the server sent it; nothing here converts its unit.
     */
    private long time;
    /**
     * notify and type are stored and returned untouched; this class gives them no meaning.
     */
    private int notify;
    private String content;
    private String image;
    private String shareMsg;
    /**
     * Only 1 is named as read, and nothing here changes it except setStatus.
     */
    private int status;

    public final void setSource(int source) {
        this.source = source;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setNotify(int notify) {
        this.notify = notify;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setShareMsg(String shareMsg) {
        this.shareMsg = shareMsg;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final int getSource() {
        return source;
    }

    public final String getTitle() {
        return title;
    }

    public final int getType() {
        return type;
    }

    public final int getId() {
        return id;
    }

    public final long getTime() {
        return time;
    }

    public final int getNotify() {
        return notify;
    }

    public final String getContent() {
        return content;
    }

    public final String getImage() {
        return image;
    }

    public final String getShareMsg() {
        return shareMsg;
    }

    public final int getStatus() {
        return status;
    }
}
