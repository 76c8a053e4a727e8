// Stand-in for the WeChat SDK.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {

	/**
	 * Unlike the SDK, this stub ignores appId.
	 */
	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			public boolean sendReq(SendMessageToWX.Req req) {
				// This stub only starts an activity for package com.tencent.mm with the request
				// fields as extras and always returns true, whereas the SDK hands the request to
				// WeChat.
				context.startActivity(new Intent().setPackage("com.tencent.mm")
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.putExtra("transaction", req.transaction)
						.putExtra("scene", req.scene)
						.putExtra("title", req.message.title)
						.putExtra("description", req.message.description)
						.putExtra("webpageUrl", req.message.mediaObject.webpageUrl)
						.putExtra("thumbData", req.message.thumbData));
				return true;
			}
		};
	}
}
