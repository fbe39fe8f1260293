package org.acme;

import io.quarkus.qute.TemplateExtension;
import io.quarkus.qute.i18n.Localized;
import io.quarkus.runtime.Startup;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.inject.Produces;

@io.quarkus.grpc.GrpcService
class GrpcGreeter {
}

@Startup
class Starter {
}

@TemplateExtension
class Extensions {
}

@Localized("de")
interface GermanMessages extends Messages {
}

@Localized("fr")
interface Orphan {
}

class Beans {
  @TemplateExtension
  static String upper(String s) {
    return s;
  }

  @io.quarkus.funqy.Funq
  public String fun() {
    return "";
  }

  @io.quarkus.deployment.annotations.BuildStep
  void step() {
  }

  @ApplicationScoped
  String producer() {
    return "";
  }

  @ApplicationScoped
  static String staticProducer() {
    return "";
  }

  @ApplicationScoped
  @Produces
  String explicitProducer() {
    return "";
  }

  String plain() {
    return "";
  }
}
