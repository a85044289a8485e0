/*
 * Keeps mail settings in the "email_sp" SharedPreferences file. The current account, the account
 * list, folder lists, send errors and an account-name map are each stored as one JSON string
 * through GsonUtil. The file also holds per-mailbox signatures and a few flags. Each setter
 * serializes the whole value and overwrites its key, and each getter parses the stored string
 * again on every call.
 */
package com.garsavan.spap.data.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.drasalia.utils.GsonUtil;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.mail.data.model.MailFolderViewModelList;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailErrorViewModel;

import java.util.List;
import java.util.Map;

public class MailSP {
    private SharedPreferences mSharedPreferences;

    private static class LoginHolder {
        private static final MailSP INSTANCE = new MailSP();
    }

    private MailSP() {
        mSharedPreferences = SpapApplication.getContext().getSharedPreferences("email_sp", Context.MODE_PRIVATE);
    }

    public static MailSP getInstance() {
        return LoginHolder.INSTANCE;
    }

    /**
     * 清空当前用户所有数据
     */
    public void clear() {
        clearAll();
    }

    public String getEmaliSignature(MailAccountViewModel mailAccountViewModel) {
        // Without an account there is no mailbox name to build a key from, so an empty string is
        // returned instead of the default signature.
        if(mailAccountViewModel == null){
            return "";
        }
        // Signatures are stored per mailbox under mailboxName followed by "signature". A mailbox
        // with no saved signature gets the fixed default text.
        return getString(mailAccountViewModel.mailboxName + "signature", "-\u53d1\u9001\u81ea\u53f8\u6d3e Android \u7248-");
    }

    public String getString(String key, String defValue){
        return mSharedPreferences.getString(key, defValue);
    }

    public void setString(String key, String value){
        // commit, not apply, so the write reaches disk before returning and blocks the calling
        // thread until then.
        mSharedPreferences.edit().putString(key, value).commit();
    }

    //获取是否第一次进入邮箱
    public boolean getIsMailFrist() {
        // Defaults to true, so this reads true until setIsMailFrist(false) has been stored.
        return mSharedPreferences.getBoolean("is_mailfrist", true);
    }

    // 设置是否第一次进入邮箱
    public void setIsMailFrist(boolean mailFrist) {
        mSharedPreferences.edit().putBoolean("is_mailfrist", mailFrist).apply();
    }

    public boolean getsynIsMailAccount() {
        return mSharedPreferences.getBoolean("syn_is_mailaccount", false);
    }

    public void setsynIsMailAccount(boolean synIsMailAccount) {
        mSharedPreferences.edit().putBoolean("syn_is_mailaccount", synIsMailAccount).apply();
    }

    public MailAccountViewModel getEmailAccountSetting(){
        // When no account has been saved, an empty string is passed to GsonUtil.
        String data = mSharedPreferences.getString("mail_account", "");
        return GsonUtil.toBean(data, MailAccountViewModel.class);
    }

    public void setEmailAccountSetting(MailAccountViewModel mailAccountViewModel){
        String data = GsonUtil.toJson(mailAccountViewModel);
        mSharedPreferences.edit().putString("mail_account", data).apply();
    }

    public MailFolderViewModelList getEmailFolderSetting(){
        String data = mSharedPreferences.getString("mail_folder_list", "");
        return GsonUtil.toBean(data, MailFolderViewModelList.class);
    }

    public void setEmailFolderSetting(MailFolderViewModelList mailFolderViewModelList){
        String data = GsonUtil.toJson(mailFolderViewModelList);
        mSharedPreferences.edit().putString("mail_folder_list", data).apply();
    }

    public void setAccountMap(Map<String, ?> jsonData){
        String data = GsonUtil.toJson(jsonData);
        mSharedPreferences.edit().putString("mail_account_name", data).apply();
    }

    public <T> Map<String, T> getAccountMap(){
        // The "{}" default means a missing key is parsed as an empty JSON object rather than an
        // empty string.
        String data = mSharedPreferences.getString("mail_account_name", "{}");
        return GsonUtil.toMap(data);
    }

    private void clearAll() {
        // Removes every key in email_sp, including signatures and all stored accounts.
        mSharedPreferences.edit().clear().apply();
    }

    public void setEmailAccountSettings(List<MailAccountViewModel> mailAccountViewModels){
        String data = GsonUtil.toJson(mailAccountViewModels);
        mSharedPreferences.edit().putString("mail_accounts", data).apply();
    }

    public List<MailAccountViewModel> getEmailAccountSettings(){
        String data = mSharedPreferences.getString("mail_accounts", "");
        return GsonUtil.toList(data, MailAccountViewModel.class);
    }

    public void setEmailSendError(List<MailErrorViewModel> mailErrorViewModels){
        String data = GsonUtil.toJson(mailErrorViewModels);
        mSharedPreferences.edit().putString("mail_error", data).apply();
    }

    public List<MailErrorViewModel> getEmailSendError(){
        String data = mSharedPreferences.getString("mail_error", "");
        return GsonUtil.toList(data, MailErrorViewModel.class);
    }
}
