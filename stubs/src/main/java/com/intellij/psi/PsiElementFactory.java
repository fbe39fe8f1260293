// Stand-in for IntelliJ's PsiElementFactory: Java elements from text.
package com.intellij.psi;

import com.intellij.ide.highlighter.JavaFileType;

public class PsiElementFactory {
  public PsiAnnotation createAnnotationFromText(String text, PsiElement context) {
    PsiFile file = PsiFileFactory.getInstance(context.getProject()).createFileFromText("A.java", JavaFileType.INSTANCE, text + " class A {}");
    return ((PsiJavaFile)file).getClasses()[0].getAnnotations()[0];
  }
}
