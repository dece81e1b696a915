/*
 * Builds and sends the app's account, message, ad and coupon requests. Each public method starts
 * from the base parameter map that ParamParser.buildBaseParams derives from the Context and adds
 * its own fields, encoding any password with PrefsUtil.encodePassword first. It then turns the map
 * into a query string and hands it to the shared RequestExecutor as a GET request. The reply comes
 * back through a package-private HttpCallback handler, which parses it with ResponseParser and
 * forwards a typed result or an ErrorInfo to the caller's ResultCallback. updateIpLog,
 * verifySignature and verifyVpCode instead call HttpUtil directly and block the calling thread
 * until it returns.
 */
package com.ixnetro.llgj.api;

import android.content.Context;

import com.ixnetro.llgj.model.AdDetail;
import com.ixnetro.llgj.model.AppDetail;
import com.ixnetro.llgj.model.AppListResponse;
import com.ixnetro.llgj.model.BaseModel;
import com.ixnetro.llgj.model.BaseResult;
import com.ixnetro.llgj.model.CouponItem;
import com.ixnetro.llgj.model.CouponListResult;
import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.model.LockConfig;
import com.ixnetro.llgj.model.MoneyResult;
import com.ixnetro.llgj.model.Passcode;
import com.ixnetro.llgj.model.PointsInfo;
import com.ixnetro.llgj.model.ScoreHistoryResult;
import com.ixnetro.llgj.model.SyncState;
import com.ixnetro.llgj.model.TaskList;
import com.ixnetro.llgj.model.UserInfo;
import com.ixnetro.llgj.model.UserLevel;
import com.ixnetro.llgj.net.HttpUtil;
import com.ixnetro.llgj.net.RequestExecutor;
import com.ixnetro.llgj.util.MessageStore;
import com.ixnetro.llgj.util.ParamParser;
import com.ixnetro.llgj.util.PrefsUtil;
import com.ixnetro.llgj.util.ResponseParser;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * API入口类
 */
public final class AccountApi {
    /**
     * 网络客户端
     */
    static final RequestExecutor client = new RequestExecutor();

    /**
     * 拉取 ipLog 配置并保存
     */
    public static void updateIpLog(Context context) {
        // The outcome is stored, not returned. The ipLog preference gets the server's data.rs
        // string, or "0" when the reply is blank, cannot be parsed, or the request throws.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        try {
            String response = HttpUtil
                    .request("http://a.app.example/loger_update_ctrl.do?",
                            ParamParser.toQueryString(paramMap));
            // This is written before the reply is inspected, so lr_time is updated after every
            // request that returns, even with an empty body. It stays unchanged only when
            // HttpUtil.request itself throws, because control then jumps straight to the catch.
            PrefsUtil.putString(context, "lr_time", System.currentTimeMillis() + "");
            if (response == null || response.trim().equals("")) {
                PrefsUtil.putString(context, "ipLog", "0");
            } else {
                // A reply without a data object or a data.rs string makes getJSONObject or
                // getString throw a JSONException. The catch below turns that into "0".
                JSONObject obj = new JSONObject(response);
                JSONObject dataObj = obj.getJSONObject("data");
                String rs = dataObj.getString("rs");
                PrefsUtil.putString(context, "ipLog", rs);
            }
        } catch (Exception e) {
            PrefsUtil.putString(context, "ipLog", "0");
        }
    }

    public static void fetchBaseInfo(Context context,
            final String action,
            final ResultCallback<AppListResponse> callback)

    {
        // Sends only the base parameters to the given action URL, with no user fields, and lets
        // AppListHandler handle the reply.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        client.execute(action, ParamParser.toQueryString(paramMap), "get",
                new AppListHandler(callback));
    }

    public static void fetchUserInfo(Context context,
            final String action,
            final String uid,
            final ResultCallback<ScoreHistoryResult> callback) {
        // Only uid is added, with no phone or password. ScoreHistoryHandler handles the reply.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("uid", uid);
        client.execute(action, ParamParser.toQueryString(paramMap), "get",
                new ScoreHistoryHandler(callback));
    }

    /**
     * 登录请求
     */
    public static void loginByPassword(Context context,
            final String action,
            final String phone,
            final String password,
            final String source,
            final ResultCallback<UserInfo> callback) {
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("pnum", phone);
        // password + "" turns a null password into the text "null" before encoding instead of
        // throwing. Every method below that sends pw uses the same idiom.
        paramMap.put("pw", PrefsUtil.encodePassword(password + ""));
        // login_way carries source unchanged; login passes an empty string here.
        paramMap.put("login_way", source);
        // ParsedResultHandler turns the reply into a UserInfo with ResponseParser.parseUserInfo.
        client.execute(action, ParamParser.toQueryString(paramMap), "get",
                new ParsedResultHandler(callback));
    }

    public static void loginWithCaptcha(Context context,
            final String action,
            final String phone,
            final String password,
            final String validateCode,
            final String inviteCode,
            final ResultCallback<PointsInfo> callback) {
        // Phone, encoded password, validation code and invite code go out together.
        // ValidatedResultHandler parses the reply into a PointsInfo.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("pnum", phone);
        paramMap.put("pw", PrefsUtil.encodePassword(password + ""));
        paramMap.put("vc", validateCode);
        paramMap.put("ic", inviteCode);
        client.execute(action, ParamParser.toQueryString(paramMap), "get",
                new ValidatedResultHandler(callback));
    }

    public static void markMessageRead(Context context,
            final String action,
            final String uid,
            final String phone,
            final String password,
            final String messageId,
            final String messageType) {
        // No ResultCallback is taken, so nothing in this method reports the outcome back to the
        // caller. MarkReadHandler receives the reply.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("uid", uid);
        paramMap.put("msgid", messageId);
        paramMap.put("msgtype", messageType);
        paramMap.put("pnum", phone);
        paramMap.put("pw", PrefsUtil.encodePassword(password + ""));
        client.execute(action, ParamParser.toQueryString(paramMap), "get",
                new MarkReadHandler());
    }

    public static void submitAdClick(Context context,
            final String action,
            final String uid,
            final String phone,
            final String password,
            final String click,
            final String entry,
            final ResultCallback<BaseModel> callback) {
        // click is sent as ct and entry as ad_id. ObjectResultHandler reduces the reply to a
        // BaseModel status.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("uid", uid);
        paramMap.put("pnum", phone);
        paramMap.put("pw", PrefsUtil.encodePassword(password + ""));
        paramMap.put("ct", click);
        paramMap.put("ad_id", entry);
        client.execute(action, ParamParser.toQueryString(paramMap), "get",
                new ObjectResultHandler(callback));
    }

    /**
     * 分享请求
     */
    public static void shareMessage(Context context,
            final String action,
            final String uid,
            final String phone,
            final String password,
            final String share,
            final String source,
            final String entry,
            final String type,
            final int source_int,
            final ResultCallback<UserLevel> callback) {
        // The parameter names differ from the wire names: share is sent as type, source as
        // share_entr, entry as message_id and type as message_type.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("uid", uid);
        paramMap.put("pnum", phone);
        paramMap.put("pw", PrefsUtil.encodePassword(password + ""));
        paramMap.put("type", share);
        paramMap.put("share_entr", source);
        paramMap.put("message_id", entry);
        paramMap.put("message_type", type);
        // The int is sent as its decimal text; for example, source_int 3 becomes share_source=3.
        paramMap.put("share_source", source_int + "");
        client.execute(action, ParamParser.toQueryString(paramMap), "get",
                new MessageHandler(callback));
    }

    /**
     * 消息列表请求
     */
    public static void fetchMessageList(MessageStore cache,
            final String uid,
            final String phone,
            final String password,
            final Context context) {
        // The last-seen user and public message ids come from MessageStore's static getters, not
        // from the cache argument. Appending "" converts whatever they return into its string
        // form.
        final String uMsgId = MessageStore.getUserMsgId() + "";
        final String pMsgId = MessageStore.getPublicMsgId() + "";
        // The reply goes to a MessageListWrapper built from cache and context, not to a
        // caller-supplied callback. MessageListHandler also needs the context to call
        // ResponseParser.parseMessageList.
        MessageListWrapper wrapper = new MessageListWrapper(cache, context);
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("pnum", phone);
        paramMap.put("pw", PrefsUtil.encodePassword(password + ""));
        paramMap.put("uid", uid);
        paramMap.put("umsgid", uMsgId);
        paramMap.put("pmsgid", pMsgId);
        // The message-list URL is fixed here, not taken from an action argument.
        client.execute("https://a.app.example/msglist.do?",
                ParamParser.toQueryString(paramMap), "get",
                new MessageListHandler(wrapper, context));
    }

    public static boolean verifySignature(Context context,
            String action,
            String token) {
        // Runs synchronously and returns whatever HttpUtil.verify reports for the built URL and
        // token.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        String binInfo = PrefsUtil.getString(context, "bin");
        // When the bin preference is null or blank, the request identifies the user as not_login.
        String userMask = "not_login";
        if (binInfo != null && !binInfo.trim().equals("")) {
            // The stored bin string is parsed into a map, and its uid entry becomes the user id in
            // the URL.
            Map user = ParamParser.parse(binInfo);
            userMask = (String) user.get("uid");
        }
        // The uid pair is appended directly after action, so action must already end in ? or &.
        // For example, an action ending in x.do? yields x.do?uid=not_login&, followed by the base
        // parameters.
        String url = action + "uid=" + userMask + "&"
                + ParamParser.toQueryString(paramMap);
        return HttpUtil.verify(url, token);
    }

    public static void requestPhoneVerify(Context context,
            final String phone,
            final String action,
            final ResultCallback<BaseModel> callback) {
        // Only the phone number is added. ListResultHandler reduces the reply to a BaseModel with
        // parseSimpleStatus.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("pnum", phone);
        client.execute(action, ParamParser.toQueryString(paramMap), "get",
                new ListResultHandler(callback));
    }

    public static void checkVerifyCode(Context context,
            final String action,
            final String phone,
            final String password,
            final String validateCode,
            final ResultCallback<BaseModel> callback) {
        // Sends the phone, the encoded password and the validation code. MappedResultHandler
        // reduces the reply to a BaseModel status.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("pnum", phone);
        paramMap.put("pw", PrefsUtil.encodePassword(password + ""));
        paramMap.put("vc", validateCode);
        client.execute(action, ParamParser.toQueryString(paramMap), "get",
                new MappedResultHandler(callback));
    }

    /**
     * 修改密码
     */
    public static void changePassword(Context context,
            final String action,
            final String phone,
            final String password,
            final String newPassword,
            final String uid,
            final ResultCallback<BaseModel> callback) {
        // Both the current and the new password are encoded the same way and sent as pw and npw,
        // together with uid.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("pnum", phone);
        paramMap.put("pw", PrefsUtil.encodePassword(password + ""));
        paramMap.put("npw", PrefsUtil.encodePassword(newPassword + ""));
        paramMap.put("uid", uid);
        client.execute(action, ParamParser.toQueryString(paramMap), "get",
                new DefaultResultHandler(callback));
    }

    /**
     * 公共消息请求
     */
    public static void queryPublicMessage(Context context,
            final String uid,
            final String phone,
            final String password,
            final String messageId,
            final String publicMessageId,
            final String action,
            final ResultCallback<SyncState> callback) {
        // Sends messageId as msgid and publicMessageId as public_msgid. SyncStateHandler receives
        // the context as well as the callback and delivers a SyncState.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("uid", uid);
        paramMap.put("pnum", phone);
        paramMap.put("pw", PrefsUtil.encodePassword(password + ""));
        paramMap.put("msgid", messageId);
        paramMap.put("public_msgid", publicMessageId);
        client.execute(action, ParamParser.toQueryString(paramMap), "get",
                new SyncStateHandler(callback, context));
    }

    /**
     * 登录请求，成功后在结果中写入手机号和密码
     */
    public static void login(Context context,
            final String phone,
            final String password,
            final ResultCallback<UserInfo> callback) {
        // Delegates to loginByPassword with the fixed login URL and an empty login_way.
        // LoginCallbackWrapper writes the raw phone and password given here onto the returned
        // UserInfo before the caller sees it.
        loginByPassword(context,
                "https://a.app.example/login.do?", phone, password, "",
                new LoginCallbackWrapper(callback, phone, password));
    }

    public static void submitCaptcha(Context context,
            final String phone,
            final String validateCode,
            final String inviteCode,
            final String url,
            final ResultCallback<BaseModel> resultCallback) {
        // Unlike loginWithCaptcha, no password is sent; only the phone, validation code and invite
        // code are added. The reply is reduced to a BaseModel status.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("pnum", phone);
        paramMap.put("vc", validateCode);
        paramMap.put("ic", inviteCode);
        client.execute(url, ParamParser.toQueryString(paramMap), "get",
                new DefaultResultHandler(resultCallback));
    }

    public static void fetchSessionToken(Context context,
            final String action,
            final String uid,
            final String phone,
            final String password,
            final String timeStamp,
            final ResultCallback<String> sessionCallback) {

        // timeStamp is passed through as given. SessionTokenHandler, which also holds the context,
        // turns the reply into the String delivered to sessionCallback.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("pnum", phone);
        paramMap.put("pw", PrefsUtil.encodePassword(password + ""));
        paramMap.put("uid", uid);
        paramMap.put("time_stamp", timeStamp);
        client.execute(action, ParamParser.toQueryString(paramMap), "get",
                new SessionTokenHandler(sessionCallback, context));
    }

    public static void fetchCardInfo(Context context,
            final String action,
            final String uid,
            final String phone,
            final String password,
            final String timeStamp,
            final String couponId,
            final ResultCallback<AdDetail> resultCallBack) {

        // couponId is sent as cid, and appid is always sent as an empty value.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("pnum", phone);
        paramMap.put("pw", PrefsUtil.encodePassword(password + ""));
        paramMap.put("uid", uid);
        paramMap.put("time_stamp", timeStamp);
        paramMap.put("cid", couponId);
        paramMap.put("appid", "");
        client.execute(action, ParamParser.toQueryString(paramMap), "get",
                new AdDetailHandler(resultCallBack, context));
    }

    public static void fetchLockConfig(Context context,
            final String url,
            final String inviteCode,
            final ResultCallback<LockConfig> resultCallBack) {
        // No login fields are needed: only the invite code is added to the base parameters.
        // LockConfigHandler delivers a LockConfig.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("ic", inviteCode);
        client.execute(url, ParamParser.toQueryString(paramMap), "get",
                new LockConfigHandler(resultCallBack, context));
    }

    public static void fetchAccountDetail(Context context,
            final String url,
            final String uid,
            final String phone,
            final String password,
            final ResultCallback<MoneyResult> resultCallBack) {
        // EntryHandler parses the reply with parseMoneyResult and delivers a MoneyResult.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("uid", uid);
        paramMap.put("pnum", phone);
        paramMap.put("pw", PrefsUtil.encodePassword(password + ""));
        client.execute(url, ParamParser.toQueryString(paramMap), "get",
                new EntryHandler(resultCallBack));
    }

    public static void fetchStampedValue(Context context,
            final String action,
            final String uid,
            final String phone,
            final String password,
            final String timeStamp,
            final ResultCallback<String> resultCallback) {

        // Sends exactly the same fields as fetchSessionToken; only the reply handler,
        // StampedValueHandler, differs.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("pnum", phone);
        paramMap.put("pw", PrefsUtil.encodePassword(password + ""));
        paramMap.put("uid", uid);
        paramMap.put("time_stamp", timeStamp);
        client.execute(action, ParamParser.toQueryString(paramMap), "get",
                new StampedValueHandler(resultCallback, context));
    }

    public static void fetchCardMap(Context context,
            final String action,
            final String uid,
            final String phone,
            final String password,
            final String timeStamp,
            final String couponId,
            final ResultCallback<Map<String, String>> resultCallBack) {

        // Sends exactly the same fields as fetchCardInfo. ContextResultHandler parses the reply
        // with parseAdExtras, and when the request fails in transport it calls neither callback
        // method.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("pnum", phone);
        paramMap.put("pw", PrefsUtil.encodePassword(password + ""));
        paramMap.put("uid", uid);
        paramMap.put("time_stamp", timeStamp);
        paramMap.put("cid", couponId);
        paramMap.put("appid", "");
        client.execute(action, ParamParser.toQueryString(paramMap), "get",
                new ContextResultHandler(resultCallBack, context));
    }

    /**
     * 同步请求，结果直接回调
     */
    public static void verifyVpCode(Context context,
            final String action,
            final String vpCode,
            final ResultCallback<Passcode> resultCallBack) {
        // The request runs synchronously, and the callback is invoked on the calling thread before
        // this method returns.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("vpcode", vpCode);
        String response;
        try {
            response = HttpUtil
                    .request(action, ParamParser.toQueryString(paramMap));
            // When PrefsUtil.parseError yields an ErrorInfo, it goes to onError and the reply is
            // not parsed as a Passcode.
            ErrorInfo errorInfo = PrefsUtil.parseError(response);
            if (errorInfo != null) {
                resultCallBack.onError(errorInfo);
            } else {
                Passcode passcode = ResponseParser
                        .parsePasscode(response);
                resultCallBack.onSuccess(passcode);
            }
        } catch (Throwable e) {
            // Catching Throwable covers request failures, parser errors and anything thrown by the
            // callback's own onSuccess. In that last case the callback receives onSuccess and then
            // onError. Every such case is reported as code -1 with the throwable's message.
            ErrorInfo error = new ErrorInfo(-1, "网络异常", e.getMessage());
            resultCallBack.onError(error);
        }

    }

    public static void fetchDetail(Context context,
            final String action,
            final String uid,
            final String phone,
            final String password,
            final ResultCallback<TaskList> resultCallback) {
        // ListHandler parses the reply with parseQuestList into a TaskList.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("uid", uid);
        paramMap.put("pnum", phone);
        paramMap.put("pw", PrefsUtil.encodePassword(password + ""));
        client.execute(action, ParamParser.toQueryString(paramMap), "get",
                new ListHandler(resultCallback));
    }

    public static void fetchStampedInfo(Context context,
            final String action,
            final String phone,
            final String password,
            final String timeStamp,
            final String uid,
            final ResultCallback<BaseResult> resultCallback) {
        // Sends the same fields as fetchStampedList; BaseResultHandler handles the reply instead
        // of StampedListHandler.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("pnum", phone);
        paramMap.put("pw", PrefsUtil.encodePassword(password + ""));
        paramMap.put("time_stamp", timeStamp);
        paramMap.put("uid", uid);
        client.execute(action, ParamParser.toQueryString(paramMap), "get",
                new BaseResultHandler(resultCallback));
    }

    public static void fetchMessageDetail(Context context,
            final String action,
            final String phone,
            final String password,
            final String timeStamp,
            final String uid,
            final String messageId,
            final ResultCallback<CouponListResult> resultCallback) {
        // messageId is sent as mid, with an empty appid. NetworkErrorHandler parses the reply with
        // parseCouponList.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("pnum", phone);
        paramMap.put("pw", PrefsUtil.encodePassword(password + ""));
        paramMap.put("time_stamp", timeStamp);
        paramMap.put("uid", uid);
        paramMap.put("mid", messageId);
        paramMap.put("appid", "");
        client.execute(action, ParamParser.toQueryString(paramMap), "get",
                new NetworkErrorHandler(resultCallback));
    }

    public static void requestValidateCode(Context context,
            final String phone,
            final String action,
            final ResultCallback<BaseModel> resultCallback) {
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("pnum", phone);
        // validate_type is always sent as 1, and the phone is the only other added field.
        paramMap.put("validate_type", "1");
        client.execute(action, ParamParser.toQueryString(paramMap), "get",
                new DefaultResultHandler(resultCallback));
    }

    public static void resetPassword(Context context,
            final String phone,
            final String validateCode,
            final String password,
            final String action,
            final ResultCallback<BaseModel> resultCallback) {
        // Unlike changePassword, no old password or uid is sent. pw carries the encoded password
        // given here, alongside the validation code.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("pnum", phone);
        paramMap.put("vc", validateCode);
        paramMap.put("pw", PrefsUtil.encodePassword(password + ""));
        client.execute(action, ParamParser.toQueryString(paramMap), "get",
                new DefaultResultHandler(resultCallback));
    }

    public static void fetchStampedList(Context context,
            final String action,
            final String phone,
            final String password,
            final String timeStamp,
            final String uid,
            final ResultCallback<BaseResult> resultCallback) {
        // Sends the same fields as fetchStampedInfo, but StampedListHandler handles the reply.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("pnum", phone);
        paramMap.put("pw", PrefsUtil.encodePassword(password + ""));
        paramMap.put("time_stamp", timeStamp);
        paramMap.put("uid", uid);
        client.execute(action, ParamParser.toQueryString(paramMap), "get",
                new StampedListHandler(resultCallback));
    }

    public static void fetchCardStatus(Context context,
            final String action,
            final String phone,
            final String password,
            final String timeStamp,
            final String uid,
            final String couponId,
            final ResultCallback<AppDetail> resultCallback) {
        // Sends the same fields as fetchCardInfo. PlainResultHandler parses the reply as an
        // AppDetail.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("pnum", phone);
        paramMap.put("pw", PrefsUtil.encodePassword(password + ""));
        paramMap.put("time_stamp", timeStamp);
        paramMap.put("uid", uid);
        paramMap.put("cid", couponId);
        paramMap.put("appid", "");
        client.execute(action, ParamParser.toQueryString(paramMap), "get",
                new PlainResultHandler(resultCallback));
    }

    public static void fetchRecordList(Context context,
            final String action,
            final String uid,
            final String phone,
            final String password,
            final String timeStamp,
            final ResultCallback<List<CouponItem>> resultCallback) {
        // Like fetchCardInfo but without cid; appid is empty. RecordListHandler receives the
        // context along with the callback.
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        paramMap.put("pnum", phone);
        paramMap.put("pw", PrefsUtil.encodePassword(password + ""));
        paramMap.put("uid", uid);
        paramMap.put("time_stamp", timeStamp);
        paramMap.put("appid", "");
        client.execute(action, ParamParser.toQueryString(paramMap), "get",
                new RecordListHandler(resultCallback, context));
    }

    /**
     * 上报设备信息
     */
    public static void uploadDeviceInfo(Map<String, String> deviceInfo,
            final String uid,
            final String phone,
            final String password,
            Context context) {
        Map<String, String> paramMap = ParamParser.buildBaseParams(context);
        // Order matters here. deviceInfo is merged after the base parameters, so its keys replace
        // base entries of the same name. uid, pnum and pw are put last, so they always override
        // any such keys in deviceInfo.
        paramMap.putAll(deviceInfo);
        paramMap.put("uid", uid);
        paramMap.put("pnum", phone);
        paramMap.put("pw", PrefsUtil.encodePassword(password + ""));
        // The URL is fixed, and MarkReadHandler takes the reply, so no caller callback is
        // involved.
        client.execute("https://a.app.example/deviceinfo.do?",
                ParamParser.toQueryString(paramMap), "get", new MarkReadHandler());
    }
}
