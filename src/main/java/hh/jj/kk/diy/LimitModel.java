/*
 * Holds an install count and an install limit and converts them to and from JSON through
 * JsonFieldUtil. DiyOfferWallManager.getLimitInfo fills one from the SDK's string.
 */
package hh.jj.kk.diy;

import hh.jj.kk.json.JsonFieldUtil;

import org.json.JSONObject;

public class LimitModel {
    private int installLimit;
    private int installTimes;
    
    
	public LimitModel() {
		super();
	}
	
	
	/**
	 * Note the argument order: installTimes first, then installLimit.
	 */
	public LimitModel(int installTimes, int installLimit) {
		super();
		this.installTimes = installTimes;
		this.installLimit = installLimit;
	}


	public int getInstallLimit() {
		return installLimit;
	}


	public int getInstallTimes() {
		return installTimes;
	}


	public void setInstallLimit(int installLimit) {
		this.installLimit = installLimit;
	}


	public void setInstallTimes(int installTimes) {
		this.installTimes = installTimes;
	}

	/**
	 * installTimes is written before installLimit. If building the JSON throws, the method returns
	 * null.
	 */
	public String toJsonString() {
        String str = null;
        try
        {
        	JSONObject object = new JSONObject();
        	JsonFieldUtil.putInt(object, "", installTimes);
        	JsonFieldUtil.putInt(object, "", installLimit);
            str = object.toString();
        }
        catch (Exception e)
        {
        }
        return str;
    }


	/**
	 * The 0 passed to JsonFieldUtil.getInt is the fallback value. If the string cannot be parsed,
	 * the exception is swallowed and both fields keep their previous values.
	 */
	public void fromJsonString(String str) {
	        try
	        {
	            JSONObject jsonObj = new JSONObject(str);
	            installTimes = JsonFieldUtil.getInt(jsonObj, "", 0);
	            installLimit = JsonFieldUtil.getInt(jsonObj, "", 0);
	        }
	        catch (Exception e)
	        {
	        }
	    }

}
