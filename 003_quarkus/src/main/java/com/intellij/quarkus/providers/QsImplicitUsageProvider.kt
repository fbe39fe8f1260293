package com.intellij.quarkus.providers

import com.intellij.cdi.utils.CdiInjectionUtils
import com.intellij.codeInsight.AnnotationUtil
import com.intellij.codeInsight.daemon.ImplicitUsageProvider
import com.intellij.lang.jvm.JvmModifier
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiMethod
import com.intellij.psi.PsiModifierListOwner

class QsImplicitUsageProvider : ImplicitUsageProvider {
    override fun isImplicitWrite(element: PsiElement): Boolean = false

    override fun isImplicitRead(element: PsiElement): Boolean = false

    override fun isImplicitUsage(element: PsiElement): Boolean {
        if (element is PsiClass &&
            (isLocalizedClass(element) || isGrpcService(element) ||
                    isQuteTemplateExtension(element) || isStartupBean(element))
        ) {
            return true
        }

        if (element is PsiMethod &&
            (isQuteTemplateExtension(element) ||
                    !element.hasModifier(JvmModifier.STATIC) && CdiInjectionUtils.isImplicitProducerMethod(element))) {
            return true
        }

        return false
    }

    private fun isLocalizedClass(element: PsiClass) : Boolean {
        if (!AnnotationUtil.isAnnotated(element, "io.quarkus.qute.i18n.Localized", 0)) {
            return false
        }
        return element.supers.any { superClass ->
            AnnotationUtil.isAnnotated(superClass, "io.quarkus.qute.i18n.MessageBundle", 0)
        }
    }

    private fun isGrpcService(element: PsiClass): Boolean {
        return AnnotationUtil.isAnnotated(element, "io.quarkus.grpc.GrpcService", 0)
    }

    private fun isQuteTemplateExtension(psiModifierListOwner: PsiModifierListOwner): Boolean {
        return AnnotationUtil.isAnnotated(psiModifierListOwner, "io.quarkus.qute.TemplateExtension", 0)
    }

    private fun isStartupBean(psiClass: PsiClass): Boolean {
        return AnnotationUtil.isAnnotated(psiClass, "io.quarkus.runtime.Startup", 0)
    }
}
