/*
 * Singleton that holds AdDownloadLimitListener instances added by
 * DiyOfferWallManager.openOrDownloadApp. notifyMaxLimitReached posts a ReachMaxLimitTask through
 * TaskExecutor for each non-null listener instead of calling it directly. A failure for one
 * listener does not stop the others, and a null or empty list does nothing.
 */
package hh.jj.kk.diy.dispatch;

import hh.jj.kk.diy.AdDownloadLimitListener;
import hh.jj.kk.listener.ListenerDispatcher;
import hh.jj.kk.thread.TaskExecutor;

import java.util.List;

public class DownloadLimitDispatcher extends ListenerDispatcher {

    private static DownloadLimitDispatcher instance;
    
    /**
     * 获取分发器对象<br>
     * @return 分发器对象
     */
    public synchronized static DownloadLimitDispatcher getInstance()
    {
        // Created lazily under the class lock, so concurrent first calls share one instance.
        if (instance == null)
            instance = new DownloadLimitDispatcher();
        return instance;
    }
    
    DownloadLimitDispatcher()
    {
    }
    
    public void notifyMaxLimitReached() {
        try
        {
            List list = getListeners();
            if (null != list && list.size() > 0)
            {
                for (int i = 0; i < list.size(); ++i)
                {
                    try
                    {
                        AdDownloadLimitListener listener = (AdDownloadLimitListener) list.get(i);
                        if (listener != null)
                        {
                            TaskExecutor.getInstance().post(new ReachMaxLimitTask(this, listener));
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
