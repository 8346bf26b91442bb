package com.pelretra.yuejianghu

import android.app.Activity
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The start command (README): launches the manifest's launcher activity with the stand-in server
 * up and the device located in 杭州市 (location permission granted), follows the app to its main
 * screen and prints what each screen shows, saving a screenshot of each under target/screens/.
 * Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
class StartApp : AppTest() {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        locateDevice(30.2741, 120.1551, "浙江省", "杭州市")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val cls = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        var screen: Activity = org.robolectric.Robolectric.buildActivity(cls, launch).setup().get()
        var n = 1
        while (true) {
            show(screen, n++)
            // Stops at MainActivity or once n passes 5. The guide branch uses two numbers per
            // round.
            if (screen.javaClass.simpleName == "MainActivity" || n > 5) break
            // The guide goes on with a tap on its last page.
            screen.findViewById<android.support.v4.view.ViewPager>(R.id.vp_guide)?.let { vp ->
                vp.currentItem = vp.adapter!!.count - 1
                // A 500 ms wait so the pager settles before its last page is captured.
                until(500) { false }
                show(screen, n++)
                // The pager's last child is taken as the last page and tapped, which starts the
                // next screen.
                vp.getChildAt(vp.childCount - 1).performClick()
            }
            screen = follow()
        }
    }

    private fun show(screen: Activity, n: Int) {
        // A 3 s wait before capture, so network answers and delayed posts have landed.
        until(3000) { false }
        val file = File("target/screens/$n-${screen.javaClass.simpleName}.png")
        screenshot(screen, file)
        println("== screen $n: ${screen.javaClass.name}")
        texts(screen).forEach { println("   $it") }
        org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.let { println("   toast: $it") }
        println("   (screenshot: ${file.path})")
    }
}
