// Stand-in for IntelliJ Platform's HttpRequests: HTTP GET requests.
package com.intellij.util.io;

public final class HttpRequests {
  public static RequestBuilder request(String url) {
    return new RequestBuilder(url);
  }
}
