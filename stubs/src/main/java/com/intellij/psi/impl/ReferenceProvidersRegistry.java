// Stand-in for IntelliJ Platform's ReferenceProvidersRegistry: asks the psi.referenceContributor extensions' providers for an element's references.
package com.intellij.psi.impl;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ReferenceProvidersRegistry {
  private static final ExtensionPointName<PsiReferenceContributor> EP_NAME = new ExtensionPointName<>("com.intellij.psi.referenceContributor");
  private static List<PsiReferenceRegistrar.Registration> ourRegistrations;

  private static synchronized List<PsiReferenceRegistrar.Registration> getRegistrations() {
    if (ourRegistrations == null) {
      PsiReferenceRegistrar registrar = new PsiReferenceRegistrar();
      for (PsiReferenceContributor contributor : EP_NAME.getExtensionList()) contributor.registerReferenceProviders(registrar);
      List<PsiReferenceRegistrar.Registration> registrations = new ArrayList<>(registrar.getRegistrations());
      registrations.sort(Comparator.comparingDouble(r -> -r.priority()));
      ourRegistrations = Collections.unmodifiableList(registrations);
    }
    return ourRegistrations;
  }

  public static PsiReference[] getReferencesFromProviders(PsiElement element) {
    List<PsiReference> result = new ArrayList<>();
    for (PsiReferenceRegistrar.Registration registration : getRegistrations()) {
      ProcessingContext context = new ProcessingContext();
      if (registration.pattern().accepts(element, context)) {
        Collections.addAll(result, registration.provider().getReferencesByElement(element, context));
      }
    }
    return result.toArray(PsiReference.EMPTY_ARRAY);
  }
}
