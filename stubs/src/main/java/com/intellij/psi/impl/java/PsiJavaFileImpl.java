// Stand-in for IntelliJ's PsiJavaFileImpl: a .java file parsed by JavaParser.
package com.intellij.psi.impl.java;

import com.github.javaparser.*;
import com.github.javaparser.ast.*;
import com.github.javaparser.ast.body.*;
import com.github.javaparser.ast.expr.*;
import com.github.javaparser.ast.nodeTypes.*;
import com.intellij.psi.*;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.impl.java.JavaPsiElements.*;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.impl.source.tree.*;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.*;

public class PsiJavaFileImpl extends PsiFileImpl implements PsiJavaFile {
  private static final IElementType TOKEN = new IElementType("JAVA_TOKEN");
  /** "a.b." or "". */
  String myPackage = "";
  /** Single imports "a.b.C", and the prefixes of a simple name to try: package, on-demand imports "a.b.", java.lang. */
  final List<String> myImports = new ArrayList<>(), myPrefixes = new ArrayList<>();
  private final List<JavaToken> myTokens = new ArrayList<>();
  private final Map<JavaToken, Integer> myIndex = new IdentityHashMap<>();

  public PsiJavaFileImpl(FileViewProvider viewProvider) { super(new IElementType("JAVA_FILE"), viewProvider); }
  public PsiClass[] getClasses() { return PsiTreeUtil.getChildrenOfTypeAsList(this, PsiClass.class).toArray(PsiClass.EMPTY_ARRAY); }

  /** An element over the tokens begin..end (end = begin - 1: empty), its name token and children. */
  private record Span(int begin, int end, PsiElementBase element, int name, List<Span> children) {
    Span add(Span child) { children.add(child); return this; }
  }

  protected void parse(String text) {
    myImports.clear();
    myPrefixes.clear();
    var configuration = new ParserConfiguration().setLanguageLevel(ParserConfiguration.LanguageLevel.RAW);
    CompilationUnit unit = new JavaParser(configuration).parse(text).getResult().orElse(null);
    // On a parse error, or when the tokens do not give back the exact text, the file becomes one
    // token leaf with no classes; IntelliJ's own parser still builds a tree, marking bad spots
    // with error elements.
    if (unit != null && unit.getTokenRange().orElseThrow().toString().equals(text)) {
      for (JavaToken token : unit.getTokenRange().orElseThrow()) {
        if (token.getText().isEmpty()) continue;
        myIndex.put(token, myTokens.size());
        myTokens.add(token);
      }
      myPackage = unit.getPackageDeclaration().map(p -> p.getNameAsString() + ".").orElse("");
      myPrefixes.add(myPackage);
      for (var i : unit.getImports()) if (!i.isStatic()) (i.isAsterisk() ? myPrefixes : myImports).add(i.getNameAsString() + (i.isAsterisk() ? "." : ""));
      myPrefixes.add("java.lang.");
      Span root = span(0, myTokens.size() - 1, this, null);
      // Only type declarations, with their fields, methods, parameters and annotations, become
      // elements here; bodies, initializers and other code stay flat tokens, unlike IntelliJ,
      // which builds elements for statements and expressions.
      unit.getTypes().forEach(type -> root.add(type(type)));
      emit(root);
    }
    else addRawChild(new LeafPsiElement(TOKEN, text));
    myTokens.clear();
    myIndex.clear();
  }

  private int begin(Node node) { return myIndex.get(node.getTokenRange().orElseThrow().getBegin()); }
  private int end(Node node) { return myIndex.get(node.getTokenRange().orElseThrow().getEnd()); }

  private Span span(int begin, int end, PsiElementBase element, Node name) {
    return new Span(begin, end, element, name == null ? -1 : begin(name), new ArrayList<>());
  }

  private Span span(Node node, PsiElementBase element, Node name) { return span(begin(node), end(node), element, name); }

  private Span declaration(Node node, int end, JavaElement element, Node name) {
    Span span = span(begin(node), end, element, name);
    NodeList<AnnotationExpr> annotations = ((NodeWithAnnotations<?>)node).getAnnotations();
    List<Node> nodes = new ArrayList<>(((NodeWithModifiers<?>)node).getModifiers());
    nodes.addAll(annotations);
    Span modifiers = span(nodes.stream().mapToInt(this::begin).min().orElse(span.begin), nodes.stream().mapToInt(this::end).max().orElse(span.begin - 1),
                          new ModifierListImpl(), null);
    annotations.forEach(a -> modifiers.add(annotation(a)));
    return span.add(modifiers);
  }

  private Span type(TypeDeclaration<?> type) {
    Span span = declaration(type, end(type), new ClassImpl(type), type.getName());
    for (var member : type.getMembers()) {
      if (member instanceof TypeDeclaration<?> inner) span.add(type(inner));
      if (member instanceof FieldDeclaration field) {
        FieldImpl first = null;
        for (var v : field.getVariables()) {
          FieldImpl element = new FieldImpl(v.getType(), first);
          int end = field.getVariables().size() == 1 ? end(field) : end(v);
          span.add(first == null ? declaration(field, end, element, v.getName()) : span(begin(v), end, element, v.getName()));
          if (first == null) first = element;
        }
      }
      if (member instanceof CallableDeclaration<?> c) {
        Span method = declaration(c, end(c), new MethodImpl(c instanceof MethodDeclaration m ? m.getType() : null), c.getName());
        c.getParameters().forEach(p -> method.add(declaration(p, end(p), new ParameterImpl(), p.getName())));
        span.add(method);
      }
      if (member instanceof AnnotationMemberDeclaration a) span.add(declaration(a, end(a), new MethodImpl(a.getType()), a.getName()));
    }
    return span;
  }

  private Span annotation(AnnotationExpr annotation) {
    Span span = span(annotation, new AnnotationImpl(annotation.getNameAsString()), null);
    Span parameters = span(end(annotation.getName()) + 1, span.end, new ParameterListImpl(), null);
    if (annotation instanceof SingleMemberAnnotationExpr single) {
      parameters.add(span(single.getMemberValue(), new NameValuePairImpl(), null).add(value(single.getMemberValue())));
    }
    if (annotation instanceof NormalAnnotationExpr normal) {
      for (var pair : normal.getPairs()) parameters.add(span(pair, new NameValuePairImpl(), pair.getName()).add(value(pair.getValue())));
    }
    return span.add(parameters);
  }

  private Span value(Expression value) {
    if (value instanceof AnnotationExpr annotation) return annotation(annotation);
    if (value instanceof StringLiteralExpr s) return span(value, new LiteralImpl(s.asString()), null);
    if (value instanceof IntegerLiteralExpr i) return span(value, new LiteralImpl(i.asNumber()), null);
    if (!(value instanceof ArrayInitializerExpr array)) return span(value, new ExpressionImpl(), null);
    Span span = span(value, new ArrayInitializerImpl(), null);
    array.getValues().forEach(item -> span.add(value(item)));
    return span;
  }

  private void emit(Span span) {
    span.children.sort(Comparator.comparingInt(Span::begin));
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
    String text = myTokens.get(i).getText();
    PsiElementBase leaf = myTokens.get(i).getCategory().isWhitespace() ? new PsiWhiteSpaceImpl(text) : new LeafPsiElement(TOKEN, text);
    if (i == span.name) ((JavaElement)span.element).myNameIdentifier = leaf;
    return leaf;
  }
}
