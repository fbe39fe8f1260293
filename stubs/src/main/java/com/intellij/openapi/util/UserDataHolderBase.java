// Stand-in for IntelliJ's UserDataHolderBase: user data and copyable user data in maps.
package com.intellij.openapi.util;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class UserDataHolderBase implements UserDataHolder {
  private final Map<Key<?>, Object> myData = new HashMap<>();
  private final Map<Key<?>, Object> myCopyableData = new HashMap<>();

  @Override public <T> T getUserData(Key<T> key) { return (T)myData.get(key); }
  @Override public <T> void putUserData(Key<T> key, T value) { myData.put(key, value); }
  public <T> T getCopyableUserData(Key<T> key) { return (T)myCopyableData.get(key); }
  public <T> void putCopyableUserData(Key<T> key, T value) { myCopyableData.put(key, value); }
}
