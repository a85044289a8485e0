/*
 * Shows the history articles of the service account with id s10003, newest first, paged ten at a
 * time with load more. initView builds the list with a footer and fills the header from the cached
 * focus list. initData then starts a time-based sync of the cached history and fetches page 0.
 * Each page answer arrives through ServiceDataList, which appends, sorts and toggles the empty
 * view. A bus event named update_service_number refreshes the header, and the toolbar opens
 * search, settings or the chat with the account.
 */
package com.garsavan.spap.ui.message.chat.service.history;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.data.model.enmu.ActivityFuntionType;
import com.garsavan.cubeware.ui.WebActivity;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.expression.utils.StatUtils;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.servicenum.ServicehistoryModel;
import com.garsavan.spap.data.model.servicenum.ServiseFocusListModel;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.sync.SyncDataTask;
import com.garsavan.cubeware.common.custom.ServiceChatCustomization;
import com.garsavan.spap.ui.message.chat.service.ServiceSetActivity;
import com.garsavan.spap.ui.message.chat.service.history.adapter.ServiceHistoryAdapter;
import com.garsavan.spap.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 服务号历史消息
 */
public class ServiceChatHistoryActivity extends BaseActivity<ServiceChatHistoryPresenter> implements ServiceChatHistoryContract.View {
    /**
     * Every row shown, across all pages taken so far; the adapter gets this list, and
     * ServiceDataList only adds to it.
     */
    private List<ServicehistoryModel.ItemData> mList = new ArrayList<>();
    private ServiceHistoryAdapter mAdapter;
    private RecyclerView service_histroy_meg_ry;
    private TextView service_histroy_up_meg;
    private SmartRefreshLayout mSmartRefreshLayout;
    private LinearLayout empty_ll;
    /**
     * Shown only once a page comes back empty while rows exist, marking the end of the history.
     */
    private View footerView;
    private ImageView servisenum_back,iv_title;
    private TextView title_tv,des_tv;
    /**
     * Next page to ask for, starting at 0; ServiceDataList advances it and drops answers for any
     * other page.
     */
    private int pageNum=0;
    private int pageSize=10;
    private ImageView servicenum_search;

    /**
     * Starts this screen with no extras, because it reads its account data from UserSP.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ServiceChatHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ServiceChatHistoryPresenter createPresenter() {
        return new ServiceChatHistoryPresenter(this, this);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        super.initView();
        mSmartRefreshLayout = this.findViewById(R.id.smartRefreshLayout);
        service_histroy_meg_ry = this.findViewById(R.id.service_histroy_meg_ry);
        service_histroy_up_meg = this.findViewById(R.id.service_histroy_up_meg);
        servisenum_back=this.findViewById(R.id.service_back);
        servicenum_search=this.findViewById(R.id.toolbar_search);
        empty_ll=this.findViewById(R.id.empty_ll);
        mAdapter = new ServiceHistoryAdapter(this,mList);
        service_histroy_meg_ry.setAdapter(mAdapter);
        service_histroy_meg_ry.setLayoutManager(new LinearLayoutManager(this));
        footerView = LayoutInflater.from(mContext).inflate(R.layout.item_service_num_chat_footer, service_histroy_meg_ry, false);
        mAdapter.addFooter(footerView);
        iv_title=this.findViewById(R.id.iv_title);
        des_tv=this.findViewById(R.id.des_tv);
        title_tv=this.findViewById(R.id.title_tv);
    // Asks for the next page and ends the load-more spinner at once, without waiting for the
    // answer.
    mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
        mPresenter.getPageServiseHistoryList(pageNum,pageSize);
        mSmartRefreshLayout.finishLoadMore();//传入false表示加载失败
    });
    // Header text and picture come from the cached focus list entry whose sCube is s10003. If
    // several match, the last one wins, and with no cache or no match the layout's own header
    // stays.
    if (UserSP.getInstance().getServiceFocusListModel()!=null){
        List<ServiseFocusListModel.FocusList> list = UserSP.getInstance().getServiceFocusListModel().list;
        if (list!=null){
            for (ServiseFocusListModel.FocusList focusList:list){
                if (focusList.sCube.equals("s10003")){
                    des_tv.setText(focusList.desc);
                    title_tv.setText(focusList.name);
                    if (focusList.head!=null){
                        GlideUtil.loadCircleImage(focusList.head.face, this, iv_title, R.drawable.list_service_num);
                    }
                }
            }
        }
    }
    }


    @Override
    protected void initListener() {
        super.initListener();
        service_histroy_up_meg.setOnClickListener(this);
        servicenum_search.setOnClickListener(this);
        servisenum_back.setOnClickListener(this);
        findViewById(R.id.toolbar_setting).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The footer stays hidden until a later empty page marks the end.
        footerView.setVisibility(View.GONE);
        // The sync starts from the stored request time, and the page call asks for page 0, which
        // pageNum still holds here.
        mPresenter.getServiceDataList(UserSP.getInstance().getServiceHistoryRequestTime());
        mPresenter.getPageServiseHistoryList(pageNum,pageSize);
        SyncDataTask.syncServiceNumber();
        init();
        StatUtils.onEvent(this, "A_C_Historical_Article_Entrance", "123司派服务号-历史文章入口");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_servicehistory_layout;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Back, search and settings each log a StatUtils event before acting; the chat button logs
        // none.
        switch (view.getId()){
            case R.id.service_back:
                StatUtils.onEvent(this, "A_C_Service_Article_Back", "122司派服务号-文章返回按钮");
                finish();
                break;
            case R.id.service_histroy_up_meg:
                // A fresh customization is set on CubeUI before the chat with s10003 starts, using
                // the title currently shown.
                ServiceChatCustomization customization=new ServiceChatCustomization();
                CubeUI.getInstance().setServiceNumChatCustomization(customization);
                CubeUI.getInstance().startServiceChat(this,"s10003",title_tv.getText().toString(),-1L);
                break;
            case R.id.toolbar_search:
                StatUtils.onEvent(this, "A_C_Service_search_button", "125司派服务号-文章搜索按钮");
                ServiceSearchHistoryActivity.start(this);
                break;
            case R.id.toolbar_setting:
                StatUtils.onEvent(this, "A_C_Service_number_set", "124司派服务号-服务号设置");
                ServiceSetActivity.start(this,"s10003");
                break;
        }
    }

    @Override
    public void ServiceDataList(List<ServicehistoryModel.ItemData> list,long page) {
        // Only the page asked for next is taken, and pageNum then advances, also past an empty page. A second
        // answer for a page already taken (load more pulled again before the first answer came) is dropped, as
        // rows are appended, never replaced, and would show twice.
        if (page != pageNum) {
            return;
        }
        pageNum++;
        if (list!=null&&list.size()>0){
            mList.addAll(list);
        }
        mSmartRefreshLayout.finishRefresh();
        if (mList!=null){
            // Sorts all rows by time, descending, so an older page never lands above newer ones;
            // for times 5 and 9, compare(5, 9) returns 1 and 9 goes first.
            Collections.sort(mList, new Comparator<ServicehistoryModel.ItemData>() {
                @Override
                public int compare(ServicehistoryModel.ItemData o1, ServicehistoryModel.ItemData o2) {
                    return o2.time > o1.time ? 1 : (o2.time == o1.time ? 0 : -1);
                }
            });
        }
        mAdapter.refresh(mList);
        // With no rows at all the empty view shows; with rows, a null or empty page means the end,
        // so the footer appears.
        if (mList.size()<=0){
            ServiceDataNull();
        }else {
            if (list==null||list.size()<=0){
                footerView.setVisibility(View.VISIBLE);
            }
            empty_ll.setVisibility(View.GONE);
            service_histroy_meg_ry.setVisibility(View.VISIBLE);
        }
        // The click listener is set anew on each accepted page; a tap on a type 1 row opens its
        // url in WebActivity with the row id, and other types do nothing.
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {
                ServicehistoryModel.ItemData item = mAdapter.getItem(position);
                if (item!=null&&item.type==1){
                    WebActivity.start(ServiceChatHistoryActivity.this,"",item.url, ActivityFuntionType.ServiceNumber,item.id,null);
                }

            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void ServiceDataNull() {
        footerView.setVisibility(View.GONE);
        empty_ll.setVisibility(View.VISIBLE);
        service_histroy_meg_ry.setVisibility(View.GONE);
    }

    @Override
    public void onError(int code, String msg) {
        // Shows the message as a toast; code is not used.
        ToastUtil.showToast(this,msg);
    }

    public void init() {
        // Only an update for s10003 changes the header; it loads head.sface, while initView loads
        // head.face.
        mRxManager.on("update_service_number", o -> {
            if (o != null && o instanceof ServiseFocusListModel.FocusList) {
                ServiseFocusListModel.FocusList model = (ServiseFocusListModel.FocusList) o;
                if (model.sCube.equals("s10003")) {
                    GlideUtil.loadCircleImage(model.head.sface, mContext, iv_title, R.drawable.list_service_num);
                    title_tv.setText(model.name);
                    des_tv.setText(model.desc);
                }
            }
        });
    }
}
