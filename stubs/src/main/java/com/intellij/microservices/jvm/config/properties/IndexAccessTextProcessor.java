// Stand-in for the Microservices plug-in's IndexAccessTextProcessor: `[index]` parts.
package com.intellij.microservices.jvm.config.properties;

import com.intellij.microservices.jvm.config.MetaConfigKey;
import com.intellij.microservices.jvm.config.MetaConfigKey.AccessType;
import com.intellij.openapi.util.TextRange;

public abstract class IndexAccessTextProcessor {
  private final String myText;
  private final MetaConfigKey myKey;

  protected IndexAccessTextProcessor(String text, MetaConfigKey key) {
    myText = text;
    myKey = key;
  }

  public void process() {
    for (int open = myText.indexOf('['); open >= 0; open = myText.indexOf('[', open + 1)) {
      int close = myText.indexOf(']', open);
      if (close < 0) {
        onMissingClosingBracket(open);
        return;
      }
      onBracket(open);
      onBracket(close);
      TextRange value = new TextRange(open + 1, close);
      if (value.isEmpty()) onMissingIndexValue(open);
      else if (myKey.isAccessType(AccessType.INDEXED) && !value.substring(myText).matches("\\d+")) onIndexValueNotInteger(value);
      else onIndexValue(value);
    }
  }

  protected abstract void onBracket(int startIdx);
  protected abstract void onMissingClosingBracket(int startIdx);
  protected abstract void onMissingIndexValue(int startIdx);
  protected abstract void onIndexValueNotInteger(TextRange indexValueRange);
  protected abstract void onIndexValue(TextRange indexValueRange);
}
