/*
 * Hosts the app's two-page main screen: a pager holding a DayFragment and a WorkFragment, switched
 * by a JPTabBar. The bar's middle button opens a publish dialog whose buttons launch the
 * add-schedule, add-customer and appoint-course screens. Adding a customer is refused with a tip
 * dialog when the signed-in user's employee type is 0. The back key needs two presses within two
 * seconds to leave the app.
 */
package com.cn.mitebex.bluebird;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.cn.mitebex.bluebird.activity.Adapter;
import com.cn.mitebex.bluebird.activity.DayFragment;
import com.cn.mitebex.bluebird.activity.Tab3Pager;
import com.cn.mitebex.bluebird.activity.Tab4Pager;
import com.cn.mitebex.bluebird.activity.WorkFragment;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.moudles.add.ui.AddNewUserActivity;
import com.cn.mitebex.bluebird.moudles.add.ui.AddScheduleActivity;
import com.cn.mitebex.bluebird.moudles.add.ui.AppointCourseActivity;
import com.cn.mitebex.bluebird.usermanager.UserConfig;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.view.LoginDialog;
import com.cn.mitebex.bluebird.view.NoScrollViewPager;
import com.cn.mitebex.bluebird.view.PublishDialog;
import com.jpeng.jptabbar.BadgeDismissListener;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.jpeng.jptabbar.animate.ScaleAnimater;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements BadgeDismissListener, OnTabSelectListener{
    @BindView(R.id.view_pager)
	NoScrollViewPager viewPager;
	@BindView(R.id.tabbar)
	JPTabBar tabbar;

	/**
	 * These three annotated arrays describe the tabs to JPTabBar, so they must keep the same
	 * length and order as the fragments added to list in initView: index 0 is the day page and
	 * index 1 is the work page.
	 */
	@Titles
	private static final String [] mTitles={"日程","工作"};
	@SeleIcons
	private static final int[] mSelectIcons = {R.drawable.ic_day_select,R.drawable.work_select};
	@NorIcons
	private static final int[] mNormalIcon = {R.drawable.ic_day_unselect,R.drawable.work_unselect};
	
	private DayFragment mTab1;
	private WorkFragment mTab2;
	private Tab3Pager mTab3;
	private Tab4Pager mTab4;
	private List<Fragment> list=new ArrayList<>();
	PublishDialog pDialog;
	private LoginDialog loginDialog;
	/**
	 * Set in initView to the most recently created instance, so code outside this class can reach
	 * it, for example to call getTabbar.
	 */
	public static MainActivity activity;

	/**
	 * Set by the first back press and cleared by a timer 2000 ms later; while it is true, the next
	 * back press exits.
	 */
	private boolean mBackKeyPressed = false;

	@Override
	protected void initView() {
		activity =this;
        viewPager.setNoScroll(true);
		mTab1=new DayFragment();
		mTab2=new WorkFragment();
		list.add(mTab1);
		list.add(mTab2);
		// The order of list decides each page's index, and the tab bar indexes match it.
		viewPager.setAdapter(new Adapter(getSupportFragmentManager(),list));
		// Asks whether tab index 1, the work tab, shows a badge; the answer is not used.
		tabbar.isBadgeShow(1);
		// Links the tab bar to the pager, so tab selections change the page.
		tabbar.setContainer(viewPager);
		tabbar.setDismissListener(this);
		tabbar.setTabListener(this);
		tabbar.setCustomAnimate(new ScaleAnimater());
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initListener() {
		
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected void otherViewClick(View v) {
		
	}


	@Override
	public void onDismiss(int position) {
		
	}

	@Override
	public void onTabSelect(int index) {

	}

	@Override
	public void onClickMiddle(View middleBtn) {
		showMenuDialog(); // 调用发布弹出层样式
	}

	public JPTabBar getTabbar() {
		return tabbar;
	}

	/*
		 * 弹出发布菜单样式
		 */
	private void showMenuDialog() {
		/*
		 * dialog参数设置
		 */
		if (pDialog == null) {
			pDialog = new PublishDialog(this); // 创建Dialog
			pDialog.setArticleBtnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					JumpUtils.JumpTo(MainActivity.this,AddScheduleActivity.class);
					pDialog.dismiss(); // 进入页面后dialog消失
				}
			});
			pDialog.setMiniBlogBtnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Employee type 0 gets the tip dialog and the publish dialog stays open behind
					// it; any other type opens the add-customer screen and closes the menu.
					if (UserConfig.getInstance().getUserinfo().getEmployeeType() == 0) {
						showTipDialog("总部下员工不能添加新客户");//如果员工是总部下的，则员工不能添加新客户
					}else {
						JumpUtils.JumpTo(MainActivity.this,AddNewUserActivity.class);
						pDialog.dismiss(); // 进入页面后dialog消失
					}

				}
			});
			pDialog.setPhotoBtnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					JumpUtils.JumpTo(MainActivity.this,AppointCourseActivity.class);
					pDialog.dismiss(); // 进入页面后dialog消失
				}
			});
			// The fourth button has a listener that does nothing.
			pDialog.setLetterBtnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
		pDialog.show();
	}


	/**
	 * 显示提示框
	 *
	 */
	private void showTipDialog(String result) {
		// A new dialog is built on every call; because it is not cancelable, only its own button
		// closes it.
		loginDialog = new LoginDialog(this);
		loginDialog.setCancelable(false);
		loginDialog.setTip(result,"");
		loginDialog.setDialogListener(new LoginDialog.DialogListener() {
			@Override
			public void onClick(boolean flag) {
				loginDialog.dismiss();
			}
		});
		loginDialog.show();
	}

	//监听返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down event of the back key is handled here, and returning true consumes it;
		// the key-up event and other keys go to the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
			if(!mBackKeyPressed){
				Toast.makeText(MainActivity.this,"再按一次退出程序",Toast.LENGTH_SHORT).show();
				mBackKeyPressed = true;
				// The TimerTask runs on the Timer's background thread, so the flag is reset off
				// the UI thread.
				new Timer().schedule(new TimerTask() {
					@Override
					public void run() {
						mBackKeyPressed = false;
					}
				}, 2000);//2秒后重置返回键状态
			}else{//退出程序
				// The second press moves the task back, brings up the home screen, and then
				// System.exit(0) ends the whole process.
				this.moveTaskToBack(false);
				Intent startMain = new Intent(Intent.ACTION_MAIN);
				startMain.addCategory(Intent.CATEGORY_HOME);
				startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(startMain);
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
