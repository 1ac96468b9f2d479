package com.stripe.loggingmodels

import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthResultCodes
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import kotlin.time.Duration

/**
 * Times a component's events against their expected duration; each ended timer becomes a "component_health" record
 * for [sink].
 */
class ComponentHealthLogger(
    private val sink: (ObservabilityData) -> Unit,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    fun startTimer(entityClass: Class<*>, eventName: Enum<*>, expectedDuration: Duration): ComponentHealthMetricTimer =
        ComponentHealthMetricTimer(entityClass.simpleName, eventName.name, expectedDuration, clock(), clock, sink)
}

class ComponentHealthMetricTimer internal constructor(
    private val entity: String,
    private val eventName: String,
    private val expectedDuration: Duration,
    private val startMillis: Long,
    private val clock: () -> Long,
    private val sink: (ObservabilityData) -> Unit,
) {
    fun end(resultCode: ComponentHealthResultCodes, tagMap: Map<String, String>) {
        val now = clock()
        sink(
            ObservabilityData(
                timestamp_ms = now,
                event_name = "component_health",
                tags = tagMap + mapOf(
                    "entity" to entity,
                    "event" to eventName,
                    "result_code" to resultCode.name,
                    "duration_ms" to (now - startMillis).toString(),
                    "expected_ms" to expectedDuration.inWholeMilliseconds.toString(),
                ),
            ),
        )
    }
}
