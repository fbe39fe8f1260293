// Stand-in for IntelliJ Platform's JamService: JAM elements of PSI (through SEM), JAM classes implemented with Byte Buddy.
package com.intellij.jam;

import com.intellij.jam.annotations.JamPsiConnector;
import com.intellij.jam.reflect.JamMemberMeta;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.searches.AnnotatedElementsSearch;
import com.intellij.semantic.SemKey;
import com.intellij.semantic.SemService;
import net.bytebuddy.ByteBuddy;
import net.bytebuddy.description.modifier.Visibility;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;
import net.bytebuddy.implementation.FieldAccessor;

import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import static net.bytebuddy.matcher.ElementMatchers.*;

public class JamService {
  public static final SemKey<JamElement> JAM_ELEMENT_KEY = SemKey.createKey("JamElement");
  private static final Map<Class<?>, Class<?>> ourImplementations = new ConcurrentHashMap<>();
  private final SemService mySemService;

  public JamService(Project project) {
    mySemService = SemService.getSemService(project);
  }

  public static JamService getJamService(Project project) {
    return project.getService(JamService.class);
  }

  public <T> T getJamElement(SemKey<T> key, PsiElement psi) {
    List<T> elements = mySemService.getSemElements(key, psi);
    return elements.isEmpty() ? null : elements.get(0);
  }

  /** The element the meta registered through SEM, else one made by the meta if the PSI carries its annotations. */
  public <T> T getJamElement(PsiElement psi, JamMemberMeta<?, T> meta) {
    for (T element : mySemService.getSemElements(meta.getJamKey(), psi)) if (meta.getJamClass().isInstance(element)) return element;
    return meta.createJamElement(psi);
  }

  public <T> List<T> getJamMethodElements(SemKey<T> key, String annotationFqn, GlobalSearchScope scope) {
    List<T> result = new ArrayList<>();
    for (PsiMethod method : AnnotatedElementsSearch.searchPsiMethods(annotationFqn, scope)) result.addAll(mySemService.getSemElements(key, method));
    return result;
  }

  /** A constructor taking the PSI, else a generated subclass whose @JamPsiConnector getter returns it. */
  public static <T> T createJamElement(Class<T> jamClass, PsiElement psi) {
    try {
      if (!Modifier.isAbstract(jamClass.getModifiers())) {
        for (Constructor<?> c : jamClass.getConstructors()) {
          if (c.getParameterCount() == 1 && c.getParameterTypes()[0].isInstance(psi)) return jamClass.cast(c.newInstance(psi));
        }
        throw new IllegalArgumentException(jamClass + " takes no " + psi);
      }
      Class<?> implementation = ourImplementations.computeIfAbsent(jamClass, JamService::implement);
      Object element = implementation.getConstructor().newInstance();
      implementation.getField("psi").set(element, psi);
      return jamClass.cast(element);
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private static Class<?> implement(Class<?> jamClass) {
    Method connector = Arrays.stream(jamClass.getMethods()).filter(m -> m.isAnnotationPresent(JamPsiConnector.class)).findFirst().orElseThrow();
    return new ByteBuddy().subclass(jamClass).defineField("psi", connector.getReturnType(), Visibility.PUBLIC)
      .method(named(connector.getName()).and(takesArguments(0))).intercept(FieldAccessor.ofField("psi"))
      .make().load(jamClass.getClassLoader(), ClassLoadingStrategy.Default.WRAPPER).getLoaded();
  }
}
