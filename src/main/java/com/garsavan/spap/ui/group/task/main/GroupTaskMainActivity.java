/*
 * Shows a group's tasks in three tabs. initView reads the group cube from the intent extras, and
 * initData loads the group from the local store by that cube. showTabs then builds the pager once
 * the group is known. Each page gets the group id, the manager and master flags, and the cube. The
 * add button opens the publish screen with the same cube.
 */
package com.garsavan.spap.ui.group.task.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.data.model.viewmodel.group.GroupDetailViewModel;
import com.garsavan.spap.manager.GroupManager;
import com.garsavan.spap.ui.group.task.main.fragment.GroupTaskAllFragment;
import com.garsavan.spap.ui.group.task.main.fragment.GroupTaskJoinbFragment;
import com.garsavan.spap.ui.group.task.main.fragment.GroupTaskPublishFragment;
import com.garsavan.spap.ui.group.task.publish.GroupTaskPublishActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * A group's tasks: all of them, those I published and those I take part in, one tab each. Started with the
 * group's cube under "mGroupCube".
 */
public class GroupTaskMainActivity extends BaseActivity<BasePresenter> {

    private String mGroupCube;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_task_main;
    }

    @Override
    protected void initView() {
        super.initView();
        // Missing extras leave mGroupCube null, and the null is passed to the local query and to
        // the publish screen.
        mGroupCube = getIntent().getExtras() == null ? null : getIntent().getExtras().getString("mGroupCube");
        mTabLayout = findViewById(R.id.group_task_tab_layout);
        mViewPager = findViewById(R.id.group_task_view_pager);
        ImageView back = findViewById(R.id.group_task_back_iv);
        back.setOnClickListener(v -> finish());
        findViewById(R.id.group_task_add_iv).setOnClickListener(v -> GroupTaskPublishActivity.startActivity(this, mGroupCube));
    }

    @Override
    protected void initData() {
        super.initData();
        // A failed lookup goes to onError with code 0 and the throwable's message, and no tabs are
        // built.
        GroupManager.getInstance().queryGroupFromLocalByCube(mGroupCube)
                .compose(RxSchedulers.<GroupDetailViewModel>io_main())
                .subscribe(this::showTabs, throwable -> onError(0, throwable.getMessage()));
    }

    private void showTabs(GroupDetailViewModel detail) {
        // The method returns without building anything when there is no group. It also returns
        // once an adapter is set, so a later emission does not rebuild the pages.
        if (detail == null || detail.group == null || mViewPager.getAdapter() != null) {
            return;
        }
        String groupId = detail.group.realmGet$groupId();
        // Role 2 sets master and role 1 sets manager. Any other role, such as 0, leaves both
        // false.
        boolean master = detail.group.realmGet$role() == 2;
        boolean manager = detail.group.realmGet$role() == 1;
        // The three fragments are created once here. getItem returns these same instances, and
        // titles[i] labels pages[i].
        final Fragment[] pages = {
                GroupTaskAllFragment.newInstance(groupId, manager, master, mGroupCube),
                GroupTaskPublishFragment.newInstance(groupId, manager, master, mGroupCube),
                GroupTaskJoinbFragment.newInstance(groupId, manager, master, mGroupCube)};
        final String[] titles = {getString(R.string.group_task_all), getString(R.string.group_task_published), getString(R.string.group_task_joined)};
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The tab labels come from getPageTitle, so the titles array must stay in step with pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onClick(View v) {
    }
}
