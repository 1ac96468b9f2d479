package com.stripe.batchdispatcher.repository

/**
 * A report containing the database file sizes for an UnprocessedLogRepository.
 *
 * @property mainFileBytes The SQLite database file without the prefix.
 * @property journalBytes The SQLite journal file -db-journal.
 * @property walBytes The SQLite journal file -db-wal.
 * @property shmBytes The SQLite journal file -db-shm.
 * @property errorMessage If non-null, an error occurred while collecting the metrics.
 */
data class DatabaseFileSizeReport(
    val mainFileBytes: Long,
    val journalBytes: Long,
    val walBytes: Long,
    val shmBytes: Long,
    val errorMessage: String? = null
) {
    /**
     * Convenience method that returns the total files size for the above files.
     */
    val totalBytes: Long
        get() = mainFileBytes + journalBytes + walBytes + shmBytes
}
