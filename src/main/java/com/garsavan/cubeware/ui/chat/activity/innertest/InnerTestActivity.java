/*
 * Runs a two-device load test of the message service. One instance sends numbered batches of JSON
 * text messages or generated files, and the peer instance counts what arrives and sends back the
 * indices it is missing. Every test message carries the shared marker, a checksum equal to the
 * batch start time, and one of these: an index, a begin counter, a beginack field or a lost-index
 * array. Sending threads and listener callbacks keep per-checksum summaries in sparse arrays.
 * Timing results go as Handler messages 100, 106 and 109 to label updates. The listener is added
 * in initView and removed in onDestroy.
 */
package com.garsavan.cubeware.ui.chat.activity.innertest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drasalia.utils.AppUtil;
import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.utils.CubeSpUtil;

import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.DeviceInfo;
import cube.service.Version;
import cube.service.message.FileMessage;
import cube.service.message.MessageEntity;
import cube.service.message.MessageListener;
import cube.service.message.TextMessage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能测试
 */

public class InnerTestActivity extends Activity implements MessageListener, View.OnClickListener {
    public static final String TAG = InnerTestActivity.class.getSimpleName();

    /**
     * Holds the last seven tap times from SystemClock.uptimeMillis(), with index 0 the oldest.
     * start and startActivity share this one history, so taps counted by either method add
     * together. All slots start at zero.
     */
    static long[] mHints = new long[7];

    /**
     * Value every test message puts under "testmark". checkIsTestMessage returns null for any text
     * message whose marker differs, and Log2File names its output file after the same string.
     */
    public static final String TEST_MESSAGE_MARK = "CuebTemaTetsMakr";
    private static final int THRESHOLD_TIMES = 7;

    /**
     * Each call shifts the history left by one and stores the current uptime last. It shows the
     * version dialog only when the oldest of the seven stored taps is no more than 1000 ms old.
     * Example: taps at 0, 150, 300, 450, 600, 750 and 900 ms give 900 - 0 <= 1000 on the seventh
     * tap, so the dialog opens. An eighth tap at 950 ms also opens it, since the window then
     * starts at 150.
     */
    public static void start(Context context) {
        System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
        mHints[mHints.length - 1] = SystemClock.uptimeMillis();
        if (SystemClock.uptimeMillis() - mHints[0] <= 1000) {
            startAlert(context, CubeSpUtil.getCubeUser().getCubeId());
        }
    }

    /**
     * Uses the same seven-taps-in-one-second gate as start. When the gate passes, it opens this
     * screen for the stored user's cube id.
     */
    public static void startActivity(Context context) {
        System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
        mHints[mHints.length - 1] = SystemClock.uptimeMillis();
        if (SystemClock.uptimeMillis() - mHints[0] <= 1000) {
            innerStart(context, CubeSpUtil.getCubeUser().getCubeId());
        }
    }

    /**
     * Shows a one-button dialog with the current-version label and the app's version name. The
     * cube argument is not read.
     */
    private static void startAlert(Context context, String cube) {
        if (!isDebug(context)) {
            return;
        }
        String msg = "当前版本";
        ToastUtil.showSingleDialog(context, msg, AppUtil.getVersionName(context), "OK", null);
    }

    /**
     * Packs the cube id into a Bundle stored under DATA, which is the layout getArguments expects,
     * then launches this activity from the given context.
     */
    private static void innerStart(Context context, String cube) {
        if (isDebug(context)) {
            Intent intent = new Intent(context, InnerTestActivity.class);
            Bundle mBundleArguments = new Bundle();
            mBundleArguments.putString(CUBE_NUM, cube);
            intent.putExtra(DATA, mBundleArguments);
            context.startActivity(intent);
        }
    }

    /**
     * Gate for both entry points. It returns true for any context, so the tap timing alone
     * decides.
     */
    private static boolean isDebug(Context context) {
        return true;
    }

    public static final String DATA = "data";
    public static final String CUBE_NUM = "cube";

    /**
     * Last count parsed from the text-count field. It starts at zero and keeps its previous value
     * when the field is left empty.
     */
    public int mInputSendTextMsgNum;
    /**
     * Time of the first file onSent callback, set only while it is zero. resetfile changes neither
     * this nor receiveFileTimes, so both carry over from one run to the next.
     */
    public long startOnSendFileTime = 0;
    public int receiveFileTimes = 0;

    private EditText mCubeET;
    public EditText mFilePeerCube;
    private EditText mMsgNumEditText;
    private Button mSendTextMsgBt;
    public Button mSendFileBt;
    public Button mTestQuetyDeviceBt;
    public TextView mSendUseTime;
    public TextView mReceiveTime;
    public TextView mFileReceiveUseTimeTv;
    public TextView mFileSendUseTimeTv;
    public TextView mReceiveNums;
    public TextView mReceiveTimeTv;
    public TextView mSuccessNumTv;
    public TextView mFailedNumTv;
    public Button mResetReceiveData;
    public EditText mFileSizeEt;
    public EditText mFileNumEt;
    public TextView mSuccessSendFileNumTv;
    public TextView mFailedFileNumTv;
    public TextView mLostTextView;
    private TextView mLostArrayTv;
    private String mCube;
    /**
     * Parsed file count. sendFile replaces a value of zero or below with 10 * 1024, and handler
     * case 109 subtracts the confirmed sends from this value to show failures.
     */
    public int mInputSendfileMsgNum;

    /**
     * Clears the sender-side text statistics and hides the lost-index list. onClick calls it
     * first, so results from an earlier checksum are not shown next to a new batch.
     */
    public void resetTextMsgData() {
        mSendUseTime.setText("发送平均用时：0" + "ms");
        mReceiveTime.setText("接收平均用时：0" + "ms");

        mSuccessNumTv.setText("成功条数：0");
        mFailedNumTv.setText("失败条数：0");

        mLostArrayTv.setVisibility(View.GONE);
    }

    /**
     * Clears only the receiver-side labels. The summaries keyed by checksum stay in
     * mReceiveMsgEntities.
     */
    private void resetReceiveData() {
        mReceiveNums.setText("接收条数：0");
        mReceiveTimeTv.setText("接收平均用时：0");
        mLostTextView.setText("");
    }

    /**
     * Resets the four file-test labels. The counters behind them are not changed.
     */
    public void resetfile() {
        mFailedFileNumTv.setText("失败条数：0");
        mSuccessSendFileNumTv.setText("成功条数：0");
        mFileReceiveUseTimeTv.setText("接收平均用时：0" + "ms");
        mFileSendUseTimeTv.setText("发送平均用时：0" + "ms");
    }

    /**
     * Reads the local cube id that innerStart stored. The intent must carry the DATA bundle:
     * getBundleExtra returns null without it, and the next call then throws.
     */
    private void getArguments() {
        Bundle mBundleArguments = getIntent().getBundleExtra(DATA);
        mCube = mBundleArguments.getString(CUBE_NUM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_test_layout);
        initView();
        initListener();
    }

    protected void initView() {
        // Must run first, because every message this screen builds uses mCube as the sender.
        getArguments();
        mFileDir = getFileDir();
        // Uses one worker with a SynchronousQueue and DiscardPolicy. A file run starts only when
        // no other run is active, and a tap during a run is dropped without notice. An idle worker
        // ends after 30 seconds.
        mThreadPoolExecutor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new ThreadPoolExecutor.DiscardPolicy());

        // From here on, onSent and onReceived fire for the engine's message traffic. Text is
        // filtered by the marker, but the file branch of onSent is not filtered.
        CubeEngine.getInstance().getMessageService().addMessageListener(this);

        Log.i(TAG, "CubeEngine#Startup Version:" + Version.getDescription() + "WB:12730 CC:" + net.norvatix.Version.getNumbers());

        ((TextView) findViewById(R.id.cube_version)).setText("Cube:" + Version.getDescription() + " WB:12730 CC:" + net.norvatix.Version.getNumbers());

        mCubeET = (EditText) findViewById(R.id.edit_text_cube);
        mMsgNumEditText = (EditText) findViewById(R.id.edit_text_msg_num);
        mSendTextMsgBt = (Button) findViewById(R.id.bt_send);
        mSendUseTime = (TextView) findViewById(R.id.send_use_time);
        mReceiveTime = (TextView) findViewById(R.id.receive_use_time);
        mSuccessNumTv = (TextView) findViewById(R.id.success_num);
        mFailedNumTv = (TextView) findViewById(R.id.failed_num);
        mFailedFileNumTv = (TextView) findViewById(R.id.file_failed_num);
        mSuccessSendFileNumTv = (TextView) findViewById(R.id.file_success_num);

        mFileReceiveUseTimeTv = (TextView) findViewById(R.id.receive_file_use_time);
        mFileSendUseTimeTv = (TextView) findViewById(R.id.send_file_use_time);

        mSendFileBt = (Button) findViewById(R.id.bt_send_file);
        mFileSizeEt = (EditText) findViewById(R.id.edit_text__file_size);
        mFileNumEt = (EditText) findViewById(R.id.edit_text_file_num);
        mFilePeerCube = (EditText) findViewById(R.id.edit_text_cube_file);
        mTestQuetyDeviceBt = (Button) findViewById(R.id.bt_test_engine_api);

        mReceiveNums = (TextView) findViewById(R.id.receive_nums);
        mReceiveTimeTv = (TextView) findViewById(R.id.receive_time);
        mResetReceiveData = (Button)findViewById(R.id.reset_receive_num);
        mLostTextView = (TextView) findViewById(R.id.lost_msg);
        mLostArrayTv = (TextView)findViewById(R.id.lost_array_tv);
    }

    protected void initListener() {
        mSendTextMsgBt.setOnClickListener(this);
        mSendFileBt.setOnClickListener(this);
        mTestQuetyDeviceBt.setOnClickListener(this);
        mResetReceiveData.setOnClickListener(this);
    }

    /**
     * Returns between 1 and 200 asterisks. nextInt(200) yields 0 to 199 extra ones after the
     * first, so message sizes vary within a batch.
     */
    private String generateRandomText() {
        Random random = new Random();
        int RandomInt = random.nextInt(200);
        String randomText = "*";
        for (int i = 0; i < RandomInt; i++) {
            randomText += "*";
        }
        return randomText;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_send) {
            resetTextMsgData();

            final String receiverCube = mCubeET.getText().toString().trim();
            String msgNum = mMsgNumEditText.getText().toString().trim();
            // Without a receiver nothing is sent, but the statistics have already been reset
            // above.
            if (TextUtils.isEmpty(receiverCube)) {
                return;
            }
            // An empty field keeps the previous count. With the initial zero, no indexed messages
            // go out and only the begin phase runs.
            if (!TextUtils.isEmpty(msgNum)) {
                mInputSendTextMsgNum = Integer.parseInt(msgNum);
            }

            // Copied into a final local so the thread uses the count from this tap.
            final int finalNum = mInputSendTextMsgNum;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The start time doubles as the batch checksum. Both sides key their summaries
                    // by it, and replies from the peer carry it back.
                    final long startSendTime = System.currentTimeMillis();
                    try {
                        for (int i = 0, len = finalNum; i < len; i++) {
                            JSONObject jsonObject = new JSONObject();
                            // Indices run from 1 to sum, so slot 0 of checkMsgArray never stands
                            // for a real message and zero can mean "not received".
                            jsonObject.put("index", i + 1);
                            jsonObject.put("testmark", TEST_MESSAGE_MARK);
                            jsonObject.put("checksum", startSendTime);
                            jsonObject.put("sum", finalNum);
                            jsonObject.put("random", generateRandomText());
                            CubeEngine.getInstance().getMessageService().sendMessage(buildTextMessage(mCube, receiverCube, jsonObject.toString()));
                            // Paces the batch: 100 messages take at least 5 s before the begin
                            // phase.
                            Thread.sleep(50);
                        }

                        // Pause before the begin phase. The receiver and onSent both subtract the
                        // same 1000 ms when they stamp an end time.
                        Thread.sleep(1000);
                        int beginSign = 1;
                        // Sends begin markers numbered 1 to 20, 50 ms apart, until onReceived
                        // stores true for this checksum. It stops after 20 markers if no true is
                        // stored.
                        while (mIsReceiveBeginMark.get(startSendTime) == null || !mIsReceiveBeginMark.get(startSendTime)) {
                            if (beginSign >= 21) {
                                break;
                            }
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("testmark", TEST_MESSAGE_MARK);
                            jsonObject.put("checksum", startSendTime);
                            jsonObject.put("begin", beginSign);
                            CubeEngine.getInstance().getMessageService().sendMessage(buildTextMessage(mCube, receiverCube, jsonObject.toString()));
                            beginSign++;
                            Thread.sleep(50);
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }catch (Exception e){
                    }
                    // This line is reached after normal completion, after interruption and after
                    // any other Exception, so message 100 is posted in each case. The elapsed time
                    // covers the batch, the 1 s pause and the begin phase.
                    final long endSendTime = System.currentTimeMillis();
                    Message message = Message.obtain();
                    message.what = 100;
                    Bundle bundle = new Bundle();
                    bundle.putLong("startSendTime", startSendTime);
                    bundle.putLong("endSendTime", endSendTime);
                    bundle.putInt("finalNum", finalNum);
                    message.setData(bundle);
                    myHandler.sendMessage(message);
                }
            }).start();
        } else if (id == R.id.bt_send_file) {
            resetfile();

            final String filePeerCube = mFilePeerCube.getText().toString().trim();
            final String mFileSize = mFileSizeEt.getText().toString().trim();
            // Only the size field is required. An empty peer field still starts a run, with an
            // empty receiver string.
            if (TextUtils.isEmpty(mFileSize)) {
                return;
            }

            String msgNum1 = mFileNumEt.getText().toString().trim();
            if (!TextUtils.isEmpty(msgNum1)) {
                mInputSendfileMsgNum = Integer.parseInt(msgNum1);
            }

            mThreadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // mInputSendfileMsgNum is read when the worker runs the task, not when the
                    // button is tapped.
                    sendFile(mInputSendfileMsgNum, filePeerCube, Long.parseLong(mFileSize));
                }
            });
        } else if (id == R.id.reset_receive_num) {
            resetReceiveData();
        }
    }

    /**
     * Writes the decimal digits of the current time followed by size bytes of value 1, so a size
     * of 1024 gives 1024 bytes plus the digit count. The file is named after the current
     * millisecond.
     */
    private File createFile(long size, String fileName) {
        File file = new File(mFileDir + File.separator + System.currentTimeMillis() + ".txt");
        if (!file.exists()) {
            try {
                // Errors here are only printed. The FileOutputStream below creates or truncates
                // the file anyway, so a failure there ends up in the second catch.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
            String content = System.currentTimeMillis() + "";
            outputStream.write(content.getBytes());
            for (long i = 0; i < size; i++) {
                // write(int) keeps only the low byte, so each call adds one byte of value 1. The
                // buffer stops this from turning into one system call per byte.
                outputStream.write(0x00000001);
            }
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The File is returned even when writing failed, so the message may point at a missing or
        // partial file.
        return file;
    }

    private String mFileDir;
    private ThreadPoolExecutor mThreadPoolExecutor;

    /**
     * Runs on the executor worker. It creates and sends one fresh file per iteration, 50 ms apart,
     * then posts message 106 with the count and the average time per file.
     */
    private void sendFile(int num, String receiverCube, long fileSize) {
        if (num <= 0) {
            num = 10 * 1024;
        }
        final long sendFileStartTime = System.currentTimeMillis();
        try {
            for (int i = 0; i < num; i++) {
                File file = createFile(fileSize, "我是第" + i + "个文件");
                FileMessage message = buildFileMessage(mCube, receiverCube, file.getAbsolutePath());
                CubeEngine.getInstance().getMessageService().sendMessage(message);
                Thread.sleep(50);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        final long sendFileEndTime = System.currentTimeMillis();
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        // The long division happens before the float conversion, so 10 files in 1234 ms store
        // 123.0. num is at least 1 here, so there is no division by zero.
        bundle.putFloat("reverttime", (sendFileEndTime - sendFileStartTime) / num);
        // This is the number of files attempted, not confirmed. Case 106 shows it as the success
        // count, and case 109 later overwrites it from the onSent callbacks.
        bundle.putInt("receiveMsgArray", num);
        message.setData(bundle);
        message.what = 106;
        myHandler.sendMessage(message);
    }

    /**
     * Receiver-side summaries keyed by batch checksum. Nothing in this class removes entries.
     */
    private LongSparseArray<ReceiveMessageSummary> mReceiveMsgEntities = new LongSparseArray<>();

    /**
     * Sender-side summaries keyed by checksum, built from onSent callbacks for this device's own
     * messages.
     */
    private LongSparseArray<SendMessageSummary> mSendMsgEntities = new LongSparseArray<>();

    /**
     * Casts to TextMessage, so callers must check the type first. It returns the parsed object
     * only when "testmark" equals the marker. Content that is not a JSON object, or that lacks the
     * marker or has a different one, gives null.
     */
    private JSONObject checkIsTestMessage(MessageEntity entity) {
        String mContent = ((TextMessage) entity).getContent();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(mContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (jsonObject != null && jsonObject.has("testmark") && jsonObject.get("testmark").equals(TEST_MESSAGE_MARK)) {
                return jsonObject;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onMessageSyncBegin() {

    }

    @Override
    public void onReceived(MessageEntity entity) {
        try {
            if (entity instanceof TextMessage) {
                JSONObject fileMessageObject = checkIsTestMessage(entity);
                if (fileMessageObject == null) {
                    return;
                }

                // Classifies the message as a begin counter, a beginack, a lost-index array, or
                // plain data. A plain data message has none of these fields, which leaves
                // beginSign at -1.
                int beginSign = fileMessageObject.has("begin") ? fileMessageObject.getInt("begin") : -1;
                int beginAck = fileMessageObject.has("beginack") ? 1 : -1;
                long checksum = fileMessageObject.getLong("checksum");
                JSONArray lostArray = fileMessageObject.has("lostarray") ? fileMessageObject.getJSONArray("lostarray") : null;

                //该消息作为发送方接收到接受方发送的接收开始消息确认消息
                if (beginAck > 0) {
                    // Records the acknowledgement for this checksum, which ends the marker loop in
                    // the sending thread.
                    mIsReceiveBeginMark.put(checksum, true);
                    return;
                }
                //接收到接收方发送的丢失消息序号列表
                if(lostArray != null){
                    // The peer reports missing indices. Each one is listed with the serial number
                    // recorded in onSent, or with null when no send of that index was seen.
                    SendMessageSummary summary = mSendMsgEntities.get(checksum);
                    if(summary == null){
                        return;
                    }
                    mLostArrayTv.setVisibility(View.VISIBLE);
                    StringBuilder lostmsg = new StringBuilder();
                    for(int i=0;i<lostArray.length();i++){
                        lostmsg.append(lostArray.get(i) + "sn:" + summary.mSnMap.get(lostArray.getInt(i)) + "\n");
                    }
                    mLostArrayTv.setText(lostmsg.toString());
                    return;
                }

                // Only data messages carry sum, so a summary is created only by a data message.
                // Begin markers for a batch with no data received return early here.
                if (mReceiveMsgEntities.get(checksum) == null) {
                    if (!fileMessageObject.has("sum")) {
                        return;
                    }
                    int sum = fileMessageObject.getInt("sum");
                    ReceiveMessageSummary receiveMessageSummary = new ReceiveMessageSummary();
                    receiveMessageSummary.senderCubeId = entity.getSender().getCubeId();
                    receiveMessageSummary.receiverCubeId = entity.getReceiver().getCubeId();
                    receiveMessageSummary.checksum = checksum;
                    receiveMessageSummary.msgSum = sum;
                    receiveMessageSummary.startTime = System.currentTimeMillis();
                    // Has sum + 1 slots so 1-based indices map directly to slots. An index above
                    // sum throws, and the outer catch drops the message.
                    receiveMessageSummary.checkMsgArray = new int[sum + 1];
                    mReceiveMsgEntities.put(checksum, receiveMessageSummary);
                }

                ReceiveMessageSummary receiveMessageSummary = mReceiveMsgEntities.get(checksum);

                //记录接收文本消息数目
                if (beginSign < 0) {
                    // Marks the index as seen. receivedNum counts every arrival, so a duplicate
                    // raises it without changing the array. Once the lost check has run, each late
                    // arrival repeats it and sends an updated list.
                    int receivedIndex = fileMessageObject.getInt("index");
                    receiveMessageSummary.checkMsgArray[receivedIndex] = receivedIndex;
                    receiveMessageSummary.receivedNum++;
                    mReceiveNums.setText("接收条数：" + receiveMessageSummary.receivedNum);
                    if (mReceiveMsgEntities.get(checksum).isCheckLost) {
                        checkLostMessage(receiveMessageSummary);
                    }
                    return;
                }

                if (beginSign > 0) {
                    if(mReceiveMsgEntities.get(checksum).isCheckLost){
                        return;
                    }
                    // The end stamp is reset on every marker until the threshold, minus the 1000
                    // ms pause the sender takes before its markers.
                    receiveMessageSummary.endTime = System.currentTimeMillis() - 1000;
                    receiveMessageSummary.receiveBeginMarkNums++;
                    // Acts on the eleventh marker (count > 10), then sets isCheckLost so later
                    // markers return early above.
                    if(receiveMessageSummary.receiveBeginMarkNums > 10){
                        JSONObject beginAckJson= new JSONObject();
                        try {
                            beginAckJson.put("checksum", checksum);
                            beginAckJson.put("beginack", "beginack");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The reply goes from this message's receiver back to its sender and
                        // carries the checksum and a beginack field.
                        CubeEngine.getInstance().getMessageService().sendMessage(buildTextMessage(
                                entity.getReceiver().getCubeId(),entity.getSender().getCubeId(), beginAckJson.toString()));
                        receiveMessageSummary.isCheckLost = true;
                        checkLostMessage(receiveMessageSummary);
                    }
                    return;
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * Scans indices 1 to msgSum for zero slots, shows them with the average receive time, then
     * sends the list back to the batch sender under the marker. Example: sum 5 with 2 and 4
     * missing sends [2,4] and shows "2、4、". A span of 5000 ms over 50 arrivals shows 100 ms.
     */
    private void checkLostMessage(ReceiveMessageSummary receiveMessageSummary) {
        try {
            StringBuilder lostMsg = new StringBuilder();
            JSONArray jsonArray = new JSONArray();
            JSONObject lostMessageJson = new JSONObject();

            for (int i = 1; i < receiveMessageSummary.msgSum + 1; i++) {
                if (receiveMessageSummary.checkMsgArray[i] == 0) {
                    lostMsg.append(i + "、");
                    jsonArray.put(i);
                }
            }
            lostMessageJson.put("testmark", TEST_MESSAGE_MARK);
            lostMessageJson.put("lostarray", jsonArray);
            lostMessageJson.put("checksum", receiveMessageSummary.checksum);
            mLostTextView.setText("丢失消息" + lostMsg.toString());
            mReceiveNums.setText("接收条数：" + receiveMessageSummary.receivedNum);
            mReceiveTimeTv.setText("接收平均用时：" + ((receiveMessageSummary.endTime - receiveMessageSummary.startTime) / receiveMessageSummary.receivedNum) + "ms");
            CubeEngine.getInstance().getMessageService().sendMessage(buildTextMessage(receiveMessageSummary.receiverCubeId,
                    receiveMessageSummary.senderCubeId, lostMessageJson.toString()));
        }catch (Exception e){
        }
    }

    /**
     * Checksums whose acknowledgement has arrived. onReceived writes to it and the sending
     * thread's marker loop polls it.
     */
    private LongSparseArray<Boolean> mIsReceiveBeginMark = new LongSparseArray<>();

    @Override
    public long getSyncBeginTime() {
        return 0;
    }

    /**
     * Fires for this device's outgoing messages. Text test messages build the sender summary.
     * Every other message type counts as a sent file, whatever screen sent it.
     */
    @Override
    public void onSent(MessageEntity entity) {
        try {
            if (entity instanceof TextMessage) {
                JSONObject fileMessageObject = checkIsTestMessage(entity);
                if (fileMessageObject == null) {
                    return;
                }
                int beginSign = fileMessageObject.has("begin") ? fileMessageObject.getInt("begin") : -1;
                long checksum = fileMessageObject.getLong("checksum");
                int beginAck = fileMessageObject.has("beginack") ? 1 : -1;
                JSONArray lostArray = fileMessageObject.has("lostarray") ? fileMessageObject.getJSONArray("lostarray") : null;
                //确认消息和丢失消息包不做处理
                if(beginAck > 0 || lostArray != null){
                    // Acks and lost lists that this device sends as a receiver must not count
                    // toward a send summary.
                    return;
                }
                // The first data callback of a batch creates the summary from its sum. A begin
                // marker that arrives first has no sum, so getInt throws and the outer catch drops
                // that callback.
                if (mSendMsgEntities.get(checksum) == null) {
                    int sum = fileMessageObject.getInt("sum");

                    SendMessageSummary sendMessageSummary = new SendMessageSummary();
                    sendMessageSummary.senderCubeId = entity.getSender().getCubeId();
                    sendMessageSummary.receiverCubeId = entity.getReceiver().getCubeId();
                    sendMessageSummary.msgSum = sum;
                    sendMessageSummary.checksum = checksum;
                    sendMessageSummary.checkMsgArray = new int[sum + 1];
                    sendMessageSummary.startTime = System.currentTimeMillis();
                    mSendMsgEntities.put(checksum, sendMessageSummary);
                }
                SendMessageSummary sendMessageSummary = mSendMsgEntities.get(checksum);

                // 记录发送消息的数目
                if (beginSign > 0 && !sendMessageSummary.isCheckLost) {
                    // Only the first begin marker updates the results, because the send phase is
                    // over and sendNum is final. Later markers go to the else branch, where
                    // getInt("index") throws and the outer catch drops them.
                    sendMessageSummary.isCheckLost = true;
                    sendMessageSummary.sendBeginMarksNums++;
                    sendMessageSummary.endTime = System.currentTimeMillis() - 1000;
                    // Example: 100 sends, with this marker 6000 ms after the first data callback,
                    // gives (6000 - 1000) / 100 = 50 ms. Failures are batch messages that had no
                    // onSent callback: sum minus sendNum.
                    mReceiveTime.setText("接收平均用时：" + (sendMessageSummary.endTime - sendMessageSummary.startTime)/ sendMessageSummary.sendNum + "ms");
                    mSuccessNumTv.setText("成功条数：" + sendMessageSummary.sendNum);
                    mFailedNumTv.setText("失败条数：" + (sendMessageSummary.msgSum - sendMessageSummary.sendNum));

                } else {
                    if (sendMessageSummary.mSnMap == null) {
                        sendMessageSummary.mSnMap = new HashMap<>();
                    }
                    int indexNum = fileMessageObject.getInt("index");
                    // Stores the serial number for each index, so lost-list replies can be matched
                    // to engine messages. The same triple is appended to the log file.
                    sendMessageSummary.mSnMap.put(indexNum, entity.getSerialNumber());
                    sendMessageSummary.sendNum++;
                    sendMessageSummary.checkMsgArray[indexNum] = indexNum;
                    Log2File("sn", "checkSum:" + checksum + "; index:" + indexNum + "; sn:" + entity.getSerialNumber());
                }
            } else {//文件消息
                // Each callback cancels the pending summary and posts a new one 2 s later, so
                // message 109 shows only after callbacks pause for 2 s. The average spans the
                // first callback to the latest.
                receiveFileTimes++;
                myHandler.removeMessages(109);
                final long onSentFileEndTime = System.currentTimeMillis();
                if (startOnSendFileTime == 0) {
                    startOnSendFileTime = onSentFileEndTime;
                }
                Message msg = Message.obtain();
                msg.what = 109;
                Bundle bundle = new Bundle();
                bundle.putLong("onSentFileEndTime", onSentFileEndTime);
                bundle.putLong("startOnSendFileTime", startOnSendFileTime);
                bundle.putInt("receiveTimes", receiveFileTimes);
                msg.setData(bundle);
                myHandler.sendMessageDelayed(msg, 2 * 1000);
            }
        }catch (Exception e){
        }
    }

    @Override
    public void onReceipted(List<MessageEntity> messageEntities, DeviceInfo deviceInfo) {

    }

    @Override
    public void onReceiptedAll(String cubeId, long messageId, DeviceInfo deviceInfo) {

    }

    @Override
    public void onForwarded(List<MessageEntity> requestMessages, List<MessageEntity> completedMessages) {

    }

    @Override
    public void onDownloadStart(MessageEntity messageEntity) {

    }

    @Override
    public void onDownloading(MessageEntity messageEntity, long l, long l1) {

    }

    @Override
    public void onDownloadPaused(MessageEntity messageEntity) {

    }

    @Override
    public void onDownloadCompleted(MessageEntity messageEntity) {

    }

    @Override
    public void onUploadStart(MessageEntity messageEntity) {

    }

    @Override
    public void onUploading(MessageEntity messageEntity, long l, long l1) {

    }

    @Override
    public void onUploadPaused(MessageEntity messageEntity) {

    }

    @Override
    public void onUploadCompleted(MessageEntity messageEntity) {

    }

    @Override
    public void onFileMessageFailed(boolean b, MessageEntity messageEntity, CubeError cubeError) {

    }

    @Override
    public void onResumed(MessageEntity messageEntity) {

    }

    @Override
    public void onRecalled(MessageEntity messageEntity) {

    }

    @Override
    public void onMessagesSyncing(HashMap<String, List<MessageEntity>> hashMap) {

    }

    @Override
    public void onMessageCanceled(MessageEntity messageEntity) {

    }

    @Override
    public void onMessageFailed(MessageEntity messageEntity, CubeError cubeError) {

    }

    @Override
    public void onMessageSyncEnd() {

    }

    /**
     * Per-batch state used by both sides. checkMsgArray has sum + 1 slots: slot i holds i once
     * index i is seen and 0 otherwise. isCheckLost marks that the begin phase has been handled.
     */
    private class MessageSummary {
        public long startTime;
        public long endTime;
        public String senderCubeId;
        public String receiverCubeId;
        public int[] checkMsgArray;
        public int msgSum;
        public boolean isCheckLost;
        public long checksum;
    }

    /**
     * Sender view of a batch. sendNum counts data callbacks from onSent. mSnMap maps each index to
     * its serial number and is created on first use.
     */
    private class SendMessageSummary extends MessageSummary {
        public int sendBeginMarksNums;
        public int sendNum;
        public HashMap<Integer, Long> mSnMap;
    }

    /**
     * Receiver view of a batch. receivedNum counts arrivals including repeats, and
     * receiveBeginMarkNums counts begin markers up to the ack threshold.
     */
    private class ReceiveMessageSummary extends MessageSummary {
        public int receivedNum;
        public int receiveBeginMarkNums;
    }

    /**
     * Sets the sender and receiver ids on a new text message and logs its serial number. Sending
     * is left to the caller.
     */
    public TextMessage buildTextMessage(String senderCube, String receiverCube, String content) {
        TextMessage textMessage = new TextMessage(content);
        textMessage.setSender(senderCube);
        textMessage.setReceiver(receiverCube);
        Log.i("build text msg==》", "sn:" + textMessage.getSerialNumber() + "   content:" + textMessage.getContent());
        return textMessage;
    }

    /**
     * Wraps the file at the given path the same way as a text message. The file must exist by
     * then, since createFile writes it before this call.
     */
    public FileMessage buildFileMessage(String senderCube, String receiverCube, String filePath) {
        File mFile = new File(filePath);
        FileMessage mFileMessage = new FileMessage(mFile);
        mFileMessage.setSender(senderCube);
        mFileMessage.setReceiver(receiverCube);
        Log.i("build file msg==》", "sn:" + mFileMessage.getSerialNumber() + "   filename:" + mFileMessage.getFileName());
        return mFileMessage;
    }

    public static boolean isSDCardEnable() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Uses an "inner" folder on external storage when it is mounted, otherwise one in the app
     * cache directory. The result of mkdirs is not checked, so a missing folder shows up later as
     * an error printed in createFile.
     */
    private String getFileDir() {
        String path = "";
        if (isSDCardEnable()) {
            path = getSDCardPath() + File.separator + "inner";
        } else {
            path = getCacheDir().getAbsolutePath() + File.separator + "inner";
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops callbacks to this instance. Queued handler messages for it are ignored once the
        // weak reference clears.
        CubeEngine.getInstance().getMessageService().removeMessageListener(this);
    }

    private static final int LOG_FILE_MAX_SIZE = 20 * 1024 * 1024;

    /**
     * Appends one line per call to a text file at the external storage root. Once the file is
     * larger than 20 MiB it is deleted and started again. Write errors are ignored.
     */
    private void Log2File(String tag, String log) {
        String path = Environment.getExternalStorageDirectory() + "/CuebTemaTetsMakr.txt";
        File fileLog = new File(path);
        if (fileLog.exists() && fileLog.length() > LOG_FILE_MAX_SIZE) {
            fileLog.delete();
        }
        try {
            FileWriter fwDebug = new FileWriter(fileLog, true);
            fwDebug.write(tag + "  " + log +"\n");
            fwDebug.close();
        } catch (IOException ex) {

        }
    }

    /**
     * Created while the activity is constructed, so it uses that thread's looper. Results posted
     * from worker threads are handled there.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Turns the three result codes into label updates. Case 100 shows the send time per text
     * message, case 106 the time per file written, and case 109 the span since the first file
     * callback divided by the number of callbacks.
     */
    public static class MyHandler extends WeakReferenceHandler<InnerTestActivity> {

        public MyHandler(InnerTestActivity reference) {
            super(reference);
        }

        @Override
        protected void handleMessage(InnerTestActivity reference, Message msg) {
            Bundle data = msg.getData();
            switch (msg.what) {
                case 100:
                    long startSendTime = data.getLong("startSendTime");
                    long endSendTime = data.getLong("endSendTime");
                    int finalNum = data.getInt("finalNum");
                    // The division runs in long arithmetic before widening to float: 10 messages
                    // over 3250 ms show 325.0. A count of zero shows 0 instead of dividing.
                    float reverttime = finalNum > 0 ? (endSendTime - startSendTime) / finalNum : 0;
                    reference.mSendUseTime.setText("发送平均用时：" + reverttime + "ms");
                    break;
                case 106:
                    float speedTime = data.getFloat("reverttime");
                    int size = data.getInt("receiveMsgArray");
                    reference.mFileSendUseTimeTv.setText("发送平均用时：" + speedTime);
                    reference.mSuccessSendFileNumTv.setText("成功条数：" + size);
                    break;
                case 109:
                    final long onSentFileEndTime = data.getLong("onSentFileEndTime");
                    final long mStartOnSendFileTime = data.getLong("startOnSendFileTime");
                    final int receiveFileTimes = data.getInt("receiveTimes");
                    // receiveFileTimes is at least 1 here, because onSent increments it before
                    // posting this message.
                    float mSpeedTime = (onSentFileEndTime - mStartOnSendFileTime) / receiveFileTimes;

                    reference.mFileReceiveUseTimeTv.setText("接收平均用时：" + mSpeedTime + "ms");
                    reference.mSuccessSendFileNumTv.setText("成功条数：" + receiveFileTimes);
                    reference.mFailedFileNumTv.setText("失败条数：" + (reference.mInputSendfileMsgNum - receiveFileTimes));
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Holds the target only weakly, so a queued message does not keep a finished activity in
     * memory. Subclasses get the target as a non-null argument.
     */
    static abstract class WeakReferenceHandler<T> extends Handler {
        private WeakReference<T> mReference;

        public WeakReferenceHandler(T reference) {
            mReference = new WeakReference<T>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            // The target has been collected, so the message is dropped without calling the
            // subclass.
            if (mReference.get() == null) {
                return;
            }
            handleMessage(mReference.get(), msg);
        }

        protected abstract void handleMessage(T reference, Message msg);
    }
}
