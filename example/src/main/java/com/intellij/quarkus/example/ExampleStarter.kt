package com.intellij.quarkus.example

fun newProject(args: List<String>) {
  println("not yet")
}

