package com.stripe.forms

import com.stripe.forms.validation.CollectInputsSdkParametersValidator

/** Makes a simulated reader's answers to a form. */
interface SimulatedReaderResultMaker

/** Answers a form only once its parameters pass [validator]. */
class DefaultSimulatedReaderResultMaker(private val validator: CollectInputsSdkParametersValidator) : SimulatedReaderResultMaker
