package com.stripe.kmpcore.jackrabbitclient.models

/** The reader's answer to a form of inputs: one result per input, in the form's order. */
data class KmpCollectInputsResultSuccess(val results: List<KmpCollectInputResult>)

/** What the customer gave for one input; [toggles] are the input's checkboxes as the customer left them. */
sealed interface KmpCollectInputResult {
    val skipped: Boolean
    val toggles: List<ToggleResult>
}

data class EmailResult(override val skipped: Boolean, val email: String?, override val toggles: List<ToggleResult>) : KmpCollectInputResult

data class NumericResult(override val skipped: Boolean, val numericString: String?, override val toggles: List<ToggleResult>) : KmpCollectInputResult

data class PhoneResult(override val skipped: Boolean, val phone: String?, override val toggles: List<ToggleResult>) : KmpCollectInputResult

data class SelectionResult(
    override val skipped: Boolean,
    val selection: String?,
    val selectionId: String?,
    override val toggles: List<ToggleResult>,
) : KmpCollectInputResult

data class SignatureResult(override val skipped: Boolean, val signatureSvg: String?, override val toggles: List<ToggleResult>) : KmpCollectInputResult

data class TextResult(override val skipped: Boolean, val text: String?, override val toggles: List<ToggleResult>) : KmpCollectInputResult

enum class ToggleResult { ENABLED, DISABLED, SKIPPED }
