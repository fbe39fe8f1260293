// Stand-in for IntelliJ's SettingsEditor: a Swing editor.
package com.intellij.openapi.options;

import javax.swing.JComponent;

public abstract class SettingsEditor<S> {
  protected abstract void resetEditorFrom(S s);
  protected abstract void applyEditorTo(S s);
  protected abstract JComponent createEditor();
}
