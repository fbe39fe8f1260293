// Stand-in for IntelliJ's PsiReferenceRegistrar: pattern and provider pairs with priorities.
package com.intellij.psi;

import com.intellij.patterns.ElementPattern;

import java.util.ArrayList;
import java.util.List;

public class PsiReferenceRegistrar {
  public static final double DEFAULT_PRIORITY = 0.0;
  public static final double HIGHER_PRIORITY = 100.0;

  public record Registration(ElementPattern<? extends PsiElement> pattern, PsiReferenceProvider provider, double priority) { }

  public final List<Registration> registrations = new ArrayList<>();

  public <T extends PsiElement> void registerReferenceProvider(ElementPattern<T> pattern, PsiReferenceProvider provider, double priority) {
    registrations.add(new Registration(pattern, provider, priority));
  }

  public <T extends PsiElement> void registerReferenceProvider(ElementPattern<T> pattern, PsiReferenceProvider provider) {
    registerReferenceProvider(pattern, provider, DEFAULT_PRIORITY);
  }
}
