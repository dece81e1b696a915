/*
 * Checked exception whose varargs constructor formats its message with String.format. A call with
 * one String resolves to the plain constructor, so that message is not formatted.
 */
package hh.jj.kk.diy;

public class NetworkException extends Exception
{

    public NetworkException()
    {
    }

    public NetworkException(String detailMessage,Object...args)
    {
        super(String.format(detailMessage, args));
    }
    
    public NetworkException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }
    
    public NetworkException(String detailMessage)
    {
        super(detailMessage);
    }
    
    public NetworkException(Throwable throwable)
    {
        super(throwable);
    }
}
