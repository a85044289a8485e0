package com.garsavan.spap.mail.utils;

/**
 * 邮箱密码加解密
 * <p>
 * The mail code's name for the app's AES helper: encrypt / decrypt of mailbox passwords (and md5)
 * are those of com.garsavan.spap.utils.EncryptUtil, so a password sealed by either class opens
 * with the other under the same key text.
 */
public class EncryptUtil extends com.garsavan.spap.utils.EncryptUtil {
}
