package com.stripe.jvmcore.forms

import com.stripe.jvmcore.forms.dagger.JvmFormsModule
import com.stripe.jvmcore.forms.transform.CollectInputsKmpModelTransformer
import com.stripe.jvmcore.logging.HealthLoggerBuilder
import com.stripe.kmpcore.jackrabbitclient.models.EmailResult
import com.stripe.kmpcore.jackrabbitclient.models.KmpCollectInputsResultSuccess
import com.stripe.kmpcore.jackrabbitclient.models.SelectionResult
import com.stripe.kmpcore.jackrabbitclient.models.SignatureResult
import com.stripe.kmpcore.jackrabbitclient.models.ToggleResult
import com.stripe.loggingmodels.Outcome
import com.stripe.proto.terminal.clientlogger.pub.message.health.HealthMetric
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.forms.StageScope
import com.stripe.stripeterminal.external.models.EmailResult as PublicEmailResult
import com.stripe.stripeterminal.external.models.SelectionResult as PublicSelectionResult
import com.stripe.stripeterminal.external.models.SignatureResult as PublicSignatureResult
import com.stripe.stripeterminal.external.models.ToggleResult as PublicToggleResult
import org.junit.Assert.assertEquals
import org.junit.Test

class FormsTest {
    @Test
    fun theReadersResultsBecomeThePublicModelsInOrderWithTheirToggles() {
        val out = CollectInputsKmpModelTransformer().transform(
            KmpCollectInputsResultSuccess(
                listOf(
                    EmailResult(false, "a@b.example", listOf(ToggleResult.ENABLED, ToggleResult.SKIPPED)),
                    SelectionResult(false, "Large", "opt_2", emptyList()),
                    SignatureResult(true, null, listOf(ToggleResult.DISABLED)),
                )
            )
        )
        val email = out[0] as PublicEmailResult
        assertEquals("a@b.example" to listOf(PublicToggleResult.ENABLED, PublicToggleResult.SKIPPED), email.email to email.toggles)
        assertEquals("opt_2", (out[1] as PublicSelectionResult).selectionId)
        val signature = out[2] as PublicSignatureResult
        assertEquals(true to listOf(PublicToggleResult.DISABLED), signature.skipped to signature.toggles)
    }

    @Test
    fun theModulesStageLoggerFilesItsMetricsUnderTheFormsDomain() {
        val sent = mutableListOf<HealthMetric>()
        JvmFormsModule.provideFormsStageHealthMetrics(HealthLoggerBuilder { sent += it }).recordTimer(120, Outcome.Ok) {}
        assertEquals(StageScope(), sent.single().forms?.stage)
        assertEquals(120L, sent.single().duration_ms)
    }
}
