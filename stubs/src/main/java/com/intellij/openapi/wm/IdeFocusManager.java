// Stand-in for IntelliJ Platform's IdeFocusManager: focus requests go to Swing.
package com.intellij.openapi.wm;

import java.awt.Component;

public class IdeFocusManager {
  public static IdeFocusManager findInstanceByComponent(Component component) {
    return new IdeFocusManager();
  }

  public void requestFocus(Component component, boolean forced) {
    component.requestFocusInWindow();
  }
}
