/*
 * Robolectric tests of MainApplication and MainActivity running on the React Native and Expo
 * stubs. They check what application start sets up, which component and theme the activity shows,
 * how back behaves on either side of API 30, and that a configuration change goes through the
 * application.
 */
package app.welveno.mobile

import android.content.res.Configuration
import android.os.Build
import android.view.ViewGroup
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AppTest {
  private val app = RuntimeEnvironment.getApplication() as MainApplication

  private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

  @Test
  fun startSetsStableAndBuildsReactHost() {
    // releaseLevel is lateinit in the stub, so this throws unless application start has set it.
    assertEquals(ReleaseLevel.STABLE, DefaultNewArchitectureEntryPoint.releaseLevel)
    assertNotNull(app.reactHost)
  }

  @Test
  fun mainActivityHostsMainComponentInAppTheme() {
    val activity = main()
    assertEquals(R.style.AppTheme, shadowOf(activity).callGetThemeResId())
    // The stub delegate tags its root FrameLayout with the main component name, so the tag reads
    // back that name.
    assertEquals("main", activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).tag)
  }

  @Test
  fun backMovesTaskBackUpToApi30AndFinishesLater() {
    // SDK_INT is forced to 30 only while the first activity is built and backed out. The finally
    // block puts back 35 even on failure, so later code sees the usual level.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
    val old = try {
      main().apply { onBackPressed() }
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
    }
    assertTrue(shadowOf(old).isTaskMovedToBack)
    assertFalse(old.isFinishing)
    val later = main().apply { onBackPressed() }
    assertFalse(shadowOf(later).isTaskMovedToBack)
    assertTrue(later.isFinishing)
  }

  @Test
  fun configurationChangeGoesThroughApplication() {
    // Passes as long as the call throws nothing; there is no assertion.
    app.onConfigurationChanged(Configuration(app.resources.configuration))
  }
}
