/*
 * Parses a token stream from TokenManager by recursive descent and records declarations as nodes
 * with codes 1 to 4 through a NodeBuilder taken from the Scope. Many braced bodies, and the
 * argument lists read through parseSuperArgs, are skipped by counting brackets instead of being
 * parsed. Consumed tokens form a linked chain that starts at token; expect, advanceToken,
 * peekToken and fetchKind extend it from tokenManager on demand, and the field kind caches the
 * next token's kind until a consume resets it to -1. Where one token cannot pick an alternative, a
 * lookahead method replays the chain from token through a scan method that returns false on a
 * match and true on a mismatch, and counts new tokens against lookaheadLimit. setScope must be
 * called before parseUnit, which creates the builder, then reads an optional package clause,
 * imports and top-level declarations up to the end-of-input kind 0.
 */
package syntax;

import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

public class Parser implements ParserConstants {
    /**
     * Supplies the NodeBuilder. It must be set through setScope before parseUnit runs, because
     * parseUnit calls scope.newBuilder before it reads any token.
     */
    private Scope scope;
    /**
     * Receives every declaration node. parseUnit creates it with an empty name and
     * parsePackageDecl replaces it with one named after the package, so the declaration methods
     * need parseUnit to have run first.
     */
    private NodeBuilder builder;

    /**
     * Source of all tokens. Every reader calls getNextToken only when the chain has no next link
     * yet, so each token is read once and then shared by parsing and lookahead.
     */
    public TokenManager tokenManager;
    CharStream charStream;

    /**
     * token is the last consumed token, and its next links hold tokens already read ahead. The
     * constructors start it as an empty Token, so the first real token is attached as token.next.
     * nextToken is written only by fetchKind.
     */
    public Token token, nextToken;
    /**
     * Cached kind of token.next, or -1 when it has not been read since the last consume. The
     * recurring expression (kind == -1) ? fetchKind() : kind fills it, and expect and advanceToken
     * reset it, so each switch sees the kind of the token that follows the current one.
     */
    private int kind;
    /**
     * During a lookahead, scanPos is the token the scan has last stepped onto and lastPos is the
     * furthest token this lookahead has reached. Only steps beyond lastPos use up lookaheadLimit.
     */
    private Token scanPos, lastPos;
    /**
     * Number of new tokens the current lookahead may still read. When a token matched at the
     * frontier brings it to zero, scanToken throws lookaheadSuccess. Integer.MAX_VALUE leaves the
     * outcome to the scan method alone.
     */
    private int lookaheadLimit;

    /**
     * Call this after the opening kind-81 token has been consumed. It advances until the matching
     * kind-82 token but leaves that token unconsumed, which is why callers follow it with
     * expect(82). Nested kind-81 tokens increase the depth, so inner pairs do not end the skip
     * early. An immediate kind-82 token returns without moving. At end of input the loop returns
     * without moving, so the caller's expect(82) reports the error.
     */
    void skipBlock() {
        if (peekToken(1).kind == 82) return;
        int depth = 1;
        while (true) {
            // Depth is counted before advancing. After the opening 81 has been consumed, the
            // tokens 81 82 82 raise depth to 2, drop it to 1, and the last 82 brings it to 0 and
            // returns with that 82 still unconsumed.
            if (peekToken(1).kind == 81) depth++;
            if (peekToken(1).kind == 82) {depth--; if (depth == 0) return;}
            if (peekToken(1).kind == 0) return;
            // advanceToken resets the cached kind, so the switches that run after the skip do not
            // see a kind left over from before it.
            advanceToken();
        }
    }

    public void setScope(Scope s) { this.scope = s; }
    public Scope getScope() { return scope; }

    /**
     * Uses node code 2 when isIface is set and code 1 otherwise. The modifier bits and parent are
     * passed through unchanged, and parent is null for top-level declarations that come from
     * parseMemberStart.
     */
    private Node2 buildClassNode(String name, boolean isIface, int mods, Node2 parent) {
        if (isIface) {
            return builder.add((short) 2, name, mods, parent);
        }
        return builder.add((short) 1, name, mods, parent);
    }

    /**
     * Always uses node code 3; parseInterfaceDecl is its caller.
     */
    private Node2 buildInterfaceNode(String name, int mods, Node2 parent) {
        return builder.add((short) 3, name, mods, parent);
    }

    /**
     * Uses node code 4, and sig carries the modifier bits that parseMethodDecl received.
     */
    private Node2 buildMethodNode(String name, int sig, Node2 parent) {
        return builder.add((short) 4, name, sig, parent);
    }

    /**
     * Counterpart of skipBlock for kinds 79 and 80. It is called after an opening 79 has been
     * consumed and stops before the matching 80, counting nested 79 tokens, so 79 80 inside the
     * group does not end it. It also stops at kind 0, so the caller's expect(80) reports the
     * error.
     */
    void skipParens() throws ParseException2 {
        if (peekToken(1).kind == 80) return;
        int depth = 1;
        while (true) {
            if (peekToken(1).kind == 79) depth++;
            if (peekToken(1).kind == 80) {depth--; if (depth == 0) return;}
            if (peekToken(1).kind == 0) return;
            advanceToken();
        }
    }

  /**
   * Entry point. The order is fixed: the builder, an optional package clause, kind-37 imports,
   * declarations, an optional 129, an optional 130, then kind 0. Any other token left after the
   * last declaration therefore makes expect(0) fail instead of being ignored.
   */
  final public void parseUnit() throws ParseException2 {
    // The empty name is used when no package clause follows; parsePackageDecl replaces this
    // builder when one does.
    builder = scope.newBuilder("", true);
    // scanPackageDeclaration accepts any number of annotations followed by kind 45, and with an
    // unlimited budget the whole prefix is checked. For 88 76 20 the marker annotation matches,
    // but 20 is not 45, so the annotation is left for the declaration loop instead.
    if (lookaheadRuleUnitStart(Integer.MAX_VALUE)) {
      parsePackageDecl();
    }
    label_1:
    while (true) {
      // The switch only decides whether the loop goes on: imports are read for as long as the next
      // kind is 37.
      switch ((kind == -1) ? fetchKind() : kind) {
      case 37:
        ;
        break;
      default:
        break label_1;
      }
      parseImportDecl();
    }
    label_2:
    while (true) {
      // These are the kinds that parseMemberStart accepts, 85 included for an empty member. Any
      // other kind ends the declarations and leads to the closing checks.
      switch ((kind == -1) ? fetchKind() : kind) {
      case 12:
      case 20:
      case 23:
      case 27:
      case 30:
      case 40:
      case 42:
      case 46:
      case 47:
      case 48:
      case 51:
      case 52:
      case 55:
      case 59:
      case 63:
      case 85:
      case 88:
        ;
        break;
      default:
        break label_2;
      }
      parseMemberStart();
    }
    // Kinds 129 and 130 are each optional, and they must appear in this order when both are
    // present.
    switch ((kind == -1) ? fetchKind() : kind) {
    case 129:
      expect(129);
      break;
    default:
      ;
    }
    switch ((kind == -1) ? fetchKind() : kind) {
    case 130:
      expect(130);
      break;
    default:
      ;
    }
    // Kind 0 is the end of the token stream, the same kind that skipBlock and parseError treat as
    // end of input.
    expect(0);
  }

  /**
   * The modifier bits are discarded, so parseModifiers serves here only to consume annotations
   * before kind 45. A kind-85 token must close the clause.
   */
  final public void parsePackageDecl() throws ParseException2 {
    String pkgName = null;
    parseModifiers();
    expect(45);
    pkgName = parseQualifiedName();
    // Replacing the builder as soon as the name is known means every declaration node, the first
    // included, is created under the package name.
    builder = scope.newBuilder(pkgName, true);
    expect(85);
  }

  /**
   * Accepts 37, an optional 51, a name, an optional trailing 87 106 pair, then 85.
   * parseQualifiedName stops before 87 106 because it takes 87 only when 76 follows, which leaves
   * the pair for the second switch. Import names are parsed but not recorded.
   */
  final public void parseImportDecl() throws ParseException2 {
    expect(37);
    switch ((kind == -1) ? fetchKind() : kind) {
    case 51:
      expect(51);
      break;
    default:
      ;
    }
    parseQualifiedName();
    switch ((kind == -1) ? fetchKind() : kind) {
    case 87:
      expect(87);
      expect(106);
      break;
    default:
      ;
    }
    expect(85);
  }

  /**
   * Collects modifier tokens into an int and stops at the first token the lookahead rejects. Each
   * keyword kind ORs in its own single bit, so 48 followed by 51 gives 1 | 8 = 9, and a repeated
   * keyword leaves the value unchanged instead of raising an error. Kind 23 is consumed without
   * adding a bit, and annotations (kind 88) are parsed but add nothing.
   */
  final public int parseModifiers() throws ParseException2 {
    int mods = 0;
    label_3:
    while (true) {
      // Two tokens separate an annotation from the 88 that opens parseMethodDecl. For 88 76 the
      // marker-annotation scan matches and the loop goes on; for 88 40 it fails on the second
      // token, the loop ends, and the 88 is left for the caller.
      if (!lookaheadRuleModifiers(2)) {
        break label_3;
      }
      switch ((kind == -1) ? fetchKind() : kind) {
      case 12:
        expect(12);
        mods |= 0x400;
        break;
      case 23:
        expect(23);
        break;
      case 30:
        expect(30);
        mods |= 0x10;
        break;
      case 42:
        expect(42);
        mods |= 0x100;
        break;
      case 46:
        expect(46);
        mods |= 2;
        break;
      case 47:
        expect(47);
        mods |= 4;
        break;
      case 48:
        expect(48);
        mods |= 1;
        break;
      case 51:
        expect(51);
        mods |= 8;
        break;
      case 52:
        expect(52);
        mods |= 0x800;
        break;
      case 55:
        expect(55);
        mods |= 0x20;
        break;
      case 59:
        expect(59);
        mods |= 0x80;
        break;
      case 63:
        expect(63);
        mods |= 0x40;
        break;
      case 88:
        parseAnnotation();
        break;
      default:
        expect(-1);
        throw new ParseException2();
      }
    }
    return mods;
  }

  /**
   * Handles one top-level item: modifiers followed by a declaration keyword, or a lone 85. After
   * the modifiers, the next kind picks the declaration: 20 or 40 for parseClassDecl, 27 for
   * parseInterfaceDecl, 88 for parseMethodDecl. Every node made from here gets a null parent.
   */
  final public void parseMemberStart() throws ParseException2 {
    switch ((kind == -1) ? fetchKind() : kind) {
    case 12:
    case 20:
    case 23:
    case 27:
    case 30:
    case 40:
    case 42:
    case 46:
    case 47:
    case 48:
    case 51:
    case 52:
    case 55:
    case 59:
    case 63:
    case 88:
      int mods = parseModifiers();
      // A kind-88 token still present here is one that the lookahead in parseModifiers rejected as
      // an annotation, such as the start of 88 40.
      switch ((kind == -1) ? fetchKind() : kind) {
      case 20:
      case 40:
        parseClassDecl(mods, null);
        break;
      case 27:
        parseInterfaceDecl(mods, null);
        break;
      case 88:
        parseMethodDecl(mods, null);
        break;
      default:
        expect(-1);
        throw new ParseException2();
      }
      break;
    case 85:
      expect(85);
      break;
    default:
      expect(-1);
      throw new ParseException2();
    }
  }

  /**
   * Parses 20 or 40 and a kind-76 name, then an optional 90 list, an optional 28 clause and an
   * optional 36 clause in that fixed order, and finally the member block. Kind 40 sets isIface,
   * which selects node code 2 and changes what the 28 and 36 clauses allow.
   */
  final public void parseClassDecl(int mods, Node2 parent) throws ParseException2 {
    Node2 classNode = null;
    boolean isIface = false;
    switch ((kind == -1) ? fetchKind() : kind) {
    case 20:
      expect(20);
      break;
    case 40:
      expect(40);
      isIface = true;
      break;
    default:
      expect(-1);
      throw new ParseException2();
    }
    expect(76);
    // peekToken(0) returns the token that expect has just consumed, so its image is the declared
    // name. Building the node before the body lets the members use it as their parent.
    classNode = buildClassNode(peekToken(0).image, isIface, mods, parent);
    switch ((kind == -1) ? fetchKind() : kind) {
    case 90:
      parseThrows();
      break;
    default:
      ;
    }
    switch ((kind == -1) ? fetchKind() : kind) {
    case 28:
      parseExtends(isIface);
      break;
    default:
      ;
    }
    switch ((kind == -1) ? fetchKind() : kind) {
    case 36:
      parseImplements(isIface);
      break;
    default:
      ;
    }
    // The flag is passed on so that parseMember can reject initializers when isIface is set.
    parseDeclList(isIface, classNode);
  }

  /**
   * Accepts one or more types separated by 86. The check runs only after all types are read, so
   * the error carries no position. With kind 20, the tokens 28 A 86 B throw the message; with kind
   * 40, any number of types is accepted.
   */
  final public void parseExtends(boolean isIface) throws ParseException2 {
    boolean multiExtends = false;
    expect(28);
    parseTypeList();
    label_4:
    while (true) {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 86:
        ;
        break;
      default:
        break label_4;
      }
      expect(86);
      parseTypeList();
      multiExtends = true;
    }
    if (multiExtends && !isIface) {
      throw new ParseException2("A class cannot extend more than one other class");
    }
  }

  /**
   * Reads the whole list before rejecting it when isIface is set, so even a single type after 36
   * fails for a kind-40 declaration. parseInterfaceDecl passes false, which lets its 36 clause
   * through.
   */
  final public void parseImplements(boolean isIface) throws ParseException2 {
    expect(36);
    parseTypeList();
    label_5:
    while (true) {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 86:
        ;
        break;
      default:
        break label_5;
      }
      expect(86);
      parseTypeList();
    }
    if (isIface) {
      throw new ParseException2("An interface cannot implement other interfaces");
    }
  }

  /**
   * Parses 27, a name, an optional 36 clause and a body in parseClassBody's format. The code-3
   * node is built before the body so that its members attach to it.
   */
  final public void parseInterfaceDecl(int mods, Node2 parent) throws ParseException2 {
    Node2 ifaceNode = null;
    expect(27);
    expect(76);
    ifaceNode = buildInterfaceNode(peekToken(0).image, mods, parent);
    switch ((kind == -1) ? fetchKind() : kind) {
    case 36:
      parseImplements(false);
      break;
    default:
      ;
    }
    parseClassBody(ifaceNode);
  }

  /**
   * Expects 81, then an optional run of headers separated by 86, an optional trailing 86, and
   * either 82 directly or 85 followed by members and 82. For 81 A 86 B 86 85, the loop takes B
   * because its 86 is followed by 76, the last 86 is consumed by the optional-separator switch,
   * and 85 opens the member section.
   */
  final public void parseClassBody(Node2 parent) throws ParseException2 {
    expect(81);
    switch ((kind == -1) ? fetchKind() : kind) {
    case 12:
    case 23:
    case 30:
    case 42:
    case 46:
    case 47:
    case 48:
    case 51:
    case 52:
    case 55:
    case 59:
    case 63:
    case 76:
    case 88:
      parseMethodHeader();
      label_6:
      while (true) {
        // Two tokens decide whether an 86 introduces another header: 86 followed by a modifier
        // kind or 76 continues the loop, and anything else leaves the 86 for the
        // trailing-separator check.
        if (!lookaheadEnumConstant(2)) {
          break label_6;
        }
        expect(86);
        parseMethodHeader();
      }
      break;
    default:
      ;
    }
    switch ((kind == -1) ? fetchKind() : kind) {
    case 86:
      expect(86);
      break;
    default:
      ;
    }
    switch ((kind == -1) ? fetchKind() : kind) {
    case 85:
      expect(85);
      label_7:
      while (true) {
        switch ((kind == -1) ? fetchKind() : kind) {
        case 12:
        case 14:
        case 16:
        case 19:
        case 20:
        case 23:
        case 25:
        case 27:
        case 30:
        case 32:
        case 39:
        case 40:
        case 41:
        case 42:
        case 46:
        case 47:
        case 48:
        case 50:
        case 51:
        case 52:
        case 55:
        case 59:
        case 62:
        case 63:
        case 76:
        case 81:
        case 85:
        case 88:
        case 90:
          ;
          break;
        default:
          break label_7;
        }
        // Members here are always parsed with isIface false, so parseMember accepts initializers
        // inside this body.
        parseMember(false, parent);
      }
      expect(82);
      break;
    // Without an 85, no members are parsed and 82 must follow at once.
    default:
      ;
      expect(82);
    }
  }

  /**
   * Reads one header: modifiers, a 76 name, an optional 79 group skipped by parseSuperArgs, and an
   * optional braced body skipped by skipBlock. Nothing is passed to the builder.
   */
  final public void parseMethodHeader() throws ParseException2 {
    parseModifiers();
    expect(76);
    switch ((kind == -1) ? fetchKind() : kind) {
    case 79:
      parseSuperArgs();
      break;
    default:
      ;
    }
    switch ((kind == -1) ? fetchKind() : kind) {
    case 81:
      expect(81);
      skipBlock();
      expect(82);
      break;
    default:
      ;
    }
  }

  /**
   * Parses a list that opens with 90 and closes with 128 as a single token. Items are separated by
   * 86, and each is a 76 optionally followed by a 28 bound list from parseNameList.
   */
  final public void parseThrows() throws ParseException2 {
    expect(90);
    parseThrowsItem();
    label_8:
    while (true) {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 86:
        ;
        break;
      default:
        break label_8;
      }
      expect(86);
      parseThrowsItem();
    }
    expect(128);
  }

  final public void parseThrowsItem() throws ParseException2 {
    expect(76);
    switch ((kind == -1) ? fetchKind() : kind) {
    case 28:
      parseNameList();
      break;
    default:
      ;
    }
  }

  /**
   * Reads 28 followed by types joined by 108, for example 28 A 108 B.
   */
  final public void parseNameList() throws ParseException2 {
    expect(28);
    parseTypeList();
    label_9:
    while (true) {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 108:
        ;
        break;
      default:
        break label_9;
      }
      expect(108);
      parseTypeList();
    }
  }

  /**
   * Body of parseClassDecl: it expects 81, parses members while the next kind can start one, then
   * requires 82. The kind set matches what parseMember can begin with, plus 81 for initializers
   * and 85 for empty members.
   */
  final public void parseDeclList(boolean isIface, Node2 parent) throws ParseException2 {
    expect(81);
    label_10:
    while (true) {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 12:
      case 14:
      case 16:
      case 19:
      case 20:
      case 23:
      case 25:
      case 27:
      case 30:
      case 32:
      case 39:
      case 40:
      case 41:
      case 42:
      case 46:
      case 47:
      case 48:
      case 50:
      case 51:
      case 52:
      case 55:
      case 59:
      case 62:
      case 63:
      case 76:
      case 81:
      case 85:
      case 88:
      case 90:
        ;
        break;
      default:
        break label_10;
      }
      parseMember(isIface, parent);
    }
    expect(82);
  }

  /**
   * Picks the member form in stages. A two-token initializer check comes first, then, after the
   * modifiers, the keyword kinds 20/40, 27 and 88, then two unlimited scans, and finally the kinds
   * that parseFieldDecl starts with. The first check has to precede parseModifiers because 51 is
   * both a modifier and the optional prefix of an initializer: 51 81 is an initializer, while 51
   * 76 takes the modifier path.
   */
  final public void parseMember(boolean isIface, Node2 parent) throws ParseException2 {
    if (lookaheadRule3(2)) {
      parseInitializer();
      // The check comes after parseInitializer, so the block has already been consumed when the
      // error is thrown.
      if (isIface) {
        throw new ParseException2("An interface cannot have initializers");
      }
    } else {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 12:
      case 14:
      case 16:
      case 19:
      case 20:
      case 23:
      case 25:
      case 27:
      case 30:
      case 32:
      case 39:
      case 40:
      case 41:
      case 42:
      case 46:
      case 47:
      case 48:
      case 50:
      case 51:
      case 52:
      case 55:
      case 59:
      case 62:
      case 63:
      case 76:
      case 88:
      case 90:
        int modifiers = parseModifiers();
        switch ((kind == -1) ? fetchKind() : kind) {
        case 20:
        case 40:
          parseClassDecl(modifiers, parent);
          break;
        case 27:
          parseInterfaceDecl(modifiers, parent);
          break;
        case 88:
          parseMethodDecl(modifiers, parent);
          break;
        default:
          // scanConstructorDeclaration needs an optional 90 ... 128 list, then 76 and 79. After
          // the modifiers, 76 79 therefore goes to parseConstructorHead before the field scan,
          // which would want a type followed by a second name.
          if (lookaheadRule2(Integer.MAX_VALUE)) {
            parseConstructorHead();
          } else if (lookaheadRule8(Integer.MAX_VALUE)) {
            parseBlockTail(modifiers);
          } else {
            switch ((kind == -1) ? fetchKind() : kind) {
            case 14:
            case 16:
            case 19:
            case 25:
            case 32:
            case 39:
            case 41:
            case 50:
            case 62:
            case 76:
            case 90:
              parseFieldDecl(modifiers);
              break;
            default:
              expect(-1);
              throw new ParseException2();
            }
          }
        }
        break;
      case 85:
        expect(85);
        break;
      default:
        expect(-1);
        throw new ParseException2();
      }
    }
  }

  /**
   * Reads a type, one or more declarators separated by 86, and a closing 85.
   */
  final public void parseBlockTail(int mods) throws ParseException2 {
    parseType();
    parseVarDeclarator();
    label_11:
    while (true) {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 86:
        ;
        break;
      default:
        break label_11;
      }
      expect(86);
      parseVarDeclarator();
    }
    expect(85);
  }

  /**
   * A name with optional 83 84 pairs, followed by an initializer only when 89 comes next.
   */
  final public void parseVarDeclarator() throws ParseException2 {
    parseVarName();
    switch ((kind == -1) ? fetchKind() : kind) {
    case 89:
      expect(89);
      parseVarInit();
      break;
    default:
      ;
    }
  }

  final public void parseVarName() throws ParseException2 {
    expect(76);
    label_12:
    while (true) {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 83:
        ;
        break;
      default:
        break label_12;
      }
      expect(83);
      expect(84);
    }
  }

  /**
   * Every listed kind except 81 goes to parseExpression. Kind 81 is treated as a braced block that
   * parseBlockStmt skips without parsing its contents.
   */
  final public void parseVarInit() throws ParseException2 {
    switch ((kind == -1) ? fetchKind() : kind) {
    case 25:
    case 32:
    case 91:
    case 56:
    case 60:
    case 29:
    case 41:
    case 102:
      parseExpression();
      break;
    case 92:
      parseExpression();
      break;
    case 50:
      parseExpression();
      break;
    case 39:
      parseExpression();
      break;
    case 65:
      parseExpression();
      break;
    case 44:
      parseExpression();
      break;
    case 69:
      parseExpression();
      break;
    case 104:
      parseExpression();
      break;
    case 76:
      parseExpression();
      break;
    case 74:
      parseExpression();
      break;
    case 16:
      parseExpression();
      break;
    case 19:
      parseExpression();
      break;
    case 81:
      parseBlockStmt();
      break;
    case 14:
      parseExpression();
      break;
    case 105:
      parseExpression();
      break;
    case 103:
      parseExpression();
      break;
    case 43:
      parseExpression();
      break;
    case 75:
      parseExpression();
      break;
    case 53:
      parseExpression();
      break;
    case 62:
      parseExpression();
      break;
    case 79:
      parseExpression();
      break;
    default:
      expect(-1);
      throw new ParseException2();
    }
  }

  final public void parseBlockStmt() throws ParseException2 {
    expect(81);
    skipBlock();
    expect(82);
  }

  /**
   * Reached for members that neither unlimited scan accepted. Reads an optional 90 ... 128 list, a
   * result type (a type or 62), a name with its parenthesised list and 83 84 pairs, an optional 58
   * name list, and then either a braced body skipped by counting or 85. Nothing is passed to the
   * builder.
   */
  final public void parseFieldDecl(int mods) throws ParseException2 {
    switch ((kind == -1) ? fetchKind() : kind) {
    case 90:
      parseThrows();
      break;
    default:
      ;
    }
    parseResultType();
    parseFieldList();
    switch ((kind == -1) ? fetchKind() : kind) {
    case 58:
      expect(58);
      parseNameSeq();
      break;
    default:
      ;
    }
    switch ((kind == -1) ? fetchKind() : kind) {
    case 81:
      parseBlock();
      break;
    case 85:
      expect(85);
      break;
    default:
      expect(-1);
      throw new ParseException2();
    }
  }

  /**
   * Reads the name, the parenthesised list from parseFieldItem, and then any 83 84 pairs that
   * follow the list.
   */
  final public void parseFieldList() throws ParseException2 {
    expect(76);
    parseFieldItem();
    label_13:
    while (true) {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 83:
        ;
        break;
      default:
        break label_13;
      }
      expect(83);
      expect(84);
    }
  }

  /**
   * Parses 79, zero or more entries separated by 86, and 80. The case list is the set of kinds
   * that parseStatementExpr can start with, so 79 80 gives an empty list.
   */
  final public void parseFieldItem() throws ParseException2 {
    expect(79);
    switch ((kind == -1) ? fetchKind() : kind) {
    case 12:
    case 14:
    case 16:
    case 19:
    case 23:
    case 25:
    case 30:
    case 32:
    case 39:
    case 41:
    case 42:
    case 46:
    case 47:
    case 48:
    case 50:
    case 51:
    case 52:
    case 55:
    case 59:
    case 63:
    case 76:
    case 88:
      parseStatementExpr();
      label_14:
      while (true) {
        switch ((kind == -1) ? fetchKind() : kind) {
        case 86:
          ;
          break;
        default:
          break label_14;
        }
        expect(86);
        parseStatementExpr();
      }
      break;
    default:
      ;
    }
    expect(80);
  }

  /**
   * One entry: modifiers, a type, an optional 124, then a name with optional 83 84 pairs.
   */
  final public void parseStatementExpr() throws ParseException2 {
    parseModifiers();
    parseType();
    switch ((kind == -1) ? fetchKind() : kind) {
    case 124:
      expect(124);
      break;
    default:
      ;
    }
    parseVarName();
  }

  /**
   * Called with 86 as the next token. It reads at least one entry after it, then more for as long
   * as 86 follows.
   */
  final public void parseCommaStatements() throws ParseException2 {
    expect(86);
    parseStatementExpr();
    label_15:
    while (true) {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 86:
        ;
        break;
      default:
        break label_15;
      }
      expect(86);
      parseStatementExpr();
    }
  }

  /**
   * Same pattern as parseCommaStatements, but each item is just a name with optional 83 84 pairs.
   */
  final public void parseCommaDims() throws ParseException2 {
    expect(86);
    parseVarName();
    label_16:
    while (true) {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 86:
        ;
        break;
      default:
        break label_16;
      }
      expect(86);
      parseVarName();
    }
  }

  /**
   * Chosen by lookaheadRule2. Reads an optional 90 list, a name with its parenthesised list, an
   * optional 58 name list, and a braced body that skipBlock passes over.
   */
  final public void parseConstructorHead() throws ParseException2 {
    switch ((kind == -1) ? fetchKind() : kind) {
    case 90:
      parseThrows();
      break;
    default:
      ;
    }
    parseConstructorName();
    switch ((kind == -1) ? fetchKind() : kind) {
    case 58:
      expect(58);
      parseNameSeq();
      break;
    default:
      ;
    }
    expect(81);
    skipBlock();
    expect(82);
  }

  final public void parseConstructorName() throws ParseException2 {
    expect(76);
    parseFieldItem();
  }

  /**
   * An optional 51 before a braced block that is skipped by counting.
   */
  final public void parseInitializer() throws ParseException2 {
    switch ((kind == -1) ? fetchKind() : kind) {
    case 51:
      expect(51);
      break;
    default:
      ;
    }
    parseBlock();
  }

  /**
   * A two-token lookahead chooses the reference path for any type that starts with 76, and for a
   * primitive kind directly followed by 83. For 14 83 84 the scan matches both tokens and
   * parseTypeArgs reads the array type; for 14 76 it fails and parsePrimitiveType reads only 14.
   */
  final public void parseType() throws ParseException2 {
    if (lookaheadReferenceType(2)) {
      parseTypeArgs();
    } else {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 14:
      case 16:
      case 19:
      case 25:
      case 32:
      case 39:
      case 41:
      case 50:
        parsePrimitiveType();
        break;
      default:
        expect(-1);
        throw new ParseException2();
      }
    }
  }

  /**
   * Parses either a primitive type with at least one 83 84 pair, or a 76-based class type with any
   * number of pairs. Each further pair is checked with a two-token lookahead, so an 83 that is not
   * followed by 84 is left for the caller.
   */
  final public void parseTypeArgs() throws ParseException2 {
    switch ((kind == -1) ? fetchKind() : kind) {
    case 14:
    case 16:
    case 19:
    case 25:
    case 32:
    case 39:
    case 41:
    case 50:
      parsePrimitiveType();
      label_18:
      while (true) {
        expect(83);
        expect(84);
        if (!lookaheadPrimitiveArrayDims(2)) {
          break label_18;
        }
      }
      break;
    case 76:
      parseTypeList();
      label_17:
      while (true) {
        if (!lookaheadReferenceArrayDims(2)) {
          break label_17;
        }
        expect(83);
        expect(84);
      }
      break;
    default:
      expect(-1);
      throw new ParseException2();
    }
  }

  /**
   * Parses a dotted class type: 76 with optional type arguments, then 87 76 segments, each with
   * optional arguments. Arguments are taken only when 90 is followed by the start of a type
   * argument, so 90 128 stays unconsumed for the diamond check in parseArrayCreate.
   */
  final public void parseTypeList() throws ParseException2 {
    expect(76);
    if (lookaheadTypeArguments(2)) {
      parseTypeParams();
    }
    label_19:
    while (true) {
      // A segment is taken only as 87 followed by 76, so 87 20 after a type stays for the
      // class-literal branch of parseMethodCall.
      if (!lookaheadTypeSegment(2)) {
        break label_19;
      }
      expect(87);
      expect(76);
      if (lookaheadSegmentTypeArguments(2)) {
        parseTypeParams();
      }
    }
  }

  /**
   * Reads 90, one or more bounds separated by 86, then 128 as a single token.
   */
  final public void parseTypeParams() throws ParseException2 {
    expect(90);
    parseTypeBound();
    label_20:
    while (true) {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 86:
        ;
        break;
      default:
        break label_20;
      }
      expect(86);
      parseTypeBound();
    }
    expect(128);
  }

  /**
   * Either a type, or 93 optionally followed by 28 or 53 and a type.
   */
  final public void parseTypeBound() throws ParseException2 {
    switch ((kind == -1) ? fetchKind() : kind) {
    case 14:
    case 16:
    case 19:
    case 25:
    case 32:
    case 39:
    case 41:
    case 50:
    case 76:
      parseTypeArgs();
      break;
    case 93:
      expect(93);
      switch ((kind == -1) ? fetchKind() : kind) {
      case 28:
      case 53:
        parseWildcard();
        break;
      default:
        ;
      }
      break;
    default:
      expect(-1);
      throw new ParseException2();
    }
  }

  final public void parseWildcard() throws ParseException2 {
    switch ((kind == -1) ? fetchKind() : kind) {
    case 28:
      expect(28);
      parseTypeArgs();
      break;
    case 53:
      expect(53);
      parseTypeArgs();
      break;
    default:
      expect(-1);
      throw new ParseException2();
    }
  }

  /**
   * Accepts one of eight kinds, the same eight that scanPrimitiveType tries.
   */
  final public void parsePrimitiveType() throws ParseException2 {
    switch ((kind == -1) ? fetchKind() : kind) {
    case 14:
      expect(14);
      break;
    case 16:
      expect(16);
      break;
    case 19:
      expect(19);
      break;
    case 25:
      expect(25);
      break;
    case 32:
      expect(32);
      break;
    case 39:
      expect(39);
      break;
    case 41:
      expect(41);
      break;
    case 50:
      expect(50);
      break;
    default:
      expect(-1);
      throw new ParseException2();
    }
  }

  /**
   * A type, or the single kind 62.
   */
  final public void parseResultType() throws ParseException2 {
    switch ((kind == -1) ? fetchKind() : kind) {
    case 14:
    case 16:
    case 19:
    case 25:
    case 32:
    case 39:
    case 41:
    case 50:
    case 76:
      parseType();
      break;
    case 62:
      expect(62);
      break;
    default:
      expect(-1);
      throw new ParseException2();
    }
  }

  /**
   * Works like parseBlockStmt: the block content is skipped by brace counting, not parsed.
   */
  final public void parseBlock() throws ParseException2 {
    expect(81);
    skipBlock();
    expect(82);
  }

  /**
   * Builds the result by appending, in order, the image of every token it consumes, separators
   * included. Tokens with images p, s and q give the string psq.
   */
  final public String parseQualifiedName() throws ParseException2 {
    StringBuffer nameBuf = new StringBuffer();
    expect(76);
    nameBuf.append(peekToken(0).image);
    label_21:
    while (true) {
      // Two tokens are checked so that a segment is taken only as 87 followed by 76. The 87 106 at
      // the end of an import stays for parseImportDecl.
      if (!lookaheadNameSegment(2)) {
        break label_21;
      }
      expect(87);
      nameBuf.append(peekToken(0).image);
      expect(76);
      nameBuf.append(peekToken(0).image);
    }
    return nameBuf.toString();
  }

  /**
   * Names separated by 86; the strings are discarded.
   */
  final public void parseNameSeq() throws ParseException2 {
    parseQualifiedName();
    label_22:
    while (true) {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 86:
        ;
        break;
      default:
        break label_22;
      }
      expect(86);
      parseQualifiedName();
    }
  }

  /**
   * Parses a conditional, then possibly an assignment or a 125 tail. The two-token lookahead needs
   * an assignment operator followed by the start of an expression; when it fails and the kind is
   * 125, the 125 form is taken, and any other operator kind is reported as an error. The right
   * side recurses, so a 89 b 89 c groups as a 89 (b 89 c).
   */
  final public void parseExpression() throws ParseException2 {
    parseConditional();
    switch ((kind == -1) ? fetchKind() : kind) {
    case 89:
    case 113:
    case 114:
    case 115:
    case 116:
    case 117:
    case 118:
    case 119:
    case 120:
    case 121:
    case 122:
    case 123:
    case 125:
      if (lookaheadAssignment(2)) {
        parseAssignOp();
        parseExpression();
      } else {
        switch ((kind == -1) ? fetchKind() : kind) {
        case 125:
          expect(125);
          parseExprTail();
          break;
        default:
          expect(-1);
          throw new ParseException2();
        }
      }
      break;
    default:
      ;
    }
  }

  /**
   * After 125 comes either a braced block skipped by parseBlock, or an expression for every other
   * listed kind.
   */
  final public void parseExprTail() throws ParseException2 {
    switch ((kind == -1) ? fetchKind() : kind) {
    case 25:
    case 32:
    case 91:
    case 56:
    case 60:
    case 29:
    case 41:
    case 102:
      parseExpression();
      break;
    case 92:
      parseExpression();
      break;
    case 50:
      parseExpression();
      break;
    case 39:
      parseExpression();
      break;
    case 65:
      parseExpression();
      break;
    case 44:
      parseExpression();
      break;
    case 69:
      parseExpression();
      break;
    case 104:
      parseExpression();
      break;
    case 76:
      parseExpression();
      break;
    case 74:
      parseExpression();
      break;
    case 16:
      parseExpression();
      break;
    case 19:
      parseExpression();
      break;
    case 81:
      parseBlock();
      break;
    case 14:
      parseExpression();
      break;
    case 105:
      parseExpression();
      break;
    case 103:
      parseExpression();
      break;
    case 43:
      parseExpression();
      break;
    case 75:
      parseExpression();
      break;
    case 53:
      parseExpression();
      break;
    case 62:
      parseExpression();
      break;
    case 79:
      parseExpression();
      break;
    default:
      expect(-1);
      throw new ParseException2();
    }
  }

  /**
   * Consumes one of twelve operator kinds: 89, or 113 through 123.
   */
  final public void parseAssignOp() throws ParseException2 {
    switch ((kind == -1) ? fetchKind() : kind) {
    case 89:
      expect(89);
      break;
    case 113:
      expect(113);
      break;
    case 114:
      expect(114);
      break;
    case 115:
      expect(115);
      break;
    case 116:
      expect(116);
      break;
    case 117:
      expect(117);
      break;
    case 118:
      expect(118);
      break;
    case 119:
      expect(119);
      break;
    case 120:
      expect(120);
      break;
    case 121:
      expect(121);
      break;
    case 122:
      expect(122);
      break;
    case 123:
      expect(123);
      break;
    default:
      expect(-1);
      throw new ParseException2();
    }
  }

  /**
   * The optional 93 expression 94 part ends in another conditional, so x 93 a 94 y 93 b 94 c nests
   * to the right.
   */
  final public void parseConditional() throws ParseException2 {
    parseLogicalOr();
    switch ((kind == -1) ? fetchKind() : kind) {
    case 93:
      expect(93);
      parseExpression();
      expect(94);
      parseConditional();
      break;
    default:
      ;
    }
  }

  /**
   * Each binary level from here down to parsePrimary loops over its own operator kinds and calls
   * the next level for its operands, so kinds handled further down bind tighter: a 100 b 101 c
   * groups as a 100 (b 101 c). The levels run 100, 101, 109, 110, 108, then 96/99, 38,
   * 90/97/98/128, 112 and the split 128 forms, 104/105, and 106/107/111.
   */
  final public void parseLogicalOr() throws ParseException2 {
    parseLogicalAnd();
    label_23:
    while (true) {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 100:
        ;
        break;
      default:
        break label_23;
      }
      expect(100);
      parseLogicalAnd();
    }
  }

  final public void parseLogicalAnd() throws ParseException2 {
    parseEquality();
    label_24:
    while (true) {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 101:
        ;
        break;
      default:
        break label_24;
      }
      expect(101);
      parseEquality();
    }
  }

  final public void parseEquality() throws ParseException2 {
    parseRelational();
    label_25:
    while (true) {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 109:
        ;
        break;
      default:
        break label_25;
      }
      expect(109);
      parseRelational();
    }
  }

  final public void parseRelational() throws ParseException2 {
    parseShift();
    label_26:
    while (true) {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 110:
        ;
        break;
      default:
        break label_26;
      }
      expect(110);
      parseShift();
    }
  }

  final public void parseShift() throws ParseException2 {
    parseAdditive();
    label_27:
    while (true) {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 108:
        ;
        break;
      default:
        break label_27;
      }
      expect(108);
      parseAdditive();
    }
  }

  /**
   * 96 and 99 share one level, so a run such as a 96 b 99 c is read as a single left-to-right
   * sequence.
   */
  final public void parseAdditive() throws ParseException2 {
    parseMultiplicative();
    label_28:
    while (true) {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 96:
      case 99:
        ;
        break;
      default:
        break label_28;
      }
      switch ((kind == -1) ? fetchKind() : kind) {
      case 96:
        expect(96);
        break;
      case 99:
        expect(99);
        break;
      default:
        expect(-1);
        throw new ParseException2();
      }
      parseMultiplicative();
    }
  }

  /**
   * At most one 38 is accepted after the operand, and the part after it is read as a type, not as
   * an expression.
   */
  final public void parseMultiplicative() throws ParseException2 {
    parseUnary();
    switch ((kind == -1) ? fetchKind() : kind) {
    case 38:
      expect(38);
      parseType();
      break;
    default:
      ;
    }
  }

  /**
   * A 128 whose specialKind is 127 or 126 is taken first by the loop in parseCast as a multi-token
   * operator. Other kind-128 tokens reach this loop and are consumed one at a time.
   */
  final public void parseUnary() throws ParseException2 {
    parseCast();
    label_29:
    while (true) {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 90:
      case 97:
      case 98:
      case 128:
        ;
        break;
      default:
        break label_29;
      }
      switch ((kind == -1) ? fetchKind() : kind) {
      case 90:
        expect(90);
        break;
      case 97:
        expect(97);
        break;
      case 98:
        expect(98);
        break;
      case 128:
        expect(128);
        break;
      default:
        expect(-1);
        throw new ParseException2();
      }
      parseCast();
    }
  }

  /**
   * The loop is guarded by a one-token lookahead. Kind 112 is consumed directly. The split forms
   * checked after it are consumed only when the specialKind check in parseDoubleDot or parseEllipsis
   * holds.
   */
  final public void parseCast() throws ParseException2 {
    parsePostfix();
    label_30:
    while (true) {
      // With a budget of one, only the first token must match. For a 128 with specialKind 127 the
      // scan accepts it and parseDoubleDot consumes two 128 tokens; a 128 with another specialKind
      // fails both checks, ends the loop, and is left for parseUnary.
      if (!lookaheadShiftOperator(1)) {
        break label_30;
      }
      switch ((kind == -1) ? fetchKind() : kind) {
      case 112:
        expect(112);
        break;
      default:
        if (lookaheadDoubleDot(1)) {
          parseDoubleDot();
        } else if (lookaheadEllipsis(1)) {
          parseEllipsis();
        } else {
          expect(-1);
          throw new ParseException2();
        }
      }
      parsePostfix();
    }
  }

  /**
   * Operands joined by 104 or 105.
   */
  final public void parsePostfix() throws ParseException2 {
    parsePrimary();
    label_31:
    while (true) {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 104:
      case 105:
        ;
        break;
      default:
        break label_31;
      }
      switch ((kind == -1) ? fetchKind() : kind) {
      case 104:
        expect(104);
        break;
      case 105:
        expect(105);
        break;
      default:
        expect(-1);
        throw new ParseException2();
      }
      parsePrimary();
    }
  }

  /**
   * Operands joined by 106, 107 or 111.
   */
  final public void parsePrimary() throws ParseException2 {
    parseSelector();
    label_32:
    while (true) {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 106:
      case 107:
      case 111:
        ;
        break;
      default:
        break label_32;
      }
      switch ((kind == -1) ? fetchKind() : kind) {
      case 106:
        expect(106);
        break;
      case 107:
        expect(107);
        break;
      case 111:
        expect(111);
        break;
      default:
        expect(-1);
        throw new ParseException2();
      }
      parseSelector();
    }
  }

  /**
   * Dispatches on the first token. Literal and primary starts go to parseLiteral, 102 and 103 go
   * to methods that read an operand after them, and 104 and 105 are prefixes that recurse, so 105
   * 105 x is accepted.
   */
  final public void parseSelector() throws ParseException2 {
    switch ((kind == -1) ? fetchKind() : kind) {
    case 14:
    case 16:
    case 19:
    case 25:
    case 29:
    case 32:
    case 39:
    case 41:
    case 43:
    case 44:
    case 50:
    case 53:
    case 56:
    case 60:
    case 62:
    case 65:
    case 69:
    case 74:
    case 75:
    case 76:
    case 79:
    case 91:
    case 92:
      parseLiteral();
      break;
    case 102:
      parseNewExpr();
      break;
    case 103:
      parseInstanceof();
      break;
    case 104:
    case 105:
      switch ((kind == -1) ? fetchKind() : kind) {
      case 104:
        expect(104);
        break;
      case 105:
        expect(105);
        break;
      default:
        expect(-1);
        throw new ParseException2();
      }
      parseSelector();
      break;
    default:
      expect(-1);
      throw new ParseException2();
    }
  }

  /**
   * 102 used as a prefix, followed by a primary with its suffixes.
   */
  final public void parseNewExpr() throws ParseException2 {
    expect(102);
    parseDeclStart();
  }

  /**
   * 103 used as a prefix, followed by a primary with its suffixes.
   */
  final public void parseInstanceof() throws ParseException2 {
    expect(103);
    parseDeclStart();
  }

  /**
   * 91 and 92 are prefixes that recurse through parseSelector. Otherwise an unlimited scan chooses
   * between the parenthesised-type form and a plain primary. For 79 76 80 76 the token after 80 is
   * in the set scanReferenceTypeCast allows; for 79 76 80 96 it is not, so parseArrayAccess reads
   * the parentheses as an expression and 96 is left for parseAdditive.
   */
  final public void parseLiteral() throws ParseException2 {
    switch ((kind == -1) ? fetchKind() : kind) {
    case 91:
    case 92:
      switch ((kind == -1) ? fetchKind() : kind) {
      case 91:
        expect(91);
        break;
      case 92:
        expect(92);
        break;
      default:
        expect(-1);
        throw new ParseException2();
      }
      parseSelector();
      break;
    default:
      if (lookaheadCast(Integer.MAX_VALUE)) {
        parseCallChain();
      } else {
        switch ((kind == -1) ? fetchKind() : kind) {
        case 14:
        case 16:
        case 19:
        case 25:
        case 29:
        case 32:
        case 39:
        case 41:
        case 43:
        case 44:
        case 50:
        case 53:
        case 56:
        case 60:
        case 62:
        case 65:
        case 69:
        case 74:
        case 75:
        case 76:
        case 79:
          parseArrayAccess();
          break;
        default:
          expect(-1);
          throw new ParseException2();
        }
      }
    }
  }

  /**
   * Tries three forms in order: 79 and a primitive kind; 79, a type and 83 84; otherwise 79, types
   * joined by 108, 80, and one following token or keyword. The first test needs two tokens, while
   * the second scans through the whole type up to its 83.
   */
  final public void parseSwitchLabel() throws ParseException2 {
    if (lookaheadPrimitiveCast(2)) {
      expect(79);
      parsePrimitiveType();
    } else if (lookaheadArrayCast(Integer.MAX_VALUE)) {
      expect(79);
      parseType();
      expect(83);
      expect(84);
    } else {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 79:
        expect(79);
        parseType();
        label_33:
        while (true) {
          switch ((kind == -1) ? fetchKind() : kind) {
          case 108:
            ;
            break;
          default:
            break label_33;
          }
          expect(108);
          parseType();
        }
        expect(80);
        switch ((kind == -1) ? fetchKind() : kind) {
        case 29:
        case 44:
        case 60:
        case 65:
        case 69:
        case 74:
        case 75:
          parseDeclKeyword();
          break;
        case 43:
          expect(43);
          break;
        case 53:
          expect(53);
          break;
        case 56:
          expect(56);
          break;
        case 76:
          expect(76);
          break;
        case 79:
          expect(79);
          break;
        case 91:
          expect(91);
          break;
        case 92:
          expect(92);
          break;
        default:
          expect(-1);
          throw new ParseException2();
        }
        break;
      default:
        expect(-1);
        throw new ParseException2();
      }
    }
  }

  /**
   * A primary with its suffixes, then at most one 102 or 103 after it.
   */
  final public void parseArrayAccess() throws ParseException2 {
    parseDeclStart();
    switch ((kind == -1) ? fetchKind() : kind) {
    case 102:
    case 103:
      switch ((kind == -1) ? fetchKind() : kind) {
      case 102:
        expect(102);
        break;
      case 103:
        expect(103);
        break;
      default:
        expect(-1);
        throw new ParseException2();
      }
      break;
    default:
      ;
    }
  }

  /**
   * Called after lookaheadCast has accepted. When 79 is followed by a primitive kind, the form is
   * 79 type 80 and the operand goes through parseSelector, which also takes 104 and 105 prefixes.
   * Otherwise types may be joined by 108 and the operand goes through parseLiteral, which has no
   * case for 104 or 105, in line with the follow set that scanReferenceTypeCast checks.
   */
  final public void parseCallChain() throws ParseException2 {
    if (lookaheadPrimitiveTypeCast(Integer.MAX_VALUE)) {
      expect(79);
      parseType();
      expect(80);
      parseSelector();
    } else {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 79:
        expect(79);
        parseType();
        label_34:
        while (true) {
          switch ((kind == -1) ? fetchKind() : kind) {
          case 108:
            ;
            break;
          default:
            break label_34;
          }
          expect(108);
          parseType();
        }
        expect(80);
        parseLiteral();
        break;
      default:
        expect(-1);
        throw new ParseException2();
      }
    }
  }

  /**
   * A primary prefix from parseMethodCall, then suffixes for as long as a two-token lookahead
   * accepts one. Two tokens are enough to tell 87 53, 87 56 and 87 43 apart from a plain 87 76:
   * for 87 76, only the field-suffix scan matches both tokens.
   */
  final public void parseDeclStart() throws ParseException2 {
    parseMethodCall();
    label_37:
    while (true) {
      if (!lookaheadSelector(2)) {
        break label_37;
      }
      parseDeclItem();
    }
  }

  /**
   * Reads 87, a 90 ... 128 list, then 76.
   */
  final public void parseDeclItemTail() throws ParseException2 {
    expect(87);
    parseTypeParams();
    expect(76);
  }

  /**
   * Parses one primary prefix. Single-token literal kinds are checked first. Unlimited scans then
   * pick out (76 87)* 56, the 87 20 form and the 95 form; a plain dotted name is the last resort
   * and must start with 76.
   */
  final public void parseMethodCall() throws ParseException2 {
    switch ((kind == -1) ? fetchKind() : kind) {
    case 29:
    case 44:
    case 60:
    case 65:
    case 69:
    case 74:
    case 75:
      parseDeclKeyword();
      break;
    default:
      // The scan accepts any number of 76 87 pairs before 56. So 76 87 76 87 56 takes this branch,
      // while 76 87 76 followed by anything but 87 fails at the final test for 56.
      if (lookaheadQualifiedThis(Integer.MAX_VALUE)) {
        label_36:
        while (true) {
          switch ((kind == -1) ? fetchKind() : kind) {
          case 76:
            expect(76);
            expect(87);
            break;
          default:
            break label_36;
          }
        }
        expect(56);
      } else {
        switch ((kind == -1) ? fetchKind() : kind) {
        case 43:
          parseArrayCreate();
          break;
        // After 53 comes either 87 76, or 95 with an optional 90 list and a 76.
        case 53:
          expect(53);
          switch ((kind == -1) ? fetchKind() : kind) {
          case 87:
            expect(87);
            expect(76);
            break;
          case 95:
            expect(95);
            switch ((kind == -1) ? fetchKind() : kind) {
            case 90:
              parseThrows();
              break;
            default:
              ;
            }
            expect(76);
            break;
          default:
            expect(-1);
            throw new ParseException2();
          }
          break;
        // A parenthesised part. An unlimited scan for a parameter (modifiers, type, optional 124,
        // name) decides between a parameter list and an expression list, and 79 80 with nothing
        // inside is accepted through the empty default.
        case 79:
          expect(79);
          switch ((kind == -1) ? fetchKind() : kind) {
          case 12:
          case 14:
          case 16:
          case 19:
          case 23:
          case 25:
          case 29:
          case 30:
          case 32:
          case 39:
          case 41:
          case 42:
          case 43:
          case 44:
          case 46:
          case 47:
          case 48:
          case 50:
          case 51:
          case 52:
          case 53:
          case 55:
          case 56:
          case 59:
          case 60:
          case 62:
          case 63:
          case 65:
          case 69:
          case 74:
          case 75:
          case 76:
          case 79:
          case 88:
          case 91:
          case 92:
          case 102:
          case 103:
          case 104:
          case 105:
            // For 79 76 76 80 the scan matches a type and a name, so parameters are parsed. For 79
            // 76 80 the name is absent, and parseExpression reads the 76.
            if (lookaheadFormalParameter(Integer.MAX_VALUE)) {
              parseStatementExpr();
              switch ((kind == -1) ? fetchKind() : kind) {
              case 86:
                parseCommaStatements();
                break;
              default:
                ;
              }
            } else {
              switch ((kind == -1) ? fetchKind() : kind) {
              case 14:
              case 16:
              case 19:
              case 25:
              case 29:
              case 32:
              case 39:
              case 41:
              case 43:
              case 44:
              case 50:
              case 53:
              case 56:
              case 60:
              case 62:
              case 65:
              case 69:
              case 74:
              case 75:
              case 76:
              case 79:
              case 91:
              case 92:
              case 102:
              case 103:
              case 104:
              case 105:
                parseExpression();
                switch ((kind == -1) ? fetchKind() : kind) {
                case 86:
                  parseCommaDims();
                  break;
                default:
                  ;
                }
                break;
              default:
                expect(-1);
                throw new ParseException2();
              }
            }
            break;
          default:
            ;
          }
          expect(80);
          break;
        default:
          // Both scans begin with a result type, and the class-literal scan runs first. The tokens
          // after the type, 87 20 or 95, decide the branch; for 76 87 20, the type scan stops
          // after 76 because 87 is not followed by 76.
          if (lookaheadClassLiteral(Integer.MAX_VALUE)) {
            parseResultType();
            expect(87);
            expect(20);
          } else if (lookaheadMethodReference(Integer.MAX_VALUE)) {
            parseResultType();
            expect(95);
            switch ((kind == -1) ? fetchKind() : kind) {
            case 90:
              parseThrows();
              break;
            default:
              ;
            }
            switch ((kind == -1) ? fetchKind() : kind) {
            case 43:
              expect(43);
              break;
            case 76:
              expect(76);
              break;
            default:
              expect(-1);
              throw new ParseException2();
            }
          } else {
            switch ((kind == -1) ? fetchKind() : kind) {
            case 76:
              parseQualifiedName();
              break;
            default:
              expect(-1);
              throw new ParseException2();
            }
          }
        }
      }
    }
  }

  /**
   * Checks run in this order: 87 53, 87 56, 87 with an allocation, 87 with type arguments (three
   * tokens, such as 87 90 76), then the single-token cases 79, 83 and 87. The multi-token tests
   * come first because every 87 form shares its first token, and a plain 87 76 is the fallback.
   */
  final public void parseDeclItem() throws ParseException2 {
    if (lookaheadSuperSuffix(2)) {
      expect(87);
      expect(53);
    } else if (lookaheadThisSuffix(2)) {
      expect(87);
      expect(56);
    } else if (lookaheadAllocationSuffix(2)) {
      expect(87);
      parseArrayCreate();
    } else if (lookaheadMemberSuffix(3)) {
      parseDeclItemTail();
    } else {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 79:
        parseSuperArgs();
        break;
      case 83:
        expect(83);
        parseExpression();
        expect(84);
        break;
      case 87:
        expect(87);
        expect(76);
        break;
      default:
        expect(-1);
        throw new ParseException2();
      }
    }
  }

  /**
   * Consumes one token; 29 and 60 go through parseVarKeyword and 44 through parseStaticKeyword,
   * and each of these consumes just that token.
   */
  final public void parseDeclKeyword() throws ParseException2 {
    switch ((kind == -1) ? fetchKind() : kind) {
    case 29:
    case 60:
      parseVarKeyword();
      break;
    case 44:
      parseStaticKeyword();
      break;
    case 65:
      expect(65);
      break;
    case 69:
      expect(69);
      break;
    case 74:
      expect(74);
      break;
    case 75:
      expect(75);
      break;
    default:
      expect(-1);
      throw new ParseException2();
    }
  }

  final public void parseVarKeyword() throws ParseException2 {
    switch ((kind == -1) ? fetchKind() : kind) {
    case 29:
      expect(29);
      break;
    case 60:
      expect(60);
      break;
    default:
      expect(-1);
      throw new ParseException2();
    }
  }

  final public void parseStaticKeyword() throws ParseException2 {
    expect(44);
  }

  /**
   * Consumes a 79 ... 80 group without parsing its contents. skipParens stops before the matching
   * 80 and counts nested 79 tokens, so 79 79 80 80 is consumed as one group.
   */
  final public void parseSuperArgs() throws ParseException2 {
    expect(79);
    skipParens();
    expect(80);
  }

  /**
   * Parses 43 followed by either a primitive type and dimensions, or a class type with optional
   * type arguments and then an argument group or dimensions. The two-token test for 43 plus a
   * primitive kind comes first because both forms start with 43.
   */
  final public void parseArrayCreate() throws ParseException2 {
    if (lookaheadPrimitiveArrayAllocation(2)) {
      expect(43);
      parsePrimitiveType();
      parseArrayDims();
    } else {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 43:
        expect(43);
        parseTypeList();
        switch ((kind == -1) ? fetchKind() : kind) {
        case 90:
          // lookaheadDiamond succeeds only for 90 immediately followed by 128, which is consumed
          // as two tokens; any other 90 opens a list read by parseTypeParams.
          if (lookaheadDiamond(2)) {
            expect(90);
            expect(128);
          } else {
            switch ((kind == -1) ? fetchKind() : kind) {
            case 90:
              parseTypeParams();
              break;
            default:
              expect(-1);
              throw new ParseException2();
            }
          }
          break;
        default:
          ;
        }
        switch ((kind == -1) ? fetchKind() : kind) {
        case 79:
          // An optional braced block after the argument group is skipped by brace counting.
          parseSuperArgs();
          switch ((kind == -1) ? fetchKind() : kind) {
          case 81:
            expect(81);
            skipBlock();
            expect(82);
            break;
          default:
            ;
          }
          break;
        case 83:
          parseArrayDims();
          break;
        default:
          expect(-1);
          throw new ParseException2();
        }
        break;
      default:
        expect(-1);
        throw new ParseException2();
      }
    }
  }

  /**
   * Two forms: one or more 83 expression 84 groups followed by any number of 83 84 pairs, or one
   * or more 83 84 pairs that must end in a braced block. The two-token lookahead separates them,
   * because 84 cannot start an expression. So 83 x 84 83 84 uses the first form, 83 84 81 ... 82
   * the second, and 83 84 without a block fails at the expect(81) in parseBlockStmt.
   */
  final public void parseArrayDims() throws ParseException2 {
    if (lookaheadDimExprs(2)) {
      label_38:
      while (true) {
        expect(83);
        parseExpression();
        expect(84);
        // A further group is read only when 83 is followed by the start of an expression, so the
        // loop stops before an 83 84 pair.
        if (!lookaheadDimExpr(2)) {
          break label_38;
        }
      }
      label_39:
      while (true) {
        if (!lookaheadEmptyDim(2)) {
          break label_39;
        }
        expect(83);
        expect(84);
      }
    } else {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 83:
        label_40:
        while (true) {
          expect(83);
          expect(84);
          switch ((kind == -1) ? fetchKind() : kind) {
          case 83:
            ;
            break;
          default:
            break label_40;
          }
        }
        parseBlockStmt();
        break;
      default:
        expect(-1);
        throw new ParseException2();
      }
    }
  }

  /**
   * Kind 128 alone is not enough. The first token's specialKind must be 126, and three kind-128
   * tokens are consumed as a unit.
   */
  final public void parseEllipsis() throws ParseException2 {
    // The && short-circuits, so the cast runs only once kind 128 is confirmed; it relies on
    // kind-128 tokens being NumericToken instances.
    if (!(peekToken(1).kind == 128 && ((NumericToken)peekToken(1)).specialKind == 126)) {
      expect(-1);
      throw new ParseException2();
    }
    expect(128);
    expect(128);
    expect(128);
  }

  /**
   * The same check applies with specialKind 127, and two kind-128 tokens are consumed.
   */
  final public void parseDoubleDot() throws ParseException2 {
    if (!(peekToken(1).kind == 128 && ((NumericToken)peekToken(1)).specialKind == 127)) {
      expect(-1);
      throw new ParseException2();
    }
    expect(128);
    expect(128);
  }

  /**
   * The order matters, because all three forms start with 88 and a name. The form with named pairs
   * is tested first, then 88 name 79 with a single value, then a bare 88 name. For 88 76 79 76 89
   * the first scan matches; for 88 76 79 76 80 it fails at 80, and the single-value form is taken.
   */
  final public void parseAnnotation() throws ParseException2 {
    if (lookaheadNormalAnnotation(Integer.MAX_VALUE)) {
      parseAnnotationDecl();
    } else if (lookaheadSingleMemberAnnotation(Integer.MAX_VALUE)) {
      parseAnnotationUse();
    } else {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 88:
        parseAnnotationName();
        break;
      default:
        expect(-1);
        throw new ParseException2();
      }
    }
  }

  /**
   * Named pairs can only start with 76, so 88 name 79 80 gives an empty pair list.
   */
  final public void parseAnnotationDecl() throws ParseException2 {
    expect(88);
    parseQualifiedName();
    expect(79);
    switch ((kind == -1) ? fetchKind() : kind) {
    case 76:
      parseAnnotationPairs();
      break;
    default:
      ;
    }
    expect(80);
  }

  final public void parseAnnotationName() throws ParseException2 {
    expect(88);
    parseQualifiedName();
  }

  final public void parseAnnotationUse() throws ParseException2 {
    expect(88);
    parseQualifiedName();
    expect(79);
    parseElementValue();
    expect(80);
  }

  /**
   * Pairs are separated by 86, and each pair is 76 89 and a value.
   */
  final public void parseAnnotationPairs() throws ParseException2 {
    parseAnnotationPair();
    label_42:
    while (true) {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 86:
        ;
        break;
      default:
        break label_42;
      }
      expect(86);
      parseAnnotationPair();
    }
  }

  final public void parseAnnotationPair() throws ParseException2 {
    expect(76);
    expect(89);
    parseElementValue();
  }

  /**
   * A value is a conditional, not a full expression, so no assignment is allowed here. It may also
   * be a braced array of values or a nested annotation.
   */
  final public void parseElementValue() throws ParseException2 {
    switch ((kind == -1) ? fetchKind() : kind) {
    case 14:
    case 16:
    case 19:
    case 25:
    case 29:
    case 32:
    case 39:
    case 41:
    case 43:
    case 44:
    case 50:
    case 53:
    case 56:
    case 60:
    case 62:
    case 65:
    case 69:
    case 74:
    case 75:
    case 76:
    case 79:
    case 91:
    case 92:
    case 102:
    case 103:
    case 104:
    case 105:
      parseConditional();
      break;
    case 81:
      parseElementArray();
      break;
    case 88:
      parseAnnotation();
      break;
    default:
      expect(-1);
      throw new ParseException2();
    }
  }

  /**
   * Values are separated by 86, a trailing 86 is allowed, and 82 closes the array; 81 82 is an
   * empty array. An 86 is taken inside the loop only when a value follows, so 81 x 86 82 ends
   * through the trailing-86 branch.
   */
  final public void parseElementArray() throws ParseException2 {
    expect(81);
    switch ((kind == -1) ? fetchKind() : kind) {
    case 25:
    case 32:
    case 91:
    case 56:
    case 60:
    case 29:
    case 41:
    case 88:
    case 102:
    case 81:
    case 92:
    case 50:
    case 74:
    case 75:
    case 76:
    case 62:
    case 16:
    case 69:
    case 19:
    case 39:
    case 53:
    case 14:
    case 65:
    case 44:
    case 79:
    case 43:
    case 105:
    case 104:
    case 103:
      parseElementValue();
      label_43:
      while (true) {
        if (!lookaheadElementValueSeparator(2)) {
          break label_43;
        }
        expect(86);
        parseElementValue();
      }
      switch ((kind == -1) ? fetchKind() : kind) {
      case 86:
        expect(86);
        expect(82);
        break;
      default:
        expect(82);
      }
      break;
    default:
      ;
      expect(82);
    }
  }

  /**
   * Requires 88 40 and a 76 name, builds a code-4 node with the modifier bits, and parses the body
   * as statements whose nested declarations get this node as their parent.
   */
  final public void parseMethodDecl(int mods, Node2 parent) throws ParseException2 {
    Node2 methodNode = null;
    expect(88);
    expect(40);
    expect(76);
    methodNode = buildMethodNode(peekToken(0).image, mods, parent);
    parseBlockBody2(methodNode);
  }

  /**
   * Expects 81, parses statements while the next kind can start one, then requires 82. The kind
   * set equals the case list of parseStmt.
   */
  final public void parseBlockBody2(Node2 parent) throws ParseException2 {
    expect(81);
    label_45:
    while (true) {
      switch ((kind == -1) ? fetchKind() : kind) {
      case 12:
      case 14:
      case 16:
      case 19:
      case 20:
      case 23:
      case 25:
      case 27:
      case 30:
      case 32:
      case 39:
      case 40:
      case 41:
      case 42:
      case 46:
      case 47:
      case 48:
      case 50:
      case 51:
      case 52:
      case 55:
      case 59:
      case 63:
      case 76:
      case 85:
      case 88:
        ;
        break;
      default:
        break label_45;
      }
      parseStmt(parent);
    }
    expect(82);
  }

  /**
   * After the modifiers, an unlimited scan for a type, a 76 and a 79 selects the form: type, name,
   * 79 80, an optional 23 with a value, and 85. Otherwise the next kind picks parseBlockTail or a
   * nested class, interface or method declaration. For 76 76 79 80 85 the scan matches; for 76 76
   * 89 x 85 it fails at 89, and parseBlockTail reads the tokens.
   */
  final public void parseStmt(Node2 parent) throws ParseException2 {
    switch ((kind == -1) ? fetchKind() : kind) {
    case 12:
    case 14:
    case 16:
    case 19:
    case 20:
    case 23:
    case 25:
    case 27:
    case 30:
    case 32:
    case 39:
    case 40:
    case 41:
    case 42:
    case 46:
    case 47:
    case 48:
    case 50:
    case 51:
    case 52:
    case 55:
    case 59:
    case 63:
    case 76:
    case 88:
      int mods1 = parseModifiers();
      // The scan must run after the modifiers, so it starts at the type.
      if (lookaheadAnnotationMethod(Integer.MAX_VALUE)) {
        parseType();
        expect(76);
        expect(79);
        expect(80);
        switch ((kind == -1) ? fetchKind() : kind) {
        case 23:
          parseParenBody();
          break;
        default:
          ;
        }
        expect(85);
      } else {
        switch ((kind == -1) ? fetchKind() : kind) {
        case 14:
        case 16:
        case 19:
        case 25:
        case 32:
        case 39:
        case 41:
        case 50:
        case 76:
          parseBlockTail(mods1);
          break;
        case 20:
        case 40:
          parseClassDecl(mods1, parent);
          break;
        case 27:
          parseInterfaceDecl(mods1, parent);
          break;
        case 88:
          parseMethodDecl(mods1, parent);
          break;
        default:
          expect(-1);
          throw new ParseException2();
        }
      }
      break;
    case 85:
      expect(85);
      break;
    default:
      expect(-1);
      throw new ParseException2();
    }
  }

  /**
   * Reads 23 followed by one element value.
   */
  final public void parseParenBody() throws ParseException2 {
    expect(23);
    parseElementValue();
  }

  /**
   * Every lookahead method follows this pattern. It sets the budget, starts scanPos and lastPos at
   * the consumed token, and runs one scan method without consuming anything. Scans return false on
   * a full match and true on a mismatch, so the result is negated; a LookaheadException means the
   * budget ran out while every token matched, which also counts as a match. Here the budget is
   * unlimited, so the whole package prefix must match.
   */
  private final boolean lookaheadRuleUnitStart(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanPackageDeclaration(); }
    catch (LookaheadException ls) { return true; }
  }

  /**
   * A budget of two accepts a keyword modifier after one token, or an annotation once its 88 and
   * the first 76 of its name have matched.
   */
  private final boolean lookaheadRuleModifiers(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanModifier(); }
    catch (LookaheadException ls) { return true; }
  }

  /**
   * Accepts 86 followed by a modifier kind or by 76.
   */
  private final boolean lookaheadEnumConstant(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanEnumConstantSeparator(); }
    catch (LookaheadException ls) { return true; }
  }

  /**
   * With no budget limit, the whole optional 90 list is read before 76 79 is checked.
   */
  private final boolean lookaheadRule2(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanConstructorDeclaration(); }
    catch (LookaheadException ls) { return true; }
  }

  /**
   * With no budget limit, the whole type and name are read before the check for 86, 89 or 85.
   */
  private final boolean lookaheadRule8(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanFieldDeclaration(); }
    catch (LookaheadException ls) { return true; }
  }

  /**
   * Two tokens: 81, or 51 followed by 81.
   */
  private final boolean lookaheadRule3(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanInitializer(); }
    catch (LookaheadException ls) { return true; }
  }

  /**
   * Two tokens are enough to accept 76, or a primitive kind followed by 83.
   */
  private final boolean lookaheadReferenceType(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanReferenceTypeOption(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadPrimitiveArrayDims(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanPrimitiveArrayDim(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadReferenceArrayDims(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanClassArrayDim(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadTypeArguments(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanClassTypeArguments(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadTypeSegment(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanClassTypeTail(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadSegmentTypeArguments(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanSegmentTypeArguments(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadNameSegment(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanNameSegment(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadAssignment(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanAssignment(); }
    catch (LookaheadException ls) { return true; }
  }

  /**
   * A budget of one, so only the operator token itself is checked.
   */
  private final boolean lookaheadShiftOperator(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanShiftTail(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadDoubleDot(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanRightShiftOption(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadEllipsis(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanUnsignedRightShiftOption(); }
    catch (LookaheadException ls) { return true; }
  }

  /**
   * No budget limit, since the scan may have to read a whole type and then the token after 80.
   */
  private final boolean lookaheadCast(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanCastStartOption(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadPrimitiveCast(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanCastPrimitive(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadArrayCast(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanArrayCastStart(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadPrimitiveTypeCast(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanParenPrimitive(); }
    catch (LookaheadException ls) { return true; }
  }

  /**
   * Two tokens of scanPrimarySuffix decide whether parseDeclItem runs.
   */
  private final boolean lookaheadSelector(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanPrimarySuffixOption(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadFormalParameter(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanFormalParameterStart(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadQualifiedThis(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanQualifiedThisPrefix(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadClassLiteral(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanClassLiteralStart(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadMethodReference(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanMethodReferenceStart(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadSuperSuffix(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanSuperSuffix(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadThisSuffix(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanThisSuffix(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadAllocationSuffix(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanAllocationSuffix(); }
    catch (LookaheadException ls) { return true; }
  }

  /**
   * Three tokens: 87, 90, and the first token of a type argument.
   */
  private final boolean lookaheadMemberSuffix(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanMemberSuffix(); }
    catch (LookaheadException ls) { return true; }
  }

  /**
   * Two tokens: 90 immediately followed by 128.
   */
  private final boolean lookaheadDiamond(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanDiamond(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadPrimitiveArrayAllocation(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanPrimitiveArrayAllocation(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadDimExpr(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanDimExpr(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadEmptyDim(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanEmptyDim(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadDimExprs(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanDimExprs(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadNormalAnnotation(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanNormalAnnotationStart(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadSingleMemberAnnotation(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanSingleMemberAnnotationStart(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadElementValueSeparator(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanElementValueTail(); }
    catch (LookaheadException ls) { return true; }
  }

  private final boolean lookaheadAnnotationMethod(int xla) {
    this.lookaheadLimit = xla;
    this.scanPos = this.lastPos = this.token;
    try { return !scanAnnotationMethod(); }
    catch (LookaheadException ls) { return true; }
  }

  /**
   * Scan methods mirror the parse rules but return true on a mismatch. This one shows the
   * repetition pattern: the do-while records scanPos before each attempt at the tail, and when an
   * attempt fails, scanPos goes back there so a partly matched tail is not kept.
   */
  private final boolean scanConditionalOr() {
    if (scanConditionalAnd()) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanConditionalOrTail());
    scanPos = savedPos;
    return false;
  }

  private final boolean scanElementValueTail() {
    if (scanToken(86)) return true;
    if (scanElementValue()) return true;
    return false;
  }

  /**
   * Optional-part pattern: if the tail fails, scanPos is restored and the method still reports a
   * match.
   */
  private final boolean scanConditional() {
    if (scanConditionalOr()) return true;
    Token savedPos = scanPos;
    if (scanConditionalTail()) scanPos = savedPos;
    return false;
  }

  /**
   * Alternatives pattern: after each failed scanToken, scanPos returns to the saved start before
   * the next kind is tried. The method returns true only when all twelve kinds fail.
   */
  private final boolean scanAssignmentOperator() {
    Token savedPos = scanPos;
    if (scanToken(89)) {
      scanPos = savedPos;
      if (scanToken(115)) {
        scanPos = savedPos;
        if (scanToken(116)) {
          scanPos = savedPos;
          if (scanToken(120)) {
            scanPos = savedPos;
            if (scanToken(113)) {
              scanPos = savedPos;
              if (scanToken(114)) {
                scanPos = savedPos;
                if (scanToken(121)) {
                  scanPos = savedPos;
                  if (scanToken(122)) {
                    scanPos = savedPos;
                    if (scanToken(123)) {
                      scanPos = savedPos;
                      if (scanToken(117)) {
                        scanPos = savedPos;
                        if (scanToken(119)) {
                          scanPos = savedPos;
                          if (scanToken(118)) return true;
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    return false;
  }

  private final boolean scanLambdaBlockBody() {
    if (scanLambdaBlock()) return true;
    return false;
  }

  private final boolean scanLambdaExpressionBody() {
    if (scanExpression()) return true;
    return false;
  }

  /**
   * The expression body is tried before the 81 82 block body.
   */
  private final boolean scanLambdaBody() {
    Token savedPos = scanPos;
    if (scanLambdaExpressionBody()) {
      scanPos = savedPos;
      if (scanLambdaBlockBody()) return true;
    }
    return false;
  }

  /**
   * One or more values separated by 86, then an optional trailing 86, as in parseElementArray.
   */
  private final boolean scanElementValues() {
    if (scanElementValue()) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanElementValueTail());
    scanPos = savedPos;
    Token savedPos1 = scanPos;
    if (scanToken(86)) scanPos = savedPos1;
    return false;
  }

  private final boolean scanLambdaTail() {
    if (scanToken(125)) return true;
    if (scanLambdaBody()) return true;
    return false;
  }

  private final boolean scanAssignment() {
    if (scanAssignmentOperator()) return true;
    if (scanExpression()) return true;
    return false;
  }

  private final boolean scanElementArray() {
    if (scanToken(81)) return true;
    Token savedPos = scanPos;
    if (scanElementValues()) scanPos = savedPos;
    if (scanToken(82)) return true;
    return false;
  }

  private final boolean scanMemberValuePairTail() {
    if (scanToken(86)) return true;
    if (scanMemberValuePair()) return true;
    return false;
  }

  private final boolean scanAssignmentTail() {
    Token savedPos = scanPos;
    if (scanAssignment()) {
      scanPos = savedPos;
      if (scanLambdaTail()) return true;
    }
    return false;
  }

  private final boolean scanElementConditional() {
    if (scanConditional()) return true;
    return false;
  }

  private final boolean scanExpression() {
    if (scanConditional()) return true;
    Token savedPos = scanPos;
    if (scanAssignmentTail()) scanPos = savedPos;
    return false;
  }

  private final boolean scanElementArrayValue() {
    if (scanElementArray()) return true;
    return false;
  }

  /**
   * Tries an annotation, then a braced array, then a conditional, resetting scanPos between the
   * tries.
   */
  private final boolean scanElementValue() {
    Token savedPos = scanPos;
    if (scanElementAnnotation()) {
      scanPos = savedPos;
      if (scanElementArrayValue()) {
        scanPos = savedPos;
        if (scanElementConditional()) return true;
      }
    }
    return false;
  }

  private final boolean scanElementAnnotation() {
    if (scanAnnotation()) return true;
    return false;
  }

  private final boolean scanMemberValuePair() {
    if (scanToken(76)) return true;
    if (scanToken(89)) return true;
    if (scanElementValue()) return true;
    return false;
  }

  private final boolean scanMemberValuePairs() {
    if (scanMemberValuePair()) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanMemberValuePairTail());
    scanPos = savedPos;
    return false;
  }

  private final boolean scanMemberValuePairList() {
    if (scanMemberValuePairs()) return true;
    return false;
  }

  private final boolean scanFirstMemberValuePair() {
    if (scanToken(76)) return true;
    if (scanToken(89)) return true;
    return false;
  }

  private final boolean scanSingleMemberAnnotation() {
    if (scanToken(88)) return true;
    if (scanName()) return true;
    if (scanToken(79)) return true;
    if (scanElementValue()) return true;
    if (scanToken(80)) return true;
    return false;
  }

  private final boolean scanModifierAnnotation() {
    if (scanAnnotation()) return true;
    return false;
  }

  private final boolean scanMarkerAnnotation() {
    if (scanToken(88)) return true;
    if (scanName()) return true;
    return false;
  }

  private final boolean scanStrictfp() {
    if (scanToken(52)) return true;
    return false;
  }

  private final boolean scanNameSegment() {
    if (scanToken(87)) return true;
    if (scanToken(76)) return true;
    return false;
  }

  private final boolean scanSingleMemberAnnotationStart() {
    if (scanToken(88)) return true;
    if (scanName()) return true;
    if (scanToken(79)) return true;
    return false;
  }

  private final boolean scanVolatile() {
    if (scanToken(63)) return true;
    return false;
  }

  private final boolean scanNormalAnnotation() {
    if (scanToken(88)) return true;
    if (scanName()) return true;
    if (scanToken(79)) return true;
    Token savedPos = scanPos;
    if (scanMemberValuePairList()) scanPos = savedPos;
    if (scanToken(80)) return true;
    return false;
  }

  private final boolean scanTransient() {
    if (scanToken(59)) return true;
    return false;
  }

  /**
   * Reads 76, then any number of 87 76 pairs.
   */
  private final boolean scanName() {
    if (scanToken(76)) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanNameSegment());
    scanPos = savedPos;
    return false;
  }

  /**
   * After 88, a name and 79, the next tokens must be 76 89 or 80. That is what separates the
   * named-pair form from the single-value form in parseAnnotation.
   */
  private final boolean scanNormalAnnotationStart() {
    if (scanToken(88)) return true;
    if (scanName()) return true;
    if (scanToken(79)) return true;
    Token savedPos = scanPos;
    if (scanFirstMemberValuePair()) {
      scanPos = savedPos;
      if (scanToken(80)) return true;
    }
    return false;
  }

  private final boolean scanNative() {
    if (scanToken(42)) return true;
    return false;
  }

  private final boolean scanSynchronized() {
    if (scanToken(55)) return true;
    return false;
  }

  private final boolean scanEmptyDim() {
    if (scanToken(83)) return true;
    if (scanToken(84)) return true;
    return false;
  }

  private final boolean scanMarkerAnnotationAlternative() {
    if (scanMarkerAnnotation()) return true;
    return false;
  }

  private final boolean scanAbstract() {
    if (scanToken(12)) return true;
    return false;
  }

  private final boolean scanFinal() {
    if (scanToken(30)) return true;
    return false;
  }

  private final boolean scanSingleMemberAnnotationAlternative() {
    if (scanSingleMemberAnnotation()) return true;
    return false;
  }

  private final boolean scanAllocationTypeArgumentList() {
    if (scanTypeArguments()) return true;
    return false;
  }

  private final boolean scanPrivate() {
    if (scanToken(46)) return true;
    return false;
  }

  /**
   * Tries the named-pair form, then the single-value form, then a bare name; this order matters
   * because the bare form is a prefix of the other two.
   */
  private final boolean scanAnnotation() {
    Token savedPos = scanPos;
    if (scanNormalAnnotationAlternative()) {
      scanPos = savedPos;
      if (scanSingleMemberAnnotationAlternative()) {
        scanPos = savedPos;
        if (scanMarkerAnnotationAlternative()) return true;
      }
    }
    return false;
  }

  private final boolean scanRightShiftGuard() {
    return false;
  }

  private final boolean scanNormalAnnotationAlternative() {
    if (scanNormalAnnotation()) return true;
    return false;
  }

  private final boolean scanProtected() {
    if (scanToken(47)) return true;
    return false;
  }

  private final boolean scanStatic() {
    if (scanToken(51)) return true;
    return false;
  }

  private final boolean scanPublic() {
    if (scanToken(48)) return true;
    return false;
  }

  private final boolean scanLambdaBlock() {
    if (scanToken(81)) return true;
    if (scanToken(82)) return true;
    return false;
  }

  /**
   * Tries the keyword kinds 48, 51, 47, 46, 30, 12, 55, 42, 59, 63 and 52, then 23, then an
   * annotation, resetting scanPos before each attempt.
   */
  private final boolean scanModifier() {
    Token savedPos = scanPos;
    if (scanPublic()) {
      scanPos = savedPos;
      if (scanStatic()) {
        scanPos = savedPos;
        if (scanProtected()) {
          scanPos = savedPos;
          if (scanPrivate()) {
            scanPos = savedPos;
            if (scanFinal()) {
              scanPos = savedPos;
              if (scanAbstract()) {
                scanPos = savedPos;
                if (scanSynchronized()) {
                  scanPos = savedPos;
                  if (scanNative()) {
                    scanPos = savedPos;
                    if (scanTransient()) {
                      scanPos = savedPos;
                      if (scanVolatile()) {
                        scanPos = savedPos;
                        if (scanStrictfp()) {
                          scanPos = savedPos;
                          if (scanToken(23)) {
                            scanPos = savedPos;
                            if (scanModifierAnnotation()) return true;
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    return false;
  }

  private final boolean scanUnsignedRightShiftGuard() {
    return false;
  }

  /**
   * Zero or more modifiers. It returns false whenever it returns, so on its own it never makes a
   * scan fail.
   */
  private final boolean scanModifiers() {
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanModifier());
    scanPos = savedPos;
    return false;
  }

  private final boolean scanNonVoidType() {
    if (scanType()) return true;
    return false;
  }

  /**
   * peekToken reads relative to scanPos only while lookingAhead is true. The flag is set just
   * around the peek so that the semantic check sees the lookahead position rather than the
   * consumed one. A kind-128 token is accepted here only if its specialKind is 127. Two consecutive
   * 128 tokens are then scanned.
   */
  private final boolean scanRightShift() {
    Token savedPos = scanPos;
    lookingAhead = true;
    semanticLookahead = peekToken(1).kind == 128 && ((NumericToken) peekToken(1)).specialKind == 127;
    lookingAhead = false;
    // scanRightShiftGuard returns false, so the branch depends only on semanticLookahead. When
    // that is false, the method reports a mismatch without scanning any token.
    if (semanticLookahead && !scanRightShiftGuard()) {
      if (scanToken(128)) return true;
      if (scanToken(128)) return true;
      return false;
    }
    return true;
  }

  private final boolean scanResultType() {
    Token savedPos = scanPos;
    if (scanToken(62)) {
      scanPos = savedPos;
      if (scanNonVoidType()) return true;
    }
    return false;
  }

  private final boolean scanAllocationTypeArguments() {
    Token savedPos = scanPos;
    if (scanDiamond()) {
      scanPos = savedPos;
      if (scanAllocationTypeArgumentList()) return true;
    }
    return false;
  }

  /**
   * This works like scanRightShift, but it requires specialKind 126 and three consecutive kind-128
   * tokens.
   */
  private final boolean scanUnsignedRightShift() {
    Token savedPos = scanPos;
    lookingAhead = true;
    semanticLookahead = peekToken(1).kind == 128 && ((NumericToken) peekToken(1)).specialKind == 126;
    lookingAhead = false;
    if (semanticLookahead && !scanUnsignedRightShiftGuard()) {
      if (scanToken(128)) return true;
      if (scanToken(128)) return true;
      if (scanToken(128)) return true;
      return false;
    }
    return true;
  }

  /**
   * Reads 90 immediately followed by 128.
   */
  private final boolean scanDiamond() {
    if (scanToken(90)) return true;
    if (scanToken(128)) return true;
    return false;
  }

  private final boolean scanSegmentTypeArguments() {
    if (scanTypeArguments()) return true;
    return false;
  }

  private final boolean scanEmptyDimPair() {
    if (scanToken(83)) return true;
    if (scanToken(84)) return true;
    return false;
  }

  /**
   * At least one 83 84 pair, then an initializer. scanArrayInitializer checks only for 81
   * immediately followed by 82.
   */
  private final boolean scanEmptyDimsWithInitializer() {
    if (scanEmptyDimPair()) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanEmptyDimPair());
    scanPos = savedPos;
    if (scanArrayInitializer()) return true;
    return false;
  }

  private final boolean scanPackageAnnotation() {
    if (scanAnnotation()) return true;
    return false;
  }

  private final boolean scanDimExpr() {
    if (scanToken(83)) return true;
    if (scanExpression()) return true;
    if (scanToken(84)) return true;
    return false;
  }

  private final boolean scanPrimitiveType() {
    Token savedPos = scanPos;
    if (scanToken(14)) {
      scanPos = savedPos;
      if (scanToken(19)) {
        scanPos = savedPos;
        if (scanToken(16)) {
          scanPos = savedPos;
          if (scanToken(50)) {
            scanPos = savedPos;
            if (scanToken(39)) {
              scanPos = savedPos;
              if (scanToken(41)) {
                scanPos = savedPos;
                if (scanToken(32)) {
                  scanPos = savedPos;
                  if (scanToken(25)) return true;
                }
              }
            }
          }
        }
      }
    }
    return false;
  }

  /**
   * Any number of annotations, then 45.
   */
  private final boolean scanPackageDeclaration() {
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanPackageAnnotation());
    scanPos = savedPos;
    if (scanToken(45)) return true;
    return false;
  }

  private final boolean scanTypeArgumentTail() {
    if (scanToken(86)) return true;
    if (scanTypeArgument()) return true;
    return false;
  }

  private final boolean scanArrayDimsAndInits() {
    Token savedPos = scanPos;
    if (scanDimExprs()) {
      scanPos = savedPos;
      if (scanEmptyDimsWithInitializer()) return true;
    }
    return false;
  }

  /**
   * One or more 83 expression 84 groups, then zero or more 83 84 pairs.
   */
  private final boolean scanDimExprs() {
    if (scanDimExpr()) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanDimExpr());
    scanPos = savedPos;
    Token savedPos1;
    do {
      savedPos1 = scanPos;
    } while (!scanEmptyDim());
    scanPos = savedPos1;
    return false;
  }

  private final boolean scanSuperBound() {
    if (scanToken(53)) return true;
    if (scanReferenceType()) return true;
    return false;
  }

  private final boolean scanClassArrayDim() {
    if (scanToken(83)) return true;
    if (scanToken(84)) return true;
    return false;
  }

  private final boolean scanExtendsBound() {
    if (scanToken(28)) return true;
    if (scanReferenceType()) return true;
    return false;
  }

  private final boolean scanWildcardBound() {
    Token savedPos = scanPos;
    if (scanExtendsBound()) {
      scanPos = savedPos;
      if (scanSuperBound()) return true;
    }
    return false;
  }

  private final boolean scanWildcardBoundOption() {
    if (scanWildcardBound()) return true;
    return false;
  }

  private final boolean scanAllocationArguments() {
    if (scanArguments()) return true;
    return false;
  }

  private final boolean scanAllocationArrayPart() {
    if (scanArrayDimsAndInits()) return true;
    return false;
  }

  private final boolean scanWildcard() {
    if (scanToken(93)) return true;
    Token savedPos = scanPos;
    if (scanWildcardBoundOption()) scanPos = savedPos;
    return false;
  }

  private final boolean scanClassTypeArguments() {
    if (scanTypeArguments()) return true;
    return false;
  }

  private final boolean scanTypeArgument() {
    Token savedPos = scanPos;
    if (scanTypeArgumentReference()) {
      scanPos = savedPos;
      if (scanWildcard()) return true;
    }
    return false;
  }

  private final boolean scanTypeArgumentReference() {
    if (scanReferenceType()) return true;
    return false;
  }

  /**
   * Reads 43 and a class type, then optional type arguments or the 90 128 pair, then either
   * dimensions or an opening 79.
   */
  private final boolean scanObjectAllocation() {
    if (scanToken(43)) return true;
    if (scanClassType()) return true;
    Token savedPos = scanPos;
    if (scanAllocationTypeArguments()) scanPos = savedPos;
    Token savedPos1 = scanPos;
    if (scanAllocationArrayPart()) {
      scanPos = savedPos1;
      if (scanAllocationArguments()) return true;
    }
    return false;
  }

  private final boolean scanPrimitiveArrayDim() {
    if (scanToken(83)) return true;
    if (scanToken(84)) return true;
    return false;
  }

  private final boolean scanAllocation() {
    Token savedPos = scanPos;
    if (scanPrimitiveArrayAllocation()) {
      scanPos = savedPos;
      if (scanObjectAllocation()) return true;
    }
    return false;
  }

  private final boolean scanPrimitiveArrayAllocation() {
    if (scanToken(43)) return true;
    if (scanPrimitiveType()) return true;
    if (scanArrayDimsAndInits()) return true;
    return false;
  }

  /**
   * Reads 90, then arguments separated by 86, then 128 as a single token.
   */
  private final boolean scanTypeArguments() {
    if (scanToken(90)) return true;
    if (scanTypeArgument()) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanTypeArgumentTail());
    scanPos = savedPos;
    if (scanToken(128)) return true;
    return false;
  }

  private final boolean scanClassTypeTail() {
    if (scanToken(87)) return true;
    if (scanToken(76)) return true;
    Token savedPos = scanPos;
    if (scanSegmentTypeArguments()) scanPos = savedPos;
    return false;
  }

  private final boolean scanClassType() {
    if (scanToken(76)) return true;
    Token savedPos = scanPos;
    if (scanClassTypeArguments()) scanPos = savedPos;
    Token savedPos1;
    do {
      savedPos1 = scanPos;
    } while (!scanClassTypeTail());
    scanPos = savedPos1;
    return false;
  }

  private final boolean scanClassArrayType() {
    if (scanClassType()) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanClassArrayDim());
    scanPos = savedPos;
    return false;
  }

  /**
   * A primitive kind with at least one 83 84 pair, or a class type with any number of pairs. A
   * bare primitive kind is not accepted here.
   */
  private final boolean scanReferenceType() {
    Token savedPos = scanPos;
    if (scanPrimitiveArrayType()) {
      scanPos = savedPos;
      if (scanClassArrayType()) return true;
    }
    return false;
  }

  private final boolean scanPrimitiveArrayType() {
    if (scanPrimitiveType()) return true;
    if (scanPrimitiveArrayDim()) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanPrimitiveArrayDim());
    scanPos = savedPos;
    return false;
  }

  // Only the opening parenthesis is scanned; a match ends the lookahead.
  private final boolean scanArguments() {
    if (scanToken(79)) return true;
    lookaheadLimit = 0;
    scanPos = lastPos;
    return false;
  }

  private final boolean scanPrimitiveTypeOption() {
    if (scanPrimitiveType()) return true;
    return false;
  }

  /**
   * The reference form is tried first; a bare primitive kind is accepted only when it is not
   * followed by 83.
   */
  private final boolean scanType() {
    Token savedPos = scanPos;
    if (scanReferenceTypeOption()) {
      scanPos = savedPos;
      if (scanPrimitiveTypeOption()) return true;
    }
    return false;
  }

  private final boolean scanReferenceTypeOption() {
    if (scanReferenceType()) return true;
    return false;
  }

  private final boolean scanBooleanLiteral() {
    Token savedPos = scanPos;
    if (scanToken(60)) {
      scanPos = savedPos;
      if (scanToken(29)) return true;
    }
    return false;
  }

  private final boolean scanMoreFormalParametersOption() {
    if (scanMoreFormalParameters()) return true;
    return false;
  }

  private final boolean scanBooleanLiteralOption() {
    if (scanBooleanLiteral()) return true;
    return false;
  }

  private final boolean scanLiteral() {
    Token savedPos = scanPos;
    if (scanToken(65)) {
      scanPos = savedPos;
      if (scanToken(69)) {
        scanPos = savedPos;
        if (scanToken(74)) {
          scanPos = savedPos;
          if (scanToken(75)) {
            scanPos = savedPos;
            if (scanBooleanLiteralOption()) {
              scanPos = savedPos;
              if (scanToken(44)) return true;
            }
          }
        }
      }
    }
    return false;
  }

  private final boolean scanCastLiteral() {
    if (scanLiteral()) return true;
    return false;
  }

  private final boolean scanArgumentsSuffix() {
    if (scanArguments()) return true;
    return false;
  }

  private final boolean scanFieldSuffix() {
    if (scanToken(87)) return true;
    if (scanToken(76)) return true;
    return false;
  }

  private final boolean scanIndexSuffix() {
    if (scanToken(83)) return true;
    if (scanExpression()) return true;
    if (scanToken(84)) return true;
    return false;
  }

  private final boolean scanMethodReferenceTypeParameters() {
    if (scanTypeParameters()) return true;
    return false;
  }

  private final boolean scanMemberSuffix() {
    if (scanMemberSuffixBody()) return true;
    return false;
  }

  private final boolean scanAllocationSuffix() {
    if (scanToken(87)) return true;
    if (scanAllocation()) return true;
    return false;
  }

  private final boolean scanFormalParameterTail() {
    if (scanToken(86)) return true;
    if (scanFormalParameter()) return true;
    return false;
  }

  private final boolean scanThisSuffix() {
    if (scanToken(87)) return true;
    if (scanToken(56)) return true;
    return false;
  }

  private final boolean scanMoreNamesOption() {
    if (scanMoreNames()) return true;
    return false;
  }

  private final boolean scanMethodReferenceStart() {
    if (scanResultType()) return true;
    if (scanToken(95)) return true;
    return false;
  }

  /**
   * Covers the same suffix forms that parseDeclItem handles, and most of them start with 87, so
   * scanPos is reset before each try.
   */
  private final boolean scanPrimarySuffix() {
    Token savedPos = scanPos;
    if (scanSuperSuffix()) {
      scanPos = savedPos;
      if (scanThisSuffix()) {
        scanPos = savedPos;
        if (scanAllocationSuffix()) {
          scanPos = savedPos;
          if (scanMemberSuffix()) {
            scanPos = savedPos;
            if (scanIndexSuffix()) {
              scanPos = savedPos;
              if (scanFieldSuffix()) {
                scanPos = savedPos;
                if (scanArgumentsSuffix()) return true;
              }
            }
          }
        }
      }
    }
    return false;
  }

  private final boolean scanSuperSuffix() {
    if (scanToken(87)) return true;
    if (scanToken(53)) return true;
    return false;
  }

  private final boolean scanClassLiteralStart() {
    if (scanResultType()) return true;
    if (scanToken(87)) return true;
    if (scanToken(20)) return true;
    return false;
  }

  private final boolean scanNameTail() {
    if (scanToken(86)) return true;
    if (scanVariableName()) return true;
    return false;
  }

  private final boolean scanFormalParameterStart() {
    if (scanFormalParameter()) return true;
    return false;
  }

  private final boolean scanNamePrefix() {
    if (scanName()) return true;
    return false;
  }

  private final boolean scanMoreNames() {
    if (scanToken(86)) return true;
    if (scanVariableName()) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanNameTail());
    scanPos = savedPos;
    return false;
  }

  private final boolean scanTypeMethodReference() {
    if (scanResultType()) return true;
    if (scanToken(95)) return true;
    Token savedPos = scanPos;
    if (scanMethodReferenceTypeParameters()) scanPos = savedPos;
    Token savedPos1 = scanPos;
    if (scanToken(76)) {
      scanPos = savedPos1;
      if (scanToken(43)) return true;
    }
    return false;
  }

  private final boolean scanExpressionWithNames() {
    if (scanExpression()) return true;
    Token savedPos = scanPos;
    if (scanMoreNamesOption()) scanPos = savedPos;
    return false;
  }

  private final boolean scanClassLiteral() {
    if (scanResultType()) return true;
    if (scanToken(87)) return true;
    if (scanToken(20)) return true;
    return false;
  }

  private final boolean scanFormalParameters() {
    if (scanFormalParameter()) return true;
    Token savedPos = scanPos;
    if (scanMoreFormalParametersOption()) scanPos = savedPos;
    return false;
  }

  private final boolean scanMoreFormalParameters() {
    if (scanToken(86)) return true;
    if (scanFormalParameter()) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanFormalParameterTail());
    scanPos = savedPos;
    return false;
  }

  private final boolean scanSuperReferenceTypeParameters() {
    if (scanTypeParameters()) return true;
    return false;
  }

  private final boolean scanAllocationPrefix() {
    if (scanAllocation()) return true;
    return false;
  }

  private final boolean scanParenthesizedContent() {
    Token savedPos = scanPos;
    if (scanFormalParameters()) {
      scanPos = savedPos;
      if (scanExpressionWithNames()) return true;
    }
    return false;
  }

  /**
   * Modifiers, a type, an optional 124, then a name with any 83 84 pairs.
   */
  private final boolean scanFormalParameter() {
    if (scanModifiers()) return true;
    if (scanType()) return true;
    Token savedPos = scanPos;
    if (scanToken(124)) scanPos = savedPos;
    if (scanVariableName()) return true;
    return false;
  }

  private final boolean scanSuperMethodReference() {
    if (scanToken(95)) return true;
    Token savedPos = scanPos;
    if (scanSuperReferenceTypeParameters()) scanPos = savedPos;
    if (scanToken(76)) return true;
    return false;
  }

  private final boolean scanQualifiedThisSegment() {
    if (scanToken(76)) return true;
    if (scanToken(87)) return true;
    return false;
  }

  private final boolean scanParenthesized() {
    if (scanToken(79)) return true;
    Token savedPos = scanPos;
    if (scanParenthesizedContent()) scanPos = savedPos;
    if (scanToken(80)) return true;
    return false;
  }

  private final boolean scanQualifiedThisPrefix() {
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanQualifiedThisSegment());
    scanPos = savedPos;
    if (scanToken(56)) return true;
    return false;
  }

  private final boolean scanSuperMember() {
    if (scanToken(87)) return true;
    if (scanToken(76)) return true;
    return false;
  }

  private final boolean scanSuperPrefix() {
    if (scanToken(53)) return true;
    Token savedPos = scanPos;
    if (scanSuperMember()) {
      scanPos = savedPos;
      if (scanSuperMethodReference()) return true;
    }
    return false;
  }

  private final boolean scanPrimarySuffixOption() {
    if (scanPrimarySuffix()) return true;
    return false;
  }

  private final boolean scanThisQualifier() {
    if (scanToken(76)) return true;
    if (scanToken(87)) return true;
    return false;
  }

  private final boolean scanQualifiedThis() {
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanThisQualifier());
    scanPos = savedPos;
    if (scanToken(56)) return true;
    return false;
  }

  private final boolean scanLiteralPrefix() {
    if (scanLiteral()) return true;
    return false;
  }

  /**
   * Alternatives in order: literal, (76 87)* 56, 53 forms, a parenthesised group, an allocation,
   * the 87 20 form, the 95 form, and finally a name.
   */
  private final boolean scanPrimaryPrefix() {
    Token savedPos = scanPos;
    if (scanLiteralPrefix()) {
      scanPos = savedPos;
      if (scanQualifiedThis()) {
        scanPos = savedPos;
        if (scanSuperPrefix()) {
          scanPos = savedPos;
          if (scanParenthesized()) {
            scanPos = savedPos;
            if (scanAllocationPrefix()) {
              scanPos = savedPos;
              if (scanClassLiteral()) {
                scanPos = savedPos;
                if (scanTypeMethodReference()) {
                  scanPos = savedPos;
                  if (scanNamePrefix()) return true;
                }
              }
            }
          }
        }
      }
    }
    return false;
  }

  private final boolean scanIntersectionBound() {
    if (scanToken(108)) return true;
    if (scanType()) return true;
    return false;
  }

  private final boolean scanPostfixOperator() {
    Token savedPos = scanPos;
    if (scanToken(102)) {
      scanPos = savedPos;
      if (scanToken(103)) return true;
    }
    return false;
  }

  private final boolean scanMemberSuffixBody() {
    if (scanToken(87)) return true;
    if (scanTypeArguments()) return true;
    if (scanToken(76)) return true;
    return false;
  }

  private final boolean scanParenPrimitive() {
    if (scanToken(79)) return true;
    if (scanPrimitiveType()) return true;
    return false;
  }

  private final boolean scanPrimary() {
    if (scanPrimaryPrefix()) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanPrimarySuffixOption());
    scanPos = savedPos;
    return false;
  }

  private final boolean scanVariableDim() {
    if (scanToken(83)) return true;
    if (scanToken(84)) return true;
    return false;
  }

  private final boolean scanArrayInitializer() {
    if (scanToken(81)) return true;
    if (scanToken(82)) return true;
    return false;
  }

  private final boolean scanReferenceCastExpression() {
    if (scanToken(79)) return true;
    if (scanType()) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanIntersectionBound());
    scanPos = savedPos;
    if (scanToken(80)) return true;
    if (scanUnaryNotPlusMinus()) return true;
    return false;
  }

  private final boolean scanFieldDim() {
    if (scanToken(83)) return true;
    if (scanToken(84)) return true;
    return false;
  }

  private final boolean scanCastBoundTail() {
    if (scanToken(108)) return true;
    if (scanType()) return true;
    return false;
  }

  private final boolean scanPrimitiveCastExpression() {
    if (scanToken(79)) return true;
    if (scanType()) return true;
    if (scanToken(80)) return true;
    if (scanUnary()) return true;
    return false;
  }

  /**
   * The form ending in a unary operand is tried before the form with 108-joined types.
   */
  private final boolean scanCast() {
    Token savedPos = scanPos;
    if (scanPrimitiveCastExpression()) {
      scanPos = savedPos;
      if (scanReferenceCastExpression()) return true;
    }
    return false;
  }

  private final boolean scanArrayCastStart() {
    if (scanToken(79)) return true;
    if (scanType()) return true;
    if (scanToken(83)) return true;
    return false;
  }

  private final boolean scanPostfix() {
    if (scanPrimary()) return true;
    Token savedPos = scanPos;
    if (scanPostfixOperator()) scanPos = savedPos;
    return false;
  }

  private final boolean scanVariableName() {
    if (scanToken(76)) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanVariableDim());
    scanPos = savedPos;
    return false;
  }

  /**
   * After 79, types joined by 108 and 80, the next token must be 92, 91, 79, 76, 56, 53, 43, or a
   * literal kind. This follow set is what lets 79 76 80 96 fail.
   */
  private final boolean scanReferenceTypeCast() {
    if (scanToken(79)) return true;
    if (scanType()) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanCastBoundTail());
    scanPos = savedPos;
    if (scanToken(80)) return true;
    Token savedPos1 = scanPos;
    if (scanToken(92)) {
      scanPos = savedPos1;
      if (scanToken(91)) {
        scanPos = savedPos1;
        if (scanToken(79)) {
          scanPos = savedPos1;
          if (scanToken(76)) {
            scanPos = savedPos1;
            if (scanToken(56)) {
              scanPos = savedPos1;
              if (scanToken(53)) {
                scanPos = savedPos1;
                if (scanToken(43)) {
                  scanPos = savedPos1;
                  if (scanCastLiteral()) return true;
                }
              }
            }
          }
        }
      }
    }
    return false;
  }

  private final boolean scanArrayTypeCast() {
    if (scanToken(79)) return true;
    if (scanType()) return true;
    if (scanToken(83)) return true;
    if (scanToken(84)) return true;
    return false;
  }

  /**
   * Three shapes in order: 79 and a primitive kind; 79, a type and 83 84; and the 108-joined form
   * with its follow set.
   */
  private final boolean scanCastStart() {
    Token savedPos = scanPos;
    if (scanCastPrimitive()) {
      scanPos = savedPos;
      if (scanArrayTypeCast()) {
        scanPos = savedPos;
        if (scanReferenceTypeCast()) return true;
      }
    }
    return false;
  }

  private final boolean scanCastPrimitive() {
    if (scanToken(79)) return true;
    if (scanPrimitiveType()) return true;
    return false;
  }

  private final boolean scanCastStartOption() {
    if (scanCastStart()) return true;
    return false;
  }

  /**
   * A type, a 76 name, any 83 84 pairs, then one of 86, 89 or 85.
   */
  private final boolean scanFieldDeclaration() {
    if (scanType()) return true;
    if (scanToken(76)) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanFieldDim());
    scanPos = savedPos;
    Token savedPos1 = scanPos;
    if (scanToken(86)) {
      scanPos = savedPos1;
      if (scanToken(89)) {
        scanPos = savedPos1;
        if (scanToken(85)) return true;
      }
    }
    return false;
  }

  private final boolean scanConstructorTypeParameters() {
    if (scanTypeParameters()) return true;
    return false;
  }

  /**
   * An optional type-parameter list, then 76 and 79.
   */
  private final boolean scanConstructorDeclaration() {
    Token savedPos = scanPos;
    if (scanConstructorTypeParameters()) scanPos = savedPos;
    if (scanToken(76)) return true;
    if (scanToken(79)) return true;
    return false;
  }

  private final boolean scanUnsignedRightShiftOption() {
    if (scanUnsignedRightShift()) return true;
    return false;
  }

  private final boolean scanPostfixOption() {
    if (scanPostfix()) return true;
    return false;
  }

  private final boolean scanCastOption() {
    if (scanCast()) return true;
    return false;
  }

  private final boolean scanLogicalNot() {
    Token savedPos = scanPos;
    if (scanToken(92)) {
      scanPos = savedPos;
      if (scanToken(91)) return true;
    }
    if (scanUnary()) return true;
    return false;
  }

  private final boolean scanUnaryNotPlusMinus() {
    Token savedPos = scanPos;
    if (scanLogicalNot()) {
      scanPos = savedPos;
      if (scanCastOption()) {
        scanPos = savedPos;
        if (scanPostfixOption()) return true;
      }
    }
    return false;
  }

  private final boolean scanTypeBoundTail() {
    if (scanToken(108)) return true;
    if (scanClassType()) return true;
    return false;
  }

  private final boolean scanPreDecrement() {
    if (scanToken(103)) return true;
    if (scanPrimary()) return true;
    return false;
  }

  private final boolean scanAdditiveTail() {
    Token savedPos = scanPos;
    if (scanToken(104)) {
      scanPos = savedPos;
      if (scanToken(105)) return true;
    }
    if (scanMultiplicative()) return true;
    return false;
  }

  /**
   * An optional 51, then 81.
   */
  private final boolean scanInitializer() {
    Token savedPos = scanPos;
    if (scanToken(51)) scanPos = savedPos;
    if (scanToken(81)) return true;
    return false;
  }

  private final boolean scanMultiplicativeTail() {
    Token savedPos = scanPos;
    if (scanToken(106)) {
      scanPos = savedPos;
      if (scanToken(107)) {
        scanPos = savedPos;
        if (scanToken(111)) return true;
      }
    }
    if (scanUnary()) return true;
    return false;
  }

  private final boolean scanRightShiftOption() {
    if (scanRightShift()) return true;
    return false;
  }

  private final boolean scanPreIncrement() {
    if (scanToken(102)) return true;
    if (scanPrimary()) return true;
    return false;
  }

  private final boolean scanUnaryNotPlusMinusOption() {
    if (scanUnaryNotPlusMinus()) return true;
    return false;
  }

  /**
   * 112, the two-token 128 form or the three-token 128 form, then an additive operand.
   */
  private final boolean scanShiftTail() {
    Token savedPos = scanPos;
    if (scanToken(112)) {
      scanPos = savedPos;
      if (scanRightShiftOption()) {
        scanPos = savedPos;
        if (scanUnsignedRightShiftOption()) return true;
      }
    }
    if (scanAdditive()) return true;
    return false;
  }

  private final boolean scanPreDecrementOption() {
    if (scanPreDecrement()) return true;
    return false;
  }

  private final boolean scanPreIncrementOption() {
    if (scanPreIncrement()) return true;
    return false;
  }

  private final boolean scanSignedUnary() {
    Token savedPos = scanPos;
    if (scanToken(104)) {
      scanPos = savedPos;
      if (scanToken(105)) return true;
    }
    if (scanUnary()) return true;
    return false;
  }

  /**
   * 104 or 105 prefixes, then 102 or 103 before a primary, and otherwise the forms of
   * scanUnaryNotPlusMinus.
   */
  private final boolean scanUnary() {
    Token savedPos = scanPos;
    if (scanSignedUnary()) {
      scanPos = savedPos;
      if (scanPreIncrementOption()) {
        scanPos = savedPos;
        if (scanPreDecrementOption()) {
          scanPos = savedPos;
          if (scanUnaryNotPlusMinusOption()) return true;
        }
      }
    }
    return false;
  }

  private final boolean scanTypeParameterTail() {
    if (scanToken(86)) return true;
    if (scanTypeParameter()) return true;
    return false;
  }

  /**
   * Operators 90, 128, 97 or 98, then a shift operand. A kind-128 token here is taken as one token
   * without a specialKind check.
   */
  private final boolean scanRelationalTail() {
    Token savedPos = scanPos;
    if (scanToken(90)) {
      scanPos = savedPos;
      if (scanToken(128)) {
        scanPos = savedPos;
        if (scanToken(97)) {
          scanPos = savedPos;
          if (scanToken(98)) return true;
        }
      }
    }
    if (scanShift()) return true;
    return false;
  }

  private final boolean scanTypeBoundOption() {
    if (scanTypeBound()) return true;
    return false;
  }

  private final boolean scanInstanceOfTail() {
    if (scanToken(38)) return true;
    if (scanType()) return true;
    return false;
  }

  private final boolean scanMultiplicative() {
    if (scanUnary()) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanMultiplicativeTail());
    scanPos = savedPos;
    return false;
  }

  private final boolean scanEqualityTail() {
    Token savedPos = scanPos;
    if (scanToken(96)) {
      scanPos = savedPos;
      if (scanToken(99)) return true;
    }
    if (scanInstanceOf()) return true;
    return false;
  }

  private final boolean scanAdditive() {
    if (scanMultiplicative()) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanAdditiveTail());
    scanPos = savedPos;
    return false;
  }

  private final boolean scanTypeBound() {
    if (scanToken(28)) return true;
    if (scanClassType()) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanTypeBoundTail());
    scanPos = savedPos;
    return false;
  }

  private final boolean scanShift() {
    if (scanAdditive()) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanShiftTail());
    scanPos = savedPos;
    return false;
  }

  private final boolean scanAndTail() {
    if (scanToken(108)) return true;
    if (scanEquality()) return true;
    return false;
  }

  private final boolean scanTypeParameter() {
    if (scanToken(76)) return true;
    Token savedPos = scanPos;
    if (scanTypeBoundOption()) scanPos = savedPos;
    return false;
  }

  private final boolean scanRelational() {
    if (scanShift()) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanRelationalTail());
    scanPos = savedPos;
    return false;
  }

  private final boolean scanEnumConstantSeparator() {
    if (scanToken(86)) return true;
    if (scanEnumConstantStart()) return true;
    return false;
  }

  private final boolean scanTypeParameters() {
    if (scanToken(90)) return true;
    if (scanTypeParameter()) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanTypeParameterTail());
    scanPos = savedPos;
    if (scanToken(128)) return true;
    return false;
  }

  private final boolean scanInclusiveOrTail() {
    if (scanToken(109)) return true;
    if (scanExclusiveOr()) return true;
    return false;
  }

  private final boolean scanExclusiveOrTail() {
    if (scanToken(110)) return true;
    if (scanAnd()) return true;
    return false;
  }

  private final boolean scanInstanceOf() {
    if (scanRelational()) return true;
    Token savedPos = scanPos;
    if (scanInstanceOfTail()) scanPos = savedPos;
    return false;
  }

  private final boolean scanConditionalAndTail() {
    if (scanToken(101)) return true;
    if (scanInclusiveOr()) return true;
    return false;
  }

  private final boolean scanEnumConstantStart() {
    if (scanModifiers()) return true;
    if (scanToken(76)) return true;
    return false;
  }

  private final boolean scanEquality() {
    if (scanInstanceOf()) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanEqualityTail());
    scanPos = savedPos;
    return false;
  }

  private final boolean scanConditionalOrTail() {
    if (scanToken(100)) return true;
    if (scanConditionalAnd()) return true;
    return false;
  }

  private final boolean scanAnd() {
    if (scanEquality()) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanAndTail());
    scanPos = savedPos;
    return false;
  }

  private final boolean scanConditionalTail() {
    if (scanToken(93)) return true;
    if (scanExpression()) return true;
    if (scanToken(94)) return true;
    if (scanConditional()) return true;
    return false;
  }

  private final boolean scanExclusiveOr() {
    if (scanAnd()) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanExclusiveOrTail());
    scanPos = savedPos;
    return false;
  }

  /**
   * A type, then 76 and 79.
   */
  private final boolean scanAnnotationMethod() {
    if (scanType()) return true;
    if (scanToken(76)) return true;
    if (scanToken(79)) return true;
    return false;
  }

  private final boolean scanInclusiveOr() {
    if (scanExclusiveOr()) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanInclusiveOrTail());
    scanPos = savedPos;
    return false;
  }

  private final boolean scanConditionalAnd() {
    if (scanInclusiveOr()) return true;
    Token savedPos;
    do {
      savedPos = scanPos;
    } while (!scanConditionalAndTail());
    scanPos = savedPos;
    return false;
  }

  /**
   * While true, peekToken counts from scanPos instead of token. scanRightShift and
   * scanUnsignedRightShift set it only around their own peeks.
   */
  public boolean lookingAhead = false;
  /**
   * Holds the result of the most recent specialKind check made during a scan.
   */
  private boolean semanticLookahead;

  public Parser(InputStream stream) {
    this(stream, null);
  }

  public Parser(InputStream stream, String encoding) {
    try {
      charStream = new CharStream(stream, encoding, 1, 1);
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    }
    tokenManager = new TokenManager(charStream);
    token = new Token();
    kind = -1;
  }

  public void reInit(InputStream stream) {
    reInit(stream, null);
  }

  /**
   * Reuses the existing charStream and tokenManager. Replacing token drops the old chain, so
   * tokens read ahead from the previous input are not carried over. scope is left as it was.
   */
  public void reInit(InputStream stream, String encoding) {
    try {
      charStream.reInit(stream, encoding, 1, 1);
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    }
    tokenManager.reInit(charStream);
    token = new Token();
    kind = -1;
  }

  public Parser(Reader reader) {
    charStream = new CharStream(reader, 1, 1);
    tokenManager = new TokenManager(charStream);
    token = new Token();
    kind = -1;
  }

  public void reInit(Reader reader) {
    charStream.reInit(reader, 1, 1);
    tokenManager.reInit(charStream);
    token = new Token();
    kind = -1;
  }

  /**
   * No charStream is created here; tokens come only from the given manager.
   */
  public Parser(TokenManager tokenManager) {
    this.tokenManager = tokenManager;
    token = new Token();
    kind = -1;
  }

  public void reInit(TokenManager tokenManager) {
    this.tokenManager = tokenManager;
    token = new Token();
    kind = -1;
  }

  /**
   * Same as reInit with a TokenManager: the chain and the cached kind are reset too.
   */
  public void setTokenManager(TokenManager tokenManager) {
    reInit(tokenManager);
  }

  /**
   * Consumes the next token, reading it from tokenManager if the chain has none, and clears the
   * cached kind. On a mismatch, token moves back, so the rejected token stays unconsumed as
   * token.next, which is the token parseError reports. Callers use expect(-1) on their error
   * paths: for a next token of any other kind it throws that positioned error.
   */
  private final Token expect(int expectedKind) throws ParseException2 {
    Token oldToken;
    if ((oldToken = token).next != null) token = token.next;
    else token = token.next = tokenManager.getNextToken();
    kind = -1;
    if (token.kind == expectedKind) {
      return token;
    }
    token = oldToken;
    throw parseError();
  }

  /**
   * One preallocated instance that scanToken throws to stop a scan once the budget is used up with
   * every token matched; the lookahead methods catch it and return true.
   */
  private final LookaheadException lookaheadSuccess = new LookaheadException();

  /**
   * Moves scanPos one token forward and returns true on a mismatch, false on a match. Only a step
   * from lastPos onto a new token costs budget, and steps over tokens already reached after
   * backtracking are free. With a budget of 2 on 88 76, the first step leaves 1 and the second
   * leaves 0; the 76 matches at lastPos, so lookaheadSuccess is thrown.
   */
  private final boolean scanToken(int expectedKind) {
    if (scanPos == lastPos) {
      lookaheadLimit--;
      if (scanPos.next == null) {
        Token pos = scanPos;
        Token fetched = tokenManager.getNextToken();
        pos.next = fetched;
        scanPos = fetched;
        lastPos = fetched;
      } else {
        lastPos = scanPos = scanPos.next;
      }
    } else {
      scanPos = scanPos.next;
    }
    // The mismatch test comes before the budget test, so a failing token never throws
    // lookaheadSuccess, even when the budget is zero.
    if (scanPos.kind != expectedKind) return true;
    if (lookaheadLimit == 0 && scanPos == lastPos) throw lookaheadSuccess;
    return false;
  }

  /** Get the next Token. */
  public final Token advanceToken() {
    // Consumes without checking the kind; skipBlock and skipParens use it to pass over tokens.
    // Resetting kind keeps the cached value tied to the new token.next.
    if (token.next != null) token = token.next;
    else token = token.next = tokenManager.getNextToken();
    kind = -1;
    return token;
  }

  /** Get the token at the given index after the current one. */
  public final Token peekToken(int index) {
    // Index 0 is the current position itself, so right after expect, peekToken(0) is the token
    // just consumed. Tokens read on the way are linked into the chain, so later expect calls reuse
    // them.
    Token t = lookingAhead ? scanPos : token;
    for (int j = 0; j < index; j++) {
      if (t.next != null) t = t.next;
      else t = t.next = tokenManager.getNextToken();
    }
    return t;
  }

  /** Returns the next token kind. */
  private final int fetchKind() {
    // Reads token.next, fetching it if needed, and stores its kind without consuming it. Repeated
    // switches at the same position then need no further reads.
    if ((nextToken = token.next) == null) {
      return (kind = (token.next = tokenManager.getNextToken()).kind);
    }
    return (kind = nextToken.kind);
  }

  /** Builds and returns a ParseException. */
  public ParseException2 parseError() {
    // Reports token.next, which after a failed expect is the rejected token. For kind 0 it uses
    // tokenImage[0] from ParserConstants instead of the token's own image.
    Token errTok = token.next;
    int line = errTok.beginLine;
    int column = errTok.beginColumn;
    String curTok = errTok.kind == 0 ? tokenImage[0] : errTok.image;
    return new ParseException2("Parse error at line " + line + ", column " + column + ".  Encountered: " + curTok);
  }

  public final void reset() {
  }

  public final void clearState() {
  }

}
