/*
 * Runs the app's self-update cycle. checkForUpdate starts a background fetch at most once a day.
 * fetchUpdateInfo stores the fetch time and, for valid answers, the raw response. downloadUpdate
 * then fetches the package, but only on Wi-Fi and only if it is not already downloaded. Later,
 * checkPendingUpdate re-reads the cached response and, if it names a newer version, shows the
 * dialog in install or download mode. A downloaded package counts only when its package name,
 * version prefix and signing certificates match the installed app.
 */
package com.ixnetro.llgj.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import com.datasouces.DownloadTask;
import com.ixnetro.llgj.model.UpdateInfo;
import com.ixnetro.llgj.net.HttpUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

public final class UpdateManager
{
  /**
   * One day in milliseconds: 24 × 60 × 60 × 1000.
   */
  private static long checkInterval = 86400000L;

  public static void checkForUpdate(Context context) {
    // The default "0" makes the first check always run, since now minus 0 exceeds one day.
    String last_updatetime = PrefsUtil.getString(context, "update_time", "0");
    long time = System.currentTimeMillis() - Long.parseLong(last_updatetime);
    if (time > checkInterval)
      new Thread(new UpdateCheckTask(context)).start();
  }

  /**
   * Synchronized so two concurrent checks cannot both start a download. The order is valid update,
   * then not already downloaded, then Wi-Fi.
   */
  public static synchronized void downloadUpdate(Context context, UpdateInfo updateInfo)
  {
    if (!isValidUpdate(updateInfo)) {
      return;
    }
    if (isApkDownloaded(context, updateInfo)) {
      return;
    }
    if (!PrefsUtil.isWifiConnected(context)) {
      return;
    }
    downloadApk(context, updateInfo);
  }

  private static void showUpdateDialog(Context context, UpdateInfo updateInfo, int mode) {
    // Only type 1 or force 1 updates show a dialog; others show nothing.
    if ((updateInfo.getType() == 1) || (updateInfo.getForce() == 1))
    {
      UpdateDialogListener listener = new UpdateDialogListener(updateInfo, mode, context);
      BackDialogHelper.show(context, listener);
    }
  }

  public static boolean isValidUpdate(UpdateInfo updateInfo) {
    // Valid means non-null, status 0 and valid flag 1.
    return (updateInfo != null) && (updateInfo.getStatus() == 0) && (updateInfo.getValid() == 1);
  }

  public static UpdateInfo getUpdateInfo(Context context) {
    return fetchUpdateInfo(context);
  }

  public static boolean downloadApk(Context context, UpdateInfo updateInfo) {
    // The file is named after the package, matching the name that isApkDownloaded and the install
    // path look for.
    DownloadTask mDownloadTask = new DownloadTask(context, updateInfo.getUrl(), context.getPackageName() + ".apk", "");
    return mDownloadTask.start();
  }

  public static void checkPendingUpdate(Context context)
  {
    // This is the raw response that fetchUpdateInfo saved, so this works without a network
    // request.
    String response = PrefsUtil.getString(context, "update_message", "");
    
    if ((response != null) && (!response.trim().equals(""))) {
      UpdateInfo updateInfo = ResponseParser.parseUpdateInfo(response);
      Log.i("fdfdd..............", updateInfo.toString());
      if (!isNewerVersionAvailable(context)) {
        return;
      }
      // Mode 0 installs the file already on disk; mode 1 downloads it.
      if (isApkDownloaded(context, updateInfo))
        showUpdateDialog(context, updateInfo, 0);
      else
        showUpdateDialog(context, updateInfo, 1);
    }
  }

  public static boolean isApkDownloaded(Context context, UpdateInfo updateInfo)
  {
    if (!isValidUpdate(updateInfo)) {
      return false;
    }
    String downLoadDir = PrefsUtil.getDownloadDir();
    File downloadFile = new File(downLoadDir + "/download/", context.getPackageName() + ".apk");
    // The archive is read for its version name and signatures, without installing it.
    if (downloadFile.exists()) {
      PackageManager pm = context.getPackageManager();
      PackageInfo info = pm.getPackageArchiveInfo(downLoadDir + "/download/" + context.getPackageName() + ".apk", PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);

      // versionName must start with the advertised version, for example "2.1" accepts "2.1" and
      // "2.1.3".
      if ((info != null) && (info.versionName != null) && (info.versionName.startsWith(updateInfo.getVersion()))
          && isSignedLikeInstalled(pm, info, context.getPackageName())) {
        return true;
      }

      // Stale or broken package, remove it
      downloadFile.delete();
    }

    return false;
  }

  private static boolean isSignedLikeInstalled(PackageManager pm, PackageInfo archiveInfo, String packageName) {
    // The package name must match, and the archive must carry at least one signature.
    if (!packageName.equals(archiveInfo.packageName) || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
      return false;
    }
    try {
      // Comparing as sets ignores the order of the signatures, but both sets must be equal.
      Signature[] installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
      return installed != null && installed.length > 0
          && new HashSet<Signature>(Arrays.asList(installed)).equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  public static UpdateInfo fetchUpdateInfo(Context context) {
    UpdateInfo updateInfo = null;
    Map params = ParamParser.buildBaseParams(context);
    // The code parameter is derived from the package name through PrefsUtil.encodePassword.
    params.put("code", PrefsUtil.encodePassword(context.getPackageName() + "popo_make_money"));
    params.put("channel", ParamParser.getChannel(context));

    String url = "http://a.update-service.example/verify.do?";
     
    String result;
	try {
		result = HttpUtil.request(url, ParamParser.toQueryString(params));
        // The timestamp is written only after the request returns; a thrown exception leaves it
        // unchanged, so the next checkForUpdate tries again.
        PrefsUtil.putString(context, "update_time", System.currentTimeMillis() + "");
        updateInfo = ResponseParser.parseUpdateInfo(result);
        if (isValidUpdate(updateInfo))
          PrefsUtil.putString(context, "update_message", result);
	} catch (Exception e) {
		e.printStackTrace();
	}

   

    // null when the request or parsing throws; otherwise the parsed info, even when it is not
    // valid.
    return updateInfo;
  }

  public static boolean isNewerVersionAvailable(Context context)
  {
    boolean isNewVersion = false;
    String response = PrefsUtil.getString(context, "update_message", "");

    if ((response == null) || (response.trim().equals(""))) {
      return false;
    }
    UpdateInfo updateInfo = ResponseParser.parseUpdateInfo(response);
    if (!isValidUpdate(updateInfo)) {
      return false;
    }
    String newVersion = updateInfo.getVersion();
    // The installed app's version, compared part by part with the cached one.
    String currentVersion = ParamParser.getVersionName(context, 1);

    String[] versionTokens = newVersion.trim().split("\\.");
    String[] currentVersionTokens = currentVersion.trim().split("\\.");

    // Compare the first three version parts by their leading digits, a missing part or one
    // without digits as 0; equal versions are not newer
    for (int i = 0; i < 3; i++) {
      // Example: new "2.10.1" against current "2.9.5": part 0 is 2 = 2, part 1 is 10 > 9, so the
      // result is true.
      if (versionPart(versionTokens, i) == versionPart(currentVersionTokens, i))
        continue;
      isNewVersion = versionPart(versionTokens, i) > versionPart(currentVersionTokens, i);
      break;
    }

    return isNewVersion;
  }

  private static int versionPart(String[] tokens, int i) {
    // Takes at most nine leading digits, so "3beta" gives 3 and "rc" gives 0; the nine-digit cap
    // keeps the value at or below 999999999, within int range.
    String digits = i < tokens.length ? tokens[i].replaceFirst("^(\\d{0,9}).*", "$1") : "";
    return digits.length() == 0 ? 0 : Integer.parseInt(digits);
  }
}
