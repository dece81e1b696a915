/*
 * Singleton that delivers app-detail load results to the listeners held by its ListenerDispatcher
 * base. Each notify method walks getListeners() and casts each entry to AppDetailDataInterface. It
 * calls the listener directly when TaskExecutor.isMainThread() is true; otherwise it wraps the
 * call in one of the three Task classes and posts it through TaskExecutor. DiyOfferWallManager
 * adds listeners and calls setContext on registration. The stored context is what success
 * callbacks receive.
 */
package hh.jj.kk.diy.dispatch;

import android.content.Context;

import hh.jj.kk.diy.AppDetailDataInterface;
import hh.jj.kk.diy.AppDetailObject;
import hh.jj.kk.listener.ListenerDispatcher;
import hh.jj.kk.log.SdkLog;
import hh.jj.kk.thread.TaskExecutor;

import java.util.List;

public class AppDetailDispatcher extends ListenerDispatcher
{

    private static AppDetailDispatcher instance;
    /** 应用上下文 */
    Context appContext;
    
    /**
     * 获取分发器对象<br>
     *
     * @return 分发器对象
     */
    public synchronized static AppDetailDispatcher getInstance()
    {
        // Created lazily under the class lock, so concurrent first calls share one instance.
        if (instance == null)
            instance = new AppDetailDispatcher();
        return instance;
    }

    /**
     * Package-private, so code outside this package must go through getInstance.
     */
    AppDetailDispatcher()
    {
    }
    
    /**
     * A null context is only logged, and the previous value is kept. Otherwise the application
     * context is preferred, with the given context used if getApplicationContext throws.
     */
    public void setContext(Context context)
    {
        if (context == null)
        {
            SdkLog.log("Context is Null!");
        }
        else
        {
            try
            {
                this.appContext = context.getApplicationContext();
            }
            catch (Exception e)
            {
                this.appContext = context;
            }
        }

    }

    /**
     * 广告详情加载成功
     */
    public void notifyLoadSuccess(AppDetailObject detailObj)
    {
        // Each listener has its own try block, so a listener that throws on the direct path, or an
        // entry of another type, does not stop the rest.
        try
        {
            List list = getListeners();
            // A null or empty listener list makes the call a no-op.
            if (null != list && list.size() > 0)
            {
                for (int i = 0; i < list.size(); ++i)
                {
                    try
                    {
                        AppDetailDataInterface listener = (AppDetailDataInterface) list.get(i);
                        if (listener != null)
                        {
                            if ( TaskExecutor.isMainThread())
                            {
                                listener.onLoadAppDetailDataSuccess(appContext, detailObj);
                            }
                            else
                            {
                                // The posted task reads appContext when it runs, not now, so a
                                // setContext call in between changes the context it passes.
                                TaskExecutor.getInstance().post(new AppDetailSuccessTask(this, listener, detailObj));
                            }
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
     * 广告详情加载失败
     */
    public void notifyLoadFailed()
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
                        AppDetailDataInterface listener = (AppDetailDataInterface) list.get(i);
                        if (listener != null)
                        {
                            if ( TaskExecutor.isMainThread())
                            {
                                listener.onLoadAppDetailDataFailed();
                            }
                            else
                            {
                                TaskExecutor.getInstance().post(new AppDetailFailedTask(this, listener));
                            }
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
     * Delivered the same way as the other two, passing errCode to
     * onLoadAppDetailDataFailedWithErrorCode.
     */
    public void notifyLoadFailedWithErrorCode(int errCode)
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
                        AppDetailDataInterface listener = (AppDetailDataInterface) list.get(i);
                        if (listener != null)
                        {
                            if ( TaskExecutor.isMainThread())
                            {
                                listener.onLoadAppDetailDataFailedWithErrorCode(errCode);
                            }
                            else
                            {
                                TaskExecutor.getInstance().post(new AppDetailFailedWithCodeTask(this, listener, errCode));
                            }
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
