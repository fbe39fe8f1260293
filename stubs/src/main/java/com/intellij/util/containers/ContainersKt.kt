// Stand-in for IntelliJ's container extensions: toArray into an array of the given type.
package com.intellij.util.containers

fun <T> Collection<T>.toArray(empty: Array<T>): Array<T> =
  java.util.Arrays.copyOf(empty, size).also { array -> forEachIndexed { i, e -> array[i] = e } }
