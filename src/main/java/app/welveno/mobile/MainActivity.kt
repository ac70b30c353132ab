/*
 * Hosts the React Native component "main" through an Expo-wrapped delegate, applies the app theme
 * before creation, and changes back-button handling up to Android 11.
 */
package app.welveno.mobile

import android.os.Build
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint.fabricEnabled
import com.facebook.react.defaults.DefaultReactActivityDelegate
import expo.modules.ReactActivityDelegateWrapper

class MainActivity : ReactActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    setTheme(R.style.AppTheme)
    // Passing null instead of savedInstanceState makes the activity start without restoring its
    // saved state.
    super.onCreate(null)
  }

  override fun getMainComponentName(): String? = "main"

  override fun createReactActivityDelegate(): ReactActivityDelegate =
      ReactActivityDelegateWrapper(
          this,
          true,
          object : DefaultReactActivityDelegate(
              this,
              mainComponentName,
              fabricEnabled,
          ) {},
      )

  override fun invokeDefaultOnBackPressed() {
    // Up to Android 11, move the task to the back instead of finishing the root activity.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
      // If the task cannot be moved to the back, the default back behaviour runs instead.
      if (!moveTaskToBack(false)) {
        super.invokeDefaultOnBackPressed()
      }
      return
    }
    super.invokeDefaultOnBackPressed()
  }
}
