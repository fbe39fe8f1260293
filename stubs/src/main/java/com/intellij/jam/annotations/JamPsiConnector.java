// Stand-in for IntelliJ Platform's JamPsiConnector: marks the abstract getter that JAM implements to return the PSI element.
package com.intellij.jam.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JamPsiConnector {
}
