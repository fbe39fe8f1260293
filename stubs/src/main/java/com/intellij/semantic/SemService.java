// Stand-in for IntelliJ Platform's SemService: the semantic elements that the available contributors' providers build
// for a PSI element, computed once per element text.
package com.intellij.semantic;

import com.intellij.openapi.project.Project;
import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;

import java.util.*;
import java.util.function.Function;

public class SemService {
  private record Provider(SemKey<?> key, ElementPattern<?> place, Function<PsiElement, ?> factory) {}
  private record Cached(String text, List<Map.Entry<SemKey<?>, Object>> elements) {}

  private final List<Provider> myProviders = new ArrayList<>();
  private final Map<PsiElement, Cached> myCache = new WeakHashMap<>();

  @SuppressWarnings("unchecked")
  public SemService(Project project) {
    SemRegistrar registrar = new SemRegistrar() {
      @Override
      public <T, V extends PsiElement> void registerSemElementProvider(SemKey<T> key, ElementPattern<? extends V> place, Function<V, ? extends T> provider) {
        myProviders.add(new Provider(key, place, (Function<PsiElement, ?>)provider));
      }
    };
    for (SemContributor contributor : SemContributor.EP_NAME.getExtensionList()) {
      if (contributor.isAvailable(project)) contributor.registerSemProviders(registrar, project);
    }
  }

  public static SemService getSemService(Project project) {
    return project.getService(SemService.class);
  }

  @SuppressWarnings("unchecked")
  public synchronized <T> List<T> getSemElements(SemKey<T> key, PsiElement psi) {
    String text = psi.getText();
    Cached cached = myCache.get(psi);
    if (cached == null || !cached.text.equals(text)) {
      List<Map.Entry<SemKey<?>, Object>> elements = new ArrayList<>();
      for (Provider provider : myProviders) {
        if (!provider.place.accepts(psi)) continue;
        Object element = provider.factory.apply(psi);
        if (element != null) elements.add(Map.entry(provider.key, element));
      }
      myCache.put(psi, cached = new Cached(text, elements));
    }
    List<T> result = new ArrayList<>();
    for (Map.Entry<SemKey<?>, Object> entry : cached.elements) {
      if (entry.getKey().isKindOf(key)) result.add((T)entry.getValue());
    }
    return result;
  }
}
