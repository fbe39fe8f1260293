// Stand-in for IntelliJ's IdeModifiableModelsProvider: none here.
package com.intellij.openapi.externalSystem.service.project;

public interface IdeModifiableModelsProvider {
}
