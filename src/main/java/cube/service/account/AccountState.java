package cube.service.account;

/**
 * 账号状态。
 */
public enum AccountState {
    /**
     * 未登录。
     */
    None,

    /**
     * 登录中。
     */
    LoginProgress,

    /**
     * 登陆成功。
     */
    LoginSucceed,

    /**
     * 登录失败。
     */
    LoginFailed
}
