// Stand-in for IntelliJ Platform's QueryExecutorBase: a search extension that feeds results for the parameters to a consumer.
package com.intellij.openapi.application;

import com.intellij.util.Processor;

public abstract class QueryExecutorBase<Result, Params> {
  protected QueryExecutorBase(boolean requireReadAction) {
  }

  public abstract void processQuery(Params queryParameters, Processor<? super Result> consumer);

  public boolean execute(Params queryParameters, Processor<? super Result> consumer) {
    processQuery(queryParameters, consumer);
    return true;
  }
}
