/*
 * Resolves a Qute member name to the public non-static fields and methods, with exactly that name,
 * of the class that resolveParameterType finds for the element. The reference is soft and spans
 * the element's value text range.
 */
package com.intellij.quarkus.qute.lang.references

import com.intellij.psi.ElementManipulators
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiElementResolveResult
import com.intellij.psi.PsiPolyVariantReferenceBase
import com.intellij.psi.ResolveResult
import com.intellij.quarkus.qute.lang.isPublicNonStaticField
import com.intellij.quarkus.qute.lang.isPublicNonStaticMethod
import com.intellij.quarkus.qute.lang.resolveParameterType

internal class QuteMemberReference(element: PsiElement) :
    PsiPolyVariantReferenceBase<PsiElement>(element, ElementManipulators.getValueTextRange(element), true) {
    /**
     * All overloads of a method resolve, with fields listed before methods. Incomplete code or an
     * unresolved type gives no results.
     */
    override fun multiResolve(incompleteCode: Boolean): Array<ResolveResult> {
        if (incompleteCode) return emptyArray()

        val pc = resolveParameterType(element) ?: return emptyArray()

        val matchingFields = pc.fields
            .filter { isPublicNonStaticField(it) && it.name == this.element.text }

        val matchingMethods = pc.methods.filter { isPublicNonStaticMethod(it) && it.name == this.element.text }

        return PsiElementResolveResult.createResults(matchingFields + matchingMethods)
    }

}
