// Stand-in for Flutter's FlutterPlugin and the engine's PluginRegistry.
package io.flutter.embedding.engine.plugins

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine

interface FlutterPlugin {
    fun onAttachedToEngine(binding: FlutterPluginBinding)
    fun onDetachedFromEngine(binding: FlutterPluginBinding)

    /**
     * Unlike Flutter's, this binding carries no binary messenger.
     */
    class FlutterPluginBinding(val applicationContext: Context, val flutterEngine: FlutterEngine)
}

fun interface PluginRegistry {
    fun add(plugin: FlutterPlugin)
}
