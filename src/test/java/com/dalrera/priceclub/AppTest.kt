/*
 * Robolectric tests that start MainActivity on the stub Flutter classes and play the Dart side
 * through the engine's DartExecutor. Each test sends calls with dart.call and then checks one of
 * four things: the Answer, the shadow log, the next started activity, or the calls collected in
 * received. JUnit builds a new AppTest for each test, so every test gets a fresh activity launched
 * with app:a. Example runs the same path from -D properties and prints the results instead of
 * asserting them.
 */
package com.dalrera.priceclub

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.util.Log
import cn.jiguang.jmlink_flutter_plugin.JmlinkFlutterPlugin
import com.dalrera.flutter.flutter_abcbank.FlutterAbcbankPlugin
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.PluginRegistry
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

const val BANK = "com.bianjianfeng/abcbank"

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * setup() runs create through visible, so each test sees the activity fully started with app:a
     * as its intent data.
     */
    private val app = buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN, Uri.parse("app:a"))).setup()
    private val dart = app.get().flutterEngine.dartExecutor

    @Test
    fun startShowsSplashAndOpensChannels() {
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(setOf("x_log", BANK), dart.handlers.keys)
    }

    @Test
    fun linkIsHandedOnAtCreateAndOnNewIntent() {
        assertEquals(Uri.parse("app:a"), JmlinkFlutterPlugin.link)
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("app:b")))
        assertEquals(Uri.parse("app:b"), JmlinkFlutterPlugin.link)
        // A later launch with no data is expected to reset the shared link to null instead of
        // keeping app:b.
        buildActivity(MainActivity::class.java).setup()
        assertNull(JmlinkFlutterPlugin.link)
    }

    @Test
    fun logCallsLandAtTheirLevelAndAreAnswered() {
        // Calls one x_log method with tag T and requires an answer. It then compares the level and
        // text of the newest T entry; logged defaults to msg.
        fun check(method: String, msg: String, level: Int, logged: String = msg) {
            assertTrue(method, dart.call("x_log", method, hashMapOf("tag" to "T", "msg" to msg)).answered)
            val item = ShadowLog.getLogsForTag("T").last()
            assertEquals(method, level to logged, item.type to item.msg)
        }
        check("logD", "d", Log.DEBUG)
        check("logW", "w", Log.WARN)
        check("logI", "i", Log.INFO)
        check("logE", "e", Log.ERROR)
        // Valid JSON is expected re-indented by four spaces, so {"a":1} becomes three lines. Text
        // that is not JSON is logged unchanged.
        check("logJson", "{\"a\":1}", Log.DEBUG, "{\n    \"a\": 1\n}")
        check("logJson", "not json", Log.DEBUG)
        check("logV", "v", Log.VERBOSE)
    }

    @Test
    fun isABCePayAvailableTellsWhetherTheBankAppIsInstalled() {
        assertEquals(false, dart.call(BANK, "isABCePayAvailable", null).value)
        shadowOf(app.get().packageManager).installPackage(PackageInfo().apply { packageName = "com.android.bankabc" })
        assertEquals(true, dart.call(BANK, "isABCePayAvailable", null).value)
    }

    @Test
    fun callBankABCStartsTheBankAppWithTheToken() {
        // From TokenID=T1&amount=5, the bank app must get TokenID T1 beside fixed appID,
        // callbackID and method extras.
        dart.call(BANK, "callBankABC", hashMapOf("param" to "TokenID=T1&amount=5"))
        val bank = shadowOf(app.get()).nextStartedActivity
        assertEquals(listOf("com.android.bankabc", "com.dalrera.priceclub", "com.dalrera.priceclub.PayResultActivity", "pay", "T1"),
            listOf(bank.`package`) + listOf("appID", "callbackID", "method", "TokenID").map { bank.getStringExtra(it) })
        // Without a param key, the bank app must still start, with a null TokenID.
        // nextStartedActivity pops each start, so this reads the second one.
        dart.call(BANK, "callBankABC", hashMapOf<String, String>())
        assertNull(shadowOf(app.get()).nextStartedActivity.getStringExtra("TokenID"))
    }

    @Test
    fun otherMethodsAreNotImplementedAndDetachStopsCalls() {
        // A method the plugin does not handle, here refund, must answer notImplemented. After
        // destroy detaches the plugin, a call gets no answer at all.
        assertTrue(dart.call(BANK, "refund", null).notImplemented)
        app.destroy()
        assertFalse(dart.call(BANK, "isABCePayAvailable", null).answered)
    }

    @Test
    fun legacyRegistrationUsesTheRegistrarsActivity() {
        // The legacy path is checked with a plain Activity and its own DartExecutor and no
        // FlutterEngine. The plugin must answer there and keep the registrar's activity.
        val activity = buildActivity(Activity::class.java).setup().get()
        val messenger = DartExecutor()
        FlutterAbcbankPlugin.registerWith(object : PluginRegistry.Registrar {
            override fun activity() = activity
            override fun messenger() = messenger
        })
        assertEquals(false, messenger.call(BANK, "isABCePayAvailable", null).value)
        assertSame(activity, FlutterAbcbankPlugin.activity)
    }

    @Test
    fun bankAnswerReachesDartAndFinishesPayResult() {
        fun answer(param: String) = Intent().putExtra("from_bankabc_param", param)
        // create and newIntent must each forward from_bankabc_param as onPayResponse and then
        // finish. Pairs split at the first =, so c=3= keeps 3= and x, lacking =, is dropped. With
        // no extra, the activity still finishes but sends nothing.
        val payResult = buildActivity(PayResultActivity::class.java, answer("a=1&x&b=2")).create()
        payResult.newIntent(answer("c=3="))
        assertTrue(payResult.get().isFinishing)
        assertTrue(buildActivity(PayResultActivity::class.java).create().get().isFinishing)
        assertEquals(listOf("onPayResponse" to mapOf("a" to "1", "b" to "2"), "onPayResponse" to mapOf("c" to "3=")),
            dart.received[BANK]!!.map { it.method to it.arguments })
    }
}

/** The README's start: plays the Dart side and the bank's app with the -D input. */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        fun input(key: String) = System.getProperty(key)
        // A missing -D link makes input return null, and Uri.parse throws on null, so link must be
        // given.
        val launch = Intent(Intent.ACTION_MAIN, Uri.parse(input("link"))).addCategory(Intent.CATEGORY_LAUNCHER)
        val app = buildActivity(MainActivity::class.java, launch).setup().get()
        val dart = app.flutterEngine.dartExecutor
        println("link handed on: ${JmlinkFlutterPlugin.link}")
        val answered = dart.call("x_log", "logI", hashMapOf("tag" to input("tag"), "msg" to input("msg"))).answered
        println("x_log answered $answered, logged ${ShadowLog.getLogsForTag(input("tag")).map { it.msg }}")
        println("isABCePayAvailable: ${dart.call(BANK, "isABCePayAvailable", null).value}")
        dart.call(BANK, "callBankABC", hashMapOf("param" to input("param")))
        val bank = shadowOf(app).nextStartedActivity
        println("bank's app started: ${bank.`package`} ${bank.extras}")
        buildActivity(PayResultActivity::class.java, Intent().putExtra("from_bankabc_param", input("answer"))).create()
        println("Dart received: ${dart.received[BANK]!!.map { "${it.method} ${it.arguments}" }}")
    }
}
