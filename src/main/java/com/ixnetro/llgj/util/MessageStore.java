/*
 * Keeps the message list as one JSON array under the messages preference. Every read parses the
 * whole array into MessageItem objects, and every change rebuilds and saves the whole array, so
 * the object holds no state beyond its context. Messages are told apart by source (0 for user, 1
 * for public) together with id. The highest id held for each source marks which messages are
 * already stored, and status 0 marks a message as unread.
 */
package com.ixnetro.llgj.util;

import android.content.Context;

import com.ixnetro.llgj.MyApplication;
import com.ixnetro.llgj.model.MessageItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The message store: the messages of the message list, in the server's order, kept in the
 * preferences and read from there on every use.
 */
public final class MessageStore {

    /**
     * The application context, so a store never holds on to an activity.
     */
    private final Context context;

    private MessageStore(Context context) {
        this.context = context;
    }

    /**
     * A new object on each call is enough, because all the state lives in the preferences.
     */
    public static MessageStore getInstance(Context context) {
        return new MessageStore(context.getApplicationContext());
    }

    public List<MessageItem> getMessages() {
        List<MessageItem> messages = new ArrayList<MessageItem>();
        try {
            // A missing key reads as an empty array.
            JSONArray stored = new JSONArray(PrefsUtil.getString(context, "messages", "[]"));
            for (int i = 0; i < stored.length(); i++) {
                JSONObject json = stored.getJSONObject(i);
                MessageItem item = new MessageItem();
                // Every key is required, so one missing or wrongly typed field in any entry raises
                // JSONException.
                item.setSource(json.getInt("source"));
                item.setId(json.getInt("id"));
                item.setType(json.getInt("type"));
                item.setTitle(json.getString("title"));
                item.setTime(json.getLong("time"));
                item.setNotify(json.getInt("notify"));
                item.setContent(json.getString("content"));
                item.setImage(json.getString("image"));
                item.setShareMsg(json.getString("share_msg"));
                item.setStatus(json.getInt("status"));
                messages.add(item);
            }
        } catch (JSONException e) {
            // Any bad entry empties the whole result instead of keeping the entries read so far,
            // and a caller that saves after such a read replaces the stored text.
            messages.clear();
        }
        return messages;
    }

    private static int maxId(List<MessageItem> messages, int source) {
        // Starts at 0, so an empty list or a source with no messages gives 0, and any id above 0
        // counts as newer.
        int max = 0;
        for (MessageItem item : messages) {
            if (item.getSource() == source && item.getId() > max) {
                max = item.getId();
            }
        }
        return max;
    }

    /**
     * The highest id of the user messages held, so that the server sends only newer ones.
     */
    public static int getUserMsgId() {
        return maxId(getInstance(MyApplication.getInstance()).getMessages(), 0);
    }

    public static int getPublicMsgId() {
        return maxId(getInstance(MyApplication.getInstance()).getMessages(), 1);
    }

    /**
     * The number of unread messages.
     */
    public int getCount() {
        int count = 0;
        for (MessageItem item : getMessages()) {
            if (item.getStatus() == 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Adds, in the server's order, the messages newer than those held.
     */
    public void addMessages(List<MessageItem> received) {
        List<MessageItem> messages = getMessages();
        // Indexed by source, so every received source must be 0 or 1.
        int[] held = {maxId(messages, 0), maxId(messages, 1)};
        List<MessageItem> fresh = new ArrayList<MessageItem>();
        for (MessageItem item : received) {
            // For example, when user ids up to 12 are held, a received user message 13 is added
            // and 12 or below is skipped; duplicates inside received itself are not filtered.
            if (item.getId() > held[item.getSource()]) {
                fresh.add(item);
            }
        }
        // New messages go to the front in the order received, ahead of the ones already held.
        messages.addAll(0, fresh);
        save(messages);
    }

    public void markRead(MessageItem read) {
        List<MessageItem> messages = getMessages();
        for (MessageItem item : messages) {
            // Matched on source and id together, because each source counts its ids on its own.
            if (item.getSource() == read.getSource() && item.getId() == read.getId()) {
                item.setStatus(1);
            }
        }
        save(messages);
    }

    private void save(List<MessageItem> messages) {
        JSONArray stored = new JSONArray();
        try {
            for (MessageItem item : messages) {
                stored.put(new JSONObject().put("source", item.getSource()).put("id", item.getId())
                        .put("type", item.getType()).put("title", item.getTitle())
                        .put("time", item.getTime()).put("notify", item.getNotify())
                        .put("content", item.getContent()).put("image", item.getImage())
                        .put("share_msg", item.getShareMsg()).put("status", item.getStatus()));
            }
        } catch (JSONException e) {
            // Turns the checked exception into an unchecked one, so callers need not handle it.
            throw new IllegalStateException(e);
        }
        // Written with apply, so reads see the new text at once while the disk write finishes in
        // the background.
        PrefsUtil.putString(context, "messages", stored.toString());
    }
}
