/*
 * Declares a ConfigProperties class with prefix mail, two string fields and their setters.
 */
package org.acme;

import io.quarkus.arc.config.ConfigProperties;

@ConfigProperties(prefix = "mail")
public class MailConfig {
  String host;
  String smtpHost;

  public void setHost(String host) {}
  public void setSmtpHost(String smtpHost) {}
}
