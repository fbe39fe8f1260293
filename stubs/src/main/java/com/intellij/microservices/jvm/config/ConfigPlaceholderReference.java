// Stand-in for the Microservices plug-in's ConfigPlaceholderReference: marks placeholders.
package com.intellij.microservices.jvm.config;

import com.intellij.psi.PsiReference;

public interface ConfigPlaceholderReference extends PsiReference {
}
