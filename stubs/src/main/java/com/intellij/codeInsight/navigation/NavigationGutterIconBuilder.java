// Stand-in for IntelliJ's NavigationGutterIconBuilder: builds gutter markers.
package com.intellij.codeInsight.navigation;

import com.intellij.codeInsight.daemon.*;
import com.intellij.navigation.GotoRelatedItem;
import com.intellij.openapi.editor.markup.GutterIconRenderer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.util.*;

import javax.swing.Icon;
import java.util.*;

public class NavigationGutterIconBuilder<T> {
  private final Icon myIcon;
  private final NotNullFunction<T, Collection<PsiElement>> myConverter;
  private Collection<? extends T> myTargets = List.of();
  private String myTooltipText;

  /**
   * The goto-related provider is ignored; goto targets always come from the converter in
   * computeGotoTargets, while IntelliJ uses that provider.
   */
  protected NavigationGutterIconBuilder(Icon icon, NotNullFunction<T, Collection<PsiElement>> converter,
                                        NotNullFunction<T, Collection<GotoRelatedItem>> gotoRelatedItemProvider) {
    myIcon = icon;
    myConverter = converter;
  }

  public NavigationGutterIconBuilder<T> setTargets(Collection<? extends T> targets) { myTargets = targets; return this; }
  public NavigationGutterIconBuilder<T> setTooltipText(String tooltipText) { myTooltipText = tooltipText; return this; }

  public RelatedItemLineMarkerInfo<PsiElement> createLineMarkerInfo(PsiElement element) {
    // No navigation handler or alignment is passed here; IntelliJ's marker opens the targets on
    // click.
    return new RelatedItemLineMarkerInfo<>(element, element.getTextRange(), myIcon, e -> myTooltipText, null, null, this::computeGotoTargets);
  }

  protected NavigationGutterIconRenderer createGutterIconRenderer(Project project, GutterIconNavigationHandler<PsiElement> handler) {
    return new NavigationGutterIconRenderer();
  }

  protected Collection<GotoRelatedItem> computeGotoTargets() {
    return myTargets.stream().flatMap(t -> myConverter.fun(t).stream()).map(GotoRelatedItem::new).toList();
  }

  public class NavigationGutterIconRenderer extends GutterIconRenderer implements GutterIconNavigationHandler<PsiElement> {
    @Override public Icon getIcon() { return myIcon; }
    @Override public String getTooltipText() { return myTooltipText; }
  }
}
