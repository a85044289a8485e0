/*
 * Server environment names; ExpressionUI.initServer compares its string argument with the name of
 * BETA.
 */
package com.garsavan.expression.net;

/**
 * desc   : 服务器环境
 */

public enum ServerEnum {
    OFFICIAL,
    BETA,
    DEVELOP
}
