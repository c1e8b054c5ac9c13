package app.parser;

import app.lexer2.NodeInfo;

/**
 * Recursive-descent parser over integer token kinds. Each parseX method opens a tree node in
 * builder before reading its tokens. On success it closes the node. On failure it discards the
 * node and rethrows.
 */
public class Parser implements Grammar, ParseListener {
    protected IdMapper builder = new IdMapper();
    TokenManager charStream;
    public NodeInfo currentToken;
    public NodeInfo nextToken;
    public boolean debug = false;
    public CharStream listener;
    private int generation;
    // Kind of the next token, or -1 while it has not been fetched yet.
    private int depth;
    // Generation at which each optional choice point was last passed.
    private final int[] choiceLog = new int[108];
    private NodeInfo lookaheadStart;
    private NodeInfo lastPos;
    private int failures;

    /**
     * Scans ahead for the first kind that can begin an item: 13, 20, 29, 39, 47, 63 or 82. It
     * returns false at kind 0, where the main loop in parseDocument stops. Any other kind is
     * passed over with advanceToken, not by moving pos.
     */
    final boolean isBlockStart() {
        int pos = 1;
        while (true) {
            switch (this.getToken(pos).left) {
                case 0:
                    return false;
                case 13:
                case 20:
                case 29:
                case 39:
                case 47:
                case 63:
                case 82:
                    return true;
                default:
                    this.advanceToken();
                    continue;
            }
        }
    }

    /**
     * True when any run of the kinds 13, 29, 47 and 63 is followed by 20, which is the shape
     * parseSequence accepts. Kind 39 or anything else after the run returns false.
     */
    final boolean isOptionalSection() {
        int pos = 1;
        while (true) {
            switch (this.getToken(pos).left) {
                case 13:
                case 29:
                case 47:
                case 63:
                    ++pos;
                    break;
                case 20:
                    return true;
                case 39:
                case 82:
                default:
                    return false;
            }
        }
    }

    /**
     * True when a run of 13, 47 and 63 is followed by 39, which is the shape parseChoice2 accepts.
     * Kind 29 is not allowed in this run, although isOptionalSection allows it.
     */
    final boolean isFormStart() {
        int pos = 1;
        while (true) {
            switch (this.getToken(pos).left) {
                case 13:
                case 47:
                case 63:
                    ++pos;
                    break;
                case 20:
                case 29:
                case 82:
                    return false;
                case 39:
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Needs at most two tokens: either 78 directly, or 50 followed by 78.
     */
    final boolean isGroupStart() {
        NodeInfo tok = this.getToken(1);
        if (tok.left == 78) {
            return true;
        }
        if (tok.left == 50) {
            tok = this.getToken(2);
            if (tok.left == 78) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as isSpecialListStart over the wider prefix set (13, 29, 45, 46, 47, 50, 63). This
     * one succeeds on 20, and isSpecialListStart succeeds on 39. The two must keep the same prefix
     * set so that exactly one of them matches a given run.
     */
    final boolean isListStart() {
        int pos = 1;
        while (true) {
            switch (this.getToken(pos).left) {
                case 13:
                case 29:
                case 45:
                case 46:
                case 47:
                case 50:
                case 63:
                    ++pos;
                    break;
                case 20:
                    return true;
                default:
                    return false;
            }
        }
    }

    final boolean isSpecialListStart() {
        int pos = 1;
        while (true) {
            switch (this.getToken(pos).left) {
                case 13:
                case 29:
                case 45:
                case 46:
                case 47:
                case 50:
                case 63:
                    ++pos;
                    break;
                case 39:
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Matches an optional single 45, 46 or 47, then 73, then zero or more (84 73) pairs, then 76.
     * For example, 46 73 84 73 76 is true, and 73 84 76 is false because 84 must be followed by
     * 73.
     */
    final boolean isQualifiedNameStart() {
        int pos = 1;
        switch (this.getToken(1).left) {
            case 45:
            case 46:
            case 47:
                pos = 2;
                break;

        }

        // pos is 2 here only if one of the three prefix kinds was seen. Otherwise the name starts
        // at the first token.
        if (this.getToken(pos++).left != 73) {
            return false;
        }
        while (true) {
            NodeInfo tok = this.getToken(pos++);
            if (tok.left == 76) {
                return true;
            }
            if (tok.left != 84) {
                return false;
            }
            if (this.getToken(pos++).left != 73) {
                return false;
            }
        }
    }

    /**
     * Unbounded scan that stops at the first 76 (true) or at 0, 82 or 85 (false). Because it looks
     * this far, callers test it after the narrower lookaheads.
     */
    final boolean hasTerminatorAhead() {
        int pos = 1;
        while (true) {
            switch (this.getToken(pos++).left) {
                case 0:
                case 82:
                case 85:
                    return false;
                case 76:
                    return true;
            }
        }
    }

    void skipBlock() {
        this.skipBlockQuiet(false);
    }

    /**
     * Skips to the 79 that balances an already opened 78. Each nested 78 raises depth by one. If
     * the next token is already 79, it returns without consuming anything. The trace argument is
     * not read here.
     */
    void skipBlockQuiet(boolean trace) {
        int depth = 1;
        if (this.getToken(1).left == 79) {
            return;
        }
        while (true) {
            if (this.getToken(1).left == 78) {
                ++depth;
            }
            // The matching 79 is left unconsumed, so the caller can still consume it.
            if (this.getToken(1).left == 79 && --depth == 0) {
                return;
            }
            this.advanceToken();
        }
    }

    /**
     * Depth counting here uses the token last returned by advanceToken, and the closing test uses
     * getToken(1). With trace set, every token passed over is printed.
     */
    void skipBlockTraced(boolean trace) {
        int depth = 1;
        NodeInfo current = this.getToken(1);
        while (true) {
            if (trace) {
                System.out.println("skip: " + current);
            }
            if (current.left == 78) {
                ++depth;
            }
            if (this.getToken(1).left == 79 && --depth == 0) {
                return;
            }
            current = this.advanceToken();
        }
    }

    /**
     * Top rule. It reads an optional header starting with 44, then any number of declarations
     * starting with 36, then items while isBlockStart holds, and must end on kind 0.
     */
    public final ScriptNode parseDocument() throws ParseException2 {
        ScriptNode node = new ScriptNode(this, 0);
        boolean completed = false;
        this.builder.openNodeScope(node);
        try {
            // depth caches the next kind. readNextKind is called only when the cache is -1.
            int token = this.depth == -1 ? this.readNextKind() : this.depth;
            switch (token) {
                case 44:
                    this.parseHeader();
                    break;
                default:
                    // Each default branch records the current generation in its own choiceLog
                    // slot. Slot indexes are fixed per choice point, from 0 to 23 in this class,
                    // which fits the 108-entry array.
                    this.choiceLog[0] = this.generation;
            }
            while (true) {
                token = this.depth == -1 ? this.readNextKind() : this.depth;
                switch (token) {
                    case 36:
                        this.parseDeclaration();
                        continue;
                    default:
                        this.choiceLog[1] = this.generation;
                        while (this.isBlockStart()) {
                            this.parseItem();
                        }

                        // Requires kind 0 after the last item, so input that stops isBlockStart
                        // early but is not at the end fails here.
                        this.consumeToken(0);
                        this.builder.closeNodeScope(node, true);
                        completed = true;
                        return node;
                }
            }
        } catch (Throwable ex) {
            if (!completed) {
                this.builder.clearNodeScope(node);
                completed = true;
            } else {
                this.builder.popNode();
            }
            if (ex instanceof RuntimeException) {
                throw (RuntimeException) ex;
            }
            if (ex instanceof ParseException2) {
                throw (ParseException2) ex;
            }
            throw (Error) ex;
        } finally {
            if (!completed) {
                this.builder.closeNodeScope(node, true);
            }
        }
    }

    /**
     * Matches 44, a name list and 82.
     */
    public final LoopNode2 parseHeader() throws ParseException2 {
        boolean completed = false;
        LoopNode2 node = new LoopNode2(this, 1);
        this.builder.openNodeScope(node);

        try {
            this.consumeToken(44);
            this.parseNameList();
            this.consumeToken(82);
            this.builder.closeNodeScope(node, true);
            completed = true;
            return node;
        } catch (Throwable ex) {
            if (!completed) {
                this.builder.clearNodeScope(node);
                completed = true;
            } else {
                this.builder.popNode();
            }
            if (ex instanceof RuntimeException) {
                throw (RuntimeException) ex;
            }
            if (ex instanceof ParseException2) {
                throw (ParseException2) ex;
            }
            throw (Error) ex;
        } finally {
            if (!completed) {
                this.builder.closeNodeScope(node, true);
            }
        }
    }

    /**
     * Matches 36, a name list, an optional suffix of 84 followed by 102, and a closing 82.
     */
    public final LongNode parseDeclaration() throws ParseException2 {
        boolean completed = false;
        LongNode node = new LongNode(this, 2);
        this.builder.openNodeScope(node);

        try {
            this.consumeToken(36);
            this.parseNameList();
            int token = this.depth == -1 ? this.readNextKind() : this.depth;
            switch (token) {
                case 84:
                    this.consumeToken(84);
                    this.consumeToken(102);
                    break;
                default:
                    this.choiceLog[2] = this.generation;
            }

            this.consumeToken(82);
            this.builder.closeNodeScope(node, true);
            completed = true;
            return node;
        } catch (Throwable ex) {
            if (!completed) {
                this.builder.clearNodeScope(node);
                completed = true;
            } else {
                this.builder.popNode();
            }
            if (ex instanceof RuntimeException) {
                throw (RuntimeException) ex;
            }
            if (ex instanceof ParseException2) {
                throw (ParseException2) ex;
            }
            throw (Error) ex;
        } finally {
            if (!completed) {
                this.builder.closeNodeScope(node, true);
            }
        }
    }

    /**
     * Order matters. isOptionalSection is tested before isFormStart. A lone 82 is accepted as an
     * empty item. Any other token fails.
     */
    public final AssignNode parseItem() throws ParseException2 {
        boolean completed = false;
        AssignNode node = new AssignNode(this, 3);
        this.builder.openNodeScope(node);

        try {
            if (this.isOptionalSection()) {
                this.parseSequence();
            } else if (this.isFormStart()) {
                this.parseChoice2();
            } else {
                int token = this.depth == -1 ? this.readNextKind() : this.depth;
                switch (token) {
                    case 82:
                        this.consumeToken(82);
                        break;
                    default:
                        this.choiceLog[3] = this.generation;
                        // No alternative matches, so the item is rejected with ParseException2.
                        this.consumeToken(-1);
                        throw new ParseException2();
                }
            }

            this.builder.closeNodeScope(node, true);
            completed = true;
            return node;
        } catch (Throwable ex) {
            if (!completed) {
                this.builder.clearNodeScope(node);
                completed = true;
            } else {
                this.builder.popNode();
            }
            if (ex instanceof RuntimeException) {
                throw (RuntimeException) ex;
            }
            if (ex instanceof ParseException2) {
                throw (ParseException2) ex;
            }
            throw (Error) ex;
        } finally {
            if (!completed) {
                this.builder.closeNodeScope(node, true);
            }
        }
    }

    /**
     * Accepts any number of the kinds 13, 29, 47 and 63 in any order and with repeats, then
     * exactly one invocation.
     */
    public final SeqNode parseSequence() throws ParseException2 {
        boolean completed = false;
        SeqNode node = new SeqNode(this, 4);
        this.builder.openNodeScope(node);

        try {
            while (true) {
                int token = this.depth == -1 ? this.readNextKind() : this.depth;
                switch (token) {
                    case 13:
                    case 29:
                    case 47:
                    case 63:
                        // The inner switch reads the same cached kind as the outer one, so its
                        // default branch cannot be reached from the outer cases listed.
                        token = this.depth == -1 ? this.readNextKind() : this.depth;
                        switch (token) {
                            case 13:
                                this.consumeToken(13);
                                continue;
                            case 29:
                                this.consumeToken(29);
                                continue;
                            case 47:
                                this.consumeToken(47);
                                continue;
                            case 63:
                                this.consumeToken(63);
                                continue;
                            default:
                                this.choiceLog[5] = this.generation;
                                this.consumeToken(-1);
                                throw new ParseException2();
                        }
                    default:
                        this.choiceLog[4] = this.generation;
                        this.parseInvocation();
                        this.builder.closeNodeScope(node, true);
                        completed = true;
                        return node;
                }
            }
        } catch (Throwable ex) {
            if (!completed) {
                this.builder.clearNodeScope(node);
                completed = true;
            } else {
                this.builder.popNode();
            }
            if (ex instanceof RuntimeException) {
                throw (RuntimeException) ex;
            }
            if (ex instanceof ParseException2) {
                throw (ParseException2) ex;
            }
            throw (Error) ex;
        } finally {
            if (!completed) {
                this.builder.closeNodeScope(node, true);
            }
        }
    }

    /**
     * Matches 20 and 73, then an optional 27 with a name list, then an optional 35 with an
     * argument list, then a body. completed is never set on this path. On a normal return, the
     * finally block closes the node.
     */
    public final void parseInvocation() throws ParseException2 {
        boolean completed = false;
        FieldNode node = new FieldNode(this, 5);
        this.builder.openNodeScope(node);

        try {
            this.consumeToken(20);
            this.consumeToken(73);
            int token = this.depth == -1 ? this.readNextKind() : this.depth;
            switch (token) {
                case 27:
                    this.consumeToken(27);
                    this.parseNameList();
                    break;
                default:
                    this.choiceLog[6] = this.generation;
            }

            token = this.depth == -1 ? this.readNextKind() : this.depth;
            switch (token) {
                case 35:
                    this.consumeToken(35);
                    this.parseArgList();
                    break;
                default:
                    this.choiceLog[7] = this.generation;
            }

            this.parseBody();
        } catch (Throwable ex) {
            if (!completed) {
                this.builder.clearNodeScope(node);
                completed = true;
            } else {
                this.builder.popNode();
            }
            if (ex instanceof RuntimeException) {
                throw (RuntimeException) ex;
            }
            if (ex instanceof ParseException2) {
                throw (ParseException2) ex;
            }
            throw (Error) ex;
        } finally {
            if (!completed) {
                this.builder.closeNodeScope(node, true);
            }
        }
    }

    /**
     * Matches 78, then elements while the next kind is in the listed set, then a closing 79. Kind
     * 78 is in the set, so nested braces are parsed as elements. completed is never set here
     * either, so the finally block closes the node.
     */
    public final void parseBody() throws ParseException2 {
        boolean completed = false;
        BodyNode node = new BodyNode(this, 6);
        this.builder.openNodeScope(node);

        try {
            this.consumeToken(78);
            while (true) {
                int token = this.depth == -1 ? this.readNextKind() : this.depth;
                switch (token) {
                    case 13:
                    case 14:
                    case 16:
                    case 19:
                    case 20:
                    case 25:
                    case 29:
                    case 31:
                    case 38:
                    case 39:
                    case 40:
                    case 41:
                    case 45:
                    case 46:
                    case 47:
                    case 49:
                    case 50:
                    case 53:
                    case 57:
                    case 60:
                    case 61:
                    case 63:
                    case 73:
                    case 78:
                    case 82:
                        this.parseElement();
                        break;
                    default:
                        this.choiceLog[8] = this.generation;
                        this.consumeToken(79);
                        return;
                }
            }
        } catch (Throwable ex) {
            if (!completed) {
                this.builder.clearNodeScope(node);
                completed = true;
            } else {
                this.builder.popNode();
            }
            if (ex instanceof RuntimeException) {
                throw (RuntimeException) ex;
            }
            if (ex instanceof ParseException2) {
                throw (ParseException2) ex;
            }
            throw (Error) ex;
        } finally {
            if (!completed) {
                this.builder.closeNodeScope(node, true);
            }
        }
    }

    /**
     * Same modifier loop as parseAlternatives, but it ends in an invocation instead of a
     * production.
     */
    public final ReturnNode parseUnaryGroup() throws ParseException2 {
        boolean completed = false;
        ReturnNode node = new ReturnNode(this, 7);
        this.builder.openNodeScope(node);

        try {
            while (true) {
                int token = this.depth == -1 ? this.readNextKind() : this.depth;
                switch (token) {
                    case 13:
                    case 29:
                    case 45:
                    case 46:
                    case 47:
                    case 50:
                    case 63:
                        token = this.depth == -1 ? this.readNextKind() : this.depth;
                        switch (token) {
                            case 13:
                                this.consumeToken(13);
                                continue;
                            case 29:
                                this.consumeToken(29);
                                continue;
                            case 45:
                                this.consumeToken(45);
                                continue;
                            case 46:
                                this.consumeToken(46);
                                continue;
                            case 47:
                                this.consumeToken(47);
                                continue;
                            case 50:
                                this.consumeToken(50);
                                continue;
                            case 63:
                                this.consumeToken(63);
                                continue;
                            default:
                                this.choiceLog[10] = this.generation;
                                this.consumeToken(-1);
                                throw new ParseException2();
                        }
                    default:
                        this.choiceLog[9] = this.generation;
                        this.parseInvocation();
                        this.builder.closeNodeScope(node, true);
                        completed = true;
                        return node;
                }
            }
        } catch (Throwable ex) {
            if (!completed) {
                this.builder.clearNodeScope(node);
                completed = true;
            } else {
                this.builder.popNode();
            }
            if (ex instanceof RuntimeException) {
                throw (RuntimeException) ex;
            }
            if (ex instanceof ParseException2) {
                throw (ParseException2) ex;
            }
            throw (Error) ex;
        } finally {
            if (!completed) {
                this.builder.closeNodeScope(node, true);
            }
        }
    }

    /**
     * The lookahead tests run from narrowest to broadest. hasTerminatorAhead scans arbitrarily
     * far, so moving it earlier would take inputs meant for the more specific rules. When none of
     * them match, a fixed token set selects parseAtom2 or an empty 82.
     */
    public final ElementNode parseElement() throws ParseException2 {
        boolean completed = false;
        ElementNode node = new ElementNode(this, 8);
        this.builder.openNodeScope(node);

        try {
            int token;
            if (this.isGroupStart()) {
                this.parseLoopStmt();
            } else if (this.isListStart()) {
                this.parseUnaryGroup();
            } else if (this.isSpecialListStart()) {
                this.parseAlternatives();
            } else if (this.isQualifiedNameStart()) {
                this.parseReturnStmt();
            } else if (this.hasTerminatorAhead()) {
                this.parseMethod();
            } else {
                // This is reached only after every lookahead has failed. The kinds 29, 45, 46, 47
                // and 50 also appear as list prefixes here, but the lookaheads have already ruled
                // out those shapes.
                token = this.depth == -1 ? this.readNextKind() : this.depth;
                switch (token) {
                    case 14:
                    case 16:
                    case 19:
                    case 25:
                    case 29:
                    case 31:
                    case 38:
                    case 40:
                    case 45:
                    case 46:
                    case 47:
                    case 49:
                    case 50:
                    case 57:
                    case 61:
                    case 73:
                        this.parseAtom2();
                        break;
                    case 82:
                        this.consumeToken(82);
                        break;
                    default:
                        this.choiceLog[11] = this.generation;
                        this.consumeToken(-1);
                        throw new ParseException2();
                }
            }

            this.builder.closeNodeScope(node, true);
            completed = true;
            return node;
        } catch (Throwable ex) {
            if (!completed) {
                this.builder.clearNodeScope(node);
                completed = true;
            } else {
                this.builder.popNode();
            }
            if (ex instanceof RuntimeException) {
                throw (RuntimeException) ex;
            }
            if (ex instanceof ParseException2) {
                throw (ParseException2) ex;
            }
            throw (Error) ex;
        } finally {
            if (!completed) {
                this.builder.closeNodeScope(node, true);
            }
        }
    }

    /**
     * Accepts modifiers (including 41 and 53, which other loops do not accept), then a result
     * type, 73 and 76. This is the shape isQualifiedNameStart does not cover. Nothing in this
     * class calls it.
     */
    public final void parseQualifiedTail() throws ParseException2 {
        while (true) {
            int token = this.depth == -1 ? this.readNextKind() : this.depth;
            switch (token) {
                case 13:
                case 29:
                case 41:
                case 45:
                case 46:
                case 47:
                case 50:
                case 53:
                case 63:
                    token = this.depth == -1 ? this.readNextKind() : this.depth;
                    switch (token) {
                        case 13:
                            this.consumeToken(13);
                            continue;
                        case 29:
                            this.consumeToken(29);
                            continue;
                        case 41:
                            this.consumeToken(41);
                            continue;
                        case 45:
                            this.consumeToken(45);
                            continue;
                        case 46:
                            this.consumeToken(46);
                            continue;
                        case 47:
                            this.consumeToken(47);
                            continue;
                        case 50:
                            this.consumeToken(50);
                            continue;
                        case 53:
                            this.consumeToken(53);
                            continue;
                        case 63:
                            this.consumeToken(63);
                            continue;
                        default:
                            this.choiceLog[13] = this.generation;
                            this.consumeToken(-1);
                            throw new ParseException2();
                    }
                default:
                    this.choiceLog[12] = this.generation;
                    this.parseResultType();
                    this.consumeToken(73);
                    this.consumeToken(76);
                    return;
            }
        }
    }

    /**
     * Same modifier loop as parseSequence, minus 29, and it ends in a production. The allowed set
     * matches isFormStart.
     */
    public final DoubleNode parseChoice2() throws ParseException2 {
        boolean completed = false;
        DoubleNode node = new DoubleNode(this, 10);
        this.builder.openNodeScope(node);

        try {
            while (true) {
                int token = this.depth == -1 ? this.readNextKind() : this.depth;
                switch (token) {
                    case 13:
                    case 47:
                    case 63:
                        token = this.depth == -1 ? this.readNextKind() : this.depth;
                        switch (token) {
                            case 13:
                                this.consumeToken(13);
                                continue;
                            case 47:
                                this.consumeToken(47);
                                continue;
                            case 63:
                                this.consumeToken(63);
                                continue;
                            default:
                                this.choiceLog[15] = this.generation;
                                this.consumeToken(-1);
                                throw new ParseException2();
                        }
                    default:
                        this.choiceLog[14] = this.generation;
                        this.parseProduction();
                        this.builder.closeNodeScope(node, true);
                        completed = true;
                        return node;
                }
            }
        } catch (Throwable ex) {
            if (!completed) {
                this.builder.clearNodeScope(node);
                completed = true;
            } else {
                this.builder.popNode();
            }
            if (ex instanceof RuntimeException) {
                throw (RuntimeException) ex;
            }
            if (ex instanceof ParseException2) {
                throw (ParseException2) ex;
            }
            throw (Error) ex;
        } finally {
            if (!completed) {
                this.builder.closeNodeScope(node, true);
            }
        }
    }

    /**
     * Accepts the wider prefix set used by isSpecialListStart, then a production.
     */
    public final BranchNode parseAlternatives() throws ParseException2 {
        boolean completed = false;
        BranchNode node = new BranchNode(this, 11);
        this.builder.openNodeScope(node);

        try {
            while (true) {
                int token = this.depth == -1 ? this.readNextKind() : this.depth;
                switch (token) {
                    case 13:
                    case 29:
                    case 45:
                    case 46:
                    case 47:
                    case 50:
                    case 63:
                        token = this.depth == -1 ? this.readNextKind() : this.depth;
                        switch (token) {
                            case 13:
                                this.consumeToken(13);
                                continue;
                            case 29:
                                this.consumeToken(29);
                                continue;
                            case 45:
                                this.consumeToken(45);
                                continue;
                            case 46:
                                this.consumeToken(46);
                                continue;
                            case 47:
                                this.consumeToken(47);
                                continue;
                            case 50:
                                this.consumeToken(50);
                                continue;
                            case 63:
                                this.consumeToken(63);
                                continue;
                            default:
                                this.choiceLog[17] = this.generation;
                                this.consumeToken(-1);
                                throw new ParseException2();
                        }
                    default:
                        this.choiceLog[16] = this.generation;
                        this.parseProduction();
                        this.builder.closeNodeScope(node, true);
                        completed = true;
                        return node;
                }
            }
        } catch (Throwable ex) {
            if (!completed) {
                this.builder.clearNodeScope(node);
                completed = true;
            } else {
                this.builder.popNode();
            }
            if (ex instanceof RuntimeException) {
                throw (RuntimeException) ex;
            }
            if (ex instanceof ParseException2) {
                throw (ParseException2) ex;
            }
            throw (Error) ex;
        } finally {
            if (!completed) {
                this.builder.closeNodeScope(node, true);
            }
        }
    }

    /**
     * Matches 39 and 73, then an optional 27 with an argument list, then a braced list of optional
     * items. Unlike parseBody, the item set here has no 63 and no 78, so a nested bare brace is
     * rejected at the closing 79.
     */
    public final void parseProduction() throws ParseException2 {
        boolean completed = false;
        ExprNode node = new ExprNode(this, 12);
        this.builder.openNodeScope(node);

        try {
            this.consumeToken(39);
            this.consumeToken(73);
            int token = this.depth == -1 ? this.readNextKind() : this.depth;
            switch (token) {
                case 27:
                    this.consumeToken(27);
                    this.parseArgList();
                    break;
                default:
                    this.choiceLog[18] = this.generation;
            }

            this.consumeToken(78);
            while (true) {
                token = this.depth == -1 ? this.readNextKind() : this.depth;
                switch (token) {
                    case 13:
                    case 14:
                    case 16:
                    case 19:
                    case 20:
                    case 25:
                    case 29:
                    case 31:
                    case 38:
                    case 39:
                    case 40:
                    case 41:
                    case 45:
                    case 46:
                    case 47:
                    case 49:
                    case 50:
                    case 53:
                    case 57:
                    case 60:
                    case 61:
                    case 73:
                    case 82:
                        this.parseOptionalItem();
                        break;
                    default:
                        this.choiceLog[19] = this.generation;
                        this.consumeToken(79);
                        return;
                }
            }
        } catch (Throwable ex) {
            if (!completed) {
                this.builder.clearNodeScope(node);
                completed = true;
            } else {
                this.builder.popNode();
            }
            if (ex instanceof RuntimeException) {
                throw (RuntimeException) ex;
            }
            if (ex instanceof ParseException2) {
                throw (ParseException2) ex;
            }
            throw (Error) ex;
        } finally {
            if (!completed) {
                this.builder.closeNodeScope(node, true);
            }
        }
    }

    /**
     * Same as parseElement without the group and qualified-name alternatives. Order matters for
     * the same reason.
     */
    public final BooleanNode parseOptionalItem() throws ParseException2 {
        boolean completed = false;
        BooleanNode node = new BooleanNode(this, 13);
        this.builder.openNodeScope(node);

        try {
            int token;
            if (this.isListStart()) {
                this.parseUnaryGroup();
            } else if (this.isSpecialListStart()) {
                this.parseAlternatives();
            } else if (this.hasTerminatorAhead()) {
                this.parseMethod();
            } else {
                token = this.depth == -1 ? this.readNextKind() : this.depth;
                switch (token) {
                    case 14:
                    case 16:
                    case 19:
                    case 25:
                    case 29:
                    case 31:
                    case 38:
                    case 40:
                    case 45:
                    case 46:
                    case 47:
                    case 49:
                    case 50:
                    case 57:
                    case 61:
                    case 73:
                        this.parseAtom2();
                        break;
                    case 82:
                        this.consumeToken(82);
                        break;
                    default:
                        this.choiceLog[20] = this.generation;
                        this.consumeToken(-1);
                        throw new ParseException2();
                }
            }

            this.builder.closeNodeScope(node, true);
            completed = true;
            return node;
        } catch (Throwable ex) {
            if (!completed) {
                this.builder.clearNodeScope(node);
                completed = true;
            } else {
                this.builder.popNode();
            }
            if (ex instanceof RuntimeException) {
                throw (RuntimeException) ex;
            }
            if (ex instanceof ParseException2) {
                throw (ParseException2) ex;
            }
            throw (Error) ex;
        } finally {
            if (!completed) {
                this.builder.closeNodeScope(node, true);
            }
        }
    }

    /**
     * Accepts modifiers from its own set (including 57 and 61), then an operand and one or more
     * roots separated by 83, and always ends on 82. For example, 61 X 83 Y 83 Z 82 gives one
     * operand and three roots.
     */
    public final AtomNode parseAtom2() throws ParseException2 {
        boolean completed = false;
        AtomNode node = new AtomNode(this, 14);
        this.builder.openNodeScope(node);

        try {
            while (true) {
                int token = this.depth == -1 ? this.readNextKind() : this.depth;
                switch (token) {
                    case 29:
                    case 45:
                    case 46:
                    case 47:
                    case 50:
                    case 57:
                    case 61:
                        token = this.depth == -1 ? this.readNextKind() : this.depth;
                        switch (token) {
                            case 29:
                                this.consumeToken(29);
                                continue;
                            case 45:
                                this.consumeToken(45);
                                continue;
                            case 46:
                                this.consumeToken(46);
                                continue;
                            case 47:
                                this.consumeToken(47);
                                continue;
                            case 50:
                                this.consumeToken(50);
                                continue;
                            case 57:
                                this.consumeToken(57);
                                continue;
                            case 61:
                                this.consumeToken(61);
                                continue;
                            default:
                                this.choiceLog[22] = this.generation;
                                this.consumeToken(-1);
                                throw new ParseException2();
                        }
                    default:
                        this.choiceLog[21] = this.generation;
                        this.parseOperand();
                        this.parseRoot();
                        while (true) {
                            token = this.depth == -1 ? this.readNextKind() : this.depth;
                            switch (token) {
                                case 83:
                                    this.consumeToken(83);
                                    this.parseRoot();
                                    continue;
                                default:
                                    // Any token other than 83 ends the list, and it must then be
                                    // 82.
                                    this.choiceLog[23] = this.generation;
                                    this.consumeToken(82);
                                    this.builder.closeNodeScope(node, true);
                                    completed = true;
                                    return node;
                            }
                        }
                }
            }
        } catch (Throwable ex) {
            if (!completed) {
                this.builder.clearNodeScope(node);
                completed = true;
            } else {
                this.builder.popNode();
            }
            if (ex instanceof RuntimeException) {
                throw (RuntimeException) ex;
            }
            if (ex instanceof ParseException2) {
                throw (ParseException2) ex;
            }
            throw (Error) ex;
        } finally {
            if (!completed) {
                this.builder.closeNodeScope(node, true);
            }
        }
    }
}
