/*
 * Fills the texts of the update dialog and handles its buttons. Confirm either installs the
 * package already downloaded or starts a download, depending on mode. Dismiss closes the dialog,
 * and also exits the app when the update's type is 1.
 */
package com.ixnetro.llgj.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.ixnetro.llgj.AppExiter;
import com.ixnetro.llgj.download.AppDownloader;
import com.ixnetro.llgj.model.UpdateInfo;

import java.io.File;

 final class UpdateDialogListener implements DialogCallback
{
    private final UpdateInfo updateInfo;
    /**
     * 0 means the package file is already downloaded; any other value means it must still be
     * fetched.
     */
    private final int mode;
    private final Context context;
    
    UpdateDialogListener(final UpdateInfo updateInfo, final int mode, final Context context)
    {
        this.updateInfo = updateInfo;
        this.mode = mode;
        this.context = context;
    }
    
    @Override
    public final void applyTitleText(final TextView textView)
    {
        // The version from the update info is shown after a "v".
        textView.setText("流量助手" + "更新至" + " v" + updateInfo.getVersion());
    }
    
    @Override
    public final void applyContentText(final TextView textView)
    {
        textView.setText(this.updateInfo.getContent());
    }
    
    @Override
    public final void applyCancelText(final TextView textView)
    {
        textView.setText("取消");
    }
    
    @Override
    public final void applyConfirmText(final TextView textView)
    {
        textView.setText("确定");
    }
    
    @Override
    public final void onConfirm()
    {
        // The dialog is dismissed before the install screen opens or the download starts.
        BackDialogHelper.dismiss();
    	
        // Mode 0: package already downloaded, install it; otherwise download it
        if (this.mode == 0) {
          String downLoadDir = PrefsUtil.getDownloadDir();
          // Must be the same path that isApkDownloaded checked before choosing mode 0.
          File downloadFile = new File(downLoadDir + "/download/", context.getPackageName() + ".apk");
          Intent mIntent = new Intent();
          mIntent.setAction("android.intent.action.VIEW");
          // NEW_TASK lets the installer start even when the context is not an Activity.
          mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          mIntent.setDataAndType(Uri.fromFile(downloadFile), "application/vnd.android.package-archive");
          context.startActivity(mIntent);
        }
        else
        {
        	AppDownloader app = new AppDownloader();
    	app.download(updateInfo.getUrl(),"流量助手");
        }
    }
    
    @Override
    public final void onDismiss()
    {
        BackDialogHelper.dismiss();
    	
        // Type 1 cleans up and exits the app when the dialog is declined.
        if (updateInfo.getType() == 1) {
          AppExiter.cleanup();
          AppExiter.exit();
        }
    }
}
