// Stand-in for IntelliJ's PsiReferenceContributor: registers reference providers (psi.referenceContributor).
package com.intellij.psi;

public abstract class PsiReferenceContributor {
  public abstract void registerReferenceProviders(PsiReferenceRegistrar registrar);
}
