// Stand-in for IntelliJ's Java PSI: elements of a .java file, names resolved.
package com.intellij.psi.impl.java;

import com.github.javaparser.ast.body.*;
import com.github.javaparser.ast.nodeTypes.*;
import com.github.javaparser.ast.type.*;
import com.intellij.psi.*;
import com.intellij.psi.impl.source.tree.*;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.*;
import java.util.function.Function;
import java.util.stream.*;

final class JavaPsiElements {
  /**
   * All Java elements here share this one element type; IntelliJ gives each kind, such as classes
   * and methods, its own.
   */
  private static final IElementType JAVA_ELEMENT = new IElementType("JAVA_ELEMENT");

  /** A class name written at the context, qualified (enclosing classes, imports, package, java.lang), else as is. */
  static String qualify(String name, PsiElement context) {
    int dot = name.indexOf('.');
    if (dot > 0 && Character.isLowerCase(name.charAt(0))) return name;
    String first = dot < 0 ? name : name.substring(0, dot), rest = name.substring(first.length());
    // Searches only inner classes declared in the enclosing classes; IntelliJ, following Java,
    // also finds those inherited from their supertypes.
    for (PsiClass c = PsiTreeUtil.getParentOfType(context, PsiClass.class, false); c != null; c = c.getContainingClass()) {
      for (PsiClass inner : c.getInnerClasses()) if (first.equals(inner.getName())) return inner.getQualifiedName() + rest;
    }
    PsiJavaFileImpl file = (PsiJavaFileImpl)context.getContainingFile();
    for (String i : file.myImports) if (i.endsWith("." + first)) return i + rest;
    JavaPsiFacade facade = JavaPsiFacade.getInstance(context.getProject());
    return file.myPrefixes.stream().map(p -> p + name).filter(n -> facade.findClass(n, context.getResolveScope()) != null).findFirst().orElse(name);
  }

  static PsiType toPsiType(Type type, PsiElement context) {
    if (type.isVoidType()) return PsiType.VOID;
    if (type.isPrimitiveType()) return new PsiPrimitiveType(type.asString());
    if (type instanceof ArrayType a) return new PsiArrayType(toPsiType(a.getComponentType(), context));
    // Wildcards become class types named by their text here; IntelliJ makes a PsiWildcardType for
    // them.
    if (!(type instanceof ClassOrInterfaceType c)) return new ClassTypeImpl(type.asString(), PsiType.EMPTY_ARRAY, context);
    PsiType[] parameters = c.getTypeArguments().map(l -> l.stream().map(t -> toPsiType(t, context)).toArray(PsiType[]::new)).orElse(PsiType.EMPTY_ARRAY);
    return new ClassTypeImpl(c.getNameWithScope(), parameters, context);
  }

  /** A class type named as written at the context, resolved when asked. */
  private static class ClassTypeImpl extends PsiClassType {
    private final String myName;
    private final PsiType[] myParameters;
    private final PsiElement myContext;

    ClassTypeImpl(String name, PsiType[] parameters, PsiElement context) { myName = name; myParameters = parameters; myContext = context; }

    /**
     * A type variable such as T is looked up as a class name here; IntelliJ resolves it to its
     * type parameter.
     */
    public PsiClass resolve() { return JavaPsiFacade.getInstance(myContext.getProject()).findClass(qualify(myName, myContext), myContext.getResolveScope()); }
    public PsiType[] getParameters() { return myParameters; }
    public boolean isValid() { return myContext.isValid(); }
    public String getCanonicalText() {
      return qualify(myName, myContext) + (myParameters.length == 0 ? "" : Stream.of(myParameters).map(PsiType::getCanonicalText).collect(Collectors.joining(", ", "<", ">")));
    }
  }

  static class JavaElement extends CompositePsiElement {
    PsiElement myNameIdentifier;

    JavaElement() { super(JAVA_ELEMENT); }
    public PsiElement getNameIdentifier() { return myNameIdentifier; }
    public String getName() { return myNameIdentifier == null ? null : myNameIdentifier.getText(); }
    <T extends PsiElement> T child(Class<T> aClass) { return PsiTreeUtil.getChildOfType(this, aClass); }
    <T extends PsiElement> T[] children(Class<T> aClass, T[] empty) { return PsiTreeUtil.getChildrenOfTypeAsList(this, aClass).toArray(empty); }
    public PsiClass getContainingClass() { return getParent() instanceof PsiClass c ? c : null; }
    public PsiModifierList getModifierList() { return child(PsiModifierList.class); }
  }

  static class ClassImpl extends JavaElement implements PsiClass {
    private final TypeDeclaration<?> myDeclaration;

    ClassImpl(TypeDeclaration<?> declaration) { myDeclaration = declaration; }
    public String getQualifiedName() {
      return (getContainingClass() != null ? getContainingClass().getQualifiedName() + "." : ((PsiJavaFileImpl)getContainingFile()).myPackage) + getName();
    }
    public boolean isInterface() { return myDeclaration instanceof ClassOrInterfaceDeclaration d && d.isInterface() || isAnnotationType(); }
    public boolean isEnum() { return myDeclaration instanceof EnumDeclaration; }
    public boolean isAnnotationType() { return myDeclaration instanceof AnnotationDeclaration; }
    public PsiField[] getFields() { return children(PsiField.class, PsiField.EMPTY_ARRAY); }
    public PsiMethod[] getMethods() { return children(PsiMethod.class, PsiMethod.EMPTY_ARRAY); }
    public PsiClass[] getInnerClasses() { return children(PsiClass.class, PsiClass.EMPTY_ARRAY); }
    public PsiField[] getAllFields() { return all(PsiClass::getFields).toArray(PsiField[]::new); }
    public PsiMethod[] getAllMethods() { return all(PsiClass::getMethods).toArray(PsiMethod[]::new); }

    public PsiMethod[] findMethodsByName(String name, boolean checkBases) {
      return Arrays.stream(checkBases ? getAllMethods() : getMethods()).filter(m -> name.equals(m.getName())).toArray(PsiMethod[]::new);
    }

    /**
     * Gives only the written extends and implements types that resolve; IntelliJ also gives
     * java.lang.Object for a class that extends nothing, so Object's methods reach getAllMethods
     * there.
     */
    public PsiClass[] getSupers() {
      List<Type> types = new ArrayList<>();
      if (myDeclaration instanceof NodeWithExtends<?> e) types.addAll(e.getExtendedTypes());
      if (myDeclaration instanceof NodeWithImplements<?> i) types.addAll(i.getImplementedTypes());
      return types.stream().map(t -> ((PsiClassType)toPsiType(t, this)).resolve()).filter(Objects::nonNull).toArray(PsiClass[]::new);
    }

    private <T> Stream<T> all(Function<PsiClass, T[]> members) {
      List<PsiClass> classes = new ArrayList<>(List.of(this));
      for (int i = 0; i < classes.size(); i++) for (PsiClass s : classes.get(i).getSupers()) if (!classes.contains(s)) classes.add(s);
      return classes.stream().flatMap(c -> Arrays.stream(members.apply(c)));
    }
  }

  static class FieldImpl extends JavaElement implements PsiField {
    private final Type myType;
    private final FieldImpl myFirst;

    /** The fields after the first of a declaration share its modifier list. */
    FieldImpl(Type type, FieldImpl first) { myType = type; myFirst = first; }

    public PsiType getType() { return toPsiType(myType, this); }
    public PsiModifierList getModifierList() { return myFirst != null ? myFirst.getModifierList() : super.getModifierList(); }
  }

  static class MethodImpl extends JavaElement implements PsiMethod {
    private final Type myReturnType;

    MethodImpl(Type returnType) { myReturnType = returnType; }
    public PsiParameter[] getParameters() { return children(PsiParameter.class, PsiParameter.EMPTY_ARRAY); }
    public boolean isConstructor() { return myReturnType == null; }
    public PsiType getReturnType() { return myReturnType == null ? null : toPsiType(myReturnType, this); }
  }

  static class ParameterImpl extends JavaElement implements PsiParameter {}

  static class ModifierListImpl extends JavaElement implements PsiModifierList {
    public boolean hasModifierProperty(String name) {
      if (written(name)) return true;
      PsiElement owner = getParent();
      // Implicit modifiers come only for interface fields and methods; IntelliJ also reports
      // others that Java implies, such as static on a nested enum.
      if (!(owner.getParent() instanceof PsiClass c && c.isInterface())) return false;
      if (owner instanceof PsiField) return List.of(PsiModifier.PUBLIC, PsiModifier.STATIC, PsiModifier.FINAL).contains(name);
      // interface methods are public, and abstract when they have no body
      return owner instanceof PsiMethod &&
             (name.equals(PsiModifier.PUBLIC) ? !written(PsiModifier.PRIVATE) : name.equals(PsiModifier.ABSTRACT) && owner.getText().endsWith(";"));
    }

    private boolean written(String name) { return getAllChildren().stream().anyMatch(c -> c.getText().equals(name)); }

    public PsiAnnotation[] getAnnotations() { return children(PsiAnnotation.class, PsiAnnotation.EMPTY_ARRAY); }

    public PsiAnnotation addAnnotation(String text) {
      // The text goes to the factory as written, so it needs its @; IntelliJ's addAnnotation takes
      // a qualified name and writes the @ itself.
      PsiAnnotation annotation = JavaPsiFacade.getInstance(getProject()).getElementFactory().createAnnotationFromText(text, this);
      String fileText = getContainingFile().getText();
      int start = getTextRange().getStartOffset();
      String indent = fileText.substring(fileText.lastIndexOf('\n', start - 1) + 1, start).replaceAll("\\S.*", "");
      addAfter(annotation, null);
      addAfter(new PsiWhiteSpaceImpl("\n" + indent), annotation);
      return annotation;
    }
  }

  static class AnnotationImpl extends JavaElement implements PsiAnnotation {
    private final String myName;
    private String myQualifiedName;

    AnnotationImpl(String name) { myName = name; }
    public String getQualifiedName() {
      if (myQualifiedName == null) myQualifiedName = qualify(myName, this);
      return myQualifiedName;
    }

    public PsiAnnotationParameterList getParameterList() { return child(PsiAnnotationParameterList.class); }

    public PsiAnnotationMemberValue findDeclaredAttributeValue(String attributeName) {
      for (PsiNameValuePair pair : getParameterList().getAttributes()) if (pair.getAttributeName().equals(attributeName)) return pair.getValue();
      return null;
    }
  }

  static class ParameterListImpl extends JavaElement implements PsiAnnotationParameterList {
    public PsiNameValuePair[] getAttributes() { return children(PsiNameValuePair.class, PsiNameValuePair.EMPTY_ARRAY); }
  }

  static class NameValuePairImpl extends JavaElement implements PsiNameValuePair {
    public PsiAnnotationMemberValue getValue() { return child(PsiAnnotationMemberValue.class); }
  }

  static class ExpressionImpl extends JavaElement implements PsiAnnotationMemberValue {}

  static class LiteralImpl extends ExpressionImpl implements PsiLiteral, PsiLanguageInjectionHost {
    private final Object myValue;

    LiteralImpl(Object value) { myValue = value; }
    public Object getValue() { return myValue; }
  }

  static class ArrayInitializerImpl extends ExpressionImpl implements PsiArrayInitializerMemberValue {
    public PsiAnnotationMemberValue[] getInitializers() { return children(PsiAnnotationMemberValue.class, new PsiAnnotationMemberValue[0]); }
  }
}
