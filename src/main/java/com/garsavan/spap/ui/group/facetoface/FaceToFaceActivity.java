/*
 * Collects a four-digit code from an on-screen keypad and sends it to the presenter to create a
 * face-to-face session, along with the longitude and latitude from the launching intent. Each tap
 * fills the first empty digit slot and hides that slot's placeholder image. Only when all four
 * slots are filled is the request sent and the keypad locked. The presenter answers through
 * creatFaceToFaceSucceed, which opens JoinFaceToFaceActivity and closes this screen, or through
 * showTip, which shows the message and unlocks the keypad so the code can be edited and sent
 * again.
 */
package com.garsavan.spap.ui.group.facetoface;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.ToastUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.response.FaceToFaceData;
import com.garsavan.spap.data.model.response.JoinFaceToFaceData;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class FaceToFaceActivity extends BaseActivity<FaceToFacePresenter> implements FaceToFaceContract.View {

    private static final String TAG = FaceToFaceActivity.class.getName();

    /**
     * Keypad keys in digit order, so index i holds tv_key_i; onClick passes that index to
     * setMumberKeyboard, which copies the key's label into a slot.
     */
    private List<TextView> mKeys = new ArrayList<>();
    /**
     * Placeholder image for each digit slot, at the same index as mNumbers; it is visible while
     * the slot is empty and gone once the slot holds a digit.
     */
    private List<ImageView> mImgs = new ArrayList<>();
    /**
     * The four digit slots, filled left to right; whether each one's text is empty is the only
     * record of the code entered so far.
     */
    private List<TextView> mNumbers = new ArrayList<>();

    private CustomLoadingDialog mLoadingDialog = null;

    /**
     * lon and lat travel as intent extras; sendCreatFaceToFaceRequest reads them back with
     * getDoubleExtra, which gives 0.0 when an extra is absent.
     */
    public static void start(Context context,Double lon,Double lat) {
        Intent intent = new Intent(context, FaceToFaceActivity.class);
        intent.putExtra("lon",lon);
        intent.putExtra("lat",lat);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_facetoface;
    }

    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();
        mKeys.add((TextView) findViewById(R.id.tv_key_0));
        mKeys.add((TextView) findViewById(R.id.tv_key_1));
        mKeys.add((TextView) findViewById(R.id.tv_key_2));
        mKeys.add((TextView) findViewById(R.id.tv_key_3));
        mKeys.add((TextView) findViewById(R.id.tv_key_4));
        mKeys.add((TextView) findViewById(R.id.tv_key_5));
        mKeys.add((TextView) findViewById(R.id.tv_key_6));
        mKeys.add((TextView) findViewById(R.id.tv_key_7));
        mKeys.add((TextView) findViewById(R.id.tv_key_8));
        mKeys.add((TextView) findViewById(R.id.tv_key_9));

        mNumbers.add((TextView) findViewById(R.id.tv_num_0));
        mNumbers.add((TextView) findViewById(R.id.tv_num_1));
        mNumbers.add((TextView) findViewById(R.id.tv_num_2));
        mNumbers.add((TextView) findViewById(R.id.tv_num_3));

        mImgs.add((ImageView)findViewById(R.id.iv_num_0));
        mImgs.add((ImageView)findViewById(R.id.iv_num_1));
        mImgs.add((ImageView)findViewById(R.id.iv_num_2));
        mImgs.add((ImageView)findViewById(R.id.iv_num_3));
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.ic_back).setOnClickListener(this);
        for (TextView key:mKeys){
            key.setOnClickListener(this);
        }
        // The clear key is not in mKeys, so locking and unlocking the keypad has to toggle it
        // separately.
        findViewById(R.id.tv_key_clean).setOnClickListener(this);
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showLoading() {
        // Does nothing when the dialog is already up or the activity is destroyed, because a
        // dialog cannot be shown on a destroyed activity's window.
        if (null != mLoadingDialog && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (null != mLoadingDialog && mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    protected FaceToFacePresenter createPresenter() {
        return new FaceToFacePresenter(this, this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ic_back:
                finish();
                break;
            case R.id.tv_key_0:
                setMumberKeyboard(0);
                break;
            case R.id.tv_key_1:
                setMumberKeyboard(1);
                break;
            case R.id.tv_key_2:
                setMumberKeyboard(2);
                break;
            case R.id.tv_key_3:
                setMumberKeyboard(3);
                break;
            case R.id.tv_key_4:
                setMumberKeyboard(4);
                break;
            case R.id.tv_key_5:
                setMumberKeyboard(5);
                break;
            case R.id.tv_key_6:
                setMumberKeyboard(6);
                break;
            case R.id.tv_key_7:
                setMumberKeyboard(7);
                break;
            case R.id.tv_key_8:
                setMumberKeyboard(8);
                break;
            case R.id.tv_key_9:
                setMumberKeyboard(9);
                break;
            case R.id.tv_key_clean:
                clean();
                break;
        }
    }

    /**
     * Removes the most recent digit by scanning the slots from 3 down to 0, emptying the first
     * non-empty one and showing its placeholder again. For example, with "7" and "4" in slots 0
     * and 1, slot 1 is cleared and "7" remains. When every slot is empty, nothing changes. No
     * request is sent from here.
     */
    private void clean(){
        if (!EmptyUtil.isEmpty(mNumbers.get(3).getText().toString())){
            mNumbers.get(3).setText("");
            mImgs.get(3).setVisibility(View.VISIBLE);
        }else if (!EmptyUtil.isEmpty(mNumbers.get(2).getText().toString())){
            mNumbers.get(2).setText("");
            mImgs.get(2).setVisibility(View.VISIBLE);
        }else if (!EmptyUtil.isEmpty(mNumbers.get(1).getText().toString())){
            mNumbers.get(1).setText("");
            mImgs.get(1).setVisibility(View.VISIBLE);
        }else if (!EmptyUtil.isEmpty(mNumbers.get(0).getText().toString())){
            mNumbers.get(0).setText("");
            mImgs.get(0).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the tapped key's label into the first empty slot; when all four are full, the tap
     * adds nothing. Every slot's image is then re-synced, and the send check runs after every tap.
     * For example, with 5 and 2 in slots 0 and 1, tapping key 8 fills slot 2, and the request
     * still waits for slot 3.
     */
    private void setMumberKeyboard(int num){
        if (EmptyUtil.isEmpty(mNumbers.get(0).getText().toString())){
            mNumbers.get(0).setText(mKeys.get(num).getText());
        }else if (EmptyUtil.isEmpty(mNumbers.get(1).getText().toString())){
            mNumbers.get(1).setText(mKeys.get(num).getText());
        }else if (EmptyUtil.isEmpty(mNumbers.get(2).getText().toString())){
            mNumbers.get(2).setText(mKeys.get(num).getText());
        }else if (EmptyUtil.isEmpty(mNumbers.get(3).getText().toString())){
            mNumbers.get(3).setText(mKeys.get(num).getText());
        }

        if (!EmptyUtil.isEmpty(mNumbers.get(0).getText().toString())){
            mImgs.get(0).setVisibility(View.GONE);
        }else {
            mImgs.get(0).setVisibility(View.VISIBLE);
        }

        if (!EmptyUtil.isEmpty(mNumbers.get(1).getText().toString())){
            mImgs.get(1).setVisibility(View.GONE);
        }else {
            mImgs.get(1).setVisibility(View.VISIBLE);
        }

        if (!EmptyUtil.isEmpty(mNumbers.get(2).getText().toString())){
            mImgs.get(2).setVisibility(View.GONE);
        }else {
            mImgs.get(2).setVisibility(View.VISIBLE);
        }

        if (!EmptyUtil.isEmpty(mNumbers.get(3).getText().toString())){
            mImgs.get(3).setVisibility(View.GONE);
        }else {
            mImgs.get(3).setVisibility(View.VISIBLE);
        }

        sendCreatFaceToFaceRequest();
    }

    // Sends the request only once all four digits have been entered
    private void sendCreatFaceToFaceRequest(){
        if (EmptyUtil.isEmpty(mNumbers.get(0).getText().toString()) ||
                EmptyUtil.isEmpty(mNumbers.get(1).getText().toString()) ||
                EmptyUtil.isEmpty(mNumbers.get(2).getText().toString()) ||
                EmptyUtil.isEmpty(mNumbers.get(3).getText().toString())){
            return;
        }

        Double lon = getIntent().getDoubleExtra("lon",0.0);
        Double lat = getIntent().getDoubleExtra("lat",0.0);
        // The slots are joined in order and parsed as an int, so the digits 0, 4, 5, 6 give "0456"
        // and the number 456 is sent.
        String key = mNumbers.get(0).getText().toString()+mNumbers.get(1).getText().toString()+mNumbers.get(2).getText().toString()+mNumbers.get(3).getText().toString();
        // The keys and the clear key stay unclickable while the request runs; showTip restores
        // them on failure, and on success the activity finishes.
        for (TextView textView:mKeys) {
            textView.setClickable(false);
        }

        findViewById(R.id.tv_key_clean).setClickable(false);
        mPresenter.creatFaceToFace(Integer.parseInt(key),lon,lat);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void creatFaceToFaceSucceed(FaceToFaceData faceToFaceData) {
        // Finishing after starting the next screen removes the keypad, so going back from that
        // screen does not return here.
        JoinFaceToFaceActivity.start(this,faceToFaceData);
        finish();
    }

    @Override
    public void joinFaceToFaceSucceed(JoinFaceToFaceData joinFaceToFaceData) {

    }

    @Override
    public void refreshFaceToFaceSucceed(FaceToFaceData refreshFaceToFaceData) {

    }

    @Override
    public void showTip(String msg) {
        // Error path from the presenter: after the toast, the keypad is unlocked and the four
        // digits stay in place, so the user clears one and retypes it to send a new request.
        ToastUtil.showToast(this, Toast.LENGTH_SHORT, msg);
        for (TextView textView:mKeys) {
            textView.setClickable(true);
        }
        findViewById(R.id.tv_key_clean).setClickable(true);
    }
}
