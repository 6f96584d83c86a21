/*
 * Search screen that keeps a local history of query strings and runs either an article search or a
 * school search, paging the results into one of two lists. The history list is filled from DbDao,
 * and both tapping a stored entry and pressing the search button build a fresh result adapter,
 * reset mNextRequestPage to 0, store the query in currentSearch and request page 0 of PAGE_SIZE
 * rows. searchTargetFlag, set only from the search-kind popup, decides which kind of search runs.
 * Result pages come in through getArticleLikeList or getSchoolLikeList, which append rows, advance
 * the page counter and tell the adapter whether more pages may follow. When the adapter asks for
 * more, loadMore repeats the request with currentSearch and the advanced counter, so both must be
 * set before the first request goes out.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.brabevik.student.R;
import com.brabevik.student.adapter.HeaderSearchHistoryListAdapter;
import com.brabevik.student.adapter.SearchArticleAdapter;
import com.brabevik.student.adapter.SearchHistoryListActivityAdapter;
import com.brabevik.student.adapter.SearchSchoolAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.db.DbDao;
import com.brabevik.student.model.ArticleLikeListItem;
import com.brabevik.student.model.FindSchoolLikeList;
import com.brabevik.student.presenter.SearchHistoryListActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Result pages must reach getArticleLikeList or getSchoolLikeList only after a search has created
 * the matching adapter, since both call methods on that adapter straight away.
 */
public class SearchHistoryListActivity extends BaseActivity<SearchHistoryListActivityPresent> {

    @BindView(R.id.search_content)
    EditText searchContent;

    @BindView(R.id.del)
    ImageView del;

    @BindView(R.id.history_recyclerView)
    RecyclerView historyRecyclerView;

    @BindView(R.id.article_recyclerView)
    RecyclerView articleRecyclerView;

    /**
     * Container for article results; loadMore reads its visibility to pick the request type, so it
     * is VISIBLE exactly while article results are on show.
     */
    @BindView(R.id.article)
    LinearLayout article;

    @BindView(R.id.school_recyclerView)
    RecyclerView schoolRecyclerView;

    /**
     * Container for school results, shown in place of the history list when a school search
     * starts.
     */
    @BindView(R.id.school)
    LinearLayout school;

    /**
     * Shown by setArticleData or setSchoolData when a search's first page comes back with no rows,
     * and hidden again once any rows exist.
     */
    @BindView(R.id.empty)
    RelativeLayout empty;

    /**
     * Label of the current search kind, rewritten by the popup together with searchTargetFlag.
     */
    @BindView(R.id.search_target)
    TextView searchTarget;

    @BindView(R.id.search_target_l)
    LinearLayout searchTargetL;

    @BindView(R.id.search_target_ln)
    LinearLayout searchTargetLn;

    /**
     * Adapter for the stored query strings; after each delete its data is replaced with a fresh
     * queryData("") result rather than edited in place.
     */
    private SearchHistoryListActivityAdapter searchHistoryListActivityAdapter;
    private HeaderSearchHistoryListAdapter headerSearchHistoryListAdapter;

    /**
     * Local store of past queries; queryData("") serves everywhere as the full history list, and
     * list positions are used as indexes into that result.
     */
    private DbDao mDbDao;

    /**
     * Recreated on every new article search, so rows from an earlier search are dropped together
     * with the old adapter.
     */
    private SearchArticleAdapter searchArticleAdapter;
    private SearchSchoolAdapter searchSchoolAdapter;
    /**
     * 0 means article search and 1 school search; with any other value a search would do nothing.
     * Only the popup changes it.
     */
    private int searchTargetFlag = 0;
    /**
     * Rows asked for per page; a returned page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Zero-based index of the next page to request: reset to 0 by each new search and raised by
     * one as each page arrives, so after pages 0 and 1 have arrived loadMore asks for page 2.
     */
    private int mNextRequestPage = 0;

    /**
     * Query of the running search, kept so loadMore asks for the same query even after the text
     * field has been edited or when the search came from a history entry.
     */
    private String currentSearch = "";

    @Override
    public void initData(Bundle savedInstanceState) {

        initView();

    }

    /**
     * Wires the history list, its header with the clear-all button and the text watcher, then
     * calls getNetData. It uses the bound views, so the ButterKnife binding must already have
     * filled them.
     */
    public void initView() {

        mDbDao = new DbDao(this);

        historyRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The history list starts with the whole stored history.
        searchHistoryListActivityAdapter = new SearchHistoryListActivityAdapter(R.layout.search_history_item_layout, mDbDao.queryData(""));
        searchHistoryListActivityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    case R.id.tv_delete:
                        // The row to delete is found by looking up position in a fresh
                        // queryData("") list, which works only while that list has the same order
                        // as the adapter's rows.
                        mDbDao.delete(mDbDao.queryData("").get(position));
                        // Reloading from the store after the delete keeps the list in step with
                        // DbDao.
                        searchHistoryListActivityAdapter.setNewData(mDbDao.queryData(""));
                        break;

                }
            }
        });
        // Tapping a stored entry runs it as a new search of the selected kind, the same steps as
        // the search button, but with no write to the history store and no change to the text
        // field.
        searchHistoryListActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (searchTargetFlag == 0) {

                    // The counter goes back to 0 so results start from the first page.
                    mNextRequestPage = 0;
                    // This visibility swap also decides which branch loadMore takes for later
                    // pages.
                    historyRecyclerView.setVisibility(View.GONE);
                    article.setVisibility(View.VISIBLE);
                    school.setVisibility(View.GONE);

                    articleRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    // A new adapter with no rows replaces any earlier one; it fills only when
                    // setArticleData appends the first page.
                    searchArticleAdapter = new SearchArticleAdapter(R.layout.search_article_item_layout, null);
                    // When the list is scrolled to its end, the adapter asks for the next page
                    // through loadMore.
                    searchArticleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            loadMore();
                        }
                    }, articleRecyclerView);
                    searchArticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            L.i("1");
                            ArticleLikeListItem.DataBean.InfoBean infoBean = new ArticleLikeListItem.DataBean.InfoBean();
                            // The tapped row is cast to the article bean, and its id, turned into
                            // a string, goes to the detail screen under the key "id".
                            infoBean = (ArticleLikeListItem.DataBean.InfoBean) adapter.getItem(position);
                            L.i("2");
                            Router.newIntent(SearchHistoryListActivity.this)
                                    .to(ArtcleDetailActivity.class)
                                    .putString("id", "" + infoBean.getId())
                                    .launch();
                            L.i("3");
                        }
                    });
                    articleRecyclerView.setAdapter(searchArticleAdapter);
                    // currentSearch is set before the request because loadMore reuses it for every
                    // later page.
                    currentSearch = mDbDao.queryData("").get(position);
                    // First page: the query, a null second argument, page 0 and PAGE_SIZE, the
                    // numbers sent as strings, e.g. "0" and "10".
                    getP().getArticleLikeList(mDbDao.queryData("").get(position), null, mNextRequestPage + "", PAGE_SIZE + "");

                } else if (searchTargetFlag == 1) {

                    // Same reset for a school search; the school container becomes the visible
                    // one.
                    mNextRequestPage = 0;
                    historyRecyclerView.setVisibility(View.GONE);
                    article.setVisibility(View.GONE);
                    school.setVisibility(View.VISIBLE);
                    schoolRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    // A new empty school adapter replaces any earlier one, discarding its rows.
                    searchSchoolAdapter = new SearchSchoolAdapter(R.layout.search_school_item_layout, null);
                    searchSchoolAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            loadMore();
                        }
                    }, schoolRecyclerView);
                    searchSchoolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            FindSchoolLikeList.DataBean dataBean = new FindSchoolLikeList.DataBean();
                            dataBean = (FindSchoolLikeList.DataBean) adapter.getItem(position);
                            // The school detail screen gets organId and distance from the tapped
                            // row's SchoolFindVo.
                            Router.newIntent(SearchHistoryListActivity.this)
                                    .to(FindSchoolDetailActivity.class)
                                    .putString("organId", dataBean.getSchoolFindVo().getOrganId())
                                    .putString("distance", dataBean.getSchoolFindVo().getDistance())
                                    .launch();
                        }
                    });
                    schoolRecyclerView.setAdapter(searchSchoolAdapter);
                    currentSearch = mDbDao.queryData("").get(position);
                    // The school request also sends the stored city, longitude and latitude; each
                    // is read from SpUtils with an empty default and turned into a string by
                    // String.valueOf.
                    getP().getSchoolLikeList(mDbDao.queryData("").get(position), String.valueOf(SpUtils.get(SearchHistoryListActivity.this, Constants.City, "")), String.valueOf(SpUtils.get(SearchHistoryListActivity.this, Constants.Lon, "")), String.valueOf(SpUtils.get(SearchHistoryListActivity.this, Constants.Lat, "")), mNextRequestPage + "", PAGE_SIZE + "");

                }

            }
        });
        historyRecyclerView.setAdapter(searchHistoryListActivityAdapter);

        // The header layout is inflated without a parent and then added to the history adapter, so
        // it sits above the stored queries.
        View headerView = View.inflate(context, R.layout.search_history_header_layout, null);


        searchHistoryListActivityAdapter.addHeaderView(headerView);
        // A BaseViewHolder is wrapped around the header only to look up its clear-all view.
        BaseViewHolder holder = new BaseViewHolder(headerView);
        holder.getView(R.id.delete_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes every stored query, then reloads the list from the store.
                mDbDao.deleteData();
                searchHistoryListActivityAdapter.setNewData(mDbDao.queryData(""));
            }
        });


        // The watcher only toggles the clear button; typing never starts a search.
        searchContent.addTextChangedListener(watcher);


        // getNetData has an empty body here, so nothing is fetched until the user searches.
        getNetData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.search_history_list_activity;
    }

    @Override
    public void getNetData() {

    }

    @Override
    public SearchHistoryListActivityPresent newP() {
        return new SearchHistoryListActivityPresent();
    }

    /**
     * Takes one article result page: load-more is switched back on, then the page's info list goes
     * to setArticleData as a non-refresh page.
     */
    public void getArticleLikeList(ArticleLikeListItem data) {
        searchArticleAdapter.setEnableLoadMore(true);
        setArticleData(false, data.getData().getInfo());
    }

    /**
     * Takes one school result page the same way; the list in data.getData() goes straight to
     * setSchoolData.
     */
    public void getSchoolLikeList(FindSchoolLikeList data) {
        searchSchoolAdapter.setEnableLoadMore(true);
        setSchoolData(false, data.getData());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate and fills every @BindView field and the click handler
        // below; the views are unusable before it.
        ButterKnife.bind(this);
    }

    /**
     * Handles the clear, back, search and search-kind buttons.
     */
    @OnClick({R.id.del, R.id.back, R.id.go_search, R.id.search_target_l})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.del:
                searchContent.setText("");
                break;
            case R.id.back:
                finish();
                break;

            case R.id.go_search:

                // Blank or whitespace-only input starts no search; a short toast asks for input
                // instead.
                if (!searchContent.getText().toString().trim().equals("")) {

                    // A query is written to history only the first time it is searched, so the
                    // store holds no duplicates; both branches then run the same search.
                    if (!mDbDao.hasData(searchContent.getText().toString().trim())) {

                        // The query is stored before the request is sent, so it stays in history
                        // whatever the request returns.
                        mDbDao.insertData(searchContent.getText().toString().trim());
                        if (searchTargetFlag == 0) {
                            mNextRequestPage = 0;
                            historyRecyclerView.setVisibility(View.GONE);
                            article.setVisibility(View.VISIBLE);
                            school.setVisibility(View.GONE);

                            articleRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                            searchArticleAdapter = new SearchArticleAdapter(R.layout.search_article_item_layout, null);
                            searchArticleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                    loadMore();
                                }
                            }, articleRecyclerView);
                            searchArticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    ArticleLikeListItem.DataBean.InfoBean infoBean = new ArticleLikeListItem.DataBean.InfoBean();
                                    infoBean = (ArticleLikeListItem.DataBean.InfoBean) adapter.getItem(position);
                                    Router.newIntent(SearchHistoryListActivity.this)
                                            .to(ArtcleDetailActivity.class)
                                            .putString("id", "" + infoBean.getId())
                                            .launch();
                                }
                            });
                            articleRecyclerView.setAdapter(searchArticleAdapter);
                            currentSearch = searchContent.getText().toString().trim();
                            getP().getArticleLikeList(searchContent.getText().toString().trim(), null, mNextRequestPage + "", PAGE_SIZE + "");
                        } else if (searchTargetFlag == 1) {
                            mNextRequestPage = 0;
                            historyRecyclerView.setVisibility(View.GONE);
                            article.setVisibility(View.GONE);
                            school.setVisibility(View.VISIBLE);
                            schoolRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                            searchSchoolAdapter = new SearchSchoolAdapter(R.layout.search_school_item_layout, null);
                            searchSchoolAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                    loadMore();
                                }
                            }, schoolRecyclerView);
                            searchSchoolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    FindSchoolLikeList.DataBean dataBean = new FindSchoolLikeList.DataBean();
                                    dataBean = (FindSchoolLikeList.DataBean) adapter.getItem(position);
                                    Router.newIntent(SearchHistoryListActivity.this)
                                            .to(FindSchoolDetailActivity.class)
                                            .putString("organId", dataBean.getSchoolFindVo().getOrganId())
                                            .putString("distance", dataBean.getSchoolFindVo().getDistance())
                                            .launch();
                                }
                            });
                            schoolRecyclerView.setAdapter(searchSchoolAdapter);
                            currentSearch = searchContent.getText().toString().trim();
                            // The first school page sends the trimmed field text, the same as
                            // currentSearch and so every later page from loadMore.
                            getP().getSchoolLikeList(searchContent.getText().toString().trim(), String.valueOf(SpUtils.get(SearchHistoryListActivity.this, Constants.City, "")), String.valueOf(SpUtils.get(SearchHistoryListActivity.this, Constants.Lon, "")), String.valueOf(SpUtils.get(SearchHistoryListActivity.this, Constants.Lat, "")), mNextRequestPage + "", PAGE_SIZE + "");
                        }
                    } else {

                        // Query already stored: the same search steps, with no write to history.
                        if (searchTargetFlag == 0) {

                            mNextRequestPage = 0;
                            historyRecyclerView.setVisibility(View.GONE);
                            article.setVisibility(View.VISIBLE);
                            school.setVisibility(View.GONE);

                            articleRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                            searchArticleAdapter = new SearchArticleAdapter(R.layout.search_article_item_layout, null);
                            searchArticleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                    loadMore();
                                }
                            }, articleRecyclerView);
                            searchArticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    ArticleLikeListItem.DataBean.InfoBean infoBean = new ArticleLikeListItem.DataBean.InfoBean();
                                    infoBean = (ArticleLikeListItem.DataBean.InfoBean) adapter.getItem(position);
                                    Router.newIntent(SearchHistoryListActivity.this)
                                            .to(ArtcleDetailActivity.class)
                                            .putString("id", "" + infoBean.getId())
                                            .launch();
                                }
                            });
                            articleRecyclerView.setAdapter(searchArticleAdapter);
                            currentSearch = searchContent.getText().toString().trim();
                            getP().getArticleLikeList(searchContent.getText().toString().trim(), null, mNextRequestPage + "", PAGE_SIZE + "");

                        } else if (searchTargetFlag == 1) {

                            mNextRequestPage = 0;
                            historyRecyclerView.setVisibility(View.GONE);
                            article.setVisibility(View.GONE);
                            school.setVisibility(View.VISIBLE);
                            schoolRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                            searchSchoolAdapter = new SearchSchoolAdapter(R.layout.search_school_item_layout, null);
                            searchSchoolAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                    loadMore();
                                }
                            }, schoolRecyclerView);
                            searchSchoolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    FindSchoolLikeList.DataBean dataBean = new FindSchoolLikeList.DataBean();
                                    dataBean = (FindSchoolLikeList.DataBean) adapter.getItem(position);
                                    Router.newIntent(SearchHistoryListActivity.this)
                                            .to(FindSchoolDetailActivity.class)
                                            .putString("organId", dataBean.getSchoolFindVo().getOrganId())
                                            .putString("distance", dataBean.getSchoolFindVo().getDistance())
                                            .launch();
                                }
                            });
                            schoolRecyclerView.setAdapter(searchSchoolAdapter);
                            currentSearch = searchContent.getText().toString().trim();
                            getP().getSchoolLikeList(searchContent.getText().toString().trim(), String.valueOf(SpUtils.get(SearchHistoryListActivity.this, Constants.City, "")), String.valueOf(SpUtils.get(SearchHistoryListActivity.this, Constants.Lon, "")), String.valueOf(SpUtils.get(SearchHistoryListActivity.this, Constants.Lat, "")), mNextRequestPage + "", PAGE_SIZE + "");
                        }

                    }

                } else {

                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();

                }

                break;
            case R.id.search_target_l:

                Log.e("==", "invoke" + Constants.Switch);
                // With no stored user id the popup always opens; with one, it opens only when
                // Constants.Switch is not "0".
                if (SpUtils.get(this, Constants.UserId, "").equals("")) {

                } else {
                    if (Constants.Switch.equals("0")) {
                        return;
                    }
                }

                // The popup is built on first use and reused after that.
                initListPopupIfNeed();

                mListPopup.setAnimStyle(QMUIPopup.ANIM_GROW_FROM_CENTER);
                // Shown anchored to the tapped view, preferring to open above it.
                mListPopup.setPreferredDirection(QMUIPopup.DIRECTION_TOP);
                mListPopup.show(view);

                break;
        }
    }


    /**
     * Keeps the clear button visible only while the field has non-blank text, e.g. "  " hides it
     * and " a" shows it.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            if (s.toString().trim().length() > 0) {
                del.setVisibility(View.VISIBLE);
            } else {
                del.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private QMUIListPopup mListPopup;

    /**
     * Builds the search-kind popup once, with two rows: row 0 picks articles and row 1 picks
     * schools, the row index becoming searchTargetFlag and the row text the label.
     */
    private void initListPopupIfNeed() {
        if (mListPopup == null) {
            String[] listItems = new String[]{
                    "文章",
                    "学校",
            };
            List<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);

            ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.simple_list_item, data);
            mListPopup = new QMUIListPopup(this, QMUIPopup.DIRECTION_NONE, adapter);
            // The list is sized 250 by 200 dp, converted to pixels for this screen.
            mListPopup.create(QMUIDisplayHelper.dp2px(this, 250), QMUIDisplayHelper.dp2px(this, 200), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            L.i("0");
                            // A new kind affects only the next search; results already listed keep
                            // loading with their own kind, since loadMore follows the visible
                            // list.
                            searchTargetFlag = 0;
                            searchTarget.setText("文章");
                            L.i(searchTarget.getText().toString());

                            break;
                        case 1:
                            L.i("1");
                            searchTargetFlag = 1;
                            searchTarget.setText("学校");
                            L.i(searchTarget.getText().toString());
                            break;
                    }

                    // The popup closes after either choice.
                    mListPopup.dismiss();
                }
            });

            mListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }

    /**
     * Asks for page mNextRequestPage of currentSearch; the counter was already advanced when the
     * previous page arrived.
     */
    private void loadMore() {

        // The request type follows the result list on show, which is the one whose adapter
        // asked for more. The article list takes the article route, otherwise the school route.
        if (article.getVisibility() == View.VISIBLE) {
            getP().getArticleLikeList(currentSearch, null, mNextRequestPage + "", PAGE_SIZE + "");
        } else {
            getP().getSchoolLikeList(currentSearch, String.valueOf(SpUtils.get(SearchHistoryListActivity.this, Constants.City, "")), String.valueOf(SpUtils.get(SearchHistoryListActivity.this, Constants.Lon, "")), String.valueOf(SpUtils.get(SearchHistoryListActivity.this, Constants.Lat, "")), mNextRequestPage + "", PAGE_SIZE + "");
        }

    }

    /**
     * Appends one article page and tells the adapter whether more may follow; isRefresh goes to
     * loadMoreEnd, and the callers here always pass false.
     */
    private void setArticleData(boolean isRefresh, List<ArticleLikeListItem.DataBean.InfoBean> data) {

        // The counter advances even for an empty page; after page 0 arrives it is 1, the index
        // loadMore sends next.
        mNextRequestPage++;
        // A null list counts as an empty page.
        final int size = null == data ? 0 : data.size();
        // The empty view shows only when this page is empty and no earlier rows are listed.
        if (size == 0 && searchArticleAdapter.getData().isEmpty()) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
        if (size > 0) {
            searchArticleAdapter.addData(data);
        }
        // With PAGE_SIZE 10, a page of 10 rows calls loadMoreComplete, so scrolling can ask for
        // more, and a page of 4 calls loadMoreEnd, marking the last page. With exactly 20 results
        // the third request returns 0 rows: loading ends, and the empty view stays hidden because
        // rows are already listed.
        if (size < PAGE_SIZE) {
            searchArticleAdapter.loadMoreEnd(isRefresh);
        } else {
            searchArticleAdapter.loadMoreComplete();
        }
    }

    /**
     * Same paging rules as setArticleData, applied to school rows.
     */
    private void setSchoolData(boolean isRefresh, List<FindSchoolLikeList.DataBean> data) {

        mNextRequestPage++;
        final int size = null == data ? 0 : data.size();
        // Checked before addData, so getData is empty only when no earlier school page had rows.
        if (size == 0 && searchSchoolAdapter.getData().isEmpty()) {
            empty.setVisibility(View.VISIBLE);
        } else {
            L.i("bbb");
            empty.setVisibility(View.GONE);
        }
        if (size > 0) {
            searchSchoolAdapter.addData(data);
        }
        if (size < PAGE_SIZE) {
            searchSchoolAdapter.loadMoreEnd(isRefresh);
        } else {
            searchSchoolAdapter.loadMoreComplete();
        }
    }

}
