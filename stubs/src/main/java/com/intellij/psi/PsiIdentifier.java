// Stand-in for IntelliJ IDEA's PsiIdentifier: a Java name token.
package com.intellij.psi;

public interface PsiIdentifier extends PsiElement {
}
