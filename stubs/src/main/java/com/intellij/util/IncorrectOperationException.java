// Stand-in for IntelliJ's IncorrectOperationException: a PSI edit that can't be done.
package com.intellij.util;

public class IncorrectOperationException extends RuntimeException {
  public IncorrectOperationException(String message) { super(message); }
}
