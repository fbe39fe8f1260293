// Stand-in for IntelliJ Platform's @Service: marks a light service created on first request.
package com.intellij.openapi.components;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Service {
  Level[] value() default {};

  enum Level {APP, PROJECT}
}
