// Stand-in for IntelliJ's SemRegistrar: takes semantic element providers.
package com.intellij.semantic;

import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;

import java.util.function.Function;

public interface SemRegistrar {
  <T, V extends PsiElement> void registerSemElementProvider(SemKey<T> key, ElementPattern<? extends V> place, Function<V, ? extends T> provider);
}
