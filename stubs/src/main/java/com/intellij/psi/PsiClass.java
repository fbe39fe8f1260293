// Stand-in for IntelliJ's PsiClass: a class.
package com.intellij.psi;

public interface PsiClass extends PsiMember {
  PsiClass[] EMPTY_ARRAY = new PsiClass[0];
  String getQualifiedName();
  boolean isInterface();
  boolean isEnum();
  boolean isAnnotationType();
  PsiField[] getFields();
  PsiMethod[] getMethods();
  PsiClass[] getInnerClasses();
  PsiClass[] getSupers();
  PsiField[] getAllFields();
  PsiMethod[] getAllMethods();
  PsiMethod[] findMethodsByName(String name, boolean checkBases);
}
