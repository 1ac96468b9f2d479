package com.alberen.wallet.citnow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun CitnowClient.uploadChatFileOnIo(
    bytes: ByteArray, fileName: String, mime: String,
): String = withContext(Dispatchers.IO) {
    // An unparsable MIME type sends the part without a content type.
    val mt = mime.toMediaTypeOrNull()
    val mp = MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("files[]", fileName, bytes.toRequestBody(mt)).build()
    val req = Request.Builder().url(url(CitnowConfig.Api.UPLOAD_FILES)).withSession()
        .post(mp).build()
    http.newCall(req).execute().use { r ->
        if (!r.isSuccessful) throw CitnowException("upload -> ${r.code}")
        val txt = r.body?.string().orEmpty().trim()
        // Text that isn't JSON, or a missing or empty "data" array, returns an empty id; only HTTP
        // failures throw.
        val first = runCatching { JSONObject(txt) }.getOrNull()
            ?.optJSONArray("data")?.optJSONObject(0) ?: return@use null
        // a non-blank "error" on the first entry means the upload failed
        if (first.optString("error", "").isNotBlank()) return@use null
        // "file_id" wins over "id"; a failure gives the empty id.
        first.optString("file_id", first.optString("id", "")).ifBlank { null }
    }.orEmpty()
}
