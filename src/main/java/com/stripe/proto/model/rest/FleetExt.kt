/*
 * Flattens a Fleet into key/value pairs for three okhttp targets: URL query parameters,
 * url-encoded form fields and multipart form parts. For each target, addFleet walks the list and
 * passes every entry to addPromptValue under a key built from "transaction_data", the caller's
 * context and the element index. addPromptValue then adds one pair for each non-null field,
 * forming each key with wrapWith.
 */
package com.stripe.proto.model.rest

import com.stripe.wirecrpc.wrapWith
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MultipartBody
import kotlin.reflect.KProperty1

object FleetExt {

  /**
   * Returns the property's value exactly as get reads it, with no redaction applied.
   */
  fun KProperty1<Fleet, Any?>.getSanitizedProperty(message: Fleet): Any? =
      get(message)

  /**
   * Entries are indexed from 0 in list order, so the second entry gets "[1]" after the wrapped
   * key; an empty list adds nothing.
   */
  fun HttpUrl.Builder.addFleet(message: Fleet, context: String): HttpUrl.Builder = apply {
    message.transaction_data.forEachIndexed { index, transaction_data ->
      addPromptValue(transaction_data, "transaction_data".wrapWith(context) + "[$index]")
    }
  }

  /**
   * Null fields are skipped rather than sent as empty strings, and value_ is sent under its
   * declared name value.
   */
  fun HttpUrl.Builder.addPromptValue(message: Fleet.PromptValue, context: String): HttpUrl.Builder = apply {
    message.prompt?.let { value -> addQueryParameter("prompt".wrapWith(context), value.toString()) }
    message.value_?.let { value -> addQueryParameter("value".wrapWith(context), value.toString()) }
    message.receipt_behavior?.let { value -> addQueryParameter("receipt_behavior".wrapWith(context), value.toString()) }
  }

  /**
   * Flattens the list the same way as the query-parameter version, but adds url-encoded form
   * fields instead.
   */
  fun FormBody.Builder.addFleet(message: Fleet, context: String): FormBody.Builder = apply {
    message.transaction_data.forEachIndexed { index, transaction_data ->
      addPromptValue(transaction_data, "transaction_data".wrapWith(context) + "[$index]")
    }
  }

  fun FormBody.Builder.addPromptValue(message: Fleet.PromptValue, context: String): FormBody.Builder = apply {
    message.prompt?.let { value -> add("prompt".wrapWith(context), value.toString()) }
    message.value_?.let { value -> add("value".wrapWith(context), value.toString()) }
    message.receipt_behavior?.let { value -> add("receipt_behavior".wrapWith(context), value.toString()) }
  }

  /**
   * Flattens the list the same way as the other two, but adds multipart form-data parts, one per
   * non-null field.
   */
  fun MultipartBody.Builder.addFleet(message: Fleet, context: String): MultipartBody.Builder = apply {
    message.transaction_data.forEachIndexed { index, transaction_data ->
      addPromptValue(transaction_data, "transaction_data".wrapWith(context) + "[$index]")
    }
  }

  fun MultipartBody.Builder.addPromptValue(message: Fleet.PromptValue, context: String): MultipartBody.Builder = apply {
    message.prompt?.let { value -> addFormDataPart("prompt".wrapWith(context), value.toString()) }
    message.value_?.let { value -> addFormDataPart("value".wrapWith(context), value.toString()) }
    message.receipt_behavior?.let { value -> addFormDataPart("receipt_behavior".wrapWith(context), value.toString()) }
  }
}
