// Stand-in for IntelliJ's CollectionComboBoxModel: a list model.
package com.intellij.ui;

import javax.swing.DefaultComboBoxModel;
import java.util.*;

public class CollectionComboBoxModel<T> extends DefaultComboBoxModel<T> {
  public CollectionComboBoxModel(List<T> items) { super(new Vector<>(items)); }

  @SuppressWarnings("unchecked")
  public T getSelected() { return (T)getSelectedItem(); }
}
