package com.intellij.quarkus

const val QUARKUS_MARKER_CLASS = "io.quarkus.runtime.Application"

val QUARKUS_CONSUMES_ANNOTATIONS = listOf(
    "javax.ws.rs.POST",
    "javax.ws.rs.PUT",
    "javax.ws.rs.PATCH")

val QUARKUS_PRODUCES_ANNOTATIONS = listOf(
    "javax.ws.rs.GET",
    "javax.ws.rs.HEAD",
    "javax.ws.rs.DELETE",
    "javax.ws.rs.OPTIONS",
    "javax.ws.rs.POST",
    "javax.ws.rs.PUT",
    "javax.ws.rs.PATCH")
