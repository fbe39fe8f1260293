// Stand-in for the Properties plug-in's PropertyKeyIndex: the properties of a key in the .properties files of a scope (found by walking module folders).
package com.intellij.lang.properties.psi;

import com.intellij.lang.properties.IProperty;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.*;

public final class PropertyKeyIndex {
  private static final PropertyKeyIndex INSTANCE = new PropertyKeyIndex();

  public static PropertyKeyIndex getInstance() {
    return INSTANCE;
  }

  public Collection<Property> get(String key, Project project, GlobalSearchScope scope) {
    Set<VirtualFile> files = new LinkedHashSet<>();
    for (Module module : ModuleManager.getInstance(project).getModules()) collect(module.getModuleDir(), scope, files);
    List<Property> result = new ArrayList<>();
    for (VirtualFile file : files) {
      if (PsiManager.getInstance(project).findFile(file) instanceof PropertiesFile propertiesFile) {
        for (IProperty property : propertiesFile.getProperties()) {
          if (key.equals(property.getUnescapedKey())) result.add((Property)property.getPsiElement());
        }
      }
    }
    return result;
  }

  private static void collect(VirtualFile dir, GlobalSearchScope scope, Set<VirtualFile> files) {
    for (VirtualFile child : dir.getChildren()) {
      String name = child.getName();
      if (child.isDirectory()) {
        if (!name.startsWith(".") && !name.equals("target") && !name.equals("build")) collect(child, scope, files);
      }
      else if (name.endsWith(".properties") && scope.contains(child)) {
        files.add(child);
      }
    }
  }
}
