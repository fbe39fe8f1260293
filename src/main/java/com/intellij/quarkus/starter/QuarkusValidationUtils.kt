package com.intellij.quarkus.starter

import com.intellij.frameworks.starters.utils.TextValidationFunction

/** What Maven accepts for a groupId and an artifactId. */
object QuarkusValidationUtils {
  private val MAVEN_ID = Regex("[A-Za-z0-9_.-]+")

  @JvmField
  val CHECK_GROUP_FORMAT = TextValidationFunction { if (it.matches(MAVEN_ID)) null else "A group may hold only letters, digits and '_', '-', '.'" }

  @JvmField
  val CHECK_ARTIFACT_FORMAT = TextValidationFunction { if (it.matches(MAVEN_ID)) null else "An artifact may hold only letters, digits and '_', '-', '.'" }
}
