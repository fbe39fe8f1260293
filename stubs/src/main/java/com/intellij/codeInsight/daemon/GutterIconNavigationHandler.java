// Stand-in for IntelliJ's GutterIconNavigationHandler: gutter clicks (none here).
package com.intellij.codeInsight.daemon;

import com.intellij.psi.PsiElement;

/**
 * No navigate method, unlike IntelliJ's.
 */
public interface GutterIconNavigationHandler<T extends PsiElement> { }
