package app.parser;

import app.lexer2.NodeInfo;

public class Parser implements Grammar, ParseListener {
    protected NodeStack builder = new NodeStack();
    public CharStream listener;
    TokenManager charStream;
    public NodeInfo currentToken;
    public NodeInfo nextToken;
    // kind of the next token when already read, -1 otherwise
    private int depth;

  public boolean debug = false;

    private int generation;
    // generation seen at each choice point that fell to its default
    private final int[] choiceLog = new int[108];

    public final RootNode Root() throws ParseException2 {
        final RootNode root = new RootNode(this, 15);
        // pending stays true until the node has been closed on the success path. The catch uses it
        // to tell a failure inside the node, which abandons the node, from a failure after close,
        // which discards. The finally then closes only a node that neither path has handled.
        boolean pending = true;
        this.builder.open(root);
        try {
            // Imports always consumes token 73 first, so a root with nothing before the optional
            // 85 part still needs that leading token.
            this.Imports();
            // Every choice point reads the next token's kind through depth. It reuses the kind
            // already read when there is one and calls readNextKind only when depth is -1. This
            // keeps lookahead from advancing the stream twice.
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                // The 85 branch is optional. Without 85 the root holds only the Imports node and
                // no Statement.
                case 85:
                    this.consumeToken(85);
                    this.Statement();
                    break;
                default:
                    // Each default branch records the current generation in its own choiceLog
                    // slot. Slot numbers are fixed per choice point, and the ones in this file run
                    // from 24 to 65, inside the 108-entry array. Reusing a slot would merge the
                    // records of two choice points.
                    this.choiceLog[24] = this.generation;
                    break;

            }
            this.builder.close(root, true);
            pending = false;
            return root;
        } catch (final Throwable e1) {
            // Abandon runs only while the node is still open. It sets pending to false so the
            // finally block does not close the same node a second time.
            if (pending) {
                this.builder.abandon(root);
                pending = false;
            } else {
                this.builder.discard();
            }
            if (e1 instanceof RuntimeException) {
                throw (RuntimeException) e1;
            }
            if (e1 instanceof ParseException2) {
                throw (ParseException2) e1;
            }
            throw (Error) e1;
        } finally {
            if (pending) {
                this.builder.close(root, true);
            }
        }
    }

    /**
     * Imports: token 73 followed by zero or more 80 81 pairs. It has no catch, so on failure the
     * finally still closes the node normally instead of abandoning it.
     */
    public final void Imports() throws ParseException2 {
        final ImportsNode _n = new ImportsNode(this, 16);
        boolean pending = true;
        this.builder.open( _n);
        try {
            this.consumeToken(73);
            // The loop repeats while the next kind is 80. Any other kind ends it and is left
            // unread for the caller.
            label126:
            while (true) {
                switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                    case 80:
                        break;
                    default:
                        this.choiceLog[25] = this.generation;
                        break label126;

                }
                this.consumeToken(80);
                this.consumeToken(81);
            }
        } finally {
            if (pending) {
                this.builder.close( _n, true);
            }
        }
    }

    public final StatementNode Statement() throws ParseException2 {
        final StatementNode _n = new StatementNode(this, 17);
        boolean pending = true;
        this.builder.open(_n);
        try {
            // Statement_0 is a lookahead with limit Integer.MAX_VALUE, so the Block branch is
            // tried before the token switch and wins whenever that lookahead accepts. The bound is
            // effectively unlimited.
            if (this.Statement_0(2147483647)) {
                this.Block();
            } else {
                // These cases are Unary's full start set: Value's tokens plus 98, 99, 100 and 101.
                // Keep the two lists identical, or Statement will reject expressions that
                // Expression could parse.
                switch (this.depth == -1 ? this.readNextKind() : this.depth) {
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
                        this.Expression();
                        break;
                    default:
                        this.choiceLog[26] = this.generation;
                        this.consumeToken(-1);
                        throw new ParseException2();

                }
            }
            this.builder.close( _n, true);
            pending = false;
            return _n;
        } catch (final Throwable e2) {
            if (pending) {
                this.builder.abandon( _n);
                pending = false;
            } else {
                this.builder.discard();
            }
            if (e2 instanceof RuntimeException) {
                throw (RuntimeException) e2;
            }
            if (e2 instanceof ParseException2) {
                throw (ParseException2) e2;
            }
            throw (Error) e2;
        } finally {
            if (pending) {
                this.builder.close( _n, true);
            }
        }
    }

    /**
     * Block opens no node of its own. Everything between 78 and 79 is passed to skipBlock, so its
     * contents never reach the node stack through this method.
     */
    public final void Block() throws ParseException2 {
        this.consumeToken(78);
        this.skipBlock();
        this.consumeToken(79);
    }

    /**
     * MethodDefinition: any number of modifier tokens in any order, then Condition, Type, an
     * optional 56 Arguments part, and finally either 82 or a BlockBody starting with 78.
     */
    public final NameNode MethodDefinition() throws ParseException2 {
        final NameNode _n = new NameNode(this, 18);
        boolean pending = true;
        this.builder.open( _n);
        try {
            Ignored:
            while (true) {
                // This first switch only tests whether the next kind is one of the modifiers, and
                // the second switch consumes it. Both lists must hold the same kinds; if they
                // drift, the second switch's default raises an error for a token the first one
                // accepted.
                switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                    // The same modifier may repeat, for example 13 13, because nothing tracks
                    // which ones have already been seen.
                    case 13:
                    case 29:
                    case 41:
                    case 45:
                    case 46:
                    case 47:
                    case 50:
                    case 53:
                    case 63:
                        break;
                    default:
                        break Ignored;

                }
                switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                    case 13:
                        this.consumeToken(13);
                        break;
                    case 29:
                        this.consumeToken(29);
                        break;
                    case 41:
                        this.consumeToken(41);
                        break;
                    case 45:
                        this.consumeToken(45);
                        break;
                    case 46:
                        this.consumeToken(46);
                        break;
                    case 47:
                        this.consumeToken(47);
                        break;
                    case 50:
                        this.consumeToken(50);
                        break;
                    case 53:
                        this.consumeToken(53);
                        break;
                    case 63:
                        this.consumeToken(63);
                        break;
                    default:
                        this.choiceLog[28] = this.generation;
                        this.consumeToken(-1);
                        throw new ParseException2();

                }
            }
            // Falling out of the modifier loop counts as that loop's default choice, so its slot
            // is stamped once here rather than inside the loop.
            this.choiceLog[27] = this.generation;
            this.Condition();
            this.Type();
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 56:
                    this.consumeToken(56);
                    this.Arguments();
                    break;
                default:
                    this.choiceLog[29] = this.generation;
                    break;

            }
            // The method ends at 82, or at a body when the next kind is 78. Any other kind is an
            // error even after the whole header has parsed.
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 82:
                    this.consumeToken(82);
                    break;
                case 78:
                    this.BlockBody();
                    break;
                default:
                    this.choiceLog[30] = this.generation;
                    this.consumeToken(-1);
                    throw new ParseException2();

            }
            this.builder.close( _n, true);
            pending = false;
            return _n;
        } catch (final Throwable e3) {
            if (pending) {
                this.builder.abandon( _n);
                pending = false;
            } else {
                this.builder.discard();
            }
            if (e3 instanceof RuntimeException) {
                throw (RuntimeException) e3;
            }
            if (e3 instanceof ParseException2) {
                throw (ParseException2) e3;
            }
            throw (Error) e3;
        } finally {
            if (pending) {
                this.builder.close( _n, true);
            }
        }
    }

    /**
     * Type: token 73, a parenthesised Parameters list, then zero or more 80 81 pairs. There is no
     * success-path close here; since pending stays true, the finally closes the node.
     */
    public final void Type() throws ParseException2 {
        final StringNode _n = new StringNode(this, 19);
        boolean pending = true;
        this.builder.open( _n);
        try {
            this.consumeToken(73);
            this.Parameters();
            label172:
            while (true) {
                switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                    case 80:
                        break;
                    default:
                        this.choiceLog[31] = this.generation;
                        break label172;

                }
                this.consumeToken(80);
                this.consumeToken(81);
            }
        } catch (final Throwable e10) {
            if (pending) {
                this.builder.abandon( _n);
                pending = false;
            } else {
                this.builder.discard();
            }
            if (e10 instanceof RuntimeException) {
                throw (RuntimeException) e10;
            }
            if (e10 instanceof ParseException2) {
                throw (ParseException2) e10;
            }
            throw (Error) e10;
        } finally {
            if (pending) {
                this.builder.close( _n, true);
            }
        }
    }

    /**
     * Parameters: 76, an optional comma-separated Argument list, then 77. An empty list, 76
     * followed directly by 77, is accepted.
     */
    public final void Parameters() throws ParseException2 {
        final IntNode _n = new IntNode(this, 20);
        boolean pending = true;
        this.builder.open( _n);
        try {
            this.consumeToken(76);
            // This start set is VarName's start set plus 29, Argument's optional leading token.
            // Keep it in step with Argument and VarName.
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 14:
                case 16:
                case 19:
                case 25:
                case 29:
                case 31:
                case 38:
                case 40:
                case 49:
                case 73:
                    this.Argument();
                    // Each 83 must be followed by another Argument, so a trailing 83 before 77 is
                    // a parse error.
                    label202:
                    while (true) {
                        switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                            case 83:
                                break;
                            default:
                                this.choiceLog[32] = this.generation;
                                break label202;

                        }
                        this.consumeToken(83);
                        this.Argument();
                    }
                    break;
                default:
                    this.choiceLog[33] = this.generation;
                    break;

            }
            this.consumeToken(77);
        } catch (final Throwable e11) {
            if (pending) {
                this.builder.abandon( _n);
                pending = false;
            } else {
                this.builder.discard();
            }
            if (e11 instanceof RuntimeException) {
                throw (RuntimeException) e11;
            }
            if (e11 instanceof ParseException2) {
                throw (ParseException2) e11;
            }
            throw (Error) e11;
        } finally {
            if (pending) {
                this.builder.close( _n, true);
            }
        }
    }

    /**
     * Argument: an optional 29, then VarName, then Imports. Imports requires token 73, so every
     * argument must end with that token after its name part.
     */
    public final ParamNode Argument() throws ParseException2 {
        final ParamNode _n = new ParamNode(this, 21);
        boolean pending = true;
        this.builder.open( _n);
        try {
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 29:
                    this.consumeToken(29);
                    break;
                default:
                    this.choiceLog[34] = this.generation;
                    break;

            }
            this.VarName();
            this.Imports();
            this.builder.close( _n, true);
            pending = false;
            return _n;
        } catch (final Throwable e4) {
            if (pending) {
                this.builder.abandon( _n);
                pending = false;
            } else {
                this.builder.discard();
            }
            if (e4 instanceof RuntimeException) {
                throw (RuntimeException) e4;
            }
            if (e4 instanceof ParseException2) {
                throw (ParseException2) e4;
            }
            throw (Error) e4;
        } finally {
            if (pending) {
                this.builder.close( _n, true);
            }
        }
    }

    /**
     * LoopStatement: at most one of 45, 46 or 47, then 73, Parameters, an optional 56 Arguments
     * part, and a BlockBody.
     */
    public final LoopNode LoopStatement() throws ParseException2 {
        final LoopNode _n = new LoopNode(this, 22);
        boolean pending = true;
        this.builder.open( _n);
        try {
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 45:
                case 46:
                case 47:
                    // The outer switch has already limited the kind to 45, 46 or 47, so this inner
                    // default only fires if the two lists diverge.
                    switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                        case 45:
                            this.consumeToken(45);
                            break;
                        case 46:
                            this.consumeToken(46);
                            break;
                        case 47:
                            this.consumeToken(47);
                            break;
                        default:
                            this.choiceLog[35] = this.generation;
                            this.consumeToken(-1);
                            throw new ParseException2();

                    }
                    break;
                default:
                    this.choiceLog[36] = this.generation;
                    break;

            }
            this.consumeToken(73);
            this.Parameters();
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 56:
                    this.consumeToken(56);
                    this.Arguments();
                    break;
                default:
                    this.choiceLog[37] = this.generation;
                    break;

            }
            this.BlockBody();
            this.builder.close( _n, true);
            pending = false;
            return _n;
        } catch (final Throwable e5) {
            if (pending) {
                this.builder.abandon( _n);
                pending = false;
            } else {
                this.builder.discard();
            }
            if (e5 instanceof RuntimeException) {
                throw (RuntimeException) e5;
            }
            if (e5 instanceof ParseException2) {
                throw (ParseException2) e5;
            }
            throw (Error) e5;
        } finally {
            if (pending) {
                this.builder.close( _n, true);
            }
        }
    }

    /**
     * VariableDeclaration opens no node. It chooses between two forms: 54 with invocation
     * arguments, or an optional prefix followed by 51. Both forms end in 82.
     */
    public final void VariableDeclaration() throws ParseException2 {
        // This is an unbounded lookahead, like Statement_0, so the 54 form is preferred whenever
        // it matches.
        if (this.VariableDeclaration_0(2147483647)) {
            this.consumeToken(54);
            this.InvocationArguments();
            this.consumeToken(82);
        } else {
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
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
                    // This is a two-token lookahead. Only when it accepts is a PrimaryExpression
                    // followed by 84 parsed before the required 51.
                    if (this.VariableDeclaration_2(2)) {
                        this.PrimaryExpression();
                        this.consumeToken(84);
                    }
                    this.consumeToken(51);
                    this.InvocationArguments();
                    this.consumeToken(82);
                    break;
                default:
                    this.choiceLog[38] = this.generation;
                    this.consumeToken(-1);
                    throw new ParseException2();

            }
        }
    }

    /**
     * ReturnStatement: an optional 50 followed by a BlockBody.
     */
    public final FloatNode ReturnStatement() throws ParseException2 {
        final FloatNode _n = new FloatNode(this, 23);
        boolean pending = true;
        this.builder.open( _n);
        try {
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 50:
                    this.consumeToken(50);
                    break;
                default:
                    this.choiceLog[39] = this.generation;
                    break;

            }
            this.BlockBody();
            this.builder.close( _n, true);
            pending = false;
            return _n;
        } catch (final Throwable e6) {
            if (pending) {
                this.builder.abandon( _n);
                pending = false;
            } else {
                this.builder.discard();
            }
            if (e6 instanceof RuntimeException) {
                throw (RuntimeException) e6;
            }
            if (e6 instanceof ParseException2) {
                throw (ParseException2) e6;
            }
            throw (Error) e6;
        } finally {
            if (pending) {
                this.builder.close( _n, true);
            }
        }
    }

    /**
     * VarName: either a Literal or an InstanceRef, then any number of 80 81 pairs. For example, 73
     * 80 81 80 81 is an InstanceRef with two pairs.
     */
    public final CastNode VarName() throws ParseException2 {
        final CastNode _n = new CastNode(this, 24);
        boolean pending = true;
        this.builder.open( _n);
        try {
            // These literal kinds must match Literal's cases exactly, and 73 must stay the only
            // kind that leads to InstanceRef.
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 14:
                case 16:
                case 19:
                case 25:
                case 31:
                case 38:
                case 40:
                case 49:
                    this.Literal();
                    break;
                case 73:
                    this.InstanceRef();
                    break;
                default:
                    this.choiceLog[40] = this.generation;
                    this.consumeToken(-1);
                    throw new ParseException2();

            }
            label402:
            while (true) {
                switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                    case 80:
                        break;
                    default:
                        this.choiceLog[41] = this.generation;
                        break label402;

                }
                this.consumeToken(80);
                this.consumeToken(81);
            }
            this.builder.close( _n, true);
            pending = false;
            return _n;
        } catch (final Throwable e7) {
            if (pending) {
                this.builder.abandon( _n);
                pending = false;
            } else {
                this.builder.discard();
            }
            if (e7 instanceof RuntimeException) {
                throw (RuntimeException) e7;
            }
            if (e7 instanceof ParseException2) {
                throw (ParseException2) e7;
            }
            throw (Error) e7;
        } finally {
            if (pending) {
                this.builder.close( _n, true);
            }
        }
    }

    /**
     * Literal consumes exactly one token from its fixed set. Without a catch, the finally still
     * closes the node when the token is rejected.
     */
    public final void Literal() throws ParseException2 {
        final BlockNode _n = new BlockNode(this, 25);
        boolean pending = true;
        this.builder.open( _n);
        try {
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 14:
                    this.consumeToken(14);
                    break;
                case 16:
                    this.consumeToken(16);
                    break;
                case 19:
                    this.consumeToken(19);
                    break;
                case 25:
                    this.consumeToken(25);
                    break;
                case 31:
                    this.consumeToken(31);
                    break;
                case 38:
                    this.consumeToken(38);
                    break;
                case 40:
                    this.consumeToken(40);
                    break;
                case 49:
                    this.consumeToken(49);
                    break;
                default:
                    this.choiceLog[42] = this.generation;
                    this.consumeToken(-1);
                    throw new ParseException2();

            }
        } finally {
            if (pending) {
                this.builder.close( _n, true);
            }
        }
    }

    /**
     * Condition: either a VarName or the single token 60. Its start set is VarName's start set
     * plus 60.
     */
    public final SwitchNode Condition() throws ParseException2 {
        final SwitchNode _n = new SwitchNode(this, 26);
        boolean pending = true;
        this.builder.open( _n);
        try {
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 14:
                case 16:
                case 19:
                case 25:
                case 31:
                case 38:
                case 40:
                case 49:
                case 73:
                    this.VarName();
                    break;
                case 60:
                    this.consumeToken(60);
                    break;
                default:
                    this.choiceLog[43] = this.generation;
                    this.consumeToken(-1);
                    throw new ParseException2();

            }
            this.builder.close( _n, true);
            pending = false;
            return _n;
        } catch (final Throwable e8) {
            if (pending) {
                this.builder.abandon( _n);
                pending = false;
            } else {
                this.builder.discard();
            }
            if (e8 instanceof RuntimeException) {
                throw (RuntimeException) e8;
            }
            if (e8 instanceof ParseException2) {
                throw (ParseException2) e8;
            }
            throw (Error) e8;
        } finally {
            if (pending) {
                this.builder.close( _n, true);
            }
        }
    }

    /**
     * InstanceRef: 73 then repeated 84 73. The two-token lookahead means the loop continues only
     * when 84 is followed by a suitable token, so an 84 that belongs to the caller is left unread.
     * This matters in VariableDeclaration, where 84 follows a PrimaryExpression.
     */
    public final ArrayNode InstanceRef() throws ParseException2 {
        final ArrayNode _n = new ArrayNode(this, 27);
        boolean pending = true;
        this.builder.open( _n);
        try {
            this.consumeToken(73);
            while (this.InstanceRef_0(2)) {
                this.consumeToken(84);
                this.consumeToken(73);
            }
            this.builder.close( _n, true);
            pending = false;
            return _n;
        } finally {
            if (pending) {
                this.builder.close( _n, true);
            }
        }
    }

    /**
     * Arguments: one or more InstanceRefs separated by 83. An empty list is a parse error because
     * the first InstanceRef is required.
     */
    public final CallNode Arguments() throws ParseException2 {
        final CallNode _n = new CallNode(this, 28);
        boolean pending = true;
        this.builder.open( _n);
        try {
            this.InstanceRef();
            label468:
            while (true) {
                switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                    case 83:
                        break;
                    default:
                        this.choiceLog[44] = this.generation;
                        break label468;

                }
                this.consumeToken(83);
                this.InstanceRef();
            }
            this.builder.close( _n, true);
            pending = false;
            return _n;
        } catch (final Throwable e9) {
            if (pending) {
                this.builder.abandon( _n);
                pending = false;
            } else {
                this.builder.discard();
            }
            if (e9 instanceof RuntimeException) {
                throw (RuntimeException) e9;
            }
            if (e9 instanceof ParseException2) {
                throw (ParseException2) e9;
            }
            throw (Error) e9;
        } finally {
            if (pending) {
                this.builder.close( _n, true);
            }
        }
    }

    /**
     * Expression is right recursive: a Ternary, then an optional operator followed by another
     * Expression. So a chain like a 85 b 85 c nests to the right, as a 85 (b 85 c).
     */
    public final void Expression() throws ParseException2 {
        this.Ternary();
        // This case list must match Operator's cases, or Operator will raise an error for a kind
        // accepted here.
        switch (this.depth == -1 ? this.readNextKind() : this.depth) {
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
                this.Operator();
                this.Expression();
                break;
            default:
                this.choiceLog[45] = this.generation;
                break;

        }
    }

    public final void Operator() throws ParseException2 {
        switch (this.depth == -1 ? this.readNextKind() : this.depth) {
            case 85:
                this.consumeToken(85);
                break;
            case 111:
                this.consumeToken(111);
                break;
            case 112:
                this.consumeToken(112);
                break;
            case 113:
                this.consumeToken(113);
                break;
            case 114:
                this.consumeToken(114);
                break;
            case 115:
                this.consumeToken(115);
                break;
            case 116:
                this.consumeToken(116);
                break;
            case 117:
                this.consumeToken(117);
                break;
            case 118:
                this.consumeToken(118);
                break;
            case 119:
                this.consumeToken(119);
                break;
            case 120:
                this.consumeToken(120);
                break;
            case 121:
                this.consumeToken(121);
                break;
            default:
                this.choiceLog[46] = this.generation;
                this.consumeToken(-1);
                throw new ParseException2();

        }
    }

    /**
     * The middle part between 90 and 91 is a full Expression. The tail after 91 is a Ternary, so
     * nested conditionals group to the right.
     */
    public final void Ternary() throws ParseException2 {
        this.LogicalOr();
        switch (this.depth == -1 ? this.readNextKind() : this.depth) {
            case 90:
                this.consumeToken(90);
                this.Expression();
                this.consumeToken(91);
                this.Ternary();
                break;
            default:
                this.choiceLog[47] = this.generation;
                break;

        }
    }

    /**
     * Binary precedence runs from loosest to tightest: 96, 97, 105, 106, 104, the equality kinds
     * 92 and 95, 37, the shift kinds, the additive kinds, 100 and 101, the relational kinds, and
     * then Unary. Each loop gives left association at its own level.
     */
    public final void LogicalOr() throws ParseException2 {
        this.LogicalAnd();
        label582:
        while (true) {
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 96:
                    break;
                default:
                    this.choiceLog[48] = this.generation;
                    break label582;

            }
            this.consumeToken(96);
            this.LogicalAnd();
        }
    }

    public final void LogicalAnd() throws ParseException2 {
        this.BitOr();
        label615:
        while (true) {
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 97:
                    break;
                default:
                    this.choiceLog[49] = this.generation;
                    break label615;

            }
            this.consumeToken(97);
            this.BitOr();
        }
    }

    public final void BitOr() throws ParseException2 {
        this.BitXor();
        label648:
        while (true) {
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 105:
                    break;
                default:
                    this.choiceLog[50] = this.generation;
                    break label648;

            }
            this.consumeToken(105);
            this.BitXor();
        }
    }

    public final void BitXor() throws ParseException2 {
        this.BitAnd();
        label681:
        while (true) {
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 106:
                    break;
                default:
                    this.choiceLog[51] = this.generation;
                    break label681;

            }
            this.consumeToken(106);
            this.BitAnd();
        }
    }

    public final void BitAnd() throws ParseException2 {
        this.Equality();
        label714:
        while (true) {
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 104:
                    break;
                default:
                    this.choiceLog[52] = this.generation;
                    break label714;

            }
            this.consumeToken(104);
            this.Equality();
        }
    }

    /**
     * The kinds in the guard switch and the consume switch must match. The guard decides whether
     * to loop, and the second switch picks which token to consume.
     */
    public final void Equality() throws ParseException2 {
        this.InstanceOf();
        label747:
        while (true) {
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 92:
                case 95:
                    break;
                default:
                    this.choiceLog[53] = this.generation;
                    break label747;

            }
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 95:
                    this.consumeToken(95);
                    break;
                case 92:
                    this.consumeToken(92);
                    break;
                default:
                    this.choiceLog[54] = this.generation;
                    this.consumeToken(-1);
                    throw new ParseException2();

            }
            this.InstanceOf();
        }
    }

    /**
     * InstanceOf allows at most one 37 per operand, and its right side is a VarName rather than an
     * expression.
     */
    public final void InstanceOf() throws ParseException2 {
        this.Shift();
        switch (this.depth == -1 ? this.readNextKind() : this.depth) {
            case 37:
                this.consumeToken(37);
                this.VarName();
                break;
            default:
                this.choiceLog[55] = this.generation;
                break;

        }
    }

    /**
     * The four shift kinds 86, 87, 93 and 94 are handled here. Reordering them between the two
     * switches changes nothing, but the two sets must stay equal.
     */
    public final void Shift() throws ParseException2 {
        this.Additive();
        label797:
        while (true) {
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 86:
                case 87:
                case 93:
                case 94:
                    break;
                default:
                    this.choiceLog[56] = this.generation;
                    break label797;

            }
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 93:
                    this.consumeToken(93);
                    break;
                case 94:
                    this.consumeToken(94);
                    break;
                case 87:
                    this.consumeToken(87);
                    break;
                case 86:
                    this.consumeToken(86);
                    break;
                default:
                    this.choiceLog[57] = this.generation;
                    this.consumeToken(-1);
                    throw new ParseException2();

            }
            this.Additive();
        }
    }

    public final void Additive() throws ParseException2 {
        this.Multiplicative();
        label835:
        while (true) {
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 108:
                case 109:
                case 110:
                    break;
                default:
                    this.choiceLog[58] = this.generation;
                    break label835;

            }
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 110:
                    this.consumeToken(110);
                    break;
                case 108:
                    this.consumeToken(108);
                    break;
                case 109:
                    this.consumeToken(109);
                    break;
                default:
                    this.choiceLog[59] = this.generation;
                    this.consumeToken(-1);
                    throw new ParseException2();

            }
            this.Multiplicative();
        }
    }

    /**
     * 100 and 101 also appear as prefix operators in Unary. After an operand they are binary; at
     * the start of an operand they are prefix.
     */
    public final void Multiplicative() throws ParseException2 {
        this.Relational();
        label876:
        while (true) {
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 100:
                case 101:
                    break;
                default:
                    this.choiceLog[60] = this.generation;
                    break label876;

            }
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 101:
                    this.consumeToken(101);
                    break;
                case 100:
                    this.consumeToken(100);
                    break;
                default:
                    this.choiceLog[61] = this.generation;
                    this.consumeToken(-1);
                    throw new ParseException2();

            }
            this.Relational();
        }
    }

    /**
     * In this chain the relational operators bind tighter than the multiplicative ones, because
     * Relational is called from Multiplicative.
     */
    public final void Relational() throws ParseException2 {
        this.Unary();
        label917:
        while (true) {
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 102:
                case 103:
                case 107:
                    break;
                default:
                    this.choiceLog[62] = this.generation;
                    break label917;

            }
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 102:
                    this.consumeToken(102);
                    break;
                case 103:
                    this.consumeToken(103);
                    break;
                case 107:
                    this.consumeToken(107);
                    break;
                default:
                    this.choiceLog[63] = this.generation;
                    this.consumeToken(-1);
                    throw new ParseException2();

            }
            this.Unary();
        }
    }

    /**
     * Unary is the only place where an operand that cannot start is rejected. Any kind outside
     * these cases ends the whole expression with ParseException2.
     */
    public final void Unary() throws ParseException2 {
        switch (this.depth == -1 ? this.readNextKind() : this.depth) {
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
                this.Value();
                break;
            case 98:
                this.NegationLiteral();
                break;
            case 99:
                this.NotLiteral();
                break;
            // Prefix 100 and 101 recurse into Unary, so repeated signs such as 101 101 x are
            // accepted.
            case 100:
            case 101:
                switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                    case 101:
                        this.consumeToken(101);
                        break;
                    case 100:
                        this.consumeToken(100);
                        break;
                    default:
                        this.choiceLog[64] = this.generation;
                        this.consumeToken(-1);
                        throw new ParseException2();

                }
                this.Unary();
                break;
            default:
                // Before the exception is thrown, consumeToken is called with -1, the same as at
                // every other failing choice point.
                this.choiceLog[65] = this.generation;
                this.consumeToken(-1);
                throw new ParseException2();

        }
    }
}
