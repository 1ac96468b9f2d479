package com.alberen.wallet.wallet

import com.alberen.wallet.Servers
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject

/**
 * apiBase is joined to each path by plain string concatenation, so a base ending in /id plus
 * /identify gives /id/identify.
 */
class AoidAs4Client(
    private val apiBase: String = Servers.url("https://service.example/api/id"),
    private val deviceFingerprint: String = ""
) {

    /**
     * bindingToken and faceFrameHash fall back to empty strings, but a missing or zero-length
     * descriptor throws no_face_descriptor.
     */
    fun faceEmbedding(imageBase64: String): As4Face {
        val res = post("/face-embedding", JSONObject().put("imageBase64", imageBase64))
        val descr = res.optJSONArray("descriptor")?.toDoubleArray() ?: DoubleArray(0)
        if (descr.isEmpty()) throw As4Exception("no_face_descriptor")
        return As4Face(
            descriptor = descr,
            bindingToken = res.optString("bindingToken", ""),
            faceFrameHash = res.optString("faceFrameHash", "")
        )
    }

    /**
     * When the reply omits fields, found is false, score is 0.0 and both strings are empty.
     */
    fun identify(descriptor: DoubleArray): As4Identify {
        val res = post(
            "/identify",
            JSONObject().put("descriptor", fromDoubleArray(descriptor))
        )
        return As4Identify(
            found = res.optBoolean("found", false),
            wallet = res.optString("wallet", ""),
            loginBindingToken = res.optString("loginBindingToken", ""),
            score = res.optDouble("score", 0.0)
        )
    }

    /**
     * A missing or empty embedding array throws no_voice_embedding rather than returning an empty
     * vector.
     */
    fun voiceEmbedding(audioBase64: String): DoubleArray {
        val res = post("/voice-embedding", JSONObject().put("audioBase64", audioBase64))
        val emb = res.optJSONArray("embedding")?.toDoubleArray() ?: DoubleArray(0)
        if (emb.isEmpty()) throw As4Exception("no_voice_embedding")
        return emb
    }

    fun voiceContinuousLiveness(wallet: String, frames: List<DoubleArray>): Boolean {
        val framesJson = JSONArray()
        // Each frame becomes a nested array, so two frames of three values are sent as
        // [[a,b,c],[d,e,f]].
        frames.forEach { frame -> framesJson.put(fromDoubleArray(frame)) }
        val res = post(
            "/voice-continuous-liveness",
            JSONObject()
                .put("wallet", wallet.lowercase())
                .put("frames", framesJson)
        )
        return res.optBoolean("ok", false)
    }

    fun recoverAndSign(
        wallet: String,
        faceDescriptor: DoubleArray,
        voiceEmbedding: DoubleArray,
        pin: String,
        payload: String,
        loginBindingToken: String
    ): JSONObject {
        // The voice and face vectors go under a descriptor key, and the PIN goes under a pin key,
        // inside one object per factor.
        val factorProofs = JSONObject()
            .put("voice", JSONObject().put("descriptor", fromDoubleArray(voiceEmbedding)))
            .put("pin", JSONObject().put("pin", pin))
            .put("face", JSONObject().put("descriptor", fromDoubleArray(faceDescriptor)))

        val body = JSONObject()
            .put("wallet", wallet.lowercase())
            .put("factorProofs", factorProofs)
            .put("payload", payload)
            .put("loginBindingToken", loginBindingToken)

        // Returns the whole reply, which readResponse has already checked for a 2xx status and ok
        // set to true.
        return post("/recover-and-sign", body)
    }

    fun isEnrolled(wallet: String): Boolean {
        val w = wallet.lowercase()
        val res = get("/enrollment-status/$w")
        // Either the enrolled flag or all three factor flags count, so a reply with face and voice
        // true but pin absent gives false.
        return res.optBoolean("enrolled", false) ||
            (res.optBoolean("face", false) && res.optBoolean("voice", false) && res.optBoolean("pin", false))
    }

    /**
     * Enrollment de biometría remota.
     */
    fun enrollBiometrics(
        wallet: String,
        faceDescriptor: DoubleArray,
        voiceDescriptor: DoubleArray,
        pin: String,
        walletSignature: String,
        timestamp: Long
    ): JSONObject {
        val body = JSONObject()
            .put("wallet", wallet.lowercase())
            .put("faceDescriptor", fromDoubleArray(faceDescriptor))
            .put("voiceDescriptor", fromDoubleArray(voiceDescriptor))
            .put("pin", pin)
            .put("walletSignature", walletSignature)
            .put("timestamp", timestamp)
        return post("/enroll-biometrics", body)
    }

    /**
     * Entries that are not numbers become 0.0, so the result always has the same length as the
     * JSON array.
     */
    private fun JSONArray.toDoubleArray(): DoubleArray =
        DoubleArray(length()) { i -> optDouble(i, 0.0) }

    private fun fromDoubleArray(d: DoubleArray): JSONArray {
        val a = JSONArray()
        d.forEach { a.put(it) }
        return a
    }

    private fun post(path: String, body: JSONObject): JSONObject {
        val conn = (URL("$apiBase$path").openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = 15_000
            // Reads may wait 45 seconds here, but only 30 seconds in get.
            readTimeout = 45_000
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            if (deviceFingerprint.isNotBlank()) {
                setRequestProperty("x-client-fingerprint", deviceFingerprint)
            }
        }
        // The use block closes the writer, which ends the request body before readResponse reads
        // the response code.
        OutputStreamWriter(conn.outputStream).use { it.write(body.toString()) }
        return readResponse(conn)
    }

    private fun get(path: String): JSONObject {
        val conn = (URL("$apiBase$path").openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            connectTimeout = 15_000
            readTimeout = 30_000
            if (deviceFingerprint.isNotBlank()) {
                setRequestProperty("x-client-fingerprint", deviceFingerprint)
            }
        }
        return readResponse(conn)
    }

    private fun readResponse(conn: HttpURLConnection): JSONObject {
        val code = conn.responseCode
        // Non-2xx replies are read from errorStream. If that is null, an empty stream is used, so
        // readText returns empty text.
        val stream = if (code in 200..299) conn.inputStream else (conn.errorStream ?: ByteArrayInputStream(ByteArray(0)))
        val text = BufferedReader(InputStreamReader(stream)).use { it.readText() }
        conn.disconnect()
        // Text that cannot be parsed becomes an empty object, which then fails the ok check below.
        val json = try { JSONObject(text) } catch (e: Exception) { JSONObject() }
        if (code !in 200..299 || !json.optBoolean("ok", false)) {
            // The message is taken from the error field first, then the raw body, then http_ plus
            // the code, so a 502 with an empty body throws http_502.
            val err = json.optString("error", if (text.isBlank()) "http_$code" else text)
            throw As4Exception(err, code)
        }
        return json
    }
}
