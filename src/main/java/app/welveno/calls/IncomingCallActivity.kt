/*
 * Shows an incoming-call screen for the call id carried in the intent, built in code with the
 * caller name, an audio or video status, and answer and decline buttons. Each intent, from
 * onCreate or onNewIntent, is checked against CallManager.currentId, and a 500 ms polling loop
 * closes the screen once that id changes. Answering calls CallManager.userAnswer, asks for the
 * keyguard to be dismissed if it is locked, then launches the app's main activity. Declining, or a
 * cancelled or failed unlock, calls CallManager.endFromUser.
 */
package app.welveno.calls

import android.app.Activity
import android.app.KeyguardManager
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

class IncomingCallActivity : Activity() {
  private val handler = Handler(Looper.getMainLooper())
  private var id = ""
  private var launching = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Below O_MR1 these window flags let the screen appear over the lock screen and turn the
    // display on.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
      @Suppress("DEPRECATION")
      window.addFlags(
        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
          WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
      )
    }
    handle(intent)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    setIntent(intent)
    handle(intent)
  }

  private fun handle(intent: Intent) {
    id = intent.getStringExtra("id").orEmpty()
    // A missing extra becomes an empty id, and an id that no longer matches the current call
    // closes the screen instead of showing it.
    if (CallManager.currentId(this) != id) {
      finish()
      return
    }
    watchCall()
    // An intent with answer=true, or a call CallManager already reports as answered, skips
    // building the UI and goes straight to opening the app.
    if (intent.getBooleanExtra("answer", false) || CallManager.isAnswered()) {
      CallManager.userAnswer(this, id)
      openApplication()
      return
    }

    // Padding is converted from dp to pixels with the screen density, so 28 dp at density 2.0
    // gives 56 px.
    val dp = resources.displayMetrics.density
    val root = LinearLayout(this).apply {
      orientation = LinearLayout.VERTICAL
      gravity = Gravity.CENTER
      setPadding((28 * dp).toInt(), 0, (28 * dp).toInt(), 0)
      setBackgroundColor(Color.rgb(245, 248, 242))
    }

    val wordmark = TextView(this).apply {
      text = "Welveno"
      textSize = 20f
      gravity = Gravity.CENTER
      setTextColor(Color.rgb(40, 90, 62))
    }
    root.addView(wordmark)

    val name = TextView(this).apply {
      text = CallManager.displayName()
      textSize = 30f
      gravity = Gravity.CENTER
      maxLines = 2
      ellipsize = TextUtils.TruncateAt.END
      setPadding(0, 40, 0, 24)
    }
    root.addView(name)

    val status = TextView(this).apply {
      text = getString(if (CallManager.isVideo()) R.string.ww_calls_video else R.string.ww_calls_incoming)
      textSize = 18f
      gravity = Gravity.CENTER
    }
    root.addView(status)

    val answer = Button(this).apply {
      text = getString(R.string.ww_calls_answer)
      setOnClickListener {
        CallManager.userAnswer(this@IncomingCallActivity, this@IncomingCallActivity.id)
        openApplication()
      }
    }
    root.addView(answer)

    val decline = Button(this).apply {
      text = getString(R.string.ww_calls_decline)
      setOnClickListener {
        CallManager.endFromUser(this@IncomingCallActivity, this@IncomingCallActivity.id)
        finish()
      }
    }
    root.addView(decline)

    setContentView(root)
  }

  private fun watchCall() {
    // Clearing pending callbacks first keeps a single polling loop when handle runs again through
    // onNewIntent.
    handler.removeCallbacksAndMessages(null)
    handler.postDelayed(object : Runnable {
      override fun run() {
        if (isFinishing) return
        if (CallManager.currentId(this@IncomingCallActivity) != id) {
          finish()
          return
        }
        handler.postDelayed(this, 500)
      }
    }, 500)
  }

  private fun openApplication() {
    // This flag stops a second launch when answer is pressed again, or another answering intent
    // arrives, after launching has begun.
    if (launching) return
    val keyguard = getSystemService(KeyguardManager::class.java)
    if (keyguard.isKeyguardLocked) {
      // Only a successful unlock continues to the app. A cancelled or failed unlock ends the call.
      keyguard.requestDismissKeyguard(this, object : KeyguardManager.KeyguardDismissCallback() {
        override fun onDismissSucceeded() {
          launch()
        }

        override fun onDismissCancelled() {
          CallManager.endFromUser(this@IncomingCallActivity, id)
          finish()
        }

        override fun onDismissError() {
          CallManager.endFromUser(this@IncomingCallActivity, id)
          finish()
        }
      })
      return
    }
    launch()
  }

  private fun launch() {
    launching = true
    packageManager.getLaunchIntentForPackage(packageName)
      ?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
      ?.let { startActivity(it) }
    finish()
  }

  override fun onDestroy() {
    // Removing the pending poll keeps the runnable from running after the activity is destroyed.
    handler.removeCallbacksAndMessages(null)
    super.onDestroy()
  }
}
