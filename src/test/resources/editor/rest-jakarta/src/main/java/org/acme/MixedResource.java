/*
 * Pairs a resource with a javax Path and one with a jakarta Path; both use jakarta GET.
 */
package org.acme;

import jakarta.ws.rs.GET;

@javax.ws.rs.Path("/mixed")
public class MixedResource {
  @GET String hello() { return ""; }
}

@jakarta.ws.rs.Path("/jakarta")
class JakartaResource {
  @GET String get() { return ""; }
}
