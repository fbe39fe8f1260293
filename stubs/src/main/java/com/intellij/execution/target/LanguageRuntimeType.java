// Stand-in for IntelliJ's LanguageRuntimeType: a target's runtime.
package com.intellij.execution.target;

public abstract class LanguageRuntimeType<C> {
}
