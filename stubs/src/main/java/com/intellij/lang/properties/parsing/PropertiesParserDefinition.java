// Stand-in for the Properties plug-in's PropertiesParserDefinition: makes the files.
package com.intellij.lang.properties.parsing;

import com.intellij.lang.ParserDefinition;
import com.intellij.lang.properties.psi.impl.PropertiesFileImpl;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiFile;

public class PropertiesParserDefinition implements ParserDefinition {
  @Override
  public PsiFile createFile(FileViewProvider viewProvider) { return new PropertiesFileImpl(viewProvider); }
}
