// Stand-in for IntelliJ IDEA's PsiJavaFileImpl: a .java file parsed with JavaParser into the stand-in's tree.
package com.intellij.psi.impl.java;

import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.ImportDeclaration;
import com.intellij.psi.*;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

public class PsiJavaFileImpl extends PsiFileImpl implements PsiJavaFile {
  private String myPackageName = "";
  /** Non-static imports, "a.b.C" or "a.b.*". */
  final List<String> myImports = new ArrayList<>();

  public PsiJavaFileImpl(FileViewProvider viewProvider) { super(new IElementType("JAVA_FILE"), viewProvider); }

  protected void parse(String text) {
    myImports.clear();
    CompilationUnit unit = JavaTreeBuilder.build(this, text);
    if (unit == null) return;
    myPackageName = unit.getPackageDeclaration().map(p -> p.getNameAsString()).orElse("");
    for (ImportDeclaration i : unit.getImports()) if (!i.isStatic()) myImports.add(i.getNameAsString() + (i.isAsterisk() ? ".*" : ""));
  }

  public PsiClass[] getClasses() { return JavaPsiUtil.children(this, PsiClass.class).toArray(PsiClass.EMPTY_ARRAY); }

  public String getPackageName() { return myPackageName; }
}
