package com.stripe.stripeterminal.external.json

import com.stripe.stripeterminal.external.models.PaymentMethod
import com.stripe.stripeterminal.external.models.PaymentMethodUnion
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonPrimitive

/** Reads and writes a payment method field as the payments API has it: an id string, or an expanded object. */
object PaymentMethodUnionSerializer : KSerializer<PaymentMethodUnion> {
    override val descriptor: SerialDescriptor = PaymentMethod.serializer().descriptor

    override fun deserialize(decoder: Decoder): PaymentMethodUnion {
        val element = (decoder as JsonDecoder).decodeJsonElement()
        return if (element is JsonObject) PaymentMethodUnion.Expanded(decoder.json.decodeFromJsonElement<PaymentMethod>(element))
        else PaymentMethodUnion.Id(element.jsonPrimitive.content)
    }

    override fun serialize(encoder: Encoder, value: PaymentMethodUnion) {
        val json = encoder as JsonEncoder
        json.encodeJsonElement(
            when (value) {
                is PaymentMethodUnion.Id -> JsonPrimitive(value.id)
                is PaymentMethodUnion.Expanded -> json.json.encodeToJsonElement(value.paymentMethod)
            }
        )
    }
}
