// Stand-in for IntelliJ's PsiNavigateUtil: navigation (none here).
package com.intellij.util;

import com.intellij.psi.PsiElement;

public final class PsiNavigateUtil {
  /**
   * Does nothing here, unlike IntelliJ, which opens the element in an editor.
   */
  public static void navigate(PsiElement element) { }
}
