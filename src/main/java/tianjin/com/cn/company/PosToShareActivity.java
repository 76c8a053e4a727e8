/*
 * Shows a screen for sharing a posted job to WeChat Moments as a web-page link. onCreate reads the
 * caller's return mode, position id and name from the intent. Tapping share picks a thumbnail URL
 * from saved preferences, records "position" under another preference key, confirms WeChat is
 * installed, then builds and sends the message on a background thread. The img_url field carries
 * the chosen URL from the click handler to that thread.
 */
package tianjin.com.cn.company;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import tianjin.com.cn.BaseActivity;
import tianjin.com.cn.R;
import tianjin.com.cn.WuerbaApplication;
import tianjin.com.cn.common.util.SharedPreferencesKeeper;
import tianjin.com.cn.common.util.Util;

public class PosToShareActivity extends BaseActivity implements View.OnClickListener {

	private Button comm_top_bar_left_btn;
	private TextView comm_top_bar_mid_text;
	private LinearLayout share_btn;
	private Activity context;
    
	 /**
	  * A value of 1 makes the back button open CompanyMainActivity instead of only closing this
	  * screen.
	  */
	 private int from = 0;
	 private String posId = "";
    private String postName = "";
	String img_url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pos_to_share);
		context = this;


		 share_btn = (LinearLayout)findViewById(R.id.share_btn);
		 share_btn.setOnClickListener(this);
		comm_top_bar_left_btn = (Button) findViewById(R.id.comm_top_bar_left_btn);
		comm_top_bar_left_btn.setOnClickListener(this);
		comm_top_bar_mid_text = (TextView) findViewById(R.id.comm_top_bar_mid_text);
		comm_top_bar_mid_text.setText("发布职位");
		
		try{
			// A missing "from" extra leaves the default 0, so back simply finishes.
			from = getIntent().getIntExtra("from", 0);
			posId = getIntent().getStringExtra("posId");
			postName = getIntent().getStringExtra("postName");
		}catch(Exception e){}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_top_bar_left_btn:
			if(from == 1){
				context.startActivity(new Intent(context, CompanyMainActivity.class));
				context.finish();
			}else{
				finish();
			}
			break;
		case R.id.share_btn:
			// An empty stored value falls back to the default logo image.
			if(SharedPreferencesKeeper.readInfomation(context, 13).equals("")){
				img_url = "http://img.jobshare.example/upload/userHead/2015/12/31/default_logo.png";
			}else{
				img_url = SharedPreferencesKeeper.readInfomation(context, 13);
			}
			SharedPreferencesKeeper.writeInfomation(context,
					28,
					"position");
			if(hasInstallWechat()){
				// The share downloads the thumbnail over the network, which Android forbids on the
				// main thread, so it runs on a new thread.
				new Thread(this::sendToFriendsCircle).start();
			}else{
				showToastMsg("请先安装微信");
			}
			break;
		default:
			break;
		}
	}

	

	/* 分享到朋友圈title */
	private String getShareTitle() {
		// The title joins two stored preference values and the position name into one sentence.
		return "【天津直聘】" + SharedPreferencesKeeper.readInfomation(context, 30)
				+ SharedPreferencesKeeper.readInfomation(context, 10)
				+ "，正在直聘" + postName + "职位，来天津直聘，我们直接聊";
	}

	/* 分享到朋友圈分享内容 */
	private String getShareDesc() {
		return "如果一份简历写不尽你的才华，来天津直聘，我们直接聊！";
	}

	private String getShareUrl(){
		// The same stored value fills both userId and shareId.
		return "http://www.jobshare.example/position/getPositionInfoDetail.do?userId="+SharedPreferencesKeeper.readInfomation(context, 2)+"&posId="+posId+"&shareId="+SharedPreferencesKeeper.readInfomation(context, 2)+"&appType=TJ";
	}

	// 判断手机是否安装微信
	private boolean hasInstallWechat() {
		List<PackageInfo> pklist = getPackageManager().getInstalledPackages(0);
		boolean hasWx = false;
		for (int i = 0; i < pklist.size(); i++) {
			PackageInfo pak = pklist.get(i);
			// 非系统程序
			if ((pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {

				if (pak.applicationInfo.packageName.equals("com.tencent.mm")) {
					hasWx = true;
				}
			}
		}
		return hasWx;
	}

	private void sendToFriendsCircle() {
		String url = getShareUrl();
		 WXWebpageObject webpage = new WXWebpageObject();
		  webpage.webpageUrl = url;
		  WXMediaMessage msg = new WXMediaMessage(webpage); 
		try {
			// If the download, decoding or scaling throws, the catch skips the thumbnail and the
			// message is still sent without thumbData.
			URL iconUrl = new URL(img_url);
			InputStream in = iconUrl.openStream();
			Bitmap bmp = BitmapFactory.decodeStream(in);
			in.close();
	        // The image is scaled to 120 by 120 before it is encoded as the thumbnail, and the
	        // original bitmap is recycled to free its memory.
	        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
	        bmp.recycle();
	        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
		} catch (Exception e) {
		} 
		
		msg.title = getShareTitle();
		msg.description = getShareDesc();
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// WXSceneTimeline posts to Moments rather than to a chat.
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		WuerbaApplication.api.sendReq(req);
	}
	
	private String buildTransaction(final String type) {
		// Builds the request id from the type plus the current milliseconds, giving for example
		// "webpage" followed by the timestamp digits.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}


}
