// Stand-in for IntelliJ Platform's VirtualFile: a local file or folder, one instance per path.
package com.intellij.openapi.vfs;

import com.intellij.openapi.util.UserDataHolderBase;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

public class VirtualFile extends UserDataHolderBase {
  public static final VirtualFile[] EMPTY_ARRAY = new VirtualFile[0];
  private final Path myPath;

  VirtualFile(Path path) {
    myPath = path;
  }

  public Path toNioPath() {
    return myPath;
  }

  public String getName() {
    Path name = myPath.getFileName();
    return name == null ? myPath.toString() : name.toString();
  }

  public String getNameWithoutExtension() {
    String name = getName();
    int dot = name.lastIndexOf('.');
    return dot < 0 ? name : name.substring(0, dot);
  }

  public String getExtension() {
    String name = getName();
    int dot = name.lastIndexOf('.');
    return dot < 0 ? null : name.substring(dot + 1);
  }

  public String getPath() {
    return myPath.toString().replace('\\', '/');
  }

  public boolean isDirectory() {
    return Files.isDirectory(myPath);
  }

  public boolean isValid() {
    return Files.exists(myPath);
  }

  public VirtualFile getParent() {
    Path parent = myPath.getParent();
    return parent == null ? null : LocalFileSystem.getInstance().findFileByNioFile(parent);
  }

  public VirtualFile[] getChildren() {
    if (!isDirectory()) return EMPTY_ARRAY;
    try (Stream<Path> list = Files.list(myPath)) {
      return list.sorted().map(p -> LocalFileSystem.getInstance().findFileByNioFile(p)).toArray(VirtualFile[]::new);
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public VirtualFile findChild(String name) {
    return LocalFileSystem.getInstance().findFileByNioFile(myPath.resolve(name));
  }

  public VirtualFile findFileByRelativePath(String relativePath) {
    return LocalFileSystem.getInstance().findFileByNioFile(myPath.resolve(relativePath));
  }

  public boolean isAncestorOf(VirtualFile file) {
    return file.myPath.startsWith(myPath);
  }

  public byte[] contentsToByteArray() throws IOException {
    return Files.readAllBytes(myPath);
  }

  public String loadText() {
    try {
      return new String(contentsToByteArray(), java.nio.charset.StandardCharsets.UTF_8).replace("\r\n", "\n");
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  @Override
  public String toString() {
    return "file://" + getPath();
  }
}
