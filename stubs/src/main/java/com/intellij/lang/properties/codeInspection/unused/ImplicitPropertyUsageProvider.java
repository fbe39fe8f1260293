// Stand-in for the Properties plug-in's ImplicitPropertyUsageProvider: implicit usage.
package com.intellij.lang.properties.codeInspection.unused;

import com.intellij.lang.properties.psi.Property;
import com.intellij.openapi.extensions.ExtensionPointName;

public interface ImplicitPropertyUsageProvider {
  ExtensionPointName<ImplicitPropertyUsageProvider> EP_NAME = new ExtensionPointName<>("com.intellij.properties.implicitPropertyUsageProvider");
  boolean isUsed(Property property);
}
