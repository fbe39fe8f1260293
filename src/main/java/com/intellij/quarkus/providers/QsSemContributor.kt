package com.intellij.quarkus.providers

import com.intellij.openapi.project.Project
import com.intellij.patterns.PsiJavaPatterns.psiAnnotation
import com.intellij.patterns.PsiJavaPatterns.psiClass
import com.intellij.patterns.PsiJavaPatterns.psiField
import com.intellij.patterns.PsiJavaPatterns.psiMethod
import com.intellij.psi.PsiAnnotation
import com.intellij.psi.PsiModifier
import com.intellij.quarkus.QuarkusUtils
import com.intellij.quarkus.config.jam.MicroprofileConfigProperty
import com.intellij.quarkus.config.jam.QsConfigGroup
import com.intellij.quarkus.config.jam.QsConfigItem
import com.intellij.quarkus.config.jam.QsConfigRoot
import com.intellij.quarkus.config.smallrye.SmallRyeConfigMapping
import com.intellij.quarkus.jam.QsAlternativePriority
import com.intellij.quarkus.jam.cache.model.QsCacheInvalidate
import com.intellij.quarkus.jam.cache.model.QsCacheInvalidateAll
import com.intellij.quarkus.jam.cache.model.QsCacheInvalidateAllList
import com.intellij.quarkus.jam.cache.model.QsCacheInvalidateList
import com.intellij.quarkus.jam.cache.model.QsCacheResult
import com.intellij.semantic.SemContributor
import com.intellij.semantic.SemRegistrar

class QsSemContributor : SemContributor() {
    override fun isAvailable(project: Project): Boolean {
        return QuarkusUtils.hasQuarkusLibrary(project)
    }

    override fun registerSemProviders(registrar: SemRegistrar, project: Project) {
        QsAlternativePriority.CLASS_META.register(registrar, psiClass().withAnnotation("io.quarkus.arc.AlternativePriority"))
        QsAlternativePriority.METHOD_META.register(registrar, psiMethod().withAnnotation("io.quarkus.arc.AlternativePriority"))
        QsAlternativePriority.FIELD_META.register(registrar, psiField().withAnnotation("io.quarkus.arc.AlternativePriority"))
        QsConfigRoot.CLASS_META.register(registrar, psiClass().withAnnotation("io.quarkus.runtime.annotations.ConfigRoot"))
        QsConfigGroup.CLASS_META.register(registrar, psiClass().withAnnotation("io.quarkus.runtime.annotations.ConfigGroup"))
        QsConfigItem.FIELD_META.register(
            registrar,
            psiField().withoutModifiers(PsiModifier.STATIC).withAnnotation("io.quarkus.runtime.annotations.ConfigItem")
        )

        SmallRyeConfigMapping.CLASS_META.register(
            registrar,
            psiClass().withAnnotation("io.smallrye.config.ConfigMapping")
        )

        MicroprofileConfigProperty.METHOD_META.register(
            registrar,
            psiMethod().withoutModifiers(PsiModifier.STATIC, PsiModifier.PRIVATE)
                .withAnnotation("org.eclipse.microprofile.config.inject.ConfigProperty")
        )
        registerCache(registrar)
    }

    private fun registerCache(registrar: SemRegistrar) {
        val nonAnnoClass = psiClass().nonAnnotationType().withoutModifiers(PsiModifier.PRIVATE)
        QsCacheResult.META.register(registrar, nonAnnoClass.withAnnotation("io.quarkus.cache.CacheResult"))
        QsCacheResult.META.register(registrar, psiMethod().withAnnotation("io.quarkus.cache.CacheResult"))
        registrar.registerSemElementProvider(QsCacheResult.JAM_KEY, psiAnnotation().qName("io.quarkus.cache.CacheResult")) {
            annotation: PsiAnnotation -> QsCacheResult(annotation);
        }
        QsCacheInvalidateList.META.register(registrar, nonAnnoClass.withAnnotation("io.quarkus.cache.CacheInvalidate.List"))
        QsCacheInvalidateList.META.register(registrar, psiMethod().withAnnotation("io.quarkus.cache.CacheInvalidate.List"))
        QsCacheInvalidate.META.register(registrar, nonAnnoClass.withAnnotation("io.quarkus.cache.CacheInvalidate"))
        QsCacheInvalidate.META.register(registrar, psiMethod().withAnnotation("io.quarkus.cache.CacheInvalidate"))
        registrar.registerSemElementProvider(QsCacheInvalidate.REPEATABLE_JAM_KEY, psiAnnotation().qName("io.quarkus.cache.CacheInvalidate")) {
            annotation: PsiAnnotation -> QsCacheInvalidate(annotation);
        }
        QsCacheInvalidateAllList.META.register(registrar, nonAnnoClass.withAnnotation("io.quarkus.cache.CacheInvalidateAll.List"))
        QsCacheInvalidateAllList.META.register(registrar, psiMethod().withAnnotation("io.quarkus.cache.CacheInvalidateAll.List"))
        QsCacheInvalidateAll.META.register(registrar, nonAnnoClass.withAnnotation("io.quarkus.cache.CacheInvalidateAll"))
        QsCacheInvalidateAll.META.register(registrar, psiMethod().withAnnotation("io.quarkus.cache.CacheInvalidateAll"))
        registrar.registerSemElementProvider(QsCacheInvalidateAll.REPEATABLE_JAM_KEY, psiAnnotation().qName("io.quarkus.cache.CacheInvalidateAll")) {
            annotation: PsiAnnotation -> QsCacheInvalidateAll(annotation);
        }
    }
}
