package com.intellij.quarkus

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ProjectRootManager
import com.intellij.psi.JavaPsiFacade
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.psi.util.CachedValueProvider
import com.intellij.psi.util.CachedValuesManager
import com.intellij.ultimate.PluginVerifier

object QuarkusUtils {

  init {
    PluginVerifier.verifyUltimatePlugin()
  }

  fun hasQuarkusLibrary(project: Project): Boolean {
    return CachedValuesManager.getManager(project).getCachedValue(project, object : CachedValueProvider<Boolean> {
      override fun compute(): CachedValueProvider.Result<Boolean> {
        val dumbService = DumbService.getInstance(project)
        val result = if (dumbService.isDumb) {
          CachedValueProvider.Result.create(false, dumbService.modificationTracker)
        } else {
          CachedValueProvider.Result.createSingleDependency(
            JavaPsiFacade.getInstance(project).findClass(QUARKUS_MARKER_CLASS,
                                                         GlobalSearchScope.allScope(project)) != null,
            ProjectRootManager.getInstance(project))
        }
        return result
      }
    })
  }

  fun hasQuarkusLibrary(module: Module): Boolean {
    return JavaPsiFacade.getInstance(module.project).findClass(QUARKUS_MARKER_CLASS,
                                                               GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(
                                                                 module)) != null

  }
}
