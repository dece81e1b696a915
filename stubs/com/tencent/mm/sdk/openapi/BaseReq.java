/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi), which is not available: there is no
 * WeChat app here, so a request sent to it is answered at once, as WeChat answers a finished share,
 * by starting the app's wxapi.WXEntryActivity with the result.
 */
package com.tencent.mm.sdk.openapi;

/**
 * A share sent to WeChat: a link with its title and text, to a chat (scene 0) or to the moments
 * (scene 1).
 */
public class BaseReq {
    public String title;
    public String description;
    public String url;
    public int scene;
}
