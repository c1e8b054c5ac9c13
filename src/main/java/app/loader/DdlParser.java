/*
 * Recognizes a subset of SQL DDL statements in a token stream and reports each one to an
 * ActionRunner as statement objects from app.schema and app.action2. parse loops over statements,
 * and parseStatement picks a parse method using lookahead scans that run over the same buffered
 * token chain that consumeKind later walks. Each parse method consumes tokens by kind, builds its
 * statement object, passes it to listener.applyAll right away and then fills further fields on it.
 * Expressions are checked for shape only; where their text is kept, the first and last consumed
 * tokens go to SqlTextBuilder. Statements that no scan recognizes are skipped up to a separator or
 * a likely statement start, without any listener call.
 */
package app.loader;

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
import app.schema.AlterColumnStatement;
import app.schema.ConstraintStatement;
import app.schema.CreateViewStatement;
import app.schema.DropColumnStatement;
import app.schema.DropStatement;
import app.schema.FunctionParam;
import app.schema.FunctionStatement;
import app.schema.IndexStatement;
import app.schema.SequenceStatement;
import app.schema.SqlTextBuilder;
import app.schema.TableRef;
import app.schema.TableStatement;
import app.schema.UniqueStatement;

/**
 * Implements SqlParserConstants, which supplies the tokenImages table that generateParseException
 * reads.
 */
public class DdlParser implements SqlParserConstants {
	/**
	 * Stop set for skipToStatementEnd: skipping halts just before kind 315, which parseStatement
	 * then consumes as the statement separator.
	 */
	private static final int[] SEMI_SET = { 315 };
	/**
	 * Kinds that begin the create, alter and drop scans in parseStatement; skipping an
	 * unrecognized statement halts before one of these so the next statement can still be parsed,
	 * except on the first skipped token.
	 */
	private static final int[] STMT_START_SET = { 62, 18, 89 };
	/**
	 * Receives every statement object built while parsing; parse sets it, so the other parse
	 * methods rely on parse having run first.
	 */
	private ActionRunner listener;

	/**
	 * Peeks one token without consuming it. Kind 0 marks end of input; parse and the skip loops
	 * also stop there.
	 */
	final boolean hasMoreTokens() {
		Token tok = getToken(1);
		if (tok == null || tok.kind == 0) {
			return false;
		}
		return true;
	}

	final boolean tokenInSet(final Token tok, final int[] set) {
		boolean r = false;
		// The loop body is empty: the update clause stores whether the kind equals set[i], and the
		// condition stops once it does. For set {62, 18, 89} and kind 18, r becomes false and then
		// true, and the loop exits. An empty set returns false.
		for (int i = 0, carlen = set.length, tkn = tok.kind; !r && i < carlen; r = (tkn == set[i]), i++) {
		}
		return r;
	}

	/**
	 * Pairs 32 with 93 and 313 with 314 in either direction. skipBrackets pushes 32 and 313 as
	 * openers and treats 93 and 314 as their closers. Any other start kind gives false.
	 */
	private boolean isMatchingPair(final int start, final int end) {
		boolean res = false;
		switch (start) {
		case 32:
			res = (end == 93);
			break;
		case 93:
			res = (end == 32);
			break;
		case 313:
			res = (end == 314);
			break;
		case 314:
			res = (end == 313);
			break;
		default:
			break;
		}
		return res;
	}

	/**
	 * The same empty-body scan as tokenInSet, but it takes a bare kind instead of a token.
	 */
	private boolean kindInSet(final int kind, final int[] set) {
		boolean r = false;
		for (int i = 0, carlen = set.length; !r && i < carlen; r = (kind == set[i]), i++) {
		}
		return r;
	}

	/**
	 * Called by parseStatement when no statement scan matched. It skips tokens until a 315 or a
	 * statement-start kind comes next, and consumes neither.
	 */
	void skipToStatementEnd() throws ParseException2 {
		skipUntilSets(SEMI_SET, STMT_START_SET);
	}

	/**
	 * Advances past tokens until the next one has the given kind or is end of input. Brackets are
	 * not tracked, so a matching kind inside parentheses still stops it. The stop token is left
	 * unconsumed, so getToken(0) is the last skipped token.
	 */
	void skipUntil(final int kind) throws ParseException2 {
		Token tok = getToken(1);
		while (tok != null && tok.kind != 0 && tok.kind != kind) {
			advance();
			tok = getToken(1);
		}
	}

	void skipUntilSets(final int[] set, final int[] stopSet) throws ParseException2 {
		boolean flag = true;
		Token tok = getToken(1);
		while (tok != null && tok.kind != 0 && !tokenInSet(tok, set)) {
			// The flag exempts the first token from the stop set. A statement that begins with a
			// stop kind but failed every scan therefore still loses at least one token; otherwise
			// parse would hand the same token to parseStatement forever.
			if (flag) {
				flag = false;
			} else if (stopSet != null && tokenInSet(tok, stopSet)) {
				break;
			}
			advance();
			tok = getToken(1);
		}
	}

	void skipUntilKind(final int kind) throws ParseException2 {
		skipBrackets(new int[] { kind });
	}

	/**
	 * Skips tokens until one of the given kinds appears outside any bracket, keeping the openers
	 * 32 and 313 on a stack. Set kinds count only at depth zero: for set {314} and tokens 313 a
	 * 314 314, it pushes, skips a, pops, and stops before the second 314 without consuming it. A
	 * depth-zero closer that is not in the set raises ParseException2, and so does an opener still
	 * on the stack at end of input. The error carries the position of the last examined token.
	 */
	void skipBrackets(final int[] set) throws ParseException2 {
		Stack<Token> stack = new Stack<Token>();
		Token tok = getToken(1);
		Token to = tok;
		while (tok != null && tok.kind != 0
				&& (!stack.empty() || (stack.empty() && !kindInSet(tok.kind, set)))) {
			to = tok;
			if (stack.empty()) {
				switch (tok.kind) {
				case 32:
				case 313:
					stack.push(tok);
					break;
				case 93:
				case 314:
					throw new ParseException2("Backet close abnormal at line " + to.beginLine + ", column "
							+ to.beginColumn + ".");
				default:
					break;
				}
			} else {
				Token st;
				switch (tok.kind) {
				case 32:
				case 313:
					stack.push(tok);
					break;

				case 93:
				case 314:
					// Pops until it reaches the opener that pairs with this closer. Openers of the
					// other kind are discarded on the way without error, so 313 32 314 leaves the
					// stack empty. A closer with no matching opener simply drains the stack.
					while (!stack.empty()) {
						st = stack.pop();
						if (isMatchingPair(tok.kind, st.kind)) {
							break;
						}
					}
					break;

				default:
					break;
				}
			}
			advance();
			tok = getToken(1);
		}
		if (!stack.isEmpty()) {
			String pos = (to != null) ? (" at line " + to.beginLine + ", column " + to.beginColumn) : "";
			throw new ParseException2("Backet pair unclosed" + pos + ".");
		}
	}

	/**
	 * Drives the whole input. Each pass either consumes the end-of-input token and returns, or
	 * parses one statement. A ParseException2 from any statement propagates out, so parsing ends
	 * at the first error.
	 */
	public final void parse(final ActionRunner listener) throws ParseException2 {
		this.listener = listener;
		for (;;) {
			// Every switch in the parser peeks this way. jj_ntk holds the next kind once it has
			// been read and is -1 after any consume, so jj_ntk() runs only when the cache is
			// stale.
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 0:
				consumeKind(0);
				return;
			default:
				parseStatement();
				break;
			}
		}
	}

	/**
	 * Tries the statement scans in a fixed order with unlimited lookahead and runs the parser of
	 * the first scan that matches. Several scans begin with kind 62, so they need later tokens to
	 * decide. For example, scanCreateTable needs 62 then 256, while scanCreateView accepts 62, an
	 * optional 271, an optional one of 22, 79, 23 or 80, and then 132.
	 */
	public final void parseStatement() throws ParseException2 {
		if (scanCreateTable(Integer.MAX_VALUE)) {
			parseCreateTable();
		} else if (scanCreateView(Integer.MAX_VALUE)) {
			parseCreateView();
		} else if (scanCreateFunction(Integer.MAX_VALUE)) {
			parseCreateFunction();
		} else if (scanCreateSequence(Integer.MAX_VALUE)) {
			parseCreateSequence();
		} else if (scanCreateIndex(Integer.MAX_VALUE)) {
			parseTableOrIndex();
		} else if (scanDropTable(Integer.MAX_VALUE)) {
			parseDropTable();
		} else if (scanDropIndex(Integer.MAX_VALUE)) {
			parseDropIndex();
		} else if (scanCommentOnTable(Integer.MAX_VALUE)) {
			parseCommentOnTable();
		} else if (scanCommentOnColumn(Integer.MAX_VALUE)) {
			parseCommentOnColumn();
		} else {
			// No scan matched. At end of input this is a parse error; otherwise the statement is
			// skipped with no listener call.
			if (!hasMoreTokens()) {
				// consumeKind(-1) throws the positioned error from generateParseException unless
				// it reads a token of kind -1. The plain throw after it runs only if that call
				// returns; the same pair recurs in every default branch below.
				consumeKind(-1);
				throw new ParseException2();
			}
			skipToStatementEnd();
		}

		// Consumes any run of 315 tokens after the statement, so empty statements between
		// separators are accepted. If something else follows, the statement just ends and the next
		// pass of parse starts at that token.
		for (;;) {
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 315:
				consumeKind(315);
				break;
			default:
				return;
			}
		}
	}

	/**
	 * Consumes 62, 256 and a dotted name; getToken(0) is then the final identifier, so for s . t
	 * the table is named t. The TableStatement reaches the listener before its body. An optional
	 * 102, [105], 307 clause is consumed and discarded before the bracketed item list.
	 */
	public final void parseCreateTable() throws ParseException2 {
		consumeKind(62);
		consumeKind(256);
		parseDottedName();
		String name = getToken(0).image;
		TableStatement table = new TableStatement(name);
		listener.applyAll(table);
		switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
		case 102:
			consumeKind(102);
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 105:
				consumeKind(105);
				break;
			default:
				break;
			}
			consumeKind(307);
			break;
		default:
			break;
		}
		consumeKind(313);
		parseColumnList(table);
		consumeKind(314);
	}

	/**
	 * A list of at least one item, separated by 317. It returns at the first token that is not 317
	 * and leaves that token for the caller, which expects 314.
	 */
	public final void parseColumnList(final TableScopedBuilder target) throws ParseException2 {
		parseColumnItem(target);
		for (;;) {
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 317:
				consumeKind(317);
				parseColumnItem(target);
				break;
			default:
				return;
			}
		}
	}

	/**
	 * Items that start with 45, 58, 109, 206 or 271 go to parseAlterOption as table-level
	 * constraints. Items that start with an identifier kind (308, 309 or 310) go to
	 * parseIndexDefinition as columns.
	 */
	public final void parseColumnItem(final TableScopedBuilder target) throws ParseException2 {
		switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
		case 45:
		case 58:
		case 109:
		case 206:
		case 271:
			parseAlterOption(target);
			break;
		case 308:
		case 309:
		case 310:
			parseIndexDefinition(target);
			break;
		default:
			consumeKind(-1);
			throw new ParseException2();
		}
	}

	/**
	 * Accepts name, a . name or a . b . name, with 337 between the parts. Each optional prefix is
	 * decided by two tokens of lookahead: an identifier followed by 337. Only tokens are consumed;
	 * callers read the final part from getToken(0).
	 */
	public final void parseDottedName() throws ParseException2 {
		if (scanIdentifierPairA(2)) {
			parseIdentifier();
			consumeKind(337);
			// The second prefix may omit its identifier, because the switch below consumes one
			// only if present; a . . name is therefore also accepted.
			if (scanIdentifierPairB(2)) {
				switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
				case 308:
				case 309:
				case 310:
					parseIdentifier();
					break;
				default:
					break;
				}
				consumeKind(337);
			}
		}
		parseIdentifier();
	}

	/**
	 * Consumes one token of kind 308, 309 or 310 and returns its image exactly as written.
	 */
	public final String parseIdentifier() throws ParseException2 {
		switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
		case 308:
			consumeKind(308);
			break;
		case 309:
			consumeKind(309);
			break;
		case 310:
			consumeKind(310);
			break;
		default:
			consumeKind(-1);
			throw new ParseException2();
		}
		return getToken(0).image;
	}

	/**
	 * Parses an expression as a flat sequence: operand, then any number of operator-operand
	 * pairs, each checked with two-token lookahead.
	 */
	public final void parseColumnType() throws ParseException2 {
		parseBaseType();
		// scanTypeTail checks only two tokens: an operator and the first token of an operand. So a
		// + b continues the loop, while a + followed by 315 stops it. No tree is built; callers
		// that keep the text take the first and last tokens around this call.
		while (scanTypeTail(2)) {
			parseKeyword();
			parseBaseType();
		}
	}

	/**
	 * Parses one operand. Kinds 297 and 307 are single-token operands. A bracket has its whole
	 * content skipped by skipUntilKind, so anything nested inside is never parsed.
	 */
	public final void parseBaseType() throws ParseException2 {
		switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
		case 297:
			consumeKind(297);
			break;
		case 307:
			consumeKind(307);
			break;
		case 313:
			consumeKind(313);
			skipUntilKind(314);
			consumeKind(314);
			break;
		default:
			// Three tokens of lookahead pick the form of an identifier followed by 313 or by 337.
			// A 313 opens a bracket group that is skipped; a 337 is followed by a recursive
			// operand.
			if (scanCallOrQualified(3)) {
				parseIdentifier();
				switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
				case 313:
					consumeKind(313);
					skipUntilKind(314);
					consumeKind(314);
					return;
				case 337:
					consumeKind(337);
					parseBaseType();
					return;
				default:
					consumeKind(-1);
					throw new ParseException2();
				}
			}
			// Otherwise a plain or dotted name is the operand. A prefix of 318, 320 or 336 applies
			// to a whole following expression, which parseColumnType parses.
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 308:
			case 309:
			case 310:
				parseDottedName();
				return;
			case 318:
			case 320:
			case 336:
				switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
				case 318:
					consumeKind(318);
					break;
				case 320:
					consumeKind(320);
					break;
				case 336:
					consumeKind(336);
					break;
				default:
					consumeKind(-1);
					throw new ParseException2();
				}
				parseColumnType();
				return;
			default:
				consumeKind(-1);
				throw new ParseException2();
			}
		}
	}

	/**
	 * Consumes exactly one operator token from four kind groups. These are the same kinds
	 * lookOperator accepts, so this cannot fail after scanTypeTail has matched.
	 */
	public final void parseKeyword() throws ParseException2 {
		switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
		case 17:
		case 19:
		case 20:
		case 33:
		case 99:
		case 130:
		case 153:
		case 176:
		case 187:
		case 242:
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 17:
				consumeKind(17);
				break;
			case 19:
				consumeKind(19);
				break;
			case 20:
				consumeKind(20);
				break;
			case 33:
				consumeKind(33);
				break;
			case 99:
				consumeKind(99);
				break;
			case 130:
				consumeKind(130);
				break;
			case 153:
				consumeKind(153);
				break;
			case 176:
				consumeKind(176);
				break;
			case 187:
				consumeKind(187);
				break;
			case 242:
				consumeKind(242);
				break;
			default:
				consumeKind(-1);
				throw new ParseException2();
			}
			break;
		case 318:
		case 319:
		case 320:
		case 321:
		case 322:
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 318:
				consumeKind(318);
				break;
			case 319:
				consumeKind(319);
				break;
			case 320:
				consumeKind(320);
				break;
			case 321:
				consumeKind(321);
				break;
			case 322:
				consumeKind(322);
				break;
			default:
				consumeKind(-1);
				throw new ParseException2();
			}
			break;
		case 323:
		case 324:
		case 325:
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 323:
				consumeKind(323);
				break;
			case 324:
				consumeKind(324);
				break;
			case 325:
				consumeKind(325);
				break;
			default:
				consumeKind(-1);
				throw new ParseException2();
			}
			break;
		case 326:
		case 327:
		case 328:
		case 329:
		case 330:
		case 331:
		case 332:
		case 333:
		case 334:
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 326:
				consumeKind(326);
				break;
			case 327:
				consumeKind(327);
				break;
			case 328:
				consumeKind(328);
				break;
			case 329:
				consumeKind(329);
				break;
			case 330:
				consumeKind(330);
				break;
			case 331:
				consumeKind(331);
				break;
			case 332:
				consumeKind(332);
				break;
			case 333:
				consumeKind(333);
				break;
			case 334:
				consumeKind(334);
				break;
			default:
				consumeKind(-1);
				throw new ParseException2();
			}
			break;
		default:
			consumeKind(-1);
			throw new ParseException2();
		}
	}

	/**
	 * Handles a column entry. The identifier becomes an IndexStatement bound to the table, and the
	 * listener receives it only when a table is present. The type follows, then any number of
	 * attribute groups. The loop ends at the first token outside the listed kinds, such as 317 or
	 * 314.
	 */
	public final void parseIndexDefinition(TableScopedBuilder table) throws ParseException2 {
		parseIdentifier();
		final String name = getToken(0).image;
		IndexStatement index = new IndexStatement(name, table);
		if (null != table) {
			listener.applyAll(index);
		}
		parseColumnDefinition(index);
		for (;;) {
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 45:
			case 48:
			case 54:
			case 58:
			case 77:
			case 176:
			case 206:
			case 215:
			case 271:
			case 295:
				parseIndexItems(index);
				break;
			default:
				return;
			}
		}
	}

	/**
	 * Sets the target's type name and its optional size and scale. Built-in type kinds use the
	 * token image, with int rewritten to integer; 88 followed by 202 always yields double
	 * precision. An identifier type may carry one schema prefix: s . t gives the type name s.t.
	 * Without a prefix, schema stays empty and just t is set.
	 */
	public final void parseColumnDefinition(final SizedColumnBuilder target) throws ParseException2 {
		String schema = "";
		switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
		case 34:
		case 41:
		case 70:
		case 75:
		case 88:
		case 107:
		case 139:
		case 140:
		case 178:
		case 240:
		case 260:
		case 261:
		case 278:
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 34:
			case 41:
			case 70:
			case 75:
			case 107:
			case 139:
			case 140:
			case 178:
			case 240:
			case 260:
			case 261:
			case 278: {
				switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
				case 34:
					consumeKind(34);
					break;
				case 41:
					consumeKind(41);
					break;
				case 70:
					consumeKind(70);
					break;
				case 75:
					consumeKind(75);
					break;
				case 107:
					consumeKind(107);
					break;
				case 139:
					consumeKind(139);
					break;
				case 140:
					consumeKind(140);
					break;
				case 178:
					consumeKind(178);
					break;
				case 240:
					consumeKind(240);
					break;
				case 260:
					consumeKind(260);
					break;
				case 261:
					consumeKind(261);
					break;
				case 278:
					consumeKind(278);
					break;
				default:
					consumeKind(-1);
					throw new ParseException2();
				}
				String tn = getToken(0).image;
				// Only the exact lowercase image int is rewritten; other spellings pass through
				// unchanged.
				if ("int".equals(tn)) {
					tn = "integer";
				}
				target.setTypeName(tn);
				break;
			}
			case 88:
				consumeKind(88);
				consumeKind(202);
				target.setTypeName("double precision");
				break;
			default:
				consumeKind(-1);
				throw new ParseException2();
			}
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			// An optional (size[, scale]) made of 297 tokens, whose images go to parseSize and
			// parseScale as text. For ( 10 , 2 ), these receive 10 and then 2.
			case 313:
				consumeKind(313);
				consumeKind(297);
				target.parseSize(getToken(0).image);
				switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
				case 317:
					consumeKind(317);
					consumeKind(297);
					target.parseScale(getToken(0).image);
					break;
				default:
					break;
				}
				consumeKind(314);
				break;
			default:
				break;
			}
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			// An optional trailing 42, 233, 310 group is consumed and not recorded.
			case 42:
				consumeKind(42);
				consumeKind(233);
				consumeKind(310);
				return;
			default:
				return;
			}
		case 308:
		case 309:
		case 310:
			// A schema prefix is taken only when an identifier is directly followed by 337.
			// Identifier types take no size clause.
			if (scanTypeSpec(2)) {
				parseIdentifier();
				schema = getToken(0).image + ".";
				consumeKind(337);
			}
			parseIdentifier();
			target.setTypeName(schema + getToken(0).image);
			break;
		default:
			consumeKind(-1);
			throw new ParseException2();
		}
	}

	/**
	 * Passes the IndexStatement to parseColumnConstraints as the ColumnSpec whose attributes are
	 * set.
	 */
	public final void parseIndexItems(final IndexStatement index) throws ParseException2 {
		parseColumnConstraints(index);
	}

	/**
	 * Parses one or more column attributes, continuing while a two-token scan sees the start of
	 * another one. Only the default, the not-null pair and the constraint items change the column;
	 * the 48, 54 and 295 groups are consumed and their contents discarded.
	 */
	public final void parseColumnConstraints(final ColumnSpec column) throws ParseException2 {
		do {
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 45:
			case 58:
			case 206:
			case 215:
			case 271:
				parseConstraintItem(column);
				break;
			case 48:
				consumeKind(48);
				parseIdentifier();
				break;
			case 54:
				consumeKind(54);
				switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
				case 37:
					consumeKind(37);
					break;
				default:
					break;
				}
				parseColumnType();
				break;
			case 77: {
				consumeKind(77);
				// st is the first token of the value, and after parsing getToken(0) is its last
				// token. Both go to SqlTextBuilder, and the result is trimmed into the default
				// string. Kinds 177 and 274 are single-token values.
				final Token st = getToken(1);
				switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
				case 177:
					consumeKind(177);
					break;
				case 274:
					consumeKind(274);
					break;
				case 297:
				case 307:
				case 308:
				case 309:
				case 310:
				case 313:
				case 318:
				case 320:
				case 336:
					parseColumnType();
					break;
				default:
					consumeKind(-1);
					throw new ParseException2();
				}
				final String defaultValue = SqlTextBuilder.instance().build(st, getToken(0), true).trim();
				column.setDefaultValue(defaultValue);
				break;
			}
			case 176:
				consumeKind(176);
				consumeKind(177);
				column.setNullable(false);
				break;
			case 295:
				consumeKind(295);
				consumeKind(294);
				consumeKind(21);
				parseColumnType();
				break;
			default:
				consumeKind(-1);
				throw new ParseException2();
			}
		} while (scanColumnName(2));
	}

	/**
	 * Parses one inline constraint after an optional 58 name. 45 records the bracketed check text,
	 * 206 146 marks the primary key, 271 marks unique, and 215 builds a foreign-key
	 * ConstraintStatement.
	 */
	public final void parseConstraintItem(final ColumnSpec column) throws ParseException2 {
		String constraintName = null;
		String[] columns = null;
		switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
		case 58:
			consumeKind(58);
			constraintName = parseIdentifier();
			break;
		default:
			break;
		}
		constraint: switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
		case 45: {
			consumeKind(45);
			consumeKind(313);
			// st is the first token inside the bracket. skipUntilKind leaves the closing 314
			// unconsumed, so getToken(0) is the expression's last token and neither bracket is
			// part of the text. For ( a > 0 ), the text runs from a to 0.
			final Token st = getToken(1);
			skipUntilKind(314);
			column.setCheckExpression(SqlTextBuilder.instance().build(st, getToken(0), true).trim());
			consumeKind(314);
			break;
		}
		case 206:
			consumeKind(206);
			consumeKind(146);
			column.setPrimaryKey(true);
			break;
		case 215: {
			consumeKind(215);
			// An optional prefix before 337 is consumed and dropped; indexName keeps only the last
			// identifier.
			if (scanColumnItem(2)) {
				parseIdentifier();
				consumeKind(337);
			}
			String indexName = parseIdentifier();
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 313:
				consumeKind(313);
				columns = parseNameList();
				consumeKind(314);
				break;
			default:
				break;
			}
			TableScopedBuilder table = column.getOwner();
			// The local side is always just this column's label. The referenced columns stay null
			// when no bracket list follows. The constraint name goes to setSchemaName only when a
			// 58 clause was present. The listener receives the statement before the trailing
			// action clauses, and those clauses are consumed without being recorded.
			ConstraintStatement fk = new ConstraintStatement(new String[] { column.getColumnLabel() }, table);
			if (null != constraintName) {
				fk.setSchemaName(constraintName);
			}
			fk.setForeignKey(true);
			fk.setIndexName(indexName);
			fk.setColumns(columns);
			listener.applyAll(fk);
			// 183 78 and 183 272 may each appear once, in either order. Each takes one of 39, 174
			// 12, 233 177 or 233 77. The two forms that begin with 233 differ only in their second
			// token, which is why the two-token scans are needed.
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 183:
				// Both clauses begin with 183, so scanNameDot looks at the second token to see
				// whether 78 comes first.
				if (scanNameDot(2)) {
					consumeKind(183);
					consumeKind(78);
					switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
					case 39:
						consumeKind(39);
						break;
					case 174:
						consumeKind(174);
						consumeKind(12);
						break;
					default:
						if (scanBracketOrValue(2)) {
							consumeKind(233);
							consumeKind(177);
							break;
						}
						switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
						case 233:
							consumeKind(233);
							consumeKind(77);
							break;
						default:
							consumeKind(-1);
							throw new ParseException2();
						}
						break;
					}
					switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
					case 183:
						consumeKind(183);
						consumeKind(272);
						switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
						case 39:
							consumeKind(39);
							break;
						case 174:
							consumeKind(174);
							consumeKind(12);
							break;
						default:
							if (scanValueList(2)) {
								consumeKind(233);
								consumeKind(177);
								break;
							}
							switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
							case 233:
								consumeKind(233);
								consumeKind(77);
								// break constraint leaves the whole constraint switch at once; the
								// plain breaks on the other paths end up at the same place.
								break constraint;
							default:
								consumeKind(-1);
								throw new ParseException2();
							}
						}
						break;
					default:
						break;
					}
					break;
				}
				switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
				// Here the token after 183 is not 78, so 272 is required and anything else fails
				// in consumeKind.
				case 183:
					consumeKind(183);
					consumeKind(272);
					switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
					case 39:
						consumeKind(39);
						break;
					case 174:
						consumeKind(174);
						consumeKind(12);
						break;
					default:
						if (scanAnyValue(2)) {
							consumeKind(233);
							consumeKind(177);
							break;
						}
						switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
						case 233:
							consumeKind(233);
							consumeKind(77);
							break;
						default:
							consumeKind(-1);
							throw new ParseException2();
						}
						break;
					}
					switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
					case 183:
						consumeKind(183);
						consumeKind(78);
						switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
						case 39:
							consumeKind(39);
							break;
						case 174:
							consumeKind(174);
							consumeKind(12);
							break;
						default:
							if (scanOptionalClause(2)) {
								consumeKind(233);
								consumeKind(177);
								break;
							}
							switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
							case 233:
								consumeKind(233);
								consumeKind(77);
								break constraint;
							default:
								consumeKind(-1);
								throw new ParseException2();
							}
						}
						break;
					default:
						break;
					}
					break constraint;
				default:
					consumeKind(-1);
					throw new ParseException2();
				}
			default:
				break;
			}
			break;
		}
		case 271:
			consumeKind(271);
			column.setUnique(true);
			break;
		default:
			consumeKind(-1);
			throw new ParseException2();
		}
	}

	/**
	 * A list of at least one identifier, separated by 317 and returned in source order; duplicates
	 * are kept. For a , b it returns {a, b}.
	 */
	public final String[] parseNameList() throws ParseException2 {
		List<String> names = new ArrayList<String>();
		parseIdentifier();
		names.add(getToken(0).image);
		for (;;) {
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 317:
				consumeKind(317);
				parseIdentifier();
				names.add(getToken(0).image);
				break;
			default:
				String[] namesa = new String[names.size()];
				names.toArray(namesa);
				return namesa;
			}
		}
	}

	/**
	 * Parses a table-level constraint and emits a ConstraintStatement for it. The name from an
	 * optional 58 clause goes to setSchemaName, and it stays null when that clause is absent.
	 */
	public final void parseAlterOption(final TableScopedBuilder table) throws ParseException2 {
		String constraintName = null;
		String[] columns = null;
		boolean unique = false;
		boolean pk = false;
		String[] pkColumn = null;
		switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
		case 58:
			consumeKind(58);
			constraintName = parseIdentifier();
			break;
		default:
			break;
		}
		switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
		case 45: {
			consumeKind(45);
			consumeKind(313);
			final Token st = getToken(1);
			skipUntilKind(314);
			final String expression = SqlTextBuilder.instance().build(st, getToken(0), true).trim();
			// A check constraint carries no columns because columns is still null here. The
			// listener receives it with the expression already set, before the closing 314 is
			// consumed.
			ConstraintStatement pk1 = new ConstraintStatement(columns, table);
			pk1.setSchemaName(constraintName);
			pk1.setCheck(true);
			pk1.setExpression(expression);
			listener.applyAll(pk1);
			consumeKind(314);
			break;
		}
		// Form 109 146 (local columns) 215 name [(referenced columns)]. The local columns build
		// the statement, and the referenced list goes to setColumns, where it may be null.
		case 109: {
			consumeKind(109);
			consumeKind(146);
			consumeKind(313);
			String[] fkColumn = parseNameList();
			consumeKind(314);
			consumeKind(215);
			String indexName = parseIdentifier();
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 313:
				consumeKind(313);
				pkColumn = parseNameList();
				consumeKind(314);
				break;
			default:
				break;
			}
			ConstraintStatement fk = new ConstraintStatement(fkColumn, table);
			fk.setSchemaName(constraintName);
			fk.setForeignKey(true);
			fk.setIndexName(indexName);
			fk.setColumns(pkColumn);
			listener.applyAll(fk);
			// The action clauses follow the same rules as in parseConstraintItem; break actions
			// leaves the whole group.
			actions: switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 183:
				if (scanForeignOnDelete(2)) {
					consumeKind(183);
					consumeKind(78);
					switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
					case 39:
						consumeKind(39);
						break;
					case 174:
						consumeKind(174);
						consumeKind(12);
						break;
					default:
						if (scanParenValue(2)) {
							consumeKind(233);
							consumeKind(177);
							break;
						}
						switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
						case 233:
							consumeKind(233);
							consumeKind(77);
							break;
						default:
							consumeKind(-1);
							throw new ParseException2();
						}
						break;
					}
					switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
					case 183:
						consumeKind(183);
						consumeKind(272);
						switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
						case 39:
							consumeKind(39);
							break;
						case 174:
							consumeKind(174);
							consumeKind(12);
							break;
						default:
							if (scanInlineValue(2)) {
								consumeKind(233);
								consumeKind(177);
								break;
							}
							switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
							case 233:
								consumeKind(233);
								consumeKind(77);
								break actions;
							default:
								consumeKind(-1);
								throw new ParseException2();
							}
						}
						break;
					default:
						break;
					}
					break;
				}
				switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
				case 183:
					consumeKind(183);
					consumeKind(272);
					switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
					case 39:
						consumeKind(39);
						break;
					case 174:
						consumeKind(174);
						consumeKind(12);
						break;
					default:
						if (scanValueEndAlt(2)) {
							consumeKind(233);
							consumeKind(177);
							break;
						}
						switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
						case 233:
							consumeKind(233);
							consumeKind(77);
							break;
						default:
							consumeKind(-1);
							throw new ParseException2();
						}
						break;
					}
					switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
					case 183:
						consumeKind(183);
						consumeKind(78);
						switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
						case 39:
							consumeKind(39);
							break;
						case 174:
							consumeKind(174);
							consumeKind(12);
							break;
						default:
							if (scanStatementChoice(2)) {
								consumeKind(233);
								consumeKind(177);
								break;
							}
							switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
							case 233:
								consumeKind(233);
								consumeKind(77);
								break actions;
							default:
								consumeKind(-1);
								throw new ParseException2();
							}
						}
						break;
					default:
						break;
					}
					break;
				default:
					consumeKind(-1);
					throw new ParseException2();
				}
				break;
			default:
				break;
			}
			// An optional 275 tail is consumed and not recorded: an optional 22, 23, 79 or 80,
			// then 132 and an identifier. Every branch returns, because nothing follows the tail
			// in this method.
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 275:
				consumeKind(275);
				switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
				case 22:
				case 23:
				case 79:
				case 80:
					switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
					case 22:
						consumeKind(22);
						consumeKind(132);
						parseIdentifier();
						return;
					case 23:
						consumeKind(23);
						consumeKind(132);
						parseIdentifier();
						return;
					case 79:
						consumeKind(79);
						consumeKind(132);
						parseIdentifier();
						return;
					case 80:
						consumeKind(80);
						consumeKind(132);
						parseIdentifier();
						return;
					default:
						consumeKind(-1);
						throw new ParseException2();
					}
				default:
					break;
				}
				consumeKind(132);
				parseIdentifier();
				return;
			default:
				return;
			}
		}
		// 206 146 sets primary key and 271 sets unique. Exactly one of the flags is true, and it
		// applies to the bracketed column list.
		case 206:
		case 271: {
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 206:
				consumeKind(206);
				consumeKind(146);
				pk = true;
				break;
			case 271:
				consumeKind(271);
				unique = true;
				break;
			default:
				consumeKind(-1);
				throw new ParseException2();
			}
			consumeKind(313);
			String[] fkColumn0 = parseNameList();
			consumeKind(314);
			ConstraintStatement constraint = new ConstraintStatement(fkColumn0, table);
			constraint.setSchemaName(constraintName);
			constraint.setPrimaryKey(pk);
			constraint.setUnique(unique);
			listener.applyAll(constraint);
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 275:
				consumeKind(275);
				switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
				case 22:
				case 23:
				case 79:
				case 80:
					switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
					case 22:
						consumeKind(22);
						consumeKind(132);
						parseIdentifier();
						return;
					case 23:
						consumeKind(23);
						consumeKind(132);
						parseIdentifier();
						return;
					case 79:
						consumeKind(79);
						consumeKind(132);
						parseIdentifier();
						return;
					case 80:
						consumeKind(80);
						consumeKind(132);
						parseIdentifier();
						return;
					default:
						consumeKind(-1);
						throw new ParseException2();
					}
				default:
					break;
				}
				consumeKind(132);
				parseIdentifier();
				return;
			default:
				return;
			}
		}
		default:
			consumeKind(-1);
			throw new ParseException2();
		}
	}

	/**
	 * Consumes 18, 256 and a dotted table name and reports a TableRef. Then one change follows: 14
	 * adds a constraint or a column, 18 alters a column, and 89 drops a constraint or a column.
	 * The same TableRef is passed to the nested statements as their table.
	 */
	public final void parseTableOrIndex() throws ParseException2 {
		consumeKind(18);
		consumeKind(256);
		parseDottedName();
		String tableName = getToken(0).image;
		TableRef table = new TableRef(tableName);
		listener.applyAll(table);
		switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
		case 14:
			consumeKind(14);
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 45:
			case 58:
			case 109:
			case 206:
			case 271:
				parseAlterOption(table);
				break;
			case 308:
			case 309:
			case 310:
				parseIndexDefinition(table);
				break;
			default:
				consumeKind(-1);
				throw new ParseException2();
			}
			break;
		case 18: {
			consumeKind(18);
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 50:
				consumeKind(50);
				break;
			default:
				break;
			}
			parseIdentifier();
			String columnName = getToken(0).image;
			// The listener receives the AlterColumnStatement before the change below is applied to
			// it.
			AlterColumnStatement column = new AlterColumnStatement(columnName, table);
			listener.applyAll(column);
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 89:
				consumeKind(89);
				consumeKind(77);
				// 89 77 clears the default by passing null. The 200 298 case below is consumed
				// with no effect on the column.
				column.setDefaultValue((String) null);
				break;
			case 200:
				consumeKind(200);
				consumeKind(298);
				break;
			case 233: {
				consumeKind(233);
				consumeKind(77);
				// As in parseColumnConstraints, the new default is the text from st to the last
				// consumed token, trimmed.
				final Token st = getToken(1);
				switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
				case 177:
					consumeKind(177);
					break;
				case 274:
					consumeKind(274);
					break;
				case 297:
				case 307:
				case 308:
				case 309:
				case 310:
				case 313:
				case 318:
				case 320:
				case 336:
					parseColumnType();
					break;
				default:
					consumeKind(-1);
					throw new ParseException2();
				}
				column.setDefaultValue(SqlTextBuilder.instance().build(st, getToken(0), true).trim());
				break;
			}
			// 262 and an identifier set the new column name; 268 reads a full type into the
			// statement through parseColumnDefinition.
			case 262:
				consumeKind(262);
				parseIdentifier();
				column.setNewName(getToken(0).image);
				break;
			case 268:
				consumeKind(268);
				parseColumnDefinition(column);
				break;
			default:
				consumeKind(-1);
				throw new ParseException2();
			}
			break;
		}
		case 89:
			consumeKind(89);
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 58: {
				consumeKind(58);
				parseIdentifier();
				String constraintName = getToken(0).image;
				// A dropped named constraint is reported as a UniqueStatement flagged as
				// constraint, alter-table and dropped. A dropped column is reported as a
				// DropColumnStatement.
				UniqueStatement drop = new UniqueStatement(constraintName, table);
				drop.setConstraint(true);
				drop.setAlterTable(true);
				drop.setDropped(true);
				listener.applyAll(drop);
				break;
			}
			case 308:
			case 309:
			case 310: {
				parseIdentifier();
				String columnName = getToken(0).image;
				DropColumnStatement dropColumn = new DropColumnStatement(columnName, table);
				listener.applyAll(dropColumn);
				break;
			}
			default:
				consumeKind(-1);
				throw new ParseException2();
			}
			break;
		default:
			consumeKind(-1);
			throw new ParseException2();
		}
	}

	/**
	 * Consumes 62, an optional 271 recorded as withCheck, an optional 22, 23, 79 or 80 that is
	 * discarded, then 132, a name, 183 and a dotted table name. The TableRef and then the
	 * CreateViewStatement reach the listener. After that comes either 54 37 with an expression
	 * that is discarded, or a bracketed name list set as the columns.
	 */
	public final void parseCreateView() throws ParseException2 {
		boolean withCheck = false;
		consumeKind(62);
		switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
		case 271:
			consumeKind(271);
			withCheck = true;
			break;
		default:
			break;
		}
		switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
		case 22:
		case 23:
		case 79:
		case 80:
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 22:
				consumeKind(22);
				break;
			case 23:
				consumeKind(23);
				break;
			case 79:
				consumeKind(79);
				break;
			case 80:
				consumeKind(80);
				break;
			default:
				consumeKind(-1);
				throw new ParseException2();
			}
			break;
		default:
			break;
		}
		consumeKind(132);
		String viewName = parseIdentifier();
		consumeKind(183);
		parseDottedName();
		String tableName = getToken(0).image;
		TableRef table = new TableRef(tableName);
		listener.applyAll(table);
		CreateViewStatement view = new CreateViewStatement(viewName, table);
		view.setWithCheck(withCheck);
		listener.applyAll(view);
		switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
		case 54:
			consumeKind(54);
			consumeKind(37);
			parseColumnType();
			break;
		case 313:
			consumeKind(313);
			String[] columns = parseNameList();
			consumeKind(314);
			view.setColumns(columns);
			break;
		default:
			consumeKind(-1);
			throw new ParseException2();
		}
	}

	/**
	 * Reports a DropStatement named by the last part of the dotted name.
	 */
	public final void parseDropTable() throws ParseException2 {
		consumeKind(89);
		consumeKind(256);
		parseDottedName();
		final String name = getToken(0).image;
		DropStatement table = new DropStatement(name);
		listener.applyAll(table);
	}

	/**
	 * Reports a dropped UniqueStatement by name alone; the table is null because this form names
	 * none.
	 */
	public final void parseDropIndex() throws ParseException2 {
		consumeKind(89);
		consumeKind(132);
		String name = parseIdentifier();
		UniqueStatement view = new UniqueStatement(name, null);
		view.setDropped(true);
		listener.applyAll(view);
	}

	/**
	 * The listener receives the comment object before setComment runs. The comment is the raw
	 * image of the 307 token; no unquoting is done here.
	 */
	public final void parseCommentOnTable() throws ParseException2 {
		consumeKind(296);
		consumeKind(183);
		consumeKind(256);
		parseDottedName();
		ObjectCommentBuilder table = new ObjectCommentBuilder(getToken(0).image);
		listener.applyAll(table);
		consumeKind(142);
		consumeKind(307);
		table.setComment(getToken(0).image);
	}

	/**
	 * Returns {owner, name}, allowing up to two dot-separated prefixes. owner is the last prefix,
	 * read from getToken(1) before that token is consumed. For a . b . c the result is {b, c}; for
	 * c alone it is {null, c}.
	 */
	public final String[] parseQualifiedNamePair() throws ParseException2 {
		String owner = null;
		if (scanColumnSchema(Integer.MAX_VALUE)) {
			owner = getToken(1).image;
			parseIdentifier();
			consumeKind(337);
		}
		if (scanColumnTable(Integer.MAX_VALUE)) {
			owner = getToken(1).image;
			parseIdentifier();
			consumeKind(337);
		}
		parseIdentifier();
		return (new String[] { owner, getToken(0).image });
	}

	/**
	 * Same shape as parseCommentOnTable, but keyed by the owner and the column name from
	 * parseQualifiedNamePair.
	 */
	public final void parseCommentOnColumn() throws ParseException2 {
		consumeKind(296);
		consumeKind(183);
		consumeKind(50);
		String[] pair = parseQualifiedNamePair();
		ColumnComment column = new ColumnComment(pair[0], pair[1]);
		listener.applyAll(column);
		consumeKind(142);
		consumeKind(307);
		column.setComment(getToken(0).image);
	}

	public final void parseCreateFunction() throws ParseException2 {
		// st is captured before any token is consumed, so the stored body begins at the leading 62
		// and covers the whole statement. After the name, the optional parameters and the optional
		// 223 return list, everything up to the next 315 is skipped unparsed.
		Token st = getToken(1);
		consumeKind(62);
		switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
		case 187:
			consumeKind(187);
			consumeKind(18);
			break;
		default:
			break;
		}
		consumeKind(204);
		parseIdentifier();
		String funcname = getToken(0).image;
		FunctionStatement func = new FunctionStatement(funcname);
		listener.applyAll(func);
		switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
		case 313:
			parseParamList(func);
			break;
		default:
			break;
		}
		switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
		case 223:
			consumeKind(223);
			parseReturnList(func);
			break;
		default:
			break;
		}
		// skipUntil ignores brackets, so the first 315 ends the body even inside parentheses. A
		// trailing ';' in the built text is stripped, and the result is then trimmed.
		skipUntil(315);
		String body = SqlTextBuilder.instance().build(st, getToken(0), true);
		if (body.endsWith(";")) {
			body = body.substring(0, body.length() - 1);
		}
		func.setBody(body.trim());
	}

	/**
	 * Consumes the brackets itself, since callers only peek for 313. At least one parameter is
	 * required, and parameters are separated by 317.
	 */
	public final void parseParamList(final FunctionStatement func) throws ParseException2 {
		consumeKind(313);
		parseParam(func);
		for (;;) {
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 317:
				consumeKind(317);
				parseParam(func);
				break;
			default:
				consumeKind(314);
				return;
			}
		}
	}

	/**
	 * Return items use parseParamDecl directly, so they keep mode 4 and take no default.
	 */
	public final void parseReturnList(final FunctionStatement func) throws ParseException2 {
		consumeKind(313);
		parseParamDecl(func);
		for (;;) {
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 317:
				consumeKind(317);
				parseParamDecl(func);
				break;
			default:
				consumeKind(314);
				return;
			}
		}
	}

	/**
	 * A parameter is set to mode 1 after parseParamDecl has set 4. An optional default introduced
	 * by 77 or 326 is parsed and discarded.
	 */
	public final void parseParam(final FunctionStatement func) throws ParseException2 {
		FunctionParam param = parseParamDecl(func);
		param.setMode(1);
		switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
		case 77:
		case 326:
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 77:
				consumeKind(77);
				break;
			case 326:
				consumeKind(326);
				break;
			default:
				consumeKind(-1);
				throw new ParseException2();
			}
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 177:
				consumeKind(177);
				return;
			case 274:
				consumeKind(274);
				return;
			case 297:
			case 307:
			case 308:
			case 309:
			case 310:
			case 313:
			case 318:
			case 320:
			case 336:
				parseColumnType();
				return;
			default:
				consumeKind(-1);
				throw new ParseException2();
			}
		default:
			break;
		}
	}

	/**
	 * Creates the FunctionParam with its function, name and mode 4, and hands it to the listener
	 * before its type is known.
	 */
	public final FunctionParam parseParamDecl(final FunctionStatement func) throws ParseException2 {
		String pname = parseIdentifier();
		FunctionParam param = new FunctionParam(func);
		param.setName(pname);
		param.setMode(4);
		listener.applyAll(param);
		// The sequence 268 182 begins two forms, so three tokens are scanned. If the third is 50,
		// a qualified name follows; otherwise a single identifier does. Both forms set the type
		// name to integer and drop the names.
		if (scanPrefixedSpec(3)) {
			consumeKind(268);
			consumeKind(182);
			consumeKind(50);
			parseQualifiedNamePair();
			param.setTypeName("integer");
		} else {
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 34:
			case 41:
			case 70:
			case 75:
			case 88:
			case 107:
			case 139:
			case 140:
			case 178:
			case 240:
			case 260:
			case 261:
			case 278:
			case 308:
			case 309:
			case 310:
				parseColumnDefinition(param);
				break;
			case 268:
				consumeKind(268);
				consumeKind(182);
				parseIdentifier();
				param.setTypeName("integer");
				break;
			default:
				consumeKind(-1);
				throw new ParseException2();
			}
		}
		// An optional 176 177 and an optional 48 identifier are consumed without changing the
		// parameter.
		switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
		case 176:
			consumeKind(176);
			consumeKind(177);
			break;
		default:
			break;
		}
		switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
		case 48:
			consumeKind(48);
			parseIdentifier();
			break;
		default:
			break;
		}
		return param;
	}

	public final void parseCreateSequence() throws ParseException2 {
		// Uses the same body capture as parseCreateFunction. After 266 and a name comes either 13
		// or 131 directly, or 108, a dotted name and then 13 or 131. Both forms then need exactly
		// one increment token and one cycle token.
		Token st = getToken(1);
		consumeKind(62);
		switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
		case 187:
			consumeKind(187);
			consumeKind(18);
			break;
		default:
			break;
		}
		consumeKind(266);
		parseIdentifier();
		String name = getToken(0).image;
		SequenceStatement seq = new SequenceStatement(name);
		listener.applyAll(seq);
		switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
		case 13:
		case 131:
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 13:
				consumeKind(13);
				break;
			case 131:
				consumeKind(131);
				break;
			default:
				consumeKind(-1);
				throw new ParseException2();
			}
			parseSequenceIncrement(seq);
			parseSequenceCycle(seq);
			break;
		case 108:
			consumeKind(108);
			parseDottedName();
			switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
			case 13:
				consumeKind(13);
				break;
			case 131:
				consumeKind(131);
				break;
			default:
				consumeKind(-1);
				throw new ParseException2();
			}
			parseSequenceIncrement(seq);
			parseSequenceCycle(seq);
			break;
		default:
			consumeKind(-1);
			throw new ParseException2();
		}
		// As for functions: skip to 315, drop a trailing ';' and trim.
		skipUntil(315);
		String body = SqlTextBuilder.instance().build(st, getToken(0), true);
		if (body.endsWith(";")) {
			body = body.substring(0, body.length() - 1);
		}
		seq.setBody(body.trim());
	}

	/**
	 * Stores the image of the 16 or 31 token as the increment text.
	 */
	public final void parseSequenceIncrement(final SequenceStatement seq) throws ParseException2 {
		switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
		case 16:
			consumeKind(16);
			break;
		case 31:
			consumeKind(31);
			break;
		default:
			consumeKind(-1);
			throw new ParseException2();
		}
		seq.setIncrement(getToken(0).image);
	}

	/**
	 * Stores the image of the 78, 138 or 272 token as the cycle text.
	 */
	public final void parseSequenceCycle(final SequenceStatement seq) throws ParseException2 {
		switch ((jj_ntk == -1) ? jj_ntk() : jj_ntk) {
		case 78:
			consumeKind(78);
			break;
		case 138:
			consumeKind(138);
			break;
		case 272:
			consumeKind(272);
			break;
		default:
			consumeKind(-1);
			throw new ParseException2();
		}
		seq.setCycle(getToken(0).image);
	}

	/**
	 * Each scan method sets the lookahead budget, starts both scan cursors at the current token
	 * and inverts its look method, so true means the input matches. A LoaderError means the budget
	 * ran out exactly on a matched token, which also counts as a match. With Integer.MAX_VALUE the
	 * budget never runs out, so the whole pattern must match.
	 */
	private final boolean scanCreateTable(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookCreateTable();
		} catch (LoaderError ls) {
			return true;
		}
	}

	private final boolean scanCreateView(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookCreateView();
		} catch (LoaderError ls) {
			return true;
		}
	}

	private final boolean scanCreateFunction(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookCreateFunction();
		} catch (LoaderError ls) {
			return true;
		}
	}

	private final boolean scanCreateSequence(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookCreateSequence();
		} catch (LoaderError ls) {
			return true;
		}
	}

	/**
	 * Checks the lookAlterTable pattern, 18 followed by 256, which parseTableOrIndex then
	 * consumes.
	 */
	private final boolean scanCreateIndex(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookAlterTable();
		} catch (LoaderError ls) {
			return true;
		}
	}

	private final boolean scanDropTable(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookDropTable();
		} catch (LoaderError ls) {
			return true;
		}
	}

	private final boolean scanDropIndex(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookDropIndex();
		} catch (LoaderError ls) {
			return true;
		}
	}

	private final boolean scanCommentOnTable(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookCommentOnTable();
		} catch (LoaderError ls) {
			return true;
		}
	}

	private final boolean scanCommentOnColumn(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookCommentOnColumn();
		} catch (LoaderError ls) {
			return true;
		}
	}

	private final boolean scanIdentifierPairB(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookOptionalNameDot();
		} catch (LoaderError ls) {
			return true;
		}
	}

	private final boolean scanIdentifierPairA(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookSchemaDot();
		} catch (LoaderError ls) {
			return true;
		}
	}

	/**
	 * With a budget of 2, this checks the operator and only the first token of the operand.
	 */
	private final boolean scanTypeTail(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookOperatorAndOperand();
		} catch (LoaderError ls) {
			return true;
		}
	}

	private final boolean scanCallOrQualified(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookCallOrQualified();
		} catch (LoaderError ls) {
			return true;
		}
	}

	private final boolean scanTypeSpec(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookTypeSchemaDot();
		} catch (LoaderError ls) {
			return true;
		}
	}

	/**
	 * Two tokens decide whether another column attribute follows. For 176 177 both tokens must
	 * match; for 77, only the token after it is checked.
	 */
	private final boolean scanColumnName(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookColumnConstraint();
		} catch (LoaderError ls) {
			return true;
		}
	}

	private final boolean scanColumnItem(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookReferencedSchemaDot();
		} catch (LoaderError ls) {
			return true;
		}
	}

	private final boolean scanBracketOrValue(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookColumnDeleteSetNull();
		} catch (LoaderError ls) {
			return true;
		}
	}

	private final boolean scanValueList(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookColumnThenUpdateSetNull();
		} catch (LoaderError ls) {
			return true;
		}
	}

	private final boolean scanAnyValue(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookColumnUpdateSetNull();
		} catch (LoaderError ls) {
			return true;
		}
	}

	private final boolean scanOptionalClause(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookColumnThenDeleteSetNull();
		} catch (LoaderError ls) {
			return true;
		}
	}

	private final boolean scanNameDot(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookColumnOnDelete();
		} catch (LoaderError ls) {
			return true;
		}
	}

	private final boolean scanParenValue(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookForeignDeleteSetNull();
		} catch (LoaderError ls) {
			return true;
		}
	}

	private final boolean scanInlineValue(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookForeignThenUpdateSetNull();
		} catch (LoaderError ls) {
			return true;
		}
	}

	private final boolean scanValueEndAlt(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookForeignUpdateSetNull();
		} catch (LoaderError ls) {
			return true;
		}
	}

	private final boolean scanStatementChoice(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookForeignThenDeleteSetNull();
		} catch (LoaderError ls) {
			return true;
		}
	}

	private final boolean scanForeignOnDelete(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookForeignOnDelete();
		} catch (LoaderError ls) {
			return true;
		}
	}

	/**
	 * scanColumnSchema and scanColumnTable test the same pattern, an identifier followed by 337.
	 * parseQualifiedNamePair calls them in turn for the first and second prefix.
	 */
	private final boolean scanColumnSchema(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookColumnSchemaDot();
		} catch (LoaderError ls) {
			return true;
		}
	}

	private final boolean scanColumnTable(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookColumnTableDot();
		} catch (LoaderError ls) {
			return true;
		}
	}

	/**
	 * Three tokens are checked: 268, 182 and 50.
	 */
	private final boolean scanPrefixedSpec(final int xla) {
		this.jj_la = xla;
		this.jj_scanpos = (this.jj_lastpos = token);
		try {
			return !lookColumnTypeReference();
		} catch (LoaderError ls) {
			return true;
		}
	}

	// The look* methods return true when the scanned tokens do NOT match.

	private final boolean lookCommentOnColumn() {
		if (lookaheadMatches(296)) {
			return true;
		}
		if (lookaheadMatches(183)) {
			return true;
		}
		if (lookaheadMatches(50)) {
			return true;
		}
		return false;
	}

	/**
	 * Pattern 296 183 256; lookCommentOnColumn differs from it only in its third kind, 50.
	 */
	private final boolean lookCommentOnTable() {
		if (lookaheadMatches(296)) {
			return true;
		}
		if (lookaheadMatches(183)) {
			return true;
		}
		if (lookaheadMatches(256)) {
			return true;
		}
		return false;
	}

	/**
	 * Tries the six attribute patterns in order, rewinding jj_scanpos to xsp before each one, and
	 * reports a mismatch only when all of them fail. Rewinding does not move jj_lastpos, so
	 * re-reading tokens that were already scanned costs no budget.
	 */
	private final boolean lookColumnConstraint() {
		Token xsp = this.jj_scanpos;
		if (lookCollate()) {
			this.jj_scanpos = xsp;
			if (lookNotNull()) {
				this.jj_scanpos = xsp;
				if (lookDefault()) {
					this.jj_scanpos = xsp;
					if (lookAsExpression()) {
						this.jj_scanpos = xsp;
						if (lookGenerated()) {
							this.jj_scanpos = xsp;
							if (lookConstraint()) {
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
	 * The pair 187 18; callers treat it as optional by rewinding when it fails to match.
	 */
	private final boolean lookSequenceOrReplace() {
		if (lookaheadMatches(187)) {
			return true;
		}
		if (lookaheadMatches(18)) {
			return true;
		}
		return false;
	}

	// Stops the scan here: bracket content skipped during parsing counts as matched.
	private final boolean stopLookahead() {
		// Zeroes the remaining budget and moves jj_scanpos to the furthest token read. It returns
		// false, so the caller's rewind branch is skipped.
		jj_la = 0;
		jj_scanpos = jj_lastpos;
		return false;
	}

	private final boolean lookDropIndex() {
		if (lookaheadMatches(89)) {
			return true;
		}
		if (lookaheadMatches(132)) {
			return true;
		}
		return false;
	}

	private final boolean lookFunctionOrReplace() {
		if (lookaheadMatches(187)) {
			return true;
		}
		if (lookaheadMatches(18)) {
			return true;
		}
		return false;
	}

	private final boolean lookDropTable() {
		if (lookaheadMatches(89)) {
			return true;
		}
		if (lookaheadMatches(256)) {
			return true;
		}
		return false;
	}

	/**
	 * Checks the ten kinds of parseKeyword's first group one at a time, rewinding between
	 * attempts.
	 */
	private final boolean lookKeywordOperator() {
		Token xsp = this.jj_scanpos;
		if (lookaheadMatches(17)) {
			this.jj_scanpos = xsp;
			if (lookaheadMatches(19)) {
				this.jj_scanpos = xsp;
				if (lookaheadMatches(20)) {
					this.jj_scanpos = xsp;
					if (lookaheadMatches(33)) {
						this.jj_scanpos = xsp;
						if (lookaheadMatches(99)) {
							this.jj_scanpos = xsp;
							if (lookaheadMatches(130)) {
								this.jj_scanpos = xsp;
								if (lookaheadMatches(153)) {
									this.jj_scanpos = xsp;
									if (lookaheadMatches(176)) {
										this.jj_scanpos = xsp;
										if (lookaheadMatches(187)) {
											this.jj_scanpos = xsp;
											if (lookaheadMatches(242)) {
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

	private final boolean lookComparisonOperator() {
		Token xsp = this.jj_scanpos;
		if (lookaheadMatches(326)) {
			this.jj_scanpos = xsp;
			if (lookaheadMatches(328)) {
				this.jj_scanpos = xsp;
				if (lookaheadMatches(327)) {
					this.jj_scanpos = xsp;
					if (lookaheadMatches(330)) {
						this.jj_scanpos = xsp;
						if (lookaheadMatches(329)) {
							this.jj_scanpos = xsp;
							if (lookaheadMatches(332)) {
								this.jj_scanpos = xsp;
								if (lookaheadMatches(331)) {
									this.jj_scanpos = xsp;
									if (lookaheadMatches(334)) {
										this.jj_scanpos = xsp;
										if (lookaheadMatches(333)) {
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

	private final boolean lookQualifiedTail() {
		if (lookaheadMatches(337)) {
			return true;
		}
		if (lookPrimary()) {
			return true;
		}
		return false;
	}

	private final boolean lookAlterTable() {
		if (lookaheadMatches(18)) {
			return true;
		}
		if (lookaheadMatches(256)) {
			return true;
		}
		return false;
	}

	private final boolean lookBitwiseOperator() {
		Token xsp = this.jj_scanpos;
		if (lookaheadMatches(323)) {
			this.jj_scanpos = xsp;
			if (lookaheadMatches(324)) {
				this.jj_scanpos = xsp;
				if (lookaheadMatches(325)) {
					return true;
				}
			}
		}
		return false;
	}

	private final boolean lookParenthesized() {
		if (lookaheadMatches(313)) {
			return true;
		}
		Token xsp = this.jj_scanpos;
		if (stopLookahead()) {
			this.jj_scanpos = xsp;
		}
		if (lookaheadMatches(314)) {
			return true;
		}
		return false;
	}

	private final boolean lookCreateSequence() {
		if (lookaheadMatches(62)) {
			return true;
		}
		// Optional part: on a mismatch, jj_scanpos goes back to xsp, so 266 is tested where the
		// optional pair would have started.
		Token xsp = this.jj_scanpos;
		if (lookSequenceOrReplace()) {
			this.jj_scanpos = xsp;
		}
		if (lookaheadMatches(266)) {
			return true;
		}
		return false;
	}

	private final boolean lookArithmeticOperator() {
		Token xsp = this.jj_scanpos;
		if (lookaheadMatches(318)) {
			this.jj_scanpos = xsp;
			if (lookaheadMatches(320)) {
				this.jj_scanpos = xsp;
				if (lookaheadMatches(321)) {
					this.jj_scanpos = xsp;
					if (lookaheadMatches(322)) {
						this.jj_scanpos = xsp;
						if (lookaheadMatches(319)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Tries the four operator groups in turn. Together they cover exactly the kinds that
	 * parseKeyword consumes.
	 */
	private final boolean lookOperator() {
		Token xsp = this.jj_scanpos;
		if (lookArithmeticOperator()) {
			this.jj_scanpos = xsp;
			if (lookBitwiseOperator()) {
				this.jj_scanpos = xsp;
				if (lookComparisonOperator()) {
					this.jj_scanpos = xsp;
					if (lookKeywordOperator()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	private final boolean lookDefaultExpression() {
		if (lookExpression()) {
			return true;
		}
		return false;
	}

	private final boolean lookCreateFunction() {
		if (lookaheadMatches(62)) {
			return true;
		}
		Token xsp = this.jj_scanpos;
		if (lookFunctionOrReplace()) {
			this.jj_scanpos = xsp;
		}
		if (lookaheadMatches(204)) {
			return true;
		}
		return false;
	}

	/**
	 * Both optional parts rewind independently, so 62 132, 62 271 132 and 62 271 22 132 all match.
	 */
	private final boolean lookCreateView() {
		if (lookaheadMatches(62)) {
			return true;
		}
		Token xsp = this.jj_scanpos;
		if (lookaheadMatches(271)) {
			this.jj_scanpos = xsp;
		}
		Token xsp1 = this.jj_scanpos;
		if (lookIndexKind()) {
			this.jj_scanpos = xsp1;
		}
		if (lookaheadMatches(132)) {
			return true;
		}
		return false;
	}

	private final boolean lookNamePrimary() {
		if (lookDottedName()) {
			return true;
		}
		return false;
	}

	private final boolean lookOptionalPrefix() {
		if (lookIdentifier()) {
			return true;
		}
		return false;
	}

	private final boolean lookUnaryOperator() {
		Token xsp = this.jj_scanpos;
		if (lookaheadMatches(318)) {
			this.jj_scanpos = xsp;
			if (lookaheadMatches(320)) {
				this.jj_scanpos = xsp;
				if (lookaheadMatches(336)) {
					return true;
				}
			}
		}
		return false;
	}

	private final boolean lookCreateTable() {
		if (lookaheadMatches(62)) {
			return true;
		}
		if (lookaheadMatches(256)) {
			return true;
		}
		return false;
	}

	/**
	 * An operator followed by the start of an operand, which is the pattern scanTypeTail uses.
	 */
	private final boolean lookOperatorAndOperand() {
		if (lookOperator()) {
			return true;
		}
		if (lookPrimary()) {
			return true;
		}
		return false;
	}

	private final boolean lookColumnOnDelete() {
		if (lookaheadMatches(183)) {
			return true;
		}
		if (lookaheadMatches(78)) {
			return true;
		}
		return false;
	}

	private final boolean lookCheck() {
		if (lookaheadMatches(45)) {
			return true;
		}
		if (lookaheadMatches(313)) {
			return true;
		}
		return false;
	}

	/**
	 * An identifier followed either by the lookParenthesized pattern or, after a rewind, by 337
	 * and an operand. parseBaseType uses it with a budget of 3.
	 */
	private final boolean lookCallOrQualified() {
		if (lookIdentifier()) {
			return true;
		}
		Token xsp = this.jj_scanpos;
		if (lookParenthesized()) {
			this.jj_scanpos = xsp;
			if (lookQualifiedTail()) {
				return true;
			}
		}
		return false;
	}

	private final boolean lookOpenParen() {
		if (lookaheadMatches(313)) {
			return true;
		}
		return false;
	}

	private final boolean lookOptionalNameDot() {
		Token xsp = this.jj_scanpos;
		if (lookOptionalPrefix()) {
			this.jj_scanpos = xsp;
		}
		if (lookaheadMatches(337)) {
			return true;
		}
		return false;
	}

	private final boolean lookReferencedSchemaDot() {
		if (lookIdentifier()) {
			return true;
		}
		if (lookaheadMatches(337)) {
			return true;
		}
		return false;
	}

	/**
	 * Operand starts, tried in the same order as parseBaseType: 297, 307, a bracket, a call or
	 * qualified name, a unary prefix, a dotted name.
	 */
	private final boolean lookPrimary() {
		Token xsp = this.jj_scanpos;
		if (lookaheadMatches(297)) {
			this.jj_scanpos = xsp;
			if (lookaheadMatches(307)) {
				this.jj_scanpos = xsp;
				if (lookOpenParen()) {
					this.jj_scanpos = xsp;
					if (lookCallOrQualified()) {
						this.jj_scanpos = xsp;
						if (lookUnaryOperator()) {
							this.jj_scanpos = xsp;
							if (lookNamePrimary()) {
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	private final boolean lookExpression() {
		if (lookPrimary()) {
			return true;
		}
		return false;
	}

	private final boolean lookForeignOnDelete() {
		if (lookaheadMatches(183)) {
			return true;
		}
		if (lookaheadMatches(78)) {
			return true;
		}
		return false;
	}

	private final boolean lookColumnTableDot() {
		if (lookIdentifier()) {
			return true;
		}
		if (lookaheadMatches(337)) {
			return true;
		}
		return false;
	}

	private final boolean lookColumnThenDeleteSetNull() {
		if (lookaheadMatches(233)) {
			return true;
		}
		if (lookaheadMatches(177)) {
			return true;
		}
		return false;
	}

	/**
	 * 215, then an optional prefix that is rewound when absent, then the referenced identifier.
	 */
	private final boolean lookReferences() {
		if (lookaheadMatches(215)) {
			return true;
		}
		Token xsp = this.jj_scanpos;
		if (lookReferencedSchemaDot()) {
			this.jj_scanpos = xsp;
		}
		if (lookIdentifier()) {
			return true;
		}
		return false;
	}

	private final boolean lookColumnSchemaDot() {
		if (lookIdentifier()) {
			return true;
		}
		if (lookaheadMatches(337)) {
			return true;
		}
		return false;
	}

	private final boolean lookColumnUpdateSetNull() {
		if (lookaheadMatches(233)) {
			return true;
		}
		if (lookaheadMatches(177)) {
			return true;
		}
		return false;
	}

	private final boolean lookUnique() {
		if (lookaheadMatches(271)) {
			return true;
		}
		return false;
	}

	private final boolean lookSchemaDot() {
		if (lookIdentifier()) {
			return true;
		}
		if (lookaheadMatches(337)) {
			return true;
		}
		return false;
	}

	private final boolean lookColumnThenUpdateSetNull() {
		if (lookaheadMatches(233)) {
			return true;
		}
		if (lookaheadMatches(177)) {
			return true;
		}
		return false;
	}

	private final boolean lookPrimaryKey() {
		if (lookaheadMatches(206)) {
			return true;
		}
		if (lookaheadMatches(146)) {
			return true;
		}
		return false;
	}

	private final boolean lookDottedName() {
		Token xsp = this.jj_scanpos;
		if (lookSchemaDot()) {
			this.jj_scanpos = xsp;
		}
		if (lookIdentifier()) {
			return true;
		}
		return false;
	}

	private final boolean lookColumnDeleteSetNull() {
		if (lookaheadMatches(233)) {
			return true;
		}
		if (lookaheadMatches(177)) {
			return true;
		}
		return false;
	}

	/**
	 * The three identifier kinds, tried as 310, 308, 309. Each test reads the same single token,
	 * so the order does not change the result.
	 */
	private final boolean lookIdentifier() {
		Token xsp = this.jj_scanpos;
		if (lookaheadMatches(310)) {
			this.jj_scanpos = xsp;
			if (lookaheadMatches(308)) {
				this.jj_scanpos = xsp;
				if (lookaheadMatches(309)) {
					return true;
				}
			}
		}
		return false;
	}

	private final boolean lookConstraint() {
		if (lookConstraintBody()) {
			return true;
		}
		return false;
	}

	private final boolean lookConstraintName() {
		if (lookaheadMatches(58)) {
			return true;
		}
		if (lookIdentifier()) {
			return true;
		}
		return false;
	}

	private final boolean lookColumnTypeReference() {
		if (lookaheadMatches(268)) {
			return true;
		}
		if (lookaheadMatches(182)) {
			return true;
		}
		if (lookaheadMatches(50)) {
			return true;
		}
		return false;
	}

	private final boolean lookGenerated() {
		if (lookaheadMatches(295)) {
			return true;
		}
		if (lookaheadMatches(294)) {
			return true;
		}
		return false;
	}

	/**
	 * An optional 58 name, then one of the four constraint forms, each tried from the same
	 * position xsp1.
	 */
	private final boolean lookConstraintBody() {
		Token xsp = this.jj_scanpos;
		if (lookConstraintName()) {
			this.jj_scanpos = xsp;
		}
		Token xsp1 = this.jj_scanpos;
		if (lookPrimaryKey()) {
			this.jj_scanpos = xsp1;
			if (lookUnique()) {
				this.jj_scanpos = xsp1;
				if (lookReferences()) {
					this.jj_scanpos = xsp1;
					if (lookCheck()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	private final boolean lookTypeSchemaDot() {
		if (lookIdentifier()) {
			return true;
		}
		if (lookaheadMatches(337)) {
			return true;
		}
		return false;
	}

	private final boolean lookForeignThenDeleteSetNull() {
		if (lookaheadMatches(233)) {
			return true;
		}
		if (lookaheadMatches(177)) {
			return true;
		}
		return false;
	}

	/**
	 * 54, an optional 37, then an operand start; this mirrors the 54 case of
	 * parseColumnConstraints.
	 */
	private final boolean lookAsExpression() {
		if (lookaheadMatches(54)) {
			return true;
		}
		Token xsp = this.jj_scanpos;
		if (lookaheadMatches(37)) {
			this.jj_scanpos = xsp;
		}
		if (lookExpression()) {
			return true;
		}
		return false;
	}

	private final boolean lookForeignUpdateSetNull() {
		if (lookaheadMatches(233)) {
			return true;
		}
		if (lookaheadMatches(177)) {
			return true;
		}
		return false;
	}

	private final boolean lookForeignThenUpdateSetNull() {
		if (lookaheadMatches(233)) {
			return true;
		}
		if (lookaheadMatches(177)) {
			return true;
		}
		return false;
	}

	/**
	 * 77 followed by a value start, which is 177, 274 or an operand; these are the same value
	 * cases parseColumnConstraints accepts.
	 */
	private final boolean lookDefault() {
		if (lookaheadMatches(77)) {
			return true;
		}
		Token xsp = this.jj_scanpos;
		if (lookaheadMatches(177)) {
			this.jj_scanpos = xsp;
			if (lookaheadMatches(274)) {
				this.jj_scanpos = xsp;
				if (lookDefaultExpression()) {
					return true;
				}
			}
		}
		return false;
	}

	private final boolean lookForeignDeleteSetNull() {
		if (lookaheadMatches(233)) {
			return true;
		}
		if (lookaheadMatches(177)) {
			return true;
		}
		return false;
	}

	private final boolean lookNotNull() {
		if (lookaheadMatches(176)) {
			return true;
		}
		if (lookaheadMatches(177)) {
			return true;
		}
		return false;
	}

	/**
	 * 48 followed by an identifier, the first pattern lookColumnConstraint tries.
	 */
	private final boolean lookCollate() {
		if (lookaheadMatches(48)) {
			return true;
		}
		if (lookIdentifier()) {
			return true;
		}
		return false;
	}

	/**
	 * One of 22, 79, 23 or 80, the optional kinds parseCreateView accepts before 132.
	 */
	private final boolean lookIndexKind() {
		Token xsp = this.jj_scanpos;
		if (lookaheadMatches(22)) {
			this.jj_scanpos = xsp;
			if (lookaheadMatches(79)) {
				this.jj_scanpos = xsp;
				if (lookaheadMatches(23)) {
					this.jj_scanpos = xsp;
					if (lookaheadMatches(80)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * When true, getToken counts from the scan cursor instead of from the last consumed token.
	 */
	public boolean lookingAhead = false;
	private boolean jj_semLA;

	/**
	 * Supplies tokens on demand whenever the buffered chain after token runs out.
	 */
	public DdlParserTokenManager token_source;
	CharStream jj_input_stream;
	/**
	 * token is the last consumed token. Tokens read ahead hang off token.next, so peeks, scans and
	 * consumes share one buffered chain. jj_nt is the next token found by the last jj_ntk().
	 */
	public Token token, jj_nt;
	/**
	 * Kind of the next token, or -1 when it must be peeked again after a consume.
	 */
	private int jj_ntk;
	/**
	 * jj_scanpos is the scan cursor and jj_lastpos the furthest token the current scan has read.
	 * Only a step past jj_lastpos uses up jj_la.
	 */
	private Token jj_scanpos, jj_lastpos;
	/**
	 * Remaining lookahead budget of the current scan.
	 */
	private int jj_la;

	/** Constructor with InputStream. */
	public DdlParser(final InputStream stream) {
		// Passes a null encoding on to the two-argument constructor.
		this(stream, null);
	}

	/** Constructor with InputStream and supplied encoding */
	public DdlParser(final InputStream stream, final String encoding) {
		try {
			jj_input_stream = new CharStream(stream, encoding, 1, 1);
		} catch (final UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		token_source = new DdlParserTokenManager(jj_input_stream);
		token = new Token();
		jj_ntk = -1;
	}

	/** Reinitialise. */
	public void reInit(final InputStream stream) {
		reInit(stream, null);
	}

	/** Reinitialise. */
	public void reInit(final InputStream stream, final String encoding) {
		// Reuses the existing CharStream and token manager. Buffered tokens are dropped by
		// starting again from a fresh empty token, and jj_ntk is reset so the next peek reads
		// anew.
		try {
			jj_input_stream.reInit(stream, encoding, 1, 1);
		} catch (final UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		token_source.reInit(jj_input_stream);
		token = new Token();
		jj_ntk = -1;
	}

	/** Constructor. */
	public DdlParser(final Reader stream) {
		// A Reader already yields characters, so this path takes no encoding and cannot fail on
		// one.
		jj_input_stream = new CharStream(stream, 1, 1);
		token_source = new DdlParserTokenManager(jj_input_stream);
		token = new Token();
		jj_ntk = -1;
	}

	/** Reinitialise. */
	public void reInit(final Reader stream) {
		jj_input_stream.reInit(stream, 1, 1);
		token_source.reInit(jj_input_stream);
		token = new Token();
		jj_ntk = -1;
	}

	/** Constructor with a token manager. */
	public DdlParser(final DdlParserTokenManager tm) {
		token_source = tm;
		token = new Token();
		jj_ntk = -1;
	}

	/** Reinitialise. */
	public void reInit(final DdlParserTokenManager tm) {
		// Swaps only the token manager; jj_input_stream keeps whatever it held before.
		token_source = tm;
		token = new Token();
		jj_ntk = -1;
	}

	/**
	 * Advances one token, taking it from the buffer if it was already read. On a kind mismatch,
	 * the current token is restored before throwing, so generateParseException reports the
	 * unexpected token (token.next) rather than the one before it.
	 */
	private final Token consumeKind(final int kind) throws ParseException2 {
		final Token oldToken;
		if ((oldToken = token).next != null) {
			token = token.next;
		} else {
			token = token.next = token_source.getNextToken();
		}
		jj_ntk = -1;
		if (token.kind == kind) {
			return token;
		}
		token = oldToken;
		throw generateParseException();
	}

	/**
	 * A single shared instance, thrown only to end a scan whose budget is spent; the scan methods
	 * catch it and report a match.
	 */
	private final LoaderError lookaheadException = new LoaderError();

	// Returns true when the next scanned token is not of the given kind.
	private final boolean lookaheadMatches(final int kind) {
		// Stepping past jj_lastpos reads a new token and costs one unit of budget, while stepping
		// over tokens already scanned is free. A match that lands on the newest token when the
		// budget is at zero ends the scan by throwing. For example, with budget 2, two matching
		// new tokens bring it to 1 and then 0, and the second one throws.
		if (jj_scanpos == jj_lastpos) {
			jj_la--;
			if (jj_scanpos.next == null) {
				jj_lastpos = jj_scanpos = jj_scanpos.next = token_source.getNextToken();
			} else {
				jj_lastpos = jj_scanpos = jj_scanpos.next;
			}
		} else {
			jj_scanpos = jj_scanpos.next;
		}
		if (jj_scanpos.kind != kind) {
			return true;
		}
		if (jj_la == 0 && jj_scanpos == jj_lastpos) {
			throw lookaheadException;
		}
		return false;
	}

	/**
	 * Moves to the next token.
	 */
	public final Token advance() {
		// Makes the same move as consumeKind without checking the kind; the skip loops use it to
		// discard tokens.
		if (token.next != null) {
			token = token.next;
		} else {
			token = token.next = token_source.getNextToken();
		}
		jj_ntk = -1;
		return token;
	}

	/**
	 * Get the specific Token.
	 */
	public final Token getToken(int index) {
		// Index 0 is the current token, 1 the next, and so on. Tokens not yet read are fetched
		// from the source and linked into the chain, so later consumes reuse them.
		Token t = lookingAhead ? jj_scanpos : token;
		for (int i = 0; i < index; i++) {
			if (t.next != null) {
				t = t.next;
			} else {
				t = t.next = token_source.getNextToken();
			}
		}
		return t;
	}

	/**
	 * Peeks at the next kind, reading one token if none is buffered, and caches the kind in
	 * jj_ntk.
	 */
	private final int jj_ntk() {
		if ((jj_nt = token.next) == null) {
			return (jj_ntk = (token.next = token_source.getNextToken()).kind);
		} else {
			return (jj_ntk = jj_nt.kind);
		}
	}

	/**
	 * Places the message at the next unread token. For kind 0 it prints tokenImages[0] instead of
	 * the token's own image.
	 */
	public ParseException2 generateParseException() {
		Token xtkn = token.next;
		final int l = xtkn.beginLine, c = xtkn.beginColumn;
		String toktxt = (xtkn.kind == 0) ? tokenImages[0] : xtkn.image;
		return new ParseException2("Parse error at line " + l + ", column " + c + ".  Encountered: " + toktxt);
	}

	public final void clearCaches() {
	}

	public final void flushState() {
	}

}
