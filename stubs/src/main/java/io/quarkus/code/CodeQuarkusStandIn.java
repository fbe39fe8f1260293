// Stand-in for the code.quarkus.io service: catalogue and project zips on 127.0.0.1.
package io.quarkus.code;

import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.zip.*;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Mimics the Quarkus project generator on a random loopback port. Only the extension catalogue and
 * project download paths answer.
 */
public final class CodeQuarkusStandIn implements AutoCloseable {
  private final HttpServer myServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);

  public CodeQuarkusStandIn() throws IOException {
    byte[] catalogue = CodeQuarkusStandIn.class.getResourceAsStream("extensions.json").readAllBytes();
    myServer.createContext("/api/extensions", exchange -> send(exchange, catalogue));
    myServer.createContext("/api/download", this::download);
    myServer.start();
  }

  public String getUrl() { return "http://127.0.0.1:" + myServer.getAddress().getPort(); }

  @Override
  public void close() { myServer.stop(0); }

  /** ?g=&a=&v=&b=MAVEN|GRADLE&e=...: the project zipped in a folder named after the artifact. */
  private void download(HttpExchange exchange) throws IOException {
    Map<String, String> params = new HashMap<>();
    for (String pair : URLDecoder.decode(exchange.getRequestURI().getRawQuery(), UTF_8).split("&")) {
      String[] kv = pair.split("=");
      params.merge(kv[0], kv[1], (x, y) -> x + "," + y);
    }
    String artifactId = params.get("a"), groupId = params.get("g"), deps = "";
    boolean gradle = params.get("b").equals("GRADLE");
    for (String extension : params.getOrDefault("e", "").split(",")) {
      if (!extension.isEmpty()) deps += gradle ? "  implementation '" + extension + ":3.15.1'\n"
                                               : "<dependency><groupId>" + extension.replace(":", "</groupId><artifactId>") + "</artifactId><version>3.15.1</version></dependency>\n";
    }
    // The build file holds only the group, version and dependencies, with no Quarkus plugin,
    // platform BOM or wrapper. Every extension gets the fixed version 3.15.1, unlike the zips the
    // public generator serves.
    String build = gradle ? "plugins { id 'java' }\nrepositories { mavenCentral() }\ngroup = '%s'\nversion = '%3$s'\ndependencies {\n%4$s}\n"
      : "<project>\n<modelVersion>4.0.0</modelVersion>\n<groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>\n<dependencies>\n%s</dependencies>\n</project>\n";
    var bytes = new ByteArrayOutputStream();
    try (var zip = new ZipOutputStream(bytes)) {
      zip.putNextEntry(new ZipEntry(artifactId + (gradle ? "/build.gradle" : "/pom.xml")));
      zip.write(build.formatted(groupId, artifactId, params.get("v"), deps).getBytes(UTF_8));
      zip.putNextEntry(new ZipEntry(artifactId + "/src/main/java/" + groupId.replace('.', '/') + "/Main.java"));
      zip.write(("package " + groupId + ";\n\npublic class Main {\n  public static void main(String... args) {}\n}\n").getBytes(UTF_8));
    }
    send(exchange, bytes.toByteArray());
  }

  private static void send(HttpExchange exchange, byte[] body) throws IOException {
    exchange.sendResponseHeaders(200, body.length);
    try (var out = exchange.getResponseBody()) { out.write(body); }
  }
}
