package com.stripe.jvmcore.forms.logger

import com.stripe.forms.logger.FormsIntegrationLogger
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.forms.FormsDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.forms.StageScope

/** Logs the forms integration's stages as health metrics of the forms domain. */
class DefaultFormsIntegrationLogger(
    private val stageHealthMetrics: HealthLogger<FormsDomain, FormsDomain.Builder, StageScope, StageScope.Builder>,
) : FormsIntegrationLogger
