package com.stripe.batchdispatcher.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

/**
 * The batch dispatcher's database (written in the form SQLDelight generates from .sq files, whose Gradle plugin
 * does not run under Maven): one table per record type, each row a queued record's encoded message.
 */
interface BatchDispatcherDb : Transacter {
    val batchDispatcherLogEventQueries: BatchDispatcherLogEventQueries
    val batchDispatcherObservabilityDataQueries: BatchDispatcherObservabilityDataQueries
    val batchDispatcherProxyEventPbQueries: BatchDispatcherProxyEventPbQueries
    val batchDispatcherProxySpanPbQueries: BatchDispatcherProxySpanPbQueries

    companion object {
        val Schema: SqlSchema<QueryResult.Value<Unit>> = object : SqlSchema<QueryResult.Value<Unit>> {
            override val version: Long = 1

            override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
                for (table in TABLES) {
                    driver.execute(null, """
                        |CREATE TABLE $table (
                        |  uuid TEXT NOT NULL PRIMARY KEY,
                        |  protobuf_data BLOB NOT NULL,
                        |  timestamp INTEGER NOT NULL,
                        |  size_bytes INTEGER NOT NULL
                        |)
                        """.trimMargin(), 0)
                    driver.execute(null, "CREATE INDEX ${table}_timestamp ON $table(timestamp)", 0)
                }
                return QueryResult.Unit
            }

            override fun migrate(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: AfterVersion) =
                QueryResult.Unit
        }

        operator fun invoke(driver: SqlDriver): BatchDispatcherDb = BatchDispatcherDbImpl(driver)

        private val TABLES = listOf("log_event", "observability_data", "proxy_event_pb", "proxy_span_pb")
    }
}

private class BatchDispatcherDbImpl(driver: SqlDriver) : TransacterImpl(driver), BatchDispatcherDb {
    override val batchDispatcherLogEventQueries = BatchDispatcherLogEventQueries(driver)
    override val batchDispatcherObservabilityDataQueries = BatchDispatcherObservabilityDataQueries(driver)
    override val batchDispatcherProxyEventPbQueries = BatchDispatcherProxyEventPbQueries(driver)
    override val batchDispatcherProxySpanPbQueries = BatchDispatcherProxySpanPbQueries(driver)
}

/** A row of any of the record tables. */
data class BatchDispatcherRecord(
    val uuid: String,
    val protobuf_data: ByteArray,
    val timestamp: Long,
    val size_bytes: Long,
)

class BatchDispatcherLogEventQueries(driver: SqlDriver) : BatchDispatcherRecordQueries(driver, "log_event")
class BatchDispatcherObservabilityDataQueries(driver: SqlDriver) : BatchDispatcherRecordQueries(driver, "observability_data")
class BatchDispatcherProxyEventPbQueries(driver: SqlDriver) : BatchDispatcherRecordQueries(driver, "proxy_event_pb")
class BatchDispatcherProxySpanPbQueries(driver: SqlDriver) : BatchDispatcherRecordQueries(driver, "proxy_span_pb")

/**
 * The queries of one record table; every value is a bound parameter.
 */
abstract class BatchDispatcherRecordQueries(driver: SqlDriver, private val table: String) : TransacterImpl(driver) {
    /** The oldest records first, at most [limit] of them. */
    fun <T : Any> oldestRecordMetadata(limit: Long, mapper: (uuid: String, timestamp: Long, size_bytes: Long) -> T): Query<T> =
        TableQuery("SELECT uuid, timestamp, size_bytes FROM $table ORDER BY timestamp, rowid LIMIT ?", 1, {
            bindLong(0, limit)
        }) { cursor -> mapper(cursor.getString(0)!!, cursor.getLong(1)!!, cursor.getLong(2)!!) }

    fun selectByUuids(uuids: Collection<String>): Query<BatchDispatcherRecord> =
        TableQuery(
            "SELECT uuid, protobuf_data, timestamp, size_bytes FROM $table WHERE uuid IN ${createArguments(uuids.size)} ORDER BY timestamp, rowid",
            uuids.size, { uuids.forEachIndexed { index, it -> bindString(index, it) } },
        ) { cursor -> BatchDispatcherRecord(cursor.getString(0)!!, cursor.getBytes(1)!!, cursor.getLong(2)!!, cursor.getLong(3)!!) }

    /** The sum of the records' sizes (0.0 for an empty table). */
    fun getTotalBytes(): Query<Double> =
        TableQuery("SELECT TOTAL(size_bytes) FROM $table", 0, {}) { cursor -> cursor.getDouble(0)!! }

    fun insert(uuid: String, protobuf_data: ByteArray, timestamp: Long, size_bytes: Long) {
        driver.execute(null, "INSERT INTO $table (uuid, protobuf_data, timestamp, size_bytes) VALUES (?, ?, ?, ?)", 4) {
            bindString(0, uuid)
            bindBytes(1, protobuf_data)
            bindLong(2, timestamp)
            bindLong(3, size_bytes)
        }
        notifyQueries(0) { emit -> emit(table) }
    }

    fun deleteByUuids(uuids: Collection<String>) {
        driver.execute(null, "DELETE FROM $table WHERE uuid IN ${createArguments(uuids.size)}", uuids.size) {
            uuids.forEachIndexed { index, it -> bindString(index, it) }
        }
        notifyQueries(0) { emit -> emit(table) }
    }

    fun deleteAllRecords() {
        driver.execute(null, "DELETE FROM $table", 0)
        notifyQueries(0) { emit -> emit(table) }
    }

    private inner class TableQuery<out T : Any>(
        private val sql: String,
        private val parameters: Int,
        private val binders: app.cash.sqldelight.db.SqlPreparedStatement.() -> Unit,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) = driver.addListener(table, listener = listener)

        override fun removeListener(listener: Query.Listener) = driver.removeListener(table, listener = listener)

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(null, sql, mapper, parameters, binders)
    }
}
