// Stand-in for the splash-screen plugin: a dialog with a plain solid placeholder over the activity.
package org.devio.flutter.splashscreen

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.View

object SplashScreen {
    @JvmStatic
    fun show(activity: Activity, fullScreen: Boolean) {
        val theme = if (fullScreen) android.R.style.Theme_Black_NoTitleBar_Fullscreen else android.R.style.Theme_Black_NoTitleBar
        Dialog(activity, theme).apply {
            setContentView(View(activity).apply { setBackgroundColor(Color.rgb(0, 150, 110)) })
            show()
        }
    }
}
