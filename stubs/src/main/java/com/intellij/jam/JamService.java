// Stand-in for IntelliJ's JamService: JAM elements through SEM.
package com.intellij.jam;

import com.intellij.jam.annotations.JamPsiConnector;
import com.intellij.jam.reflect.JamMemberMeta;
import com.intellij.openapi.project.Project;
import com.intellij.psi.*;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.searches.AnnotatedElementsSearch;
import com.intellij.semantic.*;
import net.bytebuddy.ByteBuddy;
import net.bytebuddy.description.modifier.Visibility;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;
import net.bytebuddy.implementation.FieldAccessor;

import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import static net.bytebuddy.matcher.ElementMatchers.named;

public class JamService {
  public static final SemKey<JamElement> JAM_ELEMENT_KEY = SemKey.createKey("JamElement");
  private static final Map<Class<?>, Class<?>> ourImplementations = new ConcurrentHashMap<>();
  private final SemService mySemService;

  public JamService(Project project) { mySemService = SemService.getSemService(project); }

  public static JamService getJamService(Project project) { return project.getService(JamService.class); }

  public <T> T getJamElement(SemKey<T> key, PsiElement psi) { return mySemService.getSemElements(key, psi).stream().findFirst().orElse(null); }

  /** SEM's element, else the meta's (for metas not registered with SEM). */
  public <T> T getJamElement(PsiElement psi, JamMemberMeta<?, T> meta) {
    T element = getJamElement(meta.getJamKey(), psi);
    return element != null ? element : meta.createJamElement(psi);
  }

  public <T> List<T> getJamMethodElements(SemKey<T> key, String annotationFqn, GlobalSearchScope scope) {
    List<T> result = new ArrayList<>();
    for (PsiMethod method : AnnotatedElementsSearch.searchPsiMethods(annotationFqn, scope)) result.addAll(mySemService.getSemElements(key, method));
    return result;
  }

  public static <T> T createJamElement(Class<T> jamClass, PsiElement psi) {
    try {
      for (Constructor<?> c : jamClass.getConstructors()) {
        if (c.getParameterCount() == 1 && c.getParameterTypes()[0].isInstance(psi)) return jamClass.cast(c.newInstance(psi));
      }
      Class<?> implementation = ourImplementations.computeIfAbsent(jamClass, c -> {
        Method connector = Arrays.stream(c.getMethods()).filter(m -> m.isAnnotationPresent(JamPsiConnector.class)).findFirst().orElseThrow();
        return new ByteBuddy().subclass(c).defineField("psi", connector.getReturnType(), Visibility.PUBLIC).method(named(connector.getName()))
          .intercept(FieldAccessor.ofField("psi")).make().load(c.getClassLoader(), ClassLoadingStrategy.Default.WRAPPER).getLoaded();
      });
      Object element = implementation.getConstructor().newInstance();
      implementation.getField("psi").set(element, psi);
      return jamClass.cast(element);
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
