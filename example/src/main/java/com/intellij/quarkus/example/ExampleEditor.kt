package com.intellij.quarkus.example

import com.intellij.codeInsight.completion.CodeCompletionHandlerBase
import com.intellij.codeInsight.completion.CompletionType
import com.intellij.codeInsight.daemon.ImplicitUsageProvider
import com.intellij.codeInsight.daemon.impl.AnnotationHolderImpl
import com.intellij.codeInsight.lookup.LookupElementPresentation
import com.intellij.codeInspection.InspectionEngine
import com.intellij.codeInspection.LocalQuickFix
import com.intellij.codeInspection.ProblemDescriptor
import com.intellij.lang.LanguageExtension
import com.intellij.lang.properties.codeInspection.unused.ImplicitPropertyUsageProvider
import com.intellij.lang.properties.psi.PropertiesFile
import com.intellij.lang.properties.psi.impl.PropertyImpl
import com.intellij.openapi.command.WriteCommandAction
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiMethod
import com.intellij.psi.PsiNameIdentifierOwner
import com.intellij.psi.PsiPolyVariantReference
import com.intellij.psi.impl.SharedPsiElementImplUtil
import com.intellij.spellchecker.tokenizer.SpellcheckingStrategy

private fun line(file: PsiFile, offset: Int) = document(file).getLineNumber(offset) + 1

private fun position(file: PsiFile, offset: Int) = "${line(file, offset)}:${offset - document(file).getLineStartOffset(line(file, offset) - 1) + 1}"

private class NumberedFix(val line: Int, val n: Int, val problem: ProblemDescriptor, val fix: LocalQuickFix)

/** The file's problems in order, their fixes numbered per line. */
private fun fixes(file: PsiFile) = InspectionEngine.inspect(file).sortedBy { it.psiElement.textRange.startOffset }
  .groupBy { line(file, it.psiElement.textRange.startOffset) }
  .flatMap { (line, problems) -> problems.flatMap { p -> p.fixes.map { p to it } }.mapIndexed { i, (p, fix) -> NumberedFix(line, i + 1, p, fix) } }

fun inspect(args: List<String>) {
  val file = psiFile(openProject(args[0]), args[1])
  for ((problem, fixes) in fixes(file).groupBy { it.problem }) {
    println("${position(file, problem.psiElement.textRange.startOffset)} '${problem.psiElement.text}': ${problem.descriptionTemplate}")
    for (fix in fixes) println("  ${fix.n}. ${fix.fix.name}")
  }
}

fun fix(args: List<String>) {
  val file = psiFile(openProject(args[0]), args[1])
  val fix = fixes(file).firstOrNull { it.line == args[2].toInt() && it.n == args[3].toInt() } ?: error("no fix ${args[3]} on line ${args[2]}")
  WriteCommandAction.runWriteCommandAction(file.project) { fix.fix.applyFix(file.project, fix.problem) }
  print(document(file).text)
}

fun complete(args: List<String>) {
  val project = openProject(args[0])
  val file = psiFile(project, args[1])
  val editor = EditorImpl(document(file), project, offsetOf(document(file), args[2]))
  val items = CodeCompletionHandlerBase.complete(editor, CompletionType.BASIC, 1)
  if (args.size < 4) return items.forEach { println("${it.element.lookupString}: ${LookupElementPresentation.renderElement(it.element)}") }
  CodeCompletionHandlerBase.insert(editor, items.firstOrNull { it.element.lookupString == args[3] } ?: error("no variant ${args[3]}"))
  print(document(file).text)
  println("\n(caret at ${position(file, editor.caretModel.offset)})")
}

fun resolve(args: List<String>) {
  val file = psiFile(openProject(args[0]), args[1])
  for (reference in SharedPsiElementImplUtil.findReferencesAt(file, offsetOf(document(file), args[2]))) {
    val targets = if (reference is PsiPolyVariantReference) reference.multiResolve(false).mapNotNull { it.element } else listOfNotNull(reference.resolve())
    val kind = reference.javaClass.let { if (it.isAnonymousClass) it.superclass.simpleName else it.simpleName }
    println("$kind '${reference.rangeInElement.substring(reference.element.text)}'${if (targets.isEmpty()) ": unresolved" else ""}")
    for (target in targets) {
      val where = target.containingFile?.let { " (${it.name}:${line(it, target.textRange.startOffset)})" } ?: ""
      println("  -> ${(target as? PsiNameIdentifierOwner)?.name ?: target.text.lineSequence().first().trim().take(100)}$where")
    }
  }
}

fun highlight(args: List<String>) {
  val file = psiFile(openProject(args[0]), args[1])
  for (a in AnnotationHolderImpl.runAnnotators(file).sortedBy { it.range.startOffset }) {
    val look = listOfNotNull(a.textAttributes?.externalName, a.enforcedTextAttributes?.toString(), a.message).joinToString(", ")
    println("${position(file, a.range.startOffset)} '${a.range.substring(file.text)}': $look")
  }
}

fun used(args: List<String>) {
  val file = psiFile(openProject(args[0]), args[1])
  if (file is PropertiesFile) {
    for (property in file.properties.map { it.psiElement as PropertyImpl }) {
      val used = ImplicitPropertyUsageProvider.EP_NAME.extensionList.any { it.isUsed(property) }
      val checked = property.keyNode?.psi?.let { SpellcheckingStrategy.isSpellChecked(it) } ?: true
      println("${property.key}: ${if (used) "used" else "not used"}${if (checked) "" else ", not spell-checked"}")
    }
    return
  }
  val declarations = mutableListOf<PsiElement>()
  LanguageExtension.forEachElement(file) { if (it is PsiClass || it is PsiMethod) declarations.add(it) }
  for (declaration in declarations) {
    val used = ImplicitUsageProvider.EP_NAME.extensionList.any { it.isImplicitUsage(declaration) }
    val name = if (declaration is PsiClass) "class ${declaration.name}" else "method ${(declaration as PsiMethod).name}"
    println("$name: ${if (used) "used" else "not used"}")
  }
}
