/*
 * Holds the fully qualified names of Quarkus annotations and types that other code matches by
 * name. It also holds two lists of JAX-RS HTTP-method annotation names, each verb in both its
 * javax and its jakarta form. The strings are plain class names, so matching needs no Quarkus
 * classes on the classpath.
 */
package com.intellij.quarkus

import com.intellij.ws.rest.constants.RSAnnotations

/**
 * Each constant is a fully qualified class name and must match the Quarkus type exactly, package
 * included, for name-based lookups to succeed.
 */
const val QUARKUS_DEFAULT_BEAN_ANNOTATION: String = "io.quarkus.arc.DefaultBean"

const val QUARKUS_ALTERNATIVE_PRIORITY: String = "io.quarkus.arc.AlternativePriority"

const val QUARKUS_MOCK: String = "io.quarkus.test.Mock"

const val QUARKUS_SCHEDULED_ANNOTATION: String = "io.quarkus.scheduler.Scheduled"

const val QUARKUS_STARTUP: String = "io.quarkus.runtime.Startup"

const val QUARKUS_CONFIG_ROOT: String = "io.quarkus.runtime.annotations.ConfigRoot"

const val QUARKUS_CONFIG_GROUP: String = "io.quarkus.runtime.annotations.ConfigGroup"

const val QUARKUS_CONFIG_ITEM: String = "io.quarkus.runtime.annotations.ConfigItem"

const val QUARKUS_MAIN: String = "io.quarkus.runtime.annotations.QuarkusMain"

const val QUARKUS_CONFIG_MEMORY_SIZE: String = "io.quarkus.runtime.configuration.MemorySize"

const val QUARKUS_QUTE_LOCALIZED: String = "io.quarkus.qute.i18n.Localized"

const val QUARKUS_QUTE_MESSAGE_BUNDLE: String = "io.quarkus.qute.i18n.MessageBundle"

const val QUARKUS_TEMPLATE_EXTENSION: String = "io.quarkus.qute.TemplateExtension"

const val QUARKUS_TEMPLATE_LOCATION: String = "io.quarkus.qute.Location"

const val QUARKUS_GRPC_SERVICE: String = "io.quarkus.grpc.GrpcService"

const val QUARKUS_REACTIVE_DATASOURCE: String = "io.quarkus.reactive.datasource.ReactiveDataSource"

const val QUARKUS_FUNQ_ANNOTATION: String = "io.quarkus.funqy.Funq"

/**
 * Unlike the runtime names above, this one lives in the deployment annotations package.
 */
const val QUARKUS_BUILD_STEP: String = "io.quarkus.deployment.annotations.BuildStep"


/**
 * Six entries: POST, PUT and PATCH, the verbs that take a request body, each in its javax and its
 * jakarta form.
 */
val QUARKUS_CONSUMES_ANNOTATIONS: List<String> = listOf(
  RSAnnotations.POST.javax(),
  RSAnnotations.PUT.javax(),
  RSAnnotations.PATCH.javax(),
  RSAnnotations.POST.jakarta(),
  RSAnnotations.PUT.jakarta(),
  RSAnnotations.PATCH.jakarta()
)

/**
 * Fourteen entries: all seven verbs GET, HEAD, DELETE, OPTIONS, POST, PUT and PATCH, each in both
 * namespaces, so it is a superset of the consumes list.
 */
val QUARKUS_PRODUCES_ANNOTATIONS: List<String> = listOf(
  RSAnnotations.GET.javax(),
  RSAnnotations.HEAD.javax(),
  RSAnnotations.DELETE.javax(),
  RSAnnotations.OPTIONS.javax(),
  RSAnnotations.POST.javax(),
  RSAnnotations.PUT.javax(),
  RSAnnotations.PATCH.javax(),
  RSAnnotations.GET.jakarta(),
  RSAnnotations.HEAD.jakarta(),
  RSAnnotations.DELETE.jakarta(),
  RSAnnotations.OPTIONS.jakarta(),
  RSAnnotations.POST.jakarta(),
  RSAnnotations.PUT.jakarta(),
  RSAnnotations.PATCH.jakarta()
)
