// Stand-in for IntelliJ Platform's SettingsEditor: a Swing editor of a settings object.
package com.intellij.openapi.options;

import javax.swing.JComponent;

public abstract class SettingsEditor<S> {
  protected abstract void resetEditorFrom(S s);

  protected abstract void applyEditorTo(S s);

  protected abstract JComponent createEditor();
}
