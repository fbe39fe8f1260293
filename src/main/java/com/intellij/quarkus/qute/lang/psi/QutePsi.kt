package com.intellij.quarkus.qute.lang.psi

import com.intellij.psi.PsiElement

// The Qute PSI types the visitor names; members only where the plug-in reads them.
interface PsiQuteArgs : PsiElement; interface PsiQuteCompareOp : PsiElement; interface PsiQuteExpr : PsiElement
interface PsiQuteInclusionOp : PsiElement; interface PsiQuteIndex : PsiElement; interface PsiQuteLogicalOp : PsiElement
interface PsiQuteQualifier : PsiElement; interface PsiQuteSimpleType : PsiElement; interface PsiQuteUnparsed : PsiElement
interface PsiQuteValue : PsiElement; interface QuteBranch : PsiElement; interface QuteSection : PsiElement; interface QuteTag : PsiElement
interface PsiQuteAssignment : PsiElement { val exprList: List<PsiQuteExpr> }
interface PsiQuteGenericType : PsiElement { val simpleTypeList: List<PsiQuteSimpleType> }
interface PsiQuteParamDeclaration : PsiElement { val identifierExpr: PsiQuteIdentifierExpr?; val assignment: PsiQuteAssignment? }
interface PsiQuteTypeDeclaration : PsiElement { val simpleType: PsiQuteSimpleType?; val genericType: PsiQuteGenericType? }
interface PsiQuteArrayLengthExpr : PsiQuteExpr; interface PsiQuteBooleanExpr : PsiQuteExpr; interface PsiQuteCallExpr : PsiQuteExpr
interface PsiQuteCompareExpr : PsiQuteExpr; interface PsiQuteDqStringExpr : PsiQuteExpr; interface PsiQuteElementExpr : PsiQuteExpr
interface PsiQuteElvisExpr : PsiQuteExpr; interface PsiQuteIdentifierExpr : PsiQuteExpr; interface PsiQuteInclusionExpr : PsiQuteExpr
interface PsiQuteLogicalExpr : PsiQuteExpr; interface PsiQuteNamespaceExpr : PsiQuteExpr; interface PsiQuteNegationExpr : PsiQuteExpr
interface PsiQuteNullExpr : PsiQuteExpr; interface PsiQuteNumberExpr : PsiQuteExpr; interface PsiQuteParenthesizedExpr : PsiQuteExpr
interface PsiQutePartialCompareExpr : PsiQuteExpr; interface PsiQutePartialInclusionExpr : PsiQuteExpr
interface PsiQuteReferenceExpr : PsiQuteExpr; interface PsiQuteSqStringExpr : PsiQuteExpr; interface PsiQuteStringExpr : PsiQuteExpr
interface PsiQuteTernaryExpr : PsiQuteExpr
interface PsiQuteTypesafeExpr : PsiQuteExpr { val paramDeclaration: PsiQuteParamDeclaration?; val typeDeclaration: PsiQuteTypeDeclaration? }
interface PsiQuteBranch : QuteBranch
interface PsiQuteCaseBranch : PsiQuteBranch; interface PsiQuteCustomBranch : PsiQuteBranch; interface PsiQuteEachBranch : PsiQuteBranch
interface PsiQuteElseBranch : PsiQuteBranch; interface PsiQuteElseIfBranch : PsiQuteBranch; interface PsiQuteForBranch : PsiQuteBranch
interface PsiQuteIfBranch : PsiQuteBranch; interface PsiQuteIncludeBranch : PsiQuteBranch; interface PsiQuteInsertBranch : PsiQuteBranch
interface PsiQuteIsBranch : PsiQuteBranch; interface PsiQuteLetBranch : PsiQuteBranch; interface PsiQuteSetBranch : PsiQuteBranch
interface PsiQuteWithBranch : PsiQuteBranch
interface PsiQuteCaseTag : PsiQuteTag; interface PsiQuteCustomEndTag : PsiQuteTag; interface PsiQuteCustomSingleTag : PsiQuteTag
interface PsiQuteCustomTag : PsiQuteTag; interface PsiQuteEachEndTag : PsiQuteTag; interface PsiQuteEachTag : PsiQuteTag
interface PsiQuteElseIfTag : PsiQuteTag; interface PsiQuteElseTag : PsiQuteTag; interface PsiQuteEvalTag : PsiQuteTag
interface PsiQuteForEndTag : PsiQuteTag; interface PsiQuteForTag : PsiQuteTag; interface PsiQuteIfEndTag : PsiQuteTag
interface PsiQuteIfTag : PsiQuteTag; interface PsiQuteIncludeEndTag : PsiQuteTag; interface PsiQuteIncludeSingleTag : PsiQuteTag
interface PsiQuteIncludeTag : PsiQuteTag; interface PsiQuteInsertEndTag : PsiQuteTag; interface PsiQuteInsertTag : PsiQuteTag
interface PsiQuteIsTag : PsiQuteTag; interface PsiQuteLetEndTag : PsiQuteTag; interface PsiQuteLetTag : PsiQuteTag
interface PsiQuteSetEndTag : PsiQuteTag; interface PsiQuteSetTag : PsiQuteTag; interface PsiQuteShortEndTag : PsiQuteTag
interface PsiQuteSwitchEndTag : PsiQuteTag; interface PsiQuteSwitchTag : PsiQuteTag; interface PsiQuteWhenEndTag : PsiQuteTag
interface PsiQuteWhenTag : PsiQuteTag; interface PsiQuteWithEndTag : PsiQuteTag; interface PsiQuteWithTag : PsiQuteTag
interface PsiQuteCustomSection : PsiQuteSection; interface PsiQuteEachSection : PsiQuteSection
interface PsiQuteEvalSection : PsiQuteSection; interface PsiQuteForSection : PsiQuteSection; interface PsiQuteIfSection : PsiQuteSection
interface PsiQuteIncludeSection : PsiQuteSection; interface PsiQuteInsertSection : PsiQuteSection
interface PsiQuteLetSection : PsiQuteSection; interface PsiQuteSetSection : PsiQuteSection; interface PsiQuteSwitchSection : PsiQuteSection
interface PsiQuteWhenSection : PsiQuteSection; interface PsiQuteWithSection : PsiQuteSection
interface PsiQuteSection : QuteSection
interface PsiQuteTag : QuteTag
