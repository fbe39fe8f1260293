/*
 * Builds the Qute PSI tree by hand with regular expressions instead of a lexer. parse scans the
 * file for VALUE matches and turns each into a value element holding either a typed declaration or
 * a reference chain. Text between matches is kept as unparsed elements. Every composite node
 * shares one element type and every leaf another, so the node classes, not their types, tell nodes
 * apart. Each class routes visitors to its own visit method.
 */
package com.intellij.quarkus.qute.lang.psi

import com.intellij.psi.*
import com.intellij.psi.impl.PsiElementBase
import com.intellij.psi.impl.source.PsiFileImpl
import com.intellij.psi.impl.source.tree.*
import com.intellij.psi.tree.IElementType

private val ELEMENT = IElementType("QUTE_ELEMENT")
private val TOKEN = IElementType("QUTE_TOKEN")

class QutePsiFile(viewProvider: FileViewProvider) : PsiFileImpl(IElementType("QUTE_FILE"), viewProvider) {
  /** `{@a.List<a.Item> name}` declarations, `{a.b}`, `{a.b()}` references; the rest is text. */
  override fun parse(text: String) {
    // Offset where the text not yet added starts; unparsed adds text from here only when some is
    // left.
    var end = 0
    fun unparsed(to: Int) { if (to > end) addRawChild(QuteUnparsedImpl().of(token(text.substring(end, to)))) }
    for (m in VALUE.findAll(text)) {
      unparsed(m.range.first)
      // The groups are type, whitespace and name; for a plain reference all three are empty.
      val (type, space, name) = m.destructured
      // The outer braces are trimmed, and VALUE allows none inside, so '{a.b()}' gives 'a.b()'.
      val expr = if (type.isEmpty()) reference(m.value.trim('{', '}'))
      else QuteTypesafeExprImpl().of(token("@"), QuteTypeDeclarationImpl().of(typeElement(type)), PsiWhiteSpaceImpl(space),
                                     QuteParamDeclarationImpl().of(QuteIdentifierExprImpl().of(QuteIdentifier(name))))
      // The leaves spell out the matched text exactly, keeping the tree's text equal to the
      // file's.
      addRawChild(QuteValueImpl().of(token("{"), expr, token("}")))
      // range.last is inclusive, hence the + 1.
      end = m.range.last + 1
    }
    // Adds the text after the last match, or the whole text when nothing matched.
    unparsed(text.length)
  }
}

class QuteIdentifier(text: String) : LeafPsiElement(TOKEN, text)

/**
 * The cast holds because each subclass passes its own PSI interface as T; other visitors get
 * visitElement.
 */
abstract class QuteElement<T : PsiElement>(private val visit: PsiQuteVisitorGenerated.(T) -> Unit) : CompositePsiElement(ELEMENT) {
  @Suppress("UNCHECKED_CAST")
  override fun accept(visitor: PsiElementVisitor) = if (visitor is PsiQuteVisitorGenerated) visitor.visit(this as T) else visitor.visitElement(this)
  /**
   * The first direct child of type C, or null.
   */
  protected inline fun <reified C> child() = children.firstOrNull { it is C } as C?
}

class QuteValueImpl : QuteElement<PsiQuteValue>({ visitValue(it) }), PsiQuteValue
class QuteUnparsedImpl : QuteElement<PsiQuteUnparsed>({ visitUnparsed(it) }), PsiQuteUnparsed
class QuteSimpleTypeImpl : QuteElement<PsiQuteSimpleType>({ visitSimpleType(it) }), PsiQuteSimpleType
class QuteIdentifierExprImpl : QuteElement<PsiQuteIdentifierExpr>({ visitIdentifierExpr(it) }), PsiQuteIdentifierExpr
class QuteReferenceExprImpl : QuteElement<PsiQuteReferenceExpr>({ visitReferenceExpr(it) }), PsiQuteReferenceExpr
class QuteCallExprImpl : QuteElement<PsiQuteCallExpr>({ visitCallExpr(it) }), PsiQuteCallExpr
class QuteArgsImpl : QuteElement<PsiQuteArgs>({ visitArgs(it) }), PsiQuteArgs

class QuteTypesafeExprImpl : QuteElement<PsiQuteTypesafeExpr>({ visitTypesafeExpr(it) }), PsiQuteTypesafeExpr {
  override val paramDeclaration get() = child<PsiQuteParamDeclaration>()
  override val typeDeclaration get() = child<PsiQuteTypeDeclaration>()
}

class QuteTypeDeclarationImpl : QuteElement<PsiQuteTypeDeclaration>({ visitTypeDeclaration(it) }), PsiQuteTypeDeclaration {
  override val simpleType get() = child<PsiQuteSimpleType>()
  override val genericType get() = child<PsiQuteGenericType>()
}

class QuteGenericTypeImpl : QuteElement<PsiQuteGenericType>({ visitGenericType(it) }), PsiQuteGenericType {
  // All direct simple type children, in order; the separators are plain tokens and are skipped.
  override val simpleTypeList get() = children.filterIsInstance<PsiQuteSimpleType>()
}

class QuteParamDeclarationImpl : QuteElement<PsiQuteParamDeclaration>({ visitParamDeclaration(it) }), PsiQuteParamDeclaration {
  override val identifierExpr get() = child<PsiQuteIdentifierExpr>()
  override val assignment get() = child<PsiQuteAssignment>()
}

private const val ID = "[A-Za-z_$][\\w$]*"
private const val TYPE = "$ID(?:\\.$ID)*"
private val VALUE = Regex("\\{(?:@($TYPE(?:<$TYPE(?:,\\s*$TYPE)*>)?)(\\s+)($ID)|$ID(?:\\.$ID|\\([^(){}]*\\))*)}")

private fun typeElement(text: String): PsiElementBase {
  // Dotted names starting with a letter become simple types, and runs of other characters stay
  // tokens: 'a.List<a.Item>' gives a.List, '<', a.Item, '>'.
  val parts = Regex("$TYPE|\\W+").findAll(text).map { if (it.value[0].isLetter()) QuteSimpleTypeImpl().of(token(it.value)) else token(it.value) }.toList()
  // A lone part is returned as it is; several parts are wrapped in a generic type.
  return parts.singleOrNull() ?: QuteGenericTypeImpl().of(*parts.toTypedArray())
}

/** `a.b.c` is ((a.b).c), `a.b()` calls (a.b). */
private fun reference(text: String): PsiElementBase {
  var expr: PsiElementBase? = null
  // Splits the chain into the root name, '.member' steps and '(args)' groups: 'a.b(x).c' gives
  // 'a', '.b', '(x)', '.c'.
  for (m in Regex("\\.($ID)|\\(.*?\\)|$ID").findAll(text)) {
    // Empty for the root name and for args.
    val member = m.groupValues[1]
    expr = when {
      expr == null -> QuteReferenceExprImpl().of(QuteIdentifier(m.value))
      m.value[0] == '(' -> QuteCallExprImpl().of(expr, QuteArgsImpl().of(token(m.value)))
      // A reference holding just the root name is extended in place, so 'a.b' is one reference (a
      // . b) whose first child is 'a'.
      expr is QuteReferenceExprImpl && expr.allChildren.size == 1 -> expr.of(token("."), QuteIdentifier(member))
      else -> QuteReferenceExprImpl().of(expr, token("."), QuteIdentifier(member))
    }
  }
  // VALUE makes the text start with a name, so there is always a first match.
  return expr!!
}

private fun token(s: String) = LeafPsiElement(TOKEN, s)
/**
 * Adds the children in order and returns the receiver, so trees are built as nested calls.
 */
private fun <T : PsiElementBase> T.of(vararg children: PsiElementBase) = apply { children.forEach(::addRawChild) }
