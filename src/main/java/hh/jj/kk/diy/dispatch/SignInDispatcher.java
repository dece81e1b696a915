/*
 * A lazily created singleton that reports a sign-in result to every registered listener. Unlike
 * the offer-list dispatcher, it always posts each call through TaskExecutor, even from the main
 * thread.
 */
package hh.jj.kk.diy.dispatch;

import android.content.Context;

import hh.jj.kk.diy.SignInInterface;
import hh.jj.kk.listener.ListenerDispatcher;
import hh.jj.kk.thread.TaskExecutor;

/**
 * Hands the result of an offer's sign-in to its listeners on the main thread.
 */
public class SignInDispatcher extends ListenerDispatcher
{
    private static SignInDispatcher instance;
    Context appContext;

    public synchronized static SignInDispatcher getInstance()
    {
        if (instance == null)
            instance = new SignInDispatcher();
        return instance;
    }

    SignInDispatcher()
    {
    }

    public void setContext(Context context)
    {
        this.appContext = context.getApplicationContext();
    }

    public void notifySignInResult(final boolean success, final int code, final int subCode)
    {
        for (Object each : getListeners())
        {
            final SignInInterface listener = (SignInInterface) each;
            TaskExecutor.getInstance().post(new Runnable()
            {
                @Override
                public void run()
                {
                    // success chooses the success callback; otherwise code and subCode go to the
                    // failure callback. Both receive the application context, which setContext
                    // must already have set.
                    if (success)
                        listener.onSignInSuccessed(appContext);
                    else
                        listener.onSignInFailed(appContext, code, subCode);
                }
            });
        }
    }
}
