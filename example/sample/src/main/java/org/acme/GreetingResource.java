/*
 * JAX-RS resource at /hello: GET answers hello, and POST takes a string body.
 */
package org.acme;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;

@Path("/hello")
public class GreetingResource {
  @GET
  public String hello() {
    return "hello";
  }

  @POST
  public void add(String s) {
  }
}
