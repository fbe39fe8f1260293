// Stand-in for IntelliJ's PsiElementBase: the mutable tree node of the stand-in's PSI, its own ASTNode.
package com.intellij.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.*;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.*;
import com.intellij.psi.*;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

public abstract class PsiElementBase extends UserDataHolderBase implements PsiElement, ASTNode {
  private final IElementType myType;
  private PsiElementBase myParent;
  protected final List<PsiElementBase> myChildren = new ArrayList<>();

  protected PsiElementBase(IElementType type) { myType = type; }

  @Override public IElementType getElementType() { return myType; }
  @Override public ASTNode getNode() { return this; }
  @Override public PsiElement getPsi() { return this; }
  @Override public PsiElement getParent() { return myParent; }
  public List<PsiElementBase> getAllChildren() { return myChildren; }

  /** Appends a child while a parser builds the tree. */
  public void addRawChild(PsiElementBase child) {
    child.myParent = this;
    myChildren.add(child);
  }

  @Override
  public PsiFile getContainingFile() {
    PsiElement element = this;
    while (element != null && !(element instanceof PsiFile)) element = element.getParent();
    return (PsiFile)element;
  }

  @Override
  public Project getProject() {
    PsiFile file = getContainingFile();
    if (file == null || file == this) throw new IllegalStateException("Element is not in a file: " + this);
    return file.getProject();
  }

  @Override public PsiManager getManager() { return PsiManager.getInstance(getProject()); }

  @Override
  public PsiElement[] getChildren() {
    return myChildren.stream().filter(c -> !(c instanceof LeafPsiElement)).toArray(PsiElement[]::new);
  }

  @Override public PsiElement getFirstChild() { return myChildren.isEmpty() ? null : myChildren.get(0); }
  @Override public PsiElement getLastChild() { return myChildren.isEmpty() ? null : myChildren.get(myChildren.size() - 1); }

  @Override
  public PsiElement getNextSibling() {
    if (myParent == null) return null;
    List<PsiElementBase> siblings = myParent.myChildren;
    int index = siblings.indexOf(this);
    return index + 1 < siblings.size() ? siblings.get(index + 1) : null;
  }

  @Override
  public String getText() {
    StringBuilder builder = new StringBuilder();
    for (PsiElementBase child : myChildren) builder.append(child.getText());
    return builder.toString();
  }

  @Override public int getTextLength() { return getText().length(); }

  @Override
  public int getStartOffset() {
    if (myParent == null) return 0;
    int offset = myParent.getStartOffset();
    for (PsiElementBase sibling : myParent.myChildren) {
      if (sibling == this) break;
      offset += sibling.getTextLength();
    }
    return offset;
  }

  @Override public int getStartOffsetInParent() { return myParent == null ? 0 : getStartOffset() - myParent.getStartOffset(); }
  @Override public TextRange getTextRange() { return TextRange.from(getStartOffset(), getTextLength()); }
  @Override public int getTextOffset() { return getStartOffset(); }

  @Override
  public PsiReference getReference() {
    PsiReference[] references = getReferences();
    return references.length == 0 ? null : references[0];
  }

  /**
   * Every element asks the registered providers here; IntelliJ's PsiElementBase gives no
   * references by default, and providers serve only elements that opt in, such as literals.
   */
  @Override public PsiReference[] getReferences() { return ReferenceProvidersRegistry.getReferencesFromProviders(this); }

  @Override
  public boolean isValid() {
    PsiElementBase element = this;
    while (element.myParent != null) element = element.myParent;
    return element instanceof PsiFileImpl;
  }

  @Override public void accept(PsiElementVisitor visitor) { visitor.visitElement(this); }

  @Override
  public void acceptChildren(PsiElementVisitor visitor) {
    for (PsiElementBase child : new ArrayList<>(myChildren)) child.accept(visitor);
  }

  /** The deepest element (a leaf where there is one) at the offset, relative to this element. */
  @Override
  public PsiElement findElementAt(int offset) {
    int start = 0;
    for (PsiElementBase child : myChildren) {
      int length = child.getTextLength();
      if (offset < start + length) return child.myChildren.isEmpty() ? child : child.findElementAt(offset - start);
      start += length;
    }
    return null;
  }

  /**
   * The argument itself moves into this tree and is returned; IntelliJ's add and addAfter insert a
   * copy and return that copy, leaving the argument where it was.
   */
  @Override public PsiElement add(PsiElement element) { return insert(element, myChildren.size()); }

  @Override
  public PsiElement addAfter(PsiElement element, PsiElement anchor) {
    return insert(element, anchor == null ? 0 : myChildren.indexOf(anchor) + 1);
  }

  /** Moves the element (not a copy) to the index and brings the document in line. */
  private PsiElement insert(PsiElement element, int index) {
    PsiElementBase child = (PsiElementBase)element;
    if (child.myParent != null) {
      int oldIndex = child.myParent.myChildren.indexOf(child);
      child.myParent.myChildren.remove(oldIndex);
      if (child.myParent == this && oldIndex < index) index--;
    }
    child.myParent = this;
    myChildren.add(index, child);
    changed();
    return child;
  }

  @Override
  public PsiElement replace(PsiElement newElement) {
    PsiElementBase parent = myParent;
    // The new element leaves its old place; IntelliJ puts a copy in and returns the copy.
    PsiElement result = parent.insert(newElement, parent.myChildren.indexOf(this));
    delete();
    return result;
  }

  @Override
  public void delete() {
    PsiElementBase parent = myParent;
    if (parent == null) return;
    parent.myChildren.remove(this);
    myParent = null;
    parent.changed();
  }

  protected void changed() {
    if (getContainingFile() instanceof PsiFileImpl file) file.psiChanged();
  }

  /** Detaches this subtree without notifying anyone (when a file is parsed again). */
  public void detachFromFile() { myParent = null; }

  @Override
  public GlobalSearchScope getResolveScope() {
    Module module = ModuleUtilCore.findModuleForPsiElement(this);
    return module != null ? GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module) : GlobalSearchScope.allScope(getProject());
  }

  @Override public PsiElement getNavigationElement() { return this; }
  @Override public String toString() { return getClass().getSimpleName() + "(" + myType + ")"; }
}
