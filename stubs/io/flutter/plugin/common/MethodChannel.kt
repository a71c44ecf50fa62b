// Stand-in for Flutter's MethodChannel, MethodCall and the legacy PluginRegistry.
package io.flutter.plugin.common

import android.app.Activity
import io.flutter.embedding.engine.dart.DartExecutor

class MethodChannel(private val messenger: DartExecutor, private val name: String) {
    fun setMethodCallHandler(handler: MethodCallHandler?) {
        messenger.handlers[name] = handler
    }

    fun invokeMethod(method: String, arguments: Any?) {
        messenger.received.getOrPut(name) { mutableListOf() } += MethodCall(method, arguments)
    }

    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    /**
     * Flutter's Result also has error(code, message, details); this stub omits it.
     */
    interface Result {
        fun success(result: Any?)
        fun notImplemented()
    }
}

class MethodCall(@JvmField val method: String, @JvmField val arguments: Any?) {
    fun <T> argument(key: String) = (arguments as Map<*, *>?)?.get(key) as T?
}

interface PluginRegistry {
    interface Registrar {
        fun activity(): Activity
        fun messenger(): DartExecutor
    }
}
