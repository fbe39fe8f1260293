// Stand-in for IntelliJ Platform's UInjectionHost: a string literal expression.
package org.jetbrains.uast;

import com.intellij.psi.PsiLanguageInjectionHost;

public interface UInjectionHost extends UExpression {
  PsiLanguageInjectionHost getPsiLanguageInjectionHost();
}
