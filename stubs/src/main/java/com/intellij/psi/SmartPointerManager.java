// Stand-in for IntelliJ Platform's SmartPointerManager: pointers that find their element again after a reparse.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.psi.impl.PsiElementBase;

import java.util.ArrayList;
import java.util.List;

public class SmartPointerManager {
  public static SmartPointerManager getInstance(Project project) { return project.getService(SmartPointerManager.class); }

  @SuppressWarnings("unchecked")
  public <E extends PsiElement> SmartPsiElementPointer<E> createSmartPsiElementPointer(E element) {
    PsiFile file = element.getContainingFile();
    List<Integer> path = new ArrayList<>();
    for (PsiElement e = element; e != file; e = e.getParent()) path.add(0, ((PsiElementBase)e.getParent()).getAllChildren().indexOf(e));
    Object[] current = {element};
    return () -> {
      if (((E)current[0]).isValid()) return (E)current[0];
      PsiElementBase e = (PsiElementBase)file;
      for (int index : path) {
        if (index >= e.getAllChildren().size()) return null;
        e = e.getAllChildren().get(index);
      }
      return e.getClass() == element.getClass() ? (E)(current[0] = e) : null;
    };
  }
}
