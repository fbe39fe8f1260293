// Stand-in for the YAML plug-in's YAMLFileType: .yaml/.yml files, language "yaml".
package org.jetbrains.yaml;

import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.LanguageFileType;

public final class YAMLFileType extends LanguageFileType {
  public static final YAMLFileType YML = new YAMLFileType();

  private YAMLFileType() { super(new Language("yaml") {}); }

  @Override public String getName() { return "YAML"; }
  @Override public String getDefaultExtension() { return "yml"; }
}
