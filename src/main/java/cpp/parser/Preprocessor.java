/*
 * Makes one pass over a C token stream: it records #define values, wraps inactive conditional
 * blocks in marker comments, and rewrites macro names in other tokens, all by editing token images
 * and special-token chains in place. preprocess loops while the next token has one of eight kinds.
 * It uses two-token lookaheads to send a '#' followed by a directive keyword to a parse method,
 * and it sends every other token to substituteIdentifiers. parseDefine fills the symbols map that
 * the conditionals and substitution read, so a definition affects only tokens after it.
 * consumeToken, getNextToken and fetchNextKind advance or peek the chain behind currentToken and
 * reset or fill the nextKind cache, while the scan helpers walk it with scanToken without moving
 * currentToken.
 */
package cpp.parser;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final
class Preprocessor implements Parser, ParserConstants {

    /**
     * Each grammar method opens its node here on entry and, unless it closed the node itself,
     * closes it in its finally block; reInit clears the stack.
     */
    protected NodeStack nodeStack = new NodeStack();
    private HashMap symbols; /* macro name to value, <String, String> */
    /**
     * Names from the initial map that parseDefine must not replace; filled only when preprocess
     * gets defineInline true, otherwise a later #define replaces an existing value.
     */
    private Set definedNames;
    public Lexer tokenManager;
    CharStream charStream;

    /**
     * Last consumed token; its next links hold tokens already read ahead. It starts as an empty
     * Token whose next becomes the first lexer token.
     */
    public Token currentToken;
    /**
     * Written only by fetchNextKind, which stores currentToken.next here before reading; it is
     * null when that token had to come from the lexer.
     */
    public Token lookahead;

    /*
     * Kind of the next token, or -1 if it has not been fetched yet.
     */

    private int nextKind;

    /**
     * Returns the images of all special tokens in front of tk followed by tk's own image, skipping
     * null images; _done is never set, so finally always closes the node.
     */
    String tokenText(Token tk) throws ParseException {
        TokenTextNode parsing = new TokenTextNode(this, 0);
        boolean _done = false;
        nodeStack.open(parsing);
        try {
            StringBuffer text = new StringBuffer();
            Token t = tk;

            /* add special tokens just before the current token */
            Token tt = tk.specialToken;
            if (tt != null) {
                while (tt.specialToken != null) {
                    tt = tt.specialToken;
                }

                while (tt != null) {
                    if (tt.image != null)
                        text.append(tt.image);
                    tt = tt.next;
                }
            }
            if (t.image != null)
                text.append(t.image);
            return text.toString();
        } finally {
            if (!_done) {
                nodeStack.close(parsing, true);
            }
        }
    }



    /**
     * creates a string from first to last tokens
     *
     * @param includeSpecialTokens - this is true if and only if the text
     *                             between the tokens is to be included in the output
     * @returns the string so constructed
     */
    String textBetween(Token first, Token last, boolean includeSpecialTokens) throws ParseException {
        // Appends each token from first along next, stopping at last or at a null link, and then
        // appends last separately, so last is present even if the walk never reached it. With
        // includeSpecialTokens each token goes through tokenText and carries its leading
        // whitespace and comments; for a, +, b without them the result is 'a+b'.
        RangeTextNode parsing = new RangeTextNode(this, 1);
        boolean _done = false;
        nodeStack.open(parsing);
        try {
            if (first == null || last == null)
                return "";
            StringBuffer text = new StringBuffer();
            Token t = first;
            while (t != last && t != null) {
                if (includeSpecialTokens) {
                    text.append(tokenText(t));
                } else {
                    if (t.image != null)
                        text.append(t.image);
                }
                t = t.next;
            }

            if (includeSpecialTokens) {
                text.append(tokenText(last));
            } else {
                if (last.image != null)
                    text.append(last.image);
            }

            return text.toString();
        } finally {
            if (!_done) {
                nodeStack.close(parsing, true);
            }
        }
    }

    /**
     * @returns the entire line up to the next new line token
     * the special tokens are included in the result
     * but the newline token is not
     */
    String readDirectiveLine() throws ParseException {
        // Consumes tokens from the first unconsumed one until a token whose special tokens contain
        // a newline; that token stays unconsumed so the next directive or text starts there. A
        // backslash token has its image blanked and turns the next newline into a space, which
        // joins continuation lines in the shared chain. For '#define X 1' called after X, the
        // result is ' 1'.
        ReadLineNode parsing = new ReadLineNode(this, 2);
        boolean _done = false;
        nodeStack.open(parsing);
        try {
            Token begin = getToken(1);
            Token t = begin;
            Token u = null;

            boolean slashStarted = false;
            while (t != null && t.kind != 0) { /* search for newline */
                u = t.specialToken;
                boolean done = false;
                if ("\\".equals(t.image)) {
                    slashStarted = true;
                    t.image = ""; // remove the image
                }
                for (; u != null; u = u.specialToken) {
                    // Only special tokens are searched, so the end of a line is detected in front
                    // of the first token of the following line.
                    if (u.image.indexOf("\n") >= 0) {
                        if (slashStarted) {
                            u.image = " ";
                            slashStarted = false;
                        } else {
                            if (t == begin) { // the # is directly followed by a newline is an empty macro
                                return "";
                            }
                            done = true;
                            break;
                        }
                    }
                }
                if (done)
                    break;
                getNextToken();
                t = getToken(1);
            }

            // note that the current token is now on the last token
            Token end = getToken(0);
            return textBetween(begin, end, true);
        } finally {
            if (!_done) {
                nodeStack.close(parsing, true);
            }
        }
    }

    void skipBlock(int[] endTokens) throws ParseException {
        SkipBlockNode parsing = new SkipBlockNode(this, 3);
        boolean _done = false;
        nodeStack.open(parsing);
        try {
            int skipLevel = 0;
            /* skip source until an endTokens is found */
            readDirectiveLine();
            // readDirectiveLine above has consumed the rest of the opening directive line, so lt
            // is the first token of the block and the condition text stays outside the comment.
            Token lt = getToken(1);
            Token last = new Token();
            last.image = "/* @@VP_C_PP_BEGIN_SKIP\n";
            // Add begin marker at the head of block
            Token t = lt.specialToken;
            lt.specialToken = last; // insert new token at the head of special tokens
            if (t != null) {
                last.specialToken = t;
                t.setNext(last);
            }
            while (lt != null && lt.kind != 0) {
                // search for special tokens in lt
                if (lt.kind != 7) {
                    Token ut = lt;
                    while (ut != null) { // search for comment in special token
                        String image = ut.image;
                        if (image != null && image.startsWith("/*") && image.endsWith("*/"))
                            ut.image = "";
                        if (image != null && image.indexOf("*/") >= 0) {
                            ut.image = image.replaceAll("\\*/", "\\*\\\\/"); // change comment end tag
                        }
                        ut = ut.specialToken;
                    }
                    getNextToken(); // not a directive, skip this token
                    lt = getToken(1); // lt next token
                    continue;
                }
                Token ut = lt; // The first token in preprocessor line
                // For a directive only the special tokens before '#' are escaped here; the keyword
                // and the rest of its line are escaped as ordinary tokens on later passes unless
                // the directive ends the skip.
                for (Token st = ut.specialToken; st != null; st = st.specialToken) {
                    String comment = st.image;
                    if (comment != null && comment.indexOf("*/") >= 0) {
                        st.image = comment.replaceAll("\\*/", "\\*\\\\/"); // change comment end tag
                    }
                }

                getNextToken(); /* consume the # */
                Token u = getToken(1);

                for (int i = 0; i < endTokens.length; i++) {
                    // A match counts only at skipLevel 0, so an #else or #endif of a conditional
                    // nested inside the block does not end the skip.
                    if (u.kind == endTokens[i] && skipLevel == 0) {
                        /* adds a special and virtual token as end marker */
                        last = new Token();
                        last.image = "@@VP_C_PP_END_SKIP */\n";
                        t = ut.specialToken;
                        ut.specialToken = last;
                        if (t != null) {
                            last.specialToken = t; // insert new token at the middle of special tokens
                            t.setNext(last);
                        }
                        getNextToken(); // skip the directive keyword
                        return;
                    }
                }

                // nested conditional blocks open and close the skip level
                if (u.kind == 10 || u.kind == 11 || u.kind == 9) {
                    // Example with end kinds {12,13}, skipping '#if X', '#else', '#endif',
                    // '#endif': the #if raises the level to 1, the inner #else is ignored, the
                    // inner #endif fails the end check and drops the level to 0, and the outer
                    // #endif ends the skip.
                    skipLevel++;
                } else if (u.kind == 13)
                    skipLevel--;
                getNextToken(); /* skip the directive keyword */
                lt = getToken(1);
            }
        } finally {
            if (!_done) {
                nodeStack.close(parsing, true);
            }
        }
    }

    /**
     * Returns the root node once the next token's kind is outside the eight handled kinds. Each
     * pass either consumes a '#' and a directive through one parse method or consumes one token
     * through substituteIdentifiers, so it consumes at least one token or throws.
     */
    public
    RootNode preprocess(HashMap syms, boolean defineInline) throws ParseException {
        RootNode parsing = new RootNode(this, 4);
        boolean _done = false;
        nodeStack.open(parsing);
        try {
            // The caller's map is stored rather than copied, so #define entries parsed here are
            // added to it.
            symbols = syms;
            definedNames = new HashSet();
            if (defineInline) {
                definedNames.addAll(syms.keySet());
            }
            directives:
            while (true) {

                // Every consuming call resets nextKind to -1, so the kind is fetched again on each
                // pass.
                if (nextKind == -1)
                    nextKind = fetchNextKind();
                switch (nextKind) {
                    case 14:
                    case 9:
                    case 12:
                    case 8:
                    case 10:
                    case 11:
                    case 13:
                    case 7:
                        // Each lookahead checks, without moving currentToken, that the next two
                        // tokens are kind 7 and one directive keyword; only the chosen branch
                        // consumes the '#'.
                        if (lookaheadDefine(2)) {
                            consumeToken(7);
                            parseDefine();
                        } else if (lookaheadIfndef(2)) {
                            consumeToken(7);
                            parseIfndef();
                        } else if (lookaheadIfdef(2)) {
                            consumeToken(7);
                            parseIfdef();
                        } else if (lookaheadElse(2)) {
                            consumeToken(7);
                            parseElse();
                        } else if (lookaheadIf(2)) {
                            consumeToken(7);
                            parseIf();
                        } else if (lookaheadEndif(2)) {
                            consumeToken(7);
                            parseEndif();
                        } else if (lookaheadIdentifier(2)) {
                            // lookaheadIdentifier accepts kind 7 followed by any of the eight
                            // kinds, directive keywords included, so it has to stay after the
                            // specific tests.
                            consumeToken(7);
                            substituteIdentifiers();
                        } else {
                            // Reached for any token that is not kind 7 and for kind 7 followed by
                            // an unlisted kind; the lookaheads leave nextKind untouched, so it
                            // still holds a listed kind and the token goes to
                            // substituteIdentifiers.
                            if (nextKind == -1)
                                nextKind = fetchNextKind();
                            switch (nextKind) {
                                case 14:
                                case 9:
                                case 12:
                                case 8:
                                case 10:
                                case 11:
                                case 13:
                                case 7:
                                    substituteIdentifiers();
                                    break;
                                default:
                                    consumeToken(-1);
                                    throw new ParseException();
                            }
                        }
                        break;
                    default:
                        break directives;
                }
            }
            nodeStack.close(parsing, true);
            _done = true;
            return parsing;

        } catch (Throwable thrown_) {
            if (_done) {
                nodeStack.pop();
                if (thrown_ instanceof RuntimeException) {
                    throw (RuntimeException) thrown_;
                }
                if (thrown_ instanceof ParseException) {
                    throw (ParseException) thrown_;
                }
                throw (Error) thrown_;
            } else {
                // The root was never closed, so it is aborted; setting _done keeps finally from
                // closing it afterwards, and the throwable is rethrown with its own type.
                nodeStack.abort(parsing);
                _done = true;
                if (thrown_ instanceof RuntimeException) {
                    throw (RuntimeException) thrown_;
                }
                if (thrown_ instanceof ParseException) {
                    throw (ParseException) thrown_;
                }
                throw (Error) thrown_;
            }
        } finally {
            if (!_done) {
                nodeStack.close(parsing, true);
            }
        }
    }

    /**
     * Consumes one token of the eight handled kinds and rewrites its image in place. The node is
     * closed right after the consume, and _done keeps finally from closing it a second time.
     */
    public final
    void substituteIdentifiers() throws ParseException {
        SubstituteNode parsing = new SubstituteNode(this, 5);
        boolean _done = false;
        nodeStack.open(parsing);
        try {
            Token tk;
            if (nextKind == -1)
                nextKind = fetchNextKind();
            switch (nextKind) {
                case 14:
                    tk = consumeToken(14);
                    break;
                case 9:
                    tk = consumeToken(9);
                    break;
                case 12:
                    tk = consumeToken(12);
                    break;
                case 8:
                    tk = consumeToken(8);
                    break;
                case 10:
                    tk = consumeToken(10);
                    break;
                case 11:
                    tk = consumeToken(11);
                    break;
                case 13:
                    tk = consumeToken(13);
                    break;
                case 7:
                    tk = consumeToken(7);
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }

            nodeStack.close(parsing, true);
            _done = true;
            String text = tk.image;
            // Splitting on characters outside [a-zA-Z0-9_] yields the candidate words in text
            // order; a key with parentheses, such as one stored by parseDefine for parameters,
            // never equals a piece.
            String[] result = text.split("[^a-zA-Z0-9_]");

            int pos = 0;

            for (int i = 0; i < result.length; i++) {
                String value = (String) symbols.get(result[i]);
                if (value != null) {
                    boolean valid = false;
                    while (!valid) {
                        // pos carries over between words and moves past each insertion, so a
                        // repeated word is found at its next occurrence and inserted values are
                        // not searched.
                        pos = text.indexOf(result[i], pos);
                        if (pos >= 0) {
                            // A match needs neither neighbour to be a letter, digit or '_': for
                            // text 'xA A' and key A, index 1 is rejected because of 'x', the
                            // search resumes at 2, and index 3 is replaced.
                            if ((pos == 0 || !Character.isLetterOrDigit(text.charAt(pos - 1)) && text.charAt(pos - 1) != '_') &&
                                    (pos + result[i].length() >= text.length() || !Character.isLetterOrDigit(text.charAt(pos + result[i].length())) && text.charAt(pos + result[i].length()) != '_')) {
                                valid = true;
                            }
                        }
                        if (!valid)
                            pos += result[i].length();
                        else { /* replace it with value, surrounding with skip data */
                            String v = "/* @@VP_C_PP_BEGIN " + result[i] + " */" + value + "/* @@VP_C_PP_END " + result[i] + " */";
                            if (pos > 0 && text.charAt(pos - 1) == '/')
                                v = " " + v; /* separates comment opening tokens '/' and '*' */
                            text = text.substring(0, pos) + v + text.substring(pos + result[i].length());
                            pos += v.length();
                        }
                    }
                }
            }
            tk.image = text;
        } finally {
            if (!_done) {
                nodeStack.close(parsing, true);
            }
        }
    }


    /**
     * Records the macro unless its name is one of the names given up front.
     */
    public final
    void parseDefine() throws ParseException {
        DefineNode parsing = new DefineNode(this, 6);
        boolean _done = false;
        nodeStack.open(parsing);
        try {
            consumeToken(8);
            Token ut = consumeToken(14);
            // The value keeps its leading whitespace, such as ' 1' for '#define X 1', and is empty
            // when the name ends the line; it is trimmed only when parameters are moved below.
            String value = readDirectiveLine();
            nodeStack.close(parsing, true);
            _done = true;
            String name = ut.image;
            // If the name token has '(' after its first character and no ')' after it, the value
            // up to its first ')' is moved onto the name: name 'F(a' with value ',b) a+b' becomes
            // name 'F(a,b)' with value 'a+b'.
            if (name.indexOf('(') > 0 && name.indexOf(')', name.indexOf('(') + 1) == -1) {    // Check whether macro params defined
                int posParam = value.indexOf(')');
                if (posParam >= 0) {
                    name += value.substring(0, posParam + 1);
                    value = value.substring(posParam + 1).trim();
                }
            }
            /*
             * Names given up front are not overridden.
             */
            if (!definedNames.contains(name))
                symbols.put(name, value);
        } finally {
            if (!_done) {
                nodeStack.close(parsing, true);
            }
        }
    }


    /**
     * Skips the block when the macro is not defined.
     */
    public final
    void parseIfndef() throws ParseException {
        IfndefNode parsing = new IfndefNode(this, 7);
        boolean _done = false;
        nodeStack.open(parsing);
        try {
            consumeToken(10);
            Token ut = consumeToken(14);
            nodeStack.close(parsing, true);
            _done = true;
            // Only exact keys count. End kinds 12 and 13 let the skip stop at an #else, whose
            // branch is then processed normally, or at the #endif; skipBlock consumes either
            // keyword.
            if (!(symbols.containsKey(ut.image)))
                skipBlock(new int[]{12, 13});
        } finally {
            if (!_done) {
                nodeStack.close(parsing, true);
            }
        }
    }


    /**
     * Skips the block when the macro is defined.
     */
    public final
    void parseIfdef() throws ParseException {
        IfdefNode parsing = new IfdefNode(this, 8);
        boolean _done = false;
        nodeStack.open(parsing);
        try {
            consumeToken(11);
            Token ut = consumeToken(14);
            nodeStack.close(parsing, true);
            _done = true;
            // Same lookup and end kinds as parseIfndef, with the opposite test.
            if (symbols.containsKey(ut.image))
                skipBlock(new int[]{12, 13});
        } finally {
            if (!_done) {
                nodeStack.close(parsing, true);
            }
        }
    }


    /**
     * Skips the "else-source" (the second block).
     */
    public final
    void parseElse() throws ParseException {
        ElseNode parsing = new ElseNode(this, 9);
        boolean _done = false;
        nodeStack.open(parsing);
        try {
            consumeToken(12);
            // When the branch before the #else was kept, preprocess arrives here, and the else
            // branch is hidden up to the matching #endif, which skipBlock consumes.
            skipBlock(new int[]{13});
        } finally {
            if (!_done) {
                nodeStack.close(parsing, true);
            }
        }
    }


    /**
     * Understands only "defined(X)" and "!defined(X)" conditions and
     * skips the block when such a condition is false.
     */
    public final
    void parseIf() throws ParseException {
        IfNode parsing = new IfNode(this, 10);
        boolean _done = false;
        nodeStack.open(parsing);
        try {
            consumeToken(9);
            // The line includes the whitespace before the condition, hence the trim below; a bare
            // #if gives an empty line and no name.
            String line = readDirectiveLine();
            nodeStack.close(parsing, true);
            _done = true;
            String name = null;
            boolean isNot = false;
            String els = line.trim();
            if (els.startsWith("defined(")) {
                // The name is the text between 'defined(' and the first ')': '!defined(FOO)' gives
                // FOO with isNot true, while any other form, including 'defined (FOO)', leaves
                // name null and the block is kept.
                int i = els.indexOf(')', 8);
                if (i > 0) {
                    name = els.substring(8, i);
                }
            } else if (els.startsWith("!defined(")) {
                int i = els.indexOf(')', 9);
                if (i > 0) {
                    isNot = true;
                    name = els.substring(9, i);
                }
            }
            // Skips when the lookup equals isNot. Only kind 13 ends this skip, so an #else at the
            // same level is passed over and its branch is hidden as well.
            if (name != null && (symbols.containsKey(name) == isNot))
                skipBlock(new int[]{13});
        } finally {
            if (!_done) {
                nodeStack.close(parsing, true);
            }
        }
    }


    /**
     * Only consumes the keyword; a skipped branch has already had its #endif consumed by
     * skipBlock.
     */
    public final
    void parseEndif() throws ParseException {
        EndifNode parsing = new EndifNode(this, 11);
        boolean _done = false;
        nodeStack.open(parsing);
        try {
            consumeToken(13);
        } finally {
            if (!_done) {
                nodeStack.close(parsing, true);
            }
        }
    }


    /**
     * Sets the token budget and starts the scan at currentToken. The scan returns true on failure,
     * so its result is negated, and a full match ends early by throwing LookaheadSuccess, which
     * counts as success. currentToken and nextKind are untouched, so the next lookahead starts
     * from the same place; the six methods below follow the same pattern.
     */
    private boolean lookaheadDefine(int lookahead) {
        this.lookaheadLimit = lookahead;
        lastScanToken = scanToken = currentToken;
        try {
            return !scanDefineAlt();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadIfndef(int lookahead) {
        this.lookaheadLimit = lookahead;
        lastScanToken = scanToken = currentToken;
        try {
            return !scanIfndefAlt();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadIfdef(int lookahead) {
        this.lookaheadLimit = lookahead;
        lastScanToken = scanToken = currentToken;
        try {
            return !scanIfdefAlt();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadElse(int lookahead) {
        this.lookaheadLimit = lookahead;
        lastScanToken = scanToken = currentToken;
        try {
            return !scanElseAlt();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadIf(int lookahead) {
        this.lookaheadLimit = lookahead;
        lastScanToken = scanToken = currentToken;
        try {
            return !scanIfAlt();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadEndif(int lookahead) {
        this.lookaheadLimit = lookahead;
        lastScanToken = scanToken = currentToken;
        try {
            return !scanEndifAlt();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    private boolean lookaheadIdentifier(int lookahead) {
        this.lookaheadLimit = lookahead;
        lastScanToken = scanToken = currentToken;
        try {
            return !scanIdentifierAlt();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }


    /**
     * Like the other Alt scans, this fails unless the next token is kind 7 and the one after
     * matches the keyword; with a budget of 2 the second match throws LookaheadSuccess.
     */
    private boolean scanIfAlt() {
        if (matchKind(7)) {
            return true;
        }
        if (scanIf()) {
            return true;
        }
        return false;
    }


    private boolean scanDefine() {
        if (matchKind(8)) {
            return true;
        }
        return false;
    }


    private boolean scanElse() {
        if (matchKind(12)) {
            return true;
        }
        return false;
    }


    private boolean scanElseAlt() {
        if (matchKind(7)) {
            return true;
        }
        if (scanElse()) {
            return true;
        }
        return false;
    }


    private boolean scanIfndef() {
        if (matchKind(10)) {
            return true;
        }
        return false;
    }


    private boolean scanIfndefAlt() {
        if (matchKind(7)) {
            return true;
        }
        if (scanIfndef()) {
            return true;
        }
        return false;
    }


    private boolean scanDefineAlt() {
        if (matchKind(7)) {
            return true;
        }
        if (scanDefine()) {
            return true;
        }
        return false;
    }


    private boolean scanEndif() {
        if (matchKind(13)) {
            return true;
        }
        return false;
    }


    private boolean scanIfdef() {
        if (matchKind(11)) {
            return true;
        }
        return false;
    }


    private boolean scanIf() {
        if (matchKind(9)) {
            return true;
        }
        return false;
    }


    private boolean scanEndifAlt() {
        if (matchKind(7)) {
            return true;
        }
        if (scanEndif()) {
            return true;
        }
        return false;
    }


    /**
     * Tries the eight kinds in turn against the same token, rewinding scanToken before each try,
     * and fails only if none matches. A retry steps onto the already scanned token without
     * spending budget, so the match throws LookaheadSuccess there.
     */
    private boolean scanIdentifierSeq() {
        Token token = scanToken;
        if (matchKind(14)) {
            scanToken = token;
            if (matchKind(9)) {
                scanToken = token;
                if (matchKind(12)) {
                    scanToken = token;
                    if (matchKind(8)) {
                        scanToken = token;
                        if (matchKind(10)) {
                            scanToken = token;
                            if (matchKind(11)) {
                                scanToken = token;
                                if (matchKind(13)) {
                                    scanToken = token;
                                    if (matchKind(7)) {
                                        return true;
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


    private boolean scanIfdefAlt() {
        if (matchKind(7)) {
            return true;
        }
        if (scanIfdef()) {
            return true;
        }
        return false;
    }


    private boolean scanIdentifierAlt() {
        if (matchKind(7)) {
            return true;
        }
        if (scanIdentifierSeq()) {
            return true;
        }
        return false;
    }


    /**
     * The chain starts from an empty Token whose next becomes the first lexer token.
     */
    public Preprocessor(java.io.InputStream stream) {
        this(stream, null);
    }

    public Preprocessor(java.io.InputStream stream, String encoding) {
        try {
            charStream = new CharStream(stream, encoding, 1, 1);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        tokenManager = new Lexer(charStream);
        currentToken = new Token();
        nextKind = -1;
    }

    public void reInit(java.io.InputStream stream) {
        reInit(stream, null);
    }

    /**
     * Resets stream, lexer, chain, nextKind and node stack for new input; preprocess replaces
     * symbols and definedNames on its next call.
     */
    public void reInit(java.io.InputStream stream, String encoding) {
        try {
            charStream.reInit(stream, encoding, 1, 1);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        tokenManager.ReInit(charStream);
        currentToken = new Token();
        nextKind = -1;
        nodeStack.clear();
    }


    public Preprocessor(java.io.Reader stream) {
        charStream = new CharStream(stream, 1, 1);
        tokenManager = new Lexer(charStream);
        currentToken = new Token();
        nextKind = -1;
    }

    public void reInit(java.io.Reader stream) {
        charStream.reInit(stream, 1, 1);
        tokenManager.ReInit(charStream);
        currentToken = new Token();
        nextKind = -1;
        nodeStack.clear();
    }

    public Preprocessor(Lexer tm) {
        tokenManager = tm;
        currentToken = new Token();
        nextKind = -1;
    }

    public void reInit(Lexer tm) {
        tokenManager = tm;
        currentToken = new Token();
        nextKind = -1;
        nodeStack.clear();
    }

    /**
     * Advances one token, reading from the lexer only when none is cached, and returns it if its
     * kind matches. On a mismatch currentToken is restored first, so generateParseException
     * reports the offending token as currentToken.next.
     */
    private Token consumeToken(int kind) throws ParseException {
        Token oldToken;
        if ((oldToken = currentToken).next != null) {
            currentToken = currentToken.next;
        } else {
            currentToken = currentToken.next = tokenManager.getNextToken();
        }
        nextKind = -1;
        if (currentToken.kind == kind) {
            return currentToken;
        }
        currentToken = oldToken;
        throw generateParseException();
    }

    private final LookaheadSuccess lookaheadSuccess = new LookaheadSuccess();

    /**
     * Steps scanToken once and returns true when the kind differs, the inverted sense the scan
     * methods use. At the frontier each step spends one unit of lookaheadLimit and links a lexer
     * token if none is cached; a step behind the frontier is free. With a limit of 2, '#' then
     * 'define' spends the budget to 0 and the matching 'define' throws.
     */
    private boolean matchKind(int kind) {
        if (scanToken == lastScanToken) {
            lookaheadLimit--;
            if (scanToken.next == null) {
                Token next = tokenManager.getNextToken();
                scanToken.next = next;
                lastScanToken = scanToken = next;
            } else {
                lastScanToken = scanToken = scanToken.next;
            }
        } else {
            scanToken = scanToken.next;
        }
        if (scanToken.kind != kind) {
            return true;
        }
        if (lookaheadLimit == 0 && scanToken == lastScanToken) {
            throw lookaheadSuccess;
        }
        return false;
    }


    /**
     * Advances without checking the kind and links any token read from the lexer into the chain.
     */
    public final Token getNextToken() {
        if (currentToken.next != null)
            currentToken = currentToken.next;
        else
            currentToken = currentToken.next = tokenManager.getNextToken();
        nextKind = -1;
        return currentToken;
    }


    /**
     * Peeks index tokens ahead without consuming them, caching any read from the lexer;
     * getToken(0) is currentToken and getToken(1) is the next unconsumed token.
     */
    public final Token getToken(int index) {
        Token t = currentToken;
        for (int i = 0; i < index; i++) {
            if (t.next != null)
                t = t.next;
            else
                t = t.next = tokenManager.getNextToken();
        }
        return t;
    }


    /**
     * Reads the kind after currentToken into nextKind, fetching and linking one lexer token if
     * none is cached.
     */
    private int fetchNextKind() {
        if ((lookahead = currentToken.next) == null) {
            return nextKind = (currentToken.next = tokenManager.getNextToken()).kind;
        } else {
            return nextKind = lookahead.kind;
        }
    }


    /**
     * Budget and scan position for the current lookahead; lastScanToken is the furthest token
     * scanned, the only place where budget is spent.
     */
    private int lookaheadLimit;    // used by matchKind
    private Token scanToken, lastScanToken;  // used by matchKind

    /**
     * Describes the token after currentToken; a kind-0 token is shown by tokenImage[0] instead of
     * its image.
     */
    public ParseException generateParseException() {
        Token errorToken = currentToken.next;
        int line = errorToken.beginLine;
        int column = errorToken.beginColumn;
        String mess = (errorToken.kind == 0) ? tokenImage[0] : errorToken.image;
        return new ParseException("Parse error at line " + line + ", column " + column + ".  Encountered: " + mess);
    }

    public final void beforeParse() {
    }

    public final void afterParse() {
    }
}
