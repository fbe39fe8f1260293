/*
 * Config properties under the mail prefix, set through setters; QsMetaConfigKeyManager attaches
 * each field's key to its matching setter.
 */
package org.acme;

import io.quarkus.arc.config.ConfigProperties;

@ConfigProperties(prefix = "mail")
public class MailConfig {
  private String host;
  private String smtpHost;

  public void setHost(String host) {
    this.host = host;
  }

  public void setSmtpHost(String smtpHost) {
    this.smtpHost = smtpHost;
  }
}
