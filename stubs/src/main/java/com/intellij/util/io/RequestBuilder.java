// Stand-in for IntelliJ Platform's RequestBuilder: one HTTP GET read whole; an error status is an IOException with the server's text.
package com.intellij.util.io;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public class RequestBuilder {
  private final String myUrl;

  RequestBuilder(String url) {
    myUrl = url;
  }

  public String getUrl() {
    return myUrl;
  }

  public byte[] readBytes() throws IOException {
    HttpURLConnection connection = (HttpURLConnection)URI.create(myUrl).toURL().openConnection();
    if (connection.getResponseCode() < 400) return connection.getInputStream().readAllBytes();
    throw new IOException(myUrl + ": " + new String(connection.getErrorStream().readAllBytes(), StandardCharsets.UTF_8));
  }

  public String readString() throws IOException {
    return new String(readBytes(), StandardCharsets.UTF_8);
  }
}
