/*
 * Singleton that relays download and install events to DiyAppNotify listeners added through
 * DiyOfferWallManager. Each notify method takes getListeners() from the ListenerDispatcher base
 * and casts each entry to DiyAppNotify. For each non-null listener it posts a task object through
 * TaskExecutor that carries the event's values. Unlike AppDetailDispatcher, it posts even on the
 * main thread, so no listener is called from inside a notify method. A throw while building or
 * posting one task is caught for that listener, and the loop continues.
 */
package hh.jj.kk.diy.dispatch;

import hh.jj.kk.diy.DiyAppNotify;
import hh.jj.kk.listener.ListenerDispatcher;
import hh.jj.kk.thread.TaskExecutor;

import java.util.List;

public class DiyAppNotifyDispatcher extends ListenerDispatcher {

	private static DiyAppNotifyDispatcher instance;
	
	/**
	 * Synchronized lazy creation, so all callers share one listener set.
	 */
	public synchronized static DiyAppNotifyDispatcher getInstance() {
		if (null == instance) {
			instance = new DiyAppNotifyDispatcher();
		}
		return instance;
	}

	DiyAppNotifyDispatcher() {
	}
	
	/**
	 * A null or empty listener list does nothing. wadId is passed on unchanged.
	 */
	public void notifyDownloadStart(int wadId) {
		try
        {
            List list = getListeners();
            if (null != list && list.size() > 0)
            {
                for (int i = 0; i < list.size(); ++i)
                {
                    try
                    {
                        DiyAppNotify listener = (DiyAppNotify) list.get(i);
                        if (listener != null)
                        {
                            TaskExecutor.getInstance().post(new DownloadStartTask(this, listener, wadId));
                        }
                    }
                    catch (Throwable e)
                    {
                        // do Nothing
                    }
                }
            }
        }
        catch (Throwable e)
        {
        }
	}

	/**
	 * code reaches the listener through TaskFinishedTask as the second argument of onTaskFinished.
	 */
	public void notifyTaskFinished(int wadId, int code) {
		try
        {
            List list = getListeners();
            if (null != list && list.size() > 0)
            {
                for (int i = 0; i < list.size(); ++i)
                {
                    try
                    {
                    	DiyAppNotify listener = (DiyAppNotify) list.get(i);
                        if (listener != null)
                        {
                            TaskExecutor.getInstance().post(new TaskFinishedTask(this, listener, wadId, code));
                        }
                    }
                    catch (Throwable e)
                    {
                        // do Nothing
                    }
                }
            }
        }
        catch (Throwable e)
        {
        }
	}

	/**
	 * All five values are copied into the task now, so each posted task reports the progress at
	 * the time of this call. For example, two calls at 100 and then 200 of 1000 bytes deliver 100
	 * and 200, not 200 twice, even if both run later.
	 */
	public void notifyDownloadProgress(int wadId,
			long downloadedBytes, long totalBytes, final int flage, final long downloadRate)
    {
        try
        {
            List list = getListeners();
            if (null != list && list.size() > 0)
            {
                for (int i = 0; i < list.size(); ++i)
                {
                    try
                    {
                    	DiyAppNotify listener = (DiyAppNotify) list.get(i);
                        if (listener != null)
                        {
                            TaskExecutor.getInstance().post(
                                    new DownloadProgressTask(this, listener, wadId,
                                            downloadedBytes, totalBytes, flage, downloadRate));
                        }
                    }
                    catch (Throwable e)
                    {
                        // do Nothing
                    }
                }
            }
        }
        catch (Throwable e)
        {
        }
    }

	/**
	 * Posts a DownloadSuccessTask for each non-null listener, with the same per-listener error
	 * handling as the other notify methods.
	 */
	public void notifyDownloadSuccess(int wadId) {
		try
        {
            List list = getListeners();
            if (null != list && list.size() > 0)
            {
                for (int i = 0; i < list.size(); ++i)
                {
                    try
                    {
                    	DiyAppNotify listener = (DiyAppNotify) list.get(i);
                        if (listener != null)
                        {
                            TaskExecutor.getInstance().post(new DownloadSuccessTask(this, listener, wadId));
                        }
                    }
                    catch (Throwable e)
                    {
                        // do Nothing
                    }
                }
            }
        }
        catch (Throwable e)
        {
        }
	}

	/**
	 * Posts a DownloadFailedTask for each non-null listener. A failure for one listener leaves the
	 * rest unaffected.
	 */
	public void notifyDownloadFailed(int wadId) {
		try
        {
            List list = getListeners();
            if (null != list && list.size() > 0)
            {
                for (int i = 0; i < list.size(); ++i)
                {
                    try
                    {
                    	DiyAppNotify listener = (DiyAppNotify) list.get(i);
                        if (listener != null)
                        {
                            TaskExecutor.getInstance().post(new DownloadFailedTask(this, listener, wadId));
                        }
                    }
                    catch (Throwable e)
                    {
                        // do Nothing
                    }
                }
            }
        }
        catch (Throwable e)
        {
        }
	}

	/**
	 * Posts an InstallSuccessTask for each non-null listener, with the same per-listener error
	 * handling as the other notify methods.
	 */
	public void notifyInstallSuccess(int wadId) {
		try
        {
            List list = getListeners();
            if (null != list && list.size() > 0)
            {
                for (int i = 0; i < list.size(); ++i)
                {
                    try
                    {
                    	DiyAppNotify listener = (DiyAppNotify) list.get(i);
                        if (listener != null)
                        {
                            TaskExecutor.getInstance().post(new InstallSuccessTask(this, listener,wadId));
                        }
                    }
                    catch (Throwable e)
                    {
                        // do Nothing
                    }
                }
            }
        }
        catch (Throwable e)
        {
        }
	}

}
