/*
 * Connects SearchHistoryListActivity's view fields to views found by id in a source view, and
 * sends clicks on four of those views to the activity's onViewClicked. The constructor looks up
 * each required view and stores it on the target. It also keeps its own reference to every
 * clickable view so that unbind can detach the listeners later. unbind clears the target's fields
 * and the listeners, then drops the target, so it can run only once per binding.
 */
package com.brabevik.student.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;

public class SearchHistoryListActivity_ViewBinding<T extends SearchHistoryListActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null here means the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here as well as on the target because two of them (go_search,
   * delete_search_history) have no target field but still need their listener removed.
   */
  private View delView;

  private View searchTargetLView;

  private View goSearchView;

  private View deleteSearchHistoryView;

  public SearchHistoryListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view is not of
    // the given class, so a layout change surfaces at bind time.
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_recycler_view, "field 'historyRecyclerView'", RecyclerView.class);
    target.searchTarget = Utils.findRequiredViewAsType(source, R.id.search_target_tv, "field 'searchTarget'", TextView.class);
    target.articleRecyclerView = Utils.findRequiredViewAsType(source, R.id.article_recycler_view, "field 'articleRecyclerView'", RecyclerView.class);
    target.article = Utils.findRequiredViewAsType(source, R.id.article, "field 'article'", LinearLayout.class);
    target.schoolRecyclerView = Utils.findRequiredViewAsType(source, R.id.school_recycler_view, "field 'schoolRecyclerView'", RecyclerView.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", LinearLayout.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
    View view;
    // del is both a field and a click source: the raw view is fetched once, cast for the field,
    // and kept in delView for unbinding.
    view = Utils.findRequiredView(source, R.id.del, "field 'del' and method 'onViewClicked'");
    target.del = Utils.castView(view, R.id.del, "field 'del'", ImageView.class);
    delView = view;
    // All four listeners forward to the same onViewClicked, which must tell them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.searchTargetLn = Utils.findRequiredViewAsType(source, R.id.search_target_ln, "field 'searchTargetLn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_target_l, "field 'searchTargetL' and method 'onViewClicked'");
    target.searchTargetL = Utils.castView(view, R.id.search_target_l, "field 'searchTargetL'", LinearLayout.class);
    searchTargetLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_search, "method 'onViewClicked'");
    goSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_search_history, "method 'onViewClicked'");
    deleteSearchHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of calling methods on listener fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.historyRecyclerView = null;
    target.searchTarget = null;
    target.articleRecyclerView = null;
    target.article = null;
    target.schoolRecyclerView = null;
    target.school = null;
    target.searchContent = null;
    target.del = null;
    target.empty = null;
    target.searchTargetLn = null;
    target.searchTargetL = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    delView.setOnClickListener(null);
    delView = null;
    searchTargetLView.setOnClickListener(null);
    searchTargetLView = null;
    goSearchView.setOnClickListener(null);
    goSearchView = null;
    deleteSearchHistoryView.setOnClickListener(null);
    deleteSearchHistoryView = null;

    this.target = null;
  }
}
