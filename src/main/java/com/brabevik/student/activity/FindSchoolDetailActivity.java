/*
 * Shows one school's detail page: a list whose header holds the school's info, action buttons and
 * a nested course list, under a top bar that fades in as the list scrolls. onCreate hands its work
 * to ScreenAspect's around advice, and proceeding runs onCreateBody, which calls the base onCreate
 * and binds views. initData builds the list and header and then calls getNetData, which asks the
 * presenter for the school named by the "organId" extra. getSchoolDetailInfo takes the response,
 * keeps it in item and fills the header. Adding or removing a favourite lands in addCollection or
 * deleteCollection, and each of them reloads the details.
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
import cn.leo.magic.screen.ScreenAspect;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.adapter.SchoolDetailActivityAdapter;
import com.brabevik.student.adapter.SchoolDetailCourseAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.SchoolDetailInfoItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.FindSchoolDetailActivityPresent;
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
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FindSchoolDetailActivity extends BaseActivity<FindSchoolDetailActivityPresent> {

    // AspectJ join point describing onCreate, advised by ScreenAspect
    private static JoinPoint.StaticPart onCreateStaticPart;
    /**
     * Package-private, like the other unannotated view fields, so
     * FindSchoolDetailActivity_ViewBinding can assign it and clear it again in unbind.
     */
    RecyclerView recyclerView;
    private SchoolDetailActivityAdapter adapter;
    /**
     * Gives by-id access to the header's child views. initRecyclerView creates it before it calls
     * getNetData, and getSchoolDetailInfo writes the school's data through it.
     */
    private BaseViewHolder headerViewHolder;
    private SchoolDetailCourseAdapter schoolDetailCourseAdapter;
    RelativeLayout topBar;
    ImageView backImg;
    ImageView collectionImg;
    ImageView shareImg;
    TextView title;
    /**
     * Running sum of every vertical delta the scroll listener has seen, with no reset. Positive
     * deltas add and negative ones subtract. It drives the top bar's alpha, title and icon set.
     */
    private float totalDy = 0;
    /**
     * Null until getSchoolDetailInfo runs. The call, map, write-comment, share and scroll code
     * check it first. The collection listeners skip the check because they are attached only after
     * item is assigned.
     */
    private SchoolDetailInfoItem item;
    ImageView isCollection;
    /**
     * Kept in a field so the dialog's own button handlers can dismiss it; it is assigned before
     * show().
     */
    private AlertDialog alertDialog;
    /**
     * Number the phone dialog will dial. It starts as the first entry when the dialog opens,
     * changes on each choice and is cleared on cancel.
     */
    private String phone;

    static {
        // Runs once when the class loads, so onCreateStaticPart exists before any onCreate builds
        // a join point from it.
        initJoinPoints();
    }

    /**
     * Describes onCreate's signature (declaring class, Bundle parameter, void return) as a static
     * part that Factory.makeJP combines with the live instance and argument.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("FindSchoolDetailActivity.java", FindSchoolDetailActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.FindSchoolDetailActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 330);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Builds only the view here; the network request starts at the end of initRecyclerView.
        initView();
    }

    public void initView() {
        initRecyclerView();
    }

    /**
     * getNetData must stay last, after headerViewHolder and schoolDetailCourseAdapter exist,
     * because getSchoolDetailInfo writes into both of them.
     */
    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with null data, so the list shows only the header until rows are set elsewhere.
        adapter = new SchoolDetailActivityAdapter(R.layout.school_detail_recycler_view_item_layout, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
        //初始化header
        View header = View.inflate(context, R.layout.school_detail_recycler_header_layout, null);
        headerViewHolder = new BaseViewHolder(header);
        // The header becomes the list's first row, so it scrolls with the list and adds to totalDy
        // like any other row.
        adapter.addHeaderView(header);
        //拨打电话
        headerViewHolder.getView(R.id.call_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item == null) {
                    return;
                }
                // The tel field may hold several numbers separated by "/"; showSingleAlertDialog
                // splits them into choices.
                showSingleAlertDialog(view, item.getData().getSchoolFindVo().getOrganTel());
            }
        });
        //集中辅导
        headerViewHolder.getView(R.id.go_concentration).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Codes 0 and 1 both just dismiss. Any other code leaves the dialog open.
                ConcentrationDialog concentrationDialog = new ConcentrationDialog(FindSchoolDetailActivity.this, R.style.dialog, "", new ConcentrationDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, int positive) {
                        if (positive == 0) {
                            dialog.dismiss();
                        } else if (positive == 1) {
                            dialog.dismiss();
                        }
                    }
                });
                concentrationDialog.setTitle("");
                concentrationDialog.show();
            }
        });
        //弹出评论对话框
        headerViewHolder.getView(R.id.go_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Handles its codes the same way as the concentration dialog: 0 or 1 dismisses,
                // anything else leaves it open.
                CommentDialog concentrationDialog = new CommentDialog(FindSchoolDetailActivity.this, R.style.dialog, "", new CommentDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, int positive) {
                        if (positive == 0) {
                            dialog.dismiss();
                        } else if (positive == 1) {
                            dialog.dismiss();
                        }
                    }
                });
                concentrationDialog.setTitle("");
                concentrationDialog.show();

            }
        });
        //写评价
        headerViewHolder.getView(R.id.write_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored user id is checked before item, so with no id the user goes to
                // RegisterPhoneActivity even before the details load.
                if(String.valueOf(SpUtils.get(FindSchoolDetailActivity.this,Constants.UserId,"")).equals("")){
                    Router.newIntent(FindSchoolDetailActivity.this).to(RegisterPhoneActivity.class).launch();
                    return;
                }
                if (item == null) {
                    return;
                }
                // The whole loaded details object travels to the comment screen as a Serializable
                // extra under "data".
                Router.newIntent(FindSchoolDetailActivity.this).to(NetCommentActivity.class).putSerializable("data", item).launch();
            }
        });
        //开启地图
        headerViewHolder.getView(R.id.gp_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item == null) {
                    return;
                }
                // A zero latitude or longitude counts as unset. For example, lat 0 with lon 120
                // shows the "no position" toast instead of opening a map.
                if(item.getData().getSchoolFindVo().getOrganLat() != 0 && item.getData().getSchoolFindVo().getOrganLon() != 0){
                    // RxPermissions emits true only when every requested permission is granted, so
                    // one refusal takes the else branch.
                    getRxPermissions()
                            .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.READ_PHONE_STATE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        L.i("tongyi");
                                        openMap(item.getData().getSchoolFindVo().getOrganLat(),item.getData().getSchoolFindVo().getOrganLon());
                                    } else {
                                        getRxPermissions();
                                        getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");
                                    }
                                }
                            });
                }else {
                    L.showToast("该校未设置位置");
                }

            }
        });
        // A second list inside the header. It gets its own adapter, which getSchoolDetailInfo
        // fills with the school's courses.
        RecyclerView courseRecyclerView = (RecyclerView) headerViewHolder.getView(R.id.course_recycler_view);
        courseRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        schoolDetailCourseAdapter = new SchoolDetailCourseAdapter(R.layout.school_detail_course_view_item, null);
        schoolDetailCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SchoolDetailInfoItem.DataBean.CourseFindVosBean courseFindVosBean = (SchoolDetailInfoItem.DataBean.CourseFindVosBean)adapter.getItem(position);
                // Sends the course id as a string and passes this screen's "distance" extra on
                // unchanged, including when it is null.
                Router.newIntent(FindSchoolDetailActivity.this).to(FindCourseDetailActivity.class).putString("courseId",courseFindVosBean.getId() + "").putString("distance",getIntent().getStringExtra("distance")).launch();
            }
        });
        courseRecyclerView.setAdapter(schoolDetailCourseAdapter);
        //监听滑动
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // totalDy is a float, so the division below is not integer division. For example,
                // scrolls of 150 and 150 give 300, and the alpha becomes 300/600 = 0.5.
                totalDy = totalDy + dy;
                L.i(totalDy + "totalDy");
                if (totalDy < 600) {
                    topBar.setAlpha(totalDy / 600);
                } else {
                    topBar.setAlpha(1);
                }
                // Below 400 the bar shows no title and light icons. From 400 up it shows the
                // school name and dark icons, and from 600 up alpha is 1.
                if (totalDy < 400) {
                    // These branches run on every scroll event, not only when the 400 line is
                    // crossed, so the text and images are set again each time.
                    title.setText("");
                    backImg.setImageResource(R.mipmap.arrow_back);
                    collectionImg.setImageResource(R.mipmap.collection_img);
                    shareImg.setImageResource(R.mipmap.share_img);
                } else {
                    // If the user scrolls past 400 before the response arrives, the title stays
                    // empty.
                    if (item != null) {
                        title.setText(item.getData().getSchoolFindVo().getOrganName());
                    }
                    backImg.setImageResource(R.mipmap.arrow_back_black);
                    collectionImg.setImageResource(R.mipmap.collection_img_black);
                    shareImg.setImageResource(R.mipmap.share_img_black);
                }
            }
        });
        getNetData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.school_detail_view_activity;
    }

    @Override
    public FindSchoolDetailActivityPresent newP() {
        return new FindSchoolDetailActivityPresent();
    }

    @Override
    public void getNetData() {
        //请求网络
        getP().getSchoolDetailInfo(getIntent().getStringExtra("organId"), String.valueOf(SpUtils.get(this, Constants.UserId, "")));
    }

    /**
     * This stores the response in item. The call, map, comment and share handlers and the scroll
     * title read item; they skip that work until a response has arrived.
     */
    public void getSchoolDetailInfo(SchoolDetailInfoItem item) {

        // Assigned first, because the listeners attached below read this.item when they are
        // clicked.
        this.item = item;
        headerViewHolder.setText(R.id.organName, item.getData().getSchoolFindVo().getOrganName());
        headerViewHolder.setText(R.id.organAdd, item.getData().getSchoolFindVo().getOrganAdd());
        GlideUtils.loadImageViewHolderAndErr(item.getData().getSchoolFindVo().getOrganLogo(), (ImageView) headerViewHolder.getView(R.id.head_img), R.drawable.school_image_general_big, R.drawable.school_image_general_big);
      // The extra is read as metres. "1500" is over 1000, so 1500/1000 = 1.5 goes to
      // Utils.getOPoint with the 千米 unit. "800", and exactly "1000", show as given with 米. With no
      // extra the distance text is left untouched.
      if (getIntent().getStringExtra("distance")!=null) {
          if (Float.parseFloat(getIntent().getStringExtra("distance")) > 1000) {
              headerViewHolder.setText(R.id.distance, "距您", Utils.getOPoint(Float.parseFloat(getIntent().getStringExtra("distance")) / 1000), "千米");
          } else {
              headerViewHolder.setText(R.id.distance, "距您", getIntent().getStringExtra("distance"), "米");
          }
      }
        //收藏
        if (item.getData().getSchoolFindVo().getIfCollect() == 0) {
            isCollection.setVisibility(View.GONE);
            collectionImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(String.valueOf(SpUtils.get(FindSchoolDetailActivity.this,Constants.UserId,"")).equals("")
                            || String.valueOf(SpUtils.get(FindSchoolDetailActivity.this,Constants.UserId,"")) == null){
                        Router.newIntent(FindSchoolDetailActivity.this).to(RegisterPhoneActivity.class).launch();
                        return;
                    }

                    // The request body is a JSON object of three strings: school id, user id and
                    // type "0".
                    Map<String, String> map = new HashMap<>();
                    map.put("collectId", item.getData().getSchoolFindVo().getOrganId() + "");
                    map.put("userId", String.valueOf(SpUtils.get(FindSchoolDetailActivity.this, Constants.UserId, "")));
                    map.put("type", 0 + "");
                    getP().addCollection(ToJsonFactory.toJson(map));
                }
            });
        } else {
            isCollection.setVisibility(View.VISIBLE);
            isCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(String.valueOf(SpUtils.get(FindSchoolDetailActivity.this,Constants.UserId,"")).equals("")
                            || String.valueOf(SpUtils.get(FindSchoolDetailActivity.this,Constants.UserId,"")) == null){
                        Router.newIntent(FindSchoolDetailActivity.this).to(RegisterPhoneActivity.class).launch();
                        return;
                    }
                    // The delete request takes the user id and the school id as separate strings,
                    // not a JSON body.
                    getP().deleteCollection(String.valueOf(SpUtils.get(FindSchoolDetailActivity.this, Constants.UserId, "")), item.getData().getSchoolFindVo().getOrganId() + "");
                }
            });
        }
        //集中辅导
        if (this.item.getData().getSchoolFindVo().getBizType().equals("0")) {
            headerViewHolder.setGone(R.id.go_concentration, true);
        } else {
            headerViewHolder.setGone(R.id.go_concentration, false);
        }
        //评论
        if (Float.parseFloat(this.item.getData().getSchoolFindVo().getOrganGrade()) > 4.5 && Float.parseFloat(this.item.getData().getSchoolFindVo().getOrganGrade()) <= 5) {
            headerViewHolder.setGone(R.id.go_comment, true);
            headerViewHolder.setImageResource(R.id.comment_grade, R.mipmap.comment_grade_3);
        } else if (Float.parseFloat(this.item.getData().getSchoolFindVo().getOrganGrade()) > 4 && Float.parseFloat(this.item.getData().getSchoolFindVo().getOrganGrade()) <= 4.5) {
            headerViewHolder.setGone(R.id.go_comment, true);
            headerViewHolder.setImageResource(R.id.comment_grade, R.mipmap.comment_grade_2);
        } else if (Float.parseFloat(this.item.getData().getSchoolFindVo().getOrganGrade()) > 3 && Float.parseFloat(this.item.getData().getSchoolFindVo().getOrganGrade()) <= 4) {
            headerViewHolder.setGone(R.id.go_comment, true);
            headerViewHolder.setImageResource(R.id.comment_grade, R.mipmap.comment_grade_1);
        } else {
            headerViewHolder.setGone(R.id.go_comment, false);
        }

        // Replaces the course list's data as a whole with this response's list.
        schoolDetailCourseAdapter.setNewData(item.getData().getCourseFindVos());
    }

    /**
     * The response body is not read; reloading brings back the new ifCollect and swaps which icon
     * is shown and clickable.
     */
    public void addCollection(SuccessItem model) {
        //收藏成功重新获取刷新页面
        getNetData();
    }

    public void deleteCollection(SuccessItem model) {
        getNetData();
    }

    // Original onCreate body, run by ScreenAspect through FindSchoolDetailActivityOnCreateClosure
    static final void onCreateBody(FindSchoolDetailActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The base onCreate runs first; the ButterKnife bind then fills the view fields through
        // FindSchoolDetailActivity_ViewBinding.
        activity.superOnCreate(savedInstanceState);
        ButterKnife.bind(activity);
    }

    /**
     * The onCreate work runs through ScreenAspect's around advice. The base class onCreate and
     * view binding happen only when the advice proceeds into FindSchoolDetailActivityOnCreateClosure.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The activity serves as both this and target, and the bundle is the single argument.
            // The state array carries these three values into the closure.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.around(new FindSchoolDetailActivityOnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow always throws, so this line lets any Throwable from around(), checked or
            // not, leave onCreate unchanged, though onCreate declares none.
            throw rethrow(throwable);
        }
    }

    /**
     * The binding sends back, collection and share clicks here. Collection has no case and does
     * nothing, and its listener is replaced once the details load.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.share_img:
                if(String.valueOf(SpUtils.get(this,Constants.UserId,"")).equals("")
                        || String.valueOf(SpUtils.get(this,Constants.UserId,"")) == null){
                    Router.newIntent(this).to(RegisterPhoneActivity.class).launch();
                    return;
                }
                if (item == null) {
                    return;
                }
                // The share link is built from the school id and the stored user id.
                // overridePendingTransition comes right after launch so it applies to this
                // transition.
                Router.newIntent(this).to(ShareDialogActivity.class)
                        .putString("shareUrl", "http://share.example/apk/"+"/school.html?organId=" + item.getData().getSchoolFindVo().getOrganId() + "&userId=" + SpUtils.get(this, Constants.UserId, ""))
                        .putString("shareTitle", "我在" + item.getData().getSchoolFindVo().getOrganName() + "学习")
                        .putString("shareContent", "这里的老师都超好，快来和我一起学习哦～")
                        .launch();
                overridePendingTransition(R.anim.pop_enter_anim, 0);
                break;

        }
    }

    public void showSingleAlertDialog(View v, String phoneNumber) {
        // For example, "123/456" gives two choices with the first preselected, so phone starts as
        // "123". An empty string gives one empty choice. A bare "/" gives no choices and leaves
        // phone as it was.
        final String items[] = phoneNumber.split("/");
        if (items.length > 0) {
            phone = items[0];
        }
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("请选择联系电话");
        alertBuilder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                // which is the index of the tapped row in items.
                phone = items[which];
            }
        });
        alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                // Dials whatever phone holds at confirm time: the preselected first entry unless
                // another was tapped.
                callPhone(phone);
                alertDialog.dismiss();
            }
        });

        alertBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                phone = "";
                alertDialog.dismiss();
            }
        });

        alertDialog = alertBuilder.create();
        alertDialog.show();
    }


    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in, and the user places the call
        // there. The intent is sent only after the CALL_PHONE request comes back granted.
        getRxPermissions().request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                } else {
                    getRxPermissions();
                    getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");
                }
            }
        });

    }

    public void openMap(double lat, double lon) {
        // mapFlag stays true unless the external map app was launched, so exactly one of the two
        // intents starts.
        boolean mapFlag = true;
            if (isAvilible(this, "com.autonavi.minimap")) {
                // Plans a route from the stored Lat/Lon preferences to the school's coordinates,
                // inside that one package only.
                Intent intent = new Intent("android.intent.action.VIEW",
                        android.net.Uri.parse("amapuri://route/plan/?sid=BGVIS1&slat="+ SpUtils.get(this, Constants.Lat,"") +"&slon="+ SpUtils.get(this,Constants.Lon,"") +"&sname=我的位置&did=BGVIS2&dlat="+lat+"&dlon="+lon+"&dname=学校位置&dev=0&t=0"));
                intent.setPackage("com.autonavi.minimap");
                startActivity(intent);
                mapFlag = false;
            }
            if (mapFlag) {
                Intent intent = new Intent();
                // Fallback in-app map that gets the coordinates as double extras "lat" and "lon".
                intent.setClass(this, MapActivity.class);
                intent.putExtra("lat", lat);
                intent.putExtra("lon", lon);
                startActivity(intent);
            }
    }

    /**
     * Collects the package names of all installed packages and checks for an exact match. A null
     * list from the package manager gives false.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T disappears at runtime, so the same throwable object is thrown. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody reach super.onCreate, which static code cannot call directly.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
