// Stand-in for IntelliJ IDEA's Java resolve: class names as Java resolves them (enclosing classes, imports, package, java.lang); types.
package com.intellij.psi.impl.java;

import com.github.javaparser.ast.type.*;
import com.intellij.openapi.util.Key;
import com.intellij.psi.*;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.*;
import java.util.function.Function;

public final class JavaPsiUtil {
  private static final Key<PsiElement> CONTEXT = Key.create("java.context");

  public static <T> List<T> children(PsiElementBase element, Class<T> aClass) {
    List<T> result = new ArrayList<>();
    for (PsiElementBase child : element.getAllChildren()) if (aClass.isInstance(child)) result.add(aClass.cast(child));
    return result;
  }

  /** The members of a class and of its supertypes, the class's first. */
  public static <T> List<T> allMembers(PsiClass aClass, Function<PsiClass, T[]> members) {
    List<T> result = new ArrayList<>();
    Set<PsiClass> visited = new HashSet<>();
    Deque<PsiClass> queue = new ArrayDeque<>(List.of(aClass));
    while (!queue.isEmpty()) {
      PsiClass c = queue.poll();
      if (!visited.add(c)) continue;
      result.addAll(Arrays.asList(members.apply(c)));
      queue.addAll(Arrays.asList(c.getSupers()));
    }
    return result;
  }

  /** Names in a file made from text resolve at the context's place. */
  public static void setContext(PsiFile file, PsiElement context) { file.putUserData(CONTEXT, context); }

  /** The qualified name of a class name written at the context; the name itself when nothing matches. */
  static String qualify(String name, PsiElement context) {
    PsiElement outerContext = context.getContainingFile().getUserData(CONTEXT);
    if (outerContext != null) context = outerContext;
    int dot = name.indexOf('.');
    if (dot > 0 && Character.isLowerCase(name.charAt(0))) return name;
    String first = dot < 0 ? name : name.substring(0, dot), rest = dot < 0 ? "" : name.substring(dot);
    for (PsiClass c = PsiTreeUtil.getParentOfType(context, PsiClass.class, false); c != null; c = c.getContainingClass()) {
      if (first.equals(c.getName())) return c.getQualifiedName() + rest;
      for (PsiClass inner : c.getInnerClasses()) if (first.equals(inner.getName())) return inner.getQualifiedName() + rest;
    }
    if (!(context.getContainingFile() instanceof PsiJavaFileImpl file)) return name;
    for (String i : file.myImports) if (i.endsWith("." + first)) return i + rest;
    for (PsiClass c : file.getClasses()) if (first.equals(c.getName())) return c.getQualifiedName() + rest;
    List<String> candidates = new ArrayList<>(List.of(file.getPackageName().isEmpty() ? first : file.getPackageName() + "." + first));
    for (String i : file.myImports) if (i.endsWith(".*")) candidates.add(i.substring(0, i.length() - 1) + first);
    candidates.add("java.lang." + first);
    JavaPsiFacade facade = JavaPsiFacade.getInstance(context.getProject());
    for (String candidate : candidates) if (facade.findClass(candidate + rest, context.getResolveScope()) != null) return candidate + rest;
    // compiling code takes a class found nowhere else (its jar may be missing here) from the one on-demand import
    return candidates.size() == 3 ? candidates.get(1) + rest : name;
  }

  static PsiClassType classType(PsiClass aClass) { return new ClassTypeImpl(aClass.getQualifiedName(), PsiType.EMPTY_ARRAY, aClass); }

  static PsiType toPsiType(Type type, PsiElement context) {
    if (type instanceof PrimitiveType || type instanceof VoidType) {
      for (PsiType t : List.of(PsiType.BYTE, PsiType.CHAR, PsiType.DOUBLE, PsiType.FLOAT, PsiType.INT, PsiType.LONG, PsiType.SHORT, PsiType.BOOLEAN, PsiType.VOID)) {
        if (t.getCanonicalText().equals(type.asString())) return t;
      }
    }
    if (type instanceof ArrayType a) return new PsiArrayType(toPsiType(a.getComponentType(), context));
    if (type instanceof WildcardType w) {
      return w.getExtendedType().map(t -> toPsiType(t, context)).orElse(new ClassTypeImpl(CommonClassNames.JAVA_LANG_OBJECT, PsiType.EMPTY_ARRAY, context));
    }
    if (!(type instanceof ClassOrInterfaceType c)) return new ClassTypeImpl(type.asString(), PsiType.EMPTY_ARRAY, context);
    PsiType[] parameters = c.getTypeArguments().map(list -> list.stream().map(t -> toPsiType(t, context)).toArray(PsiType[]::new)).orElse(PsiType.EMPTY_ARRAY);
    return new ClassTypeImpl(c.getNameWithScope(), parameters, context);
  }

  /** A class type named as written at the context, resolved when asked. */
  static class ClassTypeImpl extends PsiClassType {
    private final String myName;
    private final PsiType[] myParameters;
    private final PsiElement myContext;

    ClassTypeImpl(String name, PsiType[] parameters, PsiElement context) {
      myName = name;
      myParameters = parameters;
      myContext = context;
    }

    public PsiClass resolve() {
      return JavaPsiFacade.getInstance(myContext.getProject()).findClass(qualify(myName, myContext), myContext.getResolveScope());
    }

    public PsiType[] getParameters() { return myParameters; }

    public String getCanonicalText() {
      StringJoiner joiner = new StringJoiner(", ", "<", ">").setEmptyValue("");
      for (PsiType p : myParameters) joiner.add(p.getCanonicalText());
      return qualify(myName, myContext) + joiner;
    }

    public boolean isValid() { return myContext.isValid() && Arrays.stream(myParameters).allMatch(PsiType::isValid); }
  }
}
