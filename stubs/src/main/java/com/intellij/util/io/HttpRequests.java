// Stand-in for IntelliJ's HttpRequests: HTTP GET.
package com.intellij.util.io;

public final class HttpRequests {
  public static RequestBuilder request(String url) { return new RequestBuilder(url); }
}
