package org.acme;

public class Main {
  public static void main(String[] args) {
    System.out.println("Hello from " + new Greeting().name());
  }
}
