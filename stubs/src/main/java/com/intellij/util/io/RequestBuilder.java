// Stand-in for IntelliJ's RequestBuilder: one HTTP GET.
package com.intellij.util.io;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public record RequestBuilder(String getUrl) {
  /**
   * Always decodes as UTF-8, ignoring any charset the response declares.
   */
  public String readString() throws IOException { return new String(readBytes(), StandardCharsets.UTF_8); }

  public byte[] readBytes() throws IOException {
    try (var in = URI.create(getUrl).toURL().openStream()) { return in.readAllBytes(); }
  }
}
