// Stand-in for JiGuang's deep-link plugin: setData keeps the link for its Dart side.
package cn.jiguang.jmlink_flutter_plugin

import android.net.Uri

object JmlinkFlutterPlugin {
    var link: Uri? = null

    @JvmStatic
    fun setData(uri: Uri?) = run { link = uri }
}
