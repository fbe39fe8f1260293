package org.acme;

import io.quarkus.arc.AlternativePriority;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;

@ConfigRoot
@AlternativePriority(5)
public class HttpRootConfiguration {
  @ConfigItem String rootPath;
}
