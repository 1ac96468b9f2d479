package com.stripe.sqldelight

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import java.io.File
import java.sql.SQLException
import java.util.Properties
import org.sqlite.SQLiteErrorCode
import org.sqlite.SQLiteException

/**
 * The folder that holds the SDK's SQLite database files, with their journal files beside them.
 */
class SqlDelightDatabaseFileContext(private val directory: File) {
    fun databaseFile(fileName: String): File = File(directory, fileName)

    /** Deletes the database file and its journal files. */
    fun deleteDatabaseFile(fileName: String) {
        JOURNAL_SUFFIXES.forEach { File(directory, fileName + it).delete() }
    }

    fun getDatabaseFileSize(fileName: String): DatabaseFileSize {
        if (!directory.isDirectory) return DatabaseFileSize.Unresolvable("no database folder ${directory.path}")
        val sizes = JOURNAL_SUFFIXES.map { File(directory, fileName + it).length() }
        return DatabaseFileSize.Measured(sizes[0], sizes[1], sizes[2], sizes[3])
    }

    private companion object {
        val JOURNAL_SUFFIXES = listOf("", "-journal", "-wal", "-shm")
    }
}

sealed interface DatabaseFileSize {
    data class Measured(val mainFileBytes: Long, val journalBytes: Long, val walBytes: Long, val shmBytes: Long) : DatabaseFileSize
    data class Unresolvable(val reason: String) : DatabaseFileSize
}

/**
 * Opens a database file of [SqlDelightDatabaseFileContext] with SQLite's JDBC driver, creating or migrating its
 * schema by the file's user version.
 */
class DriverFactory(private val fileContext: SqlDelightDatabaseFileContext) {
    fun createDriver(schema: SqlSchema<QueryResult.Value<Unit>>, fileName: String): SqlDriver {
        val file = fileContext.databaseFile(fileName)
        file.parentFile?.mkdirs()
        // Registers the driver with DriverManager from this class loader (the Android host loads the app's classes
        // in its own loader, where the service-loader registration is not seen)
        Class.forName("org.sqlite.JDBC")
        return JdbcSqliteDriver("jdbc:sqlite:${file.path}", Properties(), schema)
    }
}

/**
 * What a database operation came to; a failure keeps its cause, classified by SQLite's result code.
 */
sealed interface DbOutcome<out T> {
    data class Success<T>(val value: T) : DbOutcome<T>

    sealed interface Failure : DbOutcome<Nothing> {
        /** The file is not a database or is damaged. */
        data class CorruptFile(val cause: Throwable) : Failure
        data class DiskFull(val cause: Throwable) : Failure
        data class Other(val cause: Throwable) : Failure
    }
}

fun DbOutcome.Failure.throwable(): Throwable = when (this) {
    is DbOutcome.Failure.CorruptFile -> cause
    is DbOutcome.Failure.DiskFull -> cause
    is DbOutcome.Failure.Other -> cause
}

/**
 * Runs a database operation and turns its exception into a [DbOutcome.Failure].
 */
class RunDbOperation {
    fun <T> runOperation(block: () -> T): DbOutcome<T> =
        try {
            DbOutcome.Success(block())
        } catch (e: Exception) {
            val code = generateSequence<Throwable>(e) { it.cause }.filterIsInstance<SQLException>()
                .firstNotNullOfOrNull { (it as? SQLiteException)?.resultCode }
            when (code) {
                SQLiteErrorCode.SQLITE_CORRUPT, SQLiteErrorCode.SQLITE_NOTADB -> DbOutcome.Failure.CorruptFile(e)
                SQLiteErrorCode.SQLITE_FULL -> DbOutcome.Failure.DiskFull(e)
                else -> DbOutcome.Failure.Other(e)
            }
        }
}
