/*
 * Runs as a JUnit test so that Robolectric supplies the Android framework, and prints what the app
 * shows instead of asserting it. It also holds push and texts, which CallTest and AppTest's
 * package share. push builds call messages, and texts reads a screen's visible words.
 */
package app.welveno.mobile

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.welveno.calls.CallMessagingService
import app.welveno.calls.IncomingCallActivity
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The start: runs the app in Robolectric as Android does and prints what shows. With
// -Dbody=FILE, it hands that push body to CallMessagingService and opens the call's screen.
@RunWith(RobolectricTestRunner::class)
class Start {
  @Test
  fun run() {
    val app = RuntimeEnvironment.getApplication()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
    val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
    val root = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
    val theme = app.resources.getResourceEntryName(shadowOf(main).callGetThemeResId())
    println("${app.javaClass.simpleName} started; ${main.javaClass.simpleName} shows component \"${root.tag}\" in $theme")
    // Without the body property, the run ends after the main activity's line.
    val body = System.getProperty("body") ?: return
    Robolectric.setupService(CallMessagingService::class.java).onMessageReceived(push(File(body).readText()))
    for (n in shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications) {
      println("Notification on ${n.channelId}: ${n.extras.getCharSequence(Notification.EXTRA_TITLE)} - ${n.extras.getCharSequence(Notification.EXTRA_TEXT)}")
      // Ongoing notifications have no full-screen intent and are skipped; only a ringing one opens
      // its screen.
      val intent = shadowOf(n.fullScreenIntent ?: continue).savedIntent
      // The screen is built from the exact intent the notification saved, as a tap would start it.
      val screen = Robolectric.buildActivity(IncomingCallActivity::class.java, intent).setup().get()
      println("${screen.javaClass.simpleName} shows ${texts(screen.window.decorView)}")
    }
  }
}

/**
 * Puts the JSON text under the data key body, where the call pushes in these tests carry it.
 */
fun push(body: String): RemoteMessage = RemoteMessage.Builder("welveno").addData("body", body).build()

/**
 * Walks the views depth first in child order, so the list follows layout order; a Button is a
 * TextView, so "Answer" and "Decline" appear. Views that are neither a TextView nor a ViewGroup
 * add nothing.
 */
fun texts(view: View): List<String> = when (view) {
  is TextView -> listOf(view.text.toString())
  is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
  else -> emptyList()
}
