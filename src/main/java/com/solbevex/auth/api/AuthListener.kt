/*
 * Callback interface for auth results, errors, clicks carrying JSON data and privacy choices;
 * every method defaults to doing nothing.
 */
package com.solbevex.auth.api

import android.view.View
import com.solbevex.model.User
import org.json.JSONObject

interface AuthListener {
    fun onAuth(user: User) {}
    fun onAuthError(error: Int, message: String) {}

    fun onAuthClick(view: View, data: JSONObject) {}

    fun onPrivacyCancel(){
        
    }

    fun onPrivacyAgree(){

    }
}
