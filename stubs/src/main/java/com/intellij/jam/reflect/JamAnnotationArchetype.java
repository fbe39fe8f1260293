// Stand-in for IntelliJ Platform's JamAnnotationArchetype: the attributes an annotation meta knows.
package com.intellij.jam.reflect;

import java.util.ArrayList;
import java.util.List;

public class JamAnnotationArchetype {
  final List<JamAttributeMeta<?>> myAttributes = new ArrayList<>();

  public JamAnnotationArchetype addAttribute(JamAttributeMeta<?> attribute) {
    myAttributes.add(attribute);
    return this;
  }
}
