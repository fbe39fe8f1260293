// Stand-in for IntelliJ's PlaceholderTextRanges: `${...}` ranges, nested too.
package com.intellij.util.text;

import com.intellij.openapi.util.TextRange;
import java.util.*;

public final class PlaceholderTextRanges {
  public static Set<TextRange> getPlaceholderRanges(String text, String prefix, String suffix) {
    Set<TextRange> result = new LinkedHashSet<>();
    Deque<Integer> starts = new ArrayDeque<>();
    for (int i = 0; i < text.length(); i++) {
      if (text.startsWith(prefix, i)) {
        i += prefix.length() - 1;
        starts.push(i + 1);
      }
      else if (!starts.isEmpty() && text.startsWith(suffix, i)) {
        result.add(new TextRange(starts.pop(), i));
        i += suffix.length() - 1;
      }
    }
    return result;
  }
}
