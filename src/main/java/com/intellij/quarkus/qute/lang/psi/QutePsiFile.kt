package com.intellij.quarkus.qute.lang.psi

import com.intellij.psi.FileViewProvider
import com.intellij.psi.PsiElementVisitor
import com.intellij.psi.impl.PsiElementBase
import com.intellij.psi.impl.source.PsiFileImpl
import com.intellij.psi.impl.source.tree.CompositePsiElement
import com.intellij.psi.impl.source.tree.LeafPsiElement
import com.intellij.psi.impl.source.tree.PsiWhiteSpaceImpl
import com.intellij.psi.tree.IElementType
import com.intellij.quarkus.qute.lang.QuteLanguage

private val TYPES = HashMap<String, IElementType>()
private fun type(name: String) = synchronized(TYPES) { TYPES.getOrPut(name) { IElementType(name, QuteLanguage) } }

/** A Qute template: values `{...}` (typesafe declarations, reference expressions) between unparsed text. */
class QutePsiFile(viewProvider: FileViewProvider) : PsiFileImpl(type("QUTE_FILE"), viewProvider) {
  override fun parse(text: String) = QuteParser(text).parseFile(this)
}

class QuteIdentifier(text: String) : LeafPsiElement(type("IDENTIFIER"), text)

abstract class QuteElement(name: String) : CompositePsiElement(type(name)) {
  abstract fun visit(v: PsiQuteVisitorGenerated)

  override fun accept(visitor: PsiElementVisitor) = if (visitor is PsiQuteVisitorGenerated) visit(visitor) else visitor.visitElement(this)

  protected inline fun <reified T> child() = children.firstOrNull { it is T } as T?
}

class QuteValueImpl : QuteElement("VALUE"), PsiQuteValue { override fun visit(v: PsiQuteVisitorGenerated) = v.visitValue(this) }

class QuteUnparsedImpl : QuteElement("UNPARSED"), PsiQuteUnparsed { override fun visit(v: PsiQuteVisitorGenerated) = v.visitUnparsed(this) }

class QuteTypesafeExprImpl : QuteElement("TYPESAFE_EXPR"), PsiQuteTypesafeExpr {
  override val paramDeclaration get() = child<PsiQuteParamDeclaration>()
  override val typeDeclaration get() = child<PsiQuteTypeDeclaration>()
  override fun visit(v: PsiQuteVisitorGenerated) = v.visitTypesafeExpr(this)
}

class QuteTypeDeclarationImpl : QuteElement("TYPE_DECLARATION"), PsiQuteTypeDeclaration {
  override val simpleType get() = child<PsiQuteSimpleType>()
  override val genericType get() = child<PsiQuteGenericType>()
  override fun visit(v: PsiQuteVisitorGenerated) = v.visitTypeDeclaration(this)
}

class QuteSimpleTypeImpl : QuteElement("SIMPLE_TYPE"), PsiQuteSimpleType { override fun visit(v: PsiQuteVisitorGenerated) = v.visitSimpleType(this) }

class QuteGenericTypeImpl : QuteElement("GENERIC_TYPE"), PsiQuteGenericType {
  override val simpleTypeList get() = children.filterIsInstance<PsiQuteSimpleType>()
  override fun visit(v: PsiQuteVisitorGenerated) = v.visitGenericType(this)
}

class QuteParamDeclarationImpl : QuteElement("PARAM_DECLARATION"), PsiQuteParamDeclaration {
  override val identifierExpr get() = child<PsiQuteIdentifierExpr>()
  override val assignment get() = child<PsiQuteAssignment>()
  override fun visit(v: PsiQuteVisitorGenerated) = v.visitParamDeclaration(this)
}

class QuteIdentifierExprImpl : QuteElement("IDENTIFIER_EXPR"), PsiQuteIdentifierExpr { override fun visit(v: PsiQuteVisitorGenerated) = v.visitIdentifierExpr(this) }

class QuteReferenceExprImpl : QuteElement("REFERENCE_EXPR"), PsiQuteReferenceExpr { override fun visit(v: PsiQuteVisitorGenerated) = v.visitReferenceExpr(this) }

class QuteCallExprImpl : QuteElement("CALL_EXPR"), PsiQuteCallExpr { override fun visit(v: PsiQuteVisitorGenerated) = v.visitCallExpr(this) }

class QuteArgsImpl : QuteElement("ARGS"), PsiQuteArgs { override fun visit(v: PsiQuteVisitorGenerated) = v.visitArgs(this) }

private val IDENT = Regex("[A-Za-z_$][\\w$]*")
private val TYPE = Regex("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")
private val SPACE = Regex("\\s+")
private val ARGS = Regex("[^(){}]+")

/** `{@a.Type name}`, `{@a.List<a.Item> name}` declarations; `{a}`, `{a.b}`, `{a.b()}` references (`a.b.c` is ((a.b).c)); the rest is text. */
private class QuteParser(private val text: String) {
  private var pos = 0

  fun parseFile(file: PsiElementBase) {
    var textStart = 0
    var brace = text.indexOf('{')
    while (brace >= 0) {
      pos = brace + 1
      if (text.startsWith("!", pos)) {
        brace = text.indexOf("!}", pos).let { if (it < 0) -1 else text.indexOf('{', it) }
        continue
      }
      val expr = if (eat("@")) typesafe() else reference()
      if (expr != null && eat("}")) {
        if (brace > textStart) file.addRawChild(QuteUnparsedImpl().of(token(text.substring(textStart, brace))))
        file.addRawChild(QuteValueImpl().of(token("{"), expr, token("}")))
        textStart = pos
      }
      brace = text.indexOf('{', brace + 1)
    }
    if (text.length > textStart) file.addRawChild(QuteUnparsedImpl().of(token(text.substring(textStart))))
  }

  private fun typesafe(): PsiElementBase? {
    var type: PsiElementBase = simpleType() ?: return null
    if (text.startsWith("<", pos)) {
      type = QuteGenericTypeImpl().of(type)
      while (eat("<") || eat(",")) type.of(token(text[pos - 1].toString()), space(), simpleType() ?: return null)
      if (!eat(">")) return null
      type.of(token(">"))
    }
    val space = space() ?: return null
    val name = match(IDENT) ?: return null
    return QuteTypesafeExprImpl().of(token("@"), QuteTypeDeclarationImpl().of(type), space,
                                     QuteParamDeclarationImpl().of(QuteIdentifierExprImpl().of(QuteIdentifier(name))))
  }

  private fun simpleType() = match(TYPE)?.let { QuteSimpleTypeImpl().of(token(it)) }

  private fun reference(): PsiElementBase? {
    var expr: PsiElementBase = QuteReferenceExprImpl().of(QuteIdentifier(match(IDENT) ?: return null))
    while (true) {
      expr = when {
        eat(".") -> {
          val member = QuteIdentifier(match(IDENT) ?: return null)
          if (expr is QuteReferenceExprImpl && expr.allChildren.size == 1) expr.of(token("."), member)
          else QuteReferenceExprImpl().of(expr, token("."), member)
        }
        eat("(") -> {
          val args = match(ARGS)?.let(::token)
          if (!eat(")")) return null
          QuteCallExprImpl().of(expr, QuteArgsImpl().of(token("("), args, token(")")))
        }
        else -> return expr
      }
    }
  }

  private fun eat(s: String) = text.startsWith(s, pos).also { if (it) pos += s.length }
  private fun match(regex: Regex) = regex.matchAt(text, pos)?.value?.also { pos += it.length }
  private fun space() = match(SPACE)?.let(::PsiWhiteSpaceImpl)
  private fun token(s: String) = LeafPsiElement(type("TOKEN"), s)
  private fun <T : PsiElementBase> T.of(vararg children: PsiElementBase?) = apply { children.forEach { if (it != null) addRawChild(it) } }
}
