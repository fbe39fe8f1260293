// Stand-in for IntelliJ Platform's IncorrectOperationException: a PSI edit that can't be done.
package com.intellij.util;

public class IncorrectOperationException extends RuntimeException {
  public IncorrectOperationException(String message) {
    super(message);
  }
}
