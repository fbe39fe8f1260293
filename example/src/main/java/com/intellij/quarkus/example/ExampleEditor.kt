/*
 * Editor-style commands run on one file of an opened project: inspection results by line, applying
 * a chosen quick fix, completion with optional insertion, reference resolution, annotator
 * highlighting and implicit-usage checks. EditorJob opens the project and file from the first two
 * arguments and builds its editor and problem map lazily, so only commands that touch them read a
 * caret position or run inspections. Each command function runs its body with the job as receiver.
 */
package com.intellij.quarkus.example

import com.intellij.codeInsight.completion.CodeCompletionHandlerBase
import com.intellij.codeInsight.completion.CompletionType
import com.intellij.codeInsight.daemon.ImplicitUsageProvider
import com.intellij.codeInsight.daemon.impl.AnnotationHolderImpl
import com.intellij.codeInspection.InspectionEngine
import com.intellij.lang.properties.codeInspection.unused.ImplicitPropertyUsageProvider
import com.intellij.lang.properties.psi.Property
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.psi.*
import com.intellij.psi.impl.SharedPsiElementImplUtil
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.spellchecker.tokenizer.SpellcheckingStrategy

/**
 * 1-based line of an offset in the element's file, the element's own start by default.
 */
private fun line(e: PsiElement, offset: Int = e.textRange.startOffset) = document(e.containingFile).getLineNumber(offset) + 1

/** The editor commands' driver: `<dir> <file> [<pos>]` opened. */
private class EditorJob(val args: List<String>) {
  val file = psiFile(openProject(args[0]), args[1])
  /**
   * Lazy because it reads args[2] as the caret position; inspect, fix and used never touch it, so
   * they need no position.
   */
  val editor by lazy { EditorImpl(document(file), file.project, offsetOf(document(file), args[2])) }
  /** Problems by line; fixes are numbered per line. */
  val problems by lazy { InspectionEngine.inspect(file).groupBy { line(it.psiElement) } }
}

private fun job(args: List<String>, run: EditorJob.() -> Unit) = EditorJob(args).run()

fun inspect(args: List<String>) = job(args) {
  for ((line, lineProblems) in problems) {
    var n = 0
    // n keeps counting across all problems on one line; e.g. two problems with 2 and 1 quick fixes
    // number them 1, 2 and 3, the same order fix flattens them in.
    for (p in lineProblems) println("$line '${p.psiElement.text}': ${p.descriptionTemplate}" + p.fixes.joinToString("") { "\n  ${++n}. ${it.name}" })
  }
}

fun fix(args: List<String>) = job(args) {
  // args[2] is a line number here, not a position; a line without problems or a number outside the
  // line's range gives no such fix, and a non-number throws.
  val (problem, fix) = problems[args[2].toInt()].orEmpty().flatMap { p -> p.fixes.map { p to it } }.getOrNull(args[3].toInt() - 1) ?: error("no such fix")
  fix.applyFix(file.project, problem)
  // Prints the whole file after applying, so the change shows in context.
  print(file.text)
}

fun complete(args: List<String>) = job(args) {
  val items = CodeCompletionHandlerBase.complete(editor, CompletionType.BASIC, 1)
  // Without a fourth argument only the lookup strings are listed.
  if (args.size < 4) return@job items.forEach { println(it.element.lookupString) }
  // Inserts the variant whose lookup string equals args[3] exactly, then prints the file with
  // <caret> at the new caret offset.
  CodeCompletionHandlerBase.insert(editor, items.firstOrNull { it.element.lookupString == args[3] } ?: error("no variant ${args[3]}"))
  println(StringBuilder(file.text).insert(editor.caretModel.offset, "<caret>"))
}

fun resolve(args: List<String>) = job(args) {
  for (ref in SharedPsiElementImplUtil.findReferencesAt(file, editor.caretModel.offset)) {
    // Poly-variant references give every resolve result that has an element; plain ones their
    // single target, or nothing when unresolved.
    val targets = (ref as? PsiPolyVariantReference)?.multiResolve(false)?.mapNotNull { it.element } ?: listOfNotNull(ref.resolve())
    // Targets without a name show their text up to the first newline.
    val names = targets.map { "${(it as? PsiNameIdentifierOwner)?.name ?: it.text.substringBefore('\n')} in ${it.containingFile?.name}" }
    // rangeInElement picks the referenced text out of the element: for a key text "%dev.x" with a
    // quote before it, range 1..5 prints %dev.
    println("'${ref.rangeInElement.substring(ref.element.text)}' -> ${names.ifEmpty { listOf("unresolved") }.joinToString()}")
  }
}

fun highlight(args: List<String>) = job(args) {
  // Sorted by start offset so the output follows the file whatever order the annotators ran in.
  for (a in AnnotationHolderImpl.runAnnotators(file).sortedBy { it.range.startOffset }) {
    // Prints the attributes key's external name, or the enforced attributes when no key was set,
    // as doAnnotateEnforced produces.
    println("${line(file, a.range.startOffset)} '${a.range.substring(file.text)}': ${a.textAttributes?.externalName ?: a.enforcedTextAttributes}")
  }
}

fun used(args: List<String>) = job(args) {
  // Visits every PSI element in the file; only properties and members print a line.
  for (e in PsiTreeUtil.findChildrenOfType(file, PsiElement::class.java)) {
    // A property counts as used when any implicit property usage provider claims it, and is marked
    // when its first child is not spell-checked; a member asks the implicit usage providers.
    val (name, used) = when (e) {
      is Property -> e.key + (if (SpellcheckingStrategy.isSpellChecked(e.firstChild)) "" else " (not spell-checked)") to
        ImplicitPropertyUsageProvider.EP_NAME.extensionList.any { it.isUsed(e) }
      is PsiMember -> e.name to ImplicitUsageProvider.EP_NAME.extensionList.any { it.isImplicitUsage(e) }
      else -> continue
    }
    println("$name: ${if (used) "used" else "not used"}")
  }
}
