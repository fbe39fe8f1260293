/*
 * Turns the JSON array from the extensions endpoint into a fresh QuarkusOptions. Each element
 * becomes an Option in the group named by its category, plus an ExternalExtensionData entry keyed
 * by its id. Order values are stored under a key joining category and id. Groups are then sorted
 * by the smallest order among their members, and options within each group by their own order.
 */
package com.intellij.quarkus.starter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.intellij.frameworks.starters.WebStarterOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class QuarkusOptionsLoader {
  @NotNull
  static QuarkusOptions doParseJson(JsonElement rootElement) {
    QuarkusOptions options = new QuarkusOptions();
    parseDependencies(rootElement, options);

    return options;
  }

  private static void parseDependencies(JsonElement rootElement, QuarkusOptions options) {
    HashMap<String, WebStarterOptions.MultiSelectGroup> groups = new HashMap<>();
    // The root must be a JSON array, and each element needs category, id, shortId, name,
    // description, default and order; Gson returns null for an absent member, so a missing
    // required field fails the parse with an exception.
    JsonArray dependencies = rootElement.getAsJsonArray();
    HashMap<String, Integer> groupAndDep2Order = new HashMap<>();
    for (JsonElement dependency : dependencies) {
      JsonObject depObject = dependency.getAsJsonObject();
      String groupName = depObject.get("category").getAsString();
      String id = depObject.get("id").getAsString();
      String shortId = depObject.get("shortId").getAsString();
      String name = depObject.get("name").getAsString();
      String description = depObject.get("description").getAsString();
      boolean isDefault = depObject.get("default").getAsBoolean();
      int order = depObject.get("order").getAsInt();

      JsonElement guideLinkElement = depObject.get("guide");
      // Only guide is optional: when it is absent, the link stays null and getLinksFor returns no
      // links.
      String guideLink = guideLinkElement == null ? null : guideLinkElement.getAsString();

      // A group is created the first time its category appears.
      WebStarterOptions.MultiSelectGroup registeredGroup = groups.get(groupName);
      if (registeredGroup == null) {
        registeredGroup = new WebStarterOptions.MultiSelectGroup(groupName, new ArrayList<>());
        groups.put(groupName, registeredGroup);
      }

      // A repeated category and id pair overwrites the stored order, but it still adds a second
      // Option.
      groupAndDep2Order.put(getStringKey(groupName, id), order);
      registeredGroup.options.add(new WebStarterOptions.Option(id, name, description));
      options.dependencyId2ExternalData.put(id, new QuarkusOptions.ExternalExtensionData(shortId, isDefault, guideLink));
    }

    // HashMap values come in no defined order, hence the sort that follows; the fixed-size list
    // from Arrays.asList still supports sort.
    options.dependencies = Arrays.asList(groups.values().toArray(new WebStarterOptions.MultiSelectGroup[0]));
    performSorting(options, groupAndDep2Order);
  }

  private static void performSorting(QuarkusOptions options, HashMap<String, Integer> groupAndDep2Order) {
    HashMap<WebStarterOptions.MultiSelectGroup, Integer> group2order = calcGroupsOrders(options, groupAndDep2Order);

    // For example, groups with minimum orders 10, 5 and none end up ordered 5, 10, then the group
    // without an order, which sorts last under MAX_VALUE.
    options.dependencies.sort(Comparator.comparingInt(group -> group2order.getOrDefault(group, Integer.MAX_VALUE)));
    for (WebStarterOptions.MultiSelectGroup group : options.dependencies) {
      // Options without a stored order fall back to MAX_VALUE and move to the end of their group.
      group.options.sort(Comparator.comparingInt(dependency -> groupAndDep2Order.getOrDefault(getStringKey(group.name, dependency.id), Integer.MAX_VALUE)));
    }
  }

  @NotNull
  private static HashMap<WebStarterOptions.MultiSelectGroup, Integer> calcGroupsOrders(QuarkusOptions options, HashMap<String, Integer> groupAndDep2Order) {
    HashMap<WebStarterOptions.MultiSelectGroup, Integer> group2order = new HashMap<>();
    for (WebStarterOptions.MultiSelectGroup group : options.dependencies) {
      for (WebStarterOptions.Option dependency : group.options) {
        int order = groupAndDep2Order.getOrDefault(getStringKey(group.name, dependency.id), Integer.MAX_VALUE);
        if (order < group2order.getOrDefault(group, Integer.MAX_VALUE)) {
          group2order.put(group, order);
        }
      }
    }
    return group2order;
  }

  @NotNull
  private static String getStringKey(String groupName, String dependencyId) {
    // For example, category "Web" with id "a:b" gives "Web^a:b", so the same id under two
    // categories keeps two separate orders.
    return groupName + "^" + dependencyId;
  }
}
