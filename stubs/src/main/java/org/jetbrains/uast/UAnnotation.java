// Stand-in for IntelliJ Platform's UAnnotation: an annotation and its attribute values.
package org.jetbrains.uast;

import com.intellij.psi.PsiAnnotation;

public interface UAnnotation extends UElement {
  /** The value written, else the attribute's default. */
  UExpression findAttributeValue(String name);
  PsiAnnotation getJavaPsi();
}
