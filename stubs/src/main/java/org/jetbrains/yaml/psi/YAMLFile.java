// Stand-in for the YAML plug-in's YAMLFile: a YAML file, parsed into documents.
package org.jetbrains.yaml.psi;

import com.intellij.psi.FileViewProvider;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.yaml.parser.YAMLParser;

import java.util.List;

/**
 * Concrete here, unlike the plug-in, where YAMLFile is an interface.
 */
public class YAMLFile extends PsiFileImpl implements YAMLPsiElement {
  public YAMLFile(FileViewProvider viewProvider) { super(new IElementType("YAML_FILE"), viewProvider); }

  @Override protected void parse(String text) { new YAMLParser(text).parse(this); }

  public List<YAMLDocument> getDocuments() { return PsiTreeUtil.getChildrenOfTypeAsList(this, YAMLDocument.class); }
}
