// Stand-in for the Properties plug-in's PropertyKeyIndex: properties by key in a scope.
package com.intellij.lang.properties.psi;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.*;
import java.util.*;

public final class PropertyKeyIndex {
  public static PropertyKeyIndex getInstance() { return new PropertyKeyIndex(); }

  public Collection<Property> get(String key, Project project, GlobalSearchScope scope) {
    List<Property> result = new ArrayList<>();
    for (PsiFile file : SearchRequestCollector.filesOf(scope)) {
      // Keeps each file's first match only; IntelliJ's index returns duplicates too.
      if (file instanceof PropertiesFile properties && properties.findPropertyByKey(key) instanceof Property property) result.add(property);
    }
    return result;
  }
}
