package com.pelretra.yuejianghu

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stubserver.StubServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.Locale

/**
 * Runs the app under Robolectric against a fresh stand-in server per test: the base-URL setting
 * (system property yuejianghu.base_url) points at it, so every request stays on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [DeviceGeocoder::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {
    lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer()
        // Set before any test step runs, so every screen the test opens already sees this test's
        // own server.
        System.setProperty("yuejianghu.base_url", server.start())
    }

    @After
    fun stopServer() = server.stop()

    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(RuntimeEnvironment.getApplication(), cls)).setup().get()

    /**
     * Runs the main looper (where the network answers land) in step with real time, delayed posts
     * included, until [done] holds or time runs out.
     */
    fun until(timeoutMs: Long = 10000, done: () -> Boolean): Boolean {
        // The deadline is wall-clock time. A timeout returns false instead of failing, so
        // `until(500) { false }` is a plain 500 ms wait.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Moves the looper clock 20 ms and runs what falls due. The sleep after it gives
            // background threads real time to post their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The next activity the app started, built and shown as the system would. */
    fun follow(): Activity {
        var intent: Intent? = null
        // nextStartedActivity removes the intent from the queue, so `also` keeps it. If nothing
        // starts within 10 s, intent stays null and the `!!` below throws.
        until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { intent = it } != null }
        val cls = Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Plays the device's location: the permission granted, a GPS fix at [lat]/[lng], and the
     * geocoder's address for that place.
     */
    fun locateDevice(lat: Double, lng: Double, province: String, city: String) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The geocoder only answers for exactly these coordinates, so the address is set before
        // the fix is simulated.
        DeviceGeocoder.place = Address(Locale.CHINA).apply { latitude = lat; longitude = lng; adminArea = province; locality = city }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })
    }

    fun texts(activity: Activity): List<String> = mutableListOf<String>().also { collect(activity.window.decorView, it) }

    private fun collect(v: View, out: MutableList<String>) {
        // A hidden view is skipped with its whole subtree, so only text a user could see is
        // listed.
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        // createBitmap throws on a zero size, which a decor view not yet laid out would give.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** Plays the device's geocoder: it knows the address of the place [AppTest.locateDevice] gave. */
@Implements(Geocoder::class)
class DeviceGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOfNotNull(place?.takeIf { it.latitude == latitude && it.longitude == longitude })

    companion object {
        // This holds across tests in the same JVM. Each locateDevice overwrites it, and nothing
        // here clears it.
        var place: Address? = null
    }
}
