// Stand-in for IntelliJ Platform's RelatedItemLineMarkerInfo: a gutter marker of an element (icon, tooltip, click) with related items to go to.
package com.intellij.codeInsight.daemon;

import com.intellij.navigation.GotoRelatedItem;
import com.intellij.openapi.editor.markup.GutterIconRenderer;
import com.intellij.openapi.util.NotNullFactory;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.util.Function;

import javax.swing.Icon;
import java.util.Collection;

public class RelatedItemLineMarkerInfo<T extends PsiElement> {
  private final T myElement;
  private final Function<? super T, String> myTooltipProvider;
  private final NotNullFactory<? extends Collection<? extends GotoRelatedItem>> myTargets;

  public RelatedItemLineMarkerInfo(T element, TextRange range, Icon icon, Function<? super T, String> tooltipProvider,
                                   GutterIconNavigationHandler<T> navigationHandler, GutterIconRenderer.Alignment alignment,
                                   NotNullFactory<? extends Collection<? extends GotoRelatedItem>> targets) {
    myElement = element;
    myTooltipProvider = tooltipProvider;
    myTargets = targets;
  }

  public T getElement() { return myElement; }
  public String getLineMarkerTooltip() { return myTooltipProvider == null ? null : myTooltipProvider.fun(myElement); }
  public Collection<? extends GotoRelatedItem> createGotoRelatedItems() { return myTargets.create(); }
}
