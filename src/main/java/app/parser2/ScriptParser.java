/*
 * A recursive-descent parser that reads tokens from ScriptTokenManager and builds a node tree
 * through treeBuilder. Each parse method opens its own node before reading any token and closes it
 * on exit, so the nesting of calls becomes the nesting of nodes. Most choices peek at one token
 * kind through readNextKind. Where one token is not enough, an isXxx predicate runs a scan routine
 * over tokens read ahead, without consuming them. parseCompilationUnit is the entry point: it
 * loops over top-level items until the end token (kind 0) and skips unrecognised statements up to
 * a kind 317 token. Mismatches raise ParseException2 with the line and column of the offending
 * token.
 */
package app.parser2;

import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Stack;

public class ScriptParser
  implements SqlParserConstants, ParserConstants {

  /**
   * Node stack shared by every parse method. Each method opens a scope for its own node on entry
   * and closes it on exit. reInit clears it so that a reused parser starts with an empty stack.
   */
  protected NodeScopeStack treeBuilder = new NodeScopeStack();
  /**
   * Source of tokens. Whenever a token is needed past the end of the token.next chain,
   * getNextToken is called on it, so tokens are pulled lazily and then kept in the chain for later
   * reads.
   */
  public ScriptTokenManager tokenManager;
  /**
   * Character input wrapped by tokenManager. The InputStream and Reader constructors create it,
   * and the matching reInit overloads restart it on new input.
   */
  ScriptCharStream charStream;
  /**
   * The last consumed token. Tokens read ahead hang off its next chain, so consumeToken,
   * advanceToken, readNextKind and scanToken all share one linked list and no token is lexed
   * twice. It starts as an empty Token whose next is null.
   */
  public Token token;
  /**
   * Set by readNextKind to token.next before that method decides whether it must fetch a token; it
   * is null when a fresh token had to be pulled.
   */
  public Token peekToken;
  /**
   * Cached kind of token.next, or -1 when unknown. readNextKind fills it, and consumeToken and
   * advanceToken reset it to -1 because moving token makes it stale. Every switch reads it through
   * the nextTokenKind == -1 ? readNextKind() : nextTokenKind idiom.
   */
  private int nextTokenKind;
  /**
   * Cursor of the current lookahead scan. scanToken moves it forward, and the scan routines rewind
   * it to a saved token to try another alternative or to drop an optional part. Scanning never
   * changes token itself.
   */
  private Token scanPosition;
  /**
   * The furthest token reached by the current scan. scanToken spends lookahead budget only when
   * scanPosition is at this frontier, so re-reading earlier tokens after a rewind costs nothing.
   */
  private Token lastScanPosition;
  /**
   * Number of new tokens the current scan may still reach; each isXxx predicate sets it from its
   * argument. When a token matches at the frontier and the count has reached zero, scanToken
   * throws lookaheadSignal, which ends the scan as a success.
   */
  private int lookaheadLimit;

  /**
   * Peeks at token.next through getToken(1), fetching it if needed. It returns false for a null
   * token or for the end token (kind 0). parseCompilationUnit uses it to decide whether an
   * unrecognised statement can still be skipped.
   */
  final boolean hasMoreTokens() {
    Token tok = getToken(1);
    if(tok == null || tok.kind == 0)
      return false;
    return true;
  }

  /**
   * Linear search of kinds for tok.kind that stops at the first hit; an empty array gives false.
   * tok must be non-null because its kind is read before the loop. skipUntilAny uses this method
   * as its stop test.
   */
  final boolean tokenMatches(Token tok, int[] kinds) {
    boolean res = false;
    int len = kinds.length;
    int kind = tok.kind;
    for(int i=0;i<len && !res;i++)
      res = kind == kinds[i];
    return res;
  }

  /**
   * Same test as hasMoreTokens but without the null guard: it returns true only when the next
   * token, fetched if needed, has kind 0.
   */
  final boolean isEndOfInput() {
    if(getToken(1).kind != 0)
      return false;
    return true;
  }

  /**
   * Tells whether two kinds form a 315/316 pair in either order; any other pairing gives false.
   * The skip routines pass the closing token first and the popped token second, so 316 against a
   * popped 315 returns true.
   */
  private boolean isPairMatch(int openKind, int closeKind) {
    switch(openKind) {
      case 315 : {
        return closeKind == 316;
      }
      case 316 : {
        return closeKind == 315;
      }
      default : return false;
    }
  }

  /**
   * Delegates to expectToken, which skips every token up to the next kind 317 or the end of input
   * without consuming it. Callers that need the 317 removed consume it themselves afterwards, as
   * parseCompilationUnit does.
   */
  void parseEndMarker()
    throws ParseException2 {
    expectToken(317);
  }

  // Skips input up to the next top-level 318 or unmatched 316 token, keeping 315/316 pairs balanced.
  void skipBracketBlock()
    throws ParseException2 {
    // The node is opened before the scan and closed in finally with closeNodeConditionally(node,
    // true), whether the skip finishes or throws. scopeOpen is never cleared in this method, so
    // that close always runs. Tokens are consumed with advanceToken, which does no kind check.
    NotNode node = new NotNode(this, 1);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      Token rootTok, tok;
      // Holds the 315 tokens not yet matched. Its depth is the current nesting level, and an empty
      // stack means the scan is at the top level of the region being skipped.
      Stack tokStack = new Stack();
      rootTok = tok = getToken(1);
      // The loop walks tokens through getToken(1) and advanceToken and stops at the end of input.
      // rootTok follows the last token inspected so that the error messages can point at it.
      while(tok != null && tok.kind != 0) {
        rootTok = tok;
        // At the top level, an unmatched 316 ends the region without being consumed. The caller
        // can then consume it as its own closing token; parseAnnotation relies on this after
        // parseTypeList.
        if(tokStack.empty() && tok.kind == 316)
          break;
        if(tokStack.empty()) {
          switch(tok.kind) {
            case 315 : {
              tokStack.push(tok);
              break;
            }
            case 316 : {
              throw new ParseException2("Backet close abnormal at line "
                                      + rootTok.beginLine + ", column "
                                      + rootTok.beginColumn + ".");
            }
            default : {
              break;
            }
          }
        }
        else {
          // Inside a group only 316 matters: it pops openers until one pairs with it, which keeps
          // the 315/316 balance. Every other kind, including 318, is passed over.
          switch(tok.kind) {
            case 316 : {
              Token openTok;
              boolean bRet = false;
              // Pops until a matching 315 is found or the stack is empty. The loop ends only
              // through one of its two breaks.
              do {
                if(tokStack.empty())
                  break;
                openTok = (Token)tokStack.pop();
                if(isPairMatch(tok.kind,openTok.kind))
                  break;
              } while(!bRet);
              break;
            }
            default : {
              break;
            }
          }
        }
        // A kind 318 at the top level also ends the region unconsumed. Example: for the tokens a
        // 315 b 318 c 316 318 d, the first 318 is passed over because the stack holds the 315. The
        // 316 empties the stack, and the scan stops in front of the second 318.
        if(tokStack.empty() && tok.kind == 318)
          break;
        advanceToken();
        tok = getToken(1);
      }
      // Reaching the end of input with openers still stacked means a group never closed. The
      // message names the last token inspected. The null check covers the case where getToken(1)
      // returned null before the loop ran.
      if(!tokStack.isEmpty()) {
        String s = rootTok == null
                 ? ""
                 : " at line " + rootTok.beginLine + ", column "
                             + rootTok.beginColumn;
        throw new ParseException2("Backet pair unclosed" + s + ".");
      }
    }
    finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  // Skips a balanced 315 ... 316 group, consuming the closing token.
  void skipParenBlock()
    throws ParseException2 {
    // Consumes tokens until a 315 ... 316 group opened at the top level is closed, and takes the
    // closing 316 with it. Tokens before the first 315 are consumed too, and a 316 met at the top
    // level throws. Example: for x 315 a 315 b 316 316 y, the scan consumes x through the second
    // 316 and leaves y. The node is closed in finally even when the skip throws.
    OptionNode node = new OptionNode(this, 2);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      Token rootTok, tok;
      Stack tokStack = new Stack();
      rootTok = tok = getToken(1);
      while(tok != null && tok.kind != 0) {
        rootTok = tok;
        if(tokStack.empty()) {
          switch(tok.kind) {
            case 315 : {
              tokStack.push(tok);
              break;
            }
            case 316 : {
              throw new ParseException2("Backet close abnormal at line "
                                      + rootTok.beginLine + ", column "
                                      + rootTok.beginColumn + ".");
            }
            default : {
              break;
            }
          }
        }
        else {
          switch(tok.kind) {
            case 316 : {
              Token openTok;
              boolean bRet = false;
              do {
                if(tokStack.empty())
                  break;
                openTok = (Token)tokStack.pop();
                if(isPairMatch(tok.kind,openTok.kind))
                  break;
              } while(!bRet);
              break;
            }
            default : {
              break;
            }
          }
        }
        // Unlike skipBracketBlock, this method consumes the token before the stop test, so the 316
        // that empties the stack is taken along with the group.
        advanceToken();
        if(tokStack.empty() && tok.kind == 316)
          break;
        tok = getToken(1);
      }
      // The end of input with the group still open is reported at the last token inspected.
      if(!tokStack.isEmpty()) {
        String s = rootTok == null
                 ? ""
                 : " at line " + rootTok.beginLine + ", column "
                             + rootTok.beginColumn;
        throw new ParseException2("Backet pair unclosed" + s + ".");
      }
    }
    finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  /**
   * Skips to the next token of kind id, or to the end of input, without consuming it; a missing id
   * is not an error here. It stops at the first match with no balancing, so expectToken(316) stops
   * at the first 316 even inside nested groups. Callers pair it with consumeToken(id), and that
   * call raises the error when the end of input came first.
   */
  void expectToken(int id)
    throws ParseException2 {
    RepeatNode node = new RepeatNode(this, 3);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      skipUntilAny(new int[] { id });
    }
    finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  /**
   * Advances until the next token's kind is in ids and leaves that token unconsumed; the end token
   * (kind 0) or a null token also stops it. When the first token has kind 79, a stopping kind only
   * counts if the token before it has kind 135. Example: with ids {317} and the tokens 79 a 317
   * 135 317, the first 317 is passed because a precedes it, and the scan stops in front of the
   * second 317.
   */
  void skipUntilAny(int[] ids)
    throws ParseException2 {
    ZeroOrMoreNode node = new ZeroOrMoreNode(this, 4);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      Token tok = getToken(1);
      Token prev = null;
      // prev starts as null, so under the kind 79 rule the loop always moves past the first token.
      boolean junkExists = false;
      if(tok != null && tok.kind == 79)
        junkExists = true;

      while(tok != null
            && tok.kind != 0
            && (!tokenMatches(tok,ids)
            || (junkExists && (prev == null || prev.kind != 135)))
           ) {
        advanceToken();
        prev = tok;
        tok = getToken(1);
      }
    }
    finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  /**
   * Entry point. It parses top-level items until it consumes the end token (kind 0), then returns
   * the root node. Each round peeks at one kind, then tries four unbounded lookahead predicates in
   * a fixed order, and the first that matches chooses the parse method. Anything else is skipped
   * up to and including the next 317. An error therefore comes only from a chosen parse method, or
   * from reaching the end of input before a 317.
   */
  public final CompilationUnitNode parseCompilationUnit()
    throws ParseException2 {
    CompilationUnitNode node = new CompilationUnitNode(this, 5);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      while(true) {
        // The switch needs only one kind: 0 ends the loop, and every other kind goes to the
        // lookahead chain.
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 0 : {
            consumeToken(0);
            return node;
          }
          default : {
            // Integer.MAX_VALUE lifts the lookahead limit, so these predicates scan as far as
            // their scan routines go. They accept a leading 101, 72, 233 or 129 respectively, each
            // followed by a token that the matching parse method can handle next.
            if(isDeclStart(Integer.MAX_VALUE)) {
              parseTypeDeclaration();
              continue;
            }
            if(isTypeDeclStart(Integer.MAX_VALUE)) {
              parseFunctionDecl();
              continue;
            }
            if(isSpecialDeclStart(Integer.MAX_VALUE)) {
              parseAliasDecl();
              continue;
            }
            if(isBlockStart(Integer.MAX_VALUE)) {
              parseVariableDecl();
              continue;
            }
            // unrecognised statement: skip it up to its terminator
            if(hasMoreTokens()) {
              // parseEndMarker stops in front of the next 317 without consuming it, and
              // consumeToken(317) then takes it. If the input ends first, that consume throws a
              // positioned error.
              parseEndMarker();
              consumeToken(317);
              continue;
            }
            // consumeToken(-1) is the shared way to raise a positioned error. It steps onto the
            // next token, finds that the kind is not -1, steps back and throws
            // generateParseError(). The plain ParseException2 on the next line runs only if that
            // call returns.
            consumeToken(-1);
            throw new ParseException2();
          }
        }
      }
    } catch(Throwable ex) {
      // On any failure the node's scope is closed here, and scopeOpen is cleared so that finally
      // does not close it a second time. scopeOpen starts as true and is cleared only in this
      // block.
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      // The exception is rethrown with its type intact. ParseException2 is the only checked
      // exception the body declares, so whatever is left after the two tests is an Error.
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      // On normal exit the node is closed with closeNodeConditionally(node, true). After a
      // failure, the catch block has already closed it and cleared the flag.
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  /**
   * Parses an item that starts with 101 and ends with 317. The 317 is consumed once, after the
   * outer switch, so every branch must leave it as the next token. The label stmt lets loops
   * inside a branch leave the whole switch with break stmt. The kind after 101 selects one of four
   * branches: 15 or 264, 108 or 243, 149/160/252/276, or the 222 and 272 forms in the default
   * branch.
   */
  public final void parseTypeDeclaration()
    throws ParseException2 {
    ItemNode node = new ItemNode(this, 6);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      // Within this class the method is called only after isDeclStart has seen the 101. Any other
      // caller gets an error here when the 101 is missing.
      consumeToken(101);
      stmt:
      switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
        // Optional 15, then a required 264, an optional 157 207 137 triple and a parameter list.
        // Three lookaheads then decide what follows; they are tried in order and the first match
        // wins.
        case 15 :
        case 264 : {
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 15 : {
              consumeToken(15);
              break;
            }
            default : break;
          }
          consumeToken(264);
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 157 : {
              consumeToken(157);
              consumeToken(207);
              consumeToken(137);
              break;
            }
            default : break;
          }
          parseParameterList();
          // isTypeRefStart(2) looks at two tokens: 184 followed by a token that parseKeywordToken
          // accepts. Example: for 184 x, where x has kind 20, the 184 matches with one unit of
          // budget left. The 20 then matches at the frontier with the budget at zero, so
          // lookaheadSignal ends the scan as a match.
          if(isTypeRefStart(2)) {
            consumeToken(184);
            parseParameterList();
            break;
          }
          // isQualifiedStart(3) looks for 315 184 and one more token. In this form the 184 list is
          // enclosed in a 315 ... 316 group.
          if(isQualifiedStart(3)) {
            consumeToken(315);
            consumeToken(184);
            parseParameterList();
            consumeToken(316);
            break;
          }
          // isPrimaryStart(3) looks for 315 followed by the start of any shape that
          // parseExpression accepts. This form is an expression list in a group, an optional
          // statement sequence, and an optional skip to the 317.
          if(isPrimaryStart(3)) {
            consumeToken(315);
            parseExpressionList();
            consumeToken(316);
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              // This case list is the set of kinds that can start parseStatementBody. It must stay
              // the same as the list in parseStatementSequence's loop, or a sequence would be
              // entered and continued on different tokens.
              case 14: case 18: case 24: case 32: case 38: case 41: case 42: case 43:
              case 46: case 50: case 51: case 52: case 53: case 54: case 55: case 56:
              case 91: case 92: case 94: case 97: case 117: case 160: case 275:
                parseStatementSequence();
                break;
              default : break;
            }
            // When the next token is 44, the rest of the item up to the 317 is skipped unparsed.
            // expectToken leaves the 317 for the consume at the end of the method.
            if(isEnumStart(Integer.MAX_VALUE)) {
              expectToken(317);
            }
            break;
          }
          // No lookahead matched. Here the 315 ... 316 expression group and the statement sequence
          // are both optional, so a parameter list followed directly by 317 is accepted.
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 315 : {
              consumeToken(315);
              parseExpressionList();
              consumeToken(316);
              break;
            }
            default : break;
          }
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 14: case 18: case 24: case 32: case 38: case 41: case 42: case 43:
            case 46: case 50: case 51: case 52: case 53: case 54: case 55: case 56:
            case 91: case 92: case 94: case 97: case 117: case 160: case 275:
              parseStatementSequence();
              break;
            default : break;
          }
          if(isFieldStart(Integer.MAX_VALUE)) {
            expectToken(317);
          }
          break;
        }
        // 108 or 243, then a token from parseKeywordToken's set, then any number of
        // parseAssignmentTarget calls while the next kind is 91, 92, 94 or 117.
        case 108 :
        case 243 :
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 108 : {
              consumeToken(108);
              break;
            }
            case 243 : {
              consumeToken(243);
              break;
            }
            default:
              consumeToken(-1);
              throw new ParseException2();
          }
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 157 : {
              consumeToken(157);
              consumeToken(207);
              consumeToken(137);
              break;
            }
            default : break;
          }
          parseKeywordToken();
          // The loop can leave only through break stmt, which jumps past the whole switch to the
          // final 317. Control therefore never falls into the next case.
          while(true) {
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 91 :
              case 92 :
              case 94 :
              case 117 :
                parseAssignmentTarget();
                continue;
              default:
                break stmt;
            }
          }
        // An optional 149, 252 or 276, then 160, a parseKeywordToken token, an optional
        // parseTypeName pair, 211, a parameter list, a parseParameter group and an optional member
        // list.
        case 149 :
        case 160 :
        case 252 :
        case 276 : {
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 149 :
            case 252 :
            case 276 :
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 149 : {
                  consumeToken(149);
                  break;
                }
                case 252 : {
                  consumeToken(252);
                  break;
                }
                case 276 : {
                  consumeToken(276);
                  break;
                }
                default:
                  consumeToken(-1);
                  throw new ParseException2();
              }
              break;
            default : break;
          }
          consumeToken(160);
          parseKeywordToken();
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 282 :
              parseTypeName();
              break;
            default : break;
          }
          consumeToken(211);
          parseParameterList();
          parseParameter();
          // The member list is entered only on 53, 282 or 294, the same kinds parseMemberList
          // loops on.
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 53 :
            case 282 :
            case 294 :
              parseMemberList();
              break;
            default : break;
          }
          break;
        }
        // For any other kind, isTypeListStart looks for an optional 118 320 prefix followed by
        // 222. If it matches, this branch parses unary items in a 315 ... 316 group and then skips
        // to the 317. Otherwise the 272 form below is required.
        default :
          if(isTypeListStart(Integer.MAX_VALUE)) {
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              // After 118 320 comes either 106 or a range read by parseRangeExpr. The cases 309 to
              // 312 are the kinds parseRelationalOp accepts as the first token of the range.
              case 118 : {
                consumeToken(118);
                consumeToken(320);
                switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                  case 106 : {
                    consumeToken(106);
                    break;
                  }
                  case 309 :
                  case 310 :
                  case 311 :
                  case 312 :
                    parseRangeExpr();
                    break;
                  default:
                    consumeToken(-1);
                    throw new ParseException2();
                }
                break;
              }
              default : break;
            }
            consumeToken(222);
            parseKeywordToken();
            consumeToken(315);
            // The items in the group are optional. The case list is every kind parseUnaryOp can
            // start with: its optional 159, 163 or 217 prefix plus the set parseKeywordToken
            // accepts. break items ends the item list and goes on to the closing 316.
            items:
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
              case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
              case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
              case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 50: case 51: case 52:
              case 53: case 54: case 55: case 56: case 57: case 58: case 59: case 60: case 61: case 62:
              case 63: case 64: case 65: case 66: case 67: case 68: case 159: case 163: case 217:
              case 311: case 312:
                parseUnaryOp();
                while(true) {
                  switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                    case 318 : {
                      consumeToken(318);
                      parseUnaryOp();
                      continue;
                    }
                    default:
                      break items;
                  }
                }
              // An empty group goes straight to the closing 316.
              default : break;
            }
            consumeToken(316);
            // Whatever follows the group up to the 317 is skipped; the 317 is consumed after the
            // outer switch.
            parseEndMarker();
            break;
          }
          // Without the 222 form, the same optional 118 prefix must lead to 272, and a first kind
          // other than 118 or 272 is an error.
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 118 :
            case 272 : {
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 118 : {
                  consumeToken(118);
                  consumeToken(320);
                  switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                    case 106 : {
                      consumeToken(106);
                      break;
                    }
                    case 309 :
                    case 310 :
                    case 311 :
                    case 312 :
                      parseRangeExpr();
                      break;
                    default:
                      consumeToken(-1);
                      throw new ParseException2();
                  }
                  break;
                }
                default : break;
              }
              // The fixed tail of this form: 272, a parseKeywordToken token, 57 or 78, one of
              // 120/165/279, 211, a parameter list, then 145 131 242. Anything after that up to
              // the 317 is skipped.
              consumeToken(272);
              parseKeywordToken();
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 57 : {
                  consumeToken(57);
                  break;
                }
                case 78 : {
                  consumeToken(78);
                  break;
                }
                default:
                  consumeToken(-1);
                  throw new ParseException2();
              }
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 120 : {
                  consumeToken(120);
                  break;
                }
                case 165 : {
                  consumeToken(165);
                  break;
                }
                case 279 : {
                  consumeToken(279);
                  break;
                }
                default:
                  consumeToken(-1);
                  throw new ParseException2();
              }
              consumeToken(211);
              parseParameterList();
              consumeToken(145);
              consumeToken(131);
              consumeToken(242);
              parseEndMarker();
              break;
            }
            default:
              consumeToken(-1);
              throw new ParseException2();
          }
          break;
      }
      // The one closing consume for every branch of the outer switch.
      consumeToken(317);
    } catch(Throwable ex) {
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  /**
   * Consumes one token of kind 309, 310 or 312; unlike parseRelationalOp, it does not accept 311.
   * The method has no catch, so on a wrong kind the node is still closed in finally with
   * closeNodeConditionally(node, true).
   */
  public final void parseComparisonOp()
    throws ParseException2 {
    ComparisonOpNode node = new ComparisonOpNode(this, 7);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
        case 309 : {
          consumeToken(309);
          break;
        }
        case 310 : {
          consumeToken(310);
          break;
        }
        case 312 : {
          consumeToken(312);
          break;
        }
        default:
          consumeToken(-1);
          throw new ParseException2();
      }
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  /**
   * Consumes one token of kind 309 to 312. parseRangeExpr calls it on both sides of a 319, and
   * scanSignOp tests the same four kinds during lookahead, so the two must change together.
   */
  public final void parseRelationalOp()
    throws ParseException2 {
    VariantNode node = new VariantNode(this, 8);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
        case 309 : {
          consumeToken(309);
          break;
        }
        case 310 : {
          consumeToken(310);
          break;
        }
        case 311 : {
          consumeToken(311);
          break;
        }
        case 312 : {
          consumeToken(312);
          break;
        }
        default:
          consumeToken(-1);
          throw new ParseException2();
      }
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  /**
   * Consumes one token of kind 140 or 273. parseTypeReference and parseStatementBody check for the
   * same two kinds before they call it.
   */
  public final void parseJoinKind()
    throws ParseException2 {
    SequenceNode node = new SequenceNode(this, 9);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
        case 140 : {
          consumeToken(140);
          break;
        }
        case 273 : {
          consumeToken(273);
          break;
        }
        default:
          consumeToken(-1);
          throw new ParseException2();
      }
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  /**
   * Takes a 140 or 273 through parseJoinKind, or one token of kind 209, 300, 309 or 310. Any other
   * start goes to skipBracketBlock, which consumes tokens up to a top-level 318 or an unmatched
   * 316. That stop rule lets an entry this method does not recognise sit inside parseTypeList's
   * 318-separated list without taking the separator or the list's closing 316.
   */
  public final void parseTypeReference()
    throws ParseException2 {
    TypeReferenceNode node = new TypeReferenceNode(this, 10);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
        case 140 :
        case 273 :
          parseJoinKind();
          break;
        case 209 : {
          consumeToken(209);
          break;
        }
        case 300 : {
          consumeToken(300);
          break;
        }
        case 309 : {
          consumeToken(309);
          break;
        }
        case 310 : {
          consumeToken(310);
          break;
        }
        default :
          skipBracketBlock();
          break;
      }
    } catch(Throwable ex) {
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  /**
   * One or more type references separated by 318. A return from inside the loop still runs
   * finally, which closes the node.
   */
  public final void parseTypeList()
    throws ParseException2 {
    TypeListNode node = new TypeListNode(this, 11);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      parseTypeReference();
      while(true) {
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 318 : {
            consumeToken(318);
            parseTypeReference();
            continue;
          }
          default:
            return;
        }
      }
    } catch(Throwable ex) {
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  /**
   * One or more expressions separated by 318. The first kind other than 318 ends the list and is
   * left for the caller, which in this class always consumes a 316 next.
   */
  public final void parseExpressionList()
    throws ParseException2 {
    StringNode node = new StringNode(this, 12);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      parseExpression();
      while(true) {
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 318 : {
            consumeToken(318);
            parseExpression();
            continue;
          }
          default:
            return;
        }
      }
    } catch(Throwable ex) {
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  /**
   * Chooses an expression shape by lookahead in a fixed order, and the earliest match wins. The
   * first test is a parseDeclarationHead, whose first token is in parseKeywordToken's set. Next
   * come the forms keyed on 221 178, on 147 178 and on 276, each allowing an optional 98 prefix.
   * Only when every predicate fails does the method switch on the next kind for the 93/98, 149/252
   * and 160/178 forms.
   */
  public final void parseExpression()
    throws ParseException2 {
    TokenNode node = new TokenNode(this, 13);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      // isAnnotationStart runs scanAnnotationAhead, which is a single scanPrimaryExpr. With an
      // unbounded limit, the result is exactly whether the next token's kind is in
      // parseKeywordToken's set.
      if(isAnnotationStart(Integer.MAX_VALUE)) {
        parseDeclarationHead();
      } else if(isExprStart(3)) {
        // The optional prefix is 98 followed by an optional token from parseKeywordToken's set.
        // That case list here and in the branches below is exactly the kinds parseKeywordToken
        // accepts, so the token is taken only when it can succeed.
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 98 : {
            consumeToken(98);
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
              case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
              case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
              case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 50: case 51: case 52:
              case 53: case 54: case 55: case 56: case 57: case 58: case 59: case 60: case 61: case 62:
              case 63: case 64: case 65: case 66: case 67: case 68: case 311: case 312:
                parseKeywordToken();
                break;
              default : break;
            }
            break;
          }
          default : break;
        }
        // 221 178, an optional parseTypeName pair, a parseParameter group and an optional member
        // list.
        consumeToken(221);
        consumeToken(178);
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 282 :
            parseTypeName();
            break;
          default : break;
        }
        parseParameter();
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 53 :
          case 282 :
          case 294 :
            parseMemberList();
            break;
          default : break;
        }
      } else if(isClauseStart(3)) {
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 98 : {
            consumeToken(98);
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
              case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
              case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
              case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 50: case 51: case 52:
              case 53: case 54: case 55: case 56: case 57: case 58: case 59: case 60: case 61: case 62:
              case 63: case 64: case 65: case 66: case 67: case 68: case 311: case 312:
                parseKeywordToken();
                break;
              default : break;
            }
            break;
          }
          default : break;
        }
        consumeToken(147);
        consumeToken(178);
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
          case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
          case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
          case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 50: case 51: case 52:
          case 53: case 54: case 55: case 56: case 57: case 58: case 59: case 60: case 61: case 62:
          case 63: case 64: case 65: case 66: case 67: case 68: case 311: case 312:
            parseKeywordToken();
            break;
          default : break;
        }
        parseParameter();
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 230 :
            parseAccessModifier();
            break;
          default : break;
        }
      } else if(isKeywordStart(3)) {
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 98 : {
            consumeToken(98);
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
              case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
              case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
              case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 50: case 51: case 52:
              case 53: case 54: case 55: case 56: case 57: case 58: case 59: case 60: case 61: case 62:
              case 63: case 64: case 65: case 66: case 67: case 68: case 311: case 312:
                parseKeywordToken();
                break;
              default : break;
            }
            break;
          }
          default : break;
        }
        consumeToken(276);
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 160 :
          case 178 :
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 160 : {
                consumeToken(160);
                break;
              }
              case 178 : {
                consumeToken(178);
                break;
              }
              default:
                consumeToken(-1);
                throw new ParseException2();
            }
            break;
          default : break;
        }
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
          case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
          case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
          case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 50: case 51: case 52:
          case 53: case 54: case 55: case 56: case 57: case 58: case 59: case 60: case 61: case 62:
          case 63: case 64: case 65: case 66: case 67: case 68: case 311: case 312:
            parseKeywordToken();
            break;
          default : break;
        }
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 282 :
            parseTypeName();
            break;
          default : break;
        }
        parseParameter();
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 53 :
          case 282 :
          case 294 :
            parseMemberList();
            break;
          default : break;
        }
      } else {
        // No predicate matched, so the next kind decides. 93 or 98 leads to a 93 315 ... 316 group
        // whose body is skipped; 149/252 and 160/178 lead to parameter forms; any other kind is an
        // error.
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 93 :
          case 98 : {
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 98 : {
                consumeToken(98);
                switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                  case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
                  case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
                  case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
                  case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 50: case 51: case 52:
                  case 53: case 54: case 55: case 56: case 57: case 58: case 59: case 60: case 61: case 62:
                  case 63: case 64: case 65: case 66: case 67: case 68: case 311: case 312:
                    parseKeywordToken();
                    break;
                  default : break;
                }
                break;
              }
              default : break;
            }
            // Here 98 is accepted only as a prefix before 93.
            consumeToken(93);
            consumeToken(315);
            // expectToken(316) skips to the first 316 without balancing nested groups, and
            // consumeToken(316) takes it.
            expectToken(316);
            consumeToken(316);
            break;
          }
          case 149 :
          case 252 :
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 149 : {
                consumeToken(149);
                break;
              }
              case 252 : {
                consumeToken(252);
                break;
              }
              default:
                consumeToken(-1);
                throw new ParseException2();
            }
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 160 :
              case 178 :
                switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                  case 160 : {
                    consumeToken(160);
                    break;
                  }
                  case 178 : {
                    consumeToken(178);
                    break;
                  }
                  default:
                    consumeToken(-1);
                    throw new ParseException2();
                }
                break;
              default : break;
            }
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
              case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
              case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
              case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 50: case 51: case 52:
              case 53: case 54: case 55: case 56: case 57: case 58: case 59: case 60: case 61: case 62:
              case 63: case 64: case 65: case 66: case 67: case 68: case 311: case 312:
                parseKeywordToken();
                break;
              default : break;
            }
            parseParameter();
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 53 :
              case 282 :
              case 294 :
                parseMemberList();
                break;
              default : break;
            }
            break;
          case 160 :
          case 178 :
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 160 : {
                consumeToken(160);
                break;
              }
              case 178 : {
                consumeToken(178);
                break;
              }
              default:
                consumeToken(-1);
                throw new ParseException2();
            }
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
              case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
              case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
              case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 50: case 51: case 52:
              case 53: case 54: case 55: case 56: case 57: case 58: case 59: case 60: case 61: case 62:
              case 63: case 64: case 65: case 66: case 67: case 68: case 311: case 312:
                parseKeywordToken();
                break;
              default : break;
            }
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 282 :
                parseTypeName();
                break;
              default : break;
            }
            parseParameter();
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 53 :
              case 282 :
              case 294 :
                parseMemberList();
                break;
              default : break;
            }
            break;
          default:
            consumeToken(-1);
            throw new ParseException2();
        }
      }
    } catch(Throwable ex) {
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  /**
   * Parses a 230 clause: a parameter list, an optional parseParameter group, and an optional 197
   * followed by 21, 31 or 37. Then come up to two 211-led clauses, 211 120 and 211 279, in either
   * order and each at most once. The inner lookaheads decide which clause comes first and whether
   * the other one follows.
   */
  public final void parseAccessModifier()
    throws ParseException2 {
    AccessModifierNode node = new AccessModifierNode(this, 14);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      consumeToken(230);
      parseParameterList();
      switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
        case 315 :
          parseParameter();
          break;
        default : break;
      }
      switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
        case 197 : {
          consumeToken(197);
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 21 : {
              consumeToken(21);
              break;
            }
            case 31 : {
              consumeToken(31);
              break;
            }
            case 37 : {
              consumeToken(37);
              break;
            }
            default:
              consumeToken(-1);
              throw new ParseException2();
          }
          break;
        }
        default : break;
      }
      // isWildcardStart(3) looks for 211 120 or 211 279 followed by a parseDeclarator start (237,
      // 87, 249 or 16). If neither is present, both 211 clauses are absent.
      if(isWildcardStart(3)) {
        // isAnnoStart(2) separates the 211 120 order from the 211 279 order after reading two
        // tokens. The second clause is then taken only if its own lookahead matches.
        if(isAnnoStart(2)) {
          consumeToken(211);
          consumeToken(120);
          parseDeclarator();
          // isDeclaratorStart(3) looks for 211 279 and a parseDeclarator start.
          if(isDeclaratorStart(3)) {
            consumeToken(211);
            consumeToken(279);
            parseDeclarator();
          }
        } else {
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 211 : {
              consumeToken(211);
              consumeToken(279);
              parseDeclarator();
              // isHeadStart(2) needs only 211 120.
              if(isHeadStart(2)) {
                consumeToken(211);
                consumeToken(120);
                parseDeclarator();
              }
              break;
            }
            default:
              consumeToken(-1);
              throw new ParseException2();
          }
        }
      }
    } catch(Throwable ex) {
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  /**
   * Consumes one of 16 33, 87, 237, or 249 followed by 117 or 209. scanModifierChain tests the
   * same first kinds during lookahead, so the two must change together. The method has no catch,
   * and the node is closed in finally either way.
   */
  public final void parseDeclarator()
    throws ParseException2 {
    GroupNode node = new GroupNode(this, 15);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
        case 16 : {
          consumeToken(16);
          consumeToken(33);
          break;
        }
        case 87 : {
          consumeToken(87);
          break;
        }
        case 237 : {
          consumeToken(237);
          break;
        }
        case 249 : {
          consumeToken(249);
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 117 : {
              consumeToken(117);
              break;
            }
            case 209 : {
              consumeToken(209);
              break;
            }
            default:
              consumeToken(-1);
              throw new ParseException2();
          }
          break;
        }
        default:
          consumeToken(-1);
          throw new ParseException2();
      }
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  /**
   * A parseKeywordToken token and a parseAnnotation construct, then any number of suffix clauses
   * in any order. The suffixes end at the first kind not in the outer case list, and that kind is
   * left unconsumed. Each suffix ends with continue, which resumes the while loop, not the switch.
   */
  public final void parseDeclarationHead()
    throws ParseException2 {
    DeclarationHeadNode node = new DeclarationHeadNode(this, 16);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      parseKeywordToken();
      parseAnnotation();
      while(true) {
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          // This list must hold the same kinds as the inner switch's cases. A kind present here
          // but missing below would reach the inner default and throw.
          case 38: case 55: case 93: case 94: case 117: case 178:
          case 207: case 209: case 211: case 221: case 230: case 276:
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 38 : {
                consumeToken(38);
                parseComparisonOp();
                continue;
              }
              case 55 : {
                consumeToken(55);
                continue;
              }
              // 93 315, then the body up to the first 316 is skipped and the 316 is consumed.
              case 93 : {
                consumeToken(93);
                consumeToken(315);
                expectToken(316);
                consumeToken(316);
                continue;
              }
              case 94 : {
                consumeToken(94);
                parseRelationalOp();
                continue;
              }
              // 117 followed by 105, or 117 followed by a parseTypeReference, which may fall back
              // to skipBracketBlock.
              case 117 : {
                consumeToken(117);
                switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                  case 105 : {
                    consumeToken(105);
                    continue;
                  }
                  default :
                    parseTypeReference();
                    continue;
                }
              }
              case 178 :
              case 221 :
              case 276 :
                switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                  case 178 : {
                    consumeToken(178);
                    continue;
                  }
                  case 221 : {
                    consumeToken(221);
                    consumeToken(178);
                    continue;
                  }
                  default :
                    // isNameStart(2) checks that the next token is 276. When it accepts, the 276
                    // is taken alone; otherwise 276 must be followed by 178.
                    if(isNameStart(2)) {
                      consumeToken(276);
                      continue;
                    }
                    switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                      case 276 : {
                        consumeToken(276);
                        consumeToken(178);
                        continue;
                      }
                      default:
                        consumeToken(-1);
                        throw new ParseException2();
                    }
                }
              case 207 :
              case 209 :
                switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                  case 207 : {
                    consumeToken(207);
                    consumeToken(209);
                    continue;
                  }
                  case 209 : {
                    consumeToken(209);
                    continue;
                  }
                  default:
                    consumeToken(-1);
                    throw new ParseException2();
                }
              // A fixed three-token suffix, 211 279 105.
              case 211 : {
                consumeToken(211);
                consumeToken(279);
                consumeToken(105);
                continue;
              }
              case 230 :
                parseAccessModifier();
                continue;
              default:
                consumeToken(-1);
                throw new ParseException2();
            }
          default:
            return;
        }
      }
    } catch(Throwable ex) {
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  /**
   * Consumes a construct chosen by its first token. Many forms take an optional 315 300 316 group.
   * Several accept a trailing 91 249 or 92 clause followed by parseRelationalOp, and some accept
   * trailing 278 and 299 in that order. When no listed kind matches, isLiteralStart sends 312
   * followed by 315 to parseWildcard, and a lone 312 is the last form accepted.
   */
  public final void parseAnnotation()
    throws ParseException2 {
    CharNode node = new CharNode(this, 17);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
        case 13 : {
          consumeToken(13);
          break;
        }
        case 17 : {
          consumeToken(17);
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 315 : {
              consumeToken(315);
              consumeToken(300);
              consumeToken(316);
              break;
            }
            default : break;
          }
          break;
        }
        // 22 or 249, a type list in a 315 ... 316 group, then the optional 91 249 or 92 clause.
        case 22 :
        case 249 : {
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 22 : {
              consumeToken(22);
              break;
            }
            case 249 : {
              consumeToken(249);
              break;
            }
            default:
              consumeToken(-1);
              throw new ParseException2();
          }
          consumeToken(315);
          parseTypeList();
          consumeToken(316);
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 91 :
            case 92 :
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 91 : {
                  consumeToken(91);
                  consumeToken(249);
                  break;
                }
                case 92 : {
                  consumeToken(92);
                  break;
                }
                default:
                  consumeToken(-1);
                  throw new ParseException2();
              }
              parseRelationalOp();
              break;
            default : break;
          }
          break;
        }
        case 23 : {
          consumeToken(23);
          break;
        }
        case 25 : {
          consumeToken(25);
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 315 : {
              consumeToken(315);
              consumeToken(300);
              consumeToken(316);
              break;
            }
            default : break;
          }
          break;
        }
        // 26, 194, 200 or 269, an optional 82, then the optional 91 249 or 92 clause.
        case 26 :
        case 194 :
        case 200 :
        case 269 :
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 26 : {
              consumeToken(26);
              break;
            }
            case 194 : {
              consumeToken(194);
              break;
            }
            case 200 : {
              consumeToken(200);
              break;
            }
            case 269 : {
              consumeToken(269);
              break;
            }
            default:
              consumeToken(-1);
              throw new ParseException2();
          }
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 82 : {
              consumeToken(82);
              break;
            }
            default : break;
          }
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 91 :
            case 92 :
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 91 : {
                  consumeToken(91);
                  consumeToken(249);
                  break;
                }
                case 92 : {
                  consumeToken(92);
                  break;
                }
                default:
                  consumeToken(-1);
                  throw new ParseException2();
              }
              parseRelationalOp();
              break;
            default : break;
          }
          break;
        case 40 : {
          consumeToken(40);
          break;
        }
        case 45 : {
          consumeToken(45);
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 315 : {
              consumeToken(315);
              consumeToken(300);
              consumeToken(316);
              break;
            }
            default : break;
          }
          break;
        }
        // One of six kinds, an optional 315 300 316 group, then an optional 278 and an optional
        // 299.
        case 81 :
        case 166 :
        case 172 :
        case 199 :
        case 251 :
        case 268 :
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 81 : {
              consumeToken(81);
              break;
            }
            case 166 : {
              consumeToken(166);
              break;
            }
            case 172 : {
              consumeToken(172);
              break;
            }
            case 199 : {
              consumeToken(199);
              break;
            }
            case 251 : {
              consumeToken(251);
              break;
            }
            case 268 : {
              consumeToken(268);
              break;
            }
            default:
              consumeToken(-1);
              throw new ParseException2();
          }
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 315 : {
              consumeToken(315);
              consumeToken(300);
              consumeToken(316);
              break;
            }
            default : break;
          }
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 278 : {
              consumeToken(278);
              break;
            }
            default : break;
          }
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 299 : {
              consumeToken(299);
              break;
            }
            default : break;
          }
          break;
        // After 82 or 287 the 315 300 316 group is required.
        case 82 :
        case 287 : {
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 82 : {
              consumeToken(82);
              break;
            }
            case 287 : {
              consumeToken(287);
              break;
            }
            default:
              consumeToken(-1);
              throw new ParseException2();
          }
          consumeToken(315);
          consumeToken(300);
          consumeToken(316);
          break;
        }
        case 83 : {
          consumeToken(83);
          break;
        }
        // After 90 or 288 the group is required, followed by an optional 82 and the optional 91
        // 249 or 92 clause.
        case 90 :
        case 288 : {
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 90 : {
              consumeToken(90);
              break;
            }
            case 288 : {
              consumeToken(288);
              break;
            }
            default:
              consumeToken(-1);
              throw new ParseException2();
          }
          consumeToken(315);
          consumeToken(300);
          consumeToken(316);
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 82 : {
              consumeToken(82);
              break;
            }
            default : break;
          }
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 91 :
            case 92 :
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 91 : {
                  consumeToken(91);
                  consumeToken(249);
                  break;
                }
                case 92 : {
                  consumeToken(92);
                  break;
                }
                default:
                  consumeToken(-1);
                  throw new ParseException2();
              }
              parseRelationalOp();
              break;
            default : break;
          }
          break;
        }
        // 115 or 210, then an optional group holding one 300 or two 300 tokens separated by 318,
        // then the optional 278 and 299.
        case 115 :
        case 210 :
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 115 : {
              consumeToken(115);
              break;
            }
            case 210 : {
              consumeToken(210);
              break;
            }
            default:
              consumeToken(-1);
              throw new ParseException2();
          }
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 315 : {
              consumeToken(315);
              consumeToken(300);
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 318 : {
                  consumeToken(318);
                  consumeToken(300);
                  break;
                }
                default : break;
              }
              consumeToken(316);
              break;
            }
            default : break;
          }
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 278 : {
              consumeToken(278);
              break;
            }
            default : break;
          }
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 299 : {
              consumeToken(299);
              break;
            }
            default : break;
          }
          break;
        // 128, 142 or 229, then an optional group that, when present, must hold exactly two 300
        // tokens separated by 318.
        case 128 :
        case 142 :
        case 229 :
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 128 : {
              consumeToken(128);
              break;
            }
            case 142 : {
              consumeToken(142);
              break;
            }
            case 229 : {
              consumeToken(229);
              break;
            }
            default:
              consumeToken(-1);
              throw new ParseException2();
          }
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 315 : {
              consumeToken(315);
              consumeToken(300);
              consumeToken(318);
              consumeToken(300);
              consumeToken(316);
              break;
            }
            default : break;
          }
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 278 : {
              consumeToken(278);
              break;
            }
            default : break;
          }
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 299 : {
              consumeToken(299);
              break;
            }
            default : break;
          }
          break;
        case 193 : {
          consumeToken(193);
          break;
        }
        case 198 : {
          consumeToken(198);
          break;
        }
        case 267 : {
          consumeToken(267);
          break;
        }
        // isLiteralStart(2) needs 312 followed by 315. scanAnyStatement also tries that pair
        // before the lone 312, the same order as here.
        default:
          if(isLiteralStart(2)) {
            parseWildcard();
            break;
          }
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 312 : {
              consumeToken(312);
              break;
            }
            default:
              consumeToken(-1);
              throw new ParseException2();
          }
          break;
      }
    } catch(Throwable ex) {
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  public final void parseWildcard()
    throws ParseException2 {
    // Called only from parseAnnotation after isLiteralStart has seen 312 followed by 315, so
    // skipParenBlock starts on that 315. There is no catch, and the node is closed in finally even
    // when the group never closes.
    WildcardNode node = new WildcardNode(this, 18);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      consumeToken(312);
      // the 315 token is left for skipParenBlock, which skips the whole balanced group
      skipParenBlock();
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  public final void parseTypeName()
    throws ParseException2 {
    // Consumes 282 followed by 19 or 29. scanDotNameAhead checks the same shape during lookahead
    // and tests 29 before 19.
    ExprNode node = new ExprNode(this, 19);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      consumeToken(282);
      switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
        case 19 : {
          consumeToken(19);
          break;
        }
        case 29 : {
          consumeToken(29);
          break;
        }
        default:
          consumeToken(-1);
          throw new ParseException2();
      }
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  public final void parseParameterList()
    throws ParseException2 {
    // Parses either a single parseKeywordToken token or two such tokens joined by 339. isArgsStart
    // scans a token from the set followed by 339. Example: for a 339 b the predicate matches and
    // all three tokens are consumed. For a b the predicate fails on b, only a is taken, and b is
    // left for the caller.
    ParameterListNode node = new ParameterListNode(this, 20);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      if(isArgsStart(Integer.MAX_VALUE)) {
        parseKeywordToken();
        consumeToken(339);
      }
      parseKeywordToken();
    } catch(Throwable ex) {
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  public final void parseKeywordToken()
    throws ParseException2 {
    // Consumes one token whose kind is 13 to 68, 311 or 312. The same set appears as case lists in
    // many callers, which use it to decide whether an optional token is present, and as
    // scanPrimaryExpr during lookahead. Adding a kind here means updating those lists too. There
    // is no catch; on a wrong kind the node is still closed in finally.
    UnitNode node = new UnitNode(this, 21);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
        case 13 : { consumeToken(13); break; }
        case 14 : { consumeToken(14); break; }
        case 15 : { consumeToken(15); break; }
        case 16 : { consumeToken(16); break; }
        case 17 : { consumeToken(17); break; }
        case 18 : { consumeToken(18); break; }
        case 19 : { consumeToken(19); break; }
        case 20 : { consumeToken(20); break; }
        case 21 : { consumeToken(21); break; }
        case 22 : { consumeToken(22); break; }
        case 23 : { consumeToken(23); break; }
        case 24 : { consumeToken(24); break; }
        case 25 : { consumeToken(25); break; }
        case 26 : { consumeToken(26); break; }
        case 27 : { consumeToken(27); break; }
        case 28 : { consumeToken(28); break; }
        case 29 : { consumeToken(29); break; }
        case 30 : { consumeToken(30); break; }
        case 31 : { consumeToken(31); break; }
        case 32 : { consumeToken(32); break; }
        case 33 : { consumeToken(33); break; }
        case 34 : { consumeToken(34); break; }
        case 35 : { consumeToken(35); break; }
        case 36 : { consumeToken(36); break; }
        case 37 : { consumeToken(37); break; }
        case 38 : { consumeToken(38); break; }
        case 39 : { consumeToken(39); break; }
        case 40 : { consumeToken(40); break; }
        case 41 : { consumeToken(41); break; }
        case 42 : { consumeToken(42); break; }
        case 43 : { consumeToken(43); break; }
        case 44 : { consumeToken(44); break; }
        case 45 : { consumeToken(45); break; }
        case 46 : { consumeToken(46); break; }
        case 47 : { consumeToken(47); break; }
        case 48 : { consumeToken(48); break; }
        case 49 : { consumeToken(49); break; }
        case 50 : { consumeToken(50); break; }
        case 51 : { consumeToken(51); break; }
        case 52 : { consumeToken(52); break; }
        case 53 : { consumeToken(53); break; }
        case 54 : { consumeToken(54); break; }
        case 55 : { consumeToken(55); break; }
        case 56 : { consumeToken(56); break; }
        case 57 : { consumeToken(57); break; }
        case 58 : { consumeToken(58); break; }
        case 59 : { consumeToken(59); break; }
        case 60 : { consumeToken(60); break; }
        case 61 : { consumeToken(61); break; }
        case 62 : { consumeToken(62); break; }
        case 63 : { consumeToken(63); break; }
        case 64 : { consumeToken(64); break; }
        case 65 : { consumeToken(65); break; }
        case 66 : { consumeToken(66); break; }
        case 67 : { consumeToken(67); break; }
        case 68 : { consumeToken(68); break; }
        case 311 : { consumeToken(311); break; }
        case 312 : { consumeToken(312); break; }
        default:
          consumeToken(-1);
          throw new ParseException2();
      }
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  public final void parseNameList()
    throws ParseException2 {
    // parseKeywordToken tokens separated by 318. isArgsStartAlt(2) checks for a 318 followed by a
    // token from the set before it consumes the 318. So in parseFunctionDecl, where block
    // statements are separated by 318, a 318 followed by 70 ends the list and starts the next
    // statement.
    WrapperNode node = new WrapperNode(this, 22);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      parseKeywordToken();
      while(isArgsStartAlt(2)) {
        consumeToken(318);
        parseKeywordToken();
      }
    } catch(Throwable ex) {
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  public final void parseBoundList()
    throws ParseException2 {
    // Parameter lists separated by 318. isBoundStart(2) reads the 318 and one parseKeywordToken
    // token before it commits, so a 318 followed by anything else is left for the caller.
    ExtNode node = new ExtNode(this, 23);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      parseParameterList();
      while(isBoundStart(2)) {
        consumeToken(318);
        parseParameterList();
      }
    } catch(Throwable ex) {
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  public final void parseParameter()
    throws ParseException2 {
    // A 315 group of one or more parameter items separated by 318. Any kind other than 318 after
    // an item goes to consumeToken(316), so an unexpected token is reported as a failed 316.
    ListNode node = new ListNode(this, 24);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      consumeToken(315);
      parseParameterItem();
      while(true) {
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 318 : {
            consumeToken(318);
            parseParameterItem();
            continue;
          }
          default : {
            consumeToken(316);
            return;
          }
        }
      }
    } catch(Throwable ex) {
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  public final void parseParameterItem()
    throws ParseException2 {
    // A parseKeywordToken token, an optional 315 300 316 group, then an optional 76 or 122.
    ActionNode node = new ActionNode(this, 25);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      parseKeywordToken();
      switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
        case 315 : {
          consumeToken(315);
          consumeToken(300);
          consumeToken(316);
          break;
        }
        default : break;
      }
      switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
        case 76 :
        case 122 :
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 76 : {
              consumeToken(76);
              break;
            }
            case 122 : {
              consumeToken(122);
              break;
            }
            default:
              consumeToken(-1);
              throw new ParseException2();
          }
          break;
        default : break;
      }
    } catch(Throwable ex) {
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  public final void parseMemberList()
    throws ParseException2 {
    // One or more member declarations while the next kind is 53, 282 or 294. These are the three
    // kinds parseMemberDecl switches on, so the loop never calls it on a kind it rejects.
    LabelNode node = new LabelNode(this, 26);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      parseMemberDecl();
      while(true) {
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 53 :
          case 282 :
          case 294 :
            parseMemberDecl();
            continue;
          default:
            return;
        }
      }
    } catch(Throwable ex) {
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  public final void parseMemberDecl()
    throws ParseException2 {
    // 53 with an optional 320 and then 300; the 282 pair through parseTypeName; or 294 34 312.
    SetNode node = new SetNode(this, 27);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
        case 53 : {
          consumeToken(53);
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 320 : {
              consumeToken(320);
              break;
            }
            default : break;
          }
          consumeToken(300);
          break;
        }
        case 282 :
          parseTypeName();
          break;
        case 294 : {
          consumeToken(294);
          consumeToken(34);
          consumeToken(312);
          break;
        }
        default:
          consumeToken(-1);
          throw new ParseException2();
      }
    } catch(Throwable ex) {
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  public final void parseStatementSequence()
    throws ParseException2 {
    // One statement body, then more while the next kind is in the start set. The set must stay the
    // same as the case lists callers check before they enter a sequence.
    ChoiceNode node = new ChoiceNode(this, 28);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      parseStatementBody();
      while(true) {
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 14: case 18: case 24: case 32: case 38: case 41: case 42: case 43:
          case 46: case 50: case 51: case 52: case 53: case 54: case 55: case 56:
          case 91: case 92: case 94: case 97: case 117: case 160: case 275:
            parseStatementBody();
            continue;
          default:
            return;
        }
      }
    } catch(Throwable ex) {
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  public final void parseStatementBody()
    throws ParseException2 {
    // Parses one statement. An optional 50 312 36 20 prefix comes first. Then the kind, or for 91,
    // 92 and 117 a two-token lookahead, selects one of many short forms. Most forms accept an
    // optional 320 after the leading kind, before their value.
    StatementBodyNode node = new StatementBodyNode(this, 29);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      // The prefix is taken only when the next kind is 50, and the second switch then parses the
      // body as usual.
      switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
        case 50 : {
          consumeToken(50);
          consumeToken(312);
          consumeToken(36);
          consumeToken(20);
          break;
        }
        default : break;
      }
      switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
        case 24 :
        case 32 :
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 24 : {
              consumeToken(24);
              break;
            }
            case 32 : {
              consumeToken(32);
              break;
            }
            default:
              consumeToken(-1);
              throw new ParseException2();
          }
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 320 : {
              consumeToken(320);
              break;
            }
            default : break;
          }
          parseRelationalOp();
          break;
        case 54 : {
          consumeToken(54);
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 320 : {
              consumeToken(320);
              break;
            }
            default : break;
          }
          consumeToken(300);
          break;
        }
        case 55 : {
          consumeToken(55);
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 320 : {
              consumeToken(320);
              break;
            }
            default : break;
          }
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 140 :
            case 273 :
              parseJoinKind();
              break;
            case 300 : {
              consumeToken(300);
              break;
            }
            default:
              consumeToken(-1);
              throw new ParseException2();
          }
          break;
        }
        default :
          // isParamStart(2) separates the forms that start with 91 or 92, optionally after 117,
          // from the 117 94 form. Example: for 117 94, the 117 matches, then the test for 92
          // spends the last unit of budget and fails on 94. After the rewind, 91 also fails
          // against 94, so the predicate is false and the 94/117 case takes the tokens.
          if(isParamStart(2)) {
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 117 : {
                consumeToken(117);
                break;
              }
              default : break;
            }
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 91 : {
                consumeToken(91);
                consumeToken(249);
                break;
              }
              case 92 : {
                consumeToken(92);
                break;
              }
              default:
                consumeToken(-1);
                throw new ParseException2();
            }
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 320 : {
                consumeToken(320);
                break;
              }
              default : break;
            }
            parseRelationalOp();
            break;
          }
          // The remaining forms, chosen by kind. Each consumes its leading kind (18 and 160 also
          // need 48), then an optional 320, then its value.
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 14 : {
              consumeToken(14);
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 320 : {
                  consumeToken(320);
                  break;
                }
                default : break;
              }
              parseComparisonOp();
              break;
            }
            case 18 : {
              consumeToken(18);
              consumeToken(48);
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 320 : {
                  consumeToken(320);
                  break;
                }
                default : break;
              }
              parseComparisonOp();
              break;
            }
            case 38 : {
              consumeToken(38);
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 320 : {
                  consumeToken(320);
                  break;
                }
                default : break;
              }
              parseComparisonOp();
              break;
            }
            case 41 : {
              consumeToken(41);
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 320 : {
                  consumeToken(320);
                  break;
                }
                default : break;
              }
              consumeToken(300);
              break;
            }
            case 42 : {
              consumeToken(42);
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 320 : {
                  consumeToken(320);
                  break;
                }
                default : break;
              }
              consumeToken(300);
              break;
            }
            case 43 : {
              consumeToken(43);
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 320 : {
                  consumeToken(320);
                  break;
                }
                default : break;
              }
              consumeToken(300);
              break;
            }
            case 46 : {
              consumeToken(46);
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 320 : {
                  consumeToken(320);
                  break;
                }
                default : break;
              }
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 117 : {
                  consumeToken(117);
                  break;
                }
                case 300 : {
                  consumeToken(300);
                  break;
                }
                default:
                  consumeToken(-1);
                  throw new ParseException2();
              }
              break;
            }
            case 51 : {
              consumeToken(51);
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 320 : {
                  consumeToken(320);
                  break;
                }
                default : break;
              }
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 28 : {
                  consumeToken(28);
                  break;
                }
                case 35 : {
                  consumeToken(35);
                  break;
                }
                case 39 : {
                  consumeToken(39);
                  break;
                }
                case 47 : {
                  consumeToken(47);
                  break;
                }
                case 49 : {
                  consumeToken(49);
                  break;
                }
                case 117 : {
                  consumeToken(117);
                  break;
                }
                default:
                  consumeToken(-1);
                  throw new ParseException2();
              }
              break;
            }
            case 52 : {
              consumeToken(52);
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 320 : {
                  consumeToken(320);
                  break;
                }
                default : break;
              }
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 16 : {
                  consumeToken(16);
                  break;
                }
                case 27 : {
                  consumeToken(27);
                  break;
                }
                case 30 : {
                  consumeToken(30);
                  break;
                }
                default:
                  consumeToken(-1);
                  throw new ParseException2();
              }
              break;
            }
            case 53 : {
              consumeToken(53);
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 320 : {
                  consumeToken(320);
                  break;
                }
                default : break;
              }
              consumeToken(300);
              break;
            }
            case 56 : {
              consumeToken(56);
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 320 : {
                  consumeToken(320);
                  break;
                }
                default : break;
              }
              consumeToken(300);
              break;
            }
            // 94, optionally preceded by 117, then an optional 320 and a parseRelationalOp token.
            case 94 :
            case 117 : {
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 117 : {
                  consumeToken(117);
                  break;
                }
                default : break;
              }
              consumeToken(94);
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 320 : {
                  consumeToken(320);
                  break;
                }
                default : break;
              }
              parseRelationalOp();
              break;
            }
            case 97 : {
              consumeToken(97);
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 320 : {
                  consumeToken(320);
                  break;
                }
                default : break;
              }
              parseComparisonOp();
              break;
            }
            case 160 : {
              consumeToken(160);
              consumeToken(48);
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 320 : {
                  consumeToken(320);
                  break;
                }
                default : break;
              }
              parseComparisonOp();
              break;
            }
            // 275, an optional 320, then a name list in a 315 ... 316 group.
            case 275 : {
              consumeToken(275);
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 320 : {
                  consumeToken(320);
                  break;
                }
                default : break;
              }
              consumeToken(315);
              parseNameList();
              consumeToken(316);
              break;
            }
            default:
              consumeToken(-1);
              throw new ParseException2();
          }
          break;
      }
    } catch(Throwable ex) {
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  public final void parseAssignmentTarget()
    throws ParseException2 {
    // Either an optional 117 followed by 91 249 or 92, or an optional 117 followed by 94. Both
    // then allow an optional 320 and end with parseRelationalOp. isParamItemStart(2) picks the
    // first form with the same two-token test as isParamStart. parseTypeDeclaration calls this
    // method while the next kind is 91, 92, 94 or 117.
    OneOrMoreNode node = new OneOrMoreNode(this, 30);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      if(isParamItemStart(2)) {
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 117 : {
            consumeToken(117);
            break;
          }
          default : break;
        }
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 91 : {
            consumeToken(91);
            consumeToken(249);
            break;
          }
          case 92 : {
            consumeToken(92);
            break;
          }
          default:
            consumeToken(-1);
            throw new ParseException2();
        }
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 320 : {
            consumeToken(320);
            break;
          }
          default : break;
        }
        parseRelationalOp();
      } else {
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 94 :
          case 117 : {
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 117 : {
                consumeToken(117);
                break;
              }
              default : break;
            }
            consumeToken(94);
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 320 : {
                consumeToken(320);
                break;
              }
              default : break;
            }
            parseRelationalOp();
            break;
          }
          default:
            consumeToken(-1);
            throw new ParseException2();
        }
      }
    } catch(Throwable ex) {
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  public final void parseFunctionDecl()
    throws ParseException2 {
    // Parses an item that starts with 72 and ends with 317. The first form is 108 or 243, a
    // parseKeywordToken token and any number of assignment items. The second is an optional 158,
    // 264, a parameter list, and block statements separated by 318. Both loops leave only through
    // break stmt, which jumps to the final consumeToken(317).
    RootNode node = new RootNode(this, 31);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      // Within this class the method is called only after isTypeDeclStart has seen the 72.
      consumeToken(72);
      stmt:
      switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
        case 108 :
        case 243 :
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 108 : {
              consumeToken(108);
              break;
            }
            case 243 : {
              consumeToken(243);
              break;
            }
            default:
              consumeToken(-1);
              throw new ParseException2();
          }
          parseKeywordToken();
          while(true) {
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 91 :
              case 92 :
              case 94 :
              case 117 :
                parseAssignItemList();
                continue;
              default:
                break stmt;
            }
          }
        case 158 :
        case 264 : {
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 158 : {
              consumeToken(158);
              break;
            }
            default : break;
          }
          consumeToken(264);
          parseParameterList();
          parseBlockStatement();
          while(true) {
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 318 : {
                consumeToken(318);
                parseBlockStatement();
                continue;
              }
              default:
                break stmt;
            }
          }
        }
        // Neither form starts with this kind. The loops above never fall through to this case.
        default:
          consumeToken(-1);
          throw new ParseException2();
      }
      consumeToken(317);
    } catch(Throwable ex) {
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  public final void parseAssignItemList()
    throws ParseException2 {
    // Same shape as parseAssignmentTarget. It is chosen with isMemberStart(2), whose scan matches
    // the one behind isParamItemStart token for token.
    AssignItemListNode node = new AssignItemListNode(this, 32);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      if(isMemberStart(2)) {
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 117 : {
            consumeToken(117);
            break;
          }
          default : break;
        }
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 91 : {
            consumeToken(91);
            consumeToken(249);
            break;
          }
          case 92 : {
            consumeToken(92);
            break;
          }
          default:
            consumeToken(-1);
            throw new ParseException2();
        }
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 320 : {
            consumeToken(320);
            break;
          }
          default : break;
        }
        parseRelationalOp();
      } else {
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 94 :
          case 117 : {
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 117 : {
                consumeToken(117);
                break;
              }
              default : break;
            }
            consumeToken(94);
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 320 : {
                consumeToken(320);
                break;
              }
              default : break;
            }
            parseRelationalOp();
            break;
          }
          default:
            consumeToken(-1);
            throw new ParseException2();
        }
      }
    } catch(Throwable ex) {
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  public final void parseBlockStatement()
    throws ParseException2 {
    // Parses one block statement. Most forms begin with 70, and a chain of lookaheads tried in a
    // fixed order chooses among them. When none matches, the next kind chooses among the 62, 72,
    // 89 and 129-led forms and a long list of short statements. Some statement bodies are skipped
    // to a 318 or 317 instead of parsed.
    BlockStatementNode node = new BlockStatementNode(this, 33);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      // isMemberDeclStart(2) checks for 70, then either 95 or a parseKeywordToken token. Example:
      // for 70 315, the 70 matches and the optional 95 fails at the frontier with the budget at
      // zero. After the rewind, every kind in the set fails against 315, so the predicate is false
      // and isStmtSeqStart is tried next.
      if(isMemberDeclStart(2)) {
        consumeToken(70);
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 95 : {
            consumeToken(95);
            break;
          }
          default : break;
        }
        parseDeclarationHead();
        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
          case 30 :
          case 57 :
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 30 : {
                consumeToken(30);
                break;
              }
              case 57 : {
                consumeToken(57);
                parseKeywordToken();
                break;
              }
              default:
                consumeToken(-1);
                throw new ParseException2();
            }
            break;
          default : break;
        }
      } else {
        // isStmtSeqStart(3): 70, an optional 95, 315, and then a token from the set. This form
        // parses declaration heads separated by 318 inside the group, and it returns from inside
        // the loop; finally still closes the node.
        if(isStmtSeqStart(3)) {
          consumeToken(70);
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 95 : {
              consumeToken(95);
              break;
            }
            default : break;
          }
          consumeToken(315);
          parseDeclarationHead();
          while(true) {
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 318 : {
                consumeToken(318);
                parseDeclarationHead();
                continue;
              }
              default : {
                consumeToken(316);
                return;
              }
            }
          }
        }
        // isStmtStart(2): 70 followed by 160 or 178.
        if(isStmtStart(2)) {
          consumeToken(70);
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 160 : {
              consumeToken(160);
              break;
            }
            case 178 : {
              consumeToken(178);
              break;
            }
            default:
              consumeToken(-1);
              throw new ParseException2();
          }
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
            case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
            case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
            case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 50: case 51: case 52:
            case 53: case 54: case 55: case 56: case 57: case 58: case 59: case 60: case 61: case 62:
            case 63: case 64: case 65: case 66: case 67: case 68: case 311: case 312:
              parseKeywordToken();
              break;
            default : break;
          }
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 282 :
              parseTypeName();
              break;
            default : break;
          }
          parseParameter();
        } else if(isTargetStart(4)) {
          consumeToken(70);
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 98 : {
              consumeToken(98);
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
                case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
                case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
                case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 50: case 51: case 52:
                case 53: case 54: case 55: case 56: case 57: case 58: case 59: case 60: case 61: case 62:
                case 63: case 64: case 65: case 66: case 67: case 68: case 311: case 312:
                  parseKeywordToken();
                  break;
                default : break;
              }
              break;
            }
            default : break;
          }
          consumeToken(221);
          consumeToken(178);
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 282 :
              parseTypeName();
              break;
            default : break;
          }
          parseParameter();
        } else if(isFuncStart(4)) {
          consumeToken(70);
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 98 : {
              consumeToken(98);
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
                case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
                case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
                case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 50: case 51: case 52:
                case 53: case 54: case 55: case 56: case 57: case 58: case 59: case 60: case 61: case 62:
                case 63: case 64: case 65: case 66: case 67: case 68: case 311: case 312:
                  parseKeywordToken();
                  break;
                default : break;
              }
              break;
            }
            default : break;
          }
          consumeToken(276);
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 160 :
            case 178 :
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 160 : {
                  consumeToken(160);
                  break;
                }
                case 178 : {
                  consumeToken(178);
                  break;
                }
                default:
                  consumeToken(-1);
                  throw new ParseException2();
              }
              break;
            default : break;
          }
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
            case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
            case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
            case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 50: case 51: case 52:
            case 53: case 54: case 55: case 56: case 57: case 58: case 59: case 60: case 61: case 62:
            case 63: case 64: case 65: case 66: case 67: case 68: case 311: case 312:
              parseKeywordToken();
              break;
            default : break;
          }
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 282 :
              parseTypeName();
              break;
            default : break;
          }
          parseParameter();
        } else if(isAssignStart(2)) {
          consumeToken(70);
          consumeToken(149);
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 160 :
            case 178 :
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 160 : {
                  consumeToken(160);
                  break;
                }
                case 178 : {
                  consumeToken(178);
                  break;
                }
                default:
                  consumeToken(-1);
                  throw new ParseException2();
              }
              break;
            default : break;
          }
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
            case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
            case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
            case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 50: case 51: case 52:
            case 53: case 54: case 55: case 56: case 57: case 58: case 59: case 60: case 61: case 62:
            case 63: case 64: case 65: case 66: case 67: case 68: case 311: case 312:
              parseKeywordToken();
              break;
            default : break;
          }
          parseParameter();
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 294 : {
              consumeToken(294);
              consumeToken(34);
              consumeToken(312);
              break;
            }
            default : break;
          }
        } else if(isBlockStmtStart(2)) {
          consumeToken(70);
          consumeToken(252);
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 160 :
            case 178 :
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 160 : {
                  consumeToken(160);
                  break;
                }
                case 178 : {
                  consumeToken(178);
                  break;
                }
                default:
                  consumeToken(-1);
                  throw new ParseException2();
              }
              break;
            default : break;
          }
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
            case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
            case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
            case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 50: case 51: case 52:
            case 53: case 54: case 55: case 56: case 57: case 58: case 59: case 60: case 61: case 62:
            case 63: case 64: case 65: case 66: case 67: case 68: case 311: case 312:
              parseKeywordToken();
              break;
            default : break;
          }
          parseParameter();
        } else if(isVarStart(4)) {
          consumeToken(70);
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 98 : {
              consumeToken(98);
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
                case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
                case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
                case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 50: case 51: case 52:
                case 53: case 54: case 55: case 56: case 57: case 58: case 59: case 60: case 61: case 62:
                case 63: case 64: case 65: case 66: case 67: case 68: case 311: case 312:
                  parseKeywordToken();
                  break;
                default : break;
              }
              break;
            }
            default : break;
          }
          consumeToken(147);
          consumeToken(178);
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
            case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
            case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
            case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 50: case 51: case 52:
            case 53: case 54: case 55: case 56: case 57: case 58: case 59: case 60: case 61: case 62:
            case 63: case 64: case 65: case 66: case 67: case 68: case 311: case 312:
              parseKeywordToken();
              break;
            default : break;
          }
          parseParameter();
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 230 :
              parseAccessModifier();
              break;
            default : break;
          }
        } else {
          // No 70-led lookahead matched, so the next kind decides.
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 62 : {
              consumeToken(62);
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 95 : {
                  consumeToken(95);
                  break;
                }
                default : break;
              }
              parseDeclarationHead();
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 30 :
                case 57 :
                  switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                    case 30 : {
                      consumeToken(30);
                      break;
                    }
                    case 57 : {
                      consumeToken(57);
                      parseKeywordToken();
                      break;
                    }
                    default:
                      consumeToken(-1);
                      throw new ParseException2();
                  }
                  break;
                default : break;
              }
              break;
            }
            // 72, an optional 95, a parseKeywordToken token, then either 129 117 or 249 117
            // followed by a type reference.
            case 72 : {
              consumeToken(72);
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 95 : {
                  consumeToken(95);
                  break;
                }
                default : break;
              }
              parseKeywordToken();
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 129 : {
                  consumeToken(129);
                  consumeToken(117);
                  break;
                }
                case 249 : {
                  consumeToken(249);
                  consumeToken(117);
                  parseTypeReference();
                  break;
                }
                default:
                  consumeToken(-1);
                  throw new ParseException2();
              }
              break;
            }
            // 89, an optional 95, a parseKeywordToken token, a declaration head, and an optional
            // ending of 30 or of 57 with a token.
            case 89 : {
              consumeToken(89);
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 95 : {
                  consumeToken(95);
                  break;
                }
                default : break;
              }
              parseKeywordToken();
              parseDeclarationHead();
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 30 :
                case 57 :
                  switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                    case 30 : {
                      consumeToken(30);
                      break;
                    }
                    case 57 : {
                      consumeToken(57);
                      parseKeywordToken();
                      break;
                    }
                    default:
                      consumeToken(-1);
                      throw new ParseException2();
                  }
                  break;
                default : break;
              }
              break;
            }
            // The 129-led forms are told apart by two-token lookaheads tried in order: 129 with 95
            // or a token from the set, 129 221, 129 with 160 or 178, and 129 147.
            default :
              if(isAliasStart(2)) {
                consumeToken(129);
                switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                  case 95 : {
                    consumeToken(95);
                    break;
                  }
                  default : break;
                }
                parseKeywordToken();
                break;
              }
              if(isRangeStart(2)) {
                consumeToken(129);
                consumeToken(221);
                consumeToken(178);
                break;
              }
              if(isUnaryStart(2)) {
                consumeToken(129);
                switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                  case 160 : {
                    consumeToken(160);
                    break;
                  }
                  case 178 : {
                    consumeToken(178);
                    break;
                  }
                  default:
                    consumeToken(-1);
                    throw new ParseException2();
                }
                parseKeywordToken();
                break;
              }
              if(isCastStart(2)) {
                consumeToken(129);
                consumeToken(147);
                consumeToken(178);
                parseKeywordToken();
                break;
              }
              // Statements keyed by one leading kind; the default handles the rest.
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 58 : {
                  consumeToken(58);
                  consumeToken(179);
                  break;
                }
                case 65 : {
                  consumeToken(65);
                  consumeToken(179);
                  break;
                }
                // 100 270, then 91 249 or 92, a parseRelationalOp token, and an optional 94
                // followed by another.
                case 100 : {
                  consumeToken(100);
                  consumeToken(270);
                  switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                    case 91 : {
                      consumeToken(91);
                      consumeToken(249);
                      break;
                    }
                    case 92 : {
                      consumeToken(92);
                      break;
                    }
                    default:
                      consumeToken(-1);
                      throw new ParseException2();
                  }
                  parseRelationalOp();
                  switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                    case 94 : {
                      consumeToken(94);
                      parseRelationalOp();
                      break;
                    }
                    default : break;
                  }
                  break;
                }
                case 216 : {
                  consumeToken(216);
                  consumeToken(85);
                  parseKeywordToken();
                  break;
                }
                case 233 : {
                  consumeToken(233);
                  switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                    case 270 : {
                      consumeToken(270);
                      break;
                    }
                    default : break;
                  }
                  parseParameterList();
                  break;
                }
                default :
                  // isNewStart(3) looks for an optional 117, then 91 249 or 92, an optional 320
                  // and a 309-312 token. It is tried before the statement-start list below, which
                  // also contains 91, 92 and 117.
                  if(isNewStart(3)) {
                    switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                      case 117 : {
                        consumeToken(117);
                        break;
                      }
                      default : break;
                    }
                    switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                      case 91 : {
                        consumeToken(91);
                        consumeToken(249);
                        break;
                      }
                      case 92 : {
                        consumeToken(92);
                        break;
                      }
                      default:
                        consumeToken(-1);
                        throw new ParseException2();
                    }
                    switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                      case 320 : {
                        consumeToken(320);
                        break;
                      }
                      default : break;
                    }
                    parseRelationalOp();
                    switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                      case 94 : {
                        consumeToken(94);
                        switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                          case 320 : {
                            consumeToken(320);
                            break;
                          }
                          default : break;
                        }
                        parseRelationalOp();
                        break;
                      }
                      default : break;
                    }
                    break;
                  }
                  switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                    case 14: case 18: case 24: case 32: case 38: case 41: case 42: case 43:
                    case 46: case 50: case 51: case 52: case 53: case 54: case 55: case 56:
                    case 91: case 92: case 94: case 97: case 117: case 160: case 275:
                      parseStatementSequence();
                      break;
                    case 61 : {
                      consumeToken(61);
                      consumeToken(50);
                      break;
                    }
                    case 63 : {
                      consumeToken(63);
                      consumeToken(50);
                      break;
                    }
                    default :
                      // isCallStart checks only that the next token is 44. The statement is then
                      // skipped up to, but not including, the next 318 or 317, so it can end one
                      // entry of parseFunctionDecl's 318-separated list.
                      if(isCallStart(Integer.MAX_VALUE)) {
                        skipUntilAny(new int[] { 318, 317 });
                        break;
                      }
                      switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                        case 59 : {
                          consumeToken(59);
                          consumeToken(68);
                          break;
                        }
                        case 60 : {
                          consumeToken(60);
                          consumeToken(44);
                          parseNameList();
                          break;
                        }
                        case 64 : {
                          consumeToken(64);
                          consumeToken(44);
                          parseNameList();
                          break;
                        }
                        case 66 : {
                          consumeToken(66);
                          consumeToken(44);
                          consumeToken(300);
                          break;
                        }
                        // 67 44, a name list and 174, then a 315 ... 316 group whose body is
                        // skipped up to its first 316.
                        case 67 : {
                          consumeToken(67);
                          consumeToken(44);
                          parseNameList();
                          consumeToken(174);
                          consumeToken(315);
                          expectToken(316);
                          consumeToken(316);
                          break;
                        }
                        case 70 : {
                          consumeToken(70);
                          consumeToken(44);
                          consumeToken(315);
                          expectToken(316);
                          consumeToken(316);
                          break;
                        }
                        case 73 : {
                          consumeToken(73);
                          consumeToken(44);
                          parseNameList();
                          break;
                        }
                        case 93 : {
                          consumeToken(93);
                          consumeToken(44);
                          parseNameList();
                          break;
                        }
                        case 129 : {
                          consumeToken(129);
                          consumeToken(44);
                          parseNameList();
                          break;
                        }
                        case 212 : {
                          consumeToken(212);
                          consumeToken(44);
                          parseNameList();
                          break;
                        }
                        default:
                          consumeToken(-1);
                          throw new ParseException2();
                      }
                      break;
                  }
                  break;
              }
              break;
          }
        }
      }
    } catch(Throwable ex) {
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  public final void parseVariableDecl()
    throws ParseException2 {
    // Parses an item that starts with 129 and ends with 317. The first form is an optional 15 and
    // 264, an optional 157 137 pair, a bound list and an optional 87 or 237. The second is 108 or
    // 243 with the same optional pair and a parseKeywordToken token. The third is 160, a token,
    // 211 and a parameter list.
    IntNodeMarker node = new IntNodeMarker(this, 34);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      // Within this class the method is called only after isBlockStart has seen the 129.
      consumeToken(129);
      switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
        case 15 :
        case 264 : {
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 15 : {
              consumeToken(15);
              break;
            }
            default : break;
          }
          consumeToken(264);
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 157 : {
              consumeToken(157);
              consumeToken(137);
              break;
            }
            default : break;
          }
          parseBoundList();
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 87 :
            case 237 :
              switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
                case 87 : {
                  consumeToken(87);
                  break;
                }
                case 237 : {
                  consumeToken(237);
                  break;
                }
                default:
                  consumeToken(-1);
                  throw new ParseException2();
              }
              break;
            default : break;
          }
          break;
        }
        case 108 :
        case 243 :
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 108 : {
              consumeToken(108);
              break;
            }
            case 243 : {
              consumeToken(243);
              break;
            }
            default:
              consumeToken(-1);
              throw new ParseException2();
          }
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 157 : {
              consumeToken(157);
              consumeToken(137);
              break;
            }
            default : break;
          }
          parseKeywordToken();
          break;
        case 160 : {
          consumeToken(160);
          parseKeywordToken();
          consumeToken(211);
          parseParameterList();
          break;
        }
        default:
          consumeToken(-1);
          throw new ParseException2();
      }
      consumeToken(317);
    } catch(Throwable ex) {
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  public final void parseAliasDecl()
    throws ParseException2 {
    // Parses an item that starts with 233 and ends with 317. One form is 108 or 243 followed by a
    // token, 270 and another token. The other is 264 followed by parameter-list pairs joined by
    // 270, with the pairs separated by 318.
    AliasDeclNode node = new AliasDeclNode(this, 35);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      consumeToken(233);
      stmt:
      switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
        case 108 :
        case 243 : {
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 108 : {
              consumeToken(108);
              break;
            }
            case 243 : {
              consumeToken(243);
              break;
            }
            default:
              consumeToken(-1);
              throw new ParseException2();
          }
          parseKeywordToken();
          consumeToken(270);
          parseKeywordToken();
          break;
        }
        case 264 : {
          consumeToken(264);
          parseParameterList();
          consumeToken(270);
          parseParameterList();
          while(true) {
            switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
              case 318 : {
                consumeToken(318);
                parseParameterList();
                consumeToken(270);
                parseParameterList();
                continue;
              }
              default:
                break stmt;
            }
          }
        }
        default:
          consumeToken(-1);
          throw new ParseException2();
      }
      consumeToken(317);
    } catch(Throwable ex) {
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  public final void parseRangeExpr()
    throws ParseException2 {
    // A parseRelationalOp token, 319, then another parseRelationalOp token. scanDottedName has the
    // same shape during lookahead.
    RangeExprNode node = new RangeExprNode(this, 36);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      parseRelationalOp();
      consumeToken(319);
      parseRelationalOp();
    } catch(Throwable ex) {
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  public final void parseUnaryOp()
    throws ParseException2 {
    // An optional 159, 163 or 217, then a parseKeywordToken token and a parseAnnotation construct.
    UnaryOpNode node = new UnaryOpNode(this, 37);
    boolean scopeOpen = true;
    treeBuilder.openScope(node);
    try {
      switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
        case 159 :
        case 163 :
        case 217 :
          switch(nextTokenKind == -1 ? readNextKind() : nextTokenKind) {
            case 159 : {
              consumeToken(159);
              break;
            }
            case 163 : {
              consumeToken(163);
              break;
            }
            case 217 : {
              consumeToken(217);
              break;
            }
            default:
              consumeToken(-1);
              throw new ParseException2();
          }
          break;
        default : break;
      }
      parseKeywordToken();
      parseAnnotation();
    } catch(Throwable ex) {
      if(scopeOpen) {
        treeBuilder.closeScope(node);
        scopeOpen = false;
      } else {
        treeBuilder.pop();
      }
      if(ex instanceof RuntimeException) {
        throw (RuntimeException)ex;
      }
      if(ex instanceof ParseException2) {
        throw (ParseException2)ex;
      }
      throw (Error)ex;
    } finally {
      if(scopeOpen)
        treeBuilder.closeNodeConditionally(node,true);
    }
  }

  // Syntactic lookahead: true when the scan routine matched the upcoming input.
  private boolean isDeclStart(int maxIf) {
    boolean rc = true;

    // Each predicate starts a fresh scan at the current token with its own budget. scanning never
    // moves token, so a failed predicate consumes no input. Tokens fetched during the scan stay in
    // the token.next chain for the parser to consume later.
    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      // The scan routines return true on mismatch, so the result is negated.
      rc = !scanCompoundDecl();
    }
    catch(SqlParseError ls) {
      // lookaheadSignal is thrown once the budget of matched tokens is used up. That counts as a
      // match, because the predicate only promised to look that far.
      rc = true;
    }
    return rc;
  }

  /**
   * Same pattern, over scanTypeDeclAhead: 72 followed by 108, 243, or an optional 158 and then
   * 264.
   */
  private boolean isTypeDeclStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanTypeDeclAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanSpecialDeclAhead: 233 followed by 108, 243 or 264.
   */
  private boolean isSpecialDeclStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanSpecialDeclAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanBlockAhead: 129 followed by 108, 243, an optional 15 and 264, or 160.
   */
  private boolean isBlockStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanBlockAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanEnumAhead, which accepts a single 44.
   */
  private boolean isEnumStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanEnumAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanFieldAhead, which also accepts a single 44.
   */
  private boolean isFieldStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanFieldAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanTypeRefAhead: 184, then parseKeywordToken tokens.
   */
  private boolean isTypeRefStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanTypeRefAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanQualifiedAhead: 315 and 184, then parseKeywordToken tokens.
   */
  private boolean isQualifiedStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanQualifiedAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanPrimaryAhead: 315 followed by the start of any parseExpression shape.
   */
  private boolean isPrimaryStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanPrimaryAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanTypeListAhead: an optional 118 320 prefix, then 222.
   */
  private boolean isTypeListStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanTypeListAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanAnnotationAhead: one token from parseKeywordToken's set.
   */
  private boolean isAnnotationStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanAnnotationAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanExprAhead2: an optional 98 prefix, 221 178, an optional 282 pair, then a group
   * opening.
   */
  private boolean isExprStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanExprAhead2();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanClauseAhead: an optional 98 prefix, 147 178, an optional token, then a group opening.
   */
  private boolean isClauseStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanClauseAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanKeywordAhead: an optional 98 prefix and 276, then the optional parts of
   * parseExpression's 276 form.
   */
  private boolean isKeywordStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanKeywordAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanDeclaratorAhead: 211 279 followed by a parseDeclarator start.
   */
  private boolean isDeclaratorStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanDeclaratorAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanHeadAhead: 211 120.
   */
  private boolean isHeadStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanHeadAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanAnnoAhead: 211 120 followed by a parseDeclarator start.
   */
  private boolean isAnnoStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanAnnoAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanWildcardAhead: either 211-led clause of parseAccessModifier.
   */
  private boolean isWildcardStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanWildcardAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanNameAhead2: a single 276.
   */
  private boolean isNameStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanNameAhead2();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanLiteralAhead: 312 followed by 315.
   */
  private boolean isLiteralStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanLiteralAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanArgsAhead: a parseKeywordToken token followed by 339.
   */
  private boolean isArgsStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanArgsAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanArgsAheadAlt: 318 followed by a parseKeywordToken token.
   */
  private boolean isArgsStartAlt(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanArgsAheadAlt();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanBoundAhead: 318 followed by the start of a parameter list.
   */
  private boolean isBoundStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanBoundAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanParamAhead: an optional 117, then 92 or 91 249, an optional 320 and a 309-312 token.
   */
  private boolean isParamStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanParamAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanParamItemAhead, which has the same shape as scanParamAhead.
   */
  private boolean isParamItemStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanParamItemAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanMemberAhead, which has the same shape again.
   */
  private boolean isMemberStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanMemberAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanMemberDeclAhead: 70, an optional 95, then the start of a declaration head.
   */
  private boolean isMemberDeclStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanMemberDeclAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanStmtSeqAhead: 70, an optional 95, 315, then the start of a declaration head.
   */
  private boolean isStmtSeqStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanStmtSeqAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanStmtAhead: 70 followed by 160 or 178.
   */
  private boolean isStmtStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanStmtAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanTargetAhead: 70, an optional 98 prefix, 221 178, then the optional parts and a group
   * opening.
   */
  private boolean isTargetStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanTargetAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanFuncAhead: 70, an optional 98 prefix, 276, then the optional parts and a group
   * opening.
   */
  private boolean isFuncStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanFuncAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanAssignAhead2: 70 followed by 149.
   */
  private boolean isAssignStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanAssignAhead2();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanBlockStmtAhead: 70 followed by 252.
   */
  private boolean isBlockStmtStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanBlockStmtAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanVarAhead: 70, an optional 98 prefix, 147 178, an optional token and a group opening.
   */
  private boolean isVarStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanVarAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanAliasAhead: 129, an optional 95, then a parseKeywordToken token.
   */
  private boolean isAliasStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanAliasAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanRangeAhead2: 129 followed by 221.
   */
  private boolean isRangeStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanRangeAhead2();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanUnaryAhead: 129 followed by 160 or 178.
   */
  private boolean isUnaryStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanUnaryAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanCastAhead: 129 followed by 147.
   */
  private boolean isCastStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanCastAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanNewAhead: the scanParamAhead shape with an optional trailing 94.
   */
  private boolean isNewStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanNewAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  /**
   * Over scanCallAhead: a single 44.
   */
  private boolean isCallStart(int maxIf) {
    boolean rc = true;

    lookaheadLimit = maxIf;
    scanPosition = token;
    lastScanPosition = token;
    try {
      rc = !scanCallAhead();
    }
    catch(SqlParseError ls) {
      rc = true;
    }
    return rc;
  }

  // Scan routines return true when the expected input is NOT found.
  private boolean scanCompoundDecl() {
    // Mirrors the start of parseTypeDeclaration: 101, then the first alternative that matches.
    // Each alternative is tried from the position saved in tok, and the scan rewinds there after
    // every failure. Only when every alternative fails does the routine report a mismatch.
    Token tok;

    if(scanToken(101)) {
      return true;
    }
    tok = scanPosition;
    if(scanToken(108)) {
      scanPosition = tok;
      if(scanToken(243)) {
        scanPosition = tok;
        if(scanCompoundTableHead()) {
          scanPosition = tok;
          if(scanDeclTypeStart()) {
            scanPosition = tok;
            if(scanDeclSelectPrefix()) {
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  /**
   * A sequence: a parseKeywordToken token followed by a token that can start parseAnnotation. This
   * is the shape a declaration head begins with.
   */
  private boolean scanExprOrStatement() {
    if(scanPrimaryExpr()) {
      return true;
    }
    if(scanAnyStatement()) {
      return true;
    }
    return false;
  }

  /**
   * A single 94, used by scanNewAhead as an optional tail.
   */
  private boolean scanBracketTail() {
    if(scanToken(94)) {
      return true;
    }
    return false;
  }

  /**
   * 211 followed by 120, the clause that isHeadStart looks for in parseAccessModifier.
   */
  private boolean scanHeadAhead() {
    if(scanToken(211)) {
      return true;
    }
    if(scanToken(120)) {
      return true;
    }
    return false;
  }

  /**
   * Mirrors parseRangeExpr: a 309-312 token, 319, then another 309-312 token.
   */
  private boolean scanDottedName() {
    if(scanSignOp()) {
      return true;
    }
    if(scanToken(319)) {
      return true;
    }
    if(scanSignOp()) {
      return true;
    }
    return false;
  }

  /**
   * 211 279 followed by a parseDeclarator start.
   */
  private boolean scanDeclaratorAhead() {
    if(scanToken(211)) {
      return true;
    }
    if(scanToken(279)) {
      return true;
    }
    if(scanModifierChain()) {
      return true;
    }
    return false;
  }

  /**
   * One parseKeywordToken token, which scanClauseAhead treats as optional.
   */
  private boolean scanTypeArgsOpt() {
    if(scanPrimaryExpr()) {
      return true;
    }
    return false;
  }

  /**
   * The optional 282 pair in scanExprAhead2.
   */
  private boolean scanQualifierOpt() {
    if(scanDotNameAhead()) {
      return true;
    }
    return false;
  }

  /**
   * The alternatives 237, 87, 249 and 16, the first kinds parseDeclarator accepts.
   */
  private boolean scanModifierChain() {
    Token tok;

    tok = scanPosition;
    if(scanToken(237)) {
      scanPosition = tok;
      if(scanToken(87)) {
        scanPosition = tok;
        if(scanChainedModifier()) {
          scanPosition = tok;
          if(scanPairedModifier()) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Optional parts use tok = scanPosition followed by a rewind on failure, so a missing optional
   * token leaves the cursor where it was and the scan goes on. Here the optional 117 comes first,
   * then 92 or the pair 91 249, an optional 320 and a 309-312 token.
   */
  private boolean scanParamAhead() {
    Token tok;

    tok = scanPosition;
    if(scanToken(117)) {
      scanPosition = tok;
    }
    tok = scanPosition;
    if(scanToken(92)) {
      scanPosition = tok;
      if(scanParamAltKind()) {
        return true;
      }
    }
    tok = scanPosition;
    if(scanToken(320)) {
      scanPosition = tok;
    }
    if(scanSignOp()) {
      return true;
    }
    return false;
  }

  /**
   * 160 or 178, optional in scanKeywordAhead.
   */
  private boolean scanArrayDims() {
    Token tok;

    tok = scanPosition;
    if(scanToken(160)) {
      scanPosition = tok;
      if(scanToken(178)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Same tokens as scanDeclaratorAhead: 211 279 and a parseDeclarator start. It is the second
   * alternative in scanWildcardAhead.
   */
  private boolean scanParenPair() {
    if(scanToken(211)) {
      return true;
    }
    if(scanToken(279)) {
      return true;
    }
    if(scanModifierChain()) {
      return true;
    }
    return false;
  }

  /**
   * The optional 282 pair in scanPlainDeclAlt.
   */
  private boolean scanTypeSpecAlt() {
    if(scanDotNameAhead()) {
      return true;
    }
    return false;
  }

  /**
   * 160 or 178, optional in scanModifiedDeclAlt.
   */
  private boolean scanQualifier() {
    Token tok;

    tok = scanPosition;
    if(scanToken(160)) {
      scanPosition = tok;
      if(scanToken(178)) {
        return true;
      }
    }
    return false;
  }

  /**
   * 211 120 followed by a parseDeclarator start.
   */
  private boolean scanAnnoAhead() {
    if(scanToken(211)) {
      return true;
    }
    if(scanToken(120)) {
      return true;
    }
    if(scanModifierChain()) {
      return true;
    }
    return false;
  }

  /**
   * One parseKeywordToken token, the optional part of scanSkippedDeclLabel.
   */
  private boolean scanSkippedDeclLabelName() {
    if(scanPrimaryExpr()) {
      return true;
    }
    return false;
  }

  /**
   * One parseKeywordToken token, optional in scanPlainDeclAlt.
   */
  private boolean scanPlainDeclName() {
    if(scanPrimaryExpr()) {
      return true;
    }
    return false;
  }

  /**
   * Tries 211 120 and then 211 279, rewinding to tok between the two; it fails only if both fail.
   */
  private boolean scanWildcardAhead() {
    Token tok;

    tok = scanPosition;
    if(scanAnnoAhead()) {
      scanPosition = tok;
      if(scanParenPair()) {
        return true;
      }
    }
    return false;
  }

  /**
   * One parseKeywordToken token, the optional part of scanKeywordLabel.
   */
  private boolean scanKeywordLabelName() {
    if(scanPrimaryExpr()) {
      return true;
    }
    return false;
  }

  /**
   * One parseKeywordToken token, the optional part of scanClauseLabel.
   */
  private boolean scanClauseLabelName() {
    if(scanPrimaryExpr()) {
      return true;
    }
    return false;
  }

  /**
   * One parseKeywordToken token, the optional part of scanExprLabel.
   */
  private boolean scanExprLabelName() {
    if(scanPrimaryExpr()) {
      return true;
    }
    return false;
  }

  /**
   * The optional 282 pair in scanFuncAhead.
   */
  private boolean scanFuncTypeName() {
    if(scanDotNameAhead()) {
      return true;
    }
    return false;
  }

  /**
   * 98 followed by an optional parseKeywordToken token. This is the optional 98 prefix that
   * several expression forms accept.
   */
  private boolean scanSkippedDeclLabel() {
    Token tok;

    if(scanToken(98)) {
      return true;
    }
    tok = scanPosition;
    if(scanSkippedDeclLabelName()) {
      scanPosition = tok;
    }
    return false;
  }

  /**
   * The range after 106 in scanDeclMapPrefix.
   */
  private boolean scanDeclMapRange() {
    if(scanDottedName()) {
      return true;
    }
    return false;
  }

  /**
   * An optional 98 prefix, then 93 315: the start of parseExpression's 93 form.
   */
  private boolean scanSkippedDeclAlt() {
    Token tok;

    tok = scanPosition;
    if(scanSkippedDeclLabel()) {
      scanPosition = tok;
    }
    if(scanToken(93)) {
      return true;
    }
    if(scanToken(315)) {
      return true;
    }
    return false;
  }

  /**
   * The pair 91 249, tried after 92 fails.
   */
  private boolean scanNewAltKind() {
    if(scanToken(91)) {
      return true;
    }
    if(scanToken(249)) {
      return true;
    }
    return false;
  }

  /**
   * 149 or 252, an optional 160 or 178, an optional token, then a group opening.
   */
  private boolean scanModifiedDeclAlt() {
    Token tok;

    tok = scanPosition;
    if(scanToken(149)) {
      scanPosition = tok;
      if(scanToken(252)) {
        return true;
      }
    }
    tok = scanPosition;
    if(scanQualifier()) {
      scanPosition = tok;
    }
    tok = scanPosition;
    if(scanModifiedDeclName()) {
      scanPosition = tok;
    }
    if(scanArgsOpening()) {
      return true;
    }
    return false;
  }

  /**
   * 98 with an optional token, used as an optional prefix in scanKeywordAhead.
   */
  private boolean scanKeywordLabel() {
    Token tok;

    if(scanToken(98)) {
      return true;
    }
    tok = scanPosition;
    if(scanKeywordLabelName()) {
      scanPosition = tok;
    }
    return false;
  }

  /**
   * 160 or 178, an optional token, an optional 282 pair, then a group opening.
   */
  private boolean scanPlainDeclAlt() {
    Token tok;

    tok = scanPosition;
    if(scanToken(160)) {
      scanPosition = tok;
      if(scanToken(178)) {
        return true;
      }
    }
    tok = scanPosition;
    if(scanPlainDeclName()) {
      scanPosition = tok;
    }
    tok = scanPosition;
    if(scanTypeSpecAlt()) {
      scanPosition = tok;
    }
    if(scanArgsOpening()) {
      return true;
    }
    return false;
  }

  /**
   * One parseKeywordToken token, optional in scanFuncAhead.
   */
  private boolean scanFuncName() {
    if(scanPrimaryExpr()) {
      return true;
    }
    return false;
  }

  /**
   * One parseKeywordToken token; isAnnotationStart needs nothing more.
   */
  private boolean scanAnnotationAhead() {
    if(scanPrimaryExpr()) {
      return true;
    }
    return false;
  }

  /**
   * 98 with an optional token, used as an optional prefix in scanClauseAhead.
   */
  private boolean scanClauseLabel() {
    Token tok;

    if(scanToken(98)) {
      return true;
    }
    tok = scanPosition;
    if(scanClauseLabelName()) {
      scanPosition = tok;
    }
    return false;
  }

  /**
   * An optional 98 prefix, 276, an optional 160 or 178, an optional token, an optional 282 pair,
   * then a group opening. It mirrors parseExpression's 276 branch.
   */
  private boolean scanKeywordAhead() {
    Token tok;

    tok = scanPosition;
    if(scanKeywordLabel()) {
      scanPosition = tok;
    }
    if(scanToken(276)) {
      return true;
    }
    tok = scanPosition;
    if(scanArrayDims()) {
      scanPosition = tok;
    }
    tok = scanPosition;
    if(scanKeywordName()) {
      scanPosition = tok;
    }
    tok = scanPosition;
    if(scanKeywordTypeName()) {
      scanPosition = tok;
    }
    if(scanArgsOpening()) {
      return true;
    }
    return false;
  }

  /**
   * One parseKeywordToken token, optional in scanVarAhead.
   */
  private boolean scanVarName() {
    if(scanPrimaryExpr()) {
      return true;
    }
    return false;
  }

  /**
   * 98 with an optional token, used as an optional prefix in scanExprAhead2.
   */
  private boolean scanExprLabel() {
    Token tok;

    if(scanToken(98)) {
      return true;
    }
    tok = scanPosition;
    if(scanExprLabelName()) {
      scanPosition = tok;
    }
    return false;
  }

  /**
   * An optional 98 prefix, 147 178, an optional token, then a group opening.
   */
  private boolean scanClauseAhead() {
    Token tok;

    tok = scanPosition;
    if(scanClauseLabel()) {
      scanPosition = tok;
    }
    if(scanToken(147)) {
      return true;
    }
    if(scanToken(178)) {
      return true;
    }
    tok = scanPosition;
    if(scanTypeArgsOpt()) {
      scanPosition = tok;
    }
    if(scanArgsOpening()) {
      return true;
    }
    return false;
  }

  /**
   * A single 44.
   */
  private boolean scanCallAhead() {
    if(scanToken(44)) {
      return true;
    }
    return false;
  }

  /**
   * The token after 315 in scanArgsOpening.
   */
  private boolean scanArgsFirstName() {
    if(scanPrimaryExpr()) {
      return true;
    }
    return false;
  }

  /**
   * An optional 98 prefix, 221 178, an optional 282 pair, then a group opening.
   */
  private boolean scanExprAhead2() {
    Token tok;

    tok = scanPosition;
    if(scanExprLabel()) {
      scanPosition = tok;
    }
    if(scanToken(221)) {
      return true;
    }
    if(scanToken(178)) {
      return true;
    }
    tok = scanPosition;
    if(scanQualifierOpt()) {
      scanPosition = tok;
    }
    if(scanArgsOpening()) {
      return true;
    }
    return false;
  }

  /**
   * 318 followed by scanQualifiedItem. With the budget of 2 used by isBoundStart, only one token
   * after the 318 is reached.
   */
  private boolean scanBoundAhead() {
    if(scanToken(318)) {
      return true;
    }
    if(scanQualifiedItem()) {
      return true;
    }
    return false;
  }

  /**
   * The declaration-head start, the first alternative in scanExpressionAlternatives.
   */
  private boolean scanVariableAlt() {
    if(scanExprOrStatement()) {
      return true;
    }
    return false;
  }

  /**
   * Tries, one after another from the same saved position, each shape parseExpression accepts. The
   * scan fails only when all seven fail.
   */
  private boolean scanExpressionAlternatives() {
    Token tok;

    tok = scanPosition;
    if(scanVariableAlt()) {
      scanPosition = tok;
      if(scanExprAhead2()) {
        scanPosition = tok;
        if(scanClauseAhead()) {
          scanPosition = tok;
          if(scanKeywordAhead()) {
            scanPosition = tok;
            if(scanPlainDeclAlt()) {
              scanPosition = tok;
              if(scanModifiedDeclAlt()) {
                scanPosition = tok;
                if(scanSkippedDeclAlt()) {
                  return true;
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
   * The optional 282 pair in scanTargetAhead.
   */
  private boolean scanTargetTypeName() {
    if(scanDotNameAhead()) {
      return true;
    }
    return false;
  }

  /**
   * 315 followed by a parseKeywordToken token. This is the opening of parseParameter, whose first
   * item starts with parseKeywordToken.
   */
  private boolean scanArgsOpening() {
    if(scanToken(315)) {
      return true;
    }
    if(scanArgsFirstName()) {
      return true;
    }
    return false;
  }

  /**
   * 160 or 178, optional in scanFuncAhead.
   */
  private boolean scanFuncKind() {
    Token tok;

    tok = scanPosition;
    if(scanToken(160)) {
      scanPosition = tok;
      if(scanToken(178)) {
        return true;
      }
    }
    return false;
  }

  /**
   * 318 followed by a parseKeywordToken token; this test decides whether parseNameList's loop
   * continues.
   */
  private boolean scanArgsAheadAlt() {
    if(scanToken(318)) {
      return true;
    }
    if(scanPrimaryExpr()) {
      return true;
    }
    return false;
  }

  /**
   * 118 320 followed by 106 or a range: the optional prefix of parseTypeDeclaration's last two
   * forms.
   */
  private boolean scanDeclMapPrefix() {
    Token tok;

    if(scanToken(118)) {
      return true;
    }
    if(scanToken(320)) {
      return true;
    }
    tok = scanPosition;
    if(scanToken(106)) {
      scanPosition = tok;
      if(scanDeclMapRange()) {
        return true;
      }
    }
    return false;
  }

  /**
   * A single 44.
   */
  private boolean scanFieldAhead() {
    if(scanToken(44)) {
      return true;
    }
    return false;
  }

  /**
   * Wraps scanExpressionAlternatives for scanPrimaryAhead.
   */
  private boolean scanFirstExpression() {
    if(scanExpressionAlternatives()) {
      return true;
    }
    return false;
  }

  /**
   * The scanParamAhead shape followed by an optional 94, as in parseBlockStatement's isNewStart
   * form.
   */
  private boolean scanNewAhead() {
    Token tok;

    tok = scanPosition;
    if(scanToken(117)) {
      scanPosition = tok;
    }
    tok = scanPosition;
    if(scanToken(92)) {
      scanPosition = tok;
      if(scanNewAltKind()) {
        return true;
      }
    }
    tok = scanPosition;
    if(scanToken(320)) {
      scanPosition = tok;
    }
    if(scanSignOp()) {
      return true;
    }
    tok = scanPosition;
    if(scanBracketTail()) {
      scanPosition = tok;
    }
    return false;
  }

  /**
   * An optional 118 prefix, then 222 or 272.
   */
  private boolean scanDeclSelectPrefix() {
    Token tok;

    tok = scanPosition;
    if(scanDeclMapPrefix()) {
      scanPosition = tok;
    }
    tok = scanPosition;
    if(scanToken(222)) {
      scanPosition = tok;
      if(scanToken(272)) {
        return true;
      }
    }
    return false;
  }

  /**
   * One parseKeywordToken token, the optional part of scanVarLabel.
   */
  private boolean scanVarLabelName() {
    if(scanPrimaryExpr()) {
      return true;
    }
    return false;
  }

  /**
   * A single 44.
   */
  private boolean scanEnumAhead() {
    if(scanToken(44)) {
      return true;
    }
    return false;
  }

  /**
   * A parseKeywordToken token followed by 339: the optional prefix of parseParameterList.
   */
  private boolean scanArgsAhead() {
    if(scanPrimaryExpr()) {
      return true;
    }
    if(scanToken(339)) {
      return true;
    }
    return false;
  }

  /**
   * 129 followed by 147.
   */
  private boolean scanCastAhead() {
    if(scanToken(129)) {
      return true;
    }
    if(scanToken(147)) {
      return true;
    }
    return false;
  }

  /**
   * One parseKeywordToken token, the optional part of scanFuncLabel.
   */
  private boolean scanFuncLabelName() {
    if(scanPrimaryExpr()) {
      return true;
    }
    return false;
  }

  /**
   * 129 followed by 160 or 178.
   */
  private boolean scanUnaryAhead() {
    Token tok;

    if(scanToken(129)) {
      return true;
    }
    tok = scanPosition;
    if(scanToken(160)) {
      scanPosition = tok;
      if(scanToken(178)) {
        return true;
      }
    }
    return false;
  }

  /**
   * One parseKeywordToken token, the optional part of scanTargetLabel.
   */
  private boolean scanTargetLabelName() {
    if(scanPrimaryExpr()) {
      return true;
    }
    return false;
  }

  /**
   * One token from parseKeywordToken's set: 311, 312, or any kind from 13 to 68. Every failed test
   * rewinds to tok, so each test looks at the same token. Once the first test has reached the
   * frontier, the later tests cost no budget.
   */
  private boolean scanPrimaryExpr() {
    Token tok;

    tok = scanPosition;
    if(scanToken(311)) {
    scanPosition = tok;
    if(scanToken(312)) {
    scanPosition = tok;
    if(scanToken(13)) {
    scanPosition = tok;
    if(scanToken(14)) {
    scanPosition = tok;
    if(scanToken(15)) {
    scanPosition = tok;
    if(scanToken(16)) {
    scanPosition = tok;
    if(scanToken(17)) {
    scanPosition = tok;
    if(scanToken(18)) {
    scanPosition = tok;
    if(scanToken(19)) {
    scanPosition = tok;
    if(scanToken(20)) {
    scanPosition = tok;
    if(scanToken(24)) {
    scanPosition = tok;
    if(scanToken(21)) {
    scanPosition = tok;
    if(scanToken(22)) {
    scanPosition = tok;
    if(scanToken(25)) {
    scanPosition = tok;
    if(scanToken(26)) {
    scanPosition = tok;
    if(scanToken(27)) {
    scanPosition = tok;
    if(scanToken(28)) {
    scanPosition = tok;
    if(scanToken(29)) {
    scanPosition = tok;
    if(scanToken(23)) {
    scanPosition = tok;
    if(scanToken(30)) {
    scanPosition = tok;
    if(scanToken(31)) {
    scanPosition = tok;
    if(scanToken(32)) {
    scanPosition = tok;
    if(scanToken(33)) {
    scanPosition = tok;
    if(scanToken(34)) {
    scanPosition = tok;
    if(scanToken(35)) {
    scanPosition = tok;
    if(scanToken(36)) {
    scanPosition = tok;
    if(scanToken(37)) {
    scanPosition = tok;
    if(scanToken(39)) {
    scanPosition = tok;
    if(scanToken(41)) {
    scanPosition = tok;
    if(scanToken(42)) {
    scanPosition = tok;
    if(scanToken(43)) {
    scanPosition = tok;
    if(scanToken(44)) {
    scanPosition = tok;
    if(scanToken(45)) {
    scanPosition = tok;
    if(scanToken(46)) {
    scanPosition = tok;
    if(scanToken(47)) {
    scanPosition = tok;
    if(scanToken(48)) {
    scanPosition = tok;
    if(scanToken(49)) {
    scanPosition = tok;
    if(scanToken(50)) {
    scanPosition = tok;
    if(scanToken(38)) {
    scanPosition = tok;
    if(scanToken(51)) {
    scanPosition = tok;
    if(scanToken(52)) {
    scanPosition = tok;
    if(scanToken(53)) {
    scanPosition = tok;
    if(scanToken(54)) {
    scanPosition = tok;
    if(scanToken(40)) {
    scanPosition = tok;
    if(scanToken(55)) {
    scanPosition = tok;
    if(scanToken(56)) {
    scanPosition = tok;
    if(scanToken(57)) {
    scanPosition = tok;
    if(scanToken(58)) {
    scanPosition = tok;
    if(scanToken(59)) {
    scanPosition = tok;
    if(scanToken(60)) {
    scanPosition = tok;
    if(scanToken(61)) {
    scanPosition = tok;
    if(scanToken(62)) {
    scanPosition = tok;
    if(scanToken(63)) {
    scanPosition = tok;
    if(scanToken(64)) {
    scanPosition = tok;
    if(scanToken(65)) {
    scanPosition = tok;
    if(scanToken(66)) {
    scanPosition = tok;
    if(scanToken(67)) {
    scanPosition = tok;
    if(scanToken(68)) {
      return true;
    }}}}}}}}}}
    }}}}}}}}}}
    }}}}}}}}}}
    }}}}}}}}}}
    }}}}}}}}}}
    }}}}}}}}
    return false;
  }

  /**
   * The optional leading token of scanQualifiedItem.
   */
  private boolean scanItemQualifier() {
    if(scanPrimaryExpr()) {
      return true;
    }
    return false;
  }

  /**
   * 129 followed by 221.
   */
  private boolean scanRangeAhead2() {
    if(scanToken(129)) {
      return true;
    }
    if(scanToken(221)) {
      return true;
    }
    return false;
  }

  /**
   * 98 with an optional token, used as an optional prefix in scanVarAhead.
   */
  private boolean scanVarLabel() {
    Token tok;

    if(scanToken(98)) {
      return true;
    }
    tok = scanPosition;
    if(scanVarLabelName()) {
      scanPosition = tok;
    }
    return false;
  }

  /**
   * The range after 106 in scanBlockMapPrefix.
   */
  private boolean scanBlockMapRange() {
    if(scanDottedName()) {
      return true;
    }
    return false;
  }

  /**
   * 129, an optional 95, then a parseKeywordToken token.
   */
  private boolean scanAliasAhead() {
    Token tok;

    if(scanToken(129)) {
      return true;
    }
    tok = scanPosition;
    if(scanToken(95)) {
      scanPosition = tok;
    }
    if(scanPrimaryExpr()) {
      return true;
    }
    return false;
  }

  /**
   * An optional parseKeywordToken token followed by a required one. With a small budget the scan
   * can end as soon as the first token matches at the frontier.
   */
  private boolean scanQualifiedItem() {
    Token tok;

    tok = scanPosition;
    if(scanItemQualifier()) {
      scanPosition = tok;
    }
    if(scanPrimaryExpr()) {
      return true;
    }
    return false;
  }

  /**
   * 98 with an optional token, used as an optional prefix in scanFuncAhead.
   */
  private boolean scanFuncLabel() {
    Token tok;

    if(scanToken(98)) {
      return true;
    }
    tok = scanPosition;
    if(scanFuncLabelName()) {
      scanPosition = tok;
    }
    return false;
  }

  /**
   * 70, an optional 98 prefix, 147 178, an optional token, then a group opening.
   */
  private boolean scanVarAhead() {
    Token tok;

    if(scanToken(70)) {
      return true;
    }
    tok = scanPosition;
    if(scanVarLabel()) {
      scanPosition = tok;
    }
    if(scanToken(147)) {
      return true;
    }
    if(scanToken(178)) {
      return true;
    }
    tok = scanPosition;
    if(scanVarName()) {
      scanPosition = tok;
    }
    if(scanArgsOpening()) {
      return true;
    }
    return false;
  }

  /**
   * The pair 91 249, tried after 92 fails.
   */
  private boolean scanMemberAltKind() {
    if(scanToken(91)) {
      return true;
    }
    if(scanToken(249)) {
      return true;
    }
    return false;
  }

  /**
   * 98 with an optional token, used as an optional prefix in scanTargetAhead.
   */
  private boolean scanTargetLabel() {
    Token tok;

    if(scanToken(98)) {
      return true;
    }
    tok = scanPosition;
    if(scanTargetLabelName()) {
      scanPosition = tok;
    }
    return false;
  }

  /**
   * 282 followed by 29 or 19, the shape parseTypeName consumes.
   */
  private boolean scanDotNameAhead() {
    Token tok;

    if(scanToken(282)) {
      return true;
    }
    tok = scanPosition;
    if(scanToken(29)) {
      scanPosition = tok;
      if(scanToken(19)) {
        return true;
      }
    }
    return false;
  }

  /**
   * 70 followed by 252.
   */
  private boolean scanBlockStmtAhead() {
    if(scanToken(70)) {
      return true;
    }
    if(scanToken(252)) {
      return true;
    }
    return false;
  }

  /**
   * 70 followed by 149.
   */
  private boolean scanAssignAhead2() {
    if(scanToken(70)) {
      return true;
    }
    if(scanToken(149)) {
      return true;
    }
    return false;
  }

  /**
   * One of 312, 310, 309 or 311, the kinds parseRelationalOp accepts.
   */
  private boolean scanSignOp() {
    Token tok;

    tok = scanPosition;
    if(scanToken(312)) {
      scanPosition = tok;
      if(scanToken(310)) {
        scanPosition = tok;
        if(scanToken(309)) {
          scanPosition = tok;
          if(scanToken(311)) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * 70, an optional 98 prefix, 276, an optional 160 or 178, an optional token, an optional 282
   * pair, then a group opening.
   */
  private boolean scanFuncAhead() {
    Token tok;

    if(scanToken(70)) {
      return true;
    }
    tok = scanPosition;
    if(scanFuncLabel()) {
      scanPosition = tok;
    }
    if(scanToken(276)) {
      return true;
    }
    tok = scanPosition;
    if(scanFuncKind()) {
      scanPosition = tok;
    }
    tok = scanPosition;
    if(scanFuncName()) {
      scanPosition = tok;
    }
    tok = scanPosition;
    if(scanFuncTypeName()) {
      scanPosition = tok;
    }
    if(scanArgsOpening()) {
      return true;
    }
    return false;
  }

  /**
   * 70, an optional 98 prefix, 221 178, an optional 282 pair, then a group opening.
   */
  private boolean scanTargetAhead() {
    Token tok;

    if(scanToken(70)) {
      return true;
    }
    tok = scanPosition;
    if(scanTargetLabel()) {
      scanPosition = tok;
    }
    if(scanToken(221)) {
      return true;
    }
    if(scanToken(178)) {
      return true;
    }
    tok = scanPosition;
    if(scanTargetTypeName()) {
      scanPosition = tok;
    }
    if(scanArgsOpening()) {
      return true;
    }
    return false;
  }

  /**
   * 312 followed by 315, the tokens with which parseWildcard and its skipParenBlock begin.
   */
  private boolean scanLiteralStartTokens() {
    if(scanToken(312)) {
      return true;
    }
    if(scanToken(315)) {
      return true;
    }
    return false;
  }

  /**
   * One of 276, 149 or 252, optional before the 160 in scanDeclTypeStart.
   */
  private boolean scanDeclTypeKind() {
    Token tok;

    tok = scanPosition;
    if(scanToken(276)) {
      scanPosition = tok;
      if(scanToken(149)) {
        scanPosition = tok;
        if(scanToken(252)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * 70 followed by 160 or 178.
   */
  private boolean scanStmtAhead() {
    Token tok;

    if(scanToken(70)) {
      return true;
    }
    tok = scanPosition;
    if(scanToken(160)) {
      scanPosition = tok;
      if(scanToken(178)) {
        return true;
      }
    }
    return false;
  }

  /**
   * An optional 276, 149 or 252, then a required 160.
   */
  private boolean scanDeclTypeStart() {
    Token tok;

    tok = scanPosition;
    if(scanDeclTypeKind()) {
      scanPosition = tok;
    }
    if(scanToken(160)) {
      return true;
    }
    return false;
  }

  /**
   * 70, an optional 95, 315, then the start of a declaration head.
   */
  private boolean scanStmtSeqAhead() {
    Token tok;

    if(scanToken(70)) {
      return true;
    }
    tok = scanPosition;
    if(scanToken(95)) {
      scanPosition = tok;
    }
    if(scanToken(315)) {
      return true;
    }
    if(scanExprOrStatement()) {
      return true;
    }
    return false;
  }

  /**
   * 70, an optional 95, then the start of a declaration head.
   */
  private boolean scanMemberDeclAhead() {
    Token tok;

    if(scanToken(70)) {
      return true;
    }
    tok = scanPosition;
    if(scanToken(95)) {
      scanPosition = tok;
    }
    if(scanExprOrStatement()) {
      return true;
    }
    return false;
  }

  /**
   * Wraps scanLiteralStartTokens.
   */
  private boolean scanLiteralAhead() {
    if(scanLiteralStartTokens()) {
      return true;
    }
    return false;
  }

  /**
   * 22 or 249.
   */
  private boolean scanListTypes() {
    Token tok;

    tok = scanPosition;
    if(scanToken(22)) {
      scanPosition = tok;
      if(scanToken(249)) {
        return true;
      }
    }
    return false;
  }

  /**
   * 118 320 followed by 106 or a range; the same shape as scanDeclMapPrefix.
   */
  private boolean scanBlockMapPrefix() {
    Token tok;

    if(scanToken(118)) {
      return true;
    }
    if(scanToken(320)) {
      return true;
    }
    tok = scanPosition;
    if(scanToken(106)) {
      scanPosition = tok;
      if(scanBlockMapRange()) {
        return true;
      }
    }
    return false;
  }

  /**
   * One of 269, 26, 200 or 194.
   */
  private boolean scanCharsetTypes() {
    Token tok;

    tok = scanPosition;
    if(scanToken(269)) {
      scanPosition = tok;
      if(scanToken(26)) {
        scanPosition = tok;
        if(scanToken(200)) {
          scanPosition = tok;
          if(scanToken(194)) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * An optional 118 prefix, then 222.
   */
  private boolean scanTypeListAhead() {
    Token tok;

    tok = scanPosition;
    if(scanBlockMapPrefix()) {
      scanPosition = tok;
    }
    if(scanToken(222)) {
      return true;
    }
    return false;
  }

  /**
   * An optional 117, 92 or 91 249, an optional 320, then a 309-312 token.
   */
  private boolean scanMemberAhead() {
    Token tok;

    tok = scanPosition;
    if(scanToken(117)) {
      scanPosition = tok;
    }
    tok = scanPosition;
    if(scanToken(92)) {
      scanPosition = tok;
      if(scanMemberAltKind()) {
        return true;
      }
    }
    tok = scanPosition;
    if(scanToken(320)) {
      scanPosition = tok;
    }
    if(scanSignOp()) {
      return true;
    }
    return false;
  }

  /**
   * A single 16, the first kind of parseDeclarator's 16 33 form.
   */
  private boolean scanPairedModifier() {
    if(scanToken(16)) {
      return true;
    }
    return false;
  }

  /**
   * A single 276.
   */
  private boolean scanNameAhead2() {
    if(scanToken(276)) {
      return true;
    }
    return false;
  }

  /**
   * 82 or 287.
   */
  private boolean scanFixedLengthTypes() {
    Token tok;

    tok = scanPosition;
    if(scanToken(82)) {
      scanPosition = tok;
      if(scanToken(287)) {
        return true;
      }
    }
    return false;
  }

  /**
   * 90 or 288.
   */
  private boolean scanLengthTypes() {
    Token tok;

    tok = scanPosition;
    if(scanToken(90)) {
      scanPosition = tok;
      if(scanToken(288)) {
        return true;
      }
    }
    return false;
  }

  /**
   * An optional 15, then 264.
   */
  private boolean scanBlockTableHead() {
    Token tok;

    tok = scanPosition;
    if(scanToken(15)) {
      scanPosition = tok;
    }
    if(scanToken(264)) {
      return true;
    }
    return false;
  }

  /**
   * A single 25.
   */
  private boolean scanSizedTypeAlt() {
    if(scanToken(25)) {
      return true;
    }
    return false;
  }

  /**
   * A single 45.
   */
  private boolean scanSizedTypeTail() {
    if(scanToken(45)) {
      return true;
    }
    return false;
  }

  /**
   * 315 followed by any expression start.
   */
  private boolean scanPrimaryAhead() {
    if(scanToken(315)) {
      return true;
    }
    if(scanFirstExpression()) {
      return true;
    }
    return false;
  }

  /**
   * An optional 158, then 264.
   */
  private boolean scanTypeDeclTableHead() {
    Token tok;

    tok = scanPosition;
    if(scanToken(158)) {
      scanPosition = tok;
    }
    if(scanToken(264)) {
      return true;
    }
    return false;
  }

  /**
   * The pair 91 249, tried after 92 fails.
   */
  private boolean scanParamItemAltKind() {
    if(scanToken(91)) {
      return true;
    }
    if(scanToken(249)) {
      return true;
    }
    return false;
  }

  /**
   * 315 and 184, then scanQualifiedItem.
   */
  private boolean scanQualifiedAhead() {
    if(scanToken(315)) {
      return true;
    }
    if(scanToken(184)) {
      return true;
    }
    if(scanQualifiedItem()) {
      return true;
    }
    return false;
  }

  /**
   * An optional 15, then 264.
   */
  private boolean scanCompoundTableHead() {
    Token tok;

    tok = scanPosition;
    if(scanToken(15)) {
      scanPosition = tok;
    }
    if(scanToken(264)) {
      return true;
    }
    return false;
  }

  /**
   * The pair 91 249, tried after 92 fails.
   */
  private boolean scanParamAltKind() {
    if(scanToken(91)) {
      return true;
    }
    if(scanToken(249)) {
      return true;
    }
    return false;
  }

  /**
   * 184, then scanQualifiedItem.
   */
  private boolean scanTypeRefAhead() {
    if(scanToken(184)) {
      return true;
    }
    if(scanQualifiedItem()) {
      return true;
    }
    return false;
  }

  /**
   * 115 or 210.
   */
  private boolean scanOptionalPairTypes() {
    Token tok;

    tok = scanPosition;
    if(scanToken(115)) {
      scanPosition = tok;
      if(scanToken(210)) {
        return true;
      }
    }
    return false;
  }

  /**
   * 229, 128 or 142.
   */
  private boolean scanPairSizedTypes() {
    Token tok;

    tok = scanPosition;
    if(scanToken(229)) {
      scanPosition = tok;
      if(scanToken(128)) {
        scanPosition = tok;
        if(scanToken(142)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * One of 268, 251, 199, 166, 172 or 81.
   */
  private boolean scanModifiableTypes() {
    Token tok;

    tok = scanPosition;
    if(scanToken(268)) {
      scanPosition = tok;
      if(scanToken(251)) {
        scanPosition = tok;
        if(scanToken(199)) {
          scanPosition = tok;
          if(scanToken(166)) {
            scanPosition = tok;
            if(scanToken(172)) {
              scanPosition = tok;
              if(scanToken(81)) {
                return true;
              }
            }
          }
        }
      }
    }
    return false;
  }

  /**
   * A single 17.
   */
  private boolean scanSizedType() {
    if(scanToken(17)) {
      return true;
    }
    return false;
  }

  /**
   * Accepts any first token that parseAnnotation switches on, trying each group from the same
   * saved position. The pair 312 315 is tried before the lone 312, the same order parseAnnotation
   * uses.
   */
  private boolean scanAnyStatement() {
    Token tok;

    tok = scanPosition;
    if(scanSizedType()) {
    scanPosition = tok;
    if(scanModifiableTypes()) {
    scanPosition = tok;
    if(scanPairSizedTypes()) {
    scanPosition = tok;
    if(scanOptionalPairTypes()) {
    scanPosition = tok;
    if(scanToken(13)) {
    scanPosition = tok;
    if(scanToken(23)) {
    scanPosition = tok;
    if(scanToken(40)) {
    scanPosition = tok;
    if(scanSizedTypeTail()) {
    scanPosition = tok;
    if(scanSizedTypeAlt()) {
    scanPosition = tok;
    if(scanLengthTypes()) {
    scanPosition = tok;
    if(scanFixedLengthTypes()) {
    scanPosition = tok;
    if(scanToken(267)) {
    scanPosition = tok;
    if(scanToken(83)) {
    scanPosition = tok;
    if(scanToken(198)) {
    scanPosition = tok;
    if(scanToken(193)) {
    scanPosition = tok;
    if(scanCharsetTypes()) {
    scanPosition = tok;
    if(scanListTypes()) {
    scanPosition = tok;
    if(scanLiteralAhead()) {
    scanPosition = tok;
    if(scanToken(312)) {
      return true;
    }}}}}}}}}}
    }}}}}}}}}
    return false;
  }

  /**
   * The optional 282 pair in scanKeywordAhead.
   */
  private boolean scanKeywordTypeName() {
    if(scanDotNameAhead()) {
      return true;
    }
    return false;
  }

  /**
   * A single 249.
   */
  private boolean scanChainedModifier() {
    if(scanToken(249)) {
      return true;
    }
    return false;
  }

  /**
   * An optional 117, 92 or 91 249, an optional 320, then a 309-312 token.
   */
  private boolean scanParamItemAhead() {
    Token tok;

    tok = scanPosition;
    if(scanToken(117)) {
      scanPosition = tok;
    }
    tok = scanPosition;
    if(scanToken(92)) {
      scanPosition = tok;
      if(scanParamItemAltKind()) {
        return true;
      }
    }
    tok = scanPosition;
    if(scanToken(320)) {
      scanPosition = tok;
    }
    if(scanSignOp()) {
      return true;
    }
    return false;
  }

  /**
   * 129 followed by 108, 243, an optional 15 and 264, or 160.
   */
  private boolean scanBlockAhead() {
    Token tok;

    if(scanToken(129)) {
      return true;
    }
    tok = scanPosition;
    if(scanToken(108)) {
      scanPosition = tok;
      if(scanToken(243)) {
        scanPosition = tok;
        if(scanBlockTableHead()) {
          scanPosition = tok;
          if(scanToken(160)) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * One parseKeywordToken token, optional in scanKeywordAhead.
   */
  private boolean scanKeywordName() {
    if(scanPrimaryExpr()) {
      return true;
    }
    return false;
  }

  /**
   * 233 followed by 108, 243 or 264.
   */
  private boolean scanSpecialDeclAhead() {
    Token tok;

    if(scanToken(233)) {
      return true;
    }
    tok = scanPosition;
    if(scanToken(108)) {
      scanPosition = tok;
      if(scanToken(243)) {
        scanPosition = tok;
        if(scanToken(264)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * 72 followed by 108, 243, or an optional 158 and 264.
   */
  private boolean scanTypeDeclAhead() {
    Token tok;

    if(scanToken(72)) {
      return true;
    }
    tok = scanPosition;
    if(scanToken(108)) {
      scanPosition = tok;
      if(scanToken(243)) {
        scanPosition = tok;
        if(scanTypeDeclTableHead()) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * One parseKeywordToken token, optional in scanModifiedDeclAlt.
   */
  private boolean scanModifiedDeclName() {
    if(scanPrimaryExpr()) {
      return true;
    }
    return false;
  }

  /**
   * When true, getToken counts from scanPosition instead of from token.
   */
  public boolean scanning = false;
  private boolean semanticLookahead;

  /**
   * Reads a byte stream, passing null as the encoding to ScriptCharStream.
   */
  public ScriptParser(InputStream stream) {
    this(stream, null);
  }

  /**
   * An encoding the platform does not support surfaces as an unchecked RuntimeException wrapping
   * the UnsupportedEncodingException. The parser starts with an empty Token as its anchor and no
   * cached kind, so the first peek fetches the first real token.
   */
  public ScriptParser(InputStream stream, String encoding) {
    try {
      charStream = new ScriptCharStream(stream, encoding, 1, 1);
    }
    catch(UnsupportedEncodingException ex) {
      throw new RuntimeException(ex);
    }
    tokenManager = new ScriptTokenManager(charStream);
    token = new Token();
    nextTokenKind = -1;
  }

  public void reInit(InputStream stream) {
    reInit(stream, null);
  }

  /**
   * Restarts the existing char stream and token manager on new input and resets the token chain
   * and the kind cache. It also clears treeBuilder so that nodes from an earlier parse do not stay
   * on the stack.
   */
  public void reInit(InputStream stream, String encoding) {
    try {
      charStream.reInit(stream, encoding, 1, 1);
    }
    catch(UnsupportedEncodingException ex) {
      throw new RuntimeException(ex);
    }
    tokenManager.reInit(charStream);
    token = new Token();
    nextTokenKind = -1;
    treeBuilder.clear();
  }

  /**
   * A Reader needs no encoding, so there is no checked exception to wrap.
   */
  public ScriptParser(Reader stream) {
    charStream = new ScriptCharStream(stream, 1, 1);
    tokenManager = new ScriptTokenManager(charStream);
    token = new Token();
    nextTokenKind = -1;
  }

  public void reInit(Reader stream) {
    charStream.reInit(stream, 1, 1);
    tokenManager.reInit(charStream);
    token = new Token();
    nextTokenKind = -1;
    treeBuilder.clear();
  }

  /**
   * Uses a token manager supplied by the caller; no char stream is created.
   */
  public ScriptParser(ScriptTokenManager tm) {
    tokenManager = tm;
    token = new Token();
    nextTokenKind = -1;
  }

  /**
   * Resets the parser onto another token manager and empties treeBuilder.
   */
  public void reInit(ScriptTokenManager tm) {
    tokenManager = tm;
    token = new Token();
    nextTokenKind = -1;
    treeBuilder.clear();
  }

  /**
   * Steps to the next token and clears the kind cache. It reuses a token already read by lookahead
   * or pulls a fresh one. On a kind match it returns the token. Otherwise it restores token so
   * that token.next is the offending token, and throws generateParseError(). Example: with the
   * next token of kind 318, consumeToken(317) moves onto the 318, finds that 318 differs from 317,
   * moves back, and throws an error positioned at the 318.
   */
  private final Token consumeToken(int kind) throws ParseException2 {
    Token oldToken;
    if((oldToken = token).next != null) {
      token = token.next;
    } else {
      token = token.next = tokenManager.getNextToken();
    }
    nextTokenKind = -1;
    if(token.kind == kind) {
      return token;
    }
    // Without this restore, generateParseError would report the token after the one that failed.
    token = oldToken;
    throw generateParseError();
  }

  /**
   * One preallocated exception reused for every early end of a scan. The isXxx predicates catch it
   * and treat it as a match.
   */
  private final SqlParseError lookaheadSignal = new SqlParseError();

  /**
   * Advances scanPosition by one token and returns true on a kind mismatch. At the frontier it
   * spends one unit of lookaheadLimit and extends the token chain when needed; after a rewind it
   * reuses the chain at no cost. Example: with a budget of 2 and tokens a b, matching a spends one
   * unit and testing b spends the second. If b matches there, the budget is 0 at the frontier and
   * lookaheadSignal is thrown.
   */
  private boolean scanToken(int kind) {
    if(scanPosition == lastScanPosition) {
      lookaheadLimit--;
      if(scanPosition.next == null) {
        lastScanPosition = scanPosition = scanPosition.next = tokenManager.getNextToken();
      } else {
        lastScanPosition = scanPosition = scanPosition.next;
      }
    } else {
      scanPosition = scanPosition.next;
    }

    // The mismatch is reported before the budget check, so running out of budget on a wrong token
    // just returns true.
    if(scanPosition.kind != kind) {
      return true;
    }
    // The frontier test keeps a rescan of earlier tokens after a rewind from ending the scan
    // early.
    if(lookaheadLimit == 0 && scanPosition == lastScanPosition) {
      throw lookaheadSignal;
    }
    return false;
  }

  /**
   * Moves token forward one step without a kind check, for the skip routines, and clears the kind
   * cache as consumeToken does.
   */
  public final Token advanceToken() {
    if(token.next != null) {
      token = token.next;
    } else {
      token = token.next = tokenManager.getNextToken();
    }

    nextTokenKind = -1;
    return token;
  }

  /**
   * Returns the token index steps ahead of token, or of scanPosition while scanning is set, and
   * reads missing tokens into the chain. Index 0 gives the starting token itself and index 1 the
   * next one. Nothing is consumed.
   */
  public final Token getToken(int index) {
    Token t = scanning ? scanPosition : token;

    for(int i=0;i<index;i++) {
      if(t.next != null) {
        t = t.next;
      } else {
        t = t.next = tokenManager.getNextToken();
      }
    }
    return t;
  }

  /**
   * Peeks at token.next, fetching it when absent, and caches its kind in nextTokenKind until token
   * moves.
   */
  private final int readNextKind() {
    peekToken = token.next;
    if(peekToken == null) {
      return nextTokenKind = (token.next = tokenManager.getNextToken()).kind;
    } else {
      return nextTokenKind = peekToken.kind;
    }
  }

  /**
   * Builds, but does not throw, the error for the token after token, giving its line, column and
   * display text. Callers throw the result.
   */
  public ParseException2 generateParseError() {
    Token errorToken;
    int line,column;
    String edef;

    // This reports on token.next, the token that failed to match. For kind 0 the lexer has no
    // useful image, so the display text comes from TOKEN_IMAGES[0].
    errorToken = token.next;
    line = errorToken.beginLine;
    column = errorToken.beginColumn;
    if(errorToken.kind == 0) {
      edef = TOKEN_IMAGES[0];
    } else {
      edef = errorToken.image;
    }
    return new ParseException2("Parse error at line "
                             + line + ", column "
                             + column + ".  Encountered: "
                             + edef);
  }

  public final void resetCache() {
  }

  public final void releaseCache() {
  }

}
