// Stand-ins for React Native's application and activity parts: they join the app to Android and
// run no JavaScript.
package com.facebook.react

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import com.facebook.react.jstasks.HeadlessJsTaskConfig

interface ReactHost

interface ReactApplication {
  val reactHost: ReactHost
}

// The list that React Native's build generates from the app's native modules; none here.
class PackageList(application: Application) {
  val packages = ArrayList<Any>()
}

object ReactNativeApplicationEntryPoint {
  // React Native loads its native libraries here; the stand-in has none.
  fun loadReactNative(context: Context) {}
}

open class ReactActivityDelegate(private val activity: Activity, private val mainComponentName: String?) {
  open fun onCreate(savedInstanceState: Bundle?) {
    // Builds the application's React host, then shows an empty root view for the component.
    (activity.application as ReactApplication).reactHost
    activity.setContentView(FrameLayout(activity).apply { tag = mainComponentName })
  }
}

abstract class HeadlessJsTaskService : Service() {
  protected abstract fun getTaskConfig(intent: Intent?): HeadlessJsTaskConfig?

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    // No JavaScript runs here: the task is logged in place of being run.
    getTaskConfig(intent)?.run {
      Log.i("HeadlessJsTaskService", "$taskKey $data $timeout ms, in foreground: $isAllowedInForeground")
    }
    // Stops at once, whereas React Native's service keeps running until its started tasks finish.
    stopSelf(startId)
    return START_NOT_STICKY
  }

  override fun onBind(intent: Intent?) = null
}
