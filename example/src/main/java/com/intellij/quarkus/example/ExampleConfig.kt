package com.intellij.quarkus.example

fun keys(args: List<String>) {
  println("not yet")
}

fun jam(args: List<String>) {
  println("not yet")
}

fun cacheable(args: List<String>) {
  println("not yet")
}

fun usages(args: List<String>) {
  println("not yet")
}

