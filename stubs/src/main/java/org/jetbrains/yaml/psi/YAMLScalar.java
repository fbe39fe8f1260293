// Stand-in for the YAML plug-in's YAMLScalar: a plain or quoted scalar.
package org.jetbrains.yaml.psi;

public class YAMLScalar extends YAMLValue {
  public YAMLScalar() { super("SCALAR"); }

  /**
   * Only strips one matching pair of outer quotes; the YAML plug-in also decodes escapes and
   * doubled single quotes.
   */
  public String getTextValue() { return YAMLKeyValue.unquote(getText()); }
}
