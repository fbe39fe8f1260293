// Stand-in for IntelliJ IDEA's Java PSI implementation: the elements of a parsed .java file, read from the tree (so PSI edits show).
package com.intellij.psi.impl.java;

import com.github.javaparser.StaticJavaParser;
import com.github.javaparser.ast.body.*;
import com.github.javaparser.ast.expr.*;
import com.github.javaparser.ast.nodeTypes.NodeWithExtends;
import com.github.javaparser.ast.nodeTypes.NodeWithImplements;
import com.github.javaparser.ast.type.Type;
import com.intellij.psi.*;
import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.impl.source.tree.PsiWhiteSpaceImpl;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

final class JavaPsiElements {
  private static final IElementType JAVA_ELEMENT = new IElementType("JAVA_ELEMENT");

  static class JavaElement extends CompositePsiElement {
    PsiIdentifier myNameIdentifier;

    JavaElement() { super(JAVA_ELEMENT); }

    public PsiElement getNameIdentifier() { return myNameIdentifier; }

    public String getName() { return myNameIdentifier == null ? null : myNameIdentifier.getText(); }

    public int getTextOffset() { return myNameIdentifier != null ? myNameIdentifier.getTextOffset() : super.getTextOffset(); }

    <T> T child(Class<T> aClass) {
      List<T> children = JavaPsiUtil.children(this, aClass);
      return children.isEmpty() ? null : children.get(0);
    }

    <T> T[] children(Class<T> aClass, T[] empty) { return JavaPsiUtil.children(this, aClass).toArray(empty); }

    public PsiClass getContainingClass() { return getParent() instanceof PsiClass c ? c : null; }

    public PsiModifierList getModifierList() { return child(PsiModifierList.class); }
  }

  static class IdentifierImpl extends LeafPsiElement implements PsiIdentifier {
    IdentifierImpl(String text) { super(new IElementType("IDENTIFIER"), text); }
  }

  static class ClassImpl extends JavaElement implements PsiClass {
    private final TypeDeclaration<?> myDeclaration;

    ClassImpl(TypeDeclaration<?> declaration) { myDeclaration = declaration; }

    public String getQualifiedName() {
      PsiClass outer = getContainingClass();
      String prefix = outer != null ? outer.getQualifiedName() : ((PsiJavaFile)getContainingFile()).getPackageName();
      return prefix.isEmpty() ? getName() : prefix + "." + getName();
    }

    public boolean isInterface() { return myDeclaration instanceof ClassOrInterfaceDeclaration d && d.isInterface() || isAnnotationType(); }

    public boolean isEnum() { return myDeclaration instanceof EnumDeclaration; }

    public boolean isAnnotationType() { return myDeclaration instanceof AnnotationDeclaration; }

    public PsiField[] getFields() { return children(PsiField.class, PsiField.EMPTY_ARRAY); }

    public PsiMethod[] getMethods() { return children(PsiMethod.class, PsiMethod.EMPTY_ARRAY); }

    public PsiClass[] getInnerClasses() { return children(PsiClass.class, PsiClass.EMPTY_ARRAY); }

    public PsiClassType[] getSuperTypes() {
      List<Type> types = new ArrayList<>();
      if (myDeclaration instanceof NodeWithExtends<?> e) types.addAll(e.getExtendedTypes());
      if (myDeclaration instanceof NodeWithImplements<?> i) types.addAll(i.getImplementedTypes());
      List<PsiClassType> result = new ArrayList<>();
      for (Type type : types) result.add((PsiClassType)JavaPsiUtil.toPsiType(type, this));
      if (isEnum()) result.add(new JavaPsiUtil.ClassTypeImpl("java.lang.Enum", new PsiType[]{JavaPsiUtil.classType(this)}, this));
      return result.toArray(PsiClassType.EMPTY_ARRAY);
    }
  }

  static class FieldImpl extends JavaElement implements PsiField {
    private final Type myType;
    private final FieldImpl myFirst;

    /** A null type is an enum constant's; the fields after the first of a declaration share its modifier list. */
    FieldImpl(Type type, FieldImpl first) {
      myType = type;
      myFirst = first;
    }

    public PsiType getType() { return myType == null ? JavaPsiUtil.classType(getContainingClass()) : JavaPsiUtil.toPsiType(myType, this); }

    public PsiModifierList getModifierList() { return myFirst != null ? myFirst.getModifierList() : super.getModifierList(); }
  }

  static class MethodImpl extends JavaElement implements PsiMethod {
    private final Type myReturnType;

    MethodImpl(Type returnType) { myReturnType = returnType; }

    public PsiParameter[] getParameters() { return children(PsiParameter.class, PsiParameter.EMPTY_ARRAY); }

    public boolean isConstructor() { return myReturnType == null; }

    public PsiType getReturnType() { return myReturnType == null ? null : JavaPsiUtil.toPsiType(myReturnType, this); }

    public PsiAnnotationMemberValue getDefaultValue() { return child(PsiAnnotationMemberValue.class); }
  }

  static class ParameterImpl extends JavaElement implements PsiParameter {
    private final Type myType;
    private final boolean myVarArgs;

    ParameterImpl(Type type, boolean varArgs) {
      myType = type;
      myVarArgs = varArgs;
    }

    public PsiType getType() {
      PsiType type = JavaPsiUtil.toPsiType(myType, this);
      return myVarArgs ? new PsiArrayType(type) : type;
    }
  }

  static class ModifierListImpl extends JavaElement implements PsiModifierList {
    public boolean hasModifierProperty(String name) {
      if (name.equals(PsiModifier.PACKAGE_LOCAL)) {
        return !hasModifierProperty(PsiModifier.PUBLIC) && !hasModifierProperty(PsiModifier.PROTECTED) && !hasModifierProperty(PsiModifier.PRIVATE);
      }
      if (written(name)) return true;
      PsiElement owner = getParent();
      PsiClass outer = owner instanceof PsiMember member ? member.getContainingClass() : null;
      boolean inInterface = outer != null && outer.isInterface();
      if (owner instanceof FieldImpl field && (inInterface || field.myType == null)) {
        return name.equals(PsiModifier.PUBLIC) || name.equals(PsiModifier.STATIC) || name.equals(PsiModifier.FINAL);
      }
      if (owner instanceof PsiMethod && inInterface && !written(PsiModifier.PRIVATE)) {
        return name.equals(PsiModifier.PUBLIC) ||
               name.equals(PsiModifier.ABSTRACT) && !written(PsiModifier.STATIC) && !written(PsiModifier.DEFAULT);
      }
      if (owner instanceof PsiClass c && outer != null && name.equals(PsiModifier.STATIC)) return inInterface || c.isInterface() || c.isEnum();
      return owner instanceof PsiClass && inInterface && name.equals(PsiModifier.PUBLIC);
    }

    private boolean written(String name) {
      for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
        if (child instanceof LeafPsiElement && child.getText().equals(name)) return true;
      }
      return false;
    }

    public PsiAnnotation[] getAnnotations() { return children(PsiAnnotation.class, PsiAnnotation.EMPTY_ARRAY); }

    public PsiAnnotation findAnnotation(String qualifiedName) {
      for (PsiAnnotation annotation : getAnnotations()) if (annotation.hasQualifiedName(qualifiedName)) return annotation;
      return null;
    }

    public PsiAnnotation addAnnotation(String text) {
      PsiAnnotation annotation = JavaPsiFacade.getInstance(getProject()).getElementFactory().createAnnotationFromText(text, this);
      String separator = " ";
      if (!(getParent() instanceof PsiParameter)) {
        String fileText = getContainingFile().getText();
        int lineStart = fileText.lastIndexOf('\n', getTextRange().getStartOffset() - 1) + 1, indentEnd = lineStart;
        while (indentEnd < fileText.length() && (fileText.charAt(indentEnd) == ' ' || fileText.charAt(indentEnd) == '\t')) indentEnd++;
        separator = "\n" + fileText.substring(lineStart, indentEnd);
      }
      addAfter(annotation, null);
      addAfter(new PsiWhiteSpaceImpl(separator), annotation);
      return annotation;
    }
  }

  static class AnnotationImpl extends JavaElement implements PsiAnnotation {
    private final String myName;
    private PsiFile myQualifiedIn;
    private String myQualifiedName;

    AnnotationImpl(String name) { myName = name; }

    /** Resolved again once the annotation is in another file. */
    public synchronized String getQualifiedName() {
      if (myQualifiedIn != getContainingFile()) {
        myQualifiedName = JavaPsiUtil.qualify(myName, this);
        myQualifiedIn = getContainingFile();
      }
      return myQualifiedName;
    }

    public PsiAnnotationParameterList getParameterList() { return child(PsiAnnotationParameterList.class); }

    public PsiAnnotationMemberValue findDeclaredAttributeValue(String attributeName) {
      for (PsiNameValuePair pair : getParameterList().getAttributes()) {
        if (pair.getAttributeName().equals(attributeName == null ? "value" : attributeName)) return pair.getValue();
      }
      return null;
    }

    public PsiAnnotationMemberValue findAttributeValue(String attributeName) {
      PsiAnnotationMemberValue value = findDeclaredAttributeValue(attributeName);
      PsiClass type = value != null ? null : JavaPsiFacade.getInstance(getProject()).findClass(getQualifiedName(), getResolveScope());
      if (type == null) return value;
      for (PsiMethod method : type.findMethodsByName(attributeName == null ? "value" : attributeName, false)) return method.getDefaultValue();
      return null;
    }
  }

  static class ParameterListImpl extends JavaElement implements PsiAnnotationParameterList {
    public PsiNameValuePair[] getAttributes() { return children(PsiNameValuePair.class, PsiNameValuePair.EMPTY_ARRAY); }
  }

  static class NameValuePairImpl extends JavaElement implements PsiNameValuePair {
    public String getName() {
      PsiIdentifier identifier = child(PsiIdentifier.class);
      return identifier == null ? null : identifier.getText();
    }

    public PsiAnnotationMemberValue getValue() { return child(PsiAnnotationMemberValue.class); }
  }

  static class LiteralImpl extends JavaElement implements PsiLiteralExpression, PsiLanguageInjectionHost {
    public Object getValue() {
      try {
        Expression e = StaticJavaParser.parseExpression(getText());
        return e instanceof StringLiteralExpr s ? s.asString() : e instanceof IntegerLiteralExpr i ? i.asNumber() : e instanceof LongLiteralExpr l ? l.asNumber()
             : e instanceof BooleanLiteralExpr b ? (Object)b.getValue() : e instanceof DoubleLiteralExpr d ? d.asDouble() : null;
      }
      catch (RuntimeException e) {
        return null;
      }
    }
  }

  static class ArrayInitializerImpl extends JavaElement implements PsiArrayInitializerMemberValue {
    public PsiAnnotationMemberValue[] getInitializers() {
      return children(PsiAnnotationMemberValue.class, new PsiAnnotationMemberValue[0]);
    }
  }

  static class ExpressionImpl extends JavaElement implements PsiAnnotationMemberValue {
  }
}
