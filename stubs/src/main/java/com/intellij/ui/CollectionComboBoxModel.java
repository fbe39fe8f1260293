// Stand-in for IntelliJ Platform's CollectionComboBoxModel: a combo box model over a list; the first item starts selected.
package com.intellij.ui;

import javax.swing.DefaultComboBoxModel;
import java.util.List;
import java.util.Vector;

public class CollectionComboBoxModel<T> extends DefaultComboBoxModel<T> {
  public CollectionComboBoxModel(List<T> items) {
    super(new Vector<>(items));
  }

  @SuppressWarnings("unchecked")
  public T getSelected() {
    return (T)getSelectedItem();
  }
}
