/*
 * Binds each VcardListViewModel to a card in a CardStackView: onCreateView inflates
 * item_vcard_list and wraps it in a ColorItemViewHolder, and bindView hands the model and position
 * to that holder's onBind. The holder fills the text fields, gives empty ones the C9 background,
 * hides rows whose field is empty, and picks the badge from isDefault and isNew. Clicks on the
 * checkbox and the edit icon call back into the hosting MyVcardListActivity. Only the card at the
 * last index shows the checkbox when bound, and the expand callbacks then toggle it as the stack
 * opens or closes.
 */
package com.garsavan.spap.ui.mine.card.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.mine_main.VcardListViewModel;
import com.garsavan.spap.widget.cardstack.CardStackView;
import com.garsavan.spap.widget.cardstack.StackAdapter;

public class MyVcardListAdapter extends StackAdapter<VcardListViewModel> {

    public MyVcardListAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(VcardListViewModel data, int position, CardStackView.ViewHolder holder) {
        // onCreateView in this adapter always returns a ColorItemViewHolder, so the cast matches
        // every holder this adapter created.
        ColorItemViewHolder h = (ColorItemViewHolder) holder;
        h.onBind(data, position);
    }

    @Override
    protected CardStackView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.item_vcard_list, parent, false);
        // lastPosition is the index of the last item at the moment the holder is created, so with
        // five cards it is 4. It is stored per holder and is not recomputed on later binds.
        return new ColorItemViewHolder(view, mData.size() - 1);
    }

    static class ColorItemViewHolder extends CardStackView.ViewHolder {

        private final TextView mDisplayNameTv;
        private final TextView mDisplayEnglishNameTv;
        private final ImageView mDisplayLogoIv;
        private final TextView mDisplayJobTv;
        private final TextView mDisplayConmpanyNameTv;
        private final TextView mDisplayMobileTv;
        private final TextView mDisplayEmailTv;
        private final TextView mDisplayUrlTv;
        private final TextView mDisplayAddressTv;
        private TextView mDivision;
        private LinearLayout mMobileLl;
        private LinearLayout mMailLl;
        private LinearLayout mUrlLl;
        private LinearLayout mAddressLl;
        private final ImageView mDefaultIv;
        private final ImageView mEditTv;
        private final CheckBox setDefault;
        private final CardView cardView;
        /**
         * Index of the card treated as last. onBind and onItemExpand compare positions against it
         * to keep the checkbox visible on that card.
         */
        private int lastPosition;
        /**
         * The badge's background as inflated from the layout. onBind restores it on every bind,
         * after an earlier item may have replaced it with the new-card drawable.
         */
        private final Drawable mDefaultBadgeBg;

        public ColorItemViewHolder(View view, int lastPosition) {
            super(view);
            this.lastPosition = lastPosition;
            cardView = (CardView) view.findViewById(R.id.cardView);
            setDefault = (CheckBox) view.findViewById(R.id.set_default_cb);
            mDisplayLogoIv = view.findViewById(R.id.display_logo_iv);
            mDefaultIv = (ImageView) view.findViewById(R.id.default_iv);
            mDefaultBadgeBg = mDefaultIv.getBackground();
            mDisplayConmpanyNameTv = (TextView) view.findViewById(R.id.display_company_name_tv);
            mDisplayNameTv = (TextView) view.findViewById(R.id.display_name_tv);
            mDisplayEnglishNameTv = (TextView) view.findViewById(R.id.display_nick_name_english_tv);
            mDisplayJobTv = (TextView) view.findViewById(R.id.display_job_tv);
            mEditTv = view.findViewById(R.id.edit_tv);

            mDisplayMobileTv = (TextView) view.findViewById(R.id.display_mobile_tv);
            mDisplayEmailTv = (TextView) view.findViewById(R.id.display_email_tv);
            mDisplayAddressTv = (TextView) view.findViewById(R.id.display_address_tv);
            mDisplayUrlTv = (TextView) view.findViewById(R.id.display_url_tv);
            mDivision = (TextView) view.findViewById(R.id.division_tv);

            mMobileLl = (LinearLayout) view.findViewById(R.id.mobile_ll);
            mMailLl = (LinearLayout) view.findViewById(R.id.mail_ll);
            mUrlLl = (LinearLayout) view.findViewById(R.id.url_ll);
            mAddressLl = (LinearLayout) view.findViewById(R.id.address_ll);
        }

        /**
         * Unchecks the checkbox each time, then shows it only while expanded (b is true).
         */
        @Override
        public void onItemExpand(boolean b) {
            setDefault.setChecked(false);
            setDefault.setVisibility(b ? View.VISIBLE : View.GONE);
        }

        /**
         * Same as the one-argument version, except that the card at lastPosition keeps the
         * checkbox visible whether expanding or collapsing. For example, with lastPosition 4,
         * position 4 always shows it and position 2 shows it only when b is true.
         */
        @Override
        public void onItemExpand(boolean b, int position) {
            setDefault.setChecked(false);
            if (position == lastPosition) {
                setDefault.setVisibility(View.VISIBLE);
            } else {
                setDefault.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        }

        public void onBind(final VcardListViewModel vcardListViewModel, int position) {
            // The cast requires the holder's context to be MyVcardListActivity, whose setDefault
            // and editVcard are the targets of the two click listeners at the end of this method.
            final MyVcardListActivity context = (MyVcardListActivity) getContext();

            //如果是当前默认名片不可点
            setDefault.setEnabled(vcardListViewModel.isDefault != 1);
            // For the default card (isDefault == 1) the checkbox is disabled and shows the second
            // label. Any other value enables it with the first label.
            setDefault.setText(vcardListViewModel.isDefault != 1 ? "设为默认名片" : "当前默认名片");
            // Visible only on the last card at bind time; onItemExpand changes this later.
            setDefault.setVisibility(position == lastPosition ? View.VISIBLE : View.GONE);
            mDefaultIv.setVisibility(vcardListViewModel.isDefault == 1 ? View.VISIBLE : View.GONE);
            // Resets the badge to the layout background on every bind, because a reused holder may
            // still carry the new-card drawable from an earlier item.
            mDefaultIv.setBackground(mDefaultBadgeBg);
            mEditTv.setVisibility(View.VISIBLE);

            // A new card that is not the default shows the badge with ic_vcard_new instead. A card
            // that is both new and default keeps the default badge.
            if (vcardListViewModel.isNew && vcardListViewModel.isDefault != 1) {
                mDefaultIv.setVisibility(View.VISIBLE);
                mDefaultIv.setBackground(getContext().getResources().getDrawable(R.drawable.ic_vcard_new));
            }

            //设置实体
            mDisplayConmpanyNameTv.setText(vcardListViewModel.company);
            mDisplayNameTv.setText(vcardListViewModel.name);
            mDisplayEnglishNameTv.setText(vcardListViewModel.enName);
            mDisplayJobTv.setText(vcardListViewModel.job);
            mDisplayMobileTv.setText(vcardListViewModel.mobile);
            mDisplayEmailTv.setText(vcardListViewModel.email);
            mDisplayUrlTv.setText(vcardListViewModel.website);
            mDisplayAddressTv.setText(vcardListViewModel.address);

            //设置背景
            mDisplayConmpanyNameTv.setBackgroundColor(getContext().getResources().getColor(TextUtils.isEmpty(vcardListViewModel.company) ? R.color.C9 : R.color.transparent));
            // Each empty field, null or "" alike under TextUtils.isEmpty, gets the C9 colour as
            // its background, and each filled field gets a transparent one.
            mDisplayNameTv.setBackgroundColor(getContext().getResources().getColor(TextUtils.isEmpty(vcardListViewModel.name) ? R.color.C9 : R.color.transparent));
            mDisplayEnglishNameTv.setBackgroundColor(getContext().getResources().getColor(TextUtils.isEmpty(vcardListViewModel.enName) ? R.color.C9 : R.color.transparent));
            mDisplayJobTv.setBackgroundColor(getContext().getResources().getColor(TextUtils.isEmpty(vcardListViewModel.job) ? R.color.C9 : R.color.transparent));
            mDisplayMobileTv.setBackgroundColor(getContext().getResources().getColor(TextUtils.isEmpty(vcardListViewModel.mobile) ? R.color.C9 : R.color.transparent));
            mDisplayEmailTv.setBackgroundColor(getContext().getResources().getColor(TextUtils.isEmpty(vcardListViewModel.email) ? R.color.C9 : R.color.transparent));
            mDisplayUrlTv.setBackgroundColor(getContext().getResources().getColor(TextUtils.isEmpty(vcardListViewModel.website) ? R.color.C9 : R.color.transparent));
            mDisplayAddressTv.setBackgroundColor(getContext().getResources().getColor(TextUtils.isEmpty(vcardListViewModel.address) ? R.color.C9 : R.color.transparent));
            mDisplayLogoIv.setVisibility(TextUtils.isEmpty(vcardListViewModel.logoUrl) ? View.GONE : View.VISIBLE);

            //线下
            mMailLl.setVisibility(TextUtils.isEmpty(vcardListViewModel.email) ? View.GONE : View.VISIBLE);
            // Hides the whole row for mobile, mail, url and address when its field is empty, so
            // the card shows no blank row.
            mMobileLl.setVisibility(TextUtils.isEmpty(vcardListViewModel.mobile) ? View.GONE : View.VISIBLE);
            mUrlLl.setVisibility(TextUtils.isEmpty(vcardListViewModel.website) ? View.GONE : View.VISIBLE);
            mAddressLl.setVisibility(TextUtils.isEmpty(vcardListViewModel.address) ? View.GONE : View.VISIBLE);
            mDisplayLogoIv.setVisibility(TextUtils.isEmpty(vcardListViewModel.logoUrl) ? View.GONE : View.VISIBLE);

            //横线
            mDivision.setVisibility((TextUtils.isEmpty(vcardListViewModel.enName) || TextUtils.isEmpty(vcardListViewModel.job)) ? View.GONE : View.VISIBLE);

            // Loads logoUrl into the logo view, passing ic_vcard_add_logo as the drawable
            // argument. The view was already hidden above when logoUrl is empty.
            GlideUtil.loadImage(vcardListViewModel.logoUrl,getContext(),mDisplayLogoIv,R.drawable.ic_vcard_add_logo);
            //设为默认名片
            setDefault.setOnClickListener(view -> context.setDefault(vcardListViewModel.cardId));
            //编辑内容
            mEditTv.setOnClickListener(e -> context.editVcard(vcardListViewModel,cardView,position));
        }
    }
}
