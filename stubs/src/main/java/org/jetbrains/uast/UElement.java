// Stand-in for IntelliJ Platform's UElement: a language-neutral view of a PSI element.
package org.jetbrains.uast;

import com.intellij.psi.PsiElement;

public interface UElement {
  PsiElement getSourcePsi();

  default PsiElement getJavaPsi() { return getSourcePsi(); }
}
