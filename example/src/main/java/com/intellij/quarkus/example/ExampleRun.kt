package com.intellij.quarkus.example

fun run(args: List<String>) {
  println("not yet")
}

fun printRunConfigurations(project: com.intellij.openapi.project.Project) {
}
