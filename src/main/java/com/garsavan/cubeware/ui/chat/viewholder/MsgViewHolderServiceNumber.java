/*
 * Renders service-account messages in five shapes chosen from the message's custom headers.
 * getContentResId scans for the "type" header, stores the shape in servicetype (and, for reports,
 * the kind in type), then returns the matching layout. initView looks up only the views that
 * layout contains, and bindView branches on the same servicetype to one bind helper, so
 * getContentResId must run before both of them. Taps are debounced, then the "list" or "content"
 * header is parsed for a URL that opens in WebActivity.
 */
package com.garsavan.cubeware.ui.chat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.DateUtil;
import com.drasalia.utils.FriendlyDateUtil;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.AppConstants;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeMessageViewModel;
import com.garsavan.cubeware.data.model.HeaderMap;
import com.garsavan.cubeware.data.model.enmu.ActivityFuntionType;
import com.garsavan.cubeware.ui.WebActivity;
import com.garsavan.cubeware.ui.chat.adaptre.ChatMessageAdapter;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.utils.FastClickUtils;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.expression.utils.StatUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//服务号消息
public class MsgViewHolderServiceNumber extends BaseMsgViewHolder {

    /**
     * Values stored in type; they decide which report layout is used and whether the tip view is
     * looked up.
     */
    private static final int REPORT_FEEDBACK = 0;
    private static final int REPORT_WARNING = 1;


    private static final int ACTION_REPORT = 1;
    private static final int ACTION_MEETING = 2;

    /**
     * Shape code shared by getContentResId, initView and bindView: 1 picture article from "list",
     * 2 plain text from "content", 3 picture from "pic", 4 report, 5 card from a "content" JSON
     * object.
     */
    private int servicetype = 1;
    /**
     * Holds REPORT_FEEDBACK or REPORT_WARNING; it is only read when servicetype is 4.
     */
    private int type;

    private TextView mReportTitleTv;
    private TextView mReportTimeTv;
    private TextView mReportContentTv;
    private TextView mReportTipTv;

    /**
     * These view fields are filled by initView according to servicetype; those not in the current
     * layout stay null.
     */
    public ImageView msg_seviser_chat_pic;
    public TextView msg_seviser_chat_text;
    public TextView service_message_item_text_body;
    public TextView service_message_forward_item_text_title;
    public TextView service_message_forward_item_text_des;
    public ImageView service_message_forward_item_text_pic;

    public MsgViewHolderServiceNumber(ChatMessageAdapter adapter, BaseRecyclerViewHolder viewHolder, CubeMessageViewModel data, int offset, Map<String, CubeMessage> mToBeResend) {
        super(adapter, viewHolder, data, offset, mToBeResend);
    }

    @Override
    protected int getContentResId() {
        // Headers are scanned in list order and the first "type" header with a recognized value
        // decides the shape, for example a header with key "type" and value "2" selects
        // servicetype 2 and the text layout. Headers with other keys are skipped.
        List<HeaderMap> customheaderList = mData.mMessage.getCustomHeaderList();
        for (HeaderMap customheader : customheaderList) {
            if (customheader.key.equals("type") && customheader.value.equals("1")) {
                servicetype = 1;
                return R.layout.item_chat_message_service_pic;
            } else if (customheader.key.equals("type") && customheader.value.equals("2")) {
                servicetype = 2;
                return R.layout.item_chat_message_service_text;
            } else if (customheader.key.equals("type") && customheader.value.equals("3")) {
                servicetype = 3;
                return R.layout.item_chat_message_service_pic;
            } else if (customheader.key.equals("type") && customheader.value.equals("notify")) {
                servicetype = 5;
                return R.layout.item_chat_message_forward_servicenumber;
            } else if (customheader.key.equals("type") && customheader.value.equals("4")) {
                //汇报类型
                servicetype = 4;
                // For a report the whole header list is rescanned for "tail". An empty tail
                // selects the warning layout and a non-empty one the feedback layout. If no "tail"
                // exists, the outer scan simply goes on to later headers.
                List<HeaderMap> reportLabelList = mData.mMessage.getCustomHeaderList();
                for (HeaderMap reportLabel : reportLabelList) {
                    if (reportLabel.key.equals("tail")) {
                        //服务号类型是汇报类型
                        if (TextUtils.isEmpty(reportLabel.value.toString())) {
                            type = REPORT_WARNING;
                            return R.layout.item_chat_message_report_warning;
                        } else {
                            type = REPORT_FEEDBACK;
                            return R.layout.item_chat_message_report_feedback;
                        }
                    }
                }

            }
        }
        // Reached with no known type or for type "4" without a "tail" header; the text layout is
        // used, so servicetype is set to match it.
        servicetype = 2;
        return R.layout.item_chat_message_service_text;
    }

    @Override
    protected void initView() {
        // Each branch looks up only the ids used by that shape's layout; the others are not
        // searched for.
        if (servicetype == 2) {
            service_message_item_text_body = findViewById(R.id.service_message_item_text_body);
        } else if (servicetype == 4) {
            mReportTitleTv = findViewById(R.id.title_tv);
            mReportTimeTv = findViewById(R.id.time_tv);
            mReportContentTv = findViewById(R.id.content_tv);
            // Only the feedback layout has the tip view, so in the warning case mReportTipTv stays
            // null.
            if (type == REPORT_FEEDBACK) {
                mReportTipTv = findViewById(R.id.tip_tv);
            }
        } else if (servicetype == 1) {
            msg_seviser_chat_pic = findViewById(R.id.msg_seviser_chat_pic);
            msg_seviser_chat_text = findViewById(R.id.msg_seviser_chat_text);
            // Shape 1 stores its description view in the same field that shape 5 uses for its card
            // description.
            service_message_forward_item_text_des = findViewById(R.id.msg_seviser_chat_des);
        } else if (servicetype == 3) {
            service_message_item_text_body = findViewById(R.id.service_message_item_text_body);
            msg_seviser_chat_pic = findViewById(R.id.msg_seviser_chat_pic);
            msg_seviser_chat_text = findViewById(R.id.msg_seviser_chat_text);
        }else if (servicetype == 5) {
            service_message_forward_item_text_title = findViewById(R.id.servicenumber_title);
            service_message_forward_item_text_des = findViewById(R.id.servicenumber_des);
            service_message_forward_item_text_pic = findViewById(R.id.servicenumber_img);
        }
    }

    @Override
    protected void bindView() {
        // Dispatches on the servicetype set in getContentResId; each branch adjusts the base
        // container and avatars and then fills its own views.
        if (servicetype == 1) {
            // When the global service-list flag is set, both avatars are hidden and the bubble
            // becomes transparent with 12dp horizontal and 8dp vertical padding.
            if (AppConstants.mIsIntoServiceNumberMessageList) {
                mUserHeadSend.setVisibility(View.GONE);
                mUserHeadReceive.setVisibility(View.GONE);
                mContentContainer.setBackgroundResource(R.color.transparent);
                mContentContainer.setPadding(ScreenUtil.dip2px(12), ScreenUtil.dip2px(8), ScreenUtil.dip2px(12), ScreenUtil.dip2px(8));
            }
            bindServicePicView();
        } else if (servicetype == 3) {
            mUserHeadSend.setVisibility(View.VISIBLE);
            service_message_item_text_body.setPadding(ScreenUtil.dip2px(12), ScreenUtil.dip2px(8), ScreenUtil.dip2px(12), ScreenUtil.dip2px(8));
            service_message_item_text_body.setBackgroundResource(R.drawable.selector_chat_receive_bg);
            bindServicePicmoreView();
        } else if (servicetype == 2) {
            // Compares the sender with the logged-in user's cube id. For the user's own messages
            // mUserHeadSend is hidden, mUserHeadReceive is shown, and the send bubble is used;
            // other messages get the receive bubble with the opposite avatar visibility.
            if (mData.mMessage.getSenderId().equals(CubeSpUtil.getCubeUser().getCubeId())) {
                //自己头像在右边显示
                mUserHeadSend.setVisibility(View.GONE);
                mUserHeadReceive.setVisibility(View.VISIBLE);
                mContentContainer.setBackgroundResource(R.drawable.selector_chat_send_bg);
                mContentContainer.setPadding(ScreenUtil.dip2px(12), ScreenUtil.dip2px(8), ScreenUtil.dip2px(12), ScreenUtil.dip2px(8));
            } else {
                mContentContainer.setBackgroundResource(R.drawable.selector_chat_receive_bg);
                mContentContainer.setPadding(ScreenUtil.dip2px(12), ScreenUtil.dip2px(8), ScreenUtil.dip2px(12), ScreenUtil.dip2px(8));
                mUserHeadSend.setVisibility(View.VISIBLE);
                mUserHeadReceive.setVisibility(View.INVISIBLE);
            }
            bindServiceTextView();
        } else if (servicetype == 4) {
            // Unlike shape 1, only mUserHeadSend is hidden here; mUserHeadReceive keeps its
            // current visibility.
            if (AppConstants.mIsIntoServiceNumberMessageList) {
                mUserHeadSend.setVisibility(View.GONE);
                mContentContainer.setBackgroundResource(R.color.transparent);
                mContentContainer.setPadding(ScreenUtil.dip2px(12), ScreenUtil.dip2px(8), ScreenUtil.dip2px(12), ScreenUtil.dip2px(8));
            }
            buildReportView();
        } else if (servicetype == 5) {
            // Only the user's own messages change the container background; for others the
            // background and padding are left as they are.
            if (mData.mMessage.getSenderId().equals(CubeSpUtil.getCubeUser().getCubeId())) {
                //自己头像在右边显示
                mUserHeadSend.setVisibility(View.GONE);
                mUserHeadReceive.setVisibility(View.VISIBLE);
                mContentContainer.setBackgroundResource(R.drawable.selector_chat_send_bg_white);
            } else {
                mUserHeadReceive.setVisibility(View.INVISIBLE);
                mUserHeadSend.setVisibility(View.VISIBLE);
            }
            bindServiceForwardTextView();
        }
    }

    private void buildReportView() {
        // One pass over all headers, with each key handled on its own; a repeated key overwrites
        // what an earlier one set.
        List<HeaderMap> reportLabelList = mData.mMessage.getCustomHeaderList();
        for (HeaderMap reportLabel : reportLabelList) {
            //汇报类
            //标题
            if (reportLabel.key.equals("title")) {
                mReportTitleTv.setText(reportLabel.value.toString());
            }
            //时间
            if (reportLabel.key.equals("messageTime") && !TextUtils.isEmpty(reportLabel.value.toString())) {
                // The value is parsed as epoch milliseconds, then shown as a year-month-day date,
                // two tabs, and the weekday of the same instant.
                String time = DateUtil.dateToString(Long.valueOf(reportLabel.value.toString()), "yyyy年MM月dd日 ") + "\t\t" + FriendlyDateUtil.getWeek(new Date(Long.valueOf(reportLabel.value.toString())));
                mReportTimeTv.setText(time);
            }
            //正文
            if (reportLabel.key.equals("contents")) {

                StringBuilder reportTemp = new StringBuilder();
                String itemContent = reportLabel.value.toString();
                if (!TextUtils.isEmpty(itemContent)) {
                    String str;
                    // Values shorter than four characters are used whole. Longer ones lose two
                    // characters at each end, so the text ["a","b","c"] becomes a","b","c and is
                    // split on "," into a, b and c.
                    if (itemContent.length() < 4) {
                        str = itemContent;
                    } else {
                        str = itemContent.substring(2, itemContent.length() - 2);
                    }
                    String itemAry[] = str.split("\",\"");
                    // Items are separated by a blank line. The first item gets no full stop, the
                    // later ones do, and a single item gets none. Traced: a, b, c gives "a", blank
                    // line, "b。", blank line, "c。".
                    for (int i = 0; i < itemAry.length; i++) {
                        if (i == itemAry.length - 1) {
                            reportTemp.append(itemAry[i] + (itemAry.length <= 1 ? "" : "。"));
                        } else {
                            reportTemp.append(itemAry[i] + (i <= 0 ? "" : "。"));
                            reportTemp.append("\n\n");
                        }
                    }
                    mReportContentTv.setText(reportTemp.toString());
                }
            }
            //质量预警服务号
            if (reportLabel.key.equals("tail") && !TextUtils.isEmpty(reportLabel.value.toString())) {
                mReportTipTv.setText(reportLabel.value.toString());
            }
        }
    }

    public void bindServicePicView() {
        // The picture is forced to 160dp high and the full display width before any image is
        // loaded.
        ViewGroup.LayoutParams params = msg_seviser_chat_pic.getLayoutParams();
        //取图片控件当前的布局参数
        params.height = ScreenUtil.dip2px(160);
        params.width = ScreenUtil.getDisplayWidth();
        //控件的宽强制设置为屏幕宽度
        msg_seviser_chat_pic.setLayoutParams(params);
        List<HeaderMap> customheaderList = mData.mMessage.getCustomHeaderList();
        for (HeaderMap customheader : customheaderList) {
            if (customheader.key.equals("list")) {
                String list = customheader.value.toString();
                JSONArray jsonArray = null;
                try {
                    if (!TextUtils.isEmpty(list)) {
                        jsonArray = new JSONArray(list);
                        // Only the first element of the "list" array is shown. An empty array
                        // makes getJSONObject throw, which is caught, and the views then stay
                        // unchanged.
                        JSONObject jsonObj = jsonArray.getJSONObject(0);
                        String title = jsonObj.optString("title");
                        String pic = jsonObj.optString("pic");
                        String url = jsonObj.optString("url");
                        String summary = jsonObj.optString("summary");
                        // The listener does not use the url read above; onItemClick parses the
                        // header again itself.
                        mViewHolder.itemView.setOnClickListener(view -> {
                            onItemClick(mViewHolder.itemView);
                        });

                        // An image-loading failure is caught here so that the title and summary
                        // still get set.
                        try {
                            GlideUtil.loadImage(pic, mContext, msg_seviser_chat_pic, R.drawable.default_img_failed);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        msg_seviser_chat_text.setText(title);
                        service_message_forward_item_text_des.setText(summary);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void bindServicePicmoreView() {
        List<HeaderMap> customheaderList = mData.mMessage.getCustomHeaderList();
        for (HeaderMap customheader : customheaderList) {
            // The "pic" header value is loaded as the image and the title text is hidden; the last
            // "pic" header wins.
            if (customheader.key.equals("pic")) {
                String imgmore = customheader.value.toString();
                GlideUtil.loadImage(imgmore, mContext, msg_seviser_chat_pic, R.drawable.chat_image_selector_bg);
                msg_seviser_chat_text.setVisibility(View.GONE);
            }
        }
    }

    public void bindServiceTextView() {
        List<HeaderMap> customheaderList = mData.mMessage.getCustomHeaderList();
        for (HeaderMap customheader : customheaderList) {
            // The text body shows the value of the last "content" header found.
            if (customheader.key.equals("content")) {
                String content = customheader.value.toString();
                service_message_item_text_body.setText(content);
            }
        }
    }

    public void bindServiceForwardTextView() {
        List<HeaderMap> customheaderList = mData.mMessage.getCustomHeaderList();
        for (HeaderMap customheader : customheaderList) {
            if (customheader.key.equals("content")) {
                String content = customheader.value.toString();
                try {
                    if (!TextUtils.isEmpty(content)) {
                        // The card is a JSON object; optString returns an empty string for missing
                        // keys, so absent fields show as blank.
                        JSONObject jsonstr = new JSONObject(content);
                        String title = jsonstr.optString("title");
                        String pic = jsonstr.optString("pic");
                        String summary = jsonstr.optString("summary");
                        service_message_forward_item_text_title.setText(title);
                        // A summary that is blank after trimming is replaced by the url, which
                        // itself may be empty.
                        if (summary!=null&&summary.trim().length()>0) {
                            service_message_forward_item_text_des.setText(summary);
                        } else if (jsonstr.optString("url")!=null) {
                            service_message_forward_item_text_des.setText(jsonstr.optString("url"));
                        }

                        // The tap target here is the bubble container, whereas shape 1 listens on
                        // the whole item view.
                        mContentContainer.setOnClickListener(view -> onItemClick(mContentContainer));

                        try {
                            GlideUtil.loadCircleImage(pic, mContext, service_message_forward_item_text_pic,
                                    ScreenUtil.px2dip(8), R.drawable.chat_image_selector_bg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    protected boolean onItemLongClick() {
        return super.onItemLongClick();
    }

    @Override
    protected void onItemClick(View view) {
        // Taps arriving too soon after a previous one are ignored before anything else happens.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        //服务号信息单条
        StatUtils.onEvent(mContext, "A_C_Service_Article_Entrance", "120司派服务号-文章详情入口");
        // The analytics event is already recorded before this point, whether or not a URL is
        // found. For "list", the first array item's url and id open the web page.
        List<HeaderMap> customheaderList = mData.mMessage.getCustomHeaderList();
        for (HeaderMap customheader : customheaderList) {
            if (customheader.key.equals("list")) {
                String list = customheader.value.toString();
                try {
                    if (!TextUtils.isEmpty(list)) {
                        JSONArray jsonArray = new JSONArray(list);
                        JSONObject jsonObj = jsonArray.getJSONObject(0);
                        String title = jsonObj.optString("title");
                        String pic = jsonObj.optString("pic");
                        String url = jsonObj.optString("url");
                        String id = jsonObj.optString("id");
                        WebActivity.start(mContext, "", url, ActivityFuntionType.ServiceNumber, id, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        // This second scan always runs as well, so a message carrying both "list" and "content"
        // headers starts WebActivity once for each. The "content" JSON url is opened without an
        // id.
        List<HeaderMap> customheaderList1 = mData.mMessage.getCustomHeaderList();
        for (HeaderMap customheader : customheaderList1) {
            if (customheader.key.equals("content")) {
                String list = customheader.value.toString();
                try {
                    if (!TextUtils.isEmpty(list)) {
                        JSONObject jsonObj = new JSONObject(list);
                        String url = jsonObj.optString("url");
                        WebActivity.start(mContext, "", url, ActivityFuntionType.ServiceNumber, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
