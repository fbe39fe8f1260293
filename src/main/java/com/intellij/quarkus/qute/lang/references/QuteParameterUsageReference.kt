/*
 * Resolves a Qute parameter usage to a parameter declared in its enclosing QutePsiFile, as a soft
 * reference over the value text range.
 */
package com.intellij.quarkus.qute.lang.references

import com.intellij.psi.ElementManipulators
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReferenceBase
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.quarkus.qute.lang.getDeclaredParameters
import com.intellij.quarkus.qute.lang.psi.QutePsiFile

internal class QuteParameterUsageReference (element: PsiElement) :
    PsiReferenceBase<PsiElement>(element, ElementManipulators.getValueTextRange(element), true) {
    override fun resolve(): PsiElement? {

        val quteFile =  PsiTreeUtil.getParentOfType(element, QutePsiFile::class.java) ?: return null
        // Matching compares the full text, so among duplicate declarations the first one wins, and
        // no match gives null.
        return getDeclaredParameters(quteFile).firstOrNull {
            it.text == element.text
        }
    }
}
