package com.intellij.quarkus.example

fun qute(args: List<String>) {
  println("not yet")
}

