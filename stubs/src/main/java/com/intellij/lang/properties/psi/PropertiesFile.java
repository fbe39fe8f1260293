// Stand-in for the Properties plug-in's PropertiesFile: a parsed file.
package com.intellij.lang.properties.psi;

import com.intellij.lang.properties.IProperty;
import com.intellij.psi.PsiFile;
import java.util.List;

public interface PropertiesFile extends PsiFile {
  List<IProperty> getProperties();
  IProperty findPropertyByKey(String key);
}
