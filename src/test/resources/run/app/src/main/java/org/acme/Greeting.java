package org.acme;

class Greeting {
  String name() {
    return "the quarkus-run jar";
  }
}
