/*
 * Robolectric tests that drive the position-sharing screen by clicking its views and check its
 * title, where the back button leads, and the request it hands to WeChat. Each test builds a fresh
 * activity through launch. The sharing test seeds its data under SharedPreferencesKeeper keys
 * before it clicks.
 */
package tianjin.com.cn.company;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tianjin.com.cn.R;
import tianjin.com.cn.common.util.SharedPreferencesKeeper;

@RunWith(RobolectricTestRunner.class)
public class PosToShareActivityTest {

	/**
	 * setup takes the activity through create, start and resume, so its views exist and can be
	 * clicked.
	 */
	private PosToShareActivity launch(Intent intent) {
		return Robolectric.buildActivity(PosToShareActivity.class, intent).setup().get();
	}

	@Test
	public void opensWithTitle() {
		TextView title = launch(null).findViewById(R.id.comm_top_bar_mid_text);
		assertEquals("发布职位", title.getText().toString());
	}

	@Test
	public void backOpensCompanyMainOnlyFromOne() {
		// With from set to 1, back must open the company main screen and finish. Without extras it
		// only finishes.
		PosToShareActivity activity = launch(new Intent().putExtra("from", 1));
		activity.findViewById(R.id.comm_top_bar_left_btn).performClick();
		assertEquals(CompanyMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		activity = launch(null);
		activity.findViewById(R.id.comm_top_bar_left_btn).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sharesToMomentsOnlyWithWechat() throws Exception {
		PosToShareActivity activity = launch(new Intent().putExtra("posId", "7").putExtra("postName", "厨师"));
		activity.findViewById(R.id.share_btn).performClick();
		// Without the com.tencent.mm package installed, sharing stops at this toast, yet key 28
		// has already been set to position.
		assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
		assertEquals("position", SharedPreferencesKeeper.readInfomation(activity, 28));

		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(activity.getPackageManager()).installPackage(wechat);
		File logo = new File(activity.getCacheDir(), "logo.png");
		// Writes a 200 by 200 PNG into the cache dir. Its file URI goes under key 13, and
		// thumbnail bytes are expected in the result.
		Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(logo));
		// Keys 2, 10 and 30 supply the user id, the company name and the city that appear in the
		// expected title and URL.
		SharedPreferencesKeeper.writeInfomation(activity, 2, "u1");
		SharedPreferencesKeeper.writeInfomation(activity, 10, "公司");
		SharedPreferencesKeeper.writeInfomation(activity, 30, "天津");
		SharedPreferencesKeeper.writeInfomation(activity, 13, logo.toURI().toString());
		activity.findViewById(R.id.share_btn).performClick();
		Intent sent;
		while ((sent = shadowOf(activity.getApplication()).getNextStartedActivity()) == null) Thread.sleep(9);
		assertEquals("com.tencent.mm", sent.getPackage());
		assertEquals("【天津直聘】天津公司，正在直聘厨师职位，来天津直聘，我们直接聊", sent.getStringExtra("title"));
		// userId and shareId both take key 2's value "u1", and posId takes the "7" extra.
		assertEquals("http://www.jobshare.example/position/getPositionInfoDetail.do?userId=u1&posId=7&shareId=u1&appType=TJ", sent.getStringExtra("webpageUrl"));
		// Scene 1 is the stub's WXSceneTimeline value.
		assertEquals(1, sent.getIntExtra("scene", 0));
		assertNotNull(sent.getByteArrayExtra("thumbData"));
	}
}
