package com.stripe.batchdispatcher

import com.stripe.batchdispatcher.dispatchers.ClientLoggerApi
import com.stripe.batchdispatcher.dispatchers.ClientLoggerDispatcher
import com.stripe.batchdispatcher.dispatchers.ClientLoggerLogEventDispatcher
import com.stripe.batchdispatcher.dispatchers.ClientLoggerObservabilityDataDispatcher
import com.stripe.batchdispatcher.dispatchers.ClientLoggerProxyEventPbDispatcher
import com.stripe.batchdispatcher.dispatchers.ClientLoggerProxySpanPbDispatcher
import com.stripe.batchdispatcher.orchestrator.LoggerOrchestrator
import com.stripe.batchdispatcher.repository.DefaultLogRepository
import com.stripe.batchdispatcher.repository.LogRecord
import com.stripe.batchdispatcher.repository.LogRecordType
import com.stripe.batchdispatcher.repository.LogRepository
import com.stripe.batchdispatcher.schedulers.CoroutineScheduler
import com.stripe.crpcclient.CrpcClient
import com.stripe.logwriter.LogWriter
import com.stripe.monitorlogsystem.DefaultMonitorLogDispatcher
import com.stripe.monitorlogsystem.InMemoryMonitorLogRepository
import com.stripe.monitorlogsystem.MonitorLogDispatcher
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.monitorlogsystem.MonitorLogUploadHandler
import com.stripe.monitorlogsystem.OnDiskMonitorLogRepository
import com.stripe.network.IsNetworkAvailableProvider
import com.stripe.proto.terminal.clientlogger.pub.api.LogEvent
import com.stripe.proto.terminal.clientlogger.pub.api.ProxyEventPb
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.api.ReportObservabilityDataRequest
import com.stripe.proto.terminal.clientlogger.pub.api.ReportTraceRequest
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import com.stripe.sqldelight.DriverFactory
import com.stripe.sqldelight.RunDbOperation
import com.stripe.sqldelight.SqlDelightDatabaseFileContext
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The SDK's log queue: records are written to the SQL database of [surface] in [directory], and the scheduler sends
 * them in batches to the client logger service at [baseUrl], with the orchestrator's limits; then the log pipeline's
 * own monitor records follow (the monitor's repository sits in [directory] too).
 */
class BatchDispatcher(
    directory: File,
    baseUrl: String,
    isNetworkAvailableProvider: IsNetworkAvailableProvider,
    private val logWriter: LogWriter,
    private val scope: CoroutineScope,
    surface: BatchDispatcherDbSurface = BatchDispatcherDbSurface.TERMINAL_SDK,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    private val orchestrator = LoggerOrchestrator.getDynamicLoggerOrchestrator(logWriter)
    private val scheduler: Scheduler = CoroutineScheduler(scope, logWriter)
    private val api = lazy { ClientLoggerApi(CrpcClient(baseUrl)) }
    private val onDiskMonitorLogRepository = OnDiskMonitorLogRepository(File(directory, "monitor_logs"))
    private val inMemoryMonitorLogRepository = InMemoryMonitorLogRepository()
    private val monitorLogSystem = MonitorLogSystem(onDiskMonitorLogRepository, inMemoryMonitorLogRepository, clock)
    private val repository: LogRepository = DefaultLogRepository(
        DriverFactory(SqlDelightDatabaseFileContext(directory)), monitorLogSystem, logWriter, RunDbOperation(),
        SqlDelightDatabaseFileContext(directory), surface,
    )
    private val dispatchers: List<ClientLoggerDispatcher<*>> = listOf(
        ClientLoggerObservabilityDataDispatcher(repository, orchestrator, monitorLogSystem, isNetworkAvailableProvider, api, clock),
        ClientLoggerProxySpanPbDispatcher(repository, orchestrator, monitorLogSystem, isNetworkAvailableProvider, api, clock),
        ClientLoggerProxyEventPbDispatcher(repository, orchestrator, monitorLogSystem, isNetworkAvailableProvider, api, clock),
        ClientLoggerLogEventDispatcher(repository, orchestrator, monitorLogSystem, isNetworkAvailableProvider, api, clock),
    )
    private val monitorLogDispatcher: MonitorLogDispatcher = DefaultMonitorLogDispatcher(
        logWriter,
        MonitorLogUploadHandler(ProxySpanPb.ADAPTER) { api.value.reportTrace(ReportTraceRequest(it)) },
        MonitorLogUploadHandler(ObservabilityData.ADAPTER) { api.value.reportObservabilityData(ReportObservabilityDataRequest(it)) },
        onDiskMonitorLogRepository,
        inMemoryMonitorLogRepository,
        isNetworkAvailableProvider,
    )

    /** Sets the limits (bytes) and the dispatch interval; non-positive values keep the defaults. */
    fun enableLogger(
        maximumBatchSizeBytes: Long = LoggerOrchestrator.DEFAULT_MAX_BATCH_BYTES,
        maximumBatchEntrySizeBytes: Long = LoggerOrchestrator.DEFAULT_MAX_ENTRY_BYTES,
        maximumFileBytes: Long = LoggerOrchestrator.DEFAULT_MAX_FILE_BYTES,
        pruneFileBytes: Long = LoggerOrchestrator.DEFAULT_PRUNE_FILE_BYTES,
        schedulerIntervalMillis: Long = DEFAULT_DISPATCH_INTERVAL_MILLIS,
    ) = orchestrator.enableLogger(maximumBatchSizeBytes, maximumBatchEntrySizeBytes, maximumFileBytes, pruneFileBytes, schedulerIntervalMillis)

    fun log(event: LogEvent) = collect(LogRecordType.LOG_EVENT, LogEvent.ADAPTER.encode(event))
    fun log(data: ObservabilityData) = collect(LogRecordType.OBSERVABILITY_DATA, ObservabilityData.ADAPTER.encode(data))
    fun log(event: ProxyEventPb) = collect(LogRecordType.PROXY_EVENT_PB, ProxyEventPb.ADAPTER.encode(event))
    fun log(span: ProxySpanPb) = collect(LogRecordType.PROXY_SPAN_PB, ProxySpanPb.ADAPTER.encode(span))

    /** Queues an encoded record (one over the entry limit is dropped) and schedules a dispatch. */
    private fun collect(recordType: LogRecordType, bytes: ByteArray) {
        if (bytes.size > orchestrator.toCollectorConfiguration().maxEntryBytes) {
            logWriter.w(TAG, "Dropping a $recordType record of ${bytes.size} bytes: over the entry limit")
            return
        }
        repository.insertRecord(LogRecord(UUID.randomUUID().toString(), bytes, clock(), bytes.size.toLong()), recordType)
        scheduleNext()
    }

    private fun scheduleNext() =
        scheduler.scheduleNext(orchestrator.toSchedulerConfiguration()) { scope.launch { flush() } }

    /**
     * Dispatches every record type until its queue is empty, a dispatch fails or a dispatch removed nothing (its oldest
     * record is still queued), then uploads the monitor's records; whatever is left is scheduled again.
     */
    suspend fun flush() {
        for (dispatcher in dispatchers) {
            var oldest = dispatcher.oldestRecordUuid()
            while (oldest != null && dispatcher.dispatch() == Dispatcher.Result.Success) {
                oldest = dispatcher.oldestRecordUuid().takeIf { it != oldest }
            }
        }
        monitorLogDispatcher.pruneAndUploadLogs()
        if (dispatchers.any { it.hasRecords() }) scheduleNext()
    }

    companion object {
        /** The client logger service's host; the app's setting rebases it for a run. */
        const val DEFAULT_BASE_URL = "https://logs.example/crpc"
        private val TAG = BatchDispatcher::class.simpleName.toString()
    }
}
