package com.intellij.quarkus.providers

import com.intellij.cdi.utils.CdiInjectionUtils
import com.intellij.codeInsight.AnnotationUtil
import com.intellij.codeInsight.daemon.ImplicitUsageProvider
import com.intellij.lang.jvm.JvmModifier
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiMethod

class QsImplicitUsageProvider : ImplicitUsageProvider {

    override fun isImplicitWrite(element: PsiElement) = false

    override fun isImplicitRead(element: PsiElement) = false

    private val IMPLICITLY_USED_CLASS_ANNOTATIONS = listOf(
        "io.quarkus.grpc.GrpcService",
        "io.quarkus.qute.TemplateExtension",
        "io.quarkus.runtime.Startup",
        "io.quarkus.runtime.annotations.QuarkusMain"
    )

    private val IMPLICITLY_USED_METHOD_ANNOTATIONS = listOf(
        "io.quarkus.qute.TemplateExtension",
        "io.quarkus.funqy.Funq",
        "io.quarkus.deployment.annotations.BuildStep"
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
        return AnnotationUtil.isAnnotated(element, "io.quarkus.qute.i18n.Localized", 0)
                && element.supers.any { AnnotationUtil.isAnnotated(it, "io.quarkus.qute.i18n.MessageBundle", 0) }
    }
}
