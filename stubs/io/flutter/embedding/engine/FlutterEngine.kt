// Stand-in for Flutter's FlutterEngine: it runs no Dart.
package io.flutter.embedding.engine

import android.app.Activity
import android.content.Context
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.PluginRegistry
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

class FlutterEngine(context: Context) {
    val dartExecutor = DartExecutor()
    private val binding = FlutterPlugin.FlutterPluginBinding(context.applicationContext, this)
    private val attached = mutableListOf<FlutterPlugin>()
    /**
     * Unlike Flutter's engine, which ignores a second plugin of an already registered class, this
     * stub attaches every added plugin.
     */
    val plugins = PluginRegistry { attached += it; it.onAttachedToEngine(binding) }

    fun attachToActivity(activity: Activity) =
        attached.filterIsInstance<ActivityAware>().forEach { it.onAttachedToActivity(ActivityPluginBinding(activity)) }

    fun destroy() =
        attached.forEach { (it as? ActivityAware)?.onDetachedFromActivity(); it.onDetachedFromEngine(binding) }
}
