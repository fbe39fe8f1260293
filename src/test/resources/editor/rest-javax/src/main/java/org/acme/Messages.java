package org.acme;

@io.quarkus.qute.i18n.MessageBundle
public interface Messages {
}
