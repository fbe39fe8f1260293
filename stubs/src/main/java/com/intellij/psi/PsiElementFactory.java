// Stand-in for IntelliJ IDEA's PsiElementFactory: Java elements parsed from text (in a file not on disk).
package com.intellij.psi;

import com.intellij.ide.highlighter.JavaFileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.impl.java.JavaPsiUtil;

public class PsiElementFactory {
  private final Project myProject;

  PsiElementFactory(Project project) { myProject = project; }

  /** One annotation; its name resolves at the context (imports, package). */
  public PsiAnnotation createAnnotationFromText(String text, PsiElement context) {
    PsiFile file = PsiFileFactory.getInstance(myProject).createFileFromText("_Dummy_.java", JavaFileType.INSTANCE, text + " class _Dummy_ {}");
    if (context != null) JavaPsiUtil.setContext(file, context);
    return ((PsiJavaFile)file).getClasses()[0].getAnnotations()[0];
  }
}
