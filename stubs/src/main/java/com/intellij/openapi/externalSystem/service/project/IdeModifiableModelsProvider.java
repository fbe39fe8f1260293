// Stand-in for IntelliJ Platform's IdeModifiableModelsProvider: the models an import changes (none needed here).
package com.intellij.openapi.externalSystem.service.project;

public interface IdeModifiableModelsProvider {
}
