// Stand-in for IntelliJ's IdeFocusManager: focus requests (ignored).
package com.intellij.openapi.wm;

import java.awt.Component;

public class IdeFocusManager {
  public static IdeFocusManager findInstanceByComponent(Component component) { return new IdeFocusManager(); }
  public void requestFocus(Component component, boolean forced) {}
}
