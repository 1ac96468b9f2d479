package com.stripe.core.bbpos

import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.bbpos.sdk.AidValue
import com.stripe.bbpos.sdk.AidValueMap
import com.stripe.hardware.reactive.ReaderInfo
import com.stripe.hardware.status.ReaderException
import com.stripe.jvmcore.logging.HealthLoggerBuilder
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.logwriter.AndroidLogWriter
import com.stripe.proto.terminal.clientlogger.pub.message.health.HealthMetric
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The reader's info fetched through the vendor controller (stand-in reader), its listener wrapper and flows. */
@RunWith(RobolectricTestRunner::class)
class BbposReaderTest {
    private val scope = CoroutineScope(Dispatchers.Default)
    private val metrics = mutableListOf<HealthMetric>()
    private val reader = BbposReader(RuntimeEnvironment.getApplication(), scope, LoggerFactory(AndroidLogWriter), HealthLoggerBuilder { metrics += it })
    private val info = ReaderInfo(serialNumber = "CHB204010203", firmwareVersion = "1.00.03.34", batteryLevel = 81, buzzerVolume = 2)

    init {
        reader.controller.deviceInfo.putAll(
            mapOf("serialNumber" to "CHB204010203", "firmwareVersion" to "1.00.03.34", "batteryPercentage" to "81", "buzzerVolume" to "2"),
        )
    }

    @After fun stop() = scope.cancel()

    @Test
    fun aBusyReaderIsAskedAgainUntilItAnswers() = runBlocking {
        reader.controller.pendingErrors += BBDeviceController.Error.DEVICE_BUSY to "busy"
        reader.controller.pendingErrors += BBDeviceController.Error.DEVICE_BUSY to "busy"

        assertEquals(info, reader.readerInfoFetcher.fetchReaderInfo().getOrThrow())
        assertEquals(info, reader.readerInfoFetcher.readerInfo.value)
        assertTrue(reader.controller.pendingErrors.isEmpty())
    }

    @Test
    fun aFailingReaderFailsEachAttemptClearsTheCacheAndLogsItsHealth() = runBlocking {
        reader.readerInfoFetcher.fetchReaderInfo().getOrThrow()
        repeat(2) { reader.controller.pendingErrors += BBDeviceController.Error.COMM_ERROR to "no answer" }

        val result = reader.readerInfoFetcher.awaitRefreshWithRetryClearsCacheOnFailure(2)

        assertEquals("COMM_ERROR: no answer", (result.exceptionOrNull() as ReaderException).message)
        assertNull(reader.readerInfoFetcher.readerInfo.value)
        // Each attempt is recorded under the BBPOS reader scope and the reader firmware scope
        assertEquals(listOf("Error", "Error", "Error", "Error"), metrics.map { it.outcome })
        assertEquals(2, metrics.count { it.bbpos?.reader_?.request_reader_info != null })
        assertEquals(2, metrics.count { it.reader_?.firmware?.request_reader_info != null })
    }

    @Test
    fun aTerminalSettingMapBecomesANestedAidValueTree() {
        val value = mapOf("9F06" to "A0000000031010", "status" to BBDeviceController.TerminalSettingStatus.TAG_NOT_FOUND, 7 to mapOf("DF01" to null))
            .toAidValue()

        assertEquals(
            AidValue(map_value = AidValueMap(entries = mapOf(
                "9F06" to AidValue(hexadecimal = "A0000000031010"),
                "status" to AidValue(status = AidValue.Status.TAG_NOT_FOUND),
                "7" to AidValue(map_value = AidValueMap(entries = mapOf("DF01" to AidValue()))),
            ))),
            value,
        )
    }
}
