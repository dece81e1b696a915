/*
 * Carries a request's outcome to the caller: a typed result through onSuccess, or an ErrorInfo
 * through onError.
 */
package com.ixnetro.llgj.api;

import com.ixnetro.llgj.model.ErrorInfo;

/**
 * 结果回调
 * 
 * @param <T>
 *            结果类型
 */
public interface ResultCallback<T> {
	void onSuccess(T result);

	void onError(ErrorInfo info);

}
