package org.acme;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("/items")
@Produces("text/plain")
public class ProducingResource {
  @GET
  public String list() {
    return "";
  }

  @POST
  public void add(String s) {
  }
}
