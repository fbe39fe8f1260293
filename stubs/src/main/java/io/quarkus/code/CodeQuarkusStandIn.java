// Stand-in for the code.quarkus.io starter service: the extension catalogue and generated project zips, on 127.0.0.1 at a free port.
package io.quarkus.code;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class CodeQuarkusStandIn implements AutoCloseable {
  private static final String V = "3.15.1";
  private final HttpServer myServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
  private final byte[] myCatalogue = CodeQuarkusStandIn.class.getResourceAsStream("extensions.json").readAllBytes();

  public CodeQuarkusStandIn() throws IOException {
    myServer.createContext("/api/extensions", exchange -> send(exchange, 200, myCatalogue));
    myServer.createContext("/api/download", this::download);
    myServer.start();
  }

  public String getUrl() {
    return "http://127.0.0.1:" + myServer.getAddress().getPort();
  }

  @Override
  public void close() {
    myServer.stop(0);
  }

  /** GET /api/download?g=&a=&v=&b=MAVEN|GRADLE&e=<extension id>...: the project zipped in a folder named after the artifact. */
  private void download(HttpExchange exchange) throws IOException {
    Map<String, List<String>> q = new HashMap<>();
    for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
      String[] kv = pair.split("=", 2);
      q.computeIfAbsent(kv[0], k -> new ArrayList<>()).add(URLDecoder.decode(kv[1], UTF_8));
    }
    String g = q.get("g").get(0), a = q.get("a").get(0), v = q.get("v").get(0);
    boolean gradle = q.get("b").get(0).equals("GRADLE");
    StringBuilder deps = new StringBuilder();
    for (String e : q.getOrDefault("e", List.of())) {
      if (!new String(myCatalogue, UTF_8).contains("\"id\":\"" + e + "\"")) {
        send(exchange, 400, ("Unknown extension: " + e).getBytes(UTF_8));
        return;
      }
      String[] d = e.split(":");
      deps.append((gradle ? "  implementation '%s:%s:%s'\n" : "    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version></dependency>\n")
                    .formatted(d[0], d[1], V));
    }
    Map<String, String> files = new LinkedHashMap<>();
    files.put(gradle ? "build.gradle" : "pom.xml", gradle ? """
      plugins {
        id 'java'
        id 'io.quarkus' version '%5$s'
      }
      group = '%1$s'
      version = '%3$s'
      dependencies {
      %4$s}
      """.formatted(g, a, v, deps, V) : """
      <project xmlns="http://maven.apache.org/POM/4.0.0">
        <modelVersion>4.0.0</modelVersion>
        <groupId>%s</groupId>
        <artifactId>%s</artifactId>
        <version>%s</version>
        <dependencies>
      %s  </dependencies>
        <build><plugins>
          <plugin><groupId>io.quarkus.platform</groupId><artifactId>quarkus-maven-plugin</artifactId><version>%s</version></plugin>
        </plugins></build>
      </project>
      """.formatted(g, a, v, deps, V));
    files.put("src/main/java/" + g.replace('.', '/') + "/Main.java", """
      package %s;

      public class Main {
        public static void main(String... args) {
          io.quarkus.runtime.Quarkus.run(args);
        }
      }
      """.formatted(g));
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
      for (Map.Entry<String, String> file : files.entrySet()) {
        zip.putNextEntry(new ZipEntry(a + "/" + file.getKey()));
        zip.write(file.getValue().getBytes(UTF_8));
      }
    }
    send(exchange, 200, bytes.toByteArray());
  }

  private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
    exchange.sendResponseHeaders(code, body.length);
    try (var out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
