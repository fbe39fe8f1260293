// Stand-in for IntelliJ's PsiElement: a node of a file's syntax tree.
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.*;
import com.intellij.psi.search.GlobalSearchScope;

public interface PsiElement extends UserDataHolder {
  PsiElement[] EMPTY_ARRAY = new PsiElement[0];
  Project getProject();
  PsiFile getContainingFile();
  PsiElement getParent();
  /** The composite children; leaves are reached through getFirstChild/getNextSibling. */
  PsiElement[] getChildren();
  PsiElement getFirstChild();
  PsiElement getLastChild();
  PsiElement getNextSibling();
  String getText();
  TextRange getTextRange();
  int getTextLength();
  int getStartOffsetInParent();
  int getTextOffset();
  ASTNode getNode();
  PsiReference getReference();
  PsiReference[] getReferences();
  boolean isValid();
  void accept(PsiElementVisitor visitor);
  void acceptChildren(PsiElementVisitor visitor);
  PsiElement findElementAt(int offset);
  PsiElement add(PsiElement element);
  PsiElement addAfter(PsiElement element, PsiElement anchor);
  PsiElement replace(PsiElement newElement);
  void delete();
  PsiManager getManager();
  GlobalSearchScope getResolveScope();
  PsiElement getNavigationElement();
}
