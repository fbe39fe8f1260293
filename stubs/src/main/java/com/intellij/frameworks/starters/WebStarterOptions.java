// Stand-in for the Starters plug-in's WebStarterOptions: offers and choices.
package com.intellij.frameworks.starters;

import com.intellij.frameworks.starters.dependencies.LinkData;

import java.util.*;

public abstract class WebStarterOptions {
  public abstract String getArtifact();
  public abstract List<MultiSelectGroup> getAllDependencies();
  public abstract Set<String> getSelectedDependenciesIds();
  public abstract List<LinkData> getLinksFor(Option dependency);

  public static class Option {
    public final String id, title;
    public Option(String id, String title, String description) { this.id = id; this.title = title; }
    @Override public String toString() { return title; }
  }

  public static class MultiSelectGroup {
    public final String name;
    public final List<Option> options;
    public MultiSelectGroup(String name, List<Option> options) { this.name = name; this.options = options; }
  }
}
