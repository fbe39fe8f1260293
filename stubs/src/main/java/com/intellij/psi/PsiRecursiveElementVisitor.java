// Stand-in for IntelliJ Platform's PsiRecursiveElementVisitor: visits an element and all below it.
package com.intellij.psi;

public abstract class PsiRecursiveElementVisitor extends PsiElementVisitor {
  @Override
  public void visitElement(PsiElement element) {
    element.acceptChildren(this);
  }
}
