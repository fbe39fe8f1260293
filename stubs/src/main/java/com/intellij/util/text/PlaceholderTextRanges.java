// Stand-in for IntelliJ Platform's PlaceholderTextRanges: the ranges of the texts between a prefix and a suffix (`${` `}`), nested ones included.
package com.intellij.util.text;

import com.intellij.openapi.util.TextRange;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.Set;

public final class PlaceholderTextRanges {
  public static Set<TextRange> getPlaceholderRanges(String text, String prefix, String suffix) {
    Set<TextRange> result = new LinkedHashSet<>();
    Deque<Integer> starts = new ArrayDeque<>();
    for (int i = 0; i < text.length(); ) {
      if (text.startsWith(prefix, i)) {
        starts.push(i += prefix.length());
      }
      else if (!starts.isEmpty() && text.startsWith(suffix, i)) {
        result.add(new TextRange(starts.pop(), i));
        i += suffix.length();
      }
      else {
        i++;
      }
    }
    return result;
  }
}
