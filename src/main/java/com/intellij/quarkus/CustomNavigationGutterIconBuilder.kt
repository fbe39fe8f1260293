/*
 * Extends the platform's navigation gutter-icon builder so that line markers can use a custom
 * click handler or be built as mergeable markers. Both build paths get icon, tooltip and alignment
 * from createGutterIconRenderer, and resolve related-item targets lazily through
 * computeGotoTargets.
 */
package com.intellij.quarkus

import com.intellij.codeInsight.daemon.GutterIconNavigationHandler
import com.intellij.codeInsight.daemon.RelatedItemLineMarkerInfo
import com.intellij.codeInsight.navigation.NavigationGutterIconBuilder
import com.intellij.navigation.GotoRelatedItem
import com.intellij.openapi.util.NotNullFactory
import com.intellij.psi.PsiElement
import com.intellij.util.ConstantFunction
import com.intellij.util.NotNullFunction

import javax.swing.Icon

class CustomNavigationGutterIconBuilder<T : Any>(
  icon: Icon,
  converter: NotNullFunction<T, Collection<PsiElement>>,
  goToRelatedItemProvider: NotNullFunction<T, Collection<GotoRelatedItem>>?,
) : NavigationGutterIconBuilder<T>(icon, converter, goToRelatedItemProvider) {
  /**
   * Optional click handler; while it is null, createLineMarkerInfo falls back to the base
   * builder's marker.
   */
  private var navigationHandler: GutterIconNavigationHandler<PsiElement>? = null

  override fun createLineMarkerInfo(element: PsiElement): RelatedItemLineMarkerInfo<PsiElement> {
    // Copying the mutable property to a local lets Kotlin smart-cast it to non-null for the rest
    // of the method.
    val navigationHandler = this.navigationHandler
    if (navigationHandler == null) {
      return super.createLineMarkerInfo(element)
    }

    val gutterIconRenderer = createGutterIconRenderer(element.project, navigationHandler)

    return RelatedItemLineMarkerInfo(
      element,
      element.textRange,
      gutterIconRenderer.icon,
      gutterIconRenderer.tooltipText?.let { ConstantFunction(it) },
      navigationHandler,
      gutterIconRenderer.alignment,
      NotNullFactory { computeGotoTargets() }
    )
  }


  /**
   * Builds a QsMergeableLineMarkerInfo, passing the renderer in two argument positions;
   * navigationHandler may be null here.
   */
  fun createMergeableLineMarkerInfo(element: PsiElement): RelatedItemLineMarkerInfo<PsiElement> {
    val gutterIconRenderer = createGutterIconRenderer(element.project, navigationHandler)
    return QsMergeableLineMarkerInfo(element, gutterIconRenderer, gutterIconRenderer) {
      computeGotoTargets()
    }
  }
}
