/*
 * Runs the contact-picker screen when something is forwarded or shared. The static starters pack a
 * payload and a numeric type into a "data" bundle. getArguments unpacks that bundle into fields,
 * and complete, given the inherited selection map, sends control to exactly one send routine. Each
 * routine first shows a confirmation dialog built from dialog_common_addition_msg, with one
 * recipient's avatar and name or a five-column grid of several, plus an optional note box. Cancel
 * only closes the dialog; confirm sends the payload to each selected recipient, then the typed
 * note as a separate text message, then shows a toast and finishes. The routines share the fields
 * set in getArguments and the inherited mSelectedCubeMap, mRxManager, mContext and type.
 */
package com.garsavan.cubeware.ui.chat.activity.forward;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.selectcontacts.SelectContactsActivity;
import com.garsavan.cubeware.data.model.CubeForwardViewModel;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.HeaderMap;
import com.garsavan.cubeware.data.model.enmu.CubeCustomMessageType;
import com.garsavan.cubeware.data.model.enmu.CubeMessageType;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.utils.KeyBoardUtil;

import cube.service.CubeCallback;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.message.CardMessage;
import cube.service.message.CustomMessage;
import cube.service.message.HistoryMessage;
import cube.service.message.MessageDirection;
import cube.service.message.MessageEntity;
import cube.service.message.MessageStatus;
import cube.service.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;
import rx.functions.Action1;

/**
 * 转发
 */
public class ForwardActivity extends SelectContactsActivity {
    /**
     * Local path of the file or image to send; only sendFileMessage reads it, and when it is empty
     * no file is sent but the note, toast and finish still happen.
     */
    private String mImagePath;
    /**
     * Original message passed by the service-number and URL starters; complete checks its message
     * type to choose the custom-message path over the plain URL text path.
     */
    private CubeMessage mMessage;
    /**
     * Serial numbers of the messages to forward: a one-element list for a single message_sn,
     * otherwise the message_sns list, which is null when the launch carried neither.
     */
    private List<Long> mMessagesList;

    /**
     * Nonzero only for a vcard share; complete checks it before every other case, so a nonzero
     * cardId always leads to sendCardMessage.
     */
    private long cardId;
    private String cardName;
    private String cardLogo;

    /**
     * Nonzero only for an applet share; it is sent as the scheduleId header in string form, so an
     * aid of 12 becomes "12".
     */
    private int mAid;
    private String mCardContent;

    /**
     * Summary of a merged history, read only by sendMutiHistoryMessage for the dialog line and the
     * summary headers.
     */
    private HistoryMsgInfo historyMsg;
    /**
     * Shared URL. For a URL share it becomes the whole text body; for a vcard share it is passed
     * on as the card's link.
     */
    private String mShareUrl;

    /**
     * Single-message forward with type 2, so sendSuccess would report 转发成功; getArguments turns the
     * sn into a one-element mMessagesList.
     */
    public static void start(Context context, long messageSn) {
        Intent intent = new Intent(context, ForwardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("message_sn", messageSn);
        bundle.putInt("type", 2);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }
    /**
     * 服务号转发消息
     */
    public static void startServiceNumberForward(Context context, CubeMessage message,String url) {
        // Type 2 with both a message and a URL. If the message is of the ServiceNumber type,
        // complete's message-type check runs before its URL check, so the custom-message path wins
        // over the URL text path.
        Intent intent = new Intent(context, ForwardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", message);
        bundle.putString("url", url);
        bundle.putInt("type", 2);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }
    /**
     * 分享url转发
     */
    public static void startUrlShareForward(Context context, CubeMessage message,String url) {
        // Type 6 shares the message's URL. Unless the message is a ServiceNumber one, complete
        // reaches the mShareUrl branch and the URL is sent as plain text; sendSuccess reports 分享成功
        // for type 6.
        Intent intent = new Intent(context, ForwardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", message);
        bundle.putString("url", url);
        bundle.putInt("type", 6);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }
    /**
     * 分享名片转发
     */
    public static void startVcardShareForward(Context context, long cardId, String cardLogo, String cardName, String url) {
        // Type 7 vcard share. The nonzero cardId routes to sendCardMessage, and url becomes the
        // card's link.
        Intent intent = new Intent(context, ForwardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("cardId", cardId);
        bundle.putString("cardLogo", cardLogo);
        bundle.putString("cardName", cardName);
        bundle.putString("url", url);
        bundle.putInt("type", 7);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }


    /**
     * Puts no "type", so getInt returns 0 and complete ends in the default forwardMessage branch;
     * one bulk engine call forwards every listed sn.
     */
    public static void start(Context context, ArrayList<Long> messageSnList) {
        Intent intent = new Intent(context, ForwardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("message_sns", messageSnList);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    /**
     * 合并转发
     */
    public static void startMutiHistoryMsgShare(Context context, ArrayList<Long> messageSnList,HistoryMsgInfo historyMsgInfo) {
        // Type 8 merged forward. historyMsgInfo must be non-null, because sendMutiHistoryMessage
        // reads its title while building the dialog.
        Intent intent = new Intent(context, ForwardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("message_sns", messageSnList);
        bundle.putSerializable("history_message", historyMsgInfo);
        bundle.putInt("type", 8);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    /**
     * 逐条转发(发送历史消息)
     */
    public static void startSigleHistoryMsgShare(Context context, ArrayList<Long> messageSnList) {
        // Type 9 one-by-one forward. forwardSigleMessage looks up each sn and sends it on to each
        // recipient separately.
        Intent intent = new Intent(context, ForwardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("message_sns", messageSnList);
        bundle.putInt("type", 9);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    /**
     * Generic image or file share. The caller picks the type, and only type 5 reaches
     * sendFileMessage with this path.
     */
    public static void start(Context context, String s, int type) {
        Intent intent = new Intent(context, ForwardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("image_path", s);
        bundle.putInt("type", type);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    /**
     * Type 7 applet share keyed by aid. Because cardId stays 0 here, sendCardMessage builds the
     * application card.
     */
    public static void startAppletShareForward(Context context, int aid, String cardName, String cardContent, String cardLogo) {
        Intent intent = new Intent(context, ForwardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("aid", aid);
        bundle.putString("cardLogo", cardLogo);
        bundle.putString("cardName", cardName);
        bundle.putString("cardContent", cardContent);
        bundle.putInt("type", 7);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getArguments() {
        Intent intent = getIntent();
        // Every starter in this class puts the "data" bundle, so it is non-null when the screen is
        // opened through them.
        Bundle bundle = intent.getBundleExtra("data");
        // Sets the inherited type field; sendSuccess later reads this field to choose between the
        // forward and share wording.
        type = bundle.getInt("type");
        // -1 marks that no single sn was given, as in the list, card, URL and image launches.
        long messageSn = bundle.getLong("message_sn", -1);
        mImagePath = bundle.getString("image_path");
        mShareUrl = bundle.getString("url");
        cardId = bundle.getLong("cardId");
        cardName = bundle.getString("cardName");
        cardLogo = bundle.getString("cardLogo");
        mAid = bundle.getInt("aid");
        mCardContent = bundle.getString("cardContent");
        historyMsg = (HistoryMsgInfo) bundle.getSerializable("history_message");

        // Assigned only when present, so mMessage stays null for every launch except the
        // service-number and URL shares.
        if (bundle.getSerializable("message") != null) {
            mMessage = (CubeMessage) bundle.getSerializable("message");
        }
        //转发单个消息
        if (messageSn != -1) {
            mMessagesList = new ArrayList<>();
            mMessagesList.add(messageSn);
        } else {
            //转发多个消息
            mMessagesList = (ArrayList<Long>) bundle.getSerializable("message_sns");
        }
    }

    @Override
    protected void complete(int type) {
        if (cardId != 0 || mAid != 0) {
            sendCardMessage(mSelectedCubeMap);
        } else {
            if (type == 5) {
                //发送图片或者文件的消息
                sendFileMessage(mSelectedCubeMap);
            } else {
                // Checked before mShareUrl because startServiceNumberForward also sets a URL; with
                // the order reversed, service-number shares would go out as plain text.
                if (mMessage != null && mMessage.getMessageType().equals(CubeMessageType.ServiceNumber.getType()))
                    forwardServiceNumberCustomMessage(mSelectedCubeMap);
                else if (mShareUrl != null) {
                    forwardServiceNumberTextMessage(mSelectedCubeMap);
                } else {
                    if (type == 8) {
                        sendMutiHistoryMessage(mSelectedCubeMap, mMessagesList);
                    } else if (type == 9) {
                        //逐条转发消息
                        forwardSigleMessage(mSelectedCubeMap, mMessagesList);
                    } else if (type == 10) {
                        sendSelectedContacts(mSelectedCubeMap);
                    } else {
                        //转发自己或他人的消息
                        forwardMessage(mSelectedCubeMap, mMessagesList);
                    }
                }
            }
        }


    }

    /**
     * 获取选中的联系人信息
     */
    private void sendSelectedContacts(Map<String, CubeForwardViewModel> selectedMap) {
        // With no recipients nothing is shown and the screen stays open.
        if (selectedMap == null || selectedMap.isEmpty()) {
            return;
        }

        List<String> chatIdList = new ArrayList<>();
        List<CubeForwardViewModel> forwardViewModelList = new ArrayList<>();
        // chatIdList and forwardViewModelList are filled in the same pass, so position i in one
        // matches position i in the other.
        for (Map.Entry<String, CubeForwardViewModel> entry : selectedMap.entrySet()) {
            chatIdList.add(entry.getKey());
            forwardViewModelList.add(entry.getValue());
        }

        View view = getLayoutInflater().inflate(R.layout.dialog_common_addition_msg, null);
        final AlertDialog forwardDialog = new AlertDialog.Builder(mContext).create();
        forwardDialog.setView(view);
        forwardDialog.setCanceledOnTouchOutside(true);

        TextView negativeTv = (TextView) view.findViewById(R.id.negative_tv);
        TextView positiveTv = (TextView) view.findViewById(R.id.positive_tv);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        // This is a confirm-selection dialog, not a send; the note box is hidden because nothing
        // is sent from it.
        titleTv.setText("确定选择完成？");

        EditText editText = (EditText) view.findViewById(R.id.forward_edit);
        editText.setVisibility(View.GONE);
        //取消按钮监听
        negativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                KeyBoardUtil.closeKeyboard(mContext, editText);
                forwardDialog.dismiss();
            }
        });
        //发送按钮监听
        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                KeyBoardUtil.closeKeyboard(mContext, editText);
                forwardDialog.dismiss();

                // Hands the chosen recipients to whatever listens for "select_contacts" through
                // mRxManager, then finish closes the picker; no message is sent on this path.
                mRxManager.post("select_contacts", forwardViewModelList);
                finish();
            }
        });
        forwardDialog.show();
    }

    /**
     * 发送图片或者文件
     */
    private void sendFileMessage(Map<String, CubeForwardViewModel> selectedMap) {
        // With no recipients nothing is shown and the screen stays open.
        if (selectedMap == null || selectedMap.isEmpty()) {
            return;
        }

        List<CubeForwardViewModel> forwardViewModelList = new ArrayList<>();
        for (Map.Entry<String, CubeForwardViewModel> entry : selectedMap.entrySet()) {
            forwardViewModelList.add(entry.getValue());
        }

        View view = getLayoutInflater().inflate(R.layout.dialog_common_addition_msg, null);
        final AlertDialog forwardDialog = new AlertDialog.Builder(mContext).create();
        forwardDialog.setView(view);
        forwardDialog.setCanceledOnTouchOutside(true);

        TextView negativeTv = (TextView) view.findViewById(R.id.negative_tv);
        TextView positiveTv = (TextView) view.findViewById(R.id.positive_tv);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        // Example: with three recipients the title reads 确定分别发送给：, marking that each one gets a
        // separate copy.
        if (selectedMap.size() <= 1) {
            titleTv.setText("确定发送给：");
        } else {
            titleTv.setText("确定分别发送给：");
        }
        //留言框
        EditText editText = (EditText) view.findViewById(R.id.forward_edit);

        // One recipient shows the single row with a circular avatar and name; more than one shows
        // the grid; the map is non-empty at this point, so one of the two always appears.
        if (forwardViewModelList.size() == 1) {
            LinearLayout singleRl = (LinearLayout) view.findViewById(R.id.single_rl);
            singleRl.setVisibility(View.VISIBLE);
            ImageView singleIv = (ImageView) view.findViewById(R.id.single_iv);
            TextView singleTv = (TextView) view.findViewById(R.id.single_tv);

            CubeForwardViewModel contactsModel = forwardViewModelList.get(0);
            GlideUtil.loadCircleImage(contactsModel.face, mContext, singleIv, R.drawable.default_img_failed);
            singleTv.setText(contactsModel.name);
        } else if (forwardViewModelList.size() > 1) {
            RecyclerView multiRv = (RecyclerView) view.findViewById(R.id.multi_rv);
            multiRv.setVisibility(View.VISIBLE);
            // Five avatars per row, so seven recipients fill two rows, five in the first and two
            // in the second.
            multiRv.setLayoutManager(new GridLayoutManager(mContext, 5));
            ForwardAdapter forwardAdapter = new ForwardAdapter(forwardViewModelList);//转发
            multiRv.setAdapter(forwardAdapter);
        }

        //取消按钮监听
        negativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                KeyBoardUtil.closeKeyboard(mContext, editText);
                forwardDialog.dismiss();
            }
        });
        //发送按钮监听
        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                KeyBoardUtil.closeKeyboard(mContext, editText);
                forwardDialog.dismiss();
                // The handler is created on the click's main thread, so the sends, the note read
                // and finish all run there 50 ms after the dialog is dismissed; the note is read
                // at that moment.
                new Handler().postDelayed(() -> {
                    //发送分享内容
                    if (!TextUtils.isEmpty(mImagePath)) {
                        for (CubeForwardViewModel contactsModel : forwardViewModelList) {
                            // The file is sent with each recipient's own sessionType.
                            MessageManager.getInstance().sendFileMessage(mContext,
                                    contactsModel.sessionType,
                                    contactsModel.cubeId,
                                    mImagePath,
                                    false, true);
                        }
                    }
                    // The note goes to every recipient as its own text message after the files,
                    // and only if it is non-empty.
                    String inputContent = editText.getText().toString();
                    if (!TextUtils.isEmpty(inputContent)) {
                        for (CubeForwardViewModel contactsModel : forwardViewModelList) {
                            TextMessage inputMessage = MessageManager.getInstance().buildTextMessage(contactsModel.sessionType,
                                    CubeSpUtil.getCubeUser().getCubeId(),
                                    contactsModel.cubeId,
                                    inputContent, false);
                            // Subscribing starts the send; its outcome is not checked, so the
                            // success toast below does not depend on it.
                            MessageManager.getInstance().sendMessage(mContext, inputMessage).subscribe(new OnNoneSubscriber());
                        }
                    }

                    // Shown and followed by finish whether or not a file or note was actually
                    // sent.
                    ToastUtil.showToast(mContext, "转发成功");
                    finish();
                }, 50);
            }
        });


        forwardDialog.show();
    }

    /**
     * 发送名片消息
     */
    private void sendCardMessage(Map<String, CubeForwardViewModel> selectedMap) {
        // With no recipients nothing is shown and the screen stays open.
        if (selectedMap == null || selectedMap.isEmpty()) {
            return;
        }
        List<CubeForwardViewModel> cubeForwardViewModels = new ArrayList<>();
        for (Map.Entry<String, CubeForwardViewModel> entry : selectedMap.entrySet()) {
            cubeForwardViewModels.add(entry.getValue());
        }

        View view = getLayoutInflater().inflate(R.layout.dialog_common_addition_msg, null);
        final AlertDialog forwardDialog = new AlertDialog.Builder(mContext).create();
        forwardDialog.setView(view);
        forwardDialog.setCanceledOnTouchOutside(true);

        TextView negativeTv = (TextView) view.findViewById(R.id.negative_tv);
        TextView positiveTv = (TextView) view.findViewById(R.id.positive_tv);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        // Same title rule as the other dialogs: at most one recipient gives 确定发送给：, more gives
        // 确定分别发送给：.
        if (selectedMap.size() <= 1) {
            titleTv.setText("确定发送给：");
        } else {
            titleTv.setText("确定分别发送给：");
        }
        EditText editText = (EditText) view.findViewById(R.id.forward_edit);

        if (cubeForwardViewModels.size() == 1) {
            LinearLayout singleRl = (LinearLayout) view.findViewById(R.id.single_rl);
            singleRl.setVisibility(View.VISIBLE);
            ImageView singleIv = (ImageView) view.findViewById(R.id.single_iv);
            TextView singleTv = (TextView) view.findViewById(R.id.single_tv);

            CubeForwardViewModel contactsModel = cubeForwardViewModels.get(0);
            GlideUtil.loadCircleImage(contactsModel.face, mContext, singleIv, R.drawable.default_img_failed);
            singleTv.setText(contactsModel.name);
        } else if (cubeForwardViewModels.size() > 1) {
            RecyclerView multiRv = (RecyclerView) view.findViewById(R.id.multi_rv);
            multiRv.setVisibility(View.VISIBLE);
            multiRv.setLayoutManager(new GridLayoutManager(mContext, 5));
            ForwardAdapter forwardAdapter = new ForwardAdapter(cubeForwardViewModels);//转发
            multiRv.setAdapter(forwardAdapter);
        }

        //取消按钮监听
        negativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                KeyBoardUtil.closeKeyboard(mContext, editText);
                forwardDialog.dismiss();
            }
        });
        //发送按钮监听
        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                KeyBoardUtil.closeKeyboard(mContext, editText);
                forwardDialog.dismiss();

                // Runs 50 ms after the dismiss on the main thread; one card and then an optional
                // note go to each recipient in turn.
                new Handler().postDelayed(() -> {
                    //发送分享内容
                    if (cubeForwardViewModels != null && cubeForwardViewModels.size() > 0) {
                        //依次发送给每个选中的联系人
                        for (CubeForwardViewModel contactsModel : cubeForwardViewModels) {
                            // A fresh header map for each recipient, so the headers of one card do
                            // not leak into the next.
                            Map<String, Object> header = new HashMap<>();
                            CardMessage cardMessage = null;
                            // cardId wins over mAid when both are set. complete calls this method
                            // only when one of them is nonzero, so one branch always assigns
                            // cardMessage.
                            if (cardId != 0) {
                                //分享的vcard名片子类型
                                header.put("cardId", cardId);
                                header.put("operate", "cardcase-forward");
                                // Title and subtitle come from cardName; for example "Li" gives
                                // the subtitle "Li的名片". The logo is passed twice and mShareUrl is
                                // the link.
                                cardMessage = MessageManager.getInstance().createCardMessage(cardName, cardName + "的名片", cardLogo,
                                        contactsModel.cubeId,
                                        CubeSpUtil.getCubeUser().getCubeId(), cardLogo, "名片",
                                        header, mShareUrl);
                            } else if (mAid != 0) {
                                //分享的应用
                                header.put("scheduleId", String.valueOf(mAid));//将int转换成字符串
                                header.put("operate", "application-forward");
                                // Applet cards use mCardContent as the description and pass an
                                // empty link.
                                cardMessage = MessageManager.getInstance().createCardMessage(cardName, mCardContent, cardLogo,
                                        contactsModel.cubeId,
                                        CubeSpUtil.getCubeUser().getCubeId(), cardLogo, "应用",
                                        header, "");
                            }

                            // Card messages take only the receiver and sender ids, while the note
                            // below also passes the recipient's sessionType.
                            MessageManager.getInstance().sendMessage(mContext, cardMessage).subscribe(new OnNoneSubscriber());
                        }
                    }

                    String inputContent = editText.getText().toString();
                    if (!TextUtils.isEmpty(inputContent)) {
                        for (CubeForwardViewModel contactsModel : cubeForwardViewModels) {
                            TextMessage inputMessage = MessageManager.getInstance().buildTextMessage(contactsModel.sessionType,
                                    CubeSpUtil.getCubeUser().getCubeId(),
                                    contactsModel.cubeId,
                                    inputContent, false);
                            MessageManager.getInstance().sendMessage(mContext, inputMessage).subscribe(new OnNoneSubscriber());
                        }
                    }


                    // For types 7 or 6 this shows 分享成功 and then finishes.
                    sendSuccess();
                }, 50);
            }
        });
        forwardDialog.show();
    }

    /**
     * 合并转发消息
     */
    private void sendMutiHistoryMessage(Map<String, CubeForwardViewModel> selectedMap, List<Long> messagesList) {
        // With no recipients nothing is shown and the screen stays open.
        if (selectedMap == null || selectedMap.isEmpty()) {
            return;
        }

        List<CubeForwardViewModel> forwardViewModelList = new ArrayList<>();
        for (Map.Entry<String, CubeForwardViewModel> entry : selectedMap.entrySet()) {
            forwardViewModelList.add(entry.getValue());
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_common_addition_msg, null);
        final AlertDialog forwardDialog = new AlertDialog.Builder(mContext).create();
        forwardDialog.setView(view);
        forwardDialog.setCanceledOnTouchOutside(true);

        TextView negativeTv = (TextView) view.findViewById(R.id.negative_tv);
        TextView positiveTv = (TextView) view.findViewById(R.id.positive_tv);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        TextView mutiForwordTv = (TextView) view.findViewById(R.id.muti_forword_tv);
        mutiForwordTv.setVisibility(View.VISIBLE);
        // Needs historyMsg to be non-null; only startMutiHistoryMsgShare supplies it, so any other
        // launch with type 8 fails here.
        mutiForwordTv.setText("[合并转发]" + historyMsg.getTitle());
        if (selectedMap.size() <= 1) {
            titleTv.setText("确定发送给：");
        } else {
            titleTv.setText("确定分别发送给：");
        }
        EditText editText = (EditText) view.findViewById(R.id.forward_edit);

        if (forwardViewModelList.size() == 1) {
            LinearLayout singleRl = (LinearLayout) view.findViewById(R.id.single_rl);
            singleRl.setVisibility(View.VISIBLE);
            ImageView singleIv = (ImageView) view.findViewById(R.id.single_iv);
            TextView singleTv = (TextView) view.findViewById(R.id.single_tv);

            CubeForwardViewModel contactsModel = forwardViewModelList.get(0);
            GlideUtil.loadCircleImage(contactsModel.face, mContext, singleIv, R.drawable.default_img_failed);
            singleTv.setText(contactsModel.name);
        } else if (forwardViewModelList.size() > 1) {
            RecyclerView multiRv = (RecyclerView) view.findViewById(R.id.multi_rv);
            multiRv.setVisibility(View.VISIBLE);
            multiRv.setLayoutManager(new GridLayoutManager(mContext, 5));
            ForwardAdapter forwardAdapter = new ForwardAdapter(forwardViewModelList);//转发
            multiRv.setAdapter(forwardAdapter);
        }

        //取消按钮监听
        negativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                KeyBoardUtil.closeKeyboard(mContext, editText);
                forwardDialog.dismiss();
            }
        });
        //发送按钮监听
        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                KeyBoardUtil.closeKeyboard(mContext, editText);
                forwardDialog.dismiss();

                //发送分享内容
                if (forwardViewModelList != null && forwardViewModelList.size() > 0) {
                    // Built once from the history summary and shared read-only by every
                    // recipient's HistoryMessage.
                    HashMap<String, Object> header = new HashMap<>();
                    header.put("summary0", historyMsg.getContent1());
                    header.put("summary1", historyMsg.getContent2());
                    header.put("summary2", historyMsg.getContent3());
                    header.put("history_title", historyMsg.getTitle());
                    header.put("operate", "history_merge");
                    header.put("type", "chat");

                    // Observable.from emits synchronously on subscribe, so this starts one entity
                    // query per recipient on the click thread before the listener returns.
                    Observable.from(forwardViewModelList).doOnNext(new Action1<CubeForwardViewModel>() {
                        @Override
                        public void call(CubeForwardViewModel contactsModel) {
                            // The same sn list is queried again for each recipient. The merged
                            // message is built and sent only inside the success callback.
                            MessageManager.getInstance().queryMessageEntity(messagesList, new CubeCallback<List<MessageEntity>>() {
                                @Override
                                public void onSucceed(List<MessageEntity> messageEntities) {
                                    // Each recipient gets a new HistoryMessage that carries the
                                    // queried entities and a copy of every summary header.
                                    HistoryMessage message = new HistoryMessage();
                                    message.setReceiver(contactsModel.cubeId);
                                    message.setSender(CubeSpUtil.getCubeUser().getCubeId());
                                    for (Map.Entry<String, Object> item : header.entrySet()) {
                                        message.setHeader(item.getKey(), item.getValue());
                                    }
                                    message.setMessages(messageEntities);
                                    MessageManager.getInstance().sendMessage(mContext, message)
                                            .compose(RxSchedulers.io_main())
                                            .subscribe(new OnNextSubscriber<CubeMessage>() {
                                                @Override
                                                public void onNext(CubeMessage message) {
                                                    // Fires once for each recipient whose merged message
                                                    // is delivered to onNext, not once for the whole
                                                    // batch.
                                                    mRxManager.post("history_messsage_send_success", null);

                                                    // The note follows each successful merged send to
                                                    // that same recipient; a recipient whose send fails
                                                    // gets no note.
                                                    String inputContent = editText.getText().toString();
                                                    if (!TextUtils.isEmpty(inputContent)) {
                                                        TextMessage inputMessage = MessageManager.getInstance().buildTextMessage(contactsModel.sessionType,
                                                                CubeSpUtil.getCubeUser().getCubeId(),
                                                                contactsModel.cubeId,
                                                                inputContent, false);
                                                        MessageManager.getInstance().sendMessage(mContext, inputMessage).subscribe(new OnNoneSubscriber());
                                                    }

                                                    // Called once for each successful recipient, so with
                                                    // several recipients the toast and finish are
                                                    // requested more than once.
                                                    sendSuccess();
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);
                                                    // Only a toast; the screen stays open and other
                                                    // recipients are unaffected.
                                                    ToastUtil.showToast(mContext, "转发失败");
                                                }
                                            });
                                }

                                // A failed entity query does nothing here: no message, toast or
                                // finish for that recipient.
                                @Override
                                public void onFailed(CubeError error) {

                                }

                            });
                        }
                    }).subscribe(new OnNoneSubscriber());
                }
            }
        });
        forwardDialog.show();
    }

    /**
     * Linear scan that compares each header's value through toString, so a stored number 2 matches
     * the string "2"; it returns false for an empty list.
     */
    private boolean hasHeader(List<HeaderMap> headers, String key, String value) {
        for (HeaderMap header : headers) {
            if (header.key.equals(key) && header.value.toString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: type 8 gives 转发成功, while types 6 and 7 give 分享成功; either way the activity finishes.
     */
    private void sendSuccess() {
        boolean forward = (type == 2 || type == 5 || type == 8 || type == 9);
        if (forward) {
            ToastUtil.showToast(mContext, "转发成功");
        } else {
            ToastUtil.showToast(mContext, "分享成功");
        }
        finish();
    }

    /**
     * 转发消息给选中的联系人
     */
    private void forwardMessage(Map<String, CubeForwardViewModel> selectedMap, List<Long> messageSns) {
        // Also returns when messageSns is null, which happens on launches that carried no sn at
        // all.
        if (selectedMap == null || selectedMap.isEmpty() || messageSns == null) {
            return;
        }

        List<String> cubeIds = new ArrayList<>();
        List<CubeForwardViewModel> contactsModels = new ArrayList<>();
        // cubeIds keeps the map keys for the bulk engine call, and contactsModels keeps the values
        // for the dialog and the notes.
        for (Map.Entry<String, CubeForwardViewModel> entry : selectedMap.entrySet()) {
            cubeIds.add(entry.getKey());
            contactsModels.add(entry.getValue());
        }

        View view = getLayoutInflater().inflate(R.layout.dialog_common_addition_msg, null);
        final AlertDialog forwardDialog = new AlertDialog.Builder(mContext).create();
        forwardDialog.setView(view);
        forwardDialog.setCanceledOnTouchOutside(true);

        TextView negativeTv = (TextView) view.findViewById(R.id.negative_tv);
        TextView positiveTv = (TextView) view.findViewById(R.id.positive_tv);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        if (selectedMap.size() <= 1) {
            titleTv.setText("确定发送给：");
        } else {
            titleTv.setText("确定分别发送给：");
        }
        // The count line appears only for two or more messages; for example, three give
        // [逐条转发]共3条信息.
        if (messageSns.size() > 1) {
            TextView mutiForwordTv = (TextView) view.findViewById(R.id.muti_forword_tv);
            mutiForwordTv.setVisibility(View.VISIBLE);
            mutiForwordTv.setText("[逐条转发]共" + messageSns.size() + "条信息");
        }
        EditText editText = (EditText) view.findViewById(R.id.forward_edit);

        if (contactsModels.size() == 1) {
            LinearLayout singleRl = (LinearLayout) view.findViewById(R.id.single_rl);
            singleRl.setVisibility(View.VISIBLE);
            ImageView singleIv = (ImageView) view.findViewById(R.id.single_iv);
            TextView singleTv = (TextView) view.findViewById(R.id.single_tv);

            CubeForwardViewModel contactsModel = contactsModels.get(0);
            GlideUtil.loadCircleImage(contactsModel.face, mContext, singleIv, R.drawable.default_img_failed);
            singleTv.setText(contactsModel.name);
        } else if (contactsModels.size() > 1) {
            RecyclerView multiRv = (RecyclerView) view.findViewById(R.id.multi_rv);
            multiRv.setVisibility(View.VISIBLE);
            multiRv.setLayoutManager(new GridLayoutManager(mContext, 5));
            ForwardAdapter forwardAdapter = new ForwardAdapter(contactsModels);//转发
            multiRv.setAdapter(forwardAdapter);
        }

        //取消按钮监听
        negativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                KeyBoardUtil.closeKeyboard(mContext, editText);
                forwardDialog.dismiss();
            }
        });
        //发送按钮监听
        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                KeyBoardUtil.closeKeyboard(mContext, editText);
                forwardDialog.dismiss();

                // One engine call forwards all sns to all ids on the click thread; its boolean
                // decides both the note and the toast wording.
                boolean result = CubeEngine.getInstance().getMessageService().forwardMessage(cubeIds, messageSns);

                new Handler().postDelayed(() -> {
                    // When the forward fails, the note is not sent at all.
                    if (result) {
                        String inputContent = editText.getText().toString();
                        if (!TextUtils.isEmpty(inputContent)) {
                            for (CubeForwardViewModel contactsModel : contactsModels) {
                                TextMessage inputMessage = MessageManager.getInstance().buildTextMessage(contactsModel.sessionType,
                                        CubeSpUtil.getCubeUser().getCubeId(),
                                        contactsModel.cubeId,
                                        inputContent, false);
                                MessageManager.getInstance().sendMessage(mContext, inputMessage).subscribe(new OnNoneSubscriber());
                            }

                        }
                    }

                    // The refresh event is posted and finish runs whether the forward succeeded or
                    // failed.
                    String successMsg = result ? "转发成功" : "转发失败";
                    mRxManager.post("history_messsage_send_success", null);
                    ToastUtil.showToast(mContext, successMsg);
                    finish();
                }, 50);
            }
        });

        forwardDialog.show();
    }

    /**
     * 逐条转发消息给选中的联系人
     */
    private void forwardSigleMessage(Map<String, CubeForwardViewModel> selectedMap, List<Long> messageSns) {
        // Same guards as forwardMessage: no recipients or a null sn list means no dialog.
        if (selectedMap == null || selectedMap.isEmpty() || messageSns == null) {
            return;
        }

        List<String> cubeIds = new ArrayList<>();
        List<CubeForwardViewModel> contactsModels = new ArrayList<>();
        for (Map.Entry<String, CubeForwardViewModel> entry : selectedMap.entrySet()) {
            cubeIds.add(entry.getKey());
            contactsModels.add(entry.getValue());
        }

        View view = getLayoutInflater().inflate(R.layout.dialog_common_addition_msg, null);
        final AlertDialog forwardDialog = new AlertDialog.Builder(mContext).create();
        forwardDialog.setView(view);
        forwardDialog.setCanceledOnTouchOutside(true);

        TextView negativeTv = (TextView) view.findViewById(R.id.negative_tv);
        TextView positiveTv = (TextView) view.findViewById(R.id.positive_tv);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        if (selectedMap.size() <= 1) {
            titleTv.setText("确定发送给：");
        } else {
            titleTv.setText("确定分别发送给：");
        }
        // Unlike forwardMessage, the count line appears for a single message too, for example
        // [逐条转发]共1条信息.
        if (messageSns.size() > 0) {
            TextView mutiForwordTv = (TextView) view.findViewById(R.id.muti_forword_tv);
            mutiForwordTv.setVisibility(View.VISIBLE);
            mutiForwordTv.setText("[逐条转发]共" + messageSns.size() + "条信息");
        }
        EditText editText = (EditText) view.findViewById(R.id.forward_edit);

        if (contactsModels.size() == 1) {
            LinearLayout singleRl = (LinearLayout) view.findViewById(R.id.single_rl);
            singleRl.setVisibility(View.VISIBLE);
            ImageView singleIv = (ImageView) view.findViewById(R.id.single_iv);
            TextView singleTv = (TextView) view.findViewById(R.id.single_tv);

            CubeForwardViewModel contactsModel = contactsModels.get(0);
            GlideUtil.loadCircleImage(contactsModel.face, mContext, singleIv, R.drawable.default_img_failed);
            singleTv.setText(contactsModel.name);
        } else if (contactsModels.size() > 1) {
            RecyclerView multiRv = (RecyclerView) view.findViewById(R.id.multi_rv);
            multiRv.setVisibility(View.VISIBLE);
            multiRv.setLayoutManager(new GridLayoutManager(mContext, 5));
            ForwardAdapter forwardAdapter = new ForwardAdapter(contactsModels);//转发
            multiRv.setAdapter(forwardAdapter);
        }

        //取消按钮监听
        negativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                KeyBoardUtil.closeKeyboard(mContext, editText);
                forwardDialog.dismiss();
            }
        });
        //发送按钮监听
        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                KeyBoardUtil.closeKeyboard(mContext, editText);
                forwardDialog.dismiss();
                // Read once and reused as the sender for re-sent failed messages and for the
                // notes.
                String cubeId = CubeSpUtil.getCubeUser().getCubeId();
                // Each sn starts a lookup whose callback forwards that message to every recipient;
                // toList gathers the sns, so onNext runs once after every sn has been passed on.
                Observable.from(messageSns).doOnNext(new Action1<Long>() {
                    @Override
                    public void call(Long sn) {
                        // Forwarding happens inside this callback, so onNext below waits only for
                        // the lookups to start, not for them to finish.
                        MessageManager.getInstance().queryMessageEntity(sn, new CubeCallback<MessageEntity>() {
                            @Override
                            public void onSucceed(MessageEntity messageEntity) {
                                Observable.just(cubeIds).doOnNext(new Action1<List<String>>() {
                                    @Override
                                    public void call(List<String> mcubeIds) {
                                        for (String id : mcubeIds) {
                                            // A message whose stored status is Failed cannot be
                                            // forwarded by sn. It is copied by parsing its string
                                            // form, re-addressed to the recipient with the current
                                            // user as sender, marked Sent and Succeed, and sent as
                                            // new.
                                            if (messageEntity.getStatus() == MessageStatus.Failed) {

                                                MessageEntity message = CubeEngine.getInstance().getMessageService().parseMessage(messageEntity.toString());
                                                message.resetMessage(id, cubeId, 0);
                                                message.setDirection(MessageDirection.Sent);
                                                message.setStatus(MessageStatus.Succeed);
                                                LogUtil.i("逐条发送消息：" + message.toString());
                                                MessageManager.getInstance().sendMessage(mContext, message)//发送失败的消息重新构造后发送
                                                        .subscribe(new OnNoneSubscriber());
                                            } else {
                                                // Other statuses go through the engine forward with
                                                // one-element lists, so each message to each
                                                // recipient is a separate call.
                                                List<String> mcubeids = new ArrayList<>();
                                                List<Long> msn = new ArrayList<>();
                                                mcubeids.add(id);
                                                msn.add(messageEntity.getSerialNumber());
                                                CubeEngine.getInstance().getMessageService().forwardMessage(mcubeids, msn);
                                            }
                                        }

                                    }
                                }).subscribe();
                            }

                            @Override
                            public void onFailed(CubeError cubeError) {
                                // A failed lookup is only logged; that sn is skipped, and the
                                // toast still says success.
                                LogUtil.e(cubeError.toString());
                            }
                        });
                    }
                }).subscribeOn(RxSchedulers.io())
                        .toList().compose(RxSchedulers.io_main())
                        .subscribe(new OnNextSubscriber<List<Long>>() {
                            @Override
                            public void onNext(List<Long> longs) {
                                String inputContent = editText.getText().toString();
                                if (!TextUtils.isEmpty(inputContent)) {
                                    for (CubeForwardViewModel contactsModel : contactsModels) {
                                        TextMessage inputMessage = MessageManager.getInstance().buildTextMessage(contactsModel.sessionType,
                                                cubeId,
                                                contactsModel.cubeId,
                                                inputContent, false);
                                        MessageManager.getInstance().sendMessage(mContext, inputMessage).subscribe(new OnNoneSubscriber());
                                    }

                                }
                                mRxManager.post("history_messsage_send_success", null);
                                ToastUtil.showToast(mContext, "转发成功");
                                finish();
                            }
                        });

            }
        });

        forwardDialog.show();
    }

    /**
     * 服务号分享消息发送，需要重新构造消息header
     */
    private void forwardServiceNumberCustomMessage(Map<String, CubeForwardViewModel> selectedMap) {
        // With no recipients nothing is shown and the screen stays open.
        if (selectedMap == null || selectedMap.isEmpty()) {
            return;
        }

        List<String> cubeIds = new ArrayList<>();
        List<CubeForwardViewModel> contactsModels = new ArrayList<>();
        for (Map.Entry<String, CubeForwardViewModel> entry : selectedMap.entrySet()) {
            cubeIds.add(entry.getKey());
            contactsModels.add(entry.getValue());
        }

        View view = getLayoutInflater().inflate(R.layout.dialog_common_addition_msg, null);
        final AlertDialog forwardDialog = new AlertDialog.Builder(mContext).create();
        forwardDialog.setView(view);
        forwardDialog.setCanceledOnTouchOutside(true);

        TextView negativeTv = (TextView) view.findViewById(R.id.negative_tv);
        TextView positiveTv = (TextView) view.findViewById(R.id.positive_tv);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        if (selectedMap.size() <= 1) {
            titleTv.setText("确定发送给：");
        } else {
            titleTv.setText("确定分别发送给：");
        }
        EditText editText = (EditText) view.findViewById(R.id.forward_edit);

        if (contactsModels.size() == 1) {
            LinearLayout singleRl = (LinearLayout) view.findViewById(R.id.single_rl);
            singleRl.setVisibility(View.VISIBLE);
            ImageView singleIv = (ImageView) view.findViewById(R.id.single_iv);
            TextView singleTv = (TextView) view.findViewById(R.id.single_tv);

            CubeForwardViewModel contactsModel = contactsModels.get(0);
            GlideUtil.loadCircleImage(contactsModel.face, mContext, singleIv, R.drawable.default_img_failed);
            singleTv.setText(contactsModel.name);
        } else if (contactsModels.size() > 1) {
            RecyclerView multiRv = (RecyclerView) view.findViewById(R.id.multi_rv);
            multiRv.setVisibility(View.VISIBLE);
            multiRv.setLayoutManager(new GridLayoutManager(mContext, 5));
            ForwardAdapter forwardAdapter = new ForwardAdapter(contactsModels);//转发
            multiRv.setAdapter(forwardAdapter);

        }

        //取消按钮监听
        negativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                KeyBoardUtil.closeKeyboard(mContext, editText);
                forwardDialog.dismiss();
            }
        });
        //发送按钮监听
        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                KeyBoardUtil.closeKeyboard(mContext, editText);
                forwardDialog.dismiss();
                // Relies on mMessage being set; complete reaches this path only after checking
                // that mMessage is a non-null ServiceNumber message.
                List<HeaderMap> customHeaderList = mMessage.getCustomHeaderList();
                int officialType = 0;
                String id = "";
                String content = "";
                // The first matching type header decides. type "1" gives 1; type "4" gives 2 only
                // if some actionType header is "2"; anything else leaves 0. For example, {type:4,
                // actionType:1} gives 0.
                for (HeaderMap header : customHeaderList) {
                    if (header.key.equals("type") && header.value.toString().equals("1")) {
                        officialType = 1;
                        break;

                    } else if (header.key.equals("type") && header.value.toString().equals("4") && hasHeader(customHeaderList, "actionType", "2")) {
                        officialType = 2;
                        break;
                    }

                }
                // id takes the first "id" header's value and stays "" when there is none.
                for (HeaderMap header : customHeaderList) {
                    if (header.key.equals("id")) {
                        id = header.value.toString();
                        break;
                    }
                }
                // content is the first object of the JSON array in the first "list" header. It
                // stays "" when that value is empty, unparsable or an empty array, because
                // getJSONObject(0) then throws the JSONException caught below.
                for (HeaderMap header : customHeaderList) {
                    if (header.key.equals("list")) {
                        String list = header.value.toString();
                        if (!TextUtils.isEmpty(list)) {
                            try {
                                JSONArray jsonArray = new JSONArray(list);
                                content = jsonArray.getJSONObject(0).toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                }
                //发送分享内容
                for (CubeForwardViewModel contactsModel : contactsModels) {
                    // The custom message is built with the recipient's own sessionType. The body
                    // is the original message's content.
                    CustomMessage customMessage = MessageManager.getInstance().buildCustomMessage(contactsModel.sessionType, CubeSpUtil.getCubeUser().getCubeId(),
                            contactsModel.cubeId, mMessage.getContent());
                    // Rebuilds the service-number header set, using the values found above and the
                    // original sender id in "from".
                    customMessage.setHeader("operate", CubeCustomMessageType.Servicenumber.type);
                    customMessage.setHeader("id", id);
                    // The time header uses the timestamp of the newly built message, not the
                    // original's.
                    customMessage.setHeader("time", customMessage.getTimestamp());
                    customMessage.setHeader("type", "notify");
                    customMessage.setHeader("official_type", officialType);
                    customMessage.setHeader("serviceId", "471f6a8c5b6711e89c2dfa7ae01bbebc");
                    customMessage.setHeader("from", mMessage.getSenderId());
                    customMessage.setHeader("content", content);
                    customMessage.setExpires(-1702967296);
                    // Custom messages go out at once on click, and the note follows 50 ms later in
                    // the posted block.
                    MessageManager.getInstance().sendMessage(mContext, customMessage).subscribe(new OnNoneSubscriber());
                }

                new Handler().postDelayed(() -> {
                    String inputContent = editText.getText().toString();
                    if (!TextUtils.isEmpty(inputContent)) {
                        for (CubeForwardViewModel contactsModel : contactsModels) {
                            TextMessage inputMessage = MessageManager.getInstance().buildTextMessage(contactsModel.sessionType,
                                    CubeSpUtil.getCubeUser().getCubeId(),
                                    contactsModel.cubeId,
                                    inputContent, false);
                            MessageManager.getInstance().sendMessage(mContext, inputMessage).subscribe(new OnNoneSubscriber());
                        }

                    }
                    // Always 转发成功 here, without calling sendSuccess, so the type field does not
                    // affect the wording.
                    ToastUtil.showToast(mContext, "转发成功");
                    finish();
                }, 50);
            }
        });

        forwardDialog.show();
    }

    /**
     * 服务号分享消息发送，直接发送文本（内部含有url）
     */
    private void forwardServiceNumberTextMessage(Map<String, CubeForwardViewModel> selectedMap) {
        // With no recipients nothing is shown and the screen stays open.
        if (selectedMap == null || selectedMap.isEmpty()) {
            return;
        }

        List<String> cubeIds = new ArrayList<>();
        List<CubeForwardViewModel> contactsModels = new ArrayList<>();
        for (Map.Entry<String, CubeForwardViewModel> entry : selectedMap.entrySet()) {
            cubeIds.add(entry.getKey());
            contactsModels.add(entry.getValue());
        }

        View view = getLayoutInflater().inflate(R.layout.dialog_common_addition_msg, null);
        final AlertDialog forwardDialog = new AlertDialog.Builder(mContext).create();
        forwardDialog.setView(view);
        forwardDialog.setCanceledOnTouchOutside(true);

        TextView negativeTv = (TextView) view.findViewById(R.id.negative_tv);
        TextView positiveTv = (TextView) view.findViewById(R.id.positive_tv);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        if (selectedMap.size() <= 1) {
            titleTv.setText("确定发送给：");
        } else {
            titleTv.setText("确定分别发送给：");
        }
        EditText editText = (EditText) view.findViewById(R.id.forward_edit);

        if (contactsModels.size() == 1) {
            LinearLayout singleRl = (LinearLayout) view.findViewById(R.id.single_rl);
            singleRl.setVisibility(View.VISIBLE);
            ImageView singleIv = (ImageView) view.findViewById(R.id.single_iv);
            TextView singleTv = (TextView) view.findViewById(R.id.single_tv);

            CubeForwardViewModel contactsModel = contactsModels.get(0);
            GlideUtil.loadCircleImage(contactsModel.face, mContext, singleIv, R.drawable.default_img_failed);
            singleTv.setText(contactsModel.name);
        } else if (contactsModels.size() > 1) {
            RecyclerView multiRv = (RecyclerView) view.findViewById(R.id.multi_rv);
            multiRv.setVisibility(View.VISIBLE);
            multiRv.setLayoutManager(new GridLayoutManager(mContext, 5));
            ForwardAdapter forwardAdapter = new ForwardAdapter(contactsModels);//转发
            multiRv.setAdapter(forwardAdapter);

        }

        //取消按钮监听
        negativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                KeyBoardUtil.closeKeyboard(mContext, editText);
                forwardDialog.dismiss();
            }
        });
        //发送按钮监听
        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                KeyBoardUtil.closeKeyboard(mContext, editText);
                forwardDialog.dismiss();

                //发送分享内容
                for (CubeForwardViewModel contactsModel : contactsModels) {
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put("type", "chat");
                    // The shared URL itself is the text body, built with the recipient's
                    // sessionType and not marked as anything special.
                    TextMessage textMessage = MessageManager.getInstance().buildTextMessage(contactsModel.sessionType,
                            CubeSpUtil.getCubeUser().getCubeId(),
                            contactsModel.cubeId,
                            mShareUrl, false);
                    // Each recipient gets the URL at once on click, before the 50 ms delayed note.
                    MessageManager.getInstance().sendMessage(mContext, textMessage).subscribe(new OnNoneSubscriber());
                }

                new Handler().postDelayed(() -> {
                    String inputContent = editText.getText().toString();
                    if (!TextUtils.isEmpty(inputContent)) {
                        for (CubeForwardViewModel contactsModel : contactsModels) {
                            TextMessage inputMessage = MessageManager.getInstance().buildTextMessage(contactsModel.sessionType,
                                    CubeSpUtil.getCubeUser().getCubeId(),
                                    contactsModel.cubeId,
                                    inputContent, false);
                            MessageManager.getInstance().sendMessage(mContext, inputMessage).subscribe(new OnNoneSubscriber());
                        }

                    }

                    // Reached for URL shares, so type 6 shows 分享成功 while a type 2 launch here
                    // shows 转发成功.
                    sendSuccess();
                }, 50);

            }
        });

        forwardDialog.show();
    }
}
