/*
 * Parses short declaration texts by recursive descent over the token chain that OdlTokenManager
 * supplies, building a node tree through nodeState; each public entry method runs one rule and
 * returns that rule's root node. Rules pick a branch by peeking at the next token's kind, by guard
 * predicates such as isModifierStart, and by tryScan lookaheads, while free-form stretches are
 * passed over with skipUntil, which tracks three bracket pairs and stops at a listed kind outside
 * them. Most entry rules end by discarding whatever tokens remain and then requiring end of input.
 * The generation counter, bumped for every consumed or skipped token, ties together
 * expectedGenerations and jjCallCache, from which buildParseError assembles the expected token
 * sequences of a failure. A parser holds one input at a time; the reset methods load a new one,
 * reset the token chain and these records, and call nodeState.clear().
 */
package app.ast;

import model.bye.NameChains;
import java.io.InputStream;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

/**
 * Each rule method opens its node on nodeState, reads tokens through consumeToken, advance and the
 * skip helpers, and on failure leaves the node stack balanced before rethrowing; the guard
 * predicates and scan methods only look ahead and do not move the current token.
 */
public class ScriptParser implements ParserConstants, ParserVisitor {

    /**
     * Node stack used by every rule that builds a node: the rule opens its node here on entry and,
     * on each exit path, closes it or pops it once; the reset methods call clear on it.
     */
    protected NodeScope nodeState = new NodeScope();

    /**
     * Creates a parser whose character stream wraps a null reader; input is attached afterwards
     * through reset(Reader) or reset(InputStream).
     */
    public ScriptParser() {
        this((Reader) null);
    }

    /**
     * Delegates to reset(Reader) with null, so besides detaching input it clears the node stack,
     * the token chain and the lookahead and error records.
     */
    public void reset() {
        reset((Reader) null);
    }

    /**
     * Guard for parseTypeWithInitializer: true only when the next token has one of the kinds
     * parseAnnotations accepts and the token after it exists and is not kind 49. For example next
     * kinds 19 then 27 give true, while 19 then 49 give false, leaving the 19 for parseModifiers
     * and the 49 for parseTypeDecl.
     */
    final boolean isTypeStart() {
        boolean type;
        switch (getToken(1).kind) {
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 51:
            case 55:
                type = true;
                break;
            default:
                type = false;
                break;
        }
        if (type) {
            Token token = getToken(2);
            if (token == null) {
                type = false;
            } else if (token.kind == 49) {
                type = false;
            }
        }
        return type;
    }

    /**
     * Looks ahead without consuming and returns the 1-based position of the first token after the
     * first one that sits at bracket depth zero and has a kind in terminals; kinds 34, 36 and 38
     * open a level and 35, 37 and 39 close one. If input ends first it returns the position of the
     * end token, and it throws when a closer appears at depth zero or openers remain at the end.
     * With next kinds 27, 36, 41, 37, 41 and terminals {41}, the 41 inside the 36 and 37 pair is
     * passed over and 5 is returned.
     */
    final int findBalancedEnd(int[] terminals) throws ParseException2 {

        // typed exempts the first token from the terminal test, so the result is never 1 unless
        // the first token already ends input.
        boolean typed = true;
        Stack stack = new Stack();
        int lookAhead = 1;
        Token token = getToken(lookAhead);
        while (token != null && token.kind != 0) {

            if(!stack.empty()){
                
                switch (token.kind) {
                    case 34:
                    case 36:
                    case 38:
                        stack.push(token);
                        break;
                    // A closer pops entries until its partner comes off, so mismatched openers
                    // above it are dropped; if none pairs, the stack simply empties without an
                    // error.
                    case 35:
                    case 37:
                    case 39:
                        // pop until the matching opening bracket
                        while (!stack.empty() && !isPairedBracket(token.kind, ((Token)stack.pop()).kind)) {
                        }
                        break;
                }

            } else {
                if (typed) {
                    typed = false;
                } else {
                
                    for (int i = 0; i < terminals.length; i++) {
                        if (token.kind == terminals[i]) {
                            return lookAhead;
                        }
                    }
                }
                switch (token.kind) {
                    case 34:
                    case 36:
                    case 38:
                        stack.push(token);
                        break;
                    case 35:
                    case 37:
                    case 39:
                        // closing bracket without an opening one
                        throw new ParseException2("backet close abnormal");
                }
            }
            // Only the index moves; getToken extends the token chain as needed but the current
            // token stays where it is.
            token = getToken(++lookAhead);
        }

        if (!stack.isEmpty()) {
            throw new ParseException2("backet pair unclosed.");
        }
        return lookAhead;
    }

    /**
     * With result false this is always true; with result true it is false only when the next token
     * is kind 49. parseVariableDeclaration uses it so that, when its caller sets
     * isBlockTerminated, an input starting with 49 skips the name check instead of letting
     * checkName swallow the 49 as the name's first token.
     */
    final boolean isNotTerminator(boolean result) {
        return !result || 49 != getToken(1).kind;
    }

    /**
     * True when the next token's image is empty or does not begin with a Java identifier start
     * character, or when, after that identifier-like token, the first of kinds 41, 43, 49 or 35 at
     * bracket depth zero is 35 or 41. For an identifier token followed by 41 the end is found at
     * position 2 with kind 41 and the result is true; followed by 43 it is kind 43 and false, so
     * parseCallArgument goes on to read a name and 43.
     */
    final boolean isLambdaStart() throws ParseException2 {
        boolean res = getToken(1).image.length() == 0 || !Character.isJavaIdentifierStart(getToken(1).image.charAt(0));
        if(!res){
            switch (getToken(findBalancedEnd(ARG_NAME_TERMINALS)).kind) {
                case 35:
                case 41:
                    res = true;
                    break;
            }
        }
        return res;
    }

    /**
     * True for exactly the kinds parseAnnotation accepts, so parseAnnotation is only entered when
     * its switch has a matching case and cannot reach its error branch.
     */
    final boolean isModifierStart() {
        switch (getToken(1).kind) {
            case 6:
            case 7:
            case 8:
            case 9:
            case 47:
            case 51:
            case 52:
            case 55:
                return true;
        }
        return false;
    }

    /**
     * False only when the next token has kind 0, which every skip loop treats as the end of input;
     * entry rules call skipToEnd only when this is true.
     */
    final boolean hasMoreTokens() {
        Token token = getToken(1);
        if(token != null && token.kind == 0){
            return false;
        }
        return true;
    }

    /**
     * True when a next token exists and its kind is not in terminals; a null or empty array makes
     * any existing next token qualify, and a kind-0 token qualifies too, in which case the
     * following skipUntilAnyOf stops at once.
     */
    final boolean isNotIn(int[] terminals) {
        boolean res = false;
        Token token = getToken(1);
        if(token != null){
            int kind = token.kind;
            int len = (terminals != null) ? terminals.length : 0;
            for(int i=0; i < len; i++){
                if(kind == terminals[i]){
                    return false;
                }
            }
            res = true;
        }
        return res;
    }

    /**
     * True unless the next token is kind 35; the list rules use it so that 34 directly followed by
     * 35 makes an empty list without calling the item rule.
     */
    final boolean isNotEndOfArgs() {
        return getToken(1).kind != 35;
    }

    /**
     * Same test as isNotEndOfArgs, used by parseObjectInit.
     */
    final boolean isNotEndOfList() {
        return getToken(1).kind != 35;
    }

    /**
     * Guard for parseField: true when the next token is kind 14, 15 or 16 and the token after it
     * is not one of PARAM_NAME_TERMINALS. A 14 followed by 43, say, is then left for
     * checkQualifiedName as the name itself instead of being taken by parseLiteral.
     */
    final boolean isCastStart() {
        boolean res = false;
        switch (getToken(1).kind) {
            case 14:
            case 15:
            case 16:
                res = true;
        }
        if(res){
            Token token = getToken(2);
            if(token == null){
                res = false;
            } else {
                for(int i = PARAM_NAME_TERMINALS.length-1; i >=0 && res; i--){
                    if(PARAM_NAME_TERMINALS[i] == token.kind){
                        res = false;
                    }
                }
            }
        }
        return res;
    }

    /**
     * Empty set: skipUntil given it never finds a terminal, so it runs to end of input, throwing
     * only on bracket trouble; lookaheadSetFor also returns it for any array it does not
     * recognize.
     */
    static final int[] NO_TERMINALS = new int[]{};
    /**
     * Stops parseTypeDecl's skip at the first depth-zero 34, where its optional 34 ... 35 group
     * begins.
     */
    static final int[] TYPE_DECL_TERMINALS = new int[]{34};
    /**
     * The kinds of the optional parts that parseVariableDeclaration and parseSimpleDeclaration
     * accept after the name, so the name skip ends where one of them starts.
     */
    static final int[] VARIABLE_NAME_TERMINALS = new int[]{49,38,43,36};
    /**
     * Initializer stop set for variables; parseInitializer passes it to parseBracketTail and to
     * its trailing 38 skip, and lookaheadSetFor maps this very array to VARIABLE_INIT_LOOKAHEAD.
     */
    static final int[] VARIABLE_INIT_TERMINALS = new int[]{38,43,53,56,36,45,17,18};
    /**
     * Narrower set used after a 53, 17 or 18 in parseInitializer; it leaves out 53, 45, 17 and 18,
     * so a run of those kinds is skipped over rather than ending the skip.
     */
    static final int[] VARIABLE_INIT_LOOKAHEAD = new int[]{38,43,56,36};
    static final int[] SIGNATURE_NAME_TERMINALS = new int[]{34,49,38};
    static final int[] SIGNATURE_INIT_TERMINALS = new int[]{38,53,56,45,17,18};
    static final int[] SIGNATURE_INIT_LOOKAHEAD = new int[]{38,56};
    /**
     * Kinds that end a parameter or declarator name, used by parseMethod, parseDeclarator,
     * parseField and parseCallArgument, and by isCastStart to reject a 14, 15 or 16 that is itself
     * followed by one of them.
     */
    static final int[] PARAM_NAME_TERMINALS = new int[]{43,49,41,35,38};
    static final int[] PARAM_INIT_TERMINALS = new int[]{43,41,35,53,56,45,62,17,18};
    static final int[] PARAM_INIT_LOOKAHEAD = new int[]{43,41,35,56};
    /**
     * 41 separates list items and 35 closes the list, so skipping to either leaves the caller's
     * list loop at its separator or closer.
     */
    static final int[] PARAM_END_TERMINALS = new int[]{41,35};
    static final int[] ENTRY_VALUE_TERMINALS = new int[]{41,35};
    /**
     * parseArgs stops each argument at 41 or at the closer 37 that it then consumes.
     */
    static final int[] ARG_TERMINALS = new int[]{41,37};
    /**
     * Used by isLambdaStart through findBalancedEnd and by parseCallArgument for the value name
     * after 43.
     */
    static final int[] ARG_NAME_TERMINALS = new int[]{41,43,49,35};
    /**
     * parseNamedEntry's name ends where its optional 34, 38 or 54 part begins.
     */
    static final int[] ENTRY_NAME_TERMINALS = new int[]{34,38,54};
    static final int[] GENERIC_ARG_TERMINALS = new int[]{39};
    /**
     * Empty, so parseEntryTail skips everything after 54 to end of input.
     */
    static final int[] ENTRY_TAIL_TERMINALS = new int[]{};
    /**
     * Stop set for each operand of parseParenList: besides the separator 41 and closer 44 it
     * includes 45 and 63, where parseOperand starts a nested list or a 63 part, and 38, 53 and 56,
     * which parseOperand's trailing loop handles.
     */
    static final int[] ANGLE_LIST_TERMINALS = new int[]{41,45,44,38,39,53,56,63};
    /**
     * parseTypeReference skips to the first depth-zero 45, where its optional parseParenList part
     * may begin.
     */
    static final int[] TYPE_REFERENCE_TERMINALS = new int[]{45};
    /**
     * parseScopedDefinition takes everything before the first depth-zero 42 as its name.
     */
    static final int[] SCOPE_TERMINALS = new int[]{42};

    /**
     * Entry rule: one or more modifier kinds, an optional 34 ... 35 entry list, then any remaining
     * tokens are discarded and end of input is required; the try, catch and finally layout here is
     * shared by the other node-building rules.
     */
    public final TypeWithParamsNode parseTypeWithParams() throws ParseException2 {
        TypeWithParamsNode jjtn000 = new TypeWithParamsNode(this, 1);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            parseModifiers();
            // nextKind caches the kind of the token after the current one; -1 means it has not
            // been fetched, so fetchNextKind reads it. consumeToken and advance set it back to -1,
            // so the cache only holds while the current token stays put.
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 34:
                    parseEntryList();
                    break;
                default:
                    // A default branch stamps its slot with the current generation; if an error is
                    // built before another token is consumed, buildParseError adds that slot's
                    // token set to the expected kinds, listing what this optional part could have
                    // started with.
                    expectedGenerations[0] = generation;
                    break;
            }
            // Trailing tokens are discarded instead of causing an error, so only what the rule
            // itself matched shapes the tree.
            if (hasMoreTokens()) {
                skipToEnd();
            }
            // Requires kind 0, the end of input that skipToEnd has just reached.
            consumeToken(0);
            // Closing before the return and clearing jjtc000 keeps the finally block from closing
            // the node a second time.
            nodeState.closeNodesConditionally(jjtn000, true);
            jjtc000 = false;
            return jjtn000;
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            // Rethrowing by type keeps the throws clause to ParseException2; any other throwable
            // is cast to Error.
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Entry rule: exactly one token of kind 6 to 26 or 29, then remaining tokens are discarded and
     * end of input is required.
     */
    public final SingleTypeNode parseSingleType() throws ParseException2 {
        SingleTypeNode jjtn000 = new SingleTypeNode(this, 2);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            parseStatements();
            if (hasMoreTokens()) {
                skipToEnd();
            }
            consumeToken(0);
            nodeState.closeNodesConditionally(jjtn000, true);
            jjtc000 = false;
            return jjtn000;
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Entry rule: optional annotation kinds, one or more modifier kinds, an optional type
     * declaration started by 49, then the rest is discarded.
     */
    public final TypeWithInitializerNode parseTypeWithInitializer() throws ParseException2 {
        TypeWithInitializerNode jjtn000 = new TypeWithInitializerNode(this, 3);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            // isTypeStart keeps a kind that is followed by 49 out of parseAnnotations;
            // parseModifiers takes it instead, since its first switch accepts 19 to 24, and the 49
            // then selects parseTypeDecl.
            if(isTypeStart()){
                parseAnnotations();
            }
            parseModifiers();
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 49:
                    parseTypeDecl();
                    break;
                default:
                    expectedGenerations[1] = generation;
                    break;
            }
            if (hasMoreTokens()) {
                skipToEnd();
            }
            consumeToken(0);
            nodeState.closeNodesConditionally(jjtn000, true);
            jjtc000 = false;
            return jjtn000;
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Reads one or more tokens of kinds 6 to 26, 29 or 52 into one node, routing 6 to 26 through
     * parseStatement; the second switch decides whether another round follows, ending the loop on
     * the first other kind.
     */
    public final void parseModifiers() throws ParseException2 {
        AttributeNameNode jjtn000 = new AttributeNameNode(this, 4);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            while (true) {
                switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                        parseStatement();
                        break;
                    case 29:
                        consumeToken(29);
                        break;
                    case 52:
                        consumeToken(52);
                        break;
                    default:
                        expectedGenerations[2] = generation;
                        // Asks for kind -1, which consumeToken reports as an error through
                        // buildParseError; consumeTarget stays negative there, so the expected
                        // kinds come only from slots stamped at this generation, including the one
                        // just set, and the plain throw after it only runs if that call returns.
                        consumeToken(-1);
                        throw new ParseException2();
                }
                switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 29:
                    case 52:
                        continue;
                    default:
                        expectedGenerations[3] = generation;
                        return;
                }
            }
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Wraps exactly one token of kind 6 to 26 or 29 in a node; unlike parseModifiers there is no
     * repetition and 52 is not accepted.
     */
    public final void parseStatements() throws ParseException2 {
        StatementsNode jjtn000 = new StatementsNode(this, 5);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                    parseStatement();
                    break;
                case 29:
                    consumeToken(29);
                    break;
                default:
                    expectedGenerations[4] = generation;
                    consumeToken(-1);
                    throw new ParseException2();
            }
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Consumes one token of kind 6 to 26 and opens no node of its own; it is called only from
     * parseModifiers and parseStatements, which supply the open node.
     */
    public final void parseStatement() throws ParseException2 {
        switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
            case 6:
                consumeToken(6);
                break;
            case 7:
                consumeToken(7);
                break;
            case 8:
                consumeToken(8);
                break;
            case 9:
                consumeToken(9);
                break;
            case 10:
                consumeToken(10);
                break;
            case 11:
                consumeToken(11);
                break;
            case 12:
                consumeToken(12);
                break;
            case 13:
                consumeToken(13);
                break;
            case 14:
                consumeToken(14);
                break;
            case 15:
                consumeToken(15);
                break;
            case 16:
                consumeToken(16);
                break;
            case 17:
                consumeToken(17);
                break;
            case 18:
                consumeToken(18);
                break;
            case 19:
                consumeToken(19);
                break;
            case 20:
                consumeToken(20);
                break;
            case 21:
                consumeToken(21);
                break;
            case 22:
                consumeToken(22);
                break;
            case 23:
                consumeToken(23);
                break;
            case 24:
                consumeToken(24);
                break;
            case 25:
                consumeToken(25);
                break;
            case 26:
                consumeToken(26);
                break;
            default:
                expectedGenerations[5] = generation;
                consumeToken(-1);
                throw new ParseException2();
        }
    }

    /**
     * Reads one of kinds 19 to 24 alone, or 51 and 55 in either order with the second one
     * optional. There is no catch block, so on failure the finally block closes the node with
     * closeNodesConditionally rather than closeScope.
     */
    public final void parseAnnotations() throws ParseException2 {
        AnnotationsNode jjtn000 = new AnnotationsNode(this, 6);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 19:
                    consumeToken(19);
                    break;
                case 20:
                    consumeToken(20);
                    break;
                case 21:
                    consumeToken(21);
                    break;
                case 22:
                    consumeToken(22);
                    break;
                case 23:
                    consumeToken(23);
                    break;
                case 24:
                    consumeToken(24);
                    break;
                case 51:
                    consumeToken(51);
                    switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                        case 55:
                            consumeToken(55);
                            break;
                        default:
                            expectedGenerations[6] = generation;
                            break;
                    }
                    break;
                case 55:
                    consumeToken(55);
                    switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                        case 51:
                            consumeToken(51);
                            break;
                        default:
                            expectedGenerations[7] = generation;
                            break;
                    }
                    break;
                default:
                    expectedGenerations[8] = generation;
                    consumeToken(-1);
                    throw new ParseException2();
            }
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Reads 49, skips free text to the first depth-zero 34, then optionally a 34 ... 35 group
     * holding 25, 26, or one or two names separated by 41. Because skipUntil always passes over
     * the token after 49, a 34 right after 49 opens a skipped bracket pair rather than starting
     * the group.
     */
    public final void parseTypeDecl() throws ParseException2 {
        TypeDeclNode jjtn000 = new TypeDeclNode(this, 7);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            consumeToken(49);
            skipUntil(TYPE_DECL_TERMINALS);
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 34:
                    consumeToken(34);
                    switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                        case 25:
                            consumeToken(25);
                            break;
                        case 26:
                            consumeToken(26);
                            break;
                        case 27:
                        case 52:
                            parseName();
                            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                                case 41:
                                    consumeToken(41);
                                    parseName();
                                    break;
                                default:
                                    expectedGenerations[9] = generation;
                                    break;
                            }
                            break;
                        default:
                            expectedGenerations[10] = generation;
                            consumeToken(-1);
                            throw new ParseException2();
                    }
                    consumeToken(35);
                    break;
                default:
                    expectedGenerations[11] = generation;
                    break;
            }
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * An optional 52 followed by a required 27; a missing 27 throws from consumeToken(27) and,
     * with no catch block, the finally block still closes the node.
     */
    public final void parseName() throws ParseException2 {
        NumberNode jjtn000 = new NumberNode(this, 8);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 52:
                    consumeToken(52);
                    break;
                default:
                    expectedGenerations[12] = generation;
                    break;
            }
            consumeToken(27);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Entry rule for the fullest form, with its parts in this order: optional 45, annotation kind,
     * 44 and 54 prefixes, a name, a suffix run that must open with 38 39, an initializer, a 38 ...
     * 39 tail, a 36 argument group, and a 43 assignment that runs to end of input.
     */
    public final VariableDeclarationNode parseVariableDeclaration(boolean isBlockTerminated) throws ParseException2 {
        VariableDeclarationNode jjtn000 = new VariableDeclarationNode(this, 9);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 45:
                    parseDot();
                    break;
                default:
                    expectedGenerations[13] = generation;
                    break;
            }
            if(isModifierStart()){
                parseAnnotation();
            }
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 44:
                    parseDotList();
                    break;
                default:
                    expectedGenerations[14] = generation;
                    break;
            }
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 54:
                    consumeToken(54);
                    break;
                default:
                    expectedGenerations[15] = generation;
                    break;
            }
            // When isBlockTerminated is true and 49 comes next, the name is absent and no name
            // node is made.
            if(isNotTerminator(isBlockTerminated)){
                checkName(VARIABLE_NAME_TERMINALS);
            }
            // parseGenerics is entered only when the next two tokens are 38 then 39; a lone 38 is
            // left for the 38 ... 39 tail below.
            if(tryScanMinusFlagAlt(Integer.MAX_VALUE)){
                parseGenerics();
            }
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 49:
                    parseInitializer(VARIABLE_INIT_TERMINALS);
                    break;
                default:
                    expectedGenerations[16] = generation;
                    break;
            }
            // Optional 38 group: 38, then parseVarTail when 27 or 53 follows, then a required 39.
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 38:
                    consumeToken(38);
                    switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                        case 27:
                        case 53:
                            parseVarTail();
                            break;
                        default:
                            expectedGenerations[17] = generation;
                            break;
                    }
                    consumeToken(39);
                    break;
                default:
                    expectedGenerations[18] = generation;
                    break;
            }
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 36:
                    parseArgs();
                    break;
                default:
                    expectedGenerations[19] = generation;
                    break;
            }
            // parseAssign with NO_TERMINALS consumes everything after 43 up to end of input, so
            // nothing can follow an assignment.
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 43:
                    parseAssign(NO_TERMINALS);
                    break;
                default:
                    expectedGenerations[20] = generation;
                    break;
            }
            if (hasMoreTokens()) {
                skipToEnd();
            }
            consumeToken(0);
            nodeState.closeNodesConditionally(jjtn000, true);
            jjtc000 = false;
            return jjtn000;
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Entry rule for the short form: optional annotation kind, a name, an optional initializer and
     * an optional 43 assignment to end of input. Unlike parseVariableDeclaration the name is
     * always checked, so an input starting with 49 has that 49 consumed by checkName as the name's
     * first token.
     */
    public final SimpleDeclarationNode parseSimpleDeclaration() throws ParseException2 {
        SimpleDeclarationNode jjtn000 = new SimpleDeclarationNode(this, 10);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            if(isModifierStart()){
                parseAnnotation();
            }
            checkName(VARIABLE_NAME_TERMINALS);
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 49:
                    parseInitializer(VARIABLE_INIT_TERMINALS);
                    break;
                default:
                    expectedGenerations[21] = generation;
                    break;
            }
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 43:
                    parseAssign(NO_TERMINALS);
                    break;
                default:
                    expectedGenerations[22] = generation;
                    break;
            }
            if (hasMoreTokens()) {
                skipToEnd();
            }
            consumeToken(0);
            nodeState.closeNodesConditionally(jjtn000, true);
            jjtc000 = false;
            return jjtn000;
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Reads one suffix item, which is 38 followed by 39, a 53 or a 56, then repeats while
     * tryScanLambdaPrefix finds another such item ahead.
     */
    public final void parseGenerics() throws ParseException2 {
        GenericsNode jjtn000 = new GenericsNode(this, 11);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 38:
                    consumeToken(38);
                    consumeToken(39);
                    break;
                case 53:
                    consumeToken(53);
                    break;
                case 56:
                    consumeToken(56);
                    break;
                default:
                    expectedGenerations[23] = generation;
                    consumeToken(-1);
                    throw new ParseException2();
            }
            // Depth 2 covers the two-token 38 39 item: matching its 39 uses the last level and
            // ends the scan through scanFailure, which the wrapper reports as a hit.
            while(tryScanLambdaPrefix(2)){
                switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                    case 38:
                        consumeToken(38);
                        consumeToken(39);
                        continue;
                    case 53:
                        consumeToken(53);
                        continue;
                    case 56:
                        consumeToken(56);
                        continue;
                    default:
                        expectedGenerations[24] = generation;
                        consumeToken(-1);
                        throw new ParseException2();
                }
            }
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Consumes the single 47 that parseParam's switch has already seen.
     */
    public final void parseWildcard() throws ParseException2 {
        WildcardNode jjtn000 = new WildcardNode(this, 12);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            consumeToken(47);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Entry rule: optional annotation kind, optional 47, a name, an optional 34 ... 35 list of
     * parseMethod items, optional suffixes, an initializer and a 36 argument group, then the rest
     * is discarded.
     */
    public final ParamNode parseParam() throws ParseException2 {
        ParamNode jjtn000 = new ParamNode(this, 13);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            if(isModifierStart()){
                parseAnnotation();
            }
            // Since isModifierStart includes 47, a single 47 is taken by parseAnnotation above and
            // this branch only sees a second 47.
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 47:
                    parseWildcard();
                    break;
                default:
                    expectedGenerations[25] = generation;
                    break;
            }
            checkName(SIGNATURE_NAME_TERMINALS);
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 34:
                    parseAssignTail();
                    break;
                default:
                    expectedGenerations[26] = generation;
                    break;
            }
            // tryScanTypePrefix accepts 38 39, 56 or 53 as the start, matching the first switch of
            // parseGenerics.
            if(tryScanTypePrefix(Integer.MAX_VALUE)){
                parseGenerics();
            }
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 49:
                    parseInitializer(SIGNATURE_INIT_TERMINALS);
                    break;
                default:
                    expectedGenerations[27] = generation;
                    break;
            }
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 36:
                    parseArgs();
                    break;
                default:
                    expectedGenerations[28] = generation;
                    break;
            }
            if (hasMoreTokens()) {
                skipToEnd();
            }
            consumeToken(0);
            nodeState.closeNodesConditionally(jjtn000, true);
            jjtc000 = false;
            return jjtn000;
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Entry rule: optional annotation kind, a name, an optional 34 ... 35 group of parseField
     * items, an optional initializer, then the rest is discarded.
     */
    public final SignatureNode parseSignature() throws ParseException2 {
        SignatureNode jjtn000 = new SignatureNode(this, 14);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            if(isModifierStart()){
                parseAnnotation();
            }
            checkName(SIGNATURE_NAME_TERMINALS);
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 34:
                    parseMapInit();
                    break;
                default:
                    expectedGenerations[29] = generation;
                    break;
            }
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 49:
                    parseInitializer(SIGNATURE_INIT_TERMINALS);
                    break;
                default:
                    expectedGenerations[30] = generation;
                    break;
            }
            if (hasMoreTokens()) {
                skipToEnd();
            }
            consumeToken(0);
            nodeState.closeNodesConditionally(jjtn000, true);
            jjtc000 = false;
            return jjtn000;
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * One item of parseAssignTail's list: a name up to a PARAM_NAME_TERMINALS kind, an optional
     * suffix run, an optional initializer with an optional trailing 62, an optional assignment
     * ending at 41 or 35, and finally any stray tokens up to 41 or 35 are passed over so the list
     * loop sees its separator or closer.
     */
    public final void parseMethod() throws ParseException2 {
        MethodNode jjtn000 = new MethodNode(this, 15);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            checkName(PARAM_NAME_TERMINALS);
            // Only the pair 38 39 starts the suffix run here; a single 38 ends the name and is
            // later passed over as a stray token.
            if(tryScanModifierOrVar(Integer.MAX_VALUE)){
                parseGenerics();
            }
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 49:
                    parseInitializer(PARAM_INIT_TERMINALS);
                    switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                        case 62:
                            consumeToken(62);
                            break;
                        default:
                            expectedGenerations[31] = generation;
                            break;
                    }
                    break;
                default:
                    expectedGenerations[32] = generation;
                    break;
            }
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 43:
                    parseAssign(PARAM_END_TERMINALS);
                    break;
                default:
                    expectedGenerations[33] = generation;
                    break;
            }
            if(isNotIn(PARAM_END_TERMINALS)){
                // The flat skip stops at the first 41 or 35 regardless of bracket depth, or at end
                // of input.
                skipUntilAnyOf(PARAM_END_TERMINALS);
            }
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * One item of parseMapInit's list: an optional 14, 15 or 16 when isCastStart allows it, a
     * qualified name whose text may contain dots, an optional initializer and an optional
     * assignment ending at 41 or 35. There is no stray-token skip here, so any other token before
     * 41 or 35 makes parseMapInit fail on its closer.
     */
    public final void parseField() throws ParseException2 {
        FieldNode jjtn000 = new FieldNode(this, 16);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            if(isCastStart()){
                parseLiteral();
            }
            checkQualifiedName(PARAM_NAME_TERMINALS);
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 49:
                    parseInitializer(PARAM_INIT_TERMINALS);
                    break;
                default:
                    expectedGenerations[34] = generation;
                    break;
            }
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 43:
                    parseAssign(PARAM_END_TERMINALS);
                    break;
                default:
                    expectedGenerations[35] = generation;
                    break;
            }
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Entry rule: a declarator list separated by 41, then the rest is discarded and end of input
     * is required.
     */
    public final ImportNode parseImport() throws ParseException2 {
        ImportNode jjtn000 = new ImportNode(this, 17);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            parseDeclList();
            if (hasMoreTokens()) {
                skipToEnd();
            }
            consumeToken(0);
            nodeState.closeNodesConditionally(jjtn000, true);
            jjtc000 = false;
            return jjtn000;
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * At least one declarator; each 41 must be followed by another.
     */
    public final void parseDeclList() throws ParseException2 {
        DeclListNode jjtn000 = new DeclListNode(this, 18);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            parseDeclarator();
            while (true) {
                switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                    case 41:
                        consumeToken(41);
                        parseDeclarator();
                        continue;
                    default:
                        expectedGenerations[36] = generation;
                        return;
                }
            }
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * A name up to a PARAM_NAME_TERMINALS kind and an optional initializer bounded by
     * PARAM_INIT_TERMINALS.
     */
    public final void parseDeclarator() throws ParseException2 {
        DeclaratorNode jjtn000 = new DeclaratorNode(this, 19);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            checkName(PARAM_NAME_TERMINALS);
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 49:
                    parseInitializer(PARAM_INIT_TERMINALS);
                    break;
                default:
                    expectedGenerations[37] = generation;
                    break;
            }
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * One argument of parseObjectInit: a lone 52, a free-form value skipped as a SkipSetNode, or a
     * name, 43 and a value that is again free-form or a name with an optional 49 part. Leftover
     * tokens before 41 or 35 are then skipped flat, so the list loop resumes at its separator or
     * closer.
     */
    public final void parseCallArgument() throws ParseException2 {
        CallArgumentNode jjtn000 = new CallArgumentNode(this, 20);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 52:
                    consumeToken(52);
                    break;
                default:
                    expectedGenerations[39] = generation;
                    // The first isLambdaStart decides whether the whole argument is skipped up to
                    // 41 or 35; otherwise a name and 43 must come first.
                    if(isLambdaStart()){
                        parseSkipSet(PARAM_END_TERMINALS);
                        break;
                    }
                    checkName(PARAM_NAME_TERMINALS);
                    consumeToken(43);
                    // After the 43 the value gets the same test: a non-identifier start, or a name
                    // directly followed by 41 or 35 at depth zero, is skipped whole.
                    if(isLambdaStart()){
                        parseSkipSet(PARAM_END_TERMINALS);
                        break;
                    }
                    // Otherwise the value is a name ending at 41, 43, 49 or 35, optionally
                    // followed by 49 and a skipped part.
                    checkName(ARG_NAME_TERMINALS);
                    switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                        case 49:
                            consumeToken(49);
                            parseSkipSet(PARAM_END_TERMINALS);
                            break;
                        default:
                            expectedGenerations[38] = generation;
                            break;
                    }
                    break;
            }
            if(isNotIn(PARAM_END_TERMINALS)){
                skipUntilAnyOf(PARAM_END_TERMINALS);
            }
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Entry rule: optional annotation kind, a name up to the first depth-zero 42, the 42 itself,
     * then either end of input or a full parseArrayType, which consumes end of input itself, so no
     * skipToEnd is needed here.
     */
    public final ScopedDefinitionNode parseScopedDefinition() throws ParseException2 {
        ScopedDefinitionNode jjtn000 = new ScopedDefinitionNode(this, 21);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            if(isModifierStart()){
                parseAnnotation();
            }
            checkName(SCOPE_TERMINALS);
            consumeToken(42);
            // Kind 0 right after 42 ends the input there; any other kind hands the rest to
            // parseArrayType.
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 0:
                    consumeToken(0);
                    break;
                default:
                    expectedGenerations[40] = generation;
                    parseArrayType();
                    break;
            }
            nodeState.closeNodesConditionally(jjtn000, true);
            jjtc000 = false;
            return jjtn000;
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Entry rule, also reached from parseScopedDefinition: optional annotation kind, a name, an
     * optional 34 ... 35 argument list, and an optional 49 after which everything to end of input
     * is kept under one SkipSetNode.
     */
    public final ArrayTypeNode parseArrayType() throws ParseException2 {
        ArrayTypeNode jjtn000 = new ArrayTypeNode(this, 22);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            if(isModifierStart()){
                parseAnnotation();
            }
            checkName(SIGNATURE_NAME_TERMINALS);
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 34:
                    parseObjectInit();
                    break;
                default:
                    expectedGenerations[41] = generation;
                    break;
            }
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 49:
                    consumeToken(49);
                    parseSkipSet(NO_TERMINALS);
                    break;
                default:
                    expectedGenerations[42] = generation;
                    break;
            }
            if (hasMoreTokens()) {
                skipToEnd();
            }
            consumeToken(0);
            nodeState.closeNodesConditionally(jjtn000, true);
            jjtc000 = false;
            return jjtn000;
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Entry rule: a name up to 34, 38 or 54, an optional 34 ... 35 method list, an optional 38 ...
     * 39 group, an optional 54 tail that runs to end of input, then end of input.
     */
    public final NamedEntryNode parseNamedEntry() throws ParseException2 {
        NamedEntryNode jjtn000 = new NamedEntryNode(this, 23);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            checkName(ENTRY_NAME_TERMINALS);
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 34:
                    parseAssignTail();
                    break;
                default:
                    expectedGenerations[43] = generation;
                    break;
            }
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 38:
                    parseGenericArgs();
                    break;
                default:
                    expectedGenerations[44] = generation;
                    break;
            }
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 54:
                    parseEntryTail();
                    break;
                default:
                    expectedGenerations[45] = generation;
                    break;
            }
            // There is no skipToEnd before this, so any token left after the optional parts makes
            // consumeToken(0) fail.
            consumeToken(0);
            nodeState.closeNodesConditionally(jjtn000, true);
            jjtc000 = false;
            return jjtn000;
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * 38, then free text up to the first depth-zero 39, then that 39.
     */
    public final void parseGenericArgs() throws ParseException2 {
        GenericArgsNode jjtn000 = new GenericArgsNode(this, 24);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            consumeToken(38);
            skipUntil(GENERIC_ARG_TERMINALS);
            consumeToken(39);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * 54 and then every remaining token, since ENTRY_TAIL_TERMINALS is empty.
     */
    public final void parseEntryTail() throws ParseException2 {
        EntryTailNode jjtn000 = new EntryTailNode(this, 25);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            consumeToken(54);
            skipUntil(ENTRY_TAIL_TERMINALS);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Consumes one of the eight kinds isModifierStart tests for; every caller checks that guard
     * first.
     */
    public final void parseAnnotation() throws ParseException2 {
        AnnotationNode jjtn000 = new AnnotationNode(this, 26);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 6:
                    consumeToken(6);
                    break;
                case 7:
                    consumeToken(7);
                    break;
                case 8:
                    consumeToken(8);
                    break;
                case 9:
                    consumeToken(9);
                    break;
                case 47:
                    consumeToken(47);
                    break;
                case 51:
                    consumeToken(51);
                    break;
                case 52:
                    consumeToken(52);
                    break;
                case 55:
                    consumeToken(55);
                    break;
                default:
                    expectedGenerations[46] = generation;
                    consumeToken(-1);
                    throw new ParseException2();
            }
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * A node holding parseVariableDeclaration's optional leading 45.
     */
    public final void parseDot() throws ParseException2 {
        DotNode jjtn000 = new DotNode(this, 27);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            consumeToken(45);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * A node holding parseVariableDeclaration's optional 44.
     */
    public final void parseDotList() throws ParseException2 {
        DotListNode jjtn000 = new DotListNode(this, 28);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            consumeToken(44);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Skips a name up to the first depth-zero kind in terminals, closes the name node right after
     * the skip, then validates the skipped text. At end of input nothing is skipped and nothing is
     * checked; otherwise the first token's image must begin with a Java identifier start
     * character, else "Name is missing." is thrown.
     */
    public final void checkName(int[] terminals) throws ParseException2 {
        CheckedNameNode jjtn000 = new CheckedNameNode(this, 29);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        // Captured before skipping, so the range can be rebuilt from it and compared with the new
        // next token.
        Token first = getToken(1);
        try {
            skipUntil(terminals);
            // The node is closed before validation, so a validation error leaves it closed and the
            // finally block does nothing.
            nodeState.closeNodesConditionally(jjtn000, true);
            jjtc000 = false;

            if(first != getToken(1)){
                String name;
                int len;

                if(Character.isJavaIdentifierStart(first.image.charAt(0))){
                    // The range runs from the first skipped token to getToken(0), the last one
                    // skipped; the text NameChains.rangeName builds for it is trimmed before
                    // checking.
                    name = NameChains.rangeName(first, getToken(0), false).trim();
                    len = name.length();

                    // A name whose first token image is exactly operator is exempt from the
                    // character check. Otherwise each character after the first must be an
                    // identifier part, whitespace or a colon: text reading a:b passes, while a+b
                    // throws at the plus sign.
                    if(!"operator".equals(first.image)){
                        for (int i = 1; i < len; i++) {
                            char c = name.charAt(i);
                            // identifier characters, whitespace and ':' are allowed
                            if (!Character.isJavaIdentifierPart(c) && !Character.isWhitespace(c) && ':' != c) {
                                throw new ParseException2("Name is invalid.");
                            }
                        }
                    }
                } else {
                    throw new ParseException2("Name is missing.");
                }
            }
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Same as checkName except that dots are also allowed after the first character, so text
     * reading a.b passes here but not in checkName.
     */
    public final void checkQualifiedName(int[] terminals) throws ParseException2 {
        QualifiedNameNode jjtn000 = new QualifiedNameNode(this, 30);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        Token first = getToken(1);
        try {
            skipUntil(terminals);
            nodeState.closeNodesConditionally(jjtn000, true);
            jjtc000 = false;

            if(first != getToken(1)){
                String name;
                int len;

                if(Character.isJavaIdentifierStart(first.image.charAt(0))){
                    name = NameChains.rangeName(first, getToken(0), false).trim();
                    len = name.length();

                    if(!"operator".equals(first.image)){
                        for (int i = 1; i < len; i++) {
                            char c = name.charAt(i);
                            // identifier characters, whitespace, ':' and '.' are allowed
                            if (!Character.isJavaIdentifierPart(c) && !Character.isWhitespace(c) && ':' != c
                                    && '.' != c) {
                                throw new ParseException2("Name is invalid.");
                            }
                        }
                    }
                } else {
                    throw new ParseException2("Name is missing.");
                }
            }
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Either 53 alone, or 27 optionally followed by 42, 42 and then 27 or 53.
     */
    public final void parseVarTail() throws ParseException2 {
        VarTailNode jjtn000 = new VarTailNode(this, 31);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 27:
                    consumeToken(27);
                    switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                        case 42:
                            consumeToken(42);
                            consumeToken(42);
                            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                                case 27:
                                    consumeToken(27);
                                    break;
                                case 53:
                                    consumeToken(53);
                                    break;
                                default:
                                    expectedGenerations[47] = generation;
                                    consumeToken(-1);
                                    throw new ParseException2();
                            }
                            break;
                        default:
                            expectedGenerations[48] = generation;
                            break;
                    }
                    break;
                case 53:
                    consumeToken(53);
                    break;
                default:
                    expectedGenerations[49] = generation;
                    consumeToken(-1);
                    throw new ParseException2();
            }
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * 36, then free-text arguments separated by 41, each ending at a depth-zero 41 or 37, then the
     * closing 37; each skip passes over its first token without a terminal test.
     */
    public final void parseArgs() throws ParseException2 {
        ArgsNode jjtn000 = new ArgsNode(this, 32);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            consumeToken(36);
            skipUntil(ARG_TERMINALS);
            while (true) {
                switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                    case 41:
                        consumeToken(41);
                        skipUntil(ARG_TERMINALS);
                        continue;
                    default:
                        expectedGenerations[50] = generation;
                        consumeToken(37);
                        return;
                }
            }
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Reads 49 and an optional 53, then a type text ending at one of terminals, then optional
     * trailing parts in a fixed order: a skipped 53, 17 or 18 section, a 56 followed by 17 and 18
     * tokens, a 45 ... 44 list, and any run of 53, 56 or skipped 38 groups. Callers pass one of
     * the three *_INIT_TERMINALS arrays, which lookaheadSetFor recognizes by identity.
     */
    public final void parseInitializer(int[] terminals) throws ParseException2 {
        TypeSpecifierNode jjtn000 = new TypeSpecifierNode(this, 33);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            consumeToken(49);
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 53:
                    consumeToken(53);
                    break;
                default:
                    expectedGenerations[51] = generation;
                    break;
            }
            // Skips the type text and takes in any 45 ... 44 group that is chained on by a
            // following 42 or 50.
            parseBracketTail(terminals);
            // A 53, 17 or 18 next starts a section skipped up to the narrower lookahead set, so
            // further 53, 17 and 18 tokens inside it do not stop the skip.
            if(tryScanCastPrefix(Integer.MAX_VALUE)){
                skipUntil(lookaheadSetFor(terminals));
            }
            // A 56 next is consumed and followed by any number of 17 and 18 tokens; the continue
            // inside the nested switch restarts the while loop, and the first other kind breaks
            // out of it.
            if(tryScanBraceFlag(Integer.MAX_VALUE)){
                consumeToken(56);
                while(true){
                    switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                        case 17:
                        case 18:
                            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                                case 17:
                                    consumeToken(17);
                                    continue;
                                case 18:
                                    consumeToken(18);
                                    continue;
                                default:
                                    expectedGenerations[53] = generation;
                                    consumeToken(-1);
                                    throw new ParseException2();
                            }
                        default:
                            expectedGenerations[52] = generation;
                            break;
                    }
                    break;
                }
            }
            // A 45 starts a list parsed with ANGLE_LIST_TERMINALS as each operand's stop set.
            if(tryScanFlagSkip(Integer.MAX_VALUE)){
                parseParenList(ANGLE_LIST_TERMINALS);
            }
            // Loops while 53, 56 or 38 comes next: 53 and 56 are consumed singly, and a 38 is
            // skipped with its bracket pair and whatever follows up to a terminal, because
            // skipUntil never tests the first token.
            while(tryScanDotPrefix(Integer.MAX_VALUE)){
                switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                    case 53:
                        consumeToken(53);
                        continue;
                    case 56:
                        consumeToken(56);
                        continue;
                    default:
                        expectedGenerations[54] = generation;
                        if(tryScanSimpleFlag(Integer.MAX_VALUE)){
                            skipUntil(terminals);
                            continue;
                        }
                        consumeToken(-1);
                        throw new ParseException2();
                }
            }
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Entry rule: a type text up to the first depth-zero 45, taking in any 45 ... 44 group
     * followed by 42 or 50, then an optional final 45 ... 44 list, then the rest is discarded.
     */
    public final TypeReferenceNode parseTypeReference() throws ParseException2 {
        TypeReferenceNode jjtn000 = new TypeReferenceNode(this, 34);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            parseBracketTail(TYPE_REFERENCE_TERMINALS);
            if(tryScanSemicolonFlag(Integer.MAX_VALUE)){
                parseParenList(ANGLE_LIST_TERMINALS);
            }
            if (hasMoreTokens()) {
                skipToEnd();
            }
            consumeToken(0);
            nodeState.closeNodesConditionally(jjtn000, true);
            jjtc000 = false;
            return jjtn000;
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Entry rule: a 45 ... 44 list, then the rest is discarded and end of input is required.
     */
    public final AngleListNode parseAngleList() throws ParseException2 {
        AngleListNode jjtn000 = new AngleListNode(this, 35);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            parseParenList(ANGLE_LIST_TERMINALS);
            if (hasMoreTokens()) {
                skipToEnd();
            }
            consumeToken(0);
            nodeState.closeNodesConditionally(jjtn000, true);
            jjtc000 = false;
            return jjtn000;
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * 45, one or more operands separated by 41, then 44; terminal is passed unchanged to every
     * operand, including nested lists.
     */
    public final void parseParenList(int[] terminal) throws ParseException2 {
        ParenListNode jjtn000 = new ParenListNode(this, 36);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            consumeToken(45);
            parseOperand(terminal);
            while (true) {
                switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                    case 41:
                        consumeToken(41);
                        parseOperand(terminal);
                        continue;
                    default:
                        expectedGenerations[55] = generation;
                        consumeToken(44);
                        return;
                }
            }
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Skips text up to a terminal, then handles a nested 45 list or a 63 followed by text, then a
     * run of 53, 56 or skipped 38 groups. skipUntil treats 44 and 45 as plain kinds, so list
     * nesting is handled by the recursion into parseParenList, not by the skip.
     */
    public final void parseOperand(int[] terminal) throws ParseException2 {
        OperandNode jjtn000 = new OperandNode(this, 37);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            skipUntil(terminal);
            // With ANGLE_LIST_TERMINALS the skip stops at 45 or 63, leading here; tryScanMinusFlag
            // selects the nested list for 45 and tryScanAtFlag the 63 part.
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 45:
                case 63:
                    if(tryScanMinusFlag(Integer.MAX_VALUE)){
                        parseParenList(terminal);
                        break;
                    }
                    if(tryScanAtFlag(Integer.MAX_VALUE)){
                        consumeToken(63);
                        parseSkipSet(terminal);
                        break;
                    }
                    consumeToken(-1);
                    throw new ParseException2();
                default:
                    expectedGenerations[56] = generation;
                    break;
            }
            // Same trailing loop as in parseInitializer, with terminal as the stop set for a
            // skipped 38 group.
            while(tryScanArrayPrefix(Integer.MAX_VALUE)){
                switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                    case 53:
                        consumeToken(53);
                        continue;
                    case 56:
                        consumeToken(56);
                        continue;
                    default:
                        expectedGenerations[57] = generation;
                        if(tryScanParenFlag(Integer.MAX_VALUE)){
                            skipUntil(terminal);
                            continue;
                        }
                        consumeToken(-1);
                        throw new ParseException2();
                }
            }
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Wraps one skipUntil call so the skipped span has a node of its own.
     */
    public final void parseSkipSet(int[] terminal) throws ParseException2 {
        SkipSetNode jjtn000 = new SkipSetNode(this, 38);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            skipUntil(terminal);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * 43 and then text up to a terminal; with NO_TERMINALS that is everything to end of input.
     */
    public final void parseAssign(int[] terminal) throws ParseException2 {
        AssignNode jjtn000 = new AssignNode(this, 39);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            consumeToken(43);
            skipUntil(terminal);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * 34, an optional list of parseMethod items separated by 41, then 35; an empty 34 35 passes
     * through isNotEndOfArgs.
     */
    public final void parseAssignTail() throws ParseException2 {
        AssignTailNode jjtn000 = new AssignTailNode(this, 40);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            consumeToken(34);
            if(isNotEndOfArgs()){
                parseMethod();
                while (true) {
                    switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                        case 41:
                            consumeToken(41);
                            parseMethod();
                            continue;
                        default:
                            expectedGenerations[58] = generation;
                            break;
                    }
                    break;
                }
            }
            consumeToken(35);
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * 34, an optional list of parseField items separated by 41, then 35; a 41 directly followed by
     * 35 is consumed as a trailing separator, so 34, field, 41, 35 is accepted.
     */
    public final void parseMapInit() throws ParseException2 {
        MapInitNode jjtn000 = new MapInitNode(this, 41);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            consumeToken(34);
            if(isNotEndOfArgs()){
                parseField();
                while (true) {
                    switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                        case 41:
                            // tryScanPairFlag looks two tokens ahead for 41 then 35; otherwise the
                            // 41 must introduce another field.
                            if(tryScanPairFlag(Integer.MAX_VALUE)){
                                consumeToken(41);
                                continue;
                            }
                            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                                case 41:
                                    consumeToken(41);
                                    parseField();
                                    continue;
                                default:
                                    expectedGenerations[60] = generation;
                                    consumeToken(-1);
                                    throw new ParseException2();
                            }
                        default:
                            expectedGenerations[59] = generation;
                            break;
                    }
                    break;
                }
            }
            consumeToken(35);
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * 34, optional parseEntry items separated by 41, then 35.
     */
    public final void parseEntryList() throws ParseException2 {
        EntryListNode jjtn000 = new EntryListNode(this, 42);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            consumeToken(34);
            if(isNotEndOfArgs()){
                parseEntry();
                while (true) {
                    switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                        case 41:
                            consumeToken(41);
                            parseEntry();
                            continue;
                        default:
                            expectedGenerations[61] = generation;
                            break;
                    }
                    break;
                }
            }
            consumeToken(35);
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * 29, then optionally 49 and text up to a depth-zero 41 or 35.
     */
    public final void parseEntry() throws ParseException2 {
        EntryNode jjtn000 = new EntryNode(this, 43);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            consumeToken(29);
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 49:
                    consumeToken(49);
                    skipUntil(ENTRY_VALUE_TERMINALS);
                    break;
                default:
                    expectedGenerations[62] = generation;
                    break;
            }
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * 34, optional parseCallArgument items separated by 41, then 35.
     */
    public final void parseObjectInit() throws ParseException2 {
        ObjectInitNode jjtn000 = new ObjectInitNode(this, 44);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            consumeToken(34);
            if(isNotEndOfList()){
                parseCallArgument();
                while (true) {
                    switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                        case 41:
                            consumeToken(41);
                            parseCallArgument();
                            continue;
                        default:
                            expectedGenerations[63] = generation;
                            break;
                    }
                    break;
                }
            }
            consumeToken(35);
        } catch (Throwable jjte000) {
            if (jjtc000) {
                nodeState.closeScope(jjtn000);
                jjtc000 = false;
            } else {
                nodeState.popNode();
            }
            if (jjte000 instanceof RuntimeException) {
                throw((RuntimeException)jjte000);
            }
            if (jjte000 instanceof ParseException2) {
                throw((ParseException2)jjte000);
            }
            throw((Error)jjte000);
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /**
     * Exactly one of 14, 15 or 16; parseField reaches it only after isCastStart.
     */
    public final void parseLiteral() throws ParseException2 {
        ParameterKindNode jjtn000 = new ParameterKindNode(this, 45);
        boolean jjtc000 = true;
        nodeState.openScope(jjtn000);
        try {
            switch ((nextKind == -1) ? fetchNextKind() : nextKind) {
                case 14:
                    consumeToken(14);
                    break;
                case 15:
                    consumeToken(15);
                    break;
                case 16:
                    consumeToken(16);
                    break;
                default:
                    expectedGenerations[64] = generation;
                    consumeToken(-1);
                    throw new ParseException2();
            }
        } finally {
            if (jjtc000) {
                nodeState.closeNodesConditionally(jjtn000, true);
            }
        }
    }

    /*
     * The notation's callers reach the entry rules above under the names of what they parse; each
     * of these runs the rule of that construct, whose root node is the callers' node type.
     */

    /** An attribute: "[/] name [: type] [[multiplicity]] [{properties}] [= initial value]". */
    public final ParseResult parse(boolean loose) throws ParseException2 {
        // loose becomes isBlockTerminated, so true lets an input that opens with 49 go without a
        // name.
        return parseVariableDeclaration(loose);
    }

    /** A plain attribute: "[visibility] name [: type] [= initial value]". */
    public final AttributeNode parseLocalVar() throws ParseException2 {
        return parseSimpleDeclaration();
    }

    /** An operation: "[visibility] [~] name (parameters) [: return type] [{properties}]". */
    public final OperationDeclarationNode parseOperation() throws ParseException2 {
        return parseParam();
    }

    /** A message operation: "[visibility] name (arguments) [: return type]". */
    public final OperationDeclaration parseType() throws ParseException2 {
        return parseSignature();
    }

    /** A stored procedure: "name (parameter : type, ...)". */
    public final ProcedureNode parseStart() throws ParseException2 {
        return parseTypeWithParams();
    }

    /** A column: "[pk|fk|pf|+|#] name [: type [(length [, scale])]]". */
    public final ColumnNode parseColumn() throws ParseException2 {
        return parseTypeWithInitializer();
    }

    /** A database trigger: its keywords and names. */
    public final TriggerNode parseCompilationUnit() throws ParseException2 {
        return parseSingleType();
    }

    /** Template parameters: "name [: type], ...". */
    public final TemplateParametersNode parseInit() throws ParseException2 {
        return parseImport();
    }

    /** An internal transition or action: "event (arguments) [[guard]] [/ action]". */
    public final InternalTransitionNode parseClassType() throws ParseException2 {
        return parseNamedEntry();
    }

    /** A type with its template arguments, where "-->" binds a template parameter to its argument. */
    public final TypeReferenceNode parseEnumConst() throws ParseException2 {
        return parseTypeReference();
    }

    /** A list of template arguments: "<type, ...>". */
    public final ElementR parseEnumBody() throws ParseException2 {
        return parseAngleList();
    }

    /**
     * Each tryScan wrapper starts a lookahead at the current token with depth xla and returns the
     * negation of its scan method, which returns true on mismatch; a scanFailure thrown by
     * matchLookahead when depth runs out on a match also counts as a hit. The finally block
     * records the attempt in jjCallCache under the wrapper's own slot, 0 to 14, which is the slot
     * number runLookaheads uses to pick the same scan again.
     */
    private final boolean tryScanMinusFlagAlt(int xla) {
        scanLevel = xla; lookaheadToken = lookaheadLimit = token; try { return (!scanModifierPair()); } catch (LookaheadSuccess ls) { return true; } finally { recordLookahead(0, xla); }
    }

    /**
     * Slot 1 with depth 2; see parseGenerics for how that depth ends a 38 39 match.
     */
    private final boolean tryScanLambdaPrefix(int xla) {
        scanLevel = xla; lookaheadToken = lookaheadLimit = token; try { return (!scanLambdaPrefix()); } catch (LookaheadSuccess ls) { return true; } finally { recordLookahead(1, xla); }
    }

    private final boolean tryScanTypePrefix(int xla) {
        scanLevel = xla; lookaheadToken = lookaheadLimit = token; try { return (!scanTypePrefix()); } catch (LookaheadSuccess ls) { return true; } finally { recordLookahead(2, xla); }
    }

    private final boolean tryScanModifierOrVar(int xla) {
        scanLevel = xla; lookaheadToken = lookaheadLimit = token; try { return (!scanModifierOrVar()); } catch (LookaheadSuccess ls) { return true; } finally { recordLookahead(3, xla); }
    }

    private final boolean tryScanCastPrefix(int xla) {
        scanLevel = xla; lookaheadToken = lookaheadLimit = token; try { return (!scanCastPrefix()); } catch (LookaheadSuccess ls) { return true; } finally { recordLookahead(4, xla); }
    }

    private final boolean tryScanBraceFlag(int xla) {
        scanLevel = xla; lookaheadToken = lookaheadLimit = token; try { return (!scanBraceFlag()); } catch (LookaheadSuccess ls) { return true; } finally { recordLookahead(5, xla); }
    }

    private final boolean tryScanFlagSkip(int xla) {
        scanLevel = xla; lookaheadToken = lookaheadLimit = token; try { return (!scanFlagSkip()); } catch (LookaheadSuccess ls) { return true; } finally { recordLookahead(6, xla); }
    }

    private final boolean tryScanDotPrefix(int xla) {
        scanLevel = xla; lookaheadToken = lookaheadLimit = token; try { return (!scanDotPrefix()); } catch (LookaheadSuccess ls) { return true; } finally { recordLookahead(7, xla); }
    }

    private final boolean tryScanSimpleFlag(int xla) {
        scanLevel = xla; lookaheadToken = lookaheadLimit = token; try { return (!scanSimpleFlag()); } catch (LookaheadSuccess ls) { return true; } finally { recordLookahead(8, xla); }
    }

    private final boolean tryScanSemicolonFlag(int xla) {
        scanLevel = xla; lookaheadToken = lookaheadLimit = token; try { return (!scanSemicolonFlag()); } catch (LookaheadSuccess ls) { return true; } finally { recordLookahead(9, xla); }
    }

    private final boolean tryScanMinusFlag(int xla) {
        scanLevel = xla; lookaheadToken = lookaheadLimit = token; try { return (!scanMinusFlag()); } catch (LookaheadSuccess ls) { return true; } finally { recordLookahead(10, xla); }
    }

    private final boolean tryScanAtFlag(int xla) {
        scanLevel = xla; lookaheadToken = lookaheadLimit = token; try { return (!scanAtFlag()); } catch (LookaheadSuccess ls) { return true; } finally { recordLookahead(11, xla); }
    }

    private final boolean tryScanArrayPrefix(int xla) {
        scanLevel = xla; lookaheadToken = lookaheadLimit = token; try { return (!scanArrayPrefix()); } catch (LookaheadSuccess ls) { return true; } finally { recordLookahead(12, xla); }
    }

    private final boolean tryScanParenFlag(int xla) {
        scanLevel = xla; lookaheadToken = lookaheadLimit = token; try { return (!scanParenFlag()); } catch (LookaheadSuccess ls) { return true; } finally { recordLookahead(13, xla); }
    }

    private final boolean tryScanPairFlag(int xla) {
        scanLevel = xla; lookaheadToken = lookaheadLimit = token; try { return (!scanPairFlag()); } catch (LookaheadSuccess ls) { return true; } finally { recordLookahead(14, xla); }
    }

    // The scan methods return true when the expected tokens do not follow.
    private final boolean scanSimpleFlag() {
        if(matchLookahead(38)){ return true; }
        return false;
    }

    /**
     * Matches the sequence 38 then 39: the second test runs only after the first token matched,
     * and checks the token after it.
     */
    private final boolean scanModifierPair() {
        if(matchLookahead(38)){ return true; }
        if(matchLookahead(39)){ return true; }
        return false;
    }

    /**
     * Same sequence test as scanModifierPair; scanTypePrefix uses it as its first alternative.
     */
    private final boolean scanModifierPairAlt() {
        if(matchLookahead(38)){ return true; }
        if(matchLookahead(39)){ return true; }
        return false;
    }

    /**
     * Tries three alternatives from the same start, restoring lookaheadToken from xsp before each
     * retry: 38 39, then 56, then 53; it returns true only when all three fail.
     */
    private final boolean scanTypePrefix() {
        Token xsp;
        xsp = lookaheadToken;
        if(scanModifierPairAlt()){
            lookaheadToken = xsp;
            if(matchLookahead(56)){
                lookaheadToken = xsp;
                if(matchLookahead(53)){ return true; }
            }
        }
        return false;
    }

    /**
     * Single-token alternatives 53, 56 or 38, each tried from the saved start; scanDotPrefix makes
     * the same test.
     */
    private final boolean scanArrayPrefix() {
        Token xsp;
        xsp = lookaheadToken;
        if(matchLookahead(53)){
            lookaheadToken = xsp;
            if(matchLookahead(56)){
                lookaheadToken = xsp;
                if(matchLookahead(38)){ return true; }
            }
        }
        return false;
    }

    /**
     * Same 38 39 sequence test as scanModifierPair.
     */
    private final boolean scanModifierOrVar() {
        if(matchLookahead(38)){ return true; }
        if(matchLookahead(39)){ return true; }
        return false;
    }

    private final boolean scanSemicolonFlag() {
        if(matchLookahead(45)){ return true; }
        return false;
    }

    private final boolean scanAtFlag() {
        if(matchLookahead(63)){ return true; }
        return false;
    }

    private final boolean scanMinusFlag() {
        if(matchLookahead(45)){ return true; }
        return false;
    }

    private final boolean scanParenFlag() {
        if(matchLookahead(38)){ return true; }
        return false;
    }

    private final boolean scanGenericFlag() {
        if(matchLookahead(38)){ return true; }
        if(matchLookahead(39)){ return true; }
        return false;
    }

    /**
     * Sequence 41 then 35, used by parseMapInit to spot a trailing separator.
     */
    private final boolean scanPairFlag() {
        if(matchLookahead(41)){ return true; }
        if(matchLookahead(35)){ return true; }
        return false;
    }

    private final boolean scanFlagSkip() {
        if(matchLookahead(45)){ return true; }
        return false;
    }

    private final boolean scanDotPrefix() {
        Token xsp;
        xsp = lookaheadToken;
        if(matchLookahead(53)){
            lookaheadToken = xsp;
            if(matchLookahead(56)){
                lookaheadToken = xsp;
                if(matchLookahead(38)){ return true; }
            }
        }
        return false;
    }

    private final boolean scanBraceFlag() {
        if(matchLookahead(56)){ return true; }
        return false;
    }

    /**
     * Alternatives 56, 53, or the sequence 38 39, each tried from the saved start.
     */
    private final boolean scanLambdaPrefix() {
        Token xsp;
        xsp = lookaheadToken;
        if(matchLookahead(56)){
            lookaheadToken = xsp;
            if(matchLookahead(53)){
                lookaheadToken = xsp;
                if(scanGenericFlag()){ return true; }
            }
        }
        return false;
    }

    /**
     * Alternatives 53, 17 or 18, each tried from the saved start.
     */
    private final boolean scanCastPrefix() {
        Token xsp;
        xsp = lookaheadToken;
        if(matchLookahead(53)){
            lookaheadToken = xsp;
            if(matchLookahead(17)){
                lookaheadToken = xsp;
                if(matchLookahead(18)){ return true; }
            }
        }
        return false;
    }

    /** Token manager. */
    public OdlTokenManager tokenSource;
    /** Input stream. */
    CharStream charStream;
    /** Current token. */
    public Token token;
    /** Next token. */
    public Token peekToken;
    /** Next token kind. */
    private int nextKind;
    /** Lookahead token. */
    private Token lookaheadToken;
    /** Lookahead limit. */
    private Token lookaheadLimit;
    /** Remaining lookahead depth. */
    private int scanLevel;

    /** Get a lookahead kind set for the given kind set. */
    private int[] lookaheadSetFor(int[] expected) {
        // Compares by reference, so only the three static *_INIT_TERMINALS arrays map to their
        // lookahead sets; any other array, even one with equal contents, yields NO_TERMINALS and
        // makes the caller's skip run to end of input.
        if (expected == VARIABLE_INIT_TERMINALS) { return VARIABLE_INIT_LOOKAHEAD; }
        if (expected == SIGNATURE_INIT_TERMINALS) { return SIGNATURE_INIT_LOOKAHEAD; }
        if (expected == PARAM_INIT_TERMINALS) { return PARAM_INIT_LOOKAHEAD; }
        return NO_TERMINALS;
    }

    /**
     * Symmetric: each of kinds 34 to 39 pairs with its partner in 34/35, 36/37 and 38/39 whichever
     * side is given first, and any other kind pairs with nothing.
     */
    private boolean isPairedBracket(int start, int curr) {
        switch(start){
            case 34:
                return curr == 35;
            case 35:
                return curr == 34;
            case 36:
                return curr == 37;
            case 37:
                return curr == 36;
            case 38:
                return curr == 39;
            case 39:
                return curr == 38;
        }
        return false;
    }

    /**
     * Skips to the first depth-zero kind in set, then peeks at a 45 there: it counts depth over 45
     * and 44 tokens without consuming, and if the group balances and the token after it is 42 or
     * 50, it consumes through that token and repeats from the top. A group not followed by 42 or
     * 50 stays unconsumed for the caller.
     */
    void parseBracketTail(int[] set) throws ParseException2 {
        skipUntil(set);
		
        int lookAhead = 1;
        int depth = 0;
        Token token;
		
		switch (getToken(lookAhead).kind) {
			case 45:
		
    	        lookAhead++;
               	depth++;
        		// Depth starts at 1 for the 45 already seen; the walk stops at the matching 44 or
        		// at end of input, leaving depth above zero in the second case.
        		while(depth > 0){
            		token = getToken(lookAhead);
            		if(token == null || token.kind == 0){
            		    break;
            		}
		
            		switch (getToken(lookAhead).kind) {
            		    case 44:
            		        depth--;
            		        break;
            		    case 45:
            		        depth++;
            		        break;
            		}
            		lookAhead++;
        		}
        		// Worked case: for next kinds 45, 27, 44, 42 the walk ends with lookAhead 4 at the
        		// 42, so the loop below advances four times, the 42 included, and the recursive
        		// call continues after it.
        		if(depth == 0){
			
        		    // The local token shadows the field of the same name; the loop below compares
        		    // the results of advance with this local.
        		    token = getToken(lookAhead);
        		    if(token != null && (token.kind == 42 || token.kind == 50)){
			
        		        // consume up to the token after the closing bracket
        		        for (Token current = getToken(0); current != token; current = advance()) {
        		        }
			
        		        // Recursion handles a chain of groups, each joined by 42 or 50, consuming
        		        // one link per call.
        		        parseBracketTail(set);
        		    }
        		}
		}
    }

    /**
     * Consumes tokens until the next one is a terminal kind at bracket depth zero, leaving that
     * terminal unconsumed; kinds 34, 36 and 38 open depth and 35, 37 and 39 close it, and
     * terminals inside brackets are passed over. The first token is always consumed without a
     * terminal test, so a skip passes over at least one token unless input has ended; with next
     * kinds 27, 36, 27, 41, 27, 37, 41 and terminals {41} it stops before the last 41.
     */
    void skipUntil(int[] terminals) throws ParseException2 {
        Stack stack = new Stack();
        boolean typed = true;
        Token token = getToken(1);
        while (token != null && token.kind != 0) {

            if(!stack.empty()){
                
                // A closer pops until its partner comes off, dropping mismatched openers above it;
                // the closer itself is never tested as a terminal.
                switch (token.kind) {
                    case 34:
                    case 36:
                    case 38:
                        stack.push(token);
                        break;
                    case 35:
                    case 37:
                    case 39:
                        // pop until the matching opening bracket
                        while (!stack.empty() && !isPairedBracket(token.kind, ((Token)stack.pop()).kind)) {
                        }
                        break;
                }

            } else {
                if (typed) {
                    typed = false;
                } else {
                
                    for (int i = 0; i < terminals.length; i++) {
                        if (token.kind == terminals[i]) {
                            if (!stack.isEmpty()) {
                                throw new ParseException2("backet pair unclosed.");
                            }
                            return;
                        }
                    }
                }
                // At depth zero an opener starts a pair, while a closer with nothing open throws;
                // a closer that is the first token throws as well, since the first-token exemption
                // covers only the terminal test.
                switch (token.kind) {
                    case 34:
                    case 36:
                    case 38:
                        stack.push(token);
                        break;
                    case 35:
                    case 37:
                    case 39:
                        // closing bracket without an opening one
                        throw new ParseException2("backet close abnormal");
                }
            }
            // advance bumps generation, so expectedGenerations slots stamped before a skip no
            // longer count toward an error raised after it.
            advance();
            token = getToken(1);
        }

        // Reaching end of input with openers left throws.
        if (!stack.isEmpty()) {
            throw new ParseException2("backet pair unclosed.");
        }
    }

    /**
     * Consumes every token up to but not including kind 0.
     */
    void skipToEnd() throws ParseException2 {
        Token token = getToken(1);
        while (token != null && token.kind != 0) {
            advance();
            token = getToken(1);
        }
    }

    /**
     * Consumes tokens until one whose kind is in terminals, testing the first token too and
     * ignoring bracket depth; a null array skips to kind 0.
     */
    void skipUntilAnyOf(int[] terminals) throws ParseException2 {
		int len = (terminals != null) ? terminals.length : 0;
        Token token = getToken(1);
        while (token != null && token.kind != 0) {
            boolean found = false;
            for (int i= 0; (i < len) && !found; i++) {
                if (token.kind == terminals[i]) {
                    found = true;
                }
    		}
			if (found) {
                break;
            }
          advance();
          token = getToken(1);
        }
    }

  /**
   * When true, getToken counts from lookaheadToken instead of the current token.
   */
  public boolean scanning = false;
  private boolean finished;
  /**
   * Counts tokens taken by consumeToken or advance; it starts at 0, goes back to 0 on reset, and
   * stamps expectedGenerations and jjCallCache entries so both can tell whether a record belongs
   * to the current position.
   */
  private int generation;
  /**
   * One slot per default branch of the rules; a slot holding the current generation marks a choice
   * passed at the current token.
   */
  private final int[] expectedGenerations = new int[65];

  /**
   * Bitsets per expectedGenerations slot: tokenSetsLow covers kinds 0 to 31 and tokenSetsHigh
   * kinds 32 to 63, bit j standing for kind j or 32 + j.
   */
  private static int[] tokenSetsLow;
  private static int[] tokenSetsHigh;

  private static void initTokenSetsLow() {
    tokenSetsLow =
      new int[] {0,0,671088576,671088576,671088576,134217664,0,0,33030144,0,234881024,0,0,0,0,0,0,134217728,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,0,0,0,0,0,960,134217728,0,134217728,0,0,393216,393216,0,0,0,0,0,0,0,0,0,0,114688,};
   }
  private static void initTokenSetsHigh() {
    tokenSetsHigh =
      new int[] {4,131072,1048576,1048576,0,0,8388608,524288,8912896,512,1048576,4,1048576,8192,4096,4194304,131072,2097152,64,16,2048,131072,2048,18874432,18874432,32768,4,131072,16,4,131072,1073741824,131072,2048,131072,2048,512,131072,131072,1048576,0,4,131072,4,64,4194304,9994240,2097152,1024,2097152,512,2097152,0,0,18874368,512,-2147475456,18874368,512,512,512,512,131072,512,0,};
   }

  /**
   * One chain of lookahead records per tryScan slot, each entry holding the generation its scan
   * reached, the token it started from and its depth, for replay by runLookaheads.
   */
  private final JJCalls[] jjCallCache = new JJCalls[15];
  /**
   * Set only while runLookaheads replays scans; it makes matchLookahead report each tested kind to
   * recordExpansion.
   */
  private boolean rescanning = false;
  /**
   * Counts successful consumeToken calls since the last sweep of jjCallCache.
   */
  private int gcCounter = 0;

  /** Constructor with InputStream. */
  public ScriptParser(InputStream stream) {
    // Builds the character stream and token manager over stream; token starts as a fresh Token
    // whose next link receives the first input token, so getToken(1) is the first token read.
    charStream = new CharStream(stream, 1, 1);
    tokenSource = new OdlTokenManager(charStream);
    token = new Token();
	nextKind = -1;
    generation = 0;
    // -1 marks a slot as unstamped; generation starts at 0 and counts up, so such a slot is not
    // matched.
    for (int i = 0; i < 65; i++) { expectedGenerations[i] = -1; }
    for (int i = 0; i < jjCallCache.length; i++) { jjCallCache[i] = new JJCalls(); }
  }

  /** Reinitialise. */
  public void reset(InputStream stream) {
    // Reattaches the existing character stream and token manager to stream and clears the
    // per-parse records, including the node stack.
    charStream.reset(stream, 1, 1);
    tokenSource.ReInit(charStream);
	token = new Token();
	nextKind = -1;
    nodeState.clear();
    generation = 0;
    for (int i = 0; i < 65; i++) expectedGenerations[i] = -1;
    for (int i = 0; i < jjCallCache.length; i++) { jjCallCache[i] = new JJCalls(); }
  }

  /** Constructor. */
  public ScriptParser(Reader stream) {
    charStream = new CharStream(stream, 1, 1);
    tokenSource = new OdlTokenManager(charStream);
    token = new Token();
	nextKind = -1;
    generation = 0;
    for (int i = 0; i < 65; i++) expectedGenerations[i] = -1;
    for (int i = 0; i < jjCallCache.length; i++) { jjCallCache[i] = new JJCalls(); }
  }

  /** Reinitialise. */
  public void reset(Reader stream) {
    charStream.reset(stream, 1, 1);
    tokenSource.ReInit(charStream);
	token = new Token();
	nextKind = -1;
    nodeState.clear();
    generation = 0;
    for (int i = 0; i < 65; i++) expectedGenerations[i] = -1;
    for (int i = 0; i < jjCallCache.length; i++) { jjCallCache[i] = new JJCalls(); }
  }

  /** Constructor with a token manager. */
  public ScriptParser(OdlTokenManager tm) {
    // Takes tokens from tm directly; charStream is left unset.
    tokenSource = tm;
    token = new Token();
	nextKind = -1;
    generation = 0;
    for (int i = 0; i < 65; i++) expectedGenerations[i] = -1;
    for (int i = 0; i < jjCallCache.length; i++) { jjCallCache[i] = new JJCalls(); }
  }

  /** Reinitialise. */
  public void reset(OdlTokenManager tm) {
    tokenSource = tm;
    token = new Token();
	nextKind = -1;
    nodeState.clear();
    generation = 0;
    for (int i = 0; i < 65; i++) expectedGenerations[i] = -1;
    for (int i = 0; i < jjCallCache.length; i++) { jjCallCache[i] = new JJCalls(); }
  }

  /**
   * Moves to the next token and checks its kind. On a match it bumps generation and periodically
   * drops the start token of cached lookahead records older than the current generation; on a
   * mismatch it restores the previous token, remembers kind for the error and throws what
   * buildParseError returns.
   */
  private final Token consumeToken(int kind) throws ParseException2 {
    Token oldToken;
    // A token already fetched by lookahead or fetchNextKind is reused through the next link;
    // otherwise a new one is read and linked, so each input token is read from the token manager
    // once.
    if ((oldToken = token).next != null) token = token.next;
    else token = token.next = tokenSource.getNextToken();
    nextKind = -1;
    if (token.kind == kind) {
      generation++;
	  // gcCounter has to exceed 100, so the sweep runs once per 101 matched tokens.
	  if (++gcCounter > 100) {
        gcCounter = 0;
		for (int i = 0; i < jjCallCache.length; i++) {
          JJCalls c = jjCallCache[i];
          while (c != null) {
            // Clearing first drops the stale entry's reference to its start token; the entry
            // itself stays in the chain for reuse.
            if (c.gen < generation) c.first = null;
            c = c.next;
          }
        }
	  }
      return token;
    }
    // The current token is restored so the error reports the position before the failed consume.
    token = oldToken;
    consumeTarget = kind;
    throw buildParseError();
  }

  /**
   * Single instance thrown by matchLookahead to end a scan early as a success; the tryScan
   * wrappers catch it and return true.
   */
  private final LookaheadSuccess scanFailure = new LookaheadSuccess();

  /**
   * Moves lookaheadToken one token ahead and tests its kind, returning true on mismatch. Stepping
   * past lookaheadLimit costs one level of scanLevel and extends the limit, reading a new token
   * when the chain ends; a match at the limit once scanLevel has reached 0 throws scanFailure.
   * After a retry resets lookaheadToken to a saved start, steps up to the old limit cost nothing.
   */
  private final boolean matchLookahead(int ahead) {
    if (lookaheadToken == lookaheadLimit) {
      scanLevel--;
      if (lookaheadToken.next == null) {
        Token t = tokenSource.getNextToken();
        lookaheadToken.next = t;
        lookaheadToken = t;
        lookaheadLimit = t;
      } else {
        lookaheadToken = lookaheadLimit = lookaheadToken.next;
      }
    } else {
      lookaheadToken = lookaheadToken.next;
    }
    // During replay it counts how far lookaheadToken is from the current token and passes that
    // distance with the tested kind to recordExpansion, building the expected sequences for error
    // messages.
    if (rescanning) {
      int i = 0;
      Token tok = token;
      while (tok != null && tok != lookaheadToken) {
        i++;
        tok = tok.next;
      }
      if (tok != null) {
        recordExpansion(ahead, i);
      }
    }
    if (lookaheadToken.kind != ahead) {
      return true;
    }
    if (scanLevel == 0 && lookaheadToken == lookaheadLimit) {
      throw scanFailure;
    }
    return false;
  }

  /**
   * Moves to the next token without a kind check, resetting nextKind and bumping generation; the
   * skip helpers rely on it. Unlike consumeToken it does not count toward the cache sweep.
   */
  public final Token advance() {
    if (token.next != null) token = token.next;
    else token = token.next = tokenSource.getNextToken();
    nextKind = -1;
    generation++;
    return token;
  }

  /**
   * Returns the token xla places after the current one, or after lookaheadToken while scanning is
   * true; 0 gives that token itself. Missing tokens are read and linked into the chain, so peeking
   * does not change what a later consume sees.
   */
  public final Token getToken(int xla) {
    Token t = scanning ? lookaheadToken : token;
    for (int i = 0; i < xla; i++) {
      if (t.next != null) t = t.next;
      else t = t.next = tokenSource.getNextToken();
    }
    return t;
  }

  /**
   * Fills peekToken and nextKind from the token after the current one, reading it if the chain
   * ends there.
   */
  private final int fetchNextKind()
  {
    if ((peekToken = token.next) == null) {
      return (nextKind = (token.next = tokenSource.getNextToken()).kind);
    } else {
      return (nextKind = peekToken.kind);
    }
  }

  /**
   * Expected token sequences gathered for the next error; each entry is an int array of kinds.
   */
  private Vector expansions = new Vector();
  private int[] currentExpansion;
  /**
   * Kind requested by the last failed consumeToken, or -1; buildParseError reads it once and
   * resets it.
   */
  private int consumeTarget = -1;
  /**
   * Kinds of the sequence being built during replay, indexed by distance from the current token
   * minus one; matchDepth is its current length.
   */
  private int[] lastTokens = new int[100];
  private int matchDepth;

  static {
    // Runs once when the class loads, so both token set tables exist before any error is built.
    initTokenSetsLow();
    initTokenSetsHigh();
  }

  /**
   * Extends or flushes the sequence in lastTokens. A kind at distance matchDepth + 1 extends it;
   * any other distance first stores the pending sequence in expansions unless an equal one is
   * there, then restarts at that distance when it is not 0; distances of 100 or more are ignored.
   * Calls (38, 1), (39, 2), (56, 1) store [38, 39] and leave [56] pending.
   */
  private void recordExpansion(int ahead, int le) {
    if (le >= 100) {
      return;
    } else if (le == matchDepth + 1) {
      lastTokens[matchDepth++] = ahead;
    } else if (matchDepth != 0) {
      currentExpansion = new int[matchDepth];
      for (int i = 0; i < matchDepth; i++) {
        currentExpansion[i] = lastTokens[i];
      }
      // Linear search over stored sequences, comparing length first and then every kind.
      boolean exists = false;
      Enumeration e = expansions.elements();
      while (e.hasMoreElements()) {
        int[] oldExpansion = (int[])e.nextElement();
        if (oldExpansion.length == currentExpansion.length) {
          exists = true;
          for (int i = 0; i < currentExpansion.length; i++) {
            if (oldExpansion[i] != currentExpansion[i]) {
              exists = false;
              break;
            }
          }
          if (exists) break;
        }
      }
      if (!exists) expansions.addElement(currentExpansion);
      // Entries below the new distance are kept, so after [38, 39, 41] a call at distance 2 with
      // 40 leaves [38, 40]; a distance of 0 only flushes, which buildParseError uses to store the
      // last pending sequence.
      if (le != 0) lastTokens[(matchDepth = le) - 1] = ahead;
    }
  }

  /**
   * Builds the error for the current token: one-kind sequences for the kind consumeToken asked for
   * and for every kind in the token sets of slots stamped with the current generation, then the
   * longer sequences found by replaying recent lookaheads.
   */
  public ParseException2 buildParseError() {
    expansions.removeAllElements();
    // Only kinds 0 to 63 can be flagged, matching the two 32-bit token set tables.
    boolean[] expected = new boolean[64];
    for (int i = 0; i < 64; i++) expected[i] = false;
    if (consumeTarget >= 0) {
      expected[consumeTarget] = true;
      consumeTarget = -1;
    }
    for (int i = 0; i < 65; i++) {
      // A slot stamped at an earlier generation was passed at an earlier token and does not
      // describe what could appear here.
      if (expectedGenerations[i] != generation) continue;
      for (int j = 0; j < 32; j++) {
        if ((tokenSetsLow[i] & (1 << j)) != 0) expected[j] = true;
        if ((tokenSetsHigh[i] & (1 << j)) != 0) expected[32 + j] = true;
      }
    }
    for (int i = 0; i < 64; i++) {
      if (expected[i]) {
        currentExpansion = new int[1];
        currentExpansion[0] = i;
        expansions.addElement(currentExpansion);
      }
    }
	  matchDepth = 0;
    // matchDepth is reset first so the replay starts a fresh sequence; the final call with
    // distance 0 stores whatever sequence the replay left pending.
    runLookaheads();
	  recordExpansion(0, 0);
    int[][] exptokseq = new int[expansions.size()][];
    for (int i = 0; i < expansions.size(); i++) {
      exptokseq[i] = (int[])expansions.elementAt(i);
    }
    return new ParseException2(token, exptokseq, tokenImage);
  }

  /**
   * No trace is kept, so both trace methods do nothing.
   */
  public final void flushTrace() {}

  public final void resetTrace() {}

  /** Replays the stored lookaheads to collect the expected token sequences. */
  private final void runLookaheads() {
    // For each slot, replays every record whose stamp lies beyond the current generation, starting
    // from its saved token and depth, with rescanning set so each tested kind feeds
    // recordExpansion.
    rescanning = true;
    for (int i = 0; i < jjCallCache.length; i++) {
      JJCalls c = jjCallCache[i];
      do {
        // A record qualifies when the scan that made it reached past the current token, so the
        // kinds it tested can still follow the failure point.
        if (c.gen > generation) {
          scanLevel = c.arg;
          lookaheadToken = lookaheadLimit = c.first;
          switch (i) {
              case 0:
                  scanModifierPair();
                  break;
              case 1:
                  scanLambdaPrefix();
                  break;
              case 2:
                  scanTypePrefix();
                  break;
              case 3:
                  scanModifierOrVar();
                  break;
              case 4:
                  scanCastPrefix();
                  break;
              case 5:
                  scanBraceFlag();
                  break;
              case 6:
                  scanFlagSkip();
                  break;
              case 7:
                  scanDotPrefix();
                  break;
              case 8:
                  scanSimpleFlag();
                  break;
              case 9:
                  scanSemicolonFlag();
                  break;
              case 10:
                  scanMinusFlag();
                  break;
              case 11:
                  scanAtFlag();
                  break;
              case 12:
                  scanArrayPrefix();
                  break;
              case 13:
                  scanParenFlag();
                  break;
              case 14:
                  scanPairFlag();
                  break;
          }
        }
		c = c.next;
      } while (c != null);
    }
    rescanning = false;
  }

  /**
   * Stores the attempt in slot ah's chain: it walks past entries stamped beyond the current
   * generation, appending a new entry when it runs off the end, and overwrites the first entry
   * that is not. The stamp is generation plus the number of new tokens the scan reached: with
   * generation 10, xla Integer.MAX_VALUE and two new tokens, scanLevel is MAX_VALUE - 2 and the
   * stamp is 12, the intermediate int overflow cancelling out.
   */
  private final void recordLookahead(int ah, int xla) {
    JJCalls c = jjCallCache[ah];
    while (c.gen > generation) {
      if (c.next == null) { c = c.next = new JJCalls(); break; }
      c = c.next;
    }
    c.gen = generation + xla - scanLevel; c.first = token; c.arg = xla;
  }
}
