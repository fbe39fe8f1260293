// Stand-in for IntelliJ's SmartPointerManager: element pointers.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

public class SmartPointerManager {
  public static SmartPointerManager getInstance(Project project) { return project.getService(SmartPointerManager.class); }
  /**
   * Holds the element itself; IntelliJ's pointer finds it again after reparsing.
   */
  public <E extends PsiElement> SmartPsiElementPointer<E> createSmartPsiElementPointer(E element) { return () -> element; }
}
