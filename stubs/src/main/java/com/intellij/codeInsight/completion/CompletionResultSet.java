// Stand-in for IntelliJ Platform's CompletionResultSet: keeps the variants matching its prefix (at the start of a lookup string or of a word in it, any case); sets of one run share the list and the stop.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

import java.util.ArrayList;
import java.util.List;

public class CompletionResultSet {
  /** A variant with the prefix it replaces when chosen. */
  public record Item(LookupElement element, String prefix) { }

  static final class Run {
    final List<Item> items = new ArrayList<>();
    boolean stopped;
  }

  private final String myPrefix;
  private final Run myRun;

  CompletionResultSet(String prefix, Run run) {
    myPrefix = prefix;
    myRun = run;
  }

  private boolean matches(String name) {
    for (int i = 0; i < name.length(); i++) {
      boolean wordStart = i == 0 || !Character.isLetterOrDigit(name.charAt(i - 1)) ||
                          Character.isUpperCase(name.charAt(i)) && Character.isLowerCase(name.charAt(i - 1));
      if (wordStart && name.regionMatches(true, i, myPrefix, 0, myPrefix.length())) return true;
    }
    return myPrefix.isEmpty();
  }

  public void addElement(LookupElement element) {
    if (element.getAllLookupStrings().stream().anyMatch(this::matches)) myRun.items.add(new Item(element, myPrefix));
  }

  public void addAllElements(Iterable<? extends LookupElement> elements) {
    for (LookupElement element : elements) addElement(element);
  }

  public CompletionResultSet withPrefixMatcher(String prefix) { return new CompletionResultSet(prefix, myRun); }
  public void stopHere() { myRun.stopped = true; }
  public boolean isStopped() { return myRun.stopped; }
}
