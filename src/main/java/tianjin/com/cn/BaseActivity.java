/*
 * Base activity giving every screen a one-call short toast helper.
 */
package tianjin.com.cn;

import android.app.Activity;
import android.widget.Toast;

public class BaseActivity extends Activity {

	public void showToastMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
