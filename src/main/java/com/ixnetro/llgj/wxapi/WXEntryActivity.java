/*
 * Receives the result of a WeChat send and acts on it. onCreate and onNewIntent hand the launching
 * intent to the SDK's handleIntent, which calls back onResp. onResp reports the outcome to
 * statistics, notifies the server through AccountApi with a ShareCallback on success, shows a
 * toast and finishes. The value kept through AppConfig's getPhone/setPhone decides whether the
 * nickname and avatar go with the notification, and it is reset to "0" after every response. Page
 * time is tracked with MobclickAgent in onResume and onPause.
 */
package com.ixnetro.llgj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.ixnetro.llgj.AppConfig;
import com.ixnetro.llgj.WxApiHolder;
import com.ixnetro.llgj.api.AccountApi;
import com.ixnetro.llgj.model.ActionRecord;
import com.ixnetro.llgj.stats.StatisticsReporter;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    /**
     * Target of the delayed message ShareCallback posts; package-private so the callback can reach
     * it.
     */
    Handler handler = new EntryHandler(this);

    /**
     * Reports the result code onResp passes (0 denied, 1 sent, 2 cancelled) with the page id,
     * count and extra info of the current ActionRecord; when AppConfig holds none, fixed fallback
     * values are reported instead.
     */
    private static void reportShareResult(int result) {
        ActionRecord info = AppConfig.getInstance().getCurrentInfo();
        if (info != null) {
            StatisticsReporter.getInstance().report(info.getPageId(), result, info.getCount(), info.getExtraInfo());
        } else {
            StatisticsReporter.getInstance().report(999999, result, 4, "no");
        }
    }

    @Override
    public void onResp(BaseResp resp) {

        // errCode: -4 表示发送被拒绝；-2 表示发送取消；0 表示发送成功

        String result;
        switch (resp.errCode) {
            case -4:
                reportShareResult(0);
                result = "发送被拒绝";
                AppConfig.getInstance().setPhone("0");
                break;
            case -2:
                reportShareResult(2);
                result = "发送取消";
                AppConfig.getInstance().setPhone("0");
                break;
            case 0:
                reportShareResult(1);
                // Unless the stored phone value equals "1", the notification carries "0", "0" and
                // "-1"; with "1" it carries "1", the nickname and the avatar URL.
                String mIsAccept = "0";
                String mName = "0";
                String mAvatar = "-1";
                if ("1".equals(AppConfig.getInstance().getPhone())) {
                    mIsAccept = "1";
                    mName = AppConfig.getInstance().getNickname();
                    mAvatar = AppConfig.getInstance().getAvatarUrl();
                }
                AccountApi.shareMessage(WXEntryActivity.this, "https://share.example/sharenotify.do?", AppConfig.getInstance().getUserId(), AppConfig.getInstance().getUserName(), AppConfig.getInstance().getPassword(), "1", mIsAccept, mName, mAvatar, AppConfig.getInstance().getCount(), new ShareCallback(this));
                // Reset right after the request is started, so the next share begins from "0"
                // whatever the server later replies.
                AppConfig.getInstance().setPhone("0");

                result = "发送成功";
                break;
            default:
                result = "发送返回";
                AppConfig.getInstance().setPhone("0");
                break;
        }
        // Every branch ends here with one toast and then closes the activity, so it stays open
        // only while a response is handled.
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        finish();

    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reuses the app-wide API instance when one exists; otherwise it creates and registers its
        // own with the app id before handing over the intent.
        api = WxApiHolder.wxApi;

        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");
        }

        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the latest intent; handleIntent then dispatches
        // that new response to onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timing started in onResume; the page name must match the one passed to
        // onPageStart.
        MobclickAgent.onPageEnd("WXEntryActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WXEntryActivity");
        MobclickAgent.onResume(this);
    }

}
