// Stand-in for IntelliJ's VirtualFile: a local file or folder, one instance per path.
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

  VirtualFile(Path path) { myPath = path; }

  public Path toNioPath() { return myPath; }
  public String getName() { return myPath.getFileName() == null ? myPath.toString() : myPath.getFileName().toString(); }
  public String getPath() { return myPath.toString().replace('\\', '/'); }
  public boolean isDirectory() { return Files.isDirectory(myPath); }
  public boolean isValid() { return Files.exists(myPath); }
  public boolean isAncestorOf(VirtualFile file) { return file.myPath.startsWith(myPath); }
  public VirtualFile findChild(String name) { return findFileByRelativePath(name); }
  public VirtualFile findFileByRelativePath(String path) { return LocalFileSystem.getInstance().findFileByNioFile(myPath.resolve(path)); }
  @Override public String toString() { return "file://" + getPath(); }

  public String getExtension() {
    String name = getName();
    return name.lastIndexOf('.') < 0 ? null : name.substring(name.lastIndexOf('.') + 1);
  }

  public VirtualFile getParent() {
    return myPath.getParent() == null ? null : LocalFileSystem.getInstance().findFileByNioFile(myPath.getParent());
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

  public String loadText() {
    try {
      return Files.readString(myPath).replace("\r\n", "\n");
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
