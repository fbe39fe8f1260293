// Stand-in for the Microservices plug-in's MetaConfigKeyReference: text to a key's declaration.
package com.intellij.microservices.jvm.config;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.*;

public abstract class MetaConfigKeyReference extends PsiReferenceBase.Poly<PsiElement> {
  protected MetaConfigKeyReference(PsiElement element, TextRange rangeInElement) { super(element, rangeInElement, true); }

  public abstract MetaConfigKey getResolvedKey();

  @Override
  public ResolveResult[] multiResolve(boolean incompleteCode) {
    MetaConfigKey key = getResolvedKey();
    return key == null ? ResolveResult.EMPTY_ARRAY : PsiElementResolveResult.createResults(key.getDeclaration());
  }

  public static MetaConfigKey getResolvedMetaConfigKey(PsiElement element) {
    for (PsiReference reference : element.getReferences()) {
      if (reference instanceof MetaConfigKeyReference keyReference) return keyReference.getResolvedKey();
    }
    return null;
  }
}
