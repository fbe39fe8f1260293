// Stand-in for IntelliJ's PsiJavaFile: a .java file.
package com.intellij.psi;

public interface PsiJavaFile extends PsiFile {
  PsiClass[] getClasses();
}
