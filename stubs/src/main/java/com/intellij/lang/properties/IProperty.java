// Stand-in for the Properties plug-in's IProperty: a key/value entry.
package com.intellij.lang.properties;

import com.intellij.psi.PsiElement;

public interface IProperty {
  String getKey();
  String getUnescapedKey();
  String getName();
  String getValue();
  PsiElement getPsiElement();
}
