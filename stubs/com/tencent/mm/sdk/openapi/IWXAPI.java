// Stand-in for the WeChat SDK.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

	boolean sendReq(SendMessageToWX.Req req);
}
