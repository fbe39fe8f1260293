// Stand-in for the YAML plug-in's YAMLParserDefinition: makes YAMLFile files.
package org.jetbrains.yaml;

import com.intellij.lang.ParserDefinition;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiFile;
import org.jetbrains.yaml.psi.YAMLFile;

public class YAMLParserDefinition implements ParserDefinition {
  @Override public PsiFile createFile(FileViewProvider viewProvider) { return new YAMLFile(viewProvider); }
}
