// Stand-in for IntelliJ's TextRange: a start and end offset.
package com.intellij.openapi.util;

public class TextRange {
  public static final TextRange EMPTY_RANGE = new TextRange(0, 0);
  private final int myStart;
  private final int myEnd;

  public TextRange(int start, int end) {
    if (start > end) throw new IllegalArgumentException("Invalid range " + start + ", " + end);
    myStart = start;
    myEnd = end;
  }

  public static TextRange from(int offset, int length) { return new TextRange(offset, offset + length); }
  public int getStartOffset() { return myStart; }
  public int getEndOffset() { return myEnd; }
  public int getLength() { return myEnd - myStart; }
  public boolean isEmpty() { return myStart == myEnd; }
  public TextRange shiftRight(int delta) { return new TextRange(myStart + delta, myEnd + delta); }
  public boolean contains(int offset) { return myStart <= offset && offset < myEnd; }
  public boolean containsOffset(int offset) { return myStart <= offset && offset <= myEnd; }
  public String substring(String s) { return s.substring(myStart, myEnd); }
  @Override public boolean equals(Object o) { return o instanceof TextRange r && r.myStart == myStart && r.myEnd == myEnd; }
  @Override public int hashCode() { return myStart * 31 + myEnd; }
  @Override public String toString() { return "(" + myStart + "," + myEnd + ")"; }
}
