// Stand-in for IntelliJ Platform's JvmModifier: JVM modifiers (lower-case, PsiModifier's names).
package com.intellij.lang.jvm;

public enum JvmModifier {
  PUBLIC, PROTECTED, PRIVATE, STATIC, ABSTRACT, FINAL
}
