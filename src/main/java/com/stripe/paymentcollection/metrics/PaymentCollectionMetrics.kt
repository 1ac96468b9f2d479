package com.stripe.paymentcollection.metrics

import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.loggingmodels.Outcome
import com.stripe.paymentcollection.PaymentCollectionData
import com.stripe.proto.terminal.clientlogger.pub.message.health.metrictype.Timer
import com.squareup.wire.Message

enum class Result { SUCCESS, FAILURE }

fun Result.toOutcome(): Outcome = when (this) {
    Result.SUCCESS -> Outcome.Ok
    Result.FAILURE -> Outcome.Error
}

/** What a stage's time was spent on. */
enum class LatencyCategory { USER_ACTION }

enum class NonCardPaymentMethodActionRequiredFailureReason {
    TIMEOUT, MERCHANT_CANCELLED, HARDWARE_CANCELLED, CUSTOMER_CANCELLED, UNKNOWN,
}

/** Card choice selection timers of a payment collection (card choice selection enabled only). */
interface CardChoiceSelectionLogger {
    fun openApplicationSelectionLog(data: PaymentCollectionData)
    fun closeApplicationSelectionLog(data: PaymentCollectionData)
    fun openTransactionCompletionLog(data: PaymentCollectionData)
    fun closeTransactionCompletionLog(data: PaymentCollectionData)
    fun openPaymentConfirmationLog(data: PaymentCollectionData)
    fun closePaymentConfirmationLog(data: PaymentCollectionData)
}

/** The whole payment collection's log: the time its stages took, by category. */
interface EndToEndEventLogger {
    fun addStageLatency(category: LatencyCategory, durationMillis: Long)
}

class DefaultEndToEndEventLogger : EndToEndEventLogger {
    private val latencies = mutableMapOf<LatencyCategory, Long>()

    /** The time spent so far in each category. */
    val stageLatencies: Map<LatencyCategory, Long>
        @Synchronized get() = latencies.toMap()

    @Synchronized
    override fun addStageLatency(category: LatencyCategory, durationMillis: Long) {
        latencies.merge(category, durationMillis, Long::plus)
    }

    enum class CollectionFailureReason { COLLECTION_FAILED }

    companion object {
        /** The failure reason a logged collection result carries (none for a success). */
        fun getCollectionFailureReason(result: Result): CollectionFailureReason? =
            if (result == Result.FAILURE) CollectionFailureReason.COLLECTION_FAILED else null
    }
}

/**
 * A timed stage of the payment collection: opened when the stage starts, closed with its outcome and tags; the
 * closed stage is recorded as a health metric under [stageName]'s event and its time added to the end-to-end log.
 */
abstract class StageEventLogHelper<D : Message<D, DB>, DB : Message.Builder<D, DB>, S : Message<S, SB>, SB : Message.Builder<S, SB>>(
    private val logger: HealthLogger<D, DB, S, SB>,
    private val stageName: String,
    private val endToEndEventLogger: EndToEndEventLogger,
    loggerFactory: LoggerFactory,
    private val latencyCategory: LatencyCategory,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    private val log = loggerFactory.create(stageName)
    private var openedAtMillis: Long? = null
    private var setEvent: (SB.(Timer) -> Unit)? = null

    /** Starts the stage; [event] puts its timer into the scope's event field. */
    protected fun openLogHelper(event: SB.(Timer) -> Unit) {
        openedAtMillis = clock()
        setEvent = event
    }

    /** Ends the stage opened last, with the outcome and tags [close] gives from [data]; without an open stage, nothing. */
    protected fun closeLogHelper(
        data: PaymentCollectionData,
        close: (MutableMap<String, String>) -> Pair<Outcome, Map<String, String>>,
    ) {
        val openedAt = openedAtMillis ?: return
        val event = setEvent ?: return
        openedAtMillis = null
        setEvent = null
        val durationMillis = clock() - openedAt
        val (outcome, tags) = close(mutableMapOf())
        log.d("$stageName closed", "outcome" to outcome, "durationMillis" to durationMillis, "cancelled" to data.isCancelled)
        logger.recordTimer(durationMillis, outcome, tags, event)
        endToEndEventLogger.addStageLatency(latencyCategory, durationMillis)
    }
}
