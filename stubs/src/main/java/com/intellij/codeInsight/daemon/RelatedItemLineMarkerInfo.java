// Stand-in for IntelliJ's RelatedItemLineMarkerInfo: a gutter marker.
package com.intellij.codeInsight.daemon;

import com.intellij.navigation.GotoRelatedItem;
import com.intellij.openapi.editor.markup.GutterIconRenderer;
import com.intellij.openapi.util.*;
import com.intellij.psi.PsiElement;
import com.intellij.util.Function;

import javax.swing.Icon;
import java.util.Collection;

public class RelatedItemLineMarkerInfo<T extends PsiElement> {
  private final T myElement;
  private final Function<T, String> myTooltipProvider;
  private final NotNullFactory<? extends Collection<GotoRelatedItem>> myTargets;

  /**
   * Range, icon, handler and alignment are ignored here; IntelliJ keeps them to draw the marker
   * and handle clicks.
   */
  public RelatedItemLineMarkerInfo(T element, TextRange range, Icon icon, Function<T, String> tooltipProvider, GutterIconNavigationHandler<T> handler,
                                   GutterIconRenderer.Alignment alignment, NotNullFactory<? extends Collection<GotoRelatedItem>> targets) {
    myElement = element;
    myTooltipProvider = tooltipProvider;
    myTargets = targets;
  }

  public T getElement() { return myElement; }
  public String getLineMarkerTooltip() { return myTooltipProvider == null ? null : myTooltipProvider.fun(myElement); }
  public Collection<GotoRelatedItem> createGotoRelatedItems() { return myTargets.create(); }
}
