/*
 * Shows a service-number chat list, which hides the normal input keyboard and shows a bar of up to
 * three menu buttons. After the view is built, onViewCreated subscribes to the menu list for the
 * current cube id and hands the result to getLayoutData. getLayoutData fills the buttons from the
 * first model's menus and wires their clicks. A tap opens a valid menu URL in WebActivity;
 * otherwise showPopwindow lists that menu's child menus above the button, and picking a child
 * opens its URL. The factory sets AppConstants.mIsIntoServiceNumberMessageList to true, and
 * PrivateFragment's factory resets it to false.
 */
package com.garsavan.cubeware.ui.chat.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.StringUtil;
import com.garsavan.cubeware.AppConstants;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.ChildMenu;
import com.garsavan.cubeware.data.model.CubeServiceModel;
import com.garsavan.cubeware.data.model.Menu;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.ui.WebActivity;
import com.garsavan.cubeware.utils.CubeSpUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 服务号聊天信息列表
 */
public class ServiceNumberFragment extends MessageFragment {
    /**
     * The view fields are all bound in onCreateView, so they must be set before getLayoutData
     * runs.
     */
    private LinearLayout service_chat_keboard, service_muns_check_false, service_muns_check_true;
    private View cube_chat_keyboards;
    /**
     * This holds the last popup built by showPopwindow; while it is showing, further taps do not
     * open a second one.
     */
    private PopupWindow popupWindow;
    private TextView service_muns_1, service_muns_2, service_muns_3;
    private LinearLayout ll_service_muns_1, ll_service_muns_2, ll_service_muns_3;
    private ImageView service_img_1, service_img_2, service_img_3;

    /**
     * The given bundle must be non-null, because it becomes the fragment's arguments directly and
     * gets "chat_type" written into it.
     */
    public static ServiceNumberFragment newInstance(CubeSessionType chatType, Bundle bundle) {
        AppConstants.mIsIntoServiceNumberMessageList = true;
        ServiceNumberFragment fragment = new ServiceNumberFragment();
        Bundle args = bundle;
        args.putSerializable("chat_type", chatType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRootView, held by the base class, is assigned here without calling super, so this
        // service layout replaces whatever the base class would inflate.
        mRootView = inflater.inflate(R.layout.cube_fragment_servise_message, container, false);
        cube_chat_keyboards = mRootView.findViewById(R.id.cube_chat_keyboards);
        service_chat_keboard = (LinearLayout) mRootView.findViewById(R.id.service_chat_keboard);
        service_muns_check_false = (LinearLayout) mRootView.findViewById(R.id.service_muns_check_false);
        service_muns_check_true = (LinearLayout) mRootView.findViewById(R.id.service_muns_check_ture);
        service_muns_1 = (TextView) mRootView.findViewById(R.id.service_muns_1);
        service_muns_2 = (TextView) mRootView.findViewById(R.id.service_muns_2);
        service_muns_3 = (TextView) mRootView.findViewById(R.id.service_muns_3);
        ll_service_muns_1 = (LinearLayout) mRootView.findViewById(R.id.ll_service_muns_1);
        ll_service_muns_2 = (LinearLayout) mRootView.findViewById(R.id.ll_service_muns_2);
        ll_service_muns_3 = (LinearLayout) mRootView.findViewById(R.id.ll_service_muns_3);
        // The regular chat keyboard is hidden and the service menu bar is shown in its place.
        cube_chat_keyboards.setVisibility(View.GONE);
        cube_chat_keyboards.setVisibility(View.GONE);
        service_chat_keboard.setVisibility(View.VISIBLE);
        service_muns_check_false.setVerticalGravity(View.VISIBLE);
        service_img_1 = (ImageView) mRootView.findViewById(R.id.service_img_1);
        service_img_2 = (ImageView) mRootView.findViewById(R.id.service_img_2);
        service_img_3 = (ImageView) mRootView.findViewById(R.id.service_img_3);
        // The arguments from newInstance, including "chat_type", are passed to parseIntent before
        // the root view is returned.
        parseIntent(getArguments());
        return mRootView;
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; only the no-network tip gets extra handling,
        // which opens the system Settings screen.
        super.onClick(v);
        if (v.getId() == R.id.no_network_tip_ll) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A single menu code is sent to queryServiceNumByCube; nothing in this method reads a
        // result from that call.
        List<String> menuCodes = new ArrayList<>();
        menuCodes.add("s10003");
        CubeUI.getInstance().getCubeDataProvider().queryServiceNumByCube(getActivity(), menuCodes);
        // The subscription is added to mRxManager, so the base class can manage it.
        // super.onViewCreated runs only after the subscription has been set up.
        Subscription subscription = CubeUI.getInstance().getCubeDataProvider().getMenusList(CubeSpUtil.getCubeId())
                .compose(RxSchedulers.<List<CubeServiceModel>>io_main())
                .subscribe(new OnNextSubscriber<List<CubeServiceModel>>() {

                    @Override
                    public void onNext(List<CubeServiceModel> data) {
                        // A null list is ignored here; an empty list falls through getLayoutData's
                        // size check.
                        if (data == null){
                            return;
                        }
                        getLayoutData(data);

                    }
                });
        mRxManager.add(subscription);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Only the first model's menus are used. Their count picks the layout: 1 hides slots 2 and 3,
     * 2 hides slot 3, and 3 fills all three. Any other count leaves the bar as inflated and sets
     * no text. A slot's arrow image is shown only when that menu has at least one child. For
     * example, with two menus where only the second has children, slots 1 and 2 get names, slot 3
     * is hidden and only service_img_2 becomes visible.
     */
    private void getLayoutData(List<CubeServiceModel> data) {
        if (data != null && data.size() > 0){
            if (data.get(0).menus == null){
                return;
            }
            final List<Menu> menus = data.get(0).menus;
            switch (menus.size()) {
                case 1:

                    service_muns_1.setText(menus.get(0).name);
                    ll_service_muns_2.setVisibility(View.GONE);
                    ll_service_muns_3.setVisibility(View.GONE);
                    if (menus.get(0).childMenus != null && menus.get(0).childMenus.size() > 0){
                        service_img_1.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    service_muns_1.setText(menus.get(0).name);
                    service_muns_2.setText(menus.get(1).name);
                    ll_service_muns_3.setVisibility(View.GONE);
                    if (menus.get(0).childMenus != null && menus.get(0).childMenus.size() > 0){
                        service_img_1.setVisibility(View.VISIBLE);
                    }
                    if (menus.get(1).childMenus != null && menus.get(1).childMenus.size() > 0){
                        service_img_2.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    service_muns_1.setText(menus.get(0).name);
                    service_muns_2.setText(menus.get(1).name);
                    service_muns_3.setText(menus.get(2).name);
                    if (menus.get(0).childMenus != null && menus.get(0).childMenus.size() > 0){
                        service_img_1.setVisibility(View.VISIBLE);
                    }
                    if (menus.get(1).childMenus != null && menus.get(1).childMenus.size() > 0){
                        service_img_2.setVisibility(View.VISIBLE);
                    }
                    if (menus.get(2).childMenus != null && menus.get(2).childMenus.size() > 0){
                        service_img_3.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            // Each listener captures the final menus list and checks its size first, so a tap on a
            // slot with no matching menu does nothing. For example, with an empty menus list all
            // three taps are ignored.
            service_muns_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (menus.size() > 0) {
                        // A valid URL goes straight to WebActivity; otherwise the child menus,
                        // which may be null, are shown in the popup.
                        if (StringUtil.isUrlValid(menus.get(0).url)) {
                            WebActivity.start(getActivity(), menus.get(0).name, menus.get(0).url);
                        } else {
                            showPopwindow(v, menus.get(0).childMenus);
                        }
                    }
                }
            });
            service_muns_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (menus.size() > 1) {
                        if (StringUtil.isUrlValid(menus.get(1).url)) {
                            WebActivity.start(getActivity(), menus.get(1).name, menus.get(1).url);
                        } else {
                            showPopwindow(v, menus.get(1).childMenus);
                        }
                    }
                }
            });
            service_muns_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (menus.size() > 2) {
                        if (StringUtil.isUrlValid(menus.get(2).url)) {
                            WebActivity.start(getActivity(), menus.get(2).name, menus.get(2).url);
                        } else {
                            showPopwindow(v, menus.get(2).childMenus);
                        }
                    }
                }
            });
        }
    }

    /**
     * 打开录音
     */
    public void openRecord() {
        // Recording is delegated to the input panel held by the base class.
        mInputPanel.openRecord();
    }

    /**
     * 底部弹出框
     */
    private void showPopwindow(View v, final List<ChildMenu> childMenus) {
        // 一个自定义的布局，作为显示的内容
        if (popupWindow != null && popupWindow.isShowing())
            return;
        // The layout is inflated with no parent, so its size is worked out by the measure call
        // below rather than by a container.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.cube_sevice_popupwindow, null);
        ListView listview = (ListView) contentView.findViewById(R.id.service_menus_two);
        listview.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Null childMenus gives zero rows, so getItem and getView are never asked for a
                // position.
                return childMenus == null ? 0 : childMenus.size();
            }

            @Override
            public Object getItem(int position) {
                return childMenus.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // A recycled row view is reused, and a new row is inflated only when none is
                    // supplied.
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_servicenumber_bottombar, null);
                }
                TextView tv = (TextView) convertView.findViewById(R.id.tv);
                tv.setText(childMenus.get(position).name);
                return convertView;
            }
        });


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a row opens that child's URL and then dismisses the popup, which
                // restores the background alpha.
                WebActivity.start(getActivity(), childMenus.get(position).name, childMenus.get(position).url);
                popupWindow.dismiss();
            }
        });

        // The width is half of the screen width less 50dp. For example, a 1080px display at
        // density 3 gives (1080 - 150) / 2 = 465px.
        popupWindow = new PopupWindow(contentView,
                (ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(50)) / 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popupwindow_anim_style);
        // The transparent background drawable goes with the outside-touchable flag, so that a tap
        // outside the popup closes it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The activity dims to 0.9 alpha while the popup is open; the dismiss listener sets it
        // back to 1.
        ScreenUtil.setBackgroundAlpha(getActivity(), 0.9f);
        // Measuring the unattached content gives the sizes used below. The horizontal offset uses
        // this measured width, not the 465px-style constructed width.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = contentView.getMeasuredWidth();
        // 此处为popupWindow显示的坐标
        int popupHeight = 0;
        if (childMenus != null) {
            // The height is estimated as the measured height plus 10dp plus 44dp for each row
            // after the first. For 3 children at density 3, that is the measured height + 30 + 264
            // px. With null childMenus the height stays 0, so the popup's top sits at the button's
            // top.
            popupHeight = contentView.getMeasuredHeight() + ScreenUtil.dip2px(10) + (childMenus.size()-1)*ScreenUtil.dip2px(44);
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        // The popup is centred horizontally on the button, x = button left + half the button width
        // - half the popup width. It is shifted up by popupHeight, so that it opens above the
        // button.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复背景透明度
                ScreenUtil.setBackgroundAlpha(getActivity(), 1f);
            }
        });
    }
}
