/*
 * Declares javax JAX-RS resources: /hello with GET and POST, /items producing text/plain with
 * POST, and a GET method in a class lacking Path.
 */
package org.acme;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("/hello")
public class GreetingResource {
  @GET public String hello() { return ""; }
  @POST public void add(String s) { }
}

@Path("/items")
@Produces("text/plain")
class ProducingResource {
  @POST void add(String s) { }
}

class NoPath {
  @GET String get() { return ""; }
}
