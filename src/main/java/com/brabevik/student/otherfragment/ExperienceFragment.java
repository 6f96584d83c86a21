/*
 * A presenter-less screen with no data to fetch: newP returns null and getNetData does nothing.
 * Its two buttons reach onViewClicked through ExperienceFragment_ViewBinding, and only go_login
 * acts, opening LoginActivity.
 */
package com.brabevik.student.otherfragment;

import android.os.Bundle;
import android.view.View;

import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.router.Router;

import com.brabevik.student.R;
import com.brabevik.student.activity.LoginActivity;
import com.brabevik.student.base.BaseLazyFragment;

public class ExperienceFragment extends BaseLazyFragment {
    Unbinder unbinder;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        getNetData();
    }

    @Override
    public void getNetData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.experience_layout;
    }

    /**
     * know_more is matched but does nothing. Ids other than the two cases fall through the switch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.know_more:
                break;
            case R.id.go_login:
                Router.newIntent(getActivity()).to(LoginActivity.class).launch();
                break;
        }
    }
}
