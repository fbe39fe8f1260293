// Stand-in for IntelliJ IDEA's class finders: module sources, then library jars (Byte Buddy's TypePool), then the JDK; a compiled class is parsed from a Java stub of its signatures.
package com.intellij.psi.impl.java;

import com.github.javaparser.utils.StringEscapeUtils;
import com.intellij.ide.highlighter.JavaFileType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.*;
import com.intellij.psi.search.GlobalSearchScope;
import net.bytebuddy.description.annotation.*;
import net.bytebuddy.description.enumeration.EnumerationDescription;
import net.bytebuddy.description.field.FieldDescription;
import net.bytebuddy.description.method.MethodDescription;
import net.bytebuddy.description.type.*;
import net.bytebuddy.dynamic.ClassFileLocator;
import net.bytebuddy.pool.TypePool;

import java.lang.reflect.Array;
import java.lang.reflect.Modifier;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.zip.ZipFile;

public class JavaClassFinder {
  private static final Map<Path, Set<String>> JAR_ENTRIES = new ConcurrentHashMap<>();
  private final Project myProject;
  private final Map<String, PsiJavaFile> myCompiled = new ConcurrentHashMap<>();
  private final Map<Set<Path>, TypePool> myPools = new ConcurrentHashMap<>();

  public JavaClassFinder(Project project) { myProject = project; }

  public PsiClass findClass(String name, GlobalSearchScope scope) {
    if (name == null || scope == null) return null;
    List<Module> modules = Arrays.stream(ModuleManager.getInstance(myProject).getModules()).filter(scope::isSearchInModuleContent).toList();
    String[] segments = name.split("\\.");
    for (int pass = 0; pass < 2; pass++) { // files named as the class, then the other files of its package
      for (int i = segments.length; i > 0; i--) {
        String path = String.join("/", Arrays.copyOf(segments, pass == 0 ? i : i - 1)) + (pass == 0 ? ".java" : "");
        for (Module module : modules) {
          for (VirtualFile root : roots(module)) {
            VirtualFile at = root.findFileByRelativePath(path);
            for (VirtualFile file : at == null ? VirtualFile.EMPTY_ARRAY : pass == 0 ? new VirtualFile[]{at} : at.getChildren()) {
              PsiClass found = "java".equals(file.getExtension()) ? find(PsiManager.getInstance(myProject).findFile(file), name) : null;
              if (found != null) return found;
            }
          }
        }
      }
    }
    if (!scope.isSearchInLibraries()) return null;
    List<String> binaryNames = new ArrayList<>(List.of(name));
    for (int dot = name.lastIndexOf('.'); dot > 0; dot = name.lastIndexOf('.', dot - 1)) {
      binaryNames.add(name.substring(0, dot) + name.substring(dot).replace('.', '$'));
    }
    Set<Path> jars = new LinkedHashSet<>();
    for (Module module : modules) module.libraries.stream().map(l -> l.getJarPath()).filter(Objects::nonNull).forEach(jars::add);
    for (String binaryName : binaryNames) {
      String top = binaryName.replaceAll("\\$.*", "");
      for (Path jar : jars) {
        if (entries(jar).contains(binaryName.replace('.', '/') + ".class")) return find(compiled(top, () -> pool(jars).describe(top).resolve()), name);
      }
    }
    for (String binaryName : binaryNames) {
      try {
        Class<?> c = Class.forName(binaryName, false, ClassLoader.getPlatformClassLoader());
        while (c.getDeclaringClass() != null) c = c.getDeclaringClass();
        Class<?> top = c;
        return find(compiled(top.getName(), () -> TypeDescription.ForLoadedType.of(top)), name);
      }
      catch (ClassNotFoundException | LinkageError ignored) {
      }
    }
    return null;
  }

  private static List<VirtualFile> roots(Module module) {
    List<VirtualFile> roots = new ArrayList<>(module.sourceRoots);
    roots.addAll(module.testRoots);
    return roots;
  }

  private static PsiClass find(PsiElement file, String name) {
    PsiClass[] classes = file instanceof PsiJavaFile f ? f.getClasses() : PsiClass.EMPTY_ARRAY;
    for (int i = 0; i < classes.length; i++) {
      if (name.equals(classes[i].getQualifiedName())) return classes[i];
      if (name.startsWith(classes[i].getQualifiedName() + ".")) {
        classes = classes[i].getInnerClasses();
        i = -1;
      }
    }
    return null;
  }

  private PsiJavaFile compiled(String name, Supplier<TypeDescription> type) {
    return myCompiled.computeIfAbsent(name, n -> {
      try {
        TypeDescription t = type.get();
        String text = (t.getPackage() == null || t.getPackage().getName().isEmpty() ? "" : "package " + t.getPackage().getName() + ";\n") + stub(t);
        return (PsiJavaFile)PsiFileFactory.getInstance(myProject).createFileFromText(t.getSimpleName() + ".java", JavaFileType.INSTANCE, text);
      }
      catch (RuntimeException e) { return null; }
    });
  }

  private static String stub(TypeDescription t) {
    StringBuilder b = new StringBuilder(annotations(t.getDeclaredAnnotations()));
    b.append(Modifier.toString(t.getModifiers() & (t.isInterface() ? Modifier.interfaceModifiers() : t.isEnum() ? Modifier.PUBLIC : Modifier.classModifiers())))
      .append(t.isAnnotation() ? " @interface " : t.isInterface() ? " interface " : t.isEnum() ? " enum " : " class ").append(t.getSimpleName())
      .append(typeVariables(t.getTypeVariables()));
    if (t.getSuperClass() != null && !t.isEnum() && !t.getSuperClass().represents(Object.class)) b.append(" extends ").append(type(t.getSuperClass()));
    if (!t.getInterfaces().isEmpty() && !t.isAnnotation()) {
      b.append(t.isInterface() ? " extends " : " implements ").append(t.getInterfaces().stream().map(JavaClassFinder::type).collect(Collectors.joining(", ")));
    }
    b.append(" {\n");
    if (t.isEnum()) b.append(t.getDeclaredFields().stream().filter(FieldDescription::isEnum).map(f -> f.getName()).collect(Collectors.joining(", ", "", ";\n")));
    for (FieldDescription f : t.getDeclaredFields()) {
      if (f.isSynthetic() || f.isEnum()) continue;
      b.append(annotations(f.getDeclaredAnnotations())).append(Modifier.toString(f.getModifiers() & Modifier.fieldModifiers())).append(' ')
        .append(type(f.getType())).append(' ').append(f.getName()).append(";\n");
    }
    for (MethodDescription m : t.getDeclaredMethods()) {
      if (m.isSynthetic() || m.isBridge() || m.isTypeInitializer()) continue;
      b.append(annotations(m.getDeclaredAnnotations())).append(Modifier.toString(m.getModifiers() & Modifier.methodModifiers()))
        .append(m.isDefaultMethod() ? " default " : " ").append(typeVariables(m.getTypeVariables()))
        .append(m.isConstructor() ? t.getSimpleName() : type(m.getReturnType()) + " " + m.getName())
        .append(m.getParameters().stream().map(p -> annotations(p.getDeclaredAnnotations()) + type(p.getType()) + " " + p.getName())
                  .collect(Collectors.joining(", ", "(", ")")))
        .append(m.getDefaultValue() == null ? "" : " default " + value(m.getDefaultValue().resolve())).append(m.isConstructor() ? " {}\n" : ";\n");
    }
    for (TypeDescription inner : t.getDeclaredTypes()) if (inner.isMemberType()) b.append(stub(inner));
    return b.append("}\n").toString();
  }

  private static String typeVariables(List<TypeDescription.Generic> variables) {
    return variables.isEmpty() ? "" : variables.stream().map(TypeDefinition::getTypeName).collect(Collectors.joining(", ", "<", "> "));
  }

  private static String type(TypeDefinition type) {
    return type.isArray() ? type(type.getComponentType()) + "[]" : type.getTypeName().replace('$', '.');
  }

  /** Annotations with the values that differ from the defaults. */
  private static String annotations(AnnotationList annotations) {
    StringBuilder b = new StringBuilder();
    for (AnnotationDescription a : annotations) {
      StringJoiner attributes = new StringJoiner(", ", "(", ")").setEmptyValue("");
      try {
        for (MethodDescription.InDefinedShape m : a.getAnnotationType().getDeclaredMethods()) {
          AnnotationValue<?, ?> value = a.getValue(m);
          if (!value.equals(m.getDefaultValue())) attributes.add(m.getName() + " = " + value(value.resolve()));
        }
      }
      catch (RuntimeException ignored) {
      }
      b.append('@').append(type(a.getAnnotationType())).append(attributes).append(' ');
    }
    return b.toString();
  }

  private static String value(Object value) {
    if (value instanceof String || value instanceof Character) {
      String quote = value instanceof String ? "\"" : "'";
      return quote + StringEscapeUtils.escapeJava(value.toString()) + quote;
    }
    if (value instanceof Long || value instanceof Float) return value + (value instanceof Long ? "L" : "F");
    if (value instanceof EnumerationDescription e) return type(e.getEnumerationType()) + "." + e.getValue();
    if (value instanceof TypeDescription t) return type(t) + ".class";
    if (value instanceof AnnotationDescription a) return annotations(new AnnotationList.Explicit(a)).trim();
    if (!value.getClass().isArray()) return String.valueOf(value);
    StringJoiner joiner = new StringJoiner(", ", "{", "}");
    for (int i = 0; i < Array.getLength(value); i++) joiner.add(value(Array.get(value, i)));
    return joiner.toString();
  }

  private static Set<String> entries(Path jar) {
    return JAR_ENTRIES.computeIfAbsent(jar, path -> {
      try (ZipFile zip = new ZipFile(path.toFile())) { return zip.stream().map(e -> e.getName()).collect(Collectors.toSet()); }
      catch (Exception e) { return Set.of(); }
    });
  }

  /** A pool over the jars, resolving the JDK's classes through the platform class loader. */
  private TypePool pool(Set<Path> jars) {
    return myPools.computeIfAbsent(jars, key -> {
      List<ClassFileLocator> locators = new ArrayList<>();
      for (Path jar : jars) {
        try {
          locators.add(ClassFileLocator.ForJarFile.of(jar.toFile()));
        }
        catch (Exception ignored) {
        }
      }
      return new TypePool.Default.WithLazyResolution(new TypePool.CacheProvider.Simple(), new ClassFileLocator.Compound(locators),
                                                     TypePool.Default.ReaderMode.EXTENDED, TypePool.ClassLoading.ofPlatformLoader());
    });
  }
}
