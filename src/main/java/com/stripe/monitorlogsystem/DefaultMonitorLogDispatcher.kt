package com.stripe.monitorlogsystem

import com.stripe.logwriter.LogWriter
import com.stripe.network.IsNetworkAvailableProvider
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData

/**
 * Default implementation of the MonitorLogDispatcher interface.
 */
class DefaultMonitorLogDispatcher(
    private val logWriter: LogWriter,
    private val uploadProxySpanPb: MonitorLogUploadHandler<ProxySpanPb>,
    private val uploadObservabilityData: MonitorLogUploadHandler<ObservabilityData>,
    private val onDiskMonitorLogRepository: OnDiskMonitorLogRepository,
    private val inMemoryMonitorLogRepository: InMemoryMonitorLogRepository,
    private val isNetworkAvailableProvider: IsNetworkAvailableProvider
) : MonitorLogDispatcher {

    /**
     * Main entry point for processing and uploading log records.
     */
    override suspend fun pruneAndUploadLogs() {
        // Process in-memory logs
        processRecords(inMemoryMonitorLogRepository, MonitorRecordType.OBSERVABILITY_DATA)
        // In-memory repositories are handled before on-disk ones. Within each, observability data
        // comes before proxy spans.
        processRecords(inMemoryMonitorLogRepository, MonitorRecordType.PROXY_SPAN_PB)
        // Process on-disk logs
        processRecords(onDiskMonitorLogRepository, MonitorRecordType.OBSERVABILITY_DATA)
        processRecords(onDiskMonitorLogRepository, MonitorRecordType.PROXY_SPAN_PB)
    }

    /**
     * Processes records from a specified repository and record type.
     * Retrieves, prunes, selects, and uploads records as needed.
     */
    private suspend fun processRecords(
        monitorLogRepository: MonitorLogRepository,
        recordType: MonitorRecordType,
    ) {
        // Each repository and record type pair is pruned and uploaded independently. An early
        // return here ends only this pair, and the other calls in pruneAndUploadLogs still run.
        val allRecordMetadata = monitorLogRepository.getAllRecordMetadata(recordType)
        if (allRecordMetadata.isEmpty()) {
            logWriter.d(
                tag = TAG,
                message = "No $recordType records found in ${monitorLogRepository.getStorageMedium()} repository; nothing to process."
            )
            return
        }

        logWriter.d(
            tag = TAG,
            message = "Retrieved ${allRecordMetadata.size} $recordType records from ${monitorLogRepository.getStorageMedium()} repository for processing."
        )

        val prunedRecordMetadata = pruneRecords(
            monitorLogRepository = monitorLogRepository,
            recordMetadata = allRecordMetadata,
            recordType = recordType
        )

        if (prunedRecordMetadata.isEmpty()) {
            logWriter.d(
                tag = TAG,
                message = "No $recordType records to upload from ${monitorLogRepository.getStorageMedium()} repository."
            )
            return
        }

        // Pruning runs before this check, so the storage cap is enforced even while offline. Only
        // the upload is skipped.
        if (!isNetworkAvailableProvider.isNetworkAvailable()) {
            logWriter.d(
                tag = TAG,
                message = "Network unavailable; skipping $recordType upload from ${monitorLogRepository.getStorageMedium()} repository."
            )
            return
        }

        val recordsToUpload = selectRecordsToUpload(
            monitorLogRepository = monitorLogRepository,
            recordMetadata = prunedRecordMetadata,
            recordType = recordType
        )

        if (recordsToUpload.isEmpty()) {
            logWriter.d(
                tag = TAG,
                message = "No $recordType records from ${monitorLogRepository.getStorageMedium()} repository suitable for upload."
            )
            return
        }

        uploadRecords(
            monitorLogRepository = monitorLogRepository,
            recordsToUpload = recordsToUpload,
            recordType = recordType
        )
    }

    /**
     * Prunes records from the repository if total size exceeds the limit.
     * Deletes oldest records first to free up space.
     * Returns the remaining records after pruning.
     */
    private fun pruneRecords(
        monitorLogRepository: MonitorLogRepository,
        recordMetadata: List<MonitorRecordMetadata>,
        recordType: MonitorRecordType,
    ): List<MonitorRecordMetadata> {
        val currentTotalSize = recordMetadata.sumOf { it.sizeBytes }

        if (currentTotalSize <= MAX_STORAGE_SIZE_BYTES) {
            logWriter.d(
                tag = TAG,
                message = "Total size ($currentTotalSize bytes) under limit for $recordType in ${monitorLogRepository.getStorageMedium()} repository. No pruning necessary."
            )
            return recordMetadata
        }

        logWriter.w(
            tag = TAG,
            message = "Storage exceeds limit by ${currentTotalSize - MAX_STORAGE_SIZE_BYTES} bytes. Pruning oldest $recordType records in ${monitorLogRepository.getStorageMedium()} repository."
        )

        // Takes records from the front of the list until the excess is covered, so the record that
        // crosses zero is deleted too and the total may end below the limit. Example: 3,500,000
        // bytes gives an excess of 354,272; with 200,000-byte records, after the first the excess
        // is 154,272, after the second it is -45,728, so two records go. Which records are deleted
        // depends only on the order the repository returns.
        var remainingSizeToRemove = currentTotalSize - MAX_STORAGE_SIZE_BYTES
        val recordsToPrune =
            recordMetadata.takeWhile { record ->
                if (remainingSizeToRemove > 0) {
                    remainingSizeToRemove -= record.sizeBytes
                    true
                } else {
                    false
                }
            }.map { it.uuid }

        if (recordsToPrune.isNotEmpty()) {
            logWriter.i(
                tag = TAG,
                message = "Deleting ${recordsToPrune.size} $recordType records from ${monitorLogRepository.getStorageMedium()} repository for pruning."
            )
            monitorLogRepository.deleteRecordsByUuids(recordsToPrune, recordType)
            logWriter.i(
                tag = TAG,
                message = "Pruned ${recordsToPrune.size} $recordType records from ${monitorLogRepository.getStorageMedium()} repository."
            )
        }

        val prunedUuids = recordsToPrune.toHashSet()
        // Returns what is left after deletion, with the original order kept, so upload selection
        // starts after the pruned records. The set keeps each lookup constant-time.
        return recordMetadata.filterNot { prunedUuids.contains(it.uuid) }
    }

    /**
     * Selects records to upload without exceeding the max upload size.
     * Iterates metadata, accumulates records until upload size limit is reached.
     * Returns corresponding full records for upload.
     *
     * @param monitorLogRepository The repository to fetch records from.
     * @param recordMetadata List of metadata for available records.
     * @param recordType The type of records to select.
     * @return List of full MonitorRecord objects to upload.
     */
    private fun selectRecordsToUpload(
        monitorLogRepository: MonitorLogRepository,
        recordMetadata: List<MonitorRecordMetadata>,
        recordType: MonitorRecordType,
    ): List<MonitorRecord> {
        var currentUploadSize = 0L
        val metadataToUpload = mutableListOf<MonitorRecordMetadata>()

        for (metadata in recordMetadata) {
            // Stops at the first record that does not fit rather than skipping it, so the batch is
            // always a leading run of the list. Example: three 400,000-byte records give 800,000
            // after two; the third would make 1,200,000, which is over 1,048,576. If the first
            // record alone is over the limit, nothing is selected.
            if (currentUploadSize + metadata.sizeBytes > MAX_UPLOAD_SIZE_BYTES) {
                logWriter.d(
                    tag = TAG,
                    message = "Reached upload size limit for $recordType (1 MB) in ${monitorLogRepository.getStorageMedium()} repository."
                )
                break
            }
            metadataToUpload.add(metadata)
            currentUploadSize += metadata.sizeBytes
        }

        if (metadataToUpload.isEmpty()) {
            logWriter.d(
                tag = TAG,
                message = "No records fit within size limits for $recordType in ${monitorLogRepository.getStorageMedium()} repository."
            )
            return emptyList()
        }

        val uuidsToUpload = metadataToUpload.map { it.uuid }
        logWriter.d(
            tag = TAG,
            message = "Selected ${uuidsToUpload.size} $recordType records from ${monitorLogRepository.getStorageMedium()} repository to upload."
        )
        // Fetch full records corresponding to selected metadata
        return monitorLogRepository.getRecords(uuidsToUpload, recordType)
    }

    /**
     * Uploads selected records using the appropriate handler and manages deletion based on result.
     * Deletes records only on success. Handles errors by logging.
     *
     * @param monitorLogRepository The repository containing records.
     * @param recordsToUpload The records to be uploaded.
     * @param recordType The type of records being uploaded.
     */
    private suspend fun uploadRecords(
        monitorLogRepository: MonitorLogRepository,
        recordsToUpload: List<MonitorRecord>,
        recordType: MonitorRecordType,
    ) {
        // This is a when expression over the enum with no else, so adding a record type fails to
        // compile until it gets a handler.
        val logUploader: MonitorLogUploadHandler<*> = when (recordType) {
            MonitorRecordType.OBSERVABILITY_DATA -> uploadObservabilityData
            MonitorRecordType.PROXY_SPAN_PB -> uploadProxySpanPb
        }

        val logUploadResult = logUploader.uploadData(recordsToUpload)

        when (logUploadResult) {
            // Records stay in the repository, so the next call selects them again.
            MonitorLogUploadResult.FAILURE -> {
                // No records should be deleted on failure.
                logWriter.e(
                    tag = TAG,
                    message = "$recordType upload failed from ${monitorLogRepository.getStorageMedium()} repository (ApplicationError/RpcError)."
                )
            }
            MonitorLogUploadResult.SUCCESS -> {
                // Deletes the uuids of the records actually returned by getRecords, not the
                // selected metadata, so only records that were handed to the uploader are removed.
                val uuidsToDelete = recordsToUpload.map { it.uuid }
                logWriter.i(
                    tag = TAG,
                    message = "$recordType upload successful from ${monitorLogRepository.getStorageMedium()} repository. Deleting ${uuidsToDelete.size} records."
                )
                monitorLogRepository.deleteRecordsByUuids(uuidsToDelete, recordType)
                logWriter.i(
                    tag = TAG,
                    message = "Deleted ${uuidsToDelete.size} $recordType records from ${monitorLogRepository.getStorageMedium()} repository after successful upload."
                )
            }
        }
    }

    companion object {
        /**
         * The storage limit and the upload limit apply per repository and record type. Each call
         * can upload at most one batch per pair.
         */
        private val TAG = DefaultMonitorLogDispatcher::class.simpleName.toString()

        /** Maximum total storage size allowed per repository/record type (3 MB). */
        private const val MAX_STORAGE_SIZE_BYTES = 3145728

        /** Maximum size of records to upload in a single batch (1 MB). */
        private const val MAX_UPLOAD_SIZE_BYTES = 1048576
    }
}
