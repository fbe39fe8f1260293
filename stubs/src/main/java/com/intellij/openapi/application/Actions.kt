// Stand-in for IntelliJ's application functions: runInEdt runs the block at once.
package com.intellij.openapi.application

fun runInEdt(runnable: () -> Unit) = ApplicationManager.getApplication().invokeLater(runnable)
