package com.intellij.quarkus.editor

import com.intellij.lang.LanguageExtension
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager

fun Project.sourceFile(name: String): PsiFile =
  PsiManager.getInstance(this).findFile(baseDir.findFileByRelativePath("src/main/java/org/acme/$name")!!)!!

inline fun <reified T : PsiElement> PsiElement.collect(): List<T> =
  mutableListOf<T>().also { list -> LanguageExtension.forEachElement(this) { if (it is T) list.add(it) } }
