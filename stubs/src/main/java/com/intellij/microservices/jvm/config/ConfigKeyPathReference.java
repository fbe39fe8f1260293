// Stand-in for the Microservices plug-in's ConfigKeyPathReference: a map entry key.
package com.intellij.microservices.jvm.config;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.*;

public class ConfigKeyPathReference extends PsiReferenceBase<PsiElement> {
  public enum PathType {ARBITRARY_ENTRY_KEY}

  private final PathType myPathType;

  public ConfigKeyPathReference(PsiElement element, TextRange rangeInElement, PathType pathType) {
    super(element, rangeInElement, true);
    myPathType = pathType;
  }

  public PathType getPathType() { return myPathType; }
  @Override
  public PsiElement resolve() { return myElement; }
}
