/*
 * Holds what the Quarkus wizard collects: project coordinates with defaults, the build tool
 * choice, the extension catalogue grouped by category, and the ids the user selected.
 * QuarkusOptionsLoader fills dependencies and the external data map from the service response. The
 * module builder reads isDefault from that map, and getLinksFor turns a stored guide link into a
 * link entry.
 */
package com.intellij.quarkus.starter;

import com.intellij.frameworks.starters.WebStarterOptions;
import com.intellij.frameworks.starters.dependencies.LinkData;
import com.intellij.ui.CollectionComboBoxModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class QuarkusOptions extends WebStarterOptions {
  /**
   * These defaults are the initial values the info step puts into its text fields.
   */
  String group = "com.example";
  String artifact = "untitled";
  String version = "1.0-SNAPSHOT";

  @Override
  public String getArtifact() {
    return artifact;
  }

  /**
   * There are two build tool choices, each with an empty description.
   */
  final CollectionComboBoxModel<Option> buildTool = new CollectionComboBoxModel<>(Arrays.asList(
    new Option("maven", "Maven", ""), new Option("gradle", "Gradle", "")
  ));

  /**
   * Stays null until the loader assigns the parsed groups.
   */
  public List<MultiSelectGroup> dependencies;
  /**
   * Keyed by full extension id; a later entry with the same id replaces the earlier one.
   */
  public final Map<String, ExternalExtensionData> dependencyId2ExternalData = new HashMap<>();
  public final Set<String> selectedDependenciesIds = new HashSet<>();

  @Override
  public List<MultiSelectGroup> getAllDependencies() {
    return dependencies;
  }

  @Override
  public Set<String> getSelectedDependenciesIds() {
    return selectedDependenciesIds;
  }

  @Override
  public List<LinkData> getLinksFor(Option dependency) {
    ExternalExtensionData externalData = dependencyId2ExternalData.get(dependency.id);
    // Returns null both when the id is unknown and when the extension has no guide, so callers
    // must handle null rather than an empty list.
    if(externalData != null && externalData.guideLink != null) {
      return Collections.singletonList(new LinkData(externalData.guideLink, LinkData.LinkType.GUIDE));
    }
    return null;
  }

  //shortId, default flag and guide link for particular extension
  static class ExternalExtensionData {
    @NotNull
    final String shortId;
    final boolean isDefault;
    @Nullable
    final String guideLink;

    ExternalExtensionData(@NotNull String shortId, boolean isDefault, @Nullable String guideLink) {
      this.shortId = shortId;
      this.isDefault = isDefault;
      this.guideLink = guideLink;
    }
  }
}
