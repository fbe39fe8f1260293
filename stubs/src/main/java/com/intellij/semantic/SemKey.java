// Stand-in for IntelliJ Platform's SemKey: a named kind of semantic element; a sub key is also of its supers' kinds.
package com.intellij.semantic;

import java.util.List;

public final class SemKey<T> {
  private final String myName;
  private final List<SemKey<?>> mySupers;

  private SemKey(String name, SemKey<?>... supers) {
    myName = name;
    mySupers = List.of(supers);
  }

  @SafeVarargs
  public static <T> SemKey<T> createKey(String name, SemKey<? super T>... supers) {
    return new SemKey<>(name, supers);
  }

  @SafeVarargs
  public final <K extends T> SemKey<K> subKey(String name, SemKey<? super K>... otherSupers) {
    SemKey<?>[] supers = new SemKey<?>[otherSupers.length + 1];
    supers[0] = this;
    System.arraycopy(otherSupers, 0, supers, 1, otherSupers.length);
    return new SemKey<>(name, supers);
  }

  public boolean isKindOf(SemKey<?> key) {
    if (key == this) return true;
    for (SemKey<?> s : mySupers) if (s.isKindOf(key)) return true;
    return false;
  }

  @Override
  public String toString() {
    return myName;
  }
}
