/*
 * Converts a successful multiplatform collect-inputs result into the list of CollectInputsResult
 * models from the terminal SDK's external package. transform maps each entry by its concrete type
 * to the external class of the same name. It copies the skipped flag and that type's value fields,
 * and passes every toggle list through transformToggles. The output keeps the size and order of
 * the input, so an empty result list yields an empty list. The class keeps no fields, so one
 * instance can serve every call.
 */
package com.stripe.jvmcore.forms.transform

import com.stripe.kmpcore.jackrabbitclient.models.EmailResult
import com.stripe.kmpcore.jackrabbitclient.models.KmpCollectInputsResultSuccess
import com.stripe.kmpcore.jackrabbitclient.models.NumericResult
import com.stripe.kmpcore.jackrabbitclient.models.PhoneResult
import com.stripe.kmpcore.jackrabbitclient.models.SelectionResult
import com.stripe.kmpcore.jackrabbitclient.models.SignatureResult
import com.stripe.kmpcore.jackrabbitclient.models.TextResult
import com.stripe.kmpcore.jackrabbitclient.models.ToggleResult
import com.stripe.stripeterminal.external.models.CollectInputsResult
import com.stripe.stripeterminal.external.models.EmailResult as AndroidJavaEmailResult
import com.stripe.stripeterminal.external.models.NumericResult as AndroidJavaNumericResult
import com.stripe.stripeterminal.external.models.PhoneResult as AndroidJavaPhoneResult
import com.stripe.stripeterminal.external.models.SelectionResult as AndroidJavaSelectionResult
import com.stripe.stripeterminal.external.models.SignatureResult as AndroidJavaSignatureResult
import com.stripe.stripeterminal.external.models.TextResult as AndroidJavaTextResult
import com.stripe.stripeterminal.external.models.ToggleResult as AndroidJavaToggleResult

class CollectInputsKmpModelTransformer {
  fun transform(
    kmpCollectInputsResultSuccess: KmpCollectInputsResultSuccess
  ): List<CollectInputsResult> {
    return kmpCollectInputsResultSuccess.results.map {
      // This when is used as a value and has no else branch, so it must cover every result subtype
      // the compiler knows. Adding a new subtype therefore breaks compilation until it gets a
      // branch here.
      when (it) {
        is EmailResult ->
          AndroidJavaEmailResult(
            it.skipped,
            it.email,
            transformToggles(it.toggles)
          )
        is NumericResult ->
          AndroidJavaNumericResult(
            it.skipped,
            it.numericString,
            transformToggles(it.toggles)
          )
        is PhoneResult ->
          AndroidJavaPhoneResult(
            it.skipped,
            it.phone,
            transformToggles(it.toggles)
          )
        is SelectionResult ->
          AndroidJavaSelectionResult(
            it.skipped,
            it.selection,
            it.selectionId,
            transformToggles(it.toggles)
          )
        is SignatureResult ->
          AndroidJavaSignatureResult(
            it.skipped,
            it.signatureSvg,
            transformToggles(it.toggles)
          )
        is TextResult ->
          AndroidJavaTextResult(
            it.skipped,
            it.text,
            transformToggles(it.toggles)
          )
      }
    }
  }

  /**
   * Maps each toggle one for one and in order, so the nth output toggle still corresponds to the
   * nth toggle of the input. An empty list stays empty.
   */
  private fun transformToggles(toggles: List<ToggleResult>): List<AndroidJavaToggleResult> {
    return toggles.map {
      when (it) {
        // Constants are matched by name, and because this when has no else branch, a new
        // ToggleResult constant fails compilation until it is mapped.
        ToggleResult.ENABLED -> AndroidJavaToggleResult.ENABLED
        ToggleResult.DISABLED -> AndroidJavaToggleResult.DISABLED
        ToggleResult.SKIPPED -> AndroidJavaToggleResult.SKIPPED
      }
    }
  }
}
