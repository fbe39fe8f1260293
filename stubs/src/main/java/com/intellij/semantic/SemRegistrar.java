// Stand-in for IntelliJ Platform's SemRegistrar: takes providers that build an element of a key for PSI matching a pattern.
package com.intellij.semantic;

import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;

import java.util.function.Function;

public interface SemRegistrar {
  <T, V extends PsiElement> void registerSemElementProvider(SemKey<T> key, ElementPattern<? extends V> place, Function<V, ? extends T> provider);
}
