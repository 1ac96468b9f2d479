package com.stripe.proto

import com.stripe.proto.api.rest.CreateGiftCardRequest
import com.stripe.proto.api.rest.CreateGiftCardRequest.Magstripe
import com.stripe.proto.api.rest.CreateGiftCardRequest.Magstripe.EncryptionData
import com.stripe.proto.api.rest.CreateGiftCardRequestExt
import com.stripe.proto.model.rest.Fleet
import com.stripe.proto.model.rest.FleetExt
import com.stripe.proto.model.rest.LineItemTax
import com.stripe.proto.model.rest.LineItemTaxExt
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MultipartBody
import org.junit.Assert.assertEquals
import org.junit.Test

/** The *Ext builders flatten messages into nested `parent[child]` keys and mask what logs must not show. */
class FormEncodingTest {
    @Test
    fun fleetPromptsGetIndexedKeysInAForm() {
        val fleet = Fleet(
            listOf(Fleet.PromptValue("odometer", "12345"), Fleet.PromptValue(value_ = "7")))
        val form = with(FleetExt) { FormBody.Builder().addFleet(fleet, "") }.build()
        assertEquals(
            listOf("transaction_data[0][prompt]=odometer", "transaction_data[0][value]=12345",
                "transaction_data[1][value]=7"),
            (0 until form.size).map { "${form.name(it)}=${form.value(it)}" })
    }

    @Test
    fun giftCardNestsEveryLevelInTheQueryAndMasksCardData() {
        val track = EncryptionData.Track2("ENC", "dukpt", EncryptionData.Track2.Dukpt("FFFF01", "bdk1"))
        val request = CreateGiftCardRequest("givex", Magstripe(EncryptionData("tdes", track)), "6036", "1234")
        val url = with(CreateGiftCardRequestExt) {
            "http://localhost/".toHttpUrl().newBuilder().addCreateGiftCardRequest(request, "gift_card")
        }.build()
        val track2 = "gift_card[magstripe][encryption_data][track_2]"
        assertEquals(
            listOf("gift_card[brand]", "gift_card[magstripe][encryption_data][format]", "$track2[encrypted_value]",
                "$track2[scheme]", "$track2[dukpt][ksn]", "$track2[dukpt][bdk_id]", "gift_card[number]", "gift_card[pin]"),
            (0 until url.querySize).map { url.queryParameterName(it) })
        assertEquals("FFFF01", url.queryParameter("$track2[dukpt][ksn]"))
        val properties = listOf(CreateGiftCardRequest::brand, CreateGiftCardRequest::magstripe,
            CreateGiftCardRequest::number, CreateGiftCardRequest::pin)
        with(CreateGiftCardRequestExt) {
            assertEquals(listOf("givex", "__redacted__", "__redacted__", "__redacted__"),
                properties.map { it.getSanitizedProperty(request) })
        }
    }

    @Test
    fun lineItemTaxIsAMultipartPartUnderItsContext() {
        val body = with(LineItemTaxExt) {
            MultipartBody.Builder().addLineItemTax(LineItemTax(250L), "line_items[0][tax]")
        }.build()
        assertEquals("form-data; name=\"line_items[0][tax][total_tax_amount]\"",
            body.part(0).headers!!["Content-Disposition"])
    }
}
