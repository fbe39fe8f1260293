// Stand-in for IntelliJ's CompletionResultSet: variants matching a prefix.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

import java.util.*;

public class CompletionResultSet {
  public record Item(LookupElement element, String prefix) { }
  static final class Run extends ArrayList<Item> { boolean stopped; }

  private final String myPrefix;
  final Run run;

  CompletionResultSet(String prefix, Run run) {
    myPrefix = prefix;
    this.run = run;
  }

  /** The prefix starts the name or a word in it, in any case. */
  private boolean matches(String name) {
    // Only a contiguous run from a word start matches; IntelliJ's camel-hump matcher also accepts
    // fB for fooBar.
    for (int i = 0; i < name.length(); i++) {
      boolean wordStart = i == 0 || !Character.isLetterOrDigit(name.charAt(i - 1)) ||
                          Character.isUpperCase(name.charAt(i)) && Character.isLowerCase(name.charAt(i - 1));
      if (wordStart && name.regionMatches(true, i, myPrefix, 0, myPrefix.length())) return true;
    }
    return myPrefix.isEmpty();
  }

  public void addElement(LookupElement element) {
    if (element.getAllLookupStrings().stream().anyMatch(this::matches)) run.add(new Item(element, myPrefix));
  }

  public void addAllElements(Iterable<? extends LookupElement> elements) { elements.forEach(this::addElement); }
  public CompletionResultSet withPrefixMatcher(String prefix) { return new CompletionResultSet(prefix, run); }
  public void stopHere() { run.stopped = true; }
  public boolean isStopped() { return run.stopped; }
}
