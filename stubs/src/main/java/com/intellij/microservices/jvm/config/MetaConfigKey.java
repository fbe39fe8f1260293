// Stand-in for the Microservices plug-in's MetaConfigKey: a config key from code.
package com.intellij.microservices.jvm.config;

import com.intellij.codeInsight.lookup.*;
import com.intellij.psi.*;
import com.intellij.psi.util.PsiTypesUtil;

import javax.swing.Icon;
import java.util.Arrays;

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

    /**
     * This stub never yields ENUM_MAP; IntelliJ gives it for maps whose key type is an enum.
     */
    public static AccessType forPsiType(PsiType type) {
      PsiClass c = PsiTypesUtil.getPsiClass(type);
      return isInheritor(c, CommonClassNames.JAVA_UTIL_MAP) ? MAP : type instanceof PsiArrayType || isInheritor(c, CommonClassNames.JAVA_LANG_ITERABLE) ? INDEXED : NORMAL;
    }

    private static boolean isInheritor(PsiClass c, String fqn) {
      return c != null && (fqn.equals(c.getQualifiedName()) || Arrays.stream(c.getSupers()).anyMatch(s -> isInheritor(s, fqn)));
    }

    public PsiType getEffectiveValueType(PsiType type) {
      if (this == NORMAL) return type;
      if (type instanceof PsiArrayType arrayType) return arrayType.getComponentType();
      PsiType[] parameters = ((PsiClassType)type).getParameters();
      int i = this == INDEXED ? 0 : 1;
      return i < parameters.length ? parameters[i] : null;
    }
  }

  enum Deprecation {NOT_DEPRECATED, DEPRECATED_WITHOUT_REASON}

  enum DeclarationResolveResult {PROPERTY, JSON_UNRESOLVED_SOURCE_TYPE, ADDITIONAL_JSON}

  final class DescriptionText { public static final DescriptionText NONE = new DescriptionText(); }

  final class ItemHint { public static final ItemHint NONE = new ItemHint(); }

  interface MetaConfigKeyPresentation {
    Icon getIcon();
    LookupElementBuilder getLookupElement();
    LookupElementBuilder getLookupElement(String lookupString);
    LookupElement tuneLookupElement(LookupElement lookupElement);
  }
}
