/*
 * Company home screen, used here only as a navigation target.
 */
package tianjin.com.cn.company;

import tianjin.com.cn.BaseActivity;

public class CompanyMainActivity extends BaseActivity {
}
