// Stand-in for the YAML plug-in's YAMLMapping: the key values of one indent level.
package org.jetbrains.yaml.psi;

import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.yaml.YAMLUtil;

import java.util.List;

public class YAMLMapping extends YAMLValue {
  public YAMLMapping() { super("MAPPING"); }

  public List<YAMLKeyValue> getKeyValues() { return PsiTreeUtil.getChildrenOfTypeAsList(this, YAMLKeyValue.class); }

  public YAMLKeyValue getKeyValueByKey(String keyText) {
    return getKeyValues().stream().filter(keyValue -> keyValue.getKeyText().equals(keyText)).findFirst().orElse(null);
  }

  /** Appends a new key (the callers' keys are not there yet) on a new line at this mapping's indent. */
  public void putKeyValue(YAMLKeyValue keyValue) { YAMLKeyValue.addOnNewLine(this, YAMLUtil.getIndentToThisElement(this), keyValue); }
}
