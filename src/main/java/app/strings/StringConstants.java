/*
 * Exposes a set of static accessors, each of which returns the String produced by one call to
 * StringProvider.get, and stores nothing itself. Every accessor passes exactly the same three
 * arguments, so nothing in this class makes one accessor's lookup differ from another's; any
 * difference between their results comes from StringProvider alone. There is no shared state and
 * no required call order, and each call delegates afresh.
 */
package app.strings;

/**
 * The class declares no fields and no constructor, so Java supplies a public no-argument
 * constructor, but an instance carries nothing and all use goes through the static methods.
 */
public class StringConstants
{
    /**
     * Each accessor is static final: because the class itself is not final, the final modifier
     * stops a subclass from declaring a same-signature static method that would hide this one.
     * Whatever StringProvider.get yields, including null or a thrown exception, reaches the caller
     * unchanged, since there is no check or catch here.
     */
    public static final String upperConstantA()
    {
        // No result is cached in this class, so calling the accessor twice runs StringProvider.get
        // twice.
        return StringProvider.get(2, "", "");
    }
    
    public static final String upperConstantB()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String upperConstantC()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String upperConstantD()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String upperConstantE()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String upperConstantF()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String upperConstantG()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String upperConstantH()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String upperConstantI()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String upperConstantJ()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String upperConstantK()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String upperConstantL()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String upperConstantM()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String upperConstantN()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String upperConstantO()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String upperConstantP()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String upperConstantQ()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String upperConstantR()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String upperConstantS()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String upperConstantT()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String upperConstantU()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String upperConstantV()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String upperConstantW()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String upperConstantX()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String upperConstantY()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String upperConstantZ()
    {
        return StringProvider.get(2, "", "");
    }
    
    /**
     * lowerConstantA is declared apart from lowerConstantB through lowerConstantZ, with the pair
     * series between them; method declaration order has no effect on behaviour in Java, so moving
     * it would change nothing at runtime.
     */
    public static final String lowerConstantA()
    {
        return StringProvider.get(2, "", "");
    }
    
    /**
     * The pair series runs from A to V and then continues as X1 through X26; callers bind to these
     * accessors by name, so renaming or removing one breaks every caller that uses it, even though
     * the body is the same as its neighbours'.
     */
    public static final String lowerPairConstantA()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantB()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantC()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantD()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantE()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantF()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantG()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantH()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantI()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantJ()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantK()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantL()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantM()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantN()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantO()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantP()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantQ()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantR()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantS()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantT()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantU()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantV()
    {
        return StringProvider.get(2, "", "");
    }
    
    /**
     * The numbered X accessors follow the identical delegation pattern; their suffix is part of
     * the method name only and is not passed to StringProvider.
     */
    public static final String lowerPairConstantX1()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantX2()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantX3()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantX4()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantX5()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantX6()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantX7()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantX8()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantX9()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantX10()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantX11()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantX12()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantX13()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantX14()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantX15()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantX16()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantX17()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantX18()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantX19()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantX20()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantX21()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantX22()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantX23()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantX24()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantX25()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerPairConstantX26()
    {
        return StringProvider.get(2, "", "");
    }
    
    /**
     * The single-letter lower series resumes here, using the same arguments as every other
     * accessor.
     */
    public static final String lowerConstantB()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerConstantC()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerConstantD()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerConstantE()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerConstantF()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerConstantG()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerConstantH()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerConstantI()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerConstantJ()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerConstantK()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerConstantL()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerConstantM()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerConstantN()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerConstantO()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerConstantP()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerConstantQ()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerConstantR()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerConstantS()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerConstantT()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerConstantU()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerConstantV()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerConstantW()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerConstantX()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerConstantY()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String lowerConstantZ()
    {
        return StringProvider.get(2, "", "");
    }
    
    /**
     * The remaining accessors keep the same shape as all those above: one call, one return, no
     * fallback if StringProvider.get fails.
     */
    public static final String offerWallClassName()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String launchStateMethodName()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String getOfferWallAdListMethodName()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String loadOfferWallAdListMethodName()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String getAppDetailDataMethodName()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String loadAppDetailDataMethodName()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String openOrDownloadAppMethodName()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String setFilterCompletedAdMethodName()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String setRequestCountMethodName()
    {
        return StringProvider.get(2, "", "");
    }
    
    public static final String sendSignInActionTypeMethodName()
    {
        return StringProvider.get(2, "", "");
    }
    
    /**
     * To make one accessor's lookup differ from the others inside this class, its arguments to
     * StringProvider.get would have to change, since they are the only input it passes.
     */
    public static final String getLimitInfoMethodName()
    {
        return StringProvider.get(2, "", "");
    }
}
