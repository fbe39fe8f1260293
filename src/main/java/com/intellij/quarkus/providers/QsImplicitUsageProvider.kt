/*
 * Marks certain Quarkus classes and methods as used even when no code references them, so that
 * unused-declaration checks leave them alone. It never reports implicit reads or writes. A class
 * counts as used if it carries one of the class annotations listed here, or if it is @Localized
 * and extends a @MessageBundle type. A method counts as used if it carries one of the method
 * annotations listed here, or if it is a non-static CDI implicit producer method.
 */
package com.intellij.quarkus.providers

import com.intellij.cdi.utils.CdiInjectionUtils
import com.intellij.codeInsight.AnnotationUtil
import com.intellij.codeInsight.daemon.ImplicitUsageProvider
import com.intellij.lang.jvm.JvmModifier
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiMethod
import com.intellij.quarkus.QUARKUS_BUILD_STEP
import com.intellij.quarkus.QUARKUS_FUNQ_ANNOTATION
import com.intellij.quarkus.QUARKUS_GRPC_SERVICE
import com.intellij.quarkus.QUARKUS_MAIN
import com.intellij.quarkus.QUARKUS_QUTE_LOCALIZED
import com.intellij.quarkus.QUARKUS_QUTE_MESSAGE_BUNDLE
import com.intellij.quarkus.QUARKUS_STARTUP
import com.intellij.quarkus.QUARKUS_TEMPLATE_EXTENSION

class QsImplicitUsageProvider : ImplicitUsageProvider {

    override fun isImplicitWrite(element: PsiElement) = false

    override fun isImplicitRead(element: PsiElement) = false

    /**
     * The flag 0 passed with these lists checks only annotations declared directly on the element,
     * not inherited ones.
     */
    private val IMPLICITLY_USED_CLASS_ANNOTATIONS = listOf(
        QUARKUS_GRPC_SERVICE,
        QUARKUS_TEMPLATE_EXTENSION,
        QUARKUS_STARTUP,
        QUARKUS_MAIN
    )

    /**
     * QUARKUS_TEMPLATE_EXTENSION appears in both lists, so it marks usage on a class or on a
     * method.
     */
    private val IMPLICITLY_USED_METHOD_ANNOTATIONS = listOf(
        QUARKUS_TEMPLATE_EXTENSION,
        QUARKUS_FUNQ_ANNOTATION,
        QUARKUS_BUILD_STEP
    )

    override fun isImplicitUsage(element: PsiElement): Boolean {
        when (element) {
            is PsiClass -> return isLocalizedClass(element) || AnnotationUtil.isAnnotated(element, IMPLICITLY_USED_CLASS_ANNOTATIONS, 0)
            is PsiMethod -> return AnnotationUtil.isAnnotated(element, IMPLICITLY_USED_METHOD_ANNOTATIONS, 0)
                    || (!element.hasModifier(JvmModifier.STATIC) && CdiInjectionUtils.isImplicitProducerMethod(element))
            else -> return false
        }
    }

    // A @Localized class is used implicitly when it extends a @MessageBundle type
    private fun isLocalizedClass(element: PsiClass): Boolean {
        // Only the direct supertypes are examined, and a single annotated supertype is enough.
        return AnnotationUtil.isAnnotated(element, QUARKUS_QUTE_LOCALIZED, 0)
                && element.supers.any { AnnotationUtil.isAnnotated(it, QUARKUS_QUTE_MESSAGE_BUNDLE, 0) }
    }
}
