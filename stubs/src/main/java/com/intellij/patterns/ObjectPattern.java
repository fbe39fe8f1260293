// Stand-in for IntelliJ's ObjectPattern: a class test plus conditions; each with() gives a new pattern.
package com.intellij.patterns;

import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

public abstract class ObjectPattern<T, Self extends ObjectPattern<T, Self>> implements ElementPattern<T>, Cloneable {
  private final Class<T> myClass;
  private List<PatternCondition<? super T>> myConditions = new ArrayList<>();

  protected ObjectPattern(Class<T> aClass) { myClass = aClass; }

  @Override public boolean accepts(Object o) { return accepts(o, new ProcessingContext()); }

  @Override
  @SuppressWarnings("unchecked")
  public boolean accepts(Object o, ProcessingContext context) {
    return myClass.isInstance(o) && myConditions.stream().allMatch(c -> c.accepts((T)o, context));
  }

  @SuppressWarnings("unchecked")
  public Self with(PatternCondition<? super T> condition) {
    try {
      ObjectPattern<T, Self> copy = (ObjectPattern<T, Self>)clone();
      copy.myConditions = new ArrayList<>(myConditions);
      copy.myConditions.add(condition);
      return (Self)copy;
    }
    catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
