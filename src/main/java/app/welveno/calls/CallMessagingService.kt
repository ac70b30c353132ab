/*
 * Routes incoming Firebase messages. A message whose "body" parses as JSON with androidCallVersion
 * 1 and kind "call" goes to CallManager.receive. Any other message, including one with a missing
 * or unparsable body, goes to the Expo notification handling.
 */
package app.welveno.calls

import com.google.firebase.messaging.RemoteMessage
import expo.modules.notifications.service.ExpoFirebaseMessagingService
import org.json.JSONObject

open class CallMessagingService : ExpoFirebaseMessagingService() {
  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    val call =
      runCatching { JSONObject(remoteMessage.data["body"] ?: "{}") }.getOrNull()
    if (call == null || call.optInt("androidCallVersion") != 1 || call.optString("kind") != "call") {
      super.onMessageReceived(remoteMessage)
      return
    }
    CallManager.receive(applicationContext, call)
  }
}
