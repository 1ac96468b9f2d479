/*
 * Sends the timing of each reader-info request to health logging under two separate domains. Both
 * loggers come from one HealthLoggerBuilder, and each handled event writes the same duration and
 * outcome into both of them.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.hardware.reactive.ReaderInfoHealthLogger
import com.stripe.jvmcore.logging.HealthLoggerBuilder
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.bbpos.BbposDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.bbpos.ReaderScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.reader.FirmwareScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.reader.ReaderDomain

internal class BbposReaderInfoHealthLogger(healthLoggerBuilder: HealthLoggerBuilder) :
  ReaderInfoHealthLogger {

  /**
   * The lambdas place the built ReaderScope message into the bbpos field, then that into its
   * domain, so timings land under bbpos and reader.
   */
  private val bbposDomainHealthLogger =
    healthLoggerBuilder
      .DomainedBuilder(
        BbposDomain::class.java,
        BbposDomain.Builder::class.java
      ) { bbpos = it }
      .ScopedBuilder(ReaderScope::class.java, ReaderScope.Builder::class.java) {
        reader_ = it
      }
      .build()

  /**
   * Same nesting pattern: FirmwareScope goes into ReaderDomain's firmware field, then into the
   * reader_ field.
   */
  private val readerDomainHealthLogger =
    healthLoggerBuilder
      .DomainedBuilder(
        ReaderDomain::class.java,
        ReaderDomain.Builder::class.java
      ) { reader_ = it }
      .ScopedBuilder(FirmwareScope::class.java, FirmwareScope.Builder::class.java) {
        firmware = it
      }
      .build()

  override fun onEvent(event: ReaderInfoHealthLogger.Event) =
    when (event) {
      is ReaderInfoHealthLogger.Event.RequestReaderInfo -> {
        // One event yields two timer records with identical values, each stored in its scope's
        // request_reader_info field.
        bbposDomainHealthLogger.recordTimer(
          event.durationMillis,
          event.outcome
        ) { request_reader_info = it }

        readerDomainHealthLogger.recordTimer(
          event.durationMillis,
          event.outcome
        ) { request_reader_info = it }
      }
    }
}
