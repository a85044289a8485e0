/*
 * Renders a mixed list of search results in a RecyclerView, where each SearchItemViewModel's type
 * field doubles as the view type that picks both a layout and a binding branch. Types 0 to 6 are
 * hint and result rows, 22, 32, 42 and 82 are show-more rows, and 52, 62 and 72 are single-entry
 * rows. Type 7 is the optional footer view placed after the last model. Clicks are routed back to
 * the owning RealSearchActivity. Binding reads whatever key was last passed to setKey to highlight
 * and label text, so the key should be set before the data is refreshed.
 */
package com.garsavan.spap.ui.search.search;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.DateUtil;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.manager.SystemMessageManage;
import com.garsavan.cubeware.utils.FileSizeUtil;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.search.SearchItemViewModel;
import com.garsavan.cubeware.common.custom.ServiceChatCustomization;
import com.garsavan.spap.utils.PinyinUtil;

import java.util.ArrayList;
import java.util.List;

public class RealSearchAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    /**
     * Public backing list, replaced rather than mutated by refresh. A null list from the
     * constructor is tolerated by getItemCount and getItemViewType but not by onBindViewHolder.
     */
    public List<SearchItemViewModel> model1s;

    private RealSearchActivity mActivity;

    /**
     * True while a footer is attached. It adds one slot after the models in getItemCount and makes
     * that last position report TYPE_FOOTER_VIEW.
     */
    private boolean isHasFooterView;
    /**
     * Same value as the literal case 7 in onCreateViewHolder, which wraps mFooterView.
     */
    private final int TYPE_FOOTER_VIEW = 7;
    private View mFooterView;

    /**
     * Search text used for highlighting and for choosing between spapId and title in remark
     * labels. It stays null until setKey is called.
     */
    private String key;

    public RealSearchAdapter(RealSearchActivity activity, List<SearchItemViewModel> list) {
        mActivity = activity;
        model1s = list;
    }

    /**
     * With a footer and 3 models, position 3 equals size and returns 7. Positions 0 to 2 return
     * their model's type, and a null entry falls back to 0, the hint row.
     */
    @Override
    public int getItemViewType(int position) {
        if (model1s != null) {
            if (isHasFooterView && position == model1s.size()) {
                return TYPE_FOOTER_VIEW;
            }
            SearchItemViewModel item = model1s.get(position);
            return item != null ? item.type : 0;
        }
        return 0;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // All four show-more types share one layout; onBindViewHolder sets the caption and click
        // target for each type.
        if (viewType == 22 || viewType == 32 || viewType == 42 || viewType == 82) {
            return new BaseRecyclerViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_show_more, parent,
                    false));
        }

        if (viewType == 52) {
            return new BaseRecyclerViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_search_verify, parent,
                    false));
        }

        if (viewType == 62) {
            return new BaseRecyclerViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_search_spap, parent,
                    false));
        }

        if (viewType == 72) {
            return new BaseRecyclerViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_search_service, parent,
                    false));
        }

        // Types 1 to 6 share item_search_real, and the bind step decides icon, texts and click per
        // type. Types not matched here return null.
        switch (viewType) {
            case 0:
                return new BaseRecyclerViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_tv_hint, parent, false));
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return new BaseRecyclerViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_search_real,
                        parent, false));
            case 7:
                // Only reached after addFooter, since only then does getItemViewType return 7. The
                // stored view is wrapped as it is rather than inflated.
                return new BaseRecyclerViewHolder(mFooterView);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder holder, int position) {
        // Dispatches on the holder's view type, which came from getItemViewType, rather than
        // re-reading the model's type.
        switch (holder.getItemViewType()) {
            case 0: {
                SearchItemViewModel item = model1s.get(position);
                TextView nameTv = (TextView) holder.getView(R.id.hint_tv);
                nameTv.setText(item.hint);
            }
            break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6: {
                final SearchItemViewModel model = model1s.get(position);

                ImageView headIv = (ImageView) holder.getView(R.id.head_iv);
                TextView nameTv = (TextView) holder.getView(R.id.title_tv);
                TextView contentTv = (TextView) holder.getView(R.id.content_tv);
                ImageView rightArrowIv = (ImageView) holder.getView(R.id.right_arrow_iv);

                //系统通知
                if (SystemMessageManage.getInstance().isSystemSessionId(model.cube) && holder.getItemViewType() !=
                        4) {
                    if (EmptyUtil.isEmpty(model.face)) {
                        GlideUtil.loadHeadImage(R.drawable.ic_validation, mActivity, headIv, R.drawable
                                .ic_user_face_default);
                    } else {
                        GlideUtil.loadCircleImage(model.face, mActivity, headIv, R.drawable.ic_user_face_default);
                    }
                }  //文件
                else if (model.type == 4) {
                    FileUtil.setFileIcon(headIv, model.title);
                    TextView tv = (TextView) holder.getView(R.id.content_file_tv);
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(FileSizeUtil.formetFileSize(model.fileSize) + "   " + DateUtil.dateToString(model
                            .timestamp, "MM-dd " +
                            "HH:mm "));
                }  //联系人，群，匿名聊天
                else {
                    // The file line is hidden again here because a holder of this layout may have
                    // been bound to a file row before.
                    TextView tv = (TextView) holder.getView(R.id.content_file_tv);
                    tv.setVisibility(View.GONE);
                    GlideUtil.loadCircleImage(model.face, mActivity, headIv, R.drawable.ic_user_face_default);
                }
                // Chat record rows without the arrow highlight the key inside the message content.
                // Rows with the arrow fall through to the type checks below.
                if (holder.getItemViewType() == 3 && !model.isShowRightArrow) { //聊天记录
                    contentTv.setText(StringUtil.searchChatRecordContentSpanColor(mActivity, model.content, key, R
                            .color.tips_text));
                } else {
                    if (holder.getItemViewType() == 4) { // 文件
                        contentTv.setText(model.name);
                    } else if (model.type == 1 || model.type == 5) {
                        contentTv.setText(model.content); // 联系人
                    } else if (model.type == 2) { // 群组
                        // Group content goes through the group highlighter only when it starts
                        // with the prefix 包括; any other group content is shown plain.
                        if (!TextUtils.isEmpty(model.content) && model.content.startsWith("包括")) {
                            contentTv.setText(StringUtil.searchGroupContentSpanColor(mActivity, model.content, key, R
                                    .color.tips_text));
                        } else {
                            contentTv.setText(model.content);
                        }
                    } else {
                        contentTv.setText(StringUtil.searchChatRecordContentSpanColor(mActivity, model.content, key, R
                                .color.tips_text));
                    }
                }

                // Builds the title. A remark wins and becomes remark(spapId) when the key is
                // numeric, else remark(title). For example, remark Tom with numeric key 123 and
                // spapId 12345 gives the text Tom(12345), passed with the key to
                // searchContentSpanColor.
                SpannableString spannableString = null;
                if (!TextUtils.isEmpty(model.remark)) {
                    if (PinyinUtil.isNumeric(key)) {
                        spannableString = StringUtil.searchContentSpanColor(mActivity, model.remark + "(" +
                                model.spapId + ")", key, R.color.tips_text);
                    } else {
                        spannableString = StringUtil.searchContentSpanColor(mActivity, model.remark + "(" +
                                model.title + ")", key, R.color.tips_text);
                    }
                } else {
                    if (model.type == 3) {//聊天记录
                        spannableString = StringUtil.searchContentSpanColor(mActivity, model.title, key, R.color
                                .tips_text);
                    } else if (model.type == 4) {
                        spannableString = StringUtil.searchContentSpanColor(mActivity, model.title, key, R.color
                                .tips_text);
                    } else {
                        // Groups append groupNum, the two fixed cube ids get the bare title, and
                        // every other contact appends spapId.
                        if (model.isGroup) {
                            spannableString = StringUtil.searchContentSpanColor(mActivity, model.title + "(" + model
                                    .groupNum + ")", key, R.color.tips_text);
                        } else {
                            // model.cube must be non-null here because equals is called on it.
                            if (model.cube.equals("10001")) {
                                spannableString = StringUtil.searchContentSpanColor(mActivity, model.title, key, R
                                        .color.tips_text);
                            } else if (model.cube.equals("s10003")) {
                                spannableString = StringUtil.searchContentSpanColor(mActivity, model.title, key, R
                                        .color.tips_text);
                            } else {
                                spannableString = StringUtil.searchContentSpanColor(mActivity, model.title + "(" +
                                        model.spapId + ")", key, R.color.tips_text);
                            }
                        }
                    }
                }
                // Type 5 ignores the title built above and uses getGlobalSearchTitle instead.
                nameTv.setText(model.type == 5 ? StringUtil.searchContentSpanColor(mActivity, model
                        .getGlobalSearchTitle(), key, R.color.tips_text) : spannableString);
                rightArrowIv.setVisibility(model.isShowRightArrow ? View.VISIBLE : View.GONE);
                // Each lambda captures this position's model, so a later bind of the same holder
                // replaces the listener with one for the new model.
                switch (holder.getItemViewType()) {
                    case 1: // 联系人
                        holder.getConvertView().setOnClickListener(view -> {
                            mActivity.onClickFriend(model.cube, model.name);
                        });
                        break;
                    case 2: //群组
                        holder.getConvertView().setOnClickListener(view -> {
                            mActivity.onClickGroup(model.cube, model.title);
                        });
                        break;
                    case 3: //聊天记录
                        holder.getConvertView().setOnClickListener(view -> {
                            mActivity.onClickChatRecord(model);
                        });
                        break;
                    case 4: //文件
                        FileUtil.setFileIcon(headIv, model.title);
                        holder.getConvertView().setOnClickListener(view -> {
                            mActivity.onClickFile(model);
                        });
                        break;
                    case 5:   //公众号
                        // Inside a type 5 row, a model typed 72 opens the service chat at bind
                        // time instead of attaching a listener. Other models open the contact on
                        // click.
                        if (model.type == 72) {
                            CubeUI.getInstance().setServiceNumChatCustomization(new ServiceChatCustomization());
                            CubeUI.getInstance().startServiceChat(mActivity, "s10003", nameTv.getText()
                                    .toString(), -1L);
                        } else {
                            holder.getConvertView().setOnClickListener(view -> {
                                mActivity.onClickContact(model);
                            });
                        }
                        break;
                    case 6:  //匿名聊天

                        // Anonymous rows swap in a fixed avatar drawable, overriding the one
                        // loaded above, and hide the content line.
                        GlideUtil.loadCircleImage(R.drawable.ic_chat_anonymous_face, mActivity, headIv, R.drawable
                                .default_head_user);
                        contentTv.setVisibility(View.GONE);
                        holder.getConvertView().setOnClickListener(view -> {
                            mActivity.onClickSecretChat();
                        });

                }
            }
            break;
            // Verification row: highlights the key in the title and opens the application screen
            // on click.
            case 52: //验证消息
                SearchItemViewModel model3 = model1s.get(position);
                TextView nameTv3 = (TextView) holder.getView(R.id.name_tv);
                nameTv3.setText(StringUtil.searchContentSpanColor(mActivity, model3.title, key, R.color.tips_text));
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.startApplicationActivity();
                    }
                });
                break;
            case 62: //Spap小助手
                SearchItemViewModel model4 = model1s.get(position);
                TextView nameTv4 = (TextView) holder.getView(R.id.name_tv);
                nameTv4.setText(StringUtil.searchContentSpanColor(mActivity, model4.title, key, R.color.tips_text));
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.startSpapAssistantActivity();
                    }
                });
                break;
            // The service name is read back from the TextView at click time and passed, with the
            // fixed id s10003 and -1L, to startServiceChat.
            case 72: //服务号
                ImageView headIv5 = (ImageView) holder.getView(R.id.head_iv);
                SearchItemViewModel model5 = model1s.get(position);
                final SpannableString spannableString5 = StringUtil.searchContentSpanColor(mActivity, model5.title,
                        key, R.color.tips_text);
                final TextView servicename = (TextView) holder.getView(R.id.name_tv);
                GlideUtil.loadCircleImage(model5.face, mActivity, headIv5, R.drawable.default_head_user);
                servicename.setText(spannableString5);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CubeUI.getInstance().setServiceNumChatCustomization(new ServiceChatCustomization());
                        CubeUI.getInstance().startServiceChat(mActivity, "s10003", servicename.getText()
                                .toString(), -1L);
                    }
                });
                break;
            // Each show-more type sets its own caption and calls the matching SeeMore method on
            // the activity.
            case 22: //查看更多联系人
                TextView linkterTv = (TextView) holder.getView(R.id.show_more_tv);
                linkterTv.setText("查看更多联系人");
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.SeeMoreLinkman();
                    }
                });
                break;
            case 32:
                TextView showusersTv = (TextView) holder.getView(R.id.show_more_tv);
                showusersTv.setText("查看更多聊天记录");
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.SeeMoreChatRecord();
                    }
                });
                break;
            case 42:
                TextView fileTv = (TextView) holder.getView(R.id.show_more_tv);
                fileTv.setText("查看更多文件");
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.SeeMoreFiles();
                    }
                });
                break;
            case 82:
                TextView groupTv = (TextView) holder.getView(R.id.show_more_tv);
                groupTv.setText("查看更多群聊");
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.SeeMoreGroup();
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The footer adds one slot after the models, and a null list counts as empty.
        int count = (isHasFooterView ? 1 : 0);
        if (model1s == null) {
            return count;
        } else {
            return model1s.size() + count;
        }
    }

    /**
     * Swaps in the new list, substituting an empty list for null so later binds never see null,
     * then redraws everything. The list reference is kept directly, not copied.
     */
    public void refresh(List<SearchItemViewModel> data) {
        if (data != null) {
            this.model1s = data;
        } else {
            this.model1s = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the view and sets the flag without notifying, so the footer shows only on the next
     * refresh or notification.
     */
    public void addFooter(View footerView) {
        this.mFooterView = footerView;
        isHasFooterView = true;
    }

    /**
     * Clears the flag first, so getItemCount already excludes the footer and returns the footer's
     * old position, which is then reported removed. With 5 models the count drops from 6 to 5 and
     * position 5 is removed.
     */
    public void removeFooter() {
        if (isHasFooterView) {
            isHasFooterView = false;
            notifyItemRemoved(getItemCount());
        }
    }
}
