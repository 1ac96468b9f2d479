package com.stripe.monitorlogsystem

import com.stripe.loggingmodels.Outcome
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import com.stripe.sqldelight.DbOutcome
import java.util.UUID

/** The log store a monitored operation used. */
enum class LoggingFramework { SQLITE_KMP }

/** The kind of record a monitored operation acted on. */
enum class ProtobufType { OBSERVABILITY_DATA, PROXY_SPAN, PROXY_EVENT, LOG_EVENT }

/** The client logger method a batch went to. */
enum class BatchedLogRpcEndpoint {
    CLIENTLOGGER_REPORT_LOG_EVENTS,
    CLIENTLOGGER_REPORT_OBSERVABILITY_DATA,
    CLIENTLOGGER_REPORT_EVENT,
    CLIENTLOGGER_REPORT_TRACE,
}

/** A batch's encoded size, in buckets. */
enum class BatchedLogUploadSize {
    UNDER_10_KB, UNDER_100_KB, UNDER_1_MB, OVER_1_MB;

    companion object {
        fun fromBytes(messageSizeInBytes: Long): BatchedLogUploadSize = when {
            messageSizeInBytes < 10 * 1024 -> UNDER_10_KB
            messageSizeInBytes < 100 * 1024 -> UNDER_100_KB
            messageSizeInBytes < 1024 * 1024 -> UNDER_1_MB
            else -> OVER_1_MB
        }
    }
}

/** Why records were lost. */
enum class DropReason { CORRUPT_FILE, DISK_FULL, DATABASE_ERROR }

fun DbOutcome.Failure.dropReason(): DropReason = when (this) {
    is DbOutcome.Failure.CorruptFile -> DropReason.CORRUPT_FILE
    is DbOutcome.Failure.DiskFull -> DropReason.DISK_FULL
    is DbOutcome.Failure.Other -> DropReason.DATABASE_ERROR
}

/** An upload under way, from [onLogUploadStart][MonitorLogSystem.onLogUploadStart]. */
class PendingMonitorLogUpload internal constructor(val startTimeMillis: Long, val tags: Map<String, String>)

/**
 * Watches the log pipeline itself: each batch upload becomes a span (kept on disk until it is uploaded) and each
 * failure of the log database an event (kept in memory, as the database may be what failed).
 * [DefaultMonitorLogDispatcher] uploads both.
 */
class MonitorLogSystem(
    private val onDiskMonitorLogRepository: MonitorLogRepository,
    private val inMemoryMonitorLogRepository: MonitorLogRepository,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    fun onLogUploadStart(
        loggingFramework: LoggingFramework,
        protobufType: ProtobufType,
        batchedLogRpcEndpoint: BatchedLogRpcEndpoint,
        batchedLogUploadSize: BatchedLogUploadSize,
    ): PendingMonitorLogUpload = PendingMonitorLogUpload(
        clock(),
        mapOf(
            "logging_framework" to loggingFramework.name,
            "protobuf_type" to protobufType.name,
            "endpoint" to batchedLogRpcEndpoint.name,
            "upload_size" to batchedLogUploadSize.name,
        ),
    )

    fun onLogUploadComplete(
        outcome: Outcome,
        pendingMonitorLogUpload: PendingMonitorLogUpload,
        errorMessage: String? = null,
        errorThrowable: String? = null,
        statusCode: Int? = null,
    ) {
        val now = clock()
        val tags = pendingMonitorLogUpload.tags + listOfNotNull(
            "outcome" to outcome.toString(),
            errorMessage?.let { "error_message" to it },
            errorThrowable?.let { "error_throwable" to it },
            statusCode?.let { "status_code" to it.toString() },
        )
        val span = ProxySpanPb(
            name = "batched_log_upload",
            start_time_ms = pendingMonitorLogUpload.startTimeMillis,
            duration_ms = now - pendingMonitorLogUpload.startTimeMillis,
            tags = tags,
        )
        onDiskMonitorLogRepository.insertRecord(record(ProxySpanPb.ADAPTER.encode(span), now), MonitorRecordType.PROXY_SPAN_PB)
    }

    fun onException(
        loggingFramework: LoggingFramework,
        dropReason: DropReason,
        recordType: ProtobufType,
        errorMessage: String,
    ) {
        val now = clock()
        val event = ObservabilityData(
            timestamp_ms = now,
            event_name = "batched_log_exception",
            tags = mapOf(
                "logging_framework" to loggingFramework.name,
                "drop_reason" to dropReason.name,
                "protobuf_type" to recordType.name,
                "error_message" to errorMessage,
            ),
        )
        inMemoryMonitorLogRepository.insertRecord(record(ObservabilityData.ADAPTER.encode(event), now), MonitorRecordType.OBSERVABILITY_DATA)
    }

    private fun record(bytes: ByteArray, timestamp: Long) =
        MonitorRecord(UUID.randomUUID().toString(), bytes, timestamp, bytes.size.toLong())
}
