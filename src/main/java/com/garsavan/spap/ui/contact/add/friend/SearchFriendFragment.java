/*
 * Runs the friend tab of the add-contact screen: a header of entry points (import phone contacts,
 * scan, my QR code, face-to-face group) above a paged list of suggested users. initData shows the
 * QR label and asks the presenter for page 1, and each load-more asks for the page held in
 * pageIndex, ten users at a time. Results return through fillAdapter, which merges the new page
 * into the rows already shown, re-sorts everything and advances pageIndex, while showTips ends a
 * failed load-more. Header clicks route through onClick, with permission checks in front of
 * contact import and face-to-face location.
 */
package com.garsavan.spap.ui.contact.add.friend;

import android.app.AlertDialog;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.utils.PinyinUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseFragment;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.response.KnowData;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.contact.add.serach.SearchContactActivity;
import com.garsavan.spap.ui.contact.detail.ContactDetailActivity;
import com.garsavan.spap.ui.contact.importcontact.ImportContactActivity;
import com.garsavan.spap.ui.group.facetoface.FaceToFaceActivity;
import com.garsavan.spap.ui.scan.ScanFinishedListener;
import com.garsavan.spap.ui.zxing.ActivityScanerCode;
import com.garsavan.spap.utils.GaoDeLocationUtils;
import com.garsavan.spap.utils.andPermission.DefaultRationale;
import com.garsavan.spap.utils.andPermission.PermissionSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.webrtc.ContextUtils;

public class SearchFriendFragment extends BaseFragment<AddContactPresenter> implements AddContactContract.View {
    /**
     * Set in initData and read by showQrCodeDialog, so the dialog depends on initData having run.
     */
    private UserDBModel mUser;
    private TextView mSearch;
    private RelativeLayout mAddMobileRl; //添加手机联系人

    private RelativeLayout mScan; //扫一扫
    private TextView mQRcodeTv; //我的二维码
    private RelativeLayout mFaceToFace;//面对面建群
    private DefaultRationale mRationale; // 权限请求的 Dialog.
    private PermissionSetting mSetting; //权限请求的 Setting 对象。
    private static final int CONTACTS = 200; //请求联系人权限
    private static final int CAMERA = 300; //打开照相机
    public RecyclerView mContactRecyclerView;
    private AddContactAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private RelativeLayout mTitlebarLayout;
    private View mHeaderView;
    /**
     * Next page to request, starting at 1; only a non-empty page in fillAdapter advances it, so an
     * empty or failed result leaves it unchanged.
     */
    private int pageIndex=1;

    @Override
    protected AddContactPresenter createPresenter() {
        return new AddContactPresenter(getActivity(),this);
    }

    @Override
    protected void initView() {
        super.initView();
        mContactRecyclerView = mRootView.findViewById(R.id.contact_rv);
        mContactRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,false);
        mContactRecyclerView.setLayoutManager(layoutManager);

        // Starts with no data; fillAdapter later supplies the rows through refreshDataList.
        mAdapter = new AddContactAdapter(R.layout.item_add_contact, null,getActivity());
        mContactRecyclerView.setAdapter(mAdapter);

        mSearch = mRootView.findViewById(R.id.search_et);
        mTitlebarLayout = mRootView.findViewById(R.id.toolbar_rl);
        mRefreshLayout = mRootView.findViewById(R.id.smartRefreshLayout);


        mHeaderView = getActivity().getLayoutInflater().inflate(R.layout.header_add_cantact,mContactRecyclerView,false);
        mAddMobileRl = mHeaderView.findViewById(R.id.add_mobile_contact_rl);
        mScan=mHeaderView.findViewById(R.id.scan_rl);
        mQRcodeTv=mHeaderView.findViewById(R.id.my_qr_code_tv);
        mFaceToFace=mHeaderView.findViewById(R.id.face_to_face);
        // The header lives inside the adapter, so it scrolls with the list and needs no separate
        // container.
        mAdapter.addHeaderView(mHeaderView);

        mRationale = new DefaultRationale();
        mSetting = new PermissionSetting(getActivity());

        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {
                KnowData.UserSummaryKnows userSummaryKnows=mAdapter.getData(position);
                ContactDetailActivity.start(getActivity(),userSummaryKnows.spapId,userSummaryKnows.uid,-1);
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });

        // Pull-to-refresh is off, so the only way to fetch more is load-more, which requests the
        // current pageIndex with a page size of 10.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPresenter.getKnows(pageIndex,10);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The fragment itself handles these clicks in onClick, keyed by view id.
        mAddMobileRl.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mScan.setOnClickListener(this);
        mQRcodeTv.setOnClickListener(this);
        mFaceToFace.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        UserDBModel user = UserSP.getInstance().getUserInfo();
        mUser=user;
        // Fills the contact_my_qrcode format string with the user's spapId as text.
        mQRcodeTv.setText(getString(R.string.contact_my_qrcode,String.valueOf(user.realmGet$spapId())));
        // fillAdapter uses mRefreshLayout and mAdapter, so this request must not go out before
        // initView has bound them.
        mPresenter.getKnows(pageIndex,10);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.search_et:
                SearchContactActivity.start(getActivity(),1);
                break;
            case R.id.add_mobile_contact_rl://添加手机联系人
                // Only a true result opens the import screen, which slides in from the bottom
                // while this screen stays in place; a refusal does nothing here.
                RxPermissionUtil.requestContactsPermission(getActivity(),"使用该功能需要通讯录权限，请前往系统设置开启权限。")
                        .compose(RxSchedulers.io_main())
                        .subscribe(new OnNextSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean isOk) {
                                if(isOk)
                                {
                                    ImportContactActivity.start(getActivity(),null);
                                    getActivity().overridePendingTransition(R.anim.in_bottom, R.anim.anim_stay);
                                }
                            }
                        });
                break;
            case R.id.scan_rl://扫一扫
                // The scan result listener gets the application context from the WebRTC
                // ContextUtils helper rather than from this fragment.
                ActivityScanerCode.start(getActivity(),new ScanFinishedListener(ContextUtils.getApplicationContext()));
                break;
            case R.id.my_qr_code_tv://展示我的二维码
                showQrCodeDialog();
                break;
            case R.id.face_to_face://面对面加群
                // Location starts only after GPS permission is granted; the fix arrives
                // asynchronously in onSuccess, and a permission error is shown as a toast.
                RxPermissionUtil.requestGPSPermission(getActivity())
                        .compose(RxSchedulers.io_main())
                        .subscribe(new CubeSubscriber<Boolean>() {
                            @Override
                            protected void _onNext(Boolean isOk) {
                                if(isOk){
                                    GaoDeLocationUtils.getInstance(getActivity().getApplicationContext(), new GaoDeLocationUtils.LocationCallback() {
                                        @Override
                                        public void onSuccess(Location location) {
                                            // FaceToFaceActivity.start takes longitude before
                                            // latitude.
                                            FaceToFaceActivity.start(getActivity(),location.getLongitude(),location.getLatitude());
                                        }
                                    }).startLocation();
                                }
                            }

                            @Override
                            protected void _onError(String message, int code) {
                                ToastUtil.showToast(getActivity(),message);
                            }
                        });
                break;
        }
    }

    /**
     * 显示二维码
     */
    public void showQrCodeDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        View view = View.inflate(getActivity(), R.layout.dialog_my_qr, null);
        ImageView faceIv = view.findViewById(R.id.face_iv);
        TextView myName = view.findViewById(R.id.my_name_tv);
        ImageView qrIv = view.findViewById(R.id.my_qr_iv);
        GlideUtil.loadCircleImage(mUser.realmGet$face(), getActivity(), faceIv, R.drawable.default_head_user);
        myName.setText(mUser.realmGet$nickname());
        GlideUtil.loadQRImage(mUser.realmGet$qrUrl(), getActivity(), qrIv,0,false);
        // A transparent window background leaves only the dialog_my_qr layout visible, without the
        // default dialog backdrop.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_add_contact;
    }


    @Override
    public void fillAdapter(List<KnowData.UserSummaryKnows> users) {
        // An empty or null page means the list is exhausted: the footer shows no more data and
        // load-more is switched off, with pageIndex left as it is. A non-empty page ends the
        // load-more and moves pageIndex on, for example page 1 with 10 users sets it to 2.
        if (users == null || users.isEmpty()) {
            mRefreshLayout.setNoMoreData(true);
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.finishLoadMore();
            pageIndex++;
        }
        // Builds a new list of the current rows plus the new page, so the sort and refresh work on
        // this list rather than on the adapter's own.
        List<KnowData.UserSummaryKnows> knowsList = new ArrayList<>();
        knowsList.addAll(mAdapter.getDataList());
        if (users != null) {
            knowsList.addAll(users);
        }
        List<KnowData.UserSummaryKnows> members = knowsList;
        // The whole combined list is sorted, so rows already shown can move when a later page
        // brings users that rank higher.
        sortMemberList(members);
        mAdapter.refreshDataList(members);

    }

    private void sortMemberList(List<KnowData.UserSummaryKnows> members) {
        if (members == null || members.isEmpty()) {
            return;
        }
        // Order: colleagues before non-colleagues, then more mutual friends first, then nickname
        // pinyin through PinyinUtil.sort. For example colleague A with 2 friends, colleague C with
        // 4 and non-colleague B with 5 sort as C, A, B.
        Collections.sort(members, new Comparator<KnowData.UserSummaryKnows>() {
            @Override
            public int compare(KnowData.UserSummaryKnows o1, KnowData.UserSummaryKnows o2) {
                if (o1.colleague && o2.colleague) {
                    if (o1.friendCount > o2.friendCount) {
                        return -1;
                    } else if (o1.friendCount < o2.friendCount) {
                        return 1;
                    } else {
                        return PinyinUtil.sort(0, PinyinUtil.getPinyinForContacts(o1.nickname), PinyinUtil.getPinyinForContacts(o2.nickname));
                    }
                } else if (o1.colleague && !o2.colleague) {
                    return -1;
                } else if (!o1.colleague && o2.colleague) {
                    return 1;
                } else {
                    if (o1.friendCount > o2.friendCount) {
                        return -1;
                    } else if (o1.friendCount < o2.friendCount) {
                        return 1;
                    } else {
                        return PinyinUtil.sort(0, PinyinUtil.getPinyinForContacts(o1.nickname), PinyinUtil.getPinyinForContacts(o2.nickname));
                    }

                }
            }
        });
    }

    @Override
    public void showTips(String tips) {
        // finishLoadMore(false) ends the footer's loading as failed but, unlike the empty-page
        // branch of fillAdapter, leaves load-more enabled so the user can pull again.
        mRefreshLayout.finishLoadMore(false);
        ToastUtil.showToast(getActivity(), tips);
    }

}
