/*
 * Exposes a public field, a public static field, a package-private field and a public method.
 */
package org.acme;

public class Item {
  public String name;
  public static int count;
  double secret;

  public double price() { return 1; }
}
