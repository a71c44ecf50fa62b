/*
 * Registers one FlutterAbcbankPlugin with the given engine. FlutterActivity looks up this class
 * and registerWith by name, so neither may be renamed.
 */
package io.flutter.plugins;

import com.dalrera.flutter.flutter_abcbank.FlutterAbcbankPlugin;
import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new FlutterAbcbankPlugin());
    }
}
