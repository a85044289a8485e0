/*
 * Hosts the contacts screen: a toolbar whose back item closes the activity, a ContactFragment
 * placed in the fl container, and, when data is initialised, three background syncs of friend
 * categories, groups and service numbers. initToolBar, initView and initData are the BaseActivity
 * overrides through which this setup runs, and getContentViewId supplies the layout that must
 * contain fl.
 */
package com.garsavan.spap.ui.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.sync.SyncDataTask;
import com.garsavan.spap.ui.contact.main.ContactFragment;

public class ContactActivity extends BaseActivity<BasePresenter> {

    private ContactFragment mContactMainFragment;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context, such as
     * an application context.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,ContactActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public ContactActivity(){
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions options = new ToolBarOptions();
        options.setTitle(getString(R.string.contacts));
        options.setBackVisible(true);
        options.setBackIcon(R.drawable.selector_title_back);
        options.setBackText(getString(R.string.back_text));
        options.setBackTextColor(R.color.selector_back_text);
        // The listener fires for clicks anywhere in the title bar, so the id check limits
        // finishing to the back item; other title clicks do nothing.
        options.setOnTitleClickListener((view) -> {
            if (view.getId() == R.id.back) {
                finish();
            }
        });
        super.setToolBar(options);
    }

    @Override
    protected void initView() {
        super.initView();
        // Reuses the fragment if initView runs again on the same instance; replace then swaps
        // whatever occupies fl for it.
        if(mContactMainFragment == null){
            mContactMainFragment = new ContactFragment();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl,mContactMainFragment).commit();
    }

    @Override
    protected void initData() {
        super.initData();
        //拉去好友类别列表
        SyncDataTask.syncFriendCategoryList();

        //拉去群聊列表
        SyncDataTask.syncGroupList();

        //拉取服务号
        SyncDataTask.syncServiceNumber();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_contact;
    }

}
