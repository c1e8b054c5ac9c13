/*
 * Parses a token stream from a GrammarTokenizer by recursive descent and turns recognised
 * statements into sybase.metadata objects (table definitions, column, name and constraint objects,
 * procedure and trigger records), which it passes in parse order to the ActionRunner given to
 * parse(). Consumed tokens form a linked chain that starts at the field token, and nextKind caches
 * the kind of the token after it. The lookahead methods walk ahead on that same chain with
 * scanPosition and lastPosition, so tokens fetched while looking ahead are reused when they are
 * later consumed. parse() calls parseStatement() once per statement; parseStatement chooses a
 * parseXxx method by looking at the leading keywords, and skips statements it does not recognise
 * up to the next terminator or statement start. Each parseXxx method consumes its tokens through
 * consumeToken, which throws a ParseException naming the line and column of the first unexpected
 * token.
 */
package parser.grammar;

import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import app.ast.Token;

import app.action2.ActionRunner;
import app.action2.ColumnOwner;
import app.action2.ColumnSpec;
import app.action2.SizedColumnBuilder;
import app.action2.TableScopedBuilder;
import sybase.metadata.SybaseAliasedColumn;
import sybase.metadata.SybaseCatalogName;
import sybase.metadata.SybaseColumnDefinition;
import sybase.metadata.SybaseFlaggedColumn;
import sybase.metadata.SybaseMultiValueColumn;
import sybase.metadata.SybaseObjectName;
import sybase.metadata.SybaseQualifiedName;
import sybase.metadata.SybaseQuotedLiteral;
import sybase.metadata.SybaseSimpleName;
import sybase.metadata.SybaseStringColumn;
import sybase.metadata.SybaseTableDefinition;
import sybase.metadata.SybaseValuesColumn;
import sybase.metadata.SybaseWrapper;
import sybase.metadata.TokenImages;

/**
 * 语法解析器
 * <p>
 * 每个语法非终结符对应一个 parseXxx() 方法，语义动作通过 handler.addAction(...) 回调；
 * 无法识别的语句通过 skipToSyncPoint() 跳过。
 */
public class GrammarParser implements ParserConstants {
    /**
     * Kinds that parseStatement's trailing loop consumes as statement terminators; a skip stops in
     * front of these, so that loop still sees and consumes them.
     */
    private static final int[] syncStartKinds = {257, 12};
    /**
     * Kinds that the statement parsers consume first: 74 starts the interface, class, procedure
     * and qualified-statement forms, 45 the section and rule forms, and 94 the use-clause and
     * rule-definition forms. A skip stops before them so the next statement is parsed normally.
     */
    private static final int[] syncStopKinds = {74, 45, 94};
    /**
     * The action handler
     */
    private ActionRunner handler;
    /**
     * Source of new tokens. Every read checks token.next first, so each token is fetched from here
     * once and then stays cached on the chain for later reads.
     */
    public GrammarTokenizer tokenSource;
    SimpleCharStream inputStream;
    /**
     * Last consumed token; its next links lead to tokens already fetched by peeking or lookahead
     * but not yet consumed. The constructors and reInit start it as an empty Token placed before
     * the first real token.
     */
    public Token token;
    /**
     * Written by readNextKind with token.next, the token whose kind it is about to cache in
     * nextKind.
     */
    public Token nextToken;
    /**
     * Kind of the token after token, or -1 when it has not been read yet. Every method that moves
     * token resets it to -1, and the pattern 'nextKind == -1 ? readNextKind() : nextKind' used
     * throughout reads each position's kind at most once.
     */
    private int nextKind;
    /**
     * Cursor used while a lookahead scans; it moves along the token chain without touching token,
     * and alternatives in the scan routines reset it to a saved token to try the next choice.
     */
    private Token scanPosition;
    /**
     * Furthest token the current lookahead has reached. scanToken only spends budget and fetches
     * new tokens when scanPosition stands at this frontier; steps behind it re-read cached tokens.
     */
    private Token lastPosition;
    /**
     * Tokens the current lookahead may still read past the frontier. When a matched token brings
     * it to exactly 0 at the frontier, scanToken throws LookaheadSuccess and the scan counts as a
     * match.
     */
    private int lookaheadRemaining;

    /**
     * Looks ahead to determine whether there are any more non-EOF tokens
     * in the stream from the current position.
     */
    final boolean hasNextToken() {
        // peekToken(1) fetches the next token if needed without consuming it; kind 0 is the kind
        // on which parse() stops.
        Token peek = peekToken(1);
        return peek != null && peek.kind != 0;
    }

    /**
     * Checks if the given token's kind is in the provided set of kinds.
     */
    final boolean matchesSet(Token tok, int[] kinds) {
        boolean matched = false;
        int kindCount = kinds.length;
        // Linear search that stops at the first equal kind; an empty array gives false.
        for (int i = 0; i < kindCount && !matched; i++) {
            matched = tok.kind == kinds[i];
        }
        return matched;
    }

    /**
     * Checks if two token kinds match (open bracket with corresponding close).
     */
    private boolean isMatchingPair(int openBracket, int closeBracket) {
        // Symmetric: 52 pairs with 98 and 255 with 256 in either order, so skipBalancedUntil can
        // pass the closing kind first and the opener's kind second. Any other combination,
        // including two openers, gives false.
        switch (openBracket) {
            case 52:
                return closeBracket == 98;
            case 98:
                return closeBracket == 52;
            case 255:
                return closeBracket == 256;
            case 256:
                return closeBracket == 255;
            default:
                return false;
        }
    }

    /**
     * Checks if the current kind is in the list.
     */
    private boolean matchesKindIn(int currentKind, int[] kindList) {
        boolean found = false;
        int listSize = kindList.length;
        // Same linear search as matchesSet, but on a bare kind, because skipBalancedUntil holds
        // its targets as kinds rather than tokens.
        for (int i = 0; i < listSize && !found; i++) {
            found = currentKind == kindList[i];
        }
        return found;
    }

    /**
     * Skips tokens until a synchronization point (start or stop kind) is reached.
     */
    void skipToSyncPoint() throws ParseException {
        // With the two sets above this skips to the next terminator (12 or 257) or, after at least
        // one token, to the first keyword of another statement; the terminator is left unconsumed
        // for parseStatement's trailing loop.
        skipUntilSets(syncStartKinds, syncStopKinds);
    }

    /**
     * Skips tokens until a token with the specified kind is found.
     */
    void skipUntilKind(int targetKind) throws ParseException {
        Token current = peekToken(1);
        // Stops in front of the target, leaving it for the caller to consume, or at end of input
        // (kind 0); a null next token also ends the loop. No bracket tracking is done here, unlike
        // skipUntilTokenKind.
        while (current != null && current.kind != 0 && current.kind != targetKind) {
            advanceToken();
            current = peekToken(1);
        }
    }

    /**
     * Skips tokens until one of the start kinds is found; after the first token,
     * also stops in front of a stop kind.
     */
    void skipUntilSets(int[] startKinds, int[] stopKinds) throws ParseException {
        // isFirst exempts the first token from the stop set, so a call that starts on a stop kind
        // still advances. parseStatement depends on this: when no statement lookahead matched a
        // token of kind 74, stopping in front of it would return without progress, and parse()
        // would call parseStatement on the same token forever.
        boolean isFirst = true;
        Token current = peekToken(1);
        // Start kinds are tested before stop kinds, so a start kind ends the loop even as the
        // first token. Example with the sync sets: tokens '74 x 45' stop in front of 45 after
        // dropping 74 and x; tokens '12 ...' stop at once and drop nothing.
        while (current != null && current.kind != 0 && !matchesSet(current, startKinds)) {
            if (isFirst) {
                isFirst = false;
            } else if (stopKinds != null && matchesSet(current, stopKinds)) {
                return;
            }
            // advanceToken accepts any kind, so skipped tokens are simply dropped and nextKind is
            // reset for the next read.
            advanceToken();
            current = peekToken(1);
        }
    }

    /**
     * Skips tokens until the specified target kind, with bracket pair tracking.
     */
    void skipUntilTokenKind(int targetKind) throws ParseException {
        // Wraps the single kind for skipBalancedUntil, so a target of 256 only stops at a 256 that
        // is not closing an opener met during the skip.
        int[] targetKinds = {targetKind};
        skipBalancedUntil(targetKinds);
    }

    /**
     * Skips tokens that form balanced bracket pairs until a target kind.
     * Detects closing brackets before any opening bracket.
     */
    void skipBalancedUntil(int[] targetKinds) throws ParseException {
        // Holds the opening tokens (kinds 255 and 52) met since the skip began; the target kinds
        // are only honoured while it is empty, that is, at bracket depth zero.
        Stack<Token> stack = new Stack<>();
        Token current = peekToken(1);
        // previous tracks the last examined token for the error messages; it starts at the first
        // token so that even a skip that stops at once has a position to report.
        Token previous = current;
        while (current != null && current.kind != 0) {
            // at bracket level 0 (empty stack), stop at target kinds
            if (stack.empty() && matchesKindIn(current.kind, targetKinds)) {
                break;
            }
            previous = current;
            // At depth zero a closer that is not a target has no opener to match, so the skip
            // fails here rather than running past the end of the enclosing construct. A target
            // closer never gets here because the check above stops first.
            if (stack.empty()) {
                switch (current.kind) {
                    case 255:
                    case 52:
                        stack.push(current);
                        break;
                    case 256:
                    case 98:
                        // previous was just set to the offending closer, so the reported line and
                        // column are those of that token.
                        throw new ParseException("Backet close abnormal at line "
                                + previous.beginLine + ", column " + previous.beginColumn + ".");
                    default:
                        break;
                }
            } else {
                switch (current.kind) {
                    case 255:
                    case 52:
                        stack.push(current);
                        break;
                    case 256:
                    case 98:
                        // pop non-matching opening brackets
                        while (!stack.empty()) {
                            Token opener = stack.pop();
                            // Popping stops at the first opener whose kind pairs with the closer,
                            // so a 256 closes the nearest 255 even when 52 openers lie above it;
                            // if none pairs, the stack is emptied. Example: openers 255 then 52,
                            // followed by 256, pops 52, then pops 255 and stops with an empty
                            // stack.
                            if (isMatchingPair(current.kind, opener.kind)) {
                                break;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            // Every non-target token is consumed, openers and closers included, so on return the
            // caller stands in front of the target or at end of input.
            advanceToken();
            current = peekToken(1);
        }
        // Reaching end of input (kind 0) or a null token with openers still on the stack is
        // reported as unclosed, with the position of the last examined token; a skip that stops at
        // once never throws here.
        if (!stack.isEmpty()) {
            String lineInfo = previous != null
                    ? " at line " + previous.beginLine + ", column " + previous.beginColumn
                    : "";
            throw new ParseException("Backet pair unclosed" + lineInfo + ".");
        }
    }

    /**
     * Entry point for parsing.  Sets up the handler and drives statement parsing.
     */
    public final void parse(ActionRunner handler) throws ParseException {
        // The handler is held in a field because every parseXxx method reports its objects through
        // it; it has to be set before any method that calls addAction runs.
        this.handler = handler;
        while (true) {
            // One statement is parsed per turn until the next token has kind 0, which is then
            // consumed so token ends on it.
            switch (nextKind == -1 ? readNextKind() : nextKind) {
                case 0:
                    consumeToken(0);
                    return;
                default:
                    // parseStatement consumes at least one token or throws: either a statement
                    // parser consumes its leading keyword, or the skip drops tokens, or the skip
                    // stops on a 12 or 257 that the trailing loop then consumes. The loop
                    // therefore always progresses.
                    parseStatement();
            }
        }
    }

    /**
     * Each statement lookahead checks only the leading keywords of its form: 74 200, 74 [212]
     * [63|148] 131, 74 173, 74 208, 45 200, 45 131 or 45 [131] 115, 94 200 and 94 131. The first
     * form whose keywords match is committed to, and a later mismatch throws instead of trying the
     * next form; the Integer.MAX_VALUE budget simply lets each short scan run to its end.
     */
    public final void parseStatement() throws ParseException {
        if (lookaheadInterfaceDecl(Integer.MAX_VALUE)) {
            parseInterfaceDecl();
        } else if (lookaheadClassDecl(Integer.MAX_VALUE)) {
            parseClassDecl();
        } else if (lookaheadProcedureDecl(Integer.MAX_VALUE)) {
            parseProcedureDecl();
        } else if (lookaheadQualifiedStatement(Integer.MAX_VALUE)) {
            parseQualifiedStatement();
        } else if (lookaheadSectionDecl(Integer.MAX_VALUE)) {
            parseSectionDecl();
        } else if (lookaheadRuleDecl(Integer.MAX_VALUE)) {
            parseRuleDecl();
        } else if (lookaheadRuleDef(Integer.MAX_VALUE)) {
            parseRuleDef();
        } else if (lookaheadUseClause(Integer.MAX_VALUE)) {
            parseUseClause();
        } else {
            // Reached only when no form matched. At end of input there is nothing to skip, so
            // consumeToken(-1) throws a ParseException describing the next token instead.
            if (!hasNextToken()) {
                consumeToken(-1);
                throw new ParseException();
            }
            // An unrecognised statement reaches the handler as nothing; where skipping stops is
            // explained in skipUntilSets.
            skipToSyncPoint();
        }
        // Consumes any run of terminator tokens (kinds 12 and 257) after the statement, so '12 12
        // 257' is absorbed and the parser stands in front of the next statement.
        while (true) {
            switch (nextKind == -1 ? readNextKind() : nextKind) {
                case 12:
                case 257:
                    switch (nextKind == -1 ? readNextKind() : nextKind) {
                        case 12:
                            consumeToken(12);
                            continue;
                        case 257:
                            consumeToken(257);
                            continue;
                        default:
                            consumeToken(-1);
                            throw new ParseException();
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Handles '94 131' and a 258-separated list of names, each optionally prefixed by 'identifier
     * 278'. hubDBName holds the current name's prefix and is reset after each use, so one name's
     * prefix is never carried to the next.
     */
    public final void parseUseClause() throws ParseException {
        String hubDBName = null;
        consumeToken(94);
        consumeToken(131);
        // lookaheadQualifiedTail(2) matches an identifier followed by kind 278, so only a prefixed
        // first name takes this branch.
        if (lookaheadQualifiedTail(2)) {
            hubDBName = parseIdentifier();
            consumeToken(278);
        }
        String hubTGName = parseIdentifier();
        // Only prefixed names produce actions: first a SybaseSimpleName for the prefix, then a
        // SybaseColumnDefinition marked linked that refers to it. Example: 'A 278 B 258 C' emits
        // SybaseSimpleName A and a linked definition for B; C has no prefix and emits nothing.
        if (hubDBName != null) {
            SybaseSimpleName hubName = new SybaseSimpleName(hubDBName);
            handler.addAction(hubName);
            SybaseColumnDefinition refLabel = new SybaseColumnDefinition(hubTGName, hubName);
            refLabel.setLinked(true);
            handler.addAction(refLabel);
            hubDBName = null;
        }
        // Further names follow kind 258 separators; any other kind ends the clause without being
        // consumed.
        while (true) {
            switch (nextKind == -1 ? readNextKind() : nextKind) {
                case 258: {
                    consumeToken(258);
                    // lookaheadNameTail performs the same identifier-then-278 check as
                    // lookaheadQualifiedTail.
                    if (lookaheadNameTail(2)) {
                        hubDBName = parseIdentifier();
                        consumeToken(278);
                    }
                    String refTGName = parseIdentifier();
                    if (hubDBName != null) {
                        SybaseSimpleName hubName = new SybaseSimpleName(hubDBName);
                        handler.addAction(hubName);
                        SybaseColumnDefinition refLabel = new SybaseColumnDefinition(refTGName, hubName);
                        refLabel.setLinked(true);
                        handler.addAction(refLabel);
                        hubDBName = null;
                    }
                    continue;
                }
                default:
                    return;
            }
        }
    }

    /**
     * Parses 45, one of two heads ('131 identifier' or '[131] 115 138 identifier'), then 155, a
     * qualified name, 233, 48 or 204, and a final identifier. The head chooses which flag is set:
     * isMandatory goes to setNullable and isVisible to setHidden, and exactly one of them is true
     * when parsing succeeds.
     */
    public final void parseRuleDecl() throws ParseException {
        boolean isMandatory = false;
        boolean isVisible = false;
        consumeToken(45);
        String qName;
        // lookaheadRuleStart(2) requires 131 followed by an identifier; a 131 followed by 115
        // falls to the else branch, which consumes the 131 as optional.
        if (lookaheadRuleStart(2)) {
            consumeToken(131);
            parseIdentifier();
            isMandatory = true;
            // peekToken(0) is the identifier just consumed, so qName equals what parseIdentifier
            // returned.
            qName = peekToken(0).image;
        } else {
            switch (nextKind == -1 ? readNextKind() : nextKind) {
                case 115:
                case 131:
                    switch (nextKind == -1 ? readNextKind() : nextKind) {
                        case 131:
                            consumeToken(131);
                            break;
                        default:
                            break;
                    }
                    consumeToken(115);
                    consumeToken(138);
                    parseIdentifier();
                    isVisible = true;
                    qName = peekToken(0).image;
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
        consumeToken(155);
        // Only the last token's image is kept: for 'a 278 b' ruleName is 'b', not the whole
        // qualified text that parseQualifiedName returns.
        parseQualifiedName();
        String ruleName = peekToken(0).image;
        consumeToken(233);
        // Kind 48 and kind 204 are accepted alike here; which one appeared is not recorded.
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 48:
                consumeToken(48);
                break;
            case 204:
                consumeToken(204);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
        // This last identifier is read back through peekToken(0) as the column's name, so no token
        // may be consumed between here and setName.
        parseIdentifier();
        // The SybaseSimpleName is emitted before the SybaseFlaggedColumn that refers to it, so the
        // handler receives the owner first.
        SybaseSimpleName hubQName = new SybaseSimpleName(ruleName);
        handler.addAction(hubQName);
        SybaseFlaggedColumn hubCPL = new SybaseFlaggedColumn(qName, hubQName);
        hubCPL.setName(peekToken(0).image);
        hubCPL.setHidden(isVisible);
        hubCPL.setNullable(isMandatory);
        handler.addAction(hubCPL);
    }

    /**
     * Parses 74 with optional 212, optional 63 or 148, then 131, a column name, 155 and a
     * qualified name, a parenthesized expression list, and optional option, target and index
     * clauses. Only the name, the 212 flag and the expression texts reach the emitted
     * SybaseValuesColumn.
     */
    public final void parseClassDecl() throws ParseException {
        boolean isMandatory = false;
        consumeToken(74);
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 212:
                consumeToken(212);
                isMandatory = true;
                break;
            default:
                break;
        }
        // A 63 or 148 is accepted here and discarded; it does not change the emitted object.
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 63:
            case 148:
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 63:
                        consumeToken(63);
                        break;
                    case 148:
                        consumeToken(148);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
                break;
            default:
                break;
        }
        consumeToken(131);
        // column is the identifier after 131; the object name is the last token of the qualified
        // name after 155, as in parseRuleDecl.
        String column = parseIdentifier();
        consumeToken(155);
        parseQualifiedName();
        String typeName = peekToken(0).image;
        SybaseSimpleName hubQName = new SybaseSimpleName(typeName);
        handler.addAction(hubQName);
        // The column is handed to the handler before its values are parsed; setValues below fills
        // them in on the same object afterwards.
        SybaseValuesColumn hubCPL = new SybaseValuesColumn(column, hubQName);
        hubCPL.setEnabled(isMandatory);
        handler.addAction(hubCPL);
        consumeToken(255);
        // parseExpressionList returns the untrimmed text of each comma-separated expression, e.g.
        // two entries for 'e1 258 e2'.
        String[] qNames = parseExpressionList();
        consumeToken(256);
        hubCPL.setValues(qNames);
        // Optional 225 clause: one qualifier, or a parenthesized list of them separated by 258.
        // break storage leaves the whole switch once the closing 256 is consumed; after a
        // qualifier any kind other than 258 must be 256 or consumeToken throws.
        storage:
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 225:
                consumeToken(225);
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 25: case 26: case 27: case 28: case 31: case 34: case 36:
                    case 109: case 110: case 111: case 112: case 113:
                        parseQualifier();
                        break;
                    case 255:
                        consumeToken(255);
                        parseQualifier();
                        while (true) {
                            switch (nextKind == -1 ? readNextKind() : nextKind) {
                                case 258:
                                    consumeToken(258);
                                    parseQualifier();
                                    continue;
                                default:
                                    consumeToken(256);
                                    break storage;
                            }
                        }
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
                break;
            default:
                break;
        }
        // Optional 155 clause: an identifier with an optional single parenthesized identifier, or
        // kind 86. It is validated and nothing from it is recorded.
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 155:
                consumeToken(155);
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20:
                    case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28:
                    case 29: case 30: case 31: case 32: case 33: case 34: case 35: case 36:
                    case 37: case 38: case 39: case 40: case 41: case 42:
                    case 250: case 251: case 252:
                        parseIdentifier();
                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                            case 255:
                                consumeToken(255);
                                parseIdentifier();
                                consumeToken(256);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 86:
                        consumeToken(86);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
                break;
            default:
                break;
        }
        // A trailing 144 starts an index list, which parseIndexList parses and discards.
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 144:
                parseIndexList();
                break;
            default:
                break;
        }
    }

    /**
     * Accepts 144 131, then any number of identifiers, each optionally followed by 155 and a
     * second identifier. Entries have no separator, so 'a 155 b c' is two entries; parsing stops
     * at the first token that is not an identifier kind. Nothing is emitted.
     */
    public final void parseIndexList() throws ParseException {
        consumeToken(144);
        consumeToken(131);
        while (true) {
            switch (nextKind == -1 ? readNextKind() : nextKind) {
                case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20:
                case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28:
                case 29: case 30: case 31: case 32: case 33: case 34: case 35: case 36:
                case 37: case 38: case 39: case 40: case 41: case 42:
                case 250: case 251: case 252:
                    parseIdentifier();
                    switch (nextKind == -1 ? readNextKind() : nextKind) {
                        case 155:
                            consumeToken(155);
                            parseIdentifier();
                            continue;
                        default:
                            continue;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Emits one SybaseObjectName per name in a 258-separated list after 94 200, using only the
     * last token of each qualified name: '94 200 s 278 t 258 u' emits t and u.
     */
    public final void parseRuleDef() throws ParseException {
        consumeToken(94);
        consumeToken(200);
        parseQualifiedName();
        String tableName = peekToken(0).image;
        SybaseObjectName hubName = new SybaseObjectName(tableName);
        handler.addAction(hubName);
        while (true) {
            switch (nextKind == -1 ? readNextKind() : nextKind) {
                case 258: {
                    consumeToken(258);
                    parseQualifiedName();
                    String mtlName2 = peekToken(0).image;
                    SybaseObjectName hubMtl = new SybaseObjectName(mtlName2);
                    handler.addAction(hubMtl);
                    continue;
                }
                default:
                    return;
            }
        }
    }

    /**
     * Parses 45 200 and a name, then exactly one clause form. The name's last token becomes a
     * SybaseSimpleName, emitted first, which the column, catalog-name and definition objects built
     * below take as their owner.
     */
    public final void parseSectionDecl() throws ParseException {
        consumeToken(45);
        consumeToken(200);
        parseQualifiedName();
        String tableName = peekToken(0).image;
        SybaseSimpleName hubTable = new SybaseSimpleName(tableName);
        handler.addAction(hubTable);
        // lookaheadOptionalLink(4) scans 232 followed by a column definition (a name, then a type
        // name) and reads at most four new tokens. The 232 form handled below has a name followed
        // by 150, 149, 48, 68 or 145, none of them an identifier kind, so the token after the name
        // decides between the two.
        if (lookaheadOptionalLink(4)) {
            consumeToken(232);
            // Each binding becomes a SybaseStringColumn of hubTable; the method returns when the
            // 258-separated list ends, skipping every clause below.
            parseBinding(hubTable);
            while (true) {
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 258:
                        consumeToken(258);
                        parseBinding(hubTable);
                        continue;
                    default:
                        return;
                }
            }
        }
        // The label lets the nested branches below leave every level of the switch with one break.
        section:
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            // 232 and a single name emit a SybaseStringColumn, followed by one of: 150 (nullable),
            // 149 150 (not nullable), a 48 or 68 expression stored as the type name with optional
            // clustering and nullability, or a 145 or 149 145 marker with optional nullability.
            case 232: {
                consumeToken(232);
                parseIdentifier();
                String columnName = peekToken(0).image;
                SybaseStringColumn hubColumn = new SybaseStringColumn(columnName, hubTable);
                handler.addAction(hubColumn);
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 150:
                        consumeToken(150);
                        hubColumn.setNullable(true);
                        break;
                    default:
                        // lookaheadNotNull(2) needs 149 followed by 150; a 149 followed by 145
                        // goes on to the marker branch below.
                        if (lookaheadNotNull(2)) {
                            consumeToken(149);
                            consumeToken(150);
                            hubColumn.setNullable(false);
                            break;
                        }
                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                            case 48:
                            case 68: {
                                switch (nextKind == -1 ? readNextKind() : nextKind) {
                                    case 48:
                                        consumeToken(48);
                                        break;
                                    case 68:
                                        consumeToken(68);
                                        break;
                                    default:
                                        consumeToken(-1);
                                        throw new ParseException();
                                }
                                // typeStart is the first token of the expression; after
                                // parseOperator, the text from it through the last consumed token,
                                // trimmed, is stored as the type name.
                                Token typeStart = peekToken(1);
                                parseOperator();
                                hubColumn.setTypeName(TokenImages.getInstance().imageBetween(typeStart, peekToken(0), true).trim());
                                // lookaheadClusteredOption(2) matches 145, or 149 followed by 145,
                                // so a 149 followed by 150 is left for the nullability switch
                                // below.
                                if (lookaheadClusteredOption(2)) {
                                    switch (nextKind == -1 ? readNextKind() : nextKind) {
                                        case 145:
                                            consumeToken(145);
                                            break;
                                        case 149:
                                            consumeToken(149);
                                            consumeToken(145);
                                            break;
                                        default:
                                            consumeToken(-1);
                                            throw new ParseException();
                                    }
                                }
                                // Nullability after the expression is optional; without it
                                // setNullable is not called on this column.
                                switch (nextKind == -1 ? readNextKind() : nextKind) {
                                    case 149:
                                    case 150:
                                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                                            case 149:
                                                consumeToken(149);
                                                consumeToken(150);
                                                hubColumn.setNullable(false);
                                                break;
                                            case 150:
                                                consumeToken(150);
                                                hubColumn.setNullable(true);
                                                break;
                                            default:
                                                consumeToken(-1);
                                                throw new ParseException();
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            }
                            // The 145 or 149 145 marker is consumed and discarded; only the
                            // nullability that may follow it is recorded.
                            case 145:
                            case 149:
                                switch (nextKind == -1 ? readNextKind() : nextKind) {
                                    case 145:
                                        consumeToken(145);
                                        break;
                                    case 149:
                                        consumeToken(149);
                                        consumeToken(145);
                                        break;
                                    default:
                                        consumeToken(-1);
                                        throw new ParseException();
                                }
                                switch (nextKind == -1 ? readNextKind() : nextKind) {
                                    case 149:
                                    case 150:
                                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                                            case 149:
                                                consumeToken(149);
                                                consumeToken(150);
                                                hubColumn.setNullable(false);
                                                break;
                                            case 150:
                                                consumeToken(150);
                                                hubColumn.setNullable(true);
                                                break;
                                            default:
                                                consumeToken(-1);
                                                throw new ParseException();
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                        break;
                }
                break;
            }
            default:
                // lookaheadAddConstraint(3) matches 43 followed by what scans as a table item, in
                // which case the items are parsed by parseSequence with hubTable as owner, exactly
                // as inside an interface declaration. A 43 whose following tokens do not scan as
                // an item reaches parseSkipDelimiter further down.
                if (lookaheadAddConstraint(3)) {
                    consumeToken(43);
                    parseSequence(hubTable);
                    break;
                }
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    // 94 then either a 258-separated list of names, each emitted as a
                    // SybaseCatalogName of hubTable, or 69 and a list emitted as
                    // SybaseColumnDefinition objects, optionally followed by a 225 clause of body
                    // statements.
                    case 94: {
                        consumeToken(94);
                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                            case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20:
                            case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28:
                            case 29: case 30: case 31: case 32: case 33: case 34: case 35: case 36:
                            case 37: case 38: case 39: case 40: case 41: case 42:
                            case 250: case 251: case 252: {
                                String[] indName = parseIdentifiers();
                                int impCount = indName != null ? indName.length : 0;
                                // One action per listed name, in source order: '94 a 258 b' emits
                                // catalog names a and b.
                                for (int i = 0; i < impCount; i++) {
                                    String impType = indName[i];
                                    SybaseCatalogName hubImp = new SybaseCatalogName(impType, hubTable);
                                    handler.addAction(hubImp);
                                }
                                break section;
                            }
                            case 69: {
                                consumeToken(69);
                                String[] indName = parseIdentifiers();
                                int impCount = indName != null ? indName.length : 0;
                                for (int i = 0; i < impCount; i++) {
                                    String impType = indName[i];
                                    SybaseColumnDefinition hubImp = new SybaseColumnDefinition(impType, hubTable);
                                    handler.addAction(hubImp);
                                }
                                // The optional 225 clause takes either one body statement starting
                                // with 29 or 31, or a parenthesized 258-separated list of them;
                                // parseBodyStmt validates each and records nothing.
                                switch (nextKind == -1 ? readNextKind() : nextKind) {
                                    case 225: {
                                        consumeToken(225);
                                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                                            case 29:
                                            case 31:
                                                parseBodyStmt();
                                                break section;
                                            case 255: {
                                                consumeToken(255);
                                                parseBodyStmt();
                                                while (true) {
                                                    switch (nextKind == -1 ? readNextKind() : nextKind) {
                                                        case 258:
                                                            consumeToken(258);
                                                            parseBodyStmt();
                                                            continue;
                                                        default:
                                                            consumeToken(256);
                                                            break section;
                                                    }
                                                }
                                            }
                                            default:
                                                consumeToken(-1);
                                                throw new ParseException();
                                        }
                                    }
                                    default:
                                        break section;
                                }
                            }
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                    }
                    default:
                        // lookaheadCheckClause(2) needs 60 followed by 255; the parenthesized body
                        // is then skipped with bracket balancing and not recorded.
                        if (lookaheadCheckClause(2)) {
                            consumeToken(60);
                            consumeToken(255);
                            skipUntilTokenKind(256);
                            consumeToken(256);
                            break;
                        }
                        // lookaheadRangeOp(2) needs 225 followed by 112; the clause must then be
                        // exactly 225 112 267 239 and is discarded.
                        if (lookaheadRangeOp(2)) {
                            consumeToken(225);
                            consumeToken(112);
                            consumeToken(267);
                            consumeToken(239);
                            break;
                        }
                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                            // 30 or 32 followed by 208 is accepted and discarded.
                            case 30:
                            case 32: {
                                switch (nextKind == -1 ? readNextKind() : nextKind) {
                                    case 30:
                                        consumeToken(30);
                                        break;
                                    case 32:
                                        consumeToken(32);
                                        break;
                                    default:
                                        consumeToken(-1);
                                        throw new ParseException();
                                }
                                consumeToken(208);
                                break;
                            }
                            // Optional 225 before 60 or 147, then 69 and either a 258-separated
                            // name list or 44; none of it is recorded. A 225 here must be followed
                            // by 60 or 147, since 225 112 was taken above.
                            case 60:
                            case 147:
                            case 225: {
                                switch (nextKind == -1 ? readNextKind() : nextKind) {
                                    case 225: {
                                        consumeToken(225);
                                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                                            case 60:
                                                consumeToken(60);
                                                break;
                                            case 147:
                                                consumeToken(147);
                                                break;
                                            default:
                                                consumeToken(-1);
                                                throw new ParseException();
                                        }
                                        break;
                                    }
                                    default:
                                        break;
                                }
                                switch (nextKind == -1 ? readNextKind() : nextKind) {
                                    case 60:
                                        consumeToken(60);
                                        break;
                                    case 147:
                                        consumeToken(147);
                                        break;
                                    default:
                                        consumeToken(-1);
                                        throw new ParseException();
                                }
                                consumeToken(69);
                                switch (nextKind == -1 ? readNextKind() : nextKind) {
                                    case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20:
                                    case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28:
                                    case 29: case 30: case 31: case 32: case 33: case 34: case 35: case 36:
                                    case 37: case 38: case 39: case 40: case 41: case 42:
                                    case 250: case 251: case 252: {
                                        parseIdentifier();
                                        while (true) {
                                            switch (nextKind == -1 ? readNextKind() : nextKind) {
                                                case 258:
                                                    consumeToken(258);
                                                    parseIdentifier();
                                                    continue;
                                                default:
                                                    break section;
                                            }
                                        }
                                    }
                                    case 44:
                                        consumeToken(44);
                                        break section;
                                    default:
                                        consumeToken(-1);
                                        throw new ParseException();
                                }
                            }
                            // 180 and a name emit a SybaseStringColumn; after the required 86, an
                            // expression or a bare 150 becomes its computed expression.
                            case 180: {
                                consumeToken(180);
                                parseIdentifier();
                                String cntrName = peekToken(0).image;
                                SybaseStringColumn hubCntr = new SybaseStringColumn(cntrName, hubTable);
                                handler.addAction(hubCntr);
                                // peekToken(2) skips the 86 about to be consumed and lands on the
                                // first token of the value, so the stored text starts after the
                                // 86.
                                Token start = peekToken(2);
                                consumeToken(86);
                                switch (nextKind == -1 ? readNextKind() : nextKind) {
                                    case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20:
                                    case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28:
                                    case 29: case 30: case 31: case 32: case 33: case 34: case 35: case 36:
                                    case 37: case 38: case 39: case 40: case 41: case 42:
                                    case 239: case 249: case 250: case 251: case 252: case 255:
                                    case 259: case 261: case 277:
                                        parseOperator();
                                        break;
                                    // A bare 150 is also accepted as the value and becomes the
                                    // stored expression text.
                                    case 150:
                                        consumeToken(150);
                                        break;
                                    default:
                                        consumeToken(-1);
                                        throw new ParseException();
                                }
                                hubCntr.setComputedExpression(TokenImages.getInstance().imageBetween(start, peekToken(0), true).trim());
                                break;
                            }
                            // 229 followed by one of 234, 235 or 236 is accepted and discarded.
                            case 229: {
                                consumeToken(229);
                                switch (nextKind == -1 ? readNextKind() : nextKind) {
                                    case 234:
                                        consumeToken(234);
                                        break;
                                    case 235:
                                        consumeToken(235);
                                        break;
                                    case 236:
                                        consumeToken(236);
                                        break;
                                    default:
                                        consumeToken(-1);
                                        throw new ParseException();
                                }
                                break;
                            }
                            default:
                                // lookaheadKeywordIf(2) needs 33 followed by 239; the pair is
                                // consumed and discarded. A 33 followed by anything else is handed
                                // to parseEndMarker.
                                if (lookaheadKeywordIf(2)) {
                                    consumeToken(33);
                                    consumeToken(239);
                                    break;
                                }
                                // The remaining forms: 33 goes to parseEndMarker, 43 to
                                // parseSkipDelimiter and a lone 238 is consumed; any other kind
                                // ends the statement with a ParseException.
                                switch (nextKind == -1 ? readNextKind() : nextKind) {
                                    case 33:
                                        parseEndMarker();
                                        break;
                                    case 43:
                                        parseSkipDelimiter();
                                        break;
                                    case 238:
                                        consumeToken(238);
                                        break;
                                    default:
                                        consumeToken(-1);
                                        throw new ParseException();
                                }
                                break;
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Requires 33 57, then either 228 with a parenthesized name list or 237, each followed by 239
     * with an optional '155 group' or by a group directly; or 230/231 with a parenthesized name
     * list and a group. Groups are skipped with bracket balancing; nothing is recorded.
     */
    public final void parseEndMarker() throws ParseException {
        consumeToken(33);
        consumeToken(57);
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 228:
            case 237:
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 228:
                        consumeToken(228);
                        consumeToken(255);
                        parseIdentifiers();
                        consumeToken(256);
                        break;
                    case 237:
                        consumeToken(237);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 239:
                        consumeToken(239);
                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                            case 155:
                                consumeToken(155);
                                consumeToken(255);
                                skipUntilTokenKind(256);
                                consumeToken(256);
                                return;
                            default:
                                return;
                        }
                    case 255:
                        consumeToken(255);
                        skipUntilTokenKind(256);
                        consumeToken(256);
                        return;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
            case 230:
            case 231: {
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 230:
                        consumeToken(230);
                        break;
                    case 231:
                        consumeToken(231);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
                consumeToken(255);
                parseIdentifiers();
                consumeToken(256);
                consumeToken(255);
                skipUntilTokenKind(256);
                consumeToken(256);
                break;
            }
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Accepts exactly 43 33 and a parenthesized group whose contents are skipped with bracket
     * balancing.
     */
    public final void parseSkipDelimiter() throws ParseException {
        consumeToken(43);
        consumeToken(33);
        consumeToken(255);
        skipUntilTokenKind(256);
        consumeToken(256);
    }

    /**
     * Either 29 204 with an identifier (plus an optional parenthesized identifier) or 86, or 31
     * 267 239; both forms are validated and discarded.
     */
    public final void parseBodyStmt() throws ParseException {
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 29:
                consumeToken(29);
                consumeToken(204);
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20:
                    case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28:
                    case 29: case 30: case 31: case 32: case 33: case 34: case 35: case 36:
                    case 37: case 38: case 39: case 40: case 41: case 42:
                    case 250: case 251: case 252:
                        parseIdentifier();
                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                            case 255:
                                consumeToken(255);
                                parseIdentifier();
                                consumeToken(256);
                                return;
                            default:
                                return;
                        }
                    case 86:
                        consumeToken(86);
                        return;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
            case 31:
                consumeToken(31);
                consumeToken(267);
                consumeToken(239);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * 74 200 and a name start a table definition. The SybaseTableDefinition is emitted first and
     * then passed as owner to parseSequence for the parenthesized item list, so every column and
     * constraint object built there refers to it.
     */
    public final void parseInterfaceDecl() throws ParseException {
        consumeToken(74);
        consumeToken(200);
        // Unlike most statements here, the definition receives the text spanning the whole
        // qualified name as parseQualifiedName builds it, not just its last token.
        String model = parseQualifiedName();
        SybaseTableDefinition hubModel = new SybaseTableDefinition(model);
        handler.addAction(hubModel);
        consumeToken(255);
        parseSequence(hubModel);
        consumeToken(256);
        // Optional trailing clauses follow in a fixed order: 229 with 234, 235 or 236; 225 storage
        // options; a 155 target; a 33 end marker; and a 227 expression, optionally preceded by 106
        // 200. None of them changes the emitted definition.
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 229:
                consumeToken(229);
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 234:
                        consumeToken(234);
                        break;
                    case 235:
                        consumeToken(235);
                        break;
                    case 236:
                        consumeToken(236);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
                break;
            default:
                break;
        }
        // Same single-or-parenthesized option list as in parseClassDecl, but through parseStorage,
        // so kind 36 is not accepted here.
        storage:
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 225:
                consumeToken(225);
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 25: case 26: case 27: case 28: case 31: case 34:
                    case 109: case 110: case 111: case 112: case 113:
                        parseStorage();
                        break;
                    case 255:
                        consumeToken(255);
                        parseStorage();
                        while (true) {
                            switch (nextKind == -1 ? readNextKind() : nextKind) {
                                case 258:
                                    consumeToken(258);
                                    parseStorage();
                                    continue;
                                default:
                                    consumeToken(256);
                                    break storage;
                            }
                        }
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
                break;
            default:
                break;
        }
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 155:
                consumeToken(155);
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20:
                    case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28:
                    case 29: case 30: case 31: case 32: case 33: case 34: case 35: case 36:
                    case 37: case 38: case 39: case 40: case 41: case 42:
                    case 250: case 251: case 252:
                        parseIdentifier();
                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                            case 255:
                                consumeToken(255);
                                parseIdentifier();
                                consumeToken(256);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 86:
                        consumeToken(86);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
                break;
            default:
                break;
        }
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 33:
                parseEndMarker();
                break;
            default:
                break;
        }
        // A 106 must be followed by 200 and then 227; a 227 may also appear alone.
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 106:
            case 227:
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 106:
                        consumeToken(106);
                        consumeToken(200);
                        break;
                    default:
                        break;
                }
                consumeToken(227);
                parseOperator();
                break;
            default:
                break;
        }
    }

    /**
     * One or more items separated by 258, all attached to the same owner; the first token that is
     * not 258 after an item ends the list unconsumed.
     */
    public final void parseSequence(TableScopedBuilder hubTarget) throws ParseException {
        parseItem(hubTarget);
        while (true) {
            switch (nextKind == -1 ? readNextKind() : nextKind) {
                case 258:
                    consumeToken(258);
                    parseItem(hubTarget);
                    continue;
                default:
                    return;
            }
        }
    }

    /**
     * lookaheadOptionalSeqPart scans an identifier followed by 48 or 68, which parseEntry handles.
     * Otherwise an identifier kind starts a named column and 60, 69, 86, 115, 170 or 212 starts a
     * table constraint; an identifier followed by anything else also goes to parseNamedItem.
     */
    public final void parseItem(TableScopedBuilder hubTarget) throws ParseException {
        if (lookaheadOptionalSeqPart(Integer.MAX_VALUE)) {
            parseEntry(hubTarget);
        } else {
            switch (nextKind == -1 ? readNextKind() : nextKind) {
                case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20:
                case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28:
                case 29: case 30: case 31: case 32: case 33: case 34: case 35: case 36:
                case 37: case 38: case 39: case 40: case 41: case 42:
                case 250: case 251: case 252:
                    parseNamedItem(hubTarget);
                    break;
                case 60: case 69: case 86: case 115: case 170: case 212:
                    parseTableConstraint(hubTarget);
                    break;
                default:
                    consumeToken(-1);
                    throw new ParseException();
            }
        }
    }

    /**
     * Parses a column name, its type and zero or more member clauses into one SybaseAliasedColumn.
     */
    public final void parseNamedItem(TableScopedBuilder hubTarget) throws ParseException {
        parseIdentifier();
        String hubColumn = peekToken(0).image;
        SybaseAliasedColumn hubAliasedColumn = new SybaseAliasedColumn(hubColumn, hubTarget);
        // The object is built whether or not there is an owner, because parseTypeRef and
        // parseMember below write into it; it is passed to the handler only when hubTarget is not
        // null.
        if (hubTarget != null) {
            handler.addAction(hubAliasedColumn);
        }
        parseTypeRef(hubAliasedColumn);
        // The case list is the set of kinds parseMember can start with; the loop stops at the
        // first kind outside it, such as 258 or 256, leaving it for the caller.
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 60: case 65: case 69: case 86: case 115: case 126:
            case 149: case 150: case 170: case 179: case 212:
                parseMember(hubAliasedColumn);
                while (true) {
                    switch (nextKind == -1 ? readNextKind() : nextKind) {
                        case 60: case 65: case 69: case 86: case 115: case 126:
                        case 149: case 150: case 170: case 179: case 212:
                            parseMember(hubAliasedColumn);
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
     * The name is read with peekToken(1) before parseIdentifier consumes it, so the
     * SybaseStringColumn is emitted before its type is parsed and set by parseTypeRef.
     */
    public final void parseBinding(ColumnOwner hubOwner) throws ParseException {
        String cacheVar = peekToken(1).image;
        SybaseStringColumn hubStringColumn2 = new SybaseStringColumn(cacheVar, hubOwner);
        handler.addAction(hubStringColumn2);
        parseIdentifier();
        parseTypeRef(hubStringColumn2);
        // Optional nullability: 149 150 sets not nullable, 150 sets nullable; with neither,
        // setNullable is not called.
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 149:
            case 150:
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 149:
                        consumeToken(149);
                        consumeToken(150);
                        hubStringColumn2.setNullable(false);
                        return;
                    case 150:
                        consumeToken(150);
                        hubStringColumn2.setNullable(true);
                        return;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
            default:
                break;
        }
    }

    /**
     * Reached from parseMember for kinds 65, 149 and 150. 65 and an identifier are consumed
     * without being recorded; the other two set nullability as parseBinding does.
     */
    public final void parseFlag(ColumnSpec hubColumnSpec) throws ParseException {
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 65:
                consumeToken(65);
                parseIdentifier();
                break;
            case 149:
            case 150:
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 149:
                        consumeToken(149);
                        consumeToken(150);
                        hubColumnSpec.setNullable(false);
                        return;
                    case 150:
                        consumeToken(150);
                        hubColumnSpec.setNullable(true);
                        return;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Chooses among three member forms in order: a flag (65, 149 or 150), a property (optional 69
     * name, then 170, 212, 115, 179 or 60), or a default or identity clause.
     */
    public final void parseMember(SybaseAliasedColumn hubAliasedColumn) throws ParseException {
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 65:
            case 149:
            case 150:
                parseFlag(hubAliasedColumn);
                break;
            default:
                // lookaheadAttribute runs with no token budget, but its scan covers only the
                // optional 69 name and one keyword, so it decides on at most three tokens.
                if (lookaheadAttribute(Integer.MAX_VALUE)) {
                    parseProperty(hubAliasedColumn);
                    break;
                }
                // lookaheadArgument(2) stops after two matched tokens, so a 69 and a name are
                // enough to commit to this branch; the 86 after them is then enforced by
                // consumeToken.
                if (lookaheadArgument(2)) {
                    switch (nextKind == -1 ? readNextKind() : nextKind) {
                        case 69:
                        case 86: {
                            switch (nextKind == -1 ? readNextKind() : nextKind) {
                                case 69:
                                    consumeToken(69);
                                    parseIdentifier();
                                    break;
                                default:
                                    break;
                            }
                            // Default clause: an optional 69 and a name, discarded, then 86 and
                            // either an expression or 150. The text from the first value token
                            // through the last consumed token, trimmed, becomes the default value.
                            consumeToken(86);
                            Token start = peekToken(1);
                            switch (nextKind == -1 ? readNextKind() : nextKind) {
                                case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20:
                                case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28:
                                case 29: case 30: case 31: case 32: case 33: case 34: case 35: case 36:
                                case 37: case 38: case 39: case 40: case 41: case 42:
                                case 239: case 249: case 250: case 251: case 252: case 255:
                                case 259: case 261: case 277:
                                    parseOperator();
                                    break;
                                case 150:
                                    consumeToken(150);
                                    break;
                                default:
                                    consumeToken(-1);
                                    throw new ParseException();
                            }
                            hubAliasedColumn.setDefaultValue(TokenImages.getInstance().imageBetween(start, peekToken(0), true).trim());
                            return;
                        }
                        // 126 sets the column's remarks to the literal 'identity'; an optional
                        // group of exactly 255 239 258 239 256 may follow and is discarded.
                        case 126:
                            consumeToken(126);
                            hubAliasedColumn.setRemarks("identity");
                            switch (nextKind == -1 ? readNextKind() : nextKind) {
                                case 255:
                                    consumeToken(255);
                                    consumeToken(239);
                                    consumeToken(258);
                                    consumeToken(239);
                                    consumeToken(256);
                                    return;
                                default:
                                    return;
                            }
                        default:
                            consumeToken(-1);
                            throw new ParseException();
                    }
                }
                // Reached when none of the three member forms applies to the next token.
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Parses an optional 'identifier 278' prefix, a type identifier and an optional parenthesized
     * argument, writing the type name and any numeric size and scale into the builder.
     */
    public final void parseTypeRef(SizedColumnBuilder hubSizedColumnBuilder) throws ParseException {
        // Starts empty, so without a prefix the type name is just the identifier; with 'p 278 t'
        // it becomes 'p.t', joined with a literal dot rather than with the source text.
        String type_qualifier = "";
        // lookaheadTypePrefix(2) requires an identifier followed by 278.
        if (lookaheadTypePrefix(2)) {
            parseIdentifier();
            type_qualifier = peekToken(0).image + ".";
            consumeToken(278);
        }
        parseIdentifier();
        hubSizedColumnBuilder.setTypeName(type_qualifier + peekToken(0).image);
        // The optional argument is a 239 passed to parseSize with an optional '258 239' passed to
        // parseScale, or kind 14, or an optional 20 or 21 followed by a qualified name. Only the
        // numeric form reaches the builder: '255 10 258 2 256' calls parseSize("10") and
        // parseScale("2").
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 255:
                consumeToken(255);
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 239:
                        consumeToken(239);
                        hubSizedColumnBuilder.parseSize(peekToken(0).image);
                        // (size, scale) form
                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                            case 258:
                                consumeToken(258);
                                consumeToken(239);
                                hubSizedColumnBuilder.parseScale(peekToken(0).image);
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        // lookaheadIntLiteral checks that the next token is kind 14. Kind 14 is
                        // also an identifier kind, so this test has to come before the identifier
                        // case below or a lone 14 would be parsed as a qualified name.
                        if (lookaheadIntLiteral(Integer.MAX_VALUE)) {
                            consumeToken(14);
                            break;
                        }
                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                            case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20:
                            case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28:
                            case 29: case 30: case 31: case 32: case 33: case 34: case 35: case 36:
                            case 37: case 38: case 39: case 40: case 41: case 42:
                            case 250: case 251: case 252:
                                // lookaheadSign checks for 20 or 21. Both are identifier kinds as
                                // well, so a leading 20 or 21 is taken here as a prefix and a
                                // qualified name must follow it before the closing 256.
                                if (lookaheadSign(Integer.MAX_VALUE)) {
                                    switch (nextKind == -1 ? readNextKind() : nextKind) {
                                        case 20:
                                            consumeToken(20);
                                            break;
                                        case 21:
                                            consumeToken(21);
                                            break;
                                        default:
                                            consumeToken(-1);
                                            throw new ParseException();
                                    }
                                }
                                parseQualifiedName();
                                break;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                        break;
                }
                consumeToken(256);
                break;
            default:
                break;
        }
    }

    /**
     * Optional 69 and a name, then one of 60, 115, 170, 179 or 212; the tokens are validated and
     * nothing is recorded.
     */
    public final void parseOperatorKind() throws ParseException {
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 69:
                consumeToken(69);
                parseIdentifier();
                break;
            default:
                break;
        }
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 60:
                consumeToken(60);
                break;
            case 115:
                consumeToken(115);
                break;
            case 170:
                consumeToken(170);
                break;
            case 179:
                consumeToken(179);
                break;
            case 212:
                consumeToken(212);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Parses a column-level property. valueColumn is the optional name after 69 and refColumns the
     * optional parenthesized list after the 179 target; both feed the SybaseMultiValueColumn built
     * for the reference form.
     */
    public final void parseProperty(ColumnSpec hubColumnSpec) throws ParseException {
        String valueColumn = null;
        String[] refColumns = null;
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 69:
                consumeToken(69);
                valueColumn = parseIdentifier();
                break;
            default:
                break;
        }
        property:
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            // 60 with a parenthesized body stores the text from the token after 255 through the
            // last token before the closing 256, trimmed, as the column's computed expression.
            case 60: {
                consumeToken(60);
                consumeToken(255);
                Token start = peekToken(1);
                skipUntilTokenKind(256);
                hubColumnSpec.setComputedExpression(TokenImages.getInstance().imageBetween(start, peekToken(0), true).trim());
                consumeToken(256);
                break;
            }
            case 115:
            case 179: {
                // Optional 115 138 before the required 179, then an optional owner prefix
                // ('identifier 278') that is discarded, and the referenced table name.
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 115:
                        consumeToken(115);
                        consumeToken(138);
                        break;
                    default:
                        break;
                }
                consumeToken(179);
                if (lookaheadReferenceOwner(2)) {
                    parseIdentifier();
                    consumeToken(278);
                }
                String valueTable = parseIdentifier();
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 255:
                        consumeToken(255);
                        refColumns = parseIdentifiers();
                        consumeToken(256);
                        break;
                    default:
                        break;
                }
                // The new SybaseMultiValueColumn shares the column's owner and lists this one
                // column's name. valueColumn, when present, overrides its name; setTitle gets the
                // referenced table and setNames the referenced columns, which stay null when no
                // list was given.
                TableScopedBuilder owner = hubColumnSpec.getOwner();
                String[] names = {hubColumnSpec.getName()};
                SybaseMultiValueColumn hubCpl = new SybaseMultiValueColumn(names, owner);
                if (valueColumn != null) {
                    hubCpl.setName(valueColumn);
                }
                hubCpl.setHidden(true);
                hubCpl.setTitle(valueTable);
                hubCpl.setNames(refColumns);
                // The object is emitted before the 155 action clauses are parsed; those clauses
                // are validated but add nothing to it.
                handler.addAction(hubCpl);
                // Action clauses in either order: 155 87 with one of '13 19', 58, '194 150' or
                // '194 86', optionally followed by 155 214 with the same choices; or 155 214
                // first, optionally followed by 155 87. lookaheadColumnOnDelete(2) tells the two
                // orders apart by the kind after 155.
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 155:
                        if (lookaheadColumnOnDelete(2)) {
                            consumeToken(155);
                            consumeToken(87);
                            switch (nextKind == -1 ? readNextKind() : nextKind) {
                                case 13:
                                    consumeToken(13);
                                    consumeToken(19);
                                    break;
                                case 58:
                                    consumeToken(58);
                                    break;
                                default:
                                    // Both remaining choices start with 194, so the lookahead
                                    // examines the kind after it; 150 picks this pair and
                                    // otherwise '194 86' is required below.
                                    if (lookaheadColumnDeleteSetNull(2)) {
                                        consumeToken(194);
                                        consumeToken(150);
                                        break;
                                    }
                                    switch (nextKind == -1 ? readNextKind() : nextKind) {
                                        case 194:
                                            consumeToken(194);
                                            consumeToken(86);
                                            break;
                                        default:
                                            consumeToken(-1);
                                            throw new ParseException();
                                    }
                                    break;
                            }
                            switch (nextKind == -1 ? readNextKind() : nextKind) {
                                case 155:
                                    consumeToken(155);
                                    consumeToken(214);
                                    switch (nextKind == -1 ? readNextKind() : nextKind) {
                                        case 13:
                                            consumeToken(13);
                                            consumeToken(19);
                                            break;
                                        case 58:
                                            consumeToken(58);
                                            break;
                                        default:
                                            if (lookaheadColumnUpdateSetNull(2)) {
                                                consumeToken(194);
                                                consumeToken(150);
                                                break;
                                            }
                                            switch (nextKind == -1 ? readNextKind() : nextKind) {
                                                case 194:
                                                    consumeToken(194);
                                                    consumeToken(86);
                                                    break property;
                                                default:
                                                    consumeToken(-1);
                                                    throw new ParseException();
                                            }
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        // Without the 87 form first, a 155 here must begin the 214 form; a 155
                        // followed by any other kind throws rather than being left for the caller.
                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                            case 155:
                                consumeToken(155);
                                consumeToken(214);
                                switch (nextKind == -1 ? readNextKind() : nextKind) {
                                    case 13:
                                        consumeToken(13);
                                        consumeToken(19);
                                        break;
                                    case 58:
                                        consumeToken(58);
                                        break;
                                    default:
                                        if (lookaheadColumnUpdateFirstSetNull(2)) {
                                            consumeToken(194);
                                            consumeToken(150);
                                            break;
                                        }
                                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                                            case 194:
                                                consumeToken(194);
                                                consumeToken(86);
                                                break;
                                            default:
                                                consumeToken(-1);
                                                throw new ParseException();
                                        }
                                        break;
                                }
                                switch (nextKind == -1 ? readNextKind() : nextKind) {
                                    case 155:
                                        consumeToken(155);
                                        consumeToken(87);
                                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                                            case 13:
                                                consumeToken(13);
                                                consumeToken(19);
                                                break;
                                            case 58:
                                                consumeToken(58);
                                                break;
                                            default:
                                                if (lookaheadColumnDeleteAfterUpdateSetNull(2)) {
                                                    consumeToken(194);
                                                    consumeToken(150);
                                                    break;
                                                }
                                                switch (nextKind == -1 ? readNextKind() : nextKind) {
                                                    case 194:
                                                        consumeToken(194);
                                                        consumeToken(86);
                                                        break property;
                                                    default:
                                                        consumeToken(-1);
                                                        throw new ParseException();
                                                }
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                // After the 214 form and its optional 87 form, control leaves the
                                // whole property switch.
                                break property;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                    default:
                        break;
                }
                break;
            }
            // 170 138 or 212 set the primary-key or unique flag on the column itself; the optional
            // 63 or 148, storage and 155 clauses after it are validated and discarded.
            case 170:
            case 212:
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 170:
                        consumeToken(170);
                        consumeToken(138);
                        hubColumnSpec.setPrimaryKey(true);
                        break;
                    case 212:
                        consumeToken(212);
                        hubColumnSpec.setUnique(true);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 63:
                    case 148:
                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                            case 63:
                                consumeToken(63);
                                break;
                            case 148:
                                consumeToken(148);
                                break;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                        break;
                    default:
                        break;
                }
                storage:
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 225:
                        // lookaheadColumnStorage(2) matches 225 followed by 109, parsed here as
                        // 225 109 267 and a value reference; any other 225 must start one storage
                        // option or a parenthesized list of them.
                        if (lookaheadColumnStorage(2)) {
                            consumeToken(225);
                            consumeToken(109);
                            consumeToken(267);
                            parseValueRef();
                            break;
                        }
                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                            case 225:
                                consumeToken(225);
                                switch (nextKind == -1 ? readNextKind() : nextKind) {
                                    case 25: case 26: case 27: case 28: case 31: case 34:
                                    case 109: case 110: case 111: case 112: case 113:
                                        parseStorage();
                                        break storage;
                                    case 255:
                                        consumeToken(255);
                                        parseStorage();
                                        while (true) {
                                            switch (nextKind == -1 ? readNextKind() : nextKind) {
                                                case 258:
                                                    consumeToken(258);
                                                    parseStorage();
                                                    continue;
                                                default:
                                                    consumeToken(256);
                                                    break storage;
                                            }
                                        }
                                    default:
                                        consumeToken(-1);
                                        throw new ParseException();
                                }
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                    default:
                        break;
                }
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 155:
                        consumeToken(155);
                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                            case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20:
                            case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28:
                            case 29: case 30: case 31: case 32: case 33: case 34: case 35: case 36:
                            case 37: case 38: case 39: case 40: case 41: case 42:
                            case 250: case 251: case 252:
                                parseIdentifier();
                                switch (nextKind == -1 ? readNextKind() : nextKind) {
                                    case 255:
                                        consumeToken(255);
                                        parseIdentifiers();
                                        consumeToken(256);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case 86:
                                consumeToken(86);
                                break;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Entry form chosen by parseItem when a name is followed by 48 or 68. The SybaseAliasedColumn
     * is emitted before the expression is parsed, and the trimmed text of the expression becomes
     * its type name.
     */
    public final void parseEntry(TableScopedBuilder hubTarget) throws ParseException {
        String name = peekToken(1).image;
        SybaseAliasedColumn hubEntry = new SybaseAliasedColumn(name, hubTarget);
        handler.addAction(hubEntry);
        parseIdentifier();
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 48:
                consumeToken(48);
                break;
            case 68:
                consumeToken(68);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
        Token start = peekToken(1);
        parseOperator();
        hubEntry.setTypeName(TokenImages.getInstance().imageBetween(start, peekToken(0), true).trim());
        // A trailing 145, or 149 145, is consumed and discarded; a 149 followed by anything other
        // than 145 throws in consumeToken(145).
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 145:
            case 149:
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 145:
                        consumeToken(145);
                        return;
                    case 149:
                        consumeToken(149);
                        consumeToken(145);
                        return;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
            default:
                break;
        }
    }

    /**
     * An expression is one value, optionally followed by one operator and a second value; nesting
     * comes from parseValueExpr, which can recurse through signs, dotted paths and parentheses.
     */
    public final void parseOperator() throws ParseException {
        parseValueExpr();
        // lookaheadSepOperator(2) checks for an operator kind followed by the first token of a
        // value, so an operator that is not followed by a value is left unconsumed for the caller.
        if (lookaheadSepOperator(2)) {
            parseOperatorRest();
            parseValueExpr();
        }
    }

    /**
     * Chooses a value by its first tokens: a lone 239 or 249; a parenthesized group skipped with
     * bracket balancing; an identifier followed by a group or by 278 and another value; a 259, 261
     * or 277 prefix before a whole expression; a function kind with its fixed argument group; or a
     * qualified name.
     */
    public final void parseValueExpr() throws ParseException {
        value:
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 239:
                consumeToken(239);
                break;
            case 249:
                consumeToken(249);
                break;
            case 255:
                consumeToken(255);
                skipUntilTokenKind(256);
                consumeToken(256);
                break;
            default:
                // lookaheadPrimaryBody(3) runs scanCallOrPath: an identifier, then a 255 ... 256
                // group or 278 and a value. If it does not match, an identifier at this point is
                // parsed further down as a qualified name.
                if (lookaheadPrimaryBody(3)) {
                    parseIdentifier();
                    switch (nextKind == -1 ? readNextKind() : nextKind) {
                        case 255:
                            consumeToken(255);
                            skipUntilTokenKind(256);
                            consumeToken(256);
                            break;
                        case 278:
                            consumeToken(278);
                            parseValueExpr();
                            break;
                        default:
                            consumeToken(-1);
                            throw new ParseException();
                    }
                    break;
                }
                // A leading 259, 261 or 277 is consumed and a whole expression parsed after it, so
                // the prefix covers a value plus an optional operator and second value.
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 259:
                    case 261:
                    case 277:
                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                            case 259:
                                consumeToken(259);
                                break;
                            case 261:
                                consumeToken(261);
                                break;
                            case 277:
                                consumeToken(277);
                                break;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                        parseOperator();
                        break;
                    default:
                        // lookaheadUnaryPrefix scans one of 16, 18, 23 or 24 followed by 255.
                        // These kinds are identifier kinds too, so the check has to come before
                        // the qualified-name fallback below.
                        if (lookaheadUnaryPrefix(Integer.MAX_VALUE)) {
                            parseUnaryOp();
                            break;
                        }
                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                            case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20:
                            case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28:
                            case 29: case 30: case 31: case 32: case 33: case 34: case 35: case 36:
                            case 37: case 38: case 39: case 40: case 41: case 42:
                            case 250: case 251: case 252:
                                parseQualifiedName();
                                break value;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                }
                break;
        }
    }

    /**
     * Consumes exactly one operator token from four groups: ten keyword kinds, 259 to 263, 264 to
     * 266 and 267 to 275. Each group is handled alike; the grouping mirrors the scan routines used
     * by lookaheadSepOperator.
     */
    public final void parseOperatorRest() throws ParseException {
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 44: case 46: case 47: case 53: case 104:
            case 130: case 141: case 149: case 162: case 197:
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 44: consumeToken(44); break;
                    case 46: consumeToken(46); break;
                    case 47: consumeToken(47); break;
                    case 53: consumeToken(53); break;
                    case 104: consumeToken(104); break;
                    case 130: consumeToken(130); break;
                    case 141: consumeToken(141); break;
                    case 149: consumeToken(149); break;
                    case 162: consumeToken(162); break;
                    case 197: consumeToken(197); break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
                break;
            case 259: case 260: case 261: case 262: case 263:
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 259: consumeToken(259); break;
                    case 260: consumeToken(260); break;
                    case 261: consumeToken(261); break;
                    case 262: consumeToken(262); break;
                    case 263: consumeToken(263); break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
                break;
            case 264: case 265: case 266:
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 264: consumeToken(264); break;
                    case 265: consumeToken(265); break;
                    case 266: consumeToken(266); break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
                break;
            case 267: case 268: case 269: case 270: case 271:
            case 272: case 273: case 274: case 275:
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 267: consumeToken(267); break;
                    case 268: consumeToken(268); break;
                    case 269: consumeToken(269); break;
                    case 270: consumeToken(270); break;
                    case 271: consumeToken(271); break;
                    case 272: consumeToken(272); break;
                    case 273: consumeToken(273); break;
                    case 274: consumeToken(274); break;
                    case 275: consumeToken(275); break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Each function kind has a fixed argument group: 16, 23 and 24 take an empty 255 256, while 18
     * takes 255 239 256. A whole expression must follow the group.
     */
    public final void parseUnaryOp() throws ParseException {
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 16:
                consumeToken(16);
                consumeToken(255);
                consumeToken(256);
                parseOperator();
                break;
            case 18:
                consumeToken(18);
                consumeToken(255);
                consumeToken(239);
                consumeToken(256);
                parseOperator();
                break;
            case 23:
                consumeToken(23);
                consumeToken(255);
                consumeToken(256);
                parseOperator();
                break;
            case 24:
                consumeToken(24);
                consumeToken(255);
                consumeToken(256);
                parseOperator();
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Parses one table-level constraint with an optional 69 name. Every form that emits a
     * SybaseMultiValueColumn sets that name on it, and it stays null when no 69 prefix was given.
     */
    public final void parseTableConstraint(TableScopedBuilder hubTarget) throws ParseException {
        String valueColumn = null;
        String[] columns = null;
        boolean isUnique = false;
        boolean isPrimaryKey = false;
        String[] refColumns = null;
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 69:
                consumeToken(69);
                valueColumn = parseIdentifier();
                break;
            default:
                break;
        }
        constraint:
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            // A 60 check emits a SybaseMultiValueColumn with a null column list, marked as a
            // check, whose expression is the trimmed text inside the parentheses; it is emitted
            // before the closing 256 is consumed.
            case 60: {
                consumeToken(60);
                consumeToken(255);
                Token start = peekToken(1);
                skipUntilTokenKind(256);
                String checkExpression = TokenImages.getInstance().imageBetween(start, peekToken(0), true).trim();
                SybaseMultiValueColumn hubCpl = new SybaseMultiValueColumn(columns, hubTarget);
                hubCpl.setName(valueColumn);
                hubCpl.setCheck(true);
                hubCpl.setCheckExpression(checkExpression);
                handler.addAction(hubCpl);
                consumeToken(256);
                break;
            }
            // 86, an expression, 114 and a name, with an optional 225 218, are validated and not
            // recorded.
            case 86:
                consumeToken(86);
                parseOperator();
                consumeToken(114);
                parseIdentifier();
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 225:
                        consumeToken(225);
                        consumeToken(218);
                        break;
                    default:
                        break;
                }
                break;
            // 115 138 with a parenthesized key list, then 179 and a referenced table with an
            // optional column list. The object is built like the column-level reference in
            // parseProperty but lists the key columns, and the action clauses after it follow the
            // same two orders.
            case 115: {
                consumeToken(115);
                consumeToken(138);
                consumeToken(255);
                String[] keyColumns = parseIdentifiers();
                consumeToken(256);
                consumeToken(179);
                String valueTable = parseIdentifier();
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 255:
                        consumeToken(255);
                        refColumns = parseIdentifiers();
                        consumeToken(256);
                        break;
                    default:
                        break;
                }
                SybaseMultiValueColumn hubCpl = new SybaseMultiValueColumn(keyColumns, hubTarget);
                hubCpl.setName(valueColumn);
                hubCpl.setHidden(true);
                hubCpl.setTitle(valueTable);
                hubCpl.setNames(refColumns);
                handler.addAction(hubCpl);
                // As in parseProperty, the action clauses are parsed after the object was emitted
                // and add nothing to it.
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 155:
                        if (lookaheadConstraintOnDelete(2)) {
                            consumeToken(155);
                            consumeToken(87);
                            switch (nextKind == -1 ? readNextKind() : nextKind) {
                                case 13:
                                    consumeToken(13);
                                    consumeToken(19);
                                    break;
                                case 58:
                                    consumeToken(58);
                                    break;
                                default:
                                    if (lookaheadConstraintDeleteSetNull(2)) {
                                        consumeToken(194);
                                        consumeToken(150);
                                        break;
                                    }
                                    switch (nextKind == -1 ? readNextKind() : nextKind) {
                                        case 194:
                                            consumeToken(194);
                                            consumeToken(86);
                                            break;
                                        default:
                                            consumeToken(-1);
                                            throw new ParseException();
                                    }
                                    break;
                            }
                            switch (nextKind == -1 ? readNextKind() : nextKind) {
                                case 155:
                                    consumeToken(155);
                                    consumeToken(214);
                                    switch (nextKind == -1 ? readNextKind() : nextKind) {
                                        case 13:
                                            consumeToken(13);
                                            consumeToken(19);
                                            break;
                                        case 58:
                                            consumeToken(58);
                                            break;
                                        default:
                                            if (lookaheadConstraintUpdateSetNull(2)) {
                                                consumeToken(194);
                                                consumeToken(150);
                                                break;
                                            }
                                            switch (nextKind == -1 ? readNextKind() : nextKind) {
                                                case 194:
                                                    consumeToken(194);
                                                    consumeToken(86);
                                                    break constraint;
                                                default:
                                                    consumeToken(-1);
                                                    throw new ParseException();
                                            }
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                            case 155:
                                consumeToken(155);
                                consumeToken(214);
                                switch (nextKind == -1 ? readNextKind() : nextKind) {
                                    case 13:
                                        consumeToken(13);
                                        consumeToken(19);
                                        break;
                                    case 58:
                                        consumeToken(58);
                                        break;
                                    default:
                                        if (lookaheadConstraintUpdateFirstSetNull(2)) {
                                            consumeToken(194);
                                            consumeToken(150);
                                            break;
                                        }
                                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                                            case 194:
                                                consumeToken(194);
                                                consumeToken(86);
                                                break;
                                            default:
                                                consumeToken(-1);
                                                throw new ParseException();
                                        }
                                        break;
                                }
                                switch (nextKind == -1 ? readNextKind() : nextKind) {
                                    case 155:
                                        consumeToken(155);
                                        consumeToken(87);
                                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                                            case 13:
                                                consumeToken(13);
                                                consumeToken(19);
                                                break;
                                            case 58:
                                                consumeToken(58);
                                                break;
                                            default:
                                                if (lookaheadConstraintDeleteAfterUpdateSetNull(2)) {
                                                    consumeToken(194);
                                                    consumeToken(150);
                                                    break;
                                                }
                                                switch (nextKind == -1 ? readNextKind() : nextKind) {
                                                    case 194:
                                                        consumeToken(194);
                                                        consumeToken(86);
                                                        break constraint;
                                                    default:
                                                        consumeToken(-1);
                                                        throw new ParseException();
                                                }
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                break constraint;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                    default:
                        break;
                }
                break;
            }
            // 170 138 or 212, an optional 63 or 148, and a parenthesized column list emit a
            // SybaseMultiValueColumn with the primary-key or unique flag; exactly one of the two
            // flags is true.
            case 170:
            case 212: {
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 170:
                        consumeToken(170);
                        consumeToken(138);
                        isPrimaryKey = true;
                        break;
                    case 212:
                        consumeToken(212);
                        isUnique = true;
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 63:
                    case 148:
                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                            case 63:
                                consumeToken(63);
                                break;
                            case 148:
                                consumeToken(148);
                                break;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                        break;
                    default:
                        break;
                }
                consumeToken(255);
                // parseIdentifierList, unlike parseIdentifiers, accepts 49 or 89 after each name
                // and drops them: 'a 49 258 b' returns [a, b].
                String[] keyColumns = parseIdentifierList();
                consumeToken(256);
                SybaseMultiValueColumn hubCpl = new SybaseMultiValueColumn(keyColumns, hubTarget);
                hubCpl.setName(valueColumn);
                hubCpl.setPrimaryKey(isPrimaryKey);
                hubCpl.setUnique(isUnique);
                handler.addAction(hubCpl);
                // Same storage handling as in parseProperty: 225 109 through
                // lookaheadConstraintStorage, otherwise one storage option or a parenthesized list
                // of them.
                storage:
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 225:
                        if (lookaheadConstraintStorage(2)) {
                            consumeToken(225);
                            consumeToken(109);
                            consumeToken(267);
                            parseValueRef();
                            break;
                        }
                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                            case 225:
                                consumeToken(225);
                                switch (nextKind == -1 ? readNextKind() : nextKind) {
                                    case 25: case 26: case 27: case 28: case 31: case 34:
                                    case 109: case 110: case 111: case 112: case 113:
                                        parseStorage();
                                        break storage;
                                    case 255:
                                        consumeToken(255);
                                        parseStorage();
                                        while (true) {
                                            switch (nextKind == -1 ? readNextKind() : nextKind) {
                                                case 258:
                                                    consumeToken(258);
                                                    parseStorage();
                                                    continue;
                                                default:
                                                    consumeToken(256);
                                                    break storage;
                                            }
                                        }
                                    default:
                                        consumeToken(-1);
                                        throw new ParseException();
                                }
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                    default:
                        break;
                }
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 155:
                        consumeToken(155);
                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                            case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20:
                            case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28:
                            case 29: case 30: case 31: case 32: case 33: case 34: case 35: case 36:
                            case 37: case 38: case 39: case 40: case 41: case 42:
                            case 250: case 251: case 252:
                                parseIdentifier();
                                switch (nextKind == -1 ? readNextKind() : nextKind) {
                                    case 255:
                                        consumeToken(255);
                                        parseIdentifiers();
                                        consumeToken(256);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case 86:
                                consumeToken(86);
                                break;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                        break;
                    default:
                        break;
                }
                break;
            }
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Like parseStorage with one more option, kind 36 with an optional 267 followed by 153 or 155.
     * parseClassDecl's option list is the only caller.
     */
    public final void parseQualifier() throws ParseException {
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 25: case 26: case 27: case 28: case 31: case 34:
            case 109: case 110: case 111: case 112: case 113:
                parseStorage();
                break;
            case 36:
                consumeToken(36);
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 267:
                        consumeToken(267);
                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                            case 153:
                                consumeToken(153);
                                return;
                            case 155:
                                consumeToken(155);
                                return;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                    default:
                        return;
                }
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * 31 requires 267 239; 34 takes an optional 267 followed by 153 or 155.
     */
    public final void parseTypeFlag() throws ParseException {
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 31:
                consumeToken(31);
                consumeToken(267);
                consumeToken(239);
                break;
            case 34:
                consumeToken(34);
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 267:
                        consumeToken(267);
                        switch (nextKind == -1 ? readNextKind() : nextKind) {
                            case 153:
                                consumeToken(153);
                                return;
                            case 155:
                                consumeToken(155);
                                return;
                            default:
                                consumeToken(-1);
                                throw new ParseException();
                        }
                    default:
                        return;
                }
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Any of 25 to 28, followed by the optional suffix parsed by parseAccessOption; the four kinds
     * are handled the same way.
     */
    public final void parseAccessModifier() throws ParseException {
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 25:
                consumeToken(25);
                parseAccessOption();
                break;
            case 26:
                consumeToken(26);
                parseAccessOption();
                break;
            case 27:
                consumeToken(27);
                parseAccessOption();
                break;
            case 28:
                consumeToken(28);
                parseAccessOption();
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    // optional "= 153|155" after an access modifier keyword
    private void parseAccessOption() throws ParseException {
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 267:
                consumeToken(267);
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 153:
                        consumeToken(153);
                        break;
                    case 155:
                        consumeToken(155);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
                break;
            // When 267 is absent nothing is consumed and no error is raised.
            default:
                break;
        }
    }

    /**
     * One storage option: 25 to 28 through parseAccessModifier, 31 or 34 through parseTypeFlag,
     * 109 or 113 with 267 and a value reference, or 110 to 112 with 267 and a 239. Nothing is
     * recorded, and the value reference's returned text is ignored.
     */
    public final void parseStorage() throws ParseException {
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 25: case 26: case 27: case 28:
                parseAccessModifier();
                break;
            case 31: case 34:
                parseTypeFlag();
                break;
            case 109:
                consumeToken(109);
                consumeToken(267);
                parseValueRef();
                break;
            case 110:
                consumeToken(110);
                consumeToken(267);
                consumeToken(239);
                break;
            case 111:
                consumeToken(111);
                consumeToken(267);
                consumeToken(239);
                break;
            case 112:
                consumeToken(112);
                consumeToken(267);
                consumeToken(239);
                break;
            case 113:
                consumeToken(113);
                consumeToken(267);
                parseValueRef();
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Parses one, two or three name parts joined by 278 and returns the text spanning them;
     * callers that need only the last part read peekToken(0).image afterwards instead.
     */
    public final String parseQualifiedName() throws ParseException {
        // start is captured before any token is consumed, so the returned text begins at the first
        // part of the name.
        Token start = peekToken(1);
        // lookaheadDot(2) needs an identifier followed by 278. lookaheadIdentifierStart(2) then
        // allows a second 278 with or without an identifier before it, so the accepted shapes are
        // 'c', 'b 278 c', 'a 278 b 278 c' and 'a 278 278 c'.
        if (lookaheadDot(2)) {
            parseIdentifier();
            consumeToken(278);
            if (lookaheadIdentifierStart(2)) {
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20:
                    case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28:
                    case 29: case 30: case 31: case 32: case 33: case 34: case 35: case 36:
                    case 37: case 38: case 39: case 40: case 41: case 42:
                    case 250: case 251: case 252:
                        parseIdentifier();
                        break;
                    default:
                        break;
                }
                consumeToken(278);
            }
        }
        parseIdentifier();
        Token tokenVal = peekToken(0);
        // The text runs from the first part to the final identifier, as TokenImages renders that
        // span.
        return TokenImages.getInstance().imageBetween(start, tokenVal, false);
    }

    /**
     * The accepted kinds, 13 to 42 and 250 to 252, form the identifier set that is repeated in
     * case lists throughout this class and in scanIdentifier; the copies have to be kept in step.
     */
    public final String parseIdentifier() throws ParseException {
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 13: consumeToken(13); break;
            case 14: consumeToken(14); break;
            case 15: consumeToken(15); break;
            case 16: consumeToken(16); break;
            case 17: consumeToken(17); break;
            case 18: consumeToken(18); break;
            case 19: consumeToken(19); break;
            case 20: consumeToken(20); break;
            case 21: consumeToken(21); break;
            case 22: consumeToken(22); break;
            case 23: consumeToken(23); break;
            case 24: consumeToken(24); break;
            case 25: consumeToken(25); break;
            case 26: consumeToken(26); break;
            case 27: consumeToken(27); break;
            case 28: consumeToken(28); break;
            case 29: consumeToken(29); break;
            case 30: consumeToken(30); break;
            case 31: consumeToken(31); break;
            case 32: consumeToken(32); break;
            case 33: consumeToken(33); break;
            case 34: consumeToken(34); break;
            case 35: consumeToken(35); break;
            case 36: consumeToken(36); break;
            case 37: consumeToken(37); break;
            case 38: consumeToken(38); break;
            case 39: consumeToken(39); break;
            case 40: consumeToken(40); break;
            case 41: consumeToken(41); break;
            case 42: consumeToken(42); break;
            case 250: consumeToken(250); break;
            case 251: consumeToken(251); break;
            case 252: consumeToken(252); break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
        // Returns the image of the token just consumed, which every branch above has made token.
        return peekToken(0).image;
    }

    /**
     * Parses a 258-separated list of names and returns them in source order; at least one name is
     * required.
     */
    public final String[] parseIdentifierList() throws ParseException {
        List<String> os = new ArrayList<>();
        parseIdentifier();
        os.add(peekToken(0).image);
        // An optional 49 or 89 after each name is consumed and not stored.
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 49:
            case 89:
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 49:
                        consumeToken(49);
                        break;
                    case 89:
                        consumeToken(89);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
                break;
            default:
                break;
        }
        while (true) {
            switch (nextKind == -1 ? readNextKind() : nextKind) {
                case 258:
                    consumeToken(258);
                    parseIdentifier();
                    os.add(peekToken(0).image);
                    switch (nextKind == -1 ? readNextKind() : nextKind) {
                        case 49:
                        case 89:
                            switch (nextKind == -1 ? readNextKind() : nextKind) {
                                case 49:
                                    consumeToken(49);
                                    continue;
                                case 89:
                                    consumeToken(89);
                                    continue;
                                default:
                                    consumeToken(-1);
                                    throw new ParseException();
                            }
                        default:
                            continue;
                    }
                default: {
                    String[] tokens = new String[os.size()];
                    os.toArray(tokens);
                    return tokens;
                }
            }
        }
    }

    /**
     * Parses a 258-separated list of expressions and returns each one's text, untrimmed, in source
     * order.
     */
    public final String[] parseExpressionList() throws ParseException {
        List<String> ee = new ArrayList<>();
        Token start = peekToken(1);
        parseOperator();
        // The text is taken before the optional 49 or 89 is consumed, so that token is not part of
        // the stored expression.
        ee.add(TokenImages.getInstance().imageBetween(start, peekToken(0), true));
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 49:
            case 89:
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 49:
                        consumeToken(49);
                        break;
                    case 89:
                        consumeToken(89);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
                break;
            default:
                break;
        }
        while (true) {
            switch (nextKind == -1 ? readNextKind() : nextKind) {
                case 258:
                    consumeToken(258);
                    start = peekToken(1);
                    parseOperator();
                    ee.add(TokenImages.getInstance().imageBetween(start, peekToken(0), true));
                    switch (nextKind == -1 ? readNextKind() : nextKind) {
                        case 49:
                        case 89:
                            switch (nextKind == -1 ? readNextKind() : nextKind) {
                                case 49:
                                    consumeToken(49);
                                    continue;
                                case 89:
                                    consumeToken(89);
                                    continue;
                                default:
                                    consumeToken(-1);
                                    throw new ParseException();
                            }
                        default:
                            continue;
                    }
                default: {
                    String[] tokens = new String[ee.size()];
                    ee.toArray(tokens);
                    return tokens;
                }
            }
        }
    }

    /**
     * At least one name is required; further names follow 258 separators, and no other separators
     * or suffixes are accepted.
     */
    public final String[] parseIdentifiers() throws ParseException {
        List<String> ii = new ArrayList<>();
        parseIdentifier();
        ii.add(peekToken(0).image);
        while (true) {
            switch (nextKind == -1 ? readNextKind() : nextKind) {
                case 258:
                    consumeToken(258);
                    parseIdentifier();
                    ii.add(peekToken(0).image);
                    continue;
                default: {
                    String[] tokens = new String[ii.size()];
                    ii.toArray(tokens);
                    return tokens;
                }
            }
        }
    }

    /**
     * The image is captured before the token is consumed and returned whatever its kind, so an
     * identifier, 150, 239 or 249 each come back as their raw text.
     */
    public final String parseValueRef() throws ParseException {
        String name = peekToken(1).image;
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20:
            case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28:
            case 29: case 30: case 31: case 32: case 33: case 34: case 35: case 36:
            case 37: case 38: case 39: case 40: case 41: case 42:
            case 250: case 251: case 252:
                parseIdentifier();
                break;
            case 150:
                consumeToken(150);
                break;
            case 239:
                consumeToken(239);
                break;
            case 249:
                consumeToken(249);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
        return name;
    }

    /**
     * Accepts a single 15 or 17 token.
     */
    public final void parseOpSym() throws ParseException {
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 15:
                consumeToken(15);
                break;
            case 17:
                consumeToken(17);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Accepts a single 249, 250 or 252 token.
     */
    public final void parseLiteralToken() throws ParseException {
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 249:
                consumeToken(249);
                break;
            case 250:
                consumeToken(250);
                break;
            case 252:
                consumeToken(252);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Parses 74 173, a name with an optional 257 240 suffix, parameters and a skipped body, and
     * records them in a SybaseQuotedLiteral that is emitted before its parameters.
     */
    public final void parseProcedureDecl() throws ParseException {
        // start is the leading 74 token, so the clause text set at the end covers the whole
        // statement from 74 through the last body token.
        Token start = peekToken(1);
        consumeToken(74);
        consumeToken(173);
        String procName = parseQualifiedName();
        SybaseQuotedLiteral hubQuotedLiteral = new SybaseQuotedLiteral(procName);
        handler.addAction(hubQuotedLiteral);
        // An optional 257 and 240 after the name append ';' and the 240 token's image to the
        // literal's name: for tokens 'p 257 2' the name becomes 'p;2'.
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 257:
                consumeToken(257);
                consumeToken(240);
                hubQuotedLiteral.setName(hubQuotedLiteral.getName() + ";" + peekToken(0).image);
                break;
            default:
                break;
        }
        // Parameters come first, each emitted as a SybaseWrapper of this literal; the body is then
        // dropped by skipToSyncPoint.
        parseAttributes(hubQuotedLiteral);
        parseProcedureBody();
        String value = TokenImages.getInstance().imageBetween(start, peekToken(0), true);
        // One trailing ';' is removed only when it is the last character of the captured text,
        // since the check runs before trim().
        if (value.endsWith(";"))
            value = value.substring(0, value.length() - 1);
        hubQuotedLiteral.setClause(value.trim());
    }

    /**
     * The body is not parsed: skipToSyncPoint drops tokens up to the next terminator (12 or 257)
     * or, after the first token, the next 74, 45 or 94, so a body containing such a token ends
     * there.
     */
    public final void parseProcedureBody() throws ParseException {
        skipToSyncPoint();
    }

    /**
     * Parameters are present only when the next token is kind 252; one or more are then parsed,
     * separated by 258.
     */
    public final void parseAttributes(SybaseQuotedLiteral hubQuotedLiteral) throws ParseException {
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 252:
                parseAttribute(hubQuotedLiteral);
                while (true) {
                    switch (nextKind == -1 ? readNextKind() : nextKind) {
                        case 258:
                            consumeToken(258);
                            parseAttribute(hubQuotedLiteral);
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
     * Parses one parameter: a 252 name, a type, an optional 267 default and an optional 40 or 41
     * marker.
     */
    public final void parseAttribute(SybaseQuotedLiteral hubQuotedLiteral) throws ParseException {
        // The name is read before the 252 is consumed; one leading '@' is stripped, so '@id' is
        // stored as 'id'.
        String identifier = peekToken(1).image;
        consumeToken(252);
        // The SybaseWrapper is emitted before its type is parsed; parseTypeRef then fills the type
        // name and any size and scale on it.
        SybaseWrapper hubValueRef = new SybaseWrapper(hubQuotedLiteral);
        if (identifier.startsWith("@"))
            identifier = identifier.substring(1);
        hubValueRef.setName(identifier);
        handler.addAction(hubValueRef);
        parseTypeRef(hubValueRef);
        // An optional 267 default, an expression or 150, is validated and not stored.
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 267:
                consumeToken(267);
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20:
                    case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28:
                    case 29: case 30: case 31: case 32: case 33: case 34: case 35: case 36:
                    case 37: case 38: case 39: case 40: case 41: case 42:
                    case 239: case 249: case 250: case 251: case 252: case 255:
                    case 259: case 261: case 277:
                        parseOperator();
                        break;
                    case 150:
                        consumeToken(150);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
                break;
            default:
                break;
        }
        // A trailing 40 or 41 sets level 4 on the wrapper; without it setLevel is not called.
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 40:
            case 41:
                switch (nextKind == -1 ? readNextKind() : nextKind) {
                    case 40:
                        consumeToken(40);
                        break;
                    case 41:
                        consumeToken(41);
                        break;
                    default:
                        consumeToken(-1);
                        throw new ParseException();
                }
                hubValueRef.setLevel(4);
                break;
            default:
                break;
        }
    }

    /**
     * 74 208 starts a statement recorded as a SybaseQualifiedName carrying its qualified name, the
     * timing text, the action text and the whole clause text.
     */
    public final void parseQualifiedStatement() throws ParseException {
        Token start = peekToken(1);
        consumeToken(74);
        consumeToken(208);
        String qname = parseQualifiedName();
        SybaseQualifiedName hubNested = new SybaseQualifiedName(qname);
        handler.addAction(hubNested);
        consumeToken(155);
        // The name after 155 is parsed but not recorded.
        parseQualifiedName();
        Token tokenVal;
        // 42 152 sets timing 'instead of' and 114 sets 'for'; tokenVal then marks the first event
        // token, so the action text below starts at the events.
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 42:
                consumeToken(42);
                consumeToken(152);
                hubNested.setTiming("instead of");
                tokenVal = peekToken(1);
                break;
            case 114:
                consumeToken(114);
                hubNested.setTiming("for");
                tokenVal = peekToken(1);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
        parseTriggerEvent();
        while (true) {
            switch (nextKind == -1 ? readNextKind() : nextKind) {
                case 258:
                    consumeToken(258);
                    parseTriggerEvent();
                    continue;
                default: {
                    // The action text runs from the first event through the last, separators
                    // included: for events '87 258 214' it covers all three tokens.
                    hubNested.setAction(TokenImages.getInstance().imageBetween(tokenVal, peekToken(0), true).trim());
                    // After the events 48 is required; the body is skipped to the next terminator
                    // or statement start, and the clause text from 74 through the last body token
                    // is stored with one trailing ';' removed, as in parseProcedureDecl.
                    consumeToken(48);
                    parseTriggerBody();
                    String value = TokenImages.getInstance().imageBetween(start, peekToken(0), true);
                    if (value.endsWith(";"))
                        value = value.substring(0, value.length() - 1);
                    hubNested.setClause(value.trim());
                    return;
                }
            }
        }
    }

    /**
     * One event: 87, 133 or 214.
     */
    public final void parseTriggerEvent() throws ParseException {
        switch (nextKind == -1 ? readNextKind() : nextKind) {
            case 87:
                consumeToken(87);
                break;
            case 133:
                consumeToken(133);
                break;
            case 214:
                consumeToken(214);
                break;
            default:
                consumeToken(-1);
                throw new ParseException();
        }
    }

    /**
     * Like parseProcedureBody, the body is dropped up to the next terminator or statement start.
     */
    public final void parseTriggerBody() throws ParseException {
        skipToSyncPoint();
    }

    // Syntactic lookahead: returns true when the scan routine matches (or runs out of lookahead).

    private final boolean lookaheadInterfaceDecl(int amount) {
        // Every lookahead method follows this pattern: set the budget, start both scan cursors at
        // the last consumed token, run one scan routine, and treat a LookaheadSuccess thrown by
        // scanToken as a match. Nothing is consumed, so token and nextKind are unchanged, while
        // tokens fetched here stay on the chain for later.
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // Matches 74 followed by 200.
            return !scanInterfaceDeclStart();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadClassDecl(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // Matches 74, an optional 212, an optional 63 or 148, then 131.
            return !scanClassDeclStart();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadProcedureDecl(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // Matches 74 followed by 173.
            return !scanProcedureDeclStart();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadQualifiedStatement(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // Matches 74 followed by 208.
            return !scanQualifiedStatementStart();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadSectionDecl(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // Matches 45 followed by 200.
            return !scanSectionDeclStart();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadRuleDecl(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // Matches 45 followed by 131, or by an optional 131 and then 115.
            return !scanRuleDeclStart();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadRuleDef(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // Matches 94 followed by 200.
            return !scanRuleDefStart();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadUseClause(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // Matches 94 followed by 131.
            return !scanUseClauseStart();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadQualifiedTail(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // Used with budget 2 by parseUseClause: an identifier followed by 278 means the first
            // name has a prefix.
            return !scanQualifiedTail();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadNameTail(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // Same identifier-then-278 test, used for names after a 258 separator.
            return !scanNameTail();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadRuleStart(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // Used with budget 2: 131 followed by an identifier selects the '131 identifier' head
            // of parseRuleDecl.
            return !scanRuleColumnStart();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadClusteredOption(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // 145, or 149 then 145; with budget 2, a single 145 completes the scan and already
            // counts as a match.
            return !scanClusteredOption();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadNotNull(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // 149 followed by 150; with budget 2 both tokens are read before the answer is known.
            return !scanNotNull();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadOptionalLink(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // 232 followed by a column definition; the budget of 4 caps how many new tokens the
            // scan reads.
            return !scanAddColumnList();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadAddConstraint(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // 43 followed by a table item as scanItemChoice accepts it, judged within three new
            // tokens.
            return !scanAddConstraint();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadCheckClause(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // 60 followed by 255.
            return !scanCheckClause();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadRangeOp(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // 225 followed by 112.
            return !scanRangeOption();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadKeywordIf(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // 33 followed by 239.
            return !scanKeywordNumber();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadOptionalSeqPart(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // An identifier followed by 48 or 68; there is no budget, but the scan is only two
            // tokens long.
            return !scanEntryStart();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadAttribute(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // An optional 69 and identifier, then one of 170, 212, 115, 179 or 60.
            return !scanPropertyEntry();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadArgument(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // A default clause (optional 69 and identifier, 86, then a value or 150) or 126; the
            // budget of 2 ends the scan after two matched tokens.
            return !scanDefaultOrIdentity();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadTypePrefix(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // An identifier followed by 278 means the type name has a prefix.
            return !scanTypePrefix();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadSign(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // 20 or 21.
            return !scanSignKeyword();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadIntLiteral(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // The next token is kind 14.
            return !scanSizeKeyword();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadColumnStorage(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // 225 followed by 109, used for column-level options.
            return !scanColumnStorage();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadReferenceOwner(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // An identifier followed by 278 means the referenced table has an owner prefix.
            return !scanReferenceOwner();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadColumnDeleteSetNull(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // 194 followed by 150 in the column-level delete action, telling '194 150' apart from
            // '194 86'.
            return !scanColumnDeleteSetNull();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadColumnUpdateSetNull(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // 194 followed by 150 in the update action that follows a column-level delete action.
            return !scanColumnUpdateSetNull();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadColumnUpdateFirstSetNull(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // 194 followed by 150 in a column-level update action that comes first.
            return !scanColumnUpdateFirstSetNull();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadColumnDeleteAfterUpdateSetNull(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // 194 followed by 150 in the delete action that follows a column-level update action.
            return !scanColumnDeleteAfterUpdateSetNull();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadColumnOnDelete(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // 155 followed by 87: the column-level action clauses start with the delete form.
            return !scanColumnOnDelete();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadSepOperator(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // An operator kind followed by the first token of a value.
            return !scanOperatorRest();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadPrimaryBody(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // Runs scanCallOrPath with a budget of 3 new tokens.
            return !scanCallOrPath();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadUnaryPrefix(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // 16, 18, 23 or 24 followed by 255.
            return !scanUnaryPrefix();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadConstraintStorage(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // 225 followed by 109, used for constraint-level options.
            return !scanConstraintStorage();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadConstraintDeleteSetNull(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // 194 followed by 150 in the constraint-level delete action.
            return !scanConstraintDeleteSetNull();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadConstraintUpdateSetNull(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // 194 followed by 150 in the update action that follows a constraint-level delete
            // action.
            return !scanConstraintUpdateSetNull();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadConstraintUpdateFirstSetNull(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // 194 followed by 150 in a constraint-level update action that comes first.
            return !scanConstraintUpdateFirstSetNull();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadConstraintDeleteAfterUpdateSetNull(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // 194 followed by 150 in the delete action that follows a constraint-level update
            // action.
            return !scanConstraintDeleteAfterUpdateSetNull();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadConstraintOnDelete(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // 155 followed by 87: the constraint-level action clauses start with the delete form.
            return !scanConstraintOnDelete();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadIdentifierStart(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // An optional identifier, then 278: a further name part follows.
            return !scanOptionalNamePart();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    private final boolean lookaheadDot(int amount) {
        lookaheadRemaining = amount;
        lastPosition = scanPosition = token;
        try {
            // An identifier followed by 278: the name has at least one prefix part.
            return !scanDotPrefix();
        } catch (LookaheadSuccess success) {
            return true;
        }
    }

    // Scan routines: each returns true when the input does NOT match.

    private final boolean scanNotNull() {
        // Sequence pattern: each required part returns true on mismatch, which ends the whole scan
        // as a failure; reaching the end returns false, a match.
        if (scanToken(149)) {
            return true;
        }
        if (scanToken(150)) {
            return true;
        }
        return false;
    }

    /**
     * An identifier followed by a type name; the named-item choice of scanItemChoice.
     */
    private final boolean scanNamedItemPrefix() {
        if (scanIdentifier()) {
            return true;
        }
        if (scanTypeName()) {
            return true;
        }
        return false;
    }

    private final boolean scanEntryStart() {
        if (scanIdentifier()) {
            return true;
        }
        // Alternation pattern: the cursor goes back to saved before the next choice, so 48 and 68
        // are both tried at the same token and the scan fails only if both do.
        Token saved = scanPosition;
        if (scanToken(48)) {
            scanPosition = saved;
            if (scanToken(68)) {
                return true;
            }
        }
        return false;
    }

    private final boolean scanNameTail() {
        // An identifier followed by 278.
        if (scanIdentifier()) {
            return true;
        }
        if (scanToken(278)) {
            return true;
        }
        return false;
    }

    private final boolean scanTableConstraintAlt() {
        // Delegates to scanTableConstraintPrefix; the table-constraint choice of scanItemChoice.
        if (scanTableConstraintPrefix()) {
            return true;
        }
        return false;
    }

    private final boolean scanNamedItemAlt() {
        // Delegates to scanNamedItemPrefix.
        if (scanNamedItemPrefix()) {
            return true;
        }
        return false;
    }

    private final boolean scanEntryPrefix() {
        // Same check as scanEntryStart: an identifier followed by 48 or 68.
        if (scanIdentifier()) {
            return true;
        }
        Token saved = scanPosition;
        if (scanToken(48)) {
            scanPosition = saved;
            if (scanToken(68)) {
                return true;
            }
        }
        return false;
    }

    private final boolean scanAddColumnList() {
        // 232, then a column definition as scanColumnDefinition accepts it.
        if (scanToken(232)) {
            return true;
        }
        if (scanColumnDefinition()) {
            return true;
        }
        Token saved;
        do {
            saved = scanPosition;
        } while (!scanComma());
        scanPosition = saved;
        return false;
    }

    private final boolean scanEntryAlt() {
        // Delegates to scanEntryPrefix; the entry choice of scanItemChoice.
        if (scanEntryPrefix()) {
            return true;
        }
        return false;
    }

    private final boolean scanItemChoice() {
        // Tries the three item forms in parseItem's order: entry, named item, table constraint;
        // the cursor is reset between tries.
        Token saved = scanPosition;
        if (scanEntryAlt()) {
            scanPosition = saved;
            if (scanNamedItemAlt()) {
                scanPosition = saved;
                if (scanTableConstraintAlt()) {
                    return true;
                }
            }
        }
        return false;
    }

    private final boolean scanCheckStart() {
        // 60 followed by 255.
        if (scanToken(60)) {
            return true;
        }
        if (scanToken(255)) {
            return true;
        }
        return false;
    }

    private final boolean scanConstraintOnDelete() {
        // 155 followed by 87.
        if (scanToken(155)) {
            return true;
        }
        if (scanToken(87)) {
            return true;
        }
        return false;
    }

    private final boolean scanDefaultValue() {
        // 86 followed by a value.
        if (scanToken(86)) {
            return true;
        }
        if (scanValue()) {
            return true;
        }
        return false;
    }

    private final boolean scanConstraintOrEntry() {
        // Delegates to scanItemChoice.
        if (scanItemChoice()) {
            return true;
        }
        return false;
    }

    private final boolean scanColumnOnDelete() {
        // 155 followed by 87.
        if (scanToken(155)) {
            return true;
        }
        if (scanToken(87)) {
            return true;
        }
        return false;
    }

    private final boolean scanReferenceOwner() {
        // An identifier followed by 278.
        if (scanIdentifier()) {
            return true;
        }
        if (scanToken(278)) {
            return true;
        }
        return false;
    }

    private final boolean scanForeignKeyPrefix() {
        // Optional pattern: a failed 131 resets the cursor, so the 115 check starts at the same
        // token; a 131 that matched stays consumed.
        Token saved = scanPosition;
        if (scanToken(131)) {
            scanPosition = saved;
        }
        if (scanToken(115)) {
            return true;
        }
        return false;
    }

    private final boolean scanQualifiedTail() {
        // An identifier followed by 278.
        if (scanIdentifier()) {
            return true;
        }
        if (scanToken(278)) {
            return true;
        }
        return false;
    }

    private final boolean scanClassClusteredKind() {
        // 63 or 148.
        Token saved = scanPosition;
        if (scanToken(63)) {
            scanPosition = saved;
            if (scanToken(148)) {
                return true;
            }
        }
        return false;
    }

    private final boolean scanUseClauseStart() {
        // 94 followed by 131.
        if (scanToken(94)) {
            return true;
        }
        if (scanToken(131)) {
            return true;
        }
        return false;
    }

    private final boolean scanConstraintStorage() {
        // 225 followed by 109.
        if (scanToken(225)) {
            return true;
        }
        if (scanToken(109)) {
            return true;
        }
        return false;
    }

    private final boolean scanForeignKey() {
        // 115 followed by 138.
        if (scanToken(115)) {
            return true;
        }
        if (scanToken(138)) {
            return true;
        }
        return false;
    }

    private final boolean scanRuleDefStart() {
        // 94 followed by 200.
        if (scanToken(94)) {
            return true;
        }
        if (scanToken(200)) {
            return true;
        }
        return false;
    }

    private final boolean scanRuleDeclStart() {
        // 45, then 131 alone, or else an optional 131 and 115; a 45 followed by 131 already
        // matches through the first choice.
        if (scanToken(45)) {
            return true;
        }
        Token saved = scanPosition;
        if (scanToken(131)) {
            scanPosition = saved;
            if (scanForeignKeyPrefix()) {
                return true;
            }
        }
        return false;
    }

    private final boolean scanColumnStorage() {
        // 225 followed by 109.
        if (scanToken(225)) {
            return true;
        }
        if (scanToken(109)) {
            return true;
        }
        return false;
    }

    private final boolean scanSectionDeclStart() {
        // 45 followed by 200.
        if (scanToken(45)) {
            return true;
        }
        if (scanToken(200)) {
            return true;
        }
        return false;
    }

    private final boolean scanUnique() {
        // A single 212.
        if (scanToken(212)) {
            return true;
        }
        return false;
    }

    private final boolean scanPrimaryKey() {
        // 170 followed by 138.
        if (scanToken(170)) {
            return true;
        }
        if (scanToken(138)) {
            return true;
        }
        return false;
    }

    private final boolean scanQualifiedStatementStart() {
        // 74 followed by 208.
        if (scanToken(74)) {
            return true;
        }
        if (scanToken(208)) {
            return true;
        }
        return false;
    }

    private final boolean scanClusteredKind() {
        // 63 or 148.
        Token saved = scanPosition;
        if (scanToken(63)) {
            scanPosition = saved;
            if (scanToken(148)) {
                return true;
            }
        }
        return false;
    }

    private final boolean scanProcedureDeclStart() {
        // 74 followed by 173.
        if (scanToken(74)) {
            return true;
        }
        if (scanToken(173)) {
            return true;
        }
        return false;
    }

    private final boolean scanClassDeclStart() {
        // Two optional parts in a row: a failed 212, or a failed 63 or 148, resets the cursor so
        // the next part starts at the same token.
        if (scanToken(74)) {
            return true;
        }
        Token saved = scanPosition;
        if (scanToken(212)) {
            scanPosition = saved;
        }
        Token savedKind = scanPosition;
        if (scanClassClusteredKind()) {
            scanPosition = savedKind;
        }
        if (scanToken(131)) {
            return true;
        }
        return false;
    }

    private final boolean scanInterfaceDeclStart() {
        // 74 followed by 200.
        if (scanToken(74)) {
            return true;
        }
        if (scanToken(200)) {
            return true;
        }
        return false;
    }

    private final boolean scanKeyConstraint() {
        // A primary key (170 138) or unique (212), an optional 63 or 148, then 255.
        Token saved = scanPosition;
        if (scanPrimaryKey()) {
            scanPosition = saved;
            if (scanUnique()) {
                return true;
            }
        }
        Token savedKind = scanPosition;
        if (scanClusteredKind()) {
            scanPosition = savedKind;
        }
        if (scanToken(255)) {
            return true;
        }
        return false;
    }

    private final boolean scanOptionalValue() {
        // Delegates to scanValue.
        if (scanValue()) {
            return true;
        }
        return false;
    }

    private final boolean scanKeywordNumber() {
        // 33 followed by 239.
        if (scanToken(33)) {
            return true;
        }
        if (scanToken(239)) {
            return true;
        }
        return false;
    }

    private final boolean scanTableConstraintName() {
        // 69 followed by an identifier.
        if (scanToken(69)) {
            return true;
        }
        if (scanIdentifier()) {
            return true;
        }
        return false;
    }

    private final boolean scanSignKeyword() {
        // 20 or 21.
        Token saved = scanPosition;
        if (scanToken(20)) {
            scanPosition = saved;
            if (scanToken(21)) {
                return true;
            }
        }
        return false;
    }

    private final boolean scanTableConstraintPrefix() {
        // An optional 69 name, then one of: a key constraint, a foreign key (115 138), a default
        // (86 and a value) or a check (60 255), mirroring the branches of parseTableConstraint.
        Token saved = scanPosition;
        if (scanTableConstraintName()) {
            scanPosition = saved;
        }
        Token savedChoice = scanPosition;
        if (scanKeyConstraint()) {
            scanPosition = savedChoice;
            if (scanForeignKey()) {
                scanPosition = savedChoice;
                if (scanDefaultValue()) {
                    scanPosition = savedChoice;
                    if (scanCheckStart()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private final boolean scanSizeKeyword() {
        // A single 14.
        if (scanToken(14)) {
            return true;
        }
        return false;
    }

    private final boolean scanPropertyName() {
        // 69 followed by an identifier.
        if (scanToken(69)) {
            return true;
        }
        if (scanIdentifier()) {
            return true;
        }
        return false;
    }

    private final boolean scanLastFunctionWithoutArgs() {
        // A single 24.
        if (scanToken(24)) {
            return true;
        }
        return false;
    }

    private final boolean scanPropertyPrefix() {
        // An optional 69 name, then one of 170, 212, 115, 179 or 60, the kinds on which
        // parseProperty's branches start.
        Token saved = scanPosition;
        if (scanPropertyName()) {
            scanPosition = saved;
        }
        Token savedChoice = scanPosition;
        if (scanToken(170)) {
            scanPosition = savedChoice;
            if (scanToken(212)) {
                scanPosition = savedChoice;
                if (scanToken(115)) {
                    scanPosition = savedChoice;
                    if (scanToken(179)) {
                        scanPosition = savedChoice;
                        if (scanToken(60)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private final boolean scanOptionalNamePrefix() {
        // A single identifier.
        if (scanIdentifier()) {
            return true;
        }
        return false;
    }

    private final boolean scanOtherFunctionWithoutArgs() {
        // A single 23.
        if (scanToken(23)) {
            return true;
        }
        return false;
    }

    private final boolean scanFunctionWithArg() {
        // A single 18.
        if (scanToken(18)) {
            return true;
        }
        return false;
    }

    private final boolean scanFunctionWithoutArgs() {
        // A single 16.
        if (scanToken(16)) {
            return true;
        }
        return false;
    }

    private final boolean scanFunctionKeyword() {
        // 16, 18, 23 or 24.
        Token saved = scanPosition;
        if (scanFunctionWithoutArgs()) {
            scanPosition = saved;
            if (scanFunctionWithArg()) {
                scanPosition = saved;
                if (scanOtherFunctionWithoutArgs()) {
                    scanPosition = saved;
                    if (scanLastFunctionWithoutArgs()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // skipped-token section: accepts anything by ending the lookahead here
    private final boolean scanSkippedTokens() {
        // Reads no token itself: the cursor moves to the frontier and the budget is cleared, so
        // the next scanToken steps onto a newly read token.
        lookaheadRemaining = 0;
        scanPosition = lastPosition;
        return false;
    }

    private final boolean scanKeywordOperator() {
        // The ten keyword operator kinds accepted by the first group of parseOperatorRest.
        Token saved = scanPosition;
        if (scanToken(44)) {
            scanPosition = saved;
            if (scanToken(46)) {
                scanPosition = saved;
                if (scanToken(47)) {
                    scanPosition = saved;
                    if (scanToken(53)) {
                        scanPosition = saved;
                        if (scanToken(104)) {
                            scanPosition = saved;
                            if (scanToken(130)) {
                                scanPosition = saved;
                                if (scanToken(141)) {
                                    scanPosition = saved;
                                    if (scanToken(149)) {
                                        scanPosition = saved;
                                        if (scanToken(162)) {
                                            scanPosition = saved;
                                            if (scanToken(197)) {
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

    private final boolean scanComparisonOperator() {
        // 267 to 275, tried in an order different from parseOperatorRest's listing; each is a
        // single token, so the order does not change the result.
        Token saved = scanPosition;
        if (scanToken(267)) {
            scanPosition = saved;
            if (scanToken(269)) {
                scanPosition = saved;
                if (scanToken(268)) {
                    scanPosition = saved;
                    if (scanToken(271)) {
                        scanPosition = saved;
                        if (scanToken(270)) {
                            scanPosition = saved;
                            if (scanToken(273)) {
                                scanPosition = saved;
                                if (scanToken(272)) {
                                    scanPosition = saved;
                                    if (scanToken(275)) {
                                        scanPosition = saved;
                                        if (scanToken(274)) {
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

    private final boolean scanTypeArgsOpen() {
        // A single 255.
        if (scanToken(255)) {
            return true;
        }
        return false;
    }

    private final boolean scanIdentityArgsOpen() {
        // A single 255.
        if (scanToken(255)) {
            return true;
        }
        return false;
    }

    private final boolean scanMultiplicativeOperator() {
        // 264, 265 or 266.
        Token saved = scanPosition;
        if (scanToken(264)) {
            scanPosition = saved;
            if (scanToken(265)) {
                scanPosition = saved;
                if (scanToken(266)) {
                    return true;
                }
            }
        }
        return false;
    }

    private final boolean scanUnaryPrefix() {
        // 16, 18, 23 or 24, then 255.
        Token saved = scanPosition;
        if (scanToken(16)) {
            scanPosition = saved;
            if (scanToken(18)) {
                scanPosition = saved;
                if (scanToken(23)) {
                    scanPosition = saved;
                    if (scanToken(24)) {
                        return true;
                    }
                }
            }
        }
        if (scanToken(255)) {
            return true;
        }
        return false;
    }

    private final boolean scanOptionalNamePart() {
        // An optional identifier, then 278.
        Token saved = scanPosition;
        if (scanOptionalNamePrefix()) {
            scanPosition = saved;
        }
        if (scanToken(278)) {
            return true;
        }
        return false;
    }

    private final boolean scanRangeOption() {
        // 225 followed by 112.
        if (scanToken(225)) {
            return true;
        }
        if (scanToken(112)) {
            return true;
        }
        return false;
    }

    private final boolean scanMemberAccess() {
        // 278 followed by the start of a value.
        if (scanToken(278)) {
            return true;
        }
        if (scanPrimaryValue()) {
            return true;
        }
        return false;
    }

    private final boolean scanAdditiveOperator() {
        // 259 to 263.
        Token saved = scanPosition;
        if (scanToken(259)) {
            scanPosition = saved;
            if (scanToken(261)) {
                scanPosition = saved;
                if (scanToken(262)) {
                    scanPosition = saved;
                    if (scanToken(263)) {
                        scanPosition = saved;
                        if (scanToken(260)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private final boolean scanBinaryOperator() {
        // An operator from any of the four groups, additive first and keyword operators last.
        Token saved = scanPosition;
        if (scanAdditiveOperator()) {
            scanPosition = saved;
            if (scanMultiplicativeOperator()) {
                scanPosition = saved;
                if (scanComparisonOperator()) {
                    scanPosition = saved;
                    if (scanKeywordOperator()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private final boolean scanNotClustered() {
        // 149 followed by 145.
        if (scanToken(149)) {
            return true;
        }
        if (scanToken(145)) {
            return true;
        }
        return false;
    }

    private final boolean scanParenthesizedTokens() {
        // 255, then whatever scanSkippedTokens leaves, then 256.
        if (scanToken(255)) {
            return true;
        }
        Token saved = scanPosition;
        if (scanSkippedTokens()) {
            scanPosition = saved;
        }
        if (scanToken(256)) {
            return true;
        }
        return false;
    }

    private final boolean scanCheckClause() {
        // 60 followed by 255.
        if (scanToken(60)) {
            return true;
        }
        if (scanToken(255)) {
            return true;
        }
        return false;
    }

    private final boolean scanTypePrefix() {
        // An identifier followed by 278.
        if (scanIdentifier()) {
            return true;
        }
        if (scanToken(278)) {
            return true;
        }
        return false;
    }

    private final boolean scanTypeName() {
        // An optional prefix ('identifier 278'), then an identifier; an optional 255 after it is
        // tried, and nothing past the 255 is scanned.
        Token saved = scanPosition;
        if (scanTypePrefix()) {
            scanPosition = saved;
        }
        if (scanIdentifier()) {
            return true;
        }
        Token savedArgs = scanPosition;
        if (scanTypeArgsOpen()) {
            scanPosition = savedArgs;
        }
        return false;
    }

    private final boolean scanNameValue() {
        // Delegates to scanQualifiedIdentifier.
        if (scanQualifiedIdentifier()) {
            return true;
        }
        return false;
    }

    private final boolean scanDefaultName() {
        // 69 followed by an identifier.
        if (scanToken(69)) {
            return true;
        }
        if (scanIdentifier()) {
            return true;
        }
        return false;
    }

    private final boolean scanIdentityClause() {
        // 126 with an optional 255.
        if (scanToken(126)) {
            return true;
        }
        Token saved = scanPosition;
        if (scanIdentityArgsOpen()) {
            scanPosition = saved;
        }
        return false;
    }

    private final boolean scanFunctionTerm() {
        // Delegates to scanFunctionKeyword.
        if (scanFunctionKeyword()) {
            return true;
        }
        return false;
    }

    private final boolean scanSignOperator() {
        // 259, 261 or 277.
        Token saved = scanPosition;
        if (scanToken(259)) {
            scanPosition = saved;
            if (scanToken(261)) {
                scanPosition = saved;
                if (scanToken(277)) {
                    return true;
                }
            }
        }
        return false;
    }

    private final boolean scanOperatorRest() {
        // An operator followed by the start of a value, the shape that parseOperator's second half
        // parses.
        if (scanBinaryOperator()) {
            return true;
        }
        if (scanPrimaryValue()) {
            return true;
        }
        return false;
    }

    private final boolean scanDefaultClause() {
        // An optional 69 name, then 86, then a value or 150.
        Token saved = scanPosition;
        if (scanDefaultName()) {
            scanPosition = saved;
        }
        if (scanToken(86)) {
            return true;
        }
        Token savedValue = scanPosition;
        if (scanOptionalValue()) {
            scanPosition = savedValue;
            if (scanToken(150)) {
                return true;
            }
        }
        return false;
    }

    private final boolean scanPropertyEntry() {
        // Delegates to scanPropertyPrefix.
        if (scanPropertyPrefix()) {
            return true;
        }
        return false;
    }

    private final boolean scanCallOrPath() {
        // An identifier, then either a parenthesized group or 278 and the start of a value.
        if (scanIdentifier()) {
            return true;
        }
        Token saved = scanPosition;
        if (scanParenthesizedTokens()) {
            scanPosition = saved;
            if (scanMemberAccess()) {
                return true;
            }
        }
        return false;
    }

    private final boolean scanOpenParen() {
        // A single 255.
        if (scanToken(255)) {
            return true;
        }
        return false;
    }

    private final boolean scanConstraintDeleteAfterUpdateSetNull() {
        // 194 followed by 150.
        if (scanToken(194)) {
            return true;
        }
        if (scanToken(150)) {
            return true;
        }
        return false;
    }

    private final boolean scanDotPrefix() {
        // An identifier followed by 278.
        if (scanIdentifier()) {
            return true;
        }
        if (scanToken(278)) {
            return true;
        }
        return false;
    }

    private final boolean scanIdentifier() {
        // Alternation over the 33 identifier kinds, tried as 252, 250, 251, then 13 to 42. Each
        // failed try resets to saved, and only the first try reads at the frontier, so the whole
        // alternation costs one unit of budget.
        Token saved = scanPosition;
        if (scanToken(252)) { scanPosition = saved;
        if (scanToken(250)) { scanPosition = saved;
        if (scanToken(251)) { scanPosition = saved;
        if (scanToken(13)) { scanPosition = saved;
        if (scanToken(14)) { scanPosition = saved;
        if (scanToken(15)) { scanPosition = saved;
        if (scanToken(16)) { scanPosition = saved;
        if (scanToken(17)) { scanPosition = saved;
        if (scanToken(18)) { scanPosition = saved;
        if (scanToken(19)) { scanPosition = saved;
        if (scanToken(20)) { scanPosition = saved;
        if (scanToken(21)) { scanPosition = saved;
        if (scanToken(22)) { scanPosition = saved;
        if (scanToken(23)) { scanPosition = saved;
        if (scanToken(24)) { scanPosition = saved;
        if (scanToken(25)) { scanPosition = saved;
        if (scanToken(26)) { scanPosition = saved;
        if (scanToken(27)) { scanPosition = saved;
        if (scanToken(28)) { scanPosition = saved;
        if (scanToken(29)) { scanPosition = saved;
        if (scanToken(30)) { scanPosition = saved;
        if (scanToken(31)) { scanPosition = saved;
        if (scanToken(32)) { scanPosition = saved;
        if (scanToken(33)) { scanPosition = saved;
        if (scanToken(34)) { scanPosition = saved;
        if (scanToken(35)) { scanPosition = saved;
        if (scanToken(36)) { scanPosition = saved;
        if (scanToken(37)) { scanPosition = saved;
        if (scanToken(38)) { scanPosition = saved;
        if (scanToken(39)) { scanPosition = saved;
        if (scanToken(40)) { scanPosition = saved;
        if (scanToken(41)) { scanPosition = saved;
        if (scanToken(42)) {
            return true;
        }}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}
        return false;
    }

    private final boolean scanComma() {
        // A single 258.
        if (scanToken(258)) {
            return true;
        }
        return false;
    }

    private final boolean scanDefaultOrIdentity() {
        // A default clause, or else an identity clause.
        Token saved = scanPosition;
        if (scanDefaultClause()) {
            scanPosition = saved;
            if (scanIdentityClause()) {
                return true;
            }
        }
        return false;
    }

    private final boolean scanPrimaryValue() {
        // The first-token choices of parseValueExpr: 239, 249, 255, an identifier call or path, a
        // sign 259, 261 or 277, a function keyword, or a qualified name.
        Token saved = scanPosition;
        if (scanToken(239)) {
            scanPosition = saved;
            if (scanToken(249)) {
                scanPosition = saved;
                if (scanOpenParen()) {
                    scanPosition = saved;
                    if (scanCallOrPath()) {
                        scanPosition = saved;
                        if (scanSignOperator()) {
                            scanPosition = saved;
                            if (scanFunctionTerm()) {
                                scanPosition = saved;
                                if (scanNameValue()) {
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

    private final boolean scanQualifiedIdentifier() {
        // An optional 'identifier 278' prefix, then an identifier.
        Token saved = scanPosition;
        if (scanDotPrefix()) {
            scanPosition = saved;
        }
        if (scanIdentifier()) {
            return true;
        }
        return false;
    }

    private final boolean scanConstraintUpdateFirstSetNull() {
        // 194 followed by 150.
        if (scanToken(194)) {
            return true;
        }
        if (scanToken(150)) {
            return true;
        }
        return false;
    }

    private final boolean scanConstraintUpdateSetNull() {
        // 194 followed by 150.
        if (scanToken(194)) {
            return true;
        }
        if (scanToken(150)) {
            return true;
        }
        return false;
    }

    private final boolean scanColumnDeleteAfterUpdateSetNull() {
        // 194 followed by 150.
        if (scanToken(194)) {
            return true;
        }
        if (scanToken(150)) {
            return true;
        }
        return false;
    }

    private final boolean scanValue() {
        // Delegates to scanPrimaryValue.
        if (scanPrimaryValue()) {
            return true;
        }
        return false;
    }

    private final boolean scanClusteredOption() {
        // 145, or else 149 followed by 145.
        Token saved = scanPosition;
        if (scanToken(145)) {
            scanPosition = saved;
            if (scanNotClustered()) {
                return true;
            }
        }
        return false;
    }

    private final boolean scanConstraintDeleteSetNull() {
        // 194 followed by 150.
        if (scanToken(194)) {
            return true;
        }
        if (scanToken(150)) {
            return true;
        }
        return false;
    }

    private final boolean scanColumnUpdateFirstSetNull() {
        // 194 followed by 150.
        if (scanToken(194)) {
            return true;
        }
        if (scanToken(150)) {
            return true;
        }
        return false;
    }

    private final boolean scanColumnUpdateSetNull() {
        // 194 followed by 150.
        if (scanToken(194)) {
            return true;
        }
        if (scanToken(150)) {
            return true;
        }
        return false;
    }

    private final boolean scanColumnDeleteSetNull() {
        // 194 followed by 150.
        if (scanToken(194)) {
            return true;
        }
        if (scanToken(150)) {
            return true;
        }
        return false;
    }

    private final boolean scanNot() {
        // A single 149.
        if (scanToken(149)) {
            return true;
        }
        return false;
    }

    private final boolean scanNull() {
        // A single 150.
        if (scanToken(150)) {
            return true;
        }
        return false;
    }

    private final boolean scanNullability() {
        // 150, or else 149; the 150 that follows a 149 is not checked here.
        Token saved = scanPosition;
        if (scanNull()) {
            scanPosition = saved;
            if (scanNot()) {
                return true;
            }
        }
        return false;
    }

    private final boolean scanAddConstraint() {
        // 43 followed by a table item.
        if (scanToken(43)) {
            return true;
        }
        if (scanConstraintOrEntry()) {
            return true;
        }
        return false;
    }

    private final boolean scanRuleColumnStart() {
        // 131 followed by an identifier.
        if (scanToken(131)) {
            return true;
        }
        if (scanIdentifier()) {
            return true;
        }
        return false;
    }

    private final boolean scanColumnDefinition() {
        // An identifier, a type name, and an optional 150 or 149.
        if (scanIdentifier()) {
            return true;
        }
        if (scanTypeName()) {
            return true;
        }
        Token saved = scanPosition;
        if (scanNullability()) {
            scanPosition = saved;
        }
        return false;
    }

    /**
     * Chooses the base of peekToken: scanPosition when true, token when false.
     */
    public boolean lookingAhead = false;
    private boolean tracing;

    /**
     * Builds the parser on a byte stream, passing a null encoding on to the two-argument
     * constructor.
     */
    public GrammarParser(InputStream stream) {
        this(stream, null);
    }

    public GrammarParser(InputStream stream, String encoding) {
        try {
            // Lines and columns are counted from 1; an unsupported encoding name is rethrown
            // unchecked, so callers do not have to catch UnsupportedEncodingException.
            inputStream = new SimpleCharStream(stream, encoding, 1, 1);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        tokenSource = new GrammarTokenizer(inputStream);
        // A fresh empty Token sits before the first real token; the first read fetches through its
        // next link from tokenSource.
        token = new Token();
        // -1 marks the next kind as unread.
        nextKind = -1;
    }

    public void reInit(InputStream stream) {
        reInit(stream, null);
    }

    public void reInit(InputStream stream, String encoding) {
        try {
            // Restarts the existing stream and tokenizer; the old token chain, including tokens
            // read by lookahead, is dropped by starting again from a new Token.
            inputStream.reInit(stream, encoding, 1, 1);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        tokenSource.reInit(inputStream);
        token = new Token();
        nextKind = -1;
    }

    public GrammarParser(Reader reader) {
        // Same set-up as the byte-stream constructor, but no encoding is involved, so nothing is
        // caught here.
        inputStream = new SimpleCharStream(reader, 1, 1);
        tokenSource = new GrammarTokenizer(inputStream);
        token = new Token();
        nextKind = -1;
    }

    public void reInit(Reader reader) {
        // Restarts the existing stream on the new reader and resets the tokenizer and the token
        // chain.
        inputStream.reInit(reader, 1, 1);
        tokenSource.reInit(inputStream);
        token = new Token();
        nextKind = -1;
    }

    public GrammarParser(GrammarTokenizer tokenSource) {
        // With a supplied tokenizer, no character stream is created here.
        this.tokenSource = tokenSource;
        token = new Token();
        nextKind = -1;
    }

    public void reInit(GrammarTokenizer tokenSource) {
        // Replaces the tokenizer and discards the token chain; the old tokenizer is no longer
        // read.
        this.tokenSource = tokenSource;
        token = new Token();
        nextKind = -1;
    }

    private final Token consumeToken(int kind) throws ParseException {
        Token previous;
        // Uses the cached next token when one exists (read by readNextKind, peekToken or a
        // lookahead) and only otherwise asks tokenSource, linking the new token into the chain.
        if ((previous = token).next != null) {
            token = token.next;
        } else {
            token = token.next = tokenSource.getNextToken();
        }
        // nextKind is cleared even on failure; the next switch then re-reads the kind from the
        // chain, where the token is still cached.
        nextKind = -1;
        if (token.kind == kind) {
            return token;
        }
        // On a kind mismatch token goes back to its previous value, so the offending token stays
        // unconsumed and generateParseException describes it as token.next.
        token = previous;
        throw generateParseException();
    }

    /**
     * One shared instance thrown to end a scan early; each lookahead method catches it and returns
     * true.
     */
    private final LookaheadSuccess lookaheadSuccess = new LookaheadSuccess();

    /**
     * Advances the scan position by one token; returns true when that token is not of the given kind.
     */
    private final boolean scanToken(int kind) {
        // At the frontier each step costs one unit of budget and may read a new token; behind the
        // frontier, after an alternative reset the cursor, the step follows the cached chain at no
        // cost.
        if (scanPosition == lastPosition) {
            lookaheadRemaining--;
            if (scanPosition.next == null) {
                Token next = tokenSource.getNextToken();
                scanPosition.next = next;
                scanPosition = next;
                lastPosition = next;
            } else {
                lastPosition = scanPosition = scanPosition.next;
            }
        } else {
            scanPosition = scanPosition.next;
        }
        // A mismatch is reported by the return value, not thrown; the frontier and budget keep the
        // step, so later alternatives re-read that token for free.
        if (scanPosition.kind != kind) {
            return true;
        }
        // Success is thrown only for a matched token at the frontier with the budget exactly used
        // up. Example: budget 2 and tokens 149 150; 149 leaves 1, 150 leaves 0 and throws, so
        // lookaheadNotNull returns true.
        if (lookaheadRemaining == 0 && scanPosition == lastPosition) {
            throw lookaheadSuccess;
        }
        return false;
    }

    public final Token advanceToken() {
        // Unlike consumeToken it accepts any kind; the skip methods use it to drop tokens.
        if (token.next != null) {
            token = token.next;
        } else {
            token = token.next = tokenSource.getNextToken();
        }
        nextKind = -1;
        return token;
    }

    public final Token peekToken(int index) {
        // Index 0 is the base token itself, the last consumed one when not looking ahead; each
        // further index follows next, reading and linking tokens as needed, so peeking never loses
        // a token.
        Token t = lookingAhead ? scanPosition : token;
        for (int i = 0; i < index; i++) {
            if (t.next != null) {
                t = t.next;
            } else {
                t = t.next = tokenSource.getNextToken();
            }
        }
        return t;
    }

    private final int readNextKind() {
        // Reads token.next from tokenSource if it is absent and caches its kind in nextKind; the
        // token stays unconsumed.
        if ((nextToken = token.next) == null) {
            return nextKind = (token.next = tokenSource.getNextToken()).kind;
        }
        return nextKind = nextToken.kind;
    }

    public ParseException generateParseException() {
        // Describes the token after token, which after consumeToken's restore is the one that
        // failed; for kind 0 the message uses tokenImage[0] instead of the token's own image.
        Token next = token.next;
        int line = next.beginLine;
        int column = next.beginColumn;
        String image = next.kind == 0 ? tokenImage[0] : next.image;
        return new ParseException("Parse error at line " + line + ", column " + column + ".  Encountered: " + image);
    }

    public final void enableTracing() {}

    public final void disableTracing() {}
}
