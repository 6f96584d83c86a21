/*
 * Shows the details of one course package and lets the user call the school, open dialogs, see the
 * school on a map, collect or uncollect the course, book it or share it. initData builds a
 * RecyclerView with a header, then getNetData asks the presenter for the course by the "courseId"
 * intent extra and the stored user id. The presenter passes the reply to getFindCourseDetailInfo,
 * which fills the header and price bar, sets the collect button and then asks for the school
 * detail. getSchoolDetailInfo receives that detail and fills the address, button visibility and
 * grade icon. findCourseDetailItem and schoolDetailInfoItem stay null until those replies arrive,
 * and the click handlers that read them depend on that.
 */
package com.brabevik.student.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.adapter.SchoolDetailActivityAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.FindCourseDetailItem;
import com.brabevik.student.model.SchoolDetailInfoItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.FindCourseDetailActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.CommentDialog;
import com.brabevik.student.widget.ConcentrationDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Top-bar clicks reach onViewClicked through the generated _ViewBinding class, and header clicks
 * are wired in initRecyclerView.
 */
public class FindCourseDetailActivity extends BaseActivity<FindCourseDetailActivityPresent> {
    /**
     * These view fields are package-private so that FindCourseDetailActivity_ViewBinding can
     * assign them and null them in unbind.
     */
    RecyclerView recyclerView;
    RelativeLayout topBar;
    ImageView backImg;
    ImageView collectionImg;
    ImageView shareImg;
    TextView title;
    TextView groupPrice;
    TextView shopPrice;
    TextView moneyLogo;
    TextView dayPrice;
    /**
     * Holds the inflated list header, so later network callbacks can set its texts, images and
     * visibility by view id.
     */
    private BaseViewHolder headerViewHolder;
    private SchoolDetailActivityAdapter adapter;
    private float totalDy = 0f;
    /**
     * Stays null until the first course reply, and is replaced on each reload.
     */
    private FindCourseDetailItem findCourseDetailItem;// 需要传递到后面的界面使用

    /**
     * Kept as a field because the dialog's own button listeners dismiss it after create() has
     * returned it.
     */
    private AlertDialog alertDialog;
    /**
     * The number currently chosen in the phone picker, read by the positive button.
     */
    private String phone;

    /**
     * Set by getSchoolDetailInfo; the address click reads its coordinates.
     */
    private SchoolDetailInfoItem schoolDetailInfoItem;


    @Override
    public int getLayoutId() {
        return R.layout.course_detail_view_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the declared views and the top-bar click listeners through the generated
        // _ViewBinding class.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        // The list and header must exist before the request, because the reply writes into
        // headerViewHolder.
        initRecyclerView();
        getNetData();
    }

    /**
     * 要为recyclerView设置适配器，并设置viewHolder
     */
    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no items, so the list shows only the header added below.
        adapter = new SchoolDetailActivityAdapter(R.layout.course_detail_recycler_view_item_layout, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
        // The header is inflated without a parent and handed to the adapter, and it scrolls as the
        // list's first row.
        View headerView = View.inflate(context, R.layout.course_detail_recycler_header_layout, null);
        headerViewHolder = new BaseViewHolder(headerView);
        adapter.addHeaderView(headerView);
        headerViewHolder.getView(R.id.call_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tel field may hold several numbers joined by "/", and the picker dialog
                // offers each one.
                showSingleAlertDialog(view, findCourseDetailItem.getData().getOrganTel());
            }
        });
        headerViewHolder.getView(R.id.go_concentration).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConcentrationDialog dialog = new ConcentrationDialog(FindCourseDetailActivity.this, R.style.dialog, "",
                        new ConcentrationDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, int confirm) {
                                // Both confirm values only dismiss the dialog, so nothing is
                                // submitted from here.
                                if (confirm == 0) {
                                    dialog.dismiss();
                                } else if (confirm == 1) {
                                    dialog.dismiss();
                                }
                            }
                        });
                dialog.setTitle("");
                dialog.show();
            }
        });
        headerViewHolder.getView(R.id.go_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentDialog dialog = new CommentDialog(FindCourseDetailActivity.this, R.style.dialog, "",
                        new CommentDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, int confirm) {
                                if (confirm == 0) {
                                    dialog.dismiss();
                                } else if (confirm == 1) {
                                    dialog.dismiss();
                                }
                            }
                        });
                dialog.setTitle("");
                dialog.show();
            }
        });
        headerViewHolder.getView(R.id.gp_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A latitude or longitude of exactly 0 is read as "not set", and only a toast is
                // shown.
                if (schoolDetailInfoItem.getData().getSchoolFindVo().getOrganLat() == 0 || schoolDetailInfoItem.getData().getSchoolFindVo().getOrganLon() == 0) {
                    L.showToast("该校未设置位置");
                } else {
                    // The combined request gives true only when all three permissions are granted,
                    // and only then is the map opened.
                    getRxPermissions()
                            .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.READ_PHONE_STATE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        L.i("tongyi");
                                        openMap(schoolDetailInfoItem.getData().getSchoolFindVo().getOrganLat(), schoolDetailInfoItem.getData().getSchoolFindVo().getOrganLon());
                                    } else {
                                        getRxPermissions();
                                        getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");
                                    }
                                }
                            });
                }
            }
        });

        // The top bar starts opaque with the dark icon set, and the collect icon is replaced once
        // the course reply arrives.
        backImg.setImageResource(R.mipmap.arrow_back_black);
        collectionImg.setImageResource(R.mipmap.collection_img_black);
        shareImg.setImageResource(R.mipmap.share_img_black);
        topBar.setAlpha(1);
    }


    @Override
    public FindCourseDetailActivityPresent newP() {
        return new FindCourseDetailActivityPresent();
    }

    @Override
    public void getNetData() {
        // SpUtils returns "" when no user id is stored, so a guest sends an empty user id.
        getP().getFindCourseDetailInfo(getIntent().getStringExtra("courseId"), String.valueOf(SpUtils.get(this, Constants.UserId, "")));
    }

    /**
     * 给课程详情传入数据,并请求学校详情数据
     */
    public void getFindCourseDetailInfo(FindCourseDetailItem model) {
        // Kept for later clicks: the dial picker, booking and sharing all read it.
        findCourseDetailItem = model;
        headerViewHolder.setText(R.id.comboTitle, model.getData().getComboTitle());
        headerViewHolder.setText(R.id.school_name, model.getData().getOrganName());

        // ifArtstep "0" hides the price group, and any other value shows it. For example, with
        // groupPrice 99 and shopPrice 199 the bar shows "99" beside a struck-through "¥199".
        if (model.getData().getIfArtstep().equals("0")) {
            groupPrice.setVisibility(View.GONE);
            shopPrice.setVisibility(View.GONE);
            moneyLogo.setVisibility(View.GONE);
            dayPrice.setVisibility(View.GONE);
        } else {
            groupPrice.setVisibility(View.VISIBLE);
            shopPrice.setVisibility(View.VISIBLE);
            moneyLogo.setVisibility(View.VISIBLE);
            dayPrice.setVisibility(View.VISIBLE);

            groupPrice.setText(String.valueOf(model.getData().getGroupPrice()));
            // Strike-through is added to the paint's flags, marking shopPrice as the price beside
            // groupPrice.
            shopPrice.getPaint().setFlags(shopPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            shopPrice.setText("¥" + model.getData().getShopPrice());
        }
        // Both the placeholder and the error image are image_general, shown while the logo loads
        // or if it fails.
        GlideUtils.loadImageViewHolderAndErr(model.getData().getComboLogo(), (ImageView) headerViewHolder.getView(R.id.head_img), R.drawable.image_general, R.drawable.image_general);
        // The distance extra is in metres. Above 1000 it is divided by 1000 and passed to
        // Utils.getOPoint with a kilometre suffix, so "2500" gives 2.5. Otherwise the raw string
        // is shown with a metre suffix. A non-numeric string makes Float.parseFloat throw
        // NumberFormatException.
        if (getIntent().getStringExtra("distance") != null) {
            if (Float.parseFloat(getIntent().getStringExtra("distance")) > 1000) {
                headerViewHolder.setText(R.id.distance, "距您", Utils.getOPoint(Float.parseFloat(getIntent().getStringExtra("distance")) / 1000), "千米");
            } else {
                headerViewHolder.setText(R.id.distance, "距您", getIntent().getStringExtra("distance"), "米");
            }
        }
        // ifCollect 0 means not collected: the icon shows that state and a click adds the course.
        // Any other value shows the collected icon and a click removes it. In both branches a
        // click with no stored user id opens RegisterPhoneActivity instead.
        if (model.getData().getIfCollect() == 0) {
            collectionImg.setImageResource(R.mipmap.collection_nc);

            collectionImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (String.valueOf(SpUtils.get(FindCourseDetailActivity.this, Constants.UserId, "")).equals("") ||
                            String.valueOf(SpUtils.get(FindCourseDetailActivity.this, Constants.UserId, "")) == null) {
                        Router.newIntent(FindCourseDetailActivity.this)
                                .to(RegisterPhoneActivity.class)
                                .launch();
                    } else {
                        // 收藏课程
                        HashMap<String, String> map = new HashMap<>();
                        // The request body is JSON built from this map, and type "1" goes with a
                        // course being collected.
                        map.put("collectId", model.getData().getId() + "");
                        map.put("userId", String.valueOf(SpUtils.get(FindCourseDetailActivity.this, Constants.UserId, "")));
                        map.put("type", "1");
                        getP().addCollection(ToJsonFactory.toJson(map));
                    }
                }
            });
        } else {
            collectionImg.setImageResource(R.mipmap.collection_c);
            collectionImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (String.valueOf(SpUtils.get(FindCourseDetailActivity.this, Constants.UserId, "")).equals("") ||
                            String.valueOf(SpUtils.get(FindCourseDetailActivity.this, Constants.UserId, "")) == null) {
                        Router.newIntent(FindCourseDetailActivity.this)
                                .to(RegisterPhoneActivity.class)
                                .launch();
                    } else {
                        // 取消收藏课程
                        getP().deleteCollection(String.valueOf(SpUtils.get(FindCourseDetailActivity.this, Constants.UserId, "")), model.getData().getId() + "");
                    }
                }
            });
        }


        // The school request must follow the course reply, because the organ id comes from it.
        getP().getSchoolDetailInfo(model.getData().getOrganId() + "", String.valueOf(SpUtils.get(this, Constants.UserId, "")));
    }

    public void getSchoolDetailInfo(SchoolDetailInfoItem schoolDetailInfoItem) {
        this.schoolDetailInfoItem = schoolDetailInfoItem;
        // The address is shown as received; the coordinates in the same object serve the address
        // click.
        headerViewHolder.setText(R.id.organAdd, schoolDetailInfoItem.getData().getSchoolFindVo().getOrganAdd());
        // The boolean given to setGone for go_concentration is true only when bizType is "0".
        if (this.schoolDetailInfoItem.getData().getSchoolFindVo().getBizType().equals("0")) {
            headerViewHolder.setGone(R.id.go_concentration, true);
        } else {
            headerViewHolder.setGone(R.id.go_concentration, false);
        }
        // The grade string is parsed as a float. Above 4.5 up to 5 gives comment_grade_3, above 4
        // up to 4.5 gives comment_grade_2, and above 3 up to 4 gives comment_grade_1, each passing
        // true to setGone for go_comment. Any other value, such as 2.8, passes false and leaves
        // the grade image as it was. For example, "4.2" selects comment_grade_2.
        if (Float.parseFloat(this.schoolDetailInfoItem.getData().getSchoolFindVo().getOrganGrade()) > 4.5 &&
                Float.parseFloat(this.schoolDetailInfoItem.getData().getSchoolFindVo().getOrganGrade()) <= 5) {
            headerViewHolder.setGone(R.id.go_comment, true);
            headerViewHolder.setImageResource(R.id.comment_grade, R.mipmap.comment_grade_3);
        } else if (Float.parseFloat(this.schoolDetailInfoItem.getData().getSchoolFindVo().getOrganGrade()) > 4 &&
                Float.parseFloat(this.schoolDetailInfoItem.getData().getSchoolFindVo().getOrganGrade()) <= 4.5) {
            headerViewHolder.setGone(R.id.go_comment, true);
            headerViewHolder.setImageResource(R.id.comment_grade, R.mipmap.comment_grade_2);
        } else if (Float.parseFloat(this.schoolDetailInfoItem.getData().getSchoolFindVo().getOrganGrade()) > 3 &&
                Float.parseFloat(this.schoolDetailInfoItem.getData().getSchoolFindVo().getOrganGrade()) <= 4) {
            headerViewHolder.setGone(R.id.go_comment, true);
            headerViewHolder.setImageResource(R.id.comment_grade, R.mipmap.comment_grade_1);
        } else {
            headerViewHolder.setGone(R.id.go_comment, false);
        }
    }

    public void addCollection(SuccessItem addCollection) {
        // The course is reloaded so that the icon and click listener reflect the new ifCollect
        // value.
        getNetData();
    }

    public void deleteCollection(SuccessItem addCollection) {
        // Reloads the same way as addCollection, so the button switches back to its add behaviour.
        getNetData();
    }

    public void showSingleAlertDialog(View view, String phones) {

        // For example "123/456" gives two choices, with the first preselected and stored in phone.
        // A string made only of slashes splits to an empty array, and phone keeps its previous
        // value.
        String[] items = phones.split("/");

        if (items.length > 0) {
            phone = items[0];
        }

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("请选择联系电话");
        alertBuilder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each radio pick overwrites phone, so the positive button dials the last choice.
                phone = items[which];
            }
        });
        alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dials whatever phone holds, which is the first number when the user confirms
                // without picking.
                callPhone(phone);
                alertDialog.dismiss();
            }
        });
        alertBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel clears the stored choice, so a later confirm does not reuse it.
                phone = "";
                alertDialog.dismiss();
            }
        });
        alertDialog = alertBuilder.create();
        alertDialog.show();

    }

    public void callPhone(String phone) {
        // Even after CALL_PHONE is granted, ACTION_DIAL only opens the dialer with the number
        // filled in; the user still places the call.
        getRxPermissions()
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + phone);
                            intent.setData(data);
                            startActivity(intent);
                        } else {
                            getRxPermissions();
                            getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");
                        }
                    }
                });

    }

    public void onViewClicked(View view) {
        // Receives the back, share and go_appointment clicks from the binding class; any other id
        // falls through and does nothing.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.go_appointment:
                // 跳转到预约页面
                Router.newIntent(FindCourseDetailActivity.this)
                        .to(AppointCourseActivity.class)
                        .putString("organId", findCourseDetailItem.getData().getOrganId() + "")
                        .putString("distance", findCourseDetailItem.getData().getDistance())
                        .putString("organDiscountsId", findCourseDetailItem.getData().getId() + "")
                        .putString("comboTitle", findCourseDetailItem.getData().getComboTitle())
                        .launch();
                break;
            case R.id.share_img:
                // Sharing needs a stored user id, so guests are sent to registration first.
                if (String.valueOf(SpUtils.get(FindCourseDetailActivity.this, Constants.UserId, "")).equals("") ||
                        String.valueOf(SpUtils.get(FindCourseDetailActivity.this, Constants.UserId, "")) == null) {
                    Router.newIntent(this)
                            .to(RegisterPhoneActivity.class)
                            .launch();
                } else {
                    // The share link carries the user id and course id as query parameters, and
                    // the share screen opens with the pop_enter_anim transition.
                    Router.newIntent(this)
                            .to(ShareDialogActivity.class)
                            .putString("shareUrl", "http://share.example/apk//course.html?userId=" + SpUtils.get(FindCourseDetailActivity.this, Constants.UserId, "") +
                                    "&courseId=" + findCourseDetailItem.getData().getId())
                            .putString("shareTitle", "我在示例App发现一个超值课程套餐，快来围观吧 ")
                            .putString("shareContent", findCourseDetailItem.getData().getComboTitle())
                            .launch();
                    overridePendingTransition(R.anim.pop_enter_anim, 0);
                }
                break;
        }
    }

    public void openMap(double lat, double lon) {
        // flag becomes false only when the external map app is missing, and then the in-app
        // MapActivity is used instead.
        boolean flag = true;
        if (isAvilible(this, "com.autonavi.minimap")) {//传入指定应用包名
            // Plans a route from the stored Lat and Lon values, labelled as the user's position,
            // to the school coordinates. If no position is stored, SpUtils returns "" and the
            // start parameters are empty.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?sid=BGVIS1&slat=" + SpUtils.get(FindCourseDetailActivity.this, Constants.Lat, "") +
                    "&slon=" + SpUtils.get(FindCourseDetailActivity.this, Constants.Lon, "") +
                    "&sname=我的位置&did=BGVIS2" +
                    "&dlat=" + lat +
                    "&dlon=" + lon +
                    "&dname=学校位置" +
                    "&dev=0&t=0"));
            // Setting the package sends the intent to that app only, not to any other app that
            // handles the same scheme.
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent); //启动调用
        } else {
            flag = false;
        }
        if (!flag) {
            Intent intent = new Intent();
            // The fallback passes the school coordinates as double extras named "lat" and "lon".
            intent.setClass(FindCourseDetailActivity.this, MapActivity.class);
            intent.putExtra("lat", lat);
            intent.putExtra("lon", lon);
            startActivity(intent);
        }
    }

    //判断是否安装目标应用
    public static boolean isAvilible(Context context, String packageName) {
        // Builds the list of every installed package name and checks whether the given name is in
        // it. A null package list leaves the list empty, so the result is false.
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                pName.add(pinfo.get(i).packageName);
            }
        }
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }
}
