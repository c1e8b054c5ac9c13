package app.parser;

import app.lexer2.NodeInfo;

/**
 * Hand-written recursive-descent parser. Each parse method reads the next token kind, picks one
 * branch and consumes tokens in grammar order. Backtracking only happens inside the lookahead
 * helpers, never in the parse methods themselves.
 */
public class Parser implements Grammar, ParseListener {

    protected TreeState treeState = new TreeState();
    public CharStream listener;
    TokenManager charStream;
    public NodeInfo currentToken;
    public NodeInfo nextToken;
    /** Kind of the next token, or -1 while it has not been read yet. */
    private int depth;
    private NodeInfo lookaheadStart;
    private NodeInfo lastPos;
    private int failures;

    public boolean lookingAhead = false;
    /**
     * Stamped into choiceLog whenever a choice point falls through to its default branch.
     * Comparing a slot with the current value shows whether that fallback was taken during the
     * current generation.
     */
    private int generation;
    /** Generation at which each choice point last took its fallback branch. */
    private final int[] choiceLog = new int[108];

    public final void parseTerminatorA() throws ParseException2 {
      consumeToken(98);
      parseStatementSequence();
    }

    public final void parseTerminatorB() throws ParseException2 {
      consumeToken(99);
      parseStatementSequence();
    }

    public final void parseSwitchTail() throws ParseException2 {
      // Every dispatch uses the cached kind in depth and calls readNextKind only when the cache
      // holds -1. A branch therefore peeks at the next token without consuming it.
      switch ((depth == -1 ? readNextKind() : depth)) {
      case 88:
      case 89:
        switch ((depth == -1 ? readNextKind() : depth)) {
        case 88:
          consumeToken(88);
          break;
        case 89:
          consumeToken(89);
          break;
        default:
          // Unreachable in practice, because the outer case already limits the kind to 88 or 89.
          // It is kept so every switch ends in the same fail-and-throw form.
          choiceLog[66] = generation;
          // Kind -1 never matches a real token. This forces the mismatch through consumeToken
          // before the parse is aborted.
          consumeToken(-1);
          throw new ParseException2();
        }
        parseTrailer();
        break;
      default:
        choiceLog[67] = generation;
        // An unbounded scan is tried first. A plain kind switch cannot tell this form apart from
        // the statement forms listed below.
        if (lookaheadCast(Integer.MAX_VALUE)) {
          parseBlockStatement();
        } else {
          switch ((depth == -1 ? readNextKind() : depth)) {
          case 14:
          case 16:
          case 19:
          case 25:
          case 28:
          case 31:
          case 38:
          case 40:
          case 42:
          case 43:
          case 49:
          case 51:
          case 54:
          case 58:
          case 60:
          case 65:
          case 69:
          case 71:
          case 72:
          case 73:
          case 76:
            parseFinalStatement();
            break;
          default:
            choiceLog[68] = generation;
            consumeToken(-1);
            throw new ParseException2();
          }
        }
      }
    }

    public final void parseLabelStatement() throws ParseException2 {
      // The order of these tests matters. The two-token primitive check runs first and is cheap.
      // The unbounded array-type scan runs next. Only then does the plain "(" Name ")" branch get
      // a chance, so the earlier forms are never swallowed by it.
      if (lookaheadParenPrimitiveType(2)) {
        consumeToken(76);
        parsePrimitiveType();
      } else {
        if (lookaheadParenArrayType(Integer.MAX_VALUE)) {
          consumeToken(76);
          parseName();
          consumeToken(80);
          consumeToken(81);
        } else {
          switch ((depth == -1 ? readNextKind() : depth)) {
          case 76:
            consumeToken(76);
            parseName();
            consumeToken(77);
            // After ")", only a term, a literal-like token, an identifier, "(" or kinds 88/89 may
            // follow. Any other kind is rejected here rather than deferred.
            switch ((depth == -1 ? readNextKind() : depth)) {
            case 28:
            case 43:
            case 58:
            case 65:
            case 69:
            case 71:
            case 72:
              parseValueTerm();
              break;
            case 42:
              consumeToken(42);
              break;
            case 51:
              consumeToken(51);
              break;
            case 54:
              consumeToken(54);
              break;
            case 73:
              consumeToken(73);
              break;
            case 76:
              consumeToken(76);
              break;
            case 88:
              consumeToken(88);
              break;
            case 89:
              consumeToken(89);
              break;
            default:
              choiceLog[69] = generation;
              consumeToken(-1);
              throw new ParseException2();
            }
            break;
          default:
            choiceLog[70] = generation;
            consumeToken(-1);
            throw new ParseException2();
          }
        }
      }
    }

    /**
     * The trailing 98/99 token is optional. When neither follows, slot 72 is stamped and the
     * method returns normally.
     */
    public final void parseFinalStatement() throws ParseException2 {
      parseStatementSequence();
      switch ((depth == -1 ? readNextKind() : depth)) {
      case 98:
      case 99:
        switch ((depth == -1 ? readNextKind() : depth)) {
        case 98:
          consumeToken(98);
          break;
        case 99:
          consumeToken(99);
          break;
        default:
          choiceLog[71] = generation;
          consumeToken(-1);
          throw new ParseException2();
        }
        break;
      default:
        // Empty alternative: this path consumes nothing and does not fail.
        choiceLog[72] = generation;
      }
    }

    public final void parseBlockStatement() throws ParseException2 {
      // The unbounded scan decides between the trailer form and the parseSwitchTail form. Both
      // begin with "(" Type ")", so one token of lookahead is not enough.
      if (lookaheadPrimitiveCast(Integer.MAX_VALUE)) {
        consumeToken(76);
        parseType();
        consumeToken(77);
        parseTrailer();
      } else {
        switch ((depth == -1 ? readNextKind() : depth)) {
        case 76:
          consumeToken(76);
          parseType();
          consumeToken(77);
          parseSwitchTail();
          break;
        default:
          choiceLog[73] = generation;
          consumeToken(-1);
          throw new ParseException2();
        }
      }
    }

    public final void parseStatementSequence() throws ParseException2 {
      parseStatementHead();
      // Each loop round re-runs a two-token scan. The loop ends on the first token pair that is
      // not a suffix, so an empty suffix list is fine.
      while (lookaheadSuffix(2)) {
        parseStatementContinuation();
      }
    }

    public final void parseStatementHead() throws ParseException2 {
      switch ((depth == -1 ? readNextKind() : depth)) {
      case 28:
      case 43:
      case 58:
      case 65:
      case 69:
      case 71:
      case 72:
        parseValueTerm();
        break;
      case 42:
        parseAssignOrCall();
        break;
      case 51:
        consumeToken(51);
        consumeToken(84);
        consumeToken(73);
        break;
      case 54:
        consumeToken(54);
        break;
      case 76:
        consumeToken(76);
        parseExpression();
        consumeToken(77);
        break;
      default:
        choiceLog[74] = generation;
        // Reached only when the first token is none of the kinds handled above. The class-literal
        // scan is tried before treating a lone 73 as a name.
        if (lookaheadClassLiteral(Integer.MAX_VALUE)) {
          parseResultType();
          consumeToken(84);
          consumeToken(20);
        } else {
          switch ((depth == -1 ? readNextKind() : depth)) {
          case 73:
            parseName();
            break;
          default:
            choiceLog[75] = generation;
            consumeToken(-1);
            throw new ParseException2();
          }
        }
      }
    }

    public final void parseStatementContinuation() throws ParseException2 {
      // The three ".x" forms share the leading 84 token. They must be tested with two-token
      // lookahead before the generic case 84, which would otherwise consume "." followed by 73 and
      // fail on them.
      if (lookaheadDotThis(2)) {
        consumeToken(84);
        consumeToken(54);
      } else {
        if (lookaheadDotSuper(2)) {
          consumeToken(84);
          consumeToken(51);
        } else {
          if (lookaheadDotNew(2)) {
            consumeToken(84);
            parseAssignOrCall();
          } else {
            switch ((depth == -1 ? readNextKind() : depth)) {
            case 76:
              parseParenthesized();
              break;
            case 80:
              consumeToken(80);
              parseExpression();
              consumeToken(81);
              break;
            case 84:
              consumeToken(84);
              consumeToken(73);
              break;
            default:
              choiceLog[76] = generation;
              consumeToken(-1);
              throw new ParseException2();
            }
          }
        }
      }
    }

    public final void parseValueTerm() throws ParseException2 {
      switch ((depth == -1 ? readNextKind() : depth)) {
      case 28:
      case 58:
        parseNameToken();
        break;
      case 43:
        parseFixedToken();
        break;
      case 65:
        consumeToken(65);
        break;
      case 69:
        consumeToken(69);
        break;
      case 71:
        consumeToken(71);
        break;
      case 72:
        consumeToken(72);
        break;
      default:
        choiceLog[77] = generation;
        consumeToken(-1);
        throw new ParseException2();
      }
    }

    public final void parseNameToken() throws ParseException2 {
      switch ((depth == -1 ? readNextKind() : depth)) {
      case 28:
        consumeToken(28);
        break;
      case 58:
        consumeToken(58);
        break;
      default:
        choiceLog[78] = generation;
        consumeToken(-1);
        throw new ParseException2();
      }
    }

    public final void parseFixedToken() throws ParseException2 {
      consumeToken(43);
    }

    /**
     * The argument list is optional. For any other kind, slot 79 is stamped and the closing 77 is
     * required immediately, so "()" parses as empty.
     */
    public final void parseParenthesized() throws ParseException2 {
      consumeToken(76);
      switch ((depth == -1 ? readNextKind() : depth)) {
      case 14:
      case 16:
      case 19:
      case 25:
      case 28:
      case 31:
      case 38:
      case 40:
      case 42:
      case 43:
      case 49:
      case 51:
      case 54:
      case 58:
      case 60:
      case 65:
      case 69:
      case 71:
      case 72:
      case 73:
      case 76:
      case 88:
      case 89:
      case 98:
      case 99:
      case 100:
      case 101:
        parseExpressionList();
        break;
      default:
        choiceLog[79] = generation;
      }
      consumeToken(77);
    }

    /**
     * Comma-separated and at least one element long. The loop stops at the first non-83 kind
     * without consuming it.
     */
    public final void parseExpressionList() throws ParseException2 {
      parseExpression();
      while (true) {
        switch ((depth == -1 ? readNextKind() : depth)) {
        case 83:
          consumeToken(83);
          parseExpression();
          break;
        default:
          choiceLog[80] = generation;
          return;
        }
      }
    }

    public final void parseAssignOrCall() throws ParseException2 {
      // The two-token check routes a primitive element type to parseIndexList. Only after that
      // does the named-type path get to choose between "(" arguments and "[" dimensions.
      if (lookaheadNewPrimitiveArray(2)) {
        consumeToken(42);
        parsePrimitiveType();
        parseIndexList();
      } else {
        switch ((depth == -1 ? readNextKind() : depth)) {
        case 42:
          consumeToken(42);
          parseName();
          switch ((depth == -1 ? readNextKind() : depth)) {
          case 76:
            parseParenthesized();
            switch ((depth == -1 ? readNextKind() : depth)) {
            // The body after the argument list is optional and is entered only when kind 78
            // follows directly.
            case 78:
              parseClassBody();
              break;
            default:
              choiceLog[81] = generation;
            }
            break;
          case 80:
            parseIndexList();
            break;
          default:
            choiceLog[82] = generation;
            consumeToken(-1);
            throw new ParseException2();
          }
          break;
        default:
          choiceLog[83] = generation;
          consumeToken(-1);
          throw new ParseException2();
        }
      }
    }

    public final void parseIndexList() throws ParseException2 {
      // Form one: one or more sized dimensions, then any number of empty "[]" pairs. Form two: one
      // or more empty pairs followed by a mandatory array initializer. A sized dimension can never
      // follow an empty pair.
      if (lookaheadArrayDims(2)) {
        do {
          consumeToken(80);
          parseExpression();
          consumeToken(81);
        } while (lookaheadDimExpression(2));
        while (lookaheadEmptyDim(2)) {
          consumeToken(80);
          consumeToken(81);
        }
      } else {
        switch ((depth == -1 ? readNextKind() : depth)) {
        case 80:
          while (true) {
            consumeToken(80);
            consumeToken(81);
            switch ((depth == -1 ? readNextKind() : depth)) {
            case 80:
              // Loops for every further "[" and requires "]" straight after it. The initializer is
              // parsed once the run of pairs ends.
              continue;
            default:
              choiceLog[84] = generation;
              parseArrayInitializer();
              return;
            }
          }
        default:
          choiceLog[85] = generation;
          consumeToken(-1);
          throw new ParseException2();
        }
      }
    }

    public final void parseStatementBody() throws ParseException2 {
      // A 73 followed by 91 is taken as a prefixed statement, which needs two tokens. A single 73
      // on its own falls into the expression-statement case.
      if (lookaheadLabeledStatement(2)) {
        parsePrefixed();
      } else {
        switch ((depth == -1 ? readNextKind() : depth)) {
        case 14:
        case 16:
        case 19:
        case 25:
        case 28:
        case 31:
        case 38:
        case 40:
        case 42:
        case 43:
        case 49:
        case 51:
        case 54:
        case 58:
        case 60:
        case 65:
        case 69:
        case 71:
        case 72:
        case 73:
        case 76:
        case 98:
        case 99:
          parseExpressionStatement();
          // Only the expression-statement branch is closed with 82 here. The other statement
          // methods consume their own terminators.
          consumeToken(82);
          break;
        case 15:
          parseBreak();
          break;
        case 22:
          parseContinue();
          break;
        case 24:
          parseRepeatLoop();
          break;
        case 32:
          parseForLoop();
          break;
        case 34:
          parseWhileLoop();
          break;
        case 48:
          parseReturn();
          break;
        case 52:
          parseDoLoop();
          break;
        case 53:
          parseWithStatement();
          break;
        case 55:
          parseThrow();
          break;
        case 59:
          parseTryCatch();
          break;
        case 62:
          parseLoopCondition();
          break;
        case 64:
          parseAssertStatement();
          break;
        case 78:
          parseBlockNode();
          break;
        case 82:
          parseSemicolon();
          break;
        default:
          choiceLog[86] = generation;
          consumeToken(-1);
          throw new ParseException2();
        }
      }
    }

    public final void parsePrefixed() throws ParseException2 {
      consumeToken(73);
      consumeToken(91);
      parseStatementBody();
    }

    /**
     * Opens a tree scope for a node of kind 29 that covers the braces and body. Every statement
     * method that calls this gets a node even though most discard the return value.
     */
    public final ParseNode parseBlockNode() throws ParseException2 {
      ParseNode node = new ParseNode(this, 29);
      // The scope is closed exactly once. It is closed on the normal path before returning, or in
      // finally if a ParseException2 or any other throwable escapes, so the tree stack stays
      // balanced either way.
      boolean active = true;
      treeState.openNodeScope(node);
      try {
        consumeToken(78);
        parseBlockBody();
        consumeToken(79);
        treeState.closeNodeScope(node, true);
        active = false;
        return node;
      } finally {
        if (active) treeState.closeNodeScope(node, true);
      }
    }

    public final void parseStatementWithPrefix() throws ParseException2 {
      // An unbounded declaration scan runs before the kind switch, because a declaration and an
      // expression can start with the same tokens.
      if (lookaheadVariableDeclaration(Integer.MAX_VALUE)) {
        parseDeclList();
        consumeToken(82);
      } else {
        switch ((depth == -1 ? readNextKind() : depth)) {
        case 14:
        case 15:
        case 16:
        case 19:
        case 22:
        case 24:
        case 25:
        case 28:
        case 31:
        case 32:
        case 34:
        case 38:
        case 40:
        case 42:
        case 43:
        case 48:
        case 49:
        case 51:
        case 52:
        case 53:
        case 54:
        case 55:
        case 58:
        case 59:
        case 60:
        case 62:
        case 64:
        case 65:
        case 69:
        case 71:
        case 72:
        case 73:
        case 76:
        case 78:
        case 82:
        case 98:
        case 99:
          parseStatementBody();
          break;
        case 20:
          parseClassDeclaration();
          break;
        case 39:
          parseDeclarationStatement();
          break;
        default:
          choiceLog[87] = generation;
          consumeToken(-1);
          throw new ParseException2();
        }
      }
    }

    public final void parseDeclList() throws ParseException2 {
      // The leading 29 is optional. Without it, parsing continues straight into the type.
      switch ((depth == -1 ? readNextKind() : depth)) {
      case 29:
        consumeToken(29);
        break;
      default:
        choiceLog[88] = generation;
      }
      parseType();
      parseVariableDeclarator();
      while (true) {
        switch ((depth == -1 ? readNextKind() : depth)) {
        case 83:
          consumeToken(83);
          parseVariableDeclarator();
          break;
        default:
          choiceLog[89] = generation;
          return;
        }
      }
    }

    public final void parseSemicolon() throws ParseException2 {
      consumeToken(82);
    }

    /**
     * A sequence may be followed by an assignment operator and expression, or by a postfix 98/99,
     * or by nothing. A leading 98/99 instead takes the prefix form through parseTerminatorA or
     * parseTerminatorB.
     */
    public final void parseExpressionStatement() throws ParseException2 {
      switch ((depth == -1 ? readNextKind() : depth)) {
      case 14:
      case 16:
      case 19:
      case 25:
      case 28:
      case 31:
      case 38:
      case 40:
      case 42:
      case 43:
      case 49:
      case 51:
      case 54:
      case 58:
      case 60:
      case 65:
      case 69:
      case 71:
      case 72:
      case 73:
      case 76:
        parseStatementSequence();
        switch ((depth == -1 ? readNextKind() : depth)) {
        case 85:
        case 98:
        case 99:
        case 111:
        case 112:
        case 113:
        case 114:
        case 115:
        case 116:
        case 117:
        case 118:
        case 119:
        case 120:
        case 121:
          switch ((depth == -1 ? readNextKind() : depth)) {
          case 85:
          case 111:
          case 112:
          case 113:
          case 114:
          case 115:
          case 116:
          case 117:
          case 118:
          case 119:
          case 120:
          case 121:
            parseAssignmentOperator();
            parseExpression();
            break;
          case 98:
            consumeToken(98);
            break;
          case 99:
            consumeToken(99);
            break;
          default:
            choiceLog[90] = generation;
            consumeToken(-1);
            throw new ParseException2();
          }
          break;
        default:
          choiceLog[91] = generation;
        }
        break;
      case 98:
        parseTerminatorA();
        break;
      case 99:
        parseTerminatorB();
        break;
      default:
        choiceLog[92] = generation;
        consumeToken(-1);
        throw new ParseException2();
      }
    }

    public final void parseDoLoop() throws ParseException2 {
      consumeToken(52);
      consumeToken(76);
      parseExpression();
      consumeToken(77);
      consumeToken(78);
      // After the opening 78, each round expects a 17 or 23 header followed by zero or more
      // statements. Kind 94 ends the statement run and returns to the header check, and any other
      // kind ends the construct by requiring 79. Zero headers is accepted.
      outer: while (true) {
        switch ((depth == -1 ? readNextKind() : depth)) {
        case 17:
        case 23:
          parseLoopHeader();
          while (true) {
            switch ((depth == -1 ? readNextKind() : depth)) {
            case 14:
            case 15:
            case 16:
            case 19:
            case 20:
            case 22:
            case 24:
            case 25:
            case 28:
            case 29:
            case 31:
            case 32:
            case 34:
            case 38:
            case 39:
            case 40:
            case 42:
            case 43:
            case 48:
            case 49:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 58:
            case 59:
            case 60:
            case 62:
            case 64:
            case 65:
            case 69:
            case 71:
            case 72:
            case 73:
            case 76:
            case 78:
            case 82:
            case 98:
            case 99:
              parseStatementWithPrefix();
              continue;
            default:
              choiceLog[94] = generation;
              // Jumps back to the outer switch to look for another header. The inner loop has no
              // exit of its own.
              continue outer;
            }
          }
        default:
          choiceLog[93] = generation;
          consumeToken(79);
          return;
        }
      }
    }

    public final void parseLoopHeader() throws ParseException2 {
      switch ((depth == -1 ? readNextKind() : depth)) {
      case 17:
        consumeToken(17);
        parseExpression();
        consumeToken(91);
        break;
      case 23:
        consumeToken(23);
        consumeToken(91);
        break;
      default:
        choiceLog[95] = generation;
        consumeToken(-1);
        throw new ParseException2();
      }
    }

    public final void parseWhileLoop() throws ParseException2 {
      consumeToken(34);
      consumeToken(76);
      parseExpression();
      consumeToken(77);
      parseStatementBody();
      // The 26 part is optional and binds to the nearest preceding body, because this check runs
      // right after that body returns.
      switch ((depth == -1 ? readNextKind() : depth)) {
      case 26:
        consumeToken(26);
        parseStatementBody();
        break;
      default:
        choiceLog[96] = generation;
      }
    }

    public final void parseLoopCondition() throws ParseException2 {
      consumeToken(62);
      consumeToken(76);
      parseExpression();
      consumeToken(77);
      parseStatementBody();
    }

    public final void parseRepeatLoop() throws ParseException2 {
      consumeToken(24);
      parseStatementBody();
      consumeToken(62);
      consumeToken(76);
      parseExpression();
      consumeToken(77);
      consumeToken(82);
    }

    public final void parseForLoop() throws ParseException2 {
      consumeToken(32);
      consumeToken(76);
      // All three header parts are optional. The two 82 separators and the closing 77 are always
      // required, so the smallest header is "( ; ; )".
      switch ((depth == -1 ? readNextKind() : depth)) {
      case 14:
      case 16:
      case 19:
      case 25:
      case 28:
      case 29:
      case 31:
      case 38:
      case 40:
      case 42:
      case 43:
      case 49:
      case 51:
      case 54:
      case 58:
      case 60:
      case 65:
      case 69:
      case 71:
      case 72:
      case 73:
      case 76:
      case 98:
      case 99:
        parseForInit();
        break;
      default:
        choiceLog[97] = generation;
      }
      consumeToken(82);
      switch ((depth == -1 ? readNextKind() : depth)) {
      case 14:
      case 16:
      case 19:
      case 25:
      case 28:
      case 31:
      case 38:
      case 40:
      case 42:
      case 43:
      case 49:
      case 51:
      case 54:
      case 58:
      case 60:
      case 65:
      case 69:
      case 71:
      case 72:
      case 73:
      case 76:
      case 88:
      case 89:
      case 98:
      case 99:
      case 100:
      case 101:
        parseExpression();
        break;
      default:
        choiceLog[98] = generation;
      }
      consumeToken(82);
      switch ((depth == -1 ? readNextKind() : depth)) {
      case 14:
      case 16:
      case 19:
      case 25:
      case 28:
      case 31:
      case 38:
      case 40:
      case 42:
      case 43:
      case 49:
      case 51:
      case 54:
      case 58:
      case 60:
      case 65:
      case 69:
      case 71:
      case 72:
      case 73:
      case 76:
      case 98:
      case 99:
        parseForStep();
        break;
      default:
        choiceLog[99] = generation;
      }
      consumeToken(77);
      parseStatementBody();
    }

    public final void parseForInit() throws ParseException2 {
      // Declaration versus expression list needs unbounded lookahead because both can begin with a
      // name.
      if (lookaheadForInitDeclaration(Integer.MAX_VALUE)) {
        parseDeclList();
      } else {
        switch ((depth == -1 ? readNextKind() : depth)) {
        case 14:
        case 16:
        case 19:
        case 25:
        case 28:
        case 31:
        case 38:
        case 40:
        case 42:
        case 43:
        case 49:
        case 51:
        case 54:
        case 58:
        case 60:
        case 65:
        case 69:
        case 71:
        case 72:
        case 73:
        case 76:
        case 98:
        case 99:
          parseExpressionListComma();
          break;
        default:
          choiceLog[100] = generation;
          consumeToken(-1);
          throw new ParseException2();
        }
      }
    }

    public final void parseExpressionListComma() throws ParseException2 {
      parseExpressionStatement();
      while (true) {
        switch ((depth == -1 ? readNextKind() : depth)) {
        case 83:
          consumeToken(83);
          parseExpressionStatement();
          break;
        default:
          choiceLog[101] = generation;
          return;
        }
      }
    }

    public final void parseForStep() throws ParseException2 {
      parseExpressionListComma();
    }

    public final void parseBreak() throws ParseException2 {
      consumeToken(15);
      // The label is optional, and the 82 terminator is required in both cases. parseContinue
      // follows the same shape.
      switch ((depth == -1 ? readNextKind() : depth)) {
      case 73:
        consumeToken(73);
        break;
      default:
        choiceLog[102] = generation;
      }
      consumeToken(82);
    }

    public final void parseContinue() throws ParseException2 {
      consumeToken(22);
      switch ((depth == -1 ? readNextKind() : depth)) {
      case 73:
        consumeToken(73);
        break;
      default:
        choiceLog[103] = generation;
      }
      consumeToken(82);
    }

    public final void parseReturn() throws ParseException2 {
      consumeToken(48);
      switch ((depth == -1 ? readNextKind() : depth)) {
      case 14:
      case 16:
      case 19:
      case 25:
      case 28:
      case 31:
      case 38:
      case 40:
      case 42:
      case 43:
      case 49:
      case 51:
      case 54:
      case 58:
      case 60:
      case 65:
      case 69:
      case 71:
      case 72:
      case 73:
      case 76:
      case 88:
      case 89:
      case 98:
      case 99:
      case 100:
      case 101:
        parseExpression();
        break;
      default:
        choiceLog[104] = generation;
      }
      consumeToken(82);
    }

    public final void parseThrow() throws ParseException2 {
      consumeToken(55);
      parseExpression();
      consumeToken(82);
    }

    public final void parseWithStatement() throws ParseException2 {
      consumeToken(53);
      consumeToken(76);
      parseExpression();
      consumeToken(77);
      parseBlockNode();
    }

    public final void parseTryCatch() throws ParseException2 {
      consumeToken(59);
      parseBlockNode();
      // Zero or more 18 clauses, then an optional 30 block. A bare 59 block with neither is
      // accepted.
      while (true) {
        switch ((depth == -1 ? readNextKind() : depth)) {
        case 18:
          consumeToken(18);
          consumeToken(76);
          parseFormalParameter();
          consumeToken(77);
          parseBlockNode();
          break;
        default:
          choiceLog[105] = generation;
          switch ((depth == -1 ? readNextKind() : depth)) {
          case 30:
            consumeToken(30);
            parseBlockNode();
            break;
          default:
            choiceLog[106] = generation;
          }
          return;
        }
      }
    }

    public final void parseAssertStatement() throws ParseException2 {
      consumeToken(64);
      parseExpression();
      // The second expression after 91 is optional.
      switch ((depth == -1 ? readNextKind() : depth)) {
      case 91:
        consumeToken(91);
        parseExpression();
        break;
      default:
        choiceLog[107] = generation;
      }
      consumeToken(82);
    }

    /**
     * Shared pattern for all lookahead helpers. failures receives the token budget: 2 for short
     * checks, Integer.MAX_VALUE for an unbounded scan. Both scan cursors start at the current
     * token, so no input is consumed. A scan returns true on failure, which is why its result is
     * negated. The second argument to saveLookahead is this helper's own index, and helpers 0 to
     * 15 must keep distinct indices.
     */
    private final boolean lookaheadChoice0(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !scanChoice0();
      saveLookahead(0, alt);
      return matched;
    }

    private final boolean lookaheadChoice1(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !scanChoice1();
      saveLookahead(1, alt);
      return matched;
    }

    private final boolean lookaheadChoice2(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !scanChoice2();
      saveLookahead(2, alt);
      return matched;
    }

    private final boolean lookaheadChoice3(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !scanChoice3();
      saveLookahead(3, alt);
      return matched;
    }

    private final boolean lookaheadCast(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !scanCast();
      saveLookahead(4, alt);
      return matched;
    }

    private final boolean lookaheadParenPrimitiveType(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !scanParenPrimitiveType();
      saveLookahead(5, alt);
      return matched;
    }

    private final boolean lookaheadParenArrayType(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !scanParenArrayType();
      saveLookahead(6, alt);
      return matched;
    }

    private final boolean lookaheadPrimitiveCast(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !scanPrimitiveCast();
      saveLookahead(7, alt);
      return matched;
    }

    private final boolean lookaheadSuffix(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !scanSuffix();
      saveLookahead(8, alt);
      return matched;
    }

    private final boolean lookaheadClassLiteral(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !scanClassLiteral();
      saveLookahead(9, alt);
      return matched;
    }

    private final boolean lookaheadDotThis(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !scanDotThis();
      saveLookahead(10, alt);
      return matched;
    }

    private final boolean lookaheadDotSuper(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !scanDotSuper();
      saveLookahead(11, alt);
      return matched;
    }

    private final boolean lookaheadDotNew(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !scanDotNew();
      saveLookahead(12, alt);
      return matched;
    }

    private final boolean lookaheadNewPrimitiveArray(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !scanNewPrimitiveArray();
      saveLookahead(13, alt);
      return matched;
    }

    private final boolean lookaheadDimExpression(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !scanDimExpression();
      saveLookahead(14, alt);
      return matched;
    }

    private final boolean lookaheadEmptyDim(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !scanEmptyDim();
      saveLookahead(15, alt);
      return matched;
    }

}
