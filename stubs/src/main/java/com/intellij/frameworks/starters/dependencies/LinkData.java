// Stand-in for the Starters plug-in's LinkData: a guide link.
package com.intellij.frameworks.starters.dependencies;

public record LinkData(String url, LinkType type) {
  public enum LinkType { GUIDE }
}
