// Stand-in for IntelliJ's ReferenceProvidersRegistry: an element's references from the psi.referenceContributor providers.
package com.intellij.psi.impl;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.*;
import com.intellij.util.ProcessingContext;

import java.util.*;

public final class ReferenceProvidersRegistry {
  private static final ExtensionPointName<PsiReferenceContributor> EP_NAME = new ExtensionPointName<>("com.intellij.psi.referenceContributor");
  private static List<PsiReferenceRegistrar.Registration> ourRegistrations;

  private static synchronized List<PsiReferenceRegistrar.Registration> getRegistrations() {
    if (ourRegistrations == null) {
      PsiReferenceRegistrar registrar = new PsiReferenceRegistrar();
      for (PsiReferenceContributor contributor : EP_NAME.getExtensionList()) contributor.registerReferenceProviders(registrar);
      ourRegistrations = registrar.registrations.stream().sorted(Comparator.comparingDouble(r -> -r.priority())).toList();
    }
    return ourRegistrations;
  }

  public static PsiReference[] getReferencesFromProviders(PsiElement element) {
    List<PsiReference> result = new ArrayList<>();
    for (PsiReferenceRegistrar.Registration registration : getRegistrations()) {
      ProcessingContext context = new ProcessingContext();
      if (registration.pattern().accepts(element, context)) Collections.addAll(result, registration.provider().getReferencesByElement(element, context));
    }
    return result.toArray(PsiReference.EMPTY_ARRAY);
  }
}
