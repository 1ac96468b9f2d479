/*
 * Drives the merchant screen: a staff session held in Compose state decides whether the staff
 * sign-in form or the point-of-sale view is shown, and clearing it returns to sign-in. Every
 * network call runs on a background thread from kotlin.concurrent.thread and writes its result
 * back through activity.runOnUiThread, with a busy flag that disables the buttons that would start
 * overlapping work. Sales go one of two ways: an NFC charge through MerchantTerminal, or an
 * online-card sale that is first created and then completed. The same MutableState objects for
 * amount, sudo-id, busy flag and status text are shared by the screen and startCharge, so terminal
 * callbacks update the fields the screen reads. amountCents turns the typed decimal into integer
 * cents for both the button checks and the charge calls.
 */
package com.alberen.wallet.ui.merchant

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.alberen.wallet.merchant.MerchantTerminal
import com.alberen.wallet.merchant.StaffClient
import com.alberen.wallet.merchant.StaffClient.StaffSession
import com.alberen.wallet.wallet.MerchantClient
import kotlin.concurrent.thread

/**
 * Merchant section. Its shape adapts to the staff state:
 *
 *  - staff not signed in -> StaffSignIn (email+password; this device is a till)
 *  - signed in, no sales permission -> staff view, no POS.
 *  - signed in with sales permission -> the POS (Tap to Pay or online card).
 */
@Composable
fun MerchantModule(activity: FragmentActivity, wallet: String) {
    // The session is kept with remember, so it lasts only while this composable stays in
    // composition; null means nobody is signed in.
    var staff by remember { mutableStateOf<StaffSession?>(null) }
    // The !! is needed because staff is a delegated local var, which Kotlin will not smart-cast
    // after the null check.
    if (staff == null) StaffSignIn(activity) { staff = it }
    else MerchantPos(activity, wallet, staff!!) { staff = null }
}

/** Staff sign-in: email + password. A till/device login: needs no personal
 * wallet or biometric. */
@Composable
private fun StaffSignIn(activity: FragmentActivity, onSignedIn: (StaffSession) -> Unit) {
    val staff = remember { StaffClient() }
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf("") }

    // busy is set before the thread starts, so the Sign in button is disabled until one of the
    // three outcomes clears it. The old error is cleared at the same time. LoginRejected is caught
    // before the general Exception clause so it gets the fixed wording instead of the exception
    // message.
    fun signIn() {
        busy.value = true; error.value = ""
        thread {
            try {
                // The field values are read when the background thread runs, not when the button
                // was pressed.
                val session = staff.login(email.value, password.value)
                activity.runOnUiThread { busy.value = false; onSignedIn(session) }
            } catch (e: StaffClient.LoginRejected) {
                activity.runOnUiThread { busy.value = false; error.value = "Wrong email or password." }
            } catch (e: Exception) {
                activity.runOnUiThread { busy.value = false; error.value = e.message ?: "Sign-in failed" }
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Spacer(Modifier.height(24.dp))
        Text("Staff sign-in", style = MaterialTheme.typography.headlineSmall)
        Text(
            "Sign in with your staff account to take sales on this device. Your personal wallet and biometrics are not needed here - this is a till login.",
            style = MaterialTheme.typography.bodySmall,
        )
        OutlinedTextField(
            value = email.value, onValueChange = { email.value = it.trim() },
            modifier = Modifier.fillMaxWidth(), singleLine = true, label = { Text("Email") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        )
        OutlinedTextField(
            value = password.value, onValueChange = { password.value = it },
            modifier = Modifier.fillMaxWidth(), singleLine = true, label = { Text("Password") },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        )
        // Signing in is allowed only with both fields non-blank and no attempt already running.
        Button(
            onClick = { signIn() }, enabled = !busy.value && email.value.isNotBlank() && password.value.isNotBlank(),
            modifier = Modifier.fillMaxWidth(),
        ) { Text(if (busy.value) "Signing in..." else "Sign in") }
        if (error.value.isNotEmpty()) {
            Text(error.value, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
    }
}

@Composable
private fun MerchantPos(
    activity: FragmentActivity, wallet: String, staff: StaffSession, onClockOut: () -> Unit,
) {
    val ctx = LocalContext.current
    val client = remember { MerchantClient() }
    // The NFC feature check runs once per composition, and its result picks Tap to Pay or the
    // no-NFC notice further down.
    val hasNfc = remember { ctx.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC) }
    // This is keyed on staff, so a different session object recomputes the permission check.
    val canSell = remember(staff) { staff.canSell() }
    val profile = remember { mutableStateOf<MerchantClient.MerchantProfile?>(null) }
    val entityName = remember { mutableStateOf<String?>(null) }
    val loadMsg = remember { mutableStateOf("Loading merchant profile...") }
    val amount = remember { mutableStateOf("") }
    val sudoId = remember { mutableStateOf("") }
    // The currency is a fixed constant. It feeds the amount label, createSale and the terminal
    // charge.
    val currency = "CAD"
    val busy = remember { mutableStateOf(false) }
    val saleMsg = remember { mutableStateOf("") }
    val tapMsg = remember { mutableStateOf("") }
    // This holds the payment intent id of an online sale awaiting completion. While it is
    // non-null, creating another sale is disabled and the Mark paid button is shown.
    val pendingPi = remember { mutableStateOf<String?>(null) }

    // Pipe the terminal's progress messages into the staff UI.
    remember { MerchantTerminal.setStatusSink { m -> activity.runOnUiThread { tapMsg.value = m } } }

    // remember makes the profile load start once per composition rather than on every
    // recomposition. The shown name comes from the first attestation that is not revoked and has a
    // non-blank entityName, then displayName, then name. On failure only loadMsg changes and
    // profile stays null.
    remember {
        thread {
            try {
                val p = client.merchantProfile(wallet)
                val name = client.attestations(wallet)
                    .firstOrNull { !it.revoked && !it.entityName.isNullOrBlank() }?.entityName
                    ?: p.displayName ?: p.name
                activity.runOnUiThread {
                    profile.value = p; entityName.value = name
                    // A non-blank settlement sudo-id from the profile replaces whatever is in the
                    // field when the load finishes.
                    if (!p.settlementSudoId.isNullOrBlank()) sudoId.value = p.settlementSudoId!!
                    loadMsg.value = ""
                }
            } catch (e: Exception) { activity.runOnUiThread { loadMsg.value = e.message ?: "Could not load merchant profile" } }
        }
    }

    // On a grant the charge starts directly with the current field values. On a refusal only the
    // Tap to Pay status text changes.
    val locLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { granted -> if (granted) startCharge(ctx, currency, staff, amount, sudoId, tapMsg, busy, activity) else tapMsg.value = "Location permission is required for Tap to Pay." }

    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Spacer(Modifier.height(8.dp))
        Text("Merchant", style = MaterialTheme.typography.headlineSmall)
        Card(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth().padding(14.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text("Signed in: ${staff.displayName}", style = MaterialTheme.typography.titleMedium)
                    // An empty permissions list joins to "", which ifBlank turns into "no
                    // permissions".
                    Text(staff.permissions.joinToString(", ").ifBlank { "no permissions" }, style = MaterialTheme.typography.bodySmall)
                }
                // Sign-out replaces the terminal status sink with a no-op, inside runCatching so
                // an exception there does not stop onClockOut from clearing the session.
                TextButton(onClick = { runCatching { MerchantTerminal.setStatusSink { } }; onClockOut() }) { Text("Sign out") }
            }
        }
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // "Your business" is shown while the profile loads, or when no name was found.
                Text(entityName.value ?: "Your business", style = MaterialTheme.typography.titleMedium)
                if (loadMsg.value.isNotEmpty()) Text(loadMsg.value, style = MaterialTheme.typography.bodySmall)
                profile.value?.let {
                    it.businessId?.let { id -> Text("Business ID: $id", style = MaterialTheme.typography.bodySmall) }
                    Text("Status: " + (if (it.active) "active" else "inactive"), style = MaterialTheme.typography.bodySmall)
                }
                Text("Verified merchant (business attestation).", style = MaterialTheme.typography.bodySmall)
            }
        }

        // Without the sell permission the whole sale card is replaced by this notice.
        if (!canSell) {
            Card(modifier = Modifier.fillMaxWidth()) {
                Text("Your staff account does not have the payments.accept permission, so you cannot take sales on this device.", modifier = Modifier.padding(14.dp))
            }
        } else {
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Text("New sale", style = MaterialTheme.typography.titleMedium)
                    OutlinedTextField(
                        value = amount.value, onValueChange = { amount.value = it.filter { c -> c.isDigit() || c == '.' } },
                        label = { Text("Amount (" + currency + ")") }, modifier = Modifier.fillMaxWidth(), singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    )
                    OutlinedTextField(
                        value = sudoId.value, onValueChange = { sudoId.value = it.filter { c -> c.isDigit() } },
                        label = { Text("Settlement sudo-id") }, modifier = Modifier.fillMaxWidth(), singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    )

                    if (hasNfc) {
                        Button(
                            onClick = {
                                val granted = ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION).equals(PackageManager.PERMISSION_GRANTED)
                                if (!granted) locLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                                else startCharge(ctx, currency, staff, amount, sudoId, tapMsg, busy, activity)
                            },
                            enabled = !busy.value && amountCents(amount.value) > 0 && sudoId.value.isNotBlank(),
                            modifier = Modifier.fillMaxWidth(),
                        ) { Text(if (busy.value) "Working..." else "Tap to Pay") }
                        if (tapMsg.value.isNotEmpty()) Text(tapMsg.value, style = MaterialTheme.typography.bodySmall)
                    } else {
                        Text("This device has no NFC - Tap to Pay unavailable. Use the card-online path below.", style = MaterialTheme.typography.bodySmall)
                    }

                    OutlinedButton(
                        onClick = {
                            busy.value = true; saleMsg.value = "Creating sale..."
                            thread {
                                try {
                                    // The fourth argument is "chk-app-" followed by the current
                                    // time in milliseconds.
                                    val sale = client.createSale(amountCents(amount.value), currency, sudoId.value, "chk-app-" + System.currentTimeMillis())
                                    // The returned paymentIntentId is stored so the complete step
                                    // can find this sale. FeatureDisabled gets its own message
                                    // ahead of the generic handler.
                                    activity.runOnUiThread { busy.value = false; pendingPi.value = sale.paymentIntentId; saleMsg.value = "Sale created. Collect online, then mark paid." }
                                } catch (e: MerchantClient.FeatureDisabled) {
                                    activity.runOnUiThread { busy.value = false; saleMsg.value = "Merchant sales are not switched on yet for this platform." }
                                } catch (e: Exception) { activity.runOnUiThread { busy.value = false; saleMsg.value = e.message ?: "Create failed" } }
                            }
                        },
                        enabled = !busy.value && amountCents(amount.value) > 0 && sudoId.value.isNotBlank() && pendingPi.value == null,
                        modifier = Modifier.fillMaxWidth(),
                    ) { Text("Create sale for online card") }

                    if (pendingPi.value != null) {
                        Button(
                            onClick = {
                                busy.value = true; saleMsg.value = "Confirming payment + settling CHK..."
                                thread {
                                    try {
                                        // pendingPi is read on the background thread. The button
                                        // is shown only while it is non-null, and busy blocks a
                                        // second press.
                                        val r = client.completeSale(pendingPi.value!!)
                                        activity.runOnUiThread {
                                            busy.value = false
                                            // Missing fields show "?", and a present txHash is cut
                                            // to its first 10 characters followed by "...".
                                            saleMsg.value = if (r.paid) "Paid. Settled " + (r.chkAmount ?: "?") + " CHK into sudo " + (r.sudoId ?: "?") + (r.txHash?.let { " (tx " + it.take(10) + "...)" } ?: "")
                                            else "Payment not completed yet."
                                            // Only a paid result clears the pending sale and the
                                            // amount. Otherwise the sale stays pending so Mark
                                            // paid can be pressed again.
                                            if (r.paid) { pendingPi.value = null; amount.value = "" }
                                        }
                                    } catch (e: Exception) { activity.runOnUiThread { busy.value = false; saleMsg.value = e.message ?: "Complete failed" } }
                                }
                            },
                            enabled = !busy.value, modifier = Modifier.fillMaxWidth(),
                        ) { Text("Mark paid (move CHK)") }
                    }
                    // This one line carries the create and complete messages for the online path,
                    // while Tap to Pay uses tapMsg.
                    if (saleMsg.value.isNotEmpty()) Text(saleMsg.value, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

/**
 * The inputs are checked again here because this is also reached from the permission callback,
 * where the button's enable check did not run. The terminal is connected only if it is not
 * already. The charge reference is "chk-", then staffId or "staff", then the current milliseconds.
 * Both callbacks go back to the UI thread and clear busy. Success also empties the amount field,
 * and the error callback shows the message it is given.
 */
private fun startCharge(
    ctx: Context, currency: String, staff: StaffSession,
    amount: MutableState<String>, sudoId: MutableState<String>,
    tapMsg: MutableState<String>, busy: MutableState<Boolean>,
    activity: FragmentActivity,
) {
    val cents = amountCents(amount.value)
    if (cents <= 0 || sudoId.value.isBlank()) { tapMsg.value = "Enter an amount and settlement sudo."; return }
    busy.value = true; tapMsg.value = "Starting Tap to Pay..."
    if (!MerchantTerminal.isConnected) MerchantTerminal.initAndConnect(ctx)
    MerchantTerminal.charge(
        cents, currency, sudoId.value, "chk-" + (staff.staffId ?: "staff") + "-" + System.currentTimeMillis(),
        { r ->
            activity.runOnUiThread { busy.value = false; tapMsg.value = "Paid. Settled " + (r.chkAmount ?: "?") + " CHK into sudo " + (r.sudoId ?: "?") + (r.txHash?.let { " (tx " + it.take(10) + "...)" } ?: ""); amount.value = "" }
        },
        { m -> activity.runOnUiThread { busy.value = false; tapMsg.value = m } },
    )
}

/**
 * Blank or unparsable input gives 0 cents, which the callers treat as "no amount". Otherwise the
 * value is scaled by 100 and rounded, for example "7.25" gives 725 and "0.5" gives 50.
 */
private fun amountCents(s: String): Long {
    if (s.isBlank()) return 0
    val d = s.toDoubleOrNull() ?: return 0
    return Math.round(100.0 * d)
}
