// Stand-in for IntelliJ's PsiFileImpl: a file's tree, parsed by its language, in line with its document.
package com.intellij.psi.impl.source;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.*;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;

public abstract class PsiFileImpl extends CompositePsiElement implements PsiFile {
  private final FileViewProvider myViewProvider;
  private PsiFile myOriginalFile;

  protected PsiFileImpl(IElementType type, FileViewProvider viewProvider) {
    super(type);
    myViewProvider = viewProvider;
  }

  /** Builds the children for the text with addRawChild. */
  protected abstract void parse(String text);

  /** Replaces the tree with one parsed from the text; the old elements become invalid. */
  public void reparse(CharSequence text) {
    for (PsiElementBase child : new ArrayList<>(myChildren)) child.detachFromFile();
    myChildren.clear();
    parse(text.toString());
  }

  public void psiChanged() { PsiDocumentManager.getInstance(getProject()).psiChanged(this); }
  public void setOriginalFile(PsiFile originalFile) { myOriginalFile = originalFile; }
  @Override public Project getProject() { return myViewProvider.getManager().getProject(); }
  @Override public PsiFile getContainingFile() { return this; }
  @Override public VirtualFile getVirtualFile() { return myViewProvider.getVirtualFile(); }
  @Override public PsiFile getOriginalFile() { return myOriginalFile != null ? myOriginalFile : this; }
  @Override public String getName() { return myViewProvider.getFileName(); }
  @Override public FileType getFileType() { return myViewProvider.getFileType(); }
  @Override public void accept(PsiElementVisitor visitor) { visitor.visitFile(this); }
  @Override public String toString() { return getClass().getSimpleName() + ":" + getName(); }
}
