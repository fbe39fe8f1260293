/*
 * Attaches Quarkus, SmallRye and MicroProfile annotation models to classes, methods, fields and
 * annotations in the code tree, but only in projects where a Quarkus library is found. isAvailable
 * gates the contributor. registerSemProviders then pairs each model's meta with an element pattern
 * that requires a given annotation, sometimes with modifier limits. registerCache covers the cache
 * annotations. Because those can repeat, they need both host-level metas and a provider keyed on
 * each annotation.
 */
package com.intellij.quarkus.providers

import com.intellij.openapi.project.Project
import com.intellij.patterns.PsiJavaPatterns.psiAnnotation
import com.intellij.patterns.PsiJavaPatterns.psiClass
import com.intellij.patterns.PsiJavaPatterns.psiField
import com.intellij.patterns.PsiJavaPatterns.psiMethod
import com.intellij.psi.PsiAnnotation
import com.intellij.psi.PsiModifier
import com.intellij.quarkus.QUARKUS_ALTERNATIVE_PRIORITY
import com.intellij.quarkus.QUARKUS_CONFIG_GROUP
import com.intellij.quarkus.QUARKUS_CONFIG_ITEM
import com.intellij.quarkus.QUARKUS_CONFIG_ROOT
import com.intellij.quarkus.QuarkusUtils
import com.intellij.quarkus.config.jam.MicroprofileConfigProperty
import com.intellij.quarkus.config.jam.QsConfigGroup
import com.intellij.quarkus.config.jam.QsConfigItem
import com.intellij.quarkus.config.jam.QsConfigRoot
import com.intellij.quarkus.config.smallrye.SmallRyeConfigMapping
import com.intellij.quarkus.jam.QsAlternativePriority
import com.intellij.quarkus.jam.cache.model.CACHE_INVALIDATE
import com.intellij.quarkus.jam.cache.model.CACHE_INVALIDATE_ALL
import com.intellij.quarkus.jam.cache.model.CACHE_RESULT
import com.intellij.quarkus.jam.cache.model.QsCacheInvalidate
import com.intellij.quarkus.jam.cache.model.QsCacheInvalidateAll
import com.intellij.quarkus.jam.cache.model.QsCacheInvalidateAllList
import com.intellij.quarkus.jam.cache.model.QsCacheInvalidateList
import com.intellij.quarkus.jam.cache.model.QsCacheResult
import com.intellij.semantic.SemContributor
import com.intellij.semantic.SemRegistrar

class QsSemContributor : SemContributor() {
    /**
     * Gate for every registration below: this is true only when QuarkusUtils reports a Quarkus
     * library in the project.
     */
    override fun isAvailable(project: Project): Boolean {
        return QuarkusUtils.hasQuarkusLibrary(project)
    }

    override fun registerSemProviders(registrar: SemRegistrar, project: Project) {
        // The alternative-priority annotation is accepted on classes, methods and fields, and each
        // host kind is registered through its own meta.
        QsAlternativePriority.CLASS_META.register(registrar, psiClass().withAnnotation(QUARKUS_ALTERNATIVE_PRIORITY))
        QsAlternativePriority.METHOD_META.register(registrar, psiMethod().withAnnotation(QUARKUS_ALTERNATIVE_PRIORITY))
        QsAlternativePriority.FIELD_META.register(registrar, psiField().withAnnotation(QUARKUS_ALTERNATIVE_PRIORITY))
        QsConfigRoot.CLASS_META.register(registrar, psiClass().withAnnotation(QUARKUS_CONFIG_ROOT))
        QsConfigGroup.CLASS_META.register(registrar, psiClass().withAnnotation(QUARKUS_CONFIG_GROUP))
        // Static fields are excluded, so a config-item annotation on a static field produces no
        // QsConfigItem.
        QsConfigItem.FIELD_META.register(
            registrar,
            psiField().withoutModifiers(PsiModifier.STATIC).withAnnotation(QUARKUS_CONFIG_ITEM)
        )

        SmallRyeConfigMapping.CLASS_META.register(
            registrar,
            psiClass().withAnnotation("io.smallrye.config.ConfigMapping")
        )

        // Only methods that are neither static nor private get a MicroprofileConfigProperty. The
        // check looks at the method's own modifiers only.
        MicroprofileConfigProperty.METHOD_META.register(
            registrar,
            psiMethod().withoutModifiers(PsiModifier.STATIC, PsiModifier.PRIVATE)
                .withAnnotation("org.eclipse.microprofile.config.inject.ConfigProperty")
        )
        registerCache(registrar)
    }

    private fun registerCache(registrar: SemRegistrar) {
        // Base pattern for the class registrations below: classes that are not annotation type
        // declarations and are not private. Each withAnnotation call narrows it to one annotation
        // name.
        val nonAnnoClass = psiClass().nonAnnotationType().withoutModifiers(PsiModifier.PRIVATE)
        QsCacheResult.META.register(registrar, nonAnnoClass.withAnnotation(CACHE_RESULT))
        QsCacheResult.META.register(registrar, psiMethod().withAnnotation(CACHE_RESULT))
        // Besides class and method hosts, each cache-result annotation is itself mapped under
        // JAM_KEY to a QsCacheResult built from that annotation.
        registrar.registerSemElementProvider(QsCacheResult.JAM_KEY, psiAnnotation().qName(CACHE_RESULT)) {
            annotation: PsiAnnotation -> QsCacheResult(annotation);
        }
        // The repeatable container form is matched by appending ".List" to the annotation name,
        // and it gets its own meta. It is registered before the single form, and both forms can be
        // found on the same host kinds.
        QsCacheInvalidateList.META.register(registrar, nonAnnoClass.withAnnotation("$CACHE_INVALIDATE.List"))
        QsCacheInvalidateList.META.register(registrar, psiMethod().withAnnotation("$CACHE_INVALIDATE.List"))
        QsCacheInvalidate.META.register(registrar, nonAnnoClass.withAnnotation(CACHE_INVALIDATE))
        QsCacheInvalidate.META.register(registrar, psiMethod().withAnnotation(CACHE_INVALIDATE))
        // This matches any annotation with this qualified name, including ones nested inside the
        // container. Each becomes a QsCacheInvalidate under REPEATABLE_JAM_KEY.
        registrar.registerSemElementProvider(QsCacheInvalidate.REPEATABLE_JAM_KEY, psiAnnotation().qName(CACHE_INVALIDATE)) {
            annotation: PsiAnnotation -> QsCacheInvalidate(annotation);
        }
        // Invalidate-all repeats the invalidate scheme: container metas, single metas, then a
        // per-annotation provider.
        QsCacheInvalidateAllList.META.register(registrar, nonAnnoClass.withAnnotation("$CACHE_INVALIDATE_ALL.List"))
        QsCacheInvalidateAllList.META.register(registrar, psiMethod().withAnnotation("$CACHE_INVALIDATE_ALL.List"))
        QsCacheInvalidateAll.META.register(registrar, nonAnnoClass.withAnnotation(CACHE_INVALIDATE_ALL))
        QsCacheInvalidateAll.META.register(registrar, psiMethod().withAnnotation(CACHE_INVALIDATE_ALL))
        registrar.registerSemElementProvider(QsCacheInvalidateAll.REPEATABLE_JAM_KEY, psiAnnotation().qName(CACHE_INVALIDATE_ALL)) {
            annotation: PsiAnnotation -> QsCacheInvalidateAll(annotation);
        }
    }
}
