// Stand-in for IntelliJ's CommonClassNames: JDK class names.
package com.intellij.psi;

public interface CommonClassNames {
  String JAVA_LANG_DEPRECATED = "java.lang.Deprecated";
  String JAVA_LANG_ITERABLE = "java.lang.Iterable";
  String JAVA_UTIL_MAP = "java.util.Map";
}
