/*
 * Wires the forms integration into Dagger. The injected HealthLoggerBuilder produces one singleton
 * health logger for forms stage metrics, and that logger is passed into the singleton
 * FormsIntegrationLogger. The two transformers, the parameter validator and the simulated reader
 * result maker are provided as reusable instances. The maker is built on top of the validator from
 * this same module.
 */
package com.stripe.jvmcore.forms.dagger

import com.stripe.forms.DefaultSimulatedReaderResultMaker
import com.stripe.forms.SimulatedReaderResultMaker
import com.stripe.forms.logger.FormsIntegrationLogger
import com.stripe.forms.validation.CollectInputsSdkParametersValidator
import com.stripe.forms.validation.DefaultCollectInputsSdkParametersValidator
import com.stripe.jvmcore.forms.logger.DefaultFormsIntegrationLogger
import com.stripe.jvmcore.forms.transform.CollectInputsKmpModelTransformer
import com.stripe.jvmcore.forms.transform.CollectInputsParametersTransformer
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.jvmcore.logging.HealthLoggerBuilder
import com.stripe.proto.terminal.clientlogger.pub.message.health.HealthMetric
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.forms.FormsDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.forms.StageScope
import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Singleton

@Module
object JvmFormsModule {

  /**
   * Because the binding is a singleton, every consumer of this exact generic HealthLogger type
   * gets one shared instance. That includes provideFormsIntegrationLogger, whose parameter must
   * match these type arguments exactly for Dagger to resolve it.
   */
  @Singleton
  @Provides
  internal fun provideFormsStageHealthMetrics(
    builder: HealthLoggerBuilder
  ): HealthLogger<FormsDomain, FormsDomain.Builder, StageScope, StageScope.Builder> {
    // Each setter is a function with its builder as receiver. The first stores the FormsDomain
    // into HealthMetric's forms field, and the second stores the StageScope into FormsDomain's
    // stage field.
    return builder.DomainedBuilder(
      FormsDomain::class.java,
      FormsDomain.Builder::class.java,
      fun HealthMetric.Builder.(it: FormsDomain) { forms = it }
    ).ScopedBuilder(
      StageScope::class.java,
      StageScope.Builder::class.java,
      fun FormsDomain.Builder.(it: StageScope) { stage = it }
    ).build()
  }

  @Singleton
  @Provides
  fun provideFormsIntegrationLogger(
    stageHealthMetrics: HealthLogger<FormsDomain, FormsDomain.Builder, StageScope, StageScope.Builder>,
  ): FormsIntegrationLogger {
    return DefaultFormsIntegrationLogger(
      stageHealthMetrics
    )
  }

  @Reusable
  @Provides
  fun provideCollectInputsKmpModelTransformer(): CollectInputsKmpModelTransformer =
    CollectInputsKmpModelTransformer()

  @Reusable
  @Provides
  fun provideCollectInputsParametersTransformer(): CollectInputsParametersTransformer =
    CollectInputsParametersTransformer()

  @Reusable
  @Provides
  fun provideCollectInputsSdkParametersValidator(): CollectInputsSdkParametersValidator =
    DefaultCollectInputsSdkParametersValidator()

  /**
   * The validator argument is supplied by provideCollectInputsSdkParametersValidator, so the maker
   * receives a DefaultCollectInputsSdkParametersValidator.
   */
  @Reusable
  @Provides
  fun provideSimulatedReaderResultMaker(
    collectInputsSdkParametersValidator: CollectInputsSdkParametersValidator,
  ): SimulatedReaderResultMaker = DefaultSimulatedReaderResultMaker(
    collectInputsSdkParametersValidator,
  )
}
