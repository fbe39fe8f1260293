// Stand-in for IntelliJ's JvmModifier: JVM modifiers.
package com.intellij.lang.jvm;

public enum JvmModifier { PUBLIC, STATIC }
