package org.acme;

import jakarta.ws.rs.GET;

@javax.ws.rs.Path("/mixed")
public class MixedResource {
  @GET
  public String hello() {
    return "hello";
  }
}
