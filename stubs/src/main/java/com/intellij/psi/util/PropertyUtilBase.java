// Stand-in for IntelliJ IDEA's PropertyUtilBase: bean property names of getters and setters.
package com.intellij.psi.util;

import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiType;

import java.beans.Introspector;

public final class PropertyUtilBase {
  /** The property of a getter or setter, else null. */
  public static String getPropertyName(PsiMethod method) {
    String name = method.getName();
    if (isSimplePropertyGetter(method)) return Introspector.decapitalize(name.substring(name.startsWith("is") ? 2 : 3));
    if (isSimplePropertySetter(method)) return Introspector.decapitalize(name.substring(3));
    return null;
  }

  public static boolean isSimplePropertyGetter(PsiMethod method) {
    PsiType type = method.getReturnType();
    if (type == null || type == PsiType.VOID || method.getParameters().length != 0 || method.hasModifierProperty(PsiModifier.STATIC)) return false;
    String name = method.getName();
    return hasProperty(name, "get") || hasProperty(name, "is") && type == PsiType.BOOLEAN;
  }

  public static boolean isSimplePropertySetter(PsiMethod method) {
    return hasProperty(method.getName(), "set") && method.getParameters().length == 1 && !method.isConstructor() &&
           !method.hasModifierProperty(PsiModifier.STATIC);
  }

  private static boolean hasProperty(String name, String prefix) {
    return name.length() > prefix.length() && name.startsWith(prefix) && !Character.isLowerCase(name.charAt(prefix.length()));
  }
}
