package com.stripe.forms.logger

/** Logs the stages of the forms integration. */
interface FormsIntegrationLogger
