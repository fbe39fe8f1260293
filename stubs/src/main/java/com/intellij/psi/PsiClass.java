// Stand-in for IntelliJ IDEA's PsiClass: a class of the sources, a library jar or the JDK.
package com.intellij.psi;

import com.intellij.psi.impl.java.JavaPsiUtil;

import java.util.Arrays;
import java.util.Objects;

public interface PsiClass extends PsiMember {
  PsiClass[] EMPTY_ARRAY = new PsiClass[0];
  String getQualifiedName();
  boolean isInterface();
  boolean isEnum();
  boolean isAnnotationType();
  PsiField[] getFields();
  PsiMethod[] getMethods();
  PsiClass[] getInnerClasses();
  /** The direct supertypes as written (extends, implements). */
  PsiClassType[] getSuperTypes();

  default PsiClass[] getSupers() {
    return Arrays.stream(getSuperTypes()).map(PsiClassType::resolve).filter(Objects::nonNull).toArray(PsiClass[]::new);
  }

  default PsiField[] getAllFields() { return JavaPsiUtil.allMembers(this, PsiClass::getFields).toArray(PsiField.EMPTY_ARRAY); }

  default PsiMethod[] getAllMethods() { return JavaPsiUtil.allMembers(this, PsiClass::getMethods).toArray(PsiMethod.EMPTY_ARRAY); }

  default PsiMethod[] findMethodsByName(String name, boolean checkBases) {
    return Arrays.stream(checkBases ? getAllMethods() : getMethods()).filter(m -> name.equals(m.getName())).toArray(PsiMethod[]::new);
  }
}
