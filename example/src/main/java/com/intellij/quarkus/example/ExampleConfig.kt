package com.intellij.quarkus.example

import com.intellij.cdi.jam.priority.Priority
import com.intellij.jam.JamService
import com.intellij.microservices.jvm.config.MetaConfigKey
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.psi.*
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.psi.search.searches.MethodReferencesSearch
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.quarkus.config.*
import com.intellij.quarkus.config.jam.QsConfigItem
import com.intellij.quarkus.jam.cache.findAllCacheable
import com.intellij.quarkus.jam.cache.model.QsCacheBaseElement
import com.intellij.semantic.SemService

private fun elementAt(project: Project, path: String, pos: String) = psiFile(project, path).let { it.findElementAt(offsetOf(document(it), pos)) }

fun keys(args: List<String>) = ModuleManager.getInstance(openProject(args[0])).modules.flatMap(::configKeys).forEach(::println)

/**
 * The access type shown is the first one the key accepts; default and deprecation are appended
 * only when present.
 */
fun configKeys(module: Module): List<String> = QsMetaConfigKeyManager.getInstance().getAllMetaConfigKeys(module).flatMap { key ->
  fun describe(key: QsMetaConfigKey) = "${key.name} ${key.effectiveValueType?.presentableText} ${MetaConfigKey.AccessType.values().first { key.isAccessType(it) }}" +
    (key.defaultValue?.let { " default=$it" } ?: "") + if (key.deprecation == MetaConfigKey.Deprecation.NOT_DEPRECATED) "" else " deprecated"
  // Sub-keys follow their key, indented two spaces; the cast fails for any other key type.
  listOf(describe(key as QsMetaConfigKey)) + key.getSubKeys(module).map { "  " + describe(it) }
}

/**
 * The member may be the element at the position itself; with no enclosing member nothing is
 * printed.
 */
fun jam(args: List<String>) = PsiTreeUtil.getParentOfType(elementAt(openProject(args[0]), args[1], args[2]), PsiMember::class.java, false)
  ?.let(::jamElements).orEmpty().forEach(::println)

/**
 * JAM elements can hang on the member or on any of its annotations, so both are asked; distinct
 * drops repeats.
 */
fun jamElements(member: PsiMember) = (listOf<PsiElement>(member) + member.annotations).flatMap {
  SemService.getSemService(member.project).getSemElements(JamService.JAM_ELEMENT_KEY, it)
}.map { e ->
  e.javaClass.simpleName.substringBefore('$') + when (e) {
    is QsConfigItem -> ": name ${e.name}, default ${e.getDefaultValue()}"
    is Priority -> ": priority ${e.priority}"
    is QsCacheBaseElement -> ": cache ${e.cacheName}"
    else -> ""
  }
}.distinct()

fun cacheable(args: List<String>) = cacheElements(elementAt(openProject(args[0]), args[1], args[2])).forEach(::println)

fun cacheElements(element: PsiElement?) = findAllCacheable(element).map { "${it.javaClass.simpleName} ${it.cacheName} ${(it.psiElement as PsiMember).name}" }

fun usages(args: List<String>) = configUsages(openProject(args[0]), args[1], args[2]).forEach(::println)

fun configUsages(project: Project, className: String, method: String): List<String> {
  val scope = GlobalSearchScope.allScope(project)
  // An unknown class gives no methods and no output; only methods declared in that class are
  // searched, not inherited ones.
  val methods = JavaPsiFacade.getInstance(project).findClass(className, scope)?.findMethodsByName(method, false).orEmpty()
  return methods.flatMap { MethodReferencesSearch.search(it, scope, true) }.map { reference ->
    val file = reference.element.containingFile
    // Zero-based here, printed one-based together with the text of that line.
    val line = document(file).getLineNumber(reference.element.textRange.startOffset)
    "${file.name}:${line + 1}  ${file.text.lines()[line]}"
  }
}
