/*
 * Stand-in for the DOW offer-wall SDK (cn.dow.android), which is not available: its wall is a
 * plain dialog with no offers, and no mission ever reports back.
 */
package cn.dow.android;

import android.app.AlertDialog;
import android.content.Context;

import cn.dow.android.listener.DataListener;

public class DOW {
    private static DOW instance;

    public static synchronized DOW getInstance(Context context) {
        if (instance == null) {
            instance = new DOW();
        }
        return instance;
    }

    public void addMissionListener(Context context, DataListener listener) {
    }

    public void show(Context context) {
        new AlertDialog.Builder(context).setTitle("DOW积分墙").setMessage("暂无任务")
                .setPositiveButton("关闭", null).show();
    }
}
