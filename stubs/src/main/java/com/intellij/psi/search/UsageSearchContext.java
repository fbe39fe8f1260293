// Stand-in for IntelliJ's UsageSearchContext: where a searched word may stand.
package com.intellij.psi.search;

public interface UsageSearchContext {
  short ANY = 0xFF;
}
