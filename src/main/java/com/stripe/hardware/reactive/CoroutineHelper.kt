/*
 * Starts collecting the flow's first element in a child coroutine and yields so that collection is
 * already running, so an emission caused by the caller's block is not missed. The collector passes
 * its Result back through a CompletableDeferred. If the block throws, the collector is cancelled
 * and the block's exception is returned.
 */
package com.stripe.hardware.reactive

import java.util.concurrent.TimeoutException
import kotlin.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

@Suppress("TooGenericExceptionCaught")
internal suspend fun <T> Flow<T>.awaitFirstWithBlockAndTimeout(timeout: Duration, block: () -> Unit): Result<T> =
    coroutineScope {
        val resultDeferred: CompletableDeferred<Result<T>> = CompletableDeferred()
        val getResultJob = launch {
            val result = withTimeoutOrNull(timeout) {
                // An empty flow makes first() throw NoSuchElementException, which is returned as a
                // failure rather than thrown.
                runCatching { first() }
            }
            resultDeferred.complete(
                result ?: Result.failure(TimeoutException("Timed out after ${timeout.inWholeSeconds} seconds"))
            )
        }
        // Ensure the coroutine above launched to collect results
        // to ensure we're watching the upstream reader.
        yield()
        runCatching {
            block()
        }.onFailure {
            getResultJob.cancel()
            return@coroutineScope Result.failure(it)
        }

        return@coroutineScope resultDeferred.await()
    }

@Suppress("TooGenericExceptionCaught")
internal suspend fun <T> Flow<T>.awaitFirstWithBlock(block: suspend () -> Unit): Result<T> =
    coroutineScope {
        val resultDeferred: CompletableDeferred<Result<T>> = CompletableDeferred()
        val getResultJob = launch {
            resultDeferred.complete(runCatching { first() })
        }
        // Ensure the coroutine above launched to collect results
        // to ensure we're watching the upstream collector.
        yield()
        runCatching {
            block()
        }.onFailure {
            getResultJob.cancel()
            return@coroutineScope Result.failure(it)
        }

        // Without a timeout, this waits for as long as the flow does not emit.
        return@coroutineScope resultDeferred.await()
    }
