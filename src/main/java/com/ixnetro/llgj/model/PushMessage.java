/*
 * Holds one pushed message as its setters fill it. The getters return the raw fields under other
 * names: getId gives infoId, getTarget gives action, getActionType gives protocol and getTaskId
 * gives source. The class is Serializable, so a whole message can be put into an Intent or Bundle
 * as one extra.
 */
package com.ixnetro.llgj.model;

import java.io.Serializable;

/**
 * A pushed message: protocol is the kind of action ("intent"), action its target, source 0 for a
 * user message and 1 for a public one.
 */
public final class PushMessage implements Serializable {

    private int infoId;
    private String title;
    private int notify;
    private String content;
    private String iconUrl;
    private String action;
    private String protocol;
    private String adId;
    private String tips;
    private String url;
    /**
     * msgId is the value PushPriorityComparator sorts by, highest first.
     */
    private int msgId;
    private int source;
    private String packName;

    public final void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setNotify(int notify) {
        this.notify = notify;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public final void setAdId(String adId) {
        this.adId = adId;
    }

    public final void setTips(String tips) {
        this.tips = tips;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public final void setSource(int source) {
        this.source = source;
    }

    public final void setPackName(String packName) {
        this.packName = packName;
    }

    public final int getId() {
        return infoId;
    }

    public final String getTitle() {
        return title;
    }

    public final String getContent() {
        return content;
    }

    public final String getTarget() {
        return action;
    }

    public final String getActionType() {
        return protocol;
    }

    public final String getAdId() {
        return adId;
    }

    public final String getUrl() {
        return url;
    }

    public final int getMsgId() {
        return msgId;
    }

    /**
     * Returns source, the 0 or 1 origin flag; there is no separate task field.
     */
    public final int getTaskId() {
        return source;
    }

    public final String getPackageName() {
        return packName;
    }
}
