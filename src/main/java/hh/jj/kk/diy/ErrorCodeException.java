/*
 * Checked exception that carries an integer error code beside its message. Only the (int, String,
 * Object...) constructor sets the code, so with every other constructor getErrCode returns 0.
 */
package hh.jj.kk.diy;

public class ErrorCodeException extends Exception
{
    private int errCode;

    public ErrorCodeException()
    {
    }

    /**
     * For example, (5, "bad %s", "id") gives the message "bad id" and code 5. A pattern that does
     * not fit the arguments makes String.format throw.
     */
    public ErrorCodeException(int errCode, String detailMessage, Object... args)
    {
        super(String.format(detailMessage, args));
        this.errCode = errCode;
    }
    
    public ErrorCodeException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }
    
    public ErrorCodeException(String detailMessage)
    {
        super(detailMessage);
    }
    
    public ErrorCodeException(Throwable throwable)
    {
        super(throwable);
    }
    
    public int getErrCode()
    {
        return errCode;
    }
}
