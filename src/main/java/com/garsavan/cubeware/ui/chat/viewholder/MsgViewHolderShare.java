/*
 * Shows a shared contact or group card in chat, choosing between two layouts. bindView looks for a
 * "shareQrImage" custom header. If it is present, the new layout shows that QR image; otherwise
 * the old layout shows the message thumbnail plus a name, avatar and scan hint parsed from the
 * JSON content. In both cases the chosen image URL is kept in qrUrl, which onItemClick passes,
 * with the message serial number, to the QR preview screen.
 */
package com.garsavan.cubeware.ui.chat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeMessageViewModel;
import com.garsavan.cubeware.data.model.HeaderMap;
import com.garsavan.cubeware.data.model.enmu.CubeCustomMessageType;
import com.garsavan.cubeware.ui.chat.adaptre.ChatMessageAdapter;
import com.garsavan.cubeware.ui.preview.PreviewQRCodeActivity;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgViewHolderShare extends BaseMsgViewHolder {
    private LinearLayout mShareOldLl;
    private ImageView mShareIv;
    private ImageView mShareHeadIv;
    private TextView mShareUserTv;
    private TextView mShareUserDec;
    private LinearLayout mShareNewLl;
    private ImageView mQrShareIv;

    /**
     * Image URL opened on click; every bindView sets it, from the header value or from the
     * thumbnail URL.
     */
    private String qrUrl;
    /**
     * Message bound last, kept so onItemClick can read its serial number.
     */
    private CubeMessage mCubeMessage;

    public MsgViewHolderShare(ChatMessageAdapter adapter, BaseRecyclerViewHolder holder, CubeMessageViewModel dataSource, int position, Map<String, CubeMessage> visibleTimeList) {
        super(adapter, holder, dataSource, position, visibleTimeList);
    }

    @Override
    protected int rightBackground() {
        return R.drawable.selector_chat_send_bg_white;
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_chat_message_share;
    }

    @Override
    protected void initView() {
        mShareOldLl = (LinearLayout) findViewById(R.id.chat_share_old_ll);
        mShareIv = (ImageView) findViewById(R.id.share_iv);
        mShareHeadIv = (ImageView) findViewById(R.id.share_head_iv);
        mShareUserTv = (TextView) findViewById(R.id.share_user_tv);
        mShareUserDec = (TextView) findViewById(R.id.share_user_dec);

        mShareNewLl = (LinearLayout) findViewById(R.id.chat_share_new_ll);
        mQrShareIv = (ImageView) findViewById(R.id.qr_share_iv);
    }

    @Override
    protected void bindView() {
        mCubeMessage = mData.mMessage;
        boolean isNew = false;
        String shareQrImage = null;
        // Only the first header whose key is "shareQrImage" is used; its value is cast to String.
        Iterator<HeaderMap> iterator = mCubeMessage.getCustomHeaderList().iterator();
        while (iterator.hasNext()) {
            HeaderMap next = iterator.next();
            if (TextUtils.equals(next.key, "shareQrImage")) {
                shareQrImage = (String) next.value;
                isNew = true;
                break;
            }
        }

        if (isNew) {
            qrUrl = shareQrImage;

            mShareOldLl.setVisibility(View.GONE);
            mShareNewLl.setVisibility(View.VISIBLE);

            GlideUtil.loadImage(shareQrImage, mContext, mQrShareIv, R.drawable.chat_image_selector_bg);

        } else {
            // Old-style cards carry no QR header, so the thumbnail also serves as the image
            // previewed on click.
            qrUrl = mCubeMessage.getThumbUrl();

            mShareOldLl.setVisibility(View.VISIBLE);
            mShareNewLl.setVisibility(View.GONE);

            GlideUtil.loadImage(qrUrl, mContext, mShareIv, R.drawable.chat_image_selector_bg);

            String shareContent = mCubeMessage.getContent();
            try {
                // Null or empty content skips the JSON part and leaves the name, hint and avatar
                // views untouched.
                if (!TextUtils.isEmpty(shareContent)) {

                    JSONObject shareObj = new JSONObject(shareContent);
                    // getString throws JSONException when a key is missing, so all three keys must
                    // be present for any of the text or avatar below to be set; the exception is
                    // only printed.
                    String title = shareObj.getString("name");
                    String img = shareObj.getString("face");
                    String type = shareObj.getString("typ");

                    //组或者根据二维码加人
                    if (type.equals(CubeCustomMessageType.GroupShareQr.getType())) {
                        mShareUserDec.setText(mContext.getString(R.string.share_scan_group));
                    } else {
                        mShareUserDec.setText(mContext.getString(R.string.share_scan_user));
                    }

                    mShareUserTv.setText(title);
                    GlideUtil.loadCircleImage(img, mContext, mShareHeadIv, R.drawable.default_head_group);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Opens the preview with whichever URL the most recent bind stored.
     */
    @Override
    protected void onItemClick(View v) {
        super.onItemClick(v);
        PreviewQRCodeActivity.start(mContext, qrUrl, mCubeMessage.getMessageSN());
    }
}
