/*
 * Collects the cache-related semantic elements visible from the module that holds a given PSI
 * element. Annotations in CACHE_ANNOTATIONS are found on classes and methods, and the SemService
 * turns each found annotation into elements. Annotations in CACHE_OPS_ANNOTATIONS go through
 * JamService method elements, and their listeners are used. Both passes feed one insertion-ordered
 * set, so an element reached twice appears once.
 */
package com.intellij.quarkus.jam.cache

import com.intellij.codeInsight.AnnotationUtil
import com.intellij.jam.JamService
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.psi.JavaPsiFacade
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiModifierListOwner
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.psi.search.searches.AnnotatedElementsSearch
import com.intellij.quarkus.jam.cache.model.QsCacheBaseElement
import com.intellij.semantic.SemKey
import com.intellij.semantic.SemService

fun findAllCacheable(psiElement: PsiElement?): Set<QsCacheBaseElement> {
    // A null or invalidated element yields an empty set, as does an element outside any module.
    if (psiElement == null || !psiElement.isValid) {
        return emptySet()
    }

    val module = ModuleUtilCore.findModuleForPsiElement(psiElement) ?: return emptySet()
    // Dependencies and libraries are included so that annotation classes shipped in library jars
    // resolve.
    val scope = GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module)
    val project = module.project
    val facade = JavaPsiFacade.getInstance(project)
    val cacheElements = LinkedHashSet<QsCacheBaseElement>()
    val jamService = JamService.getJamService(project)
    val semService = SemService.getSemService(project)

    fun semElementsMapper(
        psiMember: PsiModifierListOwner,
        anno: String,
        semKey: SemKey<out QsCacheBaseElement>
    ): List<QsCacheBaseElement> {
        // A single annotation may map to several semantic elements, hence flatMap.
        return AnnotationUtil.findAnnotations(psiMember, listOf(anno)).flatMap { semService.getSemElements(semKey, it) }
    }

    cacheElements.addAll(
        CACHE_ANNOTATIONS
            .mapNotNull { (anno, key) ->
                val annoClass = facade.findClass(anno, scope) ?: return@mapNotNull null
                val classSemElements = AnnotatedElementsSearch.searchPsiClasses(annoClass, scope).flatMap { semElementsMapper(it, anno, key) }
                val methodSemElements = AnnotatedElementsSearch.searchPsiMethods(annoClass, scope).flatMap { semElementsMapper(it, anno, key) }
                classSemElements + methodSemElements
            }
            .flatten()
    )

    // Each JAM method element may carry several listeners, and all are flattened in.
    cacheElements.addAll(
        CACHE_OPS_ANNOTATIONS.flatMap { (anno, key) ->
            jamService.getJamMethodElements(key, anno, scope).flatMap { it.listeners }
        }
    )

    return cacheElements
}
