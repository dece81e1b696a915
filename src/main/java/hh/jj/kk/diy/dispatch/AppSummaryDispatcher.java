/*
 * A lazily created singleton that sends the outcome of an offer-list load to every registered
 * listener. Each notify method wraps its listener call in a Call. dispatch runs that Call at once
 * when already on the main thread, and posts it through TaskExecutor otherwise. setContext must be
 * called before a success is notified, because the success callback passes the stored context.
 */
package hh.jj.kk.diy.dispatch;

import android.content.Context;

import hh.jj.kk.diy.AppSummaryDataInterface;
import hh.jj.kk.diy.AppSummaryObjectList;
import hh.jj.kk.listener.ListenerDispatcher;
import hh.jj.kk.thread.TaskExecutor;

/**
 * Hands the offer list loaded by the SDK to its listeners on the main thread.
 */
public class AppSummaryDispatcher extends ListenerDispatcher
{
    private static AppSummaryDispatcher instance;
    /**
     * Stored as the application context so the singleton keeps no reference to an activity.
     */
    Context appContext;

    /**
     * synchronized so that two threads cannot each create an instance.
     */
    public synchronized static AppSummaryDispatcher getInstance()
    {
        if (instance == null)
            instance = new AppSummaryDispatcher();
        return instance;
    }

    AppSummaryDispatcher()
    {
    }

    public void setContext(Context context)
    {
        this.appContext = context.getApplicationContext();
    }

    private interface Call
    {
        void on(AppSummaryDataInterface listener);
    }

    private void dispatch(final Call call)
    {
        for (Object each : getListeners())
        {
            final AppSummaryDataInterface listener = (AppSummaryDataInterface) each;
            Runnable task = new Runnable()
            {
                @Override
                public void run()
                {
                    call.on(listener);
                }
            };
            // On the main thread, the listeners have already run by the time the notify method
            // returns. From any other thread they run later, once the post is handled.
            if (TaskExecutor.isMainThread())
                task.run();
            else
                TaskExecutor.getInstance().post(task);
        }
    }

    public void notifyLoadSuccess(final AppSummaryObjectList adList)
    {
        dispatch(new Call()
        {
            @Override
            public void on(AppSummaryDataInterface listener)
            {
                listener.onLoadAppSumDataSuccess(appContext, adList);
            }
        });
    }

    public void notifyLoadFailed()
    {
        dispatch(new Call()
        {
            @Override
            public void on(AppSummaryDataInterface listener)
            {
                listener.onLoadAppSumDataFailed();
            }
        });
    }

    public void notifyLoadFailedWithErrorCode(final int errCode)
    {
        dispatch(new Call()
        {
            @Override
            public void on(AppSummaryDataInterface listener)
            {
                listener.onLoadAppSumDataFailedWithErrorCode(errCode);
            }
        });
    }
}
