// Stand-in for the RESTful WS plug-in's RSAnnotations: JAX-RS annotation names.
package com.intellij.ws.rest.constants;

import com.intellij.openapi.module.Module;

import java.util.List;
import java.util.stream.Stream;

public enum RSAnnotations {
  PATH, CONSUMES, PRODUCES, GET, POST, PUT, PATCH, DELETE, HEAD, OPTIONS;

  public static final List<String> HTTP_ANNOTATIONS =
    Stream.of(GET, POST, PUT, PATCH, DELETE, HEAD, OPTIONS).flatMap(a -> Stream.of(a.javax(), a.jakarta())).toList();

  private String shortName() { return ordinal() < 3 ? name().charAt(0) + name().substring(1).toLowerCase() : name(); }

  public String javax() { return "javax.ws.rs." + shortName(); }

  public String jakarta() { return "jakarta.ws.rs." + shortName(); }

  /** javax when the module has the javax JAX-RS API or a Quarkus before 3, else jakarta. */
  public String fqn(Module module) {
    boolean javax = module.libraries.stream().anyMatch(l -> l.getGroupId().equals("javax.ws.rs") ||
      l.getGroupId().equals("io.quarkus") && l.getVersion() != null && l.getVersion().matches("[12]\\..*"));
    return javax ? javax() : jakarta();
  }
}
