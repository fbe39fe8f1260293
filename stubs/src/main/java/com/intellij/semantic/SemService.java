// Stand-in for IntelliJ's SemService: semantic elements of PSI.
package com.intellij.semantic;

import com.intellij.openapi.project.Project;
import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;

import java.util.*;
import java.util.function.Function;

public class SemService implements SemRegistrar {
  private record Provider(SemKey<?> key, ElementPattern<?> place, Function<PsiElement, ?> factory) {}
  private final List<Provider> myProviders = new ArrayList<>();

  public SemService(Project project) {
    for (SemContributor c : SemContributor.EP_NAME.getExtensionList()) if (c.isAvailable(project)) c.registerSemProviders(this, project);
  }

  public static SemService getSemService(Project project) { return project.getService(SemService.class); }

  @Override
  @SuppressWarnings("unchecked")
  public <T, V extends PsiElement> void registerSemElementProvider(SemKey<T> key, ElementPattern<? extends V> place, Function<V, ? extends T> provider) {
    myProviders.add(new Provider(key, place, (Function<PsiElement, ?>)provider));
  }

  /** Built on each call, as PSI here changes in place. */
  @SuppressWarnings("unchecked")
  public <T> List<T> getSemElements(SemKey<T> key, PsiElement psi) {
    return (List<T>)myProviders.stream().filter(p -> p.key.isKindOf(key) && p.place.accepts(psi)).map(p -> p.factory.apply(psi)).filter(Objects::nonNull).toList();
  }
}
