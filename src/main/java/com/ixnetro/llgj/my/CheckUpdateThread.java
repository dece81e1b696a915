/*
 * Runs the blocking update request on its own thread so the main thread stays free. The answer is
 * posted as what 1, which SettingHandler's first case handles.
 */
package com.ixnetro.llgj.my;

import com.ixnetro.llgj.util.UpdateManager;

/**
 * Asks the server for the current version, off the main thread; the answer goes to the handler as
 * message 1.
 */
final class CheckUpdateThread extends Thread
{
  final SettingFragment fragment;

  CheckUpdateThread(SettingFragment settingFragment)
  {
    this.fragment = settingFragment;
  }

  @Override
  public final void run()
  {
    fragment.postMessage(UpdateManager.getUpdateInfo(fragment.activity), 1);
  }
}
