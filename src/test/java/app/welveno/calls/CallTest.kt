/*
 * Robolectric tests that run the call flow through its real parts. Pushes go into
 * CallMessagingService, notifications are read from the shadow NotificationManager,
 * IncomingCallActivity is built from intents, and its buttons are clicked by their text. The tests
 * then check CallManager's state and the activities and services that were started. CallManager is
 * an object, so tests that check call state first ring. A ring replaces any earlier call and
 * clears answered.
 */
package app.welveno.calls

import android.app.Activity
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import app.welveno.mobile.MainActivity
import app.welveno.mobile.push
import app.welveno.mobile.texts
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CallTest {
  private val app = RuntimeEnvironment.getApplication()
  private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

  /**
   * Sends the push body a call carries, with androidCallVersion 1 and kind call, through the real
   * messaging service.
   */
  private fun ring(id: String, video: Boolean = false) = Robolectric.setupService(CallMessagingService::class.java)
    .onMessageReceived(push("""{"androidCallVersion":1,"kind":"call","id":"$id","displayName":"Ada","video":$video}"""))

  /**
   * The answer extra opens the screen the way it opens for a call the user has already answered,
   * as the last part of answerMarksCallAnsweredAndOpensAppOnce expects.
   */
  private fun screen(id: String, answer: Boolean = false) = Robolectric.buildActivity(
    IncomingCallActivity::class.java,
    Intent(app, IncomingCallActivity::class.java).putExtra("id", id).putExtra("answer", answer),
  ).setup().get()

  /**
   * single throws unless exactly one view's text contains the given text, so a missing or doubled
   * button fails the test.
   */
  private fun click(activity: Activity, text: String) = ArrayList<View>()
    .also { activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single().performClick()

  /**
   * nextStartedActivity consumes what it returns, so each call sees only activities started since
   * the last one.
   */
  private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

  /**
   * Also consumes, which is why a null here shows that nothing new was started.
   */
  private fun startedService() = shadowOf(app).nextStartedService?.component?.className

  @Test
  fun onlyCallPushesOfVersion1Ring() {
    val service = Robolectric.setupService(CallMessagingService::class.java)
    // A message with no data, then a chat push, a version 2 push and a body that is not JSON; none
    // of them may post.
    service.onMessageReceived(RemoteMessage.Builder("welveno").build())
    for (body in listOf("""{"androidCallVersion":1,"kind":"chat"}""", """{"androidCallVersion":2,"kind":"call"}""", "call")) {
      service.onMessageReceived(push(body))
    }
    assertEquals(0, notifications.size())
    ring("c1")
    assertEquals(1, notifications.size())
  }

  @Test
  fun ringingNotificationOpensCallScreen() {
    ring("c1")
    val ringing = notifications.allNotifications.single()
    assertEquals("Ada", ringing.extras.getString(Notification.EXTRA_TITLE))
    assertEquals(ringing.fullScreenIntent, ringing.contentIntent)
    val intent = shadowOf(ringing.fullScreenIntent).savedIntent
    assertEquals(IncomingCallActivity::class.java.name, intent.component?.className)
    assertEquals("c1", intent.getStringExtra("id"))
  }

  @Test
  fun callScreenShowsCallAndClosesWhenStaleOrReplaced() {
    ring("c1", video = true)
    val activity = screen("c1")
    // Button labels count as TextViews, and the video flag makes the text read "Incoming video
    // call".
    assertEquals(listOf("Welveno", "Ada", "Incoming video call", "Answer", "Decline"), texts(activity.window.decorView))
    // A screen opened for an id that is not the current call finishes at once.
    assertTrue(screen("c0").isFinishing)
    // The open screen notices a replaced call only as the main looper runs. After 500 ms it is
    // still open while c1 is current, and after c2 rings it has closed within 500 ms.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    assertFalse(activity.isFinishing)
    ring("c2")
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    assertTrue(activity.isFinishing)
  }

  @Test
  fun answerMarksCallAnsweredAndOpensAppOnce() {
    ring("c1")
    // A wrong id leaves the call unanswered.
    CallManager.userAnswer(app, "c0")
    assertFalse(CallManager.isAnswered())
    val activity = screen("c1")
    click(activity, "Answer")
    assertTrue(CallManager.isAnswered())
    // The ringing notification is gone and the ongoing one has replaced it.
    assertEquals("ongoing_calls", notifications.allNotifications.single().channelId)
    assertEquals(CallActionTaskService::class.java.name, startedService())
    assertEquals(MainActivity::class.java.name, started(activity))
    assertTrue(activity.isFinishing)
    // An answered call goes straight to the app, and is not answered again.
    assertEquals(MainActivity::class.java.name, started(screen("c1", answer = true)))
    assertNull(startedService())
  }

  @Test
  fun lockedDeviceOpensAppOnUnlockAndCancelEndsCall() {
    val keyguard = shadowOf(app.getSystemService(KeyguardManager::class.java))
    keyguard.setKeyguardLocked(true)
    ring("c1")
    // While the device is locked, Answer starts nothing until the keyguard goes away; the unlock
    // alone then starts MainActivity.
    val unlocked = screen("c1")
    click(unlocked, "Answer")
    assertNull(started(unlocked))
    keyguard.setKeyguardLocked(false)
    assertEquals(MainActivity::class.java.name, started(unlocked))
    keyguard.setKeyguardLocked(true)
    ring("c2")
    val cancelled = screen("c2")
    click(cancelled, "Answer")
    // Locking again while the answer waits for an unlock is the cancel case: the call ends,
    // nothing opens and the screen finishes.
    keyguard.setKeyguardLocked(true)
    assertNull(CallManager.currentId(app))
    assertNull(started(cancelled))
    assertTrue(cancelled.isFinishing)
  }

  @Test
  fun declineEndsCallAndClearsNotifications() {
    ring("c1")
    // A wrong id leaves the call and its notifications in place.
    CallManager.endFromUser(app, "c0")
    assertEquals("c1", CallManager.currentId(app))
    val activity = screen("c1")
    click(activity, "Decline")
    assertNull(CallManager.currentId(app))
    assertEquals(0, notifications.size())
    assertEquals(CallActionTaskService::class.java.name, startedService())
    assertTrue(activity.isFinishing)
  }

  @Test
  fun callActionTaskRunsWelvenoCallAction() {
    // The stub service logs the task config instead of running JavaScript. The stub's WritableMap
    // is a HashMap, so empty data prints as {}. The expected line is task key WelvenoCallAction,
    // empty data, a 35000 ms timeout and foreground allowed.
    Robolectric.buildService(CallActionTaskService::class.java).create().startCommand(0, 1)
    val log = ShadowLog.getLogsForTag("HeadlessJsTaskService").single().msg
    assertEquals("WelvenoCallAction {} 35000 ms, in foreground: true", log)
  }
}
