/*
 * Uploads a batch of ObservabilityData as one ReportObservabilityDataRequest, following the same
 * start, network check, send and complete sequence as the other batch dispatchers. Unlike those,
 * it takes the logging framework from the dispatcher's own loggingFramework property instead of a
 * fixed value. The pending handle from onLogUploadStart is passed to onLogUploadComplete on both
 * the offline return and the normal return. The RPC response supplies both the recorded outcome
 * and the returned Dispatcher.Result.
 */
package com.stripe.batchdispatcher.dispatchers

import com.stripe.batchdispatcher.Dispatcher
import com.stripe.crpcclient.CrpcResponse.Companion.getErrorMessage
import com.stripe.crpcclient.CrpcResponse.Companion.getStatusCode
import com.stripe.crpcclient.CrpcResponse.Companion.getThrowable
import com.stripe.crpcclient.CrpcResponse.Companion.toOutcome
import com.stripe.loggingmodels.Outcome
import com.stripe.monitorlogsystem.BatchedLogRpcEndpoint
import com.stripe.monitorlogsystem.BatchedLogUploadSize
import com.stripe.monitorlogsystem.ProtobufType
import com.stripe.proto.terminal.clientlogger.pub.api.ReportObservabilityDataRequest
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData

internal suspend fun ClientLoggerObservabilityDataDispatcher.dispatchBatch(
    batch: List<ObservabilityData>
): Dispatcher.Result {
    val request = ReportObservabilityDataRequest(batch)
    // This covers the full encoded request, including the framing of the repeated field.
    val batchSize = ReportObservabilityDataRequest.ADAPTER.encodedSize(request).toLong()

    val pendingMonitorLogUpload = monitorLogSystem.onLogUploadStart(
        loggingFramework = loggingFramework,
        protobufType = ProtobufType.OBSERVABILITY_DATA,
        batchedLogRpcEndpoint = BatchedLogRpcEndpoint.CLIENTLOGGER_REPORT_OBSERVABILITY_DATA,
        batchedLogUploadSize = BatchedLogUploadSize.fromBytes(messageSizeInBytes = batchSize)
    )

    // The upload is opened before this check, so attempts made while offline are still measured
    // and recorded.
    if (isNetworkAvailableProvider.isNetworkAvailable().not()) {
        monitorLogSystem.onLogUploadComplete(
            outcome = Outcome.RpcTransportError.NetworkUnavailable,
            pendingMonitorLogUpload = pendingMonitorLogUpload,
        )
        return Dispatcher.Result.Retry(reason = Dispatcher.Result.RetryReason.NO_NETWORK)
    }

    // api.value is read only after the network check passes, so an offline attempt never reaches
    // the client.
    val response = api.value.reportObservabilityData(request = request)

    monitorLogSystem.onLogUploadComplete(
        outcome = response.toOutcome(),
        pendingMonitorLogUpload = pendingMonitorLogUpload,
        errorMessage = response.getErrorMessage(),
        errorThrowable = response.getThrowable()?.stackTraceToString(),
        statusCode = response.getStatusCode(),
    )

    return response.toResult()
}
