package com.stripe.forms.validation

/** Checks the parameters of a form before it goes to the reader. */
interface CollectInputsSdkParametersValidator

class DefaultCollectInputsSdkParametersValidator : CollectInputsSdkParametersValidator
