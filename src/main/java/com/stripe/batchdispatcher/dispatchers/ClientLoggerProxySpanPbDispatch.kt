/*
 * Sends a batch of ProxySpanPb items as one ReportTraceRequest to the trace endpoint, wrapping the
 * call in an onLogUploadStart and onLogUploadComplete pair on monitorLogSystem. The network check
 * runs after the start is recorded, so an offline attempt is closed with a NetworkUnavailable
 * outcome and returned as a NO_NETWORK retry. Otherwise the response is recorded and then mapped
 * to the dispatcher's result.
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
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb
import com.stripe.proto.terminal.clientlogger.pub.api.ReportTraceRequest

internal suspend fun ClientLoggerProxySpanPbDispatcher.dispatchBatch(batch: List<ProxySpanPb>): Dispatcher.Result {
    val request = ReportTraceRequest(batch)
    // The request is sized after it is built, so the recorded size matches the bytes that are
    // sent.
    val batchSize = ReportTraceRequest.ADAPTER.encodedSize(request).toLong()

    val pendingMonitorLogUpload = monitorLogSystem.onLogUploadStart(
        loggingFramework = LoggingFramework.SQLITE_KMP,
        protobufType = ProtobufType.PROXY_SPAN,
        batchedLogRpcEndpoint = BatchedLogRpcEndpoint.CLIENTLOGGER_REPORT_TRACE,
        batchedLogUploadSize = BatchedLogUploadSize.fromBytes(messageSizeInBytes = batchSize)
    )

    if (isNetworkAvailableProvider.isNetworkAvailable().not()) {
        monitorLogSystem.onLogUploadComplete(
            outcome = Outcome.RpcTransportError.NetworkUnavailable,
            pendingMonitorLogUpload = pendingMonitorLogUpload,
        )
        // The batch is left unsent and is not consumed, so a later attempt can send it again.
        return Dispatcher.Result.Retry(reason = Dispatcher.Result.RetryReason.NO_NETWORK)
    }

    val response = api.value.reportTrace(request = request)

    // The same response is recorded here and then converted below.
    monitorLogSystem.onLogUploadComplete(
        outcome = response.toOutcome(),
        pendingMonitorLogUpload = pendingMonitorLogUpload,
        errorMessage = response.getErrorMessage(),
        errorThrowable = response.getThrowable()?.stackTraceToString(),
        statusCode = response.getStatusCode(),
    )

    // toResult turns the response into the dispatcher's outcome.
    return response.toResult()
}
