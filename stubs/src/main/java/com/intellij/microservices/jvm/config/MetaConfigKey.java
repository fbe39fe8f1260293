// Stand-in for IntelliJ Microservices' MetaConfigKey: a config key that code declares, with its access type and value type.
package com.intellij.microservices.jvm.config;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.psi.*;

import javax.swing.Icon;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public interface MetaConfigKey {
  MetaConfigKeyManager getManager();

  PsiElement getDeclaration();

  DeclarationResolveResult getDeclarationResolveResult();

  String getName();

  DescriptionText getDescriptionText();

  Deprecation getDeprecation();

  PsiClass getMapKeyType();

  PsiType getEffectiveValueType();

  boolean isAccessType(AccessType... types);

  ItemHint getItemHint();

  ItemHint getKeyItemHint();

  MetaConfigKeyPresentation getPresentation();

  enum AccessType {
    NORMAL, MAP, ENUM_MAP, INDEXED;

    public static final AccessType[] MAP_GROUP = {MAP, ENUM_MAP};

    /** MAP for a Map, INDEXED for an array or a Collection/Iterable, else NORMAL. */
    public static AccessType forPsiType(PsiType type) {
      if (type instanceof PsiArrayType) return INDEXED;
      PsiClass psiClass = type instanceof PsiClassType classType ? classType.resolve() : null;
      if (psiClass == null) return NORMAL;
      if (isInheritor(psiClass, CommonClassNames.JAVA_UTIL_MAP, new HashSet<>())) return MAP;
      return isInheritor(psiClass, CommonClassNames.JAVA_LANG_ITERABLE, new HashSet<>()) ? INDEXED : NORMAL;
    }

    private static boolean isInheritor(PsiClass psiClass, String fqn, Set<PsiClass> visited) {
      return fqn.equals(psiClass.getQualifiedName()) ||
             visited.add(psiClass) && Arrays.stream(psiClass.getSupers()).anyMatch(s -> isInheritor(s, fqn, visited));
    }

    /** The type of one value: a map's value type, an array's or collection's element type. */
    public PsiType getEffectiveValueType(PsiType type) {
      if (this == NORMAL) return type;
      if (type instanceof PsiArrayType arrayType) return arrayType.getComponentType();
      PsiType[] parameters = type instanceof PsiClassType classType ? classType.getParameters() : PsiType.EMPTY_ARRAY;
      int index = this == INDEXED ? 0 : 1;
      return parameters.length > index ? parameters[index] : null;
    }
  }

  enum Deprecation {
    NOT_DEPRECATED, DEPRECATED_WITHOUT_REASON
  }

  enum DeclarationResolveResult {
    PROPERTY, JSON_UNRESOLVED_SOURCE_TYPE, ADDITIONAL_JSON
  }

  final class DescriptionText {
    public static final DescriptionText NONE = new DescriptionText();
  }

  final class ItemHint {
    public static final ItemHint NONE = new ItemHint();
  }

  interface MetaConfigKeyPresentation {
    Icon getIcon();

    LookupElementBuilder getLookupElement();

    LookupElementBuilder getLookupElement(String lookupString);

    LookupElement tuneLookupElement(LookupElement lookupElement);
  }
}
