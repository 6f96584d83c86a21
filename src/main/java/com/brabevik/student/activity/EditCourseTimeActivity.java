/*
 * Edits the time rules of a course passed in the "data" extra and submits it. The header shows the
 * start and end dates, name, subject and alarm setting, with pickers that rewrite the header text.
 * The list shows the course's rules with delete buttons, and the footer opens
 * EditCourseTimeDialogActivity, whose result replaces the whole course object. On the bottom
 * click, onViewClicked() reads the dates back from the header text into the course, checks their
 * order and hands JSON to the presenter.
 */
package com.brabevik.student.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.adapter.EditCourseTimeActivityAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.demo.DemoModel;
import com.brabevik.student.http.JsonToRequestBodyFactory;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.model.UploadCourseInfo;
import com.brabevik.student.presenter.EditCourseTimePresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;

import java.util.Calendar;

public class EditCourseTimeActivity extends BaseActivity<EditCourseTimePresent>{
	
	/**
	 * Not private, so the generated binding can assign it.
	 */
	RecyclerView recyclerView;
	private EditCourseTimeActivityAdapter adapter;
	/**
	 * Kept because onViewClicked() reads the start and end dates back from the header's text
	 * views, not from a separate model field.
	 */
	private BaseViewHolder headerViewHolder;
	private UploadCourseInfo uploadCourseInfo;
	private String SubjectNameTV;
	private String SubjectIconTV;
	/**
	 * Index preselected in the alarm dialog. It starts at 0 whatever alarm the course was loaded
	 * with, and afterwards it remembers the last pick during this activity.
	 */
	private int chooseIndex = 0;
    private AlertDialog alertDialog;
	
	@Override
	public int getLayoutId() {
		return R.layout.edit_course_time_layout;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// initRecyclerView dereferences this object and its rule list, so the caller must supply a
		// course in the "data" extra.
		uploadCourseInfo = (UploadCourseInfo)getIntent().getSerializableExtra("data");
		SubjectIconTV = getIntent().getStringExtra("SubjectIconTV");
		SubjectNameTV = getIntent().getStringExtra("SubjectNameTV");
		initView();
	}

	public void initView() {
		topBar.setTitle("编辑课程");
		initRecyclerView();
	}

	private void initRecyclerView() {
		recyclerView.setFocusableInTouchMode(false);
		recyclerView.setFocusable(false);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		// The adapter gets the course's own rule list, so deleting from that list and passing it
		// back keeps the adapter and the course in step.
		adapter = new EditCourseTimeActivityAdapter(R.layout.edit_course_time_view_item_layout,uploadCourseInfo.getCourseRule());
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

			}
		});
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				switch (view.getId()){
					case R.id.delete:
						L.i("delete");
						// Removes the rule from the course itself, so the deletion is part of what
						// onViewClicked() later uploads.
						uploadCourseInfo.getCourseRule().remove(position);
						adapter.setNewData(uploadCourseInfo.getCourseRule());
						break;
				}
			}
		});
		View headerView = View.inflate(context,R.layout.edit_course_time_header_layout,null);
		headerViewHolder = new BaseViewHolder(headerView);
		adapter.addHeaderView(headerView);
		Calendar calendar = Calendar.getInstance();
		// A stored date of 0 counts as unset, and the header then shows today without zero
		// padding. For example, Calendar.MONTH 2 displays as month 3, because that field counts
		// from 0.
		if (uploadCourseInfo.getStartDate() != 0){
			headerViewHolder.setText(R.id.start_time_tv,Utils.timeStamp2Date(String.valueOf(uploadCourseInfo.getStartDate()),"yyyy年MM月dd日"));
			headerViewHolder.setText(R.id.start_week_tv,Utils.getWeek(uploadCourseInfo.getStartDate()));
		}else {
			headerViewHolder.setText(R.id.start_time_tv,calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
			headerViewHolder.setText(R.id.start_week_tv, Utils.getWeekFormCalendar(calendar));
		}
		if (uploadCourseInfo.getEndDate() != 0){
			headerViewHolder.setText(R.id.end_time_tv,Utils.timeStamp2Date(String.valueOf(uploadCourseInfo.getEndDate()),"yyyy年MM月dd日"));
			headerViewHolder.setText(R.id.end_week_tv,Utils.getWeek(uploadCourseInfo.getEndDate()));
		}else {
			headerViewHolder.setText(R.id.end_time_tv,calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
			headerViewHolder.setText(R.id.end_week_tv, Utils.getWeekFormCalendar(calendar));
		}
		headerViewHolder.setText(R.id.name,uploadCourseInfo.getName());
		headerViewHolder.setText(R.id.subject_name,SubjectNameTV);
		GlideUtils.loadImageView("http://cdn.example/" +  SubjectIconTV,headerViewHolder.getView(R.id.subject_icon));
		// Only 0, 5, 10, 15 and 20 minutes have labels, matching the items in
		// showSingleAlertDialog; any other value leaves the layout's text in place.
		switch (uploadCourseInfo.getAlarmMinute()){
			case 0:
				headerViewHolder.setText(R.id.tx,"不提醒");
				break;
			case 5:
				headerViewHolder.setText(R.id.tx,"提前5分钟提醒");
				break;
			case 10:
				headerViewHolder.setText(R.id.tx,"提前10分钟提醒");
				break;
			case 15:
				headerViewHolder.setText(R.id.tx,"提前15分钟提醒");
				break;
			case 20:
				headerViewHolder.setText(R.id.tx,"提前20分钟提醒");
				break;
		}
		// Both date rows reuse one picker, and each passes its own date and weekday text views to
		// be overwritten.
		headerViewHolder.getView(R.id.start_time).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showDialogPick(headerViewHolder.getView(R.id.start_time_tv),headerViewHolder.getView(R.id.start_week_tv));
			}
		});
		headerViewHolder.getView(R.id.end_time).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showDialogPick(headerViewHolder.getView(R.id.end_time_tv),headerViewHolder.getView(R.id.end_week_tv));
			}
		});
		headerViewHolder.getView(R.id.tx).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showSingleAlertDialog(headerViewHolder.getView(R.id.tx));
			}
		});

		View footerView = View.inflate(context,R.layout.edit_course_time_bottom_layout,null);
		RelativeLayout addTime = (RelativeLayout) footerView.findViewById(R.id.add_time);
		addTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(EditCourseTimeActivity.this,EditCourseTimeDialogActivity.class);
				intent.putExtra("data",uploadCourseInfo);
				// Request code 10 is used here, but onActivityResult does not check the request
				// code and reacts only to result code 10.
				startActivityForResult(intent,10);
				overridePendingTransition(R.anim.pop_enter_anim,0);

			}
		});
		adapter.addFooterView(footerView);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public EditCourseTimePresent newP() {
		return new EditCourseTimePresent();
	}

	public void getDemoListInfo(DemoModel infoBean) {
	}


	@Override
	public void getNetData() {

	}

	/**
	 * Shows a success toast, closes this screen, calls CApplication.exitActivity() and sets the
	 * flag that tells the home page to refresh.
	 */
	public void uploadCourseInfo(SuccessItem model) {
		L.showShort(this,"添加课程成功");
		finish();
		CApplication.exitActivity();
		CApplication.homePageNeedRefresh = true;
	}

	public void onViewClicked() {
		TextView startDate = (TextView) headerViewHolder.getView(R.id.start_time_tv);
		TextView endDate = (TextView) headerViewHolder.getView(R.id.end_time_tv);
		// The dates come from the header's displayed text, so the pickers and the defaults must
		// produce text this pattern can parse. The helper's result is parsed as a long and scaled
		// by 1000.
		uploadCourseInfo.setStartDate(Long.parseLong(Utils.date2TimeStamp(startDate.getText().toString(),"yyyy年MM月dd")) * 1000);
		uploadCourseInfo.setEndDate(Long.parseLong(Utils.date2TimeStamp(endDate.getText().toString(),"yyyy年MM月dd")) * 1000);
		uploadCourseInfo.setIsRepeat(1);
		uploadCourseInfo.setStuId(Long.parseLong(String.valueOf(SpUtils.get(EditCourseTimeActivity.this,Constants.StudentId,""))));
		// The dates are written to the course before this check, so a rejected order still leaves
		// them changed in the object. Equal dates pass.
		if (uploadCourseInfo.getStartDate() > uploadCourseInfo.getEndDate()){
			L.showShort(EditCourseTimeActivity.this,"开始时间不能大于结束时间");
			return;
		}
		L.i(new Gson().toJson(uploadCourseInfo) + "ooo");
		// The course is turned into JSON with Gson and wrapped into a request body for the
		// presenter.
		getP().uploadCourseInfo(JsonToRequestBodyFactory.toJson(new Gson().toJson(uploadCourseInfo)));
	}

	private void showDialogPick(final TextView date, final TextView date2) {
		// Built fresh for each dialog and filled when a date is set. Month and day are zero
		// padded: for example, monthOfYear 2 becomes "03" and day 7 becomes "07".
		final StringBuffer time = new StringBuffer();
		Calendar calendar = Calendar.getInstance();
			   int mYear = calendar.get(Calendar.YEAR);
			   int mMonth = calendar.get(Calendar.MONTH);
			   int mDay = calendar.get(Calendar.DAY_OF_MONTH);
			   int hour = calendar.get(Calendar.HOUR_OF_DAY);
			   int minute = calendar.get(Calendar.MINUTE);
		DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
				int month = monthOfYear + 1;
				if (month < 10) {
					if(dayOfMonth < 10){
						time.append(year + "年" + "0" + (month) + "月" + "0" + dayOfMonth + "日");
					}else {
						time.append(year + "年" + "0" + (month) + "月" + dayOfMonth + "日");
					}
				} else {
					if (dayOfMonth < 10){
						time.append(year + "年" + month + "月" + "0" + dayOfMonth + "日");
					}else{
						time.append(year + "年" + month + "月" + dayOfMonth + "日");
					}
				}
				date.setText(time);
				final Calendar calendar = Calendar.getInstance();
				calendar.set(year,monthOfYear,dayOfMonth);
				date2.setText(Utils.getWeekFormCalendar(calendar));
			}
			},mYear, mMonth, mDay);
		// Days before today cannot be picked.
		datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
		datePickerDialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(resultCode == 10) {
			L.i("size1");
			// The returned course replaces this one whole, including its dates and alarm, and the
			// list is rebound to its rules. The header text is not refreshed here.
			uploadCourseInfo = (UploadCourseInfo) data.getSerializableExtra("data");
			L.i(JSON.toJSONString(uploadCourseInfo));
			adapter.setNewData(uploadCourseInfo.getCourseRule());
        }
    }
	public void showSingleAlertDialog(final TextView tv) {
		final String[] items = { "不提醒","提前5分钟提醒", "提前10分钟提醒" ,"提前15分钟提醒","提前20分钟提醒"};
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		alertBuilder.setTitle("请选择");
		// The item index maps to alarm minutes 0, 5, 10, 15 and 20 in the switch below. A pick
		// updates the label, the course and chooseIndex, then closes the dialog.
		alertBuilder.setSingleChoiceItems(items, chooseIndex, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				chooseIndex = which;
				tv.setText(items[which]);
				switch (which){
					case 0:
						uploadCourseInfo.setAlarmMinute(0);
						break;
					case 1:
						uploadCourseInfo.setAlarmMinute(5);
						break;
					case 2:
						uploadCourseInfo.setAlarmMinute(10);
						break;
					case 3:
						uploadCourseInfo.setAlarmMinute(15);
						break;
					case 4:
						uploadCourseInfo.setAlarmMinute(20);
						break;
				}
				// alertDialog is assigned when the dialog is created below, which happens before
				// it can be shown and clicked.
				alertDialog.dismiss();
			}
		});
		alertDialog= alertBuilder.create();
		alertDialog.show();
	}

}
