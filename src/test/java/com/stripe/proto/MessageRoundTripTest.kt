package com.stripe.proto

import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.stripe.bbpos.sdk.AidValue
import com.stripe.bbpos.sdk.AidValueMap
import com.stripe.bbpos.sdk.ReadAidResult
import com.stripe.cots.aidlservice.TtpUpdateRequirement
import com.stripe.proto.api.armada.InitializeForBootRequest
import com.stripe.proto.api.sdk.Transaction
import com.stripe.proto.model.common.DeviceInfo
import com.stripe.proto.model.rest.Charge
import com.stripe.proto.model.rest.Fleet
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.giftcard.GiftCardDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.giftcard.StageScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Timer
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NoCodePosReceiptEvent
import com.stripe.proto.terminal.terminal.pub.message.config.InstallmentPlan
import com.stripe.proto.terminal.terminal.pub.message.config.InstallmentPlanInterval
import com.stripe.proto.terminal.terminal.pub.message.config.InstallmentPlanType
import okio.Buffer
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Test

/** One message per domain: both writers give equal bytes, of the computed size, that decode back. */
class MessageRoundTripTest {
    private fun <M : Message<M, *>> roundTrip(message: M): ByteString {
        val adapter = message.adapter
        val forward = Buffer().also { adapter.encode(ProtoWriter(it), message) }.readByteString()
        val reverse = Buffer().also { sink ->
            ReverseProtoWriter().apply { adapter.encode(this, message) }.writeTo(sink)
        }.readByteString()
        assertEquals(forward, reverse)
        assertEquals(adapter.encodedSize(message), forward.size)
        assertEquals(message, adapter.decode(forward))
        return forward
    }

    @Test
    fun cardReaderAidResultKeepsItsNestedValueTree() {
        val inner = AidValueMap(entries = mapOf("9F1A" to AidValue(status = AidValue.Status.TAG_NOT_FOUND)))
        val values = mapOf("9F06" to AidValue(hexadecimal = "A000"), "sub" to AidValue(map_value = inner))
        roundTrip(ReadAidResult("1", "A0000000031010", values))
    }

    @Test
    fun ttpUpdateRequirementKeepsItsOneof() {
        roundTrip(TtpUpdateRequirement(patch = TtpUpdateRequirement.PatchRequirement("2.1", 1_700_000_000_000L)))
    }

    @Test
    fun backendBootRequestWritesAnEmptyDeviceInfo() {
        assertEquals("0a00", roundTrip(InitializeForBootRequest(DeviceInfo())).hex())
    }

    @Test
    fun sdkTransaction() {
        roundTrip(Transaction(Charge(), has_permission_to_refund = true, client_secret = "pi_secret"))
    }

    @Test
    fun restFleetWithWrappedPromptValues() {
        roundTrip(Fleet(listOf(Fleet.PromptValue("odometer", "12345", ""), Fleet.PromptValue(value_ = "7"))))
    }

    @Test
    fun healthGiftCardDomain() {
        roundTrip(GiftCardDomain(stage = StageScope(end_to_end_duration = Timer())))
    }

    @Test
    fun observabilityReceiptEvent() {
        roundTrip(NoCodePosReceiptEvent(NoCodePosReceiptEvent.Source.SOURCE_POST_REFUND,
            NoCodePosReceiptEvent.Channel.CHANNEL_EMAIL, NoCodePosReceiptEvent.Stage.STAGE_FAILED, "printer_offline"))
    }

    @Test
    fun readerConfigInstallmentPlan() {
        roundTrip(InstallmentPlan(InstallmentPlanType.FIXED_COUNT, 6, InstallmentPlanInterval.MONTH))
    }
}
