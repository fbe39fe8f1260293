// Stand-in for the RESTful WS plug-in's RSUtils: is there a JAX-RS library.
package com.intellij.ws.rest.utils;

import com.intellij.java.library.JavaLibraryUtil;
import com.intellij.openapi.project.Project;

import java.util.List;

public final class RSUtils {
  public static boolean hasRestLibrary(Project project) {
    return JavaLibraryUtil.hasAnyLibraryJar(project, List.of("jakarta.ws.rs:jakarta.ws.rs-api", "javax.ws.rs:javax.ws.rs-api",
      "io.quarkus:quarkus-rest", "io.quarkus:quarkus-resteasy", "io.quarkus:quarkus-resteasy-reactive")) ||
      JavaLibraryUtil.hasLibraryClass(project, "jakarta.ws.rs.Path") || JavaLibraryUtil.hasLibraryClass(project, "javax.ws.rs.Path");
  }
}
