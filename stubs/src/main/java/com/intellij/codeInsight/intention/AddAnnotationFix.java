// Stand-in for IntelliJ's AddAnnotationFix: adds an annotation.
package com.intellij.codeInsight.intention;

import com.intellij.codeInspection.LocalQuickFixOnPsiElement;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.*;

import java.util.Arrays;
import java.util.stream.Collectors;

public class AddAnnotationFix extends LocalQuickFixOnPsiElement {
  protected final String myAnnotation;
  private final PsiNameValuePair[] myValues;

  public AddAnnotationFix(String fqn, PsiModifierListOwner modifierListOwner, PsiNameValuePair[] values) {
    super(modifierListOwner);
    myAnnotation = fqn;
    myValues = values;
  }

  public String getText() {
    PsiMember owner = (PsiMember)getStartElement();
    // Every non-class owner is called a method here; IntelliJ names fields and parameters by their
    // own kind.
    return "Annotate " + (owner instanceof PsiClass ? "class" : "method") + " '" + owner.getName() + "' as '@" + StringUtil.getShortName(myAnnotation) + "'";
  }

  public void invoke(Project project, PsiFile file, PsiElement startElement, PsiElement endElement) {
    String attributes = Arrays.stream(myValues).map(PsiElement::getText).collect(Collectors.joining(", ", "(", ")"));
    ((PsiModifierListOwner)startElement).getModifierList().addAnnotation("@" + myAnnotation + attributes);
  }
}
