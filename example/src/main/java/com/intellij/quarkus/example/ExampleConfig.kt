package com.intellij.quarkus.example

import com.intellij.cdi.jam.priority.Priority
import com.intellij.jam.JamService
import com.intellij.microservices.jvm.config.MetaConfigKey
import com.intellij.openapi.module.ModuleManager
import com.intellij.psi.JavaPsiFacade
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.PsiMember
import com.intellij.psi.PsiMethod
import com.intellij.psi.PsiReference
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.psi.search.searches.MethodReferencesSearch
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.quarkus.config.QsMetaConfigKey
import com.intellij.quarkus.config.QsMetaConfigKeyManager
import com.intellij.quarkus.config.jam.MicroprofileConfigProperty
import com.intellij.quarkus.config.jam.QsConfigGroup
import com.intellij.quarkus.config.jam.QsConfigItem
import com.intellij.quarkus.config.jam.QsConfigProperties
import com.intellij.quarkus.config.jam.QsConfigRoot
import com.intellij.quarkus.config.smallrye.SmallRyeConfigMapping
import com.intellij.quarkus.jam.cache.findAllCacheable
import com.intellij.quarkus.jam.cache.model.QsCacheBaseElement
import com.intellij.quarkus.jam.cache.model.QsCacheListElement
import com.intellij.semantic.SemService

/** Each config key the plug-in finds in a module's code: name, value type, access type, default; sub keys of map/indexed keys. */
fun keys(args: List<String>) {
  val project = openProject(args[0])
  for (module in ModuleManager.getInstance(project).modules) {
    for (key in QsMetaConfigKeyManager.getInstance().getAllMetaConfigKeys(module).filterIsInstance<QsMetaConfigKey>()) {
      println(describeKey(key, ""))
      for (subKey in key.getSubKeys(module)) println(describeKey(subKey, "  "))
    }
  }
}

private fun describeKey(key: QsMetaConfigKey, indent: String): String {
  val accessType = MetaConfigKey.AccessType.values().first { key.isAccessType(it) }
  return "$indent${key.name}  ${key.effectiveValueType?.presentableText}  $accessType" +
         (key.defaultValue?.let { "  default=$it" } ?: "") +
         (if (key.deprecation != MetaConfigKey.Deprecation.NOT_DEPRECATED) "  deprecated" else "")
}

/** The JAM/SEM elements of the declaration at the position (and of its annotations). */
fun jam(args: List<String>) {
  val project = openProject(args[0])
  val file = psiFile(project, args[1])
  val member = PsiTreeUtil.getParentOfType(file.findElementAt(offsetOf(document(file), args[2])), PsiMember::class.java, false)
               ?: return println("no declaration there")
  val semService = SemService.getSemService(project)
  val jamService = JamService.getJamService(project)
  val elements = LinkedHashSet<Any>(semService.getSemElements(JamService.JAM_ELEMENT_KEY, member))
  member.annotations.flatMapTo(elements) { semService.getSemElements(JamService.JAM_ELEMENT_KEY, it) }
  if (member is PsiClass) elements.addAll(listOfNotNull(jamService.getJamElement(member, QsConfigProperties.CLASS_META)))
  if (member is PsiMethod) elements.addAll(listOfNotNull(jamService.getJamElement(member, MicroprofileConfigProperty.METHOD_META)))
  if (elements.isEmpty()) println("no JAM elements on ${member.name}")
  for (element in elements) println(describeJam(element))
}

private fun describeJam(element: Any): String = when (element) {
  is QsConfigRoot -> "config root: prefix ${element.name}"
  is QsConfigGroup -> "config group ${element.psiElement.qualifiedName}"
  is QsConfigItem -> "config item: name ${element.name}, default ${element.getDefaultValue()}"
  is MicroprofileConfigProperty -> "config property: name ${element.name}, default ${element.defaultValue}"
  is QsConfigProperties -> "config properties: prefix ${element.prefix}, naming strategy ${element.namingStrategy}"
  is SmallRyeConfigMapping -> "config mapping: prefix ${element.prefix}, naming strategy ${element.namingStrategy}"
  is Priority -> "alternative priority: ${element.priority}"
  is QsCacheBaseElement -> "${element.javaClass.simpleName.removePrefix("Qs")}: cache ${element.cacheName}"
  is QsCacheListElement<*> -> "${element.javaClass.simpleName.removePrefix("Qs")}: caches ${element.listeners.map { it.cacheName }}"
  else -> element.toString()
}

/** Every cache annotation of the module of the position, with its cache name and member. */
fun cacheable(args: List<String>) {
  val project = openProject(args[0])
  val file = psiFile(project, args[1])
  val elements = findAllCacheable(file.findElementAt(offsetOf(document(file), args[2])))
  if (elements.isEmpty()) println("no cache annotations")
  for (element in elements) {
    val member = element.psiElement as? PsiMember
    println("${element.javaClass.simpleName.removePrefix("Qs")}  ${element.cacheName}  ${member?.containingClass?.name ?: ""}.${member?.name}")
  }
}

/** The config file usages of a method of a class (MethodReferencesSearch): file:line and the line's text. */
fun usages(args: List<String>) {
  val project = openProject(args[0])
  val psiClass = JavaPsiFacade.getInstance(project).findClass(args[1], GlobalSearchScope.allScope(project)) ?: return println("no class ${args[1]}")
  val methods = psiClass.findMethodsByName(args[2], false).ifEmpty { return println("no method ${args[2]}") }
  val references = methods.flatMap { MethodReferencesSearch.search(it, GlobalSearchScope.allScope(project), true).findAll() }
  if (references.isEmpty()) println("no usages")
  for (reference in references) println(describeUsage(reference))
}

fun describeUsage(reference: PsiReference): String {
  val file = reference.element.containingFile
  val document = PsiDocumentManager.getInstance(file.project).getDocument(file)
  val line = document.getLineNumber(reference.element.textRange.startOffset + reference.rangeInElement.startOffset)
  return "${file.name}:${line + 1}  ${document.text.substring(document.getLineStartOffset(line), document.getLineEndOffset(line))}"
}
