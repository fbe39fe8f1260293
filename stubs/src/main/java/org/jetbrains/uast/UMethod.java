// Stand-in for IntelliJ Platform's UMethod: a method.
package org.jetbrains.uast;

import com.intellij.psi.PsiMethod;

public interface UMethod extends UElement {
  /** The name token. */
  UElement getUastAnchor();
  PsiMethod getJavaPsi();
}
