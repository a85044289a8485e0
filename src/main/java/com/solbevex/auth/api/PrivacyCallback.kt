/*
 * Two no-op default hooks for agreeing to or cancelling a privacy prompt.
 */
package com.solbevex.auth.api

interface PrivacyCallback {

    fun onAgree(){}
    
    fun onCancel(){}
}
