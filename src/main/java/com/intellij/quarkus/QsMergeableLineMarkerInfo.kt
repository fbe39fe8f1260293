/*
 * Gutter marker with related-item navigation whose icon, tooltip and alignment are taken from a
 * given GutterIconRenderer.
 */
package com.intellij.quarkus

import com.intellij.codeInsight.daemon.GutterIconNavigationHandler
import com.intellij.codeInsight.daemon.RelatedItemLineMarkerInfo
import com.intellij.navigation.GotoRelatedItem
import com.intellij.openapi.editor.markup.GutterIconRenderer
import com.intellij.psi.PsiElement

/**
 * Covers the element's whole text range; the tooltip is read from the renderer when asked, and the
 * related targets only when the supplier is called.
 */
class QsMergeableLineMarkerInfo(
  element: PsiElement, renderer: GutterIconRenderer, navigationHandler: GutterIconNavigationHandler<PsiElement>?, targets: () -> Collection<GotoRelatedItem>,
) : RelatedItemLineMarkerInfo<PsiElement>(element, element.textRange, renderer.icon, { renderer.tooltipText }, navigationHandler, renderer.alignment, targets)
