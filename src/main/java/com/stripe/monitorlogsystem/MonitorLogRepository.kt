package com.stripe.monitorlogsystem

import java.io.File

enum class MonitorRecordType { OBSERVABILITY_DATA, PROXY_SPAN_PB }

enum class StorageMedium { IN_MEMORY, ON_DISK }

class MonitorRecord(val uuid: String, val protobufData: ByteArray, val timestamp: Long, val sizeBytes: Long)

data class MonitorRecordMetadata(val uuid: String, val timestamp: Long, val sizeBytes: Long)

/**
 * Where [MonitorLogSystem] keeps its records until [DefaultMonitorLogDispatcher] uploads them; metadata comes
 * oldest first.
 */
interface MonitorLogRepository {
    fun getStorageMedium(): StorageMedium
    fun insertRecord(record: MonitorRecord, recordType: MonitorRecordType)
    fun getAllRecordMetadata(recordType: MonitorRecordType): List<MonitorRecordMetadata>
    fun getRecords(uuids: List<String>, recordType: MonitorRecordType): List<MonitorRecord>
    fun deleteRecordsByUuids(uuids: List<String>, recordType: MonitorRecordType)
}

class InMemoryMonitorLogRepository : MonitorLogRepository {
    private val records = MonitorRecordType.entries.associateWith { LinkedHashMap<String, MonitorRecord>() }

    override fun getStorageMedium() = StorageMedium.IN_MEMORY

    @Synchronized
    override fun insertRecord(record: MonitorRecord, recordType: MonitorRecordType) {
        records.getValue(recordType)[record.uuid] = record
    }

    @Synchronized
    override fun getAllRecordMetadata(recordType: MonitorRecordType) =
        records.getValue(recordType).values.map { MonitorRecordMetadata(it.uuid, it.timestamp, it.sizeBytes) }

    @Synchronized
    override fun getRecords(uuids: List<String>, recordType: MonitorRecordType) =
        uuids.mapNotNull { records.getValue(recordType)[it] }

    @Synchronized
    override fun deleteRecordsByUuids(uuids: List<String>, recordType: MonitorRecordType) {
        records.getValue(recordType).keys.removeAll(uuids.toSet())
    }
}

/**
 * One file per record under [directory]/<record type>/, named `<timestamp>-<uuid>` so that names sort oldest first.
 */
class OnDiskMonitorLogRepository(private val directory: File) : MonitorLogRepository {
    override fun getStorageMedium() = StorageMedium.ON_DISK

    private fun folder(recordType: MonitorRecordType) = File(directory, recordType.name.lowercase()).apply { mkdirs() }

    private fun files(recordType: MonitorRecordType) =
        folder(recordType).listFiles().orEmpty().sortedBy { it.name }.associateBy { it.name.substringAfter('-') }

    @Synchronized
    override fun insertRecord(record: MonitorRecord, recordType: MonitorRecordType) {
        File(folder(recordType), "%020d-%s".format(record.timestamp, record.uuid)).writeBytes(record.protobufData)
    }

    @Synchronized
    override fun getAllRecordMetadata(recordType: MonitorRecordType) = files(recordType).map { (uuid, file) ->
        MonitorRecordMetadata(uuid, file.name.substringBefore('-').toLong(), file.length())
    }

    @Synchronized
    override fun getRecords(uuids: List<String>, recordType: MonitorRecordType): List<MonitorRecord> {
        val files = files(recordType)
        return uuids.mapNotNull { uuid ->
            files[uuid]?.let { MonitorRecord(uuid, it.readBytes(), it.name.substringBefore('-').toLong(), it.length()) }
        }
    }

    @Synchronized
    override fun deleteRecordsByUuids(uuids: List<String>, recordType: MonitorRecordType) {
        val files = files(recordType)
        uuids.forEach { files[it]?.delete() }
    }
}
