/*
 * Command-line entry point that hands the first argument to one command function and ends the
 * process with a status: 2 for usage errors, 1 when a command throws, 0 otherwise. Helpers here
 * open a project by folder, turn a path into a parsed PSI file, fetch its document and turn a
 * 1-based line:col position into an offset, and the other command files build on them. The open
 * command lists modules with their libraries and then the saved run configurations.
 */
package com.intellij.quarkus.example

import com.intellij.openapi.editor.Document
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.roots.ModuleRootManager
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager
import java.io.File
import kotlin.system.exitProcess

// The host's part: opens a project folder with the stand-in and runs one of the plug-in's jobs per command.
fun main(args: Array<String>) {
  if (args.isEmpty()) {
    println("usage: <command> <args>; commands: open keys inspect fix complete resolve highlight used usages value jam cacheable qute new-project run")
    exitProcess(2)
  }
  // Each command gets only the arguments after its name, so args[0] inside a command is its own
  // first argument.
  val rest = args.drop(1)
  try {
    when (args[0]) {
      "open" -> open(rest)
      "keys" -> keys(rest)
      "jam" -> jam(rest)
      "cacheable" -> cacheable(rest)
      "usages" -> usages(rest)
      "inspect" -> inspect(rest)
      "fix" -> fix(rest)
      "complete" -> complete(rest)
      "resolve" -> resolve(rest)
      "highlight" -> highlight(rest)
      "used" -> used(rest)
      "value" -> value(rest)
      "qute" -> qute(rest)
      "new-project" -> newProject(rest)
      "run" -> run(rest)
      else -> {
        println("unknown command: ${args[0]}")
        exitProcess(2)
      }
    }
  }
  catch (e: Throwable) {
    // a job behind the licence check fails in QuarkusUtils' initializer: show why
    var cause: Throwable = e
    // Walks to the innermost cause, so the printed message is the root failure rather than a
    // wrapper's.
    while (cause.cause != null) cause = cause.cause!!
    println("refused: ${cause.message}")
    exitProcess(1)
  }
  // Exits explicitly with 0 after success as well, ending the process whatever threads are still
  // running.
  exitProcess(0)
}

/**
 * Loads the project from the absolute path, so a relative folder resolves against the working
 * directory.
 */
fun openProject(dir: String): Project = ProjectManager.getInstance().loadAndOpenProject(File(dir).absolutePath)

fun psiFile(project: Project, path: String): PsiFile {
  // Relative file paths resolve against the project's base path; the errors name the file when it
  // is not on disk or yields no PSI.
  val file = File(path).let { if (it.isAbsolute) it else File(project.basePath, path) }
  val virtualFile = LocalFileSystem.getInstance().findFileByPath(file.absolutePath) ?: error("no file $file")
  return PsiManager.getInstance(project).findFile(virtualFile) ?: error("cannot parse $file")
}

fun document(file: PsiFile): Document = PsiDocumentManager.getInstance(file.project).getDocument(file)

/** The offset of a 1-based `line:col` position. */
fun offsetOf(document: Document, position: String): Int {
  val (line, col) = position.split(":").map { it.toInt() }
  return document.getLineStartOffset(line - 1) + col - 1
}

fun open(args: List<String>) {
  val project = openProject(args[0])
  for (module in ModuleManager.getInstance(project).modules) {
    println("module ${module.name} (${module.moduleDir.path})")
    for (library in ModuleRootManager.getInstance(module).libraries) println("  library ${library.name}")
  }
  // Prints the run configurations last, as printRunConfigurations renders them.
  printRunConfigurations(project)
}
