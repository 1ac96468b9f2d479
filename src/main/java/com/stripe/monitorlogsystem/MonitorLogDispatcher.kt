package com.stripe.monitorlogsystem

import com.squareup.wire.ProtoAdapter
import com.stripe.crpcclient.CrpcResponse

interface MonitorLogDispatcher {
    /** Prunes each monitor repository to its limit and uploads a batch of each record type. */
    suspend fun pruneAndUploadLogs()
}

enum class MonitorLogUploadResult { SUCCESS, FAILURE }

/**
 * Decodes monitor records into their messages and uploads them with [upload].
 */
class MonitorLogUploadHandler<T : Any>(
    private val adapter: ProtoAdapter<T>,
    private val upload: suspend (List<T>) -> CrpcResponse<*>,
) {
    suspend fun uploadData(records: List<MonitorRecord>): MonitorLogUploadResult =
        when (upload(records.map { adapter.decode(it.protobufData) })) {
            is CrpcResponse.Success -> MonitorLogUploadResult.SUCCESS
            else -> MonitorLogUploadResult.FAILURE
        }
}
