// Stand-in for IntelliJ's QueryExecutorBase: a search extension.
package com.intellij.openapi.application;

import com.intellij.util.Processor;

public abstract class QueryExecutorBase<Result, Params> {
  /**
   * The flag is ignored; IntelliJ then runs queries in a read action.
   */
  protected QueryExecutorBase(boolean requireReadAction) {}

  public abstract void processQuery(Params queryParameters, Processor<? super Result> consumer);
}
