/*
 * Receives the bank client's return intent, passes its from_bankabc_param string to AbcbankHandler
 * and closes itself; onCreate handles a fresh launch, onNewIntent handles an instance that already
 * exists, and both call finish whether or not the extra is present.
 */
package com.dalrera.priceclub

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dalrera.flutter.flutter_abcbank.AbcbankHandler

//农行支付返回处理Activity
class PayResultActivity : Activity() {
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra("from_bankabc_param")) {
            intent.getStringExtra("from_bankabc_param")?.let {
                AbcbankHandler.handleResponse(it)
            }
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("from_bankabc_param")) {
            intent.getStringExtra("from_bankabc_param")?.let {
                AbcbankHandler.handleResponse(it)
            }
        }
        finish()
    }
}
