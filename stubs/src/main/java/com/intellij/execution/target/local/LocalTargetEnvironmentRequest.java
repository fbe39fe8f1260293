// Stand-in for IntelliJ's LocalTargetEnvironmentRequest: here.
package com.intellij.execution.target.local;

public class LocalTargetEnvironmentRequest {
}
