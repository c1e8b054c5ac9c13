/*
 * Parses a token stream from SqlParserTokenManager and, for the statement shapes it recognises,
 * reports schema objects (qualified names, columns, keys, constraints, comments, triggers, view
 * definitions and others) to an ActionRunner through addAction. parse calls parseStatement in a
 * loop; parseStatement picks a statement method by running fixed-prefix lookahead scans, and
 * otherwise skips tokens up to a separator or up to a kind that can start a statement. Every parse
 * method reads the next kind through fetchKind and the cached currentKind, consumes tokens with
 * expect, and throws ParseException2 on a mismatch. Lookahead uses its own cursor (lookaheadToken,
 * lookaheadBase, lookaheadDepth) over the same linked token chain, so tokens fetched while
 * scanning are reused when they are later consumed.
 */
package app.sqlparser;

import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import app.action2.ActionRunner;
import app.action2.ColumnComment;
import app.action2.ColumnSpec;
import app.action2.ObjectCommentBuilder;
import app.action2.SizedColumnBuilder;
import app.action2.TableScopedBuilder;
import app.ast.Token;
import app.loader.CharStream;
import app.loader.ParseException2;
import app.schema.UniqueStatement;
import sql.schema.AliasedName;
import sql.schema.ColumnDefinition;
import sql.schema.ConstraintDefinition;
import sql.schema.DerivedDefinition;
import sql.schema.KeyDefinition;
import sql.schema.QualifiedName;
import sql.schema.QuotedIdentifier;
import sql.schema.QuotedValue;
import sql.schema.SimpleTextValue;
import sql.schema.StringUnquoter;
import sql.schema.TextValue;
import sql.schema.ViewDefinition;

public class SqlParser implements SqlParserConstants {

    /**
     * Kinds at which skipSeparators stops without consuming. They are the two kinds that
     * parseStatement's trailing loop consumes after every statement, so a skipped statement ends
     * exactly where that loop can take over.
     */
    private static final int[] skipKinds = {263, 12};

    /**
     * Kinds that open the statements parseStatement recognises: 81 opens the index, function,
     * trigger, skipped and procedure forms, 52 the object and table forms, and 101 the schema and
     * object-list forms. After the first skipped token, skipSeparators stops before any of them,
     * so a statement that was not recognised does not swallow a recognised one that follows it.
     */
    private static final int[] recoverKinds = {81, 52, 101};

    /**
     * Receives every object built while parsing. parse sets it, so any method that calls addAction
     * needs parse (or an earlier parse call) to have set it first.
     */
    private ActionRunner listener;
    /**
     * Supplies tokens on demand. expect, advance, peek, fetchKind and scanToken pull from it only
     * when the chain has no next token yet.
     */
    public SqlParserTokenManager tokenSource;
    /**
     * Character source handed to the token manager. The constructors that take a stream or reader
     * set it, and reInit reuses it.
     */
    CharStream charStream;
    /**
     * The last consumed token. Its next links form the chain of tokens already fetched. The chain
     * starts from an empty Token that each constructor and reInit puts in place.
     */
    public Token token;
    /**
     * Scratch copy of token.next, written by fetchKind.
     */
    public Token nextTokenRef;
    /**
     * Cached kind of the next unconsumed token, or -1 when it is unknown. The repeated idiom
     * currentKind == -1 ? fetchKind() : currentKind reads this cache. expect and advance reset it
     * to -1, so the first read after each consume fetches the kind again.
     */
    private int currentKind;
    /**
     * Scan cursor used by scanToken. It runs ahead of token during a lookahead, and the scans set
     * it back to a saved position when an alternative fails.
     */
    private Token lookaheadToken;
    /**
     * The furthest token the current lookahead has reached. scanToken charges depth only when it
     * steps past this point, so scanning again after a backtrack costs nothing.
     */
    private Token lookaheadBase;
    /**
     * How many new tokens the current lookahead may still match before it counts as a success. A
     * value of Integer.MAX_VALUE never runs out, so the whole scanned pattern has to match.
     */
    private int lookaheadDepth;

    /**
     * Returns false when peek(1) is null or has kind 0, the kind at which parse stops. It consumes
     * nothing.
     */
    final boolean hasNextToken() {
        Token t = peek(1);
        if (t == null || t.kind == 0) {
            return false;
        }
        return true;
    }

    /**
     * Linear search of kinds for the token's kind that stops at the first hit. kinds must not be
     * null; skipUntil checks rejectKinds for null before passing it here.
     */
    final boolean currentTokenIn(Token token, int[] kinds) {
        boolean found = false;
        int len = kinds.length;
        int kind = token.kind;
        for (int i = 0; i < len && !found; ++i) {
            found = kind == kinds[i];
        }
        return found;
    }

    /**
     * Pairs closers with openers for checkBrackets: 105 closes 59 or 66, and 262 closes 261. The
     * rows for 59, 66 and 261 give the same pairs read the other way round. Any other pair returns
     * false, so checkBrackets keeps popping past it.
     */
    private boolean isMatchingBracket(int closeKind, int openKind) {
        switch (closeKind) {
            case 59:
                return openKind == 105;
            case 66:
                return openKind == 105;
            case 105:
                return openKind == 59 || openKind == 66;
            case 261:
                return openKind == 262;
            case 262:
                return openKind == 261;
            default:
                return false;
        }
    }

    /**
     * Same search as currentTokenIn, but on a bare kind. checkBrackets uses it to test stop kinds.
     */
    private boolean kindIn(int kind, int[] kinds) {
        boolean found = false;
        for (int i = 0, len = kinds.length; i < len && !found; ++i) {
            found = kind == kinds[i];
        }
        return found;
    }

    /**
     * Skips a statement that no lookahead matched. It stops before kind 263 or 12, or, after the
     * first token, before 81, 52 or 101. Example: with tokens 81 X 81 pending and no lookahead
     * matching, the first 81 is skipped even though 81 is a reject kind, X is skipped, and the
     * second 81 stops the skip so parseStatement can try it next.
     */
    void skipSeparators() throws ParseException2 {
        skipUntil(skipKinds, recoverKinds);
    }

    /**
     * Skips every token up to, but not including, the next kind 12 or kind 0. parseTriggerDef uses
     * it to pass over the rest of a trigger before it captures the trigger text.
     */
    void skipBlock() throws ParseException2 {
        skipUntil(new int[]{12}, null);
    }

    /**
     * Same skip up to kind 12. parseProcedureDef uses it after the event list, so the captured
     * statement text reaches the token just before 12.
     */
    void skipItem() throws ParseException2 {
        skipUntil(new int[]{12}, null);
    }

    /**
     * Same skip up to kind 12. parseStatement uses it to discard the whole of a statement matched
     * by lookaheadSkippedStatement, leaving kind 12 for the trailing separator loop.
     */
    void skipTail() throws ParseException2 {
        skipUntil(new int[]{12}, null);
    }

    /**
     * Advances past tokens until the next one is kind 0 or one of acceptKinds, which is left
     * unconsumed. When rejectKinds is non-null, its kinds also stop the skip, but never on the
     * first token. firstMode ensures the token on which parseStatement failed is always consumed.
     * Otherwise a statement that starts with a reject kind and matches no lookahead would stay in
     * place, and parse would call parseStatement on it again and again.
     */
    void skipUntil(int[] acceptKinds, int[] rejectKinds) throws ParseException2 {

        boolean firstMode = true;
        Token current = peek(1);

        // The accept test comes before the firstMode test, so an accept kind as the very first
        // token consumes nothing and returns at once.
        while (current != null && current.kind != 0 && !currentTokenIn(current, acceptKinds)) {
            if (firstMode) {
                firstMode = false;
            } else if (rejectKinds != null && currentTokenIn(current, rejectKinds)) {
                return;
            }
            advance();
            current = peek(1);
        }
    }

    /**
     * Skips a balanced stretch of tokens and stops before the first stopKind found outside every
     * bracket pair. Callers follow it with expect(stopKind) to consume that closer.
     */
    void skipUntilKind(int stopKind) throws ParseException2 {
        checkBrackets(new int[]{stopKind});
    }

    /**
     * Skips tokens while keeping openers 59, 66 and 261 on a stack, and stops before a stop kind
     * only when no bracket is open. Example with stop kind 262, after the caller consumed a 261:
     * for tokens a 261 b 262 262 it skips a, pushes 261, skips b, pops on the first 262, then
     * stops before the second 262. A closer with no bracket open throws. Reaching kind 0 with
     * openers still on the stack throws an unclosed-pair error.
     */
    void checkBrackets(int[] stopKinds) throws ParseException2 {

        Stack bracketStack = new Stack();
        Token current = peek(1);
        // Source of the position in both error messages. It ends as the last token the loop
        // examined.
        Token lastToken = current;

        // The loop runs while input remains and either a bracket is open or the next token is not
        // a stop kind. A stop kind inside brackets is therefore skipped like any other token.
        while (current != null && current.kind != 0
                && (!bracketStack.empty() || bracketStack.empty() && !kindIn(current.kind, stopKinds))) {

            lastToken = current;

            if (bracketStack.empty()) {
                switch (current.kind) {
                    case 59:
                    case 66:
                    case 261:
                        bracketStack.push(current);
                        break;
                    case 105:
                    case 262:
                        // A closer that is also a stop kind ends the loop before this switch is
                        // reached. So this throw fires only for a 105 or 262 at depth zero that
                        // the caller did not list as a stop kind.
                        throw new ParseException2("Backet close abnormal at line " + lastToken.beginLine + ", column " + lastToken.beginColumn + ".");
                    default:
                        break;
                }
            } else {
                switch (current.kind) {
                    case 59:
                    case 66:
                    case 261:
                        bracketStack.push(current);
                        break;
                    case 105:
                    case 262:
                        // pop until the matching opening bracket
                        Token openToken;
                        // Openers popped without a match are dropped without an error, so 261 59
                        // 262 pops 59 and then 261 and leaves the stack empty. A closer with no
                        // matching opener at all empties the whole stack, also without an error.
                        while (!bracketStack.empty()) {
                            openToken = (Token) bracketStack.pop();
                            if (isMatchingBracket(current.kind, openToken.kind)) {
                                break;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            advance();
            current = peek(1);
        }

        // Openers can remain only when the loop ended on kind 0 or a null token, because a stop
        // kind ends the loop only at depth zero.
        if (!bracketStack.isEmpty()) {
            String lastTokenPosition = lastToken != null ? " at line " + lastToken.beginLine + ", column " + lastToken.beginColumn : "";
            throw new ParseException2("Backet pair unclosed" + lastTokenPosition + ".");
        }
    }

    /**
     * Entry point. It stores the listener, then calls parseStatement until the next token is kind
     * 0, which expect(0) consumes before returning. Every method that reports actions relies on
     * the listener set here.
     */
    public final void parse(ActionRunner listenerCtx) throws ParseException2 {

        this.listener = listenerCtx;

        while (true) {
            // Reads the cached next kind, fetching it only after a consume has reset currentKind
            // to -1.
            switch (currentKind == -1 ? fetchKind() : currentKind) {
                case 0:
                    expect(0);
                    return;
                default:
                    parseStatement();
                    continue;
            }
        }
    }

    /**
     * Picks one statement method by trying full-depth lookaheads in this order; each checks a
     * short fixed prefix: 81 206, 81 [218] [70|149] 134, 52 206, 52 134, 101 206, 101 134,
     * (110|109) [242 285] 233, 81 (175|176), 81 123, then 81 214. A statement starting 81 123 is
     * discarded with skipTail. If nothing matches, skipSeparators skips tokens, or the positioned
     * error is raised when only kind 0 remains. Any run of kinds 12 and 263 after the statement is
     * then consumed.
     */
    public final void parseStatement() throws ParseException2 {

        if (lookaheadCreateIndex(Integer.MAX_VALUE)) {
            parseCreateIndex();
        } else if (lookaheadCreateFunction(Integer.MAX_VALUE)) {
            parseCreateFunction();
        } else if (lookaheadCreateObject(Integer.MAX_VALUE)) {
            parseCreateObject();
        } else if (lookaheadTableStatement(Integer.MAX_VALUE)) {
            parseTableStatement();
        } else if (lookaheadCreateSchema(Integer.MAX_VALUE)) {
            parseCreateSchema();
        } else if (lookaheadObjectList(Integer.MAX_VALUE)) {
            parseObjectList();
        } else if (lookaheadExtendedProperty(Integer.MAX_VALUE)) {
            parseExtendedProperty();
        } else if (lookaheadTriggerDef(Integer.MAX_VALUE)) {
            parseTriggerDef();
        } else if (lookaheadSkippedStatement(Integer.MAX_VALUE)) {
            skipTail();
        } else if (lookaheadProcedureDef(Integer.MAX_VALUE)) {
            parseProcedureDef();
        } else {
            if (!hasNextToken()) {
                // expect(-1) fails against the pending token and throws the positioned error from
                // buildParseError. The bare throw after it runs only if a token of kind -1 is ever
                // produced. Every expect(-1) followed by a throw in this class works the same way.
                expect(-1);
                throw new ParseException2();
            }
            skipSeparators();
        }

        // Consumes any mix of kinds 12 and 263 in a row, so several separators between statements
        // never reach the fallback skip.
        while (true) {
            switch (currentKind == -1 ? fetchKind() : currentKind) {
                case 12:
                case 263:
                    switch (currentKind == -1 ? fetchKind() : currentKind) {
                        case 12:
                            expect(12);
                            continue;
                        case 263:
                            expect(263);
                            continue;
                        default:
                            expect(-1);
                            throw new ParseException2();
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Parses kind 109 or 110, an optional 242 285, kind 233, then a list of arguments separated by
     * 264, each of which may carry its own name prefix (a kind from 234 to 241, then 274). Only
     * the property name is required. The value, two unnamed 255 arguments, and the level-1 and
     * level-2 type and name pairs are each optional, but each can appear only after the one before
     * it. So a set level1Type means valueToken and level1Name are set, and a set level2Type means
     * level2Name is set.
     */
    public final void parseExtendedProperty() throws ParseException2 {
        Token valueToken = null;
        Token level1Type = null;
        Token level1Name = null;
        Token level2Type = null;
        Token level2Name = null;

        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 109:
                expect(109);
                break;
            case 110:
                expect(110);
                break;
            default:
                expect(-1);
                throw new ParseException2();
        }
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 242:
                expect(242);
                expect(285);
                break;
            default:
                break;
        }
        expect(233);
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 234:
                expect(234);
                expect(274);
                break;
            default:
                break;
        }
        // The property name is the first positional 255 token. It is compared with MS_Description
        // after unquoting.
        Token propName = expect(255);
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 264:
                expect(264);
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 235:
                        expect(235);
                        expect(274);
                        break;
                    default:
                        break;
                }
                // The value may be kind 151, 245 or 255. parseTypeToken returns the token itself,
                // so its raw image can be unquoted below.
                valueToken = parseTypeToken();
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 264:
                        expect(264);
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 236:
                                expect(236);
                                expect(274);
                                break;
                            default:
                                break;
                        }
                        // Once 264 follows the value, these two 255 arguments are required, but
                        // their content is not kept.
                        expect(255);
                        expect(264);
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 237:
                                expect(237);
                                expect(274);
                                break;
                            default:
                                break;
                        }
                        expect(255);
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 264:
                                expect(264);
                                switch (currentKind == -1 ? fetchKind() : currentKind) {
                                    case 238:
                                        expect(238);
                                        expect(274);
                                        break;
                                    default:
                                        break;
                                }
                                level1Type = expect(255);
                                expect(264);
                                switch (currentKind == -1 ? fetchKind() : currentKind) {
                                    case 239:
                                        expect(239);
                                        expect(274);
                                        break;
                                    default:
                                        break;
                                }
                                level1Name = expect(255);
                                switch (currentKind == -1 ? fetchKind() : currentKind) {
                                    case 264:
                                        expect(264);
                                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                                            case 240:
                                                expect(240);
                                                expect(274);
                                                break;
                                            default:
                                                break;
                                        }
                                        level2Type = expect(255);
                                        expect(264);
                                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                                            case 241:
                                                expect(241);
                                                expect(274);
                                                break;
                                            default:
                                                break;
                                        }
                                        level2Name = expect(255);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        // Only a description whose level-1 type is table produces an action; that comparison
        // ignores case after unquoting. The comparison with MS_Description is case-sensitive. Any
        // other property is parsed and dropped. Names are unquoted with false as the second
        // argument, and the comment text with true.
        if ("MS_Description".equals(StringUnquoter.unquoteLiteral(propName.image, false))
                && level1Type != null
                && "table".equals(StringUnquoter.unquoteLiteral(level1Type.image, false).toLowerCase())) {

            // When the level-2 type is column, the description becomes a ColumnComment built from
            // the unquoted level1Name and level2Name. Any other level-2 type, or none, attaches
            // the description through an ObjectCommentBuilder built from level1Name alone.
            if (level2Type != null && "column".equals(StringUnquoter.unquoteLiteral(level2Type.image, false).toLowerCase())) {
                ColumnComment colComment = new ColumnComment(StringUnquoter.unquoteLiteral(level1Name.image, false), StringUnquoter.unquoteLiteral(level2Name.image, false));
                colComment.setComment(StringUnquoter.unquoteLiteral(valueToken.image, true));
                listener.addAction(colComment);
            } else {
                ObjectCommentBuilder comment = new ObjectCommentBuilder(StringUnquoter.unquoteLiteral(level1Name.image, false));
                comment.setComment(StringUnquoter.unquoteLiteral(valueToken.image, true));
                listener.addAction(comment);
            }
        }
    }

    /**
     * Consumes one token of kind 151, 245 or 255 and returns it through peek(0), which is the
     * token just consumed.
     */
    public final Token parseTypeToken() throws ParseException2 {
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 151:
                expect(151);
                break;
            case 245:
                expect(245);
                break;
            case 255:
                expect(255);
                break;
            default:
                expect(-1);
                throw new ParseException2();
        }
        return peek(0);
    }

    /**
     * Parses 101 134, then one or more parseTableDef entries separated by kind 264. Each entry
     * reports its own actions as soon as it is parsed.
     */
    public final void parseObjectList() throws ParseException2 {
        expect(101);
        expect(134);
        parseTableDef();
        while (true) {
            switch (currentKind == -1 ? fetchKind() : currentKind) {
                case 264:
                    expect(264);
                    parseTableDef();
                    continue;
                default:
                    return;
            }
        }
    }

    /**
     * Parses an identifier, kind 156 and a qualified name, then optionally 231 followed by either
     * one column-type option or a parenthesised list of them separated by 264. It reports the
     * QualifiedName first, then a UniqueStatement built from the leading identifier's image and
     * that name with setDropped(true). The options are consumed but not recorded.
     */
    public final void parseTableDef() throws ParseException2 {
        // The leading identifier's image is read with peek(1) before parseIdentifier consumes it.
        // It is the same string parseIdentifier would return.
        String schemaName = peek(1).image;
        parseIdentifier();
        expect(156);
        // n1 holds {qualifier, last part}. See parseQualifiedName for how one, two and three parts
        // map into it.
        String[] n1 = parseQualifiedName();
        QualifiedName tableName = new QualifiedName(n1[0], n1[1]);
        listener.addAction(tableName);
        UniqueStatement tableRef = new UniqueStatement(schemaName, tableName);
        tableRef.setDropped(true);
        listener.addAction(tableRef);

        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 231:
                expect(231);
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 31:
                    case 33:
                    case 35:
                        parseColumnTypeOptions();
                        return;
                    case 261:
                        expect(261);
                        parseColumnTypeOptions();
                        while (true) {
                            switch (currentKind == -1 ? fetchKind() : currentKind) {
                                case 264:
                                    expect(264);
                                    parseColumnTypeOptions();
                                    continue;
                                default:
                                    expect(262);
                                    return;
                            }
                        }
                    default:
                        expect(-1);
                        throw new ParseException2();
                }
            default:
                break;
        }
    }

    /**
     * Parses 52 134, an identifier or kind 51, kind 156 and a qualified name, then exactly one of
     * these: 36; 41 with optional further clauses; 42 with optional 37 274 245 and a 231 clause;
     * or 199 with sort options. Every token is only checked and consumed. Nothing is reported to
     * the listener.
     */
    public final void parseTableStatement() throws ParseException2 {
        expect(52);
        expect(134);

        switch (currentKind == -1 ? fetchKind() : currentKind) {
            // This case list is the set of kinds parseIdentifier accepts (13 to 49, 256, 257,
            // 258). The same list recurs wherever a choice depends on whether an identifier comes
            // next.
            case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
            case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
            case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
            case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 256: case 257: case 258:
                parseIdentifier();
                break;
            case 51:
                expect(51);
                break;
            default:
                expect(-1);
                throw new ParseException2();
        }
        expect(156);

        parseQualifiedName();

        // The statement label lets nested option lists leave the whole choice at once. Every inner
        // path ends in break statement or a throw, so no case falls through into the next one.
        statement:
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 36:
                expect(36);
                break;
            case 41:
                expect(41);
                // After 41 come either 37 274 245 with an optional 231 and clause tails, or 231
                // with option clauses, or nothing at all. Both optional forms accept a single
                // clause or a parenthesised list separated by 264.
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 37:
                    case 231:
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 37:
                                expect(37);
                                expect(274);
                                expect(245);
                                switch (currentKind == -1 ? fetchKind() : currentKind) {
                                    case 231:
                                        expect(231);
                                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                                            case 35:
                                            case 38:
                                                parseClauseTail();
                                                break statement;
                                            case 261:
                                                expect(261);
                                                parseClauseTail();
                                                while (true) {
                                                    switch (currentKind == -1 ? fetchKind() : currentKind) {
                                                        case 264:
                                                            expect(264);
                                                            parseClauseTail();
                                                            continue;
                                                        default:
                                                            expect(262);
                                                            break statement;
                                                    }
                                                }
                                            default:
                                                expect(-1);
                                                throw new ParseException2();
                                        }
                                    default:
                                        break statement;
                                }
                            case 231:
                                expect(231);
                                switch (currentKind == -1 ? fetchKind() : currentKind) {
                                    case 23:
                                    case 27:
                                    case 28:
                                    case 29:
                                    case 30:
                                    case 33:
                                    case 35:
                                    case 38:
                                    case 116:
                                        parseOptionClause();
                                        break statement;
                                    case 261:
                                        expect(261);
                                        parseOptionClause();
                                        while (true) {
                                            switch (currentKind == -1 ? fetchKind() : currentKind) {
                                                case 264:
                                                    expect(264);
                                                    parseOptionClause();
                                                    continue;
                                                default:
                                                    expect(262);
                                                    break statement;
                                            }
                                        }
                                    default:
                                        expect(-1);
                                        throw new ParseException2();
                                }
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                    default:
                        break;
                }
                break;
            // 42, then optionally 37 274 245, then optionally 231 followed by either 43 alone or (
            // 43 274 154-or-156 ).
            case 42:
                expect(42);
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 37:
                        expect(37);
                        expect(274);
                        expect(245);
                        break;
                    default:
                        break;
                }
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 231:
                        expect(231);
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 43:
                                expect(43);
                                break;
                            case 261:
                                expect(261);
                                expect(43);
                                expect(274);
                                switch (currentKind == -1 ? fetchKind() : currentKind) {
                                    case 154:
                                        expect(154);
                                        break;
                                    case 156:
                                        expect(156);
                                        break;
                                    default:
                                        expect(-1);
                                        throw new ParseException2();
                                }
                                expect(262);
                                break;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                        break;
                    default:
                        break;
                }
                break;
            // 199 followed by one sort option (27 to 30) or a parenthesised list of them.
            case 199:
                expect(199);
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                        parseSortOption();
                        break;
                    case 261:
                        expect(261);
                        parseSortOption();
                        while (true) {
                            switch (currentKind == -1 ? fetchKind() : currentKind) {
                                case 264:
                                    expect(264);
                                    parseSortOption();
                                    continue;
                                default:
                                    expect(262);
                                    break statement;
                            }
                        }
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

    /**
     * Parses 81, optional 218, optional 70 or 149, then 134, a key name, 156, a qualified table
     * name and a parenthesised column list whose entries may carry 56 or 96. It reports the
     * table's QualifiedName and a KeyDefinition holding the key name, the table and the 218 flag.
     * An optional 39 column list, 231 options and a trailing 156 clause are consumed without being
     * recorded.
     */
    public final void parseCreateFunction() throws ParseException2 {

        boolean isUnique = false;

        expect(81);

        // A leading 218 sets the key's unique flag. The optional 70 or 149 after it is consumed
        // and not recorded.
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 218:
                expect(218);
                isUnique = true;
                break;
            default:
                break;
        }
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 70:
            case 149:
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 70:
                        expect(70);
                        break;
                    case 149:
                        expect(149);
                        break;
                    default:
                        expect(-1);
                        throw new ParseException2();
                }
                break;
            default:
                break;
        }
        expect(134);
        String constraintName = parseIdentifier();
        expect(156);

        String[] n = parseQualifiedName();

        QualifiedName fname = new QualifiedName(n[0], n[1]);
        listener.addAction(fname);

        KeyDefinition fownerK = new KeyDefinition(constraintName, fname);
        fownerK.setUnique(isUnique);

        // The KeyDefinition is passed to addAction before its columns are parsed, so it has no
        // columns at the moment of that call. setColumns fills them in later on the same object.
        listener.addAction(fownerK);

        expect(261);
        String[] constraintColumns = parseNameList();
        expect(262);

        fownerK.setColumns(constraintColumns);

        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 39:
                expect(39);
                expect(261);
                // The names in the 39 list are parsed and discarded.
                parseSimpleNameList();
                expect(262);
                break;
            default:
                break;
        }
        // Options after 231 are either a single value starting with 23, 27 to 30, 33, 35, 38, 40
        // or 116, or a parenthesised list separated by 264. parseColumnValue handles each entry.
        options:
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 231:
                expect(231);
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 23:
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 33:
                    case 35:
                    case 38:
                    case 40:
                    case 116:
                        parseColumnValue();
                        break;
                    case 261:
                        expect(261);
                        parseColumnValue();
                        while (true) {
                            switch (currentKind == -1 ? fetchKind() : currentKind) {
                                case 264:
                                    expect(264);
                                    parseColumnValue();
                                    continue;
                                default:
                                    expect(262);
                                    break options;
                            }
                        }
                    default:
                        expect(-1);
                        throw new ParseException2();
                }
                break;
            default:
                break;
        }
        // Optional trailing 156 clause: an identifier, optionally followed by one parenthesised
        // identifier, or kind 93. Each form returns straight from the method.
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 156:
                expect(156);
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
                    case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
                    case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
                    case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 256: case 257: case 258:
                        parseIdentifier();
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 261:
                                expect(261);
                                parseIdentifier();
                                expect(262);
                                return;
                            default:
                                return;
                        }
                    case 93:
                        expect(93);
                        return;
                    default:
                        expect(-1);
                        throw new ParseException2();
                }
            default:
                break;
        }
    }

    /**
     * Parses 101 206, then one or more qualified names separated by 264, reporting one
     * SimpleTextValue per name. Only the last part of each name is used, because peek(0) after
     * parseQualifiedName is its final identifier: for a 285 b the value is b.
     */
    public final void parseCreateSchema() throws ParseException2 {
        expect(101);
        expect(206);
        parseQualifiedName();
        String schemaName = peek(0).image;
        SimpleTextValue sp = new SimpleTextValue(schemaName);
        listener.addAction(sp);

        while (true) {
            switch (currentKind == -1 ? fetchKind() : currentKind) {
                case 264:
                    expect(264);
                    parseQualifiedName();
                    schemaName = peek(0).image;
                    sp = new SimpleTextValue(schemaName);
                    listener.addAction(sp);
                    continue;
                default:
                    return;
            }
        }
    }

    /**
     * Parses 52 206 and a qualified table name, reports that QualifiedName, then chooses a form by
     * what follows. Only three forms report more: 52 73 with a typed field (QuotedValue), the
     * add-columns form (through parseColumnList with the table as owner), and the 101 item list (a
     * UniqueStatement per column, a TextValue per 73 item). The other forms are checked for shape
     * and consumed without reporting anything.
     */
    public final void parseCreateObject() throws ParseException2 {
        expect(52);
        expect(206);
        String[] n = parseQualifiedName();
        QualifiedName tableName = new QualifiedName(n[0], n[1]);
        listener.addAction(tableName);

        body:
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            // 52 73 name: if a type follows (an identifier kind or 100), the name becomes a
            // QuotedValue for this table. parseNameRef sets its type, and the attribute loop sets
            // nullability or extra info. With no type, one of two fixed tails is required.
            case 52:
                expect(52);
                expect(73);
                parseIdentifier();

                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
                    case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
                    case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
                    case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 100: case 256: case 257:
                    case 258: {
                        // peek(0) here is the name consumed just after 73, not the type, because
                        // the type has not been parsed yet.
                        String fldName = peek(0).image;
                        QuotedValue fld = new QuotedValue(fldName, tableName);
                        listener.addAction(fld);

                        parseNameRef(fld);

                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 72:
                            case 150:
                            case 151:
                            case 203:
                                parseColumnAttribute(fld);
                                // The loop repeats while the next kind is one of the four
                                // attribute kinds, so any number of attributes in any order is
                                // accepted.
                                while (true) {
                                    switch (currentKind == -1 ? fetchKind() : currentKind) {
                                        case 72:
                                        case 150:
                                        case 151:
                                        case 203:
                                            parseColumnAttribute(fld);
                                            continue;
                                        default:
                                            break body;
                                    }
                                }
                            default:
                                break body;
                        }
                    }
                    default:
                        // With no type after the name, lookaheadObjectOption(2) checks for 50 or
                        // 101 followed by 22 or 193. If that fails, only 101 150 117 184 is
                        // accepted.
                        if (lookaheadObjectOption(2)) {
                            switch (currentKind == -1 ? fetchKind() : currentKind) {
                                case 50:
                                    expect(50);
                                    break;
                                case 101:
                                    expect(101);
                                    break;
                                default:
                                    expect(-1);
                                    throw new ParseException2();
                            }
                            switch (currentKind == -1 ? fetchKind() : currentKind) {
                                case 22:
                                    expect(22);
                                    break;
                                case 193:
                                    expect(193);
                                    break;
                                default:
                                    expect(-1);
                                    throw new ParseException2();
                            }
                            // This break leaves the switch on the token after the name. The break
                            // after that switch leaves body.
                            break;
                        }
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 101:
                                expect(101);
                                expect(150);
                                expect(117);
                                expect(184);
                                break body;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                }
                break;
            default:
                // lookaheadAddColumns(3) accepts an optional 231 with 67 or 148, then 50 and the
                // start of an added item, judged on three new tokens. Example: 231 67 50 uses up
                // the depth at 50 and succeeds without looking further. 231 67 76 fails at 76 and
                // drops to the 67/148/231 case below.
                if (lookaheadAddColumns(3)) {
                    switch (currentKind == -1 ? fetchKind() : currentKind) {
                        case 231:
                            expect(231);
                            switch (currentKind == -1 ? fetchKind() : currentKind) {
                                case 67:
                                    expect(67);
                                    break;
                                case 148:
                                    expect(148);
                                    break;
                                default:
                                    expect(-1);
                                    throw new ParseException2();
                            }
                            break;
                        default:
                            break;
                    }
                    expect(50);
                    parseColumnList(tableName);
                    break;
                }

                // The remaining forms: 32 or 36, then 214 and an identifier list or 51; 34 with an
                // optional 37 chain, 210, an optionally qualified identifier and another optional
                // 37 chain; an optional 231 prefix, 67 or 148, 76, and an identifier list or 51;
                // the 101 item list; and 199 ( 243 274 value ).
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 32:
                    case 36:
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 32:
                                expect(32);
                                break;
                            case 36:
                                expect(36);
                                break;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                        expect(214);
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
                            case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
                            case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
                            case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 256: case 257: case 258:
                                parseIdentifier();
                                while (true) {
                                    switch (currentKind == -1 ? fetchKind() : currentKind) {
                                        case 264:
                                            expect(264);
                                            parseIdentifier();
                                            continue;
                                        default:
                                            break body;
                                    }
                                }
                            case 51:
                                expect(51);
                                break body;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                    case 34:
                        expect(34);
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 37:
                                expect(37);
                                parseIdentifierChain();
                                break;
                            default:
                                break;
                        }
                        expect(210);
                        // A qualifier is taken only when lookaheadRenameQualifier(2) sees an
                        // identifier followed by 285. Otherwise the single identifier is the whole
                        // name.
                        if (lookaheadRenameQualifier(2)) {
                            parseIdentifier();
                            expect(285);
                        }
                        parseIdentifier();
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 37:
                                expect(37);
                                parseIdentifierChain();
                                break;
                            default:
                                break;
                        }
                        break;
                    case 67:
                    case 148:
                    case 231:
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 231:
                                expect(231);
                                switch (currentKind == -1 ? fetchKind() : currentKind) {
                                    case 67:
                                        expect(67);
                                        break;
                                    case 148:
                                        expect(148);
                                        break;
                                    default:
                                        expect(-1);
                                        throw new ParseException2();
                                }
                                break;
                            default:
                                break;
                        }
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 67:
                                expect(67);
                                break;
                            case 148:
                                expect(148);
                                break;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                        expect(76);
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
                            case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
                            case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
                            case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 256: case 257: case 258:
                                parseIdentifier();
                                while (true) {
                                    switch (currentKind == -1 ? fetchKind() : currentKind) {
                                        case 264:
                                            expect(264);
                                            parseIdentifier();
                                            continue;
                                        default:
                                            break body;
                                    }
                                }
                            case 51:
                                expect(51);
                                break body;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                    // 101 item list. Each item is either an optional 76 and a column name,
                    // reported as a UniqueStatement with setConstraint and setAlterTable true and
                    // optionally followed by 231 and column-type options, or 73 and a name,
                    // reported as a TextValue. Items are not separated by 264: the loop goes on
                    // whenever the next token can start another item.
                    case 101:
                        expect(101);
                        while (true) {
                            item:
                            switch (currentKind == -1 ? fetchKind() : currentKind) {
                                case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
                                case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
                                case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
                                case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 76: case 256: case 257:
                                case 258: {
                                    switch (currentKind == -1 ? fetchKind() : currentKind) {
                                        case 76:
                                            expect(76);
                                            break;
                                        default:
                                            break;
                                    }
                                    parseIdentifier();
                                    // peek(0) is the identifier just consumed, so a leading 76
                                    // never becomes part of the column name.
                                    String columnName = peek(0).image;
                                    UniqueStatement column = new UniqueStatement(columnName, tableName);
                                    column.setConstraint(true);
                                    column.setAlterTable(true);
                                    listener.addAction(column);
                                    switch (currentKind == -1 ? fetchKind() : currentKind) {
                                        case 231:
                                            expect(231);
                                            switch (currentKind == -1 ? fetchKind() : currentKind) {
                                                case 31:
                                                case 33:
                                                case 35:
                                                    parseColumnTypeOptions();
                                                    break item;
                                                case 261:
                                                    expect(261);
                                                    parseColumnTypeOptions();
                                                    while (true) {
                                                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                                                            case 264:
                                                                expect(264);
                                                                parseColumnTypeOptions();
                                                                continue;
                                                            default:
                                                                expect(262);
                                                                break item;
                                                        }
                                                    }
                                                default:
                                                    expect(-1);
                                                    throw new ParseException2();
                                            }
                                        default:
                                            break;
                                    }
                                    break;
                                }
                                case 73: {
                                    expect(73);
                                    parseIdentifier();
                                    String constraintName = peek(0).image;
                                    TextValue constraint = new TextValue(constraintName, tableName);
                                    listener.addAction(constraint);
                                    break;
                                }
                                default:
                                    expect(-1);
                                    throw new ParseException2();
                            }
                            // The loop continues while the next kind can begin another item (an
                            // identifier kind, 73 or 76). Any other kind ends body.
                            switch (currentKind == -1 ? fetchKind() : currentKind) {
                                case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
                                case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
                                case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
                                case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 73: case 76: case 256:
                                case 257: case 258:
                                    continue;
                                default:
                                    break body;
                            }
                        }
                    // 199 ( 243 274 ) followed by one of 36, 206 or 244, then 262. It is only
                    // consumed.
                    case 199:
                        expect(199);
                        expect(261);
                        expect(243);
                        expect(274);
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 36:
                                expect(36);
                                break;
                            case 206:
                                expect(206);
                                break;
                            case 244:
                                expect(244);
                                break;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                        expect(262);
                        break;
                    default:
                        expect(-1);
                        throw new ParseException2();
                }
                break;
        }
    }

    /**
     * Accepts exactly one of: 31 210 followed by an identifier with an optional parenthesised
     * identifier, or by 93; 33 with an optional 274 and then 154 or 156; or 35 274 245. Nothing is
     * recorded; callers use it to consume option lists.
     */
    public final void parseColumnTypeOptions() throws ParseException2 {
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 31:
                expect(31);
                expect(210);
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
                    case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
                    case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
                    case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 256: case 257: case 258:
                        parseIdentifier();
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 261:
                                expect(261);
                                parseIdentifier();
                                expect(262);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 93:
                        expect(93);
                        break;
                    default:
                        expect(-1);
                        throw new ParseException2();
                }
                break;
            case 33:
                expect(33);
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 274:
                        expect(274);
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 154:
                                expect(154);
                                break;
                            case 156:
                                expect(156);
                                break;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 35:
                expect(35);
                expect(274);
                expect(245);
                break;
            default:
                expect(-1);
                throw new ParseException2();
        }
    }

    /**
     * Parses 81 206 and a qualified name, reports it as an AliasedName, then parses a
     * parenthesised column list whose columns and constraints are reported with that AliasedName
     * as owner. The optional trailing clauses 156 (an identifier with an optional parenthesised
     * identifier, or 93) and 26 (an identifier or 93) are only consumed.
     */
    public final void parseCreateIndex() throws ParseException2 {
        expect(81);
        expect(206);
        String[] n = parseQualifiedName();

        // The AliasedName is reported before the column list is parsed, so the listener receives
        // the owner first and then each column and constraint in source order.
        AliasedName tname = new AliasedName(n[0], n[1]);
        listener.addAction(tname);

        expect(261);

        parseColumnList(tname);

        expect(262);

        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 156:
                expect(156);
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
                    case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
                    case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
                    case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 256: case 257: case 258:
                        parseIdentifier();
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 261:
                                expect(261);
                                parseIdentifier();
                                expect(262);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 93:
                        expect(93);
                        break;
                    default:
                        expect(-1);
                        throw new ParseException2();
                }
                break;
            default:
                break;
        }

        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 26:
                expect(26);
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
                    case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
                    case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
                    case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 256: case 257: case 258:
                        parseIdentifier();
                        return;
                    case 93:
                        expect(93);
                        return;
                    default:
                        expect(-1);
                        throw new ParseException2();
                }
            default:
                break;
        }
    }

    /**
     * One or more column items separated by 264, all owned by owner. The list ends at the first
     * token that is not 264, which is left for the caller.
     */
    public final void parseColumnList(TableScopedBuilder owner) throws ParseException2 {
        parseColumnItem(owner);
        while (true) {
            switch (currentKind == -1 ? fetchKind() : currentKind) {
                case 264:
                    expect(264);
                    parseColumnItem(owner);
                    continue;
                default:
                    return;
            }
        }
    }

    /**
     * Chooses between a computed column (an identifier followed by 55, checked at full depth), a
     * plain column (any identifier kind) and a table-level constraint (67, 76, 93, 118, 173, 218).
     * The computed-column check has to come first, because both column forms start with an
     * identifier.
     */
    public final void parseColumnItem(TableScopedBuilder owner) throws ParseException2 {
        if (lookaheadComputedColumn(Integer.MAX_VALUE)) {
            parseIndexItem(owner);
        } else {
            switch (currentKind == -1 ? fetchKind() : currentKind) {
                case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
                case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
                case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
                case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 256: case 257: case 258:
                    parseTableColumn(owner);
                    break;
                case 67:
                case 76:
                case 93:
                case 118:
                case 173:
                case 218:
                    parseConstraintDef(owner);
                    break;
                default:
                    expect(-1);
                    throw new ParseException2();
            }
        }
    }

    /**
     * Parses a column name, its type through parseNameRef, and any number of column specs. The
     * ColumnDefinition is reported only when owner is non-null, but the type and spec parsing fill
     * it in either way.
     */
    public final void parseTableColumn(TableScopedBuilder owner) throws ParseException2 {
        parseIdentifier();
        String colName = peek(0).image;
        ColumnDefinition column = new ColumnDefinition(colName, owner);
        if (owner != null) {
            listener.addAction(column);
        }

        parseNameRef(column);

        switch (currentKind == -1 ? fetchKind() : currentKind) {
            // These kinds are all the tokens parseColumnSpec can start with: the four attribute
            // kinds, the constraint starts, 76, 93, 129 and 193.
            case 67: case 72: case 76: case 93: case 118: case 129: case 150:
            case 151: case 173: case 183: case 193: case 203: case 218:
                parseColumnSpec(column);
                while (true) {
                    switch (currentKind == -1 ? fetchKind() : currentKind) {
                        case 67: case 72: case 76: case 93: case 118: case 129: case 150:
                        case 151: case 173: case 183: case 193: case 203: case 218:
                            parseColumnSpec(column);
                            continue;
                        default:
                            return;
                    }
                }
            default:
                break;
        }
    }

    /**
     * Handles the four attribute forms. 72 and an identifier stores the identifier's image with
     * setExtraInfo; 150 151 makes the column non-nullable; a lone 151 makes it nullable; 203 is
     * consumed with no effect. A later attribute overrides an earlier one, so 151 followed by 150
     * 151 leaves nullable false.
     */
    public final void parseColumnAttribute(ColumnSpec field) throws ParseException2 {
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 72:
                expect(72);
                field.setExtraInfo(parseIdentifier());
                break;
            case 150:
            case 151:
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 150:
                        expect(150);
                        expect(151);
                        field.setNullable(false);
                        return;
                    case 151:
                        expect(151);
                        field.setNullable(true);
                        return;
                    default:
                        expect(-1);
                        throw new ParseException2();
                }
            case 203:
                expect(203);
                break;
            default:
                expect(-1);
                throw new ParseException2();
        }
    }

    /**
     * Tries, in order: an attribute; a column constraint (optional 76 name, then 173, 218, 118,
     * 183 or 67, checked at full depth); a default or identity clause (checked on two new tokens);
     * and finally a lone 193. The constraint check runs before the default check because both can
     * begin with 76 and a name, and only the kind after the name tells them apart. 76 n 93 fails
     * the constraint scan and is parsed as a named default.
     */
    public final void parseColumnSpec(ColumnDefinition field) throws ParseException2 {
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 72:
            case 150:
            case 151:
            case 203:
                parseColumnAttribute(field);
                break;
            default:
                if (lookaheadColumnConstraint(Integer.MAX_VALUE)) {
                    parseColumnConstraint(field);
                    break;
                }
                if (lookaheadDefaultOrIdentity(2)) {
                    switch (currentKind == -1 ? fetchKind() : currentKind) {
                        case 76:
                        case 93:
                            switch (currentKind == -1 ? fetchKind() : currentKind) {
                                case 76:
                                    expect(76);
                                    parseIdentifier();
                                    break;
                                default:
                                    break;
                            }
                            expect(93);
                            // nodeStart is the first token of the default expression. The text
                            // concatRange builds from it through the last consumed token, trimmed,
                            // becomes the column's default value.
                            Token nodeStart = peek(1);
                            switch (currentKind == -1 ? fetchKind() : currentKind) {
                                case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
                                case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
                                case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
                                case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 245: case 255: case 256:
                                case 257: case 258: case 261: case 266: case 268: case 284:
                                    parseIdentifierChain();
                                    break;
                                case 151:
                                    expect(151);
                                    break;
                                default:
                                    expect(-1);
                                    throw new ParseException2();
                            }
                            // The constraint name consumed after an optional 76 is not stored;
                            // only the expression text is kept.
                            field.setDefaultValue(StringUnquoter.getInstance().concatRange(nodeStart, peek(0), true).trim());
                            return;
                        // 129 stores the remark identity. An optional ( 245 264 245 ) group is
                        // consumed but not kept. 150 117 184 is consumed when
                        // lookaheadIdentityTail sees all three tokens.
                        case 129:
                            expect(129);
                            field.setRemarks("identity");
                            switch (currentKind == -1 ? fetchKind() : currentKind) {
                                case 261:
                                    expect(261);
                                    expect(245);
                                    expect(264);
                                    expect(245);
                                    expect(262);
                                    break;
                                default:
                                    break;
                            }
                            if (lookaheadIdentityTail(3)) {
                                expect(150);
                                expect(117);
                                expect(184);
                            }
                            return;
                        default:
                            expect(-1);
                            throw new ParseException2();
                    }
                }
                // Reached only when none of the three checks above matched. Only 193 is left, and
                // any other kind raises the positioned error.
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 193:
                        expect(193);
                        return;
                    default:
                        expect(-1);
                        throw new ParseException2();
                }
        }
    }

    /**
     * Parses a column type and stores it on col. An optional qualifier (an identifier then 285,
     * checked on two tokens) is prefixed with a dot, followed by the type name and an optional
     * parenthesised size. Example: s 285 t 261 10 264 2 262 gives type name s.t, size 10 and scale
     * 2. The pair 100 172 instead sets the type name to float, after any qualifier, and the size
     * to 53. Size and scale keep the token images as strings.
     */
    public final void parseNameRef(SizedColumnBuilder col) throws ParseException2 {
        String schemaName = "";

        if (lookaheadTypeSchema(2)) {
            parseIdentifier();
            // The dot is added here, and schemaName otherwise stays empty, so an unqualified type
            // name is stored unchanged.
            schemaName = peek(0).image + ".";
            expect(285);
        }

        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
            case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
            case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
            case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 256: case 257: case 258:
                parseIdentifier();
                col.setTypeName(schemaName + peek(0).image);

                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 261:
                        expect(261);
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 245:
                                expect(245);
                                col.setSize(peek(0).image);
                                switch (currentKind == -1 ? fetchKind() : currentKind) {
                                    case 264:
                                        expect(264);
                                        expect(245);
                                        col.setScale(peek(0).image);
                                        expect(262);
                                        return;
                                    default:
                                        expect(262);
                                        return;
                                }
                            default:
                                // Inside the parentheses a lone kind 14 is taken before the
                                // identifier case, even though 14 is also an identifier kind,
                                // because this full-depth check runs first. It is consumed without
                                // setting a size.
                                if (lookaheadSpecialSize(Integer.MAX_VALUE)) {
                                    expect(14);
                                    break;
                                }
                                switch (currentKind == -1 ? fetchKind() : currentKind) {
                                    case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
                                    case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
                                    case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
                                    case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 256: case 257: case 258:
                                        // An identifier inside the parentheses may be preceded by
                                        // 20 or 21. The qualified name after it is consumed but
                                        // not stored, so the size stays unset.
                                        if (lookaheadSizeKeyword(Integer.MAX_VALUE)) {
                                            switch (currentKind == -1 ? fetchKind() : currentKind) {
                                                case 20:
                                                    expect(20);
                                                    break;
                                                case 21:
                                                    expect(21);
                                                    break;
                                                default:
                                                    expect(-1);
                                                    throw new ParseException2();
                                            }
                                        }
                                        parseQualifiedName();
                                        expect(262);
                                        return;
                                    default:
                                        expect(-1);
                                        throw new ParseException2();
                                }
                        }
                        // Only the kind-14 path reaches this closing expect; the other paths match
                        // their own 262 and return.
                        expect(262);
                        return;
                    default:
                        return;
                }
            case 100:
                expect(100);
                expect(172);
                col.setTypeName(schemaName + "float");
                col.setSize("53");
                break;
            default:
                expect(-1);
                throw new ParseException2();
        }
    }

    /**
     * Consumes an optional 76 and name, then one constraint-start kind (67, 118, 173, 183 or 218),
     * without recording anything.
     */
    public final void parseColumnConstraintPrefix() throws ParseException2 {
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 76:
                expect(76);
                parseIdentifier();
                break;
            default:
                break;
        }
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 67:
                expect(67);
                break;
            case 118:
                expect(118);
                break;
            case 173:
                expect(173);
                break;
            case 183:
                expect(183);
                break;
            case 218:
                expect(218);
                break;
            default:
                expect(-1);
                throw new ParseException2();
        }
    }

    /**
     * Parses one inline constraint on field: a check (67), a reference (118 141 183, or 183 alone)
     * or a key (173 141, or 218), each optionally named with 76. A check sets the field's check
     * expression, and a reference reports a one-column ConstraintDefinition. A key sets the
     * field's primary-key or unique flag; when the key has its own parenthesised column list, that
     * flag is cleared and a separate ConstraintDefinition is reported instead.
     */
    public final void parseColumnConstraint(ColumnSpec field) throws ParseException2 {
        String constraintName = null;
        String[] refColumnList = null;
        String referencedSchema = null;
        boolean primary = false;
        boolean unique = false;

        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 76:
                expect(76);
                constraintName = parseIdentifier();
                break;
            default:
                break;
        }

        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 67: {
                expect(67);
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 150:
                        expect(150);
                        expect(117);
                        expect(184);
                        break;
                    default:
                        break;
                }
                expect(261);
                // The check text runs from the first token inside the parentheses to the last one
                // before the closing 262, which skipUntilKind leaves in place. Nested parentheses
                // stay inside the text.
                Token nodeStart = peek(1);
                skipUntilKind(262);
                field.setCheckExpression(StringUnquoter.getInstance().concatRange(nodeStart, peek(0), true).trim());
                expect(262);
                break;
            }
            case 118:
            case 183: {
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 118:
                        expect(118);
                        expect(141);
                        break;
                    default:
                        break;
                }
                expect(183);
                // A referenced schema is taken only when lookaheadReferenceSchema sees an
                // identifier followed by 285. Otherwise referencedSchema stays null and is passed
                // to setExpression as null.
                if (lookaheadReferenceSchema(2)) {
                    referencedSchema = parseIdentifier();
                    expect(285);
                }
                String referencedTable = parseIdentifier();
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 261:
                        expect(261);
                        refColumnList = parseSimpleNameList();
                        expect(262);
                        break;
                    default:
                        break;
                }
                // The constraint covers only this column, named by getColumnLabel, and has the
                // field's owner. The setters store the referenced schema, the referenced table and
                // the referenced column list, which is null when no list was given.
                TableScopedBuilder table = field.getOwner();
                String[] columnArr = {field.getColumnLabel()};
                ConstraintDefinition fk = new ConstraintDefinition(columnArr, table);
                if (constraintName != null) {
                    fk.setName(constraintName);
                }
                fk.setUnique(true);
                fk.setExpression(referencedSchema);
                fk.setDefaultValue(referencedTable);
                fk.setValues(refColumnList);
                listener.addAction(fk);

                // Optional referential rules: 156 94 and 156 220, in either order, each followed
                // by one action (13 19, 65, 199 151 or 199 93). lookaheadColumnRuleOrder(2)
                // decides which of the two rules comes first. Within an action, a two-token check
                // separates 199 151 from 199 93. Each rule may appear at most once.
                rules:
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 156:
                        if (lookaheadColumnRuleOrder(2)) {
                            expect(156);
                            expect(94);
                            switch (currentKind == -1 ? fetchKind() : currentKind) {
                                case 13:
                                    expect(13);
                                    expect(19);
                                    break;
                                case 65:
                                    expect(65);
                                    break;
                                default:
                                    if (lookaheadColumnFirstRule(2)) {
                                        expect(199);
                                        expect(151);
                                        break;
                                    }
                                    switch (currentKind == -1 ? fetchKind() : currentKind) {
                                        case 199:
                                            expect(199);
                                            expect(93);
                                            break;
                                        default:
                                            expect(-1);
                                            throw new ParseException2();
                                    }
                                    break;
                            }
                            switch (currentKind == -1 ? fetchKind() : currentKind) {
                                case 156:
                                    expect(156);
                                    expect(220);
                                    switch (currentKind == -1 ? fetchKind() : currentKind) {
                                        case 13:
                                            expect(13);
                                            expect(19);
                                            break;
                                        case 65:
                                            expect(65);
                                            break;
                                        default:
                                            if (lookaheadColumnSecondRule(2)) {
                                                expect(199);
                                                expect(151);
                                                break;
                                            }
                                            switch (currentKind == -1 ? fetchKind() : currentKind) {
                                                case 199:
                                                    expect(199);
                                                    expect(93);
                                                    break rules;
                                                default:
                                                    expect(-1);
                                                    throw new ParseException2();
                                            }
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 156:
                                expect(156);
                                expect(220);
                                switch (currentKind == -1 ? fetchKind() : currentKind) {
                                    case 13:
                                        expect(13);
                                        expect(19);
                                        break;
                                    case 65:
                                        expect(65);
                                        break;
                                    default:
                                        if (lookaheadColumnSwappedFirstRule(2)) {
                                            expect(199);
                                            expect(151);
                                            break;
                                        }
                                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                                            case 199:
                                                expect(199);
                                                expect(93);
                                                break;
                                            default:
                                                expect(-1);
                                                throw new ParseException2();
                                        }
                                        break;
                                }
                                switch (currentKind == -1 ? fetchKind() : currentKind) {
                                    case 156:
                                        expect(156);
                                        expect(94);
                                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                                            case 13:
                                                expect(13);
                                                expect(19);
                                                break;
                                            case 65:
                                                expect(65);
                                                break;
                                            default:
                                                if (lookaheadColumnSwappedSecondRule(2)) {
                                                    expect(199);
                                                    expect(151);
                                                    break;
                                                }
                                                switch (currentKind == -1 ? fetchKind() : currentKind) {
                                                    case 199:
                                                        expect(199);
                                                        expect(93);
                                                        break rules;
                                                    default:
                                                        expect(-1);
                                                        throw new ParseException2();
                                                }
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                        break;
                    default:
                        break;
                }
                // 150 117 184 after the reference is consumed only when a three-token lookahead
                // sees all three.
                if (lookaheadReferenceTail(3)) {
                    expect(150);
                    expect(117);
                    expect(184);
                }
                break;
            }
            case 173:
            case 218:
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 173:
                        expect(173);
                        expect(141);
                        // primary and unique are set on their own branches, so at most one of them
                        // is true when the column list below is handled.
                        primary = true;
                        field.setPrimaryKey(true);
                        break;
                    case 218:
                        expect(218);
                        unique = true;
                        field.setUnique(true);
                        break;
                    default:
                        expect(-1);
                        throw new ParseException2();
                }
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 70:
                    case 149:
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 70:
                                expect(70);
                                break;
                            case 149:
                                expect(149);
                                break;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                        break;
                    default:
                        break;
                }
                options:
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 231:
                        // The second token separates 231 116 274 value from a 231 option list. The
                        // default value itself is discarded.
                        if (lookaheadReferenceOption(2)) {
                            expect(231);
                            expect(116);
                            expect(274);
                            parseDefaultValue();
                            break;
                        }
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 231:
                                expect(231);
                                switch (currentKind == -1 ? fetchKind() : currentKind) {
                                    case 23:
                                    case 27:
                                    case 28:
                                    case 29:
                                    case 30:
                                    case 33:
                                    case 35:
                                    case 38:
                                    case 116:
                                        parseOptionClause();
                                        break options;
                                    case 261:
                                        expect(261);
                                        parseOptionClause();
                                        while (true) {
                                            switch (currentKind == -1 ? fetchKind() : currentKind) {
                                                case 264:
                                                    expect(264);
                                                    parseOptionClause();
                                                    continue;
                                                default:
                                                    expect(262);
                                                    break options;
                                            }
                                        }
                                    default:
                                        expect(-1);
                                        throw new ParseException2();
                                }
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                    default:
                        break;
                }
                // A column list after the key makes it a table-style key: the flag set on the
                // field above is cleared, and a ConstraintDefinition over the listed columns is
                // reported, with primary passed to setNotNull and unique to setIdentity.
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 261: {
                        expect(261);
                        String[] constraintColumnList = parseNameList();
                        expect(262);
                        if (primary) {
                            field.setPrimaryKey(false);
                        } else if (unique) {
                            field.setUnique(false);
                        }
                        TableScopedBuilder keyTable = field.getOwner();
                        ConstraintDefinition key = new ConstraintDefinition(constraintColumnList, keyTable);
                        if (constraintName != null) {
                            key.setName(constraintName);
                        }
                        key.setNotNull(primary);
                        key.setIdentity(unique);
                        listener.addAction(key);
                        break;
                    }
                    default:
                        break;
                }
                // Optional 156 clause: an identifier with an optional parenthesised name list, or
                // 93. It is only consumed.
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 156:
                        expect(156);
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
                            case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
                            case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
                            case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 256: case 257: case 258:
                                parseIdentifier();
                                switch (currentKind == -1 ? fetchKind() : currentKind) {
                                    case 261:
                                        expect(261);
                                        parseSimpleNameList();
                                        expect(262);
                                        return;
                                    default:
                                        return;
                                }
                            case 93:
                                expect(93);
                                return;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                    default:
                        return;
                }
            default:
                expect(-1);
                throw new ParseException2();
        }
    }

    /**
     * Parses a computed column: a name, 55 and an expression. It reports a ColumnDefinition whose
     * type name is "as " followed by the expression text. An optional 22 with 150 151 makes it
     * non-nullable. One optional constraint may follow: a check is skipped, a reference reports a
     * ConstraintDefinition naming the referenced table, and 173 or 218 set the column's
     * primary-key or unique flag.
     */
    public final void parseIndexItem(TableScopedBuilder owner) throws ParseException2 {
        String constraintName = null;
        String[] refColumnList = null;

        // The column is created from peek(1) and reported before its name is consumed, so the
        // listener receives it before its type is known. setTypeName and the flags are applied
        // afterwards to the same object.
        String colName = peek(1).image;
        ColumnDefinition column = new ColumnDefinition(colName, owner);
        listener.addAction(column);

        parseIdentifier();

        expect(55);

        Token nodeStart2 = peek(1);

        parseIdentifierChain();

        // The range runs from the first expression token to the last one parseIdentifierChain
        // consumed. It is trimmed and prefixed with "as " before being stored.
        String typeName = StringUnquoter.getInstance().concatRange(nodeStart2, peek(0), true);
        column.setTypeName("as " + typeName.trim());

        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 22:
                expect(22);
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 150:
                        expect(150);
                        expect(151);
                        column.setNullable(false);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 67:
            case 76:
            case 118:
            case 173:
            case 183:
            case 218:
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 76:
                        expect(76);
                        constraintName = parseIdentifier();
                        break;
                    default:
                        break;
                }
                constraint:
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 67:
                        expect(67);
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 150:
                                expect(150);
                                expect(117);
                                expect(184);
                                break;
                            default:
                                break;
                        }
                        expect(261);
                        // The check body is skipped and not stored, whereas parseColumnConstraint
                        // keeps it.
                        skipUntilKind(262);
                        expect(262);
                        break;
                    case 118:
                    case 183: {
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 118:
                                expect(118);
                                expect(141);
                                break;
                            default:
                                break;
                        }
                        expect(183);
                        // Only the referenced table name is kept. No schema qualifier is accepted
                        // here, so setExpression is not called.
                        String columnName2 = parseIdentifier();
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 261:
                                expect(261);
                                refColumnList = parseSimpleNameList();
                                expect(262);
                                break;
                            default:
                                break;
                        }
                        String[] columns = {colName};
                        ConstraintDefinition fk = new ConstraintDefinition(columns, owner);
                        if (constraintName != null) {
                            fk.setName(constraintName);
                        }
                        fk.setUnique(true);
                        fk.setDefaultValue(columnName2);
                        fk.setValues(refColumnList);
                        listener.addAction(fk);

                        // The rules here accept fewer forms than in parseColumnConstraint: 156 94
                        // takes 13 19 or 65, and 156 220 takes only 13 19. Either can come first,
                        // and the second is optional.
                        if (lookaheadIndexItemRules(2)) {
                            if (lookaheadIndexItemRuleOrder(2)) {
                                expect(156);
                                expect(94);
                                switch (currentKind == -1 ? fetchKind() : currentKind) {
                                    case 13:
                                        expect(13);
                                        expect(19);
                                        break;
                                    case 65:
                                        expect(65);
                                        break;
                                    default:
                                        expect(-1);
                                        throw new ParseException2();
                                }
                                if (lookaheadIndexItemSecondRule(2)) {
                                    expect(156);
                                    expect(220);
                                    expect(13);
                                    expect(19);
                                }
                            } else {
                                switch (currentKind == -1 ? fetchKind() : currentKind) {
                                    case 156:
                                        expect(156);
                                        expect(220);
                                        expect(13);
                                        expect(19);
                                        if (lookaheadIndexItemFirstRule(2)) {
                                            expect(156);
                                            expect(94);
                                            switch (currentKind == -1 ? fetchKind() : currentKind) {
                                                case 13:
                                                    expect(13);
                                                    expect(19);
                                                    break;
                                                case 65:
                                                    expect(65);
                                                    break;
                                                default:
                                                    expect(-1);
                                                    throw new ParseException2();
                                            }
                                        }
                                        break;
                                    default:
                                        expect(-1);
                                        throw new ParseException2();
                                }
                            }
                        }
                        // 150 117 184 is taken on its first token alone, with no three-token
                        // lookahead.
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 150:
                                expect(150);
                                expect(117);
                                expect(184);
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 173:
                    case 218:
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 173:
                                expect(173);
                                expect(141);
                                column.setPrimaryKey(true);
                                break;
                            case 218:
                                expect(218);
                                column.setUnique(true);
                                break;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 70:
                            case 149:
                                switch (currentKind == -1 ? fetchKind() : currentKind) {
                                    case 70:
                                        expect(70);
                                        break;
                                    case 149:
                                        expect(149);
                                        break;
                                    default:
                                        expect(-1);
                                        throw new ParseException2();
                                }
                                break;
                            default:
                                break;
                        }
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 231:
                                // 231 116 274 value is told apart from a 231 option list by its
                                // second token. The value is discarded.
                                if (lookaheadIndexItemOption(2)) {
                                    expect(231);
                                    expect(116);
                                    expect(274);
                                    parseDefaultValue();
                                    break;
                                }
                                switch (currentKind == -1 ? fetchKind() : currentKind) {
                                    case 231:
                                        expect(231);
                                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                                            case 23:
                                            case 27:
                                            case 28:
                                            case 29:
                                            case 30:
                                            case 33:
                                            case 35:
                                            case 38:
                                            case 116:
                                                parseOptionClause();
                                                break constraint;
                                            case 261:
                                                expect(261);
                                                parseOptionClause();
                                                while (true) {
                                                    switch (currentKind == -1 ? fetchKind() : currentKind) {
                                                        case 264:
                                                            expect(264);
                                                            parseOptionClause();
                                                            continue;
                                                        default:
                                                            expect(262);
                                                            break constraint;
                                                    }
                                                }
                                            default:
                                                expect(-1);
                                                throw new ParseException2();
                                        }
                                    default:
                                        expect(-1);
                                        throw new ParseException2();
                                }
                            default:
                                break;
                        }
                        break;
                    default:
                        expect(-1);
                        throw new ParseException2();
                }
                // Optional 156 clause after the constraint: an identifier with an optional
                // parenthesised list, or 93. It is only consumed.
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 156:
                        expect(156);
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
                            case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
                            case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
                            case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 256: case 257: case 258:
                                parseIdentifier();
                                switch (currentKind == -1 ? fetchKind() : currentKind) {
                                    case 261:
                                        expect(261);
                                        parseSimpleNameList();
                                        expect(262);
                                        return;
                                    default:
                                        return;
                                }
                            case 93:
                                expect(93);
                                return;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                    default:
                        return;
                }
            default:
                break;
        }
    }

    /**
     * Parses a term and, when lookaheadOperator sees an operator followed by the start of a term,
     * one operator and one more term. Only one operator is taken at this level. Longer expressions
     * are consumed only where parseTerm recurses, such as after a unary kind or a prefixed term.
     */
    public final void parseIdentifierChain() throws ParseException2 {
        parseTerm();
        if (lookaheadOperator(2)) {
            parseOperator();
            parseTerm();
        }
    }

    /**
     * Accepts one term: 245 or 255 alone; a parenthesised group skipped with bracket balancing; a
     * function-like identifier followed by a skipped parenthesised argument list, or by 285 and
     * another term; a unary 266, 268 or 284 before a chain; a prefixed term (16, 18, 24 or 25 with
     * parentheses); or a plain qualified name.
     */
    public final void parseTerm() throws ParseException2 {
        term:
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 245:
                expect(245);
                break;
            case 255:
                expect(255);
                break;
            case 261:
                expect(261);
                skipUntilKind(262);
                expect(262);
                break;
            default:
                // lookaheadFunctionTerm(3) needs an identifier followed by 261, or by 285 and the
                // start of a term. Otherwise the identifier is parsed as a qualified name further
                // down.
                if (lookaheadFunctionTerm(3)) {
                    parseIdentifier();
                    switch (currentKind == -1 ? fetchKind() : currentKind) {
                        case 261:
                            expect(261);
                            skipUntilKind(262);
                            expect(262);
                            break;
                        case 285:
                            expect(285);
                            parseTerm();
                            break;
                        default:
                            expect(-1);
                            throw new ParseException2();
                    }
                    break;
                }
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 266:
                    case 268:
                    case 284:
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 266:
                                expect(266);
                                break;
                            case 268:
                                expect(268);
                                break;
                            case 284:
                                expect(284);
                                break;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                        parseIdentifierChain();
                        break;
                    default:
                        // The prefixed-term check runs before the qualified-name case because 16,
                        // 18, 24 and 25 are also identifier kinds. It needs one of them followed
                        // by 261.
                        if (lookaheadPrefixedTerm(Integer.MAX_VALUE)) {
                            parsePrefixedTerm();
                            break;
                        }
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
                            case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
                            case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
                            case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 256: case 257: case 258:
                                parseQualifiedName();
                                break term;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                }
                break;
        }
    }

    /**
     * Consumes one operator token from four groups: 51, 53, 54, 60, 111, 133, 144, 150, 163 and
     * 202; 266 to 270; 271 to 273; and 274 to 282. The groups are the kinds tried by
     * scanKeywordOperator, scanSignOperator, scanLogicalOperator and scanComparisonOperator, so
     * any operator lookaheadOperator accepts is consumed here.
     */
    public final void parseOperator() throws ParseException2 {
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 51: case 53: case 54: case 60: case 111:
            case 133: case 144: case 150: case 163: case 202:
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 51:
                        expect(51);
                        break;
                    case 53:
                        expect(53);
                        break;
                    case 54:
                        expect(54);
                        break;
                    case 60:
                        expect(60);
                        break;
                    case 111:
                        expect(111);
                        break;
                    case 133:
                        expect(133);
                        break;
                    case 144:
                        expect(144);
                        break;
                    case 150:
                        expect(150);
                        break;
                    case 163:
                        expect(163);
                        break;
                    case 202:
                        expect(202);
                        break;
                    default:
                        expect(-1);
                        throw new ParseException2();
                }
                break;
            case 266: case 267: case 268: case 269: case 270:
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 266:
                        expect(266);
                        break;
                    case 267:
                        expect(267);
                        break;
                    case 268:
                        expect(268);
                        break;
                    case 269:
                        expect(269);
                        break;
                    case 270:
                        expect(270);
                        break;
                    default:
                        expect(-1);
                        throw new ParseException2();
                }
                break;
            case 271: case 272: case 273:
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 271:
                        expect(271);
                        break;
                    case 272:
                        expect(272);
                        break;
                    case 273:
                        expect(273);
                        break;
                    default:
                        expect(-1);
                        throw new ParseException2();
                }
                break;
            case 274: case 275: case 276: case 277: case 278:
            case 279: case 280: case 281: case 282:
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 274:
                        expect(274);
                        break;
                    case 275:
                        expect(275);
                        break;
                    case 276:
                        expect(276);
                        break;
                    case 277:
                        expect(277);
                        break;
                    case 278:
                        expect(278);
                        break;
                    case 279:
                        expect(279);
                        break;
                    case 280:
                        expect(280);
                        break;
                    case 281:
                        expect(281);
                        break;
                    case 282:
                        expect(282);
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

    /**
     * Four fixed prefixes, each followed by a chain: 16 ( ), 18 ( 245 ), 24 ( ) and 25 ( ). The
     * lookahead that leads here checks only the kind and the 261, so anything else inside the
     * parentheses fails at expect with the positioned error.
     */
    public final void parsePrefixedTerm() throws ParseException2 {
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 16:
                expect(16);
                expect(261);
                expect(262);
                parseIdentifierChain();
                break;
            case 18:
                expect(18);
                expect(261);
                expect(245);
                expect(262);
                parseIdentifierChain();
                break;
            case 24:
                expect(24);
                expect(261);
                expect(262);
                parseIdentifierChain();
                break;
            case 25:
                expect(25);
                expect(261);
                expect(262);
                parseIdentifierChain();
                break;
            default:
                expect(-1);
                throw new ParseException2();
        }
    }

    /**
     * Parses a table-level constraint, optionally named with 76. A check (67) is reported as a
     * hidden ConstraintDefinition carrying the expression text. A 93 clause is only consumed. A
     * reference (118 141) with its own column list and a primary (173 141) or unique (218) key
     * over a column list are both reported as ConstraintDefinitions.
     */
    public final void parseConstraintDef(TableScopedBuilder owner) throws ParseException2 {
        String constraintName = null;
        String[] refColumns = null;
        boolean unique = false;
        boolean primary = false;
        String[] refColumnList = null;

        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 76:
                expect(76);
                constraintName = parseIdentifier();
                break;
            default:
                break;
        }

        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 67: {
                expect(67);
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 150:
                        expect(150);
                        expect(117);
                        expect(184);
                        break;
                    default:
                        break;
                }
                expect(261);

                Token nodeStart = peek(1);

                skipUntilKind(262);

                // The text covers the tokens inside the parentheses, from the first after 261 to
                // the last before the closing 262 that skipUntilKind left in place.
                String expression = StringUnquoter.getInstance().concatRange(nodeStart, peek(0), true).trim();

                // refColumns is not assigned in this method, so the check is built with a null
                // column array. The expression goes to setComment2, and the name, which may be
                // null, to setName.
                ConstraintDefinition constraint = new ConstraintDefinition(refColumns, owner);
                constraint.setName(constraintName);
                constraint.setHidden(true);
                constraint.setComment2(expression);
                listener.addAction(constraint);

                // The constraint is reported before the closing 262 is matched, so the listener
                // already holds it if that expect throws.
                expect(262);
                break;
            }
            // 93, a chain, 117 and an identifier, optionally followed by 231 224. Nothing is
            // reported.
            case 93:
                expect(93);
                parseIdentifierChain();
                expect(117);
                parseIdentifier();
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 231:
                        expect(231);
                        expect(224);
                        break;
                    default:
                        break;
                }
                break;
            case 118: {
                expect(118);
                expect(141);
                expect(261);
                String[] constraintColumnList = parseSimpleNameList();
                expect(262);
                expect(183);
                String[] tname = parseQualifiedName();
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 261:
                        expect(261);
                        refColumnList = parseSimpleNameList();
                        expect(262);
                        break;
                    default:
                        break;
                }
                ConstraintDefinition fkey = new ConstraintDefinition(constraintColumnList, owner);
                fkey.setName(constraintName);
                fkey.setUnique(true);
                // tname[0] is the qualifier (null for a one-part name) and tname[1] is the table.
                // They go to setExpression and setDefaultValue, the same setters
                // parseColumnConstraint uses for the referenced schema and table.
                fkey.setExpression(tname[0]);
                fkey.setDefaultValue(tname[1]);
                fkey.setValues(refColumnList);
                listener.addAction(fkey);

                // The same rule grammar as in parseColumnConstraint: 156 94 and 156 220 in either
                // order, each with 13 19, 65, 199 151 or 199 93.
                rules:
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 156:
                        if (lookaheadConstraintRuleOrder(2)) {
                            expect(156);
                            expect(94);
                            switch (currentKind == -1 ? fetchKind() : currentKind) {
                                case 13:
                                    expect(13);
                                    expect(19);
                                    break;
                                case 65:
                                    expect(65);
                                    break;
                                default:
                                    if (lookaheadConstraintFirstRule(2)) {
                                        expect(199);
                                        expect(151);
                                        break;
                                    }
                                    switch (currentKind == -1 ? fetchKind() : currentKind) {
                                        case 199:
                                            expect(199);
                                            expect(93);
                                            break;
                                        default:
                                            expect(-1);
                                            throw new ParseException2();
                                    }
                                    break;
                            }
                            switch (currentKind == -1 ? fetchKind() : currentKind) {
                                case 156:
                                    expect(156);
                                    expect(220);
                                    switch (currentKind == -1 ? fetchKind() : currentKind) {
                                        case 13:
                                            expect(13);
                                            expect(19);
                                            break;
                                        case 65:
                                            expect(65);
                                            break;
                                        default:
                                            if (lookaheadConstraintSecondRule(2)) {
                                                expect(199);
                                                expect(151);
                                                break;
                                            }
                                            switch (currentKind == -1 ? fetchKind() : currentKind) {
                                                case 199:
                                                    expect(199);
                                                    expect(93);
                                                    break rules;
                                                default:
                                                    expect(-1);
                                                    throw new ParseException2();
                                            }
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 156:
                                expect(156);
                                expect(220);
                                switch (currentKind == -1 ? fetchKind() : currentKind) {
                                    case 13:
                                        expect(13);
                                        expect(19);
                                        break;
                                    case 65:
                                        expect(65);
                                        break;
                                    default:
                                        if (lookaheadConstraintSwappedFirstRule(2)) {
                                            expect(199);
                                            expect(151);
                                            break;
                                        }
                                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                                            case 199:
                                                expect(199);
                                                expect(93);
                                                break;
                                            default:
                                                expect(-1);
                                                throw new ParseException2();
                                        }
                                        break;
                                }
                                switch (currentKind == -1 ? fetchKind() : currentKind) {
                                    case 156:
                                        expect(156);
                                        expect(94);
                                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                                            case 13:
                                                expect(13);
                                                expect(19);
                                                break;
                                            case 65:
                                                expect(65);
                                                break;
                                            default:
                                                if (lookaheadConstraintSwappedSecondRule(2)) {
                                                    expect(199);
                                                    expect(151);
                                                    break;
                                                }
                                                switch (currentKind == -1 ? fetchKind() : currentKind) {
                                                    case 199:
                                                        expect(199);
                                                        expect(93);
                                                        break rules;
                                                    default:
                                                        expect(-1);
                                                        throw new ParseException2();
                                                }
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                        break;
                    default:
                        break;
                }
                // The optional 150 117 184 after the reference is taken on its first token alone,
                // not through a three-token lookahead.
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 150:
                        expect(150);
                        expect(117);
                        expect(184);
                        break;
                    default:
                        break;
                }
                break;
            }
            case 173:
            case 218: {
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 173:
                        expect(173);
                        expect(141);
                        primary = true;
                        break;
                    case 218:
                        expect(218);
                        unique = true;
                        break;
                    default:
                        expect(-1);
                        throw new ParseException2();
                }
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 70:
                    case 149:
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 70:
                                expect(70);
                                break;
                            case 149:
                                expect(149);
                                break;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                        break;
                    default:
                        break;
                }
                expect(261);
                String[] keyColumns = parseNameList();
                expect(262);
                // A table-level key is always reported. primary and unique cannot both be true
                // because only one of 173 and 218 was consumed.
                ConstraintDefinition key = new ConstraintDefinition(keyColumns, owner);
                key.setName(constraintName);
                key.setNotNull(primary);
                key.setIdentity(unique);
                listener.addAction(key);

                options:
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 231:
                        if (lookaheadConstraintOption(2)) {
                            expect(231);
                            expect(116);
                            expect(274);
                            parseDefaultValue();
                            break;
                        }
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 231:
                                expect(231);
                                switch (currentKind == -1 ? fetchKind() : currentKind) {
                                    case 23:
                                    case 27:
                                    case 28:
                                    case 29:
                                    case 30:
                                    case 33:
                                    case 35:
                                    case 38:
                                    case 116:
                                        parseOptionClause();
                                        break options;
                                    case 261:
                                        expect(261);
                                        parseOptionClause();
                                        while (true) {
                                            switch (currentKind == -1 ? fetchKind() : currentKind) {
                                                case 264:
                                                    expect(264);
                                                    parseOptionClause();
                                                    continue;
                                                default:
                                                    expect(262);
                                                    break options;
                                            }
                                        }
                                    default:
                                        expect(-1);
                                        throw new ParseException2();
                                }
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                    default:
                        break;
                }
                // Optional 156 clause after the key: an identifier with an optional parenthesised
                // list, or 93. It is only consumed.
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 156:
                        expect(156);
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
                            case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
                            case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
                            case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 256: case 257: case 258:
                                parseIdentifier();
                                switch (currentKind == -1 ? fetchKind() : currentKind) {
                                    case 261:
                                        expect(261);
                                        parseSimpleNameList();
                                        expect(262);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case 93:
                                expect(93);
                                break;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                        break;
                    default:
                        break;
                }
                break;
            }
            default:
                expect(-1);
                throw new ParseException2();
        }
    }

    /**
     * One option: any kind parseOptionClause accepts, or 40 with an optional 274 followed by 154
     * or 156. Among the methods shown, only parseCreateFunction's option list calls it.
     */
    public final void parseColumnValue() throws ParseException2 {
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 23:
            case 27:
            case 28:
            case 29:
            case 30:
            case 33:
            case 35:
            case 38:
            case 116:
                parseOptionClause();
                break;
            case 40:
                expect(40);
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 274:
                        expect(274);
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 154:
                                expect(154);
                                return;
                            case 156:
                                expect(156);
                                return;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                    default:
                        return;
                }
            default:
                expect(-1);
                throw new ParseException2();
        }
    }

    /**
     * Accepts 35 274 245, or 38 with an optional 274 followed by 154 or 156. Nothing is stored.
     */
    public final void parseClauseTail() throws ParseException2 {
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 35:
                expect(35);
                expect(274);
                expect(245);
                break;
            case 38:
                expect(38);
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 274:
                        expect(274);
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 154:
                                expect(154);
                                return;
                            case 156:
                                expect(156);
                                return;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                    default:
                        return;
                }
            default:
                expect(-1);
                throw new ParseException2();
        }
    }

    /**
     * Accepts one of 27, 28, 29 or 30, each with an optional 274 followed by 154 or 156. Nothing
     * is stored.
     */
    public final void parseSortOption() throws ParseException2 {
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 27:
                expect(27);
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 274:
                        expect(274);
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 154:
                                expect(154);
                                break;
                            case 156:
                                expect(156);
                                break;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 28:
                expect(28);
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 274:
                        expect(274);
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 154:
                                expect(154);
                                break;
                            case 156:
                                expect(156);
                                break;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 29:
                expect(29);
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 274:
                        expect(274);
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 154:
                                expect(154);
                                break;
                            case 156:
                                expect(156);
                                break;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 30:
                expect(30);
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 274:
                        expect(274);
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 154:
                                expect(154);
                                break;
                            case 156:
                                expect(156);
                                break;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                expect(-1);
                throw new ParseException2();
        }
    }

    /**
     * One option clause: 23 or 33 with an optional 274 and then 154 or 156; 27 to 30 through
     * parseSortOption; 35 or 38 through parseClauseTail; or 116 274 and a default value. Its case
     * list is the set of kinds callers test for before calling it.
     */
    public final void parseOptionClause() throws ParseException2 {
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 23:
                expect(23);
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 274:
                        expect(274);
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 154:
                                expect(154);
                                break;
                            case 156:
                                expect(156);
                                break;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 27:
            case 28:
            case 29:
            case 30:
                parseSortOption();
                break;
            case 33:
                expect(33);
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 274:
                        expect(274);
                        switch (currentKind == -1 ? fetchKind() : currentKind) {
                            case 154:
                                expect(154);
                                break;
                            case 156:
                                expect(156);
                                break;
                            default:
                                expect(-1);
                                throw new ParseException2();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 35:
            case 38:
                parseClauseTail();
                break;
            case 116:
                expect(116);
                expect(274);
                parseDefaultValue();
                break;
            default:
                expect(-1);
                throw new ParseException2();
        }
    }

    /**
     * Returns {qualifier, name} for one to three dotted parts. Examples: a gives {null, a}; a 285
     * b gives {a, b}; a 285 b 285 c gives {b, c}, dropping the first part; a 285 285 c, with an
     * empty middle part, gives {a, c}. The first part is taken only when an identifier is followed
     * by 285, and the middle part only when an optional identifier is followed by another 285.
     */
    public final String[] parseQualifiedName() throws ParseException2 {
        String object = null;
        String earthRadius = null;
        if (lookaheadQualifiedPrefix(2)) {
            object = parseIdentifier();
            expect(285);
            // lookaheadSecondQualifier(2) accepts either an identifier then 285, or a lone 285, so
            // an empty middle part still counts as a second qualifier.
            if (lookaheadSecondQualifier(2)) {
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
                    case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
                    case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
                    case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 256: case 257: case 258:
                        earthRadius = parseIdentifier();
                        break;
                    default:
                        break;
                }
                expect(285);
            }
        }

        String entity = parseIdentifier();

        // Both parts set means three parts were given, so the middle one is returned as the
        // qualifier.
        if (object != null && earthRadius != null) {
            return new String[]{earthRadius, entity};
        }
        // earthRadius is null both for a single part, where object is also null, and for an empty
        // middle part, where object is set.
        if (earthRadius == null) {
            return new String[]{object, entity};
        }
        return new String[]{null, entity};
    }

    /**
     * Consumes one identifier token, accepting kinds 13 to 49 and 256 to 258, and returns its
     * image. Any other kind raises the positioned error.
     */
    public final String parseIdentifier() throws ParseException2 {
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 13:
                expect(13);
                break;
            case 14:
                expect(14);
                break;
            case 15:
                expect(15);
                break;
            case 16:
                expect(16);
                break;
            case 17:
                expect(17);
                break;
            case 18:
                expect(18);
                break;
            case 19:
                expect(19);
                break;
            case 20:
                expect(20);
                break;
            case 21:
                expect(21);
                break;
            case 22:
                expect(22);
                break;
            case 23:
                expect(23);
                break;
            case 24:
                expect(24);
                break;
            case 25:
                expect(25);
                break;
            case 26:
                expect(26);
                break;
            case 27:
                expect(27);
                break;
            case 28:
                expect(28);
                break;
            case 29:
                expect(29);
                break;
            case 30:
                expect(30);
                break;
            case 31:
                expect(31);
                break;
            case 32:
                expect(32);
                break;
            case 33:
                expect(33);
                break;
            case 34:
                expect(34);
                break;
            case 35:
                expect(35);
                break;
            case 36:
                expect(36);
                break;
            case 37:
                expect(37);
                break;
            case 38:
                expect(38);
                break;
            case 39:
                expect(39);
                break;
            case 40:
                expect(40);
                break;
            case 41:
                expect(41);
                break;
            case 42:
                expect(42);
                break;
            case 43:
                expect(43);
                break;
            case 44:
                expect(44);
                break;
            case 45:
                expect(45);
                break;
            case 46:
                expect(46);
                break;
            case 47:
                expect(47);
                break;
            case 48:
                expect(48);
                break;
            case 49:
                expect(49);
                break;
            case 256:
                expect(256);
                break;
            case 257:
                expect(257);
                break;
            case 258:
                expect(258);
                break;
            default:
                expect(-1);
                throw new ParseException2();
        }

        return peek(0).image;
    }

    /**
     * Returns the images of one or more identifiers separated by 264. Each may be followed by kind
     * 56 or 96, which is consumed and dropped. The array keeps source order, and duplicate names
     * are kept.
     */
    public final String[] parseNameList() throws ParseException2 {
        List columnList = new ArrayList();
        parseIdentifier();
        columnList.add(peek(0).image);
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 56:
            case 96:
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 56:
                        expect(56);
                        break;
                    case 96:
                        expect(96);
                        break;
                    default:
                        expect(-1);
                        throw new ParseException2();
                }
                break;
            default:
                break;
        }
        while (true) {
            switch (currentKind == -1 ? fetchKind() : currentKind) {
                case 264:
                    expect(264);
                    parseIdentifier();
                    columnList.add(peek(0).image);
                    switch (currentKind == -1 ? fetchKind() : currentKind) {
                        case 56:
                        case 96:
                            switch (currentKind == -1 ? fetchKind() : currentKind) {
                                case 56:
                                    expect(56);
                                    continue;
                                case 96:
                                    expect(96);
                                    continue;
                                default:
                                    expect(-1);
                                    throw new ParseException2();
                            }
                        default:
                            continue;
                    }
                default:
                    String[] columnArr = new String[columnList.size()];
                    columnList.toArray(columnArr);
                    return columnArr;
            }
        }
    }

    /**
     * Same as parseNameList but without the 56 or 96 modifiers. A modifier here ends the list and
     * is left for the caller.
     */
    public final String[] parseSimpleNameList() throws ParseException2 {
        List columnList = new ArrayList();
        parseIdentifier();
        columnList.add(peek(0).image);
        while (true) {
            switch (currentKind == -1 ? fetchKind() : currentKind) {
                case 264:
                    expect(264);
                    parseIdentifier();
                    columnList.add(peek(0).image);
                    continue;
                default:
                    String[] columnArr = new String[columnList.size()];
                    columnList.toArray(columnArr);
                    return columnArr;
            }
        }
    }

    /**
     * Reads the image of the next token before consuming it, then accepts an identifier, 151, 245
     * or 255 and returns that image. The callers shown ignore the return value, so the value is
     * consumed but not stored.
     */
    public final String parseDefaultValue() throws ParseException2 {
        String defaultValue = peek(1).image;
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
            case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
            case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
            case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 256: case 257: case 258:
                parseIdentifier();
                break;
            case 151:
                expect(151);
                break;
            case 245:
                expect(245);
                break;
            case 255:
                expect(255);
                break;
            default:
                expect(-1);
                throw new ParseException2();
        }
        return defaultValue;
    }

    /**
     * Accepts kind 15 or 17.
     */
    public final void parseSortDirection() throws ParseException2 {
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 15:
                expect(15);
                break;
            case 17:
                expect(17);
                break;
            default:
                expect(-1);
                throw new ParseException2();
        }
    }

    /**
     * Accepts kind 255, 256 or 258.
     */
    public final void parseNumericOption() throws ParseException2 {
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 255:
                expect(255);
                break;
            case 256:
                expect(256);
                break;
            case 258:
                expect(258);
                break;
            default:
                expect(-1);
                throw new ParseException2();
        }
    }

    /**
     * Parses 81, then 175 or 176, a qualified name, and a parameter list of 258 tokens separated
     * by 264. It reports a QuotedIdentifier for the name and a DerivedDefinition for each
     * parameter. The rest of the statement is skipped up to kind 12, and the text from the leading
     * 81 through the last skipped token becomes the definition.
     */
    public final void parseTriggerDef() throws ParseException2 {
        // nodeStart is taken before the first expect, so the stored definition starts with the 81
        // token itself.
        Token nodeStart = peek(1);

        expect(81);
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 175:
                expect(175);
                break;
            case 176:
                expect(176);
                break;
            default:
                expect(-1);
                throw new ParseException2();
        }
        String[] funcQn = parseQualifiedName();

        QuotedIdentifier trigger = new QuotedIdentifier(funcQn[0], funcQn[1]);
        listener.addAction(trigger);

        parseTriggerBody(trigger);

        skipBlock();

        String content = StringUnquoter.getInstance().concatRange(nodeStart, peek(0), true);
        // Only a ';' that is the very last character is removed, since this check runs before
        // trim.
        if (content.endsWith(";")) {
            content = content.substring(0, content.length() - 1);
        }
        trigger.setDefinition(content.trim());
    }

    /**
     * Parses 81 214, a qualified name reported as a ViewDefinition, 156 and a second qualified
     * name, optional 231 parameter items, one of 45, 48 153 or 117, and an event list of 94, 136
     * and 220 separated by 264. Three texts are stored: the 45, 48 153 or 117 tokens as the query,
     * the event list as the check option, and the whole statement up to kind 12 as the text.
     */
    public final void parseProcedureDef() throws ParseException2 {
        Token nodeStart = peek(1);
        expect(81);
        expect(214);

        String[] tname = parseQualifiedName();

        ViewDefinition view = new ViewDefinition(tname[0], tname[1]);
        listener.addAction(view);

        expect(156);
        // The second qualified name is consumed but not stored.
        parseQualifiedName();

        options:
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 231:
                expect(231);
                parseParamItem();
                while (true) {
                    switch (currentKind == -1 ? fetchKind() : currentKind) {
                        case 264:
                            expect(264);
                            parseParamItem();
                            continue;
                        default:
                            break options;
                    }
                }
            default:
                break;
        }

        // nodeStart2 marks the first token of the 45, 48 153 or 117 choice, so setQuery receives
        // the text of exactly those one or two tokens.
        Token nodeStart2 = peek(1);

        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 45:
                expect(45);
                break;
            case 48:
                expect(48);
                expect(153);
                break;
            case 117:
                expect(117);
                break;
            default:
                expect(-1);
                throw new ParseException2();
        }

        view.setQuery(StringUnquoter.getInstance().concatRange(nodeStart2, peek(0), true));

        // eventStart is the first event keyword. The range ending at the last event becomes the
        // check option.
        Token eventStart = peek(1);

        parseEventKeyword();
        while (true) {
            switch (currentKind == -1 ? fetchKind() : currentKind) {
                case 264:
                    expect(264);
                    parseEventKeyword();
                    continue;
                default:
                    // The event text is captured as soon as the list ends, before skipItem moves
                    // peek(0) further on.
                    view.setCheckOption(StringUnquoter.getInstance().concatRange(eventStart, peek(0), true));

                    // Everything after the events up to kind 12 is skipped so the whole statement
                    // text can be captured. Kind 12 itself is left for parseStatement.
                    skipItem();

                    String text = StringUnquoter.getInstance().concatRange(nodeStart, peek(0), true);

                    if (text.endsWith(";")) {
                        text = text.substring(0, text.length() - 1);
                    }
                    view.setText(text.trim());
                    return;
            }
        }
    }

    /**
     * Accepts kind 49 alone, or 109 or 110 followed by 55 and one of 44, 46, 47 or 255. Nothing is
     * recorded.
     */
    public final void parseParamItem() throws ParseException2 {
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 49:
                expect(49);
                break;
            case 109:
            case 110:
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 109:
                        expect(109);
                        break;
                    case 110:
                        expect(110);
                        break;
                    default:
                        expect(-1);
                        throw new ParseException2();
                }

                expect(55);

                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 44:
                        expect(44);
                        return;
                    case 46:
                        expect(46);
                        return;
                    case 47:
                        expect(47);
                        return;
                    case 255:
                        expect(255);
                        return;
                    default:
                        expect(-1);
                        throw new ParseException2();
                }
            default:
                expect(-1);
                throw new ParseException2();
        }
    }

    /**
     * Accepts 94, 136 or 220.
     */
    public final void parseEventKeyword() throws ParseException2 {
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 94:
                expect(94);
                break;
            case 136:
                expect(136);
                break;
            case 220:
                expect(220);
                break;
            default:
                expect(-1);
                throw new ParseException2();
        }
    }

    /**
     * Parameters are optional: only a leading 258 starts the list, and any other kind leaves the
     * body empty.
     */
    public final void parseTriggerBody(QuotedIdentifier trig) throws ParseException2 {
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 258:
                parseTriggerStatement(trig);
                while (true) {
                    switch (currentKind == -1 ? fetchKind() : currentKind) {
                        case 264:
                            expect(264);
                            parseTriggerStatement(trig);
                            continue;
                        default:
                            return;
                    }
                }
            default:
                break;
        }
    }

    /**
     * Parses one parameter: its 258 name, a type through parseNameRef, an optional 225, an
     * optional 274 default (a chain or 151, not stored), an optional 165 or 168, and an optional
     * 180. The DerivedDefinition is reported before its type is parsed and receives the type
     * afterwards.
     */
    public final void parseTriggerStatement(QuotedIdentifier trig) throws ParseException2 {
        // The image is read before expect consumes the token.
        String name = peek(1).image;
        expect(258);
        DerivedDefinition value = new DerivedDefinition(trig);

        // parameter names are stored without the leading '@'
        if (name.startsWith("@")) {
            name = name.substring(1);
        }
        value.setName(name);
        listener.addAction(value);

        parseNameRef(value);
        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 225:
                expect(225);
                break;
            default:
                break;
        }

        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 274:
                expect(274);
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22:
                    case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32:
                    case 33: case 34: case 35: case 36: case 37: case 38: case 39: case 40: case 41: case 42:
                    case 43: case 44: case 45: case 46: case 47: case 48: case 49: case 245: case 255: case 256:
                    case 257: case 258: case 261: case 266: case 268: case 284:
                        parseIdentifierChain();
                        break;
                    case 151:
                        expect(151);
                        break;
                    default:
                        expect(-1);
                        throw new ParseException2();
                }
                break;
            default:
                break;
        }

        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 165:
            case 168:
                switch (currentKind == -1 ? fetchKind() : currentKind) {
                    case 165:
                        expect(165);
                        break;
                    case 168:
                        expect(168);
                        break;
                    default:
                        expect(-1);
                        throw new ParseException2();
                }
                break;
            default:
                break;
        }

        switch (currentKind == -1 ? fetchKind() : currentKind) {
            case 180:
                expect(180);
                break;
            default:
                break;
        }
    }

    /**
     * Every lookahead method has this shape: set the depth, put the scan cursor and the furthest
     * point on the last consumed token, and run one scan. A scan that returns false means the
     * whole pattern matched. A LookaheadSuccess thrown by scanToken means the allowed number of
     * new tokens matched before the pattern ended. Both give true. Nothing is consumed, but tokens
     * fetched while scanning stay linked into the chain for expect to reuse. This one matches 81
     * 206.
     */
    private final boolean lookaheadCreateIndex(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanCreateIndexStart();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 81, an optional 218, an optional 70 or 149, then 134.
     */
    private final boolean lookaheadCreateFunction(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanCreateFunctionStart();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 52 206.
     */
    private final boolean lookaheadCreateObject(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanCreateObjectStart();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 52 134.
     */
    private final boolean lookaheadTableStatement(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanTableStatementStart();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 101 206.
     */
    private final boolean lookaheadCreateSchema(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanCreateSchemaStart();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 101 134.
     */
    private final boolean lookaheadObjectList(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanObjectListStart();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 110 or 109, an optional 242 285, then 233.
     */
    private final boolean lookaheadExtendedProperty(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanExtendedPropertyStart();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 81 followed by 175 or 176.
     */
    private final boolean lookaheadTriggerDef(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanTriggerDefStart();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 81 123.
     */
    private final boolean lookaheadSkippedStatement(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanSkippedStatementStart();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 81 214.
     */
    private final boolean lookaheadProcedureDef(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanProcedureDefStart();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 50 or 101, then 22 or 193. With depth 2, success comes as soon as the second of
     * those tokens matches.
     */
    private final boolean lookaheadObjectOption(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanObjectOption();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches an identifier followed by 285. With depth 2, both tokens must match.
     */
    private final boolean lookaheadRenameQualifier(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanRenameQualifier();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches an optional 231 with 67 or 148, then 50 and the start of an added item. With depth
     * 3, only the first three new tokens are judged.
     */
    private final boolean lookaheadAddColumns(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanAddColumns();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches an identifier followed by 55. At full depth the whole two-token pattern has to
     * match.
     */
    private final boolean lookaheadComputedColumn(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanComputedColumn();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 150 117 184. With depth 3, success comes exactly when the third token matches.
     */
    private final boolean lookaheadIdentityTail(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanIdentityTail();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches an optional 76 and identifier, then 173, 218, 118, 183 or 67, at full depth.
     */
    private final boolean lookaheadColumnConstraint(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanColumnConstraint();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches a default clause (optional 76 and identifier, 93, then a term or 151) or an identity
     * clause starting with 129. With depth 2, the first two matched tokens decide the result.
     */
    private final boolean lookaheadDefaultOrIdentity(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanDefaultOrIdentity();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches an identifier followed by 285, so a type name is treated as qualified only when the
     * dot follows it.
     */
    private final boolean lookaheadTypeSchema(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanTypeSchema();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 20 or 21 at full depth.
     */
    private final boolean lookaheadSizeKeyword(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanSizeKeyword();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches a lone 14 at full depth.
     */
    private final boolean lookaheadSpecialSize(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanSpecialSize();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 231 116, which separates a default-value option from a 231 option list.
     */
    private final boolean lookaheadReferenceOption(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanReferenceOption();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches an identifier followed by 285, so a referenced table is treated as qualified only
     * when the dot follows.
     */
    private final boolean lookaheadReferenceSchema(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanReferenceSchema();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 199 151, which separates that action from 199 93.
     */
    private final boolean lookaheadColumnFirstRule(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanColumnFirstRule();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 199 151 for the rule that comes second.
     */
    private final boolean lookaheadColumnSecondRule(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanColumnSecondRule();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 199 151 when the rule led by 220 comes first.
     */
    private final boolean lookaheadColumnSwappedFirstRule(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanColumnSwappedFirstRule();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 199 151 for the rule led by 94 when it comes second.
     */
    private final boolean lookaheadColumnSwappedSecondRule(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanColumnSwappedSecondRule();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 156 94, which decides that the rule led by 94 comes first.
     */
    private final boolean lookaheadColumnRuleOrder(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanColumnRuleOrder();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 150 117 184; depth 3 lets success come only when all three tokens match.
     */
    private final boolean lookaheadReferenceTail(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanReferenceTail();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 231 116.
     */
    private final boolean lookaheadIndexItemOption(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanIndexItemOption();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 156 220.
     */
    private final boolean lookaheadIndexItemSecondRule(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanIndexItemSecondRule();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 156 94.
     */
    private final boolean lookaheadIndexItemFirstRule(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanIndexItemFirstRule();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 156 94, which decides the order of the rules in parseIndexItem.
     */
    private final boolean lookaheadIndexItemRuleOrder(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanIndexItemRuleOrder();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 156 followed by 94 or 220, so the rule block is entered only when a real rule
     * follows 156.
     */
    private final boolean lookaheadIndexItemRules(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanIndexItemRules();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches an operator followed by the start of a term. With depth 2, the operator and the
     * first token of the term decide it.
     */
    private final boolean lookaheadOperator(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanOperatorContinuation();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches an identifier followed by 261, or by 285 and the start of a term. Depth 3 limits how
     * far the term is checked.
     */
    private final boolean lookaheadFunctionTerm(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanFunctionTerm();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 16, 18, 24 or 25 followed by 261, at full depth.
     */
    private final boolean lookaheadPrefixedTerm(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanPrefixedTermStart();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 231 116.
     */
    private final boolean lookaheadConstraintOption(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanConstraintOption();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 199 151.
     */
    private final boolean lookaheadConstraintFirstRule(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanConstraintFirstRule();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 199 151.
     */
    private final boolean lookaheadConstraintSecondRule(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanConstraintSecondRule();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 199 151.
     */
    private final boolean lookaheadConstraintSwappedFirstRule(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanConstraintSwappedFirstRule();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 199 151.
     */
    private final boolean lookaheadConstraintSwappedSecondRule(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanConstraintSwappedSecondRule();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches 156 94.
     */
    private final boolean lookaheadConstraintRuleOrder(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanConstraintRuleOrder();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches an optional identifier followed by 285.
     */
    private final boolean lookaheadSecondQualifier(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanSecondQualifier();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    /**
     * Matches an identifier followed by 285.
     */
    private final boolean lookaheadQualifiedPrefix(int depth) {
        this.lookaheadDepth = depth;
        lookaheadBase = lookaheadToken = token;
        try {
            return !scanQualifiedPrefix();
        } catch (LookaheadSuccess ls) {
            return true;
        }
    }

    // The scan methods below return true when the expected input does NOT match.

    private final boolean scanSignOperator() {
        // Tries 266, 268, 269, 270 and 267 in turn, putting the cursor back at xsp before each
        // retry, and fails only when all five fail. This try, restore and retry chain is how every
        // choice between alternatives is written in these scans.
        Token xsp = this.lookaheadToken;
        if (scanToken(266)) {
            this.lookaheadToken = xsp;
            if (scanToken(268)) {
                this.lookaheadToken = xsp;
                if (scanToken(269)) {
                    this.lookaheadToken = xsp;
                    if (scanToken(270)) {
                        this.lookaheadToken = xsp;
                        if (scanToken(267)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Tries the sign, logical, comparison and keyword operator groups in turn from the same
     * position.
     */
    private final boolean scanOperator() {
        Token xsp = this.lookaheadToken;
        if (scanSignOperator()) {
            this.lookaheadToken = xsp;
            if (scanLogicalOperator()) {
                this.lookaheadToken = xsp;
                if (scanComparisonOperator()) {
                    this.lookaheadToken = xsp;
                    if (scanKeywordOperator()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Matches 261, then calls scanAcceptHere, which always reports a match, then 262.
     */
    private final boolean scanEmptyParens() {
        if (scanToken(261)) {
            return true;
        }
        Token xsp = this.lookaheadToken;
        if (scanAcceptHere()) {
            this.lookaheadToken = xsp;
        }
        if (scanToken(262)) {
            return true;
        }
        return false;
    }

    /**
     * Matches a term, used after 93 in a default clause.
     */
    private final boolean scanDefaultValueTerm() {
        if (scanSimpleTerm()) {
            return true;
        }
        return false;
    }

    /**
     * Two choices in a row: 50 or 101, then 193 or 22.
     */
    private final boolean scanObjectOption() {
        Token xsp = this.lookaheadToken;
        if (scanToken(50)) {
            this.lookaheadToken = xsp;
            if (scanToken(101)) {
                return true;
            }
        }
        Token xsp1 = this.lookaheadToken;
        if (scanToken(193)) {
            this.lookaheadToken = xsp1;
            if (scanToken(22)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches 150, 117 and 184 in sequence, failing at the first mismatch.
     */
    private final boolean scanIdentityTail() {
        if (scanToken(150)) {
            return true;
        }
        if (scanToken(117)) {
            return true;
        }
        if (scanToken(184)) {
            return true;
        }
        return false;
    }

    /**
     * Matches an optionally qualified identifier.
     */
    private final boolean scanQualifiedTerm() {
        if (scanQualifiedIdentifier()) {
            return true;
        }
        return false;
    }

    private final boolean scanIndexItemFirstRule() {
        if (scanToken(156)) {
            return true;
        }
        if (scanToken(94)) {
            return true;
        }
        return false;
    }

    /**
     * Matches one of the four prefix kinds 16, 18, 24 or 25.
     */
    private final boolean scanPrefixedTerm() {
        if (scanPrefixKeyword()) {
            return true;
        }
        return false;
    }

    /**
     * Tries 20, then 21, from the same position.
     */
    private final boolean scanSizeKeyword() {
        Token xsp = this.lookaheadToken;
        if (scanToken(20)) {
            this.lookaheadToken = xsp;
            if (scanToken(21)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries the three unary kinds 266, 268 and 284.
     */
    private final boolean scanUnaryOperator() {
        Token xsp = this.lookaheadToken;
        if (scanToken(266)) {
            this.lookaheadToken = xsp;
            if (scanToken(268)) {
                this.lookaheadToken = xsp;
                if (scanToken(284)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An optional part is written as save, try, and restore on failure: a failed scanCheckOption
     * puts the cursor back, so 50 is tested on the same token the option began at.
     */
    private final boolean scanAddColumns() {
        Token xsp = this.lookaheadToken;
        if (scanCheckOption()) {
            this.lookaheadToken = xsp;
        }
        if (scanToken(50)) {
            return true;
        }
        if (scanAddedItems()) {
            return true;
        }
        return false;
    }

    /**
     * An operator followed by the start of a term.
     */
    private final boolean scanOperatorContinuation() {
        if (scanOperator()) {
            return true;
        }
        if (scanTerm()) {
            return true;
        }
        return false;
    }

    private final boolean scanIndexItemSecondRule() {
        if (scanToken(156)) {
            return true;
        }
        if (scanToken(220)) {
            return true;
        }
        return false;
    }

    /**
     * 76 followed by an identifier.
     */
    private final boolean scanConstraintNamePrefix() {
        if (scanToken(76)) {
            return true;
        }
        if (scanIdentifier()) {
            return true;
        }
        return false;
    }

    private final boolean scanSpecialSize() {
        if (scanToken(14)) {
            return true;
        }
        return false;
    }

    /**
     * Optional 76 and identifier, then one of the five constraint-start kinds 173, 218, 118, 183
     * or 67.
     */
    private final boolean scanColumnConstraintStart() {
        Token xsp = this.lookaheadToken;
        if (scanConstraintNamePrefix()) {
            this.lookaheadToken = xsp;
        }
        Token xsp1 = this.lookaheadToken;
        if (scanToken(173)) {
            this.lookaheadToken = xsp1;
            if (scanToken(218)) {
                this.lookaheadToken = xsp1;
                if (scanToken(118)) {
                    this.lookaheadToken = xsp1;
                    if (scanToken(183)) {
                        this.lookaheadToken = xsp1;
                        if (scanToken(67)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private final boolean scanIndexItemRuleStart() {
        if (scanToken(156)) {
            return true;
        }
        if (scanToken(220)) {
            return true;
        }
        return false;
    }

    /**
     * An identifier, then either 261 (through scanEmptyParens) or 285 and a term (through
     * scanMemberOrTerm).
     */
    private final boolean scanFunctionTerm() {
        if (scanIdentifier()) {
            return true;
        }
        Token xsp = this.lookaheadToken;
        if (scanEmptyParens()) {
            this.lookaheadToken = xsp;
            if (scanMemberOrTerm()) {
                return true;
            }
        }
        return false;
    }

    private final boolean scanOpenParen() {
        if (scanToken(261)) {
            return true;
        }
        return false;
    }

    private final boolean scanGlobalPrefix() {
        if (scanToken(242)) {
            return true;
        }
        if (scanToken(285)) {
            return true;
        }
        return false;
    }

    /**
     * The logic is reversed here: each failed scanToken moves on to the next kind, and the method
     * returns false as soon as any identifier kind matches. It tries 258, 256, 257, then 13
     * through 49, and returns true only when all 40 fail. Each try starts again from xsp.
     */
    private final boolean scanIdentifier() {
        Token xsp = this.lookaheadToken;
        if (!scanToken(258)) {
            return false;
        }
        this.lookaheadToken = xsp;
        if (!scanToken(256)) {
            return false;
        }
        this.lookaheadToken = xsp;
        if (!scanToken(257)) {
            return false;
        }
        for (int kind = 13; kind <= 49; kind++) {
            this.lookaheadToken = xsp;
            if (!scanToken(kind)) {
                return false;
            }
        }
        return true;
    }

    private final boolean scanIndexItemRuleOrder() {
        if (scanToken(156)) {
            return true;
        }
        if (scanToken(94)) {
            return true;
        }
        return false;
    }

    private final boolean scanConstraintSwappedSecondRule() {
        if (scanToken(199)) {
            return true;
        }
        if (scanToken(151)) {
            return true;
        }
        return false;
    }

    private final boolean scanFloatKeyword() {
        if (scanToken(100)) {
            return true;
        }
        return false;
    }

    /**
     * Mirrors the choices in parseTerm: 245, 255, 261, a function term, a unary kind, a prefixed
     * term, then a qualified name. For the parenthesised case only the opening 261 is checked.
     */
    private final boolean scanTerm() {
        Token xsp = this.lookaheadToken;
        if (scanToken(245)) {
            this.lookaheadToken = xsp;
            if (scanToken(255)) {
                this.lookaheadToken = xsp;
                if (scanOpenParen()) {
                    this.lookaheadToken = xsp;
                    if (scanFunctionTerm()) {
                        this.lookaheadToken = xsp;
                        if (scanUnaryOperator()) {
                            this.lookaheadToken = xsp;
                            if (scanPrefixedTerm()) {
                                this.lookaheadToken = xsp;
                                if (scanQualifiedTerm()) {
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

    private final boolean scanConstraintSwappedFirstRule() {
        if (scanToken(199)) {
            return true;
        }
        if (scanToken(151)) {
            return true;
        }
        return false;
    }

    private final boolean scanConstraintSecondRule() {
        if (scanToken(199)) {
            return true;
        }
        if (scanToken(151)) {
            return true;
        }
        return false;
    }

    /**
     * 156 94 first, then 156 220 as the alternative.
     */
    private final boolean scanIndexItemRules() {
        Token xsp = this.lookaheadToken;
        if (scanIndexItemRuleOrder()) {
            this.lookaheadToken = xsp;
            if (scanIndexItemRuleStart()) {
                return true;
            }
        }
        return false;
    }

    /**
     * An identifier followed by 285.
     */
    private final boolean scanQualifiedPrefix() {
        if (scanIdentifier()) {
            return true;
        }
        if (scanToken(285)) {
            return true;
        }
        return false;
    }

    private final boolean scanSimpleTerm() {
        if (scanTerm()) {
            return true;
        }
        return false;
    }

    private final boolean scanConstraintFirstRule() {
        if (scanToken(199)) {
            return true;
        }
        if (scanToken(151)) {
            return true;
        }
        return false;
    }

    /**
     * An optional identifier-and-285 prefix, then an identifier. Only one qualifier is checked,
     * whereas parseQualifiedName also allows a second.
     */
    private final boolean scanQualifiedIdentifier() {
        Token xsp = this.lookaheadToken;
        if (scanQualifiedPrefix()) {
            this.lookaheadToken = xsp;
        }
        if (scanIdentifier()) {
            return true;
        }
        return false;
    }

    private final boolean scanProcedureDefStart() {
        if (scanToken(81)) {
            return true;
        }
        if (scanToken(214)) {
            return true;
        }
        return false;
    }

    private final boolean scanIdentityArgs() {
        if (scanToken(261)) {
            return true;
        }
        return false;
    }

    /**
     * 81 followed by 123.
     */
    private final boolean scanSkippedStatementStart() {
        if (scanToken(81)) {
            return true;
        }
        if (scanToken(123)) {
            return true;
        }
        return false;
    }

    private final boolean scanIndexClusterOption() {
        Token xsp = this.lookaheadToken;
        if (scanToken(70)) {
            this.lookaheadToken = xsp;
            if (scanToken(149)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 81 followed by 175 or 176.
     */
    private final boolean scanTriggerDefStart() {
        if (scanToken(81)) {
            return true;
        }
        Token xsp = this.lookaheadToken;
        if (scanToken(175)) {
            this.lookaheadToken = xsp;
            if (scanToken(176)) {
                return true;
            }
        }
        return false;
    }

    private final boolean scanTypeName() {
        if (scanIdentifier()) {
            return true;
        }
        return false;
    }

    private final boolean scanTypeSchema() {
        if (scanIdentifier()) {
            return true;
        }
        if (scanToken(285)) {
            return true;
        }
        return false;
    }

    /**
     * 110 or 109, an optional 242 285 through scanGlobalPrefix, then 233.
     */
    private final boolean scanExtendedPropertyStart() {
        Token xsp = this.lookaheadToken;
        if (scanToken(110)) {
            this.lookaheadToken = xsp;
            if (scanToken(109)) {
                return true;
            }
        }
        Token xsp1 = this.lookaheadToken;
        if (scanGlobalPrefix()) {
            this.lookaheadToken = xsp1;
        }
        if (scanToken(233)) {
            return true;
        }
        return false;
    }

    /**
     * An optional identifier and 285, then either an identifier or 100.
     */
    private final boolean scanColumnTypeStart() {
        Token xsp = this.lookaheadToken;
        if (scanTypeSchema()) {
            this.lookaheadToken = xsp;
        }
        Token xsp1 = this.lookaheadToken;
        if (scanTypeName()) {
            this.lookaheadToken = xsp1;
            if (scanFloatKeyword()) {
                return true;
            }
        }
        return false;
    }

    private final boolean scanColumnSwappedSecondRule() {
        if (scanToken(199)) {
            return true;
        }
        if (scanToken(151)) {
            return true;
        }
        return false;
    }

    private final boolean scanDefaultNamePrefix() {
        if (scanToken(76)) {
            return true;
        }
        if (scanIdentifier()) {
            return true;
        }
        return false;
    }

    private final boolean scanObjectListStart() {
        if (scanToken(101)) {
            return true;
        }
        if (scanToken(134)) {
            return true;
        }
        return false;
    }

    /**
     * 129, followed by an optional 261 and an optional 150 117 184. Once 129 matches this always
     * succeeds, because both optional parts put the cursor back when they fail.
     */
    private final boolean scanIdentityClause() {
        if (scanToken(129)) {
            return true;
        }
        Token xsp = this.lookaheadToken;
        if (scanIdentityArgs()) {
            this.lookaheadToken = xsp;
        }
        Token xsp1 = this.lookaheadToken;
        if (scanIdentityTail()) {
            this.lookaheadToken = xsp1;
        }
        return false;
    }

    private final boolean scanColumnSwappedFirstRule() {
        if (scanToken(199)) {
            return true;
        }
        if (scanToken(151)) {
            return true;
        }
        return false;
    }

    private final boolean scanCreateSchemaStart() {
        if (scanToken(101)) {
            return true;
        }
        if (scanToken(206)) {
            return true;
        }
        return false;
    }

    private final boolean scanColumnSecondRule() {
        if (scanToken(199)) {
            return true;
        }
        if (scanToken(151)) {
            return true;
        }
        return false;
    }

    private final boolean scanIndexItemOption() {
        if (scanToken(231)) {
            return true;
        }
        if (scanToken(116)) {
            return true;
        }
        return false;
    }

    private final boolean scanColumnFirstRule() {
        if (scanToken(199)) {
            return true;
        }
        if (scanToken(151)) {
            return true;
        }
        return false;
    }

    private final boolean scanTableStatementStart() {
        if (scanToken(52)) {
            return true;
        }
        if (scanToken(134)) {
            return true;
        }
        return false;
    }

    /**
     * An optional 76 and identifier, then 93, then a term or 151.
     */
    private final boolean scanDefaultClause() {
        Token xsp = this.lookaheadToken;
        if (scanDefaultNamePrefix()) {
            this.lookaheadToken = xsp;
        }
        if (scanToken(93)) {
            return true;
        }
        Token xsp1 = this.lookaheadToken;
        if (scanDefaultValueTerm()) {
            this.lookaheadToken = xsp1;
            if (scanToken(151)) {
                return true;
            }
        }
        return false;
    }

    private final boolean scanCreateObjectStart() {
        if (scanToken(52)) {
            return true;
        }
        if (scanToken(206)) {
            return true;
        }
        return false;
    }

    private final boolean scanColumnConstraint() {
        if (scanColumnConstraintStart()) {
            return true;
        }
        return false;
    }

    /**
     * 81, an optional 218, an optional 70 or 149, then 134.
     */
    private final boolean scanCreateFunctionStart() {
        if (scanToken(81)) {
            return true;
        }
        Token xsp = this.lookaheadToken;
        if (scanToken(218)) {
            this.lookaheadToken = xsp;
        }
        Token xsp1 = this.lookaheadToken;
        if (scanIndexClusterOption()) {
            this.lookaheadToken = xsp1;
        }
        if (scanToken(134)) {
            return true;
        }
        return false;
    }

    private final boolean scanCreateIndexStart() {
        if (scanToken(81)) {
            return true;
        }
        if (scanToken(206)) {
            return true;
        }
        return false;
    }

    /**
     * The default clause first, then the identity clause as the alternative.
     */
    private final boolean scanDefaultOrIdentity() {
        Token xsp = this.lookaheadToken;
        if (scanDefaultClause()) {
            this.lookaheadToken = xsp;
            if (scanIdentityClause()) {
                return true;
            }
        }
        return false;
    }

    private final boolean scanCheckNegation() {
        if (scanToken(150)) {
            return true;
        }
        return false;
    }

    /**
     * 67, an optional 150, then 261.
     */
    private final boolean scanCheckConstraint() {
        if (scanToken(67)) {
            return true;
        }
        Token xsp = this.lookaheadToken;
        if (scanCheckNegation()) {
            this.lookaheadToken = xsp;
        }
        if (scanToken(261)) {
            return true;
        }
        return false;
    }

    private final boolean scanConstraintRuleOrder() {
        if (scanToken(156)) {
            return true;
        }
        if (scanToken(94)) {
            return true;
        }
        return false;
    }

    /**
     * 93 followed by a term.
     */
    private final boolean scanDefaultConstraint() {
        if (scanToken(93)) {
            return true;
        }
        if (scanSimpleTerm()) {
            return true;
        }
        return false;
    }

    private final boolean scanComputedColumnStart() {
        if (scanIdentifier()) {
            return true;
        }
        if (scanToken(55)) {
            return true;
        }
        return false;
    }

    private final boolean scanRenameQualifier() {
        if (scanIdentifier()) {
            return true;
        }
        if (scanToken(285)) {
            return true;
        }
        return false;
    }

    /**
     * An identifier followed by the start of a column type.
     */
    private final boolean scanColumnWithType() {
        if (scanIdentifier()) {
            return true;
        }
        if (scanColumnTypeStart()) {
            return true;
        }
        return false;
    }

    private final boolean scanReferenceTail() {
        if (scanToken(150)) {
            return true;
        }
        if (scanToken(117)) {
            return true;
        }
        if (scanToken(184)) {
            return true;
        }
        return false;
    }

    private final boolean scanComputedColumn() {
        if (scanIdentifier()) {
            return true;
        }
        if (scanToken(55)) {
            return true;
        }
        return false;
    }

    private final boolean scanColumnRuleOrder() {
        if (scanToken(156)) {
            return true;
        }
        if (scanToken(94)) {
            return true;
        }
        return false;
    }

    private final boolean scanAddedConstraint() {
        if (scanConstraintStart()) {
            return true;
        }
        return false;
    }

    private final boolean scanAddedColumn() {
        if (scanColumnWithType()) {
            return true;
        }
        return false;
    }

    private final boolean scanConstraintOption() {
        if (scanToken(231)) {
            return true;
        }
        if (scanToken(116)) {
            return true;
        }
        return false;
    }

    private final boolean scanForeignKeyStart() {
        if (scanToken(118)) {
            return true;
        }
        if (scanToken(141)) {
            return true;
        }
        return false;
    }

    private final boolean scanAddedComputedColumn() {
        if (scanComputedColumnStart()) {
            return true;
        }
        return false;
    }

    /**
     * A computed column, a plain column with a type, or a constraint start, tried in that order.
     */
    private final boolean scanAddedItem() {
        Token xsp = this.lookaheadToken;
        if (scanAddedComputedColumn()) {
            this.lookaheadToken = xsp;
            if (scanAddedColumn()) {
                this.lookaheadToken = xsp;
                if (scanAddedConstraint()) {
                    return true;
                }
            }
        }
        return false;
    }

    private final boolean scanReferenceSchema() {
        if (scanIdentifier()) {
            return true;
        }
        if (scanToken(285)) {
            return true;
        }
        return false;
    }

    private final boolean scanAddedItems() {
        if (scanAddedItem()) {
            return true;
        }
        return false;
    }

    private final boolean scanUniqueStart() {
        if (scanToken(218)) {
            return true;
        }
        return false;
    }

    private final boolean scanPrimaryKeyStart() {
        if (scanToken(173)) {
            return true;
        }
        if (scanToken(141)) {
            return true;
        }
        return false;
    }

    private final boolean scanClusterOption() {
        Token xsp = this.lookaheadToken;
        if (scanToken(70)) {
            this.lookaheadToken = xsp;
            if (scanToken(149)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 173 141 or 218, an optional 70 or 149, then 261.
     */
    private final boolean scanKeyColumns() {
        Token xsp = this.lookaheadToken;
        if (scanPrimaryKeyStart()) {
            this.lookaheadToken = xsp;
            if (scanUniqueStart()) {
                return true;
            }
        }
        Token xsp1 = this.lookaheadToken;
        if (scanClusterOption()) {
            this.lookaheadToken = xsp1;
        }
        if (scanToken(261)) {
            return true;
        }
        return false;
    }

    private final boolean scanNestedConstraintPrefix() {
        if (scanToken(76)) {
            return true;
        }
        if (scanIdentifier()) {
            return true;
        }
        return false;
    }

    /**
     * An optional 76 and identifier, then a key with columns, a reference start (118 141), a
     * default (93 and a term) or a check (67, optional 150, 261).
     */
    private final boolean scanConstraintStart() {
        Token xsp = this.lookaheadToken;
        if (scanNestedConstraintPrefix()) {
            this.lookaheadToken = xsp;
        }
        Token xsp1 = this.lookaheadToken;
        if (scanKeyColumns()) {
            this.lookaheadToken = xsp1;
            if (scanForeignKeyStart()) {
                this.lookaheadToken = xsp1;
                if (scanDefaultConstraint()) {
                    this.lookaheadToken = xsp1;
                    if (scanCheckConstraint()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private final boolean scanReferenceOption() {
        if (scanToken(231)) {
            return true;
        }
        if (scanToken(116)) {
            return true;
        }
        return false;
    }

    private final boolean scanSchemaName() {
        if (scanIdentifier()) {
            return true;
        }
        return false;
    }

    private final boolean scanKind25() {
        if (scanToken(25)) {
            return true;
        }
        return false;
    }

    private final boolean scanKind24() {
        if (scanToken(24)) {
            return true;
        }
        return false;
    }

    private final boolean scanKind18() {
        if (scanToken(18)) {
            return true;
        }
        return false;
    }

    private final boolean scanKind16() {
        if (scanToken(16)) {
            return true;
        }
        return false;
    }

    /**
     * Tries 16, 18, 24 and 25 from the same position.
     */
    private final boolean scanPrefixKeyword() {
        Token xsp = this.lookaheadToken;
        if (scanKind16()) {
            this.lookaheadToken = xsp;
            if (scanKind18()) {
                this.lookaheadToken = xsp;
                if (scanKind24()) {
                    this.lookaheadToken = xsp;
                    if (scanKind25()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Moves the cursor to the furthest token scanned, sets the depth to zero and reports a match.
     * The next scanToken call that reads a new token lowers the depth to -1, so from then on the
     * depth check in scanToken cannot end the scan early.
     */
    private final boolean scanAcceptHere() {
        lookaheadDepth = 0;
        lookaheadToken = lookaheadBase;
        return false;
    }

    /**
     * Tries the ten keyword operator kinds one by one from the same position.
     */
    private final boolean scanKeywordOperator() {
        Token xsp = this.lookaheadToken;
        if (scanToken(51)) {
            this.lookaheadToken = xsp;
            if (scanToken(53)) {
                this.lookaheadToken = xsp;
                if (scanToken(54)) {
                    this.lookaheadToken = xsp;
                    if (scanToken(60)) {
                        this.lookaheadToken = xsp;
                        if (scanToken(111)) {
                            this.lookaheadToken = xsp;
                            if (scanToken(133)) {
                                this.lookaheadToken = xsp;
                                if (scanToken(144)) {
                                    this.lookaheadToken = xsp;
                                    if (scanToken(150)) {
                                        this.lookaheadToken = xsp;
                                        if (scanToken(163)) {
                                            this.lookaheadToken = xsp;
                                            if (scanToken(202)) {
                                                return true;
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

    /**
     * An optional identifier, then 285. So both b 285 and a lone 285 match.
     */
    private final boolean scanSecondQualifier() {
        Token xsp = this.lookaheadToken;
        if (scanSchemaName()) {
            this.lookaheadToken = xsp;
        }
        if (scanToken(285)) {
            return true;
        }
        return false;
    }

    /**
     * Tries the nine comparison kinds 274 to 282 from the same position.
     */
    private final boolean scanComparisonOperator() {
        Token xsp = this.lookaheadToken;
        if (scanToken(274)) {
            this.lookaheadToken = xsp;
            if (scanToken(276)) {
                this.lookaheadToken = xsp;
                if (scanToken(275)) {
                    this.lookaheadToken = xsp;
                    if (scanToken(278)) {
                        this.lookaheadToken = xsp;
                        if (scanToken(277)) {
                            this.lookaheadToken = xsp;
                            if (scanToken(280)) {
                                this.lookaheadToken = xsp;
                                if (scanToken(279)) {
                                    this.lookaheadToken = xsp;
                                    if (scanToken(282)) {
                                        this.lookaheadToken = xsp;
                                        if (scanToken(281)) {
                                            return true;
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

    /**
     * Tries 271, 272 and 273 from the same position.
     */
    private final boolean scanLogicalOperator() {
        Token xsp = this.lookaheadToken;
        if (scanToken(271)) {
            this.lookaheadToken = xsp;
            if (scanToken(272)) {
                this.lookaheadToken = xsp;
                if (scanToken(273)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 16, 18, 24 or 25, followed by 261.
     */
    private final boolean scanPrefixedTermStart() {
        Token xsp = this.lookaheadToken;
        if (scanToken(16)) {
            this.lookaheadToken = xsp;
            if (scanToken(18)) {
                this.lookaheadToken = xsp;
                if (scanToken(24)) {
                    this.lookaheadToken = xsp;
                    if (scanToken(25)) {
                        return true;
                    }
                }
            }
        }
        if (scanToken(261)) {
            return true;
        }
        return false;
    }

    /**
     * 231, followed by 67 or 148.
     */
    private final boolean scanCheckOption() {
        if (scanToken(231)) {
            return true;
        }
        Token xsp = this.lookaheadToken;
        if (scanToken(67)) {
            this.lookaheadToken = xsp;
            if (scanToken(148)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 285 followed by a term.
     */
    private final boolean scanMemberOrTerm() {
        if (scanToken(285)) {
            return true;
        }
        if (scanTerm()) {
            return true;
        }
        return false;
    }

    /**
     * When true, peek walks from the scan cursor instead of from the last consumed token. It is
     * false by default.
     */
    public boolean useLookahead = false;
    private boolean semanticLookahead;

    /**
     * Constructor with InputStream.
     */
    public SqlParser(InputStream stream) {
        this(stream, null);
    }

    /**
     * Constructor with InputStream and supplied encoding
     */
    public SqlParser(InputStream stream, String encoding) {
        // An unsupported encoding name is rethrown unchecked, so callers get a RuntimeException
        // whose cause is the UnsupportedEncodingException.
        try {
            charStream = new CharStream(stream, encoding, 1, 1);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        tokenSource = new SqlParserTokenManager(charStream);
        // A fresh empty Token heads the token chain, and currentKind -1 makes the first kind read
        // fetch a token.
        token = new Token();
        currentKind = -1;
    }

    /**
     * Reinitialise.
     */
    public void reInit(InputStream stream) {
        reInit(stream, null);
    }

    /**
     * Reinitialise.
     */
    public void reInit(InputStream stream, String encoding) {
        // Reuses the existing CharStream and token manager but drops the old token chain by
        // starting from a new empty Token, so no token read before reInit is seen again.
        try {
            charStream.reInit(stream, encoding, 1, 1);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        tokenSource.reInit(charStream);
        token = new Token();
        currentKind = -1;
    }

    /**
     * Constructor.
     */
    public SqlParser(Reader stream) {
        // Reading from a Reader needs no encoding step, so there is no exception to wrap.
        charStream = new CharStream(stream, 1, 1);
        tokenSource = new SqlParserTokenManager(charStream);
        token = new Token();
        currentKind = -1;
    }

    /**
     * Reinitialise.
     */
    public void reInit(Reader stream) {
        charStream.reInit(stream, 1, 1);
        tokenSource.reInit(charStream);
        token = new Token();
        currentKind = -1;
    }

    /**
     * Constructor with generated Token Manager.
     */
    public SqlParser(SqlParserTokenManager tm) {
        // Uses the given token manager as it is. charStream is not set by this constructor.
        tokenSource = tm;
        token = new Token();
        currentKind = -1;
    }

    /**
     * Reinitialise.
     */
    public void reInit(SqlParserTokenManager tm) {
        // Replaces the token manager and restarts the token chain. charStream is left unchanged.
        tokenSource = tm;
        token = new Token();
        currentKind = -1;
    }

    // ==================================================================
    //  INTERNAL TOKEN MATCHING PRIMITIVE
    // ==================================================================

    private final Token expect(int expectedKind) throws ParseException2 {
        // Consumes the next token, reusing one already linked by peek, fetchKind or a lookahead,
        // and fetching one otherwise. On a kind mismatch, token is moved back, so the token that
        // failed is still token.next, which is where buildParseError reads the position.
        // currentKind is reset in both cases.
        Token previousToken;
        if ((previousToken = token).next != null) {
            token = token.next;
        } else {
            token = token.next = tokenSource.getNextToken();
        }

        currentKind = -1;
        if (token.kind == expectedKind) {
            return token;
        }
        token = previousToken;
        throw buildParseError();
    }

    // ==================================================================
    //  INTERNAL LOOKAHEAD SCANNER ENGINE
    // ==================================================================

    private final LookaheadSuccess lookaheadSignal = new LookaheadSuccess();

    /**
     * Moves the scan cursor one token and returns true on a kind mismatch. Depth is charged only
     * when the cursor is at the furthest point, so re-reading known tokens after a backtrack is
     * free. New tokens are fetched from tokenSource and linked into the chain. When a match at the
     * furthest point uses up the depth, lookaheadSignal is thrown to end the whole scan with
     * success. Example: with depth 2 and pattern 76 identifier 93, the scan succeeds after 76 and
     * the identifier without checking 93.
     */
    private final boolean scanToken(int expected) {
        if (lookaheadToken == lookaheadBase) {
            lookaheadDepth--;
            if (lookaheadToken.next == null) {
                Token current = lookaheadToken;
                Token nextToken = tokenSource.getNextToken();
                current.next = nextToken;
                lookaheadToken = nextToken;
                lookaheadBase = nextToken;
            } else {
                lookaheadBase = lookaheadToken = lookaheadToken.next;
            }
        } else {
            // Behind the furthest point, next is already linked, so no fetch is needed.
            lookaheadToken = lookaheadToken.next;
        }
        if (lookaheadToken.kind != expected) {
            return true;
        }
        if (lookaheadDepth == 0 && lookaheadToken == lookaheadBase) {
            throw lookaheadSignal;
        }
        return false;
    }

    // ==================================================================
    //  PUBLIC TOKEN ACCESS UTILITIES
    // ==================================================================

    public final Token advance() {
        // Consumes one token without checking its kind. The skip methods use it to move past
        // tokens they do not parse.
        if (token.next != null) {
            token = token.next;
        } else {
            token = token.next = tokenSource.getNextToken();
        }
        currentKind = -1;
        return token;
    }

    /**
     * peek(0) is the current token itself, the last one consumed; parse methods use it to read the
     * image of the identifier they just matched. peek(1) is the next unconsumed token. Walking
     * ahead links any fetched tokens, so later consumes reuse them.
     */
    public final Token peek(int dist) {
        Token current = useLookahead ? lookaheadToken : token;
        for (int i = 0; i < dist; i++) {
            if (current.next != null) {
                current = current.next;
            } else {
                current = current.next = tokenSource.getNextToken();
            }
        }
        return current;
    }

    /**
     * Looks at token.next, fetching and linking it if it is absent, and caches its kind in
     * currentKind without consuming it.
     */
    private final int fetchKind() {
        if ((nextTokenRef = token.next) == null) {
            return currentKind = (token.next = tokenSource.getNextToken()).kind;
        }
        return currentKind = nextTokenRef.kind;
    }

    // ==================================================================
    //  ERROR REPORTING FACILITY
    // ==================================================================

    public ParseException2 buildParseError() {
        // Reports the position of token.next, the token that failed to match. For kind 0 the
        // message uses tokenImage[0] from SqlParserConstants instead of the token's own image.
        // expect links the failing token before moving back, so token.next is set when this runs
        // after expect.
        Token errorToken = token.next;
        int line = errorToken.beginLine;
        int col = errorToken.beginColumn;
        String img = errorToken.kind == 0 ? tokenImage[0] : errorToken.image;
        return new ParseException2("Parse error at line " + line + ", column " + col + ".  Encountered: " + img);
    }

    public final void reinitHook() {
    }

    public final void releaseHook() {
    }

}
