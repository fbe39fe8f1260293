// Stand-in for JetBrains' annotations' PropertyKey: names the bundle a key belongs to.
package org.jetbrains.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE, ElementType.TYPE_USE})
public @interface PropertyKey {
  String resourceBundle();
}
