// Stand-in for IntelliJ's PsiReferenceBase: a reference over a range of its element's text.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

public abstract class PsiReferenceBase<T extends PsiElement> implements PsiReference {
  protected final T myElement;
  private TextRange myRangeInElement;
  protected boolean mySoft;

  public PsiReferenceBase(T element, TextRange rangeInElement, boolean soft) {
    myElement = element;
    myRangeInElement = rangeInElement;
    mySoft = soft;
  }

  public PsiReferenceBase(T element, TextRange rangeInElement) { this(element, rangeInElement, false); }
  public PsiReferenceBase(T element, boolean soft) { this(element, null, soft); }
  public PsiReferenceBase(T element) { this(element, null, false); }

  @Override public T getElement() { return myElement; }

  @Override
  public TextRange getRangeInElement() {
    if (myRangeInElement == null) myRangeInElement = ElementManipulators.getValueTextRange(myElement);
    return myRangeInElement;
  }

  /** The referenced text. */
  public String getValue() { return getRangeInElement().substring(myElement.getText()); }
  @Override public String getCanonicalText() { return getValue(); }
  @Override public boolean isReferenceTo(PsiElement element) { return myElement.getManager().areElementsEquivalent(resolve(), element); }
  @Override public Object[] getVariants() { return new Object[0]; }
  @Override public boolean isSoft() { return mySoft; }
  @Override public String toString() { return getClass().getSimpleName() + "(" + getValue() + ")"; }

  public abstract static class Poly<T extends PsiElement> extends PsiReferenceBase<T> implements PsiPolyVariantReference {
    public Poly(T element, TextRange rangeInElement, boolean soft) { super(element, rangeInElement, soft); }
    public Poly(T element, boolean soft) { super(element, soft); }

    @Override
    public PsiElement resolve() {
      ResolveResult[] results = multiResolve(false);
      return results.length == 1 ? results[0].getElement() : null;
    }

    @Override
    public boolean isReferenceTo(PsiElement element) {
      for (ResolveResult result : multiResolve(false)) {
        if (myElement.getManager().areElementsEquivalent(result.getElement(), element)) return true;
      }
      return false;
    }
  }
}
