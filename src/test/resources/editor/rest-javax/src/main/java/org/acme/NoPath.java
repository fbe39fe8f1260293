package org.acme;

import javax.ws.rs.GET;

public class NoPath {
  @GET
  public String hello() {
    return "hello";
  }
}
