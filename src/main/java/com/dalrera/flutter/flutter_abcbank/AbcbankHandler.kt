/*
 * Turns a payment result query string into a map and sends it to Dart as onPayResponse over the
 * channel set last; until a channel is set, handleResponse does nothing.
 */
package com.dalrera.flutter.flutter_abcbank

import io.flutter.plugin.common.MethodChannel

object AbcbankHandler {
    private var channel: MethodChannel? = null //flutter端下发事件的通道

    /**
     * 设置flutter通道
     */
    fun setMethodChannel(channel: MethodChannel) {
        AbcbankHandler.channel = channel
    }

    /**
     * 农行支付回调结果
     */
    fun handleResponse(response: String) {
        //将支付回调结果以Map形式下发到Flutter
        channel?.invokeMethod("onPayResponse", parseParameter(response))
    }

    /**
     * 将回调结果转为Map
     */
    @JvmStatic
    fun parseParameter(parameter: String): Map<String, String> {
        val map: MutableMap<String, String> = HashMap()
        for (pair in parameter.split("&")) {
            // Limit 2 keeps any later '=' in the value, so "a=b=c" maps a to "b=c"; a piece with
            // no '=' is skipped, and a repeated key keeps its last value.
            val keyValue = pair.split("=", limit = 2)
            if (keyValue.size > 1) {
                map[keyValue[0]] = keyValue[1]
            }
        }
        return map
    }
}
