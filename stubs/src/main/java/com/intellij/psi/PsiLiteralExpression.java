// Stand-in for IntelliJ IDEA's PsiLiteralExpression: a literal expression.
package com.intellij.psi;

public interface PsiLiteralExpression extends PsiLiteral, PsiAnnotationMemberValue {
}
