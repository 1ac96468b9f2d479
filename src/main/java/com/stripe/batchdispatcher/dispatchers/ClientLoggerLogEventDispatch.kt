/*
 * Uploads a batch of LogEvent items as one ReportLogEventsRequest and reports the attempt to
 * monitorLogSystem. The encoded size of the request is measured first. Then an upload is opened
 * with onLogUploadStart, and the pending handle it returns is passed to one onLogUploadComplete
 * call on each path that returns. If no network is available, the batch is not sent and a
 * NO_NETWORK retry is returned. Otherwise the RPC response is recorded and then converted with
 * toResult.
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
import com.stripe.proto.terminal.clientlogger.pub.api.LogEvent
import com.stripe.proto.terminal.clientlogger.pub.api.ReportLogEventsRequest

internal suspend fun ClientLoggerLogEventDispatcher.dispatchBatch(batch: List<LogEvent>): Dispatcher.Result {
    val request = ReportLogEventsRequest(batch)
    // The size is measured on the whole request, not summed over items, so each item's protobuf
    // field framing is counted too; encodedSize gives an Int, which is widened to Long for
    // fromBytes.
    val batchSize = ReportLogEventsRequest.ADAPTER.encodedSize(request).toLong()

    val pendingMonitorLogUpload = monitorLogSystem.onLogUploadStart(
        loggingFramework = LoggingFramework.SQLITE_KMP,
        protobufType = ProtobufType.LOG_EVENT,
        batchedLogRpcEndpoint = BatchedLogRpcEndpoint.CLIENTLOGGER_REPORT_LOG_EVENTS,
        batchedLogUploadSize = BatchedLogUploadSize.fromBytes(messageSizeInBytes = batchSize)
    )

    // Check network availability once before sending the batch
    if (isNetworkAvailableProvider.isNetworkAvailable().not()) {
        // Closing the pending upload here pairs the start recorded above with an outcome, even
        // though nothing was sent.
        monitorLogSystem.onLogUploadComplete(
            outcome = Outcome.RpcTransportError.NetworkUnavailable,
            pendingMonitorLogUpload = pendingMonitorLogUpload,
        )
        return Dispatcher.Result.Retry(reason = Dispatcher.Result.RetryReason.NO_NETWORK)
    }

    // Send the batch of items as a single request to the endpoint
    val response = api.value.reportLogEvents(request = request)

    monitorLogSystem.onLogUploadComplete(
        outcome = response.toOutcome(),
        pendingMonitorLogUpload = pendingMonitorLogUpload,
        errorMessage = response.getErrorMessage(),
        errorThrowable = response.getThrowable()?.stackTraceToString(),
        statusCode = response.getStatusCode(),
    )

    return response.toResult()
}
