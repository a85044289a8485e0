package com.solbevex.model

/**
 * 福利中心的登录用户（认证接口 data 的内容），整体以 JSON 存在 SPUtils 的 "task-user" 中
 */
class User {

    var user_id: String? = null

    var account: String? = null

    var nick_name: String? = null

    var avatar: String? = null

    var access_token: String? = null

    /** 认证头前缀，如 "bearer" */
    var token_type: String? = null

    var refresh_token: String? = null

    /** 有效期（秒） */
    var expires_in: Long = 0

    /** 本地计算的过期时刻（毫秒），见 Base.saveUser */
    var expired: Long = 0

    /** 签名密钥，见 Base.signature */
    var secret: String? = null

    var channel: String? = null

    var version: String? = null

    /** 新人红包金额（元） */
    var newUserAwardCash: Float = 0f

    /** 是否已领取新人红包：0 未领取，1 已领取 */
    var isReceiveAwardCash: Float = 0f

    /** 是否首次进入：1 是，0 否 */
    private var first: Int = 1

    fun setFirst(first: Int) {
        this.first = first
    }

    override fun toString(): String {
        return "User(user_id=$user_id, account=$account, token_type=$token_type, expires_in=$expires_in, expired=$expired, channel=$channel, version=$version)"
    }
}
