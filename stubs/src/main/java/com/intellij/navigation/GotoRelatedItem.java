// Stand-in for IntelliJ's GotoRelatedItem: a marker target.
package com.intellij.navigation;

import com.intellij.psi.PsiElement;

public record GotoRelatedItem(PsiElement element) { }
