/*
 * Shows one offer ad taken from the "ad" intent extra. onCreate or onNewIntent reads the ad,
 * checks whether its package is installed, and asks DiyOfferWallManager for the full detail, with
 * this activity registered for both detail results and download notifications.
 * onLoadAppDetailDataSuccess fills the task list, text fields and a grid of placeholder
 * screenshots, then starts downloads of the icon and screenshots, which onImageLoaded swaps in by
 * URL. Download, install and task callbacks update the progress bar and install button only for
 * the loaded ad's id, and onDestroy unregisters both listeners and recycles the screenshot
 * bitmaps.
 */
package com.velvatra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnetro.llgj.R;
import com.ixnetro.llgj.util.ParamParser;
import com.ixnetro.llgj.util.PrefsUtil;

import hh.jj.kk.diy.AppDetailDataInterface;
import hh.jj.kk.diy.AppDetailObject;
import hh.jj.kk.diy.AppExtraTaskObject;
import hh.jj.kk.diy.AppExtraTaskObjectList;
import hh.jj.kk.diy.AppSummaryObject;
import hh.jj.kk.diy.DiyAppNotify;
import hh.jj.kk.diy.DiyOfferWallManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class DiyOfferAdDetailActivity extends Activity implements
		View.OnClickListener, ImageLoadCallback, AppDetailDataInterface,
		DiyAppNotify {
	/**
	 * Ad read from the intent; stays null when the first intent has no usable extra, in which case
	 * onCreate stops right after finish().
	 */
	public AppSummaryObject appSummary;
	/**
	 * Full detail, null until onLoadAppDetailDataSuccess runs; the download, install and task
	 * callbacks check it and ignore events until it is set.
	 */
	AppDetailObject detail;
	/**
	 * One bitmap per screenshot URL at the same index, starting as placeholders and replaced as
	 * downloads arrive.
	 */
	private ArrayList<Bitmap> screenshots;

	private ListViewAdapter_TaskDesc listAdapter;
	private ListView taskList;
	/**
	 * Row 0 is the main task; rows from 1 on are the extra tasks in list order.
	 */
	private ArrayList<TaskStepItem> taskItems;

	private GridViewAdapter gridAdapter;
	private GridView screenshotGrid;

	private ImageView iconView;
	private TextView nameView;
	private TextView versionView;
	private TextView sizeView;
	private TextView descView;

	private Button installButton;
	private ProgressBar progressBar;
	private Button signInButton;

	/**
	 * True when the ad's package was found installed; updateButtonState uses it to choose between
	 * open and download labels.
	 */
	private boolean appOpened = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_detailpage_sign_in: {
			if (PrefsUtil.launchApp(this, detail.getPackageName()) == true) {
				// Timer runs SignInTask on its own background thread, not on the UI thread.
				new Timer().schedule(new SignInTask(this), 10000);// 在10秒之后触发签到
			} else {
				Toast.makeText(DiyOfferAdDetailActivity.this,
						"应用不存在，要重新安装才能完成签到", Toast.LENGTH_SHORT).show();
			}
		}
			break;
		case R.id.btn_detailpage_open_or_install: {
			// Clicks before the detail has loaded do nothing, since openOrDownloadApp is given the
			// full detail object.
			if (detail != null)
				DiyOfferWallManager.getInstance(this).openOrDownloadApp(detail);
		}
			break;
		default:
			break;
		}
	}

	/**
	 * If the extra is missing or of another type the activity finishes, but appSummary keeps
	 * whatever it held before, so after a bad new intent the previous ad is loaded again.
	 */
	private void readAdFromIntent() {
		Serializable ss = this.getIntent().getSerializableExtra("ad");
		if (ss != null && ss instanceof AppSummaryObject) {
			appSummary = (AppSummaryObject) ss;
			if (appSummary == null) {
				finish();
			}
		} else {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_diyoffer_detail);

		// appSummary has to be set before the install check and updateButtonState below, which
		// both read it; without it the activity is finishing and goes no further.
		readAdFromIntent();
		if (appSummary == null) {
			return;
		}

		appOpened = ParamParser
				.isAppInstalled(DiyOfferAdDetailActivity.this, appSummary.getPackageName());

		iconView = (ImageView) this.findViewById(R.id.iv_detailpage_appicon);
		nameView = (TextView) this.findViewById(R.id.tv_detailpage_appname);
		versionView = (TextView) this.findViewById(R.id.tv_detailpage_apppvn);
		sizeView = (TextView) this.findViewById(R.id.tv_detailpage_appsize);
		descView = (TextView) this.findViewById(R.id.tv_detailpage_appdesc);

		signInButton = (Button) this.findViewById(R.id.btn_detailpage_sign_in);
		// Sign-in stays hidden until a loaded detail has task status 3.
		signInButton.setVisibility(View.GONE);
		signInButton.setOnClickListener(this);

		progressBar = (ProgressBar) findViewById(R.id.pb_download);
		progressBar.setVisibility(View.GONE);
		installButton = (Button) this
				.findViewById(R.id.btn_detailpage_open_or_install);
		// INVISIBLE rather than GONE keeps the button's space in the layout until the detail
		// arrives.
		installButton.setVisibility(View.INVISIBLE);
		installButton.setOnClickListener(this);
		// Labels come from the summary's status for now; onLoadAppDetailDataSuccess sets them
		// again from the detail.
		updateButtonState(appSummary.getAdTaskStatus());

		screenshotGrid = (GridView) this
				.findViewById(R.id.detailpage_gridView);
		// Both adapters start with no data, so they show zero items until the detail arrives.
		gridAdapter = new GridViewAdapter(this, null);
		screenshotGrid.setAdapter(gridAdapter);

		taskList = (ListView) this.findViewById(R.id.detailpage_listview);
		taskList.setEnabled(false);// 不响应点击
		listAdapter = new ListViewAdapter_TaskDesc(this, null);
		taskList.setAdapter(listAdapter);

		// Removed again in onDestroy; the detail listener is registered in loadDetail instead, so
		// each reload registers it again.
		DiyOfferWallManager.getInstance(this).registerDiyAppNotifyListener(
				this);

		loadDetail();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// readAdFromIntent reads getIntent(), so the new intent must be stored first or the old
		// extras would be read again.
		this.setIntent(intent);

		readAdFromIntent();
		appOpened = ParamParser
				.isAppInstalled(DiyOfferAdDetailActivity.this, appSummary.getPackageName());

		loadDetail();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DiyOfferWallManager.getInstance(this).removeDiyAppNotifyListener(this);
		DiyOfferWallManager.getInstance(this).removeAppDetailDataInterface(this);
		// Entries may be placeholders or downloaded bitmaps, and nulls are skipped; recycling
		// frees their pixel memory once the page is gone.
		if (screenshots != null) {
			for (int i = 0; i < screenshots.size(); i++) {
				if (screenshots.get(i) != null) {
					screenshots.get(i).recycle();
				}
			}
		}
	}

	@Override
	public void onDownloadFailed(int packageId) {
		try {
			// Events for other ad ids are ignored, and any error while updating views is only
			// logged.
			if (detail != null && packageId == detail.getAdId()) {
				progressBar.setProgress(0);
				progressBar.setVisibility(View.GONE);
				installButton.setEnabled(true);
				installButton.setText("下载失败");

			}
		} catch (Throwable t) {
			Log.d("YoumiSdk", "", t);
		}
	}

	@Override
	public void onDownloadProgressUpdate(int packageId, long lastMilis,
			long passedLen, int percent, long totalLen) {
		try {
			if (detail != null && packageId == detail.getAdId()) {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(percent);
				installButton.setEnabled(false);
				// Shows the percentage alone, e.g. percent 42 gives "42%".
				installButton.setText(String.format("%d%%", percent,
						totalLen / 1024));
			}
		} catch (Throwable t) {
			Log.d("YoumiSdk", "", t);
		}
	}

	@Override
	public void onDownloadStart(int packageId) {
	}

	@Override
	public void onDownloadSuccess(int packageId) {
		try {
			if (detail != null && packageId == detail.getAdId()) {
				progressBar.setProgress(0);
				progressBar.setVisibility(View.GONE);
				installButton.setEnabled(true);
				installButton.setText("安装");
			}
		} catch (Throwable t) {
			Log.d("YoumiSdk", "", t);
		}
	}

	@Override
	public void onInstallSuccess(int packageId) {
		try {
			if (detail != null && packageId == detail.getAdId()) {
				progressBar.setProgress(0);
				progressBar.setVisibility(View.GONE);
				installButton.setEnabled(true);
				installButton.setText("打开");
			}
		} catch (Throwable t) {
			Log.d("YoumiSdk", "", t);
		}
	}

	@Override
	public void onLoadAppDetailDataFailed() {
		// Only informs the user; nothing here retries the request.
		new AlertDialog.Builder(this).setTitle("请求失败").setMessage("请求失败，请检查网络")
				.create().show();
	}

	@Override
	public void onLoadAppDetailDataFailedWithErrorCode(int errorCode) {
		new AlertDialog.Builder(this).setTitle("请求失败")
				.setMessage(String.format("请求错误，错误代码 ： %d， 请联系客服", errorCode))
				.create().show();
	}

	@Override
	public void onLoadAppDetailDataSuccess(Context context, AppDetailObject obj) {
		// A null detail is ignored and leaves the page as it was.
		if (obj != null) {
			detail = obj;
			if (taskItems == null) {
				taskItems = new ArrayList<TaskStepItem>();
			}
			taskItems.clear();
			// Maps the ad's status to the main row's status: 3 or 4 gives 2, 1 gives 1, anything
			// else 0, e.g. status 3 shows the main task as 2.
			int taskStat = -1;
			int status = detail.getAdTaskStatus();
			if (status == 4 || status == 3) {
				taskStat = 2;
			} else if (status == 1) {
				taskStat = 1;
			} else {
				taskStat = 0;
			}

			TaskStepItem task = new TaskStepItem(taskStat,
					detail.getTaskSteps(), detail.getPoints());
			taskItems.add(task);

			AppExtraTaskObjectList extlist = detail.getExtraTaskList();
			// Extra tasks keep their own status value unchanged.
			if (extlist != null && extlist.size() > 0) {
				for (int i = 0; i < extlist.size(); i++) {
					AppExtraTaskObject extraTask = extlist.get(i);
					int expStatus = extraTask.getStatus();
					TaskStepItem step = new TaskStepItem(expStatus,
							extraTask.getAdText(), extraTask.getPoints());
					taskItems.add(step);
				}
			}

			updateTaskList(taskItems);

			// A fresh list of default icons, one per screenshot URL, so the grid has its size
			// before any image is downloaded; onImageLoaded replaces entries by index.
			screenshots = new ArrayList<Bitmap>();
			for (int i = 0; obj.getScreenShotUrls() != null && i < obj.getScreenShotUrls().length; i++) {
				screenshots.add(BitmapFactory.decodeResource(getResources(),
						R.drawable.icon_default));
			}

			installButton.setVisibility(View.VISIBLE);
			nameView.setText(obj.getAppName());
			versionView.setText("版本号：" + obj.getVersionName());
			sizeView.setText("大小：" + obj.getAppSize());
			descView.setText(obj.getDescription());

			// Only status 3 reveals the sign-in button; nothing here hides it again.
			if (obj.getAdTaskStatus() == 3) {
				signInButton.setVisibility(View.VISIBLE);
			}
			updateButtonState(obj.getAdTaskStatus());

			if (screenshots != null && !screenshots.isEmpty()) {

				// Each column is half the screen width and all screenshots sit in one row, e.g. a
				// 1080 px wide screen with 3 screenshots gives 540 px columns and a 1620 px wide
				// grid.
				int mImageWidth = getResources().getDisplayMetrics().widthPixels / 2; // item宽

				int imageWidth = screenshots.size() * mImageWidth;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						imageWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
				screenshotGrid.setLayoutParams(params);
				screenshotGrid.setColumnWidth(mImageWidth);
				screenshotGrid.setHorizontalSpacing(6);
				screenshotGrid.setStretchMode(GridView.NO_STRETCH);
				screenshotGrid.setNumColumns(screenshots.size());

				screenshotGrid.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去除选中颜色

				screenshotGrid.setVisibility(View.VISIBLE);
				gridAdapter.setData(screenshots);
				gridAdapter.notifyDataSetChanged();

			} else {

				screenshotGrid.setVisibility(View.GONE);
			}

			// load icon and screenshots
			String[] images = new String[(obj.getScreenShotUrls() == null ? 0
					: obj.getScreenShotUrls().length) + 1];
			// Slot 0 is the icon and slot i+1 is screenshot i, e.g. two screenshots give a
			// three-element array.
			images[0] = detail.getIconUrl();
			if (obj.getScreenShotUrls() != null) {
				System.arraycopy(obj.getScreenShotUrls(), 0, images, 1,
						obj.getScreenShotUrls().length);
			}

			// Each URL is fetched on the shared pool and answered through onImageLoaded, in no
			// fixed order.
			ImageDownloader.loadImages(this, this, images);
		}
	}

	/**
	 * Registers for the result before requesting it; the result arrives through
	 * onLoadAppDetailDataSuccess or one of the two failure methods.
	 */
	private void loadDetail() {
		DiyOfferWallManager.getInstance(this).registerAppDetailDataInterface(
				this);
		DiyOfferWallManager.getInstance(this).loadAppDetailData(appSummary);
	}

	@Override
	public void onTaskFinished(int packageId, int taskType) {
		try {
			if (detail != null && packageId == detail.getAdId()) {
				progressBar.setProgress(0);
				progressBar.setVisibility(View.GONE);
				installButton.setEnabled(true);
				// Type 0 finishes the main task in row 0; type 1 finishes the first extra row
				// still at status 1, e.g. rows 1 to 3 with statuses 2, 1, 1 mark row 2. Other
				// types only reset the progress bar and enable the button.
				switch (taskType) {
				case 0: {
					installButton.setText("继续试玩");

					if (taskItems != null) {
						taskItems.get(0).markFinished();
						updateTaskList(taskItems);
					}
				}
					break;
				case 1: {
					installButton.setText("继续试玩");

					if (taskItems != null) {
						for (int i = 1; i < taskItems.size(); i++) {
							if (1 == taskItems.get(i).getStatus()) {
								taskItems.get(i).markFinished();
								break;
							}
						}
						updateTaskList(taskItems);
					}
				}
					break;

				default:
					break;
				}

			}
		} catch (Throwable t) {
			Log.d("Youmi", "", t);
		}

	}

	/**
	 * Hides the list when there are no rows, otherwise hands the rows to the adapter and redraws
	 * it.
	 */
	private void updateTaskList(List<TaskStepItem> d) {

		if (d == null || d.isEmpty()) {
			taskList.setVisibility(View.GONE);
		} else {
			taskList.setVisibility(View.VISIBLE);
			listAdapter.setData(d);
			listAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public final void onImageLoaded(String url, Bitmap bitmap) {
		try {
			// Compares with ==, so the url must be the same String object that detail returns; a
			// screenshot URL puts its bitmap at its own index in screenshots.
			if (url == detail.getIconUrl()) {
				iconView.setImageBitmap(bitmap);
			}
			for (int i = 0; i < detail.getScreenShotUrls().length; i++) {
				if (url == detail.getScreenShotUrls()[i]) {
					screenshots.set(i, bitmap);
					gridAdapter.setData(screenshots);
					gridAdapter.notifyDataSetChanged();
					break;
				}

			}
		} catch (Throwable t) {
			// Any exception, such as one from detail still being null, is printed and ignored.
			t.printStackTrace();
		}
	}

	/**
	 * Sets whether the install button is enabled and its label from a task status; statuses other
	 * than 4, 3 and 1 leave it untouched.
	 */
	private void updateButtonState(int status) {
		switch (status) {
		case 4: {
			installButton.setEnabled(true);
			boolean b = false;
			// Status 4 looks at the extra tasks of appSummary, not of detail, for any one at
			// status 1.
			for (int i = 0; i < appSummary.getExtraTaskList().size(); i++) {
				if (1 == appSummary.getExtraTaskList()
						.get(i).getStatus()) {
					b = true;
					break;
				}
			}
			// Installed with a status-1 extra task shows the open label, installed without one a
			// waiting label, and not installed the download label.
			installButton.setText(appOpened ? (b ? "打开体验" : "任务等待中") : "下载");

		}
			break;
		case 3: {
			installButton.setEnabled(true);
			installButton.setText(appOpened ? "打开体验" : "重新安装");
		}
			break;
		// Case 1 falls into default, which only breaks.
		case 1: {
			installButton.setEnabled(true);
			installButton.setText(appOpened ? "打开体验" : "下载");
		}
		default:
			break;
		}
	}
}
