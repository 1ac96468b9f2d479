package com.stripe.batchdispatcher.dispatchers

import com.squareup.wire.ProtoAdapter
import com.stripe.batchdispatcher.Dispatcher
import com.stripe.batchdispatcher.orchestrator.LoggerOrchestrator
import com.stripe.batchdispatcher.repository.LogRecordType
import com.stripe.batchdispatcher.repository.LogRepository
import com.stripe.crpcclient.CrpcClient
import com.stripe.crpcclient.CrpcResponse
import com.stripe.monitorlogsystem.LoggingFramework
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.network.IsNetworkAvailableProvider
import com.stripe.proto.terminal.clientlogger.pub.api.LogEvent
import com.stripe.proto.terminal.clientlogger.pub.api.ProxyEventPb
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.api.ReportEventRequest
import com.stripe.proto.terminal.clientlogger.pub.api.ReportLogEventsRequest
import com.stripe.proto.terminal.clientlogger.pub.api.ReportObservabilityDataRequest
import com.stripe.proto.terminal.clientlogger.pub.api.ReportTraceRequest
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import java.util.concurrent.TimeUnit

/**
 * The client logger service's methods, one per record type.
 */
class ClientLoggerApi(private val client: CrpcClient) {
    suspend fun reportLogEvents(request: ReportLogEventsRequest): CrpcResponse<Unit> =
        client.call(SERVICE, "ReportLogEvents", request, ReportLogEventsRequest.ADAPTER, ProtoAdapter.EMPTY)

    suspend fun reportObservabilityData(request: ReportObservabilityDataRequest): CrpcResponse<Unit> =
        client.call(SERVICE, "ReportObservabilityData", request, ReportObservabilityDataRequest.ADAPTER, ProtoAdapter.EMPTY)

    suspend fun reportEvent(request: ReportEventRequest): CrpcResponse<Unit> =
        client.call(SERVICE, "ReportEvent", request, ReportEventRequest.ADAPTER, ProtoAdapter.EMPTY)

    suspend fun reportTrace(request: ReportTraceRequest): CrpcResponse<Unit> =
        client.call(SERVICE, "ReportTrace", request, ReportTraceRequest.ADAPTER, ProtoAdapter.EMPTY)

    private companion object {
        const val SERVICE = "ClientLoggerService"
    }
}

/** A sent batch leaves the queue when the server took it or refused it for good; else it is sent again later. */
internal fun CrpcResponse<*>.toResult(): Dispatcher.Result = when (this) {
    is CrpcResponse.Success -> Dispatcher.Result.Success
    is CrpcResponse.ApplicationError ->
        if (code >= 500) Dispatcher.Result.Retry(Dispatcher.Result.RetryReason.TRANSPORT_ERROR) else Dispatcher.Result.Failure
    is CrpcResponse.RpcError -> Dispatcher.Result.Retry(Dispatcher.Result.RetryReason.TRANSPORT_ERROR)
}

/**
 * Dispatches the queued records of one [recordType]: drops those older than the log age limit, prunes the oldest
 * while the queue is over the file limit (down to the prune size), then sends the oldest run of records that fits in
 * a batch (a record over the batch limit goes alone) with [sendBatch] and removes it from the queue unless it is to be
 * retried.
 */
internal abstract class ClientLoggerDispatcher<T : Any>(
    private val repository: LogRepository,
    private val orchestrator: LoggerOrchestrator,
    private val recordType: LogRecordType,
    private val adapter: ProtoAdapter<T>,
    val monitorLogSystem: MonitorLogSystem,
    val isNetworkAvailableProvider: IsNetworkAvailableProvider,
    val api: Lazy<ClientLoggerApi>,
    private val clock: () -> Long,
) : Dispatcher {
    protected abstract suspend fun sendBatch(batch: List<T>): Dispatcher.Result

    override suspend fun dispatch(): Dispatcher.Result {
        val configuration = orchestrator.toCollectorConfiguration()
        prune(configuration.maxFileBytes, configuration.pruneFileBytes, configuration.maxLogAgeDays)
        var batchBytes = 0L
        val oldest = repository.getOldestRecordMetadata(recordType, MAX_BATCH_RECORDS)
        val selected = oldest.takeWhile {
            batchBytes += it.sizeBytes
            batchBytes <= configuration.maxBatchBytes
        }.ifEmpty { oldest.take(1) }
        if (selected.isEmpty()) return Dispatcher.Result.Success
        val records = repository.getRecords(selected.map { it.uuid }, recordType)
        val result = sendBatch(records.map { adapter.decode(it.protobufData) })
        if (result !is Dispatcher.Result.Retry) repository.deleteRecordsByUuids(records.map { it.uuid }, recordType)
        orchestrator.onDispatchResult(result)
        return result
    }

    /** The uuid of the oldest queued record of this type, or null when none is queued. */
    fun oldestRecordUuid(): String? = repository.getOldestRecordMetadata(recordType, 1).firstOrNull()?.uuid

    /** Whether records of this type are still queued. */
    fun hasRecords(): Boolean = oldestRecordUuid() != null

    private fun prune(maxFileBytes: Long, pruneFileBytes: Long, maxLogAgeDays: Int) {
        val oldest = repository.getOldestRecordMetadata(recordType, Long.MAX_VALUE)
        val expiry = clock() - TimeUnit.DAYS.toMillis(maxLogAgeDays.toLong())
        val expired = oldest.takeWhile { it.timestamp < expiry }
        var excess = repository.getTotalBytes(recordType, 0L) - expired.sumOf { it.sizeBytes }
        val overLimit = if (excess > maxFileBytes) {
            excess -= pruneFileBytes
            oldest.drop(expired.size).takeWhile { record -> (excess > 0).also { excess -= record.sizeBytes } }
        } else {
            emptyList()
        }
        val pruned = (expired + overLimit).map { it.uuid }
        if (pruned.isNotEmpty()) repository.deleteRecordsByUuids(pruned, recordType)
    }

    private companion object {
        const val MAX_BATCH_RECORDS = 10_000L
    }
}

internal class ClientLoggerLogEventDispatcher(
    repository: LogRepository, orchestrator: LoggerOrchestrator, monitorLogSystem: MonitorLogSystem,
    isNetworkAvailableProvider: IsNetworkAvailableProvider, api: Lazy<ClientLoggerApi>, clock: () -> Long,
) : ClientLoggerDispatcher<LogEvent>(
    repository, orchestrator, LogRecordType.LOG_EVENT, LogEvent.ADAPTER, monitorLogSystem, isNetworkAvailableProvider, api, clock,
) {
    override suspend fun sendBatch(batch: List<LogEvent>) = dispatchBatch(batch)
}

internal class ClientLoggerObservabilityDataDispatcher(
    repository: LogRepository, orchestrator: LoggerOrchestrator, monitorLogSystem: MonitorLogSystem,
    isNetworkAvailableProvider: IsNetworkAvailableProvider, api: Lazy<ClientLoggerApi>, clock: () -> Long,
    val loggingFramework: LoggingFramework = LoggingFramework.SQLITE_KMP,
) : ClientLoggerDispatcher<ObservabilityData>(
    repository, orchestrator, LogRecordType.OBSERVABILITY_DATA, ObservabilityData.ADAPTER, monitorLogSystem,
    isNetworkAvailableProvider, api, clock,
) {
    override suspend fun sendBatch(batch: List<ObservabilityData>) = dispatchBatch(batch)
}

internal class ClientLoggerProxyEventPbDispatcher(
    repository: LogRepository, orchestrator: LoggerOrchestrator, monitorLogSystem: MonitorLogSystem,
    isNetworkAvailableProvider: IsNetworkAvailableProvider, api: Lazy<ClientLoggerApi>, clock: () -> Long,
) : ClientLoggerDispatcher<ProxyEventPb>(
    repository, orchestrator, LogRecordType.PROXY_EVENT_PB, ProxyEventPb.ADAPTER, monitorLogSystem, isNetworkAvailableProvider, api, clock,
) {
    override suspend fun sendBatch(batch: List<ProxyEventPb>) = dispatchBatch(batch)
}

internal class ClientLoggerProxySpanPbDispatcher(
    repository: LogRepository, orchestrator: LoggerOrchestrator, monitorLogSystem: MonitorLogSystem,
    isNetworkAvailableProvider: IsNetworkAvailableProvider, api: Lazy<ClientLoggerApi>, clock: () -> Long,
) : ClientLoggerDispatcher<ProxySpanPb>(
    repository, orchestrator, LogRecordType.PROXY_SPAN_PB, ProxySpanPb.ADAPTER, monitorLogSystem, isNetworkAvailableProvider, api, clock,
) {
    override suspend fun sendBatch(batch: List<ProxySpanPb>) = dispatchBatch(batch)
}
