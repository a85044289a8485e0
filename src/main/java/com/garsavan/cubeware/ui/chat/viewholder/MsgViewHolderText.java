/*
 * Displays a text chat message either as a link preview card or as a text bubble with tappable
 * emails, links and phone numbers. getContentResId picks the mode by testing whether the whole
 * trimmed content is a URL and records the choice in mUrlType, which initView and bindView then
 * read to find and fill the matching views. In card mode, bindView fetches page metadata
 * asynchronously to fill the title, description and icon. In bubble mode, checkMobileOrEmail scans
 * the text and attaches ClickableSpan subclasses that open dialogs or a web page.
 */
package com.garsavan.cubeware.ui.chat.viewholder;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalia.utils.ClickUtil;
import com.drasalia.utils.RegexUtil;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.fetcher.FetcherResult;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.CommonCallback;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeMessageViewModel;
import com.garsavan.cubeware.data.model.enmu.CubeMessageType;
import com.garsavan.cubeware.manager.MessagePopupManager;
import com.garsavan.cubeware.ui.WebActivity;
import com.garsavan.cubeware.ui.chat.activity.group.AtHelper;
import com.garsavan.cubeware.ui.chat.adaptre.ChatMessageAdapter;
import com.garsavan.cubeware.ui.chat.helper.UrlHelper;
import com.garsavan.cubeware.utils.ClipBoardUtil;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.widgets.CubeEmoticonTextView;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MsgViewHolderText extends BaseMsgViewHolder {
    /**
     * Five to fifteen consecutive digits count as a phone number; a 19-digit run matches on its
     * first 15 digits only, and the remaining 4 are too short to match.
     */
    private static final String REGEX_MOBILE = "\\d{5,15}";
    private static final String REGEX_EMAIL = "[a-zA-Z0-9_-]+@\\w+\\.[a-z]+(\\.[a-z]+)?";
    private static final String REGEX_URL = "(http://|https://|www.)+([:\\d+])?([\\w\\-./@?^=%&:;¤/~+#]*[\\w\\-@?^=%&/~+#])?";
    protected CubeEmoticonTextView mContentTv;
    /**
     * 1 means the content is a lone URL and the card layout is used, 0 means the text bubble;
     * written by getContentResId and read by initView and bindView.
     */
    private int mUrlType = 0;
    public TextView url_item_text_title;
    public TextView url_item_text_des;
    public TextView url_item_text_url;
    public ImageView url_item_text_pic;
    public ImageView img;
    private LinearLayout title_ll;
    private LinearLayout item_ll;

    public MsgViewHolderText(ChatMessageAdapter adapter, BaseRecyclerViewHolder holder, CubeMessageViewModel dataSource, int position, Map<String, CubeMessage> visibleTimeList) {
        super(adapter, holder, dataSource, position, visibleTimeList);
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected int getContentResId() {
        // Because of the trim, surrounding spaces or newlines do not prevent card mode; otherwise
        // the content must pass RegexUtil.isURL as a whole.
        boolean isURL = RegexUtil.isURL(getDisplayText().trim());
        if (isURL) {
            mUrlType = 1;
            return R.layout.item_chat_message_url_pic;
        } else {
            mUrlType = 0;
            return R.layout.item_chat_message_text;
        }
    }

    @Override
    protected void initView() {
        if (mUrlType == 1) {
            url_item_text_title = (TextView) findViewById(R.id.url_title);
            url_item_text_des = (TextView) findViewById(R.id.url_des);
            url_item_text_url = (TextView) findViewById(R.id.url_url);

            url_item_text_pic = (ImageView) findViewById(R.id.url_img);
            img = (ImageView) findViewById(R.id.img);

            title_ll = (LinearLayout) findViewById(R.id.title_ll);
            item_ll = (LinearLayout) findViewById(R.id.item_ll);
            title_ll.setVisibility(View.VISIBLE);


            // Both the card body and the URL line route into onItemClick, which tells them apart
            // by view id.
            item_ll.setOnClickListener(this::onItemClick);

            url_item_text_url.setClickable(true);
            url_item_text_url.setOnClickListener(this::onItemClick);

        } else {
            mContentTv = (CubeEmoticonTextView) findViewById(R.id.chat_message_item_text_body);
        }
    }

    @Override
    protected void bindView() {
        boolean isReceivedMessage = isReceivedMessage();

        if (mUrlType == 1) {
            // Compares the sender id with the stored current user's cube id to choose which head
            // view to show and the white send background or the receive background.
            if (mData.mMessage.getSenderId().equals(CubeSpUtil.getCubeUser().getCubeId())) {
                mUserHeadSend.setVisibility(View.GONE);
                mUserHeadReceive.setVisibility(View.VISIBLE);
                mContentContainer.setBackgroundResource(R.drawable.selector_chat_send_bg_white);
            } else {
                mUserHeadReceive.setVisibility(View.INVISIBLE);
                mUserHeadSend.setVisibility(View.VISIBLE);
                mContentContainer.setBackgroundResource(R.drawable.selector_chat_receive_bg);
            }

            //如果是url就显示url样式，没有标题
            url_item_text_url.setText(getDisplayText());

            // The copy icon copies text derived from the message's service card URL, not the
            // displayed content.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = AtHelper.getContent(mData.mMessage.getServiceCardUrl());
                    ClipBoardUtil.copyText(mContext, text);
                    ToastUtil.showToast("已复制");
                }
            });


            String url_text = getDisplayText().trim();
            // The callback may arrive after the screen closed or the view was bound to other
            // content, so it checks for a live activity and that the URL line still shows this URL
            // before touching any view.
            UrlHelper.queryUrl(url_text, new CommonCallback<FetcherResult>() {
                @Override
                public void onSucceed(FetcherResult fetcherResult) {
                    if (mContext == null) {
                        return;
                    }

                    Activity activity = (Activity) mContext;
                    if (activity.isDestroyed()) {
                        return;
                    }

                    // Example: if the view was rebound from "a.com" to "b.com" while the query for
                    // "a.com" was running, the texts differ and the result is dropped.
                    if (!url_text.equals(url_item_text_url.getText().toString().trim())) {
                        return;
                    }

                    //获取title失败，则标题内容都不显示
                    if (TextUtils.isEmpty(fetcherResult.pageTitle)) {
                        title_ll.setVisibility(View.GONE);
                        return;
                    }

                    title_ll.setVisibility(View.VISIBLE);
                    url_item_text_title.setText(fetcherResult.pageTitle);
                    if (!TextUtils.isEmpty(fetcherResult.pageDescription)) {
                        url_item_text_des.setText(fetcherResult.pageDescription);
                    } else {
                        // Without a description, the URL itself fills the description line.
                        url_item_text_des.setText(url_text);
                    }

                    GlideUtil.loadRoundImage(fetcherResult.pageIconURL, fetcherResult.pageFirstImageURL, mContext, url_item_text_pic, ScreenUtil.px2dip(8f), R.drawable.ic_nolinkbitmap);
                }

                @Override
                public void onFailed(final int errorCode, final String errorMsg) {
                    if (!url_text.equals(url_item_text_url.getText().toString().trim())) {
                        return;
                    }
                    // A failed fetch hides the title block, leaving only the URL line, but only
                    // while the view still shows this URL.
                    title_ll.setVisibility(View.GONE);
                }
            });


            url_item_text_url.setMovementMethod(LinkMovementClickMethod.getInstance());
            url_item_text_url.setTextColor(Color.parseColor("#4393F9"));
            // The card registers the message popup on item_ll with the UrlText type, whereas the
            // bubble below passes no type.
            MessagePopupManager.showMessagePopup(this, item_ll, this, CubeMessageType.UrlText.getType());
        } else {
            // Received messages get black text on the receive background, own messages white text
            // on the send background; checkMobileOrEmail colours matches by the same received/sent
            // rule.
            int backgroundRes = isReceivedMessage ? R.drawable.selector_chat_receive_bg : R.drawable.selector_chat_send_bg;
            mContentTv.setBackgroundResource(backgroundRes);
            mContentTv.setPadding(ScreenUtil.dip2px(12), ScreenUtil.dip2px(8), ScreenUtil.dip2px(12), ScreenUtil.dip2px(8));
            mContentTv.setMovementMethod(LinkMovementClickMethod.getInstance());
            mContentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(mContentTv);
                }
            });
            int color = isReceivedMessage ? 0xff000000 : 0xffffffff;
            mContentTv.setTextColor(color);

            // The third argument is true for own messages. The view's resulting text is then
            // copied into a SpannableString, and any spans it carries are copied with it, so the
            // spans added by checkMobileOrEmail sit on top of them.
            mContentTv.setText(getDisplayText(), TextView.BufferType.SPANNABLE, !isReceivedMessage);
            SpannableString spannable = new SpannableString(mContentTv.getText());
            checkMobileOrEmail(spannable);
            MessagePopupManager.showMessagePopup(this, mContentTv, this, null);
        }
    }

    private void checkMobileOrEmail(SpannableString spannable) {
        String s = spannable.toString();

        Pattern pattern = Pattern.compile(REGEX_EMAIL);
        Matcher matcher = pattern.matcher(s);
        while (matcher.find()) {
            String text = matcher.group();
            int start = matcher.start();
            int end = matcher.end();

            // Positions come from s, but spans go on spannable, so the real characters stay
            // visible.
            spannable.setSpan(new EmailSpan(text), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            if (isReceivedMessage()) {
                spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.cube_primary)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                spannable.setSpan(new ForegroundColorSpan(Color.WHITE), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            //处理过的数据需要标记
            s = filterSensitiveWords(s, text);
        }


        //url
        pattern = Pattern.compile("(https://|http://|ftp://|rtsp://|mms://|www.)[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]");
        // The link pattern needs one of the listed schemes or a "www" prefix and must end on a
        // character outside its final class, so a trailing full stop, comma or question mark is
        // left out of the match.
        matcher = pattern.matcher(s);
        while (matcher.find()) {
            String text = matcher.group();
            int start = matcher.start();
            int end = matcher.end();

            UrlSpan urlSpan = new UrlSpan(text);
            /*
                去掉首尾的'.'，剩余部分不含'.'时不设置链接
             */
            while (spannable.charAt(start) == '.' && start < spannable.length() - 1) {
                start++;
            }

            while (spannable.charAt(end - 1) == '.' && end > start) {
                end--;
            }

            String toString = spannable.subSequence(start, end).toString();


            if (!toString.contains(".")) {
                start = 0;
                end = 0;
            }

            spannable.setSpan(urlSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            if (isReceivedMessage()) {
                spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.cube_primary)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                spannable.setSpan(new ForegroundColorSpan(Color.WHITE), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            //处理过的数据需要标记
            s = filterSensitiveWords(s, text);
        }

        //mobile
        pattern = Pattern.compile(REGEX_MOBILE);
        matcher = pattern.matcher(s);
        while (matcher.find()) {
            String text = matcher.group();
            if (text.length() >= 5 && text.length() <= 15) {
                int start = matcher.start();
                int end = matcher.end();

                spannable.setSpan(new MobileSpan(text), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                if (isReceivedMessage()) {
                    spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.cube_primary)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    spannable.setSpan(new ForegroundColorSpan(Color.WHITE), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            //处理过的数据需要标记
            s = filterSensitiveWords(s, text);
        }

        // Setting the text again applies the new spans; bindView has already given the view
        // LinkMovementClickMethod so the spans receive taps.
        mContentTv.setText(spannable);
    }

    //显示的文本
    private String getDisplayText() {
        // Null content becomes "", so the regex checks and the card text never see null.
        if (mData.mMessage.getContent() != null) {
            return mData.mMessage.getContent();
        }
        return "";
    }

    @Override
    protected void onItemClick(View v) {
        super.onItemClick(v);

        // The base handling above runs on every click; the URL handling below is skipped when
        // ClickUtil.isValidClick rejects the click.
        if (!ClickUtil.isValidClick(v)) {
            return;
        }
        if (v.getId() == R.id.item_ll) {
            String url_text = getDisplayText();
            if (!getDisplayText().contains("://")) {
                url_text = "http://" + url_text;
            }
            WebActivity.start(mContext, "", url_text, mData.mMessage);
        } else if (v.getId() == R.id.url_url) {
            String url_text = getDisplayText();
            if (!getDisplayText().contains("://")) {
                url_text = "http://" + url_text;
            }
            WebActivity.start(mContext, "", url_text, mData.mMessage);
        }

    }

    @Override
    protected boolean onItemLongClick() {
        return super.onItemLongClick();
    }

    /**
     * Tapping a phone number opens a bottom dialog whose first item opens the dialer with the
     * number through ACTION_DIAL, without placing the call, and whose second item copies the
     * number.
     */
    private class MobileSpan extends ClickableSpan {
        private String mMobile;

        MobileSpan(String mobile) {
            mMobile = mobile;
        }

        @Override
        public void onClick(View widget) {
            List<String> list = new ArrayList<>();
            list.add(mContext.getString(R.string.call));
            list.add(mContext.getString(R.string.copy));
            final BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(mContext, list);
            bottomPopupDialog.setTitleText(mContext.getString(R.string.x_phone_tips, mMobile));
            bottomPopupDialog.showCancelBtn(true);
            bottomPopupDialog.show();
            bottomPopupDialog.setCancelable(true);

            bottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    bottomPopupDialog.dismiss();
                    if (position == 0) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mMobile));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }

                    if (position == 1) {
                        ClipBoardUtil.copyText(mContext, mMobile);
                    }
                }
            });
            bottomPopupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Tapping an email opens a bottom dialog whose first item hands the address to the data
     * provider's starWriteMail and whose second item copies it.
     */
    private class EmailSpan extends ClickableSpan {
        private String mEmail;

        EmailSpan(String email) {
            mEmail = email;
        }

        @Override
        public void onClick(View widget) {
            List<String> list = new ArrayList<>();
            list.add("发送邮件");
            list.add(mContext.getString(R.string.copy));
            final BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(mContext, list);
            bottomPopupDialog.setTitleText(mContext.getString(R.string.x_mail_tips, mEmail));
            bottomPopupDialog.showCancelBtn(true);
            bottomPopupDialog.show();
            bottomPopupDialog.setCancelable(true);
            bottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    bottomPopupDialog.dismiss();
                    if (position == 0) {
                        CubeUI.getInstance().getCubeDataProvider().starWriteMail(mContext, mEmail);
                    } else if (position == 1) {
                        ClipBoardUtil.copyText(mContext, mEmail);
                    }
                }
            });

            bottomPopupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        }
    }

    private class UrlSpan extends ClickableSpan {
        private String mUrl;

        UrlSpan(String url) {
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            // The prefix is written back into mUrl, so it is added at most once, even over
            // repeated taps.
            if (!mUrl.contains("://")) {
                mUrl = "http://" + mUrl;
            }
            WebActivity.start(mContext, "", mUrl, mData.mMessage);
        }
    }

    //屏蔽词
    public static String[] starArr = {"*", "**", "***", "****", "*****", "******", "*******", "********", "*********", "**********"};

    /**
     * 返回过滤后的字符串
     */
    public String filterSensitiveWords(String str, String s) {
        // Replaces every occurrence of s in str, not just the matched one, with stars of the same
        // length; if either argument is null, str is returned unchanged.
        if (str != null && s != null) {
            str = str.replace(s, getStarChar(s.length()));
        }
        return str;
    }


    /**
     * Lengths 1 to 10 reuse the preset strings in starArr, for example 6 gives starArr[5],
     * "******"; longer lengths build a new string of that many stars, and zero or less gives "".
     */
    private static String getStarChar(int length) {
        if (length <= 0) {
            return "";
        } else if (length <= 10) {
            return starArr[length - 1];
        } else {
            char[] cc = new char[length];
            for (int i = 0; length > i; ++i) {
                cc[i] = '*';
            }
            return new String(cc);
        }
    }

    @Override
    public void onDestroy() {
        // Stops pending URL metadata queries through a call on the UrlHelper class rather than on
        // a per-holder object.
        UrlHelper.stopAll();
    }
}
