/*
 * Stores four kinds of log records in one SQLDelight database, one table per LogRecordType, and
 * each public method picks the table with a when over that type. Every query runs inside runDb,
 * which opens the database on first use, turns failures into DbOutcome values, logs and reports
 * them, and on a corrupt file closes the connection and deletes the file so the next call builds a
 * new one. Reads turn a failure into an empty list or a caller-supplied default, while inserts and
 * deletes drop the failure after it is reported. Uuid lists are split into chunks before they are
 * bound into a query. The file-size report reads the file through the file context and does not go
 * through runDb.
 */
package com.stripe.batchdispatcher.repository

import com.stripe.batchdispatcher.BatchDispatcherDbSurface
import com.stripe.batchdispatcher.data.BatchDispatcherDb
import com.stripe.batchdispatcher.data.BatchDispatcherLogEventQueries
import com.stripe.batchdispatcher.data.BatchDispatcherObservabilityDataQueries
import com.stripe.batchdispatcher.data.BatchDispatcherProxyEventPbQueries
import com.stripe.batchdispatcher.data.BatchDispatcherProxySpanPbQueries
import com.stripe.logwriter.LogWriter
import com.stripe.monitorlogsystem.dropReason
import com.stripe.monitorlogsystem.LoggingFramework
import com.stripe.monitorlogsystem.MonitorLogSystem
import com.stripe.monitorlogsystem.ProtobufType
import com.stripe.sqldelight.DatabaseFileSize
import com.stripe.sqldelight.DbOutcome
import com.stripe.sqldelight.DriverFactory
import com.stripe.sqldelight.RunDbOperation
import com.stripe.sqldelight.SqlDelightDatabaseFileContext
import com.stripe.sqldelight.throwable
import app.cash.sqldelight.db.SqlDriver

/**
 * Default implementation of [LogRepository] backed by SQLDelight. The database file holds all
 * four record-type tables; each operation stays table-specific. The single [BatchDispatcherDb]
 * is lazily created through the injected [DriverFactory] on first use.
 *
 * Every database operation runs through [runDb], which classifies SQLite failures the same way
 * everywhere and reports inline read/delete failures (not just the write path) to
 * [MonitorLogSystem]. Failures are contained at this persistence boundary: reads fall back to
 * empty or default values. Wrapping call sites must pass the record type the operation acts on
 * so telemetry is tagged correctly.
 */
internal class DefaultLogRepository(
    private val driverFactory: DriverFactory,
    private val monitorLogSystem: MonitorLogSystem,
    private val logWriter: LogWriter,
    private val runDbOperation: RunDbOperation,
    private val databaseFileContext: SqlDelightDatabaseFileContext,
    private val batchDispatcherDbSurface: BatchDispatcherDbSurface,
) : LogRepository {

    /**
     * Set together with driver in createDatabase and cleared together in closeDb; null means the
     * next getDatabase call opens the database again.
     */
    private var _database: BatchDispatcherDb? = null
    /**
     * Kept only so closeDb can close the connection that _database wraps.
     */
    private var driver: SqlDriver? = null

    /**
     * Call within [runDb] only so read/delete failures, not just writes, are reported to
     * [MonitorLogSystem]. A corrupt database file (detected inside [runDb]) additionally closes
     * the connection and deletes the file via [SqlDelightDatabaseFileContext]; the next call
     * recreates an empty database in its place.
     */
    private fun getDatabase(): BatchDispatcherDb =
        _database ?: createDatabase().also { _database = it }

    /**
     * Runs inside runDb because getDatabase is only called from runDb blocks, so a failure while
     * creating the driver is classified and reported like a query failure.
     */
    private fun createDatabase(): BatchDispatcherDb {
        logWriter.i(TAG, "Creating ${batchDispatcherDbSurface.fileName}")
        val driver = driverFactory.createDriver(
            BatchDispatcherDb.Schema,
            batchDispatcherDbSurface.fileName
        )
        // Stored before the database object is built so closeDb can reach the open driver later.
        this.driver = driver
        return BatchDispatcherDb(driver)
    }

    /** Closes and drops the database handle, opening fresh on the next call. */
    private fun closeDb() {
        // Closed before the file is deleted in runDb, so no open handle still holds the file when
        // it is removed.
        driver?.close()
        driver = null
        _database = null
    }

    /** Returns the simple class name plus the stack trace for a telemetry error message. */
    private fun Throwable.toErrorMessage(): String =
        "${this::class.simpleName} - ${this.stackTraceToString()}"

    /**
     * Runs [block] on the lazily created database through [runDbOperation] (so SQLite failures
     * are classified identically), logging and reporting failures to [MonitorLogSystem] tagged
     * with [recordType], which tells the caller what the operation was acting on.
     */
    private fun <T> runDb(recordType: LogRecordType, block: BatchDispatcherDb.() -> T): DbOutcome<T> =
        runDbOperation.runOperation { getDatabase().block() }.also { outcome ->
            when (outcome) {
                is DbOutcome.Success -> Unit
                is DbOutcome.Failure -> {
                    // The throwable and drop reason come from the outcome itself, so the same
                    // failure feeds both the log line and the telemetry event.
                    val persistFailure = outcome.throwable()
                    val dropReason = outcome.dropReason()
                    val errorMessage = persistFailure.toErrorMessage()
                    logWriter.e(TAG, "Error while running BatchDispatcherDb operation", persistFailure)
                    // Only a CorruptFile failure resets the database; other failures leave the
                    // open connection in place for the next call.
                    if (outcome is DbOutcome.Failure.CorruptFile) {
                        // Corrupt file: close the connection and delete the file so the
                        // next call opens a fresh, empty database.
                        closeDb()
                        databaseFileContext.deleteDatabaseFile(batchDispatcherDbSurface.fileName)
                    }
                    // Sent for every failure, including corrupt files, after any reset has
                    // finished.
                    monitorLogSystem.onException(
                        loggingFramework = LoggingFramework.SQLITE_KMP,
                        dropReason = dropReason,
                        recordType = recordType.toProtobufType(),
                        errorMessage = errorMessage,
                    )
                }
            }
        }

    /**
     * Each getter calls getDatabase on every access rather than caching the queries object, so
     * after closeDb the next access goes to the new database and not to the closed one. They are
     * only used inside runDb blocks in this class.
     */
    private val observabilityDataQueries: BatchDispatcherObservabilityDataQueries
        get() = getDatabase().batchDispatcherObservabilityDataQueries
    private val proxySpanPbQueries: BatchDispatcherProxySpanPbQueries
        get() = getDatabase().batchDispatcherProxySpanPbQueries
    private val proxyEventPbQueries: BatchDispatcherProxyEventPbQueries
        get() = getDatabase().batchDispatcherProxyEventPbQueries
    private val logEventQueries: BatchDispatcherLogEventQueries
        get() = getDatabase().batchDispatcherLogEventQueries

    /**
     * A failed insert is logged and reported, but the caller gets nothing back and cannot tell
     * that the record was not stored.
     */
    override fun insertRecord(logRecord: LogRecord, recordType: LogRecordType) {
        runDb(recordType) {
            // Adding a LogRecordType value needs a new branch here and in every other per-type
            // when in this class.
            when (recordType) {
                LogRecordType.OBSERVABILITY_DATA ->
                    observabilityDataQueries.insert(
                        uuid = logRecord.uuid,
                        protobuf_data = logRecord.protobufData,
                        timestamp = logRecord.timestamp,
                        size_bytes = logRecord.sizeBytes
                    )

                LogRecordType.PROXY_SPAN_PB ->
                    proxySpanPbQueries.insert(
                        uuid = logRecord.uuid,
                        protobuf_data = logRecord.protobufData,
                        timestamp = logRecord.timestamp,
                        size_bytes = logRecord.sizeBytes
                    )

                LogRecordType.PROXY_EVENT_PB ->
                    proxyEventPbQueries.insert(
                        uuid = logRecord.uuid,
                        protobuf_data = logRecord.protobufData,
                        timestamp = logRecord.timestamp,
                        size_bytes = logRecord.sizeBytes
                    )

                LogRecordType.LOG_EVENT ->
                    logEventQueries.insert(
                        uuid = logRecord.uuid,
                        protobuf_data = logRecord.protobufData,
                        timestamp = logRecord.timestamp,
                        size_bytes = logRecord.sizeBytes
                    )
            }
        }
    }

    /**
     * The limit is passed straight to each table's query, and the LogRecordMetadata constructor
     * maps each selected row. A failure returns an empty list, which callers cannot tell apart
     * from an empty table.
     */
    override fun getOldestRecordMetadata(recordType: LogRecordType, limit: Long): List<LogRecordMetadata> = when (
        val result = runDb(recordType) {
            when (recordType) {
                LogRecordType.OBSERVABILITY_DATA -> observabilityDataQueries
                    .oldestRecordMetadata(limit, ::LogRecordMetadata)
                    .executeAsList()

                LogRecordType.PROXY_SPAN_PB -> proxySpanPbQueries
                    .oldestRecordMetadata(limit, ::LogRecordMetadata)
                    .executeAsList()

                LogRecordType.PROXY_EVENT_PB -> proxyEventPbQueries
                    .oldestRecordMetadata(limit, ::LogRecordMetadata)
                    .executeAsList()

                LogRecordType.LOG_EVENT -> logEventQueries
                    .oldestRecordMetadata(limit, ::LogRecordMetadata)
                    .executeAsList()
            }
        }
    ) {
        is DbOutcome.Success -> result.value
        is DbOutcome.Failure -> emptyList()
    }

    /**
     * All chunks run inside one runDb call, so a failure in any chunk throws away the rows already
     * collected and returns an empty list. For example, 2000 uuids give chunks of 900, 900 and
     * 200, which means three queries appended in order. An empty uuid list runs no query and
     * returns an empty list.
     */
    override fun getRecords(uuids: List<String>, recordType: LogRecordType): List<LogRecord> =
        when (val result = runDb(recordType) {
            buildList {
                // Chunked to stay under SQLite's bound-parameter limit.
                uuids.chunked(MAX_SQL_BIND_PARAMETERS).forEach { chunk ->
                    addAll(getRecordsByUuidChunk(chunk, recordType))
                }
            }
        }) {
            is DbOutcome.Success -> result.value
            is DbOutcome.Failure -> emptyList()
        }

    /**
     * Called only from inside the runDb block in getRecords, so its exceptions reach runDb and are
     * classified there.
     */
    private fun getRecordsByUuidChunk(
        uuids: List<String>,
        recordType: LogRecordType
    ): List<LogRecord> = when (recordType) {
        LogRecordType.OBSERVABILITY_DATA -> observabilityDataQueries.selectByUuids(uuids)
            .executeAsList()
            .map { LogRecord(it.uuid, it.protobuf_data, it.timestamp, it.size_bytes) }

        LogRecordType.PROXY_SPAN_PB -> proxySpanPbQueries.selectByUuids(uuids)
            .executeAsList()
            .map { LogRecord(it.uuid, it.protobuf_data, it.timestamp, it.size_bytes) }

        LogRecordType.PROXY_EVENT_PB -> proxyEventPbQueries.selectByUuids(uuids)
            .executeAsList()
            .map { LogRecord(it.uuid, it.protobuf_data, it.timestamp, it.size_bytes) }

        LogRecordType.LOG_EVENT -> logEventQueries.selectByUuids(uuids)
            .executeAsList()
            .map { LogRecord(it.uuid, it.protobuf_data, it.timestamp, it.size_bytes) }
    }

    /**
     * Same chunking as getRecords, and the chunks run one after another in one runDb call. If a
     * later chunk fails, the remaining chunks are skipped, and this code does not undo the deletes
     * already run. The failure is reported and not passed to the caller.
     */
    override fun deleteRecordsByUuids(uuids: List<String>, recordType: LogRecordType) {
        runDb(recordType) {
            uuids.chunked(MAX_SQL_BIND_PARAMETERS).forEach { chunk ->
                deleteRecordsByUuidsChunk(chunk, recordType)
            }
        }
    }

    private fun deleteRecordsByUuidsChunk(uuidChunk: List<String>, recordType: LogRecordType) {
        when (recordType) {
            LogRecordType.OBSERVABILITY_DATA -> observabilityDataQueries.deleteByUuids(uuidChunk)
            LogRecordType.PROXY_SPAN_PB -> proxySpanPbQueries.deleteByUuids(uuidChunk)
            LogRecordType.PROXY_EVENT_PB -> proxyEventPbQueries.deleteByUuids(uuidChunk)
            LogRecordType.LOG_EVENT -> logEventQueries.deleteByUuids(uuidChunk)
        }
    }

    /**
     * Clears only the table for recordType; the other three tables and the database file stay as
     * they are.
     */
    override fun deleteAllRecords(recordType: LogRecordType) {
        runDb(recordType) {
            when (recordType) {
                LogRecordType.OBSERVABILITY_DATA -> observabilityDataQueries.deleteAllRecords()
                LogRecordType.PROXY_SPAN_PB -> proxySpanPbQueries.deleteAllRecords()
                LogRecordType.PROXY_EVENT_PB -> proxyEventPbQueries.deleteAllRecords()
                LogRecordType.LOG_EVENT -> logEventQueries.deleteAllRecords()
            }
        }
    }

    /**
     * The caller supplies defaultValue, which is returned when the query fails; on success the
     * query's single value is converted with toLong.
     */
    override fun getTotalBytes(
        recordType: LogRecordType,
        defaultValue: Long
    ): Long = when (val result = runDb(recordType) {
        when (recordType) {
            LogRecordType.OBSERVABILITY_DATA ->
                observabilityDataQueries.getTotalBytes().executeAsOne()

            LogRecordType.PROXY_SPAN_PB ->
                proxySpanPbQueries.getTotalBytes().executeAsOne()

            LogRecordType.PROXY_EVENT_PB ->
                proxyEventPbQueries.getTotalBytes().executeAsOne()

            LogRecordType.LOG_EVENT -> logEventQueries.getTotalBytes().executeAsOne()
        }
    }) {
        is DbOutcome.Success -> result.value.toLong()
        is DbOutcome.Failure -> defaultValue
    }

    /**
     * Runs outside runDb, so a failure here sends no telemetry and triggers no corrupt-file
     * handling. Instead it is reported through an Unresolvable result.
     */
    override fun getDatabaseFileSize(): DatabaseFileSizeReport = when (val size = databaseFileContext.getDatabaseFileSize(batchDispatcherDbSurface.fileName)) {
        is DatabaseFileSize.Measured -> DatabaseFileSizeReport(
            mainFileBytes = size.mainFileBytes,
            journalBytes = size.journalBytes,
            walBytes = size.walBytes,
            shmBytes = size.shmBytes
        )
        is DatabaseFileSize.Unresolvable -> DatabaseFileSizeReport(
            mainFileBytes = -1L,
            journalBytes = -1L,
            walBytes = -1L,
            shmBytes = -1L,
            errorMessage = size.reason
        )
    }

    /**
     * Maps each repository type to the ProtobufType used to tag telemetry; the _PB suffix is
     * dropped for the two proxy types.
     */
    private fun LogRecordType.toProtobufType(): ProtobufType = when (this) {
        LogRecordType.OBSERVABILITY_DATA -> ProtobufType.OBSERVABILITY_DATA
        LogRecordType.PROXY_SPAN_PB -> ProtobufType.PROXY_SPAN
        LogRecordType.PROXY_EVENT_PB -> ProtobufType.PROXY_EVENT
        LogRecordType.LOG_EVENT -> ProtobufType.LOG_EVENT
    }

    /**
     * MAX_SQL_BIND_PARAMETERS bounds how many uuids a single select or delete binds; TAG labels
     * every log line written by this class.
     */
    companion object {
        // Chunk size for uuid lists, kept below SQLite's default 999 bind-parameter limit.
        private const val MAX_SQL_BIND_PARAMETERS = 900

        /**
         * Derived from the class name, so the log tag follows the class if it is renamed.
         */
        private val TAG = DefaultLogRepository::class.simpleName.toString()
    }
}
