/*
 * Provides wizard checks for Maven group and artifact ids: the whole text must match, and a null
 * result accepts it.
 */
package com.intellij.quarkus.starter

import com.intellij.frameworks.starters.utils.TextValidationFunction

object QuarkusValidationUtils {
  private fun mavenId(what: String) = TextValidationFunction { if (it.matches(Regex("[\\w.-]+"))) null else "$what may hold only letters, digits and '_', '-', '.'" }

  @JvmField val CHECK_GROUP_FORMAT = mavenId("A group")
  @JvmField val CHECK_ARTIFACT_FORMAT = mavenId("An artifact")
}
