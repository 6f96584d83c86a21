/*
 * Lets the user pick a city and hands it back to the caller as the "city" extra with result code
 * 10. initData fills the hot-city names and finds the indexed list, then builds the A-Z adapter
 * from the provinces string array. It also adds a header that holds a grid of hot cities and the
 * stored current city. Choosing a list row, a grid cell or the location view sets the same result,
 * raises two refresh flags on CApplication and finishes. The activity's own launch intent is
 * reused as the result intent.
 */
package com.brabevik.student.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.adapter.CYBChangeCityGridViewAdapter;
import com.brabevik.student.adapter.ContactAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.UserEntity;
import com.brabevik.student.presenter.CityPickerActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.widget.QGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

/**
 * 根据A-Z字母导航的字母排序
 */
public class CityPickerActivity extends BaseActivity<CityPickerActivityPresent> {

    @BindView(R.id.qm_topbar)
    QMUITopBar qmTopbar;
    /**
     * Header shown above the indexed list; created in initAdapter.
     */
    private BannerHeaderAdapter mBannerHeaderAdapter;
    private ContactAdapter mAdapter;
    private IndexableLayout indexableLayout;
    /**
     * Hot-city names added in initview; the header copies them into list on each bind.
     */
    private List<String> city = new ArrayList<>();
    private CYBChangeCityGridViewAdapter cybChangeCityGridViewAdapter;
    /**
     * Copy of city rebuilt on each header bind; the grid click handler reads the chosen name from
     * it by position, so it must hold the same items as the grid adapter.
     */
    private ArrayList<String> list;
    /**
     * Launch intent kept by initview; every selection path puts "city" on it and passes it to
     * setResult.
     */
    private Intent intent;
    /**
     * Order matters: initview finds indexableLayout and fills city before getNetData builds the
     * adapters that use them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("城市选择");
        initview();
        getNetData();
    }

    @Override
    public CityPickerActivityPresent newP() {
        return new CityPickerActivityPresent();
    }

    @Override
    public void getNetData() {
        // initAdapter must run first, because onlisten attaches its listener to mAdapter, which
        // initAdapter creates.
        initAdapter();
        onlisten();
    }

    public void initAdapter(){
        mAdapter = new ContactAdapter(this);
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_Center();
        mAdapter.setDatas(initDatas());

        Pinyin.init(Pinyin.newConfig()
                .with(CnCityDict.getInstance(this)));
        indexableLayout.setCompareMode(0);

        // One element gives the header a single content item; onBindContentViewHolder ignores that
        // element and draws the whole grid from city.
        List<String> hotCities = new ArrayList<>();
        hotCities.add("");
        // Registered under the index "↑" with a null title.
        mBannerHeaderAdapter = new BannerHeaderAdapter("↑", null, hotCities);
        indexableLayout.addHeaderAdapter(mBannerHeaderAdapter);
    }

    public void initview(){
        city.add("北京");
        city.add("上海");
        city.add("广州");
        city.add("深圳");
        city.add("武汉");
        city.add("天津");
        city.add("西安");
        city.add("南京");
        city.add("杭州");
        city.add("成都");
        city.add("重庆");

        intent = getIntent();
        indexableLayout = findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
    }

    public void onlisten(){
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<UserEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, UserEntity entity) {

                // Rows of the indexed data take the first branch; any other item only shows a
                // toast with its nick and current position, and the screen stays open.
                if (originalPosition >= 0) {
                    L.i(entity.getNick());

                    // Sends back the row's nick, sets both refresh flags and closes; the header's
                    // two click handlers repeat these same steps.
                    intent.putExtra("city",entity.getNick());
                    setResult(10,intent);
                    CApplication.findYzNeedRefresh = true;
                    CApplication.findSchoolNeedRefresh = true;
                    finish();

                } else {
                    L.showShort(CityPickerActivity.this, "选中Header/Footer:" + entity.getNick() + "  当前位置:" + currentPosition);
                }
            }
        });
    }

    /**
     * Builds one UserEntity per entry of R.array.provinces, pairing entry i of two lists that are
     * both read from that same array, so both constructor arguments get the same string; an empty
     * array gives an empty list.
     */
    private List<UserEntity> initDatas() {
        List<UserEntity> data = new ArrayList<>();
        List<String> stringName = Arrays.asList(getResources().getStringArray(R.array.provinces));
        List<String> stringNumber = Arrays.asList(getResources().getStringArray(R.array.provinces));
        for (int i = 0; i < stringName.size(); i++) {
            data.add(new UserEntity(stringName.get(i), stringNumber.get(i)));
        }
        return data;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_contact;
    }


    /**
     * Holds the views of item_city_header: the hot-city grid, the current-city label and the
     * location tap area. The grid is looked up as QGridView but stored as GridView.
     */
    private class VH extends RecyclerView.ViewHolder {

        GridView head_home_change_city_gridview;
        TextView item_header_city_dw;
        QMUIRoundRelativeLayout location;
        public VH(View itemView) {
            super(itemView);
            head_home_change_city_gridview = (QGridView) itemView.findViewById(R.id.item_header_city_gridview);
            item_header_city_dw = itemView.findViewById(R.id.item_header_city_dw);
            location = itemView.findViewById(R.id.location);
        }
    }

    class BannerHeaderAdapter extends IndexableHeaderAdapter<String> {
        private static final int TYPE = 1;

        public BannerHeaderAdapter(String index, String title, List<String> datas) {
            super(index, title, datas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(CityPickerActivity.this).inflate(R.layout.item_city_header, parent, false);
            return new VH(view);
        }

        /**
         * Runs on each bind of the header: it rebuilds list from city, installs a new grid adapter
         * and click handler, and shows the stored current city.
         */
        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, String entity) {
            VH vh = (VH) holder;
            list = new ArrayList<>();
            for (int i = 0; i < city.size(); i++) {
                list.add(city.get(i));
            }
            System.out.println("------------city"+list);
            cybChangeCityGridViewAdapter = new CYBChangeCityGridViewAdapter(CityPickerActivity.this, list);
            vh.head_home_change_city_gridview.setAdapter(cybChangeCityGridViewAdapter);
            vh.head_home_change_city_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    L.i("city");

                    // position indexes list, which matches the grid adapter's data because both
                    // were set from the same list during this bind.
                    intent.putExtra("city", list.get(position));
                    setResult(10, intent);
                    CApplication.findYzNeedRefresh = true;
                    CApplication.findSchoolNeedRefresh = true;
                    finish();
                }
            });
            // String.valueOf turns whatever SpUtils returns for Constants.CurrentCity, or the
            // given default, into the label text.
            vh.item_header_city_dw.setText(String.valueOf(SpUtils.get(CityPickerActivity.this, Constants.CurrentCity,"")));

            vh.location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the stored city again at click time instead of taking the label text,
                    // so a value saved after the bind is the one returned.
                    intent.putExtra("city", String.valueOf(SpUtils.get(CityPickerActivity.this, Constants.CurrentCity,"")));
                    setResult(10, intent);
                    CApplication.findYzNeedRefresh = true;
                    CApplication.findSchoolNeedRefresh = true;
                    finish();
                }
            });
        }

        /**
         * The constant 1 is the view type this header reports to the indexed layout.
         */
        @Override
        public int getItemViewType() {
            return TYPE;
        }

    }
}
