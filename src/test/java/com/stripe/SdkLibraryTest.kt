package com.stripe

import com.stripe.bytearray.Extensions.hexStringToByteArray
import com.stripe.bytearray.Extensions.toHexStringAsByteArray
import com.stripe.jvmcore.environment.Environment
import com.stripe.jvmcore.httpcerts.StripeCertificatePinner
import com.stripe.jvmcore.httpcerts.StripeTlsCertificates
import com.stripe.stripeterminal.external.models.PaymentMethodUnion
import com.stripe.stripeterminal.external.models.SetupAttemptPaymentMethodDetails
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The payment SDK's library parts: certificate pins, hex bytes, and the API's payment method fields. */
class SdkLibraryTest {
    @Test
    fun everyApiHostOfEachEnvironmentIsPinnedToEveryRootAndNoOtherHost() {
        val pinner = StripeCertificatePinner.certificatePinner
        val hosts = listOf(Environment.Prod, Environment.Preprod, Environment.QA).flatMap { env ->
            listOf(env.stripeApiUrl, env.filesApiUrl, env.armadaApiUrl, env.gatorApiUrl, env.clientLoggerApiUrl, env.wardenApiUrl)
        }.map { it.toHttpUrl().host }
        for (host in hosts) {
            assertEquals(host, StripeTlsCertificates.entries.map { it.pin }.toSet(), pinner.findMatchingPins(host).map { it.toString() }.toSet())
        }
        assertTrue(pinner.findMatchingPins("wallet-api.example").isEmpty())
    }

    @Test
    fun bytesBecomeLowerCaseHexAsciiAndBack() {
        val bytes = "00ff0a7f80".hexStringToByteArray()
        assertEquals("00ff0a7f80", String(bytes.toHexStringAsByteArray(), Charsets.US_ASCII))
    }

    @Test
    fun aGeneratedCardIsReadAsAnIdOrAsTheExpandedPaymentMethod() {
        val json = Json { ignoreUnknownKeys = true }
        val byId = json.decodeFromString<SetupAttemptPaymentMethodDetails>("""{"type":"card_present","cardPresent":{"generatedCard":"pm_1"}}""")
        assertEquals("pm_1", byId.cardPresentDetails!!.generatedCard)
        val expanded = json.decodeFromString<SetupAttemptPaymentMethodDetails>("""{"cardPresent":{"generatedCard":{"id":"pm_2","type":"card_present"}}}""")
        assertEquals("pm_2", expanded.cardPresentDetails!!.generatedCardExpanded!!.id)
        assertTrue(json.encodeToString(SetupAttemptPaymentMethodDetails.serializer(), byId).contains("\"generatedCard\":\"pm_1\""))
        assertTrue(expanded.cardPresentDetails!!.generatedCardUnion is PaymentMethodUnion.Expanded)
    }
}
