/*
 * Adds the tax total of a LineItemTax as a named text value to a URL query, a form body or a
 * multipart body. The name comes from wrapWith applied to "total_tax_amount" and the caller's
 * context. A null total adds nothing.
 */
package com.stripe.proto.model.rest

import com.stripe.wirecrpc.wrapWith
import kotlin.reflect.KProperty1
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MultipartBody

public object LineItemTaxExt {
  public fun HttpUrl.Builder.addLineItemTax(message: LineItemTax, context: String): HttpUrl.Builder =
      apply {
    message.total_tax_amount?.let {
      addQueryParameter(wrapWith("total_tax_amount", context), it.toString())
    }
  }

  public fun FormBody.Builder.addLineItemTax(message: LineItemTax, context: String): FormBody.Builder
      = apply {
    message.total_tax_amount?.let {
      add(wrapWith("total_tax_amount", context), it.toString())
    }
  }

  public fun MultipartBody.Builder.addLineItemTax(message: LineItemTax, context: String):
      MultipartBody.Builder = apply {
    message.total_tax_amount?.let {
      addFormDataPart(wrapWith("total_tax_amount", context), it.toString())
    }
  }

  /**
   * Returns the property's value read from the message without changing it.
   */
  public fun KProperty1<LineItemTax, *>.getSanitizedProperty(message: LineItemTax): Any? =
      get(message)
}
