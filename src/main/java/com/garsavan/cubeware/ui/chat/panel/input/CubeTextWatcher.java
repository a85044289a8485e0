package com.garsavan.cubeware.ui.chat.panel.input;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty methods, so a caller overrides only the one it needs.
 */
public class CubeTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
