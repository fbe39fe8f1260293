// Stand-in for IntelliJ's SemKey: a kind of semantic element.
package com.intellij.semantic;

public final class SemKey<T> {
  private final SemKey<?> mySuper;

  private SemKey(SemKey<?> superKey) { mySuper = superKey; }

  /**
   * The name is ignored here; IntelliJ keeps it for toString.
   */
  public static <T> SemKey<T> createKey(String name) { return new SemKey<>(null); }

  public <K extends T> SemKey<K> subKey(String name) { return new SemKey<>(this); }

  public boolean isKindOf(SemKey<?> key) { return key == this || mySuper != null && mySuper.isKindOf(key); }
}
