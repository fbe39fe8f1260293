// Stand-in for the Properties plug-in's Property: a property PSI element.
package com.intellij.lang.properties.psi;

import com.intellij.lang.properties.IProperty;
import com.intellij.psi.PsiElement;

public interface Property extends IProperty, PsiElement {
}
