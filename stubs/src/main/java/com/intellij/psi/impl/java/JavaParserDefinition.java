// Stand-in for IntelliJ's JavaParserDefinition: makes PsiJavaFileImpl.
package com.intellij.psi.impl.java;

import com.intellij.lang.ParserDefinition;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiFile;

public class JavaParserDefinition implements ParserDefinition {
  public PsiFile createFile(FileViewProvider viewProvider) { return new PsiJavaFileImpl(viewProvider); }
}
