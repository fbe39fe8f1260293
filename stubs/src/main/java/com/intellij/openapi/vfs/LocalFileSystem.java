// Stand-in for IntelliJ Platform's LocalFileSystem: finds VirtualFiles of existing local paths.
package com.intellij.openapi.vfs;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ConcurrentHashMap;

public final class LocalFileSystem {
  private static final LocalFileSystem INSTANCE = new LocalFileSystem();
  private final ConcurrentHashMap<Path, VirtualFile> myFiles = new ConcurrentHashMap<>();

  public static LocalFileSystem getInstance() {
    return INSTANCE;
  }

  public VirtualFile findFileByNioFile(Path path) {
    Path normalized = path.toAbsolutePath().normalize();
    if (!Files.exists(normalized)) return null;
    return myFiles.computeIfAbsent(normalized, VirtualFile::new);
  }

  public VirtualFile findFileByPath(String path) {
    return findFileByNioFile(Path.of(path));
  }

  public VirtualFile refreshAndFindFileByPath(String path) {
    return findFileByPath(path);
  }
}
