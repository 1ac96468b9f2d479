package com.stripe.jvmcore.logging

import com.squareup.wire.Message
import com.stripe.loggingmodels.Outcome
import com.stripe.proto.terminal.clientlogger.pub.message.health.HealthMetric
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Timer

/**
 * Builds [HealthLogger]s for one domain and scope of the health metrics; each metric they record goes to [sink].
 */
class HealthLoggerBuilder(private val sink: (HealthMetric) -> Unit) {
    /** The domain message [D] (built with [DB]) and where it goes in the metric. */
    inner class DomainedBuilder<D : Message<D, DB>, DB : Message.Builder<D, DB>>(
        private val domainClass: Class<D>,
        private val domainBuilderClass: Class<DB>,
        private val setDomain: HealthMetric.Builder.(D) -> Unit,
    ) {
        /** The scope message [S] (built with [SB]) and where it goes in the domain. */
        inner class ScopedBuilder<S : Message<S, SB>, SB : Message.Builder<S, SB>>(
            private val scopeClass: Class<S>,
            private val scopeBuilderClass: Class<SB>,
            private val setScope: DB.(S) -> Unit,
        ) {
            fun build(): HealthLogger<D, DB, S, SB> = HealthLogger(
                { domainBuilderClass.getDeclaredConstructor().newInstance() },
                { scopeBuilderClass.getDeclaredConstructor().newInstance() },
                setDomain, setScope, sink,
            )
        }
    }
}

/**
 * Records health metrics of one domain and scope: each names its event in the scope and carries a duration, an
 * outcome and tags.
 */
class HealthLogger<D : Message<D, DB>, DB : Message.Builder<D, DB>, S : Message<S, SB>, SB : Message.Builder<S, SB>>(
    private val newDomainBuilder: () -> DB,
    private val newScopeBuilder: () -> SB,
    private val setDomain: HealthMetric.Builder.(D) -> Unit,
    private val setScope: DB.(S) -> Unit,
    private val sink: (HealthMetric) -> Unit,
) {
    /** Records a timed event: [setEvent] puts the timer into its event field of the scope. */
    fun recordTimer(
        durationMillis: Long,
        outcome: Outcome,
        tags: Map<String, String> = emptyMap(),
        setEvent: SB.(Timer) -> Unit,
    ) {
        val scope = newScopeBuilder().apply { setEvent(Timer()) }.build()
        val domain = newDomainBuilder().apply { setScope(scope) }.build()
        val metric = HealthMetric.Builder().apply { setDomain(domain) }
        metric.duration_ms = durationMillis
        metric.outcome = outcome.toString()
        metric.tags = tags
        sink(metric.build())
    }
}
