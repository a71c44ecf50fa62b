// Stand-in for Flutter's DartExecutor: whoever holds it plays the Dart side.
package io.flutter.embedding.engine.dart

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Flutter's DartExecutor takes FlutterJNI and AssetManager arguments; this stub takes none.
 */
class DartExecutor {
    val handlers = HashMap<String, MethodChannel.MethodCallHandler?>()
    val received = HashMap<String, MutableList<MethodCall>>()

    fun call(channel: String, method: String, arguments: Any?) =
        Answer().also { handlers[channel]?.onMethodCall(MethodCall(method, arguments), it) }

    class Answer : MethodChannel.Result {
        var answered = false
        var notImplemented = false
        var value: Any? = null

        override fun success(result: Any?) = run { answered = true; value = result }

        override fun notImplemented() = run { answered = true; notImplemented = true }
    }
}
