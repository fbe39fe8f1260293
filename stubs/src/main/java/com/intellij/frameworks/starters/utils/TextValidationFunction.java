// Stand-in for the Starters plug-in's TextValidationFunction: a field check.
package com.intellij.frameworks.starters.utils;

public interface TextValidationFunction {
  String checkText(String text);
}
