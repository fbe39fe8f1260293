// Stand-in for IntelliJ's PropertyUtilBase: bean property names.
package com.intellij.psi.util;

import com.intellij.psi.*;

import java.beans.Introspector;

public final class PropertyUtilBase {
  public static String getPropertyName(PsiMethod method) {
    String name = method.getName();
    PsiType type = method.getReturnType();
    boolean getter = !PsiType.VOID.equals(type) && method.getParameters().length == 0 && !method.hasModifierProperty(PsiModifier.STATIC) &&
                     (hasProperty(name, "get") || hasProperty(name, "is") && PsiType.BOOLEAN.equals(type));
    return getter || isSimplePropertySetter(method) ? Introspector.decapitalize(name.substring(name.startsWith("is") ? 2 : 3)) : null;
  }

  public static boolean isSimplePropertySetter(PsiMethod method) {
    return hasProperty(method.getName(), "set") && method.getParameters().length == 1 && !method.hasModifierProperty(PsiModifier.STATIC);
  }

  private static boolean hasProperty(String name, String prefix) {
    return name.length() > prefix.length() && name.startsWith(prefix) && !Character.isLowerCase(name.charAt(prefix.length()));
  }
}
