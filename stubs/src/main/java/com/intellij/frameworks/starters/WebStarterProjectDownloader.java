// Stand-in for the Starters plug-in's WebStarterProjectDownloader: fetch and unzip.
package com.intellij.frameworks.starters;

import com.intellij.util.io.RequestBuilder;

import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

public abstract class WebStarterProjectDownloader<T extends WebStarterOptions> {
  protected final WebStarterModuleBuilder<T> myBuilder;

  protected WebStarterProjectDownloader(WebStarterModuleBuilder<T> builder) { myBuilder = builder; }

  public abstract RequestBuilder createDownloadRequest(String serverUrl);

  public void download(String serverUrl, Path dir) throws IOException {
    try (var zip = new ZipInputStream(new ByteArrayInputStream(createDownloadRequest(serverUrl).readBytes()))) {
      for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
        if (entry.isDirectory()) continue;
        Path target = dir.resolve(entry.getName().substring(entry.getName().indexOf('/') + 1)); // without the top folder
        Files.createDirectories(target.getParent());
        Files.write(target, zip.readAllBytes());
      }
    }
  }
}
