// Stand-in for the bank's pay SDK, a payment service: it starts the bank's app and never pays.
package com.example.caller

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

object BankABCCaller {
    private const val BANK_APP = "com.android.bankabc"

    fun isBankABCAvaiable(context: Context) = try {
        context.packageManager.getPackageInfo(BANK_APP, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun startBankABC(context: Context, appID: String, callbackID: String, method: String, tokenID: String?) =
        context.startActivity(Intent(Intent.ACTION_MAIN).setPackage(BANK_APP).putExtra("appID", appID)
            .putExtra("callbackID", callbackID).putExtra("method", method).putExtra("TokenID", tokenID))
}
