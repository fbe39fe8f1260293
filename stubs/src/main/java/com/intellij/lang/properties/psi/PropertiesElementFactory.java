// Stand-in for the Properties plug-in's PropertiesElementFactory: system properties.
package com.intellij.lang.properties.psi;

import com.intellij.lang.properties.PropertiesFileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFileFactory;
import java.io.*;

public final class PropertiesElementFactory {
  public static PropertiesFile getSystemProperties(Project project) {
    StringWriter text = new StringWriter();
    try { System.getProperties().store(text, null); } catch (IOException e) { throw new UncheckedIOException(e); }
    return (PropertiesFile)PsiFileFactory.getInstance(project).createFileFromText("system.properties", PropertiesFileType.INSTANCE, text.toString());
  }
}
