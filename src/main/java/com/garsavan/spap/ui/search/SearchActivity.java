/*
 * Shows the search hub without a transition animation and, while it is alive, keeps FTSTempService
 * in a search mode by starting it with "search" in initData and again with an empty value in
 * onDestroy. Each search handler opens RealSearchActivity with a category label read from string
 * resources. Page statistics are opened in onResume and closed in onPause under the same page
 * name.
 */
package com.garsavan.spap.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.service.FTSTempService;
import com.garsavan.spap.ui.search.search.RealSearchActivity;
import com.garsavan.spap.utils.StatisticsUtil;

/**
 * 搜索页面
 */

public class SearchActivity extends BaseActivity {

    /**
     * The context is cast to Activity after the start, so callers must pass an Activity; the 0, 0
     * transition suppresses the opening animation.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }



    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_main;
    }

    @Override
    protected void initData() {
        super.initData();
        FTSTempService.start(this, "sync_group_info", "search");
    }

    public void cancel(View view) {onBackPressed();
    }

    public void searchAll(View view) {
        // An empty label is passed here, where the other handlers pass a category string.
        RealSearchActivity.start(this, "");
    }

    public void searchContacts(View view) {
        RealSearchActivity.start(this, getResources().getString(R.string.contacts));
    }

    public void searchChatRecord(View view) {
        RealSearchActivity.start(this, getResources().getString(R.string.chat_record));
    }

    public void searchFile(View view) {
        RealSearchActivity.start(this, getResources().getString(R.string.file));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super so closing is also unanimated, matching start.
        overridePendingTransition(0, 0);
    }

    /**
     * 统计打开页面
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtil.onPageStart(this, "搜索主页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtil.onPageEnd(this, "搜索主页面");
    }

    @Override
    protected void onDestroy() {
        //恢复服务的初始状态
        FTSTempService.start(this, "sync_group_info", "");
        super.onDestroy();
    }
}
