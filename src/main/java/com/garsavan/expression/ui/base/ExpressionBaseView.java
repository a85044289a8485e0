/*
 * Minimal view contract: every view a presenter drives must accept an error message.
 */
package com.garsavan.expression.ui.base;

/**
 * description ：抽取公共的view部分
 */
public interface ExpressionBaseView {

    void onError(String message);

}
