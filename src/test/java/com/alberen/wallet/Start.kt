package com.alberen.wallet

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidkeystore.AndroidKeyStoreProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The program's start (not a test): launches MainActivity under Robolectric, optionally with a deep link
 * (`-Dstart.link=alberen://pair?pair=T`), then runs the steps of `-Dstart.steps` (lines or `;;`-separated)
 * and of the file `-Dstart.file`:
 *   tap TEXT | type LABEL=VALUE | code LABEL=WALLET | wait TEXT | auth | allow | print | shot FILE.png | link URI
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun run() {
        AndroidKeyStoreProvider.install()
        // The host is a phone with NFC (the till's Tap to Pay).
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val link = System.getProperty("start.link").orEmpty()
        val launch = Intent(Intent.ACTION_MAIN).apply { if (link.isNotBlank()) { action = Intent.ACTION_VIEW; data = Uri.parse(link) } }
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        val ui = UiDriver(controller.get())
        val steps = System.getProperty("start.steps").orEmpty().split(";;", "\n") +
            (System.getProperty("start.file")?.takeIf { it.isNotBlank() }?.let { File(it).readLines() } ?: emptyList())
        val script = steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.ifEmpty { listOf("print") }
        for (step in script) {
            val verb = step.substringBefore(' ')
            val arg = step.substringAfter(' ', "")
            println("> $step")
            when (verb) {
                "tap" -> ui.tap(arg)
                "type" -> ui.type(arg.substringBefore('='), arg.substringAfter('='))
                "wait" -> ui.waitFor(arg)
                "code" -> arg.substringBefore('=').let { ui.waitFor(it); ui.type(it, mailedCode(arg.substringAfter('='))) }
                "auth" -> ui.authenticate()
                "allow" -> ui.allow()
                "print" -> ui.texts().forEach { println("  $it") }
                "shot" -> { ui.screenshot(File(arg)); println("  saved ${File(arg).absolutePath}") }
                "link" -> { controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(arg))); ui.settle() }
                else -> error("unknown step: $step")
            }
        }
    }
}
