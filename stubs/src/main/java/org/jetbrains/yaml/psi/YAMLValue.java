// Stand-in for the YAML plug-in's YAMLValue: a mapping, sequence or scalar.
package org.jetbrains.yaml.psi;

import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.tree.IElementType;

/**
 * An abstract class here; the plug-in's YAMLValue is an interface.
 */
public abstract class YAMLValue extends CompositePsiElement implements YAMLPsiElement {
  protected YAMLValue(String type) { super(new IElementType(type)); }
}
