/*
 * Recipient input that renders each MailAddressDBModel as a token and builds a new model from
 * typed text that matches no existing contact. Tokens whose contact or account is missing, or
 * whose account fails RegexUtil.checkEmail, get the red error background and text colors; valid
 * ones get the normal black style. The label shows the display name when there is one and the
 * account otherwise.
 */
package com.garsavan.spap.mail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.mail.data.model.db.MailAddressDBModel;
import com.garsavan.spap.utils.RegexUtil;
import com.garsavan.spap.widget.basetagview.TokenCompleteTextView;

import java.util.List;

public class ContactsCompletionView extends TokenCompleteTextView<MailAddressDBModel> {
    public ContactsCompletionView(Context context) {
        super(context);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View getViewForObject(MailAddressDBModel contact) {
        LayoutInflater l = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView view = (TextView) l.inflate(R.layout.contact_token, (ViewGroup) getParent(), false);
        if (contact == null || contact.realmGet$mailAccount() == null || !RegexUtil.checkEmail(contact.realmGet$mailAccount())) {
            view.setBackgroundResource(R.drawable.selector_token_background_error);
            view.setTextColor(getResources().getColorStateList(R.color.selector_red_white_text));
        } else {
            view.setBackgroundResource(R.drawable.selector_token_background);
            view.setTextColor(getResources().getColorStateList(R.color.selector_black_white_text));
        }
        // A null contact or display name is shown as an empty name. Longer names are cut to
        // 10 characters plus "..." for display only.
        String displayName = contact == null || contact.realmGet$displayName() == null ? "" : contact.realmGet$displayName();
        if (displayName.length() > 10){
            displayName = displayName.substring(0, 10)+"...";
        }
        view.setText(StringUtil.isEmpty(displayName) ? (contact == null ? null : contact.realmGet$mailAccount()) : displayName);
        return view;
    }

    @Override
    protected MailAddressDBModel defaultObject(String completionText) {
        //Stupid simple example of guessing if we have an email or not
        int index = completionText.lastIndexOf("@");
        String mailAccount = null;
        String displayName = null;
        if (index == -1) {
            displayName = completionText;
            mailAccount = completionText.replace(" ", "");
        } else {
            mailAccount = completionText.replace(" ", "");
            displayName = completionText.substring(0, index);
        }

        return new MailAddressDBModel(mailAccount, displayName);
    }

    @Override
    public List<MailAddressDBModel> getObjects() {
        return super.getObjects();
    }

}
