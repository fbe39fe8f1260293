package org.acme;

import io.quarkus.scheduler.Scheduled;

public class Jobs {
  @Scheduled(cron = "${cron.expr}")
  void tick() {
  }
}
