// Stand-in for the Microservices plug-in's MetaConfigKeyManager: a module's config keys.
package com.intellij.microservices.jvm.config;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.psi.PsiElement;

import java.util.List;

public abstract class MetaConfigKeyManager {
  public abstract List<MetaConfigKey> getAllMetaConfigKeys(Module module);

  public List<MetaConfigKey> getAllMetaConfigKeys(PsiElement element) {
    Module module = ModuleUtilCore.findModuleForPsiElement(element);
    return module == null ? List.of() : getAllMetaConfigKeys(module);
  }

  public abstract ConfigKeyNameBinder getConfigKeyNameBinder(Module module);

  public interface ConfigKeyNameBinder {
    boolean matchesPrefix(MetaConfigKey key, String prefixText);
    boolean matchesPart(String keyPart, String text);
  }
}
