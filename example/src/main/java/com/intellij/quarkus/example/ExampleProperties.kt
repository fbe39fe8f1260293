package com.intellij.quarkus.example

fun value(args: List<String>) {
  println("not yet")
}

