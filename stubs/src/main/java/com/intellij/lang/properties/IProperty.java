// Stand-in for the Properties plug-in's IProperty: a key/value entry of a properties file.
package com.intellij.lang.properties;

import com.intellij.psi.PsiElement;

public interface IProperty {
  /** The key as written (escapes kept). */
  String getKey();

  String getUnescapedKey();

  String getName();

  /** The unescaped value, null when the entry has none. */
  String getValue();

  PsiElement getPsiElement();
}
