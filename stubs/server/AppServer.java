/*
 * Stand-in for the app's own backend, which can't be had: a small HTTP server (the JDK's
 * com.sun.net.httpserver) serving every path the app requests, in the JSON shapes
 * util.ResponseParser reads. Its state (users, scores, check-ins, lottery draws, claimed coupons,
 * messages) lives in memory, starts from stubs/server/seed.json, and every answer is computed from
 * the request and that state. The app reaches it through the llgj.server setting.
 *
 * Run: java -cp <app classes and android-all> server.AppServer 8765
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppServer {
    /** The advertised base of images, pages and downloads; the app's setting maps it here. */
    static final String BASE = "http://a.app.example";
    /**
     * This is a relative folder holding seed.json and the img directory, so the server has to be
     * started from the folder that contains stubs/.
     */
    static final String DIR = "stubs/server/";

    /**
     * One account. Its uid is its 1-based position in users and never changes, because users are
     * only ever appended. The day fields hold LocalDate epoch days, and -1 means never.
     */
    static class User {
        int uid;
        String phone;
        String pw;
        int score;
        /**
         * The invite code is 100000 plus the uid, so the first user gets 100001. register.do
         * matches the ic parameter against it as text.
         */
        int ic;
        /**
         * The uid of the user whose invite code was given at registration, or 0 when there was
         * none.
         */
        int invitedBy;
        long timeStamp;
        long signDay = -1;
        long shareDay = -1;
        long drawDay = -1;
        /**
         * The number of draws made on drawDay; nextDraw resets it to 0 when the day changes.
         */
        int draws;
        /**
         * Seconds since the epoch at the last draw. It stays 0 before any draw, which lets the
         * first draw happen at once.
         */
        long lastDraw;
        /**
         * MB earned per epoch day, summed by earn. login.do reads it for today_score and
         * week_score.
         */
        final Map<Long, Integer> earned = new HashMap<Long, Integer>();
        /**
         * Claimed codes keyed by cid, kept in claim order so that mycouponlist.do lists them in
         * that order.
         */
        final Map<Integer, String> coupons = new LinkedHashMap<Integer, String>();
        /**
         * The step count per task, keyed by the task's index in the seed's tasks array; a missing
         * key means 0.
         */
        final Map<Integer, Integer> progress = new HashMap<Integer, Integer>();

        /**
         * Every reward goes through here, so score and the per-day tally stay in step: earning 20
         * twice on one day leaves earned[today] at 40.
         */
        void earn(int mb) {
            score += mb;
            earned.merge(today(), mb, Integer::sum);
        }
    }

    /**
     * A message or a push. Its id is 1-based within its own list, so messages and pushes are
     * numbered separately. A uid of 0 means the message is for every user. read is used only for
     * pushes and belongs to the push, not to any one user.
     */
    static class Message {
        int id;
        boolean isPublic;
        int uid;
        JSONObject seed;
        String time;
        boolean read;
    }

    private final JSONObject seed;
    private final HttpServer http;
    private final Random random = new Random();
    private final List<User> users = new ArrayList<User>();
    private final List<JSONObject> coupons = new ArrayList<JSONObject>();
    private final List<Message> messages = new ArrayList<Message>();
    private final List<Message> pushes = new ArrayList<Message>();
    /**
     * The last SMS code sent to each phone. register.do removes it once used, so each code works
     * only once.
     */
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, File> images = new HashMap<String, File>();
    private final List<String> feedback = new ArrayList<String>();
    private final List<String> requests = new ArrayList<String>();
    /**
     * The counter in claim codes. It is pre-incremented, so the first code handed out carries
     * 1001.
     */
    private int codeSequence = 1000;

    /**
     * Builds all state from seed.json before the HTTP server exists. Seed users get uids in file
     * order and keep their seed score, but they have no earned entries, so their today and week
     * scores start at 0.
     */
    public AppServer(int port) throws Exception {
        seed = new JSONObject(new String(Files.readAllBytes(new File(DIR + "seed.json").toPath()), "UTF-8"));
        JSONArray seedUsers = seed.getJSONArray("users");
        for (int i = 0; i < seedUsers.length(); i++) {
            JSONObject u = seedUsers.getJSONObject(i);
            addUser(u.getString("phone"), u.getString("pw"), 0).score = u.getInt("score");
        }
        for (int i = 0; i < seed.getJSONArray("coupons").length(); i++) {
            coupons.add(seed.getJSONArray("coupons").getJSONObject(i));
        }
        // Each image can be found both by its file name and by the MD5 of its bytes plus .png, and
        // getbanner.do hands out the MD5 form. The img folder must exist, or listFiles returns
        // null and the loop throws.
        for (File image : new File(DIR + "img").listFiles()) {
            images.put(image.getName(), image);
            images.put(md5(Files.readAllBytes(image.toPath())) + ".png", image);
        }
        addMessages(seed.getJSONArray("messages"), messages, 0);
        addMessages(seed.getJSONArray("pushes"), pushes, 0);
        // The server is bound to the loopback address only. A backlog of 0 leaves the queue length
        // to the system default.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server on the port (0: any free port); url() tells where it listens. */
    public static AppServer start(int port) throws Exception {
        AppServer server = new AppServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        System.out.println("listening on " + start(Integer.parseInt(args[0])).url());
    }

    /**
     * Reads the port actually bound, so the URL is right even when the server was started on port
     * 0.
     */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS gateway's outbox: the last validation code sent to the phone. */
    public synchronized String sentCode(String phone) {
        return codes.get(phone);
    }

    /**
     * A phone that has no account makes this throw NullPointerException.
     */
    public synchronized int score(String phone) {
        return findByPhone(phone).score;
    }

    public synchronized List<String> feedback() {
        // Returns a copy taken under the lock, so a caller can iterate it while requests keep
        // adding entries.
        return new ArrayList<String>(feedback);
    }

    /** Publishes another version of the app, as the update check then offers it. */
    public synchronized void publishVersion(String version) throws JSONException {
        seed.getJSONObject("version").put("version", version);
    }

    /** Every request seen, as path?query. */
    public synchronized List<String> requests() {
        return new ArrayList<String>(requests);
    }

    /**
     * The epoch day in the system's default time zone. Every day field and every earned key uses
     * it.
     */
    static long today() {
        return LocalDate.now().toEpochDay();
    }

    static String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        // Masking each byte to 0..255 makes it print as exactly two lowercase hex digits, giving
        // 32 characters in all.
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private User addUser(String phone, String pw, int invitedBy) {
        User user = new User();
        // The uid is the next position in users, and the invite code follows from it: the third
        // user gets uid 3 and ic 100003.
        user.uid = users.size() + 1;
        user.phone = phone;
        user.pw = pw;
        user.ic = 100000 + user.uid;
        user.invitedBy = invitedBy;
        users.add(user);
        return user;
    }

    private void addMessages(JSONArray items, List<Message> into, int uid) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            Message message = new Message();
            // Nothing is ever removed from these lists, so ids stay 1-based and unique within each
            // list.
            message.id = into.size() + 1;
            message.seed = items.getJSONObject(i);
            // getBoolean throws when an entry lacks public, so every seed message and push must
            // have that field.
            message.isPublic = message.seed.getBoolean("public");
            message.uid = uid;
            message.time = now();
            into.add(message);
        }
    }

    private User findByPhone(String phone) {
        for (User user : users) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** The user a request is about: by its pnum, else by its uid. */
    private User user(Map<String, String> q) {
        // A pnum that matches no account falls through to uid. The uid must be all digits and lie
        // within 1..users.size(), because uids are positions plus one.
        User user = findByPhone(q.getOrDefault("pnum", ""));
        if (user == null && q.getOrDefault("uid", "").matches("\\d+")) {
            int uid = Integer.parseInt(q.get("uid"));
            if (uid >= 1 && uid <= users.size()) {
                user = users.get(uid - 1);
            }
        }
        return user;
    }

    private JSONObject coupon(String cid) {
        for (JSONObject c : coupons) {
            // The cid is compared as text, so a request for "07" does not match cid 7.
            if (c.optString("cid").equals(cid)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Thrown to end a request with an application error. handle turns it into HTTP 200 carrying
     * only errcode and msg.
     */
    static class Answer extends RuntimeException {
        final int code;

        Answer(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * The success envelope. data is left out when null, and callers may overwrite msg afterwards,
     * as claim does.
     */
    private static JSONObject ok(Object data) throws JSONException {
        JSONObject answer = new JSONObject().put("errcode", 0).put("msg", "ok");
        return data == null ? answer : answer.put("data", data);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        // Parses the raw query by hand. A pair with no '=' or with an empty name is dropped. Names
        // stay undecoded, while values are URL-decoded, so + becomes a space. A repeated name
        // keeps its last value.
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            // All state is read and changed under this lock, the same lock the public accessors
            // take, so requests are handled one at a time.
            synchronized (this) {
                requests.add(path + "?" + raw);
                // substring(5) strips the leading /img/. An image name that is not known falls
                // through to the HTML page branch.
                if (path.startsWith("/img/") && images.containsKey(path.substring(5))) {
                    body = Files.readAllBytes(images.get(path.substring(5)).toPath());
                    type = "image/png";
                } else if (path.startsWith("/apk/")) {
                    // The download body is only the text "apk " followed by the requested name.
                    body = ("apk " + path.substring(5)).getBytes("UTF-8");
                    type = "application/vnd.android.package-archive";
                } else if (path.endsWith(".do")) {
                    // Only the last path segment picks the action, so /a/login.do and /b/login.do
                    // are the same request. A String answer is served as HTML; a JSON answer keeps
                    // the JSON type.
                    Object answer = answer(path.substring(path.lastIndexOf('/') + 1), q);
                    body = answer.toString().getBytes("UTF-8");
                    if (answer instanceof String) {
                        type = "text/html; charset=utf-8";
                    }
                } else {
                    body = page(path).getBytes("UTF-8");
                    type = "text/html; charset=utf-8";
                }
            }
        } catch (Answer e) {
            // An Answer still gets status 200 with the JSON type, and the client reads the error
            // from errcode.
            body = ("{\"errcode\":" + e.code + ",\"msg\":" + JSONObject.quote(e.getMessage()) + "}").getBytes("UTF-8");
        } catch (Exception e) {
            // Any other failure, such as a missing seed field or a number that cannot be parsed,
            // gives status 500 with the exception's text as the body.
            body = String.valueOf(e).getBytes("UTF-8");
            status = 500;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private User signedIn(Map<String, String> q) {
        User user = user(q);
        if (user == null) {
            throw new Answer(10001, "请先登录");
        }
        return user;
    }

    /**
     * Runs one action against the in-memory state and returns the JSON envelope, or an HTML string
     * for questweblist.do. Errors are thrown as Answer with an errcode. Reward amounts come from
     * the seed's rewards object.
     */
    private Object answer(String action, Map<String, String> q) throws Exception {
        JSONObject rewards = seed.getJSONObject("rewards");
        User user;
        switch (action) {
        case "validatecode.do":
            if (findByPhone(q.getOrDefault("pnum", "")) != null) {
                throw new Answer(6, "该手机号已注册");
            }
            if (!q.getOrDefault("pnum", "").matches("1\\d{10}")) {
                throw new Answer(5, "请输入正确的手机号");
            }
            // Six digits with leading zeros, so 42 becomes 000042. A new request replaces any
            // earlier code for that phone, and the code is printed to standard output in place of
            // an SMS.
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(q.get("pnum"), code);
            System.out.println("SMS to " + q.get("pnum") + ": 验证码 " + code);
            return ok(null);
        case "register.do":
            // The code must match the last one sent to this phone. A phone that was never sent a
            // code cannot register, because codes.get returns null and equals fails.
            if (!q.containsKey("vc") || !q.get("vc").equals(codes.get(q.get("pnum")))) {
                throw new Answer(7, "验证码错误");
            }
            if (findByPhone(q.get("pnum")) != null) {
                throw new Answer(6, "该手机号已注册");
            }
            codes.remove(q.get("pnum"));
            User inviter = null;
            // The inviter is found by comparing each ic as text with the ic parameter; no match,
            // or no ic at all, means there is no inviter.
            for (User u : users) {
                if (String.valueOf(u.ic).equals(q.get("ic"))) {
                    inviter = u;
                }
            }
            user = addUser(q.get("pnum"), q.get("pw"), inviter == null ? 0 : inviter.uid);
            // The new user earns the register reward. If invited, the inviter earns the invite
            // reward and one step on every type 2 task.
            user.earn(rewards.getInt("register"));
            if (inviter != null) {
                inviter.earn(rewards.getInt("invite"));
                advance(inviter, 2);
            }
            return ok(new JSONObject().put("reg_score", rewards.getInt("register")));
        case "login.do":
            user = findByPhone(q.getOrDefault("pnum", ""));
            if (user == null) {
                throw new Answer(1001, "该手机号未注册");
            }
            if (!user.pw.equals(q.get("pw"))) {
                throw new Answer(1002, "密码错误");
            }
            user.timeStamp = System.currentTimeMillis() / 1000;
            // week_score sums earned over the keys greater than today-7, that is today-6 through
            // today.
            int week = 0;
            for (Map.Entry<Long, Integer> e : user.earned.entrySet()) {
                week += e.getKey() > today() - 7 ? e.getValue() : 0;
            }
            // score is sent as text and total_score as a number with the same value. caution is 1
            // while any task bonus is still unclaimed.
            return ok(new JSONObject().put("uid", user.uid).put("ic", user.ic).put("week_score", week)
                    .put("mobile", user.phone).put("score", String.valueOf(user.score))
                    .put("time_stamp", user.timeStamp).put("caution", taskMoney(user) > 0 ? 1 : 0)
                    .put("total_score", user.score).put("today_score", user.earned.getOrDefault(today(), 0)));
        case "changepw.do":
            user = signedIn(q);
            if (!user.pw.equals(q.get("pw"))) {
                throw new Answer(8, "原密码错误");
            }
            user.pw = q.get("npw");
            return ok(null);
        case "signinsc.do":
        case "signin.do":
            user = signedIn(q);
            // The reward is 0 once signDay is today. signinsc.do only reports what a sign-in would
            // pay, while signin.do also records the day and pays it.
            int reward = user.signDay == today() ? 0 : rewards.getInt("signin");
            if (action.equals("signin.do") && reward > 0) {
                user.signDay = today();
                user.earn(reward);
            }
            return ok(new JSONObject().put("catch_score", reward).put("rs", reward));
        case "lotterytime.do":
            // nextDraw can throw Answer 3 here as well, once today's draws are used up.
            return ok(new JSONObject().put("next_time", String.valueOf(nextDraw(signedIn(q)))));
        case "lottery.do":
            user = signedIn(q);
            // Any wait still left refuses the draw. nextDraw has already reset the count on a new
            // day and checked per_day.
            if (nextDraw(user) > 0) {
                throw new Answer(4, "还没到抽奖时间");
            }
            JSONArray prizes = seed.getJSONObject("lottery").getJSONArray("prizes");
            // Each listed prize is equally likely, so listing a value twice doubles its chance.
            int prize = prizes.getInt(random.nextInt(prizes.length()));
            user.draws++;
            user.lastDraw = System.currentTimeMillis() / 1000;
            user.earn(prize);
            return ok(new JSONObject().put("catch_score", String.valueOf(prize)));
        case "questwebinfo.do":
            user = signedIn(q);
            boolean fresh = false;
            for (int i = 0; i < tasks().length(); i++) {
                // new_tag is 1 while any task has no progress at all.
                fresh |= user.progress.getOrDefault(i, 0) == 0;
            }
            return ok(new JSONObject().put("money", taskMoney(user)).put("new_tag", fresh ? 1 : 0));
        case "questlist.do":
            return ok(questList(signedIn(q)));
        case "questweblist.do":
            return questPage(signedIn(q));
        case "getbanner.do":
            JSONArray banners = new JSONArray();
            JSONArray seedBanners = seed.getJSONArray("banners");
            for (int i = 0; i < seedBanners.length(); i++) {
                JSONObject b = seedBanners.getJSONObject(i);
                // Each banner's image must be a file in img, or images.get returns null and the
                // request fails with 500. The URL uses the MD5 name, which the images map also
                // holds, so it resolves to the same file.
                String name = md5(Files.readAllBytes(images.get(b.getString("image")).toPath()));
                banners.put(new JSONObject().put("pic_url", BASE + "/img/" + name + ".png")
                        .put("click_url", b.getString("click_url")).put("id", i + 1)
                        .put("protocol", b.getString("protocol")).put("action", b.getString("action"))
                        .put("action_id", b.getString("action_id")).put("name", b.getString("name")));
            }
            return ok(banners);
        case "couponlist.do":
            user = signedIn(q);
            JSONArray list = new JSONArray();
            for (JSONObject c : coupons) {
                list.put(couponJson(c, user));
            }
            // The list is nested as data.data, unlike getbanner.do, whose data is the array
            // itself.
            return ok(new JSONObject().put("data", list));
        case "coupon.do":
            user = signedIn(q);
            JSONObject detail = coupon(q.get("cid"));
            if (detail == null) {
                throw new Answer(11, "没有该优惠券");
            }
            // code is the user's claimed code, or empty if not claimed. balance is num, whose
            // meaning depends on the coupon kind, as claim explains.
            return ok(couponJson(detail, user).put("deadline", detail.getString("deadline"))
                    .put("detail", detail.getString("detail")).put("app_name", detail.getString("app_name"))
                    .put("apk_url", apkUrl(detail)).put("apk_name", detail.getString("apk_name"))
                    .put("code", user.coupons.getOrDefault(detail.getInt("cid"), ""))
                    .put("directions", detail.getString("directions")).put("balance", detail.getInt("num")));
        case "getcoupon.do":
            return claim(signedIn(q), coupon(q.get("cid")));
        case "mycouponlist.do":
            user = signedIn(q);
            JSONArray mine = new JSONArray();
            // Every stored cid came from a coupon that existed when it was claimed, and coupons
            // are never removed, so coupon() finds it.
            for (int cid : user.coupons.keySet()) {
                JSONObject c = coupon(String.valueOf(cid));
                mine.put(new JSONObject().put("deadline", c.getString("deadline"))
                        .put("description", c.getString("description")).put("cid", cid)
                        .put("pic_url", BASE + "/img/" + c.getString("image")).put("title", c.getString("title")));
            }
            return ok(new JSONObject().put("data", mine));
        case "mycoupon.do":
            user = signedIn(q);
            JSONObject c = coupon(q.get("cid"));
            // Error 12 covers both an unknown cid and a coupon this user has not claimed.
            if (c == null || !user.coupons.containsKey(c.getInt("cid"))) {
                throw new Answer(12, "您还没有领取该优惠券");
            }
            return ok(new JSONObject().put("app_name", c.getString("app_name")).put("apk_name", c.getString("apk_name"))
                    .put("apk_url", apkUrl(c)).put("click_url", c.getString("click_url"))
                    .put("detail", c.getString("detail")).put("deadline", c.getString("deadline"))
                    .put("directions", c.getString("directions")).put("pic_url", BASE + "/img/" + c.getString("image"))
                    .put("title", c.getString("title")).put("code", user.coupons.get(c.getInt("cid")))
                    .put("description", c.getString("description")));
        case "sharenotify.do":
            user = signedIn(q);
            // Only one share reward is paid per epoch day; a second share on the same day answers
            // rs 0 and pays nothing.
            if (user.shareDay == today()) {
                return ok(new JSONObject().put("rs", 0).put("share_tips", "今天的分享奖励已领取"));
            }
            user.shareDay = today();
            user.earn(rewards.getInt("share"));
            // Besides the MB, a share counts one step on every type 5 task and leaves a private
            // message for this user only.
            advance(user, 5);
            addMessages(new JSONArray().put(new JSONObject().put("public", false).put("title", "分享奖励")
                    .put("type", 1).put("notify", 1).put("content", "分享成功，获得" + rewards.getInt("share") + "MB")
                    .put("share_msg", "")), messages, user.uid);
            return ok(new JSONObject().put("rs", 1).put("share_tips", "分享成功，获得" + rewards.getInt("share") + "MB"));
        case "msglist.do":
            user = signedIn(q);
            JSONArray udata = new JSONArray();
            JSONArray pdata = new JSONArray();
            int unread = 0;
            // Walks newest first, so each list in the answer has its highest ids at the top.
            for (int i = messages.size() - 1; i >= 0; i--) {
                Message m = messages.get(i);
                // A private message with uid 0 goes to every user; one with a set uid goes only to
                // that user.
                boolean mineMsg = !m.isPublic && (m.uid == 0 || m.uid == user.uid);
                // Public messages are filtered by pmsgid and private ones by umsgid, each taken as
                // the highest id the client already has. A missing or non-numeric id counts as 0,
                // which returns everything. total counts every item returned.
                if (m.isPublic ? m.id > intParam(q, "pmsgid") : mineMsg && m.id > intParam(q, "umsgid")) {
                    JSONObject item = new JSONObject().put("info_title", m.seed.getString("title"))
                            .put("info_type", m.seed.getInt("type")).put("info_id", m.id).put("info_time", m.time)
                            .put("info_notify", m.seed.getInt("notify")).put("content", m.seed.getString("content"))
                            .put("share_msg", m.seed.getString("share_msg"));
                    if (m.seed.has("image")) {
                        item.put("msg_img", BASE + "/img/" + m.seed.getString("image"));
                    }
                    (m.isPublic ? pdata : udata).put(item);
                    unread++;
                }
            }
            return ok(new JSONObject().put("total", unread).put("udata", udata).put("pdata", pdata));
        case "pushmsg.do":
            user = signedIn(q);
            JSONArray pushP = new JSONArray();
            JSONArray pushU = new JSONArray();
            for (Message m : pushes) {
                // Unlike msglist.do, pushes are not filtered by user. A push marked read is hidden
                // from every user, because read belongs to the push itself.
                if (!m.read && m.id > intParam(q, m.isPublic ? "public_msgid" : "msgid")) {
                    (m.isPublic ? pushP : pushU).put(new JSONObject().put("info_id", m.id)
                            .put("info_title", m.seed.getString("title")).put("info_notify", m.seed.getInt("notify"))
                            .put("content", m.seed.getString("content")).put("icon_url", BASE + "/img/notice.png")
                            .put("action", m.seed.getString("action")).put("protocol", m.seed.getString("protocol"))
                            .put("ad_id", m.seed.getString("ad_id")).put("tips", m.seed.getString("tips"))
                            .put("url", m.seed.getString("url")).put("msg_id", m.id)
                            .put("pack_name", m.seed.getString("pack_name")));
                }
            }
            return ok(new JSONObject().put("timestep", seed.getInt("push_interval")).put("pdata", pushP).put("udata", pushU));
        case "notifycallback.do":
            user = signedIn(q);
            for (Message m : pushes) {
                // msgid is compared as text with each push id, so only an exact match such as "3"
                // marks push 3. An unknown id changes nothing but still answers ok.
                m.read |= String.valueOf(m.id).equals(q.get("msgid"));
            }
            System.out.println("read " + q.get("msgid") + " by " + user.uid);
            return ok(null);
        case "feedback.do":
            user = signedIn(q);
            // Content that is missing or only whitespace is refused with error 13.
            if (q.getOrDefault("ct", "").trim().isEmpty()) {
                throw new Answer(13, "反馈内容不能为空");
            }
            feedback.add(user.phone + ": " + q.get("ct"));
            return ok(null);
        case "deviceinfo.do":
            System.out.println("device of " + signedIn(q).uid + ": " + q.get("brand") + " " + q.get("model"));
            return ok(null);
        case "lockinit.do":
            JSONObject share = seed.getJSONObject("share");
            int invited = 0;
            for (User u : users) {
                // Counts the users whose inviter's code equals the ic parameter; invitedBy - 1 is
                // the inviter's index. No sign-in is needed here. The total reward is that count
                // times the invite reward, so 3 invited users at 50 each give 150.
                invited += u.invitedBy > 0 && String.valueOf(users.get(u.invitedBy - 1).ic).equals(q.get("ic")) ? 1 : 0;
            }
            JSONArray writers = share.getJSONArray("copywriters");
            // This envelope is built by hand rather than with ok(), so msg is "succeed" here.
            return new JSONObject().put("errcode", 0).put("msg", "succeed").put("data", new JSONObject()
                    .put("share_url", share.getString("share_url"))
                    .put("invitereward", String.valueOf(rewards.getInt("invite")))
                    .put("registerrewardtotal", String.valueOf(invited * rewards.getInt("invite")))
                    .put("registerrewardsuccess", String.valueOf(invited)).put("server_control", "0")
                    .put("sharecopywriter", writers));
        case "verify.do":
            // The code parameter must be the lowercase MD5 of the fixed package string; anything
            // else gets error 9.
            if (!md5("com.ixnetro.llgjpopo_make_money".getBytes("UTF-8")).equals(q.get("code"))) {
                throw new Answer(9, "校验失败");
            }
            JSONObject version = seed.getJSONObject("version");
            // The values come from the seed's version object, which publishVersion can change
            // while the server runs. The download path embeds the version.
            return ok(new JSONObject().put("status", 0).put("app_recommend_update", version.getInt("recommend"))
                    .put("download_url", BASE + "/apk/llgj-" + version.getString("version") + ".apk")
                    .put("version", version.getString("version")).put("update_is_force", version.getInt("force"))
                    .put("what_news", version.getString("what_news")).put("utime", version.getString("utime")));
        case "loger_update_ctrl.do":
            return ok(new JSONObject().put("rs", seed.getString("ip_log")));
        default:
            // An unlisted .do action is an application error 404 inside a 200 response, not an
            // HTTP 404.
            throw new Answer(404, "unknown request " + action);
        }
    }

    private static int intParam(Map<String, String> q, String key) {
        String value = q.getOrDefault(key, "");
        // A missing or non-numeric value gives 0. A number too large for int still matches the
        // pattern, but parseInt then throws and the request ends with 500.
        return value.matches("-?\\d+") ? Integer.parseInt(value) : 0;
    }

    private JSONArray tasks() throws JSONException {
        return seed.getJSONArray("tasks");
    }

    /**
     * Adds one step to every task of the given type that is still below its target, and pays the
     * bonus on the step that reaches it. With target 3 and bonus 50, the third call earns 50 and
     * later calls change nothing.
     */
    private void advance(User user, int typeId) throws JSONException {
        for (int i = 0; i < tasks().length(); i++) {
            JSONObject task = tasks().getJSONObject(i);
            int done = user.progress.getOrDefault(i, 0);
            if (task.getInt("type_id") == typeId && done < task.getInt("target")) {
                user.progress.put(i, done + 1);
                if (done + 1 == task.getInt("target")) {
                    user.earn(task.getInt("bonus"));
                }
            }
        }
    }

    /**
     * The sum of the bonuses of tasks not yet at their target, which is the MB still to be won.
     */
    private int taskMoney(User user) throws JSONException {
        int money = 0;
        for (int i = 0; i < tasks().length(); i++) {
            JSONObject task = tasks().getJSONObject(i);
            money += user.progress.getOrDefault(i, 0) < task.getInt("target") ? task.getInt("bonus") : 0;
        }
        return money;
    }

    /**
     * Starts a new day's count whenever drawDay is not today, so even a lotterytime.do query can
     * reset draws. Throws Answer 3 once per_day draws are made. Otherwise it returns the seconds
     * left: lastDraw 1000, interval 600 and now 1300 give 300, and a time already past gives 0.
     */
    private long nextDraw(User user) throws JSONException {
        JSONObject lottery = seed.getJSONObject("lottery");
        if (user.drawDay != today()) {
            user.drawDay = today();
            user.draws = 0;
        }
        if (user.draws >= lottery.getInt("per_day")) {
            throw new Answer(3, "今日抽奖机会已用完");
        }
        return Math.max(0, user.lastDraw + lottery.getInt("interval") - System.currentTimeMillis() / 1000);
    }

    private JSONObject questList(User user) throws JSONException {
        JSONArray quests = new JSONArray();
        int done = 0;
        for (int i = 0; i < tasks().length(); i++) {
            JSONObject task = tasks().getJSONObject(i);
            int progress = user.progress.getOrDefault(i, 0);
            // A task counts as done only when progress equals its target; advance never goes past
            // the target.
            done += progress == task.getInt("target") ? 1 : 0;
            JSONObject quest = new JSONObject().put("bonus", task.getInt("bonus")).put("progress", progress)
                    .put("target", task.getInt("target")).put("description", task.getString("description"))
                    .put("type_id", task.getInt("type_id"));
            if (task.has("finished_num")) {
                quest.put("finished_num", task.getInt("finished_num"));
            }
            quests.put(quest);
        }
        return new JSONObject().put("done_quest", done).put("total_quest", tasks().length())
                .put("title", "任务红包").put("quests", quests);
    }

    private String questPage(User user) throws JSONException {
        // The array is indexed by type_id, so type_id must be 0 to 6; any other value throws and
        // the page request ends with 500. Type 0 gets an empty link.
        String[] links = {"", "lock://list", "lock://invite", "lock://deeplist", "lock://deeplist", "lock://invite", "lock://exchange"};
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>任务红包</title></head><body><h3>任务红包</h3><ul>");
        JSONArray quests = questList(user).getJSONArray("quests");
        for (int i = 0; i < quests.length(); i++) {
            JSONObject quest = quests.getJSONObject(i);
            html.append("<li><a href=\"").append(links[quest.getInt("type_id")]).append("\">")
                    .append(quest.getString("description")).append(" +").append(quest.getInt("bonus"))
                    .append("MB (").append(quest.getInt("progress")).append('/').append(quest.getInt("target"))
                    .append(")</a></li>");
        }
        return html.append("</ul><a href=\"lock://back\">返回</a></body></html>").toString();
    }

    private String apkUrl(JSONObject coupon) throws JSONException {
        String pkg = coupon.getString("apk_name");
        // An empty apk_name means there is no download and is answered with an empty URL.
        return pkg.isEmpty() ? "" : BASE + "/apk/" + pkg + ".apk";
    }

    /** A coupon as the list shows it to the user: st 1 claimed, 2 none left, 0 claimable. */
    private JSONObject couponJson(JSONObject c, User user) throws JSONException {
        boolean web = !c.getString("click_url").isEmpty();
        // A web coupon (non-empty click_url) never shows st 2, because its num counts codes handed
        // out rather than codes left. A non-web coupon with num 0 that this user has not claimed
        // shows 2.
        String st = user.coupons.containsKey(c.getInt("cid")) ? "1" : !web && c.getInt("num") == 0 ? "2" : "0";
        return new JSONObject().put("title", c.getString("title")).put("description", c.getString("description"))
                .put("pic_url", BASE + "/img/" + c.getString("image")).put("button", c.getString("button"))
                .put("num", c.getInt("num")).put("cid", c.getInt("cid")).put("st", st)
                .put("click_url", c.getString("click_url"));
    }

    /**
     * Hands out a code once per user: a web coupon counts the codes handed out, the others the codes
     * left. A missing, expired or used-up coupon gets no data.
     */
    private JSONObject claim(User user, JSONObject c) throws JSONException {
        // The deadline is compared as text with today's ISO date (yyyy-MM-dd), which orders
        // correctly only if the seed uses the same form. A deadline of today still counts as
        // valid.
        if (c == null || c.getString("deadline").compareTo(LocalDate.now().toString()) < 0) {
            return ok(null).put("msg", "优惠券已过期或下架");
        }
        int cid = c.getInt("cid");
        JSONObject data = new JSONObject().put("directions", c.getString("directions"));
        // A repeat claim answers rs 0 with the same code instead of a new one.
        if (user.coupons.containsKey(cid)) {
            return ok(data.put("rs", "0").put("msg", "您已经领取过该优惠券").put("code", user.coupons.get(cid)));
        }
        boolean web = !c.getString("click_url").isEmpty();
        if (!web && c.getInt("num") == 0) {
            return ok(null).put("msg", "优惠券已领完");
        }
        // A code is LL, then the cid, then the next sequence number: the first claim ever, of cid
        // 3, gets LL31001.
        String code = "LL" + cid + (++codeSequence);
        user.coupons.put(cid, code);
        // Web coupons count up the codes handed out; all others count down the codes left.
        c.put("num", c.getInt("num") + (web ? 1 : -1));
        return ok(data.put("rs", "1").put("code", code));
    }

    private String page(String path) {
        // banner is checked before share, so a path containing both words gets the banner title.
        String title = path.contains("banner") ? "活动详情" : path.contains("share") ? "邀请好友" : "流量助手";
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + path + "</p></body></html>";
    }
}
