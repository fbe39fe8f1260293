// Stand-in for IntelliJ IDEA's PsiJavaFile: a parsed .java file.
package com.intellij.psi;

public interface PsiJavaFile extends PsiFile {
  PsiClass[] getClasses();
  String getPackageName();
}
