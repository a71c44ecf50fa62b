/*
 * Hosts the Flutter UI on Android: at creation it shows a splash screen, initializes XLog and
 * passes the launching intent's data URI to JmlinkFlutterPlugin, then repeats that handoff for
 * each later intent. It also registers the "x_log" channel, which maps Dart log calls onto XLog
 * levels by method name.
 */
package com.dalrera.priceclub;

import android.content.Intent;
import android.os.Bundle;

import cn.jiguang.jmlink_flutter_plugin.JmlinkFlutterPlugin;

import com.elvishew.xlog.XLog;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.devio.flutter.splashscreen.SplashScreen;

public class MainActivity extends FlutterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SplashScreen.show(this, true);
        // XLog is initialized before super.onCreate, which configures the engine, so Dart log
        // calls have a ready logger.
        XLog.init();
        super.onCreate(savedInstanceState);

        JmlinkFlutterPlugin.setData(getIntent().getData());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents that reach the running activity never pass through onCreate, so their data is
        // forwarded here.
        JmlinkFlutterPlugin.setData(intent.getData());
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);

        // forwards log calls from Dart to XLog
        MethodChannel xLogger = new MethodChannel(flutterEngine.getDartExecutor(), "x_log");
        xLogger.setMethodCallHandler((call,result) -> {
            logPrint(call);
            // Replies with null for every method name, since logPrint handles unknown names too.
            result.success(null);
        });

    }

    private void logPrint(MethodCall call) {

        String tag = call.argument("tag");
        String msg = call.argument("msg");
        switch (call.method) {
            case "logD":
                XLog.tag(tag).d(msg);
                break;
            case "logW":
                XLog.tag(tag).w(msg);
                break;
            case "logI":
                XLog.tag(tag).i(msg);
                break;
            case "logE":
                XLog.tag(tag).e(msg);
                break;
            case "logJson":
                // If msg cannot be logged as JSON, the exception is caught and the text is logged
                // at debug level instead.
                try {
                    XLog.tag(tag).json(msg);
                }catch (Exception e){
                    XLog.tag(tag).d(msg);
                }
                break;
            default:
                // Any unmatched method name logs at verbose level.
                XLog.tag(tag).v(msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
