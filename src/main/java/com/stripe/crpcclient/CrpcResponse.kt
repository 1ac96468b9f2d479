package com.stripe.crpcclient

import com.squareup.wire.ProtoAdapter
import com.stripe.proto.net.rpc.base.RpcResponse
import com.stripe.loggingmodels.Outcome
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The answer to one RPC call.
 */
sealed class CrpcResponse<out T> {
    data class Success<T>(val response: T) : CrpcResponse<T>()

    /** The server answered with an error status. */
    data class ApplicationError(val code: Int, val message: String) : CrpcResponse<Nothing>()

    /** The call did not complete (no connection, broken answer): [code] is the RPC's status, -1 when none came. */
    data class RpcError(val code: Int, val message: String, val throwable: Throwable? = null) : CrpcResponse<Nothing>()

    companion object {
        fun CrpcResponse<*>.getErrorMessage(): String? = when (this) {
            is Success -> null
            is ApplicationError -> message
            is RpcError -> message
        }

        fun CrpcResponse<*>.getStatusCode(): Int? = (this as? ApplicationError)?.code

        fun CrpcResponse<*>.getThrowable(): Throwable? = (this as? RpcError)?.throwable

        fun CrpcResponse<*>.toOutcome(): Outcome = when (this) {
            is Success -> Outcome.Ok
            is ApplicationError -> Outcome.ApplicationError(code)
            is RpcError -> Outcome.RpcTransportError.Failed
        }
    }
}

/**
 * Calls a service's methods over HTTP: POST `<baseUrl>/<service>/<method>` with the encoded request message as the
 * body (`application/x-protobuf`); a 2xx answer carries the encoded response message.
 */
class CrpcClient(private val baseUrl: String) {
    suspend fun <Req : Any, Res : Any> call(
        service: String,
        method: String,
        request: Req,
        requestAdapter: ProtoAdapter<Req>,
        responseAdapter: ProtoAdapter<Res>,
    ): CrpcResponse<Res> = withContext(Dispatchers.IO) {
        try {
            val connection = URL("$baseUrl/$service/$method").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.connectTimeout = 15_000
            connection.readTimeout = 30_000
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-protobuf")
            connection.outputStream.use { requestAdapter.encode(it, request) }
            val status = connection.responseCode
            if (status in 200..299) {
                CrpcResponse.Success(connection.inputStream.use { responseAdapter.decode(it) })
            } else {
                val text = connection.errorStream?.use { it.readBytes().toString(Charsets.UTF_8) }.orEmpty()
                CrpcResponse.ApplicationError(status, text.ifEmpty { "HTTP $status" })
            }
        } catch (e: IOException) {
            CrpcResponse.RpcError(-1, e.message ?: e.toString(), e)
        }
    }
}

/** Reads an RPC's answer as [adapter]'s message, or as the error it carries. */
fun <T : Any> RpcResponse.toResponseType(adapter: ProtoAdapter<T>): CrpcResponse<T> = when {
    rpc_error_code != 0 -> CrpcResponse.RpcError(rpc_error_code, error_message)
    application_error_code != 0 -> CrpcResponse.ApplicationError(application_error_code, error_message)
    else -> CrpcResponse.Success(adapter.decode(response))
}
