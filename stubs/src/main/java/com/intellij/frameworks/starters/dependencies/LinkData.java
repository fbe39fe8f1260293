// Stand-in for the Starters plug-in's LinkData: a documentation link of a dependency.
package com.intellij.frameworks.starters.dependencies;

public class LinkData {
  public final String url;
  public final LinkType type;

  public LinkData(String url, LinkType type) {
    this.url = url;
    this.type = type;
  }

  public enum LinkType { GUIDE }
}
