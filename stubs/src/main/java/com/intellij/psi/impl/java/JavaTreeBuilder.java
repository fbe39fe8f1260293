// Stand-in for IntelliJ IDEA's Java parser: JavaParser finds the declarations, its tokens become the leaves.
package com.intellij.psi.impl.java;

import com.github.javaparser.*;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.*;
import com.github.javaparser.ast.expr.*;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.impl.java.JavaPsiElements.*;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.impl.source.tree.PsiWhiteSpaceImpl;
import com.intellij.psi.tree.IElementType;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

final class JavaTreeBuilder {
  private static final Map<Integer, IElementType> TOKEN_TYPES = new ConcurrentHashMap<>();
  private final List<JavaToken> myTokens = new ArrayList<>();
  private final Map<JavaToken, Integer> myIndex = new IdentityHashMap<>();

  /** An element over the tokens begin..end (end = begin - 1: empty), its name token and children. */
  private record Span(int begin, int end, PsiElementBase element, int name, List<Span> children) {
    Span add(Span child) {
      children.add(child);
      return this;
    }
  }

  /** Fills the file with the tree of the text; returns the parsed unit, or null (then the file holds one leaf). */
  static CompilationUnit build(PsiJavaFileImpl file, String text) {
    ParserConfiguration configuration = new ParserConfiguration().setLanguageLevel(ParserConfiguration.LanguageLevel.RAW);
    CompilationUnit unit = new JavaParser(configuration).parse(text).getResult().orElse(null);
    JavaTreeBuilder builder = new JavaTreeBuilder();
    if (unit != null && unit.getTokenRange().isPresent()) {
      JavaToken token = unit.getTokenRange().get().getBegin();
      while (token.getPreviousToken().isPresent()) token = token.getPreviousToken().get();
      StringBuilder all = new StringBuilder();
      for (; token != null; token = token.getNextToken().orElse(null)) {
        if (token.getText().isEmpty()) continue;
        builder.myIndex.put(token, builder.myTokens.size());
        builder.myTokens.add(token);
        all.append(token.getText());
      }
      if (all.toString().equals(text)) {
        Span root = new Span(0, builder.myTokens.size() - 1, file, -1, new ArrayList<>());
        for (TypeDeclaration<?> type : unit.getTypes()) root.add(builder.type(type));
        builder.emit(root);
        return unit;
      }
    }
    if (!text.isEmpty()) file.addRawChild(new LeafPsiElement(new IElementType("JAVA_TEXT"), text));
    return null;
  }

  private int begin(Node node) { return myIndex.get(node.getTokenRange().orElseThrow().getBegin()); }

  private int end(Node node) { return myIndex.get(node.getTokenRange().orElseThrow().getEnd()); }

  private Span span(int begin, int end, PsiElementBase element, Node name) {
    return new Span(begin, end, element, name == null ? -1 : begin(name), new ArrayList<>());
  }

  private Span span(Node node, PsiElementBase element, Node name) { return span(begin(node), end(node), element, name); }

  private Span type(TypeDeclaration<?> type) {
    Span span = span(type, new ClassImpl(type), type.getName());
    span.add(modifiers(type.getModifiers(), type.getAnnotations(), span.begin));
    if (type instanceof EnumDeclaration enumDeclaration) {
      for (EnumConstantDeclaration constant : enumDeclaration.getEntries()) {
        Span field = span(constant, new FieldImpl(null, null), constant.getName());
        span.add(field.add(modifiers(new NodeList<>(), constant.getAnnotations(), field.begin)));
      }
    }
    for (BodyDeclaration<?> member : type.getMembers()) {
      if (member instanceof TypeDeclaration<?> inner) span.add(type(inner));
      if (member instanceof FieldDeclaration field) {
        FieldImpl first = null;
        for (VariableDeclarator variable : field.getVariables()) {
          FieldImpl element = new FieldImpl(variable.getType(), first);
          boolean single = field.getVariables().size() == 1;
          Span f = span(first == null ? begin(field) : begin(variable), single ? end(field) : end(variable), element, variable.getName());
          span.add(first == null ? f.add(modifiers(field.getModifiers(), field.getAnnotations(), f.begin)) : f);
          if (first == null) first = element;
        }
      }
      if (member instanceof CallableDeclaration<?> callable) {
        Span method = span(callable, new MethodImpl(callable instanceof MethodDeclaration m ? m.getType() : null), callable.getName());
        method.add(modifiers(callable.getModifiers(), callable.getAnnotations(), method.begin));
        for (Parameter parameter : callable.getParameters()) {
          Span p = span(parameter, new ParameterImpl(parameter.getType(), parameter.isVarArgs()), parameter.getName());
          method.add(p.add(modifiers(parameter.getModifiers(), parameter.getAnnotations(), p.begin)));
        }
        span.add(method);
      }
      if (member instanceof AnnotationMemberDeclaration attribute) {
        Span method = span(attribute, new MethodImpl(attribute.getType()), attribute.getName());
        method.add(modifiers(attribute.getModifiers(), attribute.getAnnotations(), method.begin));
        attribute.getDefaultValue().ifPresent(value -> method.add(value(value)));
        span.add(method);
      }
    }
    return span;
  }

  private Span modifiers(NodeList<? extends Node> modifiers, NodeList<AnnotationExpr> annotations, int at) {
    int begin = at, end = at - 1;
    List<Node> nodes = new ArrayList<>(modifiers);
    nodes.addAll(annotations);
    for (Node node : nodes) {
      begin = end < begin ? begin(node) : Math.min(begin, begin(node));
      end = Math.max(end, end(node));
    }
    Span span = span(begin, end, new ModifierListImpl(), null);
    for (AnnotationExpr annotation : annotations) span.add(annotation(annotation));
    return span;
  }

  private Span annotation(AnnotationExpr annotation) {
    Span span = span(annotation, new AnnotationImpl(annotation.getNameAsString()), null);
    Span parameters = span(end(annotation.getName()) + 1, span.end, new ParameterListImpl(), null);
    if (annotation instanceof SingleMemberAnnotationExpr single) {
      parameters.add(span(single.getMemberValue(), new NameValuePairImpl(), null).add(value(single.getMemberValue())));
    }
    if (annotation instanceof NormalAnnotationExpr normal) {
      for (MemberValuePair pair : normal.getPairs()) parameters.add(span(pair, new NameValuePairImpl(), null).add(value(pair.getValue())));
    }
    return span.add(parameters);
  }

  private Span value(Expression value) {
    if (value instanceof AnnotationExpr annotation) return annotation(annotation);
    if (value instanceof LiteralExpr) return span(value, new LiteralImpl(), null);
    if (!(value instanceof ArrayInitializerExpr array)) return span(value, new ExpressionImpl(), null);
    Span span = span(value, new ArrayInitializerImpl(), null);
    for (Expression item : array.getValues()) span.add(value(item));
    return span;
  }

  private void emit(Span span) {
    span.children.sort(Comparator.<Span>comparingInt(s -> s.begin).thenComparingInt(s -> s.end));
    int i = span.begin;
    for (Span child : span.children) {
      while (i < child.begin) span.element.addRawChild(leaf(i++, span));
      emit(child);
      span.element.addRawChild(child.element);
      i = child.end + 1;
    }
    while (i <= span.end) span.element.addRawChild(leaf(i++, span));
  }

  private PsiElementBase leaf(int i, Span span) {
    JavaToken token = myTokens.get(i);
    if (token.getCategory().isWhitespace()) return new PsiWhiteSpaceImpl(token.getText());
    if (!token.getCategory().isIdentifier()) {
      return new LeafPsiElement(TOKEN_TYPES.computeIfAbsent(token.getKind(), kind -> new IElementType(JavaToken.Kind.valueOf(kind).name())), token.getText());
    }
    IdentifierImpl identifier = new IdentifierImpl(token.getText());
    if (i == span.name) ((JavaElement)span.element).myNameIdentifier = identifier;
    return identifier;
  }
}
