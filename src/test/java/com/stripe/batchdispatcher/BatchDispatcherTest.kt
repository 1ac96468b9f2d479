package com.stripe.batchdispatcher

import com.alberen.wallet.Servers
import com.stripe.logwriter.AndroidLogWriter
import com.stripe.network.AndroidIsNetworkAvailableProvider
import com.stripe.proto.terminal.clientlogger.pub.api.LogEvent
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb
import java.nio.file.Files
import java.net.URL
import java.util.Base64
import java.util.UUID
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The SDK's log queue against the replacement log server (stubs/servers/logs.js). */
@RunWith(RobolectricTestRunner::class)
class BatchDispatcherTest {
    private fun received(method: String): List<List<ByteArray>> {
        val json = JSONObject(URL(Servers.url("${BatchDispatcher.DEFAULT_BASE_URL}/ClientLoggerService/received/$method")).readText())
        val batches = json.getJSONArray("batches")
        return (0 until batches.length()).map { i ->
            val batch = batches.getJSONArray(i)
            (0 until batch.length()).map { Base64.getDecoder().decode(batch.getString(it)) }
        }
    }

    @Test
    fun queuedEventsArePrunedPastTheFileLimitThenUploadedOldestFirstInBatchesAndOneOverTheBatchLimitAlone() = runBlocking {
        val scope = CoroutineScope(Dispatchers.IO)
        val context = RuntimeEnvironment.getApplication()
        val dispatcher = BatchDispatcher(
            Files.createTempDirectory("batchdispatcher").toFile(), Servers.url(BatchDispatcher.DEFAULT_BASE_URL),
            AndroidIsNetworkAvailableProvider(context), AndroidLogWriter, scope,
        )
        dispatcher.enableLogger(maximumBatchSizeBytes = 250, maximumFileBytes = 1000, pruneFileBytes = 600, schedulerIntervalMillis = 3_600_000)
        val run = UUID.randomUUID().toString()
        val events = (1..20).map { LogEvent(timestamp_ms = it.toLong(), tag = run, message = "event $it of the till") }
        events.forEach(dispatcher::log)
        val spansBefore = received("ReportTrace").size

        dispatcher.flush()

        // Pruning left the newest events whose sizes add up to at most 600 bytes
        val sizes = events.map { LogEvent.ADAPTER.encodedSize(it).toLong() }
        val kept = events.indices.last { sizes.drop(it).sum() > 600 } + 1
        val batches = received("ReportLogEvents").map { batch -> batch.map(LogEvent.ADAPTER::decode) }.filter { b -> b.any { it.tag == run } }
        assertEquals(events.drop(kept), batches.flatten())
        assertTrue(batches.size > 1)
        batches.forEach { batch -> assertTrue(batch.sumOf { LogEvent.ADAPTER.encodedSize(it) } <= 250) }
        // The log pipeline's monitor uploaded a span for each batch sent
        val spans = received("ReportTrace").drop(spansBefore).flatten().map(ProxySpanPb.ADAPTER::decode)
            .filter { it.tags["endpoint"] == "CLIENTLOGGER_REPORT_LOG_EVENTS" }
        assertEquals(List(batches.size) { "Ok" }, spans.map { it.tags["outcome"] })

        // A record over the batch limit (under the entry limit) goes alone in its batch, and the small ones after it follow
        val late = listOf(LogEvent(timestamp_ms = 21, tag = run, message = "a long line ".repeat(25))) +
            (22..23).map { LogEvent(timestamp_ms = it.toLong(), tag = run, message = "event $it") }
        late.forEach(dispatcher::log)
        val flushing = thread { runBlocking { dispatcher.flush() } }
        flushing.join(20_000)
        assertFalse(flushing.isAlive)
        val after = received("ReportLogEvents").map { batch -> batch.map(LogEvent.ADAPTER::decode) }.filter { b -> b.any { it.tag == run } }
        assertEquals(listOf(late.take(1), late.drop(1)), after.drop(batches.size))
        scope.cancel()
    }
}
