/*
 * Binds one phone-contact row: the action button's label, styling and click target depend on
 * whether the contact is the signed-in user, already a friend, registered or only reachable by
 * phone. A registered contact also gets an icon and a nickname line. The remark text is
 * highlighted with the current search key, and the avatar is loaded as a circle. Button clicks go
 * back to the hosting activity, as addFriend with the contact's uid or invite with its first phone
 * number.
 */
package com.garsavan.spap.ui.contact.importcontact.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.contact.PhoneContactViewModel;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.contact.importcontact.ImportContactActivity;

import java.util.ArrayList;
import java.util.List;

public class ImportContactAdapter extends BaseRecyclerViewAdapter<PhoneContactViewModel, BaseRecyclerViewHolder> {
    public List<PhoneContactViewModel> mSelectedContacts = new ArrayList<>();
    public ImportContactActivity mActivity;
    /**
     * An empty key means no highlighting; convert reads it on every bind, but setKey does not
     * redraw rows by itself.
     */
    private String mKey = "";
    public ArrayList<String> mImportedPhones;


    public ImportContactAdapter(int layoutResId, List<PhoneContactViewModel> datas, ImportContactActivity context,
                                ArrayList<String> arrayList) {
        super(layoutResId, datas);
        mActivity = context;
        mImportedPhones = arrayList;
    }

    public void setKey(String key) {
        mKey = key;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder helper, PhoneContactViewModel item, int position) {
        ImageView contactHeadIv = helper.getView(R.id.contact_head_iv);
        ImageView iconIv = helper.getView(R.id.icon_iv);
        TextView remarkTv = helper.getView(R.id.remark_tv);
        TextView addTv = helper.getView(R.id.add_tv);
        LinearLayout nickNameLl = helper.getView(R.id.nick_name_ll);
        TextView nickNameTv = helper.getView(R.id.nick_name_tv);

        // The user's own row gets no button. Visibility is set apart from the friend branch below,
        // so a hidden button stays hidden whatever its text.
        if(item.uid == UserSP.getInstance().getUserID()){
            addTv.setVisibility(View.GONE);
        }else{
            addTv.setVisibility(View.VISIBLE);
        }

        // Rows are recycled, so each branch resets background, text colour and enabled state;
        // skipping one would leak the previous row's look into this one.
        if(item.isFriend){
            addTv.setText(mContext.getString(R.string.added));
            addTv.setBackground(null);
            addTv.setTextColor(mContext.getResources().getColor(R.color.hint_text));
            addTv.setEnabled(false);
        }else{
            addTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_add_background));
            addTv.setTextColor(mContext.getResources().getColor(R.color.primary_text));
            addTv.setEnabled(true);
            // Only registered contacts have a uid to befriend; others can only be reached through
            // their first phone number, so phones must hold at least one entry.
            if(item.register){
                addTv.setText(mContext.getString(R.string.add));
                addTv.setOnClickListener(v->{
                    mActivity.addFriend(item.uid);

                });
            }else{
                addTv.setText(mContext.getString(R.string.invite));
                addTv.setOnClickListener(v->{
                    mActivity.invite(item.phones.get(0));
                });
            }

        }

        //是否是cube用户
        if (item.register) {
            iconIv.setVisibility(View.VISIBLE);
        } else {
            iconIv.setVisibility(View.GONE);
        }
        if (!item.register) {
            nickNameLl.setVisibility(View.GONE);
        } else {
            nickNameLl.setVisibility(View.VISIBLE);
            nickNameTv.setText(mContext.getString(R.string.nick_name, item.name));
        }

        //设置搜索关键字高亮
        if (TextUtils.isEmpty(mKey)) {
            remarkTv.setText(item.remarkMessage);
        } else {
            // The key and the tips_text colour go to StringUtil.textSpanColor, which builds the
            // styled remark text.
            remarkTv.setText(StringUtil.textSpanColor(mContext, item.remarkMessage, mKey, R.color.tips_text));
        }
        //设置头像
        if (!TextUtils.isEmpty(item.face)) {
            Uri uri = Uri.parse(item.face);
            GlideUtil.loadCircleImage(uri, mContext, contactHeadIv, R.drawable.default_head_user);
        } else {
            GlideUtil.loadCircleImage(item.face, mContext, contactHeadIv, R.drawable.default_head_user);
        }
    }
}
