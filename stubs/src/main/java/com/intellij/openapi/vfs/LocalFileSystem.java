// Stand-in for IntelliJ's LocalFileSystem: the VirtualFiles of existing local paths.
package com.intellij.openapi.vfs;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ConcurrentHashMap;

public final class LocalFileSystem {
  private static final LocalFileSystem INSTANCE = new LocalFileSystem();
  private final ConcurrentHashMap<Path, VirtualFile> myFiles = new ConcurrentHashMap<>();

  public static LocalFileSystem getInstance() { return INSTANCE; }
  public VirtualFile findFileByPath(String path) { return findFileByNioFile(Path.of(path)); }

  public VirtualFile findFileByNioFile(Path path) {
    Path normalized = path.toAbsolutePath().normalize();
    return Files.exists(normalized) ? myFiles.computeIfAbsent(normalized, VirtualFile::new) : null;
  }
}
