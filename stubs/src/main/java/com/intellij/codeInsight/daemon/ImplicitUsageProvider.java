// Stand-in for IntelliJ's ImplicitUsageProvider: implicitly used declarations.
package com.intellij.codeInsight.daemon;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;

public interface ImplicitUsageProvider {
  ExtensionPointName<ImplicitUsageProvider> EP_NAME = ExtensionPointName.create("com.intellij.implicitUsageProvider");
  boolean isImplicitUsage(PsiElement element);
  boolean isImplicitRead(PsiElement element);
  boolean isImplicitWrite(PsiElement element);
}
