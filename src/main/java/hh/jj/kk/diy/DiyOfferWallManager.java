/*
 * Wraps an offer-wall implementation that is loaded at run time and reached only through
 * reflection. loadSdk pulls the class from ClassLoaderHolder's loader and gets its instance
 * through a static getInstance(Context). Each public method then looks up a method by name on that
 * class and invokes it on the stored instance. Every method that calls the loaded object first
 * checks DynamicSdkManager.isSdkLoadComplete(), and otherwise does nothing or returns null. Data
 * crosses the boundary as JSON strings: summary and detail objects go out through toJsonString,
 * and lists, details and limit info come back as strings that are parsed with fromJsonString.
 */
package hh.jj.kk.diy;

import android.content.Context;

import hh.jj.kk.ClassLoaderHolder;
import hh.jj.kk.DynamicSdkManager;
import hh.jj.kk.diy.dispatch.AppDetailDispatcher;
import hh.jj.kk.diy.dispatch.AppSummaryDispatcher;
import hh.jj.kk.diy.dispatch.DiyAppNotifyDispatcher;
import hh.jj.kk.diy.dispatch.DownloadLimitDispatcher;
import hh.jj.kk.diy.dispatch.SignInDispatcher;
import hh.jj.kk.log.SdkLog;
import app.strings.StringConstants;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DiyOfferWallManager
{

    /**
     * The single shared manager, created by the first getInstance call and never replaced, so the
     * context captured then is the one used from then on.
     */
    private static DiyOfferWallManager instance;
    /** 应用上下文 */
    private Context appContext;
    
    /**
     * The reflected SDK class and its instance. Both stay null until loadSdk succeeds, and while
     * they are null every reflective call fails inside its try block, so the method returns null
     * or does nothing.
     */
    private Class sdkClass;
    private Object sdkObject;
    /**
     * 请求全部
     */
    public static final int REQUEST_ALL = 1;
    /**
     * 请求游戏
     */
    public static final int REQUEST_GAME = 2;
    /**
     * 请求应用
     */
    public static final int REQUEST_APP = 3;
    /**
     * 请求特殊排序
     */
    public static final int REQUEST_SPECIAL_SORT = 4;
    /**
     * sign in Task
     */
    public static final int REQUEST_SIGN_IN = 100;
    /**
     * request extra task
     */
    public static final int REQUEST_EXTRA_TASK = 101;
    /**
     * private constructor
     */
    private DiyOfferWallManager(Context context)
    {
        // If getApplicationContext throws, the manager keeps the context it was given, so
        // construction still succeeds.
        try
        {
            // 单例只持有应用上下文，避免持有 Activity
            this.appContext = context.getApplicationContext();
        }
        catch (Exception e)
        {
            this.appContext = context;
        }  
        
        // Loading is tried once here. If it fails, each later getInstance call tries it again.
        loadSdk() ;
    }
    
    /**
     * Fills only the fields that are still null, so once both are set the call costs nothing. A
     * partly failed attempt resumes where it stopped: if the class loaded but its getInstance
     * threw, sdkClass is kept and only the instance lookup is tried again. Any Throwable is
     * swallowed and leaves the fields as they were.
     */
    private void loadSdk() {
        try
        {
            if (sdkClass == null)
            {
                sdkClass = ClassLoaderHolder.getClassLoader().loadClass(StringConstants.offerWallClassName());
            }
            if (sdkObject == null)
            {
                Method m1 = sdkClass.getDeclaredMethod("getInstance", Context.class);
                // getInstance is static, so the first argument to invoke is ignored. appContext is
                // the application context chosen in the constructor.
                sdkObject = m1.invoke(sdkClass, appContext);
            }
        }
        catch(Throwable e)
        {
            
        }
    }
    
    /**
     * Forwards the delay flag to the SDK's launch-state method. Its only caller is onAppLaunch,
     * which passes false after the SDK's own onAppLaunch has run.
     */
    private void setLaunchState(boolean isDelayRequest) 
    {
        DynamicSdkManager m = DynamicSdkManager.getInstance(appContext);
        if (m.isSdkLoadComplete())
        {
            try
            {
                Method method = sdkClass.getDeclaredMethod(StringConstants.launchStateMethodName(), boolean.class);
                method.invoke(sdkObject, isDelayRequest);
            }
            catch (Throwable e)
            {
            }
        }
    }

    /**
     * Throws NullPointerException for a null context even when the instance already exists. A
     * later non-null context is not stored, because the manager keeps the context from the first
     * call.
     */
    public static final DiyOfferWallManager getInstance(Context context) 
    {
        if (context == null) {
            throw new NullPointerException("Context must not be null");
        }
        if (instance == null) {
            instance = new DiyOfferWallManager(context);
        } else {
            // The SDK may have finished loading since the last call.
            instance.loadSdk();
        }
        return instance;
    }

    /**
     * get ad list<br>
     * @param filterType  <br>
     *   REQUEST_ALL request all type <br>
     *   REQUEST_GAME request game type <br>
     *   REQUEST_APP request app type <br>
     * @param isDelayRequest
     */
    public AppSummaryObjectList getOfferWallAdList(int filterType, boolean isDelayRequest) 
    {
        // res stays null when the SDK is not loaded or when one of the caught exceptions is
        // thrown. A null return from the SDK method makes toString throw NullPointerException,
        // which is caught the same way.
        AppSummaryObjectList res = null;
        DynamicSdkManager m = DynamicSdkManager.getInstance(appContext);
        if (m.isSdkLoadComplete())
        {
            // Only the five listed exception types are caught here. Any other runtime exception
            // reaches the caller, unlike the void methods, which catch Throwable.
            try
            {
                // The method is looked up again on each call with the exact parameter types int
                // and boolean. getDeclaredMethod finds only methods declared on sdkClass itself,
                // not inherited ones.
                Method method = sdkClass.getDeclaredMethod(StringConstants.getOfferWallAdListMethodName(), int.class, boolean.class);
                String jsonStr = method.invoke(sdkObject, filterType, isDelayRequest).toString();
                AppSummaryObjectList adList = new AppSummaryObjectList();
                // The JSON is parsed into a fresh list, and res is assigned only after parsing
                // returns.
                adList.fromJsonString(jsonStr);
                res = adList;
            }
            catch (NullPointerException e)
            {
                res = null;
            }
            catch (IllegalAccessException e)
            {
                res = null;
            }
            catch (IllegalArgumentException e)
            {
                res = null;
            }
            catch (NoSuchMethodException e)
            {
                res = null;
            }
            catch (InvocationTargetException e)
            {
                res = null;
            }
        }
        return res;
    }
    
    /**
     * load ad list<br>
     * @param filterType  <br>
     *   REQUEST_ALL request all type <br>
     *   REQUEST_GAME request game type <br>
     *   REQUEST_APP request app type <br>
     * @param isDelayRequest
     */
    public void loadOfferWallAdList(final int filterType, boolean isDelayRequest) 
    {
        // Returns nothing and swallows every Throwable, so a caller cannot tell from here whether
        // the request reached the SDK.
        DynamicSdkManager m = DynamicSdkManager.getInstance(appContext);
        if (m.isSdkLoadComplete())
        {
            try
            {
                Method method = sdkClass.getDeclaredMethod(StringConstants.loadOfferWallAdListMethodName(), int.class, boolean.class);
                method.invoke(sdkObject, filterType, isDelayRequest);
            }
            catch (Throwable e)
            {
            }
        }
    }
    
    /**
     * get ad detail
     * @param shortAdObj SummaryObject
     * @return
     */
    public AppDetailObject getAppDetailData(AppSummaryObject shortAdObj) 
    {
        // A null shortAdObj makes toJsonString throw NullPointerException, which yields a null
        // result. The same five exception types as in getOfferWallAdList are caught.
        AppDetailObject res = null;
        DynamicSdkManager m = DynamicSdkManager.getInstance(appContext);
        if (m.isSdkLoadComplete())
        {
            try
            {
                Method method = sdkClass.getDeclaredMethod(StringConstants.getAppDetailDataMethodName(), String.class);
                String obj = method.invoke(sdkObject, shortAdObj.toJsonString()).toString();
                AppDetailObject detailobject = new AppDetailObject();
                detailobject.fromJsonString(obj);
                res = detailobject;
            }
            catch (NullPointerException e)
            {
                res = null;
            }
            catch (IllegalAccessException e)
            {
                res = null;
            }
            catch (IllegalArgumentException e)
            {
                res = null;
            }
            catch (NoSuchMethodException e)
            {
                res = null;
            }
            catch (InvocationTargetException e)
            {
                res = null;
            }
        }
        return res;
    }
    
   
    /**
     * load app detail
     * @param shortAdObj summary object
     */
    public void loadAppDetailData(AppSummaryObject shortAdObj) 
    {
        DynamicSdkManager m = DynamicSdkManager.getInstance(appContext);
        if (m.isSdkLoadComplete())
        {
            // Null is checked only after the load check, so while the SDK is not ready a null
            // argument is ignored without logging.
            if (shortAdObj == null)
            {
                SdkLog.log("Can't loadAppDetailData, %s is null!",
                        AppSummaryObject.class.getSimpleName());
            }
            else
            {
                try
                {
                    Method method = sdkClass.getDeclaredMethod(StringConstants.loadAppDetailDataMethodName(), String.class);
                    method.invoke(sdkObject, shortAdObj.toJsonString());
                }
                catch (Throwable e)
                {
                }
            }
        }
    }
    /**
     * open ad detail , if the app has installed, just open it.
     * @param adObject summary object
     */
    public void openOrDownloadApp(AppSummaryObject adObject) 
    {
        // Wraps the summary in an AppDetailObject and delegates with no limit listener.
        openOrDownloadApp(new AppDetailObject(adObject), null);
    }

    /**
     * Delegates with a null listener, so no download-limit listener is registered.
     */
    public void openOrDownloadApp(AppDetailObject adDetailObject){
    	openOrDownloadApp(adDetailObject, null);
    }
    
    /**
     * open ad detail , if the app has installed, just open it.
     * @param adDetailObject {@link AppDetailObject}
     * @param listener
     */
    public void openOrDownloadApp(AppDetailObject adDetailObject,AdDownloadLimitListener listener) 
    {
    	DynamicSdkManager m = DynamicSdkManager.getInstance(appContext);
        if (m.isSdkLoadComplete())
        {
            if (adDetailObject == null)
            {
                SdkLog.log("Can't open or download app, %s is null!",
                        AppDetailObject.class.getSimpleName());
            }
            else
            {
                try
                {
                	// The limit listener is registered only when the SDK is loaded and the detail
                	// is non-null. It is added before the SDK call, so it is already in place when
                	// the SDK is asked to open or download.
                	if(listener != null){
                        // initCommonHandlerManager runs before every dispatcher registration in
                        // this class, here and in the register and sign-in methods, except
                        // registerDiyAppNotifyListener.
                        DynamicSdkManager.getInstance(appContext).initCommonHandlerManager();
                		DownloadLimitDispatcher.getInstance().addListener(listener);
                	}
                    Method method = sdkClass.getDeclaredMethod(StringConstants.openOrDownloadAppMethodName(), String.class);
                    method.invoke(sdkObject, adDetailObject.toJsonString());
                }
                catch (Throwable e)
                {
                }
            }
        }
    }
    
    /**
     * callback of get ad list
     * @param listener callback
     */
    public void registerAppSummaryDataInterface(AppSummaryDataInterface listener) 
    {
        // Null listeners are ignored. The SDK load state is not checked, so listeners can be
        // registered before the SDK is ready. setContext gives the dispatcher this manager's
        // application context.
        try
        {
            if (listener != null)
            {
                DynamicSdkManager.getInstance(appContext).initCommonHandlerManager();
                AppSummaryDispatcher.getInstance().addListener(listener);
                AppSummaryDispatcher.getInstance().setContext(appContext);
            }
        }
        catch (Throwable e)
        {
        }
    }
    
    /**
     * remove callback of get ad list
     * @param listener
     */
    public void removeAppSummaryDataInterface(AppSummaryDataInterface listener) 
    {
        try
        {
            if (listener != null)
                AppSummaryDispatcher.getInstance().removeListener(listener);
        }
        catch (Throwable e)
        {
        }
    }
    
    /**
     * callback of load ad  detail
     * <br>notice call the method removeAppDetailDataInterface when the listener not use
     * @param listener
     */
    public void registerAppDetailDataInterface(AppDetailDataInterface listener) 
    {
        // AppDetailDispatcher passes the context set here to onLoadAppDetailDataSuccess. Until
        // some registration has set it, success callbacks receive a null context.
        try
        {
            if (listener != null)
            {
                DynamicSdkManager.getInstance(appContext).initCommonHandlerManager();
                AppDetailDispatcher.getInstance().addListener(listener);
                AppDetailDispatcher.getInstance().setContext(appContext);
            }
        }
        catch (Throwable e)
        {
        }
    }
    
    /**
     * remove callback of load ad  detail, please reference to
     * {@link #registerAppDetailDataInterface(AppDetailDataInterface)}
     * @param listener
     */
    public void removeAppDetailDataInterface(AppDetailDataInterface listener) 
    {
        try
        {
            if (listener != null)
                AppDetailDispatcher.getInstance().removeListener(listener);
        }
        catch (Throwable e)
        {
        }
    }
    
    /**
     * sdk lauched
     */
    public void onAppLaunch() 
    {
        // setLaunchState still runs if the onAppLaunch invocation threw, because that failure is
        // swallowed first.
        DynamicSdkManager m = DynamicSdkManager.getInstance(appContext);
        if (m.isSdkLoadComplete())
        {
            try
            {
                Method method = sdkClass.getDeclaredMethod("onAppLaunch");
                method.invoke(sdkObject);
            }
            catch (Throwable e)
            {
            }
            setLaunchState(false);
        }
    }
    
    /**
     * sdk exit
     */
    public void onAppExit() 
    {
        DynamicSdkManager m = DynamicSdkManager.getInstance(appContext);
        if (m.isSdkLoadComplete())
        {
            try
            {
                Method method = sdkClass.getDeclaredMethod("onAppExit");
                method.invoke(sdkObject);
            }
            catch (Throwable e)
            {
            }
        }
    }
    
    /**
     * Passes the flag unchanged to the SDK. The call is dropped when the SDK is not loaded.
     */
    public void setFilterCompletedAd(boolean doFilter)
    {
        DynamicSdkManager m = DynamicSdkManager.getInstance(appContext);
        if (m.isSdkLoadComplete())
        {
            try
            {
                Method method = sdkClass.getDeclaredMethod(StringConstants.setFilterCompletedAdMethodName(), boolean.class);
                method.invoke(sdkObject, doFilter);
            }
            catch (Throwable e)
            {
            }
        }
    }
    
    /**
     * Passes the count unchanged to the SDK. The call is dropped when the SDK is not loaded.
     */
    public void setRequestCount(int count)
    {
        DynamicSdkManager m = DynamicSdkManager.getInstance(appContext);
        if (m.isSdkLoadComplete())
        {
            try
            {
                Method method = sdkClass.getDeclaredMethod(StringConstants.setRequestCountMethodName(), int.class);
                method.invoke(sdkObject, count);
            }
            catch (Throwable e)
            {
            }
        }
    }

    /**
     * 注册签到结果监听
     * @param actionType 签到类型
     * @param listener
     */
    public void sendSignInActionType(int actionType,SignInInterface listener)
    {
        DynamicSdkManager m = DynamicSdkManager.getInstance(appContext);
        if (m.isSdkLoadComplete())
        {
            // An actionType of 0 is only logged: the listener is not registered and the SDK is not
            // called.
            if (actionType == 0)
            {
                SdkLog.log("Can't send signin action type, wadid = 0！");
            }
            else
            {
                try
                {
                    // The listener is added before the SDK call, so it stays registered even if
                    // the call then fails.
                    if (listener != null)
                    {
                        DynamicSdkManager.getInstance(appContext).initCommonHandlerManager();
                        SignInDispatcher.getInstance().addListener(listener);
                        SignInDispatcher.getInstance().setContext(appContext);
                    }
                    Method method = sdkClass.getDeclaredMethod(StringConstants.sendSignInActionTypeMethodName(), int.class);
                    method.invoke(sdkObject, actionType);
                }
                catch (Throwable e)
                {
                }
            }
        }
     
    }
    
    /**
     * 注册签到结果监听
     * @param adObject 广告对象
     * @param listener
     */
    public void sendSignInActionType(AppSummaryObject adObject,SignInInterface listener)
    {
        // Null is checked here before any load check. The summary is then converted and passed to
        // the detail overload, which performs the load check.
        if (adObject == null)
        {
            SdkLog.log("Can't send signin action type, %s is null!",
                    AppSummaryObject.class.getSimpleName());
        }
        else
        {
            AppDetailObject adDetailObject = new AppDetailObject(adObject);
            sendSignInActionType(adDetailObject, listener);
        }
    }
    
    /**
     * 注册签到结果监听
     * @param adDetailObject 广告对象
     * @param listener
     */
    public void sendSignInActionType(AppDetailObject adDetailObject,SignInInterface listener)
    {
        DynamicSdkManager m = DynamicSdkManager.getInstance(appContext);
        if (m.isSdkLoadComplete())
        {
            if (adDetailObject == null)
            {
                SdkLog.log("Can't send signin action type, %s is null!",
                        AppDetailObject.class.getSimpleName());
            }
            else
            {
                try
                {
                    if (listener != null)
                    {
                        DynamicSdkManager.getInstance(appContext).initCommonHandlerManager();
                        SignInDispatcher.getInstance().addListener(listener);
                        SignInDispatcher.getInstance().setContext(appContext);
                    }
                    // Uses the same SDK method name as the int overload but resolves it with a
                    // String parameter, so the loaded class must declare both signatures for both
                    // overloads to work.
                    Method method = sdkClass.getDeclaredMethod(StringConstants.sendSignInActionTypeMethodName(), String.class);
                    method.invoke(sdkObject, adDetailObject.toJsonString());
                }
                catch (Throwable e)
                {
                }
            }
        }
     
    }
    
    /**
     * Adds the listener to DiyAppNotifyDispatcher without a null check, load check or
     * initCommonHandlerManager call, so it works before the SDK is ready.
     */
    public void registerDiyAppNotifyListener(DiyAppNotify listener) 
    {
        try
        {
        	DiyAppNotifyDispatcher.getInstance().addListener(listener);
        }
        catch (Throwable e)
        {
        }
    }
    
    public void removeDiyAppNotifyListener(DiyAppNotify listener) 
    {
        try
        {
        	DiyAppNotifyDispatcher.getInstance().removeListener(listener);
        }
        catch (Throwable e)
        {
        }
    }
    
    /**
     * Returns null when the SDK is not loaded or on any failure, including a null string from the
     * SDK. Otherwise it returns a LimitModel filled by fromJsonString, whose fields stay 0 if
     * parsing fails.
     */
    public LimitModel getLimitInfo(){
    	LimitModel result = null;
    	DynamicSdkManager m = DynamicSdkManager.getInstance(appContext);
        if (m.isSdkLoadComplete())
        {
            try
            {
                Method method = sdkClass.getDeclaredMethod(StringConstants.getLimitInfoMethodName());
                String str = method.invoke(sdkObject).toString();
                LimitModel lm = new LimitModel();
                lm.fromJsonString(str);
                result = lm;
            }
            catch (Throwable e)
            {
            }
        }
        return result;
    }
}
