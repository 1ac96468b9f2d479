package com.stripe.batchdispatcher.repository

/**
 * The queue of encoded log records waiting for upload, one table per [LogRecordType].
 */
interface LogRepository {
    fun insertRecord(logRecord: LogRecord, recordType: LogRecordType)

    /** Metadata of the oldest records, oldest first, at most [limit]. */
    fun getOldestRecordMetadata(recordType: LogRecordType, limit: Long): List<LogRecordMetadata>

    fun getRecords(uuids: List<String>, recordType: LogRecordType): List<LogRecord>

    fun deleteRecordsByUuids(uuids: List<String>, recordType: LogRecordType)

    fun deleteAllRecords(recordType: LogRecordType)

    /** The queued bytes of [recordType], or [defaultValue] when they can't be read. */
    fun getTotalBytes(recordType: LogRecordType, defaultValue: Long): Long

    fun getDatabaseFileSize(): DatabaseFileSizeReport
}

enum class LogRecordType { OBSERVABILITY_DATA, PROXY_SPAN_PB, PROXY_EVENT_PB, LOG_EVENT }

/** A queued record: its message's encoded bytes, when it was queued and its size. */
class LogRecord(val uuid: String, val protobufData: ByteArray, val timestamp: Long, val sizeBytes: Long)

data class LogRecordMetadata(val uuid: String, val timestamp: Long, val sizeBytes: Long)
