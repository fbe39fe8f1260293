// Stand-in for IntelliJ Platform's UsageSearchContext: where in a file a searched word may stand.
package com.intellij.psi.search;

public interface UsageSearchContext {
  short IN_CODE = 0x1;
  short IN_COMMENTS = 0x2;
  short IN_STRINGS = 0x4;
  short IN_PLAIN_TEXT = 0x10;
  short ANY = 0xFF;
}
