/*
 * Keeps one incoming call, held as the JSON object from the push, in this process-wide object and
 * drives its notifications. receive stores the call and posts a ringing notification whose
 * full-screen intent opens IncomingCallActivity with the call's id. userAnswer swaps it for an
 * ongoing notification that opens the app's launch activity, and endFromUser clears both. Both
 * user actions act only when the id they are given matches the current call's, so a screen left
 * over from a replaced call changes nothing. Both then start CallActionTaskService. The state
 * lives only in this object's memory.
 */
package app.welveno.calls

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import org.json.JSONObject

object CallManager {
  private const val RINGING = 1
  private const val ONGOING = 2
  /**
   * While null, currentId is null and no String id equals it, so userAnswer and endFromUser return
   * at once.
   */
  private var call: JSONObject? = null
  private var answered = false

  fun receive(context: Context, call: JSONObject) {
    // A new call replaces the last one and rings again.
    this.call = call
    answered = false
    val screen = Intent(context, IncomingCallActivity::class.java).putExtra("id", call.optString("id"))
    post(context, RINGING, "incoming_calls", R.string.ww_calls_incoming_channel,
      if (isVideo()) R.string.ww_calls_video else R.string.ww_calls_incoming, screen, true)
  }

  fun currentId(context: Context): String? = call?.optString("id")

  fun isAnswered() = answered

  fun displayName() = call?.optString("displayName").orEmpty()

  /**
   * A missing video field gives false from optBoolean, and with no call the null is not equal to
   * true, so the result is false.
   */
  fun isVideo() = call?.optBoolean("video") == true

  fun userAnswer(context: Context, id: String) {
    // Only the current call is answered, and only once.
    if (answered || currentId(context) != id) return
    answered = true
    // Cancelling the ringing notification first leaves the ongoing one as the only notification
    // shown.
    context.getSystemService(NotificationManager::class.java).cancel(RINGING)
    // Null when the package has no launch activity; post then builds a notification with no
    // content intent.
    val app = context.packageManager.getLaunchIntentForPackage(context.packageName)
    post(context, ONGOING, "ongoing_calls", R.string.ww_calls_ongoing_channel, R.string.ww_calls_ongoing, app, false)
    runTask(context)
  }

  fun endFromUser(context: Context, id: String) {
    // Answered is not checked, so this ends a ringing call and an answered one alike.
    if (currentId(context) != id) return
    call = null
    answered = false
    context.getSystemService(NotificationManager::class.java).run {
      cancel(RINGING)
      cancel(ONGOING)
    }
    runTask(context)
  }

  // Runs the app's "WelvenoCallAction" task, so that the JavaScript side hears of the user's action.
  private fun runTask(context: Context) {
    context.startService(Intent(context, CallActionTaskService::class.java))
  }

  /**
   * id is both the notification id and the PendingIntent request code. A second ring reuses code 1
   * for the same activity, and extras don't tell intents apart. Without FLAG_UPDATE_CURRENT,
   * ringing c2 after c1 would keep the saved intent's id extra as "c1".
   */
  private fun post(context: Context, id: Int, channel: String, name: Int, text: Int, open: Intent?, ringing: Boolean) {
    val manager = context.getSystemService(NotificationManager::class.java)
    val importance = if (ringing) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_LOW
    // Creating a channel that exists already changes nothing, so each post makes sure of its own.
    manager.createNotificationChannel(NotificationChannel(channel, context.getString(name), importance))
    val intent = open?.let {
      PendingIntent.getActivity(context, id, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }
    val builder = Notification.Builder(context, channel)
      .setSmallIcon(android.R.drawable.sym_call_incoming)
      .setContentTitle(displayName())
      .setContentText(context.getString(text))
      .setCategory(Notification.CATEGORY_CALL)
      .setOngoing(true)
      .setContentIntent(intent)
    // Only a ringing call may take over the screen, and it uses the same PendingIntent as the
    // content intent.
    if (ringing) builder.setFullScreenIntent(intent, true)
    // Posting under an id already shown replaces that notification, so a second ring leaves one
    // ringing notification.
    manager.notify(id, builder.build())
  }
}
