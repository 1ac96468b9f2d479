/*
 * Turns a CreateGiftCardRequest and its nested magstripe, encryption data, track 2 and dukpt
 * messages into flat key/value pairs for OkHttp URL query strings, form bodies and multipart
 * bodies. Each of the three builder types gets the same chain of extension functions. The
 * top-level function writes its scalar fields and hands each nested message to the next level
 * down, so control walks the message tree from top to bottom. Each level passes on a key built by
 * wrapWith from the field name and its incoming context, so nested keys carry their full path. The
 * last function returns a fixed mask string in place of the card fields.
 */
package com.stripe.proto.api.rest

import com.stripe.wirecrpc.wrapWith
import kotlin.reflect.KProperty1
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MultipartBody

object CreateGiftCardRequestExt {
  /**
   * Fields are written in declaration order: brand, then the whole magstripe subtree, then number
   * and pin. Each scalar value becomes text through toString. Every function returns the same
   * builder through apply, so calls can be chained.
   */
  fun HttpUrl.Builder.addCreateGiftCardRequest(message: CreateGiftCardRequest, context: String):
      HttpUrl.Builder = apply {
    // A null field adds no parameter at all rather than an empty one, so only fields that are set
    // reach the URL.
    message.brand?.let { brand -> addQueryParameter(wrapWith("brand", context), brand.toString()) }
    message.magstripe?.let { magstripe -> addMagstripe(magstripe, wrapWith("magstripe", context))
        }
    message.number?.let { number -> addQueryParameter(wrapWith("number", context),
        number.toString()) }
    message.pin?.let { pin -> addQueryParameter(wrapWith("pin", context), pin.toString()) }
  }

  fun HttpUrl.Builder.addMagstripe(message: CreateGiftCardRequest.Magstripe, context: String):
      HttpUrl.Builder = apply {
    // Magstripe holds only encryption_data, so a magstripe without it adds nothing. The context
    // passed in already includes the magstripe level.
    message.encryption_data?.let { encryption_data ->
      addEncryptionData(encryption_data, wrapWith("encryption_data", context)) }
  }

  fun
      HttpUrl.Builder.addEncryptionData(message: CreateGiftCardRequest.Magstripe.EncryptionData,
      context: String): HttpUrl.Builder = apply {
    message.format?.let { format -> addQueryParameter(wrapWith("format", context),
        format.toString()) }
    // Track 2 is nested one level deeper, and its key combines track_2 with a context that already
    // covers magstripe and encryption_data.
    message.track_2?.let { track_2 -> addTrack2(track_2, wrapWith("track_2", context)) }
  }

  fun
      HttpUrl.Builder.addTrack2(message: CreateGiftCardRequest.Magstripe.EncryptionData.Track2,
      context: String): HttpUrl.Builder = apply {
    message.encrypted_value?.let { encrypted_value ->
      addQueryParameter(wrapWith("encrypted_value", context), encrypted_value.toString()) }
    message.scheme?.let { scheme ->
      addQueryParameter(wrapWith("scheme", context), scheme.toString()) }
    // Dukpt is the deepest level; its ksn and bdk_id keys carry every enclosing field name through
    // the chained wrapWith calls.
    message.dukpt?.let { dukpt -> addDukpt(dukpt, wrapWith("dukpt", context)) }
  }

  fun
      HttpUrl.Builder.addDukpt(message: CreateGiftCardRequest.Magstripe.EncryptionData.Track2.Dukpt,
      context: String): HttpUrl.Builder = apply {
    message.ksn?.let { ksn -> addQueryParameter(wrapWith("ksn", context), ksn.toString()) }
    message.bdk_id?.let { bdk_id ->
      addQueryParameter(wrapWith("bdk_id", context), bdk_id.toString()) }
  }

  /**
   * Mirrors the query-string chain in both key names and order, so a request encodes the same
   * pairs whether it is sent in the URL or as a form body.
   */
  fun FormBody.Builder.addCreateGiftCardRequest(message: CreateGiftCardRequest, context: String):
      FormBody.Builder = apply {
    message.brand?.let { brand -> add(wrapWith("brand", context), brand.toString()) }
    message.magstripe?.let { magstripe -> addMagstripe(magstripe, wrapWith("magstripe", context)) }
    message.number?.let { number -> add(wrapWith("number", context), number.toString()) }
    message.pin?.let { pin -> add(wrapWith("pin", context), pin.toString()) }
  }

  fun FormBody.Builder.addMagstripe(message: CreateGiftCardRequest.Magstripe, context: String):
      FormBody.Builder = apply {
    // As in the URL version, a magstripe with no encryption_data contributes no form fields.
    message.encryption_data?.let { encryption_data ->
      addEncryptionData(encryption_data, wrapWith("encryption_data", context)) }
  }

  fun
      FormBody.Builder.addEncryptionData(message: CreateGiftCardRequest.Magstripe.EncryptionData,
      context: String): FormBody.Builder = apply {
    message.format?.let { format -> add(wrapWith("format", context), format.toString()) }
    message.track_2?.let { track_2 -> addTrack2(track_2, wrapWith("track_2", context)) }
  }

  fun
      FormBody.Builder.addTrack2(message: CreateGiftCardRequest.Magstripe.EncryptionData.Track2,
      context: String): FormBody.Builder = apply {
    message.encrypted_value?.let { encrypted_value ->
      add(wrapWith("encrypted_value", context), encrypted_value.toString()) }
    message.scheme?.let { scheme ->
      add(wrapWith("scheme", context), scheme.toString()) }
    message.dukpt?.let { dukpt -> addDukpt(dukpt, wrapWith("dukpt", context)) }
  }

  fun
      FormBody.Builder.addDukpt(message: CreateGiftCardRequest.Magstripe.EncryptionData.Track2.Dukpt,
      context: String): FormBody.Builder = apply {
    message.ksn?.let { ksn -> add(wrapWith("ksn", context), ksn.toString()) }
    message.bdk_id?.let { bdk_id -> add(wrapWith("bdk_id", context), bdk_id.toString()) }
  }

  /**
   * Same walk again, but each field becomes its own multipart form-data part built from a name and
   * a text value.
   */
  fun MultipartBody.Builder.addCreateGiftCardRequest(message: CreateGiftCardRequest, context: String):
      MultipartBody.Builder = apply {
    message.brand?.let { brand -> addFormDataPart(wrapWith("brand", context), brand.toString()) }
    message.magstripe?.let { magstripe ->
      addMagstripe(magstripe, wrapWith("magstripe", context)) }
    message.number?.let { number -> addFormDataPart(wrapWith("number", context), number.toString())
        }
    message.pin?.let { pin -> addFormDataPart(wrapWith("pin", context), pin.toString()) }
  }

  fun MultipartBody.Builder.addMagstripe(message: CreateGiftCardRequest.Magstripe, context: String):
      MultipartBody.Builder = apply {
    message.encryption_data?.let { encryption_data ->
      addEncryptionData(encryption_data, wrapWith("encryption_data", context)) }
  }

  fun
      MultipartBody.Builder.addEncryptionData(message: CreateGiftCardRequest.Magstripe.EncryptionData,
      context: String): MultipartBody.Builder = apply {
    // A null format adds no part, so the multipart body holds only the fields that are set.
    message.format?.let { format -> addFormDataPart(wrapWith("format", context), format.toString())
        }
    message.track_2?.let { track_2 -> addTrack2(track_2, wrapWith("track_2", context)) }
  }

  fun
      MultipartBody.Builder.addTrack2(message: CreateGiftCardRequest.Magstripe.EncryptionData.Track2,
      context: String): MultipartBody.Builder = apply {
    message.encrypted_value?.let { encrypted_value ->
      addFormDataPart(wrapWith("encrypted_value", context), encrypted_value.toString()) }
    message.scheme?.let { scheme ->
      addFormDataPart(wrapWith("scheme", context), scheme.toString()) }
    message.dukpt?.let { dukpt -> addDukpt(dukpt, wrapWith("dukpt", context)) }
  }

  fun
      MultipartBody.Builder.addDukpt(message: CreateGiftCardRequest.Magstripe.EncryptionData.Track2.Dukpt,
      context: String): MultipartBody.Builder = apply {
    // The ksn and bdk_id parts end the recursion; no level below dukpt is visited.
    message.ksn?.let { ksn -> addFormDataPart(wrapWith("ksn", context), ksn.toString()) }
    message.bdk_id?.let { bdk_id -> addFormDataPart(wrapWith("bdk_id", context), bdk_id.toString())
        }
  }

  // Sensitive card properties are masked instead of returning their value.
  fun KProperty1<CreateGiftCardRequest, Any?>.getSanitizedProperty(message: CreateGiftCardRequest):
      Any? = when (this) {
    // The when compares property references. A masked property returns the mask even when its
    // value is null, and magstripe hides its whole subtree. Any other property, such as brand,
    // returns its real value through get.
    CreateGiftCardRequest::magstripe -> "__redacted__"
    CreateGiftCardRequest::number -> "__redacted__"
    CreateGiftCardRequest::pin -> "__redacted__"
    else -> this.get(message)
  }
}
