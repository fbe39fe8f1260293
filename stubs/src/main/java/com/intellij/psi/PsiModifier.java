// Stand-in for IntelliJ IDEA's PsiModifier: the modifier keywords.
package com.intellij.psi;

public interface PsiModifier {
  String PUBLIC = "public";
  String PROTECTED = "protected";
  String PRIVATE = "private";
  String PACKAGE_LOCAL = "packageLocal";
  String STATIC = "static";
  String ABSTRACT = "abstract";
  String FINAL = "final";
  String DEFAULT = "default";
}
