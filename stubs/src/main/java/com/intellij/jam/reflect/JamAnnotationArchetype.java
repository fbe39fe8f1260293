// Stand-in for IntelliJ's JamAnnotationArchetype: attributes (any reads here).
package com.intellij.jam.reflect;

public class JamAnnotationArchetype {
  public JamAnnotationArchetype addAttribute(JamAttributeMeta<?> attribute) { return this; }
}
