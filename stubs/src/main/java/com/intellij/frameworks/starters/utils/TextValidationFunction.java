// Stand-in for the Starters plug-in's TextValidationFunction: the message refusing a field's text, or null.
package com.intellij.frameworks.starters.utils;

public interface TextValidationFunction {
  String checkText(String text);
}
