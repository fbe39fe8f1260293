/*
 * Plain item with a public name and price, and no behaviour.
 */
package org.acme;

public class Item {
  public String name;
  public double price;
}
