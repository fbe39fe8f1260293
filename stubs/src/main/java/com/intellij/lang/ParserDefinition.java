// Stand-in for IntelliJ's ParserDefinition: makes a language's PsiFile (which then parses itself).
package com.intellij.lang;

import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiFile;

public interface ParserDefinition {
  PsiFile createFile(FileViewProvider viewProvider);
}
