/*
 * Turns JSON response strings from the server into model objects. It also stores and reads back
 * two pieces of local state through PrefsUtil: the banner list and the last push-sync position.
 * Most parsers follow one pattern: read "errcode" and fill the model only when it trims to "0". On
 * a JSONException they either log it, mark the model with errcode -4 and a fixed message, or
 * return null, depending on the method. On the push path, parsePushResponse derives maxPid and
 * maxUid from sorted messages, using -1 for "not updated". buildSyncParams later merges those
 * values with the state saved under "push_message", which it reads through parseSyncState.
 * saveBanners writes the cache that loadBanners reads back, and loadBanners keeps only entries
 * whose downloaded image matches the MD5 in its file name.
 */
package com.ixnetro.llgj.util;

import android.content.Context;
import android.text.TextUtils;

import com.ixnetro.llgj.config.ShareConfig;
import com.ixnetro.llgj.model.AdDetail;
import com.ixnetro.llgj.model.AppDetail;
import com.ixnetro.llgj.model.AppListItem;
import com.ixnetro.llgj.model.AppListResponse;
import com.ixnetro.llgj.model.BaseModel;
import com.ixnetro.llgj.model.BaseResult;
import com.ixnetro.llgj.model.Coupon;
import com.ixnetro.llgj.model.CouponItem;
import com.ixnetro.llgj.model.CouponListResult;
import com.ixnetro.llgj.model.ExchangeInfo;
import com.ixnetro.llgj.model.LockConfig;
import com.ixnetro.llgj.model.MessageItem;
import com.ixnetro.llgj.model.MessageListResult;
import com.ixnetro.llgj.model.MoneyResult;
import com.ixnetro.llgj.model.NameValuePair;
import com.ixnetro.llgj.model.Passcode;
import com.ixnetro.llgj.model.PointsInfo;
import com.ixnetro.llgj.model.PushMessage;
import com.ixnetro.llgj.model.PushPriorityComparator;
import com.ixnetro.llgj.model.ScoreHistoryResult;
import com.ixnetro.llgj.model.SyncState;
import com.ixnetro.llgj.model.TaskList;
import com.ixnetro.llgj.model.TaskProgress;
import com.ixnetro.llgj.model.UpdateInfo;
import com.ixnetro.llgj.model.UserInfo;
import com.ixnetro.llgj.model.UserLevel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 各种服务器响应解析
 */
public final class ResponseParser {

    /**
     * 解析基本类型响应
     */
    public static BaseResult parseBaseResponse(String response) {
        // The result object is returned on every path. If "errcode" is missing, getString throws
        // before anything is set, so the caller gets a BaseResult with none of these fields
        // assigned.
        BaseResult baseResult = new BaseResult();
        try {
            JSONObject jsonResponse = new JSONObject(response);
            // org.json's getString converts a numeric value to text, so both "errcode": 0 and
            // "errcode": "0" arrive here as "0".
            String errcode = jsonResponse.getString("errcode");

            // The trim lets a padded value such as " 0" count as success.
            if ((errcode != null) && errcode.trim().equals("0")) {
                baseResult.setErrcode(jsonResponse.getString("errcode"));
                baseResult.setMsg(jsonResponse.getString("msg"));

                // "data" and "next_time" are only required on success. If either is missing,
                // errcode and msg have already been set when the exception is thrown, so the
                // caller sees a success code without a next time.
                JSONObject jData = jsonResponse.getJSONObject("data");
                baseResult.setNextTime(jData.getString("next_time"));
            } else {
                baseResult.setErrcode(jsonResponse.getString("errcode"));
                baseResult.setMsg(jsonResponse.getString("msg"));
            }
        } catch (JSONException e) {
            // The exception is only logged, so the returned object holds whatever was set before
            // the failure.
            e.printStackTrace();
        }
        return baseResult;
    }

    /**
     * 解析要闻列表
     */
    public static MessageListResult parseMessageList(Context context, String response) {
        // On a nonzero errcode nothing is copied, and the result keeps MessageListResult's own
        // defaults.
        MessageListResult baseResult = new MessageListResult();
        try {
            JSONObject jobject = new JSONObject(response);
            String errcode = jobject.getString("errcode");
            if ((errcode != null) && errcode.trim().equals("0")) {
                baseResult.setErrcode(Integer.parseInt(errcode));
                baseResult.setMsg(jobject.getString("msg"));

                JSONObject jData = jobject.getJSONObject("data");
                // "total" comes from the server and is not checked against the number of items
                // parsed below.
                baseResult.setTotal(jData.getInt("total"));

                List<MessageItem> listMsgs = new ArrayList<MessageItem>();
                MessageItem item = null;

                // "udata" entries are added first and "pdata" entries after them, so the list
                // keeps that order. Every field read with get... is required, and one missing key
                // in any entry aborts the whole parse.
                JSONArray uDatas = jData.getJSONArray("udata");
                for (int i = 0; i < uDatas.length(); i++) {
                    JSONObject jUdata = uDatas.getJSONObject(i);

                    item = new MessageItem();
                    // Source 0 marks entries from "udata". These entries never carry an image, and
                    // every parsed item starts with status 0.
                    item.setSource(0);
                    item.setTitle(jUdata.getString("info_title"));
                    item.setType(jUdata.getInt("info_type"));
                    item.setId(jUdata.getInt("info_id"));
                    // "info_time" arrives as a string and is stored as the value returned by
                    // PrefsUtil.toTimestamp.
                    item.setTime(PrefsUtil.toTimestamp(jUdata.getString("info_time")));
                    item.setNotify(jUdata.getInt("info_notify"));
                    item.setContent(jUdata.getString("content"));
                    item.setImage("");
                    item.setShareMsg(jUdata.getString("share_msg"));
                    item.setStatus(0);
                    listMsgs.add(item);
                }

                // "pdata" entries carry the same fields, marked with source 1, plus an optional
                // image.
                JSONArray pDatas = jData.getJSONArray("pdata");
                for (int i = 0; i < pDatas.length(); i++) {
                    JSONObject jPdata = pDatas.getJSONObject(i);

                    item = new MessageItem();
                    item.setSource(1);
                    item.setTitle(jPdata.getString("info_title"));
                    item.setType(jPdata.getInt("info_type"));
                    item.setId(jPdata.getInt("info_id"));
                    item.setTime(PrefsUtil.toTimestamp(jPdata.getString("info_time")));
                    item.setNotify(jPdata.getInt("info_notify"));
                    item.setContent(jPdata.getString("content"));
                    item.setShareMsg(jPdata.getString("share_msg"));
                    item.setStatus(0);

                    // optString returns an empty string when the key is absent, so a missing
                    // "msg_img" and a blank one both give an item with no image.
                    String msgImg = jPdata.optString("msg_img");
                    if ((msgImg == null) || msgImg.trim().equals("")) {
                        item.setImage("");
                    } else {
                        item.setImage(msgImg);
                        // 当前是WiFi网络就下载图片
                        if (PrefsUtil.isWifiConnected(context)) {
                            ImageCache.download(item.getImage(), false);
                        }
                    }
                    listMsgs.add(item);
                }

                // Messages are only set on success. After an error the message list keeps the
                // model's default.
                baseResult.setMessages(listMsgs);
            }
        } catch (JSONException e) {
            // Any missing key or wrong type in the response replaces the result's code with -4 and
            // this message. The partly built list is dropped.
            baseResult.setErrcode(-4);
            baseResult.setMsg("JSON解析异常!");
        }
        return baseResult;
    }

    /**
     * 解析要闻消息发起请求的参数
     *
     * @param syncState 同步信息
     */
    public static String buildSyncParams(Context context, SyncState syncState) {
        // Returns an empty string when syncState is null or the JSON cannot be built.
        String params = "";

        // parseSyncState gives null when nothing is saved under "push_message" or the saved text
        // is malformed.
        String strSyncState = PrefsUtil.getString(context, "push_message", "");
        SyncState pstate = parseSyncState(strSyncState);

        try {
            if (syncState != null) {
                // Both ids default to 0 and are only reassigned inside the saved-state branch.
                // When no valid saved state exists, 0 is sent for both, whatever syncState holds.
                int maxUid = 0;
                int maxPid = 0;

                // 负数表示未更新, 使用本地保存的值
                if (pstate != null) {
                    if (syncState.getMaxPid() < 0) {
                        maxPid = pstate.getMaxPid();
                    } else {
                        maxPid = syncState.getMaxPid();
                    }

                    if (syncState.getMaxUid() < 0) {
                        maxUid = pstate.getMaxUid();
                    } else {
                        maxUid = syncState.getMaxUid();
                    }
                }

                // "timestep" is always taken from syncState and is never merged. The three keys
                // match those parseSyncState reads, so this text can be parsed back by that
                // method.
                params = new JSONObject()
                        .put("timestep", syncState.getTimestep())
                        .put("maxPid", maxPid)
                        .put("maxUid", maxUid).toString();
            }
        } catch (JSONException e) {
        }
        return params;
    }

    /**
     * 解析幻灯片列表
     *
     * @param forceUpdate 是否强制更新缓存文件
     */
    public static ArrayList<AppListItem> loadBanners(Context context, boolean forceUpdate) {
        // With forceUpdate true the cache is not read at all and an empty list is returned,
        // leaving the caller to fetch banners fresh.
        ArrayList<AppListItem> listBanners = new ArrayList<AppListItem>();
        if (!forceUpdate) {
            // The key "banner_list" is written by saveBanners. An absent or blank value means no
            // cached banners.
            String strCacheBanners = PrefsUtil.getString(context, "banner_list", "");
            if ((strCacheBanners == null) || strCacheBanners.trim().equals("")) {
                return listBanners;
            }

            try {
                // Each cached entry must contain all seven keys. A missing key throws, and the
                // broad catch below keeps only the banners added before that entry.
                JSONArray jResponse = new JSONArray(strCacheBanners);
                for (int i = 0; i < jResponse.length(); i++) {
                    JSONObject bannerItem = jResponse.getJSONObject(i);
                    AppListItem item = new AppListItem();
                    item.setBannerUrl(bannerItem.getString("banner_url"));
                    item.setClickUrl(bannerItem.getString("click_url"));
                    item.setId(bannerItem.getInt("id"));
                    item.setProtocol(bannerItem.getString("protocol"));
                    item.setAction(bannerItem.getString("action"));
                    item.setActionId(bannerItem.getString("action_id"));
                    item.setName(bannerItem.getString("name"));
                    item.prepare();

                    // 文件名为图片的MD5, 校验缓存文件是否完整
                    String _bannerName = item.getBannerUrl().substring(item.getBannerUrl().lastIndexOf("/") + 1);
                    // The image file is named after the last URL segment without its extension.
                    // For example, ".../3f2a.jpg" gives "3f2a". A segment with no "." makes
                    // substring throw, which ends the loop through the catch.
                    String _bannerMd5Name = _bannerName.substring(0, _bannerName.lastIndexOf("."));
                    // The file is looked up in the "llzs" folder under PrefsUtil's download
                    // directory, using the extension-less name.
                    File file = new File(PrefsUtil.getDownloadDir() + "/llzs", _bannerMd5Name);
                    // A banner whose file is missing, or whose content hash differs from its name,
                    // is skipped. This way a partly downloaded image is never shown.
                    if (file.exists()) {
                        String _imageMd5 = PrefsUtil.getFileMd5(file);
                        // Both sides are lower-cased, so a hash name written in either case
                        // matches.
                        if (_bannerMd5Name.toLowerCase().equals(_imageMd5.toLowerCase())) {
                            // The size check runs before the add, so at most 10 verified banners
                            // are returned. Reaching an 11th valid entry stops the loop.
                            if (listBanners.size() == 10) {
                                break;
                            }

                            listBanners.add(item);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return listBanners;
    }

    /**
     * 缓存幻灯片列表
     */
    public static void saveBanners(Context context, List<AppListItem> listBanners) {
        // A null list leaves the existing cache as it is.
        if (listBanners == null) {
            return;
        }

        // An empty list stores an empty string, and loadBanners then returns an empty list.
        if (listBanners.size() == 0) {
            PrefsUtil.putString(context, "banner_list", "");
        } else if (listBanners.size() > 0) {
            // No cap applies here. Every banner is written, and the limit of 10 is applied only
            // when loadBanners reads them back.
            try {
                AppListItem item = null;
                JSONArray jBanners = new JSONArray();
                for (int i = 0; i < listBanners.size(); i++) {
                    item = listBanners.get(i);

                    JSONObject bannerItem = new JSONObject();
                    // The keys written here are the same ones loadBanners reads, so saved entries
                    // survive a round trip. "banner_url" holds the value that parseBannerList took
                    // from "pic_url".
                    bannerItem.put("banner_url", item.getBannerUrl());
                    bannerItem.put("click_url", item.getClickUrl());
                    bannerItem.put("id", item.getId());
                    bannerItem.put("protocol", item.getProtocol());
                    bannerItem.put("action", item.getAction());
                    bannerItem.put("action_id", item.getActionId());
                    bannerItem.put("name", item.getName());
                    // Items are placed by index, so the cache keeps the list's order.
                    jBanners.put(i, bannerItem);
                }
                // If a put throws, this write is skipped and the previous cache stays in place.
                PrefsUtil.putString(context, "banner_list", jBanners.toString());
            } catch (JSONException e) {
            }
        }
    }

    /**
     * 解析成功分享推送的响应
     */
    public static BaseResult parseScoreResult(String _result) {
        // Works like parseBaseResponse, but reads "catch_score" from "data" instead of
        // "next_time".
        BaseResult baseResult = new BaseResult();
        try {
            JSONObject jsonResponse = new JSONObject(_result);
            String errcode = jsonResponse.getString("errcode");

            if ((errcode != null) && errcode.trim().equals("0")) {
                baseResult.setErrcode(jsonResponse.getString("errcode"));
                baseResult.setMsg(jsonResponse.getString("msg"));

                JSONObject jData = jsonResponse.getJSONObject("data");
                // "catch_score" is kept as text. getString converts a numeric value, so 12 is
                // stored as "12".
                baseResult.setCatchScore(jData.getString("catch_score"));
            } else {
                // For a nonzero errcode only the code is copied, and msg stays unset.
                baseResult.setErrcode(jsonResponse.getString("errcode"));
            }
        } catch (JSONException e) {
            // Exceptions are only logged. The caller tells failure apart from success by the
            // fields that are still unset.
            e.printStackTrace();
        }

        return baseResult;
    }

    /**
     * 解析获取PUSH消息(阅读要闻的)的响应
     */
    public static SyncState parsePushResponse(Context context, String response) {
        // On a nonzero errcode the state carries no code, message, lists or ids beyond SyncState's
        // defaults, and no notification is started.
        SyncState state = new SyncState();
        try {
            JSONObject jobject = new JSONObject(response);
            String errcode = jobject.getString("errcode");

            if ((errcode != null) && errcode.trim().equals("0")) {
                state.setErrcode(Integer.parseInt(errcode));
                state.setMsg(jobject.getString("msg"));

                JSONObject jData = jobject.getJSONObject("data");
                // "timestep" must be an int. This value is what buildSyncParams later sends back
                // as "timestep".
                state.setTimestep(jData.getInt("timestep"));

                List<PushMessage> pushMessages = new ArrayList<PushMessage>();

                PushMessage msgPush = null;

                // "pdata" entries go into pushMessages with source 1, and "udata" entries go into
                // udatas with source 0. The two lists are sorted and tracked separately.
                List<PushMessage> udatas = new ArrayList<PushMessage>();
                JSONArray pDatas = jData.getJSONArray("pdata");
                for (int i = 0; i < pDatas.length(); i++) {
                    JSONObject jPdatas = pDatas.getJSONObject(i);

                    // Entries whose action is "external" or "uninstall" are kept only when their
                    // "pack_name" is not installed on the device. Entries with any other action
                    // are always kept. A missing "action" key makes get throw.
                    if ("external".equals(jPdatas.get("action"))
                            || "uninstall".equals(jPdatas.get("action"))) {
                        if (!ParamParser.isAppInstalled(context, jPdatas.getString("pack_name"))) {
                            // 未安装应用的推送
                            msgPush = new PushMessage();
                            // Every field below is required. One missing key in any entry aborts
                            // the whole parse with errcode -4.
                            msgPush.setInfoId(jPdatas.getInt("info_id"));
                            msgPush.setTitle(jPdatas.getString("info_title"));
                            msgPush.setNotify(jPdatas.getInt("info_notify"));
                            msgPush.setContent(jPdatas.getString("content"));
                            msgPush.setIconUrl(jPdatas.getString("icon_url"));
                            msgPush.setAction(jPdatas.getString("action"));
                            msgPush.setProtocol(jPdatas.getString("protocol"));
                            msgPush.setAdId(jPdatas.getString("ad_id"));
                            msgPush.setTips(jPdatas.getString("tips"));
                            msgPush.setUrl(jPdatas.getString("url"));
                            msgPush.setMsgId(jPdatas.getInt("msg_id"));
                            // Source 1 marks an entry as coming from "pdata".
                            msgPush.setSource(1);
                            msgPush.setPackName(jPdatas.getString("pack_name"));
                            pushMessages.add(msgPush);
                        }
                    } else {
                        // Non-app actions are copied with exactly the same fields as the branch
                        // above.
                        msgPush = new PushMessage();
                        msgPush.setInfoId(jPdatas.getInt("info_id"));
                        msgPush.setTitle(jPdatas.getString("info_title"));
                        msgPush.setNotify(jPdatas.getInt("info_notify"));
                        msgPush.setContent(jPdatas.getString("content"));
                        msgPush.setIconUrl(jPdatas.getString("icon_url"));
                        msgPush.setAction(jPdatas.getString("action"));
                        msgPush.setProtocol(jPdatas.getString("protocol"));
                        msgPush.setAdId(jPdatas.getString("ad_id"));
                        msgPush.setTips(jPdatas.getString("tips"));
                        msgPush.setUrl(jPdatas.getString("url"));
                        msgPush.setMsgId(jPdatas.getInt("msg_id"));
                        msgPush.setSource(1);
                        msgPush.setPackName(jPdatas.getString("pack_name"));
                        pushMessages.add(msgPush);
                    }
                }

                // "udata" entries follow the same install filter and field rules as "pdata".
                JSONArray uDatas = jData.getJSONArray("udata");
                for (int i = 0; i < uDatas.length(); i++) {
                    JSONObject jUdatas = uDatas.getJSONObject(i);

                    if ("external".equals(jUdatas.get("action"))
                            || "uninstall".equals(jUdatas.get("action"))) {
                        if (!ParamParser.isAppInstalled(context, jUdatas.getString("pack_name"))) {
                            // 未安装应用的推送
                            msgPush = new PushMessage();
                            msgPush.setInfoId(jUdatas.getInt("info_id"));
                            msgPush.setTitle(jUdatas.getString("info_title"));
                            msgPush.setNotify(jUdatas.getInt("info_notify"));
                            msgPush.setContent(jUdatas.getString("content"));
                            msgPush.setIconUrl(jUdatas.getString("icon_url"));
                            msgPush.setAction(jUdatas.getString("action"));
                            msgPush.setProtocol(jUdatas.getString("protocol"));
                            msgPush.setAdId(jUdatas.getString("ad_id"));
                            msgPush.setTips(jUdatas.getString("tips"));
                            msgPush.setUrl(jUdatas.getString("url"));
                            msgPush.setMsgId(jUdatas.getInt("msg_id"));
                            // Source 0 marks an entry as coming from "udata".
                            msgPush.setSource(0);
                            msgPush.setPackName(jUdatas.getString("pack_name"));
                            udatas.add(msgPush);
                        }
                    } else {
                        msgPush = new PushMessage();
                        msgPush.setInfoId(jUdatas.getInt("info_id"));
                        msgPush.setTitle(jUdatas.getString("info_title"));
                        msgPush.setNotify(jUdatas.getInt("info_notify"));
                        msgPush.setContent(jUdatas.getString("content"));
                        msgPush.setIconUrl(jUdatas.getString("icon_url"));
                        msgPush.setAction(jUdatas.getString("action"));
                        msgPush.setProtocol(jUdatas.getString("protocol"));
                        msgPush.setAdId(jUdatas.getString("ad_id"));
                        msgPush.setTips(jUdatas.getString("tips"));
                        msgPush.setUrl(jUdatas.getString("url"));
                        msgPush.setMsgId(jUdatas.getInt("msg_id"));
                        msgPush.setSource(0);
                        msgPush.setPackName(jUdatas.getString("pack_name"));
                        udatas.add(msgPush);
                    }
                }

                // After the sort, element 0 is whatever PushPriorityComparator puts first. That
                // element supplies both the new max id and the single message that is pushed.
                if (pushMessages.size() > 0) {
                    // 根据优先级进行排序
                    Collections.sort(pushMessages, new PushPriorityComparator());

                    // maxPid is the msg_id of the first message after sorting, which is not
                    // necessarily the largest id. Reading it before the sort would record an
                    // arbitrary entry.
                    state.setMaxPid(pushMessages.get(0).getMsgId()); // 必须在排序之后
                    // 只推送优先级最高的消息
                    msgPush = pushMessages.get(0);
                    // The thread is started during parsing, before the caller sees the result. If
                    // "udata" parsing then fails, this notification still goes out while the state
                    // reports -4.
                    new Thread(new LocalPushTask(msgPush)).start();
                } else {
                    // -1 tells buildSyncParams to fall back on the saved maxPid.
                    state.setMaxPid(-1); // 表示当前系统的MaxPid没有更新
                }
                // The stored list is the filtered one, sorted by priority.
                state.setPdata(pushMessages);

                if (udatas.size() > 0) {
                    // 根据优先级进行排序
                    Collections.sort(udatas, new PushPriorityComparator());

                    // This is the same rule as for pdata: the first entry after sorting gives
                    // maxUid.
                    state.setMaxUid(udatas.get(0).getMsgId()); // 必须在排序之后
                    // 只推送优先级最高的消息
                    msgPush = udatas.get(0);
                    // Each non-empty list starts its own thread, so one response can raise up to
                    // two local notifications.
                    new Thread(new LocalPushTask(msgPush)).start();
                } else {
                    // -1 tells buildSyncParams to fall back on the saved maxUid.
                    state.setMaxUid(-1); // 表示当前系统的MaxUid没有更新
                }
                state.setUdata(udatas);
            }
        } catch (JSONException e) {
            // This does not undo a LocalPushTask that was already started above.
            state.setErrcode(-4);
            state.setMsg("JSON解析异常!");
        }
        return state;
    }

    /**
     * 解析积分兑换列表
     */
    public static CouponListResult parseCouponList(String response) {
        // Unlike most parsers here, errcode and msg are stored for every code, and coupons are
        // filled only on success.
        CouponListResult result = new CouponListResult();
        try {
            JSONObject jobject = new JSONObject(response);

            // getInt also accepts a numeric string such as "0". A non-numeric code throws and
            // leaves the result empty.
            int errcode = jobject.getInt("errcode");
            String msg = jobject.getString("msg");
            result.setErrcode(errcode);
            result.setMsg(msg);

            // Converting the int back to text makes this equivalent to errcode == 0.
            if ((errcode + "").trim().equals("0")) {
                JSONObject jData = jobject.getJSONObject("data");
                // The coupon array sits in a second "data" object nested inside the outer "data".
                JSONArray jArray = jData.getJSONArray("data");

                List<Coupon> coupons = new ArrayList<Coupon>();
                Coupon coupon;
                JSONObject jObject;
                for (int i = 0; i < jArray.length(); i++) {
                    coupon = new Coupon();
                    jObject = jArray.getJSONObject(i);

                    coupon.setDeadline(jObject.getString("deadline"));
                    coupon.setDescription(jObject.getString("description"));
                    coupon.setCid(jObject.getInt("cid"));
                    coupon.setPicUrl(jObject.getString("pic_url"));
                    coupon.setTitle(jObject.getString("title"));

                    coupons.add(coupon);
                }
                result.setCoupons(coupons);
            }
        } catch (JSONException e) {
            // Exceptions are only logged. Coupons parsed before a bad entry are dropped, because
            // the list is set only after the loop.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解析应用抽奖详情
     */
    public static AppDetail parseAppDetail(String response) {
        // Neither errcode nor msg is stored, so a failed response and a successful one differ only
        // in whether the detail fields are set.
        AppDetail detail = new AppDetail();
        try {
            JSONObject jobject = new JSONObject(response);
            int errcode = jobject.getInt("errcode");
            // The value is discarded, but getString still throws when "msg" is absent, so "msg" is
            // required.
            jobject.getString("msg");

            if ((errcode + "").trim().equals("0")) {
                JSONObject jObject = jobject.getJSONObject("data");
                detail.setAppName(jObject.getString("app_name"));
                detail.setApkName(jObject.getString("apk_name"));
                detail.setApkUrl(jObject.getString("apk_url"));
                detail.setClickUrl(jObject.getString("click_url"));
                detail.setDetail(jObject.getString("detail"));
                detail.setDeadline(jObject.getString("deadline"));
                detail.setDirections(jObject.getString("directions"));
                detail.setPicUrl(jObject.getString("pic_url"));
                detail.setTitle(jObject.getString("title"));
                detail.setCode(jObject.getString("code"));
                detail.setDescription(jObject.getString("description"));
            }
        } catch (JSONException e) {
            // A failure partway through leaves the earlier fields set on the returned detail.
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * 解析商品信息
     */
    public static MoneyResult parseMoneyResult(String response) {
        MoneyResult result = new MoneyResult();
        try {
            JSONObject jobject = new JSONObject(response);

            String errcode = jobject.getString("errcode");

            if ((errcode != null) && errcode.trim().equals("0")) {
                result.setErrcode(Integer.parseInt(errcode));
                result.setMsg(jobject.getString("msg"));

                JSONObject jData = jobject.getJSONObject("data");

                // "money" must be an int, and "new_tag" is required as well.
                result.setMoney(jData.getInt("money"));
                // Only a value of exactly 1 sets the tag. 0, 2 and any other int give false.
                if (jData.getInt("new_tag") == 1) {
                    result.setNewTag(true);
                } else {
                    result.setNewTag(false);
                }
            }
        } catch (JSONException e) {
            // The errcode is overwritten even when the code and message were already set above.
            result.setErrcode(-4);
            result.setMsg("JSON解析异常!");
        }

        return result;
    }

    /**
     * 解析应用内配置
     */
    public static LockConfig parseShareConfig(String response) {
        // Success is decided by msg being "succeed", not by errcode. Any other msg, or a parse
        // failure, returns null.
        LockConfig lockinit = new LockConfig();
        try {
            JSONObject jobject = new JSONObject(response);
            String msg = jobject.getString("msg");

            if (!TextUtils.isEmpty(msg) && msg.trim().equals("succeed")) {
                lockinit.setMsg(msg);

                JSONObject jObject = jobject.getJSONObject("data");

                // The share URL is trimmed here, and the trimmed value is also what goes into
                // ShareConfig below.
                lockinit.setShareUrl(jObject.getString("share_url").trim());
                lockinit.setInviteReward(jObject.getString("invitereward"));
                lockinit.setRegisterRewardTotal(jObject.getString("registerrewardtotal"));
                lockinit.setRegisterRewardSuccess(jObject.getString("registerrewardsuccess"));
                lockinit.setServerControl(jObject.getString("server_control"));

                // getJSONArray throws when the key is absent, so a missing "sharecopywriter" makes
                // this method return null.
                JSONArray jCopywriter = jObject.getJSONArray("sharecopywriter");
                if (jCopywriter != null) {
                    int size = jCopywriter.length();
                    JSONObject jObj = null;
                    List<NameValuePair> item = new ArrayList<NameValuePair>();
                    for (int i = 0; i < size; i++) {
                        jObj = jCopywriter.getJSONObject(i);
                        String scopy = jObj.getString("write");
                        String stitle = jObj.getString("title");
                        // The first NameValuePair argument is the "write" text and the second is
                        // the "title".
                        item.add(new NameValuePair(scopy, stitle));
                    }
                    lockinit.setShareCopywriters(item);
                }

                // This writes a global static, and only on success, so a failed parse keeps the
                // previous URL.
                ShareConfig.SHARE_CAMPUS_URL = lockinit.getShareUrl();
            } else {
                lockinit = null;
            }
        } catch (JSONException e) {
            lockinit = null;
        }
        return lockinit;
    }

    /**
     * 解析应用内配置
     */
    public static LockConfig parseShareConfigAndCache(String response) {
        // Unlike parseShareConfig, this never returns null. A msg other than "succeed" gives an
        // empty LockConfig, and a parse failure gives errcode -4.
        LockConfig lockinit = new LockConfig();
        try {
            JSONObject jobject = new JSONObject(response);
            String msg = jobject.getString("msg");

            if (!TextUtils.isEmpty(msg) && msg.trim().equals("succeed")) {
                lockinit.setMsg(msg);

                JSONObject jObject = jobject.getJSONObject("data");

                // This variant does not trim the share URL, so ShareConfig receives it exactly as
                // sent.
                lockinit.setShareUrl(jObject.getString("share_url"));
                lockinit.setInviteReward(jObject.getString("invitereward"));
                lockinit.setRegisterRewardTotal(jObject.getString("registerrewardtotal"));
                lockinit.setRegisterRewardSuccess(jObject.getString("registerrewardsuccess"));
                lockinit.setServerControl(jObject.getString("server_control"));

                JSONArray jCopywriter = jObject.getJSONArray("sharecopywriter");
                if (jCopywriter != null) {
                    int size = jCopywriter.length();
                    JSONObject jObj = null;
                    List<NameValuePair> item = new ArrayList<NameValuePair>();
                    for (int i = 0; i < size; i++) {
                        jObj = jCopywriter.getJSONObject(i);
                        String scopy = jObj.getString("write");
                        String stitle = jObj.getString("title");
                        item.add(new NameValuePair(scopy, stitle));
                    }
                    lockinit.setShareCopywriters(item);
                }

                // 缓存配置信息
                PrefsUtil.cacheString("lock_init", response);

                // The raw response is cached under "lock_init" only after every field above has
                // parsed, so a broken response never replaces the previous cache.
                ShareConfig.SHARE_CAMPUS_URL = lockinit.getShareUrl();
            }
        } catch (JSONException e) {
            // setMsg overwrites any "succeed" message stored before the failure.
            lockinit.setErrcode(-4);
            lockinit.setMsg("JSON解析异常!");
        }
        return lockinit;
    }

    /**
     * 解析积分查询
     */
    public static ScoreHistoryResult parseScoreHistory(String response) {
        ScoreHistoryResult result = new ScoreHistoryResult();
        try {
            JSONObject jobject = new JSONObject(response);
            String errcode = jobject.getString("errcode");

            if ((errcode != null) && errcode.trim().equals("0")) {
                result.setErrcode(Integer.parseInt(errcode));
                result.setMsg(jobject.getString("msg"));

                JSONObject jData = jobject.getJSONObject("data");

                // "count_score" must be an int and is required even when "scorelist" is empty.
                result.setCountScore(jData.getInt("count_score"));

                JSONArray scores = jData.getJSONArray("scorelist");
                ArrayList<ExchangeInfo> scoreList = new ArrayList<>();
                ExchangeInfo item;
                JSONObject jItem;
                for (int i = 0; i < scores.length(); i++) {
                    item = new ExchangeInfo();
                    jItem = scores.getJSONObject(i);
                    // The entry values are stored under these setters: "score" into rank,
                    // "action_type" into score and "type_name" into summary. Readers of
                    // ExchangeInfo see them through those getters.
                    item.setRank(jItem.getInt("score"));
                    item.setScore(jItem.getInt("action_type"));
                    item.setSummary(jItem.getString("type_name"));
                    scoreList.add(item);
                }
                // The list is only set on success. An error leaves it at the model's default.
                result.setScoreList(scoreList);
            }
        } catch (JSONException e) {
            result.setErrcode(-4);
            result.setMsg("JSON解析异常!");
        }
        return result;
    }

    /**
     * 解析用户详细信息
     */
    public static UserInfo parseUserInfo(String response) {
        UserInfo userInfo = new UserInfo();
        try {
            JSONObject jobject = new JSONObject(response);
            String errcode = jobject.getString("errcode");

            if ((errcode != null) && errcode.trim().equals("0")) {
                userInfo.setErrcode(Integer.parseInt(errcode));
                userInfo.setMsg(jobject.getString("msg"));

                JSONObject jData = jobject.getJSONObject("data");

                userInfo.setUid(jData.getInt("uid"));
                // "ic" is read as an int and stored as given.
                userInfo.setIc(jData.getInt("ic"));
                userInfo.setWeekScore(jData.getInt("week_score"));
                userInfo.setMobile(jData.getString("mobile"));
                // "score" is kept as text while the other score fields are ints. getString
                // converts a numeric score to its text.
                userInfo.setScore(jData.getString("score"));
                userInfo.setTimeStamp(jData.getInt("time_stamp"));
                // "caution" must be an int. It is converted to text, so 3 becomes "3".
                userInfo.setCaution(jData.getInt("caution") + "");
                userInfo.setTotalScore(jData.getInt("total_score"));
                userInfo.setTodayScore(jData.getInt("today_score"));
            }
        } catch (JSONException e) {
            // One missing or mistyped key replaces the partly filled user info's code with -4.
            userInfo.setErrcode(-4);
            userInfo.setMsg("JSON解析异常!");
        }
        return userInfo;
    }

    /**
     * 解析无数据响应
     */
    public static BaseModel parseSimpleStatus(String response) {
        // Only a zero errcode is copied. A nonzero code leaves BaseModel's defaults in place, so
        // callers cannot read the server's error code here.
        BaseModel model = new BaseModel();

        try {
            JSONObject jsonObject = new JSONObject(response);
            String errcode = jsonObject.getString("errcode");

            if ((errcode != null) && errcode.trim().equals("0")) {
                model.setErrcode(Integer.parseInt(errcode));
                model.setMsg(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            model.setErrcode(-4);
            model.setMsg("JSON解析异常!");
        }
        return model;
    }

    /**
     * 注册奖励积分
     */
    public static PointsInfo parseRegScore(String response) {
        PointsInfo regScore = new PointsInfo();
        try {
            JSONObject jsonObject = new JSONObject(response);

            String errcode = jsonObject.getString("errcode");
            if ((errcode != null) && errcode.trim().equals("0")) {

                // The "data" object is copied by printing it and parsing the text again.
                // "reg_score" is then read from that copy.
                JSONObject jsonObject2 = new JSONObject(jsonObject.getJSONObject("data").toString());

                // The points are set before errcode and msg. If "msg" is missing, the catch
                // replaces the code with -4 while the points stay set.
                regScore.setPoints(jsonObject2.getInt("reg_score"));
                regScore.setErrcode(Integer.parseInt(errcode));
                regScore.setMsg(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            regScore.setErrcode(-4);
            regScore.setMsg("JSON解析异常!");
        }
        return regScore;
    }

    /**
     * 解析任务列表
     */
    public static TaskList parseQuestList(String response) {
        TaskList taskList = new TaskList();
        try {
            JSONObject jobject = new JSONObject(response);
            String errcode = jobject.getString("errcode");

            if ((errcode != null) && errcode.trim().equals("0")) {
                taskList.setErrcode(Integer.parseInt(errcode));
                taskList.setMsg(jobject.getString("msg"));

                JSONObject jData = jobject.getJSONObject("data");

                // The counters are stored as follows: "done_quest" into pageIndex, "total_quest"
                // into pageSize and "title" into message.
                taskList.setPageIndex(jData.getInt("done_quest"));
                taskList.setPageSize(jData.getInt("total_quest"));
                taskList.setMessage(jData.getString("title"));

                ArrayList<TaskProgress> tasks = new ArrayList<TaskProgress>();
                JSONArray progresss = jData.getJSONArray("quests"); // 任务列表
                for (int i = 0; i < progresss.length(); i++) {
                    JSONObject jTask = progresss.getJSONObject(i);

                    TaskProgress task = new TaskProgress();
                    // "bonus", "progress", "target", "description" and "type_id" are all required
                    // for each task.
                    task.setBonus(jTask.getInt("bonus"));
                    task.setProgress(jTask.getInt("progress"));
                    task.setTotalCount(jTask.getInt("target"));
                    task.setTitle(jTask.getString("description"));
                    task.setTypeId(jTask.getInt("type_id"));
                    // "finished_num" is optional. Its absence is recorded as -1, which keeps it
                    // apart from a real count of 0.
                    if (jTask.has("finished_num")) {
                        task.setFinishedCount(jTask.getInt("finished_num"));
                    } else {
                        task.setFinishedCount(-1);
                    }

                    tasks.add(task);
                }
                taskList.setItems(tasks);
            }
        } catch (JSONException e) {
            taskList.setErrcode(-4);
            taskList.setMsg("JSON解析异常!");
        }
        return taskList;
    }

    /**
     * 请求分享详情
     */
    public static UserLevel parseShareTips(String response) {
        // On success neither errcode nor msg is set. Only the level and its name are filled.
        UserLevel userLevel = new UserLevel();
        try {
            JSONObject jobject = new JSONObject(response);
            String errcode = jobject.getString("errcode");
            if ((errcode != null) && errcode.trim().equals("0")) {
                JSONObject jData = jobject.getJSONObject("data");

                // The int "rs" goes into level and "share_tips" goes into levelName.
                userLevel.setLevel(jData.getInt("rs"));
                userLevel.setLevelName(jData.getString("share_tips"));
            }
        } catch (JSONException e) {
            userLevel.setErrcode(-4);
            userLevel.setMsg("JSON解析异常!");
        }
        return userLevel;
    }

    /**
     * 解析Passcode值
     */
    public static Passcode parsePasscode(String result) {
        Passcode passcode = new Passcode();
        try {
            JSONObject jsonObject = new JSONObject(result);

            String errcode = jsonObject.getString("errcode");
            if ((errcode != null) && errcode.trim().equals("0")) {
                // As in parseRegScore, "data" is copied through its text form before "passcode" is
                // read.
                JSONObject jsonObject2 = new JSONObject(jsonObject.getJSONObject("data").toString());

                passcode.setPasscode(jsonObject2.getString("passcode"));
                passcode.setErrcode(Integer.parseInt(errcode));
                // If "msg" is missing, the catch replaces the code with -4 while the passcode
                // stays set.
                passcode.setMsg(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            passcode.setErrcode(-4);
            passcode.setMsg("JSON解析异常!");
        }
        return passcode;
    }

    /**
     * 解析更新响应结果
     */
    public static UpdateInfo parseUpdateInfo(String result) {
        // Returns null for a nonzero errcode. A parse failure returns a fresh UpdateInfo carrying
        // only errcode -4 and the message, and no partial fields.
        UpdateInfo updateInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(result);

            String errcode = jsonObject.getString("errcode");
            if ((errcode != null) && errcode.trim().equals("0")) {
                updateInfo = new UpdateInfo();

                JSONObject jData = jsonObject.getJSONObject("data");

                updateInfo.setStatus(jData.getInt("status"));
                // "app_recommend_update" and "update_is_force" are kept as raw ints.
                updateInfo.setAppRecommendUpdate(jData.getInt("app_recommend_update"));
                updateInfo.setDownloadUrl(jData.getString("download_url"));
                updateInfo.setVersion(jData.getString("version"));
                updateInfo.setUpdateIsForce(jData.getInt("update_is_force"));
                updateInfo.setWhatNews(jData.getString("what_news"));
                // "utime" is read as text, and a numeric value is converted by getString.
                updateInfo.setUtime(jData.getString("utime"));
            }
        } catch (JSONException e) {
            updateInfo = new UpdateInfo();
            updateInfo.setErrcode(-4);
            updateInfo.setMsg("JSON解析异常!");
        }
        return updateInfo;
    }

    /**
     * 解析是否开启Jump
     */
    public static boolean isJumpEnabled(String result) {
        // Starts at true, so a nonzero errcode or a parse error leaves jump enabled.
        boolean isJumpEnabled = true;
        try {
            JSONObject jobject = new JSONObject(result);
            String errcode = jobject.getString("errcode");

            if ((errcode != null) && errcode.trim().equals("0")) {
                JSONObject jData = jobject.getJSONObject("data");

                // Only a value of exactly 0 disables jump. For example, 1 and 2 both return true.
                int jumpControl = jData.getInt("jump_control");
                if (jumpControl == 1) {
                    isJumpEnabled = true;
                } else if (jumpControl == 0) {
                    isJumpEnabled = false;
                } else {
                    isJumpEnabled = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isJumpEnabled;
    }

    /**
     * 解析幻灯片详细
     */
    public static AppListResponse parseBannerList(String result) {
        // Unlike loadBanners, this has no MD5 check and no limit of 10. Every entry in the
        // top-level "data" array is returned.
        AppListResponse response = new AppListResponse();
        try {
            JSONObject jobject = new JSONObject(result);
            String errcode = jobject.getString("errcode");
            if ((errcode != null) && errcode.trim().equals("0")) {
                response.setErrcode(Integer.parseInt(errcode));
                response.setMsg(jobject.getString("msg"));

                ArrayList<AppListItem> banners = new ArrayList<AppListItem>();
                AppListItem item;
                JSONArray jData = jobject.getJSONArray("data");
                for (int i = 0; i < jData.length(); i++) {
                    JSONObject bannerItem = jData.getJSONObject(i);
                    item = new AppListItem();
                    // The server field "pic_url" is stored as the banner URL. saveBanners later
                    // writes it under "banner_url".
                    item.setBannerUrl(bannerItem.getString("pic_url"));
                    item.setClickUrl(bannerItem.getString("click_url"));
                    item.setId(bannerItem.getInt("id"));
                    item.setProtocol(bannerItem.getString("protocol"));
                    item.setAction(bannerItem.getString("action"));
                    item.setActionId(bannerItem.getString("action_id"));
                    item.setName(bannerItem.getString("name"));
                    banners.add(item);
                }
                response.setBanners(banners);
            }
        } catch (JSONException e) {
            // One bad entry drops every banner, because the list is only set after the loop.
            response.setErrcode(-4);
            response.setMsg("JSON解析异常!");
        }
        return response;
    }

    /**
     * 解析同步消息状态
     */
    public static SyncState parseSyncState(String data) {
        // Returns null for null, blank or malformed text, which buildSyncParams treats as "nothing
        // saved".
        SyncState state = null;
        if (data == null || data.trim().equals(""))
            return state;

        try {
            state = new SyncState();
            JSONObject jState = new JSONObject(data);
            // All three keys must be ints. This matches the JSON that buildSyncParams builds.
            state.setTimestep(jState.getInt("timestep"));
            state.setMaxPid(jState.getInt("maxPid"));
            state.setMaxUid(jState.getInt("maxUid"));
        } catch (JSONException e) {
            // A missing key gives null rather than a partly filled state.
            state = null;
        }
        return state;
    }

    /**
     * 解析捕鱼量
     */
    public static String parseCatchScore(String response) {
        // No errcode check is made. The value is read whenever "data" exists.
        String catchScore = null;
        if (response == null)
            return catchScore;
        try {
            JSONObject jobject = new JSONObject(response);
            if (jobject.has("data")) {
                JSONObject jData = jobject.getJSONObject("data");
                // getInt also accepts a numeric string, and the result is turned back into text.
                // For example, 15 or "15" both give "15".
                catchScore = jData.getInt("catch_score") + "";
            }
        } catch (Exception e) {
        }
        // Returns null for null input, an absent "data", or any exception.
        return catchScore;
    }

    /**
     * 解析推荐用户总数
     */
    public static String parseRewardCount(String response) {
        // Follows the same pattern as parseCatchScore, but reads "rs".
        String rewardCount = null;
        if (response == null)
            return rewardCount;
        try {
            JSONObject jobject = new JSONObject(response);
            if (jobject.has("data")) {
                JSONObject jData = jobject.getJSONObject("data");
                // "rs" must be convertible to an int, and it is returned as decimal text.
                rewardCount = jData.getInt("rs") + "";
            }
        } catch (Exception e) {
        }
        return rewardCount;
    }

    /**
     * 解析更多优惠列表
     */
    public static List<CouponItem> parseAdList(String response) {
        // Returns null only for null input. An absent "data" gives an empty list.
        if (response == null)
            return null;
        List<CouponItem> result = new ArrayList<CouponItem>();
        try {
            CouponItem item;
            JSONObject jobject = new JSONObject(response);
            if (jobject.has("data")) {
                JSONObject jData = jobject.getJSONObject("data");
                // The items sit in a "data" array nested inside the outer "data" object.
                JSONArray jArray = jData.getJSONArray("data");
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jObject = jArray.getJSONObject(i);

                    item = new CouponItem();
                    item.setTitle(jObject.getString("title"));
                    item.setDescription(jObject.getString("description"));
                    // The picture URL is trimmed, while "click_url" is stored as sent.
                    item.setPicUrl(jObject.getString("pic_url").trim());
                    item.setButton(jObject.getString("button"));
                    item.setNum(jObject.getInt("num"));
                    item.setCid(jObject.getInt("cid"));
                    item.setSt(jObject.getString("st"));
                    item.setClickUrl(jObject.getString("click_url"));

                    // Items are added one by one. If a later entry throws, the broad catch returns
                    // the entries parsed before it.
                    result.add(item);
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 解析优惠信息详细
     */
    public static AdDetail parseAdDetail(String response) {
        // No errcode check is made. A present "data" object is enough to attempt parsing.
        if (response == null)
            return null;
        AdDetail detail = null;
        try {
            JSONObject jobject = new JSONObject(response);
            if (jobject.has("data")) {
                JSONObject jData = jobject.getJSONObject("data");

                // The detail is built in a local variable and published only after every field is
                // read. Any missing key therefore returns null rather than a partial object.
                AdDetail item = new AdDetail();
                item.setTitle(jData.getString("title"));
                item.setDescription(jData.getString("description"));
                item.setPicUrl(jData.getString("pic_url").trim());
                item.setButton(jData.getString("button"));
                item.setCid(jData.getInt("cid"));
                item.setSt(jData.getString("st"));
                item.setDeadline(jData.getString("deadline"));
                item.setDetail(jData.getString("detail").trim());
                item.setClickUrl(jData.getString("click_url").trim());
                item.setAppName(jData.getString("app_name").trim());
                item.setApkUrl(jData.getString("apk_url").trim());
                item.setApkName(jData.getString("apk_name").trim());
                item.setCode(jData.getString("code"));
                item.setDirections(jData.getString("directions"));
                // "balance" must be an int, and an absent value fails the whole detail.
                item.setBalance(jData.getInt("balance"));

                detail = item;
            }
        } catch (Exception e) {
        }
        return detail;
    }

    /**
     * 解析优惠券是否可以兑换信息
     */
    public static Map<String, String> parseAdExtras(String response) {
        // Returns null for null input, for a response without "data", and for a parse failure
        // before the map is created.
        if (response == null)
            return null;

        Map<String, String> extras = null;

        try {
            JSONObject jobject = new JSONObject(response);
            if (jobject.has("data")) {
                JSONObject jData = jobject.getJSONObject("data");

                // The map is created before the optional keys are read. An exception after this
                // point returns the entries added so far.
                extras = new HashMap<>();

                // "msg" is included only when "rs" equals "0". getString converts a numeric rs, so
                // "rs": 0 also qualifies.
                if (jData.has("rs") && "0".equals(jData.getString("rs"))) {
                    extras.put("msg", jData.getString("msg"));
                }

                if (jData.has("rs")) {
                    // "rs" is stored as text. For example, data {"rs":0,"msg":"x","code":"A1"}
                    // gives msg "x", rs "0" and code "A1".
                    extras.put("rs", jData.getString("rs"));
                }

                if (jData.has("code")) {
                    extras.put("code", jData.getString("code"));
                }

                // "code" and "directions" are each optional. Keys that are absent are simply left
                // out of the map.
                if (jData.has("directions")) {
                    extras.put("directions", jData.getString("directions"));
                }
            }
        } catch (Exception e) {
        }
        return extras;
    }

}
