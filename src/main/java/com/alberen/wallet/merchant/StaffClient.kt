package com.alberen.wallet.merchant

import com.alberen.wallet.Servers
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/**
 * Staff (till) sign-in on the merchant backend: a staff member's email and password give their session with the
 * permissions the merchant granted them.
 */
class StaffClient(private val apiBase: String = Servers.url("https://merchants.example/api/identity")) {

    class StaffSession(val staffId: String?, val displayName: String, val permissions: List<String>) {
        /** Taking sales on this device needs the payments.accept permission. */
        fun canSell(): Boolean = "payments.accept" in permissions
    }

    /** Thrown when the email and password match no staff account. */
    class LoginRejected(message: String) : RuntimeException(message)

    /** Blocking: signs the staff member in; 401 means wrong email or password. */
    fun login(email: String, password: String): StaffSession {
        val conn = URL("$apiBase/merchant-staff/login").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.connectTimeout = 15_000
        conn.readTimeout = 30_000
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        OutputStreamWriter(conn.outputStream).use { it.write(JSONObject().put("email", email).put("password", password).toString()) }
        val code = conn.responseCode
        val text = (if (code in 200..299) conn.inputStream else conn.errorStream)?.let { s -> BufferedReader(InputStreamReader(s)).use { it.readText() } } ?: ""
        conn.disconnect()
        val r = try { JSONObject(text) } catch (_: Exception) { JSONObject() }
        if (code == 401) throw LoginRejected(r.optString("error", "login rejected"))
        if (code !in 200..299 || !r.optBoolean("ok")) throw RuntimeException(r.optString("error", "HTTP $code"))
        val perms = r.optJSONArray("permissions")
        return StaffSession(
            staffId = if (r.has("staffId")) r.getString("staffId") else null,
            displayName = r.optString("displayName", email),
            permissions = (0 until (perms?.length() ?: 0)).map { perms!!.getString(it) },
        )
    }
}
