package com.stripe.stripeterminal.external.models

/** What the customer gave for one input of a form shown on the reader; [toggles] are its checkboxes' states. */
sealed class CollectInputsResult(val skipped: Boolean, val toggles: List<ToggleResult>)

class EmailResult(skipped: Boolean, val email: String?, toggles: List<ToggleResult>) : CollectInputsResult(skipped, toggles)

class NumericResult(skipped: Boolean, val numericString: String?, toggles: List<ToggleResult>) : CollectInputsResult(skipped, toggles)

class PhoneResult(skipped: Boolean, val phone: String?, toggles: List<ToggleResult>) : CollectInputsResult(skipped, toggles)

class SelectionResult(skipped: Boolean, val selection: String?, val selectionId: String?, toggles: List<ToggleResult>) :
    CollectInputsResult(skipped, toggles)

class SignatureResult(skipped: Boolean, val signatureSvg: String?, toggles: List<ToggleResult>) : CollectInputsResult(skipped, toggles)

class TextResult(skipped: Boolean, val text: String?, toggles: List<ToggleResult>) : CollectInputsResult(skipped, toggles)

enum class ToggleResult { ENABLED, DISABLED, SKIPPED }
