/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi), which is not available: there is no
 * WeChat app here, so a request sent to it is answered at once, as WeChat answers a finished share,
 * by starting the app's wxapi.WXEntryActivity with the result.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
