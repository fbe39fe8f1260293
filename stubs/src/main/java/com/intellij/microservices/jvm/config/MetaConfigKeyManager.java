// Stand-in for IntelliJ Microservices' MetaConfigKeyManager: the config keys a framework finds for a module, and how key texts bind to them.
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
    /** Whether the key lies below the prefix. */
    boolean matchesPrefix(MetaConfigKey key, String prefixText);

    /** Whether a text is the same key segment as the part. */
    boolean matchesPart(String keyPart, String text);
  }
}
