package com.intellij.quarkus.example

fun inspect(args: List<String>) {
  println("not yet")
}

fun fix(args: List<String>) {
  println("not yet")
}

fun complete(args: List<String>) {
  println("not yet")
}

fun resolve(args: List<String>) {
  println("not yet")
}

fun highlight(args: List<String>) {
  println("not yet")
}

fun used(args: List<String>) {
  println("not yet")
}

