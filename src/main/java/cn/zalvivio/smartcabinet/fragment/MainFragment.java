/*
 * Main device screen: it shows the selected cabinet's progress, running state and active
 * functions, and lets the user pick functions, start or stop work, cycle the custom auto and plan
 * modes, and switch between devices. Device list and work-info callbacks from DataObservable are
 * handed to runhandler, which repaints through setWorkData, setWorkMode and setModelLight. Taps
 * edit the shared modelData letter string or send plan objects to JCtrlThread. The success
 * callbacks of those plans post message codes back to handler or runhandler, and the UI changes
 * there. Views must be bound in initWeight before initListener and initData use them, and the
 * observer registered in initData is removed in onDestroyView.
 */
package cn.zalvivio.smartcabinet.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.activity.FillWifiActivity;
import cn.zalvivio.smartcabinet.activity.LoginActivity;
import cn.zalvivio.smartcabinet.activity.PersonalActivity;
import cn.zalvivio.smartcabinet.activity.PlanActivity;
import cn.zalvivio.smartcabinet.activity.SetActivity;
import cn.zalvivio.smartcabinet.adapter.MainDeviceAdapter;
import cn.zalvivio.smartcabinet.base.BaseFragment;
import cn.zalvivio.smartcabinet.dialog.SelectDialog;
import cn.zalvivio.smartcabinet.jni.JCtrlThread;
import cn.zalvivio.smartcabinet.jni.plan.BasePlan;
import cn.zalvivio.smartcabinet.jni.plan.JSetFamilyPlan;
import cn.zalvivio.smartcabinet.jni.plan.JStartAutoPlan;
import cn.zalvivio.smartcabinet.jni.plan.JStartManualPlan;
import cn.zalvivio.smartcabinet.jni.plan.JStartPlanPlan;
import cn.zalvivio.smartcabinet.jni.plan.JStopPlan;
import cn.zalvivio.smartcabinet.listener.OnDialogListener;
import cn.zalvivio.smartcabinet.listener.OnRecyleItemListener;
import cn.zalvivio.smartcabinet.listener.WifiChangeListener;
import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;
import cn.zalvivio.smartcabinet.listener.data.DataObservable;
import cn.zalvivio.smartcabinet.listener.data.DataObserver;
import cn.zalvivio.smartcabinet.utils.AppPreferences;
import cn.zalvivio.smartcabinet.utils.AppUtils;
import cn.zalvivio.smartcabinet.utils.Mlog;
import cn.zalvivio.smartcabinet.utils.RemoveHandler;
import cn.zalvivio.smartcabinet.utils.ToastUtils;
import cn.zalvivio.smartcabinet.widget.filter.FilterImageView;
import cn.zalvivio.smartcabinet.widget.filter.FilterImageView2;

import com.liulishuo.magicprogresswidget.MagicProgressCircle;

import java.util.ArrayList;

import beldeto.android.tdclient.jni.JniDevice_SHB1;
import beldeto.android.tdclient.service.device_shb1.data.JDeviceInfoData;
import beldeto.android.tdclient.service.device_shb1.data.JWorkInfoData;

/**
 * 设备 主界面
 */

public class MainFragment extends BaseFragment implements DataObserver, View.OnClickListener, WifiChangeListener.WifiChange {
	/**
	 * flvRun's selected state is the screen's "device running" flag. It is set by a successful
	 * manual start, by work info in a running mode, or by a non-empty function string, and it is
	 * cleared by stop, reset or device switch.
	 */
	private FilterImageView flvUserInfo, flvSet, flvRun, flvPlan;

	private ImageView ivModelDirect;
	private TextView tvSelectDevice, tvDegrees, tvNowModel;
	private LinearLayout llDevice;
	private RecyclerView rvDevice;
	private MainDeviceAdapter deviceAdapter;
	private View viewBg;
	/**
	 * Top margin of the device panel in dp. -260 means fully closed and 0 means fully open;
	 * handler messages 101 and 102 step it between these values.
	 */
	private int deviceHeight = -260,
			maxHeight;
	/**
	 * Five function buttons. The array index is the position that getSatus maps to letters A to E
	 * and getModelNumber maps back.
	 */
	private FilterImageView[] imgModel;
	/**
	 * Custom-mode button whose state 0, 1 or 2 decides what onPlanRun sends. setWorkMode derives
	 * the state from the device's work mode.
	 */
	private FilterImageView2 imgModel5;
	/**
	 * Replaced on every device-list update. The adapter item click and setSelect index into it by
	 * adapter position.
	 */
	private ArrayList<JDeviceInfoData> listDevice;

	private MagicProgressCircle mpcProgress;

	/**
	 * Selected function letters in tap order. Tapping buttons 0 then 2 gives "AC". onModelStart
	 * sends this string as is, and setWorkData overwrites it with the device's own function
	 * string.
	 */
	private String modelData;//读取数据转换成ABCD

	private String lastFunction;//上一次的设置
	/**
	 * workMode holds the last m_iWorkMode seen in onWorkInfoUpdated. The function-button taps read
	 * it to choose between the immediate and the delayed toggle path.
	 */
	private int lastTemp, workMode, mark;

	//(判断是否允许更新进度)
	private boolean isOktoUpdate;

	@Override
	public int getResourId() {
		return R.layout.fragment_main;
	}

	/**
	 * Binds every view and creates the horizontal device list with its adapter. initListener needs
	 * deviceAdapter and these views to be set, so this must run first.
	 */
	@Override
	public void initWeight(View v) {
		ivModelDirect = (ImageView) v.findViewById(R.id.main_iv_model_direct);
		tvSelectDevice = (TextView) v.findViewById(R.id.main_tv_selector_device);
		rvDevice = (RecyclerView) v.findViewById(R.id.main_rv_select_device);
		rvDevice.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		deviceAdapter = new MainDeviceAdapter(getContext());
		rvDevice.setAdapter(deviceAdapter);
		viewBg = v.findViewById(R.id.view_bg);
		flvUserInfo = (FilterImageView) v.findViewById(R.id.main_info_flv);

		flvSet = (FilterImageView) v.findViewById(R.id.main_set_flv);
		flvRun = (FilterImageView) v.findViewById(R.id.main_run_flv);
		flvPlan = (FilterImageView) v.findViewById(R.id.main_plan_flv);

		// The order of this array fixes which button each letter A to E lights.
		imgModel = new FilterImageView[5];
		imgModel[0] = (FilterImageView) v.findViewById(R.id.main_flv_model1);
		imgModel[1] = (FilterImageView) v.findViewById(R.id.main_flv_model2);
		imgModel[2] = (FilterImageView) v.findViewById(R.id.main_flv_model3);
		imgModel[3] = (FilterImageView) v.findViewById(R.id.main_flv_model4);
		imgModel[4] = (FilterImageView) v.findViewById(R.id.main_flv_model5);
		imgModel5 = (FilterImageView2) v.findViewById(R.id.main_flv_model6);
		llDevice = (LinearLayout) v.findViewById(R.id.main_ll_selector_device);

		mpcProgress = (MagicProgressCircle) v.findViewById(R.id.main_mpc_progress);
		tvDegrees = (TextView) v.findViewById(R.id.main_tv_degrees);
		tvNowModel = (TextView) v.findViewById(R.id.main_tv_new_model);
		// In direct mode the user-info button becomes a 150 px back button and the device
		// selector is hidden.
		if (AppPreferences.getInstance().getModel() == AppPreferences.Model_Direct) {
			tvSelectDevice.setVisibility(View.GONE);
			ivModelDirect.setVisibility(View.VISIBLE);
			flvUserInfo.setImageResource(R.mipmap.back_);
			ViewGroup.LayoutParams layoutParams = flvUserInfo.getLayoutParams();
			layoutParams.height = 150;
			layoutParams.width = 150;
			flvUserInfo.setLayoutParams(layoutParams);
		} else {
			tvSelectDevice.setVisibility(View.VISIBLE);
			ivModelDirect.setVisibility(View.GONE);
			flvUserInfo.setImageResource(R.mipmap.icon_user_info);
		}
	}

	@Override
	public void initListener() {
		// The selector, navigation buttons, custom button and backdrop go through
		// onLimiClickListener. The five function buttons use this fragment's onClick directly.
		tvSelectDevice.setOnClickListener(onLimiClickListener);
		flvUserInfo.setOnClickListener(onLimiClickListener);
		flvSet.setOnClickListener(onLimiClickListener);
		flvRun.setOnClickListener(onLimiClickListener);
		flvPlan.setOnClickListener(onLimiClickListener);
		// Registers for network changes. onDestroyView clears this registration.
		WifiChangeListener.getInstance().setWifiChangeListener(this);
		imgModel[0].setOnClickListener(this);
		imgModel[1].setOnClickListener(this);
		imgModel[2].setOnClickListener(this);
		imgModel[3].setOnClickListener(this);
		imgModel[4].setOnClickListener(this);
		imgModel5.setOnClickListener(onLimiClickListener);
		viewBg.setOnClickListener(onLimiClickListener);
		deviceAdapter.setOnRecyleItemListener(new OnRecyleItemListener() {
			@Override
			public void onItemClick(int positon) {
				Mlog.e("deviceAdapter   onItemClick");
				// The last adapter position opens FillWifiActivity instead of selecting a device.
				if (positon == deviceAdapter.getItemCount() - 1) {
					startActivity(new Intent(getActivity(), FillWifiActivity.class));
				} else {
					// An offline device cannot be selected; tapping it offers to unbind it
					// instead.
					if (!listDevice.get(positon).m_bOnline) {
						showUnbundl(listDevice.get(positon));
					} else {
						// The online device becomes current. The run flag is cleared until its
						// work info arrives, the ID is saved so later list updates reselect it,
						// and message 102 closes the panel.
						AppDataUtils.getInstance().setDeviceInfoData(listDevice.get(positon));
						flvRun.setSelected(false);
						Mlog.e("MainFragment  deviceAdapter");
						// Requests this device's work info; the answer comes back through
						// onWorkInfoUpdated.
						JniDevice_SHB1.CbWorkInfoUpdated(AppDataUtils.getInstance().getDeviceID());
						AppPreferences.getInstance().setDeviceId(AppDataUtils.getInstance().getDeviceID());
						setSelect(positon);
						handler.sendEmptyMessage(102);
					}
				}
			}
		});

		flvRun.setOnSelectorListener(new FilterImageView.OnSelectorListener() {
			@Override
			public void selector(boolean b) {

				// With no device chosen the label always reads "no connection", whatever b is.
				// With a device chosen, it changes only when the run flag turns off.
				if (AppDataUtils.getInstance().getDeviceID().equals("")) {
					tvNowModel.setText(R.string.main_fragment_noconnect);
				} else {
					if (!b)
						tvNowModel.setText(R.string.main_fragment_nowork);
				}
			}
		});
	}

	/**
	 * On confirm, sends a JSetFamilyPlan for this device through JCtrlThread. The success toast is
	 * posted through handler so it runs on that handler's thread rather than in the plan callback.
	 */
	private void showUnbundl(final JDeviceInfoData info) {
		final SelectDialog dialog = new SelectDialog(getActivity());
		dialog.show();
		dialog.setTvTitle(getString(R.string.main_fragment_offline));
		dialog.hideMsg();
		dialog.setBtnRight(getString(R.string.main_fragment_unb));

		dialog.setOnDialogListener(new OnDialogListener() {
			@Override
			public void onYes(Object o) {
				final JSetFamilyPlan plan = new JSetFamilyPlan(info);
				plan.setOnRequestListener(new BasePlan.OnRequestListener() {
					@Override
					public void onSuccess(BasePlan basePlan) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								ToastUtils.showToast(getString(R.string.system_info_has_UNB) + info.m_strDeviceName);
							}
						});

					}

					@Override
					public void onFail(BasePlan basePlan) {

					}

					@Override
					public void onEnd() {

					}
				});
				JCtrlThread.GetHandler().Send(plan);
			}

			@Override
			public void onNo() {

			}
		});

	}

	/**
	 * Clears every isSelector flag and then sets the chosen one, so at most one device is marked.
	 * An empty list is left untouched, and position must be below the list size.
	 */
	private void setSelect(int position) {
		if (listDevice.size() != 0) {
			for (int i = 0; i < listDevice.size(); i++) {
				listDevice.get(i).isSelector = false;
			}
			listDevice.get(position).isSelector = true;
		}
	}

	@Override
	public void initData() {
		// maxHeight is 200 dp converted to pixels for this screen's density.
		maxHeight = AppUtils.dip2px(getContext(), 200);
		Mlog.e("MainFragment  initdata   modelData = \"\"");
		modelData = "";
		// The observer is registered before the UI reset and the work-info request, so the answer
		// to that request can reach onWorkInfoUpdated.
		DataObservable.getInstance().registerObserver(this);
		Mlog.e("MainFragment  initData");
		init();

		// An empty device ID means none is chosen, so nothing is requested and the screen stays in
		// its reset state.
		if (!AppDataUtils.getInstance().getDeviceID().equals("")) {
			Mlog.e("MainFragment   DeviceID.equals(\"\")");
			JniDevice_SHB1.CbWorkInfoUpdated(AppDataUtils.getInstance().getDeviceID());
		}
	}

	/**
	 * 初始化界面信息
	 */
	private void init() {
		// Resets the screen to idle: all function buttons are deselected and stopped, the run flag
		// is off, the custom state is 0 and progress is zero. modelData is left as is, so callers
		// that need it empty clear it themselves, as message 1012 does.
		for (int i = 0; i < imgModel.length; i++) {
			imgModel[i].isFilter = false;
			Mlog.e("MainFragment   init  imaModel " + i + " " + imgModel[i].isSelected());
			if (imgModel[i].isSelected()) {
				imgModel[i].setSelected(!imgModel[i].isSelected());
			}
			imgModel[i].onStop();
		}
		flvRun.setSelected(false);
		imgModel5.setState(0);
		mpcProgress.setPercent(0);
		tvDegrees.setText("0");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removing both listeners here keeps later device or network callbacks from touching views
		// that no longer exist.
		DataObservable.getInstance().unregisterObserver(this);
		WifiChangeListener.getInstance().setWifiChangeListener(null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Asks for a fresh device list and repaints from whatever work info is already cached.
		JniDevice_SHB1.CbDeviceInfoListUpdated();
		onWorkInfoUpdated();
	}

	@Override
	public void onPause() {
		super.onPause();
		// onStop is sent to every function button so none stays started while the screen is not in
		// front.
		for (int i = 0; i < imgModel.length; i++) {
			imgModel[i].onStop();
		}
	}

	@Override
	public void onLimiClick(View v) {
		// Every target except the selector, the user button and the backdrop needs a chosen
		// device; otherwise a toast is shown and nothing else happens.
		if (v.getId() != R.id.main_tv_selector_device && v.getId() != R.id.main_info_flv && v.getId() != R.id.view_bg)
			if (AppDataUtils.getInstance().getDeviceID().equals("")) {
				ToastUtils.showToast(getString(R.string.main_fragment_select_dev));
				return;
			}
		switch (v.getId()) {
			case R.id.main_tv_selector_device:
				// Only a fully open panel (0) closes on a tap. Any other value, including one
				// partway through an animation, starts opening.
				if (deviceHeight == 0) {
					handler.sendEmptyMessage(102);
				} else {
					handler.sendEmptyMessage(101);
				}
				break;
			case R.id.main_info_flv://用户信息
				// In direct mode this button leaves the screen and clears the app data instead of
				// opening the profile.
				if (AppPreferences.getInstance().getModel() == AppPreferences.Model_Direct) {
					getActivity().finish();
					AppDataUtils.getInstance().onClean();
				} else {
					startActivity(new Intent(getContext(), PersonalActivity.class));
				}
				break;
			case R.id.main_set_flv://设置
				startActivity(new Intent(getContext(), SetActivity.class));
				break;
			case R.id.main_plan_flv://计划
				startActivity(new Intent(getContext(), PlanActivity.class));
				break;
			case R.id.main_run_flv://运行
				Mlog.e("运行");
				onRun();
				break;
			case R.id.main_flv_model6:

				// In auto or plan mode while running, the tap goes through the plan cycle as usual.
				// When not running, it only asks for a fresh work-info update and starts nothing.
				if (workMode == JWorkInfoData.s_iWorkMode_Auto || workMode == JWorkInfoData.s_iWorkMode_Plan) {//自定义
					if (flvRun.isSelected()) {
						onPlanRun();
						return;
					}
					Mlog.e("MainFragment   自定义");
					JniDevice_SHB1.CbWorkInfoUpdated(AppPreferences.getInstance().getDeviceId());
				} else {
					onPlanRun();
				}
				break;
		}
	}

	/**
	 * 模式改变
	 */
	public void onChangeStatus(int position) {
		// Immediate toggle used outside auto and plan mode. It applies only when nothing is
		// running; otherwise isModelStop offers to stop and this tap changes nothing. Selecting
		// appends the letter and deselecting removes every copy of it, so "ABC" with position 1
		// deselected becomes "AC".
		if (isModelStop()) {
			Mlog.e("MainFragment   onChangeStatus imgModel position " + position + "  " + imgModel[position].isSelected());
			imgModel[position].setSelected(!imgModel[position].isSelected());
			if (imgModel[position].isSelected()) {
				Mlog.e("MainFragment   数据modelData1 " + modelData + getSatus(position));
				modelData += getSatus(position);
			} else {
				Mlog.e("MainFragment   数据modelData1:" + modelData + "   " + getSatus(position));
				modelData = modelData.replaceAll(getSatus(position), "");
				Mlog.e("MainFragment   数据modelData2:" + modelData);
			}
		}
	}

	/**
	 * 改变模式后,延迟
	 *
	 * @param position 模式位置
	 */
	public void onChangeStatusFordDelayed(int position) {
		// Delayed toggle used in auto or plan mode. If the device is running, the selection starts
		// over from empty. The run flag, button states and custom state are then reset locally,
		// and the toggle is applied to the fresh string.
		Mlog.e("MainFragment  position " + position);
		if (flvRun.isSelected()) {
			Mlog.e("MainFragment  onChangeStatusFordDelayed   flvRun.isSelected()  modelData = \"\"");
			modelData = "";
		}
		flvRun.setSelected(false);
		for (int i = 0; i < imgModel.length; i++) {
			imgModel[i].onStop();
		}
		Mlog.e("MainFragment   onChangeStatusFordDelayed  imgModel " + position + imgModel[position].isSelected());
		imgModel[position].setSelected(!imgModel[position].isSelected());
		imgModel5.setState(0);
		if (imgModel[position].isSelected()) {
			Mlog.e("MainFragment  onChangeStatusFordDelayed 数据modelData1 " + modelData + getSatus(position));
			modelData += getSatus(position);
		} else {
			Mlog.e("MainFragment   数据modelData1:" + modelData + "   " + getSatus(position));
			modelData = modelData.replaceAll(getSatus(position), "");
			Mlog.e("MainFragment   数据modelData2:" + modelData);
		}
		// Schedules message 1001 for 10000 ms later on removeHandler. That message decides whether
		// to keep or discard this local selection.
		removeHandler.sendEmptyMessageAndRemove(1001, 10000);
	}

	private void onRun() {
		Mlog.e("run  flvRun.isSelected()   " + flvRun.isSelected());
		// A running device gets a stop request; otherwise a manual start is sent with the current
		// letters.
		if (flvRun.isSelected()) {//停止
			onModelStop();
		} else {
			onModelStart();
		}
	}

	/**
	 * 自动学习/方案运行
	 */
	private void onPlanRun() {

		// The cycle follows setWorkMode's mapping. From state 0, auto is started; auto sets state
		// 1, so the next tap starts plan; plan sets state 2, so the tap after that stops.
		if (imgModel5.getState() == 0) {
			onModelAuto();
		} else if (imgModel5.getState() == 1) {
			onModelPlan();
		} else if (imgModel5.getState() == 2) {
			onModelStop();
		}

	}

	/**
	 * Returns true at once when nothing is running. When running, it shows the stop dialog and
	 * returns false immediately, and the stop request is sent only when the user confirms.
	 */
	private boolean isModelStop() {
		boolean isStop = true;
		if (flvRun.isSelected()) {
			isStop = false;
			SelectDialog dialog = new SelectDialog(getContext());
			dialog.show();
			dialog.setTvTitle(getString(R.string.history_record_tip));
			dialog.setTvMsg(getString(R.string.main_fragment_stop));
			dialog.setOnDialogListener(new OnDialogListener() {
				@Override
				public void onYes(Object o) {
					onModelStop();
				}

				@Override
				public void onNo() {

				}
			});
		}
		return isStop;
	}

	@Override
	public void onDeviceInfoUpdated() {

	}

	@Override
	public void onCfgInfoUpdated() {

	}

	@Override
	public void onPlanInfoUpdated() {

	}

	@Override
	public void onStatisticalInfoUpdated() {

	}

	/**
	 * Takes the full device list and hands it to the adapter; the redraw is queued on runhandler
	 * as message 1013. The saved device ID is then searched for: an online match is made current,
	 * selected and asked for work info. With no online match, message 1106 resets the screen.
	 */
	@Override
	public void onDeviceInfoListUpdated() {
		listDevice = AppDataUtils.getInstance().getDeviceInfoListData().GetAllData();
		deviceAdapter.setListData(listDevice);
		runhandler.sendEmptyMessage(1013);
		boolean b = false;
		for (int i = 0; i < listDevice.size(); i++) {
			// The loop does not stop at the first match, so any further entry with the same ID is
			// processed the same way.
			if (listDevice.get(i).m_strDeviceID.equals(AppPreferences.getInstance().getDeviceId())) {
				if (listDevice.get(i).m_bOnline) {
					runhandler.sendEmptyMessage(1471);
					AppDataUtils.getInstance().setDeviceInfoData(listDevice.get(i));
					setSelect(i);
					Mlog.e("MainFragment  onDeviceInfoListUpdated  i= " + i);
					JniDevice_SHB1.CbWorkInfoUpdated(AppDataUtils.getInstance().getDeviceID());
					b = true;
				}
			}
		}

		if (!b) {
			handler.sendEmptyMessage(1106);
		}
	}

	@Override
	public void onWorkInfoUpdated() {
		// A null cache means there is nothing to show and nothing changes.
		JWorkInfoData jWorkInfoData = AppDataUtils.getInstance().getWorkInfoData();
		if (jWorkInfoData != null) {
			Mlog.e("MainFragment   工作模式：" + jWorkInfoData.m_iWorkMode + "  进度：" + jWorkInfoData.m_iPercent + "  温度：" + jWorkInfoData.m_iTemperature + "  工作内容：" + jWorkInfoData.m_strFunctions);
			// workMode is updated here, before the repaint message, so taps arriving before
			// runhandler runs already see the new mode.
			workMode = jWorkInfoData.m_iWorkMode;
			Message message = new Message();
			message.obj = jWorkInfoData;
			message.what = 1321;
			runhandler.sendMessage(message);
		}
	}

	/**
	 * Progress is shown twice: 45 appears as text "45" and as 0.45f on the circle. modelData takes
	 * the device's function string, so later local toggles start from what the device is actually
	 * doing.
	 */
	private void setWorkData(JWorkInfoData jWorkInfoData) {
		tvDegrees.setText("" + jWorkInfoData.m_iPercent);
		Mlog.e("MainFragment   进度-:" + (jWorkInfoData.m_iPercent / 100.0f));
		mpcProgress.setPercent(jWorkInfoData.m_iPercent / 100.0f);
		Mlog.e("MainFragment  setWorkData modelData  " + jWorkInfoData.m_strFunctions);
		modelData = jWorkInfoData.m_strFunctions;
		int workMode = jWorkInfoData.m_iWorkMode;
		Mlog.e("MainFragment  " + workMode);
		// Message 1106 is only queued, so its reset runs after setWorkMode and setModelLight
		// finish below.
		if (workMode == JWorkInfoData.s_iWorkMode_Standby) {
			handler.sendEmptyMessage(1106);
		}
		setWorkMode(workMode);
		setModelLight(jWorkInfoData.m_strFunctions);
	}

	/**
	 * 设置工作模式
	 *
	 * @param mode
	 */
	private void setWorkMode(int mode) {
		// Standby and manual map to state 0, auto to 1 and plan to 2. Any other mode value leaves
		// the state unchanged.
		if (mode == JWorkInfoData.s_iWorkMode_Standby || mode == JWorkInfoData.s_iWorkMode_Manual) {
			imgModel5.setState(0);
		} else if (mode == JWorkInfoData.s_iWorkMode_Auto) {
			imgModel5.setState(1);
		} else if (mode == JWorkInfoData.s_iWorkMode_Plan) {
			imgModel5.setState(2);
		}
		// The run flag is only ever set here, never cleared; leaving standby is undone by the
		// queued 1106 reset.
		if (mode == JWorkInfoData.s_iWorkMode_Auto || mode == JWorkInfoData.s_iWorkMode_Manual || mode == JWorkInfoData.s_iWorkMode_Plan) {
			flvRun.setSelected(true);
		}
	}

	/**
	 * All buttons are first stopped and deselected, so only the letters in data stay lit. A
	 * non-empty string also sets the run flag. Each letter lights its button, and only the first
	 * letter sets the label and starts its button: "CA" lights buttons 2 and 0, labels with
	 * getModelName("C") and starts button 2.
	 */
	private void setModelLight(String data) {
		for (int i = 0; i < imgModel.length; i++) {
			Mlog.e("MainFragment   setModelLight  imgModel" + i + "onStop");
			imgModel[i].onStop();
			Mlog.e("MainFragment   setModelLight  imgModel" + i + "setSelected(false)");
			imgModel[i].setSelected(false);
		}

		if (!TextUtils.isEmpty(data)) {
			flvRun.setSelected(true);
			Mlog.e("MainFragment  data.length()= " + data.length());
			for (int i = 0; i < data.length(); i++) {
				String str = data.substring(i, i + 1);
				Mlog.e("MainFragment  " + str);
				setLight(str);

				Mlog.e("MainFragment   i  " + i);
				if (i == 0) {
					tvNowModel.setText(getModelName(str));
					Mlog.e("MainFragment  imgModel" + getModelNumber(str) + "  OnStart");
					// A first letter outside A to E gives an empty label and starts button 0,
					// because getModelNumber defaults to 0.
					imgModel[getModelNumber(str)].onStart();
				}
			}
		}
	}

	private void setLight(String data) {
		// Letters outside A to E are ignored.
		switch (data) {
			case "A":
				Mlog.e("MainFragment   除臭  setSelected(true)");
				imgModel[0].setSelected(true);
				break;
			case "B":
				Mlog.e("MainFragment   杀菌  setSelected(true)");
				imgModel[1].setSelected(true);
				break;
			case "C":
				Mlog.e("MainFragment   风干  setSelected(true)");
				imgModel[2].setSelected(true);
				break;
			case "D":
				Mlog.e("MainFragment   烘干  setSelected(true)");
				imgModel[3].setSelected(true);
				break;
			case "E":
				Mlog.e("MainFragment   香薰  setSelected(true)");
				imgModel[4].setSelected(true);
				break;
		}
	}

	private String getModelName(String data) {
		// Returns an empty string for any letter outside A to E.
		String model = "";
		switch (data) {
			case "A":
				model = getString(R.string.main_deodorization);
				break;
			case "B":
				model = getString(R.string.main_sterilize);
				break;
			case "C":
				model = getString(R.string.main_season);
				break;
			case "D":
				model = getString(R.string.main_dry);
				break;
			case "E":
				model = getString(R.string.main_aromatherapy);
				break;
		}
		return model;
	}

	private int getModelNumber(String data) {
		// Defaults to 0 for any letter outside A to E.
		int model = 0;
		switch (data) {
			case "A":
				model = 0;
				break;
			case "B":
				model = 1;
				break;
			case "C":
				model = 2;
				break;
			case "D":
				model = 3;
				break;
			case "E":
				model = 4;
				break;
		}
		return model;
	}


	/**
	 * Inverse of getModelNumber. Positions outside 0 to 4 give "0", which no button reads.
	 */
	public String getSatus(int position) {
		String value = "0";

		switch (position) {
			case 0:
				value = "A";
				break;
			case 1:
				value = "B";
				break;
			case 2:
				value = "C";
				break;
			case 3:
				value = "D";
				break;
			case 4:
				value = "E";
				break;
		}
		return value;
	}


	private void onModelStart() {
		// With no letters selected, a toast is shown and no request is sent.
		final String model = modelData;
		if (TextUtils.isEmpty(model)) {
			ToastUtils.showToast(getString(R.string.main_fragment_model));
			return;
		}
		JStartManualPlan plan = new JStartManualPlan(model);
		plan.setOnRequestListener(new BasePlan.OnRequestListener() {
			@Override
			public void onSuccess(BasePlan basePlan) {
				Mlog.e(getString(R.string.main_fragment_change_state));
				// Success is reported through runhandler message 1011, which turns the run flag
				// on. Failure leaves the screen unchanged.
				runhandler.sendEmptyMessage(1011);
			}

			@Override
			public void onFail(BasePlan basePlan) {

			}

			@Override
			public void onEnd() {

			}
		});
		JCtrlThread.GetHandler().Send(plan);
	}


	private void onModelStop() {
		JStopPlan plan = new JStopPlan();
		plan.setOnRequestListener(new BasePlan.OnRequestListener() {
			@Override
			public void onSuccess(BasePlan basePlan) {
				// Success goes through runhandler message 1012, which empties modelData and resets
				// the screen.
				runhandler.sendEmptyMessage(1012);
			}

			@Override
			public void onFail(BasePlan basePlan) {

			}

			@Override
			public void onEnd() {

			}
		});
		JCtrlThread.GetHandler().Send(plan);
	}

	private void onModelAuto() {

		// A running device must be stopped first, so the user is asked to confirm a stop instead
		// of starting auto.
		if (flvRun.isSelected()) {
			SelectDialog dialog = new SelectDialog(getContext());
			dialog.show();
			dialog.setTvTitle(getString(R.string.history_record_tip));
			dialog.setTvMsg(getString(R.string.main_fragment_stop));
			dialog.setOnDialogListener(new OnDialogListener() {
				@Override
				public void onYes(Object o) {
					onModelStop();
				}

				@Override
				public void onNo() {

				}
			});
		} else {
			JStartAutoPlan plan = new JStartAutoPlan();
			plan.setOnRequestListener(new BasePlan.OnRequestListener() {
				@Override
				public void onSuccess(BasePlan basePlan) {
					// Message 1101 moves the custom button to state 1, so the next custom tap
					// starts plan.
					handler.sendEmptyMessage(1101);
				}

				@Override
				public void onFail(BasePlan basePlan) {

				}

				@Override
				public void onEnd() {

				}
			});
			JCtrlThread.GetHandler().Send(plan);
		}
	}

	private void onModelPlan() {

		// Unlike onModelAuto, this sends without checking whether the device is running.
		JStartPlanPlan plan = new JStartPlanPlan();
		plan.setOnRequestListener(new BasePlan.OnRequestListener() {
			@Override
			public void onSuccess(BasePlan basePlan) {
				// Message 1102 moves the custom button to state 2, so the next custom tap sends
				// stop.
				handler.sendEmptyMessage(1102);
			}

			@Override
			public void onFail(BasePlan basePlan) {

			}

			@Override
			public void onEnd() {

			}
		});
		JCtrlThread.GetHandler().Send(plan);
	}

	/**
	 * Created as a field, so it is bound to the looper of the thread that builds the fragment. It
	 * drives the panel animation and the custom-state and reset messages posted from plan
	 * callbacks.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Opens the device panel by moving its top margin from -260 dp toward 0 in 50 dp
				// steps every 5 ms. For example, -260, -210 … -10, then 40 is clamped to 0, which
				// takes six steps. The device list is refreshed on every step. Opening stops a
				// closing still under way, and closing stops an opening.
				case 101:
					handler.removeMessages(102);
					// Each opening step also requests the device list again, so the panel content
					// refreshes while it slides in.
					deviceHeight += 50;
					if (deviceHeight > 0) {
						deviceHeight = 0;
					}
					FrameLayout.LayoutParams param2 = (FrameLayout.LayoutParams) llDevice.getLayoutParams();
					param2.topMargin = AppUtils.dip2px(getContext(), deviceHeight);
					llDevice.setLayoutParams(param2);
					JniDevice_SHB1.CbDeviceInfoListUpdated();
					if (deviceHeight != 0) {
						handler.sendEmptyMessageDelayed(101, 5);
					} else {
						// Fully open: the selector turns blue and the backdrop is shown.
						tvSelectDevice.setBackgroundResource(R.color.colorTextBlue);
						viewBg.setVisibility(View.VISIBLE);
					}
					break;
				case 102:
					handler.removeMessages(101);
					// Closing mirrors opening but stops at -260. From 0 the margin goes -50, -100
					// … -250, then -300 is clamped to -260, which takes six steps. No list refresh
					// is requested while closing.
					deviceHeight -= 50;
					if (deviceHeight < -260) {
						deviceHeight = -260;
					}
					FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) llDevice.getLayoutParams();
					param.topMargin = AppUtils.dip2px(getContext(), deviceHeight);
					llDevice.setLayoutParams(param);
					if (deviceHeight != -260) {
						handler.sendEmptyMessageDelayed(102, 5);
					} else {
						tvSelectDevice.setBackgroundResource(R.color.colorBtnGray);
						viewBg.setVisibility(View.GONE);
					}
					break;
				case 1101://点亮自定义
					imgModel5.setState(1);
					break;
				case 1102:
					imgModel5.setState(2);
					break;
				case 1106:
					Mlog.e("MainFragment  1106");
					// Reset without clearing modelData, so the last letters survive a standby
					// report or a lost device.
					init();
					break;
			}
		}
	};

	/**
	 * Second handler for run-state changes and work-data repaints; the observer callbacks hand
	 * their data to it.
	 */
	private Handler runhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1011:// 手动启动
					flvRun.setSelected(true);
					break;
				case 1012:
					Mlog.e("MainFragment  handleMessage  1012   modelData = \"\"");
					// Cleared first because init keeps modelData.
					modelData = "";
					Mlog.e("MainFragment  1012");
					init();
					break;
				case 1013:
					// Redraws the adapter after onDeviceInfoListUpdated has given it the new list.
					deviceAdapter.notifyDataSetChanged();
					break;
				case 1321:
					setWorkData((JWorkInfoData) msg.obj);
					break;
				case 1471:
					// Clears the run flag when the saved device is found online, before its own
					// work info arrives.
					flvRun.setSelected(false);
					break;
			}
		}
	};

	private RemoveHandler removeHandler = new RemoveHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Reached 10 s after a mode tap in auto or plan mode. A running state by then means a
			// start was sent, so the local selection is kept.
			if (msg.what == 1001) {
				// If the device is still not running, the local letters are discarded and the
				// screen is repainted from the cached work info, which shows the device's real
				// state again.
				if (!flvRun.isSelected()) {
					Mlog.e("MainFragment  RemoveHandler  !flvRun.isSelected()  modelData = \"\"");
					modelData = "";
					onWorkInfoUpdated();
				}
			}
		}
	};

	@Override
	public void onClick(View v) {
		// The same device guard as onLimiClick: without a chosen device, a toast is shown and no
		// button changes.
		if (v.getId() != R.id.main_tv_selector_device && v.getId() != R.id.main_info_flv && v.getId() != R.id.view_bg)
			if (AppDataUtils.getInstance().getDeviceID().equals("")) {
				ToastUtils.showToast(getString(R.string.main_fragment_select_dev));
				return;
			}

		switch (v.getId()) {
			case R.id.main_flv_model1:
				Mlog.o("MainFragment   除臭");
				// In auto or plan mode the tap takes the delayed path. In every other mode it
				// toggles at once, which applies only when nothing is running. The four cases
				// below repeat this with positions 1 to 4.
				if (workMode == JWorkInfoData.s_iWorkMode_Auto || workMode == JWorkInfoData.s_iWorkMode_Plan) {
					Mlog.e(workMode + "");
					onChangeStatusFordDelayed(0);
				} else {
					onChangeStatus(0);
				}
				break;
			case R.id.main_flv_model2:
				Mlog.o("MainFragment   杀菌");
				if (workMode == JWorkInfoData.s_iWorkMode_Auto || workMode == JWorkInfoData.s_iWorkMode_Plan) {
					onChangeStatusFordDelayed(1);
				} else {
					onChangeStatus(1);
				}
				break;
			case R.id.main_flv_model3:
				Mlog.o("MainFragment   风干");
				if (workMode == JWorkInfoData.s_iWorkMode_Auto || workMode == JWorkInfoData.s_iWorkMode_Plan) {
					onChangeStatusFordDelayed(2);
				} else {
					onChangeStatus(2);
				}
				break;
			case R.id.main_flv_model4:
				Mlog.o("MainFragment   烘干");
				if (workMode == JWorkInfoData.s_iWorkMode_Auto || workMode == JWorkInfoData.s_iWorkMode_Plan) {
					onChangeStatusFordDelayed(3);
				} else {
					onChangeStatus(3);
				}
				break;
			case R.id.main_flv_model5:
				Mlog.o("MainFragment   香薰");
				if (workMode == JWorkInfoData.s_iWorkMode_Auto || workMode == JWorkInfoData.s_iWorkMode_Plan) {
					onChangeStatusFordDelayed(4);
				} else {
					onChangeStatus(4);
				}
				break;
		}
	}

	@Override
	public void onNetChange(Boolean isConnected, String NetWorkType) {
		// In direct mode, a network change to a Wi-Fi name without "RS01" sends the user back to
		// login and clears the app data.
		if (AppPreferences.getInstance().getModel() == AppPreferences.Model_Direct && !AppUtils.getWifiName().contains("RS01")) {
			getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
			AppDataUtils.getInstance().onClean();
		}
	}
}
