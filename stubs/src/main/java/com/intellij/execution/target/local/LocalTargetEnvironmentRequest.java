// Stand-in for IntelliJ Platform's LocalTargetEnvironmentRequest: a process asked to run on this machine.
package com.intellij.execution.target.local;

public class LocalTargetEnvironmentRequest {
}
