/*
 * Holds declarations reached through annotations: a Startup class with a Funq method and three
 * ApplicationScoped methods, one also marked Produces, plus a message bundle, a localized
 * extension of it and a Localized interface outside any bundle.
 */
package org.acme;

import io.quarkus.qute.i18n.Localized;
import jakarta.enterprise.context.ApplicationScoped;

@io.quarkus.runtime.Startup
class Starter {
  @io.quarkus.funqy.Funq void fun() { }
  @ApplicationScoped String producer() { return ""; }
  @ApplicationScoped static String staticProducer() { return ""; }
  @ApplicationScoped @jakarta.enterprise.inject.Produces String explicitProducer() { return ""; }
}

@io.quarkus.qute.i18n.MessageBundle
interface Messages { }

@Localized("de")
interface GermanMessages extends Messages { }

@Localized("fr")
interface Orphan { }
