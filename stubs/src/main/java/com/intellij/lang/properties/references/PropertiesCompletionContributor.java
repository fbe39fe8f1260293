// Stand-in for the Properties plug-in's PropertiesCompletionContributor: the variant renderer.
package com.intellij.lang.properties.references;

import com.intellij.codeInsight.lookup.*;
import com.intellij.lang.properties.IProperty;

public class PropertiesCompletionContributor {
  public static final LookupElementRenderer<LookupElement> LOOKUP_ELEMENT_RENDERER = new LookupElementRenderer<>() {
    @Override
    public void renderElement(LookupElement element, LookupElementPresentation presentation) {
      presentation.setItemText(element.getLookupString());
      if (element.getObject() instanceof IProperty property && property.getValue() != null) presentation.setTailText("=" + property.getValue());
    }
  };
}
