package com.alberen.wallet

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import androidx.activity.compose.composeScene
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.alberen.wallet.Servers
import org.jetbrains.skia.EncodedImageFormat
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.json.JSONObject
import java.io.File
import java.net.URL

/** Does a person's part on the activity's Compose scene: tap by text, type by label, read texts, pass the device prompt, screenshot. */
class UiDriver(private val activity: Activity, private val timeoutMs: Long = 30_000) {
    private val scene get() = composeScene(activity) ?: error("the activity set no content")

    /** Runs what the main looper holds and draws frames until the scene has nothing left to do. */
    fun settle() {
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            scene.render(System.nanoTime())
        }
    }

    private fun nodes(): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        scene.semanticsOwners.forEach { walk(it.rootSemanticsNode) }
        return out
    }

    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)))
            .map { it.text }

    /** Every text on screen, in layout order. */
    fun texts(): List<String> { settle(); return nodes().flatMap { it.texts() }.distinct() }

    private fun find(text: String, accept: (SemanticsNode) -> Boolean = { true }): SemanticsNode {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            settle()
            val candidates = nodes().filter(accept)
            (candidates.firstOrNull { n -> n.texts().any { it == text } }
                ?: candidates.firstOrNull { n -> n.texts().any { it.contains(text) } })?.let { return it }
            if (System.currentTimeMillis() > end) error("\"$text\" not on screen; shown: ${texts()}")
            Thread.sleep(25)
        }
    }

    /** Waits until [text] is on screen. */
    fun waitFor(text: String) { find(text) }

    /** Taps the enabled control showing [text], waiting for it; a control that stays disabled can't be pressed. */
    fun tap(text: String) {
        val clickable = { n: SemanticsNode -> n.config.getOrNull(SemanticsActions.OnClick) != null }
        val node = runCatching { find(text) { clickable(it) && SemanticsProperties.Disabled !in it.config } }.getOrElse {
            if (nodes().any { n -> clickable(n) && n.texts().any { t -> t.contains(text) } }) error("$text is disabled")
            throw it
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    fun type(label: String, value: String) {
        val node = find(label) { it.config.getOrNull(SemanticsActions.SetText) != null }
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        settle()
    }

    /** Passes the device-credential prompt (BiometricPrompt) that the app shows, waiting for it to show. */
    fun authenticate() {
        val end = System.currentTimeMillis() + timeoutMs
        while (ShadowBiometricPrompt.getCurrentPrompt() == null) {
            if (System.currentTimeMillis() > end) error("no prompt showed; shown: ${texts()}")
            settle()
            Thread.sleep(25)
        }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        settle()
    }

    /** Answers the app's last runtime-permission request as a person tapping "Allow" does. */
    fun allow() {
        settle()
        val asked = shadowOf(activity).lastRequestedPermission ?: error("the app asked for no permission")
        shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        settle()
    }

    /** A first sign-in on the device login that a tab shows: the mailed code, the PIN, then both prompts. */
    fun signIn(wallet: String, pin: String) {
        type("Wallet address", wallet)
        tap("Send code")
        waitFor("Code sent")
        type("Code", mailedCode(wallet))
        type("PIN", pin)
        tap("Sign in")
        authenticate(); authenticate()
    }

    fun screenshot(file: File) {
        settle()
        file.writeBytes(scene.render(System.nanoTime()).encodeToData(EncodedImageFormat.PNG)!!.bytes)
    }
}

/** The last login code that the identity server sent for [wallet]: its outbox stands for the mail a person reads. */
fun mailedCode(wallet: String): String =
    JSONObject(URL(Servers.url("https://identity.example/api/identity/outbox/${wallet.lowercase()}")).readText())
        .getJSONArray("messages").let { it.getJSONObject(it.length() - 1).getString("code") }
