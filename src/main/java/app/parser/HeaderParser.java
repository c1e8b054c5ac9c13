package app.parser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cpp.parser.Token;
import v.model2.Attribute2;
import v.model2.ClassDecl;
import v.model2.MethodDecl;
import v.model2.Parameter2;
import v.model2.TypeReference;
import v.model2.Visibility;

/**
 * Reads the class declarations of a C++ header: each class, struct or union with its base types,
 * attributes, methods and nested classes. Positions are 1-based, the line in x and the column in
 * y. Whitespace, comments and preprocessor lines are kept as special tokens before the token they
 * precede, so the text of a type is read as it stands in the file.
 */
public class HeaderParser {

  /** Token kinds. */
  public static final int EOF = 0;
  public static final int IDENTIFIER = 1;
  public static final int NUMBER = 2;
  public static final int STRING = 3;
  public static final int PUNCTUATION = 4;
  public static final int SPECIAL = 5;

  private List<Token> tokens;
  private int pos;

  /**
   * Parses the header; returns its top-level classes, those in namespaces with the namespace as
   * their owner, or null when the file cannot be read.
   */
  public ClassDecl[] parse(File file) {
    String text;
    try {
      text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    } catch (IOException e) {
      return null;
    }
    return parse(text);
  }

  public ClassDecl[] parse(String text) {
    tokens = tokenize(text);
    pos = 0;
    List<ClassDecl> classes = new ArrayList<ClassDecl>();
    parseScope(classes, null);
    ClassDecl[] result = classes.toArray(new ClassDecl[classes.size()]);
    for (ClassDecl c : result) {
      c.freezeLists();
    }
    return result;
  }

  // ---- scanning of namespaces and file scope

  private void parseScope(List<ClassDecl> classes, String owner) {
    while (!at(EOF) && !is("}")) {
      if (is("namespace")) {
        pos++;
        String name = null;
        if (peek().kind == IDENTIFIER) {
          name = next().image;
          while (is("::") && peek(1).kind == IDENTIFIER) {
            pos++;
            name = name + "." + next().image;
          }
        }
        if (is("{")) {
          pos++;
          String inner = name == null ? owner : owner == null ? name : owner + "." + name;
          parseScope(classes, inner);
          accept("}");
        } else {
          skipStatement();
        }
      } else if (is("extern") && peek(1).kind == STRING && "{".equals(peek(2).image)) {
        pos += 3;
        parseScope(classes, owner);
        accept("}");
      } else if (isClassHead()) {
        ClassDecl c = parseClass(null);
        if (c != null) {
          c.setOwner(owner);
          classes.add(c);
        }
      } else {
        skipStatement();
      }
    }
  }

  /** Whether a class, struct or union definition starts here, after any template header. */
  private boolean isClassHead() {
    int i = pos;
    if ("template".equals(tokens.get(i).image)) {
      i = skipTemplateHeader(i);
    }
    String word = tokens.get(i).image;
    if (!"class".equals(word) && !"struct".equals(word) && !"union".equals(word)) {
      return false;
    }
    // a forward declaration or an elaborated type ends before any body
    for (int j = i + 1; j < tokens.size(); j++) {
      String s = tokens.get(j).image;
      if (tokens.get(j).kind == EOF || ";".equals(s) || "(".equals(s) || "=".equals(s)) {
        return false;
      }
      if ("{".equals(s)) {
        return true;
      }
    }
    return false;
  }

  private int skipTemplateHeader(int i) {
    i++;
    if ("<".equals(tokens.get(i).image)) {
      int depth = 0;
      for (; tokens.get(i).kind != EOF; i++) {
        String s = tokens.get(i).image;
        if ("<".equals(s)) {
          depth++;
        } else if (">".equals(s) && --depth == 0) {
          return i + 1;
        }
      }
    }
    return i;
  }

  // ---- classes

  private ClassDecl parseClass(Visibility visibility) {
    Token first = peek();
    if (is("template")) {
      pos = skipTemplateHeader(pos);
    }
    String keyword = next().image;
    ClassDecl c = new ClassDecl();
    c.setVisibility(visibility);
    c.setX1(first.beginLine);
    c.setY1(first.beginColumn);
    // the name is the last identifier before the base list or the body, past any export macro
    int nameAngles = 0;
    while (!is(":") && !is("{") && !at(EOF)) {
      Token t = next();
      if ("<".equals(t.image)) {
        nameAngles++;
      } else if (">".equals(t.image) && nameAngles > 0) {
        nameAngles--;
      } else if (nameAngles == 0 && t.kind == IDENTIFIER && !"final".equals(t.image)) {
        c.setName(t.image);
      }
    }
    if (is(":")) {
      pos++;
      c.setSupertypes(parseBaseList());
    } else {
      c.setSupertypes(new TypeReference[0]);
    }
    Token open = next();
    c.setBodyX1(open.beginLine);
    c.setBodyY1(open.beginColumn);
    Visibility current = "class".equals(keyword) ? Visibility.PRIVATE : Visibility.PUBLIC;
    while (!at(EOF) && !is("}")) {
      current = parseMember(c, current);
    }
    Token close = next();
    c.setBodyX2(close.beginLine);
    c.setBodyY2(close.beginColumn);
    // declarators after the body, as in "struct { int a; } s;", end with the semicolon
    Token last = close;
    while (!at(EOF) && !is(";") && !is("}")) {
      last = next();
    }
    if (is(";")) {
      last = next();
    }
    c.setX2(last.endLine);
    c.setY2(last.endColumn);
    return c;
  }

  private TypeReference[] parseBaseList() {
    List<TypeReference> bases = new ArrayList<TypeReference>();
    while (!is("{") && !at(EOF)) {
      while (is("public") || is("protected") || is("private") || is("virtual")) {
        pos++;
      }
      Token start = peek();
      Token end = start;
      int angles = 0;
      while (!at(EOF) && !(angles == 0 && (is(",") || is("{")))) {
        if (is("<")) {
          angles++;
        } else if (is(">")) {
          angles--;
        }
        end = next();
      }
      bases.add(new TypeReference(start, end));
      if (is(",")) {
        pos++;
      }
    }
    return bases.toArray(new TypeReference[bases.size()]);
  }

  /** Reads one member of the class body and returns the visibility in force after it. */
  private Visibility parseMember(ClassDecl c, Visibility current) {
    if ((is("public") || is("protected") || is("private")) && ":".equals(peek(1).image)) {
      String word = next().image;
      pos++;
      return "public".equals(word) ? Visibility.PUBLIC : "protected".equals(word) ? Visibility.PROTECTED : Visibility.PRIVATE;
    }
    if (is(";")) {
      pos++;
    } else if (isClassHead()) {
      c.addNestedClass(parseClass(current));
    } else if (is("enum") || is("typedef") || is("using") || is("friend") || is("static_assert")) {
      skipStatement();
    } else if (isMacroCall(c)) {
      pos++;
      skipGroup();
      if (is(";")) {
        pos++;
      }
    } else {
      parseDeclaration(c, current);
    }
    return current;
  }

  /** A member such as DECLARE_MESSAGE_MAP(): a name in capitals called with no type before it. */
  private boolean isMacroCall(ClassDecl c) {
    Token t = peek();
    if (t.kind != IDENTIFIER || !"(".equals(peek(1).image) || t.image.equals(c.getName())) {
      return false;
    }
    return t.image.equals(t.image.toUpperCase()) && Character.isLetter(t.image.charAt(0));
  }

  /** An attribute list or a method, up to its semicolon or the end of its body. */
  private void parseDeclaration(ClassDecl c, Visibility visibility) {
    Token first = peek();
    if (is("template")) {
      pos = skipTemplateHeader(pos);
    }
    List<Token> head = new ArrayList<Token>();
    int angles = 0;
    boolean operator = false;
    while (!at(EOF) && !is("}")) {
      Token t = peek();
      if (operator) {
        // the operator's symbol runs to its parameters; "operator()" has a pair of its own
        if (is("(") && !(")".equals(peek(1).image) && "(".equals(peek(2).image))) {
          break;
        }
      } else if (angles == 0 && (is(";") || is("(") || is("{") || is("=") || is(",") || is("[") || is(":"))) {
        break;
      } else if (is("<") && isTemplateOpen(head)) {
        angles++;
      } else if (is(">") && angles > 0) {
        angles--;
      }
      operator |= "operator".equals(t.image);
      head.add(t);
      pos++;
    }
    if (!operator && is("(") && "*".equals(peek(1).image) && peek(2).kind == IDENTIFIER
        && ")".equals(peek(3).image) && "(".equals(peek(4).image)) {
      parseFunctionPointer(c, visibility, first, head);
    } else if (is("(")) {
      parseMethod(c, visibility, first, head);
    } else {
      parseAttributes(c, visibility, first, head);
    }
  }

  /** A function pointer field such as "void (*name)(int);", its type read with its declarator. */
  private void parseFunctionPointer(ClassDecl c, Visibility visibility, Token first, List<Token> head) {
    int typeStart = 0;
    while (typeStart < head.size() && isSpecifier(head.get(typeStart).image)) {
      typeStart++;
    }
    Token name = peek(2);
    skipGroup();
    skipGroup();
    Token typeLast = previous();
    Attribute2 a = new Attribute2();
    a.setName(name.image);
    a.setVisibility(visibility);
    a.setType(new TypeReference(typeStart < head.size() ? head.get(typeStart) : first, typeLast));
    a.setX1(first.beginLine);
    a.setY1(first.beginColumn);
    skipStatement();
    Token end = previous();
    a.setX2(end.endLine);
    a.setY2(end.endColumn);
    c.addAttribute(a);
  }

  private boolean isTemplateOpen(List<Token> head) {
    return !head.isEmpty() && head.get(head.size() - 1).kind == IDENTIFIER;
  }

  private void parseMethod(ClassDecl c, Visibility visibility, Token first, List<Token> head) {
    MethodDecl m = new MethodDecl();
    m.setVisibility(visibility);
    m.setX1(first.beginLine);
    m.setY1(first.beginColumn);
    // the name: "operator" and its symbol, or the identifier before the parameters
    int nameStart = head.size() - 1;
    for (int i = 0; i < head.size(); i++) {
      if ("operator".equals(head.get(i).image)) {
        nameStart = i;
        m.setKind(MethodDecl.KIND_OPERATOR);
        break;
      }
    }
    StringBuilder name = new StringBuilder();
    for (int i = Math.max(nameStart, 0); i < head.size(); i++) {
      if (i > nameStart && head.get(i).kind == IDENTIFIER && head.get(i - 1).kind == IDENTIFIER) {
        name.append(' ');
      }
      name.append(head.get(i).image);
    }
    if (nameStart > 0 && "~".equals(head.get(nameStart - 1).image)) {
      nameStart--;
      name.insert(0, '~');
      m.setKind(MethodDecl.KIND_DESTRUCTOR);
    } else if (name.toString().equals(c.getName())) {
      m.setKind(MethodDecl.KIND_CONSTRUCTOR);
    }
    m.setName(name.toString());
    // the return type runs from the first word that is not a specifier up to the name
    int typeStart = 0;
    while (typeStart < nameStart && isSpecifier(head.get(typeStart).image)) {
      typeStart++;
    }
    if (typeStart < nameStart) {
      m.setReturnType(new TypeReference(head.get(typeStart), head.get(nameStart - 1)));
    }
    // parameters
    pos++;
    List<Parameter2> parameters = new ArrayList<Parameter2>();
    StringBuilder signature = new StringBuilder(name).append('(');
    while (!at(EOF) && !is(")")) {
      List<Token> param = new ArrayList<Token>();
      int depth = 0;
      boolean inDefault = false;
      while (!at(EOF) && !(depth == 0 && (is(",") || is(")")))) {
        if (is("(") || is("<") || is("[") || is("{")) {
          depth++;
        } else if (is(")") || is(">") || is("]") || is("}")) {
          depth--;
        }
        if (depth == 0 && is("=")) {
          inDefault = true;
        }
        Token t = next();
        if (!inDefault) {
          param.add(t);
        }
      }
      if (is(",")) {
        pos++;
      }
      if (param.isEmpty() || (param.size() == 1 && "void".equals(param.get(0).image))) {
        continue;
      }
      Parameter2 p = new Parameter2();
      Token start = param.get(0);
      Token end = param.get(param.size() - 1);
      p.setX1(start.beginLine);
      p.setY1(start.beginColumn);
      p.setX2(end.endLine);
      p.setY2(end.endColumn);
      int nameAt = findDeclaratorName(param);
      Token typeEnd = end;
      if (nameAt > 0) {
        p.setName(param.get(nameAt).image);
        typeEnd = param.get(nameAt - 1);
      }
      TypeReference type = new TypeReference(start, typeEnd);
      p.setType(type);
      if (!parameters.isEmpty()) {
        signature.append(", ");
      }
      signature.append(type.getText().replaceAll("\\s+", " "));
      parameters.add(p);
    }
    Token end = next();
    m.setParameters(parameters.toArray(new Parameter2[parameters.size()]));
    m.setSignature(signature.append(')').toString());
    // qualifiers, "= 0", an initializer list, then the semicolon or the body
    boolean initializers = false;
    while (!at(EOF) && !is(";") && !is("}")) {
      if (is(":")) {
        initializers = true;
      }
      if (is("{") && !(initializers && (previous().kind == IDENTIFIER || ">".equals(previous().image)))) {
        Token open = next();
        m.setBodyX1(open.beginLine);
        m.setBodyY1(open.beginColumn);
        pos--;
        skipGroup();
        end = previous();
        m.setBodyX2(end.beginLine);
        m.setBodyY2(end.beginColumn);
        break;
      }
      if (is("(") || is("{") || is("[")) {
        skipGroup();
        end = previous();
      } else {
        end = next();
      }
    }
    if (is(";")) {
      end = next();
    }
    m.setX2(end.endLine);
    m.setY2(end.endColumn);
    c.addMethod(m);
  }

  private void parseAttributes(ClassDecl c, Visibility visibility, Token first, List<Token> head) {
    int nameAt = findDeclaratorName(head);
    if (nameAt < 0) {
      skipStatement();
      return;
    }
    int typeStart = 0;
    while (typeStart < nameAt && isSpecifier(head.get(typeStart).image)) {
      typeStart++;
    }
    if (typeStart >= nameAt) {
      skipStatement();
      return;
    }
    Token typeFirst = head.get(typeStart);
    Token typeLast = head.get(nameAt - 1);
    List<Attribute2> declared = new ArrayList<Attribute2>();
    Token name = head.get(nameAt);
    while (true) {
      Attribute2 a = new Attribute2();
      a.setName(name.image);
      a.setVisibility(visibility);
      a.setType(new TypeReference(typeFirst, typeLast));
      a.setX1(first.beginLine);
      a.setY1(first.beginColumn);
      declared.add(a);
      // array bounds, a bit field width or an initializer up to the next declarator
      Token valueStart = null;
      Token valueEnd = null;
      while (!at(EOF) && !is(";") && !is(",") && !is("}")) {
        boolean value = is("=") || (is("{") && valueStart == null);
        if (is("=")) {
          pos++;
        }
        if (value && valueStart == null) {
          valueStart = peek();
        }
        if (is("(") || is("{") || is("[")) {
          skipGroup();
          valueEnd = previous();
        } else {
          valueEnd = next();
        }
      }
      if (valueStart != null) {
        a.setInitialValue(new TypeReference(valueStart, valueEnd).getText().trim());
      }
      if (!is(",")) {
        break;
      }
      pos++;
      while (is("*") || is("&")) {
        pos++;
      }
      if (peek().kind != IDENTIFIER) {
        break;
      }
      name = next();
    }
    Token end = is(";") ? next() : previous();
    for (Attribute2 a : declared) {
      a.setX2(end.endLine);
      a.setY2(end.endColumn);
      c.addAttribute(a);
    }
  }

  /**
   * The index of the declared name: the last word, past any array bounds, when a type stands
   * before it; -1 when the words are a type alone.
   */
  private int findDeclaratorName(List<Token> words) {
    int end = words.size() - 1;
    if (end >= 0 && "]".equals(words.get(end).image)) {
      while (end >= 0 && !"[".equals(words.get(end).image)) {
        end--;
      }
      end--;
    }
    if (end < 1) {
      return -1;
    }
    Token name = words.get(end);
    if (name.kind != IDENTIFIER || isSpecifier(name.image) || isTypeWord(name.image) || "::".equals(words.get(end - 1).image)) {
      return -1;
    }
    for (int i = 0; i < end; i++) {
      String s = words.get(i).image;
      if (!isSpecifier(s) && !"const".equals(s) && !"volatile".equals(s)) {
        return end;
      }
    }
    return -1;
  }

  private static boolean isTypeWord(String word) {
    switch (word) {
      case "int":
      case "char":
      case "long":
      case "short":
      case "unsigned":
      case "signed":
      case "float":
      case "double":
      case "bool":
      case "void":
      case "wchar_t":
      case "auto":
      case "const":
      case "volatile":
        return true;
      default:
        return false;
    }
  }

  private static boolean isSpecifier(String word) {
    switch (word) {
      case "virtual":
      case "static":
      case "inline":
      case "explicit":
      case "mutable":
      case "extern":
      case "constexpr":
      case "register":
        return true;
      default:
        return false;
    }
  }

  // ---- token stream

  private Token peek() {
    return tokens.get(pos);
  }

  private Token peek(int ahead) {
    return tokens.get(Math.min(pos + ahead, tokens.size() - 1));
  }

  private Token previous() {
    return tokens.get(pos - 1);
  }

  private Token next() {
    Token t = tokens.get(pos);
    if (t.kind != EOF) {
      pos++;
    }
    return t;
  }

  private boolean at(int kind) {
    return peek().kind == kind;
  }

  private boolean is(String image) {
    Token t = peek();
    return t.kind != STRING && image.equals(t.image);
  }

  private void accept(String image) {
    if (is(image)) {
      pos++;
    }
  }

  /** Skips a bracketed group starting at the current token, with the groups nested in it. */
  private void skipGroup() {
    int depth = 0;
    do {
      if (is("(") || is("{") || is("[")) {
        depth++;
      } else if (is(")") || is("}") || is("]")) {
        depth--;
      }
      next();
    } while (depth > 0 && !at(EOF));
  }

  /** Skips to the end of a statement: its semicolon, or a body that ends it. */
  private void skipStatement() {
    while (!at(EOF) && !is("}")) {
      if (is(";")) {
        pos++;
        return;
      }
      if (is("{")) {
        skipGroup();
        if (is(";")) {
          pos++;
        }
        return;
      }
      if (is("(") || is("[")) {
        skipGroup();
      } else {
        pos++;
      }
    }
  }

  // ---- tokenizer

  static List<Token> tokenize(String text) {
    List<Token> result = new ArrayList<Token>();
    int line = 1;
    int column = 1;
    int i = 0;
    int n = text.length();
    Token special = null;
    boolean lineStart = true;
    while (i < n) {
      char ch = text.charAt(i);
      int start = i;
      int kind;
      if (Character.isWhitespace(ch)) {
        while (i < n && Character.isWhitespace(text.charAt(i))) {
          i++;
        }
        kind = SPECIAL;
      } else if (ch == '/' && i + 1 < n && text.charAt(i + 1) == '/') {
        i = endOfLine(text, i);
        kind = SPECIAL;
      } else if (ch == '/' && i + 1 < n && text.charAt(i + 1) == '*') {
        int end = text.indexOf("*/", i + 2);
        i = end < 0 ? n : end + 2;
        kind = SPECIAL;
      } else if (ch == '#' && lineStart) {
        i = endOfLine(text, i);
        kind = SPECIAL;
      } else if (Character.isJavaIdentifierStart(ch)) {
        while (i < n && Character.isJavaIdentifierPart(text.charAt(i))) {
          i++;
        }
        kind = IDENTIFIER;
      } else if (Character.isDigit(ch)) {
        while (i < n && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '.')) {
          i++;
        }
        kind = NUMBER;
      } else if (ch == '"' || ch == '\'') {
        i++;
        while (i < n && text.charAt(i) != ch && text.charAt(i) != '\n') {
          i += text.charAt(i) == '\\' ? 2 : 1;
        }
        i = Math.min(i + 1, n);
        kind = STRING;
      } else if (ch == ':' && i + 1 < n && text.charAt(i + 1) == ':') {
        i += 2;
        kind = PUNCTUATION;
      } else {
        i++;
        kind = PUNCTUATION;
      }
      String image = text.substring(start, i);
      Token t = new Token(kind, image);
      t.beginLine = line;
      t.beginColumn = column;
      // advance the position over the image, the end being its last character
      int endLine = line;
      int endColumn = column;
      for (int k = 0; k < image.length(); k++) {
        endLine = line;
        endColumn = column;
        if (image.charAt(k) == '\n') {
          line++;
          column = 1;
        } else {
          column++;
        }
      }
      t.endLine = endLine;
      t.endColumn = endColumn;
      if (kind == SPECIAL) {
        if (special != null) {
          special.next = t;
          t.specialToken = special;
        }
        special = t;
        lineStart = image.indexOf('\n') >= 0 || (lineStart && image.trim().isEmpty());
      } else {
        t.specialToken = special;
        special = null;
        if (!result.isEmpty()) {
          result.get(result.size() - 1).next = t;
        }
        result.add(t);
        lineStart = false;
      }
    }
    Token eof = new Token(EOF, "");
    eof.beginLine = eof.endLine = line;
    eof.beginColumn = eof.endColumn = column;
    eof.specialToken = special;
    if (!result.isEmpty()) {
      result.get(result.size() - 1).next = eof;
    }
    result.add(eof);
    return result;
  }

  /** The end of a line, past any backslash continuation, before its line break. */
  private static int endOfLine(String text, int i) {
    int n = text.length();
    while (i < n && text.charAt(i) != '\n') {
      if (text.charAt(i) == '\\' && i + 1 < n && text.charAt(i + 1) == '\n') {
        i++;
      } else if (text.charAt(i) == '\\' && i + 2 < n && text.charAt(i + 1) == '\r' && text.charAt(i + 2) == '\n') {
        i += 2;
      }
      i++;
    }
    return i;
  }
}
