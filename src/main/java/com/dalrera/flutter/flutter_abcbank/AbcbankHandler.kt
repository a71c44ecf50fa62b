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
        for (string1 in parameter.split("&")) {
            val list = string1.split("=", limit = 2)
            if (list.size > 1) {
                map[list[0]] = list[1]
            }
        }
        return map
    }
}
