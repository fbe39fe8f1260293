// Stand-in for IntelliJ's @Storage: the file a state is kept in (here always .idea/workspace.xml).
package com.intellij.openapi.components;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Storage {
  String value() default "";
}
