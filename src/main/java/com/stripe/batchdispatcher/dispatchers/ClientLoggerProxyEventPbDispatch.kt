/*
 * Sends a batch of ProxyEventPb items in one ReportEventRequest to the report-event endpoint and
 * tracks the upload in monitorLogSystem. A start is recorded with the measured request size. The
 * attempt ends early with a NO_NETWORK retry when no network is available. Otherwise the
 * response's outcome, error details and status code are recorded before the response becomes the
 * result.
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
import com.stripe.monitorlogsystem.LoggingFramework
import com.stripe.monitorlogsystem.ProtobufType
import com.stripe.proto.terminal.clientlogger.pub.api.ProxyEventPb
import com.stripe.proto.terminal.clientlogger.pub.api.ReportEventRequest

internal suspend fun ClientLoggerProxyEventPbDispatcher.dispatchBatch(batch: List<ProxyEventPb>): Dispatcher.Result {
    val request = ReportEventRequest(batch)
    // Measures the encoded request rather than the raw items, which gives the byte count that
    // BatchedLogUploadSize is built from.
    val batchSize = ReportEventRequest.ADAPTER.encodedSize(request).toLong()

    val pendingMonitorLogUpload = monitorLogSystem.onLogUploadStart(
        loggingFramework = LoggingFramework.SQLITE_KMP,
        protobufType = ProtobufType.PROXY_EVENT,
        batchedLogRpcEndpoint = BatchedLogRpcEndpoint.CLIENTLOGGER_REPORT_EVENT,
        batchedLogUploadSize = BatchedLogUploadSize.fromBytes(messageSizeInBytes = batchSize)
    )

    // When offline, only the outcome and handle are passed; no error message, throwable or status
    // code exists yet.
    if (isNetworkAvailableProvider.isNetworkAvailable().not()) {
        monitorLogSystem.onLogUploadComplete(
            outcome = Outcome.RpcTransportError.NetworkUnavailable,
            pendingMonitorLogUpload = pendingMonitorLogUpload,
        )
        return Dispatcher.Result.Retry(reason = Dispatcher.Result.RetryReason.NO_NETWORK)
    }

    val response = api.value.reportEvent(request = request)

    // The throwable, when present, is flattened to its stack-trace text; a response without one
    // passes null.
    monitorLogSystem.onLogUploadComplete(
        outcome = response.toOutcome(),
        pendingMonitorLogUpload = pendingMonitorLogUpload,
        errorMessage = response.getErrorMessage(),
        errorThrowable = response.getThrowable()?.stackTraceToString(),
        statusCode = response.getStatusCode(),
    )

    return response.toResult()
}
