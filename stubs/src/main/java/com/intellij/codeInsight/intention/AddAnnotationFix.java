// Stand-in for IntelliJ IDEA's AddAnnotationFix: adds @fqn(attributes) to a declaration's modifier list (PSI and document).
package com.intellij.codeInsight.intention;

import com.intellij.codeInspection.LocalQuickFixOnPsiElement;
import com.intellij.openapi.project.Project;
import com.intellij.psi.*;

import java.util.StringJoiner;

public class AddAnnotationFix extends LocalQuickFixOnPsiElement {
  protected final String myAnnotation;
  private final PsiNameValuePair[] myValues;

  public AddAnnotationFix(String fqn, PsiModifierListOwner modifierListOwner, PsiNameValuePair[] values) {
    super(modifierListOwner);
    myAnnotation = fqn;
    myValues = values;
  }

  public AddAnnotationFix(String fqn, PsiModifierListOwner modifierListOwner) {
    this(fqn, modifierListOwner, PsiNameValuePair.EMPTY_ARRAY);
  }

  public String getText() {
    PsiElement owner = getStartElement();
    String kind = owner instanceof PsiClass ? "class" : owner instanceof PsiMethod ? "method" : owner instanceof PsiField ? "field" : "parameter";
    return "Annotate " + kind + " '" + ((PsiNameIdentifierOwner)owner).getName() + "' as '@" + myAnnotation.substring(myAnnotation.lastIndexOf('.') + 1) + "'";
  }

  public String getFamilyName() { return "Add annotation"; }

  public void invoke(Project project, PsiFile file, PsiElement startElement, PsiElement endElement) {
    StringJoiner attributes = new StringJoiner(", ", "(", ")").setEmptyValue("");
    for (PsiNameValuePair value : myValues) attributes.add(value.getText());
    ((PsiModifierListOwner)startElement).getModifierList().addAnnotation("@" + myAnnotation + attributes);
  }
}
