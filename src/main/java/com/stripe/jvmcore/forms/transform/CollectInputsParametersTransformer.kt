package com.stripe.jvmcore.forms.transform

/** Converts a form's parameters from the public models into the KMP client's. */
class CollectInputsParametersTransformer
