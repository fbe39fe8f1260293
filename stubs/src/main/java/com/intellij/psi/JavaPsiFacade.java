// Stand-in for IntelliJ IDEA's JavaPsiFacade: classes of sources, library jars and the JDK; the element factory.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.psi.impl.java.JavaClassFinder;
import com.intellij.psi.search.GlobalSearchScope;

public class JavaPsiFacade {
  private final Project myProject;
  private final JavaClassFinder myFinder;

  public JavaPsiFacade(Project project) {
    myProject = project;
    myFinder = new JavaClassFinder(project);
  }

  public static JavaPsiFacade getInstance(Project project) { return project.getService(JavaPsiFacade.class); }

  public PsiClass findClass(String qualifiedName, GlobalSearchScope scope) { return myFinder.findClass(qualifiedName, scope); }

  public PsiElementFactory getElementFactory() { return new PsiElementFactory(myProject); }
}
