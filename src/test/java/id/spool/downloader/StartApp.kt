/*
 * Starts the app the way it runs here: MainActivity under Robolectric through its manifest, with the
 * link given in -Dspool.link shared to it as a SEND intent, and leaves a picture of the screen in
 * target/screen.png.
 */
package id.spool.downloader

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val link = System.getProperty("spool.link").orEmpty()
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        if (link.isNotEmpty()) {
            intent.action = Intent.ACTION_SEND
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, link)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        if (link.isNotEmpty()) {
            assertEquals(Tab.LINK, Spool.tab)
            assertEquals(link, Spool.link.input)
        }
        val view = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val png = view.render()
        File("target/screen.png").writeBytes(png)
        assertTrue(png.size > 1000)
    }
}
