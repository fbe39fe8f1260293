// Stand-in for IntelliJ Platform's PsiNavigateUtil: opens an element in the editor (no editor UI here).
package com.intellij.util;

import com.intellij.psi.PsiElement;

public final class PsiNavigateUtil {
  public static void navigate(PsiElement element) { }
}
