// Stand-in for IntelliJ's PsiModifier: modifier keywords.
package com.intellij.psi;

public interface PsiModifier {
  String PUBLIC = "public";
  String PRIVATE = "private";
  String STATIC = "static";
  String ABSTRACT = "abstract";
  String FINAL = "final";
}
