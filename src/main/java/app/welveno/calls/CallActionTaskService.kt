package app.welveno.calls

import android.content.Intent
import com.facebook.react.HeadlessJsTaskService
import com.facebook.react.bridge.Arguments
import com.facebook.react.jstasks.HeadlessJsTaskConfig

class CallActionTaskService : HeadlessJsTaskService() {
  override fun getTaskConfig(intent: Intent?): HeadlessJsTaskConfig {
    // Runs the "WelvenoCallAction" JS task with empty arguments and a 35000 ms timeout, even
    // while the app is in the foreground.
    return HeadlessJsTaskConfig("WelvenoCallAction", Arguments.createMap(), 35000, true)
  }
}
