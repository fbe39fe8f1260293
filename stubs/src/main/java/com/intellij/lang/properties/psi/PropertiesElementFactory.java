// Stand-in for the Properties plug-in's PropertiesElementFactory: the JVM's system properties as a properties file.
package com.intellij.lang.properties.psi;

import com.intellij.lang.properties.PropertiesFileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFileFactory;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;

public final class PropertiesElementFactory {
  public static PropertiesFile getSystemProperties(Project project) {
    StringWriter text = new StringWriter();
    try {
      System.getProperties().store(text, null);
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return (PropertiesFile)PsiFileFactory.getInstance(project).createFileFromText("system.properties", PropertiesFileType.INSTANCE, text.toString());
  }
}
