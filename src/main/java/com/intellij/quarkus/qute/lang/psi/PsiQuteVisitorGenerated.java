/*
 * Routes visits over the Qute PSI tree through chains of delegating calls, so a subclass can
 * handle nodes at whatever level of detail it needs. Each node-specific method forwards to a
 * category method: expressions to visitExpr, tags to visitTag, branches to visitBranch, sections
 * to visitSection, and the remaining nodes straight to visitPsiElement. visitExpr then forwards to
 * visitPsiElement. visitTag, visitSection and visitBranch forward to visitQuteTag,
 * visitQuteSection and visitQuteBranch, and these four all end in visitElement. An override that
 * does not call super ends the chain at that method, so the broader handlers after it never run
 * for that node.
 */
package com.intellij.quarkus.qute.lang.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * Declares no fields, and each method only forwards its argument. With no overrides, a visit to
 * any node reduces to a single visitElement call.
 */
public class PsiQuteVisitorGenerated extends PsiElementVisitor {
    /**
     * Argument lists go directly to visitPsiElement rather than to visitExpr, so a handler that
     * overrides only visitExpr never sees them.
     */
    public void visitArgs(@NotNull PsiQuteArgs o) {
        visitPsiElement(o);
    }

    /**
     * With no overrides, the call path is visitArrayLengthExpr, then visitExpr, then
     * visitPsiElement, then visitElement: three forwarding hops.
     */
    public void visitArrayLengthExpr(@NotNull PsiQuteArrayLengthExpr o) {
        this.visitExpr(o);
    }

    public void visitAssignment(@NotNull PsiQuteAssignment o) {
        visitPsiElement(o);
    }

    public void visitBooleanExpr(@NotNull PsiQuteBooleanExpr o) {
        this.visitExpr(o);
    }

    /**
     * Every specific branch method forwards here, including case, each, else, else-if, for, if,
     * include, insert, is, let, set and with. Overriding this one method covers all of them unless
     * a more specific override stops the chain first.
     */
    public void visitBranch(@NotNull PsiQuteBranch o) {
        this.visitQuteBranch(o);
    }

    public void visitCallExpr(@NotNull PsiQuteCallExpr o) {
        this.visitExpr(o);
    }

    /**
     * Traced example: a case branch passes through visitCaseBranch, visitBranch and
     * visitQuteBranch, then reaches visitElement.
     */
    public void visitCaseBranch(@NotNull PsiQuteCaseBranch o) {
        this.visitBranch(o);
    }

    public void visitCaseTag(@NotNull PsiQuteCaseTag o) {
        this.visitTag(o);
    }

    public void visitCompareExpr(@NotNull PsiQuteCompareExpr o) {
        this.visitExpr(o);
    }

    /**
     * Operator nodes (compare, inclusion and logical) are not treated as expressions. They skip
     * visitExpr and go directly to visitPsiElement.
     */
    public void visitCompareOp(@NotNull PsiQuteCompareOp o) {
        visitPsiElement(o);
    }

    public void visitCustomBranch(@NotNull PsiQuteCustomBranch o) {
        this.visitBranch(o);
    }

    /**
     * End tags and single tags share visitTag with opening tags. A handler placed in visitTag must
     * check the concrete type if it needs to tell them apart.
     */
    public void visitCustomEndTag(@NotNull PsiQuteCustomEndTag o) {
        this.visitTag(o);
    }

    /**
     * Sections follow their own chain through visitSection, separate from the tags and branches
     * they contain. A section handler therefore does not fire for those children.
     */
    public void visitCustomSection(@NotNull PsiQuteCustomSection o) {
        this.visitSection(o);
    }

    public void visitCustomSingleTag(@NotNull PsiQuteCustomSingleTag o) {
        this.visitTag(o);
    }

    public void visitCustomTag(@NotNull PsiQuteCustomTag o) {
        this.visitTag(o);
    }

    public void visitDqStringExpr(@NotNull PsiQuteDqStringExpr o) {
        this.visitExpr(o);
    }

    public void visitEachBranch(@NotNull PsiQuteEachBranch o) {
        this.visitBranch(o);
    }

    public void visitEachEndTag(@NotNull PsiQuteEachEndTag o) {
        this.visitTag(o);
    }

    public void visitEachSection(@NotNull PsiQuteEachSection o) {
        this.visitSection(o);
    }

    public void visitEachTag(@NotNull PsiQuteEachTag o) {
        this.visitTag(o);
    }

    public void visitElementExpr(@NotNull PsiQuteElementExpr o) {
        this.visitExpr(o);
    }

    public void visitElseBranch(@NotNull PsiQuteElseBranch o) {
        this.visitBranch(o);
    }

    public void visitElseIfBranch(@NotNull PsiQuteElseIfBranch o) {
        this.visitBranch(o);
    }

    public void visitElseIfTag(@NotNull PsiQuteElseIfTag o) {
        this.visitTag(o);
    }

    public void visitElseTag(@NotNull PsiQuteElseTag o) {
        this.visitTag(o);
    }

    public void visitElvisExpr(@NotNull PsiQuteElvisExpr o) {
        this.visitExpr(o);
    }

    public void visitEvalSection(@NotNull PsiQuteEvalSection o) {
        this.visitSection(o);
    }

    public void visitEvalTag(@NotNull PsiQuteEvalTag o) {
        this.visitTag(o);
    }

    /**
     * Acts as the hub for every expression kind, such as string, number, null, ternary and
     * reference expressions. Overriding it handles all of them in one place, and calling super
     * continues on to visitPsiElement.
     */
    public void visitExpr(@NotNull PsiQuteExpr o) {
        visitPsiElement(o);
    }

    public void visitForBranch(@NotNull PsiQuteForBranch o) {
        this.visitBranch(o);
    }

    public void visitForEndTag(@NotNull PsiQuteForEndTag o) {
        this.visitTag(o);
    }

    public void visitForSection(@NotNull PsiQuteForSection o) {
        this.visitSection(o);
    }

    public void visitForTag(@NotNull PsiQuteForTag o) {
        this.visitTag(o);
    }

    /**
     * Type nodes and declarations (generic type, simple type, param and type declaration) bypass
     * any category method and go straight to visitPsiElement.
     */
    public void visitGenericType(@NotNull PsiQuteGenericType o) {
        visitPsiElement(o);
    }

    public void visitIdentifierExpr(@NotNull PsiQuteIdentifierExpr o) {
        this.visitExpr(o);
    }

    public void visitIfBranch(@NotNull PsiQuteIfBranch o) {
        this.visitBranch(o);
    }

    public void visitIfEndTag(@NotNull PsiQuteIfEndTag o) {
        this.visitTag(o);
    }

    public void visitIfSection(@NotNull PsiQuteIfSection o) {
        this.visitSection(o);
    }

    public void visitIfTag(@NotNull PsiQuteIfTag o) {
        this.visitTag(o);
    }

    public void visitIncludeBranch(@NotNull PsiQuteIncludeBranch o) {
        this.visitBranch(o);
    }

    public void visitIncludeEndTag(@NotNull PsiQuteIncludeEndTag o) {
        this.visitTag(o);
    }

    public void visitIncludeSection(@NotNull PsiQuteIncludeSection o) {
        this.visitSection(o);
    }

    public void visitIncludeSingleTag(@NotNull PsiQuteIncludeSingleTag o) {
        this.visitTag(o);
    }

    public void visitIncludeTag(@NotNull PsiQuteIncludeTag o) {
        this.visitTag(o);
    }

    public void visitInclusionExpr(@NotNull PsiQuteInclusionExpr o) {
        this.visitExpr(o);
    }

    public void visitInclusionOp(@NotNull PsiQuteInclusionOp o) {
        visitPsiElement(o);
    }

    public void visitIndex(@NotNull PsiQuteIndex o) {
        visitPsiElement(o);
    }

    public void visitInsertBranch(@NotNull PsiQuteInsertBranch o) {
        this.visitBranch(o);
    }

    public void visitInsertEndTag(@NotNull PsiQuteInsertEndTag o) {
        this.visitTag(o);
    }

    public void visitInsertSection(@NotNull PsiQuteInsertSection o) {
        this.visitSection(o);
    }

    public void visitInsertTag(@NotNull PsiQuteInsertTag o) {
        this.visitTag(o);
    }

    public void visitIsBranch(@NotNull PsiQuteIsBranch o) {
        this.visitBranch(o);
    }

    public void visitIsTag(@NotNull PsiQuteIsTag o) {
        this.visitTag(o);
    }

    public void visitLetBranch(@NotNull PsiQuteLetBranch o) {
        this.visitBranch(o);
    }

    public void visitLetEndTag(@NotNull PsiQuteLetEndTag o) {
        this.visitTag(o);
    }

    public void visitLetSection(@NotNull PsiQuteLetSection o) {
        this.visitSection(o);
    }

    public void visitLetTag(@NotNull PsiQuteLetTag o) {
        this.visitTag(o);
    }

    public void visitLogicalExpr(@NotNull PsiQuteLogicalExpr o) {
        this.visitExpr(o);
    }

    public void visitLogicalOp(@NotNull PsiQuteLogicalOp o) {
        visitPsiElement(o);
    }

    public void visitNamespaceExpr(@NotNull PsiQuteNamespaceExpr o) {
        this.visitExpr(o);
    }

    public void visitNegationExpr(@NotNull PsiQuteNegationExpr o) {
        this.visitExpr(o);
    }

    public void visitNullExpr(@NotNull PsiQuteNullExpr o) {
        this.visitExpr(o);
    }

    public void visitNumberExpr(@NotNull PsiQuteNumberExpr o) {
        this.visitExpr(o);
    }

    public void visitParamDeclaration(@NotNull PsiQuteParamDeclaration o) {
        visitPsiElement(o);
    }

    public void visitParenthesizedExpr(@NotNull PsiQuteParenthesizedExpr o) {
        this.visitExpr(o);
    }

    /**
     * Partial compare and partial inclusion nodes still count as expressions and reach visitExpr,
     * unlike the operator nodes.
     */
    public void visitPartialCompareExpr(@NotNull PsiQutePartialCompareExpr o) {
        this.visitExpr(o);
    }

    public void visitPartialInclusionExpr(@NotNull PsiQutePartialInclusionExpr o) {
        this.visitExpr(o);
    }

    public void visitQualifier(@NotNull PsiQuteQualifier o) {
        visitPsiElement(o);
    }

    public void visitReferenceExpr(@NotNull PsiQuteReferenceExpr o) {
        this.visitExpr(o);
    }

    /**
     * Forwards to visitQuteSection rather than visitPsiElement, so sections never pass through
     * visitPsiElement.
     */
    public void visitSection(@NotNull PsiQuteSection o) {
        this.visitQuteSection(o);
    }

    public void visitSetBranch(@NotNull PsiQuteSetBranch o) {
        this.visitBranch(o);
    }

    public void visitSetEndTag(@NotNull PsiQuteSetEndTag o) {
        this.visitTag(o);
    }

    public void visitSetSection(@NotNull PsiQuteSetSection o) {
        this.visitSection(o);
    }

    public void visitSetTag(@NotNull PsiQuteSetTag o) {
        this.visitTag(o);
    }

    public void visitShortEndTag(@NotNull PsiQuteShortEndTag o) {
        this.visitTag(o);
    }

    public void visitSimpleType(@NotNull PsiQuteSimpleType o) {
        visitPsiElement(o);
    }

    public void visitSqStringExpr(@NotNull PsiQuteSqStringExpr o) {
        this.visitExpr(o);
    }

    /**
     * Plain, double-quoted and single-quoted string nodes each forward to visitExpr independently.
     * None of them passes through this method on the way.
     */
    public void visitStringExpr(@NotNull PsiQuteStringExpr o) {
        this.visitExpr(o);
    }

    public void visitSwitchEndTag(@NotNull PsiQuteSwitchEndTag o) {
        this.visitTag(o);
    }

    public void visitSwitchSection(@NotNull PsiQuteSwitchSection o) {
        this.visitSection(o);
    }

    public void visitSwitchTag(@NotNull PsiQuteSwitchTag o) {
        this.visitTag(o);
    }

    /**
     * Forwards to visitQuteTag rather than visitPsiElement. Tag handling therefore stays on a
     * chain separate from expressions.
     */
    public void visitTag(@NotNull PsiQuteTag o) {
        this.visitQuteTag(o);
    }

    public void visitTernaryExpr(@NotNull PsiQuteTernaryExpr o) {
        this.visitExpr(o);
    }

    public void visitTypeDeclaration(@NotNull PsiQuteTypeDeclaration o) {
        visitPsiElement(o);
    }

    public void visitTypesafeExpr(@NotNull PsiQuteTypesafeExpr o) {
        this.visitExpr(o);
    }

    /**
     * Unparsed nodes skip every category method and fall straight through to visitPsiElement.
     */
    public void visitUnparsed(@NotNull PsiQuteUnparsed o) {
        visitPsiElement(o);
    }

    public void visitValue(@NotNull PsiQuteValue o) {
        visitPsiElement(o);
    }

    public void visitWhenEndTag(@NotNull PsiQuteWhenEndTag o) {
        this.visitTag(o);
    }

    public void visitWhenSection(@NotNull PsiQuteWhenSection o) {
        this.visitSection(o);
    }

    public void visitWhenTag(@NotNull PsiQuteWhenTag o) {
        this.visitTag(o);
    }

    public void visitWithBranch(@NotNull PsiQuteWithBranch o) {
        this.visitBranch(o);
    }

    public void visitWithEndTag(@NotNull PsiQuteWithEndTag o) {
        this.visitTag(o);
    }

    public void visitWithSection(@NotNull PsiQuteWithSection o) {
        this.visitSection(o);
    }

    public void visitWithTag(@NotNull PsiQuteWithTag o) {
        this.visitTag(o);
    }

    /**
     * Takes the broader QuteBranch type instead of a specific PSI node type. It goes directly to
     * visitElement, skipping visitPsiElement, and visitQuteSection and visitQuteTag behave the
     * same way.
     */
    public void visitQuteBranch(@NotNull QuteBranch o) {
        this.visitElement(o);
    }

    public void visitQuteSection(@NotNull QuteSection o) {
        this.visitElement(o);
    }

    public void visitQuteTag(@NotNull QuteTag o) {
        this.visitElement(o);
    }

    /**
     * Reached by expressions, operators, types, declarations and the other uncategorized nodes.
     * Tags, sections and branches do not reach it. Overriding only this method misses those three
     * families, while visitElement sees every node that is not intercepted earlier.
     */
    public void visitPsiElement(@NotNull PsiElement o) {
        this.visitElement(o);
    }
}
