// Stand-in for IntelliJ Platform's LanguageRuntimeType: a language runtime a run target can have.
package com.intellij.execution.target;

public abstract class LanguageRuntimeType<C> {
}
