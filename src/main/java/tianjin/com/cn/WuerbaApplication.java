/*
 * Creates the WeChat API handle once at app start and keeps it in a static field, which stays null
 * until onCreate has run.
 */
package tianjin.com.cn;

import android.app.Application;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WuerbaApplication extends Application {

	public static final String APP_ID = "placeholder-wechat-app-id";
	public static IWXAPI api;

	@Override
	public void onCreate() {
		super.onCreate();
		api = WXAPIFactory.createWXAPI(this, APP_ID);
	}
}
