// Stand-in for the Starters plug-in's WebStarterProjectDownloader: fetches the generated project and unpacks it.
package com.intellij.frameworks.starters;

import com.intellij.util.io.RequestBuilder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public abstract class WebStarterProjectDownloader<T extends WebStarterOptions> {
  protected final WebStarterModuleBuilder<T> myBuilder;

  protected WebStarterProjectDownloader(WebStarterModuleBuilder<T> builder) {
    myBuilder = builder;
  }

  public abstract RequestBuilder createDownloadRequest(String serverUrl);

  /** Unpacks the project's files into the folder, without the zip's top folder (named after the artifact). */
  public void download(String serverUrl, Path dir) throws IOException {
    try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(createDownloadRequest(serverUrl).readBytes()))) {
      for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
        if (entry.isDirectory()) continue;
        Path target = dir.resolve(entry.getName().substring(myBuilder.getOptions().getArtifact().length() + 1));
        Files.createDirectories(target.getParent());
        Files.write(target, zip.readAllBytes());
      }
    }
  }
}
