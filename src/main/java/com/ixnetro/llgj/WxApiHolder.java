/*
 * A single static field that each WeChat share overwrites.
 */
package com.ixnetro.llgj;

import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * The WeChat API of the last share, which WXEntryActivity reuses for WeChat's answer.
 */
public final class WxApiHolder {
	public static IWXAPI wxApi;
}
