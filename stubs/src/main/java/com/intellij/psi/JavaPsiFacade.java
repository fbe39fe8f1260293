// Stand-in for IntelliJ's JavaPsiFacade: classes of sources, jars and the JDK.
package com.intellij.psi;

import com.intellij.ide.highlighter.JavaFileType;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.SearchRequestCollector;
import net.bytebuddy.description.type.*;
import net.bytebuddy.dynamic.ClassFileLocator;
import net.bytebuddy.pool.TypePool;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class JavaPsiFacade {
  private final Project myProject;
  private final Map<String, PsiJavaFile> myCompiled = new ConcurrentHashMap<>();
  private final Map<Set<Path>, TypePool> myPools = new ConcurrentHashMap<>();

  public JavaPsiFacade(Project project) { myProject = project; }
  public static JavaPsiFacade getInstance(Project project) { return project.getService(JavaPsiFacade.class); }
  public PsiElementFactory getElementFactory() { return new PsiElementFactory(); }

  public PsiClass findClass(String name, GlobalSearchScope scope) {
    PsiClass found = SearchRequestCollector.filesOf(scope).stream().map(f -> find(f, name)).filter(Objects::nonNull).findFirst().orElse(null);
    if (found != null || !scope.isSearchInLibraries()) return found;
    Set<Path> jars = Arrays.stream(ModuleManager.getInstance(myProject).getModules()).filter(scope::isSearchInModuleContent)
      .flatMap(m -> m.libraries.stream()).map(l -> l.getJarPath()).filter(Objects::nonNull).collect(Collectors.toSet());
    TypePool pool = myPools.computeIfAbsent(jars, JavaPsiFacade::pool);
    for (int dot = name.length(); dot > 0; dot = name.lastIndexOf('.', dot - 1)) { // binary names a.b.C.D, a.b.C$D, ...
      String binaryName = name.substring(0, dot) + name.substring(dot).replace('.', '$');
      if (pool.describe(binaryName).isResolved()) return find(compiled(binaryName.replaceAll("\\$.*", ""), pool), name);
    }
    return null;
  }

  private static PsiClass find(PsiElement container, String name) {
    for (PsiClass c : container instanceof PsiJavaFile f ? f.getClasses() : container instanceof PsiClass outer ? outer.getInnerClasses() : PsiClass.EMPTY_ARRAY) {
      if (name.equals(c.getQualifiedName())) return c;
      if (name.startsWith(c.getQualifiedName() + ".")) return find(c, name);
    }
    return null;
  }

  private PsiJavaFile compiled(String name, TypePool pool) {
    return myCompiled.computeIfAbsent(name, n -> {
      try {
        TypeDescription t = pool.describe(n).resolve();
        String text = "package " + t.getPackage().getName() + ";\n" + stub(t);
        return (PsiJavaFile)PsiFileFactory.getInstance(myProject).createFileFromText(t.getSimpleName() + ".java", JavaFileType.INSTANCE, text);
      }
      catch (RuntimeException e) { return null; }
    });
  }

  /** The declarations without annotations, constructors and bodies. */
  private static String stub(TypeDescription t) {
    StringBuilder b = new StringBuilder(Modifier.toString(t.getModifiers() & Modifier.classModifiers()))
      .append(t.isAnnotation() ? " @interface " : t.isInterface() ? " interface " : t.isEnum() ? " enum " : " class ").append(t.getSimpleName());
    if (t.getSuperClass() != null && !t.isEnum() && !t.getSuperClass().represents(Object.class)) b.append(" extends ").append(type(t.getSuperClass()));
    if (!t.getInterfaces().isEmpty() && !t.isAnnotation()) {
      b.append(t.isInterface() ? " extends " : " implements ").append(t.getInterfaces().stream().map(JavaPsiFacade::type).collect(Collectors.joining(", ")));
    }
    b.append(t.isEnum() ? " {;\n" : " {\n");
    for (var f : t.getDeclaredFields()) {
      if (!f.isSynthetic() && !f.isEnum()) b.append(Modifier.toString(f.getModifiers()) + " " + type(f.getType()) + " " + f.getName() + ";\n");
    }
    for (var m : t.getDeclaredMethods()) {
      if (!m.isMethod() || m.isSynthetic() || m.isBridge()) continue;
      String parameters = m.getParameters().stream().map(p -> type(p.getType()) + " " + p.getName()).collect(Collectors.joining(", ", "(", ")"));
      b.append(Modifier.toString(m.getModifiers() & Modifier.methodModifiers()) + " " + type(m.getReturnType()) + " " + m.getName() + parameters)
        .append(m.isAbstract() ? ";\n" : " {}\n");
    }
    for (TypeDescription inner : t.getDeclaredTypes()) if (inner.isMemberType()) b.append(stub(inner));
    return b.append("}\n").toString();
  }

  private static String type(TypeDefinition type) {
    return type.isArray() ? type(type.getComponentType()) + "[]" : type.getTypeName().replace('$', '.');
  }

  private static TypePool pool(Set<Path> jars) {
    List<ClassFileLocator> locators = new ArrayList<>(List.of(ClassFileLocator.ForClassLoader.ofPlatformLoader()));
    for (Path jar : jars) {
      try { locators.add(ClassFileLocator.ForJarFile.of(jar.toFile())); }
      catch (IOException ignored) {}
    }
    return TypePool.Default.of(new ClassFileLocator.Compound(locators));
  }
}
