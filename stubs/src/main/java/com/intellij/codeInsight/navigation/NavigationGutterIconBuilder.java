// Stand-in for IntelliJ Platform's NavigationGutterIconBuilder: builds a gutter marker whose targets are the converted target objects.
package com.intellij.codeInsight.navigation;

import com.intellij.codeInsight.daemon.GutterIconNavigationHandler;
import com.intellij.codeInsight.daemon.RelatedItemLineMarkerInfo;
import com.intellij.navigation.GotoRelatedItem;
import com.intellij.openapi.editor.markup.GutterIconRenderer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.util.ConstantFunction;
import com.intellij.util.NotNullFunction;

import javax.swing.Icon;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NavigationGutterIconBuilder<T> {
  private final Icon myIcon;
  private final NotNullFunction<? super T, ? extends Collection<? extends PsiElement>> myConverter;
  private final NotNullFunction<? super T, ? extends Collection<? extends GotoRelatedItem>> myGotoRelatedItemProvider;
  private Collection<? extends T> myTargets = List.of();
  private String myTooltipText;

  protected NavigationGutterIconBuilder(Icon icon, NotNullFunction<? super T, ? extends Collection<? extends PsiElement>> converter,
                                       NotNullFunction<? super T, ? extends Collection<? extends GotoRelatedItem>> gotoRelatedItemProvider) {
    myIcon = icon;
    myConverter = converter;
    myGotoRelatedItemProvider = gotoRelatedItemProvider;
  }

  public NavigationGutterIconBuilder<T> setTargets(Collection<? extends T> targets) { myTargets = targets; return this; }
  public NavigationGutterIconBuilder<T> setTooltipText(String tooltipText) { myTooltipText = tooltipText; return this; }

  public RelatedItemLineMarkerInfo<PsiElement> createLineMarkerInfo(PsiElement element) {
    NavigationGutterIconRenderer renderer = createGutterIconRenderer(element.getProject(), null);
    return new RelatedItemLineMarkerInfo<>(element, element.getTextRange(), myIcon, myTooltipText == null ? null : new ConstantFunction<>(myTooltipText),
                                           renderer, renderer.getAlignment(), this::computeGotoTargets);
  }

  protected NavigationGutterIconRenderer createGutterIconRenderer(Project project, GutterIconNavigationHandler<PsiElement> navigationHandler) {
    return new NavigationGutterIconRenderer(navigationHandler);
  }

  private List<PsiElement> targetElements() {
    List<PsiElement> result = new ArrayList<>();
    for (T target : myTargets) result.addAll(myConverter.fun(target));
    return result;
  }

  protected Collection<GotoRelatedItem> computeGotoTargets() {
    if (myGotoRelatedItemProvider == null) return targetElements().stream().map(GotoRelatedItem::new).toList();
    List<GotoRelatedItem> result = new ArrayList<>();
    for (T target : myTargets) result.addAll(myGotoRelatedItemProvider.fun(target));
    return result;
  }

  /** The builder's icon; a click runs the given handler, else goes to the first target. */
  public class NavigationGutterIconRenderer extends GutterIconRenderer implements GutterIconNavigationHandler<PsiElement> {
    private final GutterIconNavigationHandler<PsiElement> myHandler;
    NavigationGutterIconRenderer(GutterIconNavigationHandler<PsiElement> handler) { myHandler = handler; }
    @Override
    public Icon getIcon() { return myIcon; }
    @Override
    public String getTooltipText() { return myTooltipText; }
    @Override
    public void navigate(MouseEvent e, PsiElement element) {
      if (myHandler != null) myHandler.navigate(e, element);
      else targetElements().stream().findFirst().ifPresent(com.intellij.util.PsiNavigateUtil::navigate);
    }
  }
}
