/*
 * Exposes two Dart-callable methods on the "com.bianjianfeng/abcbank" channel: one reports whether
 * the bank payment client is available, and the other parses a query string argument and launches
 * that client with its TokenID. Setup goes through either registerWith or onAttachedToEngine, and
 * both give the channel to AbcbankHandler so that payment results can travel back to Dart. The
 * companion's activity must be set first, by registerWith or by onAttachedToActivity, because both
 * methods pass it to BankABCCaller.
 */
package com.dalrera.flutter.flutter_abcbank

import android.app.Activity
import android.content.Context
import androidx.annotation.NonNull
import com.example.caller.BankABCCaller
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry

class FlutterAbcbankPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    /**
     * Set in onAttachedToEngine and used in onDetachedFromEngine to clear the handler; the
     * registerWith path never sets it.
     */
    private lateinit var channel: MethodChannel

    /**
     * These fields are shared by every plugin instance, and because they are lateinit, reading one
     * before it is assigned throws.
     */
    companion object {
        lateinit var mContext: Context
        lateinit var registrar: PluginRegistry.Registrar
        lateinit var activity: Activity

        @JvmStatic
        fun registerWith(registrar: PluginRegistry.Registrar) {
            this.registrar = registrar //保存注册器
            mContext = registrar.activity() //保存当前上下文
            activity = registrar.activity()
            //创建flutter调用原生通道
            val channel = MethodChannel(registrar.messenger(), "com.bianjianfeng/abcbank")
            //设置双向调用处理器 必须
            channel.setMethodCallHandler(FlutterAbcbankPlugin())
            //设置Flutter端下发事件
            AbcbankHandler.setMethodChannel(channel)
        }
    }

    //每个FlutterPlugin都需要重写onAttachedToEngine()和onDetachedFromEngine()方法，用来分别管理该Plugin的初始化与销毁逻辑
    override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        //创建通道
        channel = MethodChannel(flutterPluginBinding.flutterEngine.dartExecutor, "com.bianjianfeng/abcbank")
        //设置双向调用处理器 必须
        channel.setMethodCallHandler(this)
        //设置Flutter端下发事件
        AbcbankHandler.setMethodChannel(channel)
        // On this path mContext holds the application context, while registerWith stores the
        // Activity there instead.
        mContext = flutterPluginBinding.applicationContext
    }

    //每个FlutterPlugin都需要重写onAttachedToEngine()和onDetachedFromEngine()方法，用来分别管理该Plugin的初始化与销毁逻辑
    override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
        //销毁通道
        channel.setMethodCallHandler(null)
    }

    //接收Flutter端发送的消息
    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: MethodChannel.Result) {
        when {
            call.method == "isABCePayAvailable" -> {
                isABCePayAvailable(call, result)
            }
            call.method == "callBankABC" -> {
                callBankABC(call, result)
            }
            else -> {
                result.notImplemented() //无法实现的时候调用
            }
        }
    }

    ///检查农行支付客户端是否可用
    fun isABCePayAvailable(@NonNull call: MethodCall, @NonNull result: MethodChannel.Result) {
        result.success(BankABCCaller.isBankABCAvaiable(activity))
    }

    ///调用农行支付客户端执行支付
    fun callBankABC(@NonNull call: MethodCall, @NonNull result: MethodChannel.Result) {
        // The cast fails if the arguments are not a map; a missing or null "param" becomes an
        // empty string, which parses to an empty map and so gives a null TokenID.
        val args = call.arguments as HashMap<*, *>
        //获取支付参数
        val parameters = AbcbankHandler.parseParameter(args["param"] as String? ?: "")
        //调用农行支付平台
        BankABCCaller.startBankABC(
            activity,
            "com.dalrera.priceclub",
            "com.dalrera.priceclub.PayResultActivity",
            "pay",
            parameters["TokenID"]
        )
        // Dart gets its answer right after the launch call; the payment result arrives separately,
        // as onPayResponse sent from PayResultActivity.
        result.success(null)
    }

    //ActivityAware用以增强Plugin，当我们需要访问Activity相关的一些内容的时候，可以选择实现该接口
    override fun onDetachedFromActivityForConfigChanges() {
    }

    //ActivityAware用以增强Plugin，当我们需要访问Activity相关的一些内容的时候，可以选择实现该接口
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    }

    //ActivityAware用以增强Plugin，当我们需要访问Activity相关的一些内容的时候，可以选择实现该接口
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        //当前Plugin被Attached到某个Activity的时候会回调该方法
        activity = binding.activity
    }

    //ActivityAware用以增强Plugin，当我们需要访问Activity相关的一些内容的时候，可以选择实现该接口
    override fun onDetachedFromActivity() {
    }
}
