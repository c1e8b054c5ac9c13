/*
 * Parses a token stream by recursive descent and builds a tree of node objects through an
 * IdMapper, consuming tokens by their integer kind. parseDocument is the entry point: it takes an
 * optional kind-44 header and any kind-36 declarations, then parses items while isBlockStart finds
 * a starting kind ahead, and finally requires kind 0. Tokens are fetched lazily from listener and
 * linked through parentInfo, so currentToken is the last consumed token, depth caches the kind of
 * the one after it, and the lookahead cursors walk the same chain without consuming anything.
 * Where one token cannot decide, lookahead methods set a budget in failures and run scan routines
 * that mirror the grammar and return true on a mismatch, while semantic predicates such as
 * isListStart peek with getToken. When a consume fails, the exception is built from the choice
 * points stamped in choiceLog at the current generation and from saved lookahead frames that
 * rescanTokens replays.
 */
package app.parser;

import app.lexer2.NodeInfo;
import java.util.Vector;
import java.io.InputStream;
import java.io.Reader;

public class Parser implements Grammar, ParseListener {
    /**
     * Receives every node this parser builds. The upper rules call openNodeScope on entry and
     * closeNodeScope with true on success, while the lower rules use open, close, abandon and
     * discard in the same places. The reInit methods call reset on it, so each new input starts
     * from a reset builder.
     */
    protected IdMapper builder = new IdMapper();
    /**
     * Set only by the InputStream and Reader constructors, which pass the source with the
     * arguments 1 and 1; listener is then built on top of it.
     */
    TokenManager charStream;
    /**
     * The last token consumed. Tokens fetched ahead hang off its parentInfo chain, so
     * consumeToken, getToken, readNextKind and the scans all reuse a token once it has been read
     * from listener, and no token is fetched twice.
     */
    public NodeInfo currentToken;
    /**
     * Written by readNextKind with the token already linked after currentToken, or with null when
     * readNextKind had to fetch that token from listener.
     */
    public NodeInfo nextToken;
    /**
     * Supplies every new token through getNextToken; each fetch in this class, whether for
     * consuming, peeking or scanning, goes through it.
     */
    public CharStream listener;
    /**
     * Incremented once per consumed token, by consumeToken on a match and by advanceToken.
     * choiceLog stamps and frame gen values are compared with it, so a stamp counts as current
     * only while no token has been consumed since it was written.
     */
    private int generation;
    // Kind of the next token, or -1 while it has not been fetched yet.
    private int depth;
    // Generation at which each optional choice point was last passed.
    private final int[] choiceLog = new int[108];
    /**
     * Position of the speculative cursor during a scan. Optional parts and failed alternatives
     * restore it from a saved copy, and moving it never moves currentToken.
     */
    private NodeInfo lookaheadStart;
    /**
     * Farthest token the running scan has reached. scanToken spends budget only when stepping
     * forward from this position, so tokens re-read after a rewind cost nothing.
     */
    private NodeInfo lastPos;
    /**
     * Remaining token budget of the running scan. Each lookahead method sets it to its limit,
     * scanToken lowers it by one per new token, and when it is zero with lookaheadStart at lastPos
     * every scan routine stops and reports a match. Example: with limit 2 and input 84 73, the
     * second token brings it to 0 and the scan ends there as matched.
     */
    private int failures;

    /**
     * Scans ahead for the first kind that can begin an item: 13, 20, 29, 39, 47, 63 or 82. It
     * returns false at kind 0, where the main loop in parseDocument stops. Any other kind is
     * passed over by moving pos, without consuming it.
     */
    final boolean isBlockStart() {
        // pos starts at 1 because getToken(1) is the first token not yet consumed. The loop has no
        // bound other than kind 0 or a starting kind, so it may fetch many tokens into the chain;
        // those stay linked and are reused when they are later consumed.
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
                    ++pos;
                    continue;
            }
        }
    }

    /**
     * Predicate used by parseItem to choose parseSequence: it skips any run of kinds 13, 29, 47
     * and 63 and is true only when kind 20 follows. Example: 13 47 20 gives true, 13 39 gives
     * false. It only reads through getToken and consumes nothing; the skipped kinds are the ones
     * parseSequence consumes before parseInvocation requires 20.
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
                    // break leaves only the switch, so the loop goes on to the next position.
                    break;
                case 20:
                    return true;
                // Kinds 39 and 82 end the scan with false just as any unlisted kind does.
                case 39:
                case 82:
                default:
                    return false;
            }
        }
    }

    /**
     * Predicate used by parseItem once isOptionalSection has failed: it skips kinds 13, 47 and 63
     * and is true only if kind 39 follows. Unlike isOptionalSection it does not skip 29, so 29 39
     * gives false here. parseChoice2 consumes the same three prefix kinds before parseProduction
     * requires 39.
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
                // Kinds 20, 29 and 82 stop the scan with false, the same result the default branch
                // gives.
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
     * True when the next token is 78, or is 50 followed by 78. parseElement tests it first and
     * then calls ReturnStatement, which takes an optional 50 and a Block opening with 78. Example:
     * 50 78 gives true, 50 20 gives false and leaves that input to isListStart.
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
     * Predicate used by parseElement and parseOptionalItem to choose parseUnaryGroup: it skips
     * kinds 13, 29, 45, 46, 47, 50 and 63 and is true when 20 follows. Those seven kinds are what
     * parseUnaryGroup consumes before parseInvocation requires 20, so a true result means that
     * path can begin. Example: 45 50 20 gives true, 45 39 gives false.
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

    /**
     * Same skip set as isListStart but true when kind 39 ends the run; it selects
     * parseAlternatives, whose prefix loop takes the same seven kinds before parseProduction
     * requires 39. The two predicates differ only in the kind that ends the run, so at most one of
     * them is true for a given input.
     */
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
     * True for an optional single 45, 46 or 47, then 73, then any number of 84 73 pairs, then 76.
     * Example: 45 73 84 73 76 gives true; 73 84 82 gives false at 82; 73 73 gives false because
     * the second 73 is neither 76 nor 84. parseElement uses it to choose LoopStatement, which also
     * starts with an optional 45, 46 or 47 and a 73 before Parameters opens with 76.
     */
    final boolean isQualifiedNameStart() {
        int pos = 1;
        switch (this.getToken(1).left) {
            case 45:
            case 46:
            case 47:
                // With a modifier present the name is looked for at position 2; the switch has no
                // default, so any other kind leaves pos at 1.
                pos = 2;
                break;

        }

        // pos++ reads at pos and then moves on, so after this test pos points just past the 73.
        if (this.getToken(pos++).left != 73) {
            return false;
        }
        // Each pass reads one token that must be 76 to succeed or 84 to continue, and every 84
        // must be followed by 73 for the loop to go on.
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
     * Scans forward from the next token and answers true at the first 76 and false at the first 0,
     * 82 or 85, passing over every other kind. Example: 73 73 76 gives true, 73 85 76 gives false.
     * parseElement, parseOptionalItem and the matching scans use it to choose MethodDefinition,
     * whose Type rule reaches a 76 through Parameters.
     */
    final boolean hasTerminatorAhead() {
        int pos = 1;
        while (true) {
            // The switch has no default, so any kind not listed lets the loop read the next
            // position.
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

    /**
     * Entry used by Block; the flag passed on is not read by skipBlockQuiet.
     */
    void skipBlock() {
        this.skipBlockQuiet(false);
    }

    /**
     * Called by Block after it has consumed an opening 78: advances over tokens until the 79 that
     * balances it and stops in front of that 79, which Block then consumes. The local depth starts
     * at 1 for the opener already taken and hides the field of the same name.
     */
    void skipBlockQuiet(boolean trace) {
        int depth = 1;
        // An immediate 79 means an empty block, so nothing is skipped.
        if (this.getToken(1).left == 79) {
            return;
        }
        while (true) {
            // Each nested 78 raises the count and each 79 lowers it; the loop ends only when a 79
            // brings it to zero. Example: after the opener, 78 82 79 79 raises the count to 2,
            // skips 82, lowers it to 1 at the first 79 and returns at the second with that 79
            // still unconsumed.
            if (this.getToken(1).left == 78) {
                ++depth;
            }
            if (this.getToken(1).left == 79 && --depth == 0) {
                return;
            }
            // advanceToken consumes without a kind check and clears the cached next kind, so
            // tokens of any kind can be skipped and the field depth is read afresh afterwards.
            this.advanceToken();
        }
    }

    /**
     * Variant of the skip that prints "skip: " and the token on each pass when trace is true. Its
     * 78 check reads the token held in current, which after the first pass is the one advanceToken
     * has just consumed, while its 79 check reads the next token.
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
     * Builds the root ScriptNode with id 0 and parses the whole input: an optional header when the
     * next kind is 44, then declarations while the next kind is 36, then items while isBlockStart
     * sees a starting kind ahead, and finally kind 0. Every rule below is reached from here.
     */
    public final ScriptNode parseDocument() throws ParseException2 {
        ScriptNode node = new ScriptNode(this, 0);
        boolean completed = false;
        // Opened before the try so the catch and finally blocks can always refer to it.
        this.builder.openNodeScope(node);
        try {
            // depth caches the next token's kind; consumeToken and advanceToken set it to -1, so
            // readNextKind runs only when that kind has not been read since the last consume.
            int token = this.depth == -1 ? this.readNextKind() : this.depth;
            switch (token) {
                case 44:
                    this.parseHeader();
                    break;
                default:
                    // When the optional header is absent, slot 0 is stamped with the current
                    // generation; if the next consume then fails before any token is taken,
                    // generateParseException adds the kinds recorded for slot 0 to the expected
                    // list.
                    this.choiceLog[0] = this.generation;
            }
            while (true) {
                // The kind is re-read on each pass because parseDeclaration consumed tokens and
                // cleared the cache.
                token = this.depth == -1 ? this.readNextKind() : this.depth;
                switch (token) {
                    case 36:
                        this.parseDeclaration();
                        continue;
                    default:
                        this.choiceLog[1] = this.generation;
                        // isBlockStart looks past leading tokens, so an item is attempted whenever
                        // a starting kind appears anywhere before kind 0. Example: 82 13 20 enters
                        // the loop even though the next token is 82; parseItem then takes that 82
                        // through its last branch, and the next pass looks again from 13.
                        while (this.isBlockStart()) {
                            this.parseItem();
                        }

                        // isBlockStart may have passed over other kinds on its way to kind 0; if
                        // one of them is next, this consume fails and the exception lists 0
                        // together with the kinds of slot 1 and of any other slot stamped at this
                        // generation.
                        this.consumeToken(0);
                        // Closing before setting completed keeps the finally block from closing
                        // the node a second time.
                        this.builder.closeNodeScope(node, true);
                        completed = true;
                        return node;
                }
            }
        } catch (Throwable ex) {
            // Cleanup shared by the node-building rules: if the failure came before the node was
            // closed, clearNodeScope removes it and completed is set so the finally block leaves
            // it alone; otherwise popNode is called. The exception then leaves with its own type.
            if (!completed) {
                this.builder.clearNodeScope(node);
                completed = true;
            } else {
                this.builder.popNode();
            }
            // The body declares only ParseException2 as a checked exception, so after the two type
            // tests the remaining case is cast to Error.
            if (ex instanceof RuntimeException) {
                throw (RuntimeException) ex;
            }
            if (ex instanceof ParseException2) {
                throw (ParseException2) ex;
            }
            throw (Error) ex;
        } finally {
            // Both the return path and the catch set completed, so this close runs only on a path
            // that set neither, and the node is closed at most once.
            if (!completed) {
                this.builder.closeNodeScope(node, true);
            }
        }
    }

    /**
     * Header rule with node id 1: kind 44, a dotted name from InstanceRef, then kind 82.
     * parseDocument calls it at most once, and only when the next kind is 44.
     */
    public final LoopNode2 parseHeader() throws ParseException2 {
        boolean completed = false;
        LoopNode2 node = new LoopNode2(this, 1);
        this.builder.openNodeScope(node);

        try {
            // When called from parseDocument the next kind is already known to be 44, so this
            // consume takes that token.
            this.consumeToken(44);
            this.InstanceRef();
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
     * Declaration rule with node id 2: kind 36, a dotted name, an optional 84 102 pair, then 82.
     * Example: 36 73 84 73 84 102 82 — InstanceRef takes 73 84 73 because its two-token lookahead
     * sees 84 73, stops at 84 102 because 102 is not 73, and this method then takes 84 102 and 82.
     */
    public final LongNode parseDeclaration() throws ParseException2 {
        boolean completed = false;
        LongNode node = new LongNode(this, 2);
        this.builder.openNodeScope(node);

        try {
            this.consumeToken(36);
            this.InstanceRef();
            // Only an 84 selects the optional pair; for any other kind slot 2 is stamped and the
            // required 82 is checked next.
            int token = this.depth == -1 ? this.readNextKind() : this.depth;
            switch (token) {
                case 84:
                    // After 84 the only kind accepted here is 102.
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
     * One item of the document, node id 3. The predicates are tested in order: a run of 13, 29, 47
     * or 63 ending in 20 goes to parseSequence, a run of 13, 47 or 63 ending in 39 goes to
     * parseChoice2, and otherwise the next token must be 82.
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
                // Reached when neither predicate matched; a lone 82 is accepted as an empty item.
                int token = this.depth == -1 ? this.readNextKind() : this.depth;
                switch (token) {
                    case 82:
                        this.consumeToken(82);
                        break;
                    default:
                        this.choiceLog[3] = this.generation;
                        // consumeToken(-1) raises the detailed exception, built from slot 3 and
                        // any other slot stamped at this generation, unless the next token's kind
                        // is -1; the plain throw after it covers that case.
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
     * Node id 4: consumes any run of kinds 13, 29, 47 and 63 and then one parseInvocation.
     * parseItem calls it only after isOptionalSection found such a run followed by 20, so
     * parseInvocation's first consume sees 20.
     */
    public final SeqNode parseSequence() throws ParseException2 {
        boolean completed = false;
        SeqNode node = new SeqNode(this, 4);
        this.builder.openNodeScope(node);

        try {
            while (true) {
                // The outer switch only tests whether the next kind belongs to the prefix set.
                int token = this.depth == -1 ? this.readNextKind() : this.depth;
                switch (token) {
                    case 13:
                    case 29:
                    case 47:
                    case 63:
                        // Nothing was consumed since the outer read, so this returns the same
                        // cached kind and picks which of the four to consume.
                        token = this.depth == -1 ? this.readNextKind() : this.depth;
                        switch (token) {
                            case 13:
                                this.consumeToken(13);
                                // continue applies to the enclosing while, so the loop reads the
                                // kind after the consumed token.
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
                        // The first kind outside the prefix set ends the loop; the stamp lets an
                        // error in parseInvocation's first consume at this generation list slot
                        // 4's kinds as well.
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
     * Node id 5, a FieldNode that is not returned: kinds 20 and 73, an optional 27 with a dotted
     * name, an optional 35 with a comma list of dotted names, then the braced body of parseBody.
     * The same form is reached from parseSequence, parseUnaryGroup and parseStatementWithPrefix.
     */
    public final void parseInvocation() throws ParseException2 {
        boolean completed = false;
        FieldNode node = new FieldNode(this, 5);
        this.builder.openNodeScope(node);

        try {
            this.consumeToken(20);
            this.consumeToken(73);
            // Kind 27 has to come before 35 when both parts are present; each optional part stamps
            // its own slot, 6 or 7, when absent.
            int token = this.depth == -1 ? this.readNextKind() : this.depth;
            switch (token) {
                case 27:
                    this.consumeToken(27);
                    this.InstanceRef();
                    break;
                default:
                    this.choiceLog[6] = this.generation;
            }

            token = this.depth == -1 ? this.readNextKind() : this.depth;
            switch (token) {
                case 35:
                    this.consumeToken(35);
                    this.Arguments();
                    break;
                default:
                    this.choiceLog[7] = this.generation;
            }

            // The try has no closing call, so on success the node is closed by the finally block
            // instead.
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
            // After a normal exit completed is still false here, making this the place where the
            // FieldNode is closed with true; after a failure the catch has already set completed,
            // so the node is not closed twice.
            if (!completed) {
                this.builder.closeNodeScope(node, true);
            }
        }
    }

    /**
     * Node id 6: kind 78, one parseElement per pass while the next kind is one of the 25 listed,
     * then 79. The 25 kinds include the leading and prefix kinds of each route parseElement can
     * take, from ReturnStatement and the prefixed 20 and 39 forms to MethodDefinition, the atom
     * kinds and a lone 82.
     */
    public final void parseBody() throws ParseException2 {
        boolean completed = false;
        BodyNode node = new BodyNode(this, 6);
        this.builder.openNodeScope(node);

        try {
            this.consumeToken(78);
            while (true) {
                // Any kind outside the list ends the loop at slot 8; the closing 79 is then
                // required, so a stray kind is reported with 79 and slot 8's kinds as expected.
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
     * Node id 7, a ReturnNode: consumes a run of kinds 13, 29, 45, 46, 47, 50 and 63, then one
     * parseInvocation. It is chosen by isListStart, which skips exactly these seven kinds before
     * requiring 20.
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
                        // Same cached kind as in the outer switch; this picks which prefix kind to
                        // consume.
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
                        // The stamp on slot 9 lets an error in parseInvocation's first consume
                        // also list slot 9's kinds.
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
     * Node id 8, one member of a braced body. The predicates run in a fixed order and the first
     * true one decides: 78 or 50 78 goes to ReturnStatement before isListStart could skip the 50;
     * then prefixed 20 forms, prefixed 39 forms, the name-and-76 shape of LoopStatement, anything
     * that reaches 76 before 0, 82 or 85, and finally an atom or a lone 82.
     */
    public final ElementNode parseElement() throws ParseException2 {
        boolean completed = false;
        ElementNode node = new ElementNode(this, 8);
        this.builder.openNodeScope(node);

        try {
            int token;
            // Example: 50 78 picks ReturnStatement here, while 50 20 fails this test and is taken
            // by isListStart on the next branch.
            if (this.isGroupStart()) {
                this.ReturnStatement();
            } else if (this.isListStart()) {
                this.parseUnaryGroup();
            } else if (this.isSpecialListStart()) {
                this.parseAlternatives();
            } else if (this.isQualifiedNameStart()) {
                this.LoopStatement();
            } else if (this.hasTerminatorAhead()) {
                this.MethodDefinition();
            } else {
                // With no predicate true, the atom kinds send control to parseAtom2 and a lone 82
                // is accepted as an empty member.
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
     * Consumes a run of kinds 13, 29, 41, 45, 46, 47, 50, 53 and 63, then a Condition, 73 and 76.
     * It builds no node of its own.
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
                    // MethodDefinition takes the same prefix set and Condition; this rule
                    // continues with just 73 and 76 instead of a full Type.
                    this.choiceLog[12] = this.generation;
                    this.Condition();
                    this.consumeToken(73);
                    this.consumeToken(76);
                    return;
            }
        }
    }

    /**
     * Node id 10: a run of kinds 13, 47 and 63, then parseProduction. parseItem calls it after
     * isFormStart saw that run followed by 39.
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
                        // The run ends at the first other kind, which parseProduction then
                        // requires to be 39.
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
     * Node id 11: a run of the seven kinds isSpecialListStart skips, then parseProduction, which
     * requires 39.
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
                        // Only the prefix set differs from parseChoice2: 29, 45, 46 and 50 are
                        // accepted here as well.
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
     * Node id 12, an ExprNode that is not returned: kinds 39 and 73, an optional 27 with a comma
     * list of dotted names, 78, members through parseOptionalItem, and 79. The member set matches
     * parseBody's except that 63 and 78 are absent, so a member starting with either ends the loop
     * and the 79 check decides.
     */
    public final void parseProduction() throws ParseException2 {
        boolean completed = false;
        ExprNode node = new ExprNode(this, 12);
        this.builder.openNodeScope(node);

        try {
            this.consumeToken(39);
            this.consumeToken(73);
            // The optional part pairs 27 with Arguments here, while parseInvocation pairs 27 with
            // a single dotted name and uses 35 for the list.
            int token = this.depth == -1 ? this.readNextKind() : this.depth;
            switch (token) {
                case 27:
                    this.consumeToken(27);
                    this.Arguments();
                    break;
                default:
                    this.choiceLog[18] = this.generation;
            }

            // There is no closing call in the try: as in parseInvocation, the finally block closes
            // this node after the loop returns normally.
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
                        // Slot 19 is stamped before the required 79, so an error here also lists
                        // the kinds recorded for slot 19.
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
     * Node id 13, one member of parseProduction's body: like parseElement but without the
     * isGroupStart and isQualifiedNameStart tests, so ReturnStatement and LoopStatement are not
     * chosen here; 73 76, for instance, goes to MethodDefinition through hasTerminatorAhead.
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
                this.MethodDefinition();
            } else {
                // Same fallback as parseElement: atom kinds go to parseAtom2, a lone 82 is an
                // empty member, anything else is an error with slot 20.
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
     * Node id 14: a run of kinds 29, 45, 46, 47, 50, 57 and 61, a VarName, a Root, any number of
     * 83 Root pairs, and a final 82. Example: 29 73 73 83 73 82 — 29 is the prefix, VarName takes
     * the first 73, Root takes the second, 83 brings in another Root for the third 73, and 82 ends
     * it.
     */
    public final AtomNode parseAtom2() throws ParseException2 {
        boolean completed = false;
        AtomNode node = new AtomNode(this, 14);
        this.builder.openNodeScope(node);

        try {
            while (true) {
                // The prefix set here has 57 and 61 but not 13 or 63, unlike the other prefix
                // loops.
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
                        // VarName accepts a Literal kind or a dotted name, each with optional 80
                        // 81 pairs.
                        this.VarName();
                        this.Root();
                        while (true) {
                            // Each 83 starts another Root; any other kind ends the list and must
                            // be 82.
                            token = this.depth == -1 ? this.readNextKind() : this.depth;
                            switch (token) {
                                case 83:
                                    this.consumeToken(83);
                                    this.Root();
                                    continue;
                                default:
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

    /**
     * Node id 15: Imports, which requires 73 with optional 80 81 pairs, then an optional 85
     * followed by a Statement. parseAtom2 and parseDeclList call it once for each comma-separated
     * entry.
     */
    public final RootNode Root() throws ParseException2 {
        final RootNode root = new RootNode(this, 15);
        boolean pending = true;
        // This rule and those after it use open, close, abandon and discard on the builder, in the
        // places where the rules above use openNodeScope, closeNodeScope, clearNodeScope and
        // popNode.
        this.builder.open(root);
        try {
            this.Imports();
            // The switch value comes straight from the cache; for any kind other than 85, slot 24
            // is stamped and no Statement is parsed.
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 85:
                    this.consumeToken(85);
                    this.Statement();
                    break;
                default:
                    this.choiceLog[24] = this.generation;
                    break;

            }
            this.builder.close(root, true);
            pending = false;
            return root;
        } catch (final Throwable e1) {
            // Same cleanup shape as above: abandon while the node is still open, discard
            // otherwise, then rethrow.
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
     * Node id 16, not returned: kind 73 and then zero or more 80 81 pairs. There is no catch, so
     * the finally block closes the node with true whether the rule succeeds or throws.
     */
    public final void Imports() throws ParseException2 {
        final ImportsNode _n = new ImportsNode(this, 16);
        boolean pending = true;
        this.builder.open( _n);
        try {
            this.consumeToken(73);
            label126:
            while (true) {
                // The labeled break leaves the while loop at the first kind other than 80.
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

    /**
     * Node id 17: a Block whose contents are skipped when the next token is 78, and otherwise an
     * Expression. Root calls it after an 85.
     */
    public final StatementNode Statement() throws ParseException2 {
        final StatementNode _n = new StatementNode(this, 17);
        boolean pending = true;
        this.builder.open(_n);
        try {
            // lookaheadChoice0 is a lookahead with limit Integer.MAX_VALUE, so the Block branch is
            // tried before the token switch and wins whenever that lookahead accepts. The bound is
            // effectively unlimited.
            if (this.lookaheadChoice0(2147483647)) {
                this.Block();
            } else {
                // These 27 kinds are the ones Unary starts with, because Expression descends
                // through every precedence level down to Unary before consuming anything.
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
     * Consumes 78, skips the balanced contents without parsing them or building nodes, then
     * consumes the matching 79. Example: for 78 73 78 82 79 79 the inner 78 raises the nesting,
     * the first 79 lowers it, and the last 79 is taken here.
     */
    public final void Block() throws ParseException2 {
        this.consumeToken(78);
        this.skipBlock();
        this.consumeToken(79);
    }

    /**
     * Node id 18: a run of kinds 13, 29, 41, 45, 46, 47, 50, 53 and 63, a Condition, a Type, an
     * optional 56 with a comma list of dotted names, and finally either 82 or a skipped Block.
     * hasTerminatorAhead selects it by finding the 76 that opens the parameters inside Type.
     */
    public final NameNode MethodDefinition() throws ParseException2 {
        final NameNode _n = new NameNode(this, 18);
        boolean pending = true;
        this.builder.open( _n);
        try {
            Ignored:
            while (true) {
                switch (this.depth == -1 ? this.readNextKind() : this.depth) {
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
                // The second read returns the cached kind that passed the first test and consumes
                // that kind.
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
            // Slot 27 is stamped once, after the loop ends at the first non-modifier kind.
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
            // The rule ends either with 82 or with a braced part whose contents Block skips.
            switch (this.depth == -1 ? this.readNextKind() : this.depth) {
                case 82:
                    this.consumeToken(82);
                    break;
                case 78:
                    this.Block();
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
     * Node id 19: 73, a parameter list, then zero or more 80 81 pairs. There is no close in the
     * try, so on success the finally block closes the node; on failure the catch abandons it first
     * and clears pending.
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
     * Node id 20: 76, then either nothing or Arguments separated by 83, then 77. The ten start
     * kinds are those Argument can begin with: 29, the eight Literal kinds and 73. Example: 76 77
     * gives an empty list; 76 73 73 83 29 73 73 77 gives two arguments.
     */
    public final void Parameters() throws ParseException2 {
        final IntNode _n = new IntNode(this, 20);
        boolean pending = true;
        this.builder.open( _n);
        try {
            this.consumeToken(76);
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
            // Slot 33 is stamped when the list is empty, so a wrong kind here lists the kinds
            // recorded for slot 33 along with 77.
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
     * Node id 21: an optional 29, a VarName, then Imports, which requires a 73 with optional 80 81
     * pairs. Example: 29 73 73 80 81 — 29, VarName's 73, and Imports' 73 with one pair. Parameters
     * and parseTryCatch's clause both use it.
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
     * Node id 22: an optional single 45, 46 or 47, a single 73, a parameter list, an optional 56
     * with a comma list of dotted names, and a Block whose contents are skipped.
     * isQualifiedNameStart selects it in parseElement.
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
                    // Only one modifier is taken; a second one would reach the required 73 and
                    // fail there.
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
            this.Block();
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
     * Two forms, neither building a node: 54 with a parenthesized expression list and 82, or an
     * optional statement sequence with 84, then 51, a parenthesized list and 82.
     */
    public final void VariableDeclaration() throws ParseException2 {
        // This is an unbounded lookahead, like lookaheadChoice0, so the 54 form is preferred whenever
        // it matches.
        if (this.lookaheadChoice2(2147483647)) {
            // lookaheadChoice2 runs scanAlt56, which checks 54, a parenthesized list through
            // parseArgs and 82 before this branch commits to them.
            this.consumeToken(54);
            this.parseParenthesized();
            this.consumeToken(82);
        } else {
            // The second form is entered on any of the 21 kinds that can begin a statement
            // sequence or the 51 form itself.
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
                    // With a budget of 2 the prefix is assumed as soon as two tokens fit a
                    // statement sequence followed by 84; the full check happens when
                    // parseStatementSequence and consumeToken(84) run.
                    if (this.lookaheadChoice1(2)) {
                        this.parseStatementSequence();
                        this.consumeToken(84);
                    }
                    // Both paths of this branch end with 51, a parenthesized list and 82.
                    this.consumeToken(51);
                    this.parseParenthesized();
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
     * Node id 23: an optional 50 and then a Block whose contents are skipped. parseElement chooses
     * it when isGroupStart sees 78 or 50 78.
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
            this.Block();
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
     * Node id 24: a Literal kind or a dotted name from InstanceRef, then zero or more 80 81 pairs.
     * Example: 73 84 73 80 81 80 81 is a dotted name with two pairs.
     */
    public final CastNode VarName() throws ParseException2 {
        final CastNode _n = new CastNode(this, 24);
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
     * Node id 25: exactly one of the eight kinds 14, 16, 19, 25, 31, 38, 40 and 49. With no catch
     * and pending never cleared, the finally block closes the node on success and on failure
     * alike.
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
     * Node id 26: a VarName, or the single kind 60.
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
     * Node id 27: 73 followed by 84 73 pairs. Each pair is taken only after the two-token
     * lookahead sees 84 and then 73, so a trailing 84 followed by anything else is left for the
     * caller, as parseDeclaration's 84 102 shows. There is no catch; on failure the finally block
     * closes the node with true.
     */
    public final ArrayNode InstanceRef() throws ParseException2 {
        final ArrayNode _n = new ArrayNode(this, 27);
        boolean pending = true;
        this.builder.open( _n);
        try {
            this.consumeToken(73);
            // lookaheadChoice3(2) runs scanAlt26 with a budget of two tokens, exactly the length
            // of the pair.
            while (this.lookaheadChoice3(2)) {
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
     * Node id 28: one or more dotted names separated by 83.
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
     * Ternary and then, when an operator kind follows, Operator and another Expression. Because
     * the right side is a full Expression, a chain X op Y op Z groups as X op (Y op Z). Builds no
     * node.
     */
    public final void Expression() throws ParseException2 {
        this.Ternary();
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

    /**
     * Consumes one of the twelve kinds, 85 and 111 to 121, that Expression accepts between
     * operands.
     */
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
     * LogicalOr, then optionally 90, a full Expression, 91 and another Ternary. The last part is
     * itself a Ternary, so a further 90 after it nests to the right.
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
     * One level of a left-associative chain: LogicalAnd operands joined by 96. Each level down to
     * Relational has this shape, a loop that leaves at the first kind that is not its operator and
     * stamps its slot there.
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

    /**
     * LogicalAnd level: BitOr operands joined by 97.
     */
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

    /**
     * BitOr level: BitXor operands joined by 105.
     */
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

    /**
     * BitXor level: BitAnd operands joined by 106.
     */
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

    /**
     * BitAnd level: Equality operands joined by 104.
     */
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
     * Equality level: InstanceOf operands joined by 92 or 95; the first switch decides whether to
     * loop, the second which kind to consume.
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
     * InstanceOf level: a Shift with at most one 37 and VarName after it.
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
     * Shift level: Additive operands joined by 86, 87, 93 or 94.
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

    /**
     * Additive level: Multiplicative operands joined by 108, 109 or 110. Example: U 108 U 110 U
     * loops twice and returns at the kind after the third operand.
     */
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
     * Multiplicative level: Relational operands joined by 100 or 101. Relational sits below this
     * level, so its operators group before these.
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
     * Relational level: Unary operands joined by 102, 103 or 107, the last binary level before
     * Unary.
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
     * Dispatch on the next kind: the 23 primary kinds go to parseSwitchTail, 98 and 99 to their
     * prefix forms, and 100 or 101 are consumed before another Unary. Example: 101 100 73 consumes
     * 101 and 100 in two recursive calls and parses 73 through parseSwitchTail.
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
                this.parseSwitchTail();
                break;
            case 98:
                this.parseTerminatorA();
                break;
            case 99:
                this.parseTerminatorB();
                break;
            // The recursion allows any number of these prefixes, each followed by a full Unary.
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
                this.choiceLog[65] = this.generation;
                this.consumeToken(-1);
                throw new ParseException2();

        }
    }

    /**
     * 98 followed by a statement sequence; Unary and parseExpressionStatement use it.
     */
    public final void parseTerminatorA() throws ParseException2 {
      consumeToken(98);
      parseStatementSequence();
    }

    /**
     * Same shape with 99.
     */
    public final void parseTerminatorB() throws ParseException2 {
      consumeToken(99);
      parseStatementSequence();
    }

    /**
     * Either 88 or 89 followed by a Unary; or, when the unbounded lookaheadCast matches, the
     * parenthesized form of parseBlockStatement; or else a primary with an optional 98 or 99 after
     * it through parseFinalStatement.
     */
    public final void parseSwitchTail() throws ParseException2 {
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
          choiceLog[66] = generation;
          consumeToken(-1);
          throw new ParseException2();
        }
        Unary();
        break;
      default:
        choiceLog[67] = generation;
        // lookaheadCast scans tryExpr, which accepts 76 then a Literal kind; or 76, a dotted name,
        // 80 and 81; or 76, a dotted name, 77 and one of 89, 88, 76, 73, 51, 42, 65, 69, 71, 72,
        // 58, 28 or 43, or 84 followed by 51. Anything else, such as 76 73 85, falls to the switch
        // below.
        if (lookaheadCast(Integer.MAX_VALUE)) {
          parseBlockStatement();
        } else {
          // These are the 21 primary kinds; from Unary, 98 to 101 are routed elsewhere before this
          // method is called, and 88 and 89 were handled above.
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

    /**
     * Three parenthesized forms, tried in order: 76 with a Literal; 76, a dotted name, 80 and 81
     * when the unbounded lookahead finds that shape; or 76, a dotted name, 77 and then one value
     * term or token from a fixed set. Builds no node.
     */
    public final void parseLabelStatement() throws ParseException2 {
      // lookaheadParenPrimitiveType(2) scans tryName: 76 followed by one Literal kind, which is
      // exactly two tokens.
      if (lookaheadParenPrimitiveType(2)) {
        consumeToken(76);
        Literal();
      } else {
        // tryArgument checks 76, a dotted name and 80; after this branch is chosen, 81 is still
        // required by the consume below.
        if (lookaheadParenArrayType(Integer.MAX_VALUE)) {
          consumeToken(76);
          InstanceRef();
          consumeToken(80);
          consumeToken(81);
        } else {
          switch ((depth == -1 ? readNextKind() : depth)) {
          case 76:
            consumeToken(76);
            InstanceRef();
            consumeToken(77);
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
     * A statement sequence with an optional trailing 98 or 99.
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
        choiceLog[72] = generation;
      }
    }

    /**
     * Parenthesized prefix forms: when 76 is followed by a Literal kind, the operand after 77 is a
     * full Unary, so 98 to 101 may start it; otherwise the operand goes through parseSwitchTail,
     * which accepts none of those four kinds.
     */
    public final void parseBlockStatement() throws ParseException2 {
      // lookaheadPrimitiveCast uses tryCall, which checks 76 and one of the eight Literal kinds;
      // those two tokens decide even with the unbounded budget.
      if (lookaheadPrimitiveCast(Integer.MAX_VALUE)) {
        consumeToken(76);
        VarName();
        consumeToken(77);
        Unary();
      } else {
        switch ((depth == -1 ? readNextKind() : depth)) {
        case 76:
          consumeToken(76);
          VarName();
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

    /**
     * A head term followed by suffixes. Each pass checks two tokens with lookaheadSuffix, so an 84
     * not followed by 54, 51, 42 or 73 ends the sequence instead of failing inside
     * parseStatementContinuation.
     */
    public final void parseStatementSequence() throws ParseException2 {
      parseStatementHead();
      // Example: for 73 84 73 76 77 the head takes 73 84 73, since InstanceRef takes 84 73 pairs
      // itself; the one pass here sees 76 and takes 76 77 through parseParenthesized, and the loop
      // stops at whatever follows.
      while (lookaheadSuffix(2)) {
        parseStatementContinuation();
      }
    }

    /**
     * Head of a statement sequence: a value term, a creation form on 42, 51 84 73, a lone 54, a
     * parenthesized Expression, a Condition followed by 84 20, or a dotted name.
     */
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
        // parseAssignOrCall starts with 42 in each of its branches.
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
        Expression();
        consumeToken(77);
        break;
      default:
        choiceLog[74] = generation;
        // Reached for 73, 60 and the Literal kinds. lookaheadClassLiteral scans parseDotted: 60 or
        // a type with optional 80 81 pairs, then 84 and 20. Example: 14 84 20 matches; 14 alone
        // does not, and then only 73 is accepted below, so a leading Literal kind is accepted only
        // in that form.
        if (lookaheadClassLiteral(Integer.MAX_VALUE)) {
          Condition();
          consumeToken(84);
          consumeToken(20);
        } else {
          switch ((depth == -1 ? readNextKind() : depth)) {
          case 73:
            // A dotted name as the head; InstanceRef's own lookahead decides how many 84 73 pairs
            // belong to it.
            InstanceRef();
            break;
          default:
            choiceLog[75] = generation;
            consumeToken(-1);
            throw new ParseException2();
          }
        }
      }
    }

    /**
     * One suffix, chosen in order: 84 54 and 84 51 by two-token lookaheads, 84 with a creation
     * form when lookaheadDotNew sees 84 42, or else 76 with a parenthesized list, 80 with an
     * Expression and 81, or 84 73.
     */
    public final void parseStatementContinuation() throws ParseException2 {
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
            // The remaining suffixes need only their first kind to choose between them.
            switch ((depth == -1 ? readNextKind() : depth)) {
            case 76:
              parseParenthesized();
              break;
            case 80:
              consumeToken(80);
              Expression();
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

    /**
     * One value term: 28 or 58 through parseNameToken, 43 through parseFixedToken, or a lone 65,
     * 69, 71 or 72.
     */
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
     * 76, an optional expression list when the next kind can start an Expression, then 77.
     * Example: 76 77 gives an empty list with slot 79 stamped; 76 73 83 73 77 gives two
     * expressions.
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
      // Required whether or not a list was parsed.
      consumeToken(77);
    }

    /**
     * One or more Expressions separated by 83.
     */
    public final void parseExpressionList() throws ParseException2 {
      Expression();
      while (true) {
        switch ((depth == -1 ? readNextKind() : depth)) {
        case 83:
          consumeToken(83);
          Expression();
          break;
        default:
          choiceLog[80] = generation;
          return;
        }
      }
    }

    /**
     * Creation forms after 42. When the two-token lookahead sees 42 and a Literal kind, Literal
     * and an index part follow; otherwise 42, a dotted name and then either a parenthesized list
     * with an optional parseBody body, or an index part.
     */
    public final void parseAssignOrCall() throws ParseException2 {
      // The budget of 2 means only 42 and the kind after it are checked; the rest of
      // parseExpression's scan is cut off there.
      if (lookaheadNewPrimitiveArray(2)) {
        consumeToken(42);
        Literal();
        parseIndexList();
      } else {
        switch ((depth == -1 ? readNextKind() : depth)) {
        case 42:
          consumeToken(42);
          InstanceRef();
          switch ((depth == -1 ? readNextKind() : depth)) {
          case 76:
            parseParenthesized();
            // An optional 78 body follows the argument list; parseBody parses its contents instead
            // of skipping them.
            switch ((depth == -1 ? readNextKind() : depth)) {
            case 78:
              parseBody();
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

    /**
     * Index part after a creation: either one or more 80 Expression 81 groups followed by any
     * number of empty 80 81 pairs, or one or more empty 80 81 pairs followed by a Block whose
     * contents are skipped. Example: 80 73 81 80 81 takes the first form; 80 81 78 79 the second.
     */
    public final void parseIndexList() throws ParseException2 {
      // lookahead16 runs parseRepeat with budget 2, so the first form is taken when 80 is followed
      // by a kind that can start an expression; 80 81 fails at 81 and falls to the second form.
      if (lookahead16(2)) {
        do {
          consumeToken(80);
          Expression();
          consumeToken(81);
        } while (lookaheadDimExpression(2));
        // Empty pairs are taken only after the groups with expressions; a later 80 with an
        // expression is not consumed here.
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
              continue;
            default:
              choiceLog[84] = generation;
              // The first kind after the empty pairs must open a Block.
              Block();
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

    /**
     * One statement. The tokens 73 91 make it a prefixed statement through parsePrefixed;
     * otherwise the next kind selects an expression statement with its 82, one of the keyword-led
     * forms, a parsed block, or a lone 82.
     */
    public final void parseStatementBody() throws ParseException2 {
      // lookahead17 runs scanAlt63, which checks 73 then 91, exactly the two tokens of its budget.
      if (lookahead17(2)) {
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

    /**
     * 73 and 91 in front of another statement; since that statement goes back through
     * parseStatementBody, several such prefixes can stack.
     */
    public final void parsePrefixed() throws ParseException2 {
      consumeToken(73);
      consumeToken(91);
      parseStatementBody();
    }

    /**
     * Node id 29: 78, the statements of parseBlockBody, and 79. Unlike Block, this parses the
     * contents instead of skipping them.
     */
    public final ParseNode parseBlockNode() throws ParseException2 {
      ParseNode node = new ParseNode(this, 29);
      boolean active = true;
      builder.openNodeScope(node);
      try {
        consumeToken(78);
        parseBlockBody();
        consumeToken(79);
        builder.closeNodeScope(node, true);
        active = false;
        return node;
      } finally {
        // On a failure the node is still closed with true, since there is no catch that abandons
        // it.
        if (active) builder.closeNodeScope(node, true);
      }
    }

    /** The statements of a block, each a block statement, up to its closing 79. */
    public final void parseBlockBody() throws ParseException2 {
      while (true) {
        int token = depth == -1 ? readNextKind() : depth;
        // Stopping at 0 as well as 79 leaves the unclosed case to parseBlockNode's
        // consumeToken(79), which then throws.
        if (token == 79 || token == 0) {
          return;
        }
        parseStatementWithPrefix();
      }
    }

    /**
     * One statement inside a parsed block. A declaration is tried first with the unbounded
     * lookahead18; otherwise the next kind selects a statement, an invocation form on 20 or a
     * production form on 39.
     */
    public final void parseStatementWithPrefix() throws ParseException2 {
      // scanAlt29 accepts an optional 29, a type with optional 80 81 pairs, and 73. Example: 73 73
      // 82 matches as a type and a name; 73 85 73 fails at 85 and falls to parseStatementBody as
      // an expression.
      if (lookahead18(Integer.MAX_VALUE)) {
        parseDeclList();
        consumeToken(82);
      } else {
        // Kind 29 is not in this list, so a statement starting with 29 is accepted only as a
        // declaration.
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
          // 20 and 39 start the same invocation and production forms that parseBody and
          // parseProduction reach, here without any modifier prefix.
          parseInvocation();
          break;
        case 39:
          parseProduction();
          break;
        default:
          choiceLog[87] = generation;
          consumeToken(-1);
          throw new ParseException2();
        }
      }
    }

    /**
     * An optional 29, a VarName, and one or more Root entries separated by 83. Example: 73 73 83
     * 73 — VarName takes the first 73 and each Root takes one of the others.
     */
    public final void parseDeclList() throws ParseException2 {
      switch ((depth == -1 ? readNextKind() : depth)) {
      case 29:
        consumeToken(29);
        break;
      default:
        choiceLog[88] = generation;
      }
      VarName();
      Root();
      while (true) {
        switch ((depth == -1 ? readNextKind() : depth)) {
        case 83:
          consumeToken(83);
          Root();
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
     * An expression statement: a statement sequence optionally followed by an operator and
     * Expression or by a postfix 98 or 99, or a prefix 98 or 99 form.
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
        // The outer switch only tests for any of the fourteen follow kinds; the inner one splits
        // the operator kinds from 98 and 99.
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
            Operator();
            Expression();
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
      // A statement may also start with 98 or 99, handled by the same prefix rules that Unary
      // uses.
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

    /**
     * Kind 52, a parenthesized Expression, 78, groups that each start with a header and continue
     * with statements, and finally 79. Example: 52 76 73 77 78 17 73 91 82 23 91 79 has two
     * groups, the first with one empty statement and the second with none.
     */
    public final void parseDoLoop() throws ParseException2 {
      consumeToken(52);
      consumeToken(76);
      Expression();
      consumeToken(77);
      consumeToken(78);
      // The outer label lets the inner default jump back to test for another header instead of
      // leaving both loops.
      outer: while (true) {
        switch ((depth == -1 ? readNextKind() : depth)) {
        case 17:
        case 23:
          // A header is parsed before the statements of each group; statements cannot come before
          // the first header.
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
              continue outer;
            }
          }
        default:
          choiceLog[93] = generation;
          // Only a kind that is neither a header nor a statement start reaches here, and it must
          // be 79.
          consumeToken(79);
          return;
        }
      }
    }

    /**
     * Either 17, an Expression and 91, or 23 and 91.
     */
    public final void parseLoopHeader() throws ParseException2 {
      switch ((depth == -1 ? readNextKind() : depth)) {
      case 17:
        consumeToken(17);
        Expression();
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

    /**
     * Kind 34, a parenthesized Expression, a statement, and an optional 26 with another statement.
     * A 26 is taken by the innermost parseWhileLoop that reaches it, because each call checks for
     * 26 right after its own statement.
     */
    public final void parseWhileLoop() throws ParseException2 {
      consumeToken(34);
      consumeToken(76);
      Expression();
      consumeToken(77);
      parseStatementBody();
      switch ((depth == -1 ? readNextKind() : depth)) {
      case 26:
        consumeToken(26);
        parseStatementBody();
        break;
      default:
        choiceLog[96] = generation;
      }
    }

    /**
     * Kind 62, a parenthesized Expression and one statement.
     */
    public final void parseLoopCondition() throws ParseException2 {
      consumeToken(62);
      consumeToken(76);
      Expression();
      consumeToken(77);
      parseStatementBody();
    }

    /**
     * Kind 24, a statement, then 62, a parenthesized Expression and 82.
     */
    public final void parseRepeatLoop() throws ParseException2 {
      consumeToken(24);
      parseStatementBody();
      consumeToken(62);
      consumeToken(76);
      Expression();
      consumeToken(77);
      consumeToken(82);
    }

    /**
     * Kind 32, 76, then three optional parts each followed by its separator: an init list ending
     * with 82, an Expression ending with 82, a step list ending with 77, and then the statement.
     * Example: 32 76 82 82 77 82 has all three parts empty and a lone 82 as the statement.
     */
    public final void parseForLoop() throws ParseException2 {
      consumeToken(32);
      consumeToken(76);
      // The init set adds 29 to the expression statement kinds, since parseForInit also accepts
      // declarations.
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
      // The middle part uses Expression's 27 start kinds, so 88, 89, 100 and 101 may start it
      // while the init and step parts accept none of them.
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
        Expression();
        break;
      default:
        choiceLog[98] = generation;
      }
      consumeToken(82);
      // The step set is the init set without 29, since steps are expression statements only.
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

    /**
     * Declarations through parseDeclList when the unbounded lookahead19 matches an optional 29, a
     * type and 73; otherwise a comma list of expression statements.
     */
    public final void parseForInit() throws ParseException2 {
      if (lookahead19(Integer.MAX_VALUE)) {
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

    /**
     * One or more expression statements separated by 83.
     */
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

    /**
     * Kind 15, an optional 73, then 82.
     */
    public final void parseBreak() throws ParseException2 {
      consumeToken(15);
      switch ((depth == -1 ? readNextKind() : depth)) {
      case 73:
        consumeToken(73);
        break;
      default:
        choiceLog[102] = generation;
      }
      consumeToken(82);
    }

    /**
     * Kind 22, an optional 73, then 82.
     */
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

    /**
     * Kind 48, an optional Expression when the next kind can start one, then 82.
     */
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
        Expression();
        break;
      default:
        choiceLog[104] = generation;
      }
      consumeToken(82);
    }

    /**
     * Kind 55, an Expression, then 82.
     */
    public final void parseThrow() throws ParseException2 {
      consumeToken(55);
      Expression();
      consumeToken(82);
    }

    /**
     * Kind 53, a parenthesized Expression and a parsed block through parseBlockNode.
     */
    public final void parseWithStatement() throws ParseException2 {
      consumeToken(53);
      consumeToken(76);
      Expression();
      consumeToken(77);
      parseBlockNode();
    }

    /**
     * Kind 59 and a parsed block, then any number of clauses of 18, a parenthesized Argument and a
     * block, and an optional 30 with a final block. Zero clauses and no final block are accepted
     * as well.
     */
    public final void parseTryCatch() throws ParseException2 {
      consumeToken(59);
      parseBlockNode();
      while (true) {
        switch ((depth == -1 ? readNextKind() : depth)) {
        case 18:
          consumeToken(18);
          consumeToken(76);
          Argument();
          consumeToken(77);
          parseBlockNode();
          break;
        default:
          choiceLog[105] = generation;
          // Checked once, after the last 18 clause, so a 30 part can only come at the end.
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

    /**
     * Kind 64, an Expression, an optional 91 with a second Expression, then 82.
     */
    public final void parseAssertStatement() throws ParseException2 {
      consumeToken(64);
      Expression();
      switch ((depth == -1 ? readNextKind() : depth)) {
      case 91:
        consumeToken(91);
        Expression();
        break;
      default:
        choiceLog[107] = generation;
      }
      consumeToken(82);
    }

    /**
     * Lookahead for Statement's 78 branch. Each lookahead method has this shape: set the budget,
     * put both scan cursors on currentToken, run one scan routine, and record a frame under its
     * own index, which rescanTokens uses to replay the same routine.
     */
    private final boolean lookaheadChoice0(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      // Scan routines return true on a mismatch, so the result is negated; a routine that stops on
      // an exhausted budget counts as a match.
      boolean matched = !parseDot();
      // The frame is saved whether the scan matched or not, with the number of tokens it read, so
      // an error at this position can replay it.
      saveLookahead(0, alt);
      return matched;
    }

    /**
     * Index 1: scanAlt58 checks a statement sequence followed by 84; VariableDeclaration calls it
     * with budget 2.
     */
    private final boolean lookaheadChoice1(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !scanAlt58();
      saveLookahead(1, alt);
      return matched;
    }

    /**
     * Index 2: scanAlt56 checks 54, a parenthesized list and 82.
     */
    private final boolean lookaheadChoice2(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !scanAlt56();
      saveLookahead(2, alt);
      return matched;
    }

    /**
     * Index 3: scanAlt26 checks 84 then 73, the pair InstanceRef loops on.
     */
    private final boolean lookaheadChoice3(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !scanAlt26();
      saveLookahead(3, alt);
      return matched;
    }

    /**
     * Index 4: tryExpr checks the parenthesized forms listed at lookaheadCast's use in
     * parseSwitchTail.
     */
    private final boolean lookaheadCast(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !tryExpr();
      saveLookahead(4, alt);
      return matched;
    }

    /**
     * Index 5: tryName checks 76 then one Literal kind.
     */
    private final boolean lookaheadParenPrimitiveType(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !tryName();
      saveLookahead(5, alt);
      return matched;
    }

    /**
     * Index 6: tryArgument checks 76, a dotted name and 80.
     */
    private final boolean lookaheadParenArrayType(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !tryArgument();
      saveLookahead(6, alt);
      return matched;
    }

    /**
     * Index 7: tryCall checks 76 then one Literal kind, the same tokens tryName checks.
     */
    private final boolean lookaheadPrimitiveCast(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !tryCall();
      saveLookahead(7, alt);
      return matched;
    }

    /**
     * Index 8: parseRun checks one suffix of a statement sequence.
     */
    private final boolean lookaheadSuffix(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !parseRun();
      saveLookahead(8, alt);
      return matched;
    }

    /**
     * Index 9: parseDotted checks 60 or a type, then 84 and 20.
     */
    private final boolean lookaheadClassLiteral(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !parseDotted();
      saveLookahead(9, alt);
      return matched;
    }

    /**
     * Index 10: parseSemi checks 84 then 54.
     */
    private final boolean lookaheadDotThis(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !parseSemi();
      saveLookahead(10, alt);
      return matched;
    }

    /**
     * Index 11: parseUnderscore checks 84 then 51.
     */
    private final boolean lookaheadDotSuper(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !parseUnderscore();
      saveLookahead(11, alt);
      return matched;
    }

    /**
     * Index 12: parseDollar checks 84 then a creation form starting with 42.
     */
    private final boolean lookaheadDotNew(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !parseDollar();
      saveLookahead(12, alt);
      return matched;
    }

    /**
     * Index 13: parseExpression checks 42, a Literal kind and an index part.
     */
    private final boolean lookaheadNewPrimitiveArray(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !parseExpression();
      saveLookahead(13, alt);
      return matched;
    }

    /**
     * Index 14: scanAlt72 checks 80, an expression and 81.
     */
    private final boolean lookaheadDimExpression(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !scanAlt72();
      saveLookahead(14, alt);
      return matched;
    }

    /**
     * Index 15: scanAlt51 checks 80 then 81.
     */
    private final boolean lookaheadEmptyDim(int alt) {
      this.failures = alt;
      lastPos = lookaheadStart = currentToken;
      boolean matched = !scanAlt51();
      saveLookahead(15, alt);
      return matched;
    }
    /**
     * True only while rescanTokens replays saved frames; scanToken then records each kind it
     * checks through addErrorToken.
     */
    private boolean done = false;
    /**
     * Successful consumes since the last frame cleanup in consumeToken.
     */
    private int count = 0;

    /**
     * Expected sequences gathered for the exception, each an int array of kinds;
     * generateParseException empties it before each build.
     */
    private Vector expectedEntries = new Vector<>();
    /**
     * The array most recently built for expectedEntries.
     */
    private int[] expectedEntry;
    /**
     * Kind that the last failed consumeToken required, or -1; generateParseException reads it once
     * and resets it.
     */
    private int errorKind = -1;
    /**
     * The sequence addErrorToken is building, one kind per position; positions of 100 or more are
     * ignored.
     */
    private int[] history = new int[100];
    /**
     * Length of the sequence held in history.
     */
    private int endPos;

    // Syntactic lookahead: the scan routines return true on mismatch.
    private final boolean lookahead16(int pos) {
        // failures takes the caller's pos before scanning; the scan methods compare it with zero,
        // together with lookaheadStart == lastPos, to tell whether scanning should stop early.
        failures = pos;
        lookaheadStart = lastPos = currentToken;
        // Index 16: parseRepeat checks groups of 80, an expression and 81.
        boolean result = !parseRepeat();
        saveLookahead(16, pos);
        return result;
    }

    /**
     * Index 17: scanAlt63 checks 73 then 91 for a prefixed statement.
     */
    private final boolean lookahead17(int pos) {
        failures = pos;
        lookaheadStart = lastPos = currentToken;
        boolean result = !scanAlt63();
        saveLookahead(17, pos);
        return result;
    }

    /**
     * Index 18: scanAlt29 checks an optional 29, a type and 73 for a declaration.
     */
    private final boolean lookahead18(int pos) {
        failures = pos;
        lookaheadStart = lastPos = currentToken;
        boolean result = !scanAlt29();
        saveLookahead(18, pos);
        return result;
    }

    /**
     * Index 19: scanAlt7 checks the same shape as scanAlt29, for parseForInit.
     */
    private final boolean lookahead19(int pos) {
        failures = pos;
        lookaheadStart = lastPos = currentToken;
        boolean result = !scanAlt7();
        saveLookahead(19, pos);
        return result;
    }

    /**
     * 97 followed by a scanAlt13 operand: one LogicalAnd tail, as LogicalAnd's loop consumes it.
     */
    private final boolean scanAlt1() {
        if (scanToken(97)) return true;
        // This check follows every matched element: once failures is zero and lookaheadStart has
        // reached lastPos, the scan returns false and stops early. Both branches return false
        // here, so the check changes no result.
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (scanAlt13()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    /**
     * One scanRuleJ (an instanceof level) and then zero or more scanRuleV (92 or 95) repeats.
     */
    private final boolean scanAlt2() {
        if (scanRuleJ()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        // Each repeat saves lookaheadStart, and a failed tail rewinds to that point. The loop ends at
        // the first failed tail, or when failures is zero and lookaheadStart equals lastPos.
        do {
            NodeInfo saved = lookaheadStart;
            if (scanRuleV()) {
                lookaheadStart = saved;
                return false;
            }
        } while (failures != 0 || lookaheadStart != lastPos);
        return false;
    }

    /**
     * 96 followed by a scanAlt15 operand: one LogicalOr tail.
     */
    private final boolean scanAlt3() {
        if (scanToken(96)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (scanAlt15()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt4() {
        if (scanToken(119)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt5() {
        if (scanToken(29)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt6() {
        if (scanToken(20)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (scanToken(73)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        // Optional element: on a mismatch, lookaheadStart goes back to the saved position and the scan
        // continues with the next element instead of failing.
        NodeInfo saved = lookaheadStart;
        if (scanRuleY()) {
            lookaheadStart = saved;
        } else if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        // A second saved position is taken because the optional element above may already have
        // advanced lookaheadStart.
        NodeInfo savedNext = lookaheadStart;
        if (tryGreedy()) {
            lookaheadStart = savedNext;
        } else if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanRuleL()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt7() {
        NodeInfo saved = lookaheadStart;
        if (scanAlt5()) {
            lookaheadStart = saved;
        } else if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanAlt50()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (scanToken(73)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    /**
     * scanAlt2 followed by repeated 104 tails. scanAlt2, scanAlt8, scanAlt11, scanAlt13,
     * scanAlt15 and scanAlt17 stack these loops level by level.
     */
    private final boolean scanAlt8() {
        if (scanAlt2()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        do {
            NodeInfo saved = lookaheadStart;
            if (scanRuleD()) {
                lookaheadStart = saved;
                return false;
            }
        } while (failures != 0 || lookaheadStart != lastPos);
        return false;
    }

    private final boolean scanAlt9() {
        if (scanToken(90)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (scanAlt23()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (scanToken(91)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (scanAlt18()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt10() {
        if (scanToken(112)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    /**
     * scanAlt8 followed by repeated 106 tails.
     */
    private final boolean scanAlt11() {
        if (scanAlt8()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        do {
            NodeInfo saved = lookaheadStart;
            if (scanRuleK()) {
                lookaheadStart = saved;
                return false;
            }
        } while (failures != 0 || lookaheadStart != lastPos);
        return false;
    }

    private final boolean scanAlt12() {
        if (scanToken(111)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    /**
     * scanAlt11 followed by repeated 105 tails.
     */
    private final boolean scanAlt13() {
        if (scanAlt11()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        do {
            NodeInfo saved = lookaheadStart;
            if (scanRuleH()) {
                lookaheadStart = saved;
                return false;
            }
        } while (failures != 0 || lookaheadStart != lastPos);
        return false;
    }

    private final boolean scanAlt14() {
        if (scanToken(118)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt15() {
        if (scanAlt13()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        do {
            NodeInfo saved = lookaheadStart;
            if (scanAlt1()) {
                lookaheadStart = saved;
                return false;
            }
        } while (failures != 0 || lookaheadStart != lastPos);
        return false;
    }

    private final boolean scanAlt16() {
        if (scanToken(114)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt17() {
        if (scanAlt15()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        do {
            NodeInfo saved = lookaheadStart;
            if (scanAlt3()) {
                lookaheadStart = saved;
                return false;
            }
        } while (failures != 0 || lookaheadStart != lastPos);
        return false;
    }

    private final boolean scanAlt18() {
        if (scanAlt17()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        NodeInfo saved = lookaheadStart;
        if (scanAlt9()) {
            lookaheadStart = saved;
        } else if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean scanAlt19() {
        if (scanToken(113)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    /**
     * Ordered choice of twelve single-operator alternatives. Before each next alternative,
     * lookaheadStart is reset to the same saved position, so every alternative starts from the same
     * token. The whole choice fails only when the last alternative, scanTrailingAssignOperator,
     * also fails.
     */
    private final boolean scanAlt20() {
        NodeInfo saved = lookaheadStart;
        if (scanAlt21()) {
            lookaheadStart = saved;
            if (scanAlt19()) {
                lookaheadStart = saved;
                if (scanAlt16()) {
                    lookaheadStart = saved;
                    if (scanAlt14()) {
                        lookaheadStart = saved;
                        if (scanAlt12()) {
                            lookaheadStart = saved;
                            if (scanAlt10()) {
                                lookaheadStart = saved;
                                if (scanAlt4()) {
                                    lookaheadStart = saved;
                                    if (scanRuleI()) {
                                        lookaheadStart = saved;
                                        if (scanRuleE()) {
                                            lookaheadStart = saved;
                                            if (scanRuleW()) {
                                                lookaheadStart = saved;
                                                if (scanRuleQ()) {
                                                    lookaheadStart = saved;
                                                    if (tryDefault()) {
                                                        return true;
                                                    }
                                                    if (failures == 0 && lookaheadStart == lastPos) {
                                                        return false;
                                                    }
                                                } else if (failures == 0 && lookaheadStart == lastPos) {
                                                    return false;
                                                }
                                            } else if (failures == 0 && lookaheadStart == lastPos) {
                                                return false;
                                            }
                                        } else if (failures == 0 && lookaheadStart == lastPos) {
                                            return false;
                                        }
                                    } else if (failures == 0 && lookaheadStart == lastPos) {
                                        return false;
                                    }
                                } else if (failures == 0 && lookaheadStart == lastPos) {
                                    return false;
                                }
                            } else if (failures == 0 && lookaheadStart == lastPos) {
                                return false;
                            }
                        } else if (failures == 0 && lookaheadStart == lastPos) {
                            return false;
                        }
                    } else if (failures == 0 && lookaheadStart == lastPos) {
                        return false;
                    }
                } else if (failures == 0 && lookaheadStart == lastPos) {
                    return false;
                }
            } else if (failures == 0 && lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean scanAlt21() {
        if (scanToken(85)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt22() {
        if (scanAlt20()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (scanAlt23()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt23() {
        if (scanAlt18()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        NodeInfo saved = lookaheadStart;
        if (scanAlt22()) {
            lookaheadStart = saved;
        } else if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean scanAlt24() {
        if (scanToken(83)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (scanAlt27()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt25() {
        if (scanAlt27()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        do {
            NodeInfo saved = lookaheadStart;
            if (scanAlt24()) {
                lookaheadStart = saved;
                return false;
            }
        } while (failures != 0 || lookaheadStart != lastPos);
        return false;
    }

    private final boolean scanAlt26() {
        if (scanToken(84)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (scanToken(73)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt27() {
        if (scanToken(73)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        do {
            NodeInfo saved = lookaheadStart;
            if (scanAlt26()) {
                lookaheadStart = saved;
                return false;
            }
        } while (failures != 0 || lookaheadStart != lastPos);
        return false;
    }

    private final boolean scanAlt28() {
        if (scanToken(29)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt29() {
        NodeInfo saved = lookaheadStart;
        if (scanAlt28()) {
            lookaheadStart = saved;
        } else if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanAlt50()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (scanToken(73)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt30() {
        if (scanAlt50()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt31() {
        if (scanToken(60)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt32() {
        if (scanToken(80)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (scanToken(81)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt33() {
        if (scanToken(63)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt34() {
        NodeInfo saved = lookaheadStart;
        if (scanAlt31()) {
            lookaheadStart = saved;
            if (scanAlt30()) return true;
            if (failures == 0 && lookaheadStart == lastPos) return false;
        } else if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean scanAlt35() {
        if (scanToken(25)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt36() {
        if (scanToken(31)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt37() {
        if (scanAlt27()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt38() {
        if (scanToken(40)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt39() {
        if (scanToken(38)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt40() {
        if (scanToken(49)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt41() {
        if (scanToken(78)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (scanToken(79)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt42() {
        if (scanToken(53)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt43() {
        if (scanToken(16)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt44() {
        if (scanToken(19)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt45() {
        if (scanToken(14)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    /**
     * Ordered choice of eight single tokens. Each failed alternative resets lookaheadStart before the
     * next one, and only a miss on the last one, token 25, fails the choice.
     */
    private final boolean scanAlt46() {
        NodeInfo saved = lookaheadStart;
        if (scanAlt45()) {
            lookaheadStart = saved;
            if (scanAlt44()) {
                lookaheadStart = saved;
                if (scanAlt43()) {
                    lookaheadStart = saved;
                    if (scanAlt40()) {
                        lookaheadStart = saved;
                        if (scanAlt39()) {
                            lookaheadStart = saved;
                            if (scanAlt38()) {
                                lookaheadStart = saved;
                                if (scanAlt36()) {
                                    lookaheadStart = saved;
                                    if (scanAlt35()) {
                                        return true;
                                    }
                                    if (failures == 0 && lookaheadStart == lastPos) {
                                        return false;
                                    }
                                } else if (failures == 0 && lookaheadStart == lastPos) {
                                    return false;
                                }
                            } else if (failures == 0 && lookaheadStart == lastPos) {
                                return false;
                            }
                        } else if (failures == 0 && lookaheadStart == lastPos) {
                            return false;
                        }
                    } else if (failures == 0 && lookaheadStart == lastPos) {
                        return false;
                    }
                } else if (failures == 0 && lookaheadStart == lastPos) {
                    return false;
                }
            } else if (failures == 0 && lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean scanAlt47() {
        if (scanToken(73)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (scanToken(91)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt48() {
        if (scanToken(41)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt49() {
        if (scanAlt46()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt50() {
        NodeInfo saved = lookaheadStart;
        if (scanAlt49()) {
            lookaheadStart = saved;
            if (scanAlt37()) return true;
            if (failures == 0 && lookaheadStart == lastPos) return false;
        } else if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        do {
            NodeInfo savedLoop = lookaheadStart;
            if (scanAlt32()) {
                lookaheadStart = savedLoop;
                return false;
            }
        } while (failures != 0 || lookaheadStart != lastPos);
        return false;
    }

    private final boolean scanAlt51() {
        if (scanToken(80)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (scanToken(81)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt52() {
        if (scanToken(56)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (scanAlt25()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt53() {
        if (scanToken(29)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt54() {
        if (scanToken(45)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt55() {
        if (scanToken(50)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt56() {
        if (scanToken(54)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (parseArgs()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (scanToken(82)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt57() {
        NodeInfo saved = lookaheadStart;
        if (scanAlt55()) {
            lookaheadStart = saved;
        } else if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanAlt41()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt58() {
        if (trySuffix()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (scanToken(84)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt59() {
        if (scanToken(13)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt60() {
        if (scanToken(80)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (scanToken(81)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt61() {
        if (scanToken(46)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt62() {
        if (scanToken(83)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (scanAlt23()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt63() {
        if (scanAlt47()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt64() {
        if (scanToken(50)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt65() {
        if (scanToken(56)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (scanAlt25()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt66() {
        if (scanToken(47)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt67() {
        NodeInfo saved = lookaheadStart;
        if (scanAlt66()) {
            lookaheadStart = saved;
            if (scanAlt61()) {
                lookaheadStart = saved;
                if (scanAlt54()) return true;
                if (failures == 0 && lookaheadStart == lastPos) return false;
            } else if (failures == 0 && lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean scanAlt68() {
        if (scanRuleL()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt69() {
        NodeInfo saved = lookaheadStart;
        if (scanAlt67()) {
            lookaheadStart = saved;
        } else if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanToken(73)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (parseCall()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        // A new save point is taken here because lookaheadStart has moved past the earlier elements;
        // reusing the first one would rewind too far.
        NodeInfo savedNext = lookaheadStart;
        if (scanAlt52()) {
            lookaheadStart = savedNext;
        } else if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanAlt41()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt70() {
        if (scanToken(80)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (scanToken(81)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt71() {
        if (scanAlt70()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        do {
            NodeInfo saved = lookaheadStart;
            if (scanAlt70()) {
                lookaheadStart = saved;
                if (parseOperator2()) return true;
                if (failures == 0 && lookaheadStart == lastPos) return false;
                return false;
            }
        } while (failures != 0 || lookaheadStart != lastPos);
        return false;
    }

    private final boolean scanAlt72() {
        if (scanToken(80)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (scanAlt23()) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        if (scanToken(81)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt73() {
        if (scanToken(61)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

    private final boolean scanAlt74() {
        if (scanToken(45)) return true;
        if (failures == 0 && lookaheadStart == lastPos) return false;
        return false;
    }

	// Lookahead routines: each one stops with false as soon as the scan has reached
	// the last lookahead position with no lookahead left (failures == 0).
	private final boolean parseTerm()
	{
		NodeInfo enterPos = lookaheadStart;
		if (parseRepeat())
		{
			lookaheadStart = enterPos;
			if (scanAlt71()) return true;
			if (failures == 0 && lookaheadStart == lastPos) return false;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseRepeat()
	{
		if (scanAlt72()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		do
		{
			NodeInfo enterPos = lookaheadStart;
			if (scanAlt72())
			{
				lookaheadStart = enterPos;
				do
				{
					NodeInfo itemPos = lookaheadStart;
					if (scanAlt60())
					{
						lookaheadStart = itemPos;
						return false;
					}
				} while (failures != 0 || lookaheadStart != lastPos);
				return false;
			}
		} while (failures != 0 || lookaheadStart != lastPos);
		return false;
	}
		
	private final boolean parseFactor()
	{
		if (scanToken(29)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseUnary2()
	{
		NodeInfo enterPos = lookaheadStart;
		if (parseFactor())
		{
			lookaheadStart = enterPos;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanAlt50()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (parseGroupEnd()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseSuffix()
	{
		if (parseUnary2()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		do
		{
			NodeInfo enterPos = lookaheadStart;
			if (scanSuffixItem())
			{
				lookaheadStart = enterPos;
				return false;
			}
		} while (failures != 0 || lookaheadStart != lastPos);
		return false;
	}
		
	/** One more formal parameter: 83 and then a parameter as parseUnary2 scans it. */
	private final boolean scanSuffixItem()
	{
		if (scanToken(83)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (parseUnary2()) return true;
		return false;
	}

	private final boolean parseAtom()
	{
		if (parseArgs()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		NodeInfo enterPos = lookaheadStart;
		if (scanRuleL())
		{
			lookaheadStart = enterPos;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseOperand2()
	{
		if (parseTerm()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseBinding()
	{
		if (scanToken(83)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanAlt23()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseCall()
	{
		if (scanToken(76)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		NodeInfo enterPos = lookaheadStart;
		if (parseSuffix())
		{
			lookaheadStart = enterPos;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanToken(77)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseLiteral2()
	{
		if (scanToken(82)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseIdentifier()
	{
		if (scanToken(57)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseKeyword()
	{
		if (scanToken(46)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseStatement2()
	{
		if (scanToken(42)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanAlt27()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		NodeInfo enterPos = lookaheadStart;
		if (parseOperand2())
		{
			lookaheadStart = enterPos;
			if (parseAtom()) return true;
			if (failures == 0 && lookaheadStart == lastPos) return false;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseBlock2()
	{
		if (scanToken(73)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (parseCall()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		do
		{
			NodeInfo enterPos = lookaheadStart;
			if (scanAlt32())
			{
				lookaheadStart = enterPos;
				return false;
			}
		} while (failures != 0 || lookaheadStart != lastPos);
		return false;
	}
		
	private final boolean parseExpression()
	{
		if (scanToken(42)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanAlt46()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (parseTerm()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseAssignment()
	{
		NodeInfo enterPos = lookaheadStart;
		if (parseExpression())
		{
			lookaheadStart = enterPos;
			if (parseStatement2()) return true;
			if (failures == 0 && lookaheadStart == lastPos) return false;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseLabel()
	{
		if (scanAlt41()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseNumber()
	{
		if (scanToken(29)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseList()
	{
		if (scanAlt23()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		do
		{
			NodeInfo enterPos = lookaheadStart;
			if (parseBinding())
			{
				lookaheadStart = enterPos;
				return false;
			}
		} while (failures != 0 || lookaheadStart != lastPos);
		return false;
	}
		
	private final boolean parseSlot()
	{
		if (parseList()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseOpenToken()
	{
		if (scanToken(47)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseArguments()
	{
		NodeInfo enterPos = lookaheadStart;
		if (parseOpenToken())
		{
			lookaheadStart = enterPos;
			if (parseKeyword())
			{
				lookaheadStart = enterPos;
				if (scanAlt74())
				{
					lookaheadStart = enterPos;
					if (scanAlt64())
					{
						lookaheadStart = enterPos;
						if (scanAlt59())
						{
							lookaheadStart = enterPos;
							if (scanAlt53())
							{
								lookaheadStart = enterPos;
								if (scanAlt48())
								{
									lookaheadStart = enterPos;
									if (scanAlt42())
									{
										lookaheadStart = enterPos;
										if (scanAlt33()) return true;
										if (failures == 0 && lookaheadStart == lastPos) return false;
									}
									else if (failures == 0 && lookaheadStart == lastPos) return false;
								}
								else if (failures == 0 && lookaheadStart == lastPos) return false;
							}
							else if (failures == 0 && lookaheadStart == lastPos) return false;
						}
						else if (failures == 0 && lookaheadStart == lastPos) return false;
					}
					else if (failures == 0 && lookaheadStart == lastPos) return false;
				}
				else if (failures == 0 && lookaheadStart == lastPos) return false;
			}
			else if (failures == 0 && lookaheadStart == lastPos) return false;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseProgram()
	{
		do
		{
			NodeInfo enterPos = lookaheadStart;
			if (parseArguments())
			{
				lookaheadStart = enterPos;
				if (scanAlt34()) return true;
				if (failures == 0 && lookaheadStart == lastPos) return false;
				if (parseBlock2()) return true;
				if (failures == 0 && lookaheadStart == lastPos) return false;
				NodeInfo itemPos = lookaheadStart;
				if (scanAlt65())
				{
					lookaheadStart = itemPos;
				}
				else if (failures == 0 && lookaheadStart == lastPos) return false;
				NodeInfo labelPos = lookaheadStart;
				if (parseLabel())
				{
					lookaheadStart = labelPos;
					if (parseLiteral2()) return true;
					if (failures == 0 && lookaheadStart == lastPos) return false;
				}
				else if (failures == 0 && lookaheadStart == lastPos) return false;
				return false;
			}
		} while (failures != 0 || lookaheadStart != lastPos);
		return false;
	}
		
	private final boolean parseArgs()
	{
		if (scanToken(76)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		NodeInfo enterPos = lookaheadStart;
		if (parseSlot())
		{
			lookaheadStart = enterPos;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanToken(77)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseOperator2()
	{
		if (scanToken(78)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanToken(79)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseComma()
	{
		if (scanToken(50)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseDot()
	{
		if (scanToken(78)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseSemicolon2()
	{
		if (scanToken(43)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseCondition2()
	{
		if (scanToken(85)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (parseCompare()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseSymbol()
	{
		if (scanToken(80)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanToken(81)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseColon()
	{
		if (scanToken(28)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseQuote()
	{
		if (scanAlt23()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseTail()
	{
		if (scanToken(83)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (parseChoice()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseModifier()
	{
		NodeInfo enterPos = lookaheadStart;
		if (parseAt())
		{
			lookaheadStart = enterPos;
			if (parseColon()) return true;
			if (failures == 0 && lookaheadStart == lastPos) return false;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseAt()
	{
		if (scanToken(58)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseDoubleOp()
	{
		if (parseOperator2()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseBang()
	{
		if (scanToken(45)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseCompare()
	{
		NodeInfo enterPos = lookaheadStart;
		if (parseDoubleOp())
		{
			lookaheadStart = enterPos;
			if (parseQuote()) return true;
			if (failures == 0 && lookaheadStart == lastPos) return false;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseHash()
	{
		if (parseSemicolon2()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseMarker()
	{
		if (parseFlags()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseSpacer()
	{
		if (parseModifier()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parsePipe()
	{
		if (scanToken(72)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseGroupEnd()
	{
		if (scanToken(73)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		do
		{
			NodeInfo enterPos = lookaheadStart;
			if (parseSymbol())
			{
				lookaheadStart = enterPos;
				return false;
			}
		} while (failures != 0 || lookaheadStart != lastPos);
		return false;
	}
		
	private final boolean parseSlash()
	{
		if (scanToken(71)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseCaret()
	{
		if (scanToken(63)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseTilde()
	{
		if (scanToken(69)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseStar()
	{
		if (scanToken(42)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseFlags()
	{
		NodeInfo enterPos = lookaheadStart;
		if (parsePlus())
		{
			lookaheadStart = enterPos;
			if (parseTilde())
			{
				lookaheadStart = enterPos;
				if (parseSlash())
				{
					lookaheadStart = enterPos;
					if (parsePipe())
					{
						lookaheadStart = enterPos;
						if (parseSpacer())
						{
							lookaheadStart = enterPos;
							if (parseHash()) return true;
							if (failures == 0 && lookaheadStart == lastPos) return false;
						}
						else if (failures == 0 && lookaheadStart == lastPos) return false;
					}
					else if (failures == 0 && lookaheadStart == lastPos) return false;
				}
				else if (failures == 0 && lookaheadStart == lastPos) return false;
			}
			else if (failures == 0 && lookaheadStart == lastPos) return false;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parsePlus()
	{
		if (scanToken(65)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseMinus()
	{
		if (scanToken(46)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseChoice()
	{
		if (parseGroupEnd()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		NodeInfo enterPos = lookaheadStart;
		if (parseCondition2())
		{
			lookaheadStart = enterPos;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseFinish()
	{
		if (parseArgs()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseNewline()
	{
		if (scanToken(84)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanToken(73)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseEquals()
	{
		if (scanToken(45)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseQuestion()
	{
		if (scanToken(51)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseBrackets()
	{
		if (scanToken(80)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanAlt23()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanToken(81)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseOpenParen()
	{
		if (scanToken(47)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseGroup()
	{
		NodeInfo enterPos = lookaheadStart;
		if (parseOpenParen())
		{
			lookaheadStart = enterPos;
			if (parseMinus())
			{
				lookaheadStart = enterPos;
				if (parseBang())
				{
					lookaheadStart = enterPos;
					if (parseComma())
					{
						lookaheadStart = enterPos;
						if (parseNumber())
						{
							lookaheadStart = enterPos;
							if (parseIdentifier())
							{
								lookaheadStart = enterPos;
								if (scanAlt73()) return true;
								if (failures == 0 && lookaheadStart == lastPos) return false;
							}
							else if (failures == 0 && lookaheadStart == lastPos) return false;
						}
						else if (failures == 0 && lookaheadStart == lastPos) return false;
					}
					else if (failures == 0 && lookaheadStart == lastPos) return false;
				}
				else if (failures == 0 && lookaheadStart == lastPos) return false;
			}
			else if (failures == 0 && lookaheadStart == lastPos) return false;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseDollar()
	{
		if (scanToken(84)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (parseAssignment()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseRepetition()
	{
		do
		{
			NodeInfo enterPos = lookaheadStart;
			if (parseGroup())
			{
				lookaheadStart = enterPos;
				if (scanAlt50()) return true;
				if (failures == 0 && lookaheadStart == lastPos) return false;
				if (parseChoice()) return true;
				if (failures == 0 && lookaheadStart == lastPos) return false;
				do
				{
					NodeInfo itemPos = lookaheadStart;
					if (parseTail())
					{
						lookaheadStart = itemPos;
						if (scanToken(82)) return true;
						if (failures == 0 && lookaheadStart == lastPos) return false;
						return false;
					}
				} while (failures != 0 || lookaheadStart != lastPos);
				return false;
			}
		} while (failures != 0 || lookaheadStart != lastPos);
		return false;
	}
		
	private final boolean parseUnderscore()
	{
		if (scanToken(84)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanToken(51)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseAmp()
	{
		if (scanToken(54)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseSemi()
	{
		if (scanToken(84)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanToken(54)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseMixed()
	{
		NodeInfo enterPos = lookaheadStart;
		if (parseSemi())
		{
			lookaheadStart = enterPos;
			if (parseUnderscore())
			{
				lookaheadStart = enterPos;
				if (parseDollar())
				{
					lookaheadStart = enterPos;
					if (parseBrackets())
					{
						lookaheadStart = enterPos;
						if (parseNewline())
						{
							lookaheadStart = enterPos;
							if (parseFinish()) return true;
							if (failures == 0 && lookaheadStart == lastPos) return false;
						}
						else if (failures == 0 && lookaheadStart == lastPos) return false;
					}
					else if (failures == 0 && lookaheadStart == lastPos) return false;
				}
				else if (failures == 0 && lookaheadStart == lastPos) return false;
			}
			else if (failures == 0 && lookaheadStart == lastPos) return false;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseDotted()
	{
		if (scanAlt34()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanToken(84)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanToken(20)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseBackslash()
	{
		if (scanToken(46)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseSpace()
	{
		if (scanAlt27()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseReturn2()
	{
		if (scanToken(82)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseRun()
	{
		if (parseMixed()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseLoop()
	{
		if (parseRepetition()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseDottedAlt()
	{
		if (scanAlt34()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanToken(84)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanToken(20)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseDigit()
	{
		if (scanToken(99)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseSection()
	{
		if (scanToken(73)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseSub()
	{
		if (parseAssignment()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseLoopAlt()
	{
		if (parseProgram()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseReference()
	{
		if (scanToken(27)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanAlt25()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseClose()
	{
		if (scanToken(47)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
    private boolean semanticLookahead;

    private final boolean tryAlternative() {
        if (scanToken(76)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanAlt23()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanToken(77)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryChoice() {
        if (scanToken(51)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanToken(84)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanToken(73)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryGroup() {
        if (tryRuleBody()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryOption() {
        if (scanToken(76)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryRepeat() {
        if (scanToken(54)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryLookahead() {
        if (scanToken(98)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryNegation() {
        NodeInfo save = this.lookaheadStart;
        if (tryLookahead()) {
            this.lookaheadStart = save;
            if (parseDigit()) {
                return true;
            }
            if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryPrimary() {
        if (parseFlags()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryExpression() {
        NodeInfo save = this.lookaheadStart;
        if (tryPrimary()) {
            this.lookaheadStart = save;
            if (tryRepeat()) {
                this.lookaheadStart = save;
                if (tryChoice()) {
                    this.lookaheadStart = save;
                    if (tryAlternative()) {
                        this.lookaheadStart = save;
                        if (parseSub()) {
                            this.lookaheadStart = save;
                            if (parseDottedAlt()) {
                                this.lookaheadStart = save;
                                if (parseSpace()) {
                                    return true;
                                }
                                if (failures == 0 && this.lookaheadStart == lastPos) {
                                    return false;
                                }
                            } else if (failures == 0 && this.lookaheadStart == lastPos) {
                                return false;
                            }
                        } else if (failures == 0 && this.lookaheadStart == lastPos) {
                            return false;
                        }
                    } else if (failures == 0 && this.lookaheadStart == lastPos) {
                        return false;
                    }
                } else if (failures == 0 && this.lookaheadStart == lastPos) {
                    return false;
                }
            } else if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryIdentifier() {
        if (scanRuleB()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryOperator() {
        if (scanToken(29)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryLiteral() {
        if (scanToken(88)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryAssignment() {
        NodeInfo save = this.lookaheadStart;
        // inLookahead is set to true only for the duration of the predicate call and cleared right
        // after. Any code that reads inLookahead therefore sees it set only while a predicate runs.
        // Keep the set and clear paired around each predicate.
        inLookahead = true;
        semanticLookahead = isListStart();
        inLookahead = false;
        if (semanticLookahead && !tryIdentifier()) {
            if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else {
            this.lookaheadStart = save;
            inLookahead = true;
            semanticLookahead = isSpecialListStart();
            inLookahead = false;
            if (semanticLookahead && !tryGroup()) {
                if (failures == 0 && this.lookaheadStart == lastPos) {
                    return false;
                }
            } else {
                this.lookaheadStart = save;
                inLookahead = true;
                semanticLookahead = hasTerminatorAhead();
                inLookahead = false;
                if (semanticLookahead && !parseLoopAlt()) {
                    if (failures == 0 && this.lookaheadStart == lastPos) {
                        return false;
                    }
                } else {
                    this.lookaheadStart = save;
                    if (parseLoop()) {
                        this.lookaheadStart = save;
                        if (parseReturn2()) {
                            return true;
                        }
                        if (failures == 0 && this.lookaheadStart == lastPos) {
                            return false;
                        }
                    } else if (failures == 0 && this.lookaheadStart == lastPos) {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    private final boolean tryCall() {
        if (scanToken(76)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanAlt46()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean trySuffix() {
        if (tryExpression()) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        do {
            NodeInfo save = this.lookaheadStart;
            if (parseRun()) {
                this.lookaheadStart = save;
                return false;
            }
        } while (failures != 0 || this.lookaheadStart != lastPos);
        return false;
    }

    private final boolean tryBracket() {
        if (scanToken(89)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryTerm() {
        if (scanToken(76)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanAlt50()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanToken(77)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (tryAtom()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryStatement() {
        if (tryAssignment()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryBlank() {
        if (scanToken(63)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryFactor() {
        if (scanToken(76)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanAlt50()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanToken(77)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (tryDisjunct()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryUnary() {
        NodeInfo save = this.lookaheadStart;
        if (tryFactor()) {
            this.lookaheadStart = save;
            if (tryTerm()) {
                return true;
            }
            if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryKeyword() {
        if (scanToken(13)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryBody() {
        if (scanToken(39)) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        if (scanToken(73)) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        NodeInfo save = this.lookaheadStart;
        if (parseReference()) {
            this.lookaheadStart = save;
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        if (scanToken(78)) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        do {
            NodeInfo save1 = this.lookaheadStart;
            if (tryStatement()) {
                this.lookaheadStart = save1;
                if (scanToken(79)) {
                    return true;
                }
                if (failures == 0 && this.lookaheadStart == lastPos) {
                    return false;
                }
                return false;
            }
        } while (failures != 0 || this.lookaheadStart != lastPos);
        return false;
    }

    private final boolean tryArgument() {
        if (scanToken(76)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanAlt27()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanToken(80)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryPostfix() {
        if (trySuffix()) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        NodeInfo save = this.lookaheadStart;
        if (tryNegation()) {
            this.lookaheadStart = save;
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryComma() {
        if (scanToken(50)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryColon() {
        if (scanToken(45)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryDeclaration() {
        NodeInfo save = this.lookaheadStart;
        if (tryComma()) {
            this.lookaheadStart = save;
            if (tryKeyword()) {
                this.lookaheadStart = save;
                if (tryOperator()) {
                    this.lookaheadStart = save;
                    if (parseClose()) {
                        this.lookaheadStart = save;
                        if (parseBackslash()) {
                            this.lookaheadStart = save;
                            if (parseEquals()) {
                                this.lookaheadStart = save;
                                if (parseCaret()) {
                                    return true;
                                }
                                if (failures == 0 && this.lookaheadStart == lastPos) {
                                    return false;
                                }
                            } else if (failures == 0 && this.lookaheadStart == lastPos) {
                                return false;
                            }
                        } else if (failures == 0 && this.lookaheadStart == lastPos) {
                            return false;
                        }
                    } else if (failures == 0 && this.lookaheadStart == lastPos) {
                        return false;
                    }
                } else if (failures == 0 && this.lookaheadStart == lastPos) {
                    return false;
                }
            } else if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryMember() {
        if (scanToken(76)) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        if (scanAlt27()) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        if (scanToken(77)) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        NodeInfo save = this.lookaheadStart;
        if (tryBracket()) {
            this.lookaheadStart = save;
            if (tryLiteral()) {
                this.lookaheadStart = save;
                if (tryOption()) {
                    this.lookaheadStart = save;
                    if (parseSection()) {
                        this.lookaheadStart = save;
                        if (parseUnderscore()) {
                            this.lookaheadStart = save;
                            if (parseQuestion()) {
                                this.lookaheadStart = save;
                                if (parseStar()) {
                                    this.lookaheadStart = save;
                                    if (parseMarker()) {
                                        return true;
                                    }
                                    if (failures == 0 && this.lookaheadStart == lastPos) {
                                        return false;
                                    }
                                } else if (failures == 0 && this.lookaheadStart == lastPos) {
                                    return false;
                                }
                            } else if (failures == 0 && this.lookaheadStart == lastPos) {
                                return false;
                            }
                        } else if (failures == 0 && this.lookaheadStart == lastPos) {
                            return false;
                        }
                    } else if (failures == 0 && this.lookaheadStart == lastPos) {
                        return false;
                    }
                } else if (failures == 0 && this.lookaheadStart == lastPos) {
                    return false;
                }
            } else if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryRuleBody() {
        do {
            NodeInfo save = this.lookaheadStart;
            if (tryDeclaration()) {
                this.lookaheadStart = save;
                if (tryBody()) {
                    return true;
                }
                if (failures == 0 && this.lookaheadStart == lastPos) {
                    return false;
                }
                return false;
            }
        } while (failures != 0 || this.lookaheadStart != lastPos);
        return false;
    }

    private final boolean tryPair() {
        if (scanToken(76)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanAlt27()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanToken(80)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanToken(81)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryName() {
        if (scanToken(76)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanAlt46()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryValue() {
        NodeInfo save = this.lookaheadStart;
        if (tryName()) {
            this.lookaheadStart = save;
            if (tryPair()) {
                this.lookaheadStart = save;
                if (tryMember()) {
                    return true;
                }
                if (failures == 0 && this.lookaheadStart == lastPos) {
                    return false;
                }
            } else if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryExpr() {
        if (tryValue()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean trySemicolon() {
        if (scanToken(88)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryDot() {
        if (scanToken(46)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryTail() {
        if (tryPostfix()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryPlus() {
        if (scanToken(107)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryMinus() {
        if (scanToken(89)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryAccess() {
        if (tryUnary()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryStar() {
        if (scanToken(101)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryAtom() {
        NodeInfo save = this.lookaheadStart;
        if (tryPrefix()) {
            this.lookaheadStart = save;
            if (tryAccess()) {
                this.lookaheadStart = save;
                if (tryTail()) {
                    return true;
                }
                if (failures == 0 && this.lookaheadStart == lastPos) {
                    return false;
                }
            } else if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryPrefix() {
        NodeInfo save = this.lookaheadStart;
        if (tryMinus()) {
            this.lookaheadStart = save;
            if (trySemicolon()) {
                return true;
            }
            if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        if (tryDisjunct()) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryEquals() {
        if (scanToken(103)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryArrow() {
        if (scanToken(110)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryBang() {
        if (scanToken(47)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryHash() {
        if (scanToken(100)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean trySlash() {
        if (scanToken(99)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (trySuffix()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryPipe() {
        if (scanToken(82)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryCaret() {
        if (scanToken(94)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryTilde() {
        NodeInfo save = this.lookaheadStart;
        if (tryHash()) {
            this.lookaheadStart = save;
            if (tryStar()) {
                return true;
            }
            if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        if (scanRuleS()) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryAt() {
        if (scanToken(102)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryQuestion() {
        if (parseRepetition()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryAmp() {
        if (scanToken(109)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryPercent() {
        NodeInfo save = this.lookaheadStart;
        if (tryAt()) {
            this.lookaheadStart = save;
            if (tryEquals()) {
                this.lookaheadStart = save;
                if (tryPlus()) {
                    return true;
                }
                if (failures == 0 && this.lookaheadStart == lastPos) {
                    return false;
                }
            } else if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        if (tryDisjunct()) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryRange() {
        if (parseProgram()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryCast() {
        if (scanToken(98)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (trySuffix()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryBrace() {
        if (scanToken(93)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryBracketEnd() {
        if (scanToken(29)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryDigits() {
        if (scanAlt69()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryTerminal() {
        if (scanToken(101)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryLessThan() {
        if (scanToken(108)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryGreedy() {
        if (scanToken(35)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanAlt25()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryExact() {
        if (tryAtom()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryGreater() {
        NodeInfo save = this.lookaheadStart;
        if (tryLessThan()) {
            this.lookaheadStart = save;
            if (tryAmp()) {
                this.lookaheadStart = save;
                if (tryArrow()) {
                    return true;
                }
                if (failures == 0 && this.lookaheadStart == lastPos) {
                    return false;
                }
            } else if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        if (scanRuleX()) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryList() {
        if (tryRuleBody()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryMark() {
        if (scanToken(86)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryMatchCase() {
        if (trySlash()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryDefault() {
        if (scanToken(116)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryAlias() {
        if (tryCast()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryCapture() {
        if (scanToken(100)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryEnd() {
        if (scanRuleB()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryDisjunct() {
        NodeInfo save = this.lookaheadStart;
        if (tryConjunct()) {
            this.lookaheadStart = save;
            if (tryAlias()) {
                this.lookaheadStart = save;
                if (tryMatchCase()) {
                    this.lookaheadStart = save;
                    if (tryExact()) {
                        return true;
                    }
                    if (failures == 0 && this.lookaheadStart == lastPos) {
                        return false;
                    }
                } else if (failures == 0 && this.lookaheadStart == lastPos) {
                    return false;
                }
            } else if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryConjunct() {
        NodeInfo save = this.lookaheadStart;
        if (tryCapture()) {
            this.lookaheadStart = save;
            if (tryTerminal()) {
                return true;
            }
            if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        if (tryDisjunct()) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryHead() {
        if (scanToken(95)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryRest() {
        if (scanToken(87)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryLabel() {
        if (scanToken(13)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryTrailer() {
        if (scanAlt57()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleP() {
    NodeInfo saved = this.lookaheadStart;
    if (tryRest()) {
      this.lookaheadStart = saved;
      if (tryMark()) {
        this.lookaheadStart = saved;
        if (tryBrace()) {
          this.lookaheadStart = saved;
          if (tryCaret()) {
            return true;
          }
          if (this.failures != 0) {
          } else if (this.lookaheadStart == this.lastPos) {
            return false;
          }
        } else {
          if (this.failures != 0) {
          } else if (this.lookaheadStart == this.lastPos) {
            return false;
          }
        }
      } else {
        if (this.failures != 0) {
        } else if (this.lookaheadStart == this.lastPos) {
          return false;
        }
      }
    } else {
      if (this.failures != 0) {
      } else if (this.lookaheadStart == this.lastPos) {
        return false;
      }
    }
    if (scanRuleC()) {
      return true;
    }
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) {
      return false;
    }
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleQ() {
    if (scanToken(117)) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleR() {
    if (scanToken(37)) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    if (scanAlt50()) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleS() {
    NodeInfo saved;
    if (tryDisjunct()) return true;
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    do {
      saved = this.lookaheadStart;
      if (tryPercent()) {
      this.lookaheadStart = saved;
      return false;
      }
    } while (this.failures != 0 || this.lookaheadStart != this.lastPos);
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleT() {
    NodeInfo saved = this.lookaheadStart;
    this.inLookahead = true;
    this.semanticLookahead = isGroupStart();
    this.inLookahead = false;
    if (this.semanticLookahead && !tryTrailer()) {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    } else {
    this.lookaheadStart = saved;
    this.inLookahead = true;
    this.semanticLookahead = isListStart();
    this.inLookahead = false;
    if (this.semanticLookahead && !tryEnd()) {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    } else {
    this.lookaheadStart = saved;
    this.inLookahead = true;
    this.semanticLookahead = isSpecialListStart();
    this.inLookahead = false;
    if (this.semanticLookahead && !tryList()) {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    } else {
    this.lookaheadStart = saved;
    this.inLookahead = true;
    this.semanticLookahead = isQualifiedNameStart();
    this.inLookahead = false;
    if (this.semanticLookahead && !tryDigits()) {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    } else {
    this.lookaheadStart = saved;
    this.inLookahead = true;
    this.semanticLookahead = hasTerminatorAhead();
    this.inLookahead = false;
    if (this.semanticLookahead && !tryRange()) {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    } else {
    this.lookaheadStart = saved;
    if (tryQuestion()) {
    this.lookaheadStart = saved;
    if (tryPipe()) return true;
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    } else {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    }
    }
    }
    }
    }
    }
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleU() {
    if (scanToken(92)) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleV() {
    NodeInfo saved = this.lookaheadStart;
    if (scanRuleU()) {
    this.lookaheadStart = saved;
    if (tryHead()) return true;
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    } else {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    }
    if (scanRuleJ()) return true;
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleW() {
    if (scanToken(115)) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleX() {
    NodeInfo saved;
    if (scanRuleS()) return true;
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    do {
      saved = this.lookaheadStart;
      if (tryTilde()) {
      this.lookaheadStart = saved;
      return false;
      }
      } while (this.failures != 0 || this.lookaheadStart != this.lastPos);
      return false;
    }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleY() {
    if (scanToken(27)) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    if (scanAlt27()) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleZ() {
    if (scanToken(50)) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleA() {
    NodeInfo saved = this.lookaheadStart;
    if (scanRuleZ()) {
    this.lookaheadStart = saved;
    if (tryLabel()) {
    this.lookaheadStart = saved;
    if (tryBracketEnd()) {
    this.lookaheadStart = saved;
    if (tryBang()) {
    this.lookaheadStart = saved;
    if (tryDot()) {
    this.lookaheadStart = saved;
    if (tryColon()) {
    this.lookaheadStart = saved;
    if (tryBlank()) return true;
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    } else {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    }
    } else {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    }
    } else {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    }
    } else {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    }
    } else {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    }
    } else {
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    }
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleB() {
    NodeInfo saved;
    do {
      saved = this.lookaheadStart;
      if (scanRuleA()) {
      this.lookaheadStart = saved;
      if (scanAlt6()) return true;
      if (this.failures != 0) {
      } else if (this.lookaheadStart == this.lastPos) return false;
      return false;
      }
      } while (this.failures != 0 || this.lookaheadStart != this.lastPos);
      return false;
    }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleC() {
    NodeInfo saved;
    if (scanRuleX()) return true;
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    do {
      saved = this.lookaheadStart;
      if (tryGreater()) {
      this.lookaheadStart = saved;
      return false;
      }
    } while (this.failures != 0 || this.lookaheadStart != this.lastPos);
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleD() {
    if (scanToken(104)) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    if (scanAlt2()) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleE() {
    if (scanToken(121)) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleF() {
    NodeInfo saved;
    if (scanRuleC()) return true;
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    do {
      saved = this.lookaheadStart;
      if (scanRuleP()) {
      this.lookaheadStart = saved;
      return false;
      }
      } while (this.failures != 0 || this.lookaheadStart != this.lastPos);
      return false;
    }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleG() {
    if (scanRuleT()) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleH() {
    if (scanToken(105)) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    if (scanAlt11()) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleI() {
    if (scanToken(120)) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleJ() {
    NodeInfo saved;
    if (scanRuleF()) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    saved = lookaheadStart;
    if (scanRuleR()) {
    this.lookaheadStart = saved;
    } else if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
    }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleK() {
    if (scanToken(106)) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    if (scanAlt8()) return true;
    if (failures != 0) {
    } else if (lookaheadStart == lastPos) return false;
    return false;
  }

  /** Lookahead scan of one rule; true means it did not match. */
  private final boolean scanRuleL() {
    NodeInfo saved;
    if (scanToken(78)) return true;
    if (this.failures != 0) {
    } else if (this.lookaheadStart == this.lastPos) return false;
    do {
      saved = this.lookaheadStart;
      if (scanRuleG()) {
      this.lookaheadStart = saved;
      if (scanToken(79)) return true;
      if (this.failures != 0) {
      } else if (this.lookaheadStart == this.lastPos) return false;
      return false;
      }
    } while (this.failures != 0 || this.lookaheadStart != this.lastPos);
    return false;
  }

  // inLookahead makes getToken resolve tokens ahead of the cursor during speculative scanning
  public boolean inLookahead = false;
  // per choice point, bit sets of the token kinds expected there (kinds 0-31, 32-63, 64-95, 96-121)
  private final int[] expected0 = {0, 0, 0, 0, 536879104, 536879104, 134217728, 0, -1575395328, 536879104, 536879104,
      -1576452096, 536879104, 536879104, 8192, 8192, 536879104, 536879104, 134217728, -1575395328, -1576452096,
      536870912, 536870912, 0, 0, 0, -1844887552, 536879104, 536879104, 0, 0, 0, 0, -1576452096, 536870912, 0, 0,
      0, -1844887552, 0, -2113323008, 0, -2113323008, -2113323008, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, -1844887552, 0, 0, -1844887552, 268435456, 0, 0, 0, 0, 268435456, 0, 0, 268435456, 268435456,
      -1844887552, 0, 0, 0, 0, 0, 0, -1823883264, -1822834688, 536870912, 0, 0, 0, -1844887552, 8519680,
      -1285963776, 8519680, 67108864, -1308016640, -1844887552, -1844887552, -1844887552, 0, 0, 0, -1844887552,
      262144, 1073741824, 0};
  private final int[] expected1 = {4096, 16, 0, 0, -2147450880, -2147450880, 0, 8, -1306074176, -2147164160, -2147164160,
      570876224, -2145066496, -2145066496, -2147450880, -2147450880, -2147164160, -2147164160, 0, 841409472,
      570876224, 570744832, 570744832, 0, 0, 0, 340397376, -2145066496, -2145066496, 16777216, 0, 0, 0, 131392, 0,
      57344, 57344, 16777216, 340397376, 262144, 131392, 0, 131392, 268566848, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
      32, 0, 0, 0, 0, 0, 0, 0, 0, 0, 340397376, 0, 0, 340397376, 71830528, 0, 0, 0, 0, 71830528, 0, 0, 67110912,
      67108864, 340397376, 0, 0, 0, 1024, 0, 0, 1559956805, 1559956933, 0, 0, 0, 0, 340397376, 0, 1559956933, 0,
      0, 340397376, 340397376, 340397376, 340397376, 0, 0, 0, 340397376, 0, 0, 0};
  private final int[] expected2 = {0, 0, 1048576, 262144, 0, 0, 0, 0, 279040, 0, 0, 262656, 0, 0, 0, 0, 0, 0, 0, 262656,
      262656, 0, 0, 524288, 2097152, 65536, 50336674, 0, 0, 0, 278528, 65536, 524288, 512, 0, 0, 0, 0, 5026, 0,
      512, 65536, 0, 512, 524288, 2097152, 2097152, 67108864, 0, 0, 0, 0, 0, -1879048192, -1879048192, 0,
      1623195648, 1623195648, 0, 0, 0, 0, 0, 0, 0, 50336674, 50331648, 50331648, 5026, 50336674, 4096, 0, 0, 4096,
      4514, 512, 1118208, 418, 0, 50336674, 524288, 16384, 69632, 0, 65536, 65536, 283555, 283555, 0, 524288,
      2097152, 2097152, 5026, 0, 283555, 0, 0, 5026, 50336674, 5026, 5026, 524288, 512, 512, 50336674, 0, 0,
      134217728};
  private final int[] expected3 = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 60, 0, 0, 0,
      0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 67076096, 67076096, 0, 1, 2, 512, 1024, 256, 0, 0, 0, 0, 0,
      28672, 28672, 48, 48, 2240, 2240, 48, 60, 0, 0, 0, 0, 0, 12, 12, 0, 0, 0, 0, 0, 0, 60, 0, 0, 0, 0, 0, 0, 12,
      12, 0, 0, 67076108, 67076108, 12, 0, 12, 0, 0, 12, 60, 12, 12, 0, 0, 0, 60, 0, 0, 0};

  final private Frame2[] frames = new Frame2[20];

  /** Constructor with InputStream. */
  public Parser(InputStream stream) {
    charStream = new TokenManager(stream, 1, 1);
    listener = new CharStream(charStream);
    currentToken = new NodeInfo();
    depth = -1;
    generation = 0;
    for (int i = 0; i < 108; i++) choiceLog[i] = -1;
    for (int i = 0; i < frames.length; i++) frames[i] = new Frame2();
  }

  /** Reinitialise. */
  public void reInit(InputStream stream) {
    charStream.reInit(stream, 1, 1);
    listener.reInit(charStream);
    currentToken = new NodeInfo();
    depth = -1;
    builder.reset();
    generation = 0;
    for (int i = 0; i < 108; i++) choiceLog[i] = -1;
    for (int i = 0; i < frames.length; i++) frames[i] = new Frame2();
  }

  /** Constructor. */
  public Parser(Reader reader) {
    charStream = new TokenManager(reader, 1, 1);
    listener = new CharStream(charStream);
    currentToken = new NodeInfo();
    depth = -1;
    generation = 0;
    for (int i = 0; i < 108; i++) choiceLog[i] = -1;
    for (int i = 0; i < frames.length; i++) frames[i] = new Frame2();
  }

  /** Reinitialise. */
  public void reInit(Reader reader) {
    charStream.reInit(reader, 1, 1);
    listener.reInit(charStream);
    currentToken = new NodeInfo();
    depth = -1;
    builder.reset();
    generation = 0;
    for (int i = 0; i < 108; i++) choiceLog[i] = -1;
    for (int i = 0; i < frames.length; i++) frames[i] = new Frame2();
  }

  /** Constructor with CharStream. */
  public Parser(CharStream input) {
    listener = input;
    currentToken = new NodeInfo();
    depth = -1;
    generation = 0;
    for (int i = 0; i < 108; i++) choiceLog[i] = -1;
    for (int i = 0; i < frames.length; i++) frames[i] = new Frame2();
  }

  /** Reinitialise. */
  public void reInit(CharStream input) {
    listener = input;
    currentToken = new NodeInfo();
    depth = -1;
    builder.reset();
    generation = 0;
    for (int i = 0; i < 108; i++) choiceLog[i] = -1;
    for (int i = 0; i < frames.length; i++) frames[i] = new Frame2();
  }

  /**
   * Consumes the next token, which must be of the given kind; otherwise the cursor is
   * restored and a parse exception is thrown.
   */
  private final NodeInfo consumeToken(int kind) throws ParseException2 {
    NodeInfo prev;
    if ((prev = this.currentToken).parentInfo != null) {
      this.currentToken = this.currentToken.parentInfo;
    } else {
      this.currentToken = this.currentToken.parentInfo = listener.getNextToken();
    }
    this.depth = -1;
    if (this.currentToken.left == kind) {
      this.generation++;
      if (++this.count > 100) {
        this.count = 0;
        for (int i = 0; i < frames.length; i++) {
          Frame2 f = frames[i];
          while (f != null) {
            if (f.gen < this.generation) f.first = null;
            f = f.next;
          }
        }
      }
      return this.currentToken;
    } else {
      this.currentToken = prev;
      this.errorKind = kind;
      throw this.generateParseException();
    }
  }

  /** Advances the lookahead cursor; returns true when the token there is not of the given kind. */
  private final boolean scanToken(int kind) {
    if (this.lookaheadStart == this.lastPos) {
      this.failures--;
      if (this.lookaheadStart.parentInfo == null) {
        NodeInfo fresh = this.listener.getNextToken();
        this.lastPos = this.lookaheadStart = this.lookaheadStart.parentInfo = fresh;
      } else {
        this.lastPos = this.lookaheadStart = this.lookaheadStart.parentInfo;
      }
    } else {
      this.lookaheadStart = this.lookaheadStart.parentInfo;
    }
    if (this.done) {
      int i = 0;
      // record the kind at its distance from the current token for the error report
      NodeInfo p = this.currentToken;
      while (p != null && p != this.lookaheadStart) { i++; p = p.parentInfo; }
      if (p != null) this.addErrorToken(kind, i);
    }
    return this.lookaheadStart.left != kind;
  }

  /** Consumes and returns the next token. */
  public final NodeInfo advanceToken() {
    if (this.currentToken.parentInfo != null) {
      this.currentToken = this.currentToken.parentInfo;
    } else {
      this.currentToken = this.currentToken.parentInfo = listener.getNextToken();
    }
    this.depth = -1;
    this.generation++;
    return this.currentToken;
  }

  /** Returns the token n positions ahead of the current (or lookahead) cursor. */
  public final NodeInfo getToken(int n) {
    NodeInfo t = this.inLookahead ? this.lookaheadStart : this.currentToken;
    for (int i = 0; i < n; i++) {
      if (t.parentInfo != null) t = t.parentInfo;
      else t = t.parentInfo = listener.getNextToken();
    }
    return t;
  }

  /** Returns the kind of the next token and caches it. */
  private final int readNextKind() {
    NodeInfo nxt = this.currentToken.parentInfo;
    if ((this.nextToken = nxt) == null) {
      this.depth = (this.currentToken.parentInfo = listener.getNextToken()).left;
    } else {
      this.depth = nxt.left;
    }
    return this.depth;
  }

  /** Add the token kind to expected-entry */
  private void addErrorToken(int kind, int pos) {
    if (pos >= 100) return;
    if (pos == this.endPos + 1) {
      this.history[this.endPos++] = kind;
    } else if (this.endPos != 0) {
      this.expectedEntry = new int[this.endPos];
      for (int i = 0; i < this.endPos; i++) { this.expectedEntry[i] = this.history[i]; }
      boolean exists = false;
      for (java.util.Enumeration e = this.expectedEntries.elements(); e.hasMoreElements();) {
        int[] entry = (int[]) e.nextElement();
        if (entry.length == this.expectedEntry.length) {
          exists = true;
          for (int i = 0; i < this.expectedEntry.length; i++) {
            if (entry[i] != this.expectedEntry[i]) { exists = false; break; }
          }
          if (exists) break;
        }
      }
      if (!exists) {
        this.expectedEntries.addElement(this.expectedEntry);
      }
      if (pos != 0) {
        this.endPos = pos;
        this.history[pos - 1] = kind;
      }
    }
  }

  /**
   * Builds the parse exception listing the token sequences that were expected.
   */
  public final ParseException2 generateParseException() {
    this.expectedEntries.removeAllElements();
    boolean[] tokSet = new boolean[122];
    for (int i = 0; i < 122; i++) tokSet[i] = false;
    if (this.errorKind >= 0) {
      tokSet[this.errorKind] = true;
      this.errorKind = -1;
    }
    for (int i = 0; i < 108; i++) {
      if (this.choiceLog[i] == this.generation) {
        for (int j = 0; j < 32; j++) {
          if ((this.expected0[i] & (1 << j)) != 0) tokSet[j] = true;
          if ((this.expected1[i] & (1 << j)) != 0) tokSet[32 + j] = true;
          if ((this.expected2[i] & (1 << j)) != 0) tokSet[64 + j] = true;
          if ((this.expected3[i] & (1 << j)) != 0) tokSet[96 + j] = true;
        }
      }
    }
    for (int i = 0; i < 122; i++) {
      if (tokSet[i]) {
        this.expectedEntry = new int[1];
        this.expectedEntry[0] = i;
        this.expectedEntries.addElement(this.expectedEntry);
      }
    }
    this.endPos = 0;
    this.rescanTokens();
    this.addErrorToken(0, 0);
    int[][] exceptionTokens = new int[this.expectedEntries.size()][];
    for (int i = 0; i < this.expectedEntries.size(); i++) {
      exceptionTokens[i] = (int[]) this.expectedEntries.elementAt(i);
    }
    return new ParseException2(this.currentToken, exceptionTokens, tokenImage);
  }

  /** No-op. */
  public final void enableTracing() {}

  /** No-op. */
  public final void disableTracing() {}

  /** Replays the saved lookaheads to collect the expected tokens. */
  private final void rescanTokens() {
    done = true;
    for (int i = 0; i < 20; i++) {
      Frame2 f = this.frames[i];
      do {
        if (f.gen > this.generation) {
          this.failures = f.arg;
          this.lastPos = this.lookaheadStart = f.first;
          switch (i) {
            case 0: this.parseDot(); break;
            case 1: this.scanAlt58(); break;
            case 2: this.scanAlt56(); break;
            case 3: this.scanAlt26(); break;
            case 4: this.tryExpr(); break;
            case 5: this.tryName(); break;
            case 6: this.tryArgument(); break;
            case 7: this.tryCall(); break;
            case 8: this.parseRun(); break;
            case 9: this.parseDotted(); break;
            case 10: this.parseSemi(); break;
            case 11: this.parseUnderscore(); break;
            case 12: this.parseDollar(); break;
            case 13: this.parseExpression(); break;
            case 14: this.scanAlt72(); break;
            case 15: this.scanAlt51(); break;
            case 16: this.parseRepeat(); break;
            case 17: this.scanAlt63(); break;
            case 18: this.scanAlt29(); break;
            case 19: this.scanAlt7(); break;
          }
        }
        f = f.next;
      } while (f != null);
    }
    done = false;
  }

  /** save the scan frame */
  private final void saveLookahead(int i, int delta) {
    Frame2 f = this.frames[i];
    while (true) {
      if (f.gen <= this.generation) break;
      if (f.next == null) { f = f.next = new Frame2(); break; }
      f = f.next;
    }
    f.gen = this.generation + delta - this.failures;
    f.first = this.currentToken;
    f.arg = delta;
  }
}
