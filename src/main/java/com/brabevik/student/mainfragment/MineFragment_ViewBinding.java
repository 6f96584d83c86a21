/*
 * Binds MineFragment's views and click handling to a root view. The constructor finds each
 * required view by resource id, casts it and stores it in the fragment's fields, and sends clicks
 * from seventeen views to the one handler target.onViewClicked(View). Views that only take clicks
 * are kept in this binder's private fields so that unbind can detach their listeners later. unbind
 * releases the twenty fragment view fields, every listener and the target, and a second call to
 * unbind throws IllegalStateException.
 */
package com.brabevik.student.mainfragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.brabevik.student.R;
import com.brabevik.student.widget.MineFragmentScrollview;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * The fragment that receives views and clicks. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Each clickable view is held in its own field. Twelve of them (go_myinfo onward) have no
   * fragment field at all, and unbind needs a reference to every one to clear its listener.
   */
  private View imgeView;

  private View nameView;

  private View goAllIntegralView;

  private View transChildView;

  private View noDataLoginView;

  private View goMyinfoView;

  private View goSettingView;

  private View goAllDataView;

  private View goMedalView;

  private View goCourseView;

  private View goGradeView;

  private View goCenterInfoView;

  private View goCollectionView;

  private View noDataGoMyinfoView;

  private View goMedalImgView;

  private View learnMoreView;

  private View noDataImgView;

  /**
   * source is the hierarchy that is searched, and target's fields are assigned directly.
   * findRequiredView throws IllegalStateException, with the description string, when an id is
   * absent from source. So a layout missing any of these ids fails here, not on first use.
   */
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click source are handled in four steps: find the plain
    // View, cast it to the field type, keep the raw View for unbind, then attach the listener.
    // castView throws if the inflated view is not of the given class.
    view = Utils.findRequiredView(source, R.id.imge, "field 'imge' and method 'onViewClicked'");
    target.imge = Utils.castView(view, R.id.imge, "field 'imge'", ImageView.class);
    imgeView = view;
    // Every listener forwards to the same onViewClicked, so the fragment must tell sources apart
    // by the View passed in, for example by its id. ButterKnife's debouncing base class ignores a
    // click that arrives before its posted re-enable has run, so two quick taps reach
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call. No separate reference is kept because
    // there is no listener to clear.
    target.artstepNum = Utils.findRequiredViewAsType(source, R.id.artstepNum, "field 'artstepNum'", TextView.class);
    target.sumMin = Utils.findRequiredViewAsType(source, R.id.sumMin, "field 'sumMin'", TextView.class);
    target.studyTaskNum = Utils.findRequiredViewAsType(source, R.id.studyTaskNum, "field 'studyTaskNum'", TextView.class);
    target.sumHour = Utils.findRequiredViewAsType(source, R.id.sumHour, "field 'sumHour'", TextView.class);
    target.courseNum = Utils.findRequiredViewAsType(source, R.id.courseNum, "field 'courseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_all_integral, "field 'go_all_integral' and method 'onViewClicked'");
    // The field type must be QMUILinearLayout. A plain LinearLayout at this id would make castView
    // throw.
    target.go_all_integral = Utils.castView(view, R.id.go_all_integral, "field 'go_all_integral'", QMUILinearLayout.class);
    goAllIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_integral_name = Utils.findRequiredViewAsType(source, R.id.tv_integral_name, "field 'tv_integral_name'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    // The field name differs from the id swipeLayout. The description string uses the field name,
    // so an error message names mSwipeRefreshLayout.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The inflated view must be the custom MineFragmentScrollview class, not a plain ScrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MineFragmentScrollview.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trans_child, "field 'transChild' and method 'onViewClicked'");
    target.transChild = Utils.castView(view, R.id.trans_child, "field 'transChild'", ImageView.class);
    transChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.isLogin = Utils.findRequiredViewAsType(source, R.id.is_login, "field 'isLogin'", LinearLayout.class);
    target.noLogin = Utils.findRequiredViewAsType(source, R.id.no_login, "field 'noLogin'", LinearLayout.class);
    target.scoreName = Utils.findRequiredViewAsType(source, R.id.score_name, "field 'scoreName'", TextView.class);
    target.medalNum = Utils.findRequiredViewAsType(source, R.id.medal_num, "field 'medalNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.no_data_login, "field 'noDataLogin' and method 'onViewClicked'");
    target.noDataLogin = Utils.castView(view, R.id.no_data_login, "field 'noDataLogin'", TextView.class);
    noDataLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the description names only the method. These views are looked up only to
    // receive clicks and are never assigned to a fragment field.
    view = Utils.findRequiredView(source, R.id.go_myinfo, "method 'onViewClicked'");
    goMyinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_setting, "method 'onViewClicked'");
    goSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_all_data, "method 'onViewClicked'");
    goAllDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_medal, "method 'onViewClicked'");
    goMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_course, "method 'onViewClicked'");
    goCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_grade, "method 'onViewClicked'");
    goGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_center_info, "method 'onViewClicked'");
    goCenterInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_collection, "method 'onViewClicked'");
    goCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_data_go_myinfo, "method 'onViewClicked'");
    noDataGoMyinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_medal_img, "method 'onViewClicked'");
    goMedalImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.learn_more, "method 'onViewClicked'");
    learnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_data_img, "method 'onViewClicked'");
    noDataImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must follow construction and run once. It throws if target is already null, which is the case
   * after a previous unbind.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls all twenty fields the constructor assigned, so the fragment no longer holds view
    // references after unbinding.
    target.imge = null;
    target.name = null;
    target.artstepNum = null;
    target.sumMin = null;
    target.studyTaskNum = null;
    target.sumHour = null;
    target.courseNum = null;
    target.go_all_integral = null;
    target.tv_integral_name = null;
    target.tv_integral = null;
    target.mSwipeRefreshLayout = null;
    target.scrollView = null;
    target.titleBar = null;
    target.title = null;
    target.transChild = null;
    target.isLogin = null;
    target.noLogin = null;
    target.scoreName = null;
    target.medalNum = null;
    target.noDataLogin = null;

    // Each anonymous listener captures target. Removing the listeners stops a view that outlives
    // unbind from calling back into the fragment.
    imgeView.setOnClickListener(null);
    imgeView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    goAllIntegralView.setOnClickListener(null);
    goAllIntegralView = null;
    transChildView.setOnClickListener(null);
    transChildView = null;
    noDataLoginView.setOnClickListener(null);
    noDataLoginView = null;
    goMyinfoView.setOnClickListener(null);
    goMyinfoView = null;
    goSettingView.setOnClickListener(null);
    goSettingView = null;
    goAllDataView.setOnClickListener(null);
    goAllDataView = null;
    goMedalView.setOnClickListener(null);
    goMedalView = null;
    goCourseView.setOnClickListener(null);
    goCourseView = null;
    goGradeView.setOnClickListener(null);
    goGradeView = null;
    goCenterInfoView.setOnClickListener(null);
    goCenterInfoView = null;
    goCollectionView.setOnClickListener(null);
    goCollectionView = null;
    noDataGoMyinfoView.setOnClickListener(null);
    noDataGoMyinfoView = null;
    goMedalImgView.setOnClickListener(null);
    goMedalImgView = null;
    learnMoreView.setOnClickListener(null);
    learnMoreView = null;
    noDataImgView.setOnClickListener(null);
    noDataImgView = null;

    // target is cleared last, so the check at the top fails on any later call.
    this.target = null;
  }
}
